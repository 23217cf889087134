package com.pelnetro.netlinks.module.park;

/**
 * A park record's isOpenPay is 1 when the park takes payment in the app.
 */
public class OpenPayChecker {

    public static boolean isOpenPay(int isOpenPay) {
        return isOpenPay == 1;
    }
}
