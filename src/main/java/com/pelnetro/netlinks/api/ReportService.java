/*
 * Retrofit endpoint that posts one UpInfo event as a JSON body and expects no data back.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.aop.UpInfo;
import com.pelnetro.netlinks.module.http.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReportService {
    @POST("report")
    Observable<HttpResult<Void>> report(@Body UpInfo info);
}
