package com.pelnetro.netlinks.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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
        String json = prefs().getString(KEY_CONFIG, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, AppImgConfigInfo.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Saves the configuration; null removes the saved one.
     */
    public static void save(AppImgConfigInfo config) {
        if (config == null) {
            prefs().edit().remove(KEY_CONFIG).apply();
        } else {
            prefs().edit().putString(KEY_CONFIG, gson.toJson(config)).apply();
        }
    }

    /**
     * The profile JSON saved for the user, or null.
     */
    public static String getUserInfoJson(String userId) {
        if (StringUtils.isEmpty(userId)) {
            return null;
        }
        return prefs().getString(KEY_USER_INFO_PREFIX + userId, null);
    }

    public static void put(String userId, String json) {
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        prefs().edit().putString(KEY_USER_INFO_PREFIX + userId, json).apply();
    }
}
