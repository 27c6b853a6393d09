/*
 * Loads a list of ManageSell entries from the HxServiceUrl.BANGDINGZHANGHAO endpoint, shows them
 * through CarManagerSellsAdapter, and lets row actions approve or delete an entry. onCreate wires
 * the views and adapter, then getvalues sends a GET with the stored appmobile and apptoken. result
 * parses the reply and posts the UI change to the inherited handler. Row actions come back through
 * CarFriendsListener as positions: tongguo and shanchu map them to entries in carList, and shenhe
 * or shanchu(ManageSell) call the same endpoint with a type and id. A successful reply in
 * result_tongguo reloads the whole list.
 */
package com.bradadex.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CarManagerSellsAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.CarFriendsListener;
import com.bradadex.model.ManageSell;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageSellsActivity extends BaseActivity implements View.OnClickListener, CarFriendsListener {

    /**
     * Last list parsed from a successful load, and null until then; tongguo and shanchu index it
     * with the adapter's row positions, so it must stay the same list object handed to
     * adapter.setlist.
     */
    List<ManageSell> carList = null;
    CarManagerSellsAdapter adapter;
    Context context;
    LinearLayout houtui_layout;
    private ListView list;
    private RelativeLayout nodata;
    CarFriendsListener listener;
    private TextView nodatatext;
    private RelativeLayout goxiaochaishi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.managesells);
        // context and listener must be set before findviews, which passes both to the
        // CarManagerSellsAdapter constructor; moving them later would hand the adapter null.
        // getvalues comes last so the adapter and empty-state views exist before any reply is
        // handled.
        context = this;
        listener = this;
        findviews();
        getvalues();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause below so the analytics library can time this screen.
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void findviews() {
        list = (ListView) findViewById(R.id.list);

        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        houtui_layout.setOnClickListener(this);
        //设置适配器
        adapter = new CarManagerSellsAdapter(context, list, listener);
        list.setAdapter(adapter);

        // Empty-state panel, shown only when a load returns no entries; its goxiaochaishi row is
        // hidden on this screen, leaving just the message.
        nodata = (RelativeLayout) findViewById(R.id.nodata);
        nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
        nodatatext.setText("暂无业务员信息");
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setVisibility(View.GONE);
    }

    private void getvalues() {
        // The same URL serves this list load and, with type and id added, the approve and delete
        // calls.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context, HxServiceUrl.BANGDINGZHANGHAO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            // The failure and plain-success callbacks are empty, so a failed load leaves the list
            // and the empty-state panel as they were.
            @Override
            public void execute(final String content) {
                result(content);
            }

            @Override
            public void executeFailure(final String content) {

            }
        }, true);
    }

    private void result(final String result) {
        JsonObject job = JsonUtil.jsonToGoogleJsonObject(result);
        // A reply that fails to parse or has no message key is ignored with no feedback.
        if ((job != null) && job.has("message")) {
            // toString on a JSON string keeps its quotes, which is why the comparison below is
            // against the quoted "success".
            final String pageinfo = job.get("message").toString();
            if (pageinfo.equals("\"success\"")) {
                // bindlist is turned into ManageSell objects with a Gson TypeToken; a null result
                // is treated below the same as an empty list.
                carList = JsonUtil.jsonToList(job.get("bindlist").toString(), new TypeToken<List<ManageSell>>() {
                }.getType());
                if ((carList == null) || (carList.size() <= 0)) {
                    // UI changes go through handler.post so they run on the handler's thread
                    // rather than inside the HTTP callback.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            nodata.setVisibility(View.VISIBLE);
                        }
                    });

                } else {
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            nodata.setVisibility(View.GONE);
                            // The adapter gets the same list object that tongguo and shanchu
                            // index, which keeps row positions and entries aligned.
                            adapter.setlist(carList);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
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

    //删除操作
    private void shanchu(final ManageSell carParter) {
        // type 2 with the entry's id asks for deletion; the reply goes through result_tongguo, the
        // same handler approval uses.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", "2");
        params.put("id", carParter.getId() + "");
        CustomerHttpClient.execute(context, HxServiceUrl.BANGDINGZHANGHAO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String content) {
                result_tongguo(content, carParter);
            }

            @Override
            public void executeFailure(final String content) {

            }
        }, false);
    }

    //审核操作
    private void shenhe(final ManageSell carParter) {
        // type 1 with the id asks for approval; apart from the type this request is identical to
        // the delete request.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", "1");
        params.put("id", carParter.getId() + "");
        CustomerHttpClient.execute(context, HxServiceUrl.BANGDINGZHANGHAO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String content) {
                result_tongguo(content, carParter);
            }

            @Override
            public void executeFailure(final String content) {

            }
        }, false);
    }

    private void result_tongguo(final String result, final ManageSell carParter) {
        JsonObject job = JsonUtil.jsonToGoogleJsonObject(result);
        if ((job != null) && job.has("message")) {
            final String pageinfo = job.get("message").toString();
            // On success the whole list is fetched again through getvalues instead of editing
            // carList locally, so the rows show what the server returns.
            if (pageinfo.equals("\"success\"")) {
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        getvalues();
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.houtui_layout:
                this.finish();
                break;
        }
    }

    /**
     * Of the CarFriendsListener callbacks, only tongguo and shanchu(int) do anything here; the
     * rest, weitongguo included, are empty.
     */
    @Override
    public void setuser1(User user) {

    }

    @Override
    public void setuser(String mobile, String token) {

    }

    @Override
    public void dengluchenggong() {

    }

    @Override
    public void guest_fanhui() {

    }

    @Override
    public void weitongguo(int position) {

    }

    @Override
    public void tongguo(int position) {
        // A null list, a position past its end or a null entry makes the tap do nothing.
        if ((carList == null) || (carList.size() <= position)) {
            return;
        }
        ManageSell carPictureclerk = carList.get(position);
        if (carPictureclerk == null) {
            return;
        }
        shenhe(carPictureclerk);
    }

    @Override
    public void openpaper(String url) {

    }

    @Override
    public void notify_adapter() {

    }

    @Override
    public void shanchu(int position) {
        // Same guards as tongguo. For example, with three entries, position 3 fails size() >
        // position and no request is sent.
        if (carList == null) {
            return;
        } else if (carList.size() > position) {
            ManageSell carPictureListMolel = carList.get(position);
            if (carPictureListMolel == null) {
                return;
            }
            shanchu(carPictureListMolel);
        }
    }

    @Override
    public void openyouhuiquan(String url) {

    }

    @Override
    public void tongxunlu_fanhui() {

    }

    @Override
    public void tongxunlu_add() {

    }

    @Override
    public void tongxunlu_daoru() {

    }


}
