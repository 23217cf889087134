/*
 * Shows a two-entry grid for off-peak monthly cards and shared parking, and routes taps through
 * onItem, which needs city data from CityUtils before it acts. The activity itself listens for
 * both the grid items and the llayout_appoint_car view. Entry 0 opens MonthlyListNewActivity.
 * Entry 1 calls openSharedParking only when the city also has a non-empty city code.
 */
package com.pelnetro.netlinks.activity.urban;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.adapter2.MenuAdapter;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.utils.CityUtils;
import com.pelnetro.netlinks.entity.common.CityData;
import com.pelnetro.netlinks.entity.urbanmng.UrbanMngMenu;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.MonthlyListNewActivity;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter.OnItemClickListener;

import java.util.ArrayList;

/**
 * 停车月卡功能
 */
public class UrbanMngMonthlyCardActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    //UI
    private RecyclerView rvList;
    /**
     * Clickable area that is found and given this activity as its click listener in onCreate.
     */
    private View appointCarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_mng_monthly_card);
        appointCarLayout = findViewById(R.id.llayout_appoint_car);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        ArrayList<UrbanMngMenu> list = new ArrayList<>();
        list.add(new UrbanMngMenu(R.drawable.public_park, "错峰月卡", "停车月卡省时省钱"));
        list.add(new UrbanMngMenu(R.drawable.appoint_car, "共享停车", "一键预约停车位"));
        MenuAdapter adapter = new MenuAdapter(this, list);
        rvList.setAdapter(adapter);
        // Both listeners are set to this activity, so grid taps land in onItem and taps on the
        // layout land in onClick.
        adapter.setOnItemClickListener(this);
        appointCarLayout.setOnClickListener(this);
    }

    @Override
    public void onItem(int position) {
        // The city data is looked up again on every tap; when it is null, either entry returns
        // without opening anything.
        CityData cityData = CityUtils.getCityData(this);

        switch (position) {
            case 0:
                //错峰月卡
                if (cityData == null) {
                    return;
                }
                MonthlyListNewActivity.start(this);
                break;
            case 1:
                if (cityData == null) {
                    return;
                }
                //共享停车
                if (!TextUtils.isEmpty(cityData.getCityCode())) {
                    openSharedParking(false);
                }
                break;
        }
    }

    //appoint car
    @Override
    public void onClick(View v) {
        // The only case is llayout_appoint_car, the one view registered with this listener in
        // onCreate.
        switch (v.getId()) {
            case R.id.llayout_appoint_car:

                break;
        }
    }
}
