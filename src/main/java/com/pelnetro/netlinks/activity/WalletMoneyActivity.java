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
import com.pelnetro.netlinks.widget.CommonTitleBar;

/**
 * 我的钱包：余额和收支明细
 */
public class WalletMoneyActivity extends BaseActivity {

    private TextView balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_money);
        ((CommonTitleBar) findViewById(R.id.titlebar)).setTitleText(getString(R.string.screen_wallet_title));
        balanceText = (TextView) findViewById(R.id.tv_balance);
        balanceText.setText(getString(R.string.screen_wallet_balance, StringUtils.formatMoney(0)));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_records, ShareParkMoneyRecordFragment.newInstance(0))
                    .commit();
        }
        loadBalance();
    }

    private void loadBalance() {
        String userId = AccountUtils.getUserId(this);
        if (StringUtils.isEmpty(userId)) {
            return;
        }
        HttpHelper.getRetrofit().create(PayApi.class)
                .getWalletMoney(userId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<WalletMoney>(this) {
                    @Override
                    public void onHandleSuccess(WalletMoney walletMoney) {
                        balanceText.setText(getString(R.string.screen_wallet_balance, StringUtils.formatMoney(walletMoney.getUsableMoney())));
                    }
                });
    }
}
