/*
 * Holds one orderInfo string; toString embeds it, e.g. AliPayOrder{orderInfo=abc}.
 */
package com.pelnetro.netlinks.entity.pay;

public class AliPayOrder {
    private String orderInfo;

    public String getOrderInfo() { return orderInfo; }

    @Override
    public String toString() { return "AliPayOrder{orderInfo=" + orderInfo + "}"; }
}
