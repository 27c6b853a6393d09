/*
 * Feeds a ListView of inspection cities from a list filled through addCity. Each row is reused
 * through a holder stored in the view's tag, and only the area name is shown. getItem returns null
 * and getItemId returns 0, so a chosen city can only be identified by its position.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.JianceshudiCity;

import java.util.ArrayList;

/**
 * 检测属地城市，适配器
 */
public class JianceShudiAdapter extends BaseAdapter {

    private Context mContext;

    public JianceShudiAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only grows: entries are added one at a time and nothing here removes them or calls a notify
     * method.
     */
    private ArrayList<JianceshudiCity> citys = new ArrayList<JianceshudiCity>();

    public void addCity(JianceshudiCity carType) {
        citys.add(carType);
    }

    @Override
    public int getCount() {
        return citys.size();
    }

    private class LeftViewHolder {
        public RelativeLayout tv_citylayout;
        public TextView tv_cityname;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeftViewHolder lefViewHolder = null;
        // A new row is inflated and its views cached in the tag; a recycled row reads the cached
        // holder back instead of looking its views up again.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.jiance_shudi_item, null);
            lefViewHolder = new LeftViewHolder();
            lefViewHolder.tv_citylayout = (RelativeLayout) convertView.findViewById(R.id.tv_citylayout);
            lefViewHolder.tv_cityname = (TextView) convertView.findViewById(R.id.tv_cityname);
            convertView.setTag(lefViewHolder);
        } else {
            lefViewHolder = (LeftViewHolder) convertView.getTag();
        }

        // A position outside the list skips the text update and returns the row as it is.
        if (citys != null && citys.size() > position) {
            lefViewHolder.tv_cityname.setText(citys.get(position).getArea_name());
        }
        return convertView;
    }

}
