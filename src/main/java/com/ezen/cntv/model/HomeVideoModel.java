/*
 * Plain holder of five string fields for one video entry. Each field starts as an empty string
 * rather than null, so a getter returns a non-null value unless its setter was handed null.
 */
package com.ezen.cntv.model;

public class HomeVideoModel {
    private String name= "";
    private String photos = "";
    /**
     * This is a single string, not a collection.
     */
    private String videolist= "";
    private String videourl = "";
    private String sharingurl = "";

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

    public String getVideolist() {
        return videolist;
    }

    public void setVideolist(String videolist) {
        this.videolist = videolist;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getSharingurl() {
        return sharingurl;
    }

    public void setSharingurl(String sharingurl) {
        this.sharingurl = sharingurl;
    }
}
