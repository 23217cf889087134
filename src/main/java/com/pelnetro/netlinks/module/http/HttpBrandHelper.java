/*
 * Lazily builds one shared Retrofit instance on an OkHttp client with a 10 MB disk cache in the
 * app cache directory, 60-second connect and read timeouts, Gson conversion, RxJava2 call adapters
 * and a logging interceptor. The interceptor also rewrites any HTTP 401 into a 200 whose JSON body
 * carries statusCode 10086. Token expiry therefore reaches the business layer as an ordinary
 * response rather than an HTTP error.
 */
package com.pelnetro.netlinks.module.http;

import com.pelnetro.netlinks.utils.LogUtils;
import com.pelnetro.netlinks.global.GlobalApplication;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpBrandHelper {


    private Retrofit retrofit;
    private static final int DEFAULT_TIMEOUT = 60;


    /**
     * Runs once, when getRetrofit is first called, and needs GlobalApplication to be initialised
     * by then because it reads the cache directory from it.
     */
    private HttpBrandHelper() {
        File httpCacheDirectory = new File(GlobalApplication.getInstance().getCacheDir().getAbsolutePath(), "HttpCache");
        //设置缓存 10M
        int cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpClient okHttpClient = builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(new LoggingInterceptor())
                .build();

        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl("http://www.parking.example/newappapi/").build();
    }

    /**
     * Initialization-on-demand holder: the JVM initialises SingletonHolder, and so builds
     * HttpBrandHelper, only on the first call, and class initialisation guarantees this happens
     * once.
     */
    public static Retrofit getRetrofit() {
        return HttpBrandHelper.SingletonHolder.INSTANCE.retrofit;
    }

    public static class LoggingInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            LogUtils.info("====================================================================");
            LogUtils.debug(request.toString());
            long startNs = System.nanoTime();
            Response response = chain.proceed(chain.request());
            long endNs = System.nanoTime();
            // Elapsed nanoseconds divided by 1e6 give milliseconds; for example 123,456,789 ns is
            // logged as 123.5ms.
            LogUtils.debug(String.format(Locale.getDefault(), "Received response in %.1fms", (endNs - startNs) / 1e6));
            MediaType mediaType = response.body().contentType();
            // string() consumes the one-shot body, so a new body is built from content before
            // returning; otherwise callers would receive an exhausted stream.
            String content = response.body().string();
            LogUtils.debug("response body:" + content);

            Response.Builder responseBuilder = response.newBuilder();

            // 401 时改写为 Token 过期的业务响应
            if (response.code() == 401) {

                LogUtils.warn("change");
                // Only the status code and body change; newBuilder keeps the original headers and
                // request.
                responseBuilder.code(200);
                content = "{\"statusCode\": 10086,\"data\": null,\"statusMsg\": \"Token过期\"}";
            }

            LogUtils.info("====================================================================");
            // The original media type is reused, including for the rewritten 401 body.
            return responseBuilder.body(ResponseBody.create(mediaType, content)).build();
        }


    }

    private static class SingletonHolder {
        private static final HttpBrandHelper INSTANCE = new HttpBrandHelper();
    }

}
