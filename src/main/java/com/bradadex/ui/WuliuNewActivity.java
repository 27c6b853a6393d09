/*
 * Shows a paged list of consignment records loaded from the server in an XRecyclerView, with
 * pull-to-refresh and load-more. onCreate binds the views and asks for the first page. After that,
 * onRecyclerRefresh and onRecyclerLoadMore set isRefresh and currPage and call getdata, whose
 * response goes to resultwuliu. resultwuliu posts its adapter and empty-state changes through
 * handler. The paging callbacks and the network callbacks share currPage, total and isRefresh.
 * Rows in some statuses show a delete icon; it asks for confirmation, calls delete, and drops the
 * row when the server replies with a success message.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.TuoyunWuliuModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WuliuNewActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {

    private LinearLayout houtui_layout;
    private XRecyclerView car_list = null;
    CarwuliuAdapter adapter;
    /**
     * One-based page number sent with each request; load-more raises it, refresh sets it back to
     * 1, and a failed load-more lowers it again.
     */
    private int currPage = 1;
    /**
     * Row count reported by the server; it stays 0 until a response carries a parsable "total",
     * and load-more stops once the adapter holds at least this many rows.
     */
    private int total = 0;
    /**
     * True while the current request came from pull-to-refresh; it decides whether a page replaces
     * or appends rows and whether currPage is rolled back on failure.
     */
    private boolean isRefresh = false;
    /**
     * Empty-state view, shown whenever the list ends up with no rows.
     */
    private RelativeLayout miaosulayout;
    private RelativeLayout wuliuzhuanxian;
    /**
     * Overlay panel holding text_sign, waichenglayout and queding_layout; wuliuzhuanxian shows it
     * and queding_layout hides it.
     */
    private RelativeLayout newdetailcarchatlayout;

    private TextView text_sign;
    private RelativeLayout waichenglayout;
    private RelativeLayout queding_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wuliuinfo);
        findviews();
        // findviews must run first because the request callbacks use adapter, car_list and
        // miaosulayout; isRefresh is still false here, so the first page appends to the empty
        // adapter.
        getdata();


    }

    /**
     * Without a network it only calls setNetwork(), ends the pull and footer states and sends
     * nothing, so currPage keeps whatever value the caller set.
     */
    private void getdata() {
        if (!isNetworkAvailable()) {
            setNetwork();
            hideRefresh(isRefresh);
            return;
        }


        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", "" +currPage );
        // The page size is fixed at 25; load-more decides whether to continue by comparing total
        // with the row count, not by counting pages.
        params.put("pageSize", "" + 25);


        // The response body goes to resultwuliu, and every view change made from these callbacks
        // is posted through handler.
        CustomerHttpClient.execute(context, HxServiceUrl.GETMTTYLIST
                , params, CustomerHttpClient.HttpMethod.GET
                , new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }
                    @Override
                    public void execute(String result) {
                        resultwuliu(result);
                    }
                    @Override
                    public void executeFailure(String errorMessage) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Undoes the increment that onRecyclerLoadMore made before
                                // sending, so the next load-more asks for the same page again; for
                                // example, a failed request for page 3 leaves currPage at 2. A
                                // refresh keeps page 1.
                                if (!isRefresh && currPage > 1) {
                                    currPage--;
                                }
                                hideRefresh(isRefresh);
                                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }, false);
    }

    /**
     * Reads total and tycarList from the response; the list is updated inside a handler-posted
     * runnable, so clearing and appending happen together on the handler's thread.
     */
    private void resultwuliu(String result) {
        //total是总数
        JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
        if (json != null) {
            if (json.has("total")) {
                try {
                    // toString on a JSON number gives its digits; a quoted value keeps its quotes,
                    // parseInt throws, and the catch leaves total at its previous value.
                    total = Integer.parseInt(json.get("total").toString());
                } catch (Exception e) {
                }
            }
            if (json.has("tycarList")) {
                // Gson builds the list through a TypeToken; the result may be null or empty, and
                // both cases are handled next.
                final  ArrayList<TuoyunWuliuModel> carList = (ArrayList<TuoyunWuliuModel>) JsonUtil.jsonToList(json.get("tycarList").toString(), new TypeToken<ArrayList<TuoyunWuliuModel>>() {}.getType());
                if(carList==null||carList.size()==0){
                    // 列表为空时显示空提示
                    if (adapter.getItemCount() <= 0) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                miaosulayout.setVisibility(View.VISIBLE);
                                hideRefresh(isRefresh);
                            }
                        });

                        return;
                    }
                }
                // A refresh replaces the loaded rows with page 1; load-more appends, and addCar
                // skips ids already present.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (carList != null) {
                           if (isRefresh) {
                               // Clearing only on refresh means page 1 replaces the old rows,
                               // while later pages are added after them.
                               adapter.source.clear();
                           }
                           for(int i=0;i<carList.size();i++){
                               adapter.addCar(carList.get(i));
                           }
                        }
                        // Computed after the update, so the empty-state view matches the final row
                        // count; for example, a refresh that returns no rows clears the list and
                        // shows it.
                        miaosulayout.setVisibility(adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
                        hideRefresh(isRefresh);
                        adapter.notifyDataSetChanged();
                    }
                });
            }else {
                // A response without tycarList shows the empty-state view and leaves the current
                // rows untouched.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        miaosulayout.setVisibility(View.VISIBLE);
                        hideRefresh(isRefresh);
                    }
                });
            }
        }
    }

    /**
     * Looks up the views, wires the click and loading listeners, and creates the adapter that
     * every later method uses.
     */
    private void findviews() {
        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        houtui_layout.setOnClickListener(this);
        car_list = (XRecyclerView) findViewById(R.id.car_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        car_list.setLayoutManager(layoutManager);
        car_list.setLoadingListener(this);
        miaosulayout = (RelativeLayout) findViewById(R.id.miaosulayout);
        wuliuzhuanxian = (RelativeLayout) findViewById(R.id.wuliuzhuanxian);
        wuliuzhuanxian.setOnClickListener(this);
        adapter = new CarwuliuAdapter();
        car_list.setAdapter(adapter);
        newdetailcarchatlayout = (RelativeLayout) findViewById(R.id.newdetailcarchatlayout);
        // These three views are looked up inside the overlay panel, not in the activity root.
        text_sign = (TextView) newdetailcarchatlayout.findViewById(R.id.text_sign);
        text_sign.setText("物流咨询");
        waichenglayout = (RelativeLayout) newdetailcarchatlayout.findViewById(R.id.waichenglayout);

        queding_layout = (RelativeLayout) newdetailcarchatlayout .findViewById(R.id.queding_layout);
        queding_layout.setOnClickListener(this);
        waichenglayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id among the back button, the panel opener, the call button inside
        // the panel and the panel's close button.
        int i = view.getId();
        if (i == R.id.houtui_layout) {
            finish();
        } else if (i == R.id.wuliuzhuanxian) {
            newdetailcarchatlayout.setVisibility(View.VISIBLE);

        } else if (i == R.id.waichenglayout) {
            callPhone("10000000000");

        } else if (i == R.id.queding_layout) {
            newdetailcarchatlayout.setVisibility(View.GONE);

        }
    }

    // 结束刷新和加载更多状态
    private void hideRefresh(boolean isRefresh) {
        car_list.refreshComplete();
        car_list.footerView.hide();
        if (!isRefresh)
            adapter.notifyDataSetChanged();
    }

    /**
     * Holds the six views of one newwuliusuccessitem row so binding does not repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {


        private TextView chufadi;
        private TextView mudidi;
        private TextView tuoyunnum;
        private TextView tuoyunbrand;
        private TextView tuoyunzhuangtai;
        private ImageView logistics_delete;

        public ViewHolder(View view) {
            super(view);
            chufadi = (TextView) view.findViewById(R.id.chufadi);
            mudidi = (TextView) view.findViewById(R.id.mudidi);
            tuoyunnum = (TextView) view.findViewById(R.id.tuoyunnum);
            tuoyunbrand = (TextView) view.findViewById(R.id.tuoyunbrand);
            tuoyunzhuangtai = (TextView) view.findViewById(R.id.tuoyunzhuangtai);
            logistics_delete= (ImageView) view.findViewById(R.id.logistics_delete);
        }
    }

    /**
     * source is the backing list; addCar keeps ids unique within it, and resultwuliu clears it
     * directly on refresh.
     */
    class CarwuliuAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<TuoyunWuliuModel> source = new ArrayList<TuoyunWuliuModel>();
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.newwuliusuccessitem, parent, false);
            ViewHolder carthreeViewHolder = new ViewHolder(view);
            return carthreeViewHolder;
        }

        /**
         * Appends each entry through addCar, so duplicate ids are skipped, then redraws the whole
         * list.
         */
        public void setlist(ArrayList<TuoyunWuliuModel> list) {
            for (int i = 0; i < list.size(); i++) {
                addCar(list.get(i));
            }
            notifyDataSetChanged();
        }

        public void addCar(TuoyunWuliuModel car) {
            if (!isExisted(car))
                source.add(car);
        }

        /**
         * Linear scan comparing ids with equals, so adding a 25-row page to n rows costs about 25
         * × n comparisons.
         */
        public boolean isExisted(TuoyunWuliuModel car) {
            for (TuoyunWuliuModel wuliu : source) {
                if (wuliu.getId().equals(car.getId()))
                    return true;
            }
            return false;
        }


        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {
            final TuoyunWuliuModel model = source.get(position);
            if (model == null) {
                return;
            }
            if (TextUtils.isEmpty(model.getCityS())) {
                viewHolder.chufadi.setText("--");
            } else {
                viewHolder.chufadi.setText(model.getCityS());
            }
            if (TextUtils.isEmpty(model.getCityE())) {
                viewHolder.mudidi.setText("--");
            } else {
                viewHolder.mudidi.setText(model.getCityE());
            }
            if (TextUtils.isEmpty(model.getCarNum())) {
                viewHolder.tuoyunnum.setText("--");
            } else {
                viewHolder.tuoyunnum.setText("托运数量: " + model.getCarNum());
            }
            if (TextUtils.isEmpty(model.getCarBrands())) {
                viewHolder.tuoyunbrand.setText("--");
            } else {
                viewHolder.tuoyunbrand.setText("托运品牌: " + model.getCarBrands());
            }
            // An empty status shows the in-process label; "1" to "4" map to progress labels, and
            // "5" or any other value shows the invalid label.
            if (TextUtils.isEmpty(model.getSuccess())) {
                viewHolder.tuoyunzhuangtai.setText("华夏专员受理中");
            } else {
                if (model.getSuccess().equals("1")) {
                    viewHolder.tuoyunzhuangtai.setText("准备发车");
                } else if (model.getSuccess().equals("2")) {
                    viewHolder.tuoyunzhuangtai.setText("已发车");
                } else if (model.getSuccess().equals("3")) {
                    viewHolder.tuoyunzhuangtai.setText("车辆运输中");
                } else if (model.getSuccess().equals("4")) {
                    viewHolder.tuoyunzhuangtai.setText("完成交接");
                } else if (model.getSuccess().equals("5")) {
                    viewHolder.tuoyunzhuangtai.setText("无效信息");

                } else {
                    viewHolder.tuoyunzhuangtai.setText("无效信息");
                }
            }
            // The icon's visibility depends on the label just set: it shows for the invalid,
            // in-process and handed-over labels. For example, status "2" gives the departed label
            // and hides the icon.
            if(viewHolder.tuoyunzhuangtai.getText().toString().equals("无效信息")||viewHolder.tuoyunzhuangtai.getText().toString().equals("华夏专员受理中")||viewHolder.tuoyunzhuangtai.getText().toString().equals("完成交接")){
                viewHolder.logistics_delete.setVisibility(View.VISIBLE);
            }else{
                viewHolder.logistics_delete.setVisibility(View.GONE);
            }

            // Set again on every bind, so the listener captures the model and holder of the row
            // now shown in this recycled view.
            viewHolder.logistics_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogHelper.Confirm(WuliuNewActivity.this, R.string.dialog_tips, (R.string.wuliudelete), R.string.dialog_ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // getAdapterPosition is read when the user confirms, not at
                                    // bind time; one is subtracted before delete, and delete adds
                                    // one back when it notifies the adapter.
                                    delete(model.getId(), viewHolder.getAdapterPosition() - 1);

                                }
                            }, R.string.dialog_cancle, null);
                }
            });


        }

        @Override
        public int getItemCount() {
            return source.size();
        }

        public void remove(int position) {
            source.remove(position);
        }
    }

    /**
     * Sends the record id to the delete endpoint; when the reply's message is success, it removes
     * source[position] and notifies position + 1, and a network failure does nothing.
     */
    private void delete(String id, final int position) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", "" + id);

        CustomerHttpClient.execute(context, HxServiceUrl.tydelete, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                if (TextUtils.isEmpty(result)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                //{"message":"success"}
                JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                if (json != null && json.has("message")) {
                    // toString on a JSON string keeps its quotes, so the comparison below includes
                    // them.
                    String msg = json.get("message").toString();
                    if (msg.equals("\"success\"")) {

                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                // Removing from source before notifying keeps getItemCount in step
                                // with the removal the adapter is told about.
                                adapter.remove(position);
                                adapter.notifyItemRemoved(position + 1);


                            }
                        });

                    }

                }
            }
            @Override
            public void executeFailure(String errorMessage) {
            }
        }, false);
    }


    @Override
    public void onRecyclerRefresh() {
        isRefresh=true;
        currPage =1;
        getdata();
    }

    @Override
    public void onRecyclerLoadMore() {
        isRefresh=false;
        // With total 60 and 50 rows loaded, the next page is requested; with total 50 and 50 rows,
        // or with total still 0, loading stops here.
        if (total == 0 || total <= adapter.getItemCount()) {
            hideRefresh(true);
            return;
        }
        if (!isNetworkAvailable()) {
            setNetwork();
            hideRefresh(true);
            return;
        }
        // Incremented before sending; executeFailure lowers it again if the request fails.
        currPage++;

        getdata();
    }


}
