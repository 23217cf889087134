/*
 * Pages the user's wallet records of one money type, ten per page, using the user id from
 * AccountUtils. A page goes to the view with the refresh flag. The refresh indicator ends on
 * success, and on failure after the base observer's error handling.
 */
package com.pelnetro.netlinks.mvp.presenter.sharepark;

import android.content.Context;

import com.pelnetro.netlinks.api.PayApi;
import com.pelnetro.netlinks.entity.pay.WalletMoneyDetail;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.contract.sharepark.ShareParkMoneyContract;
import com.pelnetro.netlinks.utils.AccountUtils;

import java.util.ArrayList;

public class ShareParkMoneyPresenter {
    private static final int PAGE_SIZE = 10;
    private final ShareParkMoneyContract.ShareParkMoneyView view;

    public ShareParkMoneyPresenter(ShareParkMoneyContract.ShareParkMoneyView view) {
        this.view = view;
    }

    /**
     * moneyType and page go to getWalletRecords as given, followed by PAGE_SIZE.
     */
    public void loadMoneyRecords(Context context, final boolean isRefresh, int moneyType, int page) {
        HttpHelper.getRetrofit().create(PayApi.class)
                .getWalletRecords(AccountUtils.getUserId(context), moneyType, page, PAGE_SIZE)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<WalletMoneyDetail>>() {
                    @Override
                    public void onHandleSuccess(ArrayList<WalletMoneyDetail> records) {
                        view.showRecords(isRefresh, records);
                        view.finishRefresh();
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        view.finishRefresh();
                    }
                });
    }
}
