/*
 * Retrofit endpoints for parking records: the share type of one record, and a paged list filtered
 * by user and plate numbers.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.park.ParkRecord;
import com.pelnetro.netlinks.entity.parkshare.ShareTypeData;
import com.pelnetro.netlinks.module.http.HttpResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ParkRecordService {
    @GET("parkRecord/shareType")
    Observable<HttpResult<ShareTypeData>> getShareType(@Query("parkRecordId") String parkRecordId);

    @GET("parkRecord/list")
    Observable<HttpResult<ArrayList<ParkRecord>>> getParkRecordList(@Query("userId") String userId, @Query("plateNums") String plateNums,
                                                                    @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
