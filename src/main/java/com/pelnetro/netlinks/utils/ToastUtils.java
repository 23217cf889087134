package com.pelnetro.netlinks.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Holds the application context (set by GlobalApplication) and the helpers that need only it:
 * toasts, resources and dp conversion.
 */
public class ToastUtils {

    private static Context context;
    private static Toast toast;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Shows a short toast; a new one replaces the one showing. An empty message shows none.
     */
    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Cancels the toast showing, if any.
     */
    public static void dismiss(Context context) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int dp2px(float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static View getParentView(View view) {
        return (View) view.getParent();
    }

    /**
     * Sets the left and right compound drawables at their intrinsic size; a left of -1 means none.
     */
    public static void setTextDrawable(TextView textView, int leftRes, int rightRes) {
        Context ctx = textView.getContext();
        Drawable left = leftRes == -1 ? null : ContextCompat.getDrawable(ctx, leftRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(left, null, ContextCompat.getDrawable(ctx, rightRes), null);
    }
}
