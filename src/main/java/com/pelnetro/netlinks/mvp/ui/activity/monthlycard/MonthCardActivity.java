/*
 * Lists the user's monthly cards in a swipe-refresh recycler view. MonthCardPresenter loads them
 * and reports back through showMonthlyCards and hideLoading. Every refresh, whether pulled or
 * automatic, reloads the whole list and ignores the page number. A FinishEvent whose message is
 * "2", posted on EventBus, triggers another refresh. The EventBus registration made in initData is
 * removed in onDestroy.
 */
package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.pelnetro.netlinks.adapter.MonthlyCardAdapter;
import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.entity.other.FinishEvent;
import com.pelnetro.netlinks.module.statistics.StatisticsHelper;
import com.pelnetro.netlinks.mvp.contract.monthly.MonthCardContract;
import com.pelnetro.netlinks.mvp.presenter.monthly.MonthCardPresenter;
import com.pelnetro.netlinks.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.netlinks.utils.ToastUtils;
import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.netlinks.widget.recycleview.SpaceItemDecoration;
import com.pelnetro.zhangzhoupark.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthCardActivity extends BaseMvpActivity implements MonthCardContract.View {

    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;

    private MonthCardPresenter presenter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MonthCardActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return com.pelnetro.netlinks.R.layout.activity_monthly_card;
    }

    @Override
    protected void initData() {
        // The presenter is created before the refresh listener and autoRefresh because the
        // listener calls it.
        presenter = new MonthCardPresenter(this);
        EventBus.getDefault().register(this);
        trackPage();
        refreshRecyclerview.setItemDecoration(new SpaceItemDecoration(ToastUtils.dp2px(10.0F)));
        final MonthlyCardAdapter adapter = new MonthlyCardAdapter(this, new ArrayList<>());
        refreshRecyclerview.setAdapter(adapter);
        // Load-more is off, so the list is always filled in one request and pageNum goes unused.
        adapter.setLoadMoreEnabled(false);
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int pageNum) {
                presenter.loadMonthlyCards(MonthCardActivity.this);
            }
        });
        // This triggers the first load through the listener above.
        refreshRecyclerview.autoRefresh();
    }

    private void trackPage() {
        StatisticsHelper.onPageStart("我的月卡");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        // Only a message of "2" triggers a reload. Other FinishEvents are ignored.
        if (event.getmMsg().equals("2")) {
            refreshRecyclerview.autoRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checks registration first so that unregister is never called on an activity that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showMonthlyCards(ArrayList<MonthlyNoPay> monthlyNoPay) {
        // Receives the full list the presenter loaded and hands it to the recycler along with the
        // flag true.
        refreshRecyclerview.setData(true, monthlyNoPay);
    }

    @Override
    public void hideLoading() {
        refreshRecyclerview.stopRefresh();
    }
}
