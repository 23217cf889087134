/*
 * Runs push handling through both halves under Robolectric: PushIntentService turns a delivered
 * message into a notification, and CustomPushActivity, opened with the notification's intent,
 * reads the payload's type, starts the matching screen and finishes. Each half is driven on its
 * own, so a test can check a notification and then replay its saved intent into the activity.
 * Cases whose dispatch needs a server reply wait for the activity to finish before checking what
 * it started.
 */
package com.pelnetro.netlinks;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.pelnetro.netlinks.activity.CustomPushActivity;
import com.pelnetro.netlinks.activity.urban.UrbanNewMainActivity;
import com.pelnetro.netlinks.entity.msgpush.CarCertificationPushData;
import com.pelnetro.netlinks.entity.other.GeTuiPushBean;
import com.pelnetro.netlinks.mvp.ui.activity.carmanage.ManageCarActivity;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.MonthlyApplyForNewActivity;
import com.pelnetro.netlinks.mvp.ui.activity.parkrecord.ParkRecordDetailsForWaitLeaveActivity;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.netlinks.service.PushIntentService;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.Serializable;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {

    /**
     * Puts the event name and value in the extras the service reads, then creates the service and
     * runs handleIntent on the test thread, so any notification already exists when this returns.
     */
    private void deliver(String event, Serializable value) {
        Intent i = new Intent().putExtra(GTIntentService.EXTRA_EVENT, event).putExtra(GTIntentService.EXTRA_VALUE, value);
        Robolectric.buildIntentService(PushIntentService.class, i).create().handleIntent();
    }

    /**
     * The list grows across deliver calls within one test, which is what the index checks below
     * rely on.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * setup runs the full create, start and resume sequence, so the activity has usually
     * dispatched and finished before it is returned.
     */
    private Activity open(Intent i) {
        return Robolectric.buildActivity(CustomPushActivity.class, i).setup().get();
    }

    /**
     * Skips the service and hands the parsed bean over under push_data, the same extra a
     * notification's saved intent carries.
     */
    private Activity push(String json) {
        return open(new Intent().putExtra("push_data", new Gson().fromJson(json, GeTuiPushBean.class)));
    }

    @Test
    public void payloadBecomesNotificationOpeningPage() {
        deliver(GTIntentService.EVENT_MESSAGE_DATA, new GTTransmitMessage("{\"title\":\"Park in\",\"message\":\"Car in\",\"url\":\"www.example.com/a\"}".getBytes()));
        Notification n = notifications().get(0);
        assertEquals("Park in", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Car in", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the intent inside the notification's PendingIntent, so opening it
        // replays a tap on the notification.
        Activity a = open(shadowOf(n.contentIntent).getSavedIntent());
        assertEquals("http://www.example.com/a", next(WebViewPromotionActivity.class).getStringExtra("html_string"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyPayloadNoNotificationBadPayloadDefaultsClientIdSaved() {
        // Empty bytes and null bytes both post nothing, so notification 0 below comes from the
        // unparseable text.
        deliver(GTIntentService.EVENT_MESSAGE_DATA, new GTTransmitMessage(new byte[0]));
        deliver(GTIntentService.EVENT_MESSAGE_DATA, new GTTransmitMessage(null));
        assertTrue(notifications().isEmpty());
        deliver(GTIntentService.EVENT_MESSAGE_DATA, new GTTransmitMessage("oops".getBytes()));
        Notification n = notifications().get(0);
        // Text that is not JSON still notifies, with the default title.
        assertEquals("漳州停车", n.extras.getString(Notification.EXTRA_TITLE));
        Activity a = open(shadowOf(n.contentIntent).getSavedIntent());
        assertTrue(a.isFinishing());
        // Without a parsed payload the activity finishes and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        // a second notification keeps its own payload
        deliver(GTIntentService.EVENT_MESSAGE_DATA, new GTTransmitMessage("{\"type\":2}".getBytes()));
        assertEquals(2, notifications().size());
        for (Notification m : notifications()) {
            GeTuiPushBean b = (GeTuiPushBean) shadowOf(m.contentIntent).getSavedIntent().getSerializableExtra("push_data");
            // The first notification's intent carries no bean and the second carries type 2, so a
            // later notification does not overwrite an earlier one's extras.
            assertTrue(m == n ? b == null : b.getType() == 2);
        }
        deliver(GTIntentService.EVENT_CLIENT_ID, "cid-42");
        assertEquals("cid-42", app.getSharedPreferences("account", Context.MODE_PRIVATE).getString("client_id", null));
    }

    @Test
    public void parkRecordTypesAskServerForShareType() throws Exception {
        // Type 3 with a record id opens the waiting-to-leave detail, but only after an
        // asynchronous step, hence the wait.
        Activity a = push("{\"type\":3,\"parkRecordID\":\"R1004\"}");
        waitFor(a::isFinishing);
        assertEquals("R1004", next(ParkRecordDetailsForWaitLeaveActivity.class).getStringExtra("park_record_id"));
        a = push("{\"type\":1,\"parkRecordID\":\"R9\"}");
        waitFor(a::isFinishing);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Type 1 without an id finishes during setup itself, with no wait and no next screen.
        a = push("{\"type\":1}");
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void otherTypesDispatch() throws Exception {
        // The expected plate comes from this user's data on the server, not from the push.
        login("u1001", "a1001", "13800000001");
        Activity a = push("{\"type\":8,\"monthlyRecordId\":\"M2002\"}");
        waitFor(a::isFinishing);
        assertEquals("闽ED12345", next(MonthlyApplyForNewActivity.class).getStringExtra("plate_num"));
        // Type 10 carries the car as a JSON string inside data; the push's message ends up in the
        // decoded object, as the joined string shows.
        a = push("{\"type\":10,\"message\":\"passed\",\"data\":\"{\\\"plateNum\\\":\\\"闽E12345\\\",\\\"status\\\":1}\"}");
        CarCertificationPushData d = (CarCertificationPushData) next(ManageCarActivity.class).getSerializableExtra("CAR_CERTIFICATION_RESULT");
        assertEquals("闽E12345 passed 1", d.getPlateNum() + " " + d.getMessage() + " " + d.getStatus());
        a = push("{\"type\":10,\"data\":\"bad\"}");
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        a = push("{\"type\":5}");
        next(UrbanNewMainActivity.class);
        assertTrue(a.isFinishing());
        // An intent with no push_data at all also finishes with nothing started.
        a = open(new Intent());
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
