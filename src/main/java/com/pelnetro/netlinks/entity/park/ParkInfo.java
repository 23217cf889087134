/*
 * Read-only result that holds a park count and a list of ParkMain; parks is null when never
 * filled.
 */
package com.pelnetro.netlinks.entity.park;

import java.util.ArrayList;

public class ParkInfo {
    private int parkCount;
    private ArrayList<ParkMain> parks;

    public int getParkCount() { return parkCount; }
    public ArrayList<ParkMain> getParks() { return parks; }
}
