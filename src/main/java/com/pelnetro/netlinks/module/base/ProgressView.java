/*
 * Contract for a view that can show and hide a loading state.
 */
package com.pelnetro.netlinks.module.base;

public interface ProgressView {

    void showLoading();

    void hideLoading();
}
