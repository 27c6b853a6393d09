/*
 * Holds a video category argument and shows only an empty plain View.
 */
package com.bradadex.ui.csjdj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视频页
 */
public class VideoFragment extends Fragment {
    /**
     * Stores category under the key "category" in the new fragment's arguments; it is an instance
     * method, so it must be called on an existing VideoFragment.
     */
    public VideoFragment newInstance(String category) {
        VideoFragment videoFragment = new VideoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        return view;
    }
}
