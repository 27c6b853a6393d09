/*
 * Shows the signed-in user's trade arbitration records in a paged, pull-to-refresh list and lets
 * each record be deleted after confirmation. Startup runs initview, which wires the list and calls
 * getdata; getdata's JSON callback builds the adapter through showlist while the list is empty,
 * replaces its rows on a refresh, and appends rows on a load-more. The start, end, isRefresh and
 * totalcount fields are shared paging state: the refresh and load-more callbacks set them before
 * calling getdata. hideRefresh runs after every request, whether it succeeds or fails, and clears
 * the spinners and isRefresh. delete removes one row from the adapter once the server reports
 * success.
 */
package com.bradadex.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.ZhongCaiModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的交易纠纷
 */
public class MyJiaoyiZhongcaiActivity extends BaseActivity implements View.OnClickListener, XRecyclerView.LoadingListener {
    private RelativeLayout fanhuilayout;
    private TextView nodata;
    private XRecyclerView mylist;
    /**
     * Stays null until the first response containing a dealarbitrationlist reaches showlist, so
     * every later use checks it for null first.
     */
    private com.bradadex.util.CommonAdapterRecyclerView adapter = null;
    /**
     * Holds the rows from the latest first-page or refresh response. It is replaced rather than
     * merged, and a size of zero makes the next response build a new adapter.
     */
    private List<ZhongCaiModel> list = new ArrayList<ZhongCaiModel>();
    /**
     * Set only by a pull-to-refresh, so that the next response replaces the adapter's rows instead
     * of appending to them; hideRefresh clears it again.
     */
    private boolean isRefresh = false;
    /**
     * Stays 50 until a response carries a parsable allCount. onRecyclerLoadMore stops paging once
     * the adapter holds this many items.
     */
    private int totalcount = 50;
    /**
     * Sent as the limit parameter. Each load-more raises it by 25 along with start, so the second
     * page asks for start=25 and limit=50.
     */
    private int end = 25;
    private int start = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myzhongcailayout);
        initview();
    }

    @Override//用于友盟
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override//用于友盟
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The layout manager and loading listener must be in place before getdata, because the
     * response callback hands its rows to this list.
     */
    private void initview() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        nodata = (TextView) findViewById(R.id.nodata);
        mylist = (XRecyclerView) findViewById(R.id.mylist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mylist.setLayoutManager(linearLayoutManager);
        mylist.setLoadingListener(this);
        getdata();
    }

    /**
     * The request carries the app credentials plus the current start and end values, so callers
     * set those fields before calling this method.
     */
    private void getdata() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("start", "" + start);
        params.put("limit", "" + end);

        CustomerHttpClient.execute(context,
                SystemConstant.HTTP_SERVICE_URL + "mobile/dealarbitration/mydealarbitration.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String arg1) {
                        hideRefresh();
                    }

                    // Runs off the UI thread, so every view change is posted through
                    // runOnUiThread. Any parse error is swallowed and leaves the list unchanged.
                    @Override
                    public void execute(String arg1) {
                        try {
                            if (!TextUtils.isEmpty(arg1)) {
                                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(arg1);
                                if (jsonObject != null) {
                                    String dealarbitrationlist = "";
                                    if (jsonObject.has("allCount")) {
                                        // The JsonElement text is used as is: a bare number such
                                        // as 12 parses to 12. A quoted value fails parseInt, and
                                        // totalcount keeps its previous value.
                                        String counting = "" + jsonObject.get("allCount");
                                        try {
                                            totalcount = Integer.parseInt(counting);
                                        } catch (Exception e) {
                                        }
                                    }
                                    if (jsonObject.has("dealarbitrationlist")) {
                                        dealarbitrationlist = "" + jsonObject.get("dealarbitrationlist");
                                        List<ZhongCaiModel> models = JsonUtil.jsonToList(dealarbitrationlist, new TypeToken<List<ZhongCaiModel>>() {
                                        }.getType());
                                        // An empty list means no adapter has been built yet, or
                                        // the last first-page result was empty, so showlist builds
                                        // a fresh adapter around the new models.
                                        if (list.size() == 0) {
                                            list = models;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showlist();
                                                }
                                            });
                                        } else {
                                            // A refresh swaps the adapter's contents for the first
                                            // page. A load-more instead appends each model to the
                                            // adapter and then notifies it on the UI thread.
                                            if (isRefresh) {
                                                list = models;
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (null != adapter) {
                                                            adapter.clear();
                                                            adapter.addlist(list);
                                                        }
                                                    }
                                                });
                                            } else {
                                                for (int ii = 0; ii < models.size(); ii++) {
                                                    if (null != adapter) {
                                                        adapter.addData(models.get(ii));
                                                    }
                                                }
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (null != adapter) {
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                    // Runs after any branch above, showing the no-data text
                                    // whenever the adapter is missing or holds no rows.
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            if (adapter != null && adapter.getDatas().size() != 0) {
                                                nodata.setVisibility(View.GONE);
                                            } else {
                                                nodata.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Binds each ZhongCaiModel to an item row with labelled buyer name, seller name, submit time
     * and status text. Each row gets a delete button that opens a confirm dialog.
     */
    private void showlist() {
        adapter = new CommonAdapterRecyclerView<ZhongCaiModel>(
                MyJiaoyiZhongcaiActivity.this, R.layout.myzhongcaiitem, list) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, ZhongCaiModel t, int position) {
                holder.setText(R.id.nameA, "买家姓名: " + t.getNameA());
                holder.setText(R.id.nameB, "卖家姓名: " + t.getNameB());
                holder.setText(R.id.time, "提交时间: " + getstrTime(t.getCreateTime()));
                holder.setText(R.id.zhuangtai, "" + t.getStatestr());
                holder.getView(R.id.deletelayout).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new AlertDialog.Builder(
                                        MyJiaoyiZhongcaiActivity.this)
                                        .setTitle("您确定要删除此消息吗？")
                                        .setIcon(android.R.drawable.ic_dialog_info)
                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                        try {
                                                            // The bound position minus one is used as the index
                                                            // into the adapter data. An out-of-range index is
                                                            // caught, and nothing is deleted.
                                                            ZhongCaiModel model = adapter
                                                                    .getDatas()
                                                                    .get(position - 1);
                                                            delete(model);
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                })
                                        .setNegativeButton("返回",
                                                new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int which) {
                                                    }
                                                }).show();

                            }
                        });
            }
        };
        mylist.setAdapter(adapter);
    }

    /**
     * Treats the input as epoch milliseconds and formats it in the device's default time zone. A
     * null or non-numeric value throws inside the try and yields an empty string.
     */
    @Override
    public String getstrTime(String cc_time) {
        String re_StrTime = "";
        SimpleDateFormat sdf;
        try {
            long lcc_time = Long.valueOf(cc_time);
            Date date = new Date(lcc_time);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            re_StrTime = sdf.format(date);
        } catch (Exception e) {

        }
        return re_StrTime;
    }

    /**
     * Sends the model's id to the delete endpoint. The adapter row is removed only when the
     * reply's message is success, so a failed request leaves the list as it was.
     */
    private void delete(final ZhongCaiModel model) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", "" + model.getId());
        CustomerHttpClient.execute(context,
                SystemConstant.HTTP_SERVICE_URL + "mobile/dealarbitration/deldealarbitration.json?",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String arg1) {
                        hideRefresh();
                    }

                    @Override
                    public void execute(String arg1) {
                        try {
                            if (!TextUtils.isEmpty(arg1)) {
                                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(arg1);
                                if (jsonObject != null) {
                                    if (jsonObject.has("message")) {
                                        // JsonElement text keeps the quotes of a JSON string,
                                        // which is why the comparison below includes them.
                                        final String pageinfo = "" + jsonObject.get("message");
                                        if (!TextUtils.isEmpty(pageinfo) && pageinfo.equals("\"success\"")) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                                    // The model is removed by object, not by position,
                                                    // so it works even if rows have shifted since the
                                                    // dialog opened.
                                                    adapter.remove(model);
                                                    adapter.notifyDataSetChanged();
                                                    if (adapter != null && adapter.getDatas().size() != 0) {
                                                        nodata.setVisibility(View.GONE);
                                                    } else {
                                                        nodata.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });
                                        } else {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Any other message is shown as it came, including
                                                    // its surrounding quotes.
                                                    Toast.makeText(context, "" + pageinfo, Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back layout is the only view registered with this listener, and it closes the
            // screen.
            case R.id.fanhuilayout:
                finish();
                break;
        }
    }

    /**
     * Called on both success and failure, so the refresh header and the load-more footer never
     * stay visible. It also resets isRefresh, so a later load-more appends rather than replaces.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isRefresh = false;
                mylist.refreshComplete();
                mylist.footerView.hide();
                if (null != adapter)
                    adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * isRefresh is set now, but the fetch runs 100 ms later, after start and end are reset to the
     * first page (offset 0, limit 25).
     */
    @Override
    public void onRecyclerRefresh() {
        isRefresh = true;

        new Handler().postDelayed(new Runnable() {
            public void run() {
                start = 0;
                end = 25;
                getdata();
            }
        }, 100);
    }

    /**
     * Paging continues only after an adapter exists and holds fewer items than totalcount. For
     * example, 25 items with totalcount 60 moves start to 25 and fetches again, while 60 items
     * only hides the footer.
     */
    @Override
    public void onRecyclerLoadMore() {

        new Handler().postDelayed(new Runnable() {
            public void run() {
                isRefresh = false;
                if (null != adapter && adapter.getItemCount() < totalcount) {
                    start = start + 25;
                    end = end + 25;
                    getdata();
                } else {
                    hideRefresh();
                }

            }
        }, 100);

    }

}
