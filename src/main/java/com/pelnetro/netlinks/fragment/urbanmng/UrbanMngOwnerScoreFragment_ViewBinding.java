/*
 * Binds UrbanMngOwnerScoreFragment's rv_list to the view with id rv_list in the given root, and
 * unbind clears that field. The target reference is dropped on the first unbind, so a second call
 * throws.
 */
package com.pelnetro.netlinks.fragment.urbanmng;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.netlinks.R;

public class UrbanMngOwnerScoreFragment_ViewBinding implements Unbinder {
  private UrbanMngOwnerScoreFragment target;

  public UrbanMngOwnerScoreFragment_ViewBinding(UrbanMngOwnerScoreFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without rv_list fails here instead of leaving the field
    // null.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UrbanMngOwnerScoreFragment target = this.target;
    // The first unbind nulls target, so any repeated call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
