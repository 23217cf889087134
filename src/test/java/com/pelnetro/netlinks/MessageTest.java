/*
 * Tests the message center: the message list and its mark-all-read action, switching between the
 * message and information tabs, and the push message detail screen. The list fills from the
 * backend replacement in the background, so tests wait for its three rows before acting. get()
 * reads the raw list endpoint to check what the server now holds, and reseed changes the seed data
 * before a screen loads when a test needs an ad image.
 */
package com.pelnetro.netlinks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelnetro.netlinks.entity.PushMessageDetailExtra;
import com.pelnetro.netlinks.mvp.ui.activity.message.MessageCenterActivity;
import com.pelnetro.netlinks.mvp.ui.activity.message.PushMessageDetailActivity;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.netlinks.mvp.ui.fragment.message.InformationFragment;
import com.pelnetro.netlinks.mvp.ui.fragment.message.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import static com.pelnetro.netlinks.UrbanMngTest.*;
import static org.junit.Assert.*;

public class MessageTest extends AppTest {

    @Test
    public void markAllReadRefreshesList() throws Exception {
        login("u1001", "a1001", "13800000001");
        AppCompatActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_messages);
        // u1001 has three seeded messages.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("未读", text(row(rv, 0), R.id.tv_state));
        // The right-hand title button is looked up inside titleBar, whose id comes from a
        // different R class.
        View right = a.findViewById(com.pelnetro.zhangzhoupark.R.id.titleBar).findViewById(R.id.tv_title_bar_right);
        right.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Cancelling only closes the dialog; settle() gives any late answer time to arrive, and
        // the first row must still read unread.
        d.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(d.isShowing());
        settle();
        assertEquals("未读", text(row(rv, 0), R.id.tv_state));
        right.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        // After confirming, the first two rows both turn to read.
        waitFor(() -> text(row(rv, 0), R.id.tv_state).equals("已读") && text(row(rv, 1), R.id.tv_state).equals("已读"));
        // The server's list for u1001 no longer holds any record with isread 0.
        assertFalse(get(this, "appapi/message/list?userId=u1001").contains("\"isread\":0"));
    }

    @Test
    public void tabsSwitchFragmentsAndRightButton() {
        AppCompatActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View right = a.findViewById(R.id.tv_title_bar_right);
        a.findViewById(R.id.rb_information).performClick();
        // Running pending transactions makes the hide and show state current before it is checked.
        a.getSupportFragmentManager().executePendingTransactions();
        Fragment msg = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof MessageFragment) msg = f;
        assertTrue(msg.isHidden());
        // The information tab makes the right button INVISIBLE, which keeps its space in the title
        // bar.
        assertEquals(View.INVISIBLE, right.getVisibility());
        a.findViewById(R.id.rb_message).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        assertFalse(msg.isHidden());
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (f instanceof InformationFragment) assertTrue(f.isHidden());
        assertEquals(View.VISIBLE, right.getVisibility());
    }

    @Test
    public void pushDetailShowsFieldsAdAndMarksRead() throws Exception {
        // The record for park P003 gets a non-empty image URL, so the detail screen has an ad to
        // show.
        reseed(this, "\"parkCode\": \"P003\", \"type\": \"2\", \"imgUrl\": \"\"", "\"parkCode\": \"P003\", \"type\": \"2\", \"imgUrl\": \"http://127.0.0.1:9/ad.png\"");
        login("u1001", "a1001", "13800000001");
        Activity c = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView rv = c.findViewById(R.id.rv_messages);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        // Row 1 is the entry notice; the intent the tap starts is used to build the detail screen.
        row(rv, 1).performClick();
        Activity a = Robolectric.buildActivity(PushMessageDetailActivity.class, next(PushMessageDetailActivity.class)).setup().get();
        View root = a.getWindow().getDecorView();
        assertEquals("入场通知", text(root, R.id.tv_title_msg));
        assertEquals("闽E12345", text(root, R.id.tv_carpla));
        assertEquals("2024-05-20 08:30:05", text(root, R.id.tv_time));
        assertEquals("您的车辆闽E12345已驶入万达广场停车场", text(root, R.id.tv_content));
        // The record has no car picture, so that view stays GONE.
        assertEquals(View.GONE, a.findViewById(R.id.iv_carpic).getVisibility());
        View ad = a.findViewById(R.id.iv_ad);
        // The ad's click listener is set only after its data has loaded, so the test waits for it.
        waitFor(() -> ad.hasOnClickListeners());
        ad.performClick();
        assertEquals("https://www.parking-service.example/act/wanda", next(WebViewPromotionActivity.class).getStringExtra("html_string"));
        // [^}]* allows no closing brace between "N4001" and "isread":1, so both must sit in the
        // same record, meaning that message is now marked read.
        waitFor(() -> get(this, "appapi/message/list?userId=u1001").matches(".*N4001[^}]*\"isread\":1.*"));
    }

    @Test
    public void pushDetailHidesAdWithoutImages() throws Exception {
        // Builds the extra by hand, writing seven strings and then the int in the order CREATOR
        // reads them back; setDataPosition(0) rewinds before reading.
        Parcel p = Parcel.obtain();
        for (String s : new String[]{"N4004", "欢迎使用", "", "2024-05-10 09:00:00", "添加车牌", "", ""}) p.writeString(s);
        p.writeInt(1);
        p.setDataPosition(0);
        Intent i = new Intent().putExtra("PUSHMESSAGE", PushMessageDetailExtra.CREATOR.createFromParcel(p));
        Activity a = Robolectric.buildActivity(PushMessageDetailActivity.class, i).setup().get();
        // With empty image fields, the ad view ends up GONE.
        waitFor(() -> a.findViewById(R.id.iv_ad).getVisibility() == View.GONE);
    }
}
