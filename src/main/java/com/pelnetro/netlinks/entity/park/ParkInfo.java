package com.pelnetro.netlinks.entity.park;

import java.util.ArrayList;

public class ParkInfo {
    private int parkCount, freeSpace;
    private ArrayList<ParkMain> parks;

    public int getParkCount() { return parkCount; }
    public int getFreeSpace() { return freeSpace; }
    public ArrayList<ParkMain> getParks() { return parks; }
}
