/*
 * Builds a title bar by inflating its layout into itself, then filling the title and right-button
 * text from XML attributes. Both buttons route clicks to the hosting activity, so the bar only
 * works when its context is that activity.
 */
package com.pelnetro.netlinks.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.mvp.ui.activity.BaseMvpActivity;

/**
 * Back button, centred title (android:text) and a right button (ctb_rightText, hidden without
 * text) that calls the host BaseMvpActivity's titleRightBtnClick.
 */
public class CommonTitleBar extends RelativeLayout {

    private final TextView titleView;
    private final TextView btnRight;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this with attachToRoot true makes the inflated children direct children of the
        // bar, which is why findViewById works on the next lines.
        LayoutInflater.from(context).inflate(R.layout.view_common_title_bar, this, true);
        titleView = findViewById(R.id.tv_title_bar_title);
        btnRight = findViewById(R.id.tv_title_bar_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        titleView.setText(a.getText(R.styleable.CommonTitleBar_android_text));
        CharSequence rightText = a.getText(R.styleable.CommonTitleBar_ctb_rightText);
        // The TypedArray is recycled as soon as both texts are read; the CharSequence values stay
        // usable after that.
        a.recycle();
        btnRight.setText(rightText);
        // Null and empty text both count as empty, so leaving ctb_rightText out of the XML hides
        // the button.
        btnRight.setVisibility(TextUtils.isEmpty(rightText) ? GONE : VISIBLE);
        // The context must be the Activity itself; a wrapped context fails this cast, and the
        // right button below needs a BaseMvpActivity in the same way.
        findViewById(R.id.tv_title_bar_back).setOnClickListener(v -> ((Activity) getContext()).finish());
        btnRight.setOnClickListener(v -> ((BaseMvpActivity) getContext()).titleRightBtnClick(v));
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public View getBtnRight() {
        return btnRight;
    }
}
