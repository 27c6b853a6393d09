/*
 * Fragment whose view is just the inflated media_fragment_wrapper layout, with no data or
 * listeners bound.
 */
package com.bradadex.csjdj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.ui.R;

public class CsjVideoFragment extends Fragment{
    public CsjVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params apply; the fragment manager
        // attaches the returned view.
        final View root = LayoutInflater.from(getContext()).inflate(R.layout.media_fragment_wrapper, null, false);
        return root;
    }
}
