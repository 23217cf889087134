/*
 * Hands out two lazily built Retrofit clients that share one base URL: one under appapi/ with the
 * logging interceptor, and one under tcapp/ without it. Each getter first compares
 * AppConstants.baseUrl with the URL the clients were last built from. On a change it drops both
 * clients, so the next call builds fresh ones. All state is static and guarded by the class lock.
 */
package com.pelnetro.netlinks.module.http;

import com.pelnetro.netlinks.global.AppConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Both Retrofits are built from AppConstants.baseUrl and rebuilt when it changes.
 */
public class HttpHelper {

    private static final int DEFAULT_TIMEOUT = 30;

    private static String builtBaseUrl;
    private static Retrofit retrofit;
    private static Retrofit urbanMngRetrofit;

    public static synchronized Retrofit getRetrofit() {
        checkBaseUrl();
        if (retrofit == null) {
            retrofit = create(builtBaseUrl + "appapi/", true);
        }
        return retrofit;
    }

    public static synchronized Retrofit getUrbanMngRetrofit() {
        checkBaseUrl();
        if (urbanMngRetrofit == null) {
            urbanMngRetrofit = create(builtBaseUrl + "tcapp/", false);
        }
        return urbanMngRetrofit;
    }

    private static void checkBaseUrl() {
        String baseUrl = AppConstants.baseUrl;
        // builtBaseUrl is null on the first call, so the first check always resets the clients;
        // AppConstants.baseUrl must not be null, or equals throws.
        if (!baseUrl.equals(builtBaseUrl)) {
            builtBaseUrl = baseUrl;
            retrofit = null;
            urbanMngRetrofit = null;
        }
    }

    private static Retrofit create(String url, boolean statusCodeApi) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        if (statusCodeApi) {
            // Logs each call and turns an HTTP 401 into the {"statusCode":10086} answer BaseObserver reads.
            builder.addInterceptor(new HttpBrandHelper.LoggingInterceptor());
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
