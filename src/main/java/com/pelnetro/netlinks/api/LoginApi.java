/*
 * Retrofit login endpoint that posts the form fields code, account and cityName and returns a
 * LoginResult in the HttpResult wrapper.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.thirdlogin.LoginResult;
import com.pelnetro.netlinks.module.http.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginApi {
    @FormUrlEncoded
    @POST("login/wechat")
    Observable<HttpResult<LoginResult>> loginByWechat(@Field("code") String code, @Field("account") String account, @Field("cityName") String cityName);
}
