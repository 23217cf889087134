/*
 * View of the monthly order list. It receives a page of orders together with whether that page
 * replaces the list, a call when any page load ends, and unpaid orders one at a time.
 */
package com.pelnetro.netlinks.mvp.contract.monthly;

import com.pelnetro.netlinks.entity.monthly.MonthlyNoPay;
import com.pelnetro.netlinks.module.base.ProgressView;

import java.util.ArrayList;

public interface MonthlyOrderListContract {
    interface View extends ProgressView {
        void onOrdersLoaded(boolean isRefresh, ArrayList<MonthlyNoPay> orders);

        void onLoadComplete();

        void onOrderAdded(MonthlyNoPay order);
    }
}
