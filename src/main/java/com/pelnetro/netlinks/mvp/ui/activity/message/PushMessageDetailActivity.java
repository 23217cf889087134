/*
 * Shows one push message, received as a parcelable extra, in the title bar and in text fields. A
 * car photo is shown when a picture URL exists. An advert image for the message's park is fetched
 * from the server, and it opens a promotion web page when it has a link. If the message is still
 * unread, the server is told it has been read, and the response is ignored.
 */
package com.pelnetro.netlinks.mvp.ui.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.api.AppConfigApi;
import com.pelnetro.netlinks.api.MessageApi;
import com.pelnetro.netlinks.entity.PushMessageDetailExtra;
import com.pelnetro.netlinks.entity._req.PaySuccessImgReq;
import com.pelnetro.netlinks.entity.appconfig.PaySuccessRep;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.netlinks.utils.image.ImageLoader;
import com.pelnetro.netlinks.utils.image.ImageOptions;
import com.pelnetro.netlinks.utils.image.ScaleMode;
import com.pelnetro.netlinks.widget.CommonTitleBar;

import java.util.ArrayList;

public class PushMessageDetailActivity extends BaseActivity {

    private ImageView carImageView, adImageView;

    /**
     * The "PUSHMESSAGE" key must match the one read in initData.
     */
    public static void start(Context context, PushMessageDetailExtra pushMessageDetailExtra) {
        Intent intent = new Intent(context, PushMessageDetailActivity.class);
        intent.putExtra("PUSHMESSAGE", pushMessageDetailExtra);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_message_detail);
        initData();
    }

    private void initData() {
        // The extra is read without a null check, so the activity depends on being launched
        // through start.
        PushMessageDetailExtra extra = getIntent().getParcelableExtra("PUSHMESSAGE");

        carImageView = findViewById(R.id.iv_carpic);
        adImageView = findViewById(R.id.iv_ad);

        CommonTitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitleText(extra.getTitle());

        setTextViewText(R.id.tv_title_msg, extra.getTitle());
        setTextViewText(R.id.tv_carpla, extra.getPlatnum());
        setTextViewText(R.id.tv_time, extra.getSendtime());
        setTextViewText(R.id.tv_content, extra.getMessage());

        // The car photo is loaded only for a non-null, non-empty URL. Otherwise the view is set to
        // GONE and takes no layout space.
        if (extra.getPicurl() != null && !extra.getPicurl().isEmpty()) {
            ImageLoader.load(this, carImageView, extra.getPicurl(), new ImageOptions().setScaleType(ScaleMode.CENTER_CROP));
        } else {
            carImageView.setVisibility(View.GONE);
        }

        // Loads the advertisement image configured for the park
        String parkcode = extra.getParkcode();
        PaySuccessImgReq request = new PaySuccessImgReq(parkcode, "2");
        HttpHelper.getRetrofit().create(AppConfigApi.class)
                .getPaySuccessImages(request)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver() {
                    // Only the first returned image is used. An empty list hides the advert view.
                    // A first image with an empty or null URL leaves the view visible with nothing
                    // loaded. The click handler is attached only when that image also has a link
                    // URL.
                    public void showAdImage(final ArrayList<PaySuccessRep> images) {
                        if (images.isEmpty()) {
                            adImageView.setVisibility(View.GONE);
                        } else {
                            if (images.get(0).getImgUrl() != null && !images.get(0).getImgUrl().isEmpty()) {

                                ImageLoader.load(PushMessageDetailActivity.this, adImageView, images.get(0).getImgUrl(), new ImageOptions().setPlaceholder(R.drawable.card_ad_bg).setScaleType(ScaleMode.FIT_CENTER));
                                if (images.get(0).getLinkUrl() != null && !images.get(0).getLinkUrl().isEmpty()) {
                                    adImageView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            WebViewPromotionActivity.start(PushMessageDetailActivity.this, images.get(0).getLinkUrl());
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void onHandleSuccess(Object o) {
                        // BaseObserver hands over a plain Object, so this cast assumes the payload
                        // is an ArrayList of PaySuccessRep.
                        showAdImage((ArrayList<PaySuccessRep>) o);
                    }
                });

        // Only an isread value of 0 sends the read request. Every other value skips it.
        if (extra.getIsread() == 0) {
            markAsRead(extra);
        }
    }

    private void markAsRead(PushMessageDetailExtra extra) {
        HttpHelper.getRetrofit().create(MessageApi.class)
                .markMessageRead(extra.getId())
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess(Object o) {
                        // The result is passed to an empty handler, so success has no visible
                        // effect.
                        onMarkedRead((Void) o);
                    }

                    public void onMarkedRead(Void data) {
                    }
                });
    }

    /**
     * Assumes the id names a TextView in the current layout.
     */
    private void setTextViewText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
