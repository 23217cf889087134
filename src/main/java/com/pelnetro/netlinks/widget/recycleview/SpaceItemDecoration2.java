package com.pelnetro.netlinks.widget.recycleview;

import android.content.Context;

/**
 * The same spacing as SpaceItemDecoration, on every side of a row.
 */
public class SpaceItemDecoration2 extends SpaceItemDecoration {

    public SpaceItemDecoration2(Context context, int space) {
        super(space);
    }
}
