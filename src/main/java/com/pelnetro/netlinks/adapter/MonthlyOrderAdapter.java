/*
 * Binds monthly-card records to item_monthly_card rows: park, plate and rule are copied directly,
 * period and fee are formatted through string resources, and the status code is turned by
 * MonthlyFormatUtils into a label and a colour resource.
 */
package com.pelnetro.netlinks.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.entity.monthly.MonthlyStateBean;
import com.pelnetro.netlinks.utils.MonthlyFormatUtils;

import java.util.List;

/**
 * Monthly-card row: park, plate, rule, period, fee and state.
 */
public class MonthlyOrderAdapter extends BaseQuickAdapter<MonthlyNoPay, BaseViewHolder> {

    public MonthlyOrderAdapter(List<MonthlyNoPay> data) {
        super(R.layout.item_monthly_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonthlyNoPay item) {
        // Resources come from the row's own context, so the adapter keeps no Context field.
        Context context = helper.itemView.getContext();
        helper.setText(R.id.tv_park_name, item.getParkName())
                .setText(R.id.tv_plate_num, item.getPlateNum())
                .setText(R.id.tv_rule_name, item.getRuleName())
                .setText(R.id.tv_period, context.getString(R.string.views_monthly_period, item.getStartTime(), item.getEndTime()))
                .setText(R.id.tv_fee, context.getString(R.string.views_money, item.getChareFee()));
        TextView stateView = helper.getView(R.id.tv_state);
        // getColor yields a colour resource id, which ContextCompat resolves to an actual colour
        // two lines below.
        MonthlyStateBean state = MonthlyFormatUtils.getMonthlyState(item.getStatus());
        stateView.setText(state.getStateName());
        stateView.setTextColor(ContextCompat.getColor(context, state.getColor()));
    }
}
