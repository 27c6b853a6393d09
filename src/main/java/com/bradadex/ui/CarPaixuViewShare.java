package com.bradadex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows three fixed sort choices and passes the chosen label text to the registered listener.
 */
public class CarPaixuViewShare {

    Context context;

    ListView brandlist;

    private BaseAdapter adapter;
    private ChooseListener listener;

    private List<String> list = new ArrayList<String>();


    /**
     * Holds a single listener, and a new registration replaces the old one. Taps made while none
     * is registered are ignored.
     */
    public void regiestListener(ChooseListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    /**
     * Each call inserts the three choices again at the front, and the list is never cleared.
     */
    public void init(ViewGroup viewParent, Context temContext) {
        context = temContext;
        brandlist = (ListView) viewParent.findViewById(R.id.list_view_paixu);
        list.add(0, "默认(按时间排序)");
        list.add(1, "浏览量最多");
        list.add(2, "点赞数最多");
        adapter = new ListAdapter(temContext, list);
        brandlist.setAdapter((ListAdapter) adapter);
        brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // The listener receives the label string, not the index. Code that matches on the
                // text must use these exact strings.
                String paixu = list.get(arg2);
                if (listener != null) {
                    listener.doItempaixu(paixu);
                }
            }
        });

    }

    private class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<String> listpaixu;

        /**
         * Keeps the caller's list rather than a copy, so later changes to it show after the
         * adapter is notified.
         */
        public ListAdapter(Context context, List<String> list) {
            this.inflater = LayoutInflater.from(context);
            listpaixu = list;
        }

        @Override
        public int getCount() {
            return listpaixu.size();
        }

        @Override
        public Object getItem(int positioni) {
            return listpaixu.get(positioni);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unneccessary calls
            // to findViewById() on each row.
            ViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is
            // no need
            // to reinflate it. We only inflate a new View when the
            // convertView supplied
            // by ListView is null.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.car_paixu_list_item,
                        null);
                // Creates a ViewHolder and stores a reference to the child
                // view we want to bind data to.
                holder = new ViewHolder();
                holder.name = (TextView) convertView
                        .findViewById(R.id.alpha_paixu);
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView.
                holder = (ViewHolder) convertView.getTag();
            }
            String guidePrice = listpaixu.get(position);
            holder.name.setText(guidePrice);
            return convertView;
        }

        private class ViewHolder {
            TextView name;
        }
    }

}
