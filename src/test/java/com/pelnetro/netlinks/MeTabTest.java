/*
 * Checks the main screen's "me" tab for logged-in and logged-out users. me() taps the fourth tab
 * button, idles the main looper and returns the view of the fragment tagged "F3", and shows()
 * reads one child's visibility. The first test holds the server's monitor to see the cached
 * profile before the fetched one replaces it. The second resumes the same activity after logging
 * in to see the tab switch layouts.
 */
package com.pelnetro.netlinks;

import android.view.View;

import com.pelnetro.netlinks.activity.ManageAccountActivity;
import com.pelnetro.netlinks.activity.NoTitleFragmentActivity;
import com.pelnetro.netlinks.activity.urban.UrbanNewMainActivity;
import com.pelnetro.netlinks.entity.user.UserInfo;
import com.pelnetro.netlinks.global.AppConstants;
import com.pelnetro.netlinks.module.login.view.LoginActivity;
import com.pelnetro.netlinks.mvp.ui.activity.SuggestionNewActivity;
import com.pelnetro.netlinks.mvp.ui.activity.carmanage.ManageCarActivity;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.MonthlyOrderListActivity;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.netlinks.utils.AppConfigCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.pelnetro.netlinks.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class MeTabTest extends AppTest {
    static View me(UrbanNewMainActivity a) {
        a.findViewById(R.id.rb_3).performClick();
        // Running pending main-thread work lets the tab's fragment transaction run before the
        // fragment is looked up by its tag.
        ShadowLooper.idleMainLooper();
        return a.getSupportFragmentManager().findFragmentByTag("F3").getView();
    }

    static int shows(View v, int id) {
        return v.findViewById(id).getVisibility();
    }

    @Test
    public void meTabShowsCachedThenFetchedProfileAndOpensEntries() throws Exception {
        login("u1001", "a1001", "13800000001");
        // The cached profile has a phone number but no name and no membership, so the phone number
        // stands in as the user name.
        AppConfigCache.put("u1001", "{phoneNo:'13800000001',memberShip:false}");
        UrbanNewMainActivity a = start();
        View v;
        synchronized (server) { // holds the server's answers
            v = me(a);
            assertEquals(View.VISIBLE, shows(v, R.id.hasLoginLayout));
            assertEquals(View.GONE, shows(v, R.id.noLoginLayout));
            // cached profile without a name shows the phone; the avatar waits for the fetched profile
            assertEquals("13800000001", text(v, R.id.tv_username));
            v.findViewById(R.id.iv_userhead).performClick();
            // With only the cached profile, tapping the avatar starts no activity.
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        waitFor(() -> text(v, R.id.tv_username).equals("陈先生"));
        // u1001 is a member, so the member badge and tv_ument are shown.
        assertEquals(View.VISIBLE, shows(v, R.id.goldHat));
        assertEquals(View.VISIBLE, shows(v, R.id.tv_ument));
        assertTrue(AppConfigCache.getUserInfoJson("u1001").contains("陈先生"));
        v.findViewById(R.id.iv_userhead).performClick();
        // The account screen receives the fetched profile as the "data_bean" extra.
        assertEquals("陈先生", ((UserInfo) next(ManageAccountActivity.class).getSerializableExtra("data_bean")).getDisplayName());
        v.findViewById(R.id.member).performClick();
        // A member's entry opens membershipUrl; the second test shows that a non-member gets
        // memberActivityUrl instead.
        assertEquals(AppConstants.membershipUrl, next(WebViewPromotionActivity.class).getStringExtra("html_string"));
        v.findViewById(R.id.manageCar).performClick();
        next(ManageCarActivity.class);
        v.findViewById(R.id.tv_monthly_payment).performClick();
        next(MonthlyOrderListActivity.class);
        v.findViewById(R.id.tv_share_parking).performClick();
        // The -1 default tells a missing "flag1" extra apart from the 0 this entry sends.
        assertEquals(0, next(NoTitleFragmentActivity.class).getIntExtra("flag1", -1));
        v.findViewById(R.id.back).performClick();
        assertEquals("您确定退出吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_message));
    }

    @Test
    public void loggedOutEntriesAskForLoginUntilUserReturnsLoggedIn() throws Exception {
        // Nobody is logged in, and the controller is kept so the activity can later be paused and
        // resumed.
        ActivityController<UrbanNewMainActivity> c = Robolectric.buildActivity(UrbanNewMainActivity.class).setup();
        View v = me(c.get());
        assertEquals(View.VISIBLE, shows(v, R.id.noLoginLayout));
        assertEquals(View.GONE, shows(v, R.id.hasLoginLayout));
        // Each of these five entries sends a logged-out user to login, while the suggestion entry
        // below opens without login.
        for (int id : new int[]{R.id.manageCar, R.id.myPurse, R.id.parkRecord, R.id.tv_myfollow, R.id.tv_monthly_payment}) {
            v.findViewById(id).performClick();
            next(LoginActivity.class);
        }
        v.findViewById(R.id.tv_suggestion).performClick();
        next(SuggestionNewActivity.class);
        v.findViewById(R.id.noLoginLayout).performClick();
        // The logged-out header starts the login screen for a result, with request code 110.
        assertEquals(110, shadowOf(c.get()).getNextStartedActivityForResult().requestCode);

        login("u1002", "a1002", "13800000002");
        // Pausing and resuming makes the tab read the login state again, and the same view v
        // switches to the logged-in layout.
        c.pause().resume();
        assertEquals(View.VISIBLE, shows(v, R.id.hasLoginLayout));
        waitFor(() -> text(v, R.id.tv_username).equals("林女士"));
        // u1002 is not a member, so both member markers stay hidden.
        assertEquals(View.GONE, shows(v, R.id.goldHat));
        assertEquals(View.GONE, shows(v, R.id.tv_ument));
        v.findViewById(R.id.member).performClick();
        assertEquals(AppConstants.memberActivityUrl, next(WebViewPromotionActivity.class).getStringExtra("html_string"));
    }
}
