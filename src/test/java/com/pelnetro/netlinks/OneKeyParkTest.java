/*
 * Tests the one-key park tab of the main activity: its row of park types, the park list, the
 * search box and paging. Helpers pull the RecyclerView out of the SwipeRefreshRecyclerView and
 * turn its adapter data into a string of code digits, so a whole list order is checked with one
 * comparison. One test runs without a location. The paging test restarts the backend with a seed
 * whose parks are doubled, so the list spans two pages.
 */
package com.pelnetro.netlinks;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnetro.netlinks.activity.urban.UrbanNewMainActivity;
import com.pelnetro.netlinks.entity.urbanmng.ListJoinParkItem;
import com.pelnetro.netlinks.global.AppConstants;
import com.pelnetro.netlinks.mvp.ui.activity.park.ParkDetailActivity;
import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import backend.BackendServer;

import static com.pelnetro.netlinks.StartTest.*;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

public class OneKeyParkTest extends AppTest {
    /**
     * The widget's first child is the refresh layout; this scans that layout's children and
     * returns the first RecyclerView, which holds the parks.
     */
    static RecyclerView list(SwipeRefreshRecyclerView s) {
        ViewGroup g = (ViewGroup) s.getChildAt(0);
        for (int i = 0; ; i++) if (g.getChildAt(i) instanceof RecyclerView) return (RecyclerView) g.getChildAt(i);
    }

    /**
     * Joins each park code from its fourth character on, so P001, P005 and P002 read as "152"; an
     * empty list gives "".
     */
    static String codes(SwipeRefreshRecyclerView s) {
        String c = "";
        for (Object o : (List<?>) s.getAdapter().getData()) c += ((ListJoinParkItem) o).getParkCode().substring(3);
        return c;
    }

    @Test
    public void oneKeyTabListsTypesAndParksFiltersSearchesAndOpensPark() throws Exception {
        locate(24.513, 117.652);
        UrbanNewMainActivity a = start();
        a.findViewById(R.id.iv_one_key_park).performClick();
        waitFor(() -> a.findViewById(R.id.refresh_recyclerview) != null);
        SwipeRefreshRecyclerView s = a.findViewById(R.id.refresh_recyclerview);
        RecyclerView types = a.findViewById(R.id.rv_list_top);
        // The unfiltered list comes in the order P001, P005, P002, P003, P004, P006, with five
        // type rows above it.
        waitFor(() -> codes(s).equals("152346") && types.getAdapter().getItemCount() == 5);
        assertEquals("园区", text(row(types, 0), R.id.tv_title));
        assertEquals("2个", text(row(types, 0), R.id.tv_count));
        // Row 2 is the third entry of "152346", which is P002.
        row(list(s), 2).performClick();
        assertEquals("P002", next(ParkDetailActivity.class).getStringExtra("park_code"));

        row(types, 0).performClick();
        // Selecting 园区 leaves its two parks, P003 and P006, which matches the "2个" count.
        waitFor(() -> codes(s).equals("36"));
        // search keeps the type: no 园区 park is named 医院; clearing the type then finds it
        EditText search = a.findViewById(R.id.et_bar_input);
        // The spaces around 医院 must not keep P002 from matching once the type is cleared.
        search.setText(" 医院 ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> codes(s).isEmpty());
        row(types, 0).performClick();
        waitFor(() -> codes(s).equals("2"));
    }

    @Test
    public void withoutLocationTheListStopsLoading() throws Exception {
        // There is no locate call here, so the tab loads with no position; the refresh indicator
        // must still stop and the list stay empty.
        UrbanNewMainActivity a = start();
        a.findViewById(R.id.rb_2).performClick();
        waitFor(() -> a.findViewById(R.id.refresh_recyclerview) != null);
        SwipeRefreshRecyclerView s = a.findViewById(R.id.refresh_recyclerview);
        assertFalse(((SwipeRefreshLayout) s.getChildAt(0)).isRefreshing());
        assertTrue(codes(s).isEmpty());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() throws Exception {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), UTF_8)).getAsJsonObject();
        seed.getAsJsonArray("parks").addAll(seed.getAsJsonArray("parks").deepCopy()); // 12 parks with a type
        // The doubled seed goes to a temporary file, the backend restarts on it, and the base URL
        // is updated so the app reaches the new server.
        Path f = Files.createTempFile("seed", ".json");
        Files.write(f, seed.toString().getBytes(UTF_8));
        server.stop();
        server = BackendServer.start(0, f.toString());
        AppConstants.baseUrl = server.baseUrl();
        locate(24.513, 117.652);
        UrbanNewMainActivity a = start();
        a.findViewById(R.id.rb_2).performClick();
        waitFor(() -> a.findViewById(R.id.refresh_recyclerview) != null);
        SwipeRefreshRecyclerView s = a.findViewById(R.id.refresh_recyclerview);
        // The first page holds ten parks, "1155223344"; the copies keep their codes, so each digit
        // appears twice.
        waitFor(() -> codes(s).length() == 10);
        RecyclerView rv = list(s);
        // Measuring and laying out the list at 700 by 300 gives it a size and rows, so scrollBy
        // can move it.
        rv.measure(MeasureSpec.makeMeasureSpec(700, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
        rv.layout(0, 0, 700, 300);
        // Scrolling far past the end reaches the last row, which makes the list load the next
        // page.
        rv.scrollBy(0, 99999);
        // The second page appends the remaining two parks, "66", after the first ten.
        waitFor(() -> codes(s).equals("115522334466"));
    }
}
