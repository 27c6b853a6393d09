/*
 * Builds a car-age filter list: row 0 of the ListView is a start/end year editor, and the other
 * rows are fixed age labels. A row tap, or the editor's confirm button, sends one label string to
 * the ChooseListener through doItemcarage. Years come from a DialogHelper dialog whose ICallBack
 * delivers an int array. showYears stores element 0 in tempfirst or tempsecond and refreshes the
 * adapter so row 0 shows it. After each dialog is shown, the code walks into the DatePicker's
 * nested view groups to hide columns and pin their widths. Ages in the confirm handler are
 * computed against a fixed 2016.
 */
package com.bradadex.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.util.DateUtil;
import com.bradadex.util.ICallBack;
import com.bradadex.view.DialogHelper;

import java.util.ArrayList;
import java.util.List;

public class CarAgeView1 implements View.OnClickListener {
    Context context;
    ListView brandlist;
    Button close_button;
    RelativeLayout queding1;
    private List<String> list = new ArrayList<String>();
    private BaseAdapter adapter;
    private ChooseListener listener;

    public void regiestListener(ChooseListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    /**
     * Must run before anything else here. It binds the ListView, fills list and creates adapter,
     * and showYears' callback later refreshes that adapter.
     */
    public void init(ViewGroup parent, Context context) {

        this.context = context;
        brandlist = (ListView) parent.findViewById(R.id.list_view_age);
        // Entry 0's text is never displayed, because getView draws position 0 as the editor. The
        // repeat at index 1 is the tappable row, which keeps each label's index equal to its row
        // position.
        list.add(0, "全部");
        list.add(1, "全部");
        list.add(2, "1年内");
        list.add(3, "2年内");
        list.add(4, "3年内");
        list.add(5, "4年内");
        list.add(6, "5年内");
        list.add(7, "1-3年");
        list.add(8, "3-5年");
        list.add(9, "5-8年");
        list.add(10, "8-10年");
        list.add(11, "10年以上");
        adapter = new ListAdapter(context, list);
        brandlist.setAdapter(adapter);
        brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row 0 holds the editor and reports only through its confirm button.
                if (position == 0) {
                    return;
                }
                // The label text itself is what the listener receives, so tapping position 7 sends
                // the label at index 7.
                String current_brand = list
                        .get(position);
                if (listener != null) {
                    listener.doItemcarage(current_brand);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    private TextView riqi_fangshi1;
    private TextView riqi_fangshi2;
    private String tempfirst = "";
    private String tempsecond = "";

    /**
     * A temp of 1 fills the start field, and any other value fills the end field. The callback's
     * element 0 is taken as the year. A null array leaves both fields unchanged.
     */
    private void showYears(final int temp) {
        Dialog dialog = null;
        dialog = DialogHelper.onCreateDialog(context, 0, new ICallBack() {
            @Override
            public void execute(Object obj) {

                int[] time = (int[]) obj;
                if (time != null) {
                    if(temp==1){
                        tempfirst=time[0]+"";
                        adapter.notifyDataSetChanged();
                    }else{
                        tempsecond=time[0]+"";
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void executeNew(Object obj, int requestCode) {
            }
        });

        // After the dialog is shown, the DatePicker is located by searching the dialog window's
        // decor view. A null result skips all column changes.
        dialog.show();
        DatePicker datePicker = DateUtil
                .findDatePicker((ViewGroup) dialog.getWindow().getDecorView());

        if (datePicker != null) {
            // Assumes the picker's first child holds a group whose children are columns at indices
            // 0, 1 and 2. Child 1 is sized here and then hidden below, as is child 2, so only
            // child 0 stays visible.
            ViewGroup layout1 = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(1);

            if (layout1 != null) {
                // measure(0, 0) passes an UNSPECIFIED spec of size 0. getMeasuredWidth therefore
                // returns the column's natural width, which is then written into its layout
                // params.
                layout1.measure(0, 0);
                int monthWidth = layout1.getMeasuredWidth();
                layout1.getLayoutParams().width = monthWidth;
            }

            ViewGroup layout = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(0);
            ViewGroup layout2 = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(1);
            // getChildAt returns null for an index that is not present. This call therefore needs
            // the group to have at least two children, whereas child 2 is null-checked before use.
            layout2.setVisibility(View.GONE);
            ViewGroup layout3 = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(2);
            if (layout3 != null) {
                layout3.setVisibility(View.GONE);
            }
            if (layout != null) {
                layout.measure(0, 0);
                int yearWidth = layout.getMeasuredWidth();
                layout.getLayoutParams().width = yearWidth;
            }
        }
    }
    /**
     * Year-only picker. It writes element 0 of the result, followed by the year character, into
     * riqi_fangshi1 and leaves the adapter fields alone.
     */
    private void showDataPicksnian() {
        Dialog dialog = null;
        dialog = DialogHelper.onCreateDialog(context, 0, new ICallBack() {
            @Override
            public void execute(Object obj) {

                int[] time = (int[]) obj;
                if (time != null) {
                    String data1 = time[0] + "年";
                    riqi_fangshi1.setText(data1);
                }
            }

            @Override
            public void executeNew(Object obj, int requestCode) {
            }
        });

        dialog.show();
        DatePicker datePicker = DateUtil
                .findDatePicker((ViewGroup) dialog.getWindow().getDecorView());

        //去掉日和月
        if (datePicker != null) {
            // Any exception while hiding columns 2 and 1 is dropped. The dialog stays open with
            // whatever columns were already hidden.
            try {
                ViewGroup layout = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                        .getChildAt(0)).getChildAt(0)).getChildAt(2);
                layout.setVisibility(View.GONE);
                layout = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                        .getChildAt(0)).getChildAt(0)).getChildAt(1);
                layout.setVisibility(View.GONE);

            } catch (Exception e) {

            }

            ViewGroup layout1 = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(1);

            if (layout1 != null) {
                layout1.measure(0, 0);
                // Unlike showYears, widths are doubled here: a natural width of 120 px becomes 240
                // px.
                int monthWidth = (int) (layout1.getMeasuredWidth() * 2.0F);
                layout1.getLayoutParams().width = monthWidth;
            }

            ViewGroup layout = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(0);

            if (layout != null) {
                layout.measure(0, 0);
                int yearWidth = (int) (layout.getMeasuredWidth() * 2.0F);
                layout.getLayoutParams().width = yearWidth;
            }
        }
    }

    /**
     * Follows showDataPicksnian step for step, except the picked year text goes into
     * riqi_fangshi2.
     */
    private void showDataPicksnian1() {
        Dialog dialog = null;
        dialog = DialogHelper.onCreateDialog(context, 0, new ICallBack() {
            @Override
            public void execute(Object obj) {

                int[] time = (int[]) obj;
                if (time != null) {
                    String data2 = time[0] + "年";
                    riqi_fangshi2.setText(data2);
                }
            }

            @Override
            public void executeNew(Object obj, int requestCode) {
            }
        });

        dialog.show();
        DatePicker datePicker = DateUtil
                .findDatePicker((ViewGroup) dialog.getWindow().getDecorView());

        //去掉日和月
        if (datePicker != null) {
            try {
                ViewGroup layout = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                        .getChildAt(0)).getChildAt(0)).getChildAt(2);
                layout.setVisibility(View.GONE);
                layout = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                        .getChildAt(0)).getChildAt(0)).getChildAt(1);
                layout.setVisibility(View.GONE);

            } catch (Exception e) {

            }

