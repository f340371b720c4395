/*
 * Plain holder of three string fields (name, videolist and photos) with getters and setters and no
 * logic. Each field is null until set, and videolist is a single string rather than a list.
 */
package com.ezen.cntv.model;

public class VideoTypeModel {
    private String name;
    private String videolist;
    private String photos;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideolist() {
        return videolist;
    }

    public void setVideolist(String videolist) {
        this.videolist = videolist;
    }

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }
}
