/*
 * Adds setters for the message and both button labels to ConfirmDialog, under different names.
 */
package com.pelnetro.netlinks.mvp.ui.dialog;

import android.content.Context;

/**
 * A ConfirmDialog whose button words are set by the caller.
 */
public class NormalDialog extends ConfirmDialog {

    public NormalDialog(Context context) {
        super(context);
    }

    public void setContent(String content) {
        setMessage(content);
    }

    public void setButtonText(String cancelText, String confirmText) {
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        setOnConfirmListener(listener);
    }

    /**
     * Declares nothing of its own, so any listener given to setOnDialogClickListener receives the
     * inherited onCancel and onConfirm.
     */
    public interface OnDialogClickListener extends OnConfirmListener {
    }
}
