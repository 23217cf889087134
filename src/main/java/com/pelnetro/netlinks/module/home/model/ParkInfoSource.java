/*
 * Abstraction for a park-info lookup that delivers its result asynchronously through a callback,
 * together with a cancel hook.
 */
package com.pelnetro.netlinks.module.home.model;

import com.baidu.mapapi.model.LatLng;

public interface ParkInfoSource {
    public void fetchParkInfo(LatLng latLng, String city, String provinceCode, String cellName,
                              int isNear, ParkInfoCallback callback);
    public void cancel();
}
