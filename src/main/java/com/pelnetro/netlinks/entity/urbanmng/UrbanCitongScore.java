/*
 * Immutable tile that pairs an int icon and a title with the QueryCiTongPointItem it shows; item
 * is null if the caller passes null.
 */
package com.pelnetro.netlinks.entity.urbanmng;

public class UrbanCitongScore {
    private int icon;
    private String title;
    private QueryCiTongPointItem item;

    public UrbanCitongScore(int icon, String title, QueryCiTongPointItem item) {
        this.icon = icon;
        this.title = title;
        this.item = item;
    }

    public int getIcon() { return icon; }
    public String getTitle() { return title; }
    public QueryCiTongPointItem getItem() { return item; }
}
