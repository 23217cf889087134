/*
 * Wallet screen that shows the usable balance, first as zero and then as the value PayApi returns
 * for the stored user id, above a record list fragment.
 */
package com.pelnetro.netlinks.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.api.PayApi;
import com.pelnetro.netlinks.entity.pay.WalletMoney;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.ui.fragment.sharepark.ShareParkMoneyRecordFragment;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.StringUtils;

/**
 * 我的钱包：余额和收支明细
 */
public class WalletMoneyActivity extends BaseActivity {

    /**
     * Kept as a field so the asynchronous success callback can still update the label after
     * onCreate has returned.
     */
    private TextView balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_money);
        balanceText = findViewById(R.id.tv_balance);
        // Gives the label a formatted zero before the request answers; if the request never
        // succeeds, nothing here changes it.
        balanceText.setText(getString(R.string.screen_wallet_balance, StringUtils.formatMoney(0)));
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_records, ShareParkMoneyRecordFragment.newInstance(0))
                    .commit();
        }
        // Runs on every creation, including each recreation after rotation, so the balance is
        // fetched again each time.
        loadBalance();
    }

    private void loadBalance() {
        HttpHelper.getRetrofit().create(PayApi.class)
                .getWalletMoney(AccountUtils.getUserId(this))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<WalletMoney>(this) {
                    @Override
                    public void onHandleSuccess(WalletMoney walletMoney) {
                        balanceText.setText(getString(R.string.screen_wallet_balance, StringUtils.formatMoney(walletMoney.getUsableMoney())));
                    }
                });
    }
}
