/*
 * Mutable pair of a city code and a city name with plain getters and setters.
 */
package com.pelnetro.netlinks.entity.common;

public class CityData {
    private String cityCode, cityName;

    public String getCityCode() { return cityCode; }
    public void setCityCode(String cityCode) { this.cityCode = cityCode; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
}
