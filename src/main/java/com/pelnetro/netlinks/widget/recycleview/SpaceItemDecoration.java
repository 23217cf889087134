/*
 * Fixed spacing around rows; the first row also gets space on top.
 */
package com.pelnetro.netlinks.widget.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Horizontal space on both sides of each row, vertical space between rows and above the first.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public SpaceItemDecoration(int space) {
        this(space, space);
    }

    public SpaceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontal;
        outRect.right = horizontal;
        outRect.bottom = vertical;
        // Only adapter position 0 gets a top offset. With space 8, the first row has 8 above,
        // every row has 8 below, so neighbours sit 8 apart.
        outRect.top = parent.getChildAdapterPosition(view) == 0 ? vertical : 0;
    }
}
