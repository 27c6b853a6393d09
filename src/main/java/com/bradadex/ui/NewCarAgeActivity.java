/*
 * Shows a list of year entries passed in by the caller and returns the chosen one as a result. The
 * first row is instead a custom range row with two year fields and a confirm button. Both a plain
 * row and a confirmed range set result code 5555 with a "year" extra. When the tijiao extra is
 * true, upload also sends that value to the server, and the screen closes only after the server
 * answers success. Years for the range row are picked in a dialog from showYears, stored in
 * tempfirst and tempsecond, and pushed into the row when the adapter redraws.
 */
package com.bradadex.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarAgeActivity extends BaseActivity {

    private LinearLayout btnback = null;
    private ListView list = null;
    /**
     * Rows come from the "list" extra. Index 0 is drawn as the range row, so its text is never
     * shown.
     */
    private ArrayList<String> list1 = new ArrayList<String>();
    private BaseAdapter adapter;
    private TextView title;
    private String year = "";
    private boolean tijiao = false;//是否需要提交到后台
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.province_main);
        findviews();
    }
    /**
     * Years picked in the dialog for the range start and end. They stay empty until a pick and are
     * written into the range row on each redraw.
     */
    private String tempfirst = "";
    private String tempsecond = "";

    private void findviews() {
        tijiao = getIntent().getBooleanExtra("tijiao", false);
        btnback = (LinearLayout) findViewById(R.id.houtui_layout);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCarAgeActivity.this.finish();
            }
        });
        list = (ListView) findViewById(R.id.list);
        title = (TextView) findViewById(R.id.title);
        title.setText("年份");
        list1 = getIntent()
                .getStringArrayListExtra("list");

        // With no entries there is nothing to choose, so the screen closes at once.
        if (list1 == null || list1.size() <= 0) {
            NewCarAgeActivity.this.finish();
            return;
        }
        adapter = new ListAdapter(context, list1);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                if (position == 0) {//如果是头部，就不处理
                    return;
                }
                // This local year shadows the field; a plain row returns its text unchanged.
                String year = list1.get(position);
                Intent intent = new Intent();
                intent.putExtra("year", year);
                // The result is set before any upload, so it is already in place whenever the
                // screen later finishes.
                setResult(5555, intent);
                if (tijiao) {
                    upload(year);
                } else {
                    NewCarAgeActivity.this.finish();
                }
            }
        });
    }


    /**
     * Sends the chosen value as mainsalecarage, together with the stored mobile and apptoken. Any
     * message other than "success" is shown as a toast with its JSON quotes. A failed request
     * leaves the screen open with the result already set.
     */
    private void upload(final String age) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("mainsalecarage", age);
        CustomerHttpClient.execute(context,
                HxServiceUrl.updateappuser,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (jsonObject != null) {
                            if (jsonObject.has("message")) {
                                final String pageinfo = "" + jsonObject.get("message");
                                // message comes from toString, so it is compared with its quotes.
                                if (pageinfo.equals("\"success\"")) {
                                    // Finishing and the toast are posted through handler rather
                                    // than run directly in the callback.
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            NewCarAgeActivity.this.finish();
                                        }
                                    });
                                } else {
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        }
                    }

                    @Override
                    public void executeFailure(String e) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<String> listpaixu;

        public ListAdapter(Context ctx,
                            List<String> listcsb) {
            inflater = LayoutInflater.from(ctx);
            listpaixu = listcsb;
        }

        /**
         * Rows are recycled, so the visibility of both layouts and all click listeners are set
         * again on every call.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.car_paixu_list_item1,
                        null);
                vh = new ViewHolder();
                vh.name = (TextView) convertView
                        .findViewById(R.id.alpha_paixu);
                vh.zidingyishuru = (LinearLayout) convertView.findViewById(R.id.zidingyishuru);
                vh.jiage1 = (TextView) convertView.findViewById(R.id.jiage1);
                vh.jiage2 = (TextView) convertView.findViewById(R.id.jiage2);
                vh.queding = (ImageView) convertView.findViewById(R.id.queding);
                vh.wenzilayout = (RelativeLayout) convertView
                        .findViewById(R.id.wenzilayout);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            if (position == 0) {
                vh.zidingyishuru.setVisibility(View.VISIBLE);
                vh.wenzilayout.setVisibility(View.GONE);
                // Only a picked year overwrites a field, so an unpicked field keeps its current
                // text.
                if (!tempfirst.equals("")) {
                    vh.jiage1.setText(tempfirst);
                }
                if (!tempsecond.equals("")) {
                    vh.jiage2.setText(tempsecond);
                }

            } else {
                vh.zidingyishuru.setVisibility(View.GONE);
                vh.wenzilayout.setVisibility(View.VISIBLE);
                String item = listpaixu.get(position);
                vh.name.setText(item);

            }

            vh.jiage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showYears(1);
                }
            });
            vh.jiage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showYears(2);
                }
            });
            final ViewHolder holder = vh;
            vh.queding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the two fields, not tempfirst and tempsecond, and compares them as
                    // integers; a start later than the end is rejected with a toast.
                    String first = holder.jiage1.getText().toString();
                    String sencond = holder.jiage2.getText().toString();
                    if (!first.equals("") && !sencond.equals("") && Integer.parseInt(first) > Integer.parseInt(sencond)) {
                        Toast.makeText(context, "请输入正确的检索范围", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Turns the picked years into an age range counted back from the current year.
                    // Both fields empty means 不限, and an end year without a start year is refused.
                    Calendar cal = Calendar.getInstance();
                    int year = cal.get(Calendar.YEAR);
                    if (first.equals("") && sencond.equals("")) {
                        NewCarAgeActivity.this.year = "不限";
                    } else if (first.equals("") && !sencond.equals("")) {
                        Toast.makeText(context, "请输入选择开始年份", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!first.equals("") && sencond.equals("")) {
                        // With only a start year, a start in or after the current year gives 0-1年,
                        // and a start six years back gives 0-6年.
                        if (Integer.parseInt(first) >= year) {
                            NewCarAgeActivity.this.year = "0-1年";
                        } else {
                            NewCarAgeActivity.this.year = "0-" + (year - Integer.parseInt(first)) + "年";
                        }
                    } else {
                        // y1 is the age of the start year and y2 the age of the end year; because
                        // the start is not later than the end, y1 >= y2. With the start 10 years
                        // back and the end 3 years back, y1 = 10 and y2 = 3, giving 3-10年. With
                        // the end in the current year or later, y2 <= 0 and the text is 0-10年.
                        // With both years in the current year or later, it is 0-1年.
                        int y1 = year - Integer.parseInt(first);
                        int y2 = year - Integer.parseInt(sencond);
                        if (y1 <= 0 && y2 <= 0) {
                            NewCarAgeActivity.this.year = "0-1年";
                        } else if (y1 >= 0 && y2 <= 0) {
                            NewCarAgeActivity.this.year = "0-" + y1 + "年";
                        } else {
                            NewCarAgeActivity.this.year = y2 + "-" + y1 + "年";
                        }
                    }
                    // The range is returned the same way as a plain row, and it is uploaded
                    // instead of finishing at once when tijiao is set.
                    Intent intent = new Intent();
                    intent.putExtra("year", NewCarAgeActivity.this.year);
                    setResult(5555, intent);
                    if (tijiao) {
                        upload(NewCarAgeActivity.this.year);
                    } else {
                        NewCarAgeActivity.this.finish();
                    }

                }
            });


            return convertView;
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
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        private class ViewHolder {
            TextView name;
            ImageView queding;
            TextView jiage1, jiage2;
            LinearLayout zidingyishuru;
            RelativeLayout wenzilayout;
        }

    }

    /**
     * Opens the picker dialog for the start field (temp 1) or the end field (any other temp). The
     * callback keeps the first value of the returned int array as text and redraws the list so the
     * range row shows it; a null result changes nothing.
     */
    private void showYears(final int temp) {
        final Dialog pickerdialog = DialogHelper.onCreateDialog(context,
                0, new ICallBack() {

                    @Override
                    public void execute(Object result) {
                        int[] rst = (int[]) result;
                        if (rst != null) {
                            if (temp == 1) {
                                tempfirst = "" + rst[0];
                                adapter.notifyDataSetChanged();
                            } else {
                                tempsecond = "" + rst[0];
                                adapter.notifyDataSetChanged();
                            }

                        }

                    }

                    @Override
                    public void executeNew(Object result, int position) {
                    }
                }
        );
        pickerdialog.show();
        // After the dialog is shown, the DatePicker's inner row of columns is reached by child
        // index. The columns at index 1 and 2 are hidden, and the one at index 0 is sized to its
        // measured width, leaving a single column visible.
        DatePicker dp = DateUtil
                .findDatePicker((ViewGroup) pickerdialog.getWindow().getDecorView());
        if (dp != null) {
            // Column 1 is measured and sized here before it is hidden below.
            ViewGroup pickerlayout = (ViewGroup) ((ViewGroup) ((ViewGroup) dp.getChildAt(0))
                    .getChildAt(0)).getChildAt(1);
            if (pickerlayout != null) {
                pickerlayout.measure(0, 0);
                pickerlayout.getLayoutParams().width = pickerlayout
                        .getMeasuredWidth();
            }
            ViewGroup pickerlayout1 = (ViewGroup) ((ViewGroup) ((ViewGroup) dp
                    .getChildAt(0)).getChildAt(0)).getChildAt(0);

            // Hiding is wrapped in a try block, so a picker whose hierarchy lacks these children
            // does not throw out of this method at this step.
            try {
                ((ViewGroup) ((ViewGroup) dp
                        .getChildAt(0)).getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                ((ViewGroup) ((ViewGroup) dp
                        .getChildAt(0)).getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
            } catch (Exception e) {
            }
            if (pickerlayout1 != null) {
                pickerlayout1.measure(0, 0);
                pickerlayout1.getLayoutParams().width = pickerlayout1
                        .getMeasuredWidth();
            }
        }
    }
}
