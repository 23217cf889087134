/*
 * Home presenter that hands park lookups and cancellation to a network-backed source created in
 * its constructor, and passes refresh requests on to the view it was given. Results go straight to
 * the caller's callback, not through the presenter. The view is told to update only when
 * notifyViewUpdate is called.
 */
package com.pelnetro.netlinks.module.home.presenter;

import com.baidu.mapapi.model.LatLng;
import com.pelnetro.netlinks.module.home.model.ParkInfoCallback;
import com.pelnetro.netlinks.module.home.model.ParkInfoRemote;
import com.pelnetro.netlinks.module.home.model.ParkInfoSource;
import com.pelnetro.netlinks.module.home.view.HomeView;

public class HomePresenterImpl implements HomePresenter {

    private HomeView view;
    private ParkInfoSource parkSource;

    public HomePresenterImpl(HomeView view) {
        this.view = view;
        this.parkSource = new ParkInfoRemote();
    }

    @Override
    public void fetchParkInfo(LatLng latLng, String city, String provinceCode, String cellName,
                              int isNear, ParkInfoCallback callback) {
        parkSource.fetchParkInfo(latLng, city, provinceCode, cellName, isNear, callback);
    }


    @Override
    public void cancel() {
        parkSource.cancel();
    }

    @Override
    public void notifyViewUpdate() {
        view.onDataChanged();
    }
}
