/*
 * Exercises the HTTP layer's observers and schedulers against the backend replacement and, where a
 * fixed status or body is needed, against a JDK HttpServer on the loopback address. fake() starts
 * that server and points AppConstants.baseUrl at it. user() builds a user-info call delivered on
 * the main thread, recorder() turns each success or error into a string in got, and call() clears
 * got, subscribes and waits for the first entry. The tests check error codes, logout on an expired
 * login, crash and event reports, and the observers that drive a loading dialog or an empty view.
 */
package com.pelnetro.netlinks;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.api.*;
import com.pelnetro.netlinks.entity.urbanmng.*;
import com.pelnetro.netlinks.entity.user.UserInfo;
import com.pelnetro.netlinks.global.AppConstants;
import com.pelnetro.netlinks.global.CrashHandler;
import com.pelnetro.netlinks.entity.ListResult;
import com.pelnetro.netlinks.entity.park.ParkingCoupon;
import com.pelnetro.netlinks.module.base.ProgressView;
import com.pelnetro.netlinks.module.http.*;
import com.pelnetro.netlinks.module.park.UploadHelper;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.AppConfigCache;
import com.pelnetro.netlinks.widget.EmptyView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.*;
import java.util.*;

import io.reactivex.Observable;

import static org.junit.Assert.*;

public class HttpTest extends AppTest {
    private HttpServer fake;
    /**
     * Filled by the observer callbacks that run on the main thread and read by the asserts; call()
     * and several tests clear it before a new subscription.
     */
    private final List<String> got = new ArrayList<>();

