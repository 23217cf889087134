/*
 * Exercises the home map's nearby-park view and the home presenter's park-info request against the
 * test backend. The first test fakes a location, starts the main activity and waits until five
 * park markers are drawn. It then checks a marker tap, the type filter toggle and the "more"
 * button. The second test drives the presenter directly with a callback that records each result
 * in order, then makes later requests fail, first through a base URL that answers 404 and then by
 * stopping the server.
 */
package com.pelnetro.netlinks;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.pelnetro.netlinks.activity.urban.UrbanNewMainActivity;
import com.pelnetro.netlinks.entity.park.ParkInfo;
import com.pelnetro.netlinks.entity.urbanmng.ListJoinParkItem;
import com.pelnetro.netlinks.global.AppConstants;
import com.pelnetro.netlinks.module.home.model.ParkInfoCallback;
import com.pelnetro.netlinks.module.home.presenter.HomePresenterImpl;
import com.pelnetro.netlinks.module.http.HttpResult;
import com.pelnetro.netlinks.mvp.ui.activity.park.ParkDetailActivity;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.pelnetro.netlinks.StartTest.*;
import static org.junit.Assert.*;

public class NearbyParksTest extends AppTest {
    /**
     * Reads the park code a marker carries: its extra-info bundle holds the serialized
     * ListJoinParkItem under "park".
     */
    static String park(Object marker) {
        return ((ListJoinParkItem) ((Marker) marker).getExtraInfo().getSerializable("park")).getParkCode();
    }

    @Test
    public void homeMapShowsNearbyParksFiltersByTypeAndOpensMarker() throws Exception {
        locate(24.513, 117.652);
        UrbanNewMainActivity a = start();
        waitFor(() -> a.findViewById(R.id.index_map) != null);
        View m = a.findViewById(R.id.index_map);
        BaiduMap map = ((MapView) m.findViewById(R.id.mv_baidu_map_view)).getMap();
        // Each marker counts as one overlay, so a count of five means every nearby park is drawn.
        waitFor(() -> map.getOverlays().size() == 5);
        assertEquals(24.513, map.getMapStatus().target.latitude, 1e-9);
        assertEquals("附近5个停车场", text(m, R.id.tv_park_count));
        // The second overlay carries P005, so tapping it must start the detail screen with that
        // code.
        map.performMarkerClick((Marker) map.getOverlays().get(1));
        assertEquals("P005", next(ParkDetailActivity.class).getStringExtra("park_code"));
        // first type, 小区: one park; the count keeps the unfiltered number; a second tap clears the filter
        RecyclerView types = m.findViewById(R.id.rv_list_park_type);
        row(types, 0).performClick();
        waitFor(() -> map.getOverlays().size() == 1);
        assertEquals("P004", park(map.getOverlays().get(0)));
        assertEquals("附近5个停车场", text(m, R.id.tv_park_count));
        row(types, 0).performClick();
        waitFor(() -> map.getOverlays().size() == 5);
        m.findViewById(R.id.tv_more_park).performClick();
        assertEquals("F2", shown(a));
    }

    @Test
    public void presenterFetchesNearParkInfoNotifiesViewAndReportsFailure() throws Exception {
        boolean[] changed = {false};
        // got is polled by waitFor on the test thread while the callbacks append to it.
        List<Object> got = new CopyOnWriteArrayList<>();
        // The view callback only sets the flag, and onSuccess calls notifyViewUpdate, so waiting
        // on the flag waits for the success path to finish.
        HomePresenterImpl p = new HomePresenterImpl(() -> changed[0] = true);
        ParkInfoCallback cb = new ParkInfoCallback() {
            public void onSuccess(HttpResult<ParkInfo> r) {
                got.add(r.getData());
                p.notifyViewUpdate();
            }

            public void onError() {
                got.add("error");
            }
        };
        p.fetchParkInfo(new LatLng(24.513, 117.652), "3505", "35", "", 1, cb);
        waitFor(() -> changed[0]);
        ParkInfo info = (ParkInfo) got.get(0);
        assertEquals(5, info.getParkCount());
        assertEquals("P001", info.getParks().get(0).getParkCode());
        AppConstants.baseUrl = server.baseUrl() + "none/"; // answers 404
        // onError appends "error", so the 404 answer shows up as the second entry.
        new HomePresenterImpl(() -> {}).fetchParkInfo(new LatLng(24.513, 117.652), "3505", "35", "", 1, cb);
        waitFor(() -> got.size() == 2);
        assertEquals("error", got.get(1));
        // With the server stopped, the first presenter also reports through onError, so a refused
        // connection and an HTTP error take the same path.
        server.stop();
        p.fetchParkInfo(new LatLng(24.513, 117.652), "3505", "35", "", 1, cb);
        waitFor(() -> got.size() == 3);
        assertEquals("error", got.get(2));
    }
}
