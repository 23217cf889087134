/*
 * Lays out a two-column grid with two entries, one for publishing a parking space and one for
 * joining as a car park, and handles taps through an anonymous item listener. Only position 1 has
 * an action: it opens joinParkUrl in WebViewPromotionActivity with the current user id appended as
 * a query parameter.
 */
package com.pelnetro.netlinks.activity.urban;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.adapter2.MenuAdapter;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.entity.urbanmng.UrbanMngMenu;
import com.pelnetro.netlinks.global.AppConstants;
import com.pelnetro.netlinks.mvp.ui.activity.web.WebViewPromotionActivity;
import com.pelnetro.netlinks.widget.recycleview.BaseRecyclerAdapter.OnItemClickListener;

import java.util.ArrayList;

/**
 * 发布车位功能
 */
public class UrbanMngPublishCarActivity extends BaseActivity {

    private RecyclerView rvList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_mng_publish_car);
        rvList = findViewById(R.id.rv_list);

        // Two spans per row, so both entries sit side by side on a single row.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        ArrayList<UrbanMngMenu> list = new ArrayList<>();
        list.add(new UrbanMngMenu(R.drawable.public_park, "发布车位", "停车位轻松一键发布"));
        list.add(new UrbanMngMenu(R.drawable.add_park, "加盟车场", "停车位合理利用"));
        final MenuAdapter adapter = new MenuAdapter(this, list);
        rvList.setAdapter(adapter);
        //item
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItem(int position) {
                // The position matches the index in the list; any position without a case,
                // including 0, does nothing here.
                switch (position) {
                    // For a user id of 42, the opened address is joinParkUrl followed by
                    // ?userId=42.
                    case 1:
                        //加盟车场
                        WebViewPromotionActivity.start(UrbanMngPublishCarActivity.this, AppConstants.joinParkUrl
                                + String.format("?userId=%s", AccountUtils.getUserId(UrbanMngPublishCarActivity.this)));
                        break;
                }
            }
        });
    }
}
