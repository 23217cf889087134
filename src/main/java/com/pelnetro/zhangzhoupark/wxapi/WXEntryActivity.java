/*
 * Handles WeChat SDK callbacks for login and share, and turns a granted login code into a server
 * login whose outcome is broadcast inside this app. onCreate hands the launching intent to the
 * WeChat API, which calls back onReq or onResp on this activity. onResp toasts and finishes on
 * failure or share, but passes a login code to loginWithWechatCode. That method posts the code
 * with the stored account and city name, then broadcasts either a LoginResult or, for error 42004,
 * the raw code, and closes the activity in both callbacks.
 */
package com.pelnetro.zhangzhoupark.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.pelnetro.netlinks.api.LoginApi;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.utils.LogUtils;
import com.pelnetro.netlinks.entity.thirdlogin.LoginResult;
import com.pelnetro.netlinks.module.park.CityNameHelper;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.module.login.manager.LoginManager;
import com.pelnetro.zhangzhoupark.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setContentView(R.layout.activity_wx_entry);
        // handleIntent dispatches to onReq or onResp with this activity as handler; without it no
        // callback arrives and the activity stays open.
        LoginManager.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
        // Incoming requests from WeChat are only logged; the activity is not finished here.
        LogUtils.e("onReq  < Type:" + req.getType() + " checkArgs:" + req.checkArgs() + " openId:" + req.openId+ " transaction:" + req.transaction);
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("wechat error code:" + resp.errCode + " errStr:" + resp.errStr);
        // Any error code other than ERR_OK reports a failure and closes the activity.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
            default:
                // A share response (COMMAND_SENDMESSAGE_TO_WX) reports a share failure; any other type,
                // including COMMAND_SENDAUTH, reports a login failure.
                if (
                        ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == resp.getType()) {
                    ToastUtils.show("分享失败");
                } else {
                    ToastUtils.show("登录失败");
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // Only login and share responses are handled; other values just close the activity.
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // The cast assumes that whenever resp.getType() is COMMAND_SENDAUTH the
                        // response is a SendAuth.Resp; any other type would throw
                        // ClassCastException here.
                        final String code = ((SendAuth.Resp) resp).code;// 授权响应
                        LogUtils.e("code = " + code);
                        // The activity is not finished here; it stays open until the network call
                        // ends and one of the observer callbacks calls onBackPressed.
                        loginWithWechatCode(code);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        ToastUtils.show("微信分享成功");
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
        }
    }

    /**
     * 微信登录的业务处理：获取登录信息并广播结果，对错误进行处理
     *
     * @param code 微信登录后的Code,
     */
    private void loginWithWechatCode(final String code) {
        // The request carries the code, the stored account and the city name; the call is made
        // through Retrofit, and the RxSchedulers.io_main transformer is applied before the
        // observer subscribes.
        HttpHelper.getRetrofit()
                .create(LoginApi.class)
                .loginByWechat(code, AccountUtils.getAccount(this, ""), CityNameHelper.getCityName(this))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver(this, false) {
                    @Override
                    public void onHandleSuccess(Object value) {
                        // The cast assumes loginByWechat delivers a LoginResult; any other value
                        // would throw ClassCastException.
                        broadcastLoginResult((LoginResult) value);
                    }

                    public void broadcastLoginResult(LoginResult loginResult) {
                        // The action string and the extra keys login_result and auth_code must
                        // match the receiver; setPackage limits delivery to receivers in this
                        // app's own package.
                        Intent intent = new Intent("wechat.login.broadcast.action");
                        intent.putExtra("login_result", loginResult);
                        intent.setPackage(WXEntryActivity.this.getPackageName());
                        WXEntryActivity.this.sendBroadcast(intent);
                        WXEntryActivity.this.onBackPressed();
                    }

                    @Override
                    public void onHandleError(int errorCode, String message) {
                        super.onHandleError(errorCode, message);
                        // Only error code 42004 sends a broadcast, carrying auth_code instead of
                        // login_result, so a receiver can tell the cases apart by which extra is
                        // present; other errors send nothing.
                        if (errorCode == 42004) {
                            Intent intent = new Intent("wechat.login.broadcast.action");
                            intent.putExtra("auth_code", code);
                            intent.setPackage(WXEntryActivity.this.getPackageName());
                            WXEntryActivity.this.sendBroadcast(intent);
                        }
                        // Runs for every error, so the activity closes whether or not a broadcast
                        // was sent.
                        WXEntryActivity.this.onBackPressed();
                    }
                });
    }

    /**
     * The translucent status flag is added only on KitKat (API 19) and later; older devices keep
     * the default status bar.
     */
    public void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
