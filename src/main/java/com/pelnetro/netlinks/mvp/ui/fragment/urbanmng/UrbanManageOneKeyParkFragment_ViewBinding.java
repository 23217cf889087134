/*
 * Binds the fragment's single injected view and clears it again. The constructor finds
 * refresh_recyclerview in source and assigns it to the fragment. unbind nulls that field and drops
 * the fragment reference, so a second unbind throws IllegalStateException.
 */
package com.pelnetro.netlinks.mvp.ui.fragment.urbanmng;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnetro.netlinks.widget.SwipeRefreshRecyclerView;
import com.pelnetro.zhangzhoupark.R;

public class UrbanManageOneKeyParkFragment_ViewBinding implements Unbinder {
    private UrbanManageOneKeyParkFragment fragment;

    public UrbanManageOneKeyParkFragment_ViewBinding(UrbanManageOneKeyParkFragment fragment, View source) {
        this.fragment = fragment;

        // Fields
        fragment.refreshRecyclerview = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview
                , "field 'refreshRecyclerview'", SwipeRefreshRecyclerView.class);
    }

    @Override
    public void unbind() {
        UrbanManageOneKeyParkFragment fragment = this.fragment;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;

        // Fields
        fragment.refreshRecyclerview = null;
    }
}
