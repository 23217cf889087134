/*
 * Serializable holder of a monthly rule: strings for the fee, rule id, remark, rule name, rule
 * time and preferential price, int fields for the rest, and a nested MonthlyPark. Every field
 * except park has both a getter and a setter.
 */
package com.pelnetro.netlinks.entity.monthly;

import java.io.Serializable;

public class MonthlyParkInfo implements Serializable {
    /**
     * chareFee and preferentialPrice are strings, so any arithmetic on them must parse them first.
     */
    private String chareFee, monthlyRuleId, remark, ruleName, ruleTime, preferentialPrice;
    /**
     * Each int stays 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int maxMonth, monthlyType, periodType, preferentialTime, status, hasPreferential;
    /**
     * Has a getter but no setter, so it stays null unless something writes the field directly,
     * such as reflection.
     */
    private MonthlyPark park;

    public String getChareFee() { return chareFee; }
    public void setChareFee(String chareFee) { this.chareFee = chareFee; }
    public int getMaxMonth() { return maxMonth; }
    public void setMaxMonth(int maxMonth) { this.maxMonth = maxMonth; }
    public String getMonthlyRuleId() { return monthlyRuleId; }
    public void setMonthlyRuleId(String monthlyRuleId) { this.monthlyRuleId = monthlyRuleId; }
    public int getMonthlyType() { return monthlyType; }
    public void setMonthlyType(int monthlyType) { this.monthlyType = monthlyType; }
    public int getPeriodType() { return periodType; }
    public void setPeriodType(int periodType) { this.periodType = periodType; }
    public int getPreferentialTime() { return preferentialTime; }
    public void setPreferentialTime(int preferentialTime) { this.preferentialTime = preferentialTime; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getRuleName() { return ruleName; }
    public void setRuleName(String ruleName) { this.ruleName = ruleName; }
    public String getRuleTime() { return ruleTime; }
    public void setRuleTime(String ruleTime) { this.ruleTime = ruleTime; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getHasPreferential() { return hasPreferential; }
    public void setHasPreferential(int hasPreferential) { this.hasPreferential = hasPreferential; }
    public String getPreferentialPrice() { return preferentialPrice; }
    public void setPreferentialPrice(String preferentialPrice) { this.preferentialPrice = preferentialPrice; }
    /**
     * May return null; see the park field.
     */
    public MonthlyPark getPark() { return park; }
}
