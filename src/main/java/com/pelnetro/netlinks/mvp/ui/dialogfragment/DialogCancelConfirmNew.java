/*
 * Shows a confirm dialog through a FragmentManager and reports the answer, with the request code
 * it was shown with, to the host activity, which must implement DialogConfirmListener. The request
 * code and message live in the arguments bundle, which the fragment manager keeps across
 * recreation. A confirm tap reports onConfirm, and a cancel tap or a cancel of the dialog reports
 * onCancel; either tap then dismisses.
 */
package com.pelnetro.netlinks.mvp.ui.dialogfragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.netlinks.R;

/**
 * Confirmation dialog whose answer reaches the host activity's DialogConfirmListener with the
 * request code it was shown with.
 */
public class DialogCancelConfirmNew extends DialogFragment {

    private static final String KEY_REQUEST_CODE = "request_code";
    private static final String KEY_MESSAGE = "message";

    /**
     * The simple class name is the fragment tag, so two of these shown at once share a tag.
     */
    public static void show(FragmentManager manager, int requestCode, String message) {
        Bundle args = new Bundle();
        args.putInt(KEY_REQUEST_CODE, requestCode);
        args.putString(KEY_MESSAGE, message);
        DialogCancelConfirmNew dialog = new DialogCancelConfirmNew();
        dialog.setArguments(args);
        dialog.show(manager, DialogCancelConfirmNew.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm, container, false);
        ((TextView) view.findViewById(R.id.tv_dialog_message)).setText(getArguments().getString(KEY_MESSAGE));
        view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> answer(false));
        view.findViewById(R.id.tv_dialog_confirm).setOnClickListener(v -> answer(true));
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        report(false);
    }

    private void answer(boolean confirmed) {
        report(confirmed);
        dismiss();
    }

    private void report(boolean confirmed) {
        // The cast throws ClassCastException if the host activity does not implement
        // DialogConfirmListener.
        DialogConfirmListener listener = (DialogConfirmListener) getActivity();
        int requestCode = getArguments().getInt(KEY_REQUEST_CODE);
        if (confirmed) {
            listener.onConfirm(requestCode);
        } else {
            listener.onCancel(requestCode);
        }
    }

    public interface DialogConfirmListener {
        void onConfirm(int requestCode);

        void onCancel(int requestCode);
    }
}
