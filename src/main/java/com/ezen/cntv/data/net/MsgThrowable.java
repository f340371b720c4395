/*
 * Keeps its message only in its own field, so getMsg returns it while getMessage stays null.
 */
package com.ezen.cntv.data.net;

/**
 * 描述：接口异常用于自定义消息回调
 */
public class MsgThrowable extends Throwable {
    private String msg;

    public MsgThrowable(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
