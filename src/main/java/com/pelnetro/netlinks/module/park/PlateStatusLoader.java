package com.pelnetro.netlinks.module.park;

import android.content.Context;

import com.pelnetro.netlinks.api.PlateApi;
import com.pelnetro.netlinks.entity.plate.PlateInfo;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.utils.AccountUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fetches the current user's plates and hands the callback a map from plate number to status.
 */
public class PlateStatusLoader {
    public interface PlateStatusCallback {
        void onPlatesLoaded(HashMap<String, Integer> carNoMap);
    }

    public static void loadPlateStatus(Context context, final PlateStatusCallback callback) {
        PlateApi plateApi = HttpHelper.getRetrofit().create(PlateApi.class);
        plateApi.getPlates(AccountUtils.getUserId(context))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<PlateInfo>>() {

                    @Override
                    public void onHandleSuccess(ArrayList<PlateInfo> plateInfos) {
                        HashMap<String, Integer> resultMap = new HashMap<>();
                        // The size check only skips the loop; an empty list still yields an empty
                        // map.
                        if (plateInfos.size() > 0) {
                            for (int i = 0; i < plateInfos.size(); i++) {
                                // A plate number listed twice keeps the status of its later entry.
                                resultMap.put(plateInfos.get(i).getCarNo(), plateInfos.get(i).getStatus());
                            }
                        }

                        // Only the success path calls back; this observer defines no error
                        // handling of its own, so a failure does not reach the callback from here.
                        if (callback != null) {
                            callback.onPlatesLoaded(resultMap);
                        }
                    }
                });
    }

}
