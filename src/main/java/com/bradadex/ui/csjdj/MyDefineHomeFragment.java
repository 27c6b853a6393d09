/*
 * Fills the first tab with a static layout and adds no behavior; passing false leaves attaching
 * the view to the pager.
 */
package com.bradadex.ui.csjdj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.ui.R;

/**
 * 短剧页，DJDrawActivity 的第一个tab
 */
public class MyDefineHomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.define_main_drama, container, false);
    }
}
