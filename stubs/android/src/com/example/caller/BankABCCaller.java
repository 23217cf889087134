// Stand-in for the Agricultural Bank of China caller SDK that lets the app's code run; not the vendor's code.
package com.example.caller;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Finds the bank app through PackageManager and starts it with the payment request in the intent's
 * extras.
 */
public class BankABCCaller {

    private static final String BANK_PACKAGE = "com.android.bankabc";

    private static final String EXTRA_CALLER_PACKAGE = "callerPackage";
    private static final String EXTRA_CALLER_ACTIVITY = "callerActivity";
    private static final String EXTRA_METHOD = "method";
    private static final String EXTRA_TOKEN_ID = "tokenId";

    public static boolean isBankABCAvaiable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(BANK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the bank app's launch activity; nothing happens when the bank app has none.
     */
    public static void startBankABC(Context context, String callerPackage, String callerActivityClassName,
                                    String method, String tokenId) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(BANK_PACKAGE);
        if (intent == null) {
            return;
        }
        intent.putExtra(EXTRA_CALLER_PACKAGE, callerPackage);
        intent.putExtra(EXTRA_CALLER_ACTIVITY, callerActivityClassName);
        intent.putExtra(EXTRA_METHOD, method);
        intent.putExtra(EXTRA_TOKEN_ID, tokenId);
        context.startActivity(intent);
    }
}
