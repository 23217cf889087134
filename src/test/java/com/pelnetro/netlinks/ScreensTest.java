/*
 * Checks screens that are only opened from elsewhere: a bare BaseActivity host calls each screen's
 * start method or startActivity, the started intent is rebuilt into a running activity, and its
 * rendered text is read. texts flattens every TextView under a view in tree order with a newline
 * after each, so one expected string can span several adjacent views.
 */
package com.pelnetro.netlinks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.activity.DeleteAccountActivity;
import com.pelnetro.netlinks.activity.ManageAccountActivity;
import com.pelnetro.netlinks.activity.SettingListActivity;
import com.pelnetro.netlinks.entity.msgpush.CarCertificationPushData;
import com.pelnetro.netlinks.entity.park.ParkRecord;
import com.pelnetro.netlinks.entity.user.UserInfo;
import com.pelnetro.netlinks.mvp.ui.activity.MyFollowActivity;
import com.pelnetro.netlinks.mvp.ui.activity.SuggestionNewActivity;
import com.pelnetro.netlinks.mvp.ui.activity.carmanage.ManageCarActivity;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.UnPayMonthCardActivity;
import com.pelnetro.netlinks.mvp.ui.activity.park.ParkDetailActivity;
import com.pelnetro.netlinks.mvp.ui.activity.parkrecord.ParkRecordDetailsForWaitLeaveActivity;
import com.pelnetro.netlinks.mvp.ui.activity.parkrecord.ParkRecordSubmitOrderWithoutLicenseActivity;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The screens the tree only opens: each opens from its start method and shows what it is handed. */
public class ScreensTest extends AppTest {

    /**
     * The intent comes from next(c), so each start call must come right before its open; building
     * with it hands the activity its extras.
     */
    static Activity open(Class<? extends Activity> c) {
        return Robolectric.buildActivity(c, next(c)).setup().get();
    }

    /**
     * Depth-first: a TextView's text ends its branch, and views that are neither text nor group
     * add nothing.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static String shown(Class<? extends Activity> c) {
        return texts(open(c).getWindow().getDecorView());
    }

    @Test
    public void openedScreensShowWhatTheyAreHanded() {
        Activity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // Lenient Gson parsing accepts the unquoted keys and single-quoted values.
        ParkRecord record = new Gson().fromJson("{parkName:'万达停车场',plateNum:'闽E12345',inTime:'08:00',waitPay:12}", ParkRecord.class);

        ParkDetailActivity.start(host, "P001");
        assertTrue(shown(ParkDetailActivity.class).contains("P001"));
        UnPayMonthCardActivity.start(host, "万达停车场", "wdpark", 2);
        assertTrue(shown(UnPayMonthCardActivity.class).contains("万达停车场仅支持查询，暂不支持在App内缴费。\n微信公众号：wdpark"));
        ParkRecordSubmitOrderWithoutLicenseActivity.start(host, record, 1);
        // waitPay 12 shows as 12.00元 and the mode argument 1 as 模式：1, each in its own text view
        // after the plate and entry time.
        assertTrue(shown(ParkRecordSubmitOrderWithoutLicenseActivity.class).contains("车牌号：闽E12345\n入场时间：08:00\n待缴金额：12.00元\n模式：1"));
        // This screen is reached through createIntent rather than a start method.
        host.startActivity(ParkRecordDetailsForWaitLeaveActivity.createIntent(host, "R1002"));
        assertTrue(shown(ParkRecordDetailsForWaitLeaveActivity.class).contains("R1002"));

        CarCertificationPushData data = new CarCertificationPushData();
        data.setMessage("闽E12345认证通过");
        host.startActivity(new Intent(host, ManageCarActivity.class).putExtra("CAR_CERTIFICATION_RESULT", data));
        assertTrue(shown(ManageCarActivity.class).contains("闽E12345认证通过"));
        UserInfo user = new Gson().fromJson("{displayName:'陈先生',phoneNo:'13800000001'}", UserInfo.class);
        host.startActivity(new Intent(host, ManageAccountActivity.class).putExtra("data_bean", user)
                .putExtra("img_bitmap", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // Name and phone appear as two consecutive text views.
        assertTrue(shown(ManageAccountActivity.class).contains("陈先生\n13800000001"));

        WebViewPromotionActivity.start(host, "file:////android_asset/delete_account_notice.html");
        // The web screen is checked by the URL its WebView last loaded, not by text.
        WebView web = open(WebViewPromotionActivity.class).findViewById(R.id.web_view);
        assertEquals("file:////android_asset/delete_account_notice.html", shadowOf(web).getLastLoadedUrl());

        SettingListActivity.start(host);
        // The next call after this click checks that the delete-account screen was started.
        open(SettingListActivity.class).findViewById(R.id.tv_delete_account).performClick();
        next(DeleteAccountActivity.class);
        host.startActivity(new Intent(host, MyFollowActivity.class));
        assertTrue(shown(MyFollowActivity.class).contains("我的关注"));
        host.startActivity(new Intent(host, SuggestionNewActivity.class));
        assertTrue(shown(SuggestionNewActivity.class).contains("意见反馈"));
    }
}