            ViewGroup layout1 = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(1);

            if (layout1 != null) {
                layout1.measure(0, 0);
                int monthWidth = (int) (layout1.getMeasuredWidth() * 2.0F);
                layout1.getLayoutParams().width = monthWidth;
            }

            ViewGroup layout = (ViewGroup) ((ViewGroup) ((ViewGroup) datePicker
                    .getChildAt(0)).getChildAt(0)).getChildAt(0);

            if (layout != null) {
                layout.measure(0, 0);
                int yearWidth = (int) (layout.getMeasuredWidth() * 2.0F);
                layout.getLayoutParams().width = yearWidth;
            }
        }
    }

    /**
     * Holds the same list object as the outer class, so rows reflect that list on every refresh.
     */
    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<String> listpaixu;

        public ListAdapter(Context context, List<String> list) {
            this.inflater = LayoutInflater.from(context);
            listpaixu = list;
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
        public void notifyDataSetChanged() {

            super.notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // Inflates car_paixu_list_item1 only for new rows and stores the ViewHolder as the
            // row's tag. Recycled rows skip the findViewById calls.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.car_paixu_list_item1,
                        null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView
                        .findViewById(R.id.alpha_paixu);
                holder.zidingyishuru = (LinearLayout) convertView
                        .findViewById(R.id.zidingyishuru);
                holder.wenzilayout = (RelativeLayout) convertView
                        .findViewById(R.id.wenzilayout);
                holder.jiage1 = (TextView) convertView.findViewById(R.id.jiage1);
                holder.jiage2 = (TextView) convertView.findViewById(R.id.jiage2);
                holder.queding = (ImageView) convertView
                        .findViewById(R.id.queding);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Copies tempfirst and tempsecond only when they are non-empty. An empty value leaves
            // whatever text the recycled views already showed.
            if(position==0){
                holder.zidingyishuru.setVisibility(View.VISIBLE);
                holder.wenzilayout.setVisibility(View.GONE);
                if(!tempfirst.equals("")){
                    holder.jiage1.setText(tempfirst);
                }
                if(!tempsecond.equals("")){
                    holder.jiage2.setText(tempsecond);
                }
            }else{
                holder.zidingyishuru.setVisibility(View.GONE);
                holder.wenzilayout.setVisibility(View.VISIBLE);
                String str = listpaixu.get(position);
                holder.name.setText(str);
            }

            // Reassigned on each bind because rows are reused for other positions.
            holder.jiage1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showYears(1);
                }
            });
            holder.jiage2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    showYears(2);
                }
            });
            final ViewHolder holder1 =holder;
            holder.queding.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reads the displayed text. A non-empty value must be a whole number, or
                    // Integer.parseInt throws NumberFormatException.
                    String price1=holder1.jiage1.getText().toString();
                    String price2=holder1.jiage2.getText().toString();
                    String temp="";
                    // Every age below is measured from this fixed 2016, not from the device
                    // calendar.
                    int year=2016;
                    // When both years are set, the start must be earlier than the end. That is
                    // what keeps cha1 greater than cha2 further down.
                    if((!price1.equals("") && !price2.equals(""))&&Integer.parseInt(price1)>=Integer.parseInt(price2)){
                        Toast.makeText(context, "请输入正确的检索范围",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(price1.equals("") && price2.equals("")){
                        if (listener != null) {
                            listener.doItemcarage("全部");
                        }
                    }else{
                        // An end year without a start is refused with a prompt, so the listener is
                        // not called.
                        if(price1.equals("") && !price2.equals("")){
                            Toast.makeText(context, "请输入选择开始年份",Toast.LENGTH_SHORT).show();
                            return;
                        }else if(!price1.equals("") && price2.equals("")){
                            // With only a start given, a start of 2016 or later maps to the
                            // under-one-year label. An earlier start gives 0-(2016 − start) plus
                            // the suffix, so a start four below 2016 gives 0-4.
                            if(Integer.parseInt(price1)>=year){
                                if (listener != null) {
                                    listener.doItemcarage("1年内");
                                }
                                return;
                            }else{
                                temp="0-"+(year-Integer.parseInt(price1))+"年年";
                                if (listener != null) {
                                    listener.doItemcarage(temp);
                                }
                            }
                        }else{
                            // cha1 and cha2 are the ages of the start and end years, with cha1 >
                            // cha2. If both are zero or negative, the label is 0-1. If the start
                            // is at or before 2016 and the end at or after it, the label is
                            // 0-cha1. Otherwise both are positive and the label is cha2-cha1, so
                            // ages 6 and 2 give 2-6 plus the suffix.
                            int cha1=year-Integer.parseInt(price1);
                            int cha2=year-Integer.parseInt(price2);
                            if(cha1<=0&&cha2<=0){
                                temp="0-1年年";
                                if (listener != null) {
                                    listener.doItemcarage(temp);
                                }
                            }else if(cha1>=0&&cha2<=0){
                                temp="0-"+(cha1)+"年年";
                                if (listener != null) {
                                    listener.doItemcarage(temp);
                                }
                            }else{
                                temp=(cha2)+"-"+(cha1)+"年年";
                                if (listener != null) {
                                    listener.doItemcarage(temp);
                                }
                            }

                        }
                    }

                }
            });
            return convertView;
        }

        /**
         * Cached child views of one inflated row, stored as that row's tag.
         */
        private class ViewHolder {
            TextView name;
            LinearLayout zidingyishuru;
            RelativeLayout wenzilayout;
            TextView jiage1,jiage2;
            ImageView queding;
        }

    }
}
