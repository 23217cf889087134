/*
 * Retrofit endpoints that delete an account by posting its id and type as form fields, and that
 * fetch a user's UserInfo by id.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.user.UserInfo;
import com.pelnetro.netlinks.module.http.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserInfoService {
    @FormUrlEncoded
    @POST("user/delete")
    Observable<HttpResult<Void>> deleteAccount(@Field("accountId") String accountId, @Field("accountType") int accountType);

    @GET("user/info")
    Observable<HttpResult<UserInfo>> getUserInfo(@Query("userId") String userId);
}
