/*
 * A dialog with no window title, holding a message and cancel and confirm buttons whose taps go
 * straight to the OnConfirmListener. Subclasses pass their own layout, which must hold the same
 * three ids.
 */
package com.pelnetro.netlinks.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.pelnetro.netlinks.R;

/**
 * A message with cancel and confirm buttons reported to the OnConfirmListener.
 */
public class ConfirmDialog extends Dialog {

    protected final TextView messageView;
    protected final TextView cancelButton;
    protected final TextView confirmButton;
    private OnConfirmListener onConfirmListener;

    public ConfirmDialog(Context context) {
        this(context, R.layout.dialog_confirm);
    }

    /**
     * requestWindowFeature comes before setContentView, as Android requires.
     */
    protected ConfirmDialog(Context context, int layoutRes) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes);
        messageView = findViewById(R.id.tv_dialog_message);
        cancelButton = findViewById(R.id.tv_dialog_cancel);
        confirmButton = findViewById(R.id.tv_dialog_confirm);
        // The listener is read at tap time, so setOnConfirmListener must run before either button
        // is tapped; neither button dismisses the dialog itself.
        cancelButton.setOnClickListener(v -> onConfirmListener.onCancel());
        confirmButton.setOnClickListener(v -> onConfirmListener.onConfirm());
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
