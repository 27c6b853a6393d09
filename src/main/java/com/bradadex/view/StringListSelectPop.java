/*
 * Shows a full-screen single-choice list of KeyValueBean entries, each displaying its key with a
 * check mark when selected. Tapping a row clears every selection flag and marks that row. It then
 * refreshes the list, passes the row's key and value to the abstract select method, and dismisses
 * the popup. A tap on the container around the list also dismisses it.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class StringListSelectPop extends PopupWindow {


    private List<KeyValueBean> list = new ArrayList<>();
    private View mView;
    private Context context;
    private RecyclerView recycler_paixu;
    private FrameLayout fl_container;

    public StringListSelectPop(Context context, List<KeyValueBean> list) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(
                R.layout.pop_paixu_filter, null);
        this.context = context;
        // The elements are copied into this popup's own list, but the beans themselves are shared.
        // Selection flags set here therefore also show on the caller's beans and carry into the
        // next popup built from them.
        this.list.addAll(list);
        initViews(mView);
        /*设置弹出窗体的视图*/
        this.setContentView(mView);
        /*设置弹出窗体的宽和高*/
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setAnimationStyle(R.style.anim_popup_dir);
        // Focusable plus outside-touchable lets the back key and outside touches close the popup.
        this.setFocusable(true);
        //点击外部监听
        this.setOutsideTouchable(true);

        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void initViews(View mMenuView) {
        recycler_paixu = (RecyclerView) mMenuView.findViewById(R.id.recycler_paixu);
        recycler_paixu.setLayoutManager(new LinearLayoutManager(context));

        fl_container = (FrameLayout) mMenuView.findViewById(R.id.fl_container);

        // Must run after the layout manager is set on recycler_paixu just above.
        initRecyclerView();

        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check keeps a second tap from calling dismiss on a popup that is
                // already closing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void initRecyclerView() {
        // The adapter works on the popup's own list, so the selection loop below and the rows on
        // screen use the same beans.
        filterAdapter = new CommonAdapterRecyclerView<KeyValueBean>(context, R.layout.item_common_layout, list) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, KeyValueBean s, int position) {
                holder.setText(R.id.alpha_paixu, s.getKey());
                // Both branches set visibility, so a recycled row does not keep the check mark of
                // the row it showed before.
                if (s.isSelect()) {
                    holder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_selected).setVisibility(View.GONE);
                }
                holder.getView(R.id.wenzilayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag before setting one keeps exactly one entry selected
                        // after a tap.
                        for (int m = 0; m < list.size(); m++) {
                            list.get(m).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        filterAdapter.notifyDataSetChanged();
                        // The subclass is called before dismiss, while the popup is still showing.
                        select(s.getKey(), s.getValue());
                        dismiss();
                    }
                });
            }
        };
        recycler_paixu.setAdapter(filterAdapter);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * Declared after its use, which Java allows; it is assigned in initRecyclerView before any
     * click can read it.
     */
    private CommonAdapterRecyclerView filterAdapter;


    /**
     * Receives the key and value of the row the user tapped.
     */
    public abstract void select(String key, String value);

}
