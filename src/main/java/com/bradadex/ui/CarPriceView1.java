/*
 * Builds a price-range picker inside a view tree supplied by the caller and reports each choice as
 * a text label through a registered ChooseListener. init binds the hidden close button and the
 * list, fills the range labels and attaches the adapter. Row 0 of the list is drawn as a custom
 * range editor with two number fields and a confirm icon, and the later rows show fixed labels.
 * Both paths end in doItemprice with a label such as "3-5万". The listener may be registered before
 * or after init, because the handlers read the field only at click time.
 */
package com.bradadex.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;

import java.util.ArrayList;
import java.util.List;

public class CarPriceView1 {
    ListView brandlist;
    Button close_button;
    /**
     * Labels indexed by list position. The adapter keeps a reference to this same list, so the
     * rows and the click handler read the same entries.
     */
    private List<String> list = new ArrayList<>();
    private BaseAdapter adapter;

    Context context;
    /**
     * Receives chosen labels. removeListener sets it to null, and the item click handler and the
     * range branches of the confirm handler check for null before calling it.
     */
    private ChooseListener listener;

    public CarPriceView1() {
    }

    public void regiestListener(final ChooseListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    public void init(final ViewGroup root, Context context) {
        this.context = context;

        // The close button is hidden here, but it still gets a handler that sends "关闭" to the
        // listener.
        close_button = (Button) root.findViewById(R.id.close_button);
        close_button.setVisibility(View.GONE);
        close_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.doItemprice("关闭");
            }
        });
        brandlist = (ListView) root.findViewById(R.id.list_view_price);

        // Index 0 belongs to the custom-range row, whose text getView never shows, although
        // onItemClick at position 0 would pass this entry on. Indexes 1 to 9 are the visible
        // labels.
        list.add(0, "不限");
        list.add(1, "不限");
        list.add(2, "3万以下");
        list.add(3, "3-5万");
        list.add(4, "5-10万");
        list.add(5, "10-15万");
        list.add(6, "15-20万");
        list.add(7, "20-50万");
        list.add(8, "50-100万");
        list.add(9, "100万以上");

        adapter = new ListAdapter(context, list);

        // The cast names the inner ListAdapter class below, which is a BaseAdapter, so
        // ListView.setAdapter accepts it.
        brandlist.setAdapter((ListAdapter) adapter);
        brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Position maps directly into list, so tapping the row at position 3 sends "3-5万".
                String selected = list.get(position);
                if (listener != null) {
                    listener.doItemprice(selected);
                }

            }
        });

    }

    /**
     * Draws row 0 as the custom range editor and every later row as a plain label, using the
     * reference to the caller's list that it holds.
     */
    private class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<String> listpaixu;

        public ListAdapter(Context context, List<String> listpaixu) {
            inflater = LayoutInflater.from(context);
            this.listpaixu = listpaixu;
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
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            // Rows are reused. The ViewHolder stored as the view's tag avoids repeated
            // findViewById calls. A recycled view may come from either kind of row, so both
            // branches below set both layouts.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.car_paixu_list_item,
                        null);
                viewHolder = new ViewHolder();
                viewHolder.name = (TextView) convertView
                        .findViewById(R.id.alpha_paixu);
                viewHolder.zidingyishuru = (LinearLayout) convertView
                        .findViewById(R.id.zidingyishuru);
                viewHolder.wenzilayout = (RelativeLayout) convertView
                        .findViewById(R.id.wenzilayout);
                viewHolder.jiage1 = (EditText) convertView
                        .findViewById(R.id.jiage1);
                viewHolder.jiage2 = (EditText) convertView
                        .findViewById(R.id.jiage2);
                viewHolder.queding = (ImageView) convertView
                        .findViewById(R.id.queding);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();

            }

            if (position == 0) {
                viewHolder.zidingyishuru.setVisibility(View.VISIBLE);
                viewHolder.wenzilayout.setVisibility(View.GONE);
            } else {
                viewHolder.zidingyishuru.setVisibility(View.GONE);
                viewHolder.wenzilayout.setVisibility(View.VISIBLE);
                String paixuname = listpaixu.get(position);
                viewHolder.name.setText(paixuname);
            }

            // This final copy lets the anonymous listeners below reach this row's fields.
            final ViewHolder holder = viewHolder;

            // Listeners are set again on every getView call and replace those from the view's
            // earlier use. The hint is cleared while the field has focus and restored to "0" when
            // focus leaves, so an empty lower bound reads as zero.
            viewHolder.jiage1
                    .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View verder, boolean hasfocus) {
                            if (hasfocus) {
                                holder.jiage1.setHint("");
                            } else {
                                holder.jiage1.setHint("0");
                            }

                        }
                    });

            // The upper field's hint falls back to "不限", which matches how an empty upper bound
            // becomes an open-ended range below.
            viewHolder.jiage2
                    .setOnFocusChangeListener(new View.OnFocusChangeListener() {

                        @Override
                        public void onFocusChange(View verder, boolean hasfocus) {
                            if (hasfocus) {
                                holder.jiage2.setHint("");
                            } else {
                                holder.jiage2.setHint("不限");
                            }

                        }
                    });

            viewHolder.queding.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String jiage1value = holder.jiage1.getText()
                            .toString();
                    String jiage2value = holder.jiage2.getText()
                            .toString();
                    // Because of the short-circuit &&, numbers are parsed only when both fields
                    // hold text. For example, "10" and "5" gives 10 >= 5 and shows the toast,
                    // equal bounds are rejected the same way, and "5" with "x" throws
                    // NumberFormatException, which is caught with the same toast.
                    try {
                        if (!jiage1value.equals("") && !jiage2value.equals("")
                                && (Double.parseDouble(jiage1value) >= (Double
                                .parseDouble(jiage2value)))) {
                            Toast.makeText(context, "请输入正确的检索范围", Toast.LENGTH_SHORT)
                                    .show();
                            return;
                        }
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "请输入正确的检索范围", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    }
                    // A rejected entry returns before this point, so the keyboard is hidden only
                    // for input that passed the check.
                    InputMethodManager imm = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // 隐藏软键盘
                    imm.hideSoftInputFromWindow(holder.jiage1
                            .getWindowToken(), 0);
                    imm.hideSoftInputFromWindow(holder.jiage2
                            .getWindowToken(), 0);
                    // The label is built from the raw text. Both fields empty gives "不限", "" and
                    // "20" gives "20万以下", "8" and "" gives "8万以上", and "5" and "10" gives "5-10万".
                    if (jiage1value.equals("") && jiage2value.equals("")) {
                        if (listener != null) {
                            listener.doItemprice("不限");
                        }
                    } else if (jiage1value.equals("")
                            && !jiage2value.equals("")) {
                        if (listener != null) {
                            listener.doItemprice(jiage2value + "万以下");
                        }
                    } else if (!jiage1value.equals("")
                            && jiage2value.equals("")) {
                        if (listener != null) {
                            listener.doItemprice(jiage1value + "万以上");
                        }
                    } else if (!jiage1value.equals("")
                            && !jiage2value.equals("")) {
                        if (listener != null) {
                            listener.doItemprice(jiage1value + "-"
                                    + jiage2value + "万");
                        }
                    } else {
                        listener.doItemprice("不限");
                    }
                }
            });

            return convertView;
        }

        /**
         * Holds the views of both row forms, since every row inflates the same item layout and
         * only toggles which part is visible.
         */
        private class ViewHolder {
            TextView name;
            LinearLayout zidingyishuru;
            EditText jiage1;
            EditText jiage2;
            ImageView queding;
            RelativeLayout wenzilayout;
        }
    }
}
