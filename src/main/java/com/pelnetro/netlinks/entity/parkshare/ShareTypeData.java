/*
 * Read-only holder of one shareType, kept as a string rather than an int.
 */
package com.pelnetro.netlinks.entity.parkshare;

public class ShareTypeData {
    private String shareType;

    public String getShareType() { return shareType; }
}
