/*
 * A ConfirmDialog on the dialog_payment layout, which adds a skip checkbox. Cancel just dismisses,
 * while confirm calls onPaymentClick.confirm and then dismisses.
 */
package com.pelnetro.netlinks.mvp.ui.dialog;

import android.app.Activity;
import android.widget.CheckBox;

import com.pelnetro.netlinks.R;

/**
 * Asks before handing the payment to the bank app, with a "don't ask again" box.
 */
public class PaymentDialog extends ConfirmDialog {

    private final CheckBox skipBox;
    private onPaymentClick paymentClick;

    public PaymentDialog(Activity activity) {
        super(activity, R.layout.dialog_payment);
        skipBox = findViewById(R.id.cb_dialog_skip);
        // Set here so that both buttons dismiss; a caller replacing it through
        // setOnConfirmListener would lose that.
        setOnConfirmListener(new OnConfirmListener() {
            @Override
            public void onCancel() {
                dismiss();
            }

            @Override
            public void onConfirm() {
                // setOnPaymentClick must have run before confirm is tapped.
                paymentClick.confirm();
                dismiss();
            }
        });
    }

    public void setChecked(boolean checked) {
        skipBox.setChecked(checked);
    }

    /**
     * Reports the box's current state; the dialog itself does nothing with it.
     */
    public boolean isChecked() {
        return skipBox.isChecked();
    }

    public void setOnPaymentClick(onPaymentClick onPaymentClick) {
        this.paymentClick = onPaymentClick;
    }

    public interface onPaymentClick {
        void confirm();
    }
}