    // A server answering every call with one HTTP status and body.
    private void fake(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        fake = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Context "/" matches every path, so whatever endpoint the app calls gets the same status
        // and body.
        fake.createContext("/", ex -> {
            byte[] b = body.getBytes("UTF-8");
            // The length given is the byte count of the UTF-8 body, not its character count, so
            // multi-byte text is sent whole.
            ex.sendResponseHeaders(status, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        fake.start();
        // Overwrites the URL that startServer set; the trailing slash ends the base path that
        // relative endpoints are joined to.
        AppConstants.baseUrl = "http://127.0.0.1:" + fake.getAddress().getPort() + "/";
    }

    @After
    public void stopFake() {
        // A delay of 0 stops the server at once, without waiting for open exchanges to finish.
        if (fake != null) fake.stop(0);
    }

    private Observable<HttpResult<UserInfo>> user(String id) {
        return HttpHelper.getRetrofit().create(UserInfoService.class).getUserInfo(id).compose(RxSchedulers.io_main());
    }

    private BaseObserver<UserInfo> recorder() {
        return new BaseObserver<UserInfo>() {
            // A success is recorded as "ok " plus the sex field; for example u1002 gives "ok 2".
            public void onHandleSuccess(UserInfo u) { got.add("ok " + u.getSex()); }
            // The super call comes first so the base handling (toast, logout) still runs, then
            // "code message" is recorded, e.g. "4004 " followed by the unknown-user message.
            public void onHandleError(int code, String msg) { super.onHandleError(code, msg); got.add(code + " " + msg); }
        };
    }

    private void call(Observable<HttpResult<UserInfo>> o) throws Exception {
        got.clear();
        o.subscribe(recorder());
        // Waits only for the first entry, which is the one the asserts read.
        waitFor(() -> !got.isEmpty());
    }

    @Test
    public void crashAndUploadsReachServer() throws Exception {
        login("u1001", "a1001", "13800000001");
        // The cached profile gives u1001 sex 2, which appears as the gender of the crash report
        // and of the plain upload.
        AppConfigCache.put("u1001", "{\"sex\":2}");
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handed = new Throwable[1];
        // The recording handler replaces the default one so the crash handler's hand-off can be
        // checked without ending the test thread; the finally block puts the old handler back.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handed[0] = e);
        // init runs after the recording handler is installed, and the assertSame below shows that
        // the exception is passed on to that handler.
        CrashHandler.getInstance().init(app);
        RuntimeException boom = new RuntimeException("boom");
        try {
            CrashHandler.getInstance().uncaughtException(Thread.currentThread(), boom);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertSame(boom, handed[0]);
        UploadHelper.uploadInfoWithRemark(9, "支付失败", "timeout", app);
        // The crash makes the first report and the remark upload the second, so the count goes to
        // 2 and then 3.
        waitFor(() -> server.reports().size() == 2);
        UploadHelper.uploadInfo(19, "钱包支付", app);
        waitFor(() -> server.reports().size() == 3);
        List<String> r = new ArrayList<>();
        for (JsonObject o : server.reports())
            for (String k : new String[]{"event", "type", "gender", "userId", "phone", "cityCode", "remark"}) r.add(o.get(k).getAsString());
        // Seven fields per report, in order: the crash with type 4 and an empty remark, the remark
        // upload with type 9 and gender 0, then the plain upload with type 19, gender 2 and an
        // empty remark.
        assertEquals("[APP闪退, 4, 2, u1001, 13800000001, 3505, , 支付失败, 9, 0, u1001, 13800000001, 3505, timeout, 钱包支付, 19, 2, u1001, 13800000001, 3505, ]", r.toString());
    }

    @Test
    public void http401BecomesExpiredTokenAndLogsOut() throws Exception {
        login("u1001", "a1001", "13800000001");
        // Every request now gets a 401.
        fake(401, "unauthorized");
        call(user("u1001"));
        assertEquals("10086 用户已过期，请重新登陆", got.get(0));
        assertEquals("用户已过期，请重新登陆", ShadowToast.getTextOfLatestToast());
        // The stored user id is emptied, which is how the logout shows.
        assertEquals("", AccountUtils.getUserId(app));
        login("u1001", "a1001", "13800000001");
        // A call through a different service, with a different observer type, also clears the user
        // id on a 401.
        HttpHelper.getRetrofit().create(CouponApi.class).getCoupons("u1001").compose(RxSchedulers.io_main()).subscribe(new BaseObserver<List<ParkingCoupon>>() {
            public void onHandleSuccess(List<ParkingCoupon> c) {}
        });
        waitFor(() -> AccountUtils.getUserId(app).isEmpty());
    }

    @Test
    public void baseObserverCodes() throws Exception {
        call(user("u1002"));
        assertEquals("ok 2", got.get(0));
        call(user("nobody"));
        assertEquals("4004 用户不存在", got.get(0));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        // With the server gone, the connection failure reaches onHandleError as code 511 with the
        // network-error message.
        server.stop();
        call(user("u1001"));
        assertEquals("511 网络异常，请稍后再试", got.get(0));
        // A 200 body holding only statusCode 4001 reaches onHandleError with an empty message,
        // hence the trailing space in "4001 ".
        fake(200, "{\"statusCode\":4001}");
        call(user("u1001"));
        assertEquals("4001 ", got.get(0));
    }

    @Test
    public void progressAndEmptyViewObservers() throws Exception {
        // A plain BaseActivity is enough context for the dialogs these observers show.
        BaseActivity a = Robolectric.buildActivity(BaseActivity.class).setup().get();
        got.clear();
        // With the (activity, true) constructor, a dialog is showing while the call runs and
        // closes after the result is delivered to onHandleSuccess.
        user("u1001").subscribe(new BaseObserver<UserInfo>(a, true) {
            public void onHandleSuccess(UserInfo u) { got.add("ok"); }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        waitFor(() -> !d.isShowing());
        assertEquals("[ok]", got.toString());

        user("u1001").subscribe(new WithProgressObserver<UserInfo>(a) {});
        Dialog p = ShadowDialog.getLatestDialog();
        assertTrue(p.isShowing());
        waitFor(() -> !p.isShowing());

        EmptyView empty = new EmptyView(a);
        user("u1001").subscribe(new WithEmptyViewObserver<UserInfo>(empty) {});
        // After a successful load the empty view is set to GONE.
        waitFor(() -> empty.getVisibility() == android.view.View.GONE);

        // A recording ProgressView shows the order in which applySchedulers calls it around the
        // result.
        ProgressView pv = new ProgressView() {
            public void showLoading() { got.add("show"); }
            public void hideLoading() { got.add("hide"); }
        };
        got.clear();
        HttpHelper.getRetrofit().create(UserInfoService.class).getUserInfo("u1001")
                .compose(RxSchedulers.applySchedulers(pv)).subscribe(recorder());
        waitFor(() -> got.contains("hide"));
        // show comes before the result and hide after it.
        assertEquals("[show, ok 1, hide]", got.toString());

        // With the server stopped, the progress dialog still closes, and the empty view becomes
        // visible with the load-failed text while a network-error toast appears.
        server.stop();
        user("u1001").subscribe(new WithProgressObserver<UserInfo>(a) {});
        Dialog q = ShadowDialog.getLatestDialog();
        waitFor(() -> !q.isShowing());
        user("u1001").subscribe(new WithEmptyViewObserver<UserInfo>(empty) {});
        waitFor(() -> empty.getVisibility() == android.view.View.VISIBLE);
        assertEquals("加载失败", empty.getText().toString());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Calls the urban-management Retrofit, whose responses carry "code" rather than "statusCode"
     * and are read by BaseObserverStyle1.
     */
    private void style1(BaseObserverStyle1<ListResult<CountJoinParkOperationTypeItem>> o) {
        HttpHelper.getUrbanMngRetrofit().create(CiTongPointService.class)
                .countJoinParkOperationType(new CountJoinParkOperationTypeParam()).compose(RxSchedulers.io_main()).subscribe(o);
    }

    @Test
    public void style1Observer() throws Exception {
        login("u1001", "a1001", "13800000001");
        style1(new BaseObserverStyle1<ListResult<CountJoinParkOperationTypeItem>>() {
            public void onHandleSuccess(ListResult<CountJoinParkOperationTypeItem> r) { got.add("ok " + r.getRows().size()); }
            protected void onHandleAllRes(HttpResultStyle1<ListResult<CountJoinParkOperationTypeItem>> r) { got.add("all " + r.getCode()); }
        });
        // Both hooks fire: onHandleSuccess with 5 rows and onHandleAllRes with code 200.
        waitFor(() -> got.size() == 2);
        assertEquals("[ok 5, all 200]", got.toString());
        // A 200 body with code 10086 makes a style1 observer show the expired-login toast and
        // clear the user id, just as the 401 path does.
        fake(200, "{\"code\":10086}");
        style1(new BaseObserverStyle1<ListResult<CountJoinParkOperationTypeItem>>() {
            public void onHandleSuccess(ListResult<CountJoinParkOperationTypeItem> r) { got.add("ok"); }
        });
        waitFor(() -> "用户已过期，请重新登陆".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", AccountUtils.getUserId(app));
    }
}
