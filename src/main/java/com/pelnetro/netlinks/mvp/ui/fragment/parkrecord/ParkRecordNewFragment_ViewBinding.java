/*
 * Connects ParkRecordNewFragment to its view. The constructor looks up R.id.refresh_recyclerview
 * in the source view and assigns it to the fragment's field. unbind nulls that field and drops the
 * target reference, so it may run only once before throwing.
 */
package com.pelnetro.netlinks.mvp.ui.fragment.parkrecord;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.zhangzhoupark.R;

public class ParkRecordNewFragment_ViewBinding implements Unbinder {
  private ParkRecordNewFragment target;

  public ParkRecordNewFragment_ViewBinding(ParkRecordNewFragment target, View source) {
    this.target = target;

    // ButterKnife throws if the view is absent or not a SwipeRefreshRecyclerView; the quoted text
    // names the field in that error.
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ParkRecordNewFragment target = this.target;
    // A repeated unbind finds the target already null and throws instead of clearing the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerview = null;
  }
}
