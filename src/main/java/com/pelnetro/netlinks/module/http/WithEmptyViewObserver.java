/*
 * Observer that drives an EmptyView from the request result, setting one state on success and
 * another state after the base error handling on failure.
 */
package com.pelnetro.netlinks.module.http;

import com.pelnetro.netlinks.widget.EmptyView;

public abstract class WithEmptyViewObserver<T> extends BaseObserver<T> {

    private EmptyView emptyView;

    public WithEmptyViewObserver(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    public void onHandleSuccess(T data) {
        emptyView.setState(4);
    }

    @Override
    public void onHandleError(int code, String msg) {
        super.onHandleError(code, msg);
        emptyView.setState(2);
    }

}
