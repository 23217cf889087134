package com.pelnetro.netlinks.adapter;

import android.content.Context;

import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.MonthCardDetailsActivity;

import java.util.List;

/**
 * The user's monthly cards; a row opens the card's details with renewal offered. Paging can be
 * switched off.
 */
public class MonthlyCardAdapter extends MonthlyOrderAdapter {

    public MonthlyCardAdapter(Context context, List<MonthlyNoPay> data) {
        super(data);
        setOnItemClickListener((adapter, view, position) ->
                MonthCardDetailsActivity.start(view.getContext(), getItem(position), true));
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        setEnableLoadMore(loadMoreEnabled);
    }
}
