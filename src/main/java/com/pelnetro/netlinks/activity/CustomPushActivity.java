/*
 * Turns a push notification payload into a screen change, then closes itself without showing any
 * content of its own. onCreate reads the payload from the launching intent into pushData, and only
 * then does dispatchPush route on it. A non-empty URL wins over everything else and opens the web
 * page screen. Otherwise the numeric type decides the destination: a park-record lookup, a
 * monthly-record lookup, the vehicle management screen or the main screen. Every branch calls
 * finish(), either at once or in the callback of its network or helper request.
 */
package com.pelnetro.netlinks.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelnetro.netlinks.activity.urban.UrbanNewMainActivity;
import com.pelnetro.netlinks.api.ParkRecordService;
import com.pelnetro.netlinks.utils.JsonUtils;
import com.pelnetro.netlinks.utils.StringUtils;
import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.entity.msgpush.CarCertificationPushData;
import com.pelnetro.netlinks.entity.other.GeTuiPushBean;
import com.pelnetro.netlinks.entity.parkshare.ShareTypeData;
import com.pelnetro.netlinks.module.log.LogUtil;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.module.park.MonthlyPayHelper;
import com.pelnetro.netlinks.module.park.ShareTypeUtils;
import com.pelnetro.netlinks.mvp.ui.activity.carmanage.ManageCarActivity;
import com.pelnetro.netlinks.mvp.ui.activity.parkrecord.ParkRecordDetailsForWaitLeaveActivity;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;

import java.util.ArrayList;

public class CustomPushActivity extends BaseActivity {

    private GeTuiPushBean pushData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //读取数据
        readPushData();
        //处理推送消息
        dispatchPush();
    }

    /**
     * Empty, and super is not called, so the base class's status bar setup is skipped for this
     * routing screen.
     */
    @Override
    protected void setStatusBar() {

    }

    private void dispatchPush() {
        initSdk();
        // Null when the intent had no push_data extra; with nothing to route, the screen just
        // closes.
        if (pushData == null) {
            finish();
            return;
        }
        String url = pushData.getUrl();
        if (StringUtils.isNotEmpty(url)) {
            String pageUrl = url;
            //判断url格式
            if (!pageUrl.startsWith("http")) {
                pageUrl = "http://" + pageUrl;
            }
            //打开H5界面
            final Intent intent = new Intent(this, WebViewPromotionActivity.class);
            intent.putExtra("html_string", pageUrl);
            intent.putExtra("isFromSplash", false);
            startActivity(intent);
            finish();
            return;
        }
        int type = pushData.getType();
        // Types 1 and 3 go to the park record branch at the bottom, 8 to the monthly record branch
        // and 10 to the vehicle certification branch; any other value falls back to the main
        // screen.
        if (type != 1 && type != 3) {
            if (type != 8) {
                if (type != 10) {
                    startActivity(new Intent(this, UrbanNewMainActivity.class));
                    finish();
                } else {//车辆认证结果通知
                    // The certification details arrive as a JSON string in the payload's data
                    // field; if parsing gives null, the screen closes without opening anything.
                    final CarCertificationPushData carCertificationPushData = JsonUtils.fromJson(pushData.getData(), CarCertificationPushData.class);
                    if (carCertificationPushData != null) {
                        // Copies the notification text onto the parsed object so ManageCarActivity
                        // receives both in one extra.
                        carCertificationPushData.setMessage(pushData.getMessage());
                        Intent intent = new Intent(this, ManageCarActivity.class);
                        intent.putExtra("CAR_CERTIFICATION_RESULT", carCertificationPushData);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                }
            } else {
                final String monthlyRecordId = pushData.getMonthlyRecordId();
                if (StringUtils.isNotEmpty(monthlyRecordId)) {
                    handleMonthlyRecord(monthlyRecordId);
                } else {
                    finish();
                }
            }
        } else {//停车记录Id如果存在，则跳转到详情界面
            String parkRecordID = pushData.getParkRecordID();
            if (StringUtils.isNotEmpty(parkRecordID)) {
                //跳转
                handleParkRecord(parkRecordID);
            } else {
                finish();
            }
        }
    }

    /**
     * 月缴记录处理，查询结束后关闭界面
     */
    public void handleMonthlyRecord(String monthlyRecordId) {
        // The returned list is not inspected here; finish waits for the callback so the activity
        // stays alive while the helper works.
        MonthlyPayHelper.loadUnpaidMonthly(this, monthlyRecordId, new MonthlyPayHelper.MonthlyNoPayCallback() {
            @Override
            public void onResult(ArrayList<MonthlyNoPay> monthlyNoPays) {
                finish();
            }
        });

    }

    private void handleParkRecord(final String parkRecordId) {
        // Fetches the record's share type first, because the details screen is opened only when
        // that share type is not empty.
        HttpHelper.getRetrofit()
                .create(ParkRecordService.class)
                .getShareType(parkRecordId)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ShareTypeData>() {
                    @Override
                    public void onHandleSuccess(ShareTypeData shareTypeData) {
                        handleShareType(shareTypeData);
                    }

                    public void handleShareType(ShareTypeData shareTypeData) {
                        // The screen closes whether or not the details screen was started, so an
                        // empty share type simply ends the push handling.
                        if (!ShareTypeUtils.isShareTypeEmpty(shareTypeData.getShareType())) {
                            Intent intent = ParkRecordDetailsForWaitLeaveActivity.createIntent(CustomPushActivity.this, parkRecordId);
                            startActivity(intent);
                        }
                        finish();

                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        // Calls the base error handling before closing, so a failed request still
                        // ends this screen.
                        finish();
                    }
                });
    }

    private void initSdk() {
        LogUtil.init();
    }

    private void readPushData() {
        // The cast expects the extra to be a GeTuiPushBean; a missing extra leaves pushData null,
        // and dispatchPush checks for that.
        pushData = (GeTuiPushBean) getIntent().getSerializableExtra("push_data");
    }
}
