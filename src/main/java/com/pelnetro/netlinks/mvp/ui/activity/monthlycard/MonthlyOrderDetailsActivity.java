/*
 * Shows the details of one monthly-card order passed in through the intent, and lets the user
 * cancel it or go on to pay for it. start() stores the order under "extra_bean". initData()
 * creates the presenter and then reads that extra and fills the views. Cancel is handed to the
 * presenter. Pay rebuilds the order as three entity objects and opens MonthlyPaymentNewActivity.
 * The contract callbacks onCancelSuccess and onRefundSuccess post a FinishEvent so the order list
 * reloads, then close this screen.
 */
package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.netlinks.utils.MonthlyFormatUtils;
import com.pelnetro.netlinks.entity.MonthlyPay;
import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.entity.monthly.MonthlyPark;
import com.pelnetro.netlinks.entity.monthly.MonthlyParkInfo;
import com.pelnetro.netlinks.entity.monthly.MonthlyStateBean;
import com.pelnetro.netlinks.entity.other.FinishEvent;
import com.pelnetro.netlinks.mvp.contract.monthly.MonthlyOrderDetailsContract;
import com.pelnetro.netlinks.mvp.presenter.monthly.MonthlyOrderDetailsPresenter;
import com.pelnetro.netlinks.mvp.ui.activity.BaseMvpActivity;
import com.pelnetro.zhangzhoupark.R;

import org.greenrobot.eventbus.EventBus;

public class MonthlyOrderDetailsActivity extends BaseMvpActivity implements MonthlyOrderDetailsContract.View {

    private LinearLayout noPayLayout;
    private TextView cancelPayView;
    private TextView commitPayView;
    private MonthlyOrderDetailsPresenter presenter;
    /**
     * Order read from the intent in bindOrderDetails; both click listeners read it later, so it
     * must be set before either button can be pressed.
     */
    private MonthlyNoPay pay;

    public static void start(Context context, MonthlyNoPay pay) {
        Intent intent = new Intent(context, MonthlyOrderDetailsActivity.class);
        intent.putExtra("extra_bean", pay);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        presenter = new MonthlyOrderDetailsPresenter(this);
        bindOrderDetails();
    }


