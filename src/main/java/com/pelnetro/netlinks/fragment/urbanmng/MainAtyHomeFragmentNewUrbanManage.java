/*
 * Builds the home screen from three parts: a card view configured from the AppImgConfigInfo in the
 * arguments, a three-column menu grid that opens one activity per item, and a map of nearby parks.
 * On each resume the card config is applied again and HomePresenterImpl is asked for park info at
 * the current location. If the fragment is still attached, a successful reply calls
 * notifyViewUpdate, and onDataChanged then reloads the map. The presenter is built with each view
 * and cancelled when that view is destroyed.
 */
package com.pelnetro.netlinks.fragment.urbanmng;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.urban.UrbanMngAskHelpActivity;
import com.pelnetro.netlinks.activity.urban.UrbanMngEvaluateActivity;
import com.pelnetro.netlinks.activity.urban.UrbanMngMonthlyCardActivity;
import com.pelnetro.netlinks.activity.urban.UrbanMngPublishCarActivity;
import com.pelnetro.netlinks.activity.urban.UrbanMngScoreActivity;
import com.pelnetro.netlinks.adapter2.MenuAdapter;
import com.pelnetro.netlinks.entity.appconfig.AppImgConfigInfo;
import com.pelnetro.netlinks.entity.park.ParkInfo;
import com.pelnetro.netlinks.entity.urbanmng.UrbanMngMenu;
import com.pelnetro.netlinks.module.home.model.ParkInfoCallback;
import com.pelnetro.netlinks.module.home.presenter.HomePresenter;
import com.pelnetro.netlinks.module.home.presenter.HomePresenterImpl;
import com.pelnetro.netlinks.module.home.view.HomeView;
import com.pelnetro.netlinks.module.http.HttpResult;
import com.pelnetro.netlinks.module.login.view.LoginActivity;
import com.pelnetro.netlinks.mvp.ui.activity.carmanage.ManageCarActivity;
import com.pelnetro.netlinks.utils.CityUtils;
import com.pelnetro.netlinks.widget.awesomecardview.AwesomeCardViewNew;
import com.pelnetro.netlinks.widget.awesomecardview.CardItemType;
import com.pelnetro.netlinks.widget.urbanmng.IndexMapView;

import java.util.ArrayList;

/**
 * 首页：卡片、城管菜单和附近停车场地图
 */
public class MainAtyHomeFragmentNewUrbanManage extends Fragment implements HomeView {

    /**
     * Indexed by menu position, so its order must match the items added in initMenu; a sixth menu
     * item with no sixth entry here throws ArrayIndexOutOfBoundsException when clicked.
     */
    private static final Class<?>[] MENU_TARGETS = {UrbanMngAskHelpActivity.class, UrbanMngPublishCarActivity.class,
            UrbanMngMonthlyCardActivity.class, UrbanMngScoreActivity.class, UrbanMngEvaluateActivity.class};

    private AppImgConfigInfo config;
    private AwesomeCardViewNew cardView;
    private IndexMapView mapView;
    private HomePresenter presenter;

    /**
     * Stores config in the arguments bundle, which the framework restores along with the fragment,
     * so the config survives recreation.
     */
    public static Fragment newInstance(AppImgConfigInfo config) {
        MainAtyHomeFragmentNewUrbanManage fragment = new MainAtyHomeFragmentNewUrbanManage();
        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_urban, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires creation through newInstance: without arguments, getArguments returns null and
        // this line throws.
        config = (AppImgConfigInfo) getArguments().getSerializable("config");
        cardView = view.findViewById(R.id.card_view);
        // Only LOGIN and ADD_PLATE react; any other card type is ignored.
        cardView.setOnCardClickListener(type -> {
            if (type == CardItemType.LOGIN) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            } else if (type == CardItemType.ADD_PLATE) {
                ManageCarActivity.start(getActivity());
            }
        });
        mapView = view.findViewById(R.id.index_map);
        // Forwards the click to the host activity's rb_2 view, so the host layout must contain
        // that view.
        mapView.getTvMorePark().setOnClickListener(v -> getActivity().findViewById(R.id.rb_2).performClick());
        initMenu((RecyclerView) view.findViewById(R.id.rv_menu));
        // Built last; onResume, which runs after this, is the first place that uses it.
        presenter = new HomePresenterImpl(this);
    }

    private void initMenu(RecyclerView menuList) {
        // Three columns, so the five items lay out as a row of three and a row of two.
        menuList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        menuList.setNestedScrollingEnabled(false);
        ArrayList<UrbanMngMenu> list = new ArrayList<>();
        list.add(new UrbanMngMenu(R.drawable.illegal_park_car, getString(R.string.screen_menu_ask_help), getString(R.string.screen_menu_ask_help_sub)));
        list.add(new UrbanMngMenu(R.drawable.public_park, getString(R.string.screen_menu_publish), getString(R.string.screen_menu_publish_sub)));
        list.add(new UrbanMngMenu(R.drawable.appoint_car, getString(R.string.screen_menu_monthly), getString(R.string.screen_menu_monthly_sub)));
        list.add(new UrbanMngMenu(R.drawable.score_green, getString(R.string.screen_menu_score), getString(R.string.screen_menu_score_sub)));
        list.add(new UrbanMngMenu(R.drawable.score_xinyi, getString(R.string.screen_menu_evaluate), getString(R.string.screen_menu_evaluate_sub)));
        MenuAdapter adapter = new MenuAdapter(getActivity(), list);
        // position indexes MENU_TARGETS; for example, the third item, at position 2, opens
        // UrbanMngMonthlyCardActivity.
        adapter.setOnItemClickListener(position -> startActivity(new Intent(getActivity(), MENU_TARGETS[position])));
        menuList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the card is refreshed each time the screen
        // comes back.
        cardView.applyConfig(config);
        loadParkInfo();
    }

    private void loadParkInfo() {
        LatLng latLng = CityUtils.getMyLatLng(getActivity());
        // Without a known location nothing is fetched, and the map keeps what it already showed.
        if (latLng == null) {
            return;
        }
        String cityCode = CityUtils.getCityCode(getActivity());
        // The third argument is the first two characters of cityCode, e.g. 440300 gives 44; a code
        // shorter than two characters makes substring throw.
        presenter.fetchParkInfo(latLng, cityCode, cityCode.substring(0, 2), "", 1, new ParkInfoCallback() {
            @Override
            public void onSuccess(HttpResult<ParkInfo> parkInfoHttpResult) {
                // The reply may arrive after the fragment has been detached; this check skips the
                // update in that case.
                if (isAdded()) {
                    presenter.notifyViewUpdate();
                }
            }

            // Failures are silent; the map keeps its previous parks.
            @Override
            public void onError() {
            }
        });
    }

    @Override
    public void onDataChanged() {
        mapView.loadParks();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new presenter is made with each view, so the old one is cancelled along with its view.
        presenter.cancel();
    }
}
