/*
 * Lists score detail items for the current user and the rule code passed in through start.
 * onCreate reads the code, binds the RecyclerView and attaches an adapter over the items list,
 * then loadItems queries CiTongPointService with the user id and the rule code. The reply is
 * appended to that same list and the adapter is told to redraw, so the adapter and the request
 * share one list object. Opening the screen through start puts the code extra in place.
 */
package com.pelnetro.netlinks.activity.urban;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.adapter2.CitongScoreDetailAdapter;
import com.pelnetro.netlinks.api.CiTongPointService;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.entity.urbanmng.QueryCiTongPointItem;
import com.pelnetro.netlinks.entity.urbanmng.QueryCiTongPointParam;
import com.pelnetro.netlinks.module.http.BaseObserverStyle1;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.widget.recycleview.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UrbanMngScoreDetailActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * This is the list object the adapter is built on; it is only ever added to, so a reply stacks
     * onto whatever is already shown.
     */
    List<QueryCiTongPointItem> items=new ArrayList<>();
    private String ruleCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_urban_mng_score_detail);
        // This is null when the activity is launched without the "code" extra, and it is then
        // passed to setRuleCode as it is.
        ruleCode = getIntent().getStringExtra("code");
        // Runs after setContentView so rv_list exists, and before rvList is first used on the next
        // line.
        ButterKnife.bind(this);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(this, R.drawable.shape_divider_horizontal));
        CitongScoreDetailAdapter adapter = new CitongScoreDetailAdapter(this, items);
        rvList.setAdapter(adapter);
        // Starts only after the adapter is attached, so the reply handler can notify it through
        // rvList.getAdapter.
        loadItems();
    }

    private void loadItems() {
        QueryCiTongPointParam param=new QueryCiTongPointParam();
        param.setUserId(AccountUtils.getUserId(this));
        param.setRuleCode(ruleCode);
        HttpHelper.getUrbanMngRetrofit().create(CiTongPointService.class).queryCiTongPoint(param)
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserverStyle1<ArrayList<QueryCiTongPointItem>>() {

                    @Override
                    public void onHandleSuccess(ArrayList<QueryCiTongPointItem> scoreItems) {
                        appendItems(scoreItems);
                    }
                    public void appendItems(ArrayList<QueryCiTongPointItem> list) {
                        // Adds the reply to the adapter's own list, then notifyDataSetChanged
                        // redraws the whole list rather than only the new rows.
                        items.addAll(list);
                        rvList.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    /**
     * The "code" key used here must match the key onCreate reads.
     */
    public static void start(Context context,String code) {
        Intent intent = new Intent(context, UrbanMngScoreDetailActivity.class);
        intent.putExtra("code", code);
        context.startActivity(intent);
    }
}
