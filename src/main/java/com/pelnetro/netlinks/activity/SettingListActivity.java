/*
 * Settings list screen whose only wired action opens account deletion; start launches it from any
 * Context.
 */
package com.pelnetro.netlinks.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnetro.netlinks.R;

/**
 * 设置
 */
public class SettingListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_list);
        // Goes through BaseActivity.openActivity, so no login check is made before the deletion
        // screen opens.
        findViewById(R.id.tv_delete_account).setOnClickListener(v -> openActivity(DeleteAccountActivity.class));
    }
}
