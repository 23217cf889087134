/*
 * View of parking records. It receives the user's plates as plate number to status, the page size
 * for load-more, a page of records with whether it replaces the list, and calls to end the refresh
 * or the loading.
 */
package com.pelnetro.netlinks.mvp.contract.parkrecord;

import com.pelnetro.netlinks.entity.park.ParkRecord;

import java.util.ArrayList;
import java.util.HashMap;

public interface ParkRecordContract {
    interface ParkRecordView {
        void onPlatesSelected(HashMap<String, Integer> plates);

        void enableLoadMore(int pageSize);

        void showRecords(boolean isRefresh, ArrayList<ParkRecord> records);

        void finishRefresh();

        void hideLoading();
    }
}
