package com.pelnetro.netlinks.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnetro.netlinks.R;

/**
 * The logged-in account, kept in the app's SharedPreferences. A null Context means the application
 * context. No stored user id means nobody is logged in.
 */
public class AccountUtils {

    private static final String PREFS = "account";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_ACCOUNT_ID = "account_id";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_MEMBERSHIP = "membership";
    private static final String KEY_PERMISSIONS = "user_permissions";
    private static final String KEY_PLATE_NUMS = "plate_nums";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final String KEY_PAY_DIALOG_CHECKED = "pay_dialog_checked";
    private static final String KEY_OPEN_LICENSE = "open_license";

    /** Permission codes in the comma-separated user permissions. */
    private static final String PERMISSION_APPOINT = "1";
    private static final String PERMISSION_FAMILY = "2";

    private static final String PLATE_CACHE_KEY = "plat_key";

    private static SharedPreferences prefs(Context context) {
        Context ctx = context != null ? context : ToastUtils.getContext();
        return ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Stores the result of a login.
     */
    public static void saveAccount(Context context, String userId, String accountId, String account, String phone) {
        prefs(context).edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_ACCOUNT_ID, accountId)
                .putString(KEY_ACCOUNT, account)
                .putString(KEY_PHONE, phone)
                .apply();
    }

    public static String getUserId(Context context) {
        return prefs(context).getString(KEY_USER_ID, "");
    }

    public static String getAccountId(Context context) {
        return prefs(context).getString(KEY_ACCOUNT_ID, "");
    }

    public static String getAccount(Context context, String def) {
        return prefs(context).getString(KEY_ACCOUNT, def);
    }

    public static String getPhone(Context context) {
        return prefs(context).getString(KEY_PHONE, "");
    }

    public static void savePhoneNo(Context context, String phone) {
        prefs(context).edit().putString(KEY_PHONE, phone).apply();
    }

    public static void saveMembership(Context context, int membership) {
        prefs(context).edit().putInt(KEY_MEMBERSHIP, membership).apply();
    }

    public static boolean isMember(Context context) {
        return prefs(context).getInt(KEY_MEMBERSHIP, 0) == 1;
    }

    public static void saveUserPermissions(Context context, String permissions) {
        prefs(context).edit().putString(KEY_PERMISSIONS, permissions).apply();
    }

    /**
     * True when the user's permissions hold code 1 (booking shared spaces).
     */
    public static boolean isAppointEnabled(Context context) {
        return hasPermission(context, PERMISSION_APPOINT);
    }

    /**
     * True when the user's permissions hold code 2 (a family account, which may pay for cars not
     * registered to it).
     */
    public static boolean isFamilyAccount(Context context) {
        return hasPermission(context, PERMISSION_FAMILY);
    }

    private static boolean hasPermission(Context context, String code) {
        String permissions = prefs(context).getString(KEY_PERMISSIONS, "");
        for (String permission : permissions.split(",")) {
            if (permission.trim().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user's plate numbers, comma-separated.
     */
    public static void savePlateNums(Context context, String plateNums) {
        prefs(context).edit().putString(KEY_PLATE_NUMS, plateNums).apply();
    }

    /**
     * The push client id of this device.
     */
    public static void saveClientId(Context context, String clientId) {
        prefs(context).edit().putString(KEY_CLIENT_ID, clientId).apply();
    }

    /**
     * Whether the user ticked "don't ask again" in the bank payment dialog.
     */
    public static boolean getPayDialogChecked(Context context) {
        return prefs(context).getBoolean(KEY_PAY_DIALOG_CHECKED, false);
    }

    public static void setPayDialogChecked(Context context, boolean checked) {
        prefs(context).edit().putBoolean(KEY_PAY_DIALOG_CHECKED, checked).apply();
    }

    /**
     * The bank payment dialog is skipped once the user ticked "don't ask again".
     */
    public static boolean isPayDialogSkipped(Context context) {
        return getPayDialogChecked(context);
    }

    /**
     * Whether driving-licence checks of plates are on (the default).
     */
    public static boolean getOpenLicense(Context context) {
        return prefs(context).getBoolean(KEY_OPEN_LICENSE, true);
    }

    public static String getAppName(Context context) {
        Context ctx = context != null ? context : ToastUtils.getContext();
        return ctx.getString(R.string.app_name);
    }

    /**
     * Logs out: drops the user's data but keeps the account name (offered at the next login) and
     * the device settings (push client id, payment dialog choice).
     */
    public static void logout(Context context) {
        prefs(context).edit()
                .remove(KEY_USER_ID)
                .remove(KEY_ACCOUNT_ID)
                .remove(KEY_PHONE)
                .remove(KEY_MEMBERSHIP)
                .remove(KEY_PERMISSIONS)
                .remove(KEY_PLATE_NUMS)
                .apply();
        CacheManager.getInstance(context).put(PLATE_CACHE_KEY, null);
    }

    /**
     * Removes the stored account altogether (after the account was deleted).
     */
    public static void clearAccount(Context context) {
        logout(context);
        prefs(context).edit().remove(KEY_ACCOUNT).apply();
    }
}
