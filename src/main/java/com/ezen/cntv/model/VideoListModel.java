/*
 * Extends BaseModel with a single list of BigTypeModel items, null until set.
 */
package com.ezen.cntv.model;

import java.util.List;

public class VideoListModel extends BaseModel {
    private List<BigTypeModel> obj2;

    public List<BigTypeModel> getObj2() {
        return obj2;
    }

    public void setObj2(List<BigTypeModel> obj2) {
        this.obj2 = obj2;
    }
}
