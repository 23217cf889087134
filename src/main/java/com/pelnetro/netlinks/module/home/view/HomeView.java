/*
 * View contract that the home presenter calls to signal that its data has changed.
 */
package com.pelnetro.netlinks.module.home.view;

public interface HomeView {
    /**
     * 数据变更
     */
    void onDataChanged();
}
