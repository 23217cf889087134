/*
 * Retrofit endpoint that fetches the latest app version record, with name, download URL and
 * description.
 */
package com.pelnetro.netlinks.api;

import com.pelnetro.netlinks.entity.appconfig.AppVersion;
import com.pelnetro.netlinks.module.http.HttpResult;

import io.reactivex.Observable;
import retrofit2.http.GET;

public interface UpdateApi {
    @GET("version/latest")
    Observable<HttpResult<AppVersion>> getLatestVersion();
}
