package com.pelnetro.netlinks.module.update;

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

public class UpdateChecker {

    /**
     * Asks the server for the latest version and offers the download when it is newer than the
     * running app; request errors pass silently. The app calls it with showLatest false only, so
     * nothing is said when the app is up to date.
     */
    public static void check(final Context context, boolean showLatest) {
        HttpHelper.getRetrofit().create(UpdateApi.class)
                .getLatestVersion()
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<AppVersion>() {
                    @Override
                    public void onHandleSuccess(AppVersion version) {
                        if (isNewer(version.getVersionName(), GlobalApplication.appVersion)) {
                            showUpdateDialog(context, version);
                        }
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                    }
                });
    }

    private static void showUpdateDialog(final Context context, final AppVersion version) {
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
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
            }
        });
        dialog.show();
    }

    /**
     * Compares dotted version numbers part by part as integers ("1.10" is newer than "1.9");
     * missing parts count as 0.
     */
    private static boolean isNewer(String remote, String local) {
        String[] r = remote.split("\\.");
        String[] l = local.split("\\.");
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
