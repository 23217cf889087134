/*
 * Empty base over the support Fragment; LazyLoadFragment extends it.
 */
package com.pelnetro.netlinks.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
