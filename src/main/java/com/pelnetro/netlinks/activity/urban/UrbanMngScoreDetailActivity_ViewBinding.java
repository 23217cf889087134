/*
 * Connects the rvList field of UrbanMngScoreDetailActivity to the rv_list view found under a given
 * source view; unbind later sets the field back to null.
 */
package com.pelnetro.netlinks.activity.urban;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.netlinks.R;

public class UrbanMngScoreDetailActivity_ViewBinding implements Unbinder {
  private UrbanMngScoreDetailActivity target;

  public UrbanMngScoreDetailActivity_ViewBinding(UrbanMngScoreDetailActivity target, View source) {
    this.target = target;

    // Looks up rv_list under source and casts it to RecyclerView; the field description is passed
    // along for the lookup's error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UrbanMngScoreDetailActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
