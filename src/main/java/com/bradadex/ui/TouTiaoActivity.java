/*
 * Shows a paged list of headline articles: onCreate restores a stored boolean flag, builds the
 * adapter in initView, then calls getData for the first page. getData sends the start/limit offset
 * to the server and passes a successful parsed response to setViewData on the UI thread, which
 * replaces the list for the first page or appends to it for later pages. Pull-to-refresh resets
 * start to zero and load-more advances it by limit, so start is the paging state shared by the
 * listener callbacks, the request and the result handling. Taps on a row open WebViewActivity, and
 * the menu view flips the stored flag.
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
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.SubarTicleVO;
import com.bradadex.model.TouTiaoVO;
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

/**
 * 头条
 *
 */
public class TouTiaoActivity extends BaseActivity2 implements XRecyclerView.LoadingListener {
    /**
     * Set by the generated view binder in onCreate and nulled again when ButterKnife.unbind runs.
     */
    XRecyclerView xrecycle;
    private CommonAdapterRecyclerView adapter;
    TextView moreInfotext;
    private CommonLoadingView commonLoadingView;
    LinearLayout loadinglayout;
    RelativeLayout moreInfo;
    /**
     * Mirrors the "open" entry in the preferences named by huanxinid; read in onCreate with a
     * default of true and flipped by the more_info click.
     */
    private boolean isopen = false;
    private String huanxinid = "ershoucheadmin";
    /**
     * Offset of the first row requested; the shown code only sets it to 0 or moves it by limit, so
     * it stays a multiple of limit, e.g. 0, 25, 50.
     */
    private int start = 0;// 列表加载更新参数
    private int limit = 25;// 每页显示条数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toutiao);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses xrecycle and loadinglayout.
        ButterKnife.bind(this);
        // Reading the flag here, before any click, keeps the menu text chosen in onViewClicked
        // consistent with the saved value.
        isopen = getSharedPreferences(huanxinid, MODE_PRIVATE).getBoolean("open", true);
        initView();
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the view fields that were bound in onCreate.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.more_info:
                // Both branches flip isopen and store the new value, so the preference matches the
                // field after each tap; the menu is then hidden again.
                SharedPreferences prefs = getSharedPreferences(huanxinid, MODE_PRIVATE);
                if (isopen) {
                    isopen = !isopen;
                    prefs.edit().putBoolean("open", false).commit();
                } else {
                    isopen = !isopen;
                    prefs.edit().putBoolean("open", true).commit();
                }
                Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
                moreInfo.setVisibility(View.GONE);
                break;
            case R.id.morelayout:
                // The menu text depends on the current flag, so the action it offers is the
                // opposite of the present state.
                moreInfo.setVisibility(View.VISIBLE);
                if (isopen) {
                    moreInfotext.setText("忽略此动态消息");
                } else {
                    moreInfotext.setText("接收此动态消息");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // Resetting to zero makes setViewData replace the whole list rather than append to it.
        start = 0;
        getData();
    }

    @Override
    public void onRecyclerLoadMore() {
        // From 0 the next request asks for rows starting at 25; executeFailure steps start back by
        // limit if this request fails.
        start += limit;
        getData();
    }

    private void initView() {
        // The loading animation is shown only when the layout view was bound; setViewData removes
        // it once a successful response is handled.
        commonLoadingView = new CommonLoadingView(TouTiaoActivity.this, loadinglayout, R.anim.frame, "正在加载...");
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        adapter = new CommonAdapterRecyclerView<TouTiaoVO.ResultlistBean>(TouTiaoActivity.this, R.layout.item_toutiao, new ArrayList<>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, TouTiaoVO.ResultlistBean touTiaoJsonVO, final int position) {
                // createTime is parsed as epoch milliseconds held in a string; Long.valueOf throws
                // NumberFormatException if it is not numeric.
                holder.setText(R.id.tv_create_time, new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.valueOf(touTiaoJsonVO.getCreateTime()))));
                SimpleDraweeView pic = (SimpleDraweeView) holder.getView(R.id.pic);
                // Each row uses only the first entry of its list; that entry's pic, title, article
                // id and JSON subarticle string drive the whole row.
                final TouTiaoVO.ResultlistBean.ListBean listBean = touTiaoJsonVO.getList().get(0);

                // Addresses starting with http, including https, are used as is; anything else is
                // treated as a path under SystemConstant.imageurl, e.g. "a.jpg" becomes imageurl +
                // "a.jpg".
                if (listBean.getPic().startsWith("http")) {
                    pic.setImageURI(Uri.parse(listBean.getPic()));
                } else {
                    pic.setImageURI(Uri.parse(SystemConstant.imageurl + listBean.getPic()));
                }
                holder.setText(R.id.tv_title, listBean.getTitle());
                // The subarticle field holds a JSON array parsed into SubarTicleVO items; the row
                // reads the first two, feeding img_head and tv_title1, then img_head2 and
                // tv_title2.
                final ArrayList<SubarTicleVO> subarticleList = (ArrayList<SubarTicleVO>) JsonUtil.jsonToList(listBean.getSubarticle(), new TypeToken<ArrayList<SubarTicleVO>>() {
                }.getType());
                SimpleDraweeView img_head = (SimpleDraweeView) holder.getView(R.id.img_head);
                SimpleDraweeView img_head2 = (SimpleDraweeView) holder.getView(R.id.img_head2);
                if (subarticleList.get(0).getPic().startsWith("http")) {
                    img_head.setImageURI(Uri.parse(subarticleList.get(0).getPic()));
                } else {
                    img_head.setImageURI(Uri.parse(SystemConstant.imageurl + subarticleList.get(0).getPic()));
                }

