/*
 * Retrofit endpoint that lists a user's plates as PlateInfo records.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.plate.PlateInfo;
import com.pelnetro.netlinks.module.http.HttpResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface PlateApi {
    @GET("plate/list")
    Observable<HttpResult<ArrayList<PlateInfo>>> getPlates(@Query("userId") String userId);
}
