/*
 * Base RxJava observer for HttpResult replies. onNext hands the data to onHandleSuccess when the
 * status is 200 and logs the user out on the token code. Every other status, and any transport
 * error, goes to onHandleError, whose default shows a toast. An optional progress dialog opens on
 * subscribe and closes on error or completion.
 */
package com.pelnetro.netlinks.module.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.LogUtils;
import com.pelnetro.netlinks.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<HttpResult<T>> {

    private static final int SUCCESS_CODE = 200; //服务器约定返回成功码为200
    private static final int TOKEN_ERROR = 10086; //服务器约定Token过期的错误码为10086
    private static final int NETWORK_ERROR = 511; //自定义网络异常的错误码为511

    /**
     * Null with the no-argument constructor; showDialog then stays false, so no dialog ever needs
     * a context.
     */
    private Context context;
    private boolean showDialog;
    private ProgressDialog progressDialog;

    public BaseObserver() {
    }

    public BaseObserver(Context context) {
        this.context = context;
    }

    public BaseObserver(Context context, boolean showDialog) {
        this.context = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        if (showDialog) {
            showProgressDialog();
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        int code = result.getStatusCode();
        if (code == SUCCESS_CODE) {
            onHandleSuccess(result.getData());
        } else if (code == TOKEN_ERROR) {
            // Uses the context held by ToastUtils, not this.context, so logout also works for
            // observers built without a context.
            AccountUtils.logout(ToastUtils.getContext());
            onHandleError(code, "用户已过期，请重新登陆");
        } else {
            String msg = result.getStatusMsg();
            // A null message becomes an empty string, so the toast never receives null.
            onHandleError(code, msg == null ? "" : msg);
        }
    }

    @Override
    public void onError(Throwable t) {
        // The dialog is closed here as well, because RxJava never calls onComplete after onError.
        dismissProgressDialog();
        LogUtils.error("Request error: " + t.toString() + "\n" + t.getLocalizedMessage());
        onHandleError(NETWORK_ERROR, "网络异常，请稍后再试");
    }

    @Override
    public void onComplete() {
        dismissProgressDialog();
    }

    public void onHandleError(int code, String msg) {
        ToastUtils.show(msg);
    }

    public abstract void onHandleSuccess(T data);

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("加载中...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
