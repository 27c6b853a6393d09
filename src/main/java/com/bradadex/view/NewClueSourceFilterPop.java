/*
 * Shows a full-screen list of filter beans with a tick icon on each row, where the ticks live on
 * the beans themselves. Tapping a row flips its tick, and tapping the "全部" row ticks or clears
 * every row at once. Confirm gathers the ticked beans, records the ticks as the new saved state
 * and hands the beans to the subclass through sourceSelect. Cancel or a tap on the shaded area
 * puts back the ticks recorded at the last confirm, or at construction if there was none, and then
 * closes.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.BaseViewHolder;
import com.bradadex.model.NewClueFilterBean;

import java.util.ArrayList;
import java.util.List;

public abstract class NewClueSourceFilterPop extends PopupWindow {
    private View mView;
    private Context context;
    private RecyclerView recyclerPriority;
    private SourceListAdapter sourceListAdapter;
    private FrameLayout fl_container;
    private List<NewClueFilterBean> sourceList = new ArrayList<>();
    /**
     * Holds one tick per bean, matched to sourceList by index; it is rebuilt by each saveSelect
     * and read only by restoreSelect.
     */
    private boolean[] savedSelect;
    private RelativeLayout rl_confirm, rl_cancel;

    public NewClueSourceFilterPop(Context context, List<NewClueFilterBean> list) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(
                R.layout.pop_new_clue_intent_level_select, null);
        this.context = context;
        // The list is copied, but the beans are shared. Ticks are saved here and put back on
        // the caller's beans when the popup is cancelled.
        sourceList.addAll(list);
        // Runs after the list is filled, so a cancel before any confirm brings back the ticks the
        // beans came in with.
        saveSelect();
        initViews(mView);

        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);
        // 设置可获取焦点
        this.setFocusable(true);
        setOutsideTouchable(true);
        // 半透明背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    private void initViews(View view) {
        recyclerPriority = (RecyclerView) view.findViewById(R.id.recycler_cartype);
        fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
        rl_confirm = (RelativeLayout) view.findViewById(R.id.rl_confirm);
        rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);

        initRecyclerView();

        //点击取消收起PopWindow
        rl_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticks are put back before closing, so rows toggled since the last confirm are
                // undone even when the popup is not showing.
                restoreSelect();
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        //点击黑色阴影背景区域收起PopWindow
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                restoreSelect();
                if (isShowing()) {
                    dismiss();
                }
            }
        });

        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps list order and includes the "全部" bean itself when it is ticked; with rows
                // [全部, A, B] and 全部 tapped from unticked, all three beans are passed on.
                List<NewClueFilterBean> items = new ArrayList<>();
                for (int i = 0; i < sourceList.size(); i++) {
                    if (sourceList.get(i).isSelect()) {
                        items.add(sourceList.get(i));
                    }
                }
                // Saving before the callback makes this confirmed state the one a later cancel
                // returns to.
                saveSelect();
                // The caller receives the same bean objects shown in the list, not copies, so
                // ticking rows later also changes these beans.
                sourceSelect(items);
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerPriority.setLayoutManager(linearLayoutManager);
        sourceListAdapter = new SourceListAdapter(context, sourceList);
        recyclerPriority.setAdapter(sourceListAdapter);

        sourceListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tick of the tapped row is read before any change: if the tapped row is "全部",
                // that tick decides whether every row gets set or cleared. Tapping any other row
                // flips that row only and leaves the "全部" tick as it was.
                boolean isSelect = sourceList.get(position).isSelect();
                if ("全部".equals(sourceList.get(position).getValue())) {
                    if (!isSelect) {
                        for (int i = 0; i < sourceList.size(); i++) {
                            sourceList.get(i).setSelect(true);
                        }
                    } else {
                        for (int i = 0; i < sourceList.size(); i++) {
                            sourceList.get(i).setSelect(false);
                        }
                    }
                } else {
                    sourceList.get(position).setSelect(!isSelect);
                }
                // The whole list is redrawn because a "全部" tap can change every row.
                sourceListAdapter.notifyDataSetChanged();
            }
        });


    }

    public abstract void sourceSelect(List<NewClueFilterBean> beans);

    /**
     * A new array sized to the current list is made each time, so it always matches sourceList's
     * length at save time.
     */
    private void saveSelect() {
        savedSelect = new boolean[sourceList.size()];
        for (int i = 0; i < sourceList.size(); i++) {
            savedSelect[i] = sourceList.get(i).isSelect();
        }
    }

    /**
     * Relies on savedSelect having one entry per bean; sourceList is not changed after the
     * constructor, so the lengths match.
     */
    private void restoreSelect() {
        for (int i = 0; i < sourceList.size(); i++) {
            sourceList.get(i).setSelect(savedSelect[i]);
        }
        sourceListAdapter.notifyDataSetChanged();
    }


    /**
     * Binds the same list object as sourceList, so tick changes on the beans show after a notify.
     */
    class SourceListAdapter extends BaseRecyclerAdapter<NewClueFilterBean> {

        public SourceListAdapter(Context mContext, List<NewClueFilterBean> mData) {
            super(mContext, mData);
        }

        @Override
        protected void onBindViewHolder(BaseViewHolder holder, int position, NewClueFilterBean itemData) {
            TextView tv_car_type = (TextView) holder.getView(R.id.tv_car_type);
            tv_car_type.setText(itemData.getValue());
            ImageView iv_select = (ImageView) holder.getView(R.id.iv_select);
            iv_select.setVisibility(View.VISIBLE);

            // The tick icon is picked from the bean's isSelect on every bind, so a redraw is
            // enough to show new ticks.
            if (itemData.isSelect()) {
                iv_select.setImageResource(R.drawable.danxuankuangxuanzhong);
            } else {
                iv_select.setImageResource(R.drawable.danxuankuangmoren);
            }
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_car_type_list;
        }
    }
}
