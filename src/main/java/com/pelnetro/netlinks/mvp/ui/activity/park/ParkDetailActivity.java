/*
 * Shows the park code passed to start, formatted into a summary line.
 */
package com.pelnetro.netlinks.mvp.ui.activity.park;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;

/**
 * 停车场详情
 */
public class ParkDetailActivity extends BaseActivity {

    /**
     * The park code is the only extra; a null code would be formatted by getString as the text
     * null.
     */
    public static void start(Context context, String parkCode) {
        Intent intent = new Intent(context, ParkDetailActivity.class);
        intent.putExtra("park_code", parkCode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_detail);
        ((TextView) findViewById(R.id.tv_summary)).setText(getString(R.string.screen_park_code, getIntent().getStringExtra("park_code")));
    }
}
