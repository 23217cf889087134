/*
 * Handles callbacks from the push SDK. It stores the client id it is given. For each pass-through
 * message with a non-empty payload, it parses the payload as JSON into GeTuiPushBean and posts a
 * notification that opens CustomPushActivity with that bean. The other callbacks only log or do
 * nothing. A static counter gives each notification its own id and PendingIntent request code.
 */
package com.pelnetro.netlinks.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.CustomPushActivity;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.utils.LogUtils;
import com.pelnetro.netlinks.entity.other.GeTuiPushBean;

/**
 * @description 个推消息推送
 */
public class PushIntentService extends GTIntentService {

    /**
     * Shared by all instances and starts at 0; used as both the notification id and the request
     * code, then incremented after notify, so the first message gets 0 and the second gets 1.
     */
    private static int notificationId;

    public PushIntentService() {
        Log.e("GTIntentService", "onReceiveClientId -> " + "PushIntentService()");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "onReceiveServicePid= " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // The client id is persisted through AccountUtils before it is logged.
        AccountUtils.saveClientId(context, clientid);
        LogUtils.e("onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        // Defaults used when the payload has no title or message: the app name and an empty body.
        String title = ToastUtils.getString(R.string.app_name);
        String msg = "";
        GeTuiPushBean pushBean = null;
        try {
            byte[] payload = gtTransmitMessage.getPayload();
            // A null or zero-length payload returns here and posts no notification.
            if (payload != null && payload.length != 0) {
                // Decoded with the platform default charset.
                String data = new String(payload);
                Gson gson = new Gson();
                // If parsing throws, the catch below swallows it, pushBean stays null and the
                // default title and message are used; the notification is still shown.
                pushBean = gson.fromJson(data, GeTuiPushBean.class);
                if (!TextUtils.isEmpty(pushBean.getTitle())) {
                    title = pushBean.getTitle();
                }
                if (!TextUtils.isEmpty(pushBean.getMessage())) {
                    msg = pushBean.getMessage();
                }
            } else {
                return;
            }
        } catch (Exception e) {
            // 解析失败时使用默认标题和内容
        }
        // The application context is passed rather than the one given to the callback.
        showNotification(getApplicationContext(), title, msg, pushBean);
    }

    /**
     * 显示通知栏
     */
    public void showNotification(Context context, String title, String msg,
                                 GeTuiPushBean pushBean) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        // The expanded notification shows the full message under the same title.
        bigTextStyle.setBigContentTitle(title).bigText(msg);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.qt_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.qt_launcher))
                .setContentTitle(title)
                .setContentText(msg);

        builder.setStyle(bigTextStyle);
        builder.setAutoCancel(true);
        // Uses the system default sound, vibration and lights.
        builder.setDefaults(Notification.DEFAULT_ALL);

        Intent intent = new Intent(context, CustomPushActivity.class);
        // pushBean is null here whenever parsing failed, and then the activity gets a null extra.
        intent.putExtra("push_data", pushBean);
        // Required because the activity is started from a service context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A distinct request code per notification keeps each PendingIntent separate, so
        // FLAG_UPDATE_CURRENT does not overwrite the extras of earlier notifications.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // 针对版本8.0以上版本，不然不会弹出通知
        createChannel(notificationManager, builder);

        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
        // Incremented only after notify, so the id and the request code used above always match.
        notificationId++;

    }


    /**
     * 创建 channel 以适配8.0以上版本
     */
    private static void createChannel(NotificationManager notificationManager, NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs for every message; creating a channel whose id already exists does not reset
            // the settings the user has chosen for it.
            NotificationChannel notificationChannel = new NotificationChannel("1", "channel_name", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(notificationChannel);
            // The builder's channel id has to match the channel just created, or the notification
            // has no channel on Android 8.0 and above.
            builder.setChannelId("1");
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "onReceiveOnlineState = " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "onReceiveCommandResult= " + cmdMessage);
    }


    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }
}
