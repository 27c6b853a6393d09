/*
 * Drives a multi-select list of sellers inside a layout supplied by the host. init must bind the
 * list view before setlist is called; setlist prepends a placeholder entry for the all row and
 * marks every entry unselected in the sells map. Row taps flip flags in that map and redraw the
 * list. The host routes its cancel and confirm clicks to onButtonClick, which reports one of three
 * results to the registered SellChooseListener: a cancel, the all selection, or the joined mobiles
 * and display names of the chosen sellers. The public sellers and names fields keep the strings
 * from the last confirm.
 */
package com.bradadex.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.listener.SellChooseListener;
import com.bradadex.model.ManageSell;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CarXiaoshouView {
    private SellChooseListener listener;
    ListView brandlist;
    public String names;
    public String sellers;
    Context context;
    public BaseAdapter adapter;
    /**
     * Selection flag per entry, looked up through the entries' own equals and hashCode, so equal
     * entries share one flag. Entries are only ever put, so keys from earlier setlist calls remain
     * in the map.
     */
    private HashMap<ManageSell, Boolean> sells = new HashMap<>();

    public void regiestListener(SellChooseListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }


    public void init(ViewGroup ly_price, Context context) {
        this.context = context;
        brandlist = (ListView) ly_price.findViewById(R.id.list_view_price);
    }

    public void setlist(List<ManageSell> sell) {
        ManageSell manageSell = new ManageSell();
        // Mutates the caller's list, making index 0 the all row; the position checks in getView
        // and onButtonClick depend on this.
        sell.add(0, manageSell);
        for (int i = 0; i < sell.size(); i++) {
            sells.put(sell.get(i), false);
        }
        adapter = new ListAdapter(context, sell);
        brandlist.setAdapter(adapter);
    }

    public class ListAdapter extends BaseAdapter {
        private List<ManageSell> listpaixu;
        private LayoutInflater inflater;

        public ListAdapter(Context context, List<ManageSell> list) {
            inflater = LayoutInflater.from(context);
            listpaixu = list;
        }


        /**
         * Cancel reports code 0 with empty strings, and confirm reports code 1. If an exception is
         * thrown during confirm it is swallowed, and the listener is not called.
         */
        public void onButtonClick(View v) {
            switch (v.getId()) {
                case R.id.quxiaolayout:
                    if (listener != null) {
                        listener.choose(0, "", "");
                    }
                    break;
                case R.id.quedinglayout:
                    if (listener != null) {
                        try {
                            String name = "";
                            String mobile = "";
                            int i0 = 0;
                            sellers = "";
                            names = "";
                            // Iteration follows HashMap order, not list order, so the joined
                            // mobiles and names need not match the on-screen sequence.
                            Iterator<ManageSell> iterator = sells.keySet().iterator();
                            while (iterator.hasNext()) {
                                ManageSell next = iterator.next();
                                Boolean aBoolean = sells.get(next);
                                if (aBoolean) {
                                    // Every list entry equal to a selected key is counted, and all
                                    // but the placeholder joined, so duplicates appear more than once.
                                    for (int i1 = 0; i1 < listpaixu.size(); i1++) {
                                        ManageSell manageSell = listpaixu.get(i1);
                                        if (manageSell.equals(next)) {
                                            i0++;
                                            // Index 0 is the placeholder: it counts toward the
                                            // total but adds no mobile or name.
                                            if (i1 == 0) {
                                                continue;
                                            }
                                            if (!TextUtils.isEmpty(listpaixu.get(i1).getMobile())) {
                                                mobile += listpaixu.get(i1).getMobile() + ",";
                                            }
                                            // The display name prefers beizhu, then name, then
                                            // mobile, the same order getView uses for the row
                                            // label.
                                            if (!TextUtils.isEmpty(listpaixu.get(i1).getBeizhu())) {
                                                name += listpaixu.get(i1).getBeizhu() + ",";
                                            } else if (!TextUtils.isEmpty(listpaixu.get(i1).getName())) {
                                                name += listpaixu.get(i1).getName() + ",";
                                            } else {
                                                name += listpaixu.get(i1).getMobile() + ",";
                                            }
                                        }
                                    }
                                }
                            }

                            if (mobile.length() > 0) {
                                // Drops the trailing comma; for example, mobiles a and b build
                                // "a,b," and this leaves "a,b".
                                sellers = mobile.substring(0, mobile.length() - 1);
                            }

                            // names stays empty when nothing is selected.
                            if (name.length() > 0) {
                                names = name.substring(0, name.length() - 1) + "销售归属";
                            }
                            // The all result needs every list position to be counted, placeholder
                            // included. With a placeholder and three sellers all selected, i0 is 4
                            // and equals size 4. If any row is unselected, including the hidden
                            // last row, the joined lists are reported instead.
                            if (i0 == listpaixu.size()) {
                                listener.choose(1, "全部", "全部归属");
                            } else {
                                listener.choose(1, sellers, names);
                            }
                        } catch (Exception e) {

                        }

                    }
                    break;
            }
        }

        @Override
        public int getCount() {
            return listpaixu.size();
        }

        @Override
        public Object getItem(int position) {
            return listpaixu.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            try {
                final ViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.choonsesellitem, null);
                    holder = new ViewHolder();
                    holder.name = (TextView) convertView.findViewById(R.id.name);
                    holder.zuiwaichenglayout = (RelativeLayout) convertView.findViewById(R.id.zuiwaichenglayout);
                    holder.confimlayout = (RelativeLayout) convertView.findViewById(R.id.confimlayout);
                    holder.chooseimg = (ImageView) convertView.findViewById(R.id.chooseimg);
                    holder.iv_line = (ImageView) convertView.findViewById(R.id.iv_line);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                holder.iv_line.setVisibility(View.GONE);
                //获取list中的一个model
                final ManageSell model = listpaixu.get(position);
                // Unboxes the flag, so every listed entry must have a key in sells, which setlist
                // ensures for the entries it receives.
                final boolean choose = sells.get(model);
                if (position == 0) {
                    holder.confimlayout.setVisibility(View.GONE);
                    holder.zuiwaichenglayout.setVisibility(View.VISIBLE);
                    // Row 0 is the all toggle; its checkbox reflects only the placeholder's own
                    // flag.
                    if (choose) {
                        holder.chooseimg.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
                    } else {
                        holder.chooseimg.setBackgroundResource(R.drawable.danxuankuangmoren);
                    }
                    holder.name.setText("全部");
                    holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // choose holds the flag from when the row was bound, and
                            // notifyDataSetChanged rebinds every row so each listener captures a
                            // fresh value. Tapping the all row clears every entry if the
                            // placeholder was selected and otherwise selects every entry, the last
                            // row included.
                            if (choose) {
                                for (int i = 0; i < listpaixu.size(); i++) {
                                    sells.put(listpaixu.get(i), false);
                                }
                                notifyDataSetChanged();
                            } else {
                                for (int i = 0; i < listpaixu.size(); i++) {
                                    sells.put(listpaixu.get(i), true);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    });
                } else if (position == listpaixu.size() - 1) {
                    // The last position hides both layouts, so that entry is never shown or tapped
                    // on its own, yet the all toggle still sets its flag.
                    holder.zuiwaichenglayout.setVisibility(View.GONE);
                    holder.confimlayout.setVisibility(View.GONE);
                } else {
                    holder.confimlayout.setVisibility(View.GONE);
                    holder.zuiwaichenglayout.setVisibility(View.VISIBLE);
                    if (choose) {
                        holder.chooseimg.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
                    } else {
                        holder.chooseimg.setBackgroundResource(R.drawable.danxuankuangmoren);
                    }
                    holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (choose) {
                                // Flips only this entry and leaves the all row's flag unchanged,
                                // so that flag does not track whether every seller is picked.
                                holder.chooseimg.setBackgroundResource(R.drawable.danxuankuangmoren);
                                sells.put(model, false);
                            } else {
                                sells.put(model, true);
                                holder.chooseimg.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    String name = "";
                    String s = "";
                    String post = model.getPost();
                    if (!TextUtils.isEmpty(model.getBeizhu())) {
                        name = model.getBeizhu();
                    } else if (!TextUtils.isEmpty(model.getName())) {
                        name = model.getName();
                    } else {
                        name = model.getMobile();
                    }
                    // post is split on commas and its second field is shown in brackets; for
                    // example, "x,Sales" gives "(Sales)". A post with only one non-empty field,
                    // such as "x" or "x,", shows the 未设置 text. An empty post leaves the brackets
                    // empty.
                    if (!TextUtils.isEmpty(post)) {
                        try {
                            String[] split = post.split(",");
                            if (split != null && split.length >= 2) {
                                s = split[1];
                            }
                            if (TextUtils.isEmpty(s)) {
                                s = "未设置";
                            }
                        } catch (Exception e) {

                        }
                    }
                    holder.name.setText(name + " " + "(" + s + ")");
                }

            } catch (Exception e) {

            }
            return convertView;

        }

        private class ViewHolder {
            TextView name;
            RelativeLayout zuiwaichenglayout;
            RelativeLayout confimlayout;
            ImageView chooseimg;
            ImageView iv_line;
        }
    }

}
