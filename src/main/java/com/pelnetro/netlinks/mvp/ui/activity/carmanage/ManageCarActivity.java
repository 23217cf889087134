/*
 * Car management screen. When its intent carries a CarCertificationPushData under
 * CAR_CERTIFICATION_RESULT, that message goes into tv_certification; otherwise the layout's own
 * text stays.
 */
package com.pelnetro.netlinks.mvp.ui.activity.carmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.entity.msgpush.CarCertificationPushData;

/**
 * 车辆管理；由推送打开时显示车辆认证结果
 */
public class ManageCarActivity extends BaseActivity {

    /**
     * Starts the screen without extras, so no certification message is shown.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ManageCarActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_car);
        // A caller that wants the result shown must use this exact key; a missing extra skips the
        // text.
        CarCertificationPushData data = (CarCertificationPushData) getIntent().getSerializableExtra("CAR_CERTIFICATION_RESULT");
        if (data != null) {
            ((TextView) findViewById(R.id.tv_certification)).setText(data.getMessage());
        }
    }
}
