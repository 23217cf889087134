/*
 * Declares an empty fragment with no layout, state or behavior of its own.
 */
package com.pelnetro.netlinks.fragment.urbanmng;

import com.pelnetro.netlinks.fragment.BaseFragment;

public class UrbanMngEvaluateListFragment extends BaseFragment {
}
