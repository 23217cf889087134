package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.entity.monthly.MonthlyPark;
import com.pelnetro.netlinks.entity.monthly.MonthlyParkInfo;

/**
 * 月卡办理/续费
 */
public class MonthlyApplyForNewActivity extends BaseActivity {

    public static void start(Context context, MonthlyParkInfo parkInfo, MonthlyPark park, String plateNum, String endTime) {
        Intent intent = new Intent(context, MonthlyApplyForNewActivity.class);
        intent.putExtra("park_info", parkInfo);
        intent.putExtra("park", park);
        intent.putExtra("plate_num", plateNum);
        intent.putExtra("end_time", endTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_apply_for_new);
        Bundle extras = getIntent().getExtras();
        MonthlyParkInfo parkInfo = (MonthlyParkInfo) extras.get("park_info");
        MonthlyPark park = (MonthlyPark) extras.get("park");
        ((TextView) findViewById(R.id.tv_summary)).setText(getString(R.string.screen_monthly_apply_summary,
                park.getName(), parkInfo.getRuleName(), parkInfo.getChareFee(),
                extras.getString("plate_num"), extras.getString("end_time")));
    }
}
