/*
 * Binds one row of a car-series list: the series title, plus a parent header shown above the first
 * row of each run that shares a parent title. The selectLevel string and the isMultSelect flag
 * decide whether a checkbox or the separator and car-type entry appear. setMultSelect only stores
 * the flag, so callers must refresh the list afterwards for bound rows to change. Tapping the
 * car-type entry posts an EventBusSkip to the default EventBus rather than calling back directly.
 */
package com.bradadex.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.CarSerial;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SecondBrandSelectAdapter extends BaseRecyclerAdapter<CarSerial> {

    /**
     * The same list given to the base class, kept here so a row can read its predecessor's parent
     * title.
     */
    private List<CarSerial> list;
    /**
     * Only the value "2" changes behaviour; any other value, including null, takes the non-"2"
     * branch.
     */
    private String selectLevel;
    private boolean isMultSelect = false;

    public SecondBrandSelectAdapter(List<CarSerial> list, String selectLevel) {
        super(list);
        this.list = list;
        this.selectLevel = selectLevel;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, CarSerial carSerial) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_second_brand_title);
        TextView tv_line = (TextView) holder.getView(R.id.tv_line);
        TextView tv_car_type = (TextView) holder.getView(R.id.tv_car_type);
        TextView tv_second_brand_cartype = (TextView) holder.getView(R.id.tv_second_brand_cartype);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.cb_second_check);
        tv_title.setText(carSerial.getTitle());
        // With multi-select on, both branches give the same result: checkbox shown with the item's
        // checked state, separator and car-type entry hidden. Rows are recycled, so every branch
        // sets each visibility explicitly.
        if ("2".equals(selectLevel)) {  // 二级选择时不显示分隔线和车型入口
            tv_line.setVisibility(View.GONE);
            tv_second_brand_cartype.setVisibility(View.GONE);
            if (isMultSelect) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setChecked(carSerial.isChecked());
            } else {
                checkBox.setVisibility(View.GONE);
            }
        } else {
            tv_line.setVisibility(View.VISIBLE);
            tv_second_brand_cartype.setVisibility(View.VISIBLE);
            if (isMultSelect) {
                checkBox.setVisibility(View.VISIBLE);
                tv_line.setVisibility(View.GONE);
                tv_second_brand_cartype.setVisibility(View.GONE);
                checkBox.setChecked(carSerial.isChecked());
            } else {
                checkBox.setVisibility(View.GONE);
                tv_line.setVisibility(View.VISIBLE);
                tv_second_brand_cartype.setVisibility(View.VISIBLE);
            }
        }
        // Header rule: row 0 compares against "", so it shows a header unless its own parent title
        // is "". For parents A, A, B, headers appear on rows 0 and 2 only. This depends on the
        // list being grouped by parent title.
        String paTitle = null;
        if ((position - 1) >= 0) {
            paTitle = list.get(position - 1).getpTitle();
        } else {
            paTitle = "";
        }
        String curParent = carSerial.getpTitle();
        if (paTitle.equals(curParent)) {
            tv_car_type.setVisibility(View.GONE);
        } else {
            tv_car_type.setVisibility(View.VISIBLE);
            tv_car_type.setText(carSerial.getpTitle());
        }
        // The listener captures the position from bind time, and the event carries code 58 with
        // that index.
        tv_second_brand_cartype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusSkip<>(58, position));
            }
        });
    }

    public void setMultSelect(boolean multSelect) {
        isMultSelect = multSelect;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_second_brand_list;
    }
}
