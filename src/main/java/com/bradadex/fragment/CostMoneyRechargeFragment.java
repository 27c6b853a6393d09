/*
 * Shows a ready-made list of MyShouyiVO entries handed in by the caller; nothing is fetched here.
 * newInstance puts the list in the arguments Bundle, onCreate copies it into rechargeList, and
 * onCreateView builds the RecyclerView whose CostMoneyRechargeListAdapter reads that same list.
 */
package com.bradadex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.ui.R;
import com.bradadex.adapter.CostMoneyRechargeListAdapter;
import com.bradadex.model.MyShouyiVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 现金-充值
 */
public class CostMoneyRechargeFragment extends Fragment {

    private RecyclerView rv_list;

    private static final String ARG_PARAM1 = "param1";
    private List<MyShouyiVO> rechargeList = new ArrayList<>();

    private CostMoneyRechargeListAdapter rechargeListAdapter;

    public CostMoneyRechargeFragment() {
        // Required empty public constructor
    }

    public static CostMoneyRechargeFragment newInstance(List<MyShouyiVO> param1) {
        CostMoneyRechargeFragment fragment = new CostMoneyRechargeFragment();
        Bundle args = new Bundle();
        // The cast requires a Serializable list implementation such as ArrayList; any other List
        // fails here with ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The unchecked cast relies on the Bundle holding what newInstance stored; a null or
            // missing list leaves rechargeList empty.
            List<MyShouyiVO> list = (List<MyShouyiVO>) getArguments().getSerializable(ARG_PARAM1);
            if (list != null) {
                // Clearing first means rechargeList holds exactly the argument list's entries.
                rechargeList.clear();
                rechargeList.addAll(list);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cost_money_recharge, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(manager);
        // The adapter gets the same list instance, so the copy made in onCreate is what it
        // displays.
        rechargeListAdapter = new CostMoneyRechargeListAdapter(getContext(), rechargeList);
        rv_list.setAdapter(rechargeListAdapter);
    }
}
