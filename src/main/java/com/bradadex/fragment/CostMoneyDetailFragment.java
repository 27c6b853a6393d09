/*
 * Shows the available consumption amount and a description in one text view, both taken from the
 * arguments that newInstance stores.
 */
package com.bradadex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * 消费金明细页的"明细"标签：显示可用消费金（commission）和说明（details）。
 */
public class CostMoneyDetailFragment extends Fragment {
    private static final String ARG_COMMISSION = "commission";
    private static final String ARG_DETAILS = "details";

    public CostMoneyDetailFragment() {
    }

    public static CostMoneyDetailFragment newInstance(String commission, String details) {
        CostMoneyDetailFragment fragment = new CostMoneyDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_COMMISSION, commission);
        args.putString(ARG_DETAILS, details);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.part6_info, container, false);
        view.findViewById(R.id.fanhuilayout).setVisibility(View.GONE);
        // Missing arguments give "", and a missing key gives null. Both print as "0" below.
        String commission = getArguments() == null ? "" : getArguments().getString(ARG_COMMISSION);
        String details = getArguments() == null ? "" : getArguments().getString(ARG_DETAILS);
        StringBuilder sb = new StringBuilder();
        // For example, a null commission and details "x" give "可用消费金：0\n\nx". With empty details
        // only the first line shows.
        sb.append("可用消费金：").append(TextUtils.isEmpty(commission) ? "0" : commission);
        if (!TextUtils.isEmpty(details)) {
            sb.append("\n\n").append(details);
        }
        ((TextView) view.findViewById(R.id.info_text)).setText(sb.toString());
        return view;
    }
}
