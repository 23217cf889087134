package com.pelnetro.netlinks.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.utils.image.ImageLoader;

/**
 * An image (an ad) with a close button. Tapping the image reports it and dismisses; closing
 * cancels, which reaches the OnCancelListener.
 */
public class ImageDialog extends Dialog {

    private final ImageView imageView;

    public ImageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image);
        imageView = findViewById(R.id.iv_dialog_image);
        findViewById(R.id.tv_dialog_close).setOnClickListener(v -> cancel());
    }

    public void setImageUrl(String url) {
        ImageLoader.load(getContext(), imageView, url, R.drawable.card_ad_bg);
    }

    public void setOnImageClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
    }
}
