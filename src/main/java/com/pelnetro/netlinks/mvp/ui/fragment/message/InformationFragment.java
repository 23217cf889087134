/*
 * Inflates the fragment_information layout and adds no behaviour of its own.
 */
package com.pelnetro.netlinks.mvp.ui.fragment.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnetro.netlinks.R;

/**
 * 资讯
 */
public class InformationFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_information, container, false);
    }
}
