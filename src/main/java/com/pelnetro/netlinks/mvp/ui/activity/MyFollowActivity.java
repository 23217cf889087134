/*
 * Shows the follow screen's layout; nothing is loaded or bound here.
 */
package com.pelnetro.netlinks.mvp.ui.activity;

import android.os.Bundle;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;

public class MyFollowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow);
    }
}
