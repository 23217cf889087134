/*
 * View of the park list: it is given a page of parks with whether the page replaces the list, then
 * told to stop refreshing.
 */
package com.pelnetro.netlinks.mvp.contract.park;

import com.pelnetro.netlinks.entity.park.ParkMain;

import java.util.ArrayList;

public interface ParkListContract {
    interface ParkListView {
        void showList(boolean isRefresh, ArrayList<ParkMain> parks);

        void finishRefresh();
    }
}
