/*
 * Tests how park records are listed and which screen each one opens. The first test logs in and
 * opens the record list, then adds a sixth record. It checks each row's state text, colour, type
 * and drive-in time, and follows what tapping a row starts, including after an order is paid
 * outside the screen. The second test calls ParkRecordHelper directly with records fetched from
 * the backend, to check routing by record, permission and mode.
 */
package com.pelnetro.netlinks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnetro.netlinks.api.ParkRecordService;
import com.pelnetro.netlinks.entity.park.ParkRecord;
import com.pelnetro.netlinks.entity.pay.PaySuccessEvent;
import com.pelnetro.netlinks.module.park.ParkRecordHelper;
import com.pelnetro.netlinks.mvp.ui.activity.parkrecord.*;
import com.pelnetro.netlinks.utils.AccountUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static com.pelnetro.netlinks.MonthlyCardTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class ParkRecordTest extends AppTest {

    /**
     * Turns the next started intent into its simple class name followed by its "mode" extra, which
     * is -1 when missing, e.g. "ParkRecordSubmitOrderActivity-1". It returns null when nothing was
     * started. Each call takes the intent off the queue, so every call sees a newer start.
     */
    private String opened(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "") + i.getIntExtra("mode", -1);
    }

    @Test
    public void recordsOfVerifiedPlatesShowStateAndRoute() throws Exception {
        login("u1001", "a1001", "13800000001");
        Activity a = Robolectric.buildActivity(ParkRecordNewActivity.class).setup().get();
        waitFor(() -> a.findViewById(R.id.refresh_recyclerview) != null && data(a).size() == 5);
        // Adds a sixth row built from JSON with shareType 2 and appointParkStatus 1, through the
        // shared list helper.
        add(a, "{shareType:2,appointParkStatus:1}", ParkRecord.class);
        StringBuilder states = new StringBuilder();
        for (int i = 0; i < 6; i++) states.append(text(listRow(a, i), R.id.tv_state));
        assertEquals("未完成未完成已完成已完成欠费已完成", states.toString());
        // The 欠费 row at index 4 is drawn in share_blue.
        assertEquals(app.getColor(R.color.share_blue), ((TextView) listRow(a, 4).findViewById(R.id.tv_state)).getCurrentTextColor());
        assertEquals("预约停车", text(listRow(a, 3), R.id.tv_type));
        // The reservation row shows its drive-in time line, while the added row hides it.
        assertEquals(View.VISIBLE, ((View) listRow(a, 3).findViewById(R.id.tv_drive_in_time).getParent()).getVisibility());
        assertEquals(View.GONE, ((View) listRow(a, 5).findViewById(R.id.tv_drive_in_time).getParent()).getVisibility());

        // An unfinished record opens the order submit screen without a mode, a finished one opens
        // its wait-leave details in mode 0, and row 3 opens nothing.
        listRow(a, 1).performClick();
        assertEquals("ParkRecordSubmitOrderActivity-1", opened(a));
        listRow(a, 2).performClick();
        assertEquals("ParkRecordDetailsForWaitLeaveActivity0", opened(a));
        listRow(a, 3).performClick();
        assertNull(opened(a));

        // paid elsewhere: the list reloads on PaySuccessEvent and the record now opens its details
        PaymentTest.api(com.pelnetro.netlinks.api.PayApi.class).payByWallet(PaymentTest.req("R1001")).blockingFirst();
        // R1001 was paid through the API, not through the screen, so only the posted
        // PaySuccessEvent makes the list reload and see status 5.
        EventBus.getDefault().post(new PaySuccessEvent());
        waitFor(() -> ((ParkRecord) data(a).get(1)).getRecordStatus() == 5);
        listRow(a, 1).performClick();
        assertEquals("ParkRecordDetailsForWaitLeaveActivity0", opened(a));
    }

    @Test
    public void helperRoutesFamilyAndUnpayableParks() throws Exception {
        List<ParkRecord> all = PaymentTest.api(ParkRecordService.class).getParkRecordList("u1001", "", 1, 10).blockingFirst().getData();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Record 5 opens the month-card screen in mode 2, and a record with isOpenPay 0 opens it
        // in mode 1.
        ParkRecordHelper.openRecordDetail(a, all.get(5), 0);
        assertEquals("UnPayMonthCardActivity2", opened(a));
        ParkRecord unpayable = new Gson().fromJson("{isOpenPay:0}", ParkRecord.class);
        ParkRecordHelper.openRecordDetail(a, unpayable, 0);
        assertEquals("UnPayMonthCardActivity1", opened(a));
        // After permission "2" is saved, the mode passed in picks the screen for the same record:
        // mode 3 opens the no-licence submit screen, and mode 1 opens the normal one with no mode.
        AccountUtils.saveUserPermissions(a, "2");
        ParkRecordHelper.openRecordDetail(a, all.get(1), 3);
        assertEquals("ParkRecordSubmitOrderWithoutLicenseActivity3", opened(a));
        ParkRecordHelper.openRecordDetail(a, all.get(1), 1);
        assertEquals("ParkRecordSubmitOrderActivity-1", opened(a));
        // A finished record carries the passed mode into its details screen, here 3.
        ParkRecordHelper.openRecordDetail(a, all.get(2), 3);
        assertEquals("ParkRecordDetailsForWaitLeaveActivity3", opened(a));
    }
}
