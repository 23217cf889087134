/*
 * Monthly-card record from the monthly/cards endpoint, holding park, plate, end time, fee, rule
 * and preferential-price details plus several integer codes, all read-only through getters.
 */
package com.pelnetro.netlinks.entity.monthly;

public class MonthlyCard {
    /**
     * Fee and preferential price are strings, so amounts arrive as text and are not checked as
     * numbers here.
     */
    private String plateNum, parkName, parkCode, endTime, chareFee, monthlyRuleId, remark, ruleName, ruleTime, preferentialPrice;
    /**
     * Java gives any int left unassigned the value 0, so a code missing from the data reads as 0.
     */
    private int timeInterval, maxMonth, monthlyType, periodType, preferentialTime, status, hasPreferential;

    public String getPlateNum() { return plateNum; }
    public String getParkName() { return parkName; }
    public String getParkCode() { return parkCode; }
    public String getEndTime() { return endTime; }
    public String getChareFee() { return chareFee; }
    public int getTimeInterval() { return timeInterval; }
    public int getMaxMonth() { return maxMonth; }
    public String getMonthlyRuleId() { return monthlyRuleId; }
    public int getMonthlyType() { return monthlyType; }
    public int getPeriodType() { return periodType; }
    public int getPreferentialTime() { return preferentialTime; }
    public String getRemark() { return remark; }
    public String getRuleName() { return ruleName; }
    public String getRuleTime() { return ruleTime; }
    public int getStatus() { return status; }
    public int getHasPreferential() { return hasPreferential; }
    public String getPreferentialPrice() { return preferentialPrice; }
}
