/*
 * View side of the monthly card screen: a ProgressView that also takes the user's card list, which
 * MonthCardPresenter shows before it hides loading.
 */
package com.pelnetro.netlinks.mvp.contract.monthly;

import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.module.base.ProgressView;

import java.util.ArrayList;

public interface MonthCardContract {
    interface View extends ProgressView {
        void showMonthlyCards(ArrayList<MonthlyNoPay> cards);
    }
}
