package com.pelnetro.netlinks.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.common.CityData;

/**
 * The user's city (stored in SharedPreferences, else the app's default city from resources) and
 * the device's last known location. A null Context means the application context.
 */
public class CityUtils {

    private static final String PREFS = "city";
    private static final String KEY_CITY_CODE = "city_code";
    private static final String KEY_CITY_NAME = "city_name";

    private static Context ctx(Context context) {
        return context != null ? context : ToastUtils.getContext();
    }

    public static CityData getCityData(Context context) {
        Context ctx = ctx(context);
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        CityData cityData = new CityData();
        String code = prefs.getString(KEY_CITY_CODE, null);
        if (!TextUtils.isEmpty(code)) {
            cityData.setCityCode(code);
            cityData.setCityName(prefs.getString(KEY_CITY_NAME, ""));
        } else {
            cityData.setCityCode(ctx.getString(R.string.default_city_code));
            cityData.setCityName(ctx.getString(R.string.default_city_name));
        }
        return cityData;
    }

    public static String getCityCode(Context context) {
        return getCityData(context).getCityCode();
    }

    /**
     * The last known location from GPS, else from the network provider; null when neither has one
     * or location access is not granted.
     */
    public static LatLng getMyLatLng(Context context) {
        LocationManager manager = (LocationManager) ctx(context).getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                location = null;
            }
            if (location != null) {
                return new LatLng(location.getLatitude(), location.getLongitude());
            }
        }
        return null;
    }
}
