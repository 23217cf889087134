/*
 * View for an order's detail screen, told by its presenter when a refund or a cancel has
 * succeeded.
 */
package com.pelnetro.netlinks.mvp.contract.monthly;

import com.pelnetro.netlinks.module.base.ProgressView;

public interface MonthlyOrderDetailsContract {
    interface View extends ProgressView {
        void onRefundSuccess();

        void onCancelSuccess();
    }
}
