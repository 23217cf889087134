/*
 * Sends a cancel request for one monthly order and shows loading while it runs. On success the
 * view hears onCancelSuccess. On failure the base observer handles the error and loading is
 * hidden.
 */
package com.pelnetro.netlinks.mvp.presenter.monthly;

import com.pelnetro.netlinks.api.MonthlyService;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.contract.monthly.MonthlyOrderDetailsContract;

public class MonthlyOrderDetailsPresenter {
    private final MonthlyOrderDetailsContract.View view;

    public MonthlyOrderDetailsPresenter(MonthlyOrderDetailsContract.View view) {
        this.view = view;
    }

    public void cancelOrder(String monthlyRecordId) {
        view.showLoading();
        HttpHelper.getRetrofit().create(MonthlyService.class)
                .cancelOrder(monthlyRecordId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<Void>() {
                    @Override
                    public void onHandleSuccess(Void data) {
                        // Loading closes before onCancelSuccess, so whatever the view does next
                        // runs with the spinner gone.
                        view.hideLoading();
                        view.onCancelSuccess();
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        view.hideLoading();
                    }
                });
    }
}
