package com.pelnetro.netlinks.global;

import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.pelnetro.netlinks.utils.CacheManager;
import com.pelnetro.netlinks.utils.ToastUtils;

public class GlobalApplication extends Application {

    /** The system property that points the app at its server (a base URL such as http://host:port/). */
    private static final String BASE_URL_PROPERTY = "app.baseUrl";
    /** The key AwesomeCardViewNew caches the plate list under. */
    private static final String PLATE_CACHE_KEY = "plat_key";

    public static String appVersion;

    private static GlobalApplication instance;

    public static GlobalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // First: AppConstants reads this context in its static initializer.
        ToastUtils.init(this);
        instance = this;
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        if (!TextUtils.isEmpty(baseUrl)) {
            AppConstants.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        }
        // Once per process: a second init would make the handler its own fallback.
        if (Thread.getDefaultUncaughtExceptionHandler() != CrashHandler.getInstance()) {
            CrashHandler.getInstance().init(this);
        }
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Drops the cached plate list, so it is read anew.
     */
    public void resetPlateCache() {
        CacheManager.getInstance(this).put(PLATE_CACHE_KEY, null);
    }
}
