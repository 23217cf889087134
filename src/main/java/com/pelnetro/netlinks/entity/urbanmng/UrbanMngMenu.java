/*
 * Immutable menu entry of icon, title and subtitle; the home fragment fills icon with a drawable
 * resource id and takes both texts from string resources.
 */
package com.pelnetro.netlinks.entity.urbanmng;

public class UrbanMngMenu {
    private int icon;
    private String title, subtitle;

    public UrbanMngMenu(int icon, String title, String subtitle) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public int getIcon() { return icon; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
}
