package com.pelnetro.netlinks.module.park;

import android.app.Activity;

import com.pelnetro.netlinks.api.MonthlyService;
import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.entity.monthly.MonthlyPark;
import com.pelnetro.netlinks.entity.monthly.MonthlyParkInfo;
import com.pelnetro.netlinks.module.http.BaseObserver;
import com.pelnetro.netlinks.module.http.HttpHelper;
import com.pelnetro.netlinks.module.http.RxSchedulers;
import com.pelnetro.netlinks.mvp.ui.activity.monthlycard.MonthlyApplyForNewActivity;
import com.pelnetro.netlinks.utils.AccountUtils;

import java.util.ArrayList;

public class MonthlyPayHelper {
    public interface MonthlyNoPayCallback {
        void onResult(ArrayList<MonthlyNoPay> monthlyNoPays);
    }


    public static void loadUnpaidMonthly(final Activity context, final String recordId, final MonthlyNoPayCallback callback) {
        MonthlyService monthlyService = HttpHelper.getRetrofit().create(MonthlyService.class);
        monthlyService.getNoPayList(AccountUtils.getUserId(context))
                .compose(RxSchedulers.io_main())
                .subscribe(new BaseObserver<ArrayList<MonthlyNoPay>>() {

                    @Override
                    public void onHandleSuccess(ArrayList<MonthlyNoPay> monthlyNoPays) {
                        if (monthlyNoPays != null && monthlyNoPays.size() > 0) {
                            MonthlyNoPay ps = null;
                            for (MonthlyNoPay p : monthlyNoPays) {
                                if (p.getMonthlyRecordId().equals(recordId)) {
                                    ps = p;
                                    break;
                                }
                            }

                            if (ps != null) {
                                MonthlyParkInfo monthlyParkInfo = new MonthlyParkInfo();
                                monthlyParkInfo.setChareFee(ps.getChareFee() + "");
                                monthlyParkInfo.setMaxMonth(ps.getMaxMonth());
                                monthlyParkInfo.setMonthlyRuleId(ps.getMonthlyRuleId());
                                monthlyParkInfo.setMonthlyType(ps.getMonthlyType());
                                monthlyParkInfo.setPeriodType(ps.getPeriodType());
                                monthlyParkInfo.setPreferentialTime(ps.getPreferentialTime());
                                monthlyParkInfo.setRemark(ps.getRemark());
                                monthlyParkInfo.setRuleName(ps.getRuleName());
                                monthlyParkInfo.setRuleTime(ps.getRuleTime());
                                monthlyParkInfo.setStatus(ps.getStatus());
                                monthlyParkInfo.setHasPreferential(ps.getHasPreferential());
                                monthlyParkInfo.setPreferentialPrice(ps.getPreferentialPrice());

                                MonthlyPark monthlyPark = new MonthlyPark();
                                monthlyPark.setChareFee(ps.getChareFee() + "");
                                monthlyPark.setMonthlyRuleId(ps.getMonthlyRuleId());
                                monthlyPark.setMonthlyType(ps.getMonthlyType());
                                monthlyPark.setParkCode(ps.getParkCode());
                                monthlyPark.setName(ps.getParkName());
                                MonthlyApplyForNewActivity.start(context,
                                        monthlyParkInfo,
                                        monthlyPark,
                                        ps.getPlateNum(),
                                        ps.getEndTime());
                            }
                        }
                        if (callback != null) {
                            callback.onResult(monthlyNoPays);
                        }
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        super.onHandleError(code, msg);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }
}
