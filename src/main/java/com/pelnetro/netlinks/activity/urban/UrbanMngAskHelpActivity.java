/*
 * Shows a two-column grid of three help-request entries and, when one is tapped, opens a web form
 * page whose URL carries the current user id and a type number. The order of the menu list fixes
 * the mapping: position 0 sends type 1, position 1 sends type 2 and position 2 sends type 3.
 * Reordering the list therefore changes which form each entry opens.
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
 * 求助
 */
public class UrbanMngAskHelpActivity extends BaseActivity {

    private RecyclerView rvList;//列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_mng_ask_help);
        rvList = findViewById(R.id.rv_list);
        // Two spans per row, so the three entries fill one full row and a second row that holds a
        // single entry.
        rvList.setLayoutManager(new GridLayoutManager(this, 2));
        ArrayList<UrbanMngMenu> list = new ArrayList<>();
        list.add(new UrbanMngMenu(R.drawable.illegal_construction, "违规建设", "车场建设轻松管理"));
        list.add(new UrbanMngMenu(R.drawable.illegal_park_car, "违停车辆", "违停状况一目了然"));
        list.add(new UrbanMngMenu(R.drawable.find_dead_car, "发现僵尸车", "车辆管理一目了然"));
        final MenuAdapter adapter = new MenuAdapter(this, list);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItem(int position) {
                // The position is the index into the list built above; a position outside 0 to 2
                // matches no case and opens nothing.
                switch (position) {
                    // The query is appended to writerFormUrl as it is; for a user id of 42 this
                    // case appends ?userId=42&type=1.
                    case 0:
                        // 违规建设
                        WebViewPromotionActivity.start(UrbanMngAskHelpActivity.this, AppConstants.writerFormUrl
                                + String.format("?userId=%s&type=%s", AccountUtils.getUserId(UrbanMngAskHelpActivity.this), "1"));
                        break;
                    case 1:
                        // 违停车辆
                        WebViewPromotionActivity.start(UrbanMngAskHelpActivity.this, AppConstants.writerFormUrl
                                + String.format("?userId=%s&type=%s", AccountUtils.getUserId(UrbanMngAskHelpActivity.this), "2"));
                        break;
                    // This is the final case, so nothing runs after it even though it has no
                    // break.
                    case 2:
                        // 发现僵尸车
                        WebViewPromotionActivity.start(UrbanMngAskHelpActivity.this, AppConstants.writerFormUrl
                                + String.format("?userId=%s&type=%s", AccountUtils.getUserId(UrbanMngAskHelpActivity.this), "3"));
                }
            }

        });
    }

}
