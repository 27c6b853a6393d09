/*
 * Backs a filter panel's right-hand list, in which each FilterConditionDetailBean becomes one of
 * four row styles chosen by its type: a grid of options, a single-line summary, a range slider, or
 * an on/off switch. Rows are told apart by their filter name strings, and user actions are
 * reported by posting EventBusSkip events with numeric codes. Selections, labels and slider
 * positions are written back into the shared beans, so a row shows the same state when it is bound
 * again. The isVip flag decides whether the VIP-gated rows show their controls or an open-VIP
 * prompt.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.FilterBean;
import com.bradadex.model.FilterConditionDetailBean;
import com.bradadex.model.RangeBean;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.SwitchButton;
import com.bradadex.view.rangeseekbar.OnRangeChangedListener;
import com.bradadex.view.rangeseekbar.RangeSeekBar;
import com.bradadex.view.rangeseekbar.SeekBarState;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 条件筛选 --- 右侧适配器
 */
public class FilterConditionRightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row data, held by reference. The listeners below write selected labels, slider values and
     * grid selections into these beans, and rebinding reads them back.
     */
    private List<FilterConditionDetailBean> sourceList;
    private Context context;
    /**
     * Checked only during binding, so a change made through setVip shows on rows only after they
     * are bound again.
     */
    private boolean isVip = false;
    /**
     * Attached only to LinearHolder rows, and only if it is non-null when the row is bound.
     */
    private OnItemClickListener mItemClickListener;

    public FilterConditionRightAdapter(List<FilterConditionDetailBean> sourceList, Context mContext) {
        this.sourceList = sourceList;
        this.context = mContext;
    }


    /**
     * Maps the type returned by getItemViewType to a layout and holder: 1 grid, 2 linear, 3 and 4
     * range slider, 5 switch.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View gridView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_condition_grid_layout, parent, false);
            return new GridHolder(gridView);

        } else if (viewType == 2) {
            View linearView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_condition_linear_layout, parent, false);
            return new LinearHolder(linearView);

        } else if (viewType == 3) {
            View mileView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_condition_mile_layout, parent, false);
            return new MileHolder(mileView);

        } else if (viewType == 4) {
            // Type 4 reuses the type 3 layout and MileHolder. onBindViewHolder then picks the
            // mileage or stock bar by filter name, not by type.
            View stockView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_condition_mile_layout, parent, false);
            return new MileHolder(stockView);

        } else if (viewType == 5) {
            View switchView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter_condition_switch_layout, parent, false);
            return new SwitchHolder(switchView);

        }

        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Each listener set up below captures this bind's position and looks up
        // sourceList.get(position) when it fires.
        if (holder instanceof GridHolder) {
            GridHolder gridHolder = (GridHolder) holder;
            gridHolder.tvFilterName.setText(sourceList.get(position).getFilterName());

            // The "VIP批发车" grid is shown only to VIP users. Other users see only tvOpenVip, whose
            // click posts code 70 with payload 1000.
            if ("VIP批发车".equals(sourceList.get(position).getFilterName())) {
                if (isVip) {
                    gridHolder.llGridLayout.setVisibility(View.VISIBLE);
                    gridHolder.tvOpenVip.setVisibility(View.GONE);
                    initRecyclerview(gridHolder.recyclerFilter, position);
                } else {
                    gridHolder.llGridLayout.setVisibility(View.GONE);
                    gridHolder.tvOpenVip.setVisibility(View.VISIBLE);
                    gridHolder.tvOpenVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new EventBusSkip<>(70, 1000));
                        }
                    });
                }
            } else if ("推荐".equals(sourceList.get(position).getFilterName())) {
                // "推荐" is not gated here. Per-item VIP gating for it happens in the grid click
                // handler.
                gridHolder.llGridLayout.setVisibility(View.VISIBLE);
                gridHolder.tvOpenVip.setVisibility(View.GONE);
                initRecyclerview(gridHolder.recyclerFilter, position);
            } else {
                gridHolder.llGridLayout.setVisibility(View.VISIBLE);
                gridHolder.tvOpenVip.setVisibility(View.GONE);

                initRecyclerview(gridHolder.recyclerFilter, position);
            }

        } else if (holder instanceof LinearHolder) {
            final LinearHolder linearHolder = (LinearHolder) holder;
            linearHolder.tvFilterName.setText(sourceList.get(position).getFilterName() + "");
            linearHolder.tvSelected.setText(sourceList.get(position).getSelectedFilter() + "");

            // The "年份" row shows the tvBg view in place of the divider that every other linear row
            // shows.
            if ("年份".equals(sourceList.get(position).getFilterName())) {
                linearHolder.tvLine.setVisibility(View.GONE);
                linearHolder.tvBg.setVisibility(View.VISIBLE);
            } else {
                linearHolder.tvLine.setVisibility(View.VISIBLE);
                linearHolder.tvBg.setVisibility(View.GONE);
            }

            // Reports the adapter position captured at bind time to the outer listener.
            if (mItemClickListener != null) {
                linearHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.onItemClick(linearHolder.itemView, position);
                    }
                });
            }

        } else if (holder instanceof MileHolder) {
            final MileHolder mileHolder = (MileHolder) holder;
            // The label restores whatever text onRangeChanged last stored in the bean.
            mileHolder.tvFilterName.setText(sourceList.get(position).getFilterName());
            mileHolder.tvSelectRange.setText(sourceList.get(position).getSelectedFilter());

            // 公里数
            if ("公里数".equals(sourceList.get(position).getFilterName())) {
                mileHolder.mileRangeBar.setVisibility(View.VISIBLE);
                mileHolder.stockRangeBar.setVisibility(View.GONE);
                mileHolder.tvOpenVip.setVisibility(View.GONE);
                // One RangeBean per bind, shared by this listener's callbacks. onStopTrackingTouch
                // fills it in and posts it.
                final RangeBean rangeBean = new RangeBean();

                // Restores the thumbs from the raw float values saved in the bean, so a recycled
                // row shows the earlier range.
                mileHolder.mileRangeBar.setValue(sourceList.get(position).getStartValue(), sourceList.get(position).getEndValue());

                mileHolder.mileRangeBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                        // Floor the left value and ceil the right one, so the label always covers
                        // the dragged span. For example, 2.3 and 5.6 give "2-6万公里". A right value
                        // of 10.4 gives max 11, which is over 10, so min 3 yields "3万公里以上", while
                        // min 0 (or min over 10) yields "不限".
                        int min = (int) Math.floor(leftValue);
                        int max = (int) Math.ceil(rightValue);
                        String m = "不限";
                        if (max > 10) {
                            if (min == 0 || min > 10) {
                                m = "不限";
                            } else {
                                m = min + "万公里以上";
                            }
                        } else {
                            m = min + "-" + max + "万公里";
                        }

                        // Stored so the next bind shows this label through getSelectedFilter.
                        sourceList.get(position).setSelectedFilter(m);
                        mileHolder.tvSelectRange.setText(m);

                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                        // Code 75 is posted on touch start by both sliders.
                        EventBus.getDefault().post(new EventBusSkip<>(75, 0));
                    }

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                        // State index 0 is the left thumb and index 1 the right. The final values
                        // are read here rather than taken from the last onRangeChanged call.
                        SeekBarState[] r = view.getRangeSeekBarState();
                        final float leftValue = r[0].value;
                        final float rightValue = r[1].value;
                        final int leftPos = (int) Math.floor(leftValue);
                        final int rightPos = (int) Math.ceil(rightValue);

                        // The event carries the rounded integer bounds, while the bean keeps the
                        // unrounded floats for restoring the thumbs.
                        rangeBean.setStart(leftPos);
                        rangeBean.setEnd(rightPos);
                        sourceList.get(position).setStartValue(leftValue);
                        sourceList.get(position).setEndValue(rightValue);

                        // Mileage range result is posted with code 77. The stock slider uses 78
                        // for the same step.
                        EventBus.getDefault().post(new EventBusSkip<>(77, rangeBean));
                    }
                });


            } else {
                // 库存天数
                if (isVip) {
                    // Stock-days slider for VIP users. It mirrors the mileage logic with a
                    // threshold of 30 instead of 10.
                    mileHolder.tvOpenVip.setVisibility(View.GONE);
                    mileHolder.stockRangeBar.setVisibility(View.VISIBLE);
                    mileHolder.mileRangeBar.setVisibility(View.GONE);
                    final RangeBean rangeBean = new RangeBean();

                    mileHolder.stockRangeBar.setValue(sourceList.get(position).getStartValue(), sourceList.get(position).getEndValue());

                    mileHolder.stockRangeBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                        @Override
                        public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                            // For example, 4.2 and 12.7 give "4-13天". A right value of 30.5 gives
                            // max 31, over 30, so min 7 yields "7天以上", and min 0 yields "不限".
                            int min = (int) Math.floor(leftValue);
                            int max = (int) Math.ceil(rightValue);
                            String m = "不限";
                            if (max > 30) {
                                if (min == 0 || min > 30) {
                                    m = "不限";
                                } else {
                                    m = min + "天以上";
                                }
                            } else {
                                m = min + "-" + max + "天";
                            }

                            sourceList.get(position).setSelectedFilter(m);
                            mileHolder.tvSelectRange.setText(m);

                        }

                        @Override
                        public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                            EventBus.getDefault().post(new EventBusSkip<>(75, 0));

                        }

                        @Override
                        public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                            SeekBarState[] r = view.getRangeSeekBarState();
                            final float leftValue = r[0].value;
                            final float rightValue = r[1].value;
                            final int leftPos = (int) Math.floor(leftValue);
                            final int rightPos = (int) Math.ceil(rightValue);

                            rangeBean.setStart(leftPos);
                            rangeBean.setEnd(rightPos);
                            sourceList.get(position).setStartValue(leftValue);
                            sourceList.get(position).setEndValue(rightValue);


                            // Same rounding and saving as the mileage slider, but the range is
                            // posted with code 78.
                            EventBus.getDefault().post(new EventBusSkip<>(78, rangeBean));
                        }
                    });
                } else {
                    // Non-VIP users see neither slider, and tapping tvOpenVip posts code 74.
                    mileHolder.tvOpenVip.setVisibility(View.VISIBLE);
                    mileHolder.stockRangeBar.setVisibility(View.GONE);
                    mileHolder.mileRangeBar.setVisibility(View.GONE);
                    mileHolder.tvOpenVip.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new EventBusSkip<>(74, 0));
                        }
                    });
                }
            }

        } else if (holder instanceof SwitchHolder) {
            SwitchHolder switchHolder = (SwitchHolder) holder;
            switchHolder.tvFilterName.setText(sourceList.get(position).getFilterName());
            // Reports only the switch's new state, as code 79 with payload 1 for on and 0 for off.
            // Nothing is written to the bean.
            switchHolder.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                    if (isChecked) {
                        EventBus.getDefault().post(new EventBusSkip<>(79, 1));

                    } else {
                        EventBus.getDefault().post(new EventBusSkip<>(79, 0));
                    }
                }
            });
        }

    }

    // 宫格
    private void initRecyclerview(RecyclerView recyclerView, final int position) {
        // Three columns. A new FilterGridListAdapter is built on every bind over the bean's own
        // gridList, so toggling items changes the bean directly.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        final FilterGridListAdapter adapter = new FilterGridListAdapter(sourceList.get(position).getGridList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                // The list is fetched again at click time. An empty or null list, or a null item,
                // ends the click with no change.
                List<FilterBean> l = sourceList.get(position).getGridList();
                if (l == null || l.size() == 0) {
                    return;
                }
                FilterBean filterBean = l.get(pos);

                if (filterBean == null) {
                    return;
                }

                String  name = filterBean.getFilterName();
                //  不限
                if ("不限".equals(name)) {
                    l.get(0).setSelected(true);

                    for (int i = 1; i < l.size(); i++) {
                        l.get(i).setSelected(false);
                    }

                    if ("类型".equals(sourceList.get(position).getFilterName())) {
                        EventBus.getDefault().post(new EventBusSkip<>(65, 0));

                    } else if ("级别".equals(sourceList.get(position).getFilterName())) {
                          EventBus.getDefault().post(new EventBusSkip<>(64, 0));
                    } else if ("排放".equals(sourceList.get(position).getFilterName())) {
                        EventBus.getDefault().post(new EventBusSkip<>(66, 0));

                    } else if ("颜色".equals(sourceList.get(position).getFilterName())) {
                        EventBus.getDefault().post(new EventBusSkip<>(67, 0));

                    } else if ("变速箱".equals(sourceList.get(position).getFilterName())) {
                        EventBus.getDefault().post(new EventBusSkip<>(68, 0));

                    } else if ("4S保养记录".equals(sourceList.get(position).getFilterName())) {
                        EventBus.getDefault().post(new EventBusSkip<>(69, 0));

                    } else if ("结构".equals(sourceList.get(position).getFilterName())) {
                        EventBus.getDefault().post(new EventBusSkip<>(89, 0));
                    } else if ("燃油类型".equals(sourceList.get(position).getFilterName())) {
                        EventBus.getDefault().post(new EventBusSkip<>(156, 0));
                    } else if ("结构".equals(sourceList.get(position).getFilterName())) {
                        EventBus.getDefault().post(new EventBusSkip<>(89, 0));
                    } else if ("厂商".equals(sourceList.get(position).getFilterName())) {
                        EventBus.getDefault().post(new EventBusSkip<>(90, 0));
                    } else if ("国别".equals(sourceList.get(position).getFilterName())) {
                        EventBus.getDefault().post(new EventBusSkip<>(91, 0));
                    }

                    // Redraws the inner grid so the cleared items lose their highlight.
                    adapter.notifyDataSetChanged();
                } else {
                    // Picking any real option deselects "不限" first. Its old state is kept so the
                    // "推荐" VIP redirect can undo the change.
                    final boolean noLimitSelected = l.get(0).isSelected();
                    l.get(0).setSelected(false);

                    // Single-select groups ("变速箱", "类型", "燃油类型", "国别", "VIP批发车") clear every item,
                    // select only the tapped one, and post the tapped index as payload.
                    if ("变速箱".equals(sourceList.get(position).getFilterName())) {
                        // 将其他的设置为false
                        for (FilterBean bean : l) {
                            bean.setSelected(false);
                        }

                        l.get(pos).setSelected(true);
                        // This call refreshes the outer adapter. The inner grid is refreshed by
                        // adapter.notifyDataSetChanged at the end of this branch.
                        notifyDataSetChanged();

                        EventBus.getDefault().post(new EventBusSkip<>(68, pos));
                    } else if ("类型".equals(sourceList.get(position).getFilterName())) {
                        // 将其他的设置为false
                        for (FilterBean bean : l) {
                            bean.setSelected(false);
                        }

                        l.get(pos).setSelected(true);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusSkip<>(65, pos));
                    }else if ("燃油类型".equals(sourceList.get(position).getFilterName())) {
                        // 将其他的设置为false
                        for (FilterBean bean : l) {
                            bean.setSelected(false);
                        }

                        l.get(pos).setSelected(true);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusSkip<>(156, pos));
                    }else if ("国别".equals(sourceList.get(position).getFilterName())) {
                        // 将其他的设置为false
                        for (FilterBean bean : l) {
                            bean.setSelected(false);
                        }

                        l.get(pos).setSelected(true);
                        notifyDataSetChanged();
                        EventBus.getDefault().post(new EventBusSkip<>(91, pos));
                    } else if ("VIP批发车".equals(sourceList.get(position).getFilterName())) {
                        // 将其他的设置为false
                        for (FilterBean bean : l) {
                            bean.setSelected(false);
                        }

                        l.get(pos).setSelected(true);
                        notifyDataSetChanged();

                        EventBus.getDefault().post(new EventBusSkip<>(70, pos));
                    } else if ("推荐".equals(sourceList.get(position).getFilterName())) {

                        // A "推荐" item flagged isVip "1" while the app-wide vipstate is not "1"
                        // opens MyVipReactActivity with fixed extras, and the tapped item is left
                        // unchanged.
                        if ("1".equals(l.get(pos).getIsVip()) && !"1".equals(BradaDexApplication.vipstate)) {
                            Intent intent = new Intent();
                            intent.setClass(context, MyVipReactActivity.class);
                            intent.putExtra("from", "769");
                            intent.putExtra("typepage", "1021");
                            context.startActivity(intent);
                            // Puts back the "不限" selection cleared above, so the redirect leaves
                            // the grid as it was.
                            l.get(0).setSelected(noLimitSelected);
                        } else {
                            // Allowed "推荐" items toggle, so several can be selected at once, and
                            // each tap posts code 70 with the tapped index.
                            filterBean.setSelected(!filterBean.isSelected());
                            notifyDataSetChanged();
                            EventBus.getDefault().post(new EventBusSkip<>(70, pos));
                        }


                    } else {
                        // The remaining groups are multi-select toggles. They post their group
                        // code with payload 1, not the index, so receivers must read the selection
                        // from the beans.
                        filterBean.setSelected(!filterBean.isSelected());

                        if ("级别".equals(sourceList.get(position).getFilterName())) {
                            EventBus.getDefault().post(new EventBusSkip<>(64, 1));

                        } else if ("排放".equals(sourceList.get(position).getFilterName())) {
                            EventBus.getDefault().post(new EventBusSkip<>(66, 1));

                        } else if ("颜色".equals(sourceList.get(position).getFilterName())) {
                            EventBus.getDefault().post(new EventBusSkip<>(67, 1));

                        } else if ("4S保养记录".equals(sourceList.get(position).getFilterName())) {
                            EventBus.getDefault().post(new EventBusSkip<>(69, 1));

                        } else if ("结构".equals(sourceList.get(position).getFilterName())) {
                            EventBus.getDefault().post(new EventBusSkip<>(89, 1));
                        } else if ("厂商".equals(sourceList.get(position).getFilterName())) {
                            EventBus.getDefault().post(new EventBusSkip<>(90, 1));
                        }



                    }

                    // Redraws the inner grid for every non-"不限" path, including the "推荐" redirect.
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // A null list yields no rows, so getItemViewType is not called with a null list.
        if (sourceList != null) {
            return sourceList.size();
        }

        return 0;
    }


    @Override
    public int getItemViewType(int position) {
        if (sourceList != null) {
            // The bean's type selects the holder in onCreateViewHolder. It must be 1 to 5.
            return sourceList.get(position).getType();
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Holds the row title, the inner option grid, the open-VIP prompt and the grid's container
     * that is hidden for non-VIP rows.
     */
    class GridHolder extends RecyclerView.ViewHolder {
        TextView tvFilterName;
        RecyclerView recyclerFilter;
        TextView tvOpenVip;
        LinearLayout llGridLayout;

        public GridHolder(View itemView) {
            super(itemView);

            tvFilterName = (TextView) itemView.findViewById(R.id.tv_filter_name);
            recyclerFilter = (RecyclerView) itemView.findViewById(R.id.recycler_filter_data);
            tvOpenVip = (TextView) itemView.findViewById(R.id.tv_open_vip);
            llGridLayout = (LinearLayout) itemView.findViewById(R.id.ll_grid_layout);

        }
    }

    class LinearHolder extends RecyclerView.ViewHolder {
        TextView tvFilterName;
        /**
         * tvSelected shows the bean's selected text, and tvLine or tvBg is shown depending on the
         * row.
         */
        TextView tvSelected;
        TextView tvLine;
        TextView tvBg;

        public LinearHolder(View itemView) {
            super(itemView);

            tvFilterName = (TextView) itemView.findViewById(R.id.tv_filter_name);
            tvSelected = (TextView) itemView.findViewById(R.id.tv_filter_selected);
            tvLine = (TextView) itemView.findViewById(R.id.tv_line);
            tvBg = (TextView) itemView.findViewById(R.id.tv_bg);

        }
    }

    // 公里数 / 库存天数
    class MileHolder extends RecyclerView.ViewHolder {
        /**
         * Both sliders live in one layout, and binding shows at most one of them.
         */
        TextView tvFilterName;
        TextView tvSelectRange;
        TextView tvOpenVip;
        RangeSeekBar mileRangeBar;
        RangeSeekBar stockRangeBar;

        public MileHolder(View itemView) {
            super(itemView);

            tvFilterName = (TextView) itemView.findViewById(R.id.tv_filter_name);
            tvSelectRange = (TextView) itemView.findViewById(R.id.tv_select_range);
            tvOpenVip = (TextView) itemView.findViewById(R.id.tv_open_vip);
            mileRangeBar = (RangeSeekBar) itemView.findViewById(R.id.range_mile);
            stockRangeBar = (RangeSeekBar) itemView.findViewById(R.id.range_stock);
        }
    }

    class SwitchHolder extends RecyclerView.ViewHolder {
        TextView tvFilterName;
        SwitchButton switchButton;

        public SwitchHolder(View itemView) {
            super(itemView);

            tvFilterName = (TextView) itemView.findViewById(R.id.tv_filter_name);
            switchButton = (SwitchButton) itemView.findViewById(R.id.btn_switch);
        }
    }

    /**
     * Rows already on screen keep their old state until they are bound again.
     */
    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // Rows already bound keep the listener state they had, so set this before binding.
        mItemClickListener = listener;
    }

    // 回调接口监听事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
