/*
 * Shows the user's own topics in a paged list with pull-to-refresh and load-more, and lets the
 * user open a topic, start a new one, or delete one after confirming. onCreate builds the views
 * and adapter, then getdata requests page currentPage of 25 items using the credentials stored on
 * BradaDexApplication, and each parsed page is appended to the adapter through the handler.
 * currentPage and total are shared by getdata and the list callbacks: refresh resets to page 1 and
 * clears the list, and load-more advances the page only while fewer items are shown than the
 * server-reported total. hideRefresh ends the refresh and footer states and switches the
 * empty-list label.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.TopicModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.DensityUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 我的话题
 */
public class NewMyTopicActivity extends BaseActivity implements OnClickListener,
        XRecyclerView.LoadingListener {
    private RelativeLayout fanhuilayout;
    private CommonLoadingView commonLoadingView;
    private LinearLayout loadinglayout;
    private TextView nocontract;
    private XRecyclerView topiclist;
    /**
     * Holds the displayed TopicModel items; getdata appends to it, delete removes from it, and its
     * item count drives both the empty label and the load-more decision.
     */
    private CommonAdapterRecyclerView adapterRecyclerView;
    private RelativeLayout fabuhuatilayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mytopiclayout);
        BradaDexApplication.add(this);
        // initview must run before getdata because the request callbacks use loadinglayout, the
        // adapter and the list view that it sets up.
        try {
            initview();

            getdata();
        } catch (Exception e) {
        }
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
    private   void  initview(){
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        fabuhuatilayout = (RelativeLayout) findViewById(R.id.fabuhuatilayout);
        fabuhuatilayout.setOnClickListener(this);
        nocontract = (TextView) findViewById(R.id.nocontract);
        loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
        commonLoadingView = new CommonLoadingView(this, loadinglayout,
                R.anim.frame, "正在加载...");
        // The loading animation is shown only when the layout exists, and the first result
        // callback removes and hides it again.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }

        topiclist  = (XRecyclerView) findViewById(R.id.topiclist);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        topiclist.setLayoutManager(layoutManager);
        topiclist.setLoadingListener(this);
        // The adapter starts with an empty list, and convert binds one TopicModel to one
        // mytopicitem row each time a row is shown.
        adapterRecyclerView = new CommonAdapterRecyclerView<TopicModel>(this, R.layout.mytopicitem,new ArrayList<TopicModel>() ) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final TopicModel hotcarModel, int position) {
                try {
                holder.setText(R.id.biaotisecond, "" + hotcarModel.getTitle());
                    final TextView biaoti = holder.getView(R.id.biaotisecond);
                // getstrTime yields an empty string when the creation time is not a numeric
                // millisecond value, so the row then shows a blank date.
                holder.setText(R.id.time, "" + getstrTime(hotcarModel.getCreateTime()));
                holder.setText(R.id.designnumber, hotcarModel.getClick() + "人参与");
                holder.setText(R.id.huifunumber, hotcarModel.getCommentcount() + "回复");

                // State "-1" swaps the content block for a message block, and an empty message
                // falls back to a fixed text.
                if(hotcarModel.getState().equals("-1")){
                    holder.getView(R.id.neironglayout).setVisibility(View.GONE);
                    holder.getView(R.id.messagelayout).setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(hotcarModel.getMessage())){
                        holder.setText(R.id.message,  "自己删除该话题");
                    }else {
                        holder.setText(R.id.message,  "" + hotcarModel.getMessage());
                    }
                }else {
                    holder.getView(R.id.neironglayout).setVisibility(View.VISIBLE);
                    holder.getView(R.id.messagelayout).setVisibility(View.GONE);
                    // States "0" and any unlisted value clear the title's compound drawables;
                    // states "2" and "1" instead rebuild the title as HTML with an inline icon.
                    if (hotcarModel.getState().equals("0")) {
                        biaoti.setCompoundDrawables(null, null, null, null);
                    } else if (hotcarModel.getState().equals("2")) {
                        int image_new = R.drawable.topics_icon_hot;
                        try {
                            // The drawable's resource id is written into the img src so the
                            // ImageGetter can parse it back with Integer.valueOf; a title
                            // containing a stray % format sequence makes String.format throw, and
                            // the catch shows the plain title instead.
                            String html = hotcarModel.getTitle() + "<img src='%1$s'> ";
                            html = String.format(html, image_new);
                            biaoti.setText(Html.fromHtml(html, new Html.ImageGetter() {

                                @Override
                                public Drawable getDrawable(String source) {
                                    int id = Integer.valueOf(source);
                                    int right = DensityUtils.dp2px(NewMyTopicActivity.this, 40);
                                    int bottom = DensityUtils.dp2px(NewMyTopicActivity.this, 15);
                                    Drawable d = getResources().getDrawable(id);
                                    // The icon is 40dp wide and 15dp tall with its top raised by 5
                                    // pixels; the state "1" branch uses the same width but a 20dp
                                    // height.
                                    d.setBounds(0, -5, right, bottom);
                                    return d;
                                }
                            }, null));
                        }catch (Exception e){
                            biaoti.setText("" + hotcarModel.getTitle());
                        }
                    } else if (hotcarModel.getState().equals("1")) {
                        int image_new = R.drawable.topics_icon_new;

                        try {
                            String html = hotcarModel.getTitle() + "<img src='%1$s'> ";
                            html = String.format(html, image_new);
                            biaoti.setText(Html.fromHtml(html, new Html.ImageGetter() {

                                @Override
                                public Drawable getDrawable(String source) {


                                    int id = Integer.valueOf(source);
                                    int right = DensityUtils.dp2px(NewMyTopicActivity.this, 40);
                                    int bottom = DensityUtils.dp2px(NewMyTopicActivity.this, 20);
                                    Drawable d = getResources().getDrawable(id);
                                    d.setBounds(0, -5, right, bottom);
                                    return d;
                                }
                            }, null));
                        }catch (Exception e){
                            biaoti.setText("" + hotcarModel.getTitle());
                        }

                    } else {
                        biaoti.setCompoundDrawables(null, null, null, null);
                    }
                }
                // Delete only runs from the dialog's OK button; the cancel button is given no
                // listener, so it just closes the dialog.
                holder.getView(R.id.deletelayout).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogHelper.Confirm(NewMyTopicActivity.this,
                                R.string.dialog_tips, R.string.deletecar,
                                R.string.dialog_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        delete(hotcarModel);
                                    }
                                }, R.string.dialog_cancle,null);
                    }
                });
                // Tapping the row opens the detail screen, passing the topic id as the string
                // extra "id".
                holder.getView(R.id.waicenglayout).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        i.putExtra("id", "" + hotcarModel.getId());
                        i.setClass(NewMyTopicActivity.this, NewTopicDetailActvity.class);
                        startActivity(i);
                    }
                });
                } catch (Exception e) {

                }
            }


        };
        topiclist.setAdapter(adapterRecyclerView);


    }
    /**
     * Sends a GET with the topic id and the stored credentials, then on a "success" message
     * removes that same model from the adapter; any other message is shown in a toast, and a
     * response that does not parse or has no message gives no feedback.
     */
    private void delete(final TopicModel hotcarModel) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("id", "" + hotcarModel.getId());
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            // The success hook is empty; a parsed response or a failure gives the user feedback.
            CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL
                            + "mobile/topic/deltopic.json",
                    params, HttpMethod.GET,
                    new HttpResultCallback() {
                        @Override
                        public void execute(String response) {
                            JsonObject jsonobject = JsonUtil
                                    .jsonToGoogleJsonObject(response);
                            if (jsonobject != null) {
                                if (jsonobject.has("message")) {
                                    final String pageinfo = jsonobject.get("message")
                                            .toString();
                                    // JsonElement.toString keeps JSON quoting, so the comparison
                                    // includes the quote characters; for the same reason the toast
                                    // in the else branch shows the message with its quotes.
                                    if (pageinfo.equals("\"success\"")) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                                // hideRefresh runs after the removal so the empty
                                                // label appears if the last topic was deleted.
                                                adapterRecyclerView.remove(hotcarModel);
                                                hideRefresh();
                                            }
                                        });
                                    } else {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(context, pageinfo + "", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                }

                            }

                        }

                        @Override
                        public void executeFailure(String message) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }

                        @Override
                        public void executeSuccess() {
                        }
                    }, false);
        } catch (Exception e) {
        }
    }
    /**
     * 获取参与的话题
     */
    int currentPage = 1;
    /**
     * Total number of the user's topics as reported by the server, overwritten by each response
     * that carries a parsable "total"; it stays 0 until then, so load-more requests nothing before
     * the first page arrives.
     */
    int total = 0;
    /**
     * Requests one page and appends its items; it never clears the adapter itself, so refresh must
     * clear first.
     */
    private void getdata() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile",
                    "" + BradaDexApplication.appmobile);
            params.put("apptoken",
                    "" + BradaDexApplication.apptoken);
            params.put("currPage",
                    "" + currentPage);
            // With a page size of 25 and a total of 60, the list grows to 25, 50 and then 60 items
            // before load-more stops requesting.
            params.put("pageSize", "25");

            CustomerHttpClient.execute(this,
                    HxServiceUrl.mytopiclist, params,
                    HttpMethod.GET, new HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            // The loading view is removed on any parsed callback, even one with no
                            // items.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (loadinglayout != null) {
                                        loadinglayout.removeAllViews();
                                        loadinglayout.setVisibility(View.GONE);
                                    }
                                }
                            });

                            JsonObject jsonObject = JsonUtil
                                    .jsonToGoogleJsonObject(result);
                            if (jsonObject != null) {
                                if (jsonObject.has("total")) {
                                    try {
                                        // Appending "" to the JsonElement gives its JSON text, so
                                        // a number parses directly, while a quoted value fails
                                        // parseInt and leaves total unchanged.
                                        total = Integer.parseInt(jsonObject.get("total") + "");
                                    } catch (Exception e) {
                                    }
                                }

                                if (jsonObject.has("message")) {
                                    String flag = ""
                                            + jsonObject.get("message");
                                    if (flag.equals("\"success\"")
                                            && jsonObject.has("resultlist")) {
                                        String resultlist = ""
                                                + jsonObject
                                                .get("resultlist");
                                        final ArrayList<TopicModel> list =
                                                (ArrayList<TopicModel>) JsonUtil
                                                        .jsonToList(
                                                                resultlist,
                                                                new TypeToken<ArrayList<TopicModel>>() {
                                                                }.getType());

                                        // An empty or unparsable page leaves the adapter
                                        // untouched, so the list keeps what it already shows.
                                        if (list != null && list.size() > 0) {
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {

                                                    adapterRecyclerView.addlists(list);
                                                }
                                            });

                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void executeFailure(String message) {
                            // Undoes the page increment made by load-more so the next attempt asks
                            // for the same page again; page 1 never drops below 1.
                            if (currentPage > 1) {
                                currentPage--;
                            }
                            hideRefresh();
                        }

                        @Override
                        public void executeSuccess() {
                            hideRefresh();
                        }

                    }, false);
        } catch (Exception e) {

        }

    }

    /**
     * Runs on the UI thread because the network callbacks may call it from elsewhere; it stops the
     * refresh spinner, hides the load-more footer, and shows nocontract only when the adapter
     * holds no items.
     */
    private void hideRefresh() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapterRecyclerView.getItemCount() <= 0) {
                    nocontract.setVisibility(View.VISIBLE);
                } else {
                    nocontract.setVisibility(View.GONE);
                }
                topiclist.refreshComplete();
                topiclist.footerView.hide();
                adapterRecyclerView.notifyDataSetChanged();


            }
        });
    }
    @Override
    public void onRecyclerRefresh() {

        // Clearing before the request makes page 1 replace the list instead of being appended
        // after the old items.
        currentPage = 1;
        adapterRecyclerView.clear();
        getdata();
    }

    @Override
    public void onRecyclerLoadMore() {
        // For example, with 25 items shown and a total of 30, page 2 is requested; with 30 shown,
        // only the footer and spinner are closed.
        if (adapterRecyclerView.getItemCount()<total) {
            currentPage++;
            getdata();
        } else {
            hideRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The new-topic screen opens on top of this one, while the back layout closes this
            // activity.
            case R.id.fabuhuatilayout:
                Intent i = new Intent();
                i.setClass(this, NewFabuTopicLayout.class);
                startActivity(i);
                break;
            case R.id.fanhuilayout:
                finish();
                break;
        }
    }
    /**
     * Parses the text as milliseconds since the epoch and formats it as year-month-day in the
     * device's time zone; for example "0" becomes "1970-01-01" in a UTC zone, and null or
     * non-numeric text returns an empty string.
     */
    @Override
    public String getstrTime(String time) {
        String result = "";
        try {
            Date d = new Date(Long.parseLong(time));
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            result = sf.format(d);
        } catch (Exception e) {
        }
        return result;
    }

}
