/*
 * Drives a multi-select list of follow-up states that starts with a select-all row, keeping each
 * entry's checked flag in a map keyed by the model objects. init must run before setlist, because
 * setlist reads the context and list view that init stores. setlist inserts a blank head entry,
 * marks every entry unchecked and attaches ListAdapter. The adapter's rows flip flags in the map
 * and redraw. onButtonClick either turns the checked entries into comma-joined values and names
 * for the registered listener or reports a cancel.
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
import com.bradadex.listener.SellStatesChooseListener;
import com.bradadex.model.SellKeyGenJinStateModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarGenjinView {
    /**
     * Holds the checked flag for each entry. getView unboxes this value for every row, so each
     * listed model needs an entry here, and setlist puts one in for each.
     */
    private HashMap<SellKeyGenJinStateModel, Boolean> sells = new HashMap<SellKeyGenJinStateModel, Boolean>();
    /**
     * Receives confirm and cancel results. It is null between removeListener and the next
     * registration, and onButtonClick then sends nothing.
     */
    private SellStatesChooseListener listener;
    ListView brandlist;
    Context context;
    public BaseAdapter adapter;

    public void regiestListener(SellStatesChooseListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    /**
     * Must be called before setlist, which uses both the stored context and the list view looked
     * up here from the given container.
     */
    public void init(ViewGroup contentView, Context context) {
        this.context = context;
        brandlist = (ListView) contentView.findViewById(R.id.list_view_price);
    }

    /**
     * Changes the caller's own list, so the caller sees the extra head entry afterwards. Every
     * entry, the new one included, starts unchecked. Keys are the model objects, so map lookups
     * depend on the model's equals and hashCode.
     */
    public void setlist(ArrayList<SellKeyGenJinStateModel> listpaixu) {
        listpaixu.add(0, new SellKeyGenJinStateModel());// 在集合第一位添加“全部”实体
        for (int i = 0; i < listpaixu.size(); i++) {
            sells.put(listpaixu.get(i), false);
        }
        adapter = new ListAdapter(context, listpaixu);
        brandlist.setAdapter(adapter);
    }



    /**
     * Binds row 0 as the select-all row and each later row to one state. Clicks change flags in
     * the enclosing sells map and then rebind through notifyDataSetChanged.
     */
    public class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<SellKeyGenJinStateModel> listpaixu;

        private class ViewHolder {
            private TextView name;
            public ImageView chooseimg;
            public RelativeLayout confimlayout,zuiwaichenglayout;
            public ImageView iv_line;
        }

        public ListAdapter(Context context, List<SellKeyGenJinStateModel> list) {
            this.inflater = LayoutInflater.from(context);
            this.listpaixu = list;
        }

        /**
         * Handles the confirm and cancel controls by view id. Confirm reports code 1 with the
         * checked entries' values and names. Cancel reports code 0 with two empty strings. Other
         * ids do nothing.
         */
        public void onButtonClick(View view) {
            int currId=view.getId();
            switch (currId) {
                case R.id.quedinglayout1:
                    if (listener != null) {
                        String listString = "";
                        String listStrings = "";
                        // Iterates the map's keys, so the joined order follows HashMap iteration
                        // rather than row order. An entry whose value or name is empty or null
                        // adds nothing to that string.
                        for (SellKeyGenJinStateModel key : sells
                                .keySet()) {
                            if (sells.get(key)) {
                                for (int i = 0; i < listpaixu.size(); i++) {
                                    // 赋值
                                    if (listpaixu.get(i).equals(key)) {
                                        if (!TextUtils.isEmpty(listpaixu.get(i).getStatevalue())) {
                                            listString += listpaixu.get(i).getStatevalue() + ",";
                                        }
                                        if (!TextUtils.isEmpty(listpaixu.get(i).getState())) {
                                            listStrings += listpaixu.get(i).getState() + ",";
                                        }
                                    }
                                }
                            }
                        }
                        // Drops the trailing comma. For example, values "2" and "5" build "2,5,"
                        // and end as "2,5". With nothing checked, the string stays empty.
                        if (listString.length() > 0) {
                            listString = listString.substring(0, listString.length() - 1);
                        }
                        // Names get the same trim plus a fixed suffix, so names A and B become
                        // "A,B跟进状态". An empty name string gets no suffix.
                        if (listStrings.length() > 0) {
                            listStrings = listStrings.substring(0, listStrings.length() - 1);
                            listStrings=listStrings+"跟进状态";
                        }

                        listener.choosed(1, listString, listStrings);
                    }
                    break;
                case R.id.quxiaolayout1:
                    if (listener != null) {
                        listener.choosed(0, "", "");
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
                ViewHolder holder = null;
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
                // The divider image is hidden on every row, whether the view is new or recycled.
                holder.iv_line.setVisibility(View.GONE);

                final SellKeyGenJinStateModel model = listpaixu.get(position);
                // The flag is read at bind time and captured by the click handlers below. Each
                // rebind after notifyDataSetChanged captures the new value.
                final boolean choose = sells.get(model);
                // Row 0 is the head entry that setlist inserted, and it is shown with the fixed
                // select-all label.
                if (position == 0) {
                    holder.confimlayout.setVisibility(View.GONE);
                    holder.zuiwaichenglayout.setVisibility(View.VISIBLE);
                    if (choose) {
                        holder.chooseimg.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
                    } else {
                        holder.chooseimg.setBackgroundResource(R.drawable.danxuankuangmoren);
                    }

                    holder.name.setText("全部");
                    // Sets every entry, row 0 included, to the opposite of row 0's current flag.
                    // If row 0 is unchecked, all entries become checked; if it is checked, all
                    // become unchecked.
                    holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (choose) {
                                for (int j = 0; j < listpaixu.size(); j++) {
                                    SellKeyGenJinStateModel key = listpaixu.get(j);
                                    sells.put(key, false);
                                }
                                notifyDataSetChanged();
                            } else {
                                for (int j = 0; j < listpaixu.size(); j++) {
                                    SellKeyGenJinStateModel key = listpaixu.get(j);
                                    sells.put(key, true);
                                }
                                notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    holder.confimlayout.setVisibility(View.GONE);
                    holder.zuiwaichenglayout.setVisibility(View.VISIBLE);
                    if (choose) {
                        holder.chooseimg.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
                    } else {
                        holder.chooseimg.setBackgroundResource(R.drawable.danxuankuangmoren);
                    }

                    final ViewHolder holderRef = holder;
                    // Flips only this row's flag and leaves row 0's flag as it is. The icon
                    // changes at once, and the redraw then rebinds from the map.
                    holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (choose) {
                                holderRef.chooseimg.setBackgroundResource(R.drawable.danxuankuangmoren);
                                sells.put(model, false);
                            } else {
                                sells.put(model, true);
                                holderRef.chooseimg.setBackgroundResource(R.drawable.danxuankuangxuanzhong);
                            }
                            notifyDataSetChanged();
                        }
                    });
                    String currName = model.getState();
                    holder.name.setText(currName);
                }
                return convertView;
            } catch (Exception e) {
                return convertView;
            }

        }

    }
}
