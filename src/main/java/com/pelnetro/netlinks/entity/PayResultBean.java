/*
 * Immutable result of a payment, a success flag and a message, both set once in the constructor.
 */
package com.pelnetro.netlinks.entity;

public class PayResultBean {
    private boolean success;
    private String message;

    public PayResultBean(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
