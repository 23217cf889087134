/*
 * Lists the off-peak monthly card offers for the city code that CityUtils returns, one row each,
 * and opens the application screen for a tapped row. onCreate builds the adapter over an empty
 * list, wires the RecyclerView, sets the empty view to state 1, then requests the list through
 * MonthlyService. RxSchedulers.io_main runs the request off the main thread and delivers the
 * result on it, where the rows are appended and redrawn. The request runs once per onCreate, with
 * no paging or refresh.
 */
package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.api.MonthlyService;
import com.pelnetro.netlinks.entity.monthly.MonthlyParkInfo;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.module.http.WithEmptyViewObserver;
import com.pelnetro.netlinks.utils.CityUtils;
import com.pelnetro.netlinks.utils.MonthlyFormatUtils;
import com.pelnetro.netlinks.widget.EmptyView;

import java.util.ArrayList;

/**
 * 错峰月卡: the off-peak monthly card offers of the user's city; a row opens the application.
 */
public class MonthlyListNewActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MonthlyListNewActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_list_new);
        BaseQuickAdapter<MonthlyParkInfo, BaseViewHolder> adapter = new BaseQuickAdapter<MonthlyParkInfo, BaseViewHolder>(R.layout.item_monthly_card, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, MonthlyParkInfo item) {
                // Each row shows the park name, the rule name, the rule time as MonthlyFormatUtils
                // renders it, and the fee with a per-month suffix, so a fee of 300 reads 300元/月.
                helper.setText(R.id.tv_park_name, item.getPark().getName())
                        .setText(R.id.tv_rule_name, item.getRuleName())
                        .setText(R.id.tv_period, MonthlyFormatUtils.formatRuleTime(item.getRuleTime()))
                        .setText(R.id.tv_fee, item.getChareFee() + "元/月");
            }
        };
        // The tapped item and its park go to the application screen, and the last two arguments
        // are null here.
        adapter.setOnItemClickListener((a, view, position) ->
                MonthlyApplyForNewActivity.start(this, adapter.getItem(position), adapter.getItem(position).getPark(), null, null));
        RecyclerView list = findViewById(R.id.rv_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        EmptyView emptyView = findViewById(R.id.empty_view);
        emptyView.setState(1);
        HttpHelper.getRetrofit()
                .create(MonthlyService.class)
                .getOffPeakList(CityUtils.getCityCode(this))
                .compose(RxSchedulers.io_main())
                .subscribe(new WithEmptyViewObserver<ArrayList<MonthlyParkInfo>>(emptyView) {
                    @Override
                    public void onHandleSuccess(ArrayList<MonthlyParkInfo> data) {
                        // super runs first, so for an empty result state 3 is the last state set
                        // on the empty view, whatever the parent handler did.
                        super.onHandleSuccess(data);
                        if (data.isEmpty()) {
                            emptyView.setState(3);
                        }
                        // Rows are appended to the adapter's own list and the whole list is
                        // redrawn; since the list starts empty and this runs once, no row is
                        // doubled.
                        adapter.getData().addAll(data);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
