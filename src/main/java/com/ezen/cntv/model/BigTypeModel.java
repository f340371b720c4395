/*
 * A named category with a picture and its list of video items. It has only getters, so no code in
 * this class sets its values.
 */
package com.ezen.cntv.model;

import java.util.List;

public class BigTypeModel {
    private String pname;
    private String ppic;
    private List<VideoListItemModel> ml;

    public String getPname() {
        return pname;
    }

    public String getPpic() {
        return ppic;
    }

    public List<VideoListItemModel> getMl() {
        return ml;
    }
}
