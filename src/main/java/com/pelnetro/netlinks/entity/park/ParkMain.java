package com.pelnetro.netlinks.entity.park;

public class ParkMain {
    private String parkCode, parkName, address, price;
    private double lat, lng, distance;
    private int freeSpace, totalSpace, shareNum, appoint;

    public String getParkCode() { return parkCode; }
    public String getParkName() { return parkName; }
    public String getAddress() { return address; }
    public String getPrice() { return price; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }
    public double getDistance() { return distance; }
    public int getFreeSpace() { return freeSpace; }
    public int getTotalSpace() { return totalSpace; }
    public int getShareNum() { return shareNum; }
    public int getAppoint() { return appoint; }
}
