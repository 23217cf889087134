/*
 * Serializable, read-only record of one parking stay: ids, plate, park name and times as strings,
 * several int status and type codes, and a double waitPay.
 */
package com.pelnetro.netlinks.entity.park;

import java.io.Serializable;

public class ParkRecord implements Serializable {
    /**
     * inTime and payTime are strings, so comparing or formatting them needs parsing first.
     */
    private String parkRecordId, plateNum, parkCode, parkName, inTime, payTime, payWeixinPublic;
    /**
     * The int codes stay 0 when absent, so 0 cannot be told apart from a missing value.
     */
    private int shareType, appointParkStatus, recordStatus, parkStatus, isOpenPay, parkType, parklevel, waitLeaveMin;
    private double waitPay;

    public String getParkRecordId() { return parkRecordId; }
    public String getPlateNum() { return plateNum; }
    public String getParkCode() { return parkCode; }
    public String getParkName() { return parkName; }
    public String getInTime() { return inTime; }
    public String getPayTime() { return payTime; }
    public String getPayWeixinPublic() { return payWeixinPublic; }
    public int getShareType() { return shareType; }
    public int getAppointParkStatus() { return appointParkStatus; }
    public int getRecordStatus() { return recordStatus; }
    public int getParkStatus() { return parkStatus; }
    public int getIsOpenPay() { return isOpenPay; }
    public int getParkType() { return parkType; }
    public int getParklevel() { return parklevel; }
    public int getWaitLeaveMin() { return waitLeaveMin; }
    public double getWaitPay() { return waitPay; }
}
