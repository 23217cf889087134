/*
 * Read-only set of string fields for a payment request, each exposed through a getter.
 */
package com.pelnetro.netlinks.entity.pay;

import com.google.gson.annotations.SerializedName;

public class WXPayOrder {
    private String appid, partnerid, prepayid, noncestr, timestamp, sign;
    /**
     * package is a Java keyword, so the field is named packageX and Gson maps the JSON key package
     * onto it.
     */
    @SerializedName("package")
    private String packageX;

    public String getAppid() { return appid; }
    public String getPartnerid() { return partnerid; }
    public String getPrepayid() { return prepayid; }
    public String getPackageX() { return packageX; }
    public String getNoncestr() { return noncestr; }
    public String getTimestamp() { return timestamp; }
    public String getSign() { return sign; }
}
