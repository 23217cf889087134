/*
 * Pairs an operation type and name, both fixed by the constructor, with a count that stays 0
 * unless written directly.
 */
package com.pelnetro.netlinks.entity.urbanmng;

public class CountJoinParkOperationTypeItem {
    /**
     * Boxed from the int constructor argument, so it is never null for instances built through the
     * constructor.
     */
    private Integer operationType;
    private String operationName;
    private int openrationNum;

    public CountJoinParkOperationTypeItem(int operationType, String operationName) {
        this.operationType = operationType;
        this.operationName = operationName;
    }

    public Integer getOperationType() { return operationType; }
    public String getOperationName() { return operationName; }
    public int getOpenrationNum() { return openrationNum; }
}
