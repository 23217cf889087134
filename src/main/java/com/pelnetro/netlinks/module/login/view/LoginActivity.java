/*
 * Shows a WeChat login button that sends an authorization request through the single WeChat API
 * that LoginManager holds. The answer comes back as a broadcast with ACTION_WECHAT_LOGIN and is
 * caught by loginReceiver. The receiver is registered in onCreate and unregistered in onDestroy,
 * so results are taken only while the activity exists. A result saves the account, sets RESULT_OK
 * and finishes the screen.
 */
package com.pelnetro.netlinks.module.login.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.entity.thirdlogin.LoginResult;
import com.pelnetro.netlinks.module.login.manager.LoginManager;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 微信登录
 */
public class LoginActivity extends BaseActivity {

    /**
     * The receiver's filter matches only this action, so a broadcast with any other action never
     * reaches loginReceiver.
     */
    private static final String ACTION_WECHAT_LOGIN = "wechat.login.broadcast.action";

    /**
     * Kept in a field so that the same instance registered in onCreate can be unregistered in
     * onDestroy.
     */
    private final BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A code WeChat did not bind comes without a result.
            LoginResult result = (LoginResult) intent.getSerializableExtra("login_result");
            if (result != null) {
                onLoginResult(result);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.btn_wechat_login).setOnClickListener(v -> sendWechatAuth());
        IntentFilter filter = new IntentFilter(ACTION_WECHAT_LOGIN);
        // The three-argument registerReceiver exists from API 33, and RECEIVER_NOT_EXPORTED there
        // keeps other apps' broadcasts from reaching the receiver; older versions use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(loginReceiver, filter);
        }
    }

    private void sendWechatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "login_" + System.currentTimeMillis();
        // A false return means the request was not handed to WeChat: the toast is the only
        // feedback and the screen stays open for another try.
        if (!LoginManager.getInstance().getWxApi().sendReq(req)) {
            ToastUtils.show(getString(R.string.screen_login_wechat_failed));
        }
    }

    private void onLoginResult(LoginResult result) {
        AccountUtils.saveAccount(this, result.getUserId(), result.getAccountId(), result.getAccount(), result.getPhone());
        // Lets a caller that started this screen for a result tell a finished login apart from a
        // back press.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate and runs before super, while the activity can
        // still unregister.
        unregisterReceiver(loginReceiver);
        super.onDestroy();
    }
}
