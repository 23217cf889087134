/*
 * Both constructors pass straight through, so it behaves exactly like AppCompatTextView; only its
 * type differs.
 */
package com.pelnetro.netlinks.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Flag label on the home "leave" card.
 */
public class HomeCardLeanTextView extends AppCompatTextView {

    public HomeCardLeanTextView(Context context) {
        super(context);
    }

    public HomeCardLeanTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
