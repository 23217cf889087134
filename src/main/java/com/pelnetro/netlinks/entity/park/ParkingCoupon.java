/*
 * Read-only coupon: a name, an end time as a string, and a double amount.
 */
package com.pelnetro.netlinks.entity.park;

public class ParkingCoupon {
    private String couponName, endTime;
    private double couponMoney;

    public String getCouponName() { return couponName; }
    public String getEndTime() { return endTime; }
    public double getCouponMoney() { return couponMoney; }
}
