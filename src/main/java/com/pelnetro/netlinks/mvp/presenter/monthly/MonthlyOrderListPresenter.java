/*
 * Loads the user's monthly orders in two ways: pages of the order list, ten at a time, and the
 * unpaid list, whose orders the view receives one by one. noPayLoad holds the subscription of the
 * latest unpaid load, and starting another load disposes it. Whether they succeed or fail, page
 * loads end with onLoadComplete and unpaid loads end with hideLoading.
 */
package com.pelnetro.netlinks.mvp.presenter.monthly;

import android.content.Context;

import com.pelnetro.netlinks.api.MonthlyService;
import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.contract.monthly.MonthlyOrderListContract;
import com.pelnetro.netlinks.utils.AccountUtils;

import java.util.ArrayList;

import io.reactivex.disposables.Disposable;

public class MonthlyOrderListPresenter {
    private static final int PAGE_SIZE = 10;
    private final MonthlyOrderListContract.View view;
    private Disposable noPayLoad;

    public MonthlyOrderListPresenter(MonthlyOrderListContract.View view) {
        this.view = view;
    }

    /**
     * isRefresh goes through unchanged so the view knows whether the page replaces or extends the
     * list; pageIndex is sent as given.
     */
    public void loadOrderList(Context context, final boolean isRefresh, int pageIndex) {
        service().getOrderList(AccountUtils.getUserId(context), pageIndex, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<MonthlyNoPay>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<MonthlyNoPay> orders) {
                        view.onOrdersLoaded(isRefresh, orders);
                        view.onLoadComplete();
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        view.onLoadComplete();
                    }
                });
    }

    /**
     * Takes the user id from the caller rather than from AccountUtils, and never shows loading
     * itself.
     */
    public void loadNoPayOrder(String userId) {
        service().getNoPayList(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<MonthlyNoPay>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // super still runs so that BaseObserver's own subscribe handling is kept
                        // before this disposable is stored.
                        super.onSubscribe(d);
                        // Only the latest unpaid load adds its orders, so a refresh never shows them twice.
                        if (noPayLoad != null) noPayLoad.dispose();
                        noPayLoad = d;
                    }

                    @Override
                    public void onHandleSuccess(ArrayList<MonthlyNoPay> orders) {
                        // An empty list adds nothing but still hides loading.
                        for (MonthlyNoPay order : orders) {
                            view.onOrderAdded(order);
                        }
                        view.hideLoading();
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        view.hideLoading();
                    }
                });
    }

    /**
     * Each call builds a MonthlyService from HttpHelper's Retrofit.
     */
    private MonthlyService service() {
        return HttpHelper.getRetrofit().create(MonthlyService.class);
    }
}
