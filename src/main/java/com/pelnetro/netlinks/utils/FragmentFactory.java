package com.pelnetro.netlinks.utils;

import android.support.v4.app.Fragment;

public class FragmentFactory {

    /**
     * A new instance made through the class's public no-arg constructor.
     */
    public static Object create(Class<? extends Fragment> fragmentClass) {
        try {
            return fragmentClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create fragment " + fragmentClass.getName(), e);
        }
    }
}
