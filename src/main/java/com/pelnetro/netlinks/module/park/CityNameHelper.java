/*
 * Returns the current city's name from CityUtils. It gives an empty string when there is no city
 * data or the name is null or empty, so callers never get null.
 */
package com.pelnetro.netlinks.module.park;

import android.content.Context;
import android.text.TextUtils;

import com.pelnetro.netlinks.entity.common.CityData;
import com.pelnetro.netlinks.utils.CityUtils;

public class CityNameHelper {
    public static String getCityName(Context context) {
        CityData cityData = CityUtils.getCityData(context);
        String cityName = "";
        if (cityData != null) {
            cityName = cityData.getCityName();
        }

        if (TextUtils.isEmpty(cityName)) {
            cityName = "";
        }
        return cityName;
    }


}
