/*
 * Handles paying an order through a bank app. loadPayToken fetches a token from PayApi and reveals
 * the bank option on the PayView, and pay launches the bank app through BankABCCaller with the
 * given pay data. Before the launch a PaymentDialog asks for confirmation, unless the user's
 * stored setting says to skip it. The dialog's checkbox state is saved on confirm.
 */
package com.pelnetro.netlinks.module.park;

import android.app.Activity;
import android.view.View;

import com.example.caller.BankABCCaller;
import com.pelnetro.netlinks.api.PayApi;
import com.pelnetro.netlinks.entity._req.PayOrderReq;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.module.pay.PayResultListener;
import com.pelnetro.netlinks.mvp.ui.dialog.PaymentDialog;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.widget.PayView;

public class BankPayHelper {
    /**
     * Held in a static field, so the last value set stays until it is replaced.
     */
    private static PayResultListener listener;

    public static void setListener(PayResultListener listener) {
        BankPayHelper.listener = listener;
    }

    /**
     * Asks the server for the order's bank payment token; when one comes back, the pay view offers
     * the bank with it.
     */
    public static void loadPayToken(PayView payView, PayOrderReq req) {
        HttpHelper.getRetrofit()
                .create(PayApi.class)
                .getAbcPayToken(req)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onHandleSuccess(String token) {
                        // The token is stored as the view's tag before the option becomes visible,
                        // so it is already present when the option appears.
                        payView.setAbcBankTag(token);
                        payView.getAbcBankPay().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                    }
                });
    }

    public static void pay(Activity activity, String payData) {
        // A null activity returns without any message.
        if (activity == null) return;

        // 如果本地已安装了农行掌银，则调起支付
        boolean isABCAvailable = BankABCCaller.isBankABCAvaiable(activity);
        if (isABCAvailable) {
            if (AccountUtils.isPayDialogSkipped(activity)) {
                // With the skip setting on, the bank app starts at once, given the current
                // activity's package and class name, the action "pay" and payData.
                BankABCCaller.startBankABC(activity, activity.getPackageName(), activity.getClass().getName(), "pay", payData);
            } else {
                PaymentDialog paymentDialog = new PaymentDialog(activity);
                // Pre-ticks the checkbox with the value saved at the last confirmation.
                paymentDialog.setChecked(AccountUtils.getPayDialogChecked(activity));
                paymentDialog.setOnPaymentClick(new PaymentDialog.onPaymentClick() {
                    @Override
                    public void confirm() {
                        startPayAfterConfirm(activity, paymentDialog, payData);
                    }
                });
                paymentDialog.show();
            }
        } else {
            // Shown when BankABCCaller reports that the bank app is not available.
            ToastUtils.show("\u672a\u5b89\u88c5\u519c\u884c\u638c\u94f6\u6216\u638c\u94f6\u7248\u672c\u4e0d\u652f\u6301");
        }

    }

    private static void startPayAfterConfirm(Activity activity, PaymentDialog paymentDialog, String payData) {
        // Saves the checkbox state before the launch; this is the value that pay later reads to
        // pre-tick the dialog.
        AccountUtils.setPayDialogChecked(activity, paymentDialog.isChecked());
        BankABCCaller.startBankABC(activity, activity.getPackageName(), activity.getClass().getName(), "pay", payData);
    }
}
