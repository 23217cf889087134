/*
 * Installs itself as the process-wide handler for uncaught exceptions, and init must run first to
 * store the Context and the handler that was installed before. On a crash it sends a crash event
 * to the report service and gathers the package version and the Build fields into deviceInfo. It
 * then writes those details and the stack trace to a log file on external storage, waits three
 * seconds and passes the exception on to the previous handler. deviceInfo is shared state:
 * collectDeviceInfo fills it and saveCrashLog reads it, so collection must come first.
 */
package com.pelnetro.netlinks.global;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.pelnetro.netlinks.api.ReportService;
import com.pelnetro.netlinks.entity.aop.UpInfo;
import com.pelnetro.netlinks.entity.user.UserInfo;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.AppConfigCache;
import com.pelnetro.netlinks.utils.CityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 捕获全局未捕获的异常
 */

public class CrashHandler implements
        Thread.UncaughtExceptionHandler {

    /**
     * Handler that was installed before init; it still receives the crash after this class has
     * done its work, and it stays null until init runs.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Created eagerly with the class, so getInstance always returns the same object.
     */
    private static CrashHandler instance = new CrashHandler();
    /**
     * Context captured by init and used by handleException for the report and the package lookup;
     * it is null before init.
     */
    private Context context;
    private Map<String, String> deviceInfo = new HashMap<>();
    /**
     * Supplies the readable part of the log file name, giving names of the form
     * crash-yyyy-MM-dd-HH-mm-ss-<epoch millis>.log.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Must come after the previous line, because reading the default handler after setting it
        // would store this object as its own fallback.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void reportExit(Context context) {
        // Gender is read from the user record cached under the current user id; with no cached
        // record it stays 0.
        String userInfoJson = AppConfigCache.getUserInfoJson(AccountUtils.getUserId(context));
        int gender = 0;
        if (userInfoJson != null) {
            UserInfo user = new Gson().fromJson(userInfoJson, UserInfo.class);
            gender = user.getSex();
        }
        //上报事件日志--闪退
        UpInfo upInfo = new UpInfo(
                CityUtils.getCityCode(context),
                "APP闪退",
                "android",
                Build.MODEL,
                "",
                AccountUtils.getPhone(context),
                gender,
                4,
                AccountUtils.getUserId(context),
                GlobalApplication.appVersion,
                0
        );

        // The request is started and not awaited, and the empty success callback discards the
        // result.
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

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so every real crash takes the
        // else branch.
        if (!handleException(ex) && defaultHandler != null) {
            //没有处理，交给系统
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                //简单休眠下
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e("CrashHandlerNew", "error : ", e);
            }
            //交给默认处理类
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * Returns false only when ex is null; otherwise it runs the report, the device collection and
     * the file write in that order, and returns true whatever the write result.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        //启动一个带Looper的线程
        new Thread() {
            @Override
            public void run() {
                // The started thread prepares a Looper and loops on it; nothing here quits that
                // loop.
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        reportExit(context);
        collectDeviceInfo(context);

        // The file name that saveCrashLog returns is not used here.
        saveCrashLog(ex);
        return true;
    }

    /**
     * 收集设备信息
     *
     * @param ctx
     */
    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the text "null", so the log always has that key;
                // versionCode becomes its decimal string.
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CrashHandlerNew", "an error occured when collect package info", e);
        }

        // Reads every declared field of Build statically, including non-public ones made
        // accessible. A field whose value is null or unreadable throws inside the loop, is logged
        // and is skipped, so one bad field does not stop the rest.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // Keys are field names, so a second call overwrites the earlier values instead of
                // adding entries.
                deviceInfo.put(field.getName(), field.get(null).toString());
                Log.d("CrashHandlerNew", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Log.e("CrashHandlerNew", "an error occured when collect crash info", e);
            }
        }
    }

    /**
     * Returns the file name, or null if building the path or writing the file throws.
     */
    private String saveCrashLog(Throwable ex) {
        StringBuffer sb = new StringBuffer();
        // deviceInfo is a HashMap, so the key=value lines come out in no fixed order.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // The trace of ex is printed first, and then each cause down the chain is printed again on
        // its own.
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        sb.append(writer.toString());

        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            // Writes only when external storage is mounted; otherwise nothing is written, but the
            // name is still returned.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(Environment.getExternalStorageDirectory(), "nlinks/" + "qingting");
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // try-with-resources closes the stream even when the write throws.
                try (FileOutputStream fos = new FileOutputStream(new File(dir, fileName))) {
                    fos.write(sb.toString().getBytes());
                }
            }
            return fileName;
        } catch (Exception e) {
            Log.e("CrashHandlerNew", "an error occured while writing file...", e);
        }
        return null;
    }
}
