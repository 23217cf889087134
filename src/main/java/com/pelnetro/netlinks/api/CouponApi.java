/*
 * Retrofit endpoint that returns the parking coupons of one user, whose id is sent as a query
 * parameter.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.park.ParkingCoupon;
import com.pelnetro.netlinks.module.http.HttpResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CouponApi {
    @GET("coupon/list")
    Observable<HttpResult<List<ParkingCoupon>>> getCoupons(@Query("userId") String userId);
}
