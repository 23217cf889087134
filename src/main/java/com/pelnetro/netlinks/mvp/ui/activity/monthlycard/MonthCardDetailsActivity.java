/*
 * Shows one monthly card received as a parcelable extra: park, rule, status text and colour,
 * price, duration, dates, rule time and remarks. When the renewal flag extra is true, a renewal
 * section is shown. Its button copies the card's rule and park fields into new MonthlyParkInfo and
 * MonthlyPark objects. It then opens MonthlyApplyForNewActivity with those objects, the plate
 * number and the card's current end time. onStart sets the window background to white.
 */
package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.entity.monthly.MonthlyPark;
import com.pelnetro.netlinks.entity.monthly.MonthlyParkInfo;
import com.pelnetro.netlinks.entity.monthly.MonthlyStateBean;
import com.pelnetro.netlinks.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.netlinks.utils.MonthlyFormatUtils;
import com.pelnetro.zhangzhoupark.R;

public class MonthCardDetailsActivity extends BaseMvpActivity {
    RelativeLayout xufeiLayout;
    TextView applyButton;
    private MonthlyNoPay monthlyPay;
    /**
     * Defaults to false and is overwritten in initView. A missing extra also gives false.
     */
    private Boolean isRenewal = false;

    /**
     * The extra keys written here must match the ones read in initView.
     */
    public static void start(Context context, MonthlyNoPay monthlyNoPay, Boolean isCont) {
        Intent starter = new Intent(context, MonthCardDetailsActivity.class);
        starter.putExtra("extra_bean", monthlyNoPay);
        starter.putExtra("extra_xufei", isCont);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return com.pelnetro.netlinks.R.layout.activity_month_card_details;
    }

    @Override
    protected void initData() {
        initView();
    }

    private void initView() {
        // Like the other getters below, this assumes the parcelable extra is present.
        monthlyPay = getIntent().getParcelableExtra("extra_bean");
        isRenewal = getIntent().getBooleanExtra("extra_xufei", false);

        setTextViewText(R.id.tvParkName, monthlyPay.getParkName());
        setTextViewText(com.pelnetro.netlinks.R.id.tvParkRule, monthlyPay.getRuleName());

        xufeiLayout = findViewById(com.pelnetro.netlinks.R.id.xufei_layout);
        applyButton = findViewById(com.pelnetro.netlinks.R.id.btnApplyFor);

        TextView orderState = findViewById(com.pelnetro.netlinks.R.id.tvOrderState);
        // MonthlyFormatUtils maps the status code to a display name and a colour resource, and
        // both are applied to the same label.
        MonthlyStateBean stateBean = MonthlyFormatUtils.getMonthlyState(monthlyPay.getStatus());
        orderState.setText(stateBean.getStateName());
        orderState.setTextColor(getResources().getColor(stateBean.getColor()));

        // Appends unit suffixes. For example, a fee of 200 shows "200元/月", and an interTime of 3
        // shows "3个月".
        setTextViewText(R.id.tvPrice, monthlyPay.getChareFee() + "元/月");
        setTextViewText(com.pelnetro.netlinks.R.id.tvMonthlyTime, monthlyPay.getInterTime() + "个月");
        setTextViewText(com.pelnetro.netlinks.R.id.tvStartTime, monthlyPay.getStartTime());
        setTextViewText(com.pelnetro.netlinks.R.id.tvEndTime, monthlyPay.getEndTime());

        setTextViewText(com.pelnetro.netlinks.R.id.tvRuleTime, MonthlyFormatUtils.formatRuleTime(monthlyPay.getRuleTime()));
        // Remark views are built by MonthlyFormatUtils and added into llContainer.
        MonthlyFormatUtils.addRemarkViews(this, (LinearLayout) findViewById(com.pelnetro.netlinks.R.id.llContainer), monthlyPay.getRemark());
        // The renewal section is shown only when the launch flag was true. Otherwise it is GONE.
        if (isRenewal) {
            xufeiLayout.setVisibility(View.VISIBLE);
        } else {
            xufeiLayout.setVisibility(View.GONE);
        }
        // Renewal: rebuild the rule and park data from the current card and open the apply page
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The apply page takes rule data as a MonthlyParkInfo, so the card's rule fields
                // are copied one by one into a new instance.
                MonthlyParkInfo item = new MonthlyParkInfo();
                item.setChareFee(monthlyPay.getChareFee());
                item.setMaxMonth(monthlyPay.getMaxMonth());
                item.setMonthlyRuleId(monthlyPay.getMonthlyRuleId());
                item.setMonthlyType(monthlyPay.getMonthlyType());
                item.setPeriodType(monthlyPay.getPeriodType());
                item.setPreferentialTime(monthlyPay.getPreferentialTime());
                item.setRemark(monthlyPay.getRemark());
                item.setRuleName(monthlyPay.getRuleName());
                item.setRuleTime(monthlyPay.getRuleTime());
                item.setStatus(monthlyPay.getStatus());
                item.setHasPreferential(monthlyPay.getHasPreferential());
                item.setPreferentialPrice(monthlyPay.getPreferentialPrice());
                // The park object carries only the fee, rule id, type, park code and name taken
                // from the card.
                MonthlyPark park = new MonthlyPark();
                park.setChareFee(monthlyPay.getChareFee());
                park.setMonthlyRuleId(monthlyPay.getMonthlyRuleId());
                park.setMonthlyType(monthlyPay.getMonthlyType());
                park.setParkCode(monthlyPay.getParkCode());
                park.setName(monthlyPay.getParkName());
                // Passes the plate number and the current end time along with the rebuilt rule and
                // park objects.
                MonthlyApplyForNewActivity.start(MonthCardDetailsActivity.this, item, park, monthlyPay.getPlateNum(), monthlyPay.getEndTime());
            }
        });
    }

    private void setTextViewText(int id, String value) {
        ((TextView) findViewById(id)).setText(value);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the window background is reset to white each time the activity
        // becomes visible.
        getWindow().setBackgroundDrawableResource(com.pelnetro.netlinks.R.color.white);
    }
}
