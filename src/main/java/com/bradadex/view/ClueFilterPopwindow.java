/*
 * Shows a full-screen filter popup with a staff list and a three-column grid of follow-up states;
 * each section is visible only when its constructor switch is true. Both lists are filled from
 * MyClueFragment's static lists each time a popup is built. Because addAll copies references, the
 * selection flags set here live on those shared item objects. Entry 0 of each list toggles every
 * entry, while other entries toggle one at a time. Confirm joins the chosen staff mobiles and
 * state values into comma-separated strings, passes them to filterSelect and closes; cancel or the
 * container closes without a callback.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.BaseViewHolder;
import com.bradadex.adapter.IntentSelectListAdapter;
import com.bradadex.model.KeyValueBean;
import com.bradadex.model.ManageSell;
import com.bradadex.ui.clue.MyClueFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 线索筛选窗口
 * <p>
 */

public abstract class ClueFilterPopwindow extends PopupWindow {

    private Context context;
    private View mView;
    private RecyclerView recycler_staff;//员工列表
    private RecyclerView recycler_follow_state;//跟进状态列表
    private FrameLayout fl_container;
    private List<ManageSell> staffList;//员工数据集合
    private List<KeyValueBean> followStateList;//跟进状态数据集合
    private StaffListAdapter staffListAdapter = null;//员工筛选适配器
    private IntentSelectListAdapter followStateListAdapter = null;//跟进状态筛选适配器
    private LinearLayout ll_staff_filter;//员工筛选所在布局
    private LinearLayout ll_follow_filter;//跟进状态筛选所在布局
    private boolean isSelectStaff;//是否需要员工筛选
    private boolean isSelectFollowState;//是否需要跟进状态筛选
    private RelativeLayout rl_cancel;
    private RelativeLayout rl_confirm;
    /**
     * Only the value "1" keeps follow-up states whose value is "4"; any other value, null
     * included, filters them out.
     */
    private String flag = "";

