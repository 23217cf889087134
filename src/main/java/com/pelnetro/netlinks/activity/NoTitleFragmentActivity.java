/*
 * Hosts a single fragment under no title bar. The fragment class comes from the "fragment_class"
 * intent extra, or from a subclass override of getFragmentClass. FragmentFactory builds it, it
 * receives the intent extras as arguments, and FragmentSwitcher shows it under the tag "fragment".
 * initFragment must run before showFragment because it creates the switcher.
 */
package com.pelnetro.netlinks.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.utils.FragmentFactory;
import com.pelnetro.netlinks.utils.FragmentSwitcher;

/**
 * 无标题的fragment容器
 * 无标题栏
 * 将承载fragment
 */
public class NoTitleFragmentActivity extends BaseActivity {

    private FragmentSwitcher fragmentSwitcher;
    private Class<? extends Fragment> fragmentClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment_notitle);
        initFragment();
        showFragment();
    }

    private void initFragment() {
        fragmentClass = getFragmentClass();
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager(), R.id.llayout_fragment) {
            @Override
            public Fragment createFragment(String tag) {
                // Returns null when the tag differs or no fragment class was given.
                if (tag.equals("fragment") && fragmentClass != null) {
                    Fragment fragment = (Fragment) FragmentFactory.create(fragmentClass);
                    fragment.setArguments(getIntent().getExtras());
                    return fragment;
                }
                return null;
            }
        };
    }

    protected Class<? extends Fragment> getFragmentClass() {
        Intent intent = getIntent();
        if (intent != null) {
            // An unchecked cast; a missing extra gives null.
            return (Class<? extends Fragment>) intent.getSerializableExtra("fragment_class");
        }
        return null;
    }

    private void showFragment() {
        fragmentSwitcher.show("fragment");
    }


}
