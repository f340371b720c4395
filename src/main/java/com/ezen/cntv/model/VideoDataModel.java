/*
 * Holds one video entry as plain getters and setters, and converts a list of such entries into
 * ScrollModel items. dataToSong walks the input in order and builds one new ScrollModel per entry,
 * so the result has the same size and order as the input.
 */
package com.ezen.cntv.model;

import java.util.ArrayList;
import java.util.List;

public class VideoDataModel {
    private String sharingurl;
    private String name;
    private String photos;
    private String videourl;
    private int time;
    private String url;

    public String getSharingurl() {
        return sharingurl;
    }

    public void setSharingurl(String sharingurl) {
        this.sharingurl = sharingurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Field mapping is name to app_title, photos to app_pic, sharingurl to app_url, videourl to
     * app_guid and url to play_url; time is not copied. An empty list gives an empty list, while a
     * null list or a null element throws NullPointerException.
     */
    public static List<ScrollModel> dataToSong(List<VideoDataModel> data){
        List<ScrollModel> list = new ArrayList<>();
        for (int x = 0; x < data.size(); x++){
            ScrollModel song = new ScrollModel();
            song.setApp_title(data.get(x).getName());
            song.setApp_pic(data.get(x).getPhotos());
            song.setApp_url(data.get(x).getSharingurl());
            song.setApp_guid(data.get(x).getVideourl());
            song.setPlay_url(data.get(x).getUrl());
            list.add(song);
        }
        return list;
    }
}
