/*
 * Fetches park information over the network with a Retrofit service built once in the constructor,
 * enqueuing one asynchronous request per lookup. The outcome goes to the caller's callback. A
 * response with a body goes to onSuccess, while a missing body or a transport failure both go to
 * onError.
 */
package com.pelnetro.netlinks.module.home.model;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.pelnetro.netlinks.api.MonthlyCardApi;
import com.pelnetro.netlinks.entity.park.ParkInfo;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.HttpResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParkInfoRemote implements ParkInfoSource {

    private MonthlyCardApi parkService;

    public ParkInfoRemote() {
        parkService = HttpHelper.getRetrofit().create(MonthlyCardApi.class);
    }

    @Override
    public void fetchParkInfo(LatLng latLng
            , String city, String provinceCode, String cellName, int isNear, final ParkInfoCallback callback) {
        // Coordinates are sent to the service as decimal strings made by string concatenation.
        String lat = latLng.latitude + "";
        String lng = latLng.longitude + "";
        Call<HttpResult<ParkInfo>> call = parkService.getParkInfo(lat, lng, city, provinceCode, cellName, isNear);
        call.enqueue(new Callback<HttpResult<ParkInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<ParkInfo>> call, Response<HttpResult<ParkInfo>> response) {
                HttpResult<ParkInfo> parkInfoHttpResult = response.body();
                // Retrofit leaves body() null when the HTTP status is not successful, so that case
                // is reported through onError and onSuccess never gets null.
                if (parkInfoHttpResult == null) {
                    callback.onError();
                    return;
                }
                callback.onSuccess(parkInfoHttpResult);
            }

            @Override
            public void onFailure(Call<HttpResult<ParkInfo>> call, Throwable t) {
                Log.i("Tag", "Throwable=" + t);
                // Retrofit calls onFailure for network or conversion errors, so these reach the
                // callback as the same bare onError as a missing body, and only the log keeps the
                // cause.
                callback.onError();
            }
        });
    }

    @Override
    public void cancel() {

    }
}
