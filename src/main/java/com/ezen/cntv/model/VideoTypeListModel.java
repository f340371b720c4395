/*
 * Extends BaseModel with a single list of ScrollModel items, null until set.
 */
package com.ezen.cntv.model;

import java.util.List;

public class VideoTypeListModel extends BaseModel {
    private List<ScrollModel> obj3;

    public List<ScrollModel> getObj3() {
        return obj3;
    }

    public void setObj3(List<ScrollModel> obj3) {
        this.obj3 = obj3;
    }
}
