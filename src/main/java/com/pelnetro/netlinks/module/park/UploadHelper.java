/*
 * Builds an UpInfo event record from the city code, phone number, user id, device model and app
 * version, and posts it through ReportService without waiting for or using the result. uploadInfo
 * and uploadEvent build identical records from the same arguments. uploadInfoWithRemark also fills
 * the remark slot and skips the cached user lookup, which leaves gender at 0. CrashHandler sends
 * records of the same shape for crashes, with type 4.
 */
package com.pelnetro.netlinks.module.park;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.pelnetro.netlinks.api.ReportService;
import com.pelnetro.netlinks.entity.aop.UpInfo;
import com.pelnetro.netlinks.entity.user.UserInfo;
import com.pelnetro.netlinks.global.GlobalApplication;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.AppConfigCache;
import com.pelnetro.netlinks.utils.CityUtils;

public class UploadHelper {
    /**
     * type goes into the event's type slot and msg into its message slot, and the remark slot is
     * left as an empty string.
     */
    public static void uploadInfo(int type, String msg, Context context) {
        // Gender comes from the user record cached for the current user id; with nothing cached it
        // stays 0.
        String userInfoJson = AppConfigCache.getUserInfoJson(AccountUtils.getUserId(context));
        int gender = 0;
        if (userInfoJson != null) {
            UserInfo user = new Gson().fromJson(userInfoJson, UserInfo.class);
            gender = user.getSex();
        }
        //上报事件
        UpInfo upInfo = new UpInfo(
                CityUtils.getCityCode(context),
                msg,
                "android",
                Build.MODEL,
                "",
                AccountUtils.getPhone(context),
                gender,
                type,
                AccountUtils.getUserId(context),
                GlobalApplication.appVersion,
                0
        );

        // The request is not awaited: the success handler calls an empty onResult, and no error
        // handler is overridden.
        HttpHelper.getRetrofit().create(ReportService.class).report(upInfo)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<Void>() {
                    @Override
                    public void onHandleSuccess(Void emptyModel) {
                        onResult(emptyModel);
                    }

                    // Has no body, so a successful report has no visible effect.
                    public void onResult(Void emptyModel) {

                    }
                });
    }

    /**
     * Builds and sends exactly the same record as uploadInfo for the same arguments.
     */
    public static void uploadEvent(int type, String msg, Context context) {
        String userInfoJson = AppConfigCache.getUserInfoJson(AccountUtils.getUserId(context));
        int gender = 0;
        if (userInfoJson != null) {
            UserInfo user = new Gson().fromJson(userInfoJson, UserInfo.class);
            gender = user.getSex();
        }
        //上报事件
        UpInfo upInfo = new UpInfo(
                CityUtils.getCityCode(context),
                msg,
                "android",
                Build.MODEL,
                "",
                AccountUtils.getPhone(context),
                gender,
                type,
                AccountUtils.getUserId(context),
                GlobalApplication.appVersion,
                0
        );

        // Posted the same way as in uploadInfo, with the result ignored.
        HttpHelper.getRetrofit().create(ReportService.class).report(upInfo)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<Void>() {
                    @Override
                    public void onHandleSuccess(Void emptyModel) {
                        onResult(emptyModel);
                    }

                    public void onResult(Void emptyModel) {

                    }
                });
    }

    /**
     * 上传事件或错误信息
     *
     * @param type    事件类型
     * @param msg     详细信息
     * @param remark  错误原因
     * @param context 上下文
     */
    public static void uploadInfoWithRemark(int type, String msg, String remark, Context context) {
        //上报自定义错误事件
        UpInfo upInfo = new UpInfo(
                CityUtils.getCityCode(context),
                msg,
                "android",
                Build.MODEL,
                remark,
                AccountUtils.getPhone(context),
                0,
                type,
                AccountUtils.getUserId(context),
                GlobalApplication.appVersion,
                0
        );

        // Unlike the two methods above, this one sends gender as 0 without reading the cached
        // user, and remark fills the slot that they leave empty.
        HttpHelper.getRetrofit().create(ReportService.class).report(upInfo)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<Void>() {
                    @Override
                    public void onHandleSuccess(Void emptyModel) {
                        onResult(emptyModel);
                    }

                    public void onResult(Void emptyModel) {

                    }
                });

    }

}
