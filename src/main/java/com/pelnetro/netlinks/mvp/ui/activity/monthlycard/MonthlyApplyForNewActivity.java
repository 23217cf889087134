/*
 * start packs the rule, the park, an optional plate and the card's end time as extras, and
 * onCreate reads them back to build the summary and the two spinners. The plate spinner holds only
 * the plate given, or else the user's plates fetched from the server. The month spinner's
 * selection also drives the total shown. submit reads both spinners and needs a signed-in user; on
 * success it hands the new order to MonthlyPaymentNewActivity and closes this screen.
 */
package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelnetro.netlinks.R;
import com.pelnetro.netlinks.activity.BaseActivity;
import com.pelnetro.netlinks.api.MonthlyService;
import com.pelnetro.netlinks.api.PlateApi;
import com.pelnetro.netlinks.entity.MonthlyPay;
import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.entity.monthly.MonthlyPark;
import com.pelnetro.netlinks.entity.monthly.MonthlyParkInfo;
import com.pelnetro.netlinks.entity.plate.PlateInfo;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.module.http.WithProgressObserver;
import com.pelnetro.netlinks.module.login.view.LoginActivity;
import com.pelnetro.netlinks.utils.AccountUtils;
import com.pelnetro.netlinks.utils.MonthlyFormatUtils;
import com.pelnetro.netlinks.utils.StringUtils;

import java.util.ArrayList;

/**
 * 月卡办理/续费: the rule's park, months from 1 to its maxMonth and the plate; submitting creates the
 * unpaid order (a renewal's starts at the card's end time) and opens its payment.
 */
public class MonthlyApplyForNewActivity extends BaseActivity {

    /**
     * Set once in onCreate and read again by submit and when the payment screen is opened.
     */
    private MonthlyParkInfo parkInfo;
    private MonthlyPark park;
    /**
     * Sent to applyFor exactly as it came in, including null when start was given null.
     */
    private String endTime;
    /**
     * Kept so that submit can read the chosen plate and month count.
     */
    private Spinner plateSpinner;
    private Spinner monthSpinner;

    /**
     * These keys are the ones onCreate reads; a screen started any other way lacks them.
     */
    public static void start(Context context, MonthlyParkInfo parkInfo, MonthlyPark park, String plateNum, String endTime) {
        Intent intent = new Intent(context, MonthlyApplyForNewActivity.class);
        intent.putExtra("park_info", parkInfo);
        intent.putExtra("park", park);
        intent.putExtra("plate_num", plateNum);
        intent.putExtra("end_time", endTime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_apply_for_new);
        // Assumes start was used: without extras, getExtras returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        parkInfo = (MonthlyParkInfo) extras.get("park_info");
        park = (MonthlyPark) extras.get("park");
        endTime = extras.getString("end_time");
        ((TextView) findViewById(R.id.tv_summary)).setText(getString(R.string.screen_monthly_apply_summary,
                park.getName(), parkInfo.getRuleName(), MonthlyFormatUtils.formatRuleTime(parkInfo.getRuleTime()), parkInfo.getChareFee()));
        // The adapter starts empty; ArrayAdapter.add later shows each plate in the spinner as it
        // is added.
        ArrayAdapter<String> plates = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
        plateSpinner = findViewById(R.id.sp_plate);
        plateSpinner.setAdapter(plates);
        String plateNum = extras.getString("plate_num");
        // With a plate given, only that plate can be chosen and no request is made.
        if (plateNum != null) {
            plates.add(plateNum);
        } else {
            loadPlates(plates);
        }
        ArrayList<String> months = new ArrayList<>();
        // One entry per month from 1 to maxMonth: a maxMonth of 3 gives the labels for 1, 2 and 3
        // months, and a maxMonth below 1 leaves the spinner empty.
        for (int i = 1; i <= parkInfo.getMaxMonth(); i++) {
            months.add(getString(R.string.screen_monthly_apply_months, i));
        }
        monthSpinner = findViewById(R.id.sp_months);
        monthSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, months));
        // The total is the monthly fee parsed as a double times the months, position + 1: a fee of
        // "150" with the third entry gives 450, formatted by formatMoney. Spinner also reports its
        // first selection, so a total appears without a tap. A fee that is not a number makes
        // parseDouble throw.
        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) findViewById(R.id.tv_total)).setText(getString(R.string.screen_monthly_apply_total,
                        StringUtils.formatMoney(Double.parseDouble(parkInfo.getChareFee()) * (position + 1))));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    /**
     * Adds each returned plate number in server order; an empty reply leaves the spinner empty and
     * the chosen plate null.
     */
    private void loadPlates(ArrayAdapter<String> plates) {
        HttpHelper.getRetrofit()
                .create(PlateApi.class)
                .getPlates(AccountUtils.getUserId(this))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<PlateInfo>>(this) {
                    @Override
                    public void onHandleSuccess(ArrayList<PlateInfo> data) {
                        for (PlateInfo plate : data) {
                            plates.add(plate.getCarNo());
                        }
                    }
                });
    }

    /**
     * Without a user id the login screen opens and nothing is sent; the user has to submit again
     * after signing in.
     */
    private void submit() {
        String userId = AccountUtils.getUserId(this);
        if (StringUtils.isEmpty(userId)) {
            openActivity(LoginActivity.class);
            return;
        }
        // The month count is position + 1, e.g. 3 for the third entry; the plate is the spinner's
        // selected item, which is null when the spinner holds none.
        HttpHelper.getRetrofit()
                .create(MonthlyService.class)
                .applyFor(userId, parkInfo.getMonthlyRuleId(), (String) plateSpinner.getSelectedItem(),
                        monthSpinner.getSelectedItemPosition() + 1, endTime)
                .compose(RxSchedulers.io_main())
                .subscribe(new WithProgressObserver<MonthlyNoPay>(this) {
                    @Override
                    public void onHandleSuccess(MonthlyNoPay order) {
                        // super runs first so that WithProgressObserver's own success handling is
                        // kept.
                        super.onHandleSuccess(order);
                        // The payment summary takes park name, plate and interTime from the order
                        // the server returned, not from this screen's fields.
                        MonthlyPay pay = new MonthlyPay();
                        pay.setParkName(order.getParkName());
                        pay.setPlateNum(order.getPlateNum());
                        pay.setTimeCount(order.getInterTime());
                        // The order's monthlyRecordId tells the payment screen which order to pay.
                        MonthlyPaymentNewActivity.start(MonthlyApplyForNewActivity.this, parkInfo, park, pay, order.getMonthlyRecordId());
                        // Finishing here means that leaving the payment screen does not come back
                        // to this form.
                        finish();
                    }
                });
    }
}
