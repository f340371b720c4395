/*
 * Carries one response payload on top of BaseModel: four ScrollModel lists, one HomeVideoModel
 * list and a string field, each exposed by a getter and setter pair. Every field starts as null
 * until its setter runs, so a reader must check a list before iterating it.
 */
package com.ezen.cntv.model;

import java.util.List;

public class HomeModel extends BaseModel {
    private List<ScrollModel> obj0;
    private List<ScrollModel> obj1;
    private List<ScrollModel> obj2;
    /**
     * This is the only list here whose items are HomeVideoModel rather than ScrollModel.
     */
    private List<HomeVideoModel> videolist;
    private List<ScrollModel> obj3;
    private String black;

    public List<ScrollModel> getObj0() {
        return obj0;
    }

    public void setObj0(List<ScrollModel> obj0) {
        this.obj0 = obj0;
    }

    public List<ScrollModel> getObj1() {
        return obj1;
    }

    public void setObj1(List<ScrollModel> obj1) {
        this.obj1 = obj1;
    }

    public List<ScrollModel> getObj2() {
        return obj2;
    }

    public void setObj2(List<ScrollModel> obj2) {
        this.obj2 = obj2;
    }

    public List<HomeVideoModel> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<HomeVideoModel> videolist) {
        this.videolist = videolist;
    }

    public List<ScrollModel> getObj3() {
        return obj3;
    }

    public void setObj3(List<ScrollModel> obj3) {
        this.obj3 = obj3;
    }

    public String getBlack() {
        return black;
    }

    public void setBlack(String black) {
        this.black = black;
    }
}
