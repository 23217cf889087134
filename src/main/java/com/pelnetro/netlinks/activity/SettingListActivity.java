package com.pelnetro.netlinks.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.widget.CommonTitleBar;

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
        ((CommonTitleBar) findViewById(R.id.titlebar)).setTitleText(getString(R.string.screen_setting_title));
        findViewById(R.id.tv_delete_account).setOnClickListener(v -> openActivity(DeleteAccountActivity.class));
    }
}
