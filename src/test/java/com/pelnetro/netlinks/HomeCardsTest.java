/*
 * Drives the main screen's swipeable card pager against the backend replacement and checks which
 * kinds of card appear for each login, plate, config and network situation. kinds() turns every
 * laid-out page into one letter by finding the first of the IDS views the page contains. cards()
 * starts the main activity and polls until the pager shows an exact letter sequence. dialog()
 * flushes the main looper before reading the latest dialog. Where a test holds the server's
 * monitor, its answers are held back, so cached state can be seen before fetched data replaces it.
 */
package com.pelnetro.netlinks;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pelnetro.netlinks.activity.urban.UrbanNewMainActivity;
import com.pelnetro.netlinks.entity.appconfig.AppImgConfigInfo;
import com.pelnetro.netlinks.entity.plate.PlateInfo;
import com.pelnetro.netlinks.module.login.view.LoginActivity;
import com.pelnetro.netlinks.mvp.ui.activity.carmanage.ManageCarActivity;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.MonthlyApplyForNewActivity;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.netlinks.mvp.ui.dialog.AuthDialog;
import com.pelnetro.netlinks.utils.AppConfigCache;
import com.pelnetro.netlinks.utils.CacheManager;
import com.pelnetro.netlinks.widget.awesomecardview.AwesomeCardViewNew;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static com.pelnetro.netlinks.StartTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeCardsTest extends AppTest {
    /**
     * Order matters: kinds() uses the index of the first id a page contains, so a page holding
     * several of these views is classed by the earliest one, and "LPMHAWBN" lines up letter for
     * letter with this array.
     */
    static final int[] IDS = {R.id.ltvFlag, R.id.llayout_price, R.id.tvPrice, R.id.ivCar, R.id.ivParkPay, R.id.gifview, R.id.btnAction, R.id.back_img};

    // one letter a page: Leave, Pay, Monthly, Home (plate), Attestation, Wait (cached plate), Button (login / add plate), No network
    static String kinds(ViewGroup pager) {
        // Example: pages whose first matching views are tvPrice (index 2), ltvFlag (index 0) and
        // llayout_price (index 1) give "MLP".
        String s = "";
        // lay() runs pending main-thread work and lays the pager out first, so the child count
        // reflects the pages built so far; it runs again on every loop check.
        for (int i = 0; i < lay(pager).getChildCount(); i++) {
            int j = 0;
            while (pager.getChildAt(i).findViewById(IDS[j]) == null) j++;
            s += "LPMHAWBN".charAt(j);
        }
        return s;
    }

    /**
     * Returns only once the pager exists and its letter string equals the argument exactly;
     * otherwise waitFor fails the test after five seconds.
     */
    static AwesomeCardViewNew cards(String kinds) throws Exception {
        UrbanNewMainActivity a = start();
        // The null check covers polls made before the activity has inflated the pager.
        waitFor(() -> a.findViewById(R.id.card_view) != null && kinds.equals(kinds(a.findViewById(R.id.card_view))));
        return a.findViewById(R.id.card_view);
    }

    /**
     * Idling first lets dialogs posted to the main thread be created before Robolectric's record
     * of the latest dialog is read.
     */
    static Dialog dialog() {
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void platesWithRecordsAndMonthlyCards() throws Exception {
        login("u1001", "a1001", "13800000001");
        // 闽E12345: monthly card (its record gives none); 闽ED12345: left-pending and unpaid records; unverified 闽E54321 is idle (its card is the fourth page)
        AwesomeCardViewNew v = cards("MLP");
        assertEquals("欢迎进入万达广场停车场", text(v.getChildAt(0), R.id.tvParkName));
        assertEquals("10:20", text(v.getChildAt(1), R.id.tvTime));
        assertTrue(text(v.getChildAt(2), R.id.tvPrice).endsWith("18.00"));
        ((ViewGroup) v.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("闽E12345", next(MonthlyApplyForNewActivity.class).getStringExtra("plate_num"));
        // no start ad in the config: the unverified plate asks for verification at once
        AuthDialog d = (AuthDialog) dialog();
        assertEquals("车辆未认证", text(d.getWindow().getDecorView(), R.id.tv_dialog_title));
        // One tap on the action both starts the car manager and dismisses the dialog, as the next
        // two lines check.
        d.findViewById(R.id.tv_dialog_action).performClick();
        next(ManageCarActivity.class);
        assertFalse(d.isShowing());
        // verified and idle, 闽E54321 gets its home card, the fourth page
        UrbanMngTest.reseed(this, "\"闽E54321\", \"status\": 0", "\"闽E54321\", \"status\": 1");
        v = cards("MLP");
        // Moving to page 3 without animation changes which pages are children, so the letters
        // become "LPH" and child 2 is the new home card.
        v.setCurrentItem(3, false);
        assertEquals("LPH", kinds(v));
        assertEquals("闽E54321", text(v.getChildAt(2), R.id.tvPlate));
    }

    @Test
    public void loginAddPlateAndNoNetworkCards() throws Exception {
        // Logged out, the only page is the button card and its action leads to login; after u1002
        // logs in, the same single card leads to the car manager.
        cards("B").findViewById(R.id.btnAction).performClick();
        next(LoginActivity.class);
        login("u1002", "a1002", "13800000002");
        cards("B").findViewById(R.id.btnAction).performClick();
        next(ManageCarActivity.class);
        // With no active network info, the next main screen shows only the no-network card.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        cards("N");
    }

    @Test
    public void cachedPlatesWaitThenFailedLoadOffersAddPlate() throws Exception {
        // An empty config means no start ad, and the plate list cached under "plat_key" is what
        // the waiting card shows before any answer.
        AppConfigCache.save(new AppImgConfigInfo());
        CacheManager.getInstance(app).put("plat_key", new ArrayList<>(Arrays.asList(new Gson().fromJson("[{carNo:'闽E12345',status:1}]", PlateInfo[].class))));
        login("u1001", "a1001", "13800000001");
        AwesomeCardViewNew v;
        // While this thread holds the server's monitor, the server sends no answers, so the screen
        // can show only the cached plate as one "W" page.
        synchronized (server) { // holds the server's answers
            v = start().findViewById(R.id.card_view);
            assertEquals("W", kinds(v));
            assertEquals("闽E12345", text(v, R.id.tvPlate));
        }
        waitFor(() -> kinds(v).equals("MLP"));
        // With the server stopped, the load fails: the pager falls back to the button card and the
        // network-error toast appears.
        server.stop();
        AwesomeCardViewNew w = start().findViewById(R.id.card_view);
        waitFor(() -> kinds(w).equals("B"));
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
        w.findViewById(R.id.btnAction).performClick();
        next(ManageCarActivity.class);
    }

    @Test
    public void startAdOpensItsLinkOrOnCloseLeadsToVerification() throws Exception {
        // The start ad's image is served by the backend replacement, and the link is what the
        // promotion screen must receive.
        AppImgConfigInfo ad = new Gson().fromJson("{startAdInfo:{imgUrl:'" + server.baseUrl() + "ad.png',linkUrl:'https://ad.example/a'}}", AppImgConfigInfo.class);
        login("u1001", "a1001", "13800000001");
        AppConfigCache.save(ad);
        cards("MLP");
        Dialog d = dialog();
        d.findViewById(R.id.iv_dialog_image).performClick();
        assertEquals("https://ad.example/a", next(WebViewPromotionActivity.class).getStringExtra("html_string"));
        // Tapping the image opens the link but does not close the ad, so it is still the latest
        // dialog.
        assertSame(d, dialog());
        // The config is saved again before the second start, which builds a new main activity.
        AppConfigCache.save(ad);
        cards("MLP");
        // Closing the ad instead leads straight to the verification dialog for the unverified
        // plate.
        dialog().findViewById(R.id.tv_dialog_close).performClick();
        assertTrue(dialog() instanceof AuthDialog);
    }
}
