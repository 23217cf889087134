package com.pelnetro.netlinks.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.module.base.ProgressView;

import butterknife.ButterKnife;

/**
 * Sets the layout of getLayoutId, binds the ButterKnife fields, then calls initData.
 */
public abstract class BaseMvpActivity extends BaseActivity implements ProgressView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Called by MonthlyOrderListActivity, whose layout has no toolbar of its own (its title bar
     * is a CommonTitleBar), so there is nothing to set up.
     */
    protected void initToolbar() {
    }

    /**
     * Called by the title bar's right button; screens that show the button override it.
     */
    public void titleRightBtnClick(View view) {
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }
}
