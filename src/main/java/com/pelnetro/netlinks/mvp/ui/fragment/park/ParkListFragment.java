/*
 * Shows a paged, pull-to-refresh list of parking points. Arguments passed to newInstance are read
 * into fields in onCreate, and onCreateView inflates the layout and binds the list view. initData
 * then creates the presenter and the adapter, sets the refresh listener and starts a first
 * refresh. Each refresh or page request goes to the presenter together with the stored
 * coordinates, flag and appointment id, and the presenter answers through showList and
 * finishRefresh.
 */
package com.pelnetro.netlinks.mvp.ui.fragment.park;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.netlinks.adapter.ParkListAdapter;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.entity.park.ParkMain;
import com.pelnetro.netlinks.fragment.LazyLoadFragment;
import com.pelnetro.netlinks.mvp.contract.park.ParkListContract;
import com.pelnetro.netlinks.mvp.presenter.park.ParkListPresenter;
import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.netlinks.widget.recycleview.SpaceItemDecoration;
import com.pelnetro.zhangzhoupark.R;

import java.util.ArrayList;

/**
 * Description: 停车点列表
 */
public class ParkListFragment extends LazyLoadFragment implements ParkListContract.ParkListView {

    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;

    private ParkListPresenter presenter;

    /**
     * Read from the "flag1" argument and passed unchanged to every load; it stays 0 when there are
     * no arguments.
     */
    private int flag = 0;

    /**
     * Taken from the "lat" and "lng" arguments; Bundle.getDouble yields 0.0 for a missing key.
     */
    private double latitude;
    private double longitude;

    /**
     * Taken from "user_lat" and "user_lng", kept apart from the point above, and sent with it on
     * every load.
     */
    private double userLatitude;
    private double userLongitude;

    /**
     * Stays null unless an "appoint" argument is given; when non-null it switches the adapter's
     * boolean mode and is sent with each load.
     */
    private String appointId = null;

    /**
     * The caller's bundle is reused, so it can carry "appoint", "lat", "lng", "user_lat" and
     * "user_lng", while "flag1" is always overwritten with the flag argument. A null bundle is
     * replaced by an empty one, which leaves those other fields at their defaults.
     */
    public static ParkListFragment newInstance(int flag, Bundle bundle) {
        ParkListFragment fragment = new ParkListFragment();
        if (bundle == null)
            bundle = new Bundle();
        bundle.putInt("flag1", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean useLazyLoad() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments every field keeps its default: flag 0, coordinates 0.0 and appointId
        // null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            flag = arguments.getInt("flag1");
            appointId = arguments.getString("appoint");

            latitude = arguments.getDouble("lat");
            longitude = arguments.getDouble("lng");

            userLatitude = arguments.getDouble("user_lat");
            userLongitude = arguments.getDouble("user_lng");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.pelnetro.netlinks.R.layout.fragment_park_list, container, false);
        // Fills refreshRecyclerview, which initData uses, so the view must be created before
        // initData runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new ParkListPresenter(this);
        ParkListAdapter adapter = new ParkListAdapter(getActivity(), appointId != null);
        refreshRecyclerview.setAdapter(adapter);
        // Spaces items by 10 dp converted to pixels; the first argument is 0.
        refreshRecyclerview.setItemDecoration(new SpaceItemDecoration(0, ToastUtils.dp2px(10.0F)));
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int page) {
                presenter.loadParkList(getActivity(), isRefresh, page, latitude, longitude, userLatitude, userLongitude, flag, appointId);
            }
        });
        // Runs after the listener is set, so the refresh it asks for can be routed to the
        // presenter.
        refreshRecyclerview.autoRefresh();
    }

    @Override
    public void showList(boolean isRefresh, ArrayList<ParkMain> parks) {
        refreshRecyclerview.setData(isRefresh, parks);
    }

    @Override
    public void finishRefresh() {
        refreshRecyclerview.stopRefresh();
    }
}
