package com.pelnetro.netlinks.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.widget.RadioButton;

import java.util.Locale;

/**
 * Styled text kept as an HTML string, so styled parts can be joined with plain string
 * concatenation and shown by setStyledText.
 */
public class TextStyler {

    /**
     * Plain text made safe to embed in styled text.
     */
    public static String styleText(String text) {
        return TextUtils.htmlEncode(text);
    }

    /**
     * The styled text in the given colour resource (a null context means the application context).
     */
    public static String styleColored(Context context, String styledText, int colorRes) {
        Context ctx = context != null ? context : ToastUtils.getContext();
        int color = ContextCompat.getColor(ctx, colorRes) & 0xFFFFFF;
        return String.format(Locale.US, "<font color=\"#%06X\">%s</font>", color, styledText);
    }

    /**
     * Shows the styled text on the button; does nothing for a null button.
     */
    public static void setStyledText(RadioButton button, String styledText) {
        if (button == null) {
            return;
        }
        button.setText(Html.fromHtml(styledText));
    }
}
