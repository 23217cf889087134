/*
 * Serializable, read-only holder of title, message, url, data and two record ids as strings, plus
 * an int type; with no setters, values arrive only through direct field writes.
 */
package com.pelnetro.netlinks.entity.other;

import java.io.Serializable;

public class GeTuiPushBean implements Serializable {
    private String title, message, url, data, monthlyRecordId, parkRecordID;
    private int type;

    public String getTitle() { return title; }
    public String getMessage() { return message; }
    public String getUrl() { return url; }
    public int getType() { return type; }
    public String getData() { return data; }
    public String getMonthlyRecordId() { return monthlyRecordId; }
    public String getParkRecordID() { return parkRecordID; }
}
