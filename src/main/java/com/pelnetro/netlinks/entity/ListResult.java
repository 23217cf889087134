/*
 * Holds one page of rows and a total count, readable only through getters.
 */
package com.pelnetro.netlinks.entity;

import java.util.List;

public class ListResult<T> {
    private List<T> rows;
    private int total;

    public List<T> getRows() { return rows; }
    public int getTotal() { return total; }
}
