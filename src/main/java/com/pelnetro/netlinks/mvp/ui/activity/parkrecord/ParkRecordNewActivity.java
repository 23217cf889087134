/*
 * Hosts ParkRecordNewFragment in the fl_content container and adds nothing else.
 */
package com.pelnetro.netlinks.mvp.ui.activity.parkrecord;

import android.os.Bundle;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.mvp.ui.fragment.parkrecord.ParkRecordNewFragment;

/**
 * 停车记录
 */
public class ParkRecordNewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_record_new);
        // Only on a first creation: after recreation the fragment manager restores the fragment it
        // had, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new ParkRecordNewFragment())
                    .commit();
        }
    }
}
