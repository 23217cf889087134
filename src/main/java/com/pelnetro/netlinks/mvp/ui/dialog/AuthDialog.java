/*
 * A dialog with no window title, holding a header image, title, message and one action button,
 * each filled by its own setter after construction.
 */
package com.pelnetro.netlinks.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.netlinks.R;

/**
 * Header image, title, message and one action button.
 */
public class AuthDialog extends Dialog {

    private final ImageView headerView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView actionButton;

    public AuthDialog(Context context) {
        super(context);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_auth);
        headerView = findViewById(R.id.iv_dialog_header);
        titleView = findViewById(R.id.tv_dialog_title);
        messageView = findViewById(R.id.tv_dialog_message);
        actionButton = findViewById(R.id.tv_dialog_action);
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * to the layout's title view.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setHeaderImage(int drawableRes) {
        headerView.setImageResource(drawableRes);
    }

    public void setActionButton(String text, AuthDialogListener listener) {
        actionButton.setText(text);
        // The button only calls the listener; the dialog stays open unless the listener dismisses
        // it.
        actionButton.setOnClickListener(v -> listener.onActionClick());
    }

    public interface AuthDialogListener {
        void onActionClick();
    }
}
