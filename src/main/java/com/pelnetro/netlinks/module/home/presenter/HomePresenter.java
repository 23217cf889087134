/*
 * Presenter contract for the home screen: it forwards park lookups with location, region and
 * proximity arguments, cancels them, and asks the view to refresh.
 */
package com.pelnetro.netlinks.module.home.presenter;

import com.baidu.mapapi.model.LatLng;
import com.pelnetro.netlinks.module.home.model.ParkInfoCallback;

public interface HomePresenter {
    /**
     * 获取停车场数据
     */
    void fetchParkInfo(LatLng latLng, String city, String provinceCode, String cellName,
                       int isNear, ParkInfoCallback callback);

    void cancel();

    /**
     * 通知View更新数据
     */
    void notifyViewUpdate();
}
