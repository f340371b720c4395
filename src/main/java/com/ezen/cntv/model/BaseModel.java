/*
 * A response envelope with an error code, a message and an untyped body; it has only getters, so
 * nothing in this class sets its fields.
 */
package com.ezen.cntv.model;

public class BaseModel {
    private String errorCode;
    private String msg;
    private Object body;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public Object getBody() {
        return body;
    }
}
