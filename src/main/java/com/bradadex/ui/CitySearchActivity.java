/*
 * Live city search. Typing into the box queries SystemManager for matching cities and shows their
 * names, and tapping a result returns that SystemParam to the caller under the "SystemParam" key
 * with result code 9898. The box takes focus at once, and the soft keyboard is requested after a
 * timer delay that onDestroy cancels. The adapter starts on list1, switches to each non-empty
 * query result, and falls back to list1 when a query finds nothing.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CitySearchActivity extends BaseActivity {
    RelativeLayout cancel_layout;
    EditText sousuoshuru;
    ListView sousuojieguo;
    ListAdapter adapter;
    /**
     * Last trimmed search text; an empty string never reaches the query.
     */
    String temp = "";
    Timer keyboardTimer;
    /**
     * Fallback list the adapter starts with and returns to when no city matches. Nothing here adds
     * to it, so it stays empty.
     */
    ArrayList<SystemParam> list1 = new ArrayList<SystemParam>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.citysearchlayout);
        sousuoshuru = (EditText) findViewById(R.id.sousuoshuru);
        sousuoshuru.setFocusable(true);
        sousuoshuru.setFocusableInTouchMode(true);
        sousuoshuru.requestFocus();
        // 延迟弹出软键盘
        keyboardTimer = new Timer();
        // The keyboard request fires once, 998 ms after onCreate schedules it, rather than
        // immediately.
        keyboardTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) sousuoshuru
                        .getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(sousuoshuru, 0);
            }

        }, 998);

        sousuojieguo = (ListView) findViewById(R.id.sousuojieguo);
        sousuojieguo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // getItem reads whichever list the adapter currently holds, so the position maps
                // into the latest search results.
                SystemParam systemParam = (SystemParam) adapter.getItem(position);
                if (systemParam != null) {
                    Intent intent = new Intent();
                    intent.putExtra("SystemParam", systemParam);
                    setResult(9898, intent);
                    finish();
                }

            }
        });
        cancel_layout = (RelativeLayout) findViewById(R.id.cancel_layout);
        cancel_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        adapter = new ListAdapter(CitySearchActivity.this,
                list1);
        sousuojieguo.setAdapter(adapter);
        sousuoshuru.addTextChangedListener(mTextWatcher);
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {

            // Trimmed so that whitespace-only input counts as empty. Clearing the box therefore
            // sends no query and leaves the last results on screen.
            temp = editable.toString().trim();

            if (!TextUtils.isEmpty(temp)) {
                getdata(temp);
            }

        }

        @Override
        public void beforeTextChanged(CharSequence sequence, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before,
                                  int count) {

        }
    };

    protected void getdata(String text1) {
        ArrayList<SystemParam> sysyemparam = SystemManager.getInstance().getcitys(text1);
        // A null or empty result switches the adapter back to list1, so a search for an unknown
        // city shows an empty list rather than earlier matches. If a name matches two cities,
        // those two rows are shown.
        if (sysyemparam != null && sysyemparam.size() > 0) {
            adapter.setlist(sysyemparam);

        } else {
            adapter.setlist(list1);

        }
        // Needed after setlist, which only swaps the reference and does not notify the ListView
        // itself.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the delayed keyboard request if the screen closes within the delay.
        if (keyboardTimer != null) {
            keyboardTimer.cancel();
        }
        super.onDestroy();
    }

    private class ListAdapter extends BaseAdapter { // ListAdapter
        private List<SystemParam> listpaixu;

        /**
         * Replaces the backing list by reference; callers must call notifyDataSetChanged
         * afterwards.
         */
        public void setlist(List<SystemParam> list) {
            this.listpaixu = list;

        }

        private LayoutInflater inflater;

        public ListAdapter(Context context, List<SystemParam> list) {
            inflater = LayoutInflater.from(context);
            this.listpaixu = list;
        }

        public int getCount() {
            return listpaixu.size();
        }

        public Object getItem(int position) {
            return listpaixu.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.car_paixu_list_item2, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.alpha_paixu);
                holder.pic = (ImageView) convertView.findViewById(R.id.tupian);
                holder.pic2 = (ImageView) convertView.findViewById(R.id.tupian2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String name = listpaixu.get(position).getName();


            holder.name.setText(name);
            // Both image views in the row layout are hidden every time, so recycled rows never
            // show icons and only the city name is displayed.
            holder.pic.setVisibility(View.GONE);
            holder.pic2.setVisibility(View.GONE);
            return convertView;
        }

        private class ViewHolder {
            TextView name;
            ImageView pic;
            ImageView pic2;
        }
    }

}
