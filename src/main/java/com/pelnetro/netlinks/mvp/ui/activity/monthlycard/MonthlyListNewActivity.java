package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;

/**
 * 错峰月卡
 */
public class MonthlyListNewActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MonthlyListNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_list_new);
    }
}
