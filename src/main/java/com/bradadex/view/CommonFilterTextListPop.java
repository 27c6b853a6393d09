/*
 * Shows a full-screen popup with a single-choice list of key/value text options and reports the
 * user's pick through the abstract select method. The constructor copies the options and builds a
 * RecyclerView adapter whose rows show a check mark and the highlight colour on the selected
 * entry. Tapping a row clears all select flags, marks that row, calls select with its key and
 * value, and closes the popup. Tapping the surrounding container also closes it. setSelectPos lets
 * the caller preselect a row before showing.
 */
package com.bradadex.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonFilterTextListPop extends PopupWindow {
    private CommonAdapterRecyclerView paixuFilterAdapter;
    /**
     * Holds the option beans that the adapter displays after setData; row clicks and setSelectPos
     * change their select flags in place.
     */
    private List<KeyValueBean> paixuist = new ArrayList<>();
    private RecyclerView recycler_paixu;
    private FrameLayout fl_container;
    private View mView;
    /**
     * Highlight colour for the selected row's text and check mark. Rows are bound after
     * construction, so setSelectColor can still change it before the popup is shown.
     */
    private String color = "#ff6600";
    private Context context;


    public CommonFilterTextListPop(Context context, List<KeyValueBean> paixuList) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_common_fliter_text_list, null);
        this.context = context;
        paixuist.addAll(paixuList);
        initViews(mView);
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画
        this.setAnimationStyle(R.style.anim_popup_dir);
        /**设置弹出窗体可获取焦点*/
        this.setFocusable(true);
        // Together with the focusable flag and the background drawable, this lets a touch outside
        // the window dismiss the popup.
        this.setOutsideTouchable(true);
        /**实例化一个ColorDrawable颜色为半透明*/
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    public void setSelectColor(String color) {
        this.color = color;
    }

    private void initViews(View view) {
        recycler_paixu = (RecyclerView) view.findViewById(R.id.recycler_paixu);
        recycler_paixu.setLayoutManager(new LinearLayoutManager(context));
        fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
        initRecyclerView();
        // Tapping the container closes the popup without calling select, so the previous selection
        // stays in place.
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }


    private void initRecyclerView() {
        // The adapter starts with an empty list and gets the real data from setData at the end of
        // this method.
        paixuFilterAdapter = new CommonAdapterRecyclerView<KeyValueBean>(context,
                R.layout.item_common_layout, new ArrayList<KeyValueBean>()) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, final KeyValueBean keyValueBean, final int position) {
                final TextView alpha_paixu = (TextView) holder.getView(R.id.alpha_paixu);
                ImageView iv_selected = (ImageView) holder.getView(R.id.iv_selected);
                alpha_paixu.setText(keyValueBean.getKey());
                if (keyValueBean.isSelect()) {
                    iv_selected.setVisibility(View.VISIBLE);
                    // Tinting an ImageView only works from Lollipop on; on older devices the check
                    // mark keeps its own colour while the text is still recoloured.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        iv_selected.setImageTintList(ColorStateList.valueOf(Color.parseColor(color)));
                    }
                    alpha_paixu.setTextColor(Color.parseColor(color));
                } else {
                    iv_selected.setVisibility(View.GONE);
                    alpha_paixu.setTextColor(Color.parseColor("#000000"));
                }
                holder.getView(R.id.wenzilayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound and used as an index into
                        // paixuist, so rows must follow list order.
                        for (int i = 0; i < paixuist.size(); i++) {
                            paixuist.get(i).setSelect(false);
                        }
                        paixuist.get(position).setSelect(true);
                        paixuFilterAdapter.notifyDataSetChanged();
                        // select runs before dismiss, so the subclass gets the key and value while
                        // the popup is still showing.
                        select(keyValueBean.getKey(), keyValueBean.getValue());
                        dismiss();
                    }
                });
            }
        };
        recycler_paixu.setAdapter(paixuFilterAdapter);
        paixuFilterAdapter.setData(paixuist);
    }

    /**
     * itemPos must be a valid index into the option list; an out-of-range value throws before the
     * adapter is refreshed.
     */
    public void setSelectPos(int itemPos) {
        for (int i = 0; i < paixuist.size(); i++) {
            paixuist.get(i).setSelect(false);
        }
        paixuist.get(itemPos).setSelect(true);
        if (null != paixuFilterAdapter) {
            paixuFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called once for each row tap with the chosen bean's key and value.
     */
    public abstract void select(String key, String value);
}
