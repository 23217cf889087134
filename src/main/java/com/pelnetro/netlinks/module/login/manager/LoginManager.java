package com.pelnetro.netlinks.module.login.manager;

import android.content.Context;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Holds the WeChat API of the app, created and registered with the app id from resources on first
 * use.
 */
public class LoginManager {

    private static LoginManager instance;

    private IWXAPI wxApi;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public synchronized IWXAPI getWxApi() {
        if (wxApi == null) {
            Context context = ToastUtils.getContext();
            String appId = context.getString(R.string.wx_app_id);
            wxApi = WXAPIFactory.createWXAPI(context, appId);
            wxApi.registerApp(appId);
        }
        return wxApi;
    }
}
