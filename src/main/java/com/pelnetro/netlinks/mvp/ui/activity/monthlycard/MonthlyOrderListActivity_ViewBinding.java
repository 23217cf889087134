/*
 * Binds the refresh list view into MonthlyOrderListActivity and clears it again. The constructor
 * finds the required SwipeRefreshRecyclerView in source and assigns it. unbind() nulls the field
 * and the target; a second unbind throws IllegalStateException.
 */
package com.pelnetro.netlinks.mvp.ui.activity.monthlycard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.zhangzhoupark.R;

public class MonthlyOrderListActivity_ViewBinding implements Unbinder {
  private MonthlyOrderListActivity target;

  public MonthlyOrderListActivity_ViewBinding(MonthlyOrderListActivity target, View source) {
    this.target = target;

    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    MonthlyOrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a repeated unbind throw.
    this.target = null;

    target.refreshRecyclerview = null;
  }
}
