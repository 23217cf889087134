/*
 * Read-only summary of one park: code, name and address, a double distance and an int free-space
 * count, all with getters only.
 */
package com.pelnetro.netlinks.entity.park;

public class ParkMain {
    private String parkCode, parkName, address;
    private double distance;
    private int freeSpace;

    public String getParkCode() { return parkCode; }
    public String getParkName() { return parkName; }
    public String getAddress() { return address; }
    public double getDistance() { return distance; }
    public int getFreeSpace() { return freeSpace; }
}
