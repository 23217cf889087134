/*
 * Robolectric tests for list adapters hosted in a BaseActivity. Most cases bind an adapter to a
 * fresh RecyclerView, then read, click and recheck rows by adapter position; items come from short
 * JSON arrays parsed with Gson. The remaining cases drive a city ListView and a rolling
 * announcement view through timed looper steps.
 */
package com.pelnetro.netlinks;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.adapter.*;
import com.pelnetro.netlinks.adapter2.*;
import com.pelnetro.netlinks.entity.other.Citychoice;
import com.pelnetro.netlinks.entity.urbanmng.*;
import com.pelnetro.netlinks.entity.violations.ViolationsInfo;
import com.pelnetro.netlinks.widget.urbanmng.*;
import com.pelnetro.netlinks.widget.weekselect.WeekSelectAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.*;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp height lets every test row be laid out, so holders exist for all positions.
 */
@Config(qualifiers = "h2000dp")
public class AdapterTest extends AppTest {
    private BaseActivity a;
    private RecyclerView rv;
    /**
     * Collects the values passed to selection callbacks, including null for a deselect.
     */
    private final List<Integer> picked = new ArrayList<>();

    @Before
    public void host() {
        a = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    /**
     * getParameterized builds List of the given class at runtime; Gson parses these unquoted keys
     * and single-quoted strings.
     */
    private static <T> List<T> json(String s, Class<T> c) {
        return new Gson().fromJson(s, TypeToken.getParameterized(List.class, c).getType());
    }

    private void bind(RecyclerView.Adapter<?> ad, RecyclerView.LayoutManager lm) {
        rv = new RecyclerView(a);
        // No item animator, so changes appear on the next layout instead of after an animation.
        rv.setItemAnimator(null);
        rv.setLayoutManager(lm != null ? lm : new LinearLayoutManager(a));
        rv.setAdapter(ad);
        a.setContentView(rv);
        ShadowLooper.idleMainLooper();
    }

    private View row(int i) {
        // Runs pending layout first, so changes triggered by a click are visible before lookup.
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private TextView tv(int i, int id) {
        return row(i).findViewById(id);
    }

    private String text(int i, int id) {
        return tv(i, id).getText().toString();
    }

    private void fg(int res, int i, int id) {
        // Compares the resolved color value, not the resource id.
        assertEquals(a.getColor(res), tv(i, id).getCurrentTextColor());
    }

    private static int bg(View v) {
        // The shadow reports the resource id the background drawable came from.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void cityChoiceHeadersOnFirstOfLetter() {
        ListView lv = new ListView(a);
        a.setContentView(lv);
        lv.setAdapter(new CityChoiceAdapter(a, json("[{name:'安庆',sortLetters:'A'},{name:'鞍山',sortLetters:'A'},{name:'北京',sortLetters:'B'}]", Citychoice.class)));
        ShadowLooper.idleMainLooper();
        String[] shown = new String[3];
        for (int i = 0; i < 3; i++) {
            TextView cat = lv.getChildAt(i).findViewById(R.id.catalog);
            shown[i] = (cat.getVisibility() == View.VISIBLE ? cat.getText() : "-") + ((TextView) lv.getChildAt(i).findViewById(R.id.title)).getText().toString();
        }
        // The letter header shows only on the first city of each letter; the hidden one is
        // recorded as a dash.
        assertEquals("[A安庆, -鞍山, B北京]", Arrays.toString(shown));
    }

    @Test
    public void violationRows() {
        bind(new ViolationsAdapter(a, json("[{archiveno:'N1',money:'200',fen:'3',handled:'0'},{archiveno:'N2',handled:'2'},{archiveno:'N3'}]", ViolationsInfo.class), "闽E12345"), null);
        assertEquals("N1", text(0, R.id.document_number));
        assertEquals("200", text(0, R.id.forfeit));
        assertEquals("闽E12345", text(2, R.id.plate_number));
        TextView d0 = tv(0, R.id.dispose), d1 = tv(1, R.id.dispose);
        assertEquals("未处理", d0.getText().toString());
        assertEquals(Color.parseColor("#4287ff"), d0.getCurrentTextColor());
        assertEquals("已处理", d1.getText().toString());
        assertEquals(Color.parseColor("#616161"), d1.getCurrentTextColor());
        // handled 0 shows the untreated label in blue, 2 the treated label in gray, and a missing
        // value hides the label.
        assertEquals(View.GONE, tv(2, R.id.dispose).getVisibility());
    }

    @Test
    public void picSuggestDeleteAndPlaceholder() {
        List<String> pics = new ArrayList<>(Arrays.asList("/p/1.jpg", "/p/2.jpg", "/p/3.jpg", ""));
        bind(new PicSuggestAdapter(a, pics), new GridLayoutManager(a, 4));
        // With four entries the trailing empty entry's row is hidden.
        assertEquals(View.GONE, row(3).findViewById(R.id.fl_root).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.iv_delete).getVisibility());
        row(1).findViewById(R.id.iv_delete).performClick();
        // Deleting removes the entry from the caller's own list.
        assertEquals(Arrays.asList("/p/1.jpg", "/p/3.jpg", ""), pics);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.fl_root).getVisibility());
        View last = row(2).findViewById(R.id.iv_delete);
        assertEquals(View.GONE, last.getVisibility());
        // After deleting one, the empty entry at row 2 is shown but has no delete button and no
        // click handling.
        assertFalse(last.hasOnClickListeners());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void weekSelectToggles() {
        WeekSelectAdapter ad = new WeekSelectAdapter(a);
        bind(ad, new GridLayoutManager(a, 7));
        assertEquals("日", text(0, R.id.tv_week));
        assertEquals("六", text(6, R.id.tv_week));
        fg(R.color.share_blue, 0, R.id.tv_week);
        fg(R.color.text_hint, 1, R.id.tv_week);
        tv(1, R.id.tv_week).performClick();
        assertTrue(ad.getDays().get(1).isSelected());
        fg(R.color.share_blue, 1, R.id.tv_week);
        assertEquals(R.drawable.shape_blue_circle_hollow, bg(tv(1, R.id.tv_week)));
        tv(0, R.id.tv_week).performClick();
        assertFalse(ad.getDays().get(0).isSelected());
        fg(R.color.text_hint, 0, R.id.tv_week);
    }

