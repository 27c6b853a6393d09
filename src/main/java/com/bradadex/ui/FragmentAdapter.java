/*
 * Adds nothing to BaseFragmentAdapter. The constructor forwards the fragment manager, fragment
 * list and title list unchanged.
 */
package com.bradadex.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.bradadex.fragment.BaseFragmentAdapter;

import java.util.List;

/**
 * 带标题的 Fragment 页面适配器，与 BaseFragmentAdapter 相同。
 */
public class FragmentAdapter extends BaseFragmentAdapter {

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
