/*
 * Bundles an event with city, device, user and app fields, all set once by the constructor and
 * never exposed.
 */
package com.pelnetro.netlinks.entity.aop;

public class UpInfo {
    private String cityCode, event, os, model, remark, phone, userId, appVersion;
    private int gender, type, status;

    /**
     * Gender and type come between phone and userId, and status comes last, so callers must pass
     * arguments in this order.
     */
    public UpInfo(String cityCode, String event, String os, String model, String remark, String phone, int gender, int type, String userId, String appVersion, int status) {
        this.cityCode = cityCode;
        this.event = event;
        this.os = os;
        this.model = model;
        this.remark = remark;
        this.phone = phone;
        this.gender = gender;
        this.type = type;
        this.userId = userId;
        this.appVersion = appVersion;
        this.status = status;
    }
}
