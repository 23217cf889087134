package com.pelnetro.netlinks.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.pelnetro.netlinks.entity.appconfig.AppImgConfigInfo;

/**
 * The app configuration from the server and each user's profile JSON, kept as JSON in the app's
 * SharedPreferences.
 */
public class AppConfigCache {

    private static final String PREFS = "app_config_cache";
    private static final String KEY_CONFIG = "app_img_config";
    private static final String KEY_USER_INFO_PREFIX = "user_info_";

    private static final Gson gson = new Gson();

    private static SharedPreferences prefs() {
        return ToastUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The saved configuration, or null when none is saved.
     */
    public static AppImgConfigInfo getConfig() {
        return gson.fromJson(prefs().getString(KEY_CONFIG, null), AppImgConfigInfo.class);
    }

    /**
     * Saves the configuration (a null one reads back as null).
     */
    public static void save(AppImgConfigInfo config) {
        prefs().edit().putString(KEY_CONFIG, gson.toJson(config)).apply();
    }

    /**
     * The profile JSON saved for the user, or null.
     */
    public static String getUserInfoJson(String userId) {
        return prefs().getString(KEY_USER_INFO_PREFIX + userId, null);
    }

    public static void put(String userId, String json) {
        prefs().edit().putString(KEY_USER_INFO_PREFIX + userId, json).apply();
    }
}
