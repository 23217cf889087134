/*
 * Fetches the signed-in user's monthly cards, using the user id from AccountUtils, and hands them
 * to the view. Loading is hidden on success and on failure but is never shown here, so the screen
 * calls showLoading itself if it wants the spinner.
 */
package com.pelnetro.netlinks.mvp.presenter.monthly;

import android.content.Context;

import com.pelnetro.netlinks.api.MonthlyService;
import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.contract.monthly.MonthCardContract;
import com.pelnetro.netlinks.utils.AccountUtils;

import java.util.ArrayList;

public class MonthCardPresenter {
    private final MonthCardContract.View view;

    public MonthCardPresenter(MonthCardContract.View view) {
        this.view = view;
    }

    public void loadMonthlyCards(Context context) {
        HttpHelper.getRetrofit().create(MonthlyService.class)
                .getMyMonthlyCards(AccountUtils.getUserId(context))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<MonthlyNoPay>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<MonthlyNoPay> cards) {
                        // The cards reach the view before the spinner closes.
                        view.showMonthlyCards(cards);
                        view.hideLoading();
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        // The base error handling runs first; hiding loading after it closes the
                        // spinner on failure too.
                        super.onHandleError(code, msg);
                        view.hideLoading();
                    }
                });
    }
}
