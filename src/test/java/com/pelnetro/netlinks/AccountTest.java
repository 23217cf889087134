/*
 * Robolectric tests for WeChat login and share replies and for account deletion. Each WeChat case
 * builds a WXEntryActivity and feeds it a response object directly. Deletion cases drive the real
 * screen and its confirm dialog, then check the toast, the stored account and the test server's
 * view of the user.
 */
package com.pelnetro.netlinks;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.pelnetro.netlinks.activity.DeleteAccountActivity;
import com.pelnetro.netlinks.module.login.view.LoginActivity;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.zhangzhoupark.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.pelnetro.netlinks.UrbanMngTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * Bypasses the SDK intent path by calling onResp on a fully set-up activity.
     */
    private WXEntryActivity wx(BaseResp r) {
        WXEntryActivity a = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        a.onResp(r);
        return a;
    }

    private SendAuth.Resp auth(int err, String code) {
        SendAuth.Resp r = new SendAuth.Resp();
        r.errCode = err;
        r.code = code;
        return r;
    }

    @Test
    public void wechatCodeLogsIn() throws Exception {
        // The login screen is opened first so it can receive the result once the code is accepted.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WXEntryActivity a = wx(auth(0, "wxcode-1002"));
        waitFor(login::isFinishing);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The stored user id, account id and phone are the ones the test server ties to this code.
        assertEquals("u1002 a1002 13800000002", AccountUtils.getUserId(app) + " " + AccountUtils.getAccountId(app) + " " + AccountUtils.getPhone(app));
    }

    @Test
    public void unknownCodeBroadcastsAuthCode() throws Exception {
        // An auth code the server does not recognise must leave the user logged out.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        WXEntryActivity a = wx(auth(0, "wxcode-9"));
        waitFor(a::isFinishing);
        settle();
        assertEquals("微信未绑定账号", ShadowToast.getTextOfLatestToast());
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast carries the raw code under auth_code, and the login screen stays
        // open.
        assertEquals("wxcode-9", sent.get(sent.size() - 1).getStringExtra("auth_code"));
        assertFalse(login.isFinishing());
        assertEquals("", AccountUtils.getUserId(app));
    }

    @Test
    public void cancelAndShareResults() {
        // Every reply closes the activity whatever its code, and only a toast reports the outcome.
        assertTrue(wx(auth(-2, null)).isFinishing());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        SendMessageToWX.Resp s = new SendMessageToWX.Resp();
        s.errCode = -4;
        assertTrue(wx(s).isFinishing());
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        s.errCode = 0;
        assertTrue(wx(s).isFinishing());
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        // None of these replies sends a broadcast.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    /**
     * Clicks submit, runs the looper so the dialog fragment is committed, then clicks confirm or
     * cancel in the dialog found by its tag.
     */
    private AppCompatActivity deletion(boolean confirm) {
        AppCompatActivity a = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        a.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment d = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("DialogCancelConfirmNew");
        d.getDialog().findViewById(confirm ? R.id.tv_dialog_confirm : R.id.tv_dialog_cancel).performClick();
        return a;
    }

    @Test
    public void deleteAccountClearsItAfterServer() throws Exception {
        login("u1001", "a1001", "13800000001");
        AppCompatActivity a = deletion(true);
        waitFor(a::isFinishing);
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // User id, account id and saved account must all be empty after a confirmed deletion.
        assertEquals("", AccountUtils.getUserId(app) + AccountUtils.getAccountId(app) + AccountUtils.getAccount(app, ""));
        assertEquals("awesome.card.broadcast.action", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // The server now reports the deleted user with code 4004.
        assertTrue(get(this, "appapi/user/info?userId=u1001").contains("4004"));
    }

    @Test
    public void deleteCancelledOrRefusedKeepsAccount() throws Exception {
        login("u1001", "a1001", "13800000001");
        // Cancelling must leave the screen open and the account untouched.
        AppCompatActivity a = deletion(false);
        settle();
        assertFalse(a.isFinishing());
        a.findViewById(R.id.tv_important_alert).performClick();
        // The notice link opens the web screen on the bundled deletion notice asset.
        assertEquals("file:////android_asset/delete_account_notice.html", next(WebViewPromotionActivity.class).getStringExtra("html_string"));
        // Logging in again with account id a9 makes the server refuse the deletion.
        login("u1001", "a9", "13800000001");
        a = deletion(true);
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("u1001", AccountUtils.getUserId(app));
        // The user remains locally and on the server, which still answers with status 200.
        assertTrue(get(this, "appapi/user/info?userId=u1001").contains("\"statusCode\":200"));
    }
}
