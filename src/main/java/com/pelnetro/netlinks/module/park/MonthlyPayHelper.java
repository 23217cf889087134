/*
 * Fetches the current user's unpaid monthly-card list and, if an entry matches the given record
 * id, opens MonthlyApplyForNewActivity prefilled from that entry. The matched entry is copied
 * field by field into a MonthlyParkInfo for the rule and fee details and a MonthlyPark for the
 * park, and its plate number and end time are passed along with them. The optional callback then
 * gets the whole list on success, or null on error.
 */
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
    /**
     * Receives the list as the server returned it, which may be null or empty, or null after an
     * error.
     */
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
                        // A null or empty list skips matching but still reaches the callback
                        // below.
                        if (monthlyNoPays != null && monthlyNoPays.size() > 0) {
                            MonthlyNoPay unpaid = null;
                            for (MonthlyNoPay item : monthlyNoPays) {
                                // The first entry whose record id equals recordId wins, and later
                                // duplicates are ignored; a null recordId matches nothing.
                                if (item.getMonthlyRecordId().equals(recordId)) {
                                    unpaid = item;
                                    break;
                                }
                            }

                            if (unpaid != null) {
                                MonthlyParkInfo monthlyParkInfo = new MonthlyParkInfo();
                                // Concatenating with an empty string turns the fee into its string
                                // form, which is the form this setter is given.
                                monthlyParkInfo.setChareFee(unpaid.getChareFee() + "");
                                monthlyParkInfo.setMaxMonth(unpaid.getMaxMonth());
                                monthlyParkInfo.setMonthlyRuleId(unpaid.getMonthlyRuleId());
                                monthlyParkInfo.setMonthlyType(unpaid.getMonthlyType());
                                monthlyParkInfo.setPeriodType(unpaid.getPeriodType());
                                monthlyParkInfo.setPreferentialTime(unpaid.getPreferentialTime());
                                monthlyParkInfo.setRemark(unpaid.getRemark());
                                monthlyParkInfo.setRuleName(unpaid.getRuleName());
                                monthlyParkInfo.setRuleTime(unpaid.getRuleTime());
                                monthlyParkInfo.setStatus(unpaid.getStatus());
                                monthlyParkInfo.setHasPreferential(unpaid.getHasPreferential());
                                monthlyParkInfo.setPreferentialPrice(unpaid.getPreferentialPrice());

                                // MonthlyPark receives the fee, the rule id and type, and the park
                                // code, with the entry's park name set as its name.
                                MonthlyPark monthlyPark = new MonthlyPark();
                                monthlyPark.setChareFee(unpaid.getChareFee() + "");
                                monthlyPark.setMonthlyRuleId(unpaid.getMonthlyRuleId());
                                monthlyPark.setMonthlyType(unpaid.getMonthlyType());
                                monthlyPark.setParkCode(unpaid.getParkCode());
                                monthlyPark.setName(unpaid.getParkName());
                                // The activity opens before the callback runs, and only when an
                                // entry matched.
                                MonthlyApplyForNewActivity.start(context,
                                        monthlyParkInfo,
                                        monthlyPark,
                                        unpaid.getPlateNum(),
                                        unpaid.getEndTime());
                            }
                        }
                        // Runs whether or not an entry matched.
                        if (callback != null) {
                            callback.onResult(monthlyNoPays);
                        }
                    }

                    @Override
                    public void onHandleError(int code, String msg) {
                        // super keeps the base error handling. The callback then gets null, the
                        // same value a null success list gives, so callers cannot tell the two
                        // apart.
                        super.onHandleError(code, msg);
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    }
                });
    }
}
