/*
 * Tests the payment flows against the test backend: wallet, WeChat, Alipay and the ABC bank app.
 * Shared helpers build API proxies, open the order submit screen with the first record for a
 * plate, build pay requests and wait for toasts; other test classes reuse api and req. Each test
 * picks a channel on the PayView and taps pay. It then checks the toast, whether the screen
 * finishes, and the balances and order states the backend reports afterwards.
 */
package com.pelnetro.netlinks;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.pelnetro.netlinks.api.MonthlyService;
import com.pelnetro.netlinks.api.ParkRecordService;
import com.pelnetro.netlinks.api.PayApi;
import com.pelnetro.netlinks.entity._req.PayOrderReq;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.*;
import com.pelnetro.netlinks.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderActivity;
import com.pelnetro.netlinks.mvp.ui.dialog.PaymentDialog;
import com.pelnetro.netlinks.payment.WxPayManager;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.MonthlyFormatUtils;
import com.pelnetro.netlinks.widget.PayView;
import com.pelnetro.zhangzhoupark.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PaymentTest extends AppTest {

    /**
     * Creates the service from the app's own Retrofit instance, so a test reaches the backend
     * through the same client setup the app uses.
     */
    static <T> T api(Class<T> c) {
        return HttpHelper.getRetrofit().create(c);
    }

    static ActivityController<ParkRecordSubmitOrderActivity> submit() {
        // The record comes from a blocking backend call for u1001's plate 闽E12345 and is passed as
        // the screen's "park_record" extra.
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ParkRecordSubmitOrderActivity.class)
                .putExtra("park_record", api(ParkRecordService.class).getParkRecordList("u1001", "闽E12345", 1, 10).blockingFirst().getData().get(0));
        return Robolectric.buildActivity(ParkRecordSubmitOrderActivity.class, i).setup();
    }

    /**
     * Only the order code and the user u1001 are set on the request.
     */
    static PayOrderReq req(String code) {
        PayOrderReq req = new PayOrderReq();
        req.setOrderCode(code);
        req.setUserId("u1001");
        return req;
    }

    static PayView payView(Activity a) {
        return a.findViewById(R.id.pay_view);
    }

    /**
     * Polls until the newest toast equals text; this is for toasts that follow an async response.
     */
    static void toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void walletPaysMonthlyOrder() throws Exception {
        login("u1001", "a1001", "13800000001");
        // The card list is opened first, so it is alive when the paid order's finish event asks it
        // to reload.
        MonthCardActivity cards = Robolectric.buildActivity(MonthCardActivity.class).setup().get();
        Intent i = new Intent(app, MonthlyOrderDetailsActivity.class)
                .putExtra("extra_bean", api(MonthlyService.class).getNoPayList("u1001").blockingFirst().getData().get(0));
        Activity d = Robolectric.buildActivity(MonthlyOrderDetailsActivity.class, i).setup().get();
        d.findViewById(R.id.commit_pay).performClick();
        // Tapping commit starts the payment screen, and the test builds that screen from the
        // captured intent.
        Intent payIntent = shadowOf(d).getNextStartedActivity();
        Activity p = Robolectric.buildActivity(MonthlyPaymentNewActivity.class, payIntent).setup().get();
        // The wallet label shows the balance once it has loaded: 820.50 before paying.
        waitFor(() -> payView(p).getMWalletPay().getText().toString().equals("钱包支付(余额：820.50元)"));
        p.findViewById(R.id.btn_pay).performClick();
        waitFor(p::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The balance drops from 820.50 to 720.5, so 100 was taken.
        assertEquals(720.5, api(PayApi.class).getWalletMoney("u1001").blockingFirst().getData().getUsableMoney(), 0.001);
        // FinishEvent "2" reloads my cards
        waitFor(() -> MonthlyCardTest.data(cards).size() == 2);
        // the wallet record and the paid order name the wallet as the pay channel
        assertEquals("钱包支付", MonthlyFormatUtils.getPayChannelName(api(PayApi.class).getWalletRecords("u1001", 0, 1, 10).blockingFirst().getData().get(0).getPayChannel()));
        // The paid card is the second entry; its pay channel is a string, so it is parsed before
        // it is mapped to a name.
        assertEquals("钱包支付", MonthlyFormatUtils.getPayChannelName(Integer.parseInt(api(MonthlyService.class).getMyMonthlyCards("u1001").blockingFirst().getData().get(1).getPayChannel())));

        // The same intent pointed at M2003 fails with "余额不足", and the screen stays open.
        payIntent.putExtra("monthly_record_id", "M2003");
        Activity p2 = Robolectric.buildActivity(MonthlyPaymentNewActivity.class, payIntent).setup().get();
        p2.findViewById(R.id.btn_pay).performClick();
        toast("余额不足");
        assertFalse(p2.isFinishing());
    }

    /** WeChat hands its pay result to the app's pay entry screen. */
    static WXPayEntryActivity wxPay(int errCode) {
        // errCode follows WeChat's codes: 0 is success and -2 is cancelled by the user.
        PayResp r = new PayResp();
        r.errCode = errCode;
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        a.onResp(r);
        return a;
    }

    @Test
    public void wechatFetchesOrderAndTakesDeliveredResult() throws Exception {
        login("u1001", "a1001", "13800000001");
        // Clearing the WeChat API first means that when it becomes non-null, the pay tap set it
        // up.
        WxPayManager.INSTANCE.setWxApi(null);
        ParkRecordSubmitOrderActivity s = submit().get();
        // The third PayView child selects channel 2, WeChat.
        payView(s).getChildAt(2).performClick();
        assertEquals(2, payView(s).getPayChannel());
        s.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> WxPayManager.INSTANCE.getWxApi() != null);
        // Once the WeChat order is fetched, querying R1001 gives order state 1.
        assertEquals(1, api(MonthlyService.class).queryOrder("R1001").blockingFirst().getData().getOrderState());
        // A cancelled result closes the entry screen with a failure toast and leaves the submit
        // screen open; a success result also closes the submit screen.
        assertTrue(wxPay(-2).isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        wxPay(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
    }

    @Test
    public void alipayUnpaidFailsAndWalletLabelNeedsUser() throws Exception {
        ParkRecordSubmitOrderActivity s = submit().get();
        settle();
        // Before login, the wallet label shows no balance.
        assertEquals("钱包支付", payView(s).getMWalletPay().getText().toString());
        login("u1001", "a1001", "13800000001");
        // The fourth child selects Alipay. With no preset result, the first attempt reports that
        // the user cancelled.
        payView(s).getChildAt(3).performClick();
        s.findViewById(R.id.btn_pay).performClick();
        toast("用户取消支付");
        assertFalse(s.isFinishing());
        // resultStatus 9000 is Alipay's success code, so the next attempt finishes the screen.
        PayTask.setNextResult(Collections.singletonMap("resultStatus", "9000"));
        s.findViewById(R.id.btn_pay).performClick();
        waitFor(s::isFinishing);
    }

    @Test
    public void abcBankAsksOnceAndQueriesOrderState() throws Exception {
        login("u1001", "a1001", "13800000001");
        ActivityController<ParkRecordSubmitOrderActivity> c = submit();
        ParkRecordSubmitOrderActivity s = c.get();
        PayView v = payView(s);
        // The ABC option is only clicked once it has become visible.
        waitFor(() -> v.getAbcBankPay().getVisibility() == View.VISIBLE);
        v.getAbcBankPay().performClick();
        // With no bank app installed, paying only shows a toast.
        s.findViewById(R.id.btn_pay).performClick();
        assertEquals("未安装农行掌银或掌银版本不支持", ShadowToast.getTextOfLatestToast());

        ComponentName bank = new ComponentName("com.android.bankabc", "com.android.bankabc.Main");
        // Registering a launcher activity for com.android.bankabc makes the package manager report
        // the bank app as installed.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(bank);
        IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(bank, f);
        s.findViewById(R.id.btn_pay).performClick();
        // Paying now shows the PaymentDialog first, and nothing starts until the dialog is
        // confirmed.
        PaymentDialog dialog = (PaymentDialog) ShadowDialog.getLatestDialog();
        assertNull(shadowOf(s).getNextStartedActivity());
        ((CheckBox) dialog.findViewById(R.id.cb_dialog_skip)).setChecked(true);
        // Ticking skip before confirming stores the choice, so later payments start the bank at
        // once with no new dialog.
        dialog.findViewById(R.id.tv_dialog_confirm).performClick();
        Intent started = shadowOf(s).getNextStartedActivity();
        assertEquals("com.android.bankabc", started.getComponent().getPackageName());
        assertEquals(1, api(MonthlyService.class).queryOrder("R1001").blockingFirst().getData().getOrderState());
        // The token sent to the bank is the tag held on the ABC option.
        assertEquals(v.getAbcBankPay().getTag(), started.getStringExtra("tokenId"));
        assertTrue(AccountUtils.isPayDialogSkipped(app));
        s.findViewById(R.id.btn_pay).performClick();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertNotNull(shadowOf(s).getNextStartedActivity());
        // a pay view made on the screen itself, with no theme of its own, starts the bank too
        PayView own = new PayView(s);
        own.setAbcBankTag("t1");
        own.check(own.getAbcBankPay().getId());
        own.pay(s, req("R1001"), r -> {});
        assertEquals("t1", shadowOf(s).getNextStartedActivity().getStringExtra("tokenId"));

        // Resuming the screen makes it check R1001. While the order is unpaid, this shows "交易失败";
        // after the wallet pays R1001, the next resume finishes the screen with "支付成功".
        c.pause().resume();
        toast("交易失败");
        api(PayApi.class).payByWallet(req("R1001")).blockingFirst();
        c.pause().resume();
        waitFor(s::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
