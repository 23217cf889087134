package com.pelnetro.netlinks.utils;

import android.content.Context;
import android.graphics.Typeface;

public class FontUtils {

    /**
     * The typeface of a font file in assets.
     */
    public static Typeface getTypeface(Context context, String assetPath) {
        return Typeface.createFromAsset(context.getAssets(), assetPath);
    }
}
