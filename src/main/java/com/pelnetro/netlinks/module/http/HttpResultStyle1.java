/*
 * Same envelope shape as HttpResult, but read from code and msg fields instead of statusCode and
 * statusMsg.
 */
package com.pelnetro.netlinks.module.http;

public class HttpResultStyle1<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
