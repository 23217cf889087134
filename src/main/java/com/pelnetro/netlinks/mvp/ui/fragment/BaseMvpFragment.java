/*
 * A base fragment: onCreateView inflates getLayoutId and binds ButterKnife to the view, then
 * onViewCreated calls initView and initData in that order, both empty by default. Loading calls go
 * to the host's progress dialog only when the host is a BaseActivity; any other host gets no
 * indicator.
 */
package com.pelnetro.netlinks.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.module.base.ProgressView;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId, binds the ButterKnife fields, then calls initView and initData once the
 * view exists. Loading shows the host BaseActivity's progress dialog.
 */
public abstract class BaseMvpFragment extends Fragment implements ProgressView {

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding here means the ButterKnife fields are set before onViewCreated runs initView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs before initData, so data loading can rely on views being set up.
        initView();
        initData();
    }

    @Override
    public void showLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgress();
        }
    }

    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).hideProgress();
        }
    }
}
