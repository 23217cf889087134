/*
 * Formats a distance in meters: below 1000 the value is cut to whole meters (999.9 gives "999m"),
 * otherwise it is shown in km with two decimals (1234 gives "1.23km").
 */
package com.pelnetro.netlinks.module.park;

import java.text.DecimalFormat;

public class DistanceFormatter {
    public static String formatDistance(double distance) {
        if (distance < 1000) {
            return (long) distance + "m";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            double distanceKm = distance / 1000;
            return df.format(distanceKm) + "km";
        }
    }
}
