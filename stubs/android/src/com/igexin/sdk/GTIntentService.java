// Stand-in for the Getui push SDK that lets the app's code run; not the vendor's code.
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Push service base. Each delivered intent names its event in {@link #EXTRA_EVENT} (a client id or
 * a pass-through message, the two events the tests deliver) and carries the event's value in
 * {@link #EXTRA_VALUE}; the matching callback runs on the service's worker thread.
 */
public abstract class GTIntentService extends IntentService {

    public static final String EXTRA_EVENT = "gt_event";
    public static final String EXTRA_VALUE = "gt_value";

    public static final String EVENT_CLIENT_ID = "client_id";
    public static final String EVENT_MESSAGE_DATA = "message_data";

    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        switch (intent.getStringExtra(EXTRA_EVENT)) {
            case EVENT_CLIENT_ID:
                onReceiveClientId(this, intent.getStringExtra(EXTRA_VALUE));
                break;
            case EVENT_MESSAGE_DATA:
                onReceiveMessageData(this, (GTTransmitMessage) intent.getSerializableExtra(EXTRA_VALUE));
                break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage message);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage message);
}
