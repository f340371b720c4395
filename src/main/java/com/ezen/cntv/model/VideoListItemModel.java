/*
 * A Serializable video item with an id, a name and a picture; mid is a boxed Long, so a missing id
 * stays null.
 */
package com.ezen.cntv.model;

import java.io.Serializable;

public class VideoListItemModel implements Serializable {
    private Long mid;
    private String mname;
    private String mpic;

    public Long getMid() {
        return mid;
    }

    public String getMname() {
        return mname;
    }

    public String getMpic() {
        return mpic;
    }
}
