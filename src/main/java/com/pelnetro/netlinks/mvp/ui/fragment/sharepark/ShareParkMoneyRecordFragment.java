/*
 * Shows a paged, pull-to-refresh list of money records for one money type. newInstance stores the
 * type in the arguments and onCreate reads it back. onCreateView binds the list, and initData
 * creates the presenter and adapter, sets the refresh listener and starts a first refresh. The
 * presenter returns each page through showRecords and ends the refresh indicator through
 * finishRefresh.
 */
package com.pelnetro.netlinks.mvp.ui.fragment.sharepark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnetro.netlinks.adapter.WalletMoneyDetailAdapter;
import com.pelnetro.netlinks.entity.pay.WalletMoneyDetail;
import com.pelnetro.netlinks.fragment.LazyLoadFragment;
import com.pelnetro.netlinks.mvp.contract.sharepark.ShareParkMoneyContract;
import com.pelnetro.netlinks.mvp.presenter.sharepark.ShareParkMoneyPresenter;
import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.zhangzhoupark.R;

import java.util.ArrayList;
import java.util.List;

public class ShareParkMoneyRecordFragment extends LazyLoadFragment implements ShareParkMoneyContract.ShareParkMoneyView{

    /**
     * Sent to the presenter with every page request; it defaults to 0 when the "money_type"
     * argument is absent.
     */
    private int moneyType = 0;
    private ShareParkMoneyPresenter presenter;

    @BindView(R.id.refresh_recyclerview)
    SwipeRefreshRecyclerView refreshRecyclerview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments to be set, as newInstance does; if getArguments() is null, this call
        // throws.
        moneyType = getArguments().getInt("money_type");
    }

    public static ShareParkMoneyRecordFragment newInstance(int moneyType) {
        ShareParkMoneyRecordFragment fragment = new ShareParkMoneyRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("money_type", moneyType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.pelnetro.netlinks.R.layout.fragment_share_park_money_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new ShareParkMoneyPresenter(this);
        WalletMoneyDetailAdapter adapter = new WalletMoneyDetailAdapter(new ArrayList<>());
        refreshRecyclerview.setAdapter(adapter);
        refreshRecyclerview.setListener(new SwipeRefreshRecyclerView.OnRefreshListener() {
            @Override
            public void onRefresh(boolean isRefresh, int page) {
                // Each refresh or page request carries the fixed money type and the page number
                // from the widget.
                presenter.loadMoneyRecords(getActivity(), isRefresh, moneyType, page);
            }
        });
        refreshRecyclerview.autoRefresh();
    }

    @Override
    public void showRecords(boolean isRefresh, List<WalletMoneyDetail> records) {
        // Skipped when the field is null, which is what unbind in the binding class leaves behind.
        if (refreshRecyclerview != null)
            refreshRecyclerview.setData(isRefresh, records);
    }

    @Override
    public void finishRefresh() {
        // Null-checked for the same reason as showRecords.
        if (refreshRecyclerview != null)
            refreshRecyclerview.stopRefresh();
    }
}
