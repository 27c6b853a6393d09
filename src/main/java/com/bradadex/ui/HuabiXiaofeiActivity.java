/*
 * Shows the user's paged recharge and spending histories in two tabs, each with its own
 * XRecyclerView and adapter. getdata sends a GET request for the active tab's endpoint and page,
 * and resultHandler parses the reply, sets total and adds rows on the UI thread. currPage and
 * total hold paging state for whichever tab type selects. switchType saves them into tabPage and
 * tabTotal before the type changes, then restores the other tab's values. Pull-to-refresh restarts
 * at page one, and load-more moves forward only while the adapter holds fewer rows than total.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.XiaoFeiModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Listens for clicks on the two tab headers and the back button, and for refresh and load-more on
 * both lists, so every callback acts on whichever list the current type selects.
 */
public class HuabiXiaofeiActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    private TextView chongzhi;
    private TextView xiaofei;
    private TextView nodata;
    private RelativeLayout chongzhijilu;
    private RelativeLayout xiaofeijilu;
    /**
     * Holds recharge rows for type 1; adapter1 holds spending rows for type 2.
     */
    private ChongzhiJiluAdapter adapter = null;
    XiaofeiAdapter adapter1 = null;

    private RelativeLayout jiluchoose;
    private XRecyclerView xiaofeilist;
    private XRecyclerView chongzhilist;
    private LinearLayout houtui_layout;

    //当前页
    private int currPage = 1;
    //记录总数
    private int total = 0;
    private int type = 1;//1为充值记录，2为消费记录
    /**
     * Saved page and total per tab, indexed by type minus one: slot 0 is recharge and slot 1 is
     * spending. Both start at page 1 with a total of 0.
     */
    private int[] tabPage = {1, 1};
    private int[] tabTotal = {0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huabixiaofeilayout);
        // findviews must run before getdata, because getdata clears and fills the adapters created
        // there; the first load uses the default type 1.
        findviews();
        getdata(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics session tracking, paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findviews() {
        jiluchoose = (RelativeLayout) findViewById(R.id.jiluchoose);
        chongzhijilu = (RelativeLayout) findViewById(R.id.chongzhijilu);
        chongzhi = (TextView) findViewById(R.id.chongzhi);
        chongzhijilu.setOnClickListener(this);
        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        houtui_layout.setOnClickListener(this);
        xiaofeijilu = (RelativeLayout) findViewById(R.id.xiaofeijilu);
        xiaofei = (TextView) findViewById(R.id.xiaofei);
        xiaofeijilu.setOnClickListener(this);
        chongzhilist = (XRecyclerView) findViewById(R.id.chongzhilist);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chongzhilist.setLayoutManager(gridLayoutManager);
        // Both lists register this activity as their loading listener; onRecyclerRefresh and
        // onRecyclerLoadMore tell them apart only by type.
        chongzhilist.setLoadingListener(this);
        adapter = new ChongzhiJiluAdapter();
        chongzhilist.setAdapter(adapter);
        chongzhilist.setItemAnimator(new DefaultItemAnimator());
        nodata = (TextView) findViewById(R.id.nodata);

        xiaofeilist = (XRecyclerView) findViewById(R.id.xiaofeilist);
        LinearLayoutManager gridLayoutManager1 = new LinearLayoutManager(this);
        gridLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        xiaofeilist.setLayoutManager(gridLayoutManager1);
        xiaofeilist.setLoadingListener(this);
        adapter1 = new XiaofeiAdapter();
        xiaofeilist.setAdapter(adapter1);
        xiaofeilist.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * 加载充值或消费记录，refresh为true时从第一页重新加载
     */
    private void getdata(final boolean refresh) {

        // A refresh empties only the active tab's adapter, so the other tab's cached rows survive.
        if (refresh) {
            currPage = 1;
            if (type == 1) {
                adapter.clearAll();
            } else {
                adapter1.clearAll();
            }
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("currPage", String.valueOf(currPage));
        // The page size is fixed at 25, so page n asks for rows 25(n-1)+1 to 25n; for example,
        // currPage 3 covers rows 51 to 75.
        map.put("pageSize", "25");
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        String url = SystemConstant.HTTP_SERVICE_URL + "mobile/hbrechargelist.json";
        // The URL set above is replaced here: type 1 reads the recharge list and any other type
        // reads the spending list.
        if (type == 1) {
            url = SystemConstant.HTTP_SERVICE_URL + "mobile/hbrechargelist.json";
        } else {
            url = SystemConstant.HTTP_SERVICE_URL + "mobile/hbcostlist.json";
        }
        // When offline, a load-more has already raised currPage, so it is lowered again and the
        // next attempt asks for the same page. hideRefresh then stops the spinner and the footer.
        if (!isNetworkAvailable()) {
            setNetwork();
            if (!refresh) {
                currPage--;
            }
            hideRefresh(refresh);
            return;
        }
        // execute receives the response body, and executeSuccess ends the refresh state and
        // redraws the list. executeFailure lowers currPage only for a load-more, because a refresh
        // always starts again at page 1.
        CustomerHttpClient.execute(context, url, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String obj) {
                resultHandler(obj);

            }

            @Override
            public void executeSuccess() {
                hideRefresh(refresh);
            }

            @Override
            public void executeFailure(String obj) {
                if (!refresh) {
                    currPage--;
                }
            }
        }, false);
    }

    /**
     * Parses one page for the active tab. The server's "total" replaces the shared total that
     * load-more compares against, and the rows are appended through addCar on the UI thread.
     */
    private void resultHandler(String result) {
        JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
        if (obj != null) {
            if (obj.has("total")) {
                // The value is read through the JSON element's text form; a plain number such as
                // 42 gives 42.
                total = Integer.parseInt(obj.get("total").toString());
            }
            // A total of 0 hides both lists and shows the empty-state text. Any other total only
            // hides that text, because the list is shown when rows are added.
            handler.post(new Runnable() {
                public void run() {
                    if (total == 0) {
                        xiaofeilist.setVisibility(View.GONE);
                        chongzhilist.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }
                }


            });

            // Recharge rows come under "rechargelist" and spending rows under "costlist", so the
            // key the server sends decides which adapter receives the page.
            if (obj.has("rechargelist")) {
                final List<XiaoFeiModel> carList = JsonUtil.jsonToList(obj.get("rechargelist").toString(),
                        new TypeToken<List<XiaoFeiModel>>() {
                        }.getType());
                runOnUiThread(new Runnable() {
                    public void run() {

                        if (carList != null) {
                            for (Iterator<XiaoFeiModel> iterator = carList.iterator(); iterator.hasNext(); ) {
                                XiaoFeiModel car = iterator.next();
                                // addCar does not notify the adapter; the list redraws when
                                // hideRefresh calls notifyDataSetChanged.
                                adapter.addCar(car);
                                chongzhilist.setVisibility(View.VISIBLE);
                                xiaofeilist.setVisibility(View.GONE);
                            }


                        }
                    }
                });


            }

            if (obj.has("costlist")) {
                final List<XiaoFeiModel> carList = JsonUtil.jsonToList(obj.get("costlist").toString(),
                        new TypeToken<List<XiaoFeiModel>>() {
                        }.getType());
                runOnUiThread(new Runnable() {
                    public void run() {

                        if (carList != null) {
                            for (Iterator<XiaoFeiModel> iterator = carList.iterator(); iterator.hasNext(); ) {
                                XiaoFeiModel car = iterator.next();
                                // As with recharge rows, the adapter is redrawn later by
                                // hideRefresh, and each added row makes the spending list the
                                // visible one.
                                adapter1.addCar(car);
                                chongzhilist.setVisibility(View.GONE);
                                xiaofeilist.setVisibility(View.VISIBLE);
                            }


                        }
                    }
                });
            }

        }
    }

    /**
     * Ends pull-to-refresh, hides the load-more footer and redraws the active tab's list. It runs
     * after a successful load, when offline, and when no more data remains.
     */
    private void hideRefresh(boolean refresh) {
        if (type == 1) {
            chongzhilist.refreshComplete();
            chongzhilist.footerView.hide();
            adapter.notifyDataSetChanged();
        } else {
            xiaofeilist.refreshComplete();
            xiaofeilist.footerView.hide();
            adapter1.notifyDataSetChanged();
        }

    }

    /**
     * The current values must be saved before type changes, because type picks the slot. For
     * example, on the recharge tab at page 3 with a total of 60, switching to 2 stores 3 and 60 in
     * slot 0, then loads page and total from slot 1.
     */
    private void switchType(int newType) {
        tabPage[type - 1] = currPage;
        tabTotal[type - 1] = total;
        type = newType;
        currPage = tabPage[type - 1];
        total = tabTotal[type - 1];
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Data is fetched only when this tab is still empty. Otherwise its cached rows stay,
            // and currPage and total return to that tab's last values.
            case R.id.chongzhijilu:
                jiluchoose.setBackgroundResource(R.drawable.wuliutab);
                xiaofei.setTextColor(Color.BLACK);
                chongzhi.setTextColor(Color.WHITE);
                xiaofeilist.setVisibility(View.GONE);
                chongzhilist.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
                // switchType runs before the emptiness check, so getdata(true) sees the new type
                // and clears and loads the matching adapter.
                switchType(1);
                if (adapter.getItemCount() <= 0) {

                    getdata(true);
                }
                break;
            case R.id.houtui_layout:
                finish();
                break;
            case R.id.xiaofeijilu:
                jiluchoose.setBackgroundResource(R.drawable.wuliutabfan);
                xiaofei.setTextColor(Color.WHITE);
                chongzhi.setTextColor(Color.BLACK);
                xiaofeilist.setVisibility(View.VISIBLE);
                chongzhilist.setVisibility(View.GONE);
                nodata.setVisibility(View.GONE);
                switchType(2);
                if (adapter1.getItemCount() <= 0) {

                    getdata(true);
                }
                break;
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // The reload starts after a 200 ms delay; getdata(true) resets currPage as well, so the
        // assignment inside is repeated there.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                currPage = 1;
                getdata(true);
            }
        }, 200);
    }

    @Override
    public void onRecyclerLoadMore() {
        // Loads the next page only while the active adapter holds fewer rows than total. For
        // example, with a total of 60 and 50 rows shown, currPage goes from 2 to 3. Once 60 rows
        // are shown, a toast reports that nothing more is available.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (type == 1) {

                    if (adapter.getItemCount() < total) {
                        currPage++;
                        getdata(false);
                    } else {
                        Toast.makeText(context, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();
                        // Called with true so that no page change is undone; it only stops the
                        // footer and redraws.
                        hideRefresh(true);
                    }
                } else {

                    if (adapter1.getItemCount() < total) {
                        currPage++;
                        getdata(false);
                    } else {
                        Toast.makeText(context, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();
                        hideRefresh(true);
                    }
                }

            }
        }, 200);
    }


    /**
     * Both adapters use this holder. Only XiaofeiAdapter reads tv_cost_des, so the recharge item
     * layout is not required to contain it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView yongtu;
        private TextView chongzhiedu;
        private TextView shijian;
        private TextView tv_cost_des;
        private RelativeLayout waichenglayout;

        public ViewHolder(View view) {
            super(view);
            yongtu = (TextView) view.findViewById(R.id.yongtu);
            shijian = (TextView) view.findViewById(R.id.shijian);
            chongzhiedu = (TextView) view.findViewById(R.id.chongzhiedu);
            tv_cost_des = (TextView) view.findViewById(R.id.tv_cost_des);
            waichenglayout = (RelativeLayout) view.findViewById(R.id.waichenglayout);
        }
    }

    /**
     * 充值记录适配器
     */
    class ChongzhiJiluAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Rows in the order they arrived across pages; addCar skips a row whose actNo is already
         * present.
         */
        private List<XiaoFeiModel> source = new ArrayList<XiaoFeiModel>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chongzhijiluitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final XiaoFeiModel model = source.get(position);
            if (model != null) {
                // Tapping a row opens XiaoFeiDetailActivity with the model under "xiaofei";
                // putExtra needs the model to be Serializable or Parcelable.
                holder.waichenglayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(HuabiXiaofeiActivity.this, XiaoFeiDetailActivity.class);
                        intent.putExtra("xiaofei", model);
                        startActivity(intent);
                    }
                });


                String money = model.getMoney();
                // Recharge amounts are prefixed with "+" and spending amounts with "-"; the money
                // string itself is shown unchanged.
                holder.chongzhiedu.setText("+" + money);
                String cardepartments = model.getDetail();
                holder.yongtu.setText(cardepartments);

                // actTime is read as epoch milliseconds in decimal and formatted in the device's
                // default time zone; for example, "0" in UTC shows 1970-01-01 00:00:00. A
                // non-numeric value makes new Long throw.
                String time = model.getActTime();
                if (null != time && !time.equals("")) {
                    long lt = new Long(time);
                    Date date = new Date(lt);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String timeresult = simpleDateFormat.format(date);
                    holder.shijian.setText(timeresult);
                } else {
                    holder.shijian.setText("");
                }


            }
        }

        @Override
        public int getItemCount() {
            return source.size();
        }

        /**
         * Appends only when no stored row has the same actNo, and does not notify the adapter; the
         * caller triggers the redraw.
         */
        public void addCar(XiaoFeiModel car) {
            if (!isExisted(car)) {

                source.add(car);

            }

        }

        /**
         * Notifies at once so the emptied list is drawn before the new page arrives.
         */
        public void clearAll() {
            source.clear();

            notifyDataSetChanged();
        }

        /**
         * Linear scan over every stored row, so adding a page of 25 onto n rows costs up to 25n
         * comparisons. If a comparison throws, for example on a stored row with a null actNo, the
         * scan stops and reports false, so the row is added.
         */
        public boolean isExisted(XiaoFeiModel car) {

            for (Iterator<XiaoFeiModel> iterator = source.iterator(); iterator.hasNext(); ) {
                XiaoFeiModel mycar = iterator.next();
                try {
                    if (mycar.getActNo().equals(car.getActNo())) {
                        return true;
                    }
                } catch (Exception e) {
                    break;
                }

            }

            return false;

        }
    }

    /**
     * 消费记录适配器
     */
    class XiaofeiAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<XiaoFeiModel> source = new ArrayList<XiaoFeiModel>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.huabi_chongzhijiluitem, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final XiaoFeiModel model = source.get(position);
            if (model != null) {
                holder.waichenglayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(HuabiXiaofeiActivity.this, XiaoFeiDetailActivity.class);
                        intent.putExtra("xiaofei", model);
                        intent.putExtra("type", "xiaofei");
                        startActivity(intent);
                    }
                });
                String money = model.getMoney();
                holder.chongzhiedu.setText("-" + money);
                String cardepartments = model.getDetail();
                holder.yongtu.setText(cardepartments);

                String time = model.getActTime();
                if (null != time && !time.equals("")) {
                    long lt = new Long(time);
                    Date date = new Date(lt);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String timeresult = simpleDateFormat.format(date);
                    holder.shijian.setText(timeresult);
                } else {
                    holder.shijian.setText("");
                }
                // Visibility, text and click listener are set in both branches because recycled
                // holders keep the previous row's state.
                if (TextUtils.isEmpty(model.getRecord())) {
                    holder.tv_cost_des.setVisibility(View.GONE);
                } else {
                    holder.tv_cost_des.setVisibility(View.VISIBLE);
                    // With both record and carId present, every occurrence of carId is removed
                    // from record and carId is added at the end in orange. For example, "viewed
                    // 123 today" with carId "123" shows "viewed  today" and then an orange 123.
                    // Tapping it opens MyVipReactActivity for that car.
                    if (!TextUtils.isEmpty(model.getRecord()) && !TextUtils.isEmpty(model.getCarId())) {
                        String record = model.getRecord();
                        record = record.replace(model.getCarId(), "");
                        String str = record + "<font color = \"#ff6600\">" + model.getCarId() + "</font>";
                        holder.tv_cost_des.setText(Html.fromHtml(str));
                        holder.tv_cost_des.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(HuabiXiaofeiActivity.this, MyVipReactActivity.class);
                                intent.putExtra("typepage", "1009");
                                intent.putExtra("carids", model.getCarId());
                                startActivity(intent);
                            }
                        });
                    } else {
                        holder.tv_cost_des.setText(model.getRecord());
                        // Clears any listener left over from a recycled holder, so plain text does
                        // not open the car page.
                        holder.tv_cost_des.setOnClickListener(null);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return source.size();
        }

        public void addCar(XiaoFeiModel car) {
            if (!isExisted(car)) {

                source.add(car);

            }

        }

        public void clearAll() {
            source.clear();

            notifyDataSetChanged();
        }

        public boolean isExisted(XiaoFeiModel car) {

            for (Iterator<XiaoFeiModel> iterator = source.iterator(); iterator.hasNext(); ) {
                XiaoFeiModel mycar = iterator.next();
                try {
                    // Spending rows count as duplicates only when both actNo and id match;
                    // recharge rows compare actNo alone.
                    if (mycar.getActNo().equals(car.getActNo()) && mycar.getId().equals(car.getId())) {
                        return true;
                    }
                } catch (Exception e) {
                    break;
                }

            }

            return false;

        }
    }
}
