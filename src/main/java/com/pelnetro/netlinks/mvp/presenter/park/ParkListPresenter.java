/*
 * Requests one page of parks, ten per page, and hands it to the view with the refresh flag. The
 * refresh indicator ends on both success and failure. The observer is built with the context,
 * which none of the other presenters here pass to theirs.
 */
package com.pelnetro.netlinks.mvp.presenter.park;

import android.content.Context;

import com.pelnetro.netlinks.api.MonthlyCardApi;
import com.pelnetro.netlinks.entity.park.ParkMain;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.contract.park.ParkListContract;

import java.util.ArrayList;

public class ParkListPresenter {
    private static final int PAGE_SIZE = 10;
    private final ParkListContract.ParkListView view;

    public ParkListPresenter(ParkListContract.ParkListView view) {
        this.view = view;
    }

    /**
     * Both coordinate pairs, flag and appointId go to getParkList in this order, followed by page
     * and PAGE_SIZE; their meaning is left to the server.
     */
    public void loadParkList(Context context, final boolean isRefresh, int page, double lat, double lng,
                             double userLat, double userLng, int flag, String appointId) {
        HttpHelper.getRetrofit().create(MonthlyCardApi.class)
                .getParkList(lat, lng, userLat, userLng, flag, appointId, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<ParkMain>>(context) {
                    @Override
                    public void onHandleSuccess(ArrayList<ParkMain> parks) {
                        view.showList(isRefresh, parks);
                        // Called after showList so the new page is in place when refreshing stops.
                        view.finishRefresh();
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        view.finishRefresh();
                    }
                });
    }
}
