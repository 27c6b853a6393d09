package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarSellAdapter;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.listener.TuijianNewListener;
import com.bradadex.model.CarSerial;
import com.bradadex.model.StationModel;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewSellCarActivity extends BaseActivity implements XRecyclerView.LoadingListener,
        SellCarListener, ChooseListener, View.OnClickListener, TuiJianListener,
        TuijianNewListener {

    /**
     * This list is static, so all instances share it. MyAdapter reads it for its rows.
     */
    public static List<StationModel> stationsList = new ArrayList<StationModel>();

    CommonLoadingView commonLoadingView;

    private NewCarSellAdapter adapter;

    private LinearLayout loadinglayout;

    private int currPage = 1;

    protected boolean isshowpaixu = false;

    Animation translate;

    CarBrandView1 carbrandview;
    protected boolean isshowbrand;
    CarBrandSecondView carsecondbrandview;
    CarBrandLastView carbrandlastview;

    protected boolean isshowprice;
    protected boolean isshowcarage;

    RelativeLayout paixu_choose_layout, brand_choose_layout, price_choose_layout,
            carage_choose_layout;
    LinearLayout brand_choose_secind_layout, brand_choose_last_layout;
    private TextView txt_car_brand, txt_car_price, txt_car_age;
    private ImageView downarrow2, downarrow3, downarrow4;

    // 条件

    String title;// 品牌
    String beginPrice;// 最小的价格
    String endPrice;// 最大的价格
    String beginTime;// 起始年份
    String endTime;// 结束年份

    /**
     * Handles choices from the sort, brand, price and age pickers. Each final choice hides its
     * panel, updates the header label and reloads the list from page 1. A plain Handler runs on
     * the thread whose Looper was current when it was created.
     */
    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 222222:
                    String paixu = (String) msg.obj;
                    isshowpaixu = false;
                    paixu_choose_layout.setVisibility(View.INVISIBLE);
                    getdatabypaixu(paixu);
                    break;

                case 888888:
                    // Any exception here, such as a null msg.obj, is swallowed, and the steps
                    // after it are skipped.
                    try {
                        carbrandview.adapter.notifyDataSetChanged();
                        isshowbrand = false;
                        brand_choose_layout.setVisibility(View.INVISIBLE);
                        brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                        brand_choose_last_layout.setVisibility(View.INVISIBLE);
                        String brand_finish = (String) msg.obj;
                        // Only the part before the first comma is used as the brand title.
                        String[] brandAndId = brand_finish.split(",");
                        title = brandAndId[0];
                        txt_car_brand.setText(title);
                        downarrow2.setVisibility(View.VISIBLE);
                        if (loadinglayout != null) {
                            commonLoadingView.show();
                        }
                        // Every filter change restarts paging at page 1 and empties the list.
                        // Without this, results for the old filter would mix with the new ones.
                        currPage = 1;
                        adapter.clearAll();
                        getdata();
                    } catch (Exception e) {
                    }
                    break;

                case 882888:
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
                    String brand_finish1 = (String) msg.obj;
                    title = brand_finish1;
                    txt_car_brand.setText(title);
                    downarrow2.setVisibility(View.VISIBLE);
                    if (loadinglayout != null) {
                        commonLoadingView.show();
                    }
                    currPage = 1;
                    adapter.clearAll();
                    getdata();
                    break;
                case 555555:
                    CarSerial carserial = (CarSerial) msg.obj;
                    int position = msg.arg1;
                    // The chosen series goes into the second-level panel, which slides in over the
                    // first.
                    carsecondbrandview.setCarSerial(carserial, position);
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    brand_choose_secind_layout.startAnimation(translate);

                    break;

                case 5555551:
                    String carserial1 = (String) msg.obj;
                    int position1 = msg.arg1;
                    // The third-level panel is filled and loads its own data before it is shown.
                    carbrandlastview.setCarSerial(carserial1, position1);
                    carbrandlastview.getData();
                    brand_choose_last_layout.setVisibility(View.VISIBLE);
                    brand_choose_last_layout.startAnimation(translate);
                    break;

                case 333333:
                    String price = (String) msg.obj;

                    if (price.equals("不限")) {
                        // "不限" resets the range to 0 to 1000000 and restores the "价格" label and
                        // its arrow. Any other choice shows its own text and hides the arrow.
                        beginPrice = "0";
                        endPrice = "1000000";
                        txt_car_price.setText("价格");
                        downarrow3.setVisibility(View.VISIBLE);
                    } else {
                        if (price.equals("3万以下")) {
                            beginPrice = "0";
                            endPrice = "3";
                        } else if (price.equals("3-5万")) {
                            beginPrice = "3";
                            endPrice = "5";
                        } else if (price.equals("5-10万")) {
                            beginPrice = "5";
                            endPrice = "10";
                        } else if (price.equals("10-15万")) {
                            beginPrice = "10";
                            endPrice = "15";
                        } else if (price.equals("15-20万")) {
                            beginPrice = "15";
                            endPrice = "20";
                        } else if (price.equals("20-50万")) {
                            beginPrice = "20";
                            endPrice = "50";
                        } else if (price.equals("50-100万")) {
                            beginPrice = "50";
                            endPrice = "100";
                        } else if (price.equals("100万以上")) {
                            beginPrice = "100";
                            endPrice = "1000";
                        } else if (price.endsWith("万以上")) {
                            String a = price.replaceAll("万以上", "");
                            beginPrice = a;
                            endPrice = "1000000";

                        } else if (price.endsWith("万以下")) {
                            String a = price.replaceAll("万以下", "");
                            beginPrice = "0";
                            endPrice = a;
                        } else if (price.endsWith("万")) {
                            // A custom range such as "8-12万" becomes "8-12", then beginPrice "8"
                            // and endPrice "12".
                            String a = price.replaceAll("万", "");
                            String[] ss = a.split("-");
                            if (ss.length < 2) {
                                // This break leaves the whole switch. The panel stays open, the
                                // label is not changed and no reload happens.
                                break;
                            }
                            beginPrice = ss[0];
                            endPrice = ss[1];
                        }

                        txt_car_price.setText(price);
                        downarrow3.setVisibility(View.GONE);
                    }

                    isshowprice = false;
                    price_choose_layout.setVisibility(View.INVISIBLE);

                    if (loadinglayout != null) {
                        commonLoadingView.show();
                    }
                    currPage = 1;
                    adapter.clearAll();
                    getdata();
                    break;

                case 777777:
                    isshowbrand = false;
                    brand_choose_layout.setVisibility(View.INVISIBLE);
                    brand_choose_secind_layout.setVisibility(View.INVISIBLE);
                    brand_choose_last_layout.setVisibility(View.INVISIBLE);
                    txt_car_brand.setText("品牌");
                    // An empty title means no brand filter.
                    title = "";
                    downarrow2.setVisibility(View.VISIBLE);
                    if (loadinglayout != null) {
                        commonLoadingView.show();
                    }
                    currPage = 1;
                    adapter.clearAll();
                    getdata();
                    break;

                case 444444:
                    String age = (String) msg.obj;
                    if (age.equals("全部")) {
                        txt_car_age.setText("车龄");
                        downarrow4.setVisibility(View.VISIBLE);
                    } else {

                        if (age.endsWith("年年")) {
                            // Only the label loses the doubled 年, so "3-6年年" is shown as "3-6年".
                            age = age.substring(0, age.length() - 1);
                        }
                        txt_car_age.setText(age);
                        downarrow4.setVisibility(View.GONE);
                    }

                    // age is read again from msg.obj because the label step may have cut one
                    // character off. The range checks below need the original text, including the
                    // two-character "年年" suffix.
                    age = (String) msg.obj;
                    isshowcarage = false;
                    carage_choose_layout.setVisibility(View.INVISIBLE);

                    if (!(age.equals("全部"))) {
                        if (age.equals("1年内")) {
                            // Preset ages are counted back from the fixed year 2016, so "1年内" is
                            // 2015 to 2016.
                            beginTime = "2015";
                            endTime = "2016";
                        } else if (age.equals("2年内")) {
                            beginTime = "2014";
                            endTime = "2016";
                        } else if (age.equals("3年内")) {
                            beginTime = "2013";
                            endTime = "2016";
                        } else if (age.equals("4年内")) {
                            beginTime = "2012";
                            endTime = "2016";
                        } else if (age.equals("5年内")) {
                            beginTime = "2011";
                            endTime = "2016";
                        } else if (age.equals("1-3年")) {
                            beginTime = "2013";
                            endTime = "2015";
                        } else if (age.equals("3-5年")) {
                            beginTime = "2011";
                            endTime = "2013";
                        } else if (age.equals("5-8年")) {
                            beginTime = "2008";
                            endTime = "2011";
                        } else if (age.equals("8-10年")) {
                            // the year range is left as it was
                        } else if (age.equals("10年以上")) {
                            beginTime = "1990";
                            endTime = "2006";
                        } else if (age.endsWith("年年")) {
                            // Custom ages such as "3-6年年" become the year range 2016-6 to 2016-3,
                            // so beginTime "2010" and endTime "2013". The larger age gives the
                            // earlier year. If there is no second number, the exception is
                            // swallowed and the earlier range stays.
                            String s = age.substring(0, age.length() - 2);
                            String[] tempyear;
                            try {
                                tempyear = s.split("-");
                                beginTime = (2016 - Integer
                                        .parseInt(tempyear[1])) + "";
                                endTime = (2016 - Integer
                                        .parseInt(tempyear[0])) + "";
                            } catch (Exception e) {
                            }
                        } else {
                            beginTime = "1990";
                            endTime = "2016";
                        }
                    } else {
                        beginTime = "1990";
                        endTime = "2016";
                    }

                    if (loadinglayout != null) {
                        commonLoadingView.show();
                    }
                    currPage = 1;
                    adapter.clearAll();
                    getdata();
                    break;

                default:
                    break;

            }

        }
    }

    private int tempchoosenum;

    private TextView zhandianvalue;

    private TextView gengxinhuabivalue;

    private int tempnum;

    private int cost;

    private int tuijianpackagecount;

    public class MyAdapter extends BaseAdapter {

        /**
         * The keys are station indexes 0 to size-1, taken when the adapter is built. getView and
         * setnotice look up the same indexes, so the list is expected to keep that size while the
         * adapter lives.
         */
        public Map<Integer, Boolean> isSelected;

        private LayoutInflater mInflater = null;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
            isSelected = new HashMap<Integer, Boolean>();

            for (int i = 0; i < stationsList.size(); i++) {
                isSelected.put(i, false);
            }

        }

        @SuppressLint("UseSparseArrays")
        public void clear() {
            // This keeps every existing key but sets each one back to unselected.
            for (int i = 0; i < isSelected.size(); i++) {
                isSelected.put(i, false);
            }
        }

        public Map<Integer, Boolean> getisselceted() {
            return isSelected;
        }

        public int getCount() {
            return stationsList.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView,
                ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {

                holder = new ViewHolder();

                convertView = mInflater.inflate(R.layout.spinner_item_tuijian,
                        null);
                holder.waichenglayout = (RelativeLayout) convertView
                        .findViewById(R.id.waichenglayout);
                holder.title = (TextView) convertView
                        .findViewById(R.id.tuijianzhandian);
                holder.cBox = (CheckBox) convertView
                        .findViewById(R.id.tuijiancheckbox);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // The checkbox ignores taps, so the tap on the row below is the only thing that
            // toggles selection.
            holder.cBox.setClickable(false);
            holder.title.setText(stationsList.get(position).getName());
            holder.cBox.setChecked(isSelected.get(position));

            if (isSelected.get(position)) {
                holder.title
                        .setTextColor(getResources().getColor(R.color.hxye));
            } else {
                holder.title.setTextColor(getResources().getColor(
                        R.color.drakblack));
            }

            holder.waichenglayout.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if (isSelected.get(position)) {
                        isSelected.put(position, false);
                    } else {
                        isSelected.put(position, true);
                    }

                    setnotice();
                    // A redraw is needed so the checkbox and text colour follow the changed map.
                    notifyDataSetChanged();

                }
            });

            return convertView;
        }

        /**
         * Lists the selected station names, each followed by two spaces, and counts them in
         * tempnum.
         */
        private void setnotice() {
            String temp = "";
            tempnum = 0;
            for (int i = 0; i < stationsList.size(); i++) {
                if (isSelected.get(i)) {
                    temp = temp + stationsList.get(i).getName() + "  ";
                    tempnum++;
                }
            }

            zhandianvalue.setText(temp);

            if (tuijianpackagecount <= 0) {
                // With no packages each station costs 10 coins, so 3 stations show 30.
                gengxinhuabivalue.setText("本次推荐将花费" + tempnum * 10 + "个华币");
                cost = tempchoosenum * 10;
            } else {
                if (tuijianpackagecount >= tempchoosenum) {
                    gengxinhuabivalue.setText("本次推荐将花费" + tempnum + "个更新包");
                } else {
                    // With 2 packages and 5 stations this shows 2 packages plus 30 coins.
                    gengxinhuabivalue.setText("本次推荐将花费" + tuijianpackagecount
                            + "个更新包," + (tempnum - tuijianpackagecount) * 10
                            + "个华币");
                }
            }
        }

        /**
         * Holds the row's views in the view tag, so a reused row skips findViewById.
         */
        public final class ViewHolder {

            private RelativeLayout waichenglayout;

            public TextView title;
            public CheckBox cBox;
        }
    }

}
