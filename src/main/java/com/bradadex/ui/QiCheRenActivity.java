/*
 * Shows a paged list of articles fetched from the server and lets the user open one in a web view,
 * start a chat, or flip a stored on/off flag. The list offset start moves forward by limit on
 * load-more and resets to zero on refresh. getData sends the current offset, and its callback
 * hands the parsed page to setViewData on the UI thread, which either replaces or appends adapter
 * rows depending on start. onViewClicked routes every bound click by view id.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.QiCheRenVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiCheRenActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {
    /**
     * Last known value of the stored "open" flag; it is only read back from preferences when
     * morelayout is clicked.
     */
    private boolean isopen = false;
    /**
     * Used as the SharedPreferences file name that holds the "open" flag.
     */
    private String huanxinid = "qiCheRenAdmin";
    XRecyclerView xrecycle;
    RelativeLayout moreInfo;
    TextView moreInfotext;
    LinearLayout loadinglayout;

    private CommonAdapterRecyclerView adapter;
    private CommonLoadingView commonLoadingView;
    /**
     * Offset of the next page to request; it stays a non-negative multiple of limit (0, 25, 50,
     * ...).
     */
    private int start = 0;
    private int limit = 25;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and bind must run before initView,
        // because initView dereferences xrecycle and loadinglayout.
        setContentView(R.layout.activity_qicheren);
        ButterKnife.bind(this);
        initView();
        getData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking expects matching onResume and onPause calls for each activity.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // Click handler wired up by QiCheRenActivity$$ViewBinder
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.fl_tougao:
                // Fires the toadmin request, then immediately opens a chat with the fixed user id
                // admin.
                toadmin();
                Intent intent = new Intent(QiCheRenActivity.this, ChatActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("userId", "admin");
                bundle.putString("userName", "华夏小七");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.more_info:
                // Each click stores the opposite of the current isopen under "open", so when
                // isopen is true the stored value becomes false; commit writes synchronously
                // before the toast appears.
                SharedPreferences sp = getSharedPreferences(huanxinid, MODE_PRIVATE);
                if (isopen) {
                    isopen = !isopen;
                    sp.edit().putBoolean("open", false).commit();
                } else {
                    isopen = !isopen;
                    sp.edit().putBoolean("open", true).commit();
                }
                Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
                moreInfo.setVisibility(View.GONE);
                break;
            case R.id.morelayout:
                // The stored value takes precedence, and isopen only serves as the default when
                // the key has never been written. The panel label is chosen from this value before
                // the panel is shown.
                isopen = getSharedPreferences(huanxinid, MODE_PRIVATE).getBoolean("open", isopen);
                moreInfo.setVisibility(View.VISIBLE);
                if (isopen) {
                    moreInfotext.setText("忽略此动态消息");

                }else{
                    moreInfotext.setText("接收此动态消息");

                }

                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Clears the four bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
        super.onDestroy();
    }
    @Override
    public void onRecyclerRefresh() {
        // Refresh always restarts from the first page, so setViewData replaces the list instead of
        // appending to it.
        start=0;
        getData();

    }

    @Override
    public void onRecyclerLoadMore() {

        // Example: from start 25, a load-more requests start=50 with limit=25; a failure then
        // rolls start back to 25 in executeFailure.
        start+=limit;
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<String, String>();
        // All values are sent as strings: type is fixed at 1, and start and limit come from the
        // paging fields.
        params.put("type","1");
        params.put("start",start+"");
        params.put("limit",limit+"");

        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/article/lodearticle.json", params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeFailure(String content) {
                        // The view work is posted with runOnUiThread because it touches widgets.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Undoes the offset step of a failed load-more so the same page is
                                // requested again; on a failed refresh start is already 0 and
                                // stays there.
                                if (start > 0) {
                                    start -= limit;
                                }
                                xrecycle.refreshComplete();
                                xrecycle.footerView.hide();
                                // Hides the initial loading layout so a failed first load does not
                                // leave it shown.
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout.setVisibility(View.GONE);
                                }
                                Toast.makeText(QiCheRenActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String response) {
                        if (null != response) {
                            JsonObject jobj = JsonUtil.jsonToGoogleJsonObject(response);
                            // A response that cannot be parsed returns silently, with no UI
                            // update.
                            if (null == jobj) {
                                return;
                            }
                            if (null != jobj && jobj.has("message")) {
                                // Concatenating the JsonElement yields its JSON text, so a string
                                // value keeps its quotes and is compared against "success" with
                                // the quotes included.
                                String code = jobj.get("message") + "";
                                if (code.equals("\"success\"")) {
                                    // The whole response is parsed a second time into QiCheRenVO
                                    // and handed to setViewData on the UI thread.
                                    final QiCheRenVO vo = (QiCheRenVO) JsonUtil.jsonToBean(response,
                                            new TypeToken<QiCheRenVO>() {

                                            }.getType());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            setViewData(vo);
                                        }
                                    });
                                }else{
                                    // Any other message only hides the footer and redraws the
                                    // existing rows.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            xrecycle.footerView.hide();
                                            adapter.notifyDataSetChanged();

                                        }
                                    });

                                }
                            }
                        }
                    }
                });
    }




    private void initView() {
        // The loading view fills loadinglayout until the first response arrives; both setViewData
        // and the failure path then empty and hide that layout.
        commonLoadingView = new CommonLoadingView(QiCheRenActivity.this, loadinglayout, R.anim.frame,"正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
         // The adapter starts with an empty list that setViewData fills later; convert fills one
         // row per ResultlistBean.
         adapter = new CommonAdapterRecyclerView<QiCheRenVO.ResultlistBean>(this, R.layout.item_qicheren, new ArrayList<QiCheRenVO.ResultlistBean>()) {
            @Override
            protected void convert(final ViewHolderRecyclerView holder, final QiCheRenVO.ResultlistBean bean, final int position) {
                SimpleDraweeView pic = (SimpleDraweeView) holder.getView(R.id.pic);
                // URLs starting with http are used as is; any other value is a relative path
                // joined to SystemConstant.imageurl, so "a/b.jpg" becomes imageurl + "a/b.jpg".
                if(bean.getPic().startsWith("http")){
                    pic.setImageURI(Uri.parse(bean.getPic()));
                }else{
                    pic.setImageURI(Uri.parse(SystemConstant.imageurl + bean.getPic()));
                }
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                // createTime is a string of epoch milliseconds formatted in the device's default
                // time zone; for example, "86400000" formats as 1970-01-02 under UTC.
                String result = format.format(new Date(Long.valueOf(bean.getCreateTime())));
                holder.setText(R.id.tv_create_time, result);
                holder.setText(R.id.tv_title, bean.getTitle());
                holder.setText(R.id.tv_content, bean.getCommentabstract());
                holder.setText(R.id.tv_watchs, bean.getPageviews());
                holder.setText(R.id.tv_commtent, bean.getCommentcount());
                holder.setText(R.id.tv_dianzan, bean.getLikes());
                // Both branches are needed because rows are recycled: a row that once hid the
                // abstract must show it again for a bean that has one.
                if (bean.getCommentabstract()==null||bean.getCommentabstract().equals("")){
                    holder.getView(R.id.tv_content).setVisibility(View.GONE);
                }else{
                    holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                }
                holder.getView(R.id.fl_parent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(QiCheRenActivity.this, WebViewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "汽车人的故事");
                        // The detail URL carries the article id and the app-wide appmobile value
                        // as query parameters.
                        bundle.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/article/detail.htm?id=" + bean.getArticleId()+"&appmobile="+BradaDexApplication.appmobile);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        };
        xrecycle.setAdapter(adapter);
        xrecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Registers this activity for XRecyclerView's pull-to-refresh and load-more callbacks,
        // which arrive as onRecyclerRefresh and onRecyclerLoadMore.
        xrecycle.setLoadingListener(this);
    }

    private void setViewData(QiCheRenVO vo) {
        try {
            xrecycle.refreshComplete();

            if (loadinglayout != null) {
                loadinglayout.removeAllViews();
                loadinglayout.setVisibility(View.GONE);
            }
            if (null != vo && vo.getMessage() != null && vo.getMessage().equals("success")) {
                List<QiCheRenVO.ResultlistBean> resultlist = vo.getResultlist();


                // With start at 0 the page replaces all rows; later pages are appended, and an
                // empty later page hides the footer instead.
                if(start==0){
                    adapter.setData(resultlist);
                }else{
                    if (resultlist.size()==0){
                        xrecycle.footerView.hide();
                    }else{
                        adapter.addlists(resultlist);
                        adapter.notifyDataSetChanged();
                    }

                }



            }

        } catch (Exception e) {

        }

    }
    /**
     * Sends appmobile and apptoken to the server. Every callback is empty, so the reply is ignored
     * and the chat screen does not wait for it.
     */
    private void toadmin() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "mobile/article/xiaoqisend.json", params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeFailure(String content) {

                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String response) {



                    }
                });
    }
}
