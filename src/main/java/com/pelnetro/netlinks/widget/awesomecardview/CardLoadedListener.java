/*
 * Callback interface with one no-argument method and no return value.
 */
package com.pelnetro.netlinks.widget.awesomecardview;

public interface CardLoadedListener {
    void onCardLoaded();
}
