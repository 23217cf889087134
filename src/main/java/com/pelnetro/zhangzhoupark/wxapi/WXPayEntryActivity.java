/*
 * Receives WeChat's reply intent, hands it to the SDK for dispatch, and forwards only pay results
 * to WxPayManager.
 */
package com.pelnetro.zhangzhoupark.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.pelnetro.netlinks.module.login.manager.LoginManager;
import com.pelnetro.netlinks.payment.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat returns its pay result to this activity; the result goes on to the payment screen that
 * sent the request.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK reads the intent and calls back onReq or onResp on this activity.
        LoginManager.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Replies of any other type leave the activity open.
        if (resp instanceof PayResp) {
            // Success means errCode equals ERR_OK; a null errStr is passed on as an empty string.
            WxPayManager.INSTANCE.deliverResult(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errStr == null ? "" : resp.errStr);
            finish();
        }
    }
}
