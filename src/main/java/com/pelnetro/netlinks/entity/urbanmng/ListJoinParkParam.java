/*
 * Write-only query parameters: there are setters only, so the values are read by something that
 * accesses the fields directly.
 */
package com.pelnetro.netlinks.entity.urbanmng;

public class ListJoinParkParam {
    private double lat, lng;
    /**
     * Boxed, so operationType and radius stay null when never set, unlike the primitive fields,
     * which default to 0; setRadius takes a double, so once it is called radius is never null.
     */
    private Integer operationType;
    private int pageNum, pageSize;
    private String parkName;
    private Double radius;

    public void setLat(double lat) { this.lat = lat; }
    public void setLng(double lng) { this.lng = lng; }
    public void setOperationType(Integer operationType) { this.operationType = operationType; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public void setPageSize(int pageSize) { this.pageSize = pageSize; }
    public void setParkName(String parkName) { this.parkName = parkName; }
    public void setRadius(double radius) { this.radius = radius; }
}
