/*
 * Connects ParkListFragment to its view. The constructor finds R.id.refresh_recyclerview in the
 * source view and stores it in the fragment's field. unbind clears that field and the stored
 * target, so a second call throws.
 */
package com.pelnetro.netlinks.mvp.ui.fragment.park;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.zhangzhoupark.R;

public class ParkListFragment_ViewBinding implements Unbinder {
  private ParkListFragment target;

  public ParkListFragment_ViewBinding(ParkListFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view is of another type; the quoted field
    // name is used in that error message.
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ParkListFragment target = this.target;
    // The target is cleared below, so this check is what makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerview = null;
  }
}
