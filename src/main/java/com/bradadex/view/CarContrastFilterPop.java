/*
 * Shows a full-screen popup that lists comparison filter options as single-select tags in a flow
 * layout. Each tag shows getKeyName of one ConstrastResultVO from the list given to the
 * constructor. A tag tap forwards its position to the FilterClickListener and closes the popup,
 * and a tap on the surrounding container also closes it. With no listener set, tapping a tag
 * neither reports anything nor closes the popup.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.ConstrastResultVO;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

/**
 * 车辆对比筛选pop
 */
public class CarContrastFilterPop extends PopupWindow {
    private final Context context;
    private final View mView;
    private List<ConstrastResultVO> filterList = null;
    private Set<Integer> selectPosSets = null;
    private FilterClickListener filterClickListener;
    private FrameLayout fl_container;

    public CarContrastFilterPop(Context context, List<ConstrastResultVO> filterList) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_car_contrast_filter, null);
        this.context = context;
        // Must be assigned before initViews, because the tag adapter is built from this list
        // there.
        this.filterList = filterList;
        initViews(mView);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.anim_popup_dir);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }


    private void initViews(View mView) {
        final TagFlowLayout mFlowLayout = mView.findViewById(R.id.flowlayout);
        fl_container = mView.findViewById(R.id.fl_container);
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        // Only one tag can be selected at a time.
        mFlowLayout.setMaxSelectCount(1);
        final LayoutInflater mInflater = LayoutInflater.from(context);
        mFlowLayout.setAdapter(new TagAdapter<ConstrastResultVO>(filterList) {
            @Override
            public View getView(FlowLayout parent, int position, ConstrastResultVO s) {
                // Inflated against the flow layout without attaching, so the layout's params apply
                // while the tag container adds the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_flow_tag,
                        mFlowLayout, false);
                tv.setText(s.getKeyName());
                return tv;
            }
        });

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Dismissal happens only inside this check, so a popup with no listener stays open
                // after a tag tap.
                if (filterClickListener != null) {
                    filterClickListener.select(position);
                    dismiss();
                }
                return false;
            }
        });
        mFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                selectPosSets = selectPosSet;
            }
        });
    }
    /**
     * The position passed to select is the index of the tapped item in the constructor's
     * filterList.
     */
    public interface FilterClickListener{
        void select(int position);
    }

    public FilterClickListener getFilterClickListener() {
        return filterClickListener;
    }

    public void setFilterClickListener(FilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

}
