/*
 * Observer tied to an activity's progress display: showProgress is called as soon as the observer
 * is constructed, and hideProgress is called on success or after the base error handling.
 */
package com.pelnetro.netlinks.module.http;

import com.pelnetro.netlinks.activity.BaseActivity;

/**
 * 说明：Observer扩展，上下文中需要弹进度窗口
 */

public abstract class WithProgressObserver<T> extends BaseObserver<T> {

    private BaseActivity baseActivity;

    public WithProgressObserver(BaseActivity baseActivity){
        this.baseActivity = baseActivity;
        this.baseActivity.showProgress();
    }

    @Override
    public void onHandleSuccess(T data) {
        baseActivity.hideProgress();
    }

    @Override
    public void onHandleError(int code, String msg) {
        super.onHandleError(code, msg);
        baseActivity.hideProgress();
    }

}
