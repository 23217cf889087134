package com.pelnetro.netlinks.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows one fragment at a time in a container. Each tag's fragment is created on its first show
 * and afterwards only hidden and shown again, so it keeps its state.
 */
public abstract class FragmentSwitcher {

    private final FragmentManager fragmentManager;
    private final int containerId;
    private final Map<String, Fragment> fragments = new LinkedHashMap<>();

    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * The fragment for a tag, or null for a tag with none.
     */
    public abstract Fragment createFragment(String tag);

    /**
     * Shows the fragment of the tag and hides the others in the container. Does nothing when the
     * tag has no fragment.
     */
    public void show(String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment target = fragments.get(tag);
        if (target == null) {
            target = fragmentManager.findFragmentByTag(tag);
        }
        if (target == null) {
            target = createFragment(tag);
            if (target == null) {
                return;
            }
            transaction.add(containerId, target, tag);
        }
        fragments.put(tag, target);
        for (Fragment fragment : fragments.values()) {
            if (fragment != target) {
                transaction.hide(fragment);
            }
        }
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment != target && fragment.getId() == containerId && !fragments.containsValue(fragment)) {
                transaction.hide(fragment);
            }
        }
        transaction.show(target);
        transaction.commitAllowingStateLoss();
    }
}
