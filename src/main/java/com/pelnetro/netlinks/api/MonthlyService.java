/*
 * Retrofit endpoints for monthly-card orders: unpaid records, own cards and paged orders of a
 * user, cancelling by record id, offers per city, applying for a card and querying a payment by
 * order code, all wrapped in HttpResult.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.entity.monthly.MonthlyParkInfo;
import com.pelnetro.netlinks.entity.monthly.QueryOrderRes;
import com.pelnetro.netlinks.module.http.HttpResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MonthlyService {
    @GET("monthly/noPay")
    Observable<HttpResult<ArrayList<MonthlyNoPay>>> getNoPayList(@Query("userId") String userId);

    @GET("monthly/myCards")
    Observable<HttpResult<ArrayList<MonthlyNoPay>>> getMyMonthlyCards(@Query("userId") String userId);

    @GET("monthly/orders")
    Observable<HttpResult<ArrayList<MonthlyNoPay>>> getOrderList(@Query("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("monthly/cancel")
    Observable<HttpResult<Void>> cancelOrder(@Field("monthlyRecordId") String monthlyRecordId);

    @GET("monthly/offers")
    Observable<HttpResult<ArrayList<MonthlyParkInfo>>> getOffPeakList(@Query("cityCode") String cityCode);

    @FormUrlEncoded
    @POST("monthly/apply")
    Observable<HttpResult<MonthlyNoPay>> applyFor(@Field("userId") String userId, @Field("monthlyRuleId") String monthlyRuleId,
                                                  @Field("plateNum") String plateNum, @Field("months") int months, @Field("startTime") String startTime);

    /**
     * Sits under the pay path on the server even though it is declared with the monthly calls.
     */
    @GET("pay/query")
    Observable<HttpResult<QueryOrderRes>> queryOrder(@Query("orderCode") String orderCode);
}
