/*
 * Binds the activity's refresh recycler view from the given root view and clears it again on
 * unbind. Because unbind nulls its target, a second call throws IllegalStateException.
 */
package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.zhangzhoupark.R;

public class MonthCardActivity_ViewBinding implements Unbinder {
    private MonthCardActivity target;

    public MonthCardActivity_ViewBinding(MonthCardActivity target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or the view is not a
        // SwipeRefreshRecyclerView.
        target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        MonthCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshRecyclerview = null;
    }
}
