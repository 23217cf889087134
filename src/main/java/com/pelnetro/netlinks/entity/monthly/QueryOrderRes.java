/*
 * Read-only holder of one int orderState, which stays 0 unless written directly.
 */
package com.pelnetro.netlinks.entity.monthly;

public class QueryOrderRes {
    private int orderState;

    public int getOrderState() { return orderState; }
}
