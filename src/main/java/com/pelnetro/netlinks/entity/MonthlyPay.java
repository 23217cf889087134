/*
 * Serializable holder for a monthly-card payment with park, plate, period, rule id, park code and
 * a time count, where start time, end time, rule id and park code have setters only.
 */
package com.pelnetro.netlinks.entity;

import java.io.Serializable;

public class MonthlyPay implements Serializable {
    private String parkName, plateNum, startTime, endTime, monthlyRuleId, parkCode;
    private int timeCount;

    public String getParkName() { return parkName; }
    public void setParkName(String parkName) { this.parkName = parkName; }
    public String getPlateNum() { return plateNum; }
    public void setPlateNum(String plateNum) { this.plateNum = plateNum; }
    public void setStartTime(String startTime) { this.startTime = startTime; }
    public void setEndTime(String endTime) { this.endTime = endTime; }
    public void setMonthlyRuleId(String monthlyRuleId) { this.monthlyRuleId = monthlyRuleId; }
    public void setParkCode(String parkCode) { this.parkCode = parkCode; }
    public int getTimeCount() { return timeCount; }
    public void setTimeCount(int timeCount) { this.timeCount = timeCount; }
}
