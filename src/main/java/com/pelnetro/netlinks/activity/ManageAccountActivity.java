/*
 * Shows the account's avatar, display name and phone number, all taken from the caller's extras: a
 * bitmap under img_bitmap and a serialized UserInfo under data_bean, with no network call made.
 */
package com.pelnetro.netlinks.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.user.UserInfo;

/**
 * 账号信息：头像、昵称和手机号
 */
public class ManageAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_account);
        ((ImageView) findViewById(R.id.iv_avatar)).setImageBitmap(getIntent().getParcelableExtra("img_bitmap"));
        UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("data_bean");
        ((TextView) findViewById(R.id.tv_name)).setText(userInfo.getDisplayName());
        ((TextView) findViewById(R.id.tv_phone)).setText(userInfo.getPhoneNo());
    }
}
