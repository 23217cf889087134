// Stand-in for the Alipay SDK that lets the app's code run; not the vendor's code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers every payment as not paid (the user cancelled), unless a test has set the answer for
 * the next call with {@link #setNextResult(Map)}.
 */
public class PayTask {

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * The answer the next payV2 call gives, once.
     */
    public static void setNextResult(Map<String, String> result) {
        nextResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = nextResult;
        nextResult = null;
        if (result == null) {
            result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消支付");
            result.put("result", "");
        }
        return result;
    }
}
