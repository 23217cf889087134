/*
 * Retrofit endpoints for a user's messages: a paged list, marking all of them with a given isread
 * value, and marking one message read by its id.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.PushMessageDetailExtra;
import com.pelnetro.netlinks.module.http.HttpResult;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageApi {
    @GET("message/list")
    Observable<HttpResult<ArrayList<PushMessageDetailExtra>>> getMessages(@Query("userId") String userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("message/readAll")
    Observable<HttpResult<Void>> markAllMessagesRead(@Field("userId") String userId, @Field("isread") int isread);

    @FormUrlEncoded
    @POST("message/read")
    Observable<HttpResult<Void>> markMessageRead(@Field("id") String id);
}
