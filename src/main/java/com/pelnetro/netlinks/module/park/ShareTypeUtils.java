/*
 * Turns a park record's share type into checks and Chinese labels: setTypeText labels the kind of
 * parking and setTitleText the detail screen's title. Both switches send 0 and any unknown code to
 * the ordinary-parking text, so a new code shows as ordinary until it gets its own case.
 */
package com.pelnetro.netlinks.module.park;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * A park record's share type: 0 ordinary parking, 1 a shared space, 2 a shared space booked in
 * advance (appointment).
 */
public class ShareTypeUtils {

    private static final int TYPE_SHARE = 1;
    private static final int TYPE_APPOINT = 2;

    /**
     * True for both 1 and 2, so an appointment also counts as shared; only 2 passes
     * isAppointShare.
     */
    public static boolean isShareType(int shareType) {
        return shareType == TYPE_SHARE || shareType == TYPE_APPOINT;
    }

    public static boolean isAppointShare(int shareType) {
        return shareType == TYPE_APPOINT;
    }

    /**
     * Works on the code as text: null and "" count as empty, while "0" does not.
     */
    public static boolean isShareTypeEmpty(String shareType) {
        return TextUtils.isEmpty(shareType);
    }

    public static void setTypeText(TextView textView, int shareType) {
        switch (shareType) {
            case TYPE_SHARE:
                textView.setText("共享停车");
                break;
            case TYPE_APPOINT:
                textView.setText("预约停车");
                break;
            default:
                textView.setText("临时停车");
                break;
        }
    }

    public static void setTitleText(TextView textView, int shareType) {
        switch (shareType) {
            case TYPE_SHARE:
                textView.setText("共享详情");
                break;
            case TYPE_APPOINT:
                textView.setText("预约详情");
                break;
            default:
                textView.setText("停车详情");
                break;
        }
    }
}
