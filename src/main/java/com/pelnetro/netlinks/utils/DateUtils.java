package com.pelnetro.netlinks.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The time a paid car must leave by: payTime ("yyyy-MM-dd HH:mm:ss") plus waitLeaveMin minutes,
     * in the given pattern. "" when payTime is empty or not in that form.
     */
    public static String formatTime(String payTime, int waitLeaveMin, String pattern) {
        if (StringUtils.isEmpty(payTime)) {
            return "";
        }
        try {
            Date paid = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(payTime);
            Date leaveBy = new Date(paid.getTime() + waitLeaveMin * android.text.format.DateUtils.MINUTE_IN_MILLIS);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(leaveBy);
        } catch (ParseException e) {
            return "";
        }
    }
}
