/*
 * Pays the amount due on a parking record passed in the intent, showing its summary above a
 * PayView. onCreate reads the record, loads the wallet and a pay token, and wires the pay button.
 * The button and every onResume hand results to onPayResult, which on success posts a
 * PaySuccessEvent and closes the screen. The static summary is also used by the two other record
 * screens, so a format change shows in all three.
 */
package com.pelnetro.netlinks.mvp.ui.activity.parkrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.entity.PayResultBean;
import com.pelnetro.netlinks.entity._req.PayOrderReq;
import com.pelnetro.netlinks.entity.park.ParkRecord;
import com.pelnetro.netlinks.entity.pay.PaySuccessEvent;
import com.pelnetro.netlinks.module.card.WalletLoader;
import com.pelnetro.netlinks.module.park.BankPayHelper;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.StringUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.widget.PayView;

import org.greenrobot.eventbus.EventBus;

/**
 * 停车缴费
 */
public class ParkRecordSubmitOrderActivity extends BaseActivity {

    private PayView payView;
    /**
     * Source of the order code; it must be set before orderReq runs, as onCreate does.
     */
    private ParkRecord record;

    public static void start(Context context, ParkRecord record) {
        Intent intent = new Intent(context, ParkRecordSubmitOrderActivity.class);
        intent.putExtra("park_record", record);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_record_submit_order);
        record = (ParkRecord) getIntent().getSerializableExtra("park_record");
        ((TextView) findViewById(R.id.tv_summary)).setText(summary(this, record));
        payView = findViewById(R.id.pay_view);
        WalletLoader.INSTANCE.loadWallet(payView);
        BankPayHelper.loadPayToken(payView, orderReq());
        findViewById(R.id.btn_pay).setOnClickListener(v -> pay());
    }

    /**
     * The record's park, plate, entry time and amount due, as the record screens show it.
     */
    static String summary(Context context, ParkRecord record) {
        // Only the amount is formatted, by StringUtils.formatMoney; the other three fields go in
        // as they are.
        return context.getString(R.string.screen_record_summary,
                record.getParkName(), record.getPlateNum(), record.getInTime(), StringUtils.formatMoney(record.getWaitPay()));
    }

    private PayOrderReq orderReq() {
        PayOrderReq req = new PayOrderReq();
        // The park record id serves as the order code.
        req.setOrderCode(record.getParkRecordId());
        req.setUserId(AccountUtils.getUserId(this));
        return req;
    }

    private void pay() {
        payView.pay(this, orderReq(), this::onPayResult);
    }

    private void onPayResult(PayResultBean result) {
        if (result.isSuccess()) {
            ToastUtils.show(getString(R.string.screen_pay_success));
            EventBus.getDefault().post(new PaySuccessEvent());
            finish();
        } else {
            // Falls back to the generic failure text when the message is null or empty.
            ToastUtils.show(result.getMessage() == null || result.getMessage().isEmpty() ? getString(R.string.screen_pay_failed) : result.getMessage());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also fires on the first resume, right after onCreate; a success found here closes the
        // screen just as one from the button does.
        payView.checkOrderStatus(this::onPayResult);
    }
}
