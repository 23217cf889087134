/*
 * Callback receiving the CardItemType of a clicked card item.
 */
package com.pelnetro.netlinks.widget.awesomecardview;

public interface AwesomeCardClickListener {
    void onCardItemClick(CardItemType type);
}
