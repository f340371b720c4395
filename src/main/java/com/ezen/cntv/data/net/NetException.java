/*
 * Unchecked exception pairing a business error code with a message. JsonCallback and
 * VideoJsonConvert throw it, and JsonLoader reads both fields back.
 */
package com.ezen.cntv.data.net;

public class NetException extends IllegalStateException {
    private String msg;//消息内容
    private int errorCode;//自定义的业务异常码


    public NetException(int errorCode, String msg) {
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
