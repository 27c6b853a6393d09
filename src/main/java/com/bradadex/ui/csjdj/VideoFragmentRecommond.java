/*
 * Holds a video category argument and displays only an empty plain View.
 */
package com.bradadex.ui.csjdj;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class VideoFragmentRecommond extends Fragment {
    /**
     * Stores category under "category" in the new fragment's arguments; being non-static, it needs
     * an existing instance to be called on.
     */
    public VideoFragmentRecommond newInstance(String category) {
        VideoFragmentRecommond videoFragment = new VideoFragmentRecommond();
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
