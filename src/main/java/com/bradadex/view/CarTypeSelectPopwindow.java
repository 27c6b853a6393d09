/*
 * Shows a full-screen popup with a fixed list of vehicle types. Tapping a type reports its id and
 * display name to the subclass through carTypeSelect, then closes the popup. The constructor
 * inflates the layout and wires the list through initViews and initRecyclerView. It then sets the
 * window size, animation and a translucent black backdrop. Tapping the surrounding container
 * closes the popup without a callback.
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
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CarTypeSelectListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 车型popwindow
 * <p>
 */

public abstract class CarTypeSelectPopwindow extends PopupWindow {

    private Context context;
    private View mView;
    private RecyclerView recyclerCarType;//车型列表
    private FrameLayout fl_container;
    private List<String> carTypeList;//车型数据集合
    private CarTypeSelectListAdapter carTypeAdapter = null;//车型Adapter
    /**
     * Parallel to carTypeNameId: the name at index i pairs with the id at the same index, so both
     * arrays must keep the same length and order; for example, index 2 gives "SUV" with id "7".
     */
    String[] carTypeName = {"不限", "轿车", "SUV", "跑车", "商务车", "面包车", "客车", "货车", "皮卡", "摩托车", "工程车"};
    String[] carTypeNameId = {"0", "1", "7", "8", "9", "10", "2", "3", "4", "5", "6"};

    public CarTypeSelectPopwindow(Context mContext) {
        carTypeList=new ArrayList<String>();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_cartype_select, null);
        // Must be assigned before initViews, because initRecyclerView builds its layout manager
        // and adapter from this context.
        context = mContext;
        initViews(mView);
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);
        // Focusable plus outside-touchable lets a touch outside the window close it, and a
        // focusable popup also takes the back key.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    private void initViews(View mView) {
        recyclerCarType = (RecyclerView) mView.findViewById(R.id.recycler_cartype);
        fl_container = (FrameLayout) mView.findViewById(R.id.fl_container);
        initRecyclerView();
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowing()){
                    dismiss();
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                context);
        recyclerCarType.setLayoutManager(mLayoutManager);
        // Arrays.asList returns a fixed-size list backed by carTypeName, so the adapter sees the
        // same order the id array relies on; add or remove calls on it would throw.
        carTypeList= Arrays.asList(carTypeName);
        carTypeAdapter=new CarTypeSelectListAdapter(context,carTypeList);
        recyclerCarType.setAdapter(carTypeAdapter);

        carTypeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter position indexes both arrays, so the callback gets the matching id
                // and name before the popup closes.
                carTypeSelect(carTypeNameId[position],carTypeList.get(position));
                if(isShowing()){
                    dismiss();
                }
            }
        });
    }

    /**
     * 选中车型回调
     *
     * @param carTypeId   车型id
     * @param carTypeName 车型名称
     */
    public abstract void carTypeSelect(String carTypeId,String carTypeName);

}
