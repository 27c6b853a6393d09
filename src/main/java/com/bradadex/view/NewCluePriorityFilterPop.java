/*
 * Full-screen single-choice popup listing intent levels, with the choice handed to subclasses
 * through prioritySelect. The constructor wraps each incoming string in a NewClueFilterBean. It
 * then builds a RecyclerView whose item taps record selectPosition and mark only that bean as
 * selected. Confirm passes the chosen bean's value and index to prioritySelect and then dismisses,
 * while cancel and the background area only dismiss. selectPosition starts at 0, so confirming
 * without tapping any row reports the first entry.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.BaseViewHolder;
import com.bradadex.adapter.CarTypeSelectListAdapter;
import com.bradadex.model.NewClueFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新线索 意向等级筛选弹框
 */

public abstract class NewCluePriorityFilterPop extends PopupWindow{

    /**
     * Holds one bean per input string in the same order, so a list index equals both the adapter
     * position and selectPosition.
     */
    private List<NewClueFilterBean> priorityList = new ArrayList<>();
    private View mView;
    private Context context;
    private RecyclerView recyclerPriority;
    private CarTypeSelectListAdapter priorityAdapter;
    private SourceListAdapter sourceListAdapter;
    /**
     * Confirm reads priorityList.get(selectPosition), so the list passed to the constructor must
     * hold at least one entry.
     */
    private  int selectPosition = 0; //选中的位置

    private FrameLayout fl_container;
    private RelativeLayout rl_confirm;
    private RelativeLayout rl_cancel;

    /**
     * Each string becomes a bean's value, with an empty second argument.
     */
    public  NewCluePriorityFilterPop(Context context,List<String> list){
        LayoutInflater minflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = minflater.inflate(R.layout.pop_new_clue_intent_level_select,
                null);

        // Must be set before initViews, because initRecyclerView hands context to the
        // LinearLayoutManager and the adapter.
        this.context = context;

        for (int i = 0; i < list.size(); i++) {
            priorityList.add(new NewClueFilterBean(list.get(i),""));
        }
        initViews(mView); //初始化view

        //自定义样式
        this.setContentView(mView);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_dir);
        this.setFocusable(true);
        // Because the popup fills the window, closing on a tap beside the list is done by the
        // fl_container click handler.
        this.setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

    }


    /**
     * 初始化 view
     * @param view
     */
    private void initViews(View view) {

        //初始化控件
        recyclerPriority = (RecyclerView) view.findViewById(R.id.recycler_cartype);
        fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
        rl_confirm = (RelativeLayout) view.findViewById(R.id.rl_confirm);
        rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);

        initRecyclerView();  // 意向等级列表


        /**
         * 取消点击事件
         */
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while the popup is showing.
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        /**
         * 空白区点击事件
         */
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        /**
         * 确认点击事件
         */
        rl_confirm.setOnClickListener(new View.OnClickListener() {
            // Reports the row recorded by the last item tap. For example, tapping the third row
            // and then confirming passes that row's value and 2.
            @Override
            public void onClick(View view) {

                for (int i = 0; i < priorityList.size(); i++) {

                }

                //回调选中的值
                prioritySelect(priorityList.get(selectPosition).getValue(), selectPosition);

                if (isShowing()) {
                    dismiss();
                }
            }
        });

    }
    /**
     * priority is the selected bean's value, which is the original string; type is that bean's
     * index in the list.
     */
    public abstract void prioritySelect(String priority, int type);

    /**
     * 初始化 意向等级列表
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerPriority.setLayoutManager(manager);
        sourceListAdapter = new SourceListAdapter(context, priorityList);
        recyclerPriority.setAdapter(sourceListAdapter);
        sourceListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectPosition = position;//记录选中的位置
                for (int i = 0; i < priorityList.size(); i++) {
                    priorityList.get(i).setSelect(false);
                }
                priorityList.get(position).setSelect(true);
                sourceListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Binds each bean's value text and a radio-style icon into the shared list row.
     */
    class SourceListAdapter extends BaseRecyclerAdapter<NewClueFilterBean> {
        public SourceListAdapter(Context context, List<NewClueFilterBean> list) {
            super(context, list);
        }

        @Override
        protected void onBindViewHolder(BaseViewHolder holder, int position, NewClueFilterBean item) {
            TextView tv_car_type = holder.getView(R.id.tv_car_type);
            tv_car_type.setText(item.getValue());
            ImageView iv_select = holder.getView(R.id.iv_select);
            // The icon is made visible on every bind, so each row shows either the checked or the
            // unchecked image.
            iv_select.setVisibility(View.VISIBLE);
            if (item.isSelect()) {
                iv_select.setImageResource(R.drawable.danxuankuangxuanzhong);
            } else {
                iv_select.setImageResource(R.drawable.danxuankuangmoren);
            }
        }

        @Override
        protected int getLayoutId(int viewType) {
            // Reuses the car-type list row layout, whose tv_car_type and iv_select views are
            // filled in above.
            return R.layout.item_car_type_list;
        }
    }

}
