package com.pelnetro.netlinks.entity.park;

public class ParkingCoupon {
    private String couponId, couponName, parkCode, endTime;
    private double couponMoney;

    public String getCouponId() { return couponId; }
    public String getCouponName() { return couponName; }
    public String getParkCode() { return parkCode; }
    public String getEndTime() { return endTime; }
    public double getCouponMoney() { return couponMoney; }
}
