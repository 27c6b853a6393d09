/*
 * Shows two paged, pull-to-refresh lists on one screen. When type is 1 it loads the xjrechargelist
 * endpoint into chongzhilist; otherwise it loads xjcostlist into xiaofeilist. getdata builds the
 * request for the active tab, resultHandler parses the reply and hands each list key it finds to
 * the matching adapter, and hideRefresh stops the active list's indicators and redraws it.
 * currPage and total describe the active tab, and onClick swaps them with otherPage and otherTotal
 * through swapTabState when the tab changes, so each tab keeps its own paging. Network callbacks
 * move their view changes back onto the UI thread.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import java.util.List;
import java.util.Map;

/**
 * Acts as click listener for both tab headers and the back button, and as loading listener for
 * both lists, so onClick, onRecyclerRefresh and onRecyclerLoadMore serve both tabs and branch on
 * type.
 */
public class XianjinXiaofeiActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener
{
    private RelativeLayout jiluchoose;
    private RelativeLayout chongzhijilu;
    private LinearLayout houtui_layout;
    private TextView chongzhi;
    private RelativeLayout xiaofeijilu;
    private TextView xiaofei;
    private XRecyclerView chongzhilist;
    private TextView nodata;
    private XRecyclerView xiaofeilist;
    private ChongzhiJiluAdapter adapter = null;
    XiaofeiAdapter adapter1 = null;
    /**
     * Page last requested for the active tab, starting at 1. Load-more increments it before
     * calling getdata, and failed or offline attempts roll it back.
     */
    private int currPage = 1;
    /**
     * Row count reported by the server for the active tab, compared against the adapter size to
     * decide whether load-more may fetch again.
     */
    private int total = 0;
    /**
     * Saved page of the inactive tab, exchanged with currPage by swapTabState.
     */
    private int otherPage = 1;
    private int otherTotal = 0;
    /**
     * Active tab: 1 for the recharge list, any other value for the cost list. Seeded from the
     * launching intent in findviews.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huabixiaofeilayout);
        // findviews has to run first because it reads type from the intent, which picks the
        // endpoint and adapter for the first load.
        findviews();
        getdata(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findviews()
    {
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
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        chongzhilist.setLayoutManager(layoutManager);
        chongzhilist.setLoadingListener(this);
        adapter = new ChongzhiJiluAdapter();
        chongzhilist.setAdapter(adapter);
        chongzhilist.setItemAnimator(new DefaultItemAnimator());
        nodata = (TextView) findViewById(R.id.nodata);
        xiaofeilist = (XRecyclerView) findViewById(R.id.xiaofeilist);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        xiaofeilist.setLayoutManager(layoutManager1);
        xiaofeilist.setLoadingListener(this);
        adapter1 = new XiaofeiAdapter();
        xiaofeilist.setAdapter(adapter1);
        xiaofeilist.setItemAnimator(new DefaultItemAnimator());
        Intent intent = getIntent();
        // A missing extra defaults to 1. Only 2 restyles the header and swaps list visibility
        // here; other values leave the views as inflated while still sending getdata to the cost
        // endpoint.
        type = intent.getIntExtra("type", 1);
        if (type == 2) {
            jiluchoose.setBackgroundResource(R.drawable.wuliutabfan);
            xiaofei.setTextColor(Color.WHITE);
            chongzhi.setTextColor(Color.BLACK);
            xiaofeilist.setVisibility(View.VISIBLE);
            chongzhilist.setVisibility(View.GONE);
        }
    }

    private void getdata(final boolean refresh)
    {
        // A refresh restarts at page 1 and empties only the active adapter, so the other tab's
        // cached rows survive.
        if (refresh) {
            currPage = 1;
            if (type == 1) {
                adapter.clearAll();
            } else {
                adapter1.clearAll();
            }
        }
        String url;
        Map<String, String> map = new HashMap<String, String>();
        map.put("currPage", String.valueOf(currPage));
        map.put("pageSize", "25");
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        if (type == 1) {
            url = SystemConstant.HTTP_SERVICE_URL + "mobile/xjrechargelist.json";
        } else {
            url = SystemConstant.HTTP_SERVICE_URL + "mobile/xjcostlist.json";
        }
        // Offline, nothing is sent and no callback will arrive, so a load-more undoes the
        // increment made by its caller, and the spinners are stopped here.
        if (!isNetworkAvailable())
        {
            setNetwork();
            if (!refresh) {
                currPage--;
            }
            hideRefresh(refresh);
            return;
        }
        CustomerHttpClient.execute(context, url, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess()
            {
                hideRefresh(refresh);
            }

            @Override
            public void executeFailure(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Rolls back the load-more increment so the next attempt repeats the
                        // failed page; a refresh stays at page 1.
                        if (!refresh) {
                            currPage--;
                        }
                    }
                });
            }

            @Override
            public void execute(String result)
            {
                // Parsing and adapter updates happen in resultHandler, which posts its own view
                // changes to the UI thread.
                resultHandler(result);
            }
        }, false);
    }

    /**
     * Applies one reply. total is overwritten when present, and each list key found is sent to its
     * own adapter whatever tab asked, so rechargelist always fills adapter and costlist always
     * fills adapter1. A body that does not parse to a JSON object changes nothing.
     */
    private void resultHandler(String result)
    {
        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
        if (jsonObject != null) {
            if (jsonObject.has("total")) {
                // toString of a numeric Gson element yields its digits, so a total of 42 parses to
                // 42.
                total = Integer.parseInt(jsonObject.get("total").toString());
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // A zero total hides both lists and shows the placeholder. A nonzero total
                    // only hides the placeholder; the lists become visible again once rows are
                    // added below.
                    if (total == 0) {
                        xiaofeilist.setVisibility(View.GONE);
                        chongzhilist.setVisibility(View.GONE);
                        nodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata.setVisibility(View.GONE);
                    }

                }

            });
            if (jsonObject.has("rechargelist")) {
                final List<XiaoFeiModel> carList = JsonUtil.jsonToList(jsonObject.get("rechargelist").toString(), new TypeToken<List<XiaoFeiModel>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (carList != null) {
                            // addCar skips rows whose actNo is already stored, so overlapping
                            // pages add no duplicates. Visibility changes only if the reply list
                            // holds at least one row.
                            for (XiaoFeiModel carinfos : carList) {
                                adapter.addCar(carinfos);
                                chongzhilist.setVisibility(View.VISIBLE);
                                xiaofeilist.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
            if (jsonObject.has("costlist")) {
                final List<XiaoFeiModel> carList = JsonUtil.jsonToList(jsonObject.get("costlist").toString(), new TypeToken<List<XiaoFeiModel>>() {
                }.getType());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (carList != null) {
                            for (XiaoFeiModel carinfos : carList) {
                                adapter1.addCar(carinfos);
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
     * Exchanges the active tab's page and total with the saved ones. Example: the recharge tab is
     * at page 3 with total 60 and the cost tab was never loaded (1, 0). Switching to cost makes
     * currPage 1 and total 0 and saves 3 and 60 for the switch back.
     */
    private void swapTabState() {
        int p = currPage;
        currPage = otherPage;
        otherPage = p;
        int t = total;
        total = otherTotal;
        otherTotal = t;
    }

    /**
     * Ends the refresh and load-more indicators of the active list and redraws it. addCar does not
     * notify, so this notifyDataSetChanged is what shows appended rows.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chongzhijilu:
                jiluchoose.setBackgroundResource(R.drawable.wuliutab);
                xiaofei.setTextColor(Color.BLACK);
                chongzhi.setTextColor(Color.WHITE);
                xiaofeilist.setVisibility(View.GONE);
                chongzhilist.setVisibility(View.VISIBLE);
                // The swap happens before type is set, so saved state is restored only on a real
                // tab change; tapping the active tab again leaves paging alone.
                if (type != 1) {
                    swapTabState();
                }
                type = 1;
                // Fetches only when this tab has no rows yet; otherwise the cached rows and
                // restored paging are reused.
                if (adapter.getItemCount() <= 0) {
                    getdata(true);
                }
                break;
            case R.id.houtui_layout:
                XianjinXiaofeiActivity.this.finish();
                break;
            case R.id.xiaofeijilu:
                jiluchoose.setBackgroundResource(R.drawable.wuliutabfan);
                xiaofei.setTextColor(Color.WHITE);
                chongzhi.setTextColor(Color.BLACK);
                xiaofeilist.setVisibility(View.VISIBLE);
                chongzhilist.setVisibility(View.GONE);
                if (type != 2) {
                    swapTabState();
                }
                type = 2;
                if (adapter1.getItemCount() <= 0) {
                    getdata(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for the recharge tab. Rows show the amount with a plus sign and open
     * XianjinDetailActivity with the tapped model.
     */
    class ChongzhiJiluAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<XiaoFeiModel> source = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View carview = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.chongzhijiluitem, parent, false);
            ViewHolder holder = new ViewHolder(carview);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final XiaoFeiModel item = source.get(position);
            if (item != null) {
                holder.waichenglayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(XianjinXiaofeiActivity.this,
                                XianjinDetailActivity.class);
                        intent.putExtra("xiaofei", item);
                        startActivity(intent);

                    }
                });

                String money = item.getMoney();
                String detailstring = item.getDetail();
                holder.chongzhiedu.setText("+" + money);
                holder.yongtu.setText(detailstring);
                String actTime = item.getActTime();
                // actTime holds epoch milliseconds as text. For example, "1000" is one second
                // after 1970-01-01 00:00:00 UTC, rendered in the device's default time zone.
                if (actTime != null && !actTime.equals("")) {
                    long timex = Long.parseLong(actTime);
                    Date date = new Date(timex);
                    SimpleDateFormat dateformat1 = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    String timestring = dateformat1.format(date);
                    holder.shijian.setText(timestring);
                }
            }

        }

        @Override
        public int getItemCount() {
            return source.size();
        }

        /**
         * Appends without notifying; the redraw comes from hideRefresh.
         */
        public void addCar(XiaoFeiModel carInfos) {

            if (!isExisted(carInfos)) {
                source.add(carInfos);
            }

        }

        public void clearAll() {
            source.clear();
            notifyDataSetChanged();
        }

        /**
         * Matches rows by actNo. Any exception while comparing, such as a null actNo on a stored
         * row, ends the scan and reports not found, so the row is added.
         */
        public boolean isExisted(XiaoFeiModel car) {
            boolean exist = false;
            for (XiaoFeiModel carInfo : source) {
                try {
                    if (carInfo.getActNo().equals(car.getActNo())) {
                        return true;
                    }
                } catch (Exception e) {
                    break;
                }
            }
            return exist;
        }
    }

    /**
     * Adapter for the cost tab. It uses the same row layout as the recharge adapter but shows a
     * minus sign, puts a fallback label on an empty detail, and adds a type extra of xiaofei for
     * the detail screen.
     */
    class XiaofeiAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<XiaoFeiModel> source = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View carview = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.chongzhijiluitem, parent, false);
            ViewHolder holder = new ViewHolder(carview);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final XiaoFeiModel item = source.get(position);
            if (item != null) {
                holder.waichenglayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(XianjinXiaofeiActivity.this,
                                XianjinDetailActivity.class);
                        intent.putExtra("xiaofei", item);
                        intent.putExtra("type", "xiaofei");
                        startActivity(intent);

                    }
                });
                String money = item.getMoney();
                holder.chongzhiedu.setText("-" + money);
                String detailstring = item.getDetail();
                // A null or empty detail shows a fixed fallback label instead of a blank field.
                if (TextUtils.isEmpty(detailstring)) {
                    holder.yongtu.setText("其它消费");
                } else {
                    holder.yongtu.setText(detailstring);
                }
                String actTime = item.getActTime();
                if (actTime != null && !actTime.equals("")) {
                    long timex = Long.parseLong(actTime);
                    Date date = new Date(timex);
                    SimpleDateFormat dateformat1 = new SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss");
                    String timestring = dateformat1.format(date);
                    holder.shijian.setText(timestring);
                }
            }
        }

        @Override
        public int getItemCount() {
            return source.size();
        }

        public void addCar(XiaoFeiModel carInfos) {

            if (!isExisted(carInfos)) {
                source.add(carInfos);
            }

        }

        public void clearAll() {
            source.clear();
            notifyDataSetChanged();
        }

        /**
         * Same scan as the recharge adapter but keyed on getId, so cost rows are deduplicated by
         * id rather than by actNo.
         */
        public boolean isExisted(XiaoFeiModel car) {
            boolean exist = false;
            for (XiaoFeiModel carInfo : source) {
                try {
                    if (carInfo.getId().equals(car.getId())) {
                        return true;
                    }
                } catch (Exception e) {
                    break;
                }
            }
            return exist;
        }
    }

    /**
     * Shared by both adapters, which inflate the same row layout. Being static, it holds no
     * reference to the activity.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView yongtu;
        private TextView shijian;
        private TextView chongzhiedu;
        private RelativeLayout waichenglayout;

        public ViewHolder(View itemView) {
            super(itemView);
            yongtu = (TextView) itemView.findViewById(R.id.yongtu);
            shijian = (TextView) itemView.findViewById(R.id.shijian);
            chongzhiedu = (TextView) itemView.findViewById(R.id.chongzhiedu);
            waichenglayout = (RelativeLayout) itemView.findViewById(R.id.waichenglayout);
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // Runs 200 ms later on the activity handler; getdata(true) clears the active adapter and
        // reloads page 1.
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
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type == 1) {
                    // Stops once every reported row is loaded. With a total of 30, the first 25
                    // rows allow a request for page 2; after that 30 >= 30 shows the end-of-data
                    // toast, and hideRefresh closes the footer without sending a request.
                    if (adapter.getItemCount() >= total) {
                        Toast.makeText(context, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();
                        hideRefresh(true);
                        return;
                    }
                    // Incremented before the request; failed or offline attempts decrement it
                    // again.
                    currPage++;
                    getdata(false);
                } else {
                    if (adapter1.getItemCount() >= total) {
                        Toast.makeText(context, "已经没有更多数据了亲", Toast.LENGTH_LONG).show();
                        hideRefresh(true);
                        return;
                    }
                    currPage++;
                    getdata(false);
                }

            }
        }, 200);
    }
}
