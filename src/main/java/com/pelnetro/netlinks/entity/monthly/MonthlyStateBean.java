/*
 * Immutable pair of a state name and an int color, both fixed by the constructor.
 */
package com.pelnetro.netlinks.entity.monthly;

public class MonthlyStateBean {
    private String stateName;
    private int color;

    public MonthlyStateBean(String stateName, int color) {
        this.stateName = stateName;
        this.color = color;
    }

    public String getStateName() { return stateName; }
    public int getColor() { return color; }
}
