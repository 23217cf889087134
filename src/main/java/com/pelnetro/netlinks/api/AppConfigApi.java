/*
 * Retrofit endpoints for app configuration: per-city image, skin and start-ad settings, and the
 * images shown after a payment.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity._req.PaySuccessImgReq;
import com.pelnetro.netlinks.entity.appconfig.AppImgConfigInfo;
import com.pelnetro.netlinks.entity.appconfig.PaySuccessRep;
import com.pelnetro.netlinks.module.http.HttpResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppConfigApi {
    @GET("config/app")
    Observable<HttpResult<AppImgConfigInfo>> getAppConfig(@Query("cityCode") String cityCode);

    /**
     * The park code and type travel in a JSON body rather than as query parameters.
     */
    @POST("config/paySuccessImgs")
    Observable<HttpResult<ArrayList<PaySuccessRep>>> getPaySuccessImages(@Body PaySuccessImgReq req);
}
