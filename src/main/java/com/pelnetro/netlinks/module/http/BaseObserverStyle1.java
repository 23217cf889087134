/*
 * RxJava observer base that unwraps an HttpResultStyle1 envelope by its code. Code 200 passes the
 * data to the subclass. The token-expiry code logs the user out before reporting. Any other code,
 * or a transport error, ends in onHandleError, which by default shows a toast. Subclasses
 * implement onHandleSuccess and may override onHandleError or onHandleAllRes.
 */
package com.pelnetro.netlinks.module.http;

import android.app.ProgressDialog;
import android.content.Context;

import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserverStyle1<T> implements Observer<HttpResultStyle1<T>> {

    private static final int SUCCESS_CODE = 200; //服务器约定返回成功码为200
    private static final int TOKEN_ERROR = 10086; //服务器约定Token过期的错误码为10086
    /**
     * This code never comes from the server body; it is only passed from onError.
     */
    private static final int NETWORK_ERROR = 511; //自定义网络异常的错误码为511

    //默认构造方法
    public BaseObserverStyle1() {

    }

    public BaseObserverStyle1(ProgressDialog progressDialog) {

    }

    public BaseObserverStyle1(Context context) {

    }

    public BaseObserverStyle1(Context context, boolean showDialog) {

    }

    /**
     * @param result HttpResultStyle1实体
     */
    @Override
    public void onNext(HttpResultStyle1<T> result) {
        // On success onHandleSuccess runs before onHandleAllRes, so an override of the latter runs
        // after the subclass's success handling.
        if (result.getCode() == SUCCESS_CODE) { //请求成功
            onHandleSuccess(result.getData());
            onHandleAllRes(result);
        } else if (result.getCode() != TOKEN_ERROR) {
            onHandleError(result.getCode(), result.getMsg());
        } else { //Token过期处理
            // AccountUtils.logout is called before onHandleError, so an override of onHandleError
            // always runs after logout.
            AccountUtils.logout(ToastUtils.getContext());
            onHandleError(result.getCode(), "用户已过期，请重新登陆");
        }
    }

    /**
     * 请求网络失败后执行
     */
    @Override
    public void onError(Throwable t) {
        LogUtils.error("Request error: " + t.toString() + "\n" + t.getLocalizedMessage());
        // Every transport failure collapses to the same code and message, so the original
        // exception is visible only in the log.
        onHandleError(NETWORK_ERROR, "网络异常，请稍后再试");
    }

    /**
     * 处理错误码
     */
    public void onHandleError(int code, String msg) {
        // Overrides that call super keep this toast, as the observer subclasses here do.
        ToastUtils.show(msg);
    }

    /**
     * 当请求接口成功后执行
     */
    public abstract void onHandleSuccess(T data);

    /**
     * 在onHandleSuccess方法之后执行，可以重写该方法执行一定操作
     */
    protected void onHandleAllRes(HttpResultStyle1<T> result) {

    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onComplete() {

    }
}
