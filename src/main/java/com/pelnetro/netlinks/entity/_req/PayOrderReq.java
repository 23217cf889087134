/*
 * Carries a user id and an order code set through setters; only the order code can be read back.
 */
package com.pelnetro.netlinks.entity._req;

public class PayOrderReq {
    private String userId, orderCode;

    public void setUserId(String userId) { this.userId = userId; }
    public String getOrderCode() { return orderCode; }
    public void setOrderCode(String orderCode) { this.orderCode = orderCode; }
}
