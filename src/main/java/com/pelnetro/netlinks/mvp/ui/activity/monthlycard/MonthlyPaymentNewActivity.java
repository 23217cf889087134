/*
 * Pays a monthly card order whose record id comes in the intent, next to a summary of park, plate,
 * time count and monthly fee. onCreate reads the extras, fills the summary, loads the wallet and a
 * pay token into the PayView, and wires the pay button. Both the button and every onResume send
 * results to onPayResult. On success that posts two FinishEvents and closes the screen; otherwise
 * it shows the server message or a default failure text.
 */
package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.entity.MonthlyPay;
import com.pelnetro.netlinks.entity.PayResultBean;
import com.pelnetro.netlinks.entity._req.PayOrderReq;
import com.pelnetro.netlinks.entity.monthly.MonthlyPark;
import com.pelnetro.netlinks.entity.monthly.MonthlyParkInfo;
import com.pelnetro.netlinks.entity.other.FinishEvent;
import com.pelnetro.netlinks.module.card.WalletLoader;
import com.pelnetro.netlinks.module.park.BankPayHelper;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.widget.PayView;

import org.greenrobot.eventbus.EventBus;

/**
 * 月卡订单支付
 */
public class MonthlyPaymentNewActivity extends BaseActivity {

    private PayView payView;
    /**
     * Order code for every PayOrderReq; it is set in onCreate before the first request is built.
     */
    private String monthlyRecordId;

    /**
     * parkInfo, pay and the record id travel as extras, and onCreate needs pay and parkInfo
     * present to build the summary.
     */
    public static void start(Context context, MonthlyParkInfo parkInfo, MonthlyPark park, MonthlyPay pay, String monthlyRecordId) {
        Intent intent = new Intent(context, MonthlyPaymentNewActivity.class);
        intent.putExtra("park_info", parkInfo);
        intent.putExtra("pay", pay);
        intent.putExtra("monthly_record_id", monthlyRecordId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_payment_new);
        Bundle extras = getIntent().getExtras();
        MonthlyParkInfo parkInfo = (MonthlyParkInfo) extras.get("park_info");
        MonthlyPay pay = (MonthlyPay) extras.get("pay");
        monthlyRecordId = extras.getString("monthly_record_id");
        ((TextView) findViewById(R.id.tv_summary)).setText(getString(R.string.screen_monthly_payment_summary,
                pay.getParkName(), pay.getPlateNum(), pay.getTimeCount(), parkInfo.getChareFee()));
        payView = findViewById(R.id.pay_view);
        WalletLoader.INSTANCE.loadWallet(payView);
        // orderReq reads monthlyRecordId, which is why the extras are read first.
        BankPayHelper.loadPayToken(payView, orderReq());
        findViewById(R.id.btn_pay).setOnClickListener(v -> pay());
    }

    private PayOrderReq orderReq() {
        PayOrderReq req = new PayOrderReq();
        req.setOrderCode(monthlyRecordId);
        req.setUserId(AccountUtils.getUserId(this));
        return req;
    }

    private void pay() {
        // A fresh request is built for each tap, with the current user id.
        payView.pay(this, orderReq(), this::onPayResult);
    }

    private void onPayResult(PayResultBean result) {
        if (result.isSuccess()) {
            ToastUtils.show(getString(R.string.screen_pay_success));
            // Two FinishEvents, with "2" and "3", go to EventBus subscribers before this screen
            // closes.
            EventBus.getDefault().post(new FinishEvent("2"));
            EventBus.getDefault().post(new FinishEvent("3"));
            finish();
        } else {
            // A null or empty server message falls back to the generic failure text.
            ToastUtils.show(result.getMessage() == null || result.getMessage().isEmpty() ? getString(R.string.screen_pay_failed) : result.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, after onCreate has set payView; a success
        // found here takes the same path as one from the button.
        payView.checkOrderStatus(this::onPayResult);
    }
}
