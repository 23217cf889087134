/*
 * Centred text view that switches message and visibility from one int state code.
 */
package com.pelnetro.netlinks.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.pelnetro.netlinks.R;

/**
 * States: 1 loading, 2 error, 3 empty, 4 content (the view hides itself).
 */
public class EmptyView extends AppCompatTextView {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setState(int state) {
        switch (state) {
            case 1:
                setText(R.string.views_state_loading);
                break;
            case 2:
                setText(R.string.views_state_error);
                break;
            case 3:
                setText(R.string.views_state_empty);
                break;
        }
        // Any code outside 1 to 4, such as 0 or 5, keeps the current text and shows the view.
        setVisibility(state == 4 ? GONE : VISIBLE);
    }
}
