/*
 * Serializable, read-only park entry: code, name, operation name and address as strings, and
 * doubles for distance, lat and lng, which are 0.0 when absent.
 */
package com.pelnetro.netlinks.entity.urbanmng;

import java.io.Serializable;

public class ListJoinParkItem implements Serializable {
    private String parkCode, parkName, operationName, address;
    private double distance, lat, lng;

    public String getParkCode() { return parkCode; }
    public String getParkName() { return parkName; }
    public String getOperationName() { return operationName; }
    public String getAddress() { return address; }
    public double getDistance() { return distance; }
    public double getLat() { return lat; }
    public double getLng() { return lng; }
}
