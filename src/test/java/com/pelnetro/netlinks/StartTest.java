/*
 * Exercises the launcher UrbanNewMainActivity, whose tab fragments F1 to F3 share one container
 * and are switched by hiding, so the visible tab is the single unhidden fragment there. Tests
 * steer what the app sees through shared preferences, AppConfigCache and the test backend, whose
 * answers can be held back by locking the server object or changed by reseeding. start builds and
 * resumes a fresh activity each call, and locate grants fine location and seeds a last known GPS
 * fix.
 */
package com.pelnetro.netlinks;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelnetro.netlinks.activity.urban.UrbanNewMainActivity;
import com.pelnetro.netlinks.entity.appconfig.AppImgConfigInfo;
import com.pelnetro.netlinks.mvp.ui.dialog.ConfirmDialog;
import com.pelnetro.netlinks.utils.AppConfigCache;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {
    static UrbanNewMainActivity start() {
        return Robolectric.buildActivity(UrbanNewMainActivity.class).setup().get();
    }

    static void locate(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    // tag of the one tab fragment not hidden
    static String shown(UrbanNewMainActivity a) throws Exception {
        // Called first so pending work is done before the fragments are read.
        settle();
        String v = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f.getId() == R.id.llayout_fragment && !f.isHidden()) {
                // Fails on a second visible fragment, so the result is the one shown tag, or null
                // when none is shown.
                assertNull(v);
                v = f.getTag();
            }
        return v;
    }

    @Test
    public void launcherShowsHomeTabSwitchesTabsAndConfirmsExit() throws Exception {
        UrbanNewMainActivity a = start();
        FragmentManager fm = a.getSupportFragmentManager();
        // The home tab only appears once the config has arrived, hence the wait.
        waitFor(() -> fm.findFragmentByTag("F1") != null);
        assertEquals("#2F80ED", AppConfigCache.getConfig().getAppSkinInfo().getBgColor());
        assertEquals("F1", shown(a));
        assertEquals("刺桐分", text(row(a.findViewById(R.id.rv_menu), 3), R.id.tv_title));
        // rb_3 shows F3; the one-key park button then checks rb_2 and shows F2.
        a.findViewById(R.id.rb_3).performClick();
        assertEquals("F3", shown(a));
        a.findViewById(R.id.iv_one_key_park).performClick();
        assertEquals(R.id.rb_2, ((RadioGroup) a.findViewById(R.id.rg_type)).getCheckedRadioButtonId());
        assertEquals("F2", shown(a));
        Fragment home = fm.findFragmentByTag("F1");
        a.findViewById(R.id.rb_1).performClick();
        assertEquals("F1", shown(a));
        // Going back home reuses the same F1 instance instead of recreating it.
        assertSame(home, fm.findFragmentByTag("F1"));

        // Back asks for confirmation: cancel closes the dialog and keeps the activity, confirm
        // finishes it.
        a.onBackPressed();
        ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定退出吗？", ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString());
        d.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeWaitsForConfigAndShowsOnlyOnce() throws Exception {
        // a city the server does not serve, no cached config: no tab until the user picks one
        app.getSharedPreferences("city", 0).edit().putString("city_code", "9999").commit();
        UrbanNewMainActivity a = start();
        assertNull(shown(a));
        // Nothing was cached, so the config stays null, yet choosing a tab still shows it.
        assertNull(AppConfigCache.getConfig());
        a.findViewById(R.id.rb_3).performClick();
        assertEquals("F3", shown(a));

        // cached config: home at once; the server's later answer updates the cache but keeps the chosen tab
        app.getSharedPreferences("city", 0).edit().clear().commit();
        // A cached config with a different colour lets F1 appear before any server answer.
        AppConfigCache.save(new Gson().fromJson("{appSkinInfo:{bgColor:'#000000'}}", AppImgConfigInfo.class));
        UrbanNewMainActivity b;
        synchronized (server) { // holds the server's answers
            b = start();
            // Inside the lock F1 already exists, so it came from the cache, and the tab switch
            // happens before the answer lands.
            assertNotNull(b.getSupportFragmentManager().findFragmentByTag("F1"));
            b.findViewById(R.id.rb_3).performClick();
        }
        // Once the lock is released the server's colour replaces the cached one, and F3 stays
        // shown rather than jumping back home.
        waitFor(() -> "#2F80ED".equals(AppConfigCache.getConfig().getAppSkinInfo().getBgColor()));
        assertEquals("F3", shown(b));
    }

    @Test
    public void newerServerVersionOffersUpdate() throws Exception {
        start();
        settle();
        assertNull(ShadowDialog.getLatestDialog()); // the seed's 1.0.0 is not newer than the app's 1.0
        // With 1.0.10 in the seed the server's version is newer, so a second launch shows the
        // update dialog.
        UrbanMngTest.reseed(this, "\"versionName\": \"1.0.0\"", "\"versionName\": \"1.0.10\"");
        start();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ConfirmDialog d = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.0.10\n修复已知问题", ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString());
        d.findViewById(R.id.tv_dialog_confirm).performClick();
        // Confirming starts a view intent for the download address.
        assertEquals("https://www.parking-service.example/app/latest.apk", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
