package com.pelnetro.netlinks.mvp.contract.monthly;

import com.pelnetro.netlinks.module.base.ProgressView;

public interface MonthlyOrderDetailsContract {
    interface View2 extends ProgressView {
        void onRefundSuccess();

        void onCancelSuccess();
    }
}
