/*
 * One day cell: fixed display text and a selection flag, the only field that can change.
 */
package com.pelnetro.netlinks.widget.weekselect;

public class DayItem {
    private boolean selected;
    private String text;

    public DayItem(boolean selected, String text) {
        this.selected = selected;
        this.text = text;
    }

    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public String getText() { return text; }
}