                if (subarticleList.get(1).getPic().startsWith("http")) {
                    img_head2.setImageURI(Uri.parse(subarticleList.get(1).getPic()));
                } else {
                    img_head2.setImageURI(Uri.parse(SystemConstant.imageurl + subarticleList.get(1).getPic()));
                }
                holder.setText(R.id.tv_title1, subarticleList.get(0).getTitle());
                holder.setText(R.id.tv_title2, subarticleList.get(1).getTitle());
                // Each tap target opens its own article in WebViewActivity, passing the article id
                // and BradaDexApplication.appmobile in the query.
                holder.getView(R.id.pic).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures listBean from this convert call, and a recycled
                        // row gets a new listener on rebinding, so the tap opens the row's current
                        // article.
                        Intent intent = new Intent(TouTiaoActivity.this, WebViewActivity.class);
                        Bundle bun = new Bundle();
                        bun.putString("title", "二手车头条");
                        bun.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/article/detail.htm?id=" + listBean.getArticleId() + "&appmobile=" + BradaDexApplication.appmobile);
                        intent.putExtras(bun);
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.fl1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TouTiaoActivity.this, WebViewActivity.class);
                        Bundle bun = new Bundle();
                        bun.putString("title", "二手车头条");
                        bun.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/article/detail.htm?id=" + subarticleList.get(0).getArticle_id() + "&appmobile=" + BradaDexApplication.appmobile);
                        intent.putExtras(bun);
                        startActivity(intent);
                    }
                });
                holder.getView(R.id.fl2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TouTiaoActivity.this, WebViewActivity.class);
                        Bundle bun = new Bundle();
                        bun.putString("title", "二手车头条");
                        bun.putString("url", SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/article/detail.htm?id=" + subarticleList.get(1).getArticle_id() + "&appmobile=" + BradaDexApplication.appmobile);
                        intent.putExtras(bun);
                        startActivity(intent);
                    }
                });
            }

        };
        // The activity itself is the loading listener, so pull-to-refresh and load-more reach
        // onRecyclerRefresh and onRecyclerLoadMore.
        xrecycle.setAdapter(adapter);
        xrecycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrecycle.setLoadingListener(this);

    }

    private void getData() {
        // All parameters are sent as strings; type is fixed at 0 and start/limit select the page,
        // e.g. start=25 and limit=25 for the second page.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("type", "0");
        parameters.put("start", start + "");
        parameters.put("limit", limit + "");
        CustomerHttpClient.execute(
                this,
                SystemConstant.HTTP_SERVICE_URL + "mobile/article/lodearticle.json",
                parameters,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(String result) {
                        if (result != null) {
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonObject == null)
                                return;
                            if (jsonObject.has("message")) {
                                // Concatenating a JsonElement with "" yields its JSON text, so a
                                // string message keeps its quotes and must be compared with
                                // "\"success\"".
                                if ((jsonObject.get("message") + "").equals("\"success\"")) {
                                    final TouTiaoVO vo = new Gson().fromJson(result, TouTiaoVO.class);
                                    // Parsing runs on the callback's thread; only the view update
                                    // is posted with runOnUiThread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setViewData(vo);
                                        }
                                    });
                                }
                            } else {
                                // A response with no message key is treated as the end of the
                                // data: the footer is hidden and the list is redrawn.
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

                    @Override
                    public void executeFailure(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                xrecycle.refreshComplete();
                                // Undoes the advance made in onRecyclerLoadMore so a retry asks
                                // for the same page; a failed load at 50 returns start to 25, and
                                // a failed first page stays at 0.
                                if (start > 0) {
                                    start -= limit;
                                }
                            }
                        });
                    }
                });
    }

    private void setViewData(TouTiaoVO vo) {
        try {
            // The refresh indicator and the initial loading view are cleared before the data is
            // examined, so both go away even when the result is empty.
            xrecycle.refreshComplete();
            if (loadinglayout != null) {
                loadinglayout.removeAllViews();
                loadinglayout.setVisibility(View.GONE);
            }
            if ((vo != null) && (vo.getMessage() != null) && vo.getMessage().equals("success")) {
                List<TouTiaoVO.ResultlistBean> list = vo.getResultlist();
                // The first page replaces the adapter data; a later page is appended, and an empty
                // later page hides the footer to mark the end of the list.
                if (start == 0) {
                    adapter.setData(list);
                } else {
                    if (list.size() == 0) {
                        xrecycle.footerView.hide();
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.addlists(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }


    }
}
