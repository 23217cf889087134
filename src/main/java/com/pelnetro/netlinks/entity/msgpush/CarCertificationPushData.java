/*
 * Serializable holder of a plate number, an int status and a message; only message has a setter,
 * so callers can overwrite just that field.
 */
package com.pelnetro.netlinks.entity.msgpush;

import java.io.Serializable;

public class CarCertificationPushData implements Serializable {
    private String plateNum, message;
    private int status;

    public String getPlateNum() { return plateNum; }
    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
