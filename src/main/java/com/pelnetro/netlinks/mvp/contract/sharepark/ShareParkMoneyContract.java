/*
 * View of shared-parking money records: it is given one page with whether that page replaces the
 * list, then told to end the refresh.
 */
package com.pelnetro.netlinks.mvp.contract.sharepark;

import com.pelnetro.netlinks.entity.pay.WalletMoneyDetail;

import java.util.List;

public interface ShareParkMoneyContract {
    interface ShareParkMoneyView {
        void showRecords(boolean isRefresh, List<WalletMoneyDetail> records);

        void finishRefresh();
    }
}
