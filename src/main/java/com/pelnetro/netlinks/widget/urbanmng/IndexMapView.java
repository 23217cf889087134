/*
 * Shows a Baidu map centered on the user's stored location, with park markers, a five-column grid
 * of operation-type filters and a line showing the park count. loadParks reads the stored location
 * and builds a query with the current operationType. It sends the query, and the response goes to
 * showParks. showParks replaces every marker and updates the count only while no filter is set.
 * Picking a type sets operationType and reloads, and reset clears it and reloads. Tapping a marker
 * reads the park item back from that marker's bundle and opens the park's detail screen. Nothing
 * is loaded at construction: markers appear only after loadParks runs, through a direct call, a
 * type selection or reset.
 */
package com.pelnetro.netlinks.widget.urbanmng;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.adapter2.ParkTypeAdapter;
import com.pelnetro.netlinks.api.CiTongPointService;
import com.pelnetro.netlinks.utils.CityUtils;
import com.pelnetro.netlinks.utils.LogUtils;
import com.pelnetro.netlinks.utils.MapUtils;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.entity.ListResult;
import com.pelnetro.netlinks.entity.urbanmng.CountJoinParkOperationTypeItem;
import com.pelnetro.netlinks.entity.urbanmng.ListJoinParkItem;
import com.pelnetro.netlinks.entity.urbanmng.ListJoinParkParam;
import com.pelnetro.netlinks.module.http.BaseObserverStyle1;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.ui.activity.park.ParkDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class IndexMapView extends LinearLayout implements BaiduMap.OnMarkerClickListener {
    /**
     * Obtained from mapView in initMap; every later map call goes through it, so initMap must run
     * before moveToMyLocation or showParks can work.
     */
    private BaiduMap baiduMap;
    private UiSettings uiSettings;

    /**
     * Initial zoom, applied once in initMap; nothing else changes this field.
     */
    private float zoomLevel = 15;

    /**
     * Markers added by the latest showParks call, kept so the next call can remove them before
     * drawing new ones; the initial capacity of 100 matches the page size loadParks requests.
     */
    private List<Overlay> overlays = new ArrayList<>(100);

    private MapView mapView;
    private TextView parkCountText;
    private TextView moreParkText;
    private RecyclerView parkTypeList;

    private ParkTypeAdapter typeAdapter;
    /**
     * Current type filter, where null means no type is selected; it is set by a grid selection,
     * cleared by reset, and sent with every loadParks request.
     */
    private Integer
            operationType = null;


    public IndexMapView(Context context) {
        super(context);
        initView();
    }

    public IndexMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates the layout as children of this view, so the findViewById calls below search
        // those children; initMap depends on mapView already being found.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_urban_mng_index_map, this, true);
        mapView = findViewById(R.id.mv_baidu_map_view);
        parkCountText = findViewById(R.id.tv_park_count);
        moreParkText = findViewById(R.id.tv_more_park);

        parkTypeList = findViewById(R.id.rv_list_park_type);


        initMap();
        initTypeList();

    }

    private void initTypeList() {
        // Five columns for the five fixed entries below, so they fit on a single row.
        parkTypeList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // Each entry pairs a numeric operation type code with a display label.
        List<CountJoinParkOperationTypeItem> list = new ArrayList<>();
        list.add(new CountJoinParkOperationTypeItem(2, "小区"));
        list.add(new CountJoinParkOperationTypeItem(1, "园区"));
        list.add(new CountJoinParkOperationTypeItem(3, "酒店"));
        list.add(new CountJoinParkOperationTypeItem(4, "医院"));
        list.add(new CountJoinParkOperationTypeItem(8, "景区"));


        typeAdapter = new ParkTypeAdapter(getContext(), list);
        parkTypeList.setAdapter(typeAdapter);

        typeAdapter.setOnTypeSelectListener(new ParkTypeAdapter.OnTypeSelectListener() {
            @Override
            public void onSelected(Integer type) {
                operationType = type;
                loadParks();
            }
        });

    }

    private void initMap() {
        mapView.showZoomControls(false); // 去除缩放按钮
        baiduMap = mapView.getMap();  // 获取百度的实例
        baiduMap.setMyLocationEnabled(true); // 允许自身位置定位
        baiduMap.setOnMarkerClickListener(this);
        // Zooms to the initial level first, so moveToMyLocation below only moves the center.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));

        MapUtils.setupMapView(mapView, 2);

        uiSettings = baiduMap.getUiSettings();
        // 设置不允许3d视角
        uiSettings.setOverlookingGesturesEnabled(false);
        // 设置不允许支持手势转动地图
        uiSettings.setRotateGesturesEnabled(false);

        // If no location is stored, the map keeps its default center.
        moveToMyLocation();
    }

    /**
     * 移动到我的位置
     */
    public void moveToMyLocation() {
        // Reads a stored location from CityUtils instead of requesting a new fix; when it returns
        // null, nothing on the map changes.
        LatLng myLatLng = CityUtils.getMyLatLng(getContext());
        if (myLatLng != null) {
            // 更新地图到我的位置
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(myLatLng));
            // 更新自己的位置信息
            MyLocationData.Builder locationBuilder = new MyLocationData.Builder();
            locationBuilder.latitude(myLatLng.latitude);
            locationBuilder.longitude(myLatLng.longitude);
            MyLocationData data = locationBuilder.build();
            baiduMap.setMyLocationData(data);
            // 更新自定义配置
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.my_location);
            // Draws the user's position with the my_location icon in NORMAL mode.
            MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, icon);
            baiduMap.setMyLocationConfiguration(configuration);
        }
    }

    /**
     * Exposes the more-parks text so the host can handle it; this view attaches no listener to it.
     */
    public TextView getTvMorePark() {
        return moreParkText;
    }

    /**
     * Replaces all markers with one per row of the result and, only while no type filter is set,
     * refreshes the count from the result's total rather than from the row count.
     */
    public void showParks(ListResult<ListJoinParkItem> listResult) {
        // 只有未筛选类型时才更新附近停车场总数
        if (operationType == null) {
            showParkCount(listResult.getTotal());
            Log.e("aaaaaa", parkCountText.getText().toString());
        }

        // Removes the previous markers first; without this step each reload would stack new
        // markers on top of the old ones.
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        for (ListJoinParkItem item : listResult.getRows()) {
            Bundle bundle = new Bundle();
            // Stores the item under the key park, the same key onMarkerClick reads back when this
            // marker is tapped.
            bundle.putSerializable("park", item);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.urban_mng_map_anchor);
            // Every park gets the same anchor icon at zIndex 20, placed at the item's latitude and
            // longitude.
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(bitmapDescriptor).position(new LatLng(item.getLat(), item.getLng()))
                    .zIndex(20).extraInfo(bundle);
            Overlay overlay = baiduMap.addOverlay(markerOptions);
            overlays.add(overlay);
            LogUtils.e("addMarkes");
        }

    }

    private void showParkCount(int total) {
        // The digits start right after the two-character prefix of the format, so both spans run
        // from index 2 for countStr.length() characters. Example: a total of 37 gives spans from 2
        // to 4 exclusive, coloring "37" blue and making it 1.2 times larger.
        String countStr = "" + total;
        String theText = String.format("附近%s个停车场", countStr);
        SpannableString text = new SpannableString(theText);
        text.setSpan(new ForegroundColorSpan(ToastUtils.getColor(R.color.share_blue)), 2, 2 + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new RelativeSizeSpan(1.2f), 2, 2 + countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        parkCountText.setText(text);
    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only markers made by showParks carry a park bundle; any other marker is ignored here.
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            ListJoinParkItem item = (ListJoinParkItem) extraInfo.getSerializable("park");
            if (item != null) {
                // 跳转到停车场详情
                ParkDetailActivity.start(getContext(), item.getParkCode());
            }
        }
        // Returns false in every case, including after opening the detail screen.
        return false;
    }


    /**
     * Clears the filter, passes -1 to the adapter as the selected position and redraws the grid,
     * then reloads; because operationType is null again, the response refreshes the count line.
     */
    public void reset() {
        operationType = null;
        typeAdapter.setSelectedPosition(-1);
        typeAdapter.notifyDataSetChanged();
        loadParks();
    }


    public void loadParks() {
        // Returns without a request when no location is stored, leaving the current markers and
        // count unchanged.
        LatLng myLatLng = CityUtils.getMyLatLng(getContext());
        if (myLatLng == null) {
            return;
        }
        ListJoinParkParam listJoinParkParam = new ListJoinParkParam();
        listJoinParkParam.setLat(myLatLng.latitude);
        listJoinParkParam.setLng(myLatLng.longitude);
        // Asks for a radius of 5 and only the first page of 100 rows, so at most 100 markers are
        // drawn even when the count line shows a larger total.
        listJoinParkParam.setRadius(5d);
        listJoinParkParam.setPageSize(100);
        listJoinParkParam.setPageNum(1);
        // Passed as is, so a null value goes out when no type is selected.
        listJoinParkParam.setOperationType(operationType);
        // The success callback forwards the response to showParks; error handling is left to
        // BaseObserverStyle1.
        HttpHelper.getUrbanMngRetrofit().create(CiTongPointService.class).listJoinPark(listJoinParkParam)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserverStyle1<ListResult<ListJoinParkItem>>() {

                    @Override
                    public void onHandleSuccess(ListResult<ListJoinParkItem> listResult) {
                        handleParks(listResult);
                    }

                    public void handleParks(ListResult<ListJoinParkItem> listResult) {

                        showParks(listResult);
                    }
                });
    }
}
