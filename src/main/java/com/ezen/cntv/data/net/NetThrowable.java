/*
 * Checked counterpart of NetException: a Throwable holding an error code and a message, with the
 * message also passed to the superclass.
 */
package com.ezen.cntv.data.net;

public class NetThrowable extends Throwable {

    private int errorCode;
    private String msg;

    public NetThrowable(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
        this.msg=msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
