/*
 * Connects ShareParkMoneyRecordFragment to its inflated view. The constructor looks up
 * R.id.refresh_recyclerview in the source view and assigns it to the fragment field. unbind sets
 * that field back to null, which the fragment's null checks rely on, and clears the target so that
 * a second unbind call throws.
 */
package com.pelnetro.netlinks.mvp.ui.fragment.sharepark;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.zhangzhoupark.R;

public class ShareParkMoneyRecordFragment_ViewBinding implements Unbinder {
  private ShareParkMoneyRecordFragment target;

  public ShareParkMoneyRecordFragment_ViewBinding(ShareParkMoneyRecordFragment target,
                                                  View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or of another view type; the quoted field name goes
    // into that message.
    target.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareParkMoneyRecordFragment target = this.target;
    // Once cleared, the target cannot be unbound again; this throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerview = null;
  }
}