    private void bindOrderDetails(){
        // Precondition: the activity must be opened through start(); without the "extra_bean"
        // extra, pay is null and the next line throws.
        pay = getIntent().getParcelableExtra("extra_bean");
        setTextById(R.id.tvParkName, pay.getParkName());
        setTextById(com.pelnetro.netlinks.R.id.tvParkRule, pay.getRuleName());
        TextView tvOrderState = findViewById(com.pelnetro.netlinks.R.id.tvOrderState);
        MonthlyStateBean stateBean = MonthlyFormatUtils.getMonthlyState(pay.getStatus());
        tvOrderState.setText(stateBean.getStateName());
        tvOrderState.setTextColor(getResources().getColor(stateBean.getColor()));
        // Fee shown as a monthly price; for example, a fee of 200 becomes "200元/月".
        setTextById(R.id.tvPrice, pay.getChareFee() + "元/月");
        // The month count gets a suffix; for example, an interTime of 3 becomes "3个月".
        setTextById(com.pelnetro.netlinks.R.id.tvMonthlyTime, pay.getInterTime() + "个月");
        setTextById(com.pelnetro.netlinks.R.id.tvStartTime, pay.getStartTime());
        setTextById(com.pelnetro.netlinks.R.id.tvEndTime, pay.getEndTime());
        setTextById(com.pelnetro.netlinks.R.id.tvRuleTime, MonthlyFormatUtils.formatRuleTime(pay.getRuleTime()));
        noPayLayout = findViewById(com.pelnetro.netlinks.R.id.noPayLayout);
        cancelPayView = findViewById(com.pelnetro.netlinks.R.id.cancel_pay);
        commitPayView = findViewById(com.pelnetro.netlinks.R.id.commit_pay);

        // 交易信息
        setTextById(com.pelnetro.netlinks.R.id.tvOrderNum, pay.getOrderCode());
        // 支付渠道
        try {
            // The channel arrives as a string and is parsed to an int for lookup. A null or
            // non-numeric value, or any exception from the lookup, lands in the catch and leaves
            // the channel view as the layout set it.
            setTextById(com.pelnetro.netlinks.R.id.tvPayChannel, MonthlyFormatUtils.getPayChannelName(Integer.parseInt(pay.getPayChannel())));
        }catch (Exception e){
        }
        // A null or empty pay time is treated as unpaid: the pay time view is blanked and the
        // no-pay layout is shown; otherwise the time is shown and that layout is removed.
        if(pay.getPayTime() == null || pay.getPayTime().equals("")){
            setTextById(com.pelnetro.netlinks.R.id.tvPayTime, "");
            noPayLayout.setVisibility(View.VISIBLE);
        }else{
            setTextById(com.pelnetro.netlinks.R.id.tvPayTime, pay.getPayTime());
            noPayLayout.setVisibility(View.GONE);
        }

        //取消按钮
        cancelPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(pay.getMonthlyRecordId());
            }
        });

        //支付按钮，状态5、6时隐藏
        if(pay.getStatus() == 5 || pay.getStatus() == 6){
            commitPayView.setVisibility(View.GONE);
        }else{
            commitPayView.setVisibility(View.VISIBLE);
        }


        //提交支付
        commitPayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment screen takes the order split into three objects, so each relevant
                // field of pay is copied into the matching one here. The record id travels as a
                // separate argument.
                MonthlyParkInfo parkInfo = new MonthlyParkInfo();
                MonthlyPark monthlyPark = new MonthlyPark();
                MonthlyPay monthlyPay = new MonthlyPay();

                parkInfo.setChareFee(pay.getChareFee());
                parkInfo.setRuleTime(pay.getRuleTime());
                parkInfo.setRuleName(pay.getRuleName());
                parkInfo.setRemark(pay.getRemark());
                parkInfo.setMonthlyRuleId(pay.getMonthlyRuleId());
                parkInfo.setMonthlyType(pay.getMonthlyType());
                parkInfo.setPeriodType(pay.getPeriodType());
                parkInfo.setPreferentialPrice(pay.getPreferentialPrice());
                parkInfo.setHasPreferential(pay.getHasPreferential());
                parkInfo.setPreferentialTime(pay.getPreferentialTime());

                monthlyPark.setChareFee(pay.getChareFee());
                monthlyPark.setParkCode(pay.getParkCode());

                monthlyPay.setParkName(pay.getParkName());
                monthlyPay.setPlateNum(pay.getPlateNum());
                monthlyPay.setStartTime(pay.getStartTime());
                monthlyPay.setEndTime(pay.getEndTime());
                monthlyPay.setMonthlyRuleId(pay.getMonthlyRuleId());
                monthlyPay.setParkCode(pay.getParkCode());
                // The order's interTime, the month count, becomes the payment's timeCount.
                monthlyPay.setTimeCount(pay.getInterTime());

                MonthlyPaymentNewActivity.start(MonthlyOrderDetailsActivity.this, parkInfo, monthlyPark, monthlyPay, pay.getMonthlyRecordId());
            }
        });
    }

    // 正常 普通的设置文字
    private void setTextById(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    private void cancelOrder(String recordId) {

        presenter.cancelOrder(recordId);
    }

    @Override
    protected int getLayoutId() {
        return com.pelnetro.netlinks.R.layout.activity_monthly_order_details;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so the window background is white each time the screen becomes
        // visible.
        getWindow().setBackgroundDrawableResource(com.pelnetro.netlinks.R.color.white);
    }

    @Override
    public void onRefundSuccess() {
        // MonthlyOrderListActivity refreshes its list when it receives a FinishEvent with message
        // "3". This screen then closes.
        EventBus.getDefault().post(new FinishEvent("3"));
        finish();
    }

    @Override
    public void onCancelSuccess() {
        // Same handling as a refund: the list is told to reload and this screen closes.
        EventBus.getDefault().post(new FinishEvent("3"));
        finish();
    }
}
