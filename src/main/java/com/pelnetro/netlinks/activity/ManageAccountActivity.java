package com.pelnetro.netlinks.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.user.UserInfo;
import com.pelnetro.netlinks.widget.CommonTitleBar;

/**
 * 账号信息：头像、昵称和手机号
 */
public class ManageAccountActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_account);
        ((CommonTitleBar) findViewById(R.id.titlebar)).setTitleText(getString(R.string.screen_account_title));
        Bitmap avatar = getIntent().getParcelableExtra("img_bitmap");
        if (avatar != null) {
            ((ImageView) findViewById(R.id.iv_avatar)).setImageBitmap(avatar);
        }
        Bundle extras = getIntent().getExtras();
        UserInfo userInfo = extras == null ? null : (UserInfo) extras.get("data_bean");
        if (userInfo != null) {
            ((TextView) findViewById(R.id.tv_name)).setText(userInfo.getDisplayName());
            ((TextView) findViewById(R.id.tv_phone)).setText(userInfo.getPhoneNo());
        }
    }
}
