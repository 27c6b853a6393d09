/*
 * ListView adapter over CarSerial entries that shows a letter header above the first item of each
 * run of equal letters. Input grouped by letter therefore gets one header per group. The
 * constructor records where each run starts. The SectionIndexer methods scan the list directly,
 * comparing first characters as char codes.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarSerial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandAdapter extends BaseAdapter implements SectionIndexer {

    private List<CarSerial> source_list = new ArrayList<CarSerial>();
    private LayoutInflater mInflater;// 动态布局映射
    /**
     * Maps a letter to the start of its run. If a letter appears in two separate runs, the later
     * start overwrites the earlier one.
     */
    private HashMap<String, Integer> alphaIndexer;//存放存在的汉语拼音首字母和与之对应的列表位置
    /**
     * Has one slot per item. Only slots where a run starts hold a letter, and the rest stay null.
     */
    private String[] sections;

    public BrandAdapter(Context context, List<CarSerial> source_list) {

        mInflater = LayoutInflater.from(context);
        this.source_list = source_list;
        alphaIndexer = new HashMap<String, Integer>();
        sections = new String[source_list.size()];

        // Letters A, A, B give alphaIndexer {A:0, B:2} and sections [A, null, B]. The first item
        // is compared with " ", so it starts a run unless its letter is " ".
        for (int i = 0; i < source_list.size(); i++) {
            // 当前汉语拼音首字母
            String currentStr = source_list.get(i).getLetter();
            // 上一个汉语拼音首字母，如果不存在为" "
            String previewStr = (i - 1) >= 0 ? source_list.get(i - 1).getLetter() : " ";

            if (!previewStr.equals(currentStr)) {
                String name = source_list.get(i).getLetter();
                alphaIndexer.put(name, i);
                sections[i] = name;
            }
        }

    }

    @Override
    public int getCount() {
        return source_list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null rather than throwing for positions at or past the end.
        if (position >= getCount()) {
            return null;
        }
        return source_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        return null;

    }

    public int getPositionForSection(int section) {

        // A linear scan that matches the uppercased first character against section as a char
        // code. Section 66 ('B') returns the first item whose letter starts with B or b, and -1 if
        // there is none.
        for (int i = 0; i < getCount(); i++) {
            if (source_list.get(i).getLetter().toUpperCase()
                    .charAt(0) == section)
                return i;
        }

        return -1;
    }

    public int getSectionForPosition(int position) {
        // Returns the raw first character as an int without uppercasing it, so "B" gives 66 and
        // "b" gives 98.
        return source_list.get(position).getLetter().charAt(0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.brand_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.cityname);
            holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag and skips the findViewById
            // lookups.
            holder = (ViewHolder) convertView.getTag();
        }
        CarSerial model = source_list.get(position);
        if (model != null) {
            holder.title.setText(model.getTitle());
        }
        // 当前拼音首字母
        String currentStr = source_list.get(position).getLetter();
        // 上一个拼音首字母，如果不存在为“ ”
        String previewStr = (position - 1) >= 0 ? source_list.get(position - 1).getLetter() : " ";
        // The header is hidden explicitly on non-first items, because a recycled row may still
        // show a header from its earlier position.
        if (!previewStr.equals(currentStr)) {
            holder.alpha.setVisibility(View.VISIBLE);
            holder.alpha.setText(currentStr);
        } else {
            holder.alpha.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView title;
        TextView alpha;
    }

}
