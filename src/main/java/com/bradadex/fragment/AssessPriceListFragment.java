/*
 * One page of a price pager that shows a title, a price and a description in a single text view.
 * newInstance stores the three strings as arguments and onCreateView builds the text from them.
 * select() and unSelect() switch the text colour through show().
 */
package com.bradadex.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * 评估结果页价格翻页中的一页：标题、价格、说明。当前页 select() 高亮，其余 unSelect()。
 */
public class AssessPriceListFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_PRICE = "price";
    private static final String ARG_DSC = "dsc";
    private boolean selected = false;
    private TextView info_text;

    public AssessPriceListFragment() {
    }

    public static AssessPriceListFragment newInstance(String title, String price, String dsc) {
        AssessPriceListFragment fragment = new AssessPriceListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_PRICE, price);
        args.putString(ARG_DSC, dsc);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.part6_info, container, false);
        view.findViewById(R.id.fanhuilayout).setVisibility(View.GONE);
        info_text = (TextView) view.findViewById(R.id.info_text);
        // With no arguments an empty bundle is used, so the text becomes "\n--".
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        StringBuilder sb = new StringBuilder();
        sb.append(args.getString(ARG_TITLE, "")).append('\n');
        // An empty or null price shows "--". For example, title "A", a null price and no
        // description give "A\n--".
        sb.append(TextUtils.isEmpty(args.getString(ARG_PRICE)) ? "--" : args.getString(ARG_PRICE));
        if (!TextUtils.isEmpty(args.getString(ARG_DSC))) {
            sb.append('\n').append(args.getString(ARG_DSC));
        }
        info_text.setText(sb.toString());
        show();
        return view;
    }

    /**
     * This may be called before the view exists. The flag is kept and applied when onCreateView
     * calls show().
     */
    public void select() {
        selected = true;
        show();
    }

    public void unSelect() {
        selected = false;
        show();
    }

    private void show() {
        // info_text is null until onCreateView runs, so an earlier colour change is put off rather
        // than failing.
        if (info_text != null) {
            info_text.setTextColor(selected ? Color.parseColor("#FF5000") : Color.parseColor("#333333"));
        }
    }
}
