/*
 * Serializable, read-only plate entry: car number, brand and url strings plus an int status.
 */
package com.pelnetro.netlinks.entity.plate;

import java.io.Serializable;

public class PlateInfo implements Serializable {
    private String carNo, brand, url;
    private int status;

    public String getCarNo() { return carNo; }
    public int getStatus() { return status; }
    public String getBrand() { return brand; }
    public String getUrl() { return url; }
}
