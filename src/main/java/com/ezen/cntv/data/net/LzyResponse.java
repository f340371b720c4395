/*
 * Serializable generic envelope holding a status code, a message and a payload of type T. Its
 * toString prints each on its own tab-indented line.
 */
package com.ezen.cntv.data.net;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LzyResponse{");
        sb.append("\n\tcode=").append(code);
        sb.append("\n\tmsg='").append(msg).append('\'');
        sb.append("\n\tdata=").append(data);
        sb.append("\n}");
        return sb.toString();
    }
}
