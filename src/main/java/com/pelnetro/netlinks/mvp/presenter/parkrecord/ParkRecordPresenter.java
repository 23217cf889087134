/*
 * Serves the parking record screen: loadPlates turns the user's plates into a
 * plate-number-to-status map for the view, and loadRecords pages records, ten at a time, for a
 * plate string. Both look up the user id through the context that ToastUtils holds. On failure
 * both hide loading. On success loadRecords ends the refresh, while loadPlates only delivers the
 * map.
 */
package com.pelnetro.netlinks.mvp.presenter.parkrecord;

import com.pelnetro.netlinks.api.ParkRecordService;
import com.pelnetro.netlinks.api.PlateApi;
import com.pelnetro.netlinks.entity.park.ParkRecord;
import com.pelnetro.netlinks.entity.plate.PlateInfo;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.contract.parkrecord.ParkRecordContract;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ParkRecordPresenter {
    private static final int PAGE_SIZE = 10;
    private final ParkRecordContract.ParkRecordView view;

    public ParkRecordPresenter(ParkRecordContract.ParkRecordView view) {
        this.view = view;
    }

    /**
     * The user's plates as plate number to plate status (1 = verified, the plates whose records are listed).
     */
    public void loadPlates(String phone) {
        HttpHelper.getRetrofit().create(PlateApi.class)
                .getPlates(userId())
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<PlateInfo>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<PlateInfo> plates) {
                        // A plate number that appears twice keeps the status of its last entry; an
                        // empty list still sends an empty map.
                        HashMap<String, Integer> map = new HashMap<>();
                        for (PlateInfo plate : plates) {
                            map.put(plate.getCarNo(), plate.getStatus());
                        }
                        view.onPlatesSelected(map);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        view.hideLoading();
                    }
                });
    }

    /**
     * Pages the records of the selected plates, or of all plates when none is selected.
     */
    public void loadRecords(final boolean isRefresh, String phone, String plateNumbers, String selectedPlateNumbers, int page) {
        // Selected plates win when present: with selected "A" and all "B", only "A" is sent. With
        // selected null or "", the whole plateNumbers string is sent.
        String plates = selectedPlateNumbers == null || selectedPlateNumbers.isEmpty() ? plateNumbers : selectedPlateNumbers;
        HttpHelper.getRetrofit().create(ParkRecordService.class)
                .getParkRecordList(userId(), plates, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<ParkRecord>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<ParkRecord> records) {
                        // Set on each success, before the records are shown.
                        view.enableLoadMore(PAGE_SIZE);
                        view.showRecords(isRefresh, records);
                        view.finishRefresh();
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        view.hideLoading();
                    }
                });
    }

    /**
     * Uses the context ToastUtils holds, so no screen context has to be passed in.
     */
    private static String userId() {
        return AccountUtils.getUserId(ToastUtils.getContext());
    }
}
