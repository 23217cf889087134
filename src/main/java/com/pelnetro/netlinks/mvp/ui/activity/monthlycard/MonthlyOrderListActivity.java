/*
 * Shows the user's monthly-card orders in a paged swipe-to-refresh list and opens the detail
 * screen for a tapped order. initData() registers with EventBus, connects the adapter to
 * orderList, and sends every refresh or page request to the presenter with its page index. The
 * presenter answers through onOrdersLoaded, onLoadComplete and onOrderAdded. A refresh also asks
 * for the unpaid orders again. A FinishEvent "3" from the detail screen starts a new refresh.
 */
package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelnetro.netlinks.adapter.MonthlyOrderAdapter;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.entity.other.FinishEvent;
import com.pelnetro.netlinks.mvp.contract.monthly.MonthlyOrderListContract;
import com.pelnetro.netlinks.mvp.presenter.monthly.MonthlyOrderListPresenter;
import com.pelnetro.netlinks.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.zhangzhoupark.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonthlyOrderListActivity extends BaseMvpActivity implements BaseQuickAdapter.OnItemClickListener, MonthlyOrderListContract.View {

    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;
    /**
     * Backing list given to the adapter. onOrderAdded inserts into it directly and then notifies
     * the adapter.
     */
    private List<MonthlyNoPay> orderList = new ArrayList<>();
    private MonthlyOrderListPresenter presenter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MonthlyOrderListActivity.class));
    }

    @Override
    protected void initData() {
        // Registered first so the detail screen's FinishEvent reaches onFinishEvent; onDestroy
        // unregisters, checking first so a screen that never registered does not fail.
        EventBus.getDefault().register(this);
        initToolbar();
        refreshRecyclerview.initRecyclerView();
        presenter = new MonthlyOrderListPresenter(this);
        MonthlyOrderAdapter adapter = new MonthlyOrderAdapter(orderList);
        adapter.setOnItemClickListener(this);
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int pageIndex) {
                presenter.loadOrderList(MonthlyOrderListActivity.this, isRefresh, pageIndex);
            }
        });
        // autoRefresh leads to onRefresh with isRefresh true, which loads the first page through
        // the presenter.
        refreshRecyclerview.autoRefresh();
        loadNoPayOrders();
    }

    @Override
    protected int getLayoutId() {
        return com.pelnetro.netlinks.R.layout.activity_monthly_order_list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // 订单状态变化后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        if (event.getmMsg().equals("3")) {
            refreshRecyclerview.autoRefresh();
        }
    }

    /**
     * <功能描述> 加载未支付的月卡订单
     */
    private void loadNoPayOrders() {
        String userId = AccountUtils.getUserId(this);
        // Without a logged-in user id no unpaid-order request is made.
        if (userId == null) {
            return;
        }
        presenter.loadNoPayOrder(userId);
    }

    @Override
    public void onOrdersLoaded(boolean isRefresh, ArrayList<MonthlyNoPay> orders) {
        // Only a full refresh asks for unpaid orders again; loading a further page (isRefresh
        // false) does not.
        if (isRefresh) {
            presenter.loadNoPayOrder(AccountUtils.getUserId(this));
        }
        refreshRecyclerview.setData(isRefresh, orders);
    }

    @Override
    public void onLoadComplete() {
        refreshRecyclerview.stopRefresh();
    }

    @Override
    public void onOrderAdded(MonthlyNoPay order) {
        // Index 0 puts the order first and shifts every other row down by one, so the whole data
        // set is reported as changed.
        orderList.add(0, order);
        refreshRecyclerview.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Rows hold MonthlyNoPay items, so the clicked item is cast and passed to the detail
            // screen.
            MonthlyOrderDetailsActivity.start(MonthlyOrderListActivity.this, (MonthlyNoPay) adapter.getItem(position));
    }
}
