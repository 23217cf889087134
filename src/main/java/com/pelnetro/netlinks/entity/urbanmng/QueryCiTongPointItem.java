/*
 * Serializable, read-only rule entry: a rule code, the rule item text and an int point value.
 */
package com.pelnetro.netlinks.entity.urbanmng;

import java.io.Serializable;

public class QueryCiTongPointItem implements Serializable {
    private String ruleCode, ruleItem;
    private int point;

    public String getRuleCode() { return ruleCode; }
    public String getRuleItem() { return ruleItem; }
    public int getPoint() { return point; }
}
