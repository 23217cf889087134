/*
 * Retrofit endpoints for current park records by plate, monthly cards, park info near a point and
 * a paged park list.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.monthly.MonthlyCard;
import com.pelnetro.netlinks.entity.park.ParkInfo;
import com.pelnetro.netlinks.entity.park.ParkMain;
import com.pelnetro.netlinks.entity.park.ParkRecord;
import com.pelnetro.netlinks.module.http.HttpResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MonthlyCardApi {
    @GET("parkRecord/current")
    Observable<HttpResult<ArrayList<ParkRecord>>> getParkRecords(@Query("userId") String userId, @Query("plateNums") String plateNums);

    /**
     * The Java parameter plateParks is sent under the query name parks.
     */
    @GET("monthly/cards")
    Observable<HttpResult<ArrayList<MonthlyCard>>> getMonthlyCards(@Query("userId") String userId, @Query("parks") String plateParks);

    /**
     * Returns a Call rather than an Observable, so the caller must execute or enqueue it and gets
     * no Rx scheduling.
     */
    @GET("park/info")
    Call<HttpResult<ParkInfo>> getParkInfo(@Query("lat") String lat, @Query("lng") String lng, @Query("city") String city,
                                          @Query("provinceCode") String provinceCode, @Query("cellName") String cellName, @Query("isNear") int isNear);

    /**
     * Search centre and user position are separate pairs, so a search can be centred away from the
     * user.
     */
    @GET("park/list")
    Observable<HttpResult<ArrayList<ParkMain>>> getParkList(@Query("lat") double lat, @Query("lng") double lng, @Query("userLat") double userLat,
                                                           @Query("userLng") double userLng, @Query("flag") int flag, @Query("appointId") String appointId,
                                                           @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
