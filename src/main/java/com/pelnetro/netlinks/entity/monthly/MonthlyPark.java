/*
 * Serializable holder of one park under a monthly rule: chareFee, rule id, park code and name as
 * strings, and an int monthlyType, each with a plain getter and setter.
 */
package com.pelnetro.netlinks.entity.monthly;

import java.io.Serializable;

public class MonthlyPark implements Serializable {
    /**
     * All strings stay null and monthlyType stays 0 until set.
     */
    private String chareFee, monthlyRuleId, parkCode, name;
    private int monthlyType;

    public String getChareFee() { return chareFee; }
    public void setChareFee(String chareFee) { this.chareFee = chareFee; }
    public String getMonthlyRuleId() { return monthlyRuleId; }
    public void setMonthlyRuleId(String monthlyRuleId) { this.monthlyRuleId = monthlyRuleId; }
    public int getMonthlyType() { return monthlyType; }
    public void setMonthlyType(int monthlyType) { this.monthlyType = monthlyType; }
    public String getParkCode() { return parkCode; }
    public void setParkCode(String parkCode) { this.parkCode = parkCode; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
