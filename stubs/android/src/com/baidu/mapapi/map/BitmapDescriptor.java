// Stand-in for the Baidu Map SDK that lets the app's code run; not the vendor's code.
package com.baidu.mapapi.map;

/**
 * An icon, held as the drawable resource it comes from.
 */
public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
