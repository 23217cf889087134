package com.pelnetro.netlinks.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontUtils {

    private static final Map<String, Typeface> cache = new HashMap<>();

    /**
     * The typeface of a font file in assets, loaded once per path; Typeface.DEFAULT when the asset
     * cannot be read.
     */
    public static synchronized Typeface getTypeface(Context context, String assetPath) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            } catch (RuntimeException e) {
                LogUtils.warn("font not loaded: " + assetPath);
                typeface = Typeface.DEFAULT;
            }
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