    public ClueFilterPopwindow(Context mContext, boolean isSelectStaff, boolean isSelectFollowState, String flag) {
        staffList = new ArrayList<ManageSell>();
        followStateList = new ArrayList<KeyValueBean>();
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_clue_filter, null);
        context = mContext;
        // The flag and both section switches are stored before initViews, which reads them to set
        // visibility and fill followStateList.
        this.flag = flag;
        this.isSelectStaff = isSelectStaff;
        this.isSelectFollowState = isSelectFollowState;
        initViews(mView);
        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    private void initViews(View mView) {
        recycler_staff = (RecyclerView) mView.findViewById(R.id.recycler_staff);
        recycler_follow_state = (RecyclerView) mView.findViewById(R.id.recycler_follow_state);
        fl_container = (FrameLayout) mView.findViewById(R.id.fl_container);
        rl_confirm = (RelativeLayout) mView.findViewById(R.id.rl_confirm);
        rl_cancel = (RelativeLayout) mView.findViewById(R.id.rl_cancel);
        ll_staff_filter = (LinearLayout) mView.findViewById(R.id.ll_staff_filter);
        ll_follow_filter = (LinearLayout) mView.findViewById(R.id.ll_follow_filter);

        if (isSelectStaff) {
            ll_staff_filter.setVisibility(View.VISIBLE);
        } else {
            ll_staff_filter.setVisibility(View.GONE);
        }

        if (isSelectFollowState) {
            ll_follow_filter.setVisibility(View.VISIBLE);
        } else {
            ll_follow_filter.setVisibility(View.GONE);
        }

        // Clearing and then refilling leaves this list holding exactly the current contents of
        // MyClueFragment.staffList; the adapter built later wraps this same list object.
        staffList.clear();
        staffList.addAll(MyClueFragment.staffList);
        followStateList.clear();


        if("1".equals(flag)){
            followStateList.addAll(MyClueFragment.clueFilterList);
        }else{
            // 不是flag为"1"时，去掉值为"4"的跟进状态
            for (int i = 0; i< MyClueFragment.clueFilterList.size(); i++) {
                // Calling equals on the literal means an entry with a null value does not throw
                // and is kept.
                if(!"4".equals(MyClueFragment.clueFilterList.get(i).getValue())){
                    followStateList.add(MyClueFragment.clueFilterList.get(i));
                }
            }
        }

        // Must run after both lists are filled, because the adapters are created over them here.
        initRecyclerView();
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String staffNames = "";
                String followStates = "";
                // 下标0为"全部"项，从1开始拼接选中项
                StringBuffer staffSb = new StringBuffer();
                for (int i = 1; i < staffList.size(); i++) {
                    if (staffList.get(i).isChoose()) {
                        // The mobile is appended, not the name, so the staffNames argument carries
                        // phone numbers.
                        staffSb.append(staffList.get(i).getMobile());
                        staffSb.append(",");
                    }
                }
                // Drops the trailing comma; for example, entries 1 and 3 chosen with mobiles a and
                // b give "a,b", and no choice leaves an empty string.
                if (staffSb.length() > 0) {
                    staffNames = staffSb.substring(0, staffSb.length() - 1);
                }
                StringBuffer followSb = new StringBuffer();
                // Joined the same way using each state's value; a hidden section's items still
                // keep their flags and are still reported.
                for (int i = 1; i < followStateList.size(); i++) {
                    if (followStateList.get(i).isSelect()) {
                        followSb.append(followStateList.get(i).getValue());
                        followSb.append(",");
                    }
                }
                if (followSb.length() > 0) {
                    followStates = followSb.substring(0, followSb.length() - 1);
                }
                // Both strings are ready before the callback, and the popup closes only after the
                // callback returns.
                filterSelect(staffNames, followStates);
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManagerStaff = new LinearLayoutManager(
                context);
        recycler_staff.setLayoutManager(mLayoutManagerStaff);
        staffListAdapter = new StaffListAdapter(context, staffList);
        recycler_staff.setAdapter(staffListAdapter);
        /****
         * 员工列表点击事件
         */

        staffListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Entry 0 sets every entry, itself included, to the opposite of its own state: if
                // entry 0 is unselected, all become selected, even ones already selected. Toggling
                // a single entry leaves entry 0 as it was.
                boolean isChoose = staffList.get(i).isChoose();
                if (i == 0) {//全部点击后，其他全部都改为点击后的状态
                    for (int j = 0; j < staffList.size(); j++) {
                        staffList.get(j).setChoose(!isChoose);
                    }
                } else {
                    staffList.get(i).setChoose(!isChoose);

                }
                // Every row is redrawn, since a tap on entry 0 can change all of them.
                staffListAdapter.notifyDataSetChanged();
            }
        });

        // Three columns, so the follow-up states fill rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recycler_follow_state.setLayoutManager(gridLayoutManager);
        followStateListAdapter = new IntentSelectListAdapter(context,followStateList);
        recycler_follow_state.setAdapter(followStateListAdapter);
        followStateListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Same all-or-one toggle rule as the staff list, using the isSelect flag.
                boolean isChoose = followStateList.get(i).isSelect();
                if (i == 0) {//全部点击后，其他全部都改为点击后的状态
                    for (int j = 0; j < followStateList.size(); j++) {
                        followStateList.get(j).setSelect(!isChoose);
                    }
                } else {
                    followStateList.get(i).setSelect(!isChoose);

                }
                followStateListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 确认筛选回调
     *
     * @param staffNames   选中员工的手机号，逗号分隔
     * @param followStates 选中的跟进状态值，逗号分隔
     */
    public abstract void filterSelect(String staffNames, String followStates);

    /**
     * Binds each staff entry to the shared list item layout, showing a label and a selected or
     * unselected check image from the entry's choose flag.
     */
    class StaffListAdapter extends BaseRecyclerAdapter<ManageSell> {

        public StaffListAdapter(Context context, List<ManageSell> list) {
            super(context, list);
        }

        @Override
        protected void onBindViewHolder(BaseViewHolder holder, int position, ManageSell manageSell) {
            // The car type item's text view is reused here to show the staff label.
            TextView textView = (TextView) holder.getView(R.id.tv_car_type);
            if ("全部".equals(manageSell.getName())) {
                textView.setText(manageSell.getName());
            } else {
                if (TextUtils.isEmpty(manageSell.getPost())) {
                    textView.setText(manageSell.getName());
                } else {
                    // The post is split on commas and only the second part goes in parentheses;
                    // for example, name N with post "a,b" shows "N(b)", while a post with no comma
                    // shows only the name.
                    String[] str = manageSell.getPost().split(",");
                    if (str.length > 1) {
                        textView.setText(manageSell.getName() + "(" + str[1] + ")");
                    } else {
                        textView.setText(manageSell.getName());
                    }
                }
            }
            ImageView imageView = (ImageView) holder.getView(R.id.iv_select);
            // The check image is made visible on every bind, so each row shows its selection
            // state.
            imageView.setVisibility(View.VISIBLE);
            if (manageSell.isChoose()) {
                imageView.setImageResource(R.drawable.danxuankuangxuanzhong);
            } else {
                imageView.setImageResource(R.drawable.danxuankuangmoren);
            }
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_car_type_list;
        }

    }

}
