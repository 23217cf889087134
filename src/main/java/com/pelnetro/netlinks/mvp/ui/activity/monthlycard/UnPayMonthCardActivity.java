/*
 * Shows a one-line explanation for a park without online monthly card payment. Mode 2 picks the
 * query-only text, and any other mode (1 by default) picks the pay-on-site text; both are filled
 * with the park name and public account.
 */
package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;

/**
 * 未开通在线缴费的停车场：mode 1 到场缴费，mode 2 仅查询
 */
public class UnPayMonthCardActivity extends BaseActivity {

    public static void start(Context context, String parkName, String payWeixinPublic, int mode) {
        Intent intent = new Intent(context, UnPayMonthCardActivity.class);
        intent.putExtra("park_name", parkName);
        intent.putExtra("pay_weixin_public", payWeixinPublic);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unpay_month_card);
        int mode = getIntent().getIntExtra("mode", 1);
        // A missing public account becomes an empty string, so the formatted text never shows the
        // word null.
        String publicAccount = getIntent().getStringExtra("pay_weixin_public");
        ((TextView) findViewById(R.id.tv_summary)).setText(getString(
                mode == 2 ? R.string.screen_unpay_query_only : R.string.screen_unpay_pay_on_site,
                getIntent().getStringExtra("park_name"), publicAccount == null ? "" : publicAccount));
    }
}
