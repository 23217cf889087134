/*
 * Covers the urban management screens against the test backend: the help and publish menus that
 * open web forms carrying the user id, the monthly card menu, the score page with its two tabs and
 * detail screen, and the evaluate host. reseed rewrites the backend's seed before a test to set up
 * edge cases, and StartTest uses it as well. scoreCards holds the shared setup of the score tests
 * and must run after any reseed, since it logs in and loads against whichever server is current.
 */
package com.pelnetro.netlinks;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.pelnetro.netlinks.activity.NoTitleFragmentActivity;
import com.pelnetro.netlinks.activity.urban.*;
import com.pelnetro.netlinks.fragment.urbanmng.UrbanMngEvaluateListFragment;
import com.pelnetro.netlinks.global.AppConstants;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.MonthlyListNewActivity;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.netlinks.mvp.ui.fragment.park.ParkListFragment;
import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Scanner;

import backend.BackendServer;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class UrbanMngTest extends AppTest {

    static String get(AppTest t, String path) {
        // The start-of-input delimiter makes next read the whole body; any failure is returned as
        // the exception's text rather than thrown.
        try (InputStream in = new URL(t.server.baseUrl() + path).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            return e.toString();
        }
    }

    /** Restarts the backend on the seed with texts replaced, each followed by its replacement. */
    static void reseed(AppTest t, String... fromTo) throws Exception {
        // The running server is stopped first so the new one can take its place.
        t.server.stop();
        Path p = Files.createTempFile("seed", ".json");
        String seed = new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), UTF_8);
        // Pairs apply in order, each on the result of the previous one; a text that is absent
        // changes nothing.
        for (int i = 0; i < fromTo.length; i += 2) seed = seed.replace(fromTo[i], fromTo[i + 1]);
        Files.write(p, seed.getBytes(UTF_8));
        t.server = BackendServer.start(0, p.toString());
        // Later app requests go to the restarted server through this.
        AppConstants.baseUrl = t.server.baseUrl();
    }

    @Test
    public void askHelpOpensWriterFormOfEachType() {
        login("u1001", "a1001", "13800000001");
        Activity a = Robolectric.buildActivity(UrbanMngAskHelpActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Row 1's title pins the menu order; rows 0 to 2 map to types 1 to 3.
        assertEquals("违停车辆", text(row(rv, 1), R.id.tv_title));
        for (int i = 0; i < 3; i++) {
            row(rv, i).performClick();
            // Each row opens the writer form with the user id and its 1-based type.
            assertEquals(AppConstants.writerFormUrl + "?userId=u1001&type=" + (i + 1), next(WebViewPromotionActivity.class).getStringExtra("html_string"));
        }
    }

    @Test
    public void publishOpensJoinParkOnlyFromSecondEntry() {
        login("u1001", "a1001", "13800000001");
        Activity a = Robolectric.buildActivity(UrbanMngPublishCarActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        row(rv, 0).performClick();
        // The first entry starts nothing; only the second opens the join page.
        assertNull(shadowOf(a).getNextStartedActivity());
        row(rv, 1).performClick();
        assertEquals(AppConstants.joinParkUrl + "?userId=u1001", next(WebViewPromotionActivity.class).getStringExtra("html_string"));
    }

    @Test
    public void monthlyCardMenuOpensListAndSharedParks() throws Exception {
        Activity a = Robolectric.buildActivity(UrbanMngMonthlyCardActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // The appointed car entry starts nothing.
        a.findViewById(R.id.llayout_appoint_car).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        row(rv, 0).performClick();
        next(MonthlyListNewActivity.class);
        row(rv, 1).performClick();
        Intent i = next(NoTitleFragmentActivity.class);
        assertEquals(ParkListFragment.class, i.getSerializableExtra("fragment_class"));
        // Row 1 hosts the park list fragment in a generic activity, with flag1 set to 0.
        assertEquals(0, i.getIntExtra("flag1", -1));
        AppCompatActivity host = Robolectric.buildActivity(NoTitleFragmentActivity.class, i).setup().get();
        ParkListFragment f = (ParkListFragment) host.getSupportFragmentManager().findFragmentByTag("fragment");
        SwipeRefreshRecyclerView list = f.getView().findViewById(R.id.refresh_recyclerview);
        waitFor(() -> list.getAdapter().getData().size() == 3); // P003, P004, P006: the parks with shared spaces
    }

    /** The owner and park card lists of the score page, once both tabs have loaded. */
    private RecyclerView[] scoreCards() throws Exception {
        login("u1001", "a1001", "13800000001");
        AppCompatActivity a = Robolectric.buildActivity(UrbanMngScoreActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        // Tabs appear only once both scores have loaded, so their count is awaited.
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("车主分:18分", tabs.getTabAt(0).getText());
        assertEquals("车场分:14分", tabs.getTabAt(1).getText());
        // Selecting the second tab makes the pager create that page; the views are then laid out
        // before rows are read.
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.vp)).getCurrentItem());
        lay(a.getWindow().getDecorView());
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so both
        // pages are found by position.
        String tag = "android:switcher:" + R.id.vp + ":";
        Fragment owner = a.getSupportFragmentManager().findFragmentByTag(tag + 0), park = a.getSupportFragmentManager().findFragmentByTag(tag + 1);
        RecyclerView ro = owner.getView().findViewById(R.id.rv_list), rp = park.getView().findViewById(R.id.rv_list);
        waitFor(() -> ro.getAdapter() != null && rp.getAdapter() != null);
        return new RecyclerView[]{ro, rp};
    }

    @Test
    public void scoreTabsCardsAndDetail() throws Exception {
        RecyclerView[] lists = scoreCards();
        RecyclerView ro = lists[0], rp = lists[1];
        assertEquals("+10积分", text(row(ro, 1), R.id.tv_score_value));
        assertEquals("诚信分", text(row(rp, 1), R.id.tv_title));
        assertEquals("+6积分", text(row(rp, 1), R.id.tv_score_value));
        // Row 0 of the park list opens its detail with the rule code A002001.
        row(rp, 0).performClick();
        assertEquals("A002001", next(UrbanMngScoreDetailActivity.class).getStringExtra("code"));
        row(ro, 0).performClick();
        // The owner card's detail is built from its intent and waited on until its two items load.
        Activity d = Robolectric.buildActivity(UrbanMngScoreDetailActivity.class, next(UrbanMngScoreDetailActivity.class)).setup().get();
        RecyclerView rd = d.findViewById(R.id.rv_list);
        waitFor(() -> rd.getAdapter().getItemCount() == 2);
        assertEquals("新能源车停放", text(row(rd, 0), R.id.tv_title));
        assertEquals("+3积分", text(row(rd, 1), R.id.tv_score_value));
    }

    @Test
    public void scoreCardWithoutItemOpensNothing() throws Exception {
        // the server no longer knows 信义分 and 诚信分 (A001002, A002002)
        reseed(this, "{\"ruleCode\": \"A001002\", \"ruleItem\": \"信义分\"},", "",
                "{\"ruleCode\": \"A002002\", \"ruleItem\": \"诚信分\"}", "{\"ruleCode\": \"A002001\", \"ruleItem\": \"资源分\"}");
        // With those rules gone both second cards show +0 and start nothing, while the first owner
        // card still opens with A001001.
        RecyclerView[] lists = scoreCards();
        for (RecyclerView rv : lists) {
            assertEquals("+0积分", text(row(rv, 1), R.id.tv_score_value));
            row(rv, 1).performClick();
            assertNull(shadowOf(app).getNextStartedActivity());
        }
        row(lists[0], 0).performClick();
        assertEquals("A001001", next(UrbanMngScoreDetailActivity.class).getStringExtra("code"));
    }

    @Test
    public void scorePageStaysEmptyUnlessExactlyTwoScores() throws Exception {
        // Adding a third score after 车场分 means the page builds no tabs and no fragments.
        reseed(this, "{\"ruleCode\": \"A002\", \"ruleItem\": \"车场分\"},", "{\"ruleCode\": \"A002\", \"ruleItem\": \"车场分\"},{\"ruleCode\": \"A003\", \"ruleItem\": \"x\"},");
        login("u1001", "a1001", "13800000001");
        AppCompatActivity a = Robolectric.buildActivity(UrbanMngScoreActivity.class).setup().get();
        settle();
        assertEquals(0, ((TabLayout) a.findViewById(R.id.tabLayout)).getTabCount());
        assertTrue(a.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void evaluateHostsListFragment() {
        AppCompatActivity a = Robolectric.buildActivity(UrbanMngEvaluateActivity.class).setup().get();
        // The list fragment is added under an empty tag into llayout_content.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(f instanceof UrbanMngEvaluateListFragment);
        assertEquals(R.id.llayout_content, f.getId());
    }
}
