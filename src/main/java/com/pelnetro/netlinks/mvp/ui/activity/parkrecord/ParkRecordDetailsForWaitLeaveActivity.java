/*
 * Shows one parking record that is waiting to leave, reached two ways: startWithMode passes a
 * whole ParkRecord and a mode, while createIntent passes only a record id. onCreate checks for the
 * record first. With a record it shows the summary shared with ParkRecordSubmitOrderActivity plus
 * the mode; without one it shows just the id.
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
 * 已缴费待离场的停车记录
 */
public class ParkRecordDetailsForWaitLeaveActivity extends BaseActivity {

    /**
     * Returns the intent without starting it and leaves starting it to the caller; such a launch
     * carries no record, so onCreate falls to the id line.
     */
    public static Intent createIntent(Context context, String parkRecordId) {
        Intent intent = new Intent(context, ParkRecordDetailsForWaitLeaveActivity.class);
        intent.putExtra("park_record_id", parkRecordId);
        return intent;
    }

    public static void start(Context context, ParkRecord record) {
        // Plain start uses mode 0, the same value onCreate assumes when the extra is absent.
        startWithMode(context, record, 0);
    }

    public static void startWithMode(Context context, ParkRecord record, int mode) {
        Intent intent = new Intent(context, ParkRecordDetailsForWaitLeaveActivity.class);
        intent.putExtra("park_record", record);
        intent.putExtra("mode", mode);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_record_wait_leave);
        TextView summary = findViewById(R.id.tv_summary);
        ParkRecord record = (ParkRecord) getIntent().getSerializableExtra("park_record");
        if (record != null) {
            summary.setText(ParkRecordSubmitOrderActivity.summary(this, record));
            ((TextView) findViewById(R.id.tv_mode)).setText(getString(R.string.screen_record_mode, getIntent().getIntExtra("mode", 0)));
        } else {
            summary.setText(getString(R.string.screen_record_id, getIntent().getStringExtra("park_record_id")));
        }
    }
}
