/*
 * Read-only holder of one announcement title string.
 */
package com.pelnetro.netlinks.entity.urbanmng;

public class UrbanAnnounceItem {
    private String title;

    public String getTitle() { return title; }
}
