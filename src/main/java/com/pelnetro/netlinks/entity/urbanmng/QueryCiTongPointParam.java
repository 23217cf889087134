/*
 * Write-only pair of a user id and a rule code, set through setters only.
 */
package com.pelnetro.netlinks.entity.urbanmng;

public class QueryCiTongPointParam {
    private String userId, ruleCode;

    public void setUserId(String userId) { this.userId = userId; }
    public void setRuleCode(String ruleCode) { this.ruleCode = ruleCode; }
}
