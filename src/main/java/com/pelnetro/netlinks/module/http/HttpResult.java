/*
 * Generic reply envelope of status code, message and data; BaseObserver passes data on only when
 * statusCode is 200.
 */
package com.pelnetro.netlinks.module.http;

public class HttpResult<T> {

    private int statusCode;
    private String statusMsg;
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMsg() {
        return statusMsg;
    }

    public T getData() {
        return data;
    }
}
