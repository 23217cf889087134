package com.pelnetro.netlinks.module.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelnetro.netlinks.api.UpdateApi;
import com.pelnetro.netlinks.entity.appconfig.AppVersion;
import com.pelnetro.netlinks.global.GlobalApplication;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.ui.dialog.ConfirmDialog;
import com.pelnetro.netlinks.utils.StringUtils;
import com.pelnetro.netlinks.utils.ToastUtils;

public class UpdateChecker {

    /**
     * Asks the server for the latest version and offers the download when it is newer than the
     * running app. With showLatest, also says so when the app is up to date, and shows request
     * errors (otherwise they pass silently).
     */
    public static void check(final Context context, final boolean showLatest) {
        HttpHelper.getRetrofit().create(UpdateApi.class)
                .getLatestVersion()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<AppVersion>() {
                    @Override
                    public void onHandleSuccess(AppVersion version) {
                        if (version != null && isNewer(version.getVersionName(), GlobalApplication.appVersion)) {
                            showUpdateDialog(context, version);
                        } else if (showLatest) {
                            ToastUtils.show("当前已是最新版本");
                        }
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        if (showLatest) {
                            super.onHandleError(code, msg);
                        }
                    }
                });
    }

    private static void showUpdateDialog(final Context context, final AppVersion version) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        final ConfirmDialog dialog = new ConfirmDialog(context);
        String message = "发现新版本 " + version.getVersionName();
        if (StringUtils.isNotEmpty(version.getDescription())) {
            message += "\n" + version.getDescription();
        }
        dialog.setMessage(message);
        dialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                openDownload(context, version.getDownloadUrl());
            }
        });
        dialog.show();
    }

    private static void openDownload(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("无法打开下载地址");
        }
    }

    /**
     * Compares dotted version numbers part by part as integers ("1.10" is newer than "1.9");
     * missing parts count as 0.
     */
    private static boolean isNewer(String remote, String local) {
        if (StringUtils.isEmpty(remote)) {
            return false;
        }
        String[] r = remote.trim().split("\\.");
        String[] l = local == null ? new String[0] : local.trim().split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int rv = i < r.length ? StringUtils.toInt(r[i].replaceAll("\\D", ""), 0) : 0;
            int lv = i < l.length ? StringUtils.toInt(l[i].replaceAll("\\D", ""), 0) : 0;
            if (rv != lv) {
                return rv > lv;
            }
        }
        return false;
    }
}
