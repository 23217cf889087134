/*
 * A plain image view that sets a fixed announcement background drawable when it is built from XML,
 * and adds no other behavior.
 */
package com.pelnetro.netlinks.widget.urbanmng;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pelnetro.netlinks.R;

public class AnnounceView extends AppCompatImageView {

    public AnnounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.urban_announce_bg);
    }
}
