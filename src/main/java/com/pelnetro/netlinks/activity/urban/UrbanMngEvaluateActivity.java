/*
 * Hosts the evaluation list: after inflating its layout, it has a FragmentSwitcher show a
 * UrbanMngEvaluateListFragment inside llayout_content.
 */
package com.pelnetro.netlinks.activity.urban;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.utils.FragmentSwitcher;
import com.pelnetro.netlinks.fragment.urbanmng.UrbanMngEvaluateListFragment;

/**
 * 评价列表
 */
public class UrbanMngEvaluateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_mng_evaluate);
        //content
        new FragmentSwitcher(getSupportFragmentManager(), R.id.llayout_content) {
            @Override
            public Fragment createFragment(String tag) {
                return new UrbanMngEvaluateListFragment();
            }
        }.show("");
    }
}
