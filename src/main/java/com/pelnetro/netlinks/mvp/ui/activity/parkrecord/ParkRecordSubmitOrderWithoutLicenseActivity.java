/*
 * Shows the summary of a record passed in the intent, with its mode number and no payment step. It
 * reuses ParkRecordSubmitOrderActivity.summary, so the text matches the paying screen.
 */
package com.pelnetro.netlinks.mvp.ui.activity.parkrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.entity.park.ParkRecord;

/**
 * 家庭账号查看未认证车辆的待缴订单
 */
public class ParkRecordSubmitOrderWithoutLicenseActivity extends BaseActivity {

    /**
     * Both extras feed only the display; mode is shown but never branched on.
     */
    public static void start(Context context, ParkRecord record, int mode) {
        Intent intent = new Intent(context, ParkRecordSubmitOrderWithoutLicenseActivity.class);
        intent.putExtra("park_record", record);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_record_submit_order_without_license);
        // The record must be present, since summary reads its fields directly; the mode shows 0
        // when that extra is absent.
        ParkRecord record = (ParkRecord) getIntent().getSerializableExtra("park_record");
        ((TextView) findViewById(R.id.tv_summary)).setText(ParkRecordSubmitOrderActivity.summary(this, record));
        ((TextView) findViewById(R.id.tv_mode)).setText(getString(R.string.screen_record_mode, getIntent().getIntExtra("mode", 0)));
    }
}
