/*
 * Fragment that inflates the vinpictovintextlayout layout for its container without attaching it,
 * and returns it as its view; the two strings given to its second constructor are kept in fields.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.ui.R;

public class VinPictToVinTextFragment extends Fragment implements View.OnClickListener {


    private Activity activity;
    private String vinpic;
    private String vintext;

    /**
     * Android recreates fragments through this no-argument constructor, in which case vinpic and
     * vintext stay null.
     */
    public VinPictToVinTextFragment() {
    }

    public VinPictToVinTextFragment(String vinpic, String vintext) {
        this.vinpic = vinpic;
        this.vintext = vintext;
    }



    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.vinpictovintextlayout, container, false);

        return view;
    }


    @Override
    public void onClick(View view) {

    }
}