    @Test
    public void parkTypeSingleSelection() {
        ParkTypeAdapter ad = new ParkTypeAdapter(a, Arrays.asList(new CountJoinParkOperationTypeItem(1, "园区"),
                new CountJoinParkOperationTypeItem(2, "小区"), new CountJoinParkOperationTypeItem(3, "酒店")));
        ad.setOnTypeSelectListener(picked::add);
        bind(ad, null);
        assertEquals("小区", text(1, R.id.tv_title));
        row(1).performClick();
        fg(R.color.share_blue, 1, R.id.tv_title);
        assertEquals(R.drawable.border_circle_bg_blue, bg(row(1)));
        row(2).performClick();
        fg(R.color.text_secondary, 1, R.id.tv_title);
        assertEquals(R.drawable.border_circle_bg_gray, bg(row(1)));
        fg(R.color.share_blue, 2, R.id.tv_title);
        row(2).performClick();
        fg(R.color.text_secondary, 2, R.id.tv_title);
        // The reported values are the type ids, then null for the clear.
        assertEquals(Arrays.asList(2, 3, null), picked);
    }

    @Test
    public void parkTypeCountRows() {
        ParkTypeCountAdapter ad = new ParkTypeCountAdapter(a, json("[{operationType:4,operationName:'医院',openrationNum:12},{operationType:8,operationName:'景区'}]", CountJoinParkOperationTypeItem.class));
        ad.setOnTypeSelectListener(picked::add);
        bind(ad, null);
        assertEquals("医院", text(0, R.id.tv_title));
        assertEquals("12个", text(0, R.id.tv_count));
        assertEquals("0个", text(1, R.id.tv_count));
        row(0).performClick();
        assertEquals(R.drawable.border_corner_bg_blue, bg(row(0)));
        row(1).performClick();
        assertEquals(R.drawable.border_corner_bg_gray, bg(row(0)));
        row(1).performClick();
        assertEquals(R.drawable.border_corner_bg_gray, bg(row(1)));
        assertEquals(Arrays.asList(4, 8, null), picked);
    }

    /**
     * Stacks the rolling view, 30dp tall at full width, over an AnnounceView and stores it in rv
     * so first reads from it.
     */
    private RollShowView<UrbanAnnounceItem> roll(String titles) {
        RollShowView<UrbanAnnounceItem> v = new RollShowView<>(a);
        FrameLayout root = new FrameLayout(a);
        root.addView(new AnnounceView(a, null));
        root.addView(v, new FrameLayout.LayoutParams(-1, (int) (30 * a.getResources().getDisplayMetrics().density)));
        a.setContentView(root);
        v.setListAdapter(new AnnounceAdapter(json(titles, UrbanAnnounceItem.class)));
        ShadowLooper.idleMainLooper();
        rv = v;
        return v;
    }

    private int first() {
        return ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void announcementsRoll() {
        RollShowView<UrbanAnnounceItem> v = roll("[{title:'停车新规'},{title:'道路施工'},{title:'节假日免费'}]");
        assertEquals(R.drawable.urban_announce_bg, bg(((FrameLayout) v.getParent()).getChildAt(0)));
        assertEquals(100, v.getAdapter().getItemCount());
        String[] t = {"停车新规", "道路施工", "节假日免费"};
        assertEquals(t[0], text(0, R.id.tv_title));
        // a step every 3 s; after row 99 it jumps back to row 0
        ShadowLooper.idleMainLooper(1, SECONDS);
        for (int k = 1; k <= 100; k++) {
            ShadowLooper.idleMainLooper(3, SECONDS);
            assertEquals(k % 100, first());
            // Row k maps to title k mod 3; at k equal to 4 that is row 4, title 1, and at 100 row
            // 0 again.
            assertEquals(k % 100 % 3, v.getFirstPos());
            assertEquals(t[k % 100 % 3], text(k % 100, R.id.tv_title));
        }
        // scrolled off and back: rolling starts again
        FrameLayout root = (FrameLayout) v.getParent();
        root.removeView(v);
        root.addView(v);
        // After re-attaching, one 3 second step moves it to row 1.
        ShadowLooper.idleMainLooper(3, SECONDS);
        assertEquals(1, first());
        RollShowView<UrbanAnnounceItem> two = roll("[{title:'甲'},{title:'乙'}]");
        // Two titles give an item count of just 2.
        assertEquals(2, two.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper(8, SECONDS);
        // After 8 seconds the two-title view is still on row 0.
        assertEquals(0, first());
        // An empty list gives a data size of -1.
        assertEquals(-1, roll("[]").getDataSize());
    }
}
