package com.pelnetro.netlinks.fragment;

import android.os.Bundle;

/**
 * Calls initData once per created view: with useLazyLoad, the first time the fragment is visible
 * (user-visible hint set and not hidden); otherwise as soon as its activity is created.
 * Subclasses inflate and bind their own views.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean viewReady;
    private boolean dataLoaded;

    protected boolean useLazyLoad() {
        return false;
    }

    public void initData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewReady = true;
        if (useLazyLoad()) {
            loadIfVisible();
        } else {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadIfVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadIfVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        dataLoaded = false;
    }

    private void loadIfVisible() {
        if (useLazyLoad() && viewReady && getUserVisibleHint() && !isHidden()) {
            loadData();
        }
    }

    private void loadData() {
        if (!dataLoaded) {
            dataLoaded = true;
            initData();
        }
    }
}
