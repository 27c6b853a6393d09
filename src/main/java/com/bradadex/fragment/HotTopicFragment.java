/*
 * Shows a paged list of topics that the user can pull to refresh and scroll to load more, and
 * opens a topic's detail screen when a row is tapped. The host activity is stored in onAttach and
 * used by every later step. The creation arguments hold the list type, which filters the server
 * request and sets how each row looks. initView builds the adapter and the list and then asks for
 * the first page. getData's callback fills the adapter on the UI thread, and hideRefresh then ends
 * the refresh and shows the empty-state text when nothing has loaded.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.MyTopicVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.TopicDetailNewActivity;
import com.bradadex.ui.TopicDetailShareActivity;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.DensityUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.Util;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the list's loading listener, so the list's pull-to-refresh and load-more events come
 * back to onRecyclerRefresh and onRecyclerLoadMore.
 */
public class HotTopicFragment extends Fragment implements XRecyclerView.LoadingListener {
    private Activity activity;
    private ViewGroup rootView;
    private XRecyclerView xrecycle;
    private CommonAdapterRecyclerView adapter;
    /**
     * List type read from the arguments; 0 sends no type filter and shows the row photo, while 1
     * to 3 are sent to the server as a filter.
     */
    private int type = 0;
    private CommonLoadingView commonLoadingView;
    private LinearLayout loadinglayout; // 加载提示
    /**
     * Not read anywhere in this class; the rows live in the adapter.
     */
    private ArrayList mdatas = new ArrayList();
    /**
     * One-based page number, shared by refresh, load-more and the failure rollback in getData.
     */
    int currentPage = 1;
    private TextView nocontract;// 没有数据时的View
    /**
     * Total item count reported by the server; load-more stops once the adapter holds this many
     * rows.
     */
    private int total = 0;

    /**
     * Builds the fragment with its list type stored in the arguments bundle, so the value is kept
     * when the fragment is recreated.
     */
    public static HotTopicFragment newInstance(int param1) {
        HotTopicFragment fragment = new HotTopicFragment();
        Bundle args = new Bundle();
        args.putInt("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(R.layout.layout_xrecycle,
                container, false);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        // Reads the type again from the arguments, so the value no longer depends on the null
        // check in onCreate.
        type = (int) getArguments().get("type");
        xrecycle = (XRecyclerView) rootView.findViewById(R.id.xrecycle);
        // Each row is bound from one MyTopicVO; convert runs once for every bind and sets every
        // view's visibility in each branch, so a reused row keeps nothing from its previous item.
        adapter = new CommonAdapterRecyclerView<MyTopicVO>(activity,
                R.layout.item_hot_topic, new ArrayList<MyTopicVO>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder,
                                   final MyTopicVO vo, int position) {
                if (holder == null) {
                    return;
                }
                //只有一项时隐藏分割线
                if (adapter.getDatas().size() == 1) {
                    holder.getView(R.id.divider).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.divider).setVisibility(View.VISIBLE);
                }

                TextView title = holder.getView(R.id.tv_title);
                TextView btn_watch = holder.getView(R.id.btn_watch);
                TextView tv_join_number = holder.getView(R.id.tv_join_number);
                RelativeLayout rlLayout = holder.getView(R.id.rl_parent);
                LinearLayout viplayout = holder.getView(R.id.viplayout);
                SimpleDraweeView touxiang = holder.getView(R.id.touxiang);
                TextView nichen = holder.getView(R.id.nichen);
                TextView shimingrenzheng = holder
                        .getView(R.id.shimingrenzheng);
                TextView companyname = holder.getView(R.id.companyname);
                TextView biaotimiaosu = holder
                        .getView(R.id.biaotimiaosu);
                TextView tv_notification1 = holder.getView(R.id.tv_notification1);
                LinearLayout tupianlayout = holder
                        .getView(R.id.tupianlayout);
                SimpleDraweeView car1 = holder.getView(R.id.car1);
                SimpleDraweeView car2 = holder.getView(R.id.car2);
                SimpleDraweeView car3 = holder.getView(R.id.car3);
                TextView joinnumber = holder.getView(R.id.joinnumber);
                TextView fabutime = holder.getView(R.id.fabutime);
                TextView btn_watch1 = holder.getView(R.id.btn_watch1);

                // Takes only the first comma-separated picture and asks for its 600x400 small
                // version; for example "a/b.jpg,c.jpg" becomes the base URL plus
                // "a/b_small_600_400.jpg".
                if (vo.getFirstpic() != null) {
                    if (!TextUtils.isEmpty(vo.getFirstpic())) {
                        holder.setImageURL(
                                R.id.img_photo,
                                "http://carsite.example/upload"
                                        + vo.getFirstpic().split(",")[0]
                                        .replaceAll(".jpg",
                                                "_small_600_400.jpg"));
                    } else {
                        holder.setImageResource(R.id.img_photo,
                                R.drawable.no_photo);
                    }
                } else {
                    holder.setImageResource(R.id.img_photo,
                            R.drawable.no_photo);
                }

                // The photo is shown only in the unfiltered list (type 0).
                if (type == 0) {
                    holder.getView(R.id.img_photo).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.img_photo).setVisibility(View.GONE);
                }

                //根据话题的type来设置图片
                if (vo.getType() != null && vo.getType().equals("1")) {
                    holder.setImageDrawable(R.id.img_photo, getResources()
                            .getDrawable(R.drawable.topics_photo1));
                } else if (vo.getType() != null && vo.getType().equals("2")) {
                    holder.setImageDrawable(R.id.img_photo, getResources()
                            .getDrawable(R.drawable.topics_photo2));
                } else if (vo.getType() != null && vo.getType().equals("3")) {
                    holder.setImageDrawable(R.id.img_photo, getResources()
                            .getDrawable(R.drawable.topics_photo3));
                }

                Html.ImageGetter imgGetter = null;
                String textString = "";
                textString += vo.getTitle();
                // State 0 shows the plain title; state 1 adds the "new" badge after it; any other
                // state adds the "hot" badge.
                if (vo.getState() == 0) {
                    title.setText(textString);
                } else if (vo.getState() == 1) {
                    try {
                        // The title is HTML-escaped so its own markup is shown as text, and the
                        // drawable id is placed in the img src so the ImageGetter can turn it back
                        // into a resource.
                        String mytxt = String.format(TextUtils.htmlEncode(textString) + "<img src='%1$s'>",
                                R.drawable.topics_icon_new);
                        imgGetter = new Html.ImageGetter() {

                            @Override
                            public Drawable getDrawable(String source) {
                                // The source is the resource id that String.format wrote into the
                                // src attribute.
                                int id = Integer.valueOf(source);

                                final int w = DensityUtils.dp2px(activity, 30);
                                final int h = DensityUtils.dp2px(activity, 15);
                                Drawable d = getResources().getDrawable(id);
                                // Sizes the badge to 30x15 dp; the top of -5 lifts it slightly
                                // against the text baseline.
                                d.setBounds(0, -5, w, h);

                                return d;
                            }
                        };
                        title.setText(Html.fromHtml(mytxt, imgGetter, null));
                    } catch (Exception e) {
                        // Falls back to the plain title if building the HTML fails, for example
                        // when a '%' in the title breaks String.format.
                        title.setText(textString);
                    }

                } else {
                    try {
                        String mytxt = String.format(TextUtils.htmlEncode(textString) + "<img src='%1$s'>",
                                R.drawable.topics_icon_hot);
                        imgGetter = new Html.ImageGetter() {

                            @Override
                            public Drawable getDrawable(String source) {
                                int id = Integer.valueOf(source);

                                final int w = DensityUtils.dp2px(activity, 30);
                                final int h = DensityUtils.dp2px(activity, 15);
                                Drawable d = getResources().getDrawable(id);
                                d.setBounds(0, -5, w, h);

                                return d;
                            }
                        };
                        title.setText(Html.fromHtml(mytxt, imgGetter, null));
                    } catch (Exception e) {
                        title.setText(textString);
                    }

                }

                // type为1时显示金额，否则显示参与人数
                if (vo.getType() != null && vo.getType().equals("1")) {
                    tv_join_number.setVisibility(View.GONE);
                    joinnumber.setVisibility(View.GONE);
                    btn_watch.setVisibility(View.VISIBLE);
                    btn_watch1.setVisibility(View.VISIBLE);
                    btn_watch.setText("" + vo.getMoney());
                    btn_watch1.setText("" + vo.getMoney());
                } else {
                    tv_join_number.setText(vo.getClick() + "人参与");
                    joinnumber.setText(vo.getClick() + "人参与");
                    btn_watch.setVisibility(View.GONE);
                    btn_watch1.setVisibility(View.GONE);
                    tv_join_number.setVisibility(View.VISIBLE);
                    joinnumber.setVisibility(View.VISIBLE);

                }
                //设置话题发布时间
                try {
                    fabutime.setText(Util.getReleaseTime(new Date(vo.getCreateTime())));
                    // VIP topics ("1") use the second layout with avatar, name, company and
                    // pictures; all others use the standard layout.
                    if (!TextUtils.isEmpty(vo.getVipState())
                            && vo.getVipState().equals("1")) {
                        viplayout.setVisibility(View.VISIBLE);
                        rlLayout.setVisibility(View.GONE);
                        touxiang.setImageURI(Uri.parse("" + vo.getPhoto()));
                        biaotimiaosu.setText("" + vo.getTitle());
                        nichen.setText("" + vo.getName());

                        if (!TextUtils.isEmpty(vo.getVerifyState())
                                && vo.getVerifyState().equals("1")) {
                            shimingrenzheng.setVisibility(View.VISIBLE);
                        } else {
                            shimingrenzheng.setVisibility(View.GONE);
                        }
                        companyname.setText("" + vo.getCompanyName());
                        tv_notification1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Dashes are removed from the number before building the tel:
                                    // URI; ACTION_DIAL opens the dialer with the number filled in,
                                    // and an empty number does nothing.
                                    final String appmobile = vo.getAppmobile();
                                    if (!TextUtils.isEmpty(appmobile)) {
                                        String str = appmobile.replace("-", "");
                                        Intent intent=new Intent();
                                        intent.setAction(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" +str);
                                        intent.setData(data);
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });

                        // The picture strip appears only for type "0" topics with a non-empty
                        // picture list.
                        if ("0".equals(vo.getType())) {
                            if (!TextUtils.isEmpty(vo.getFirstpic())) {
                                // All three slots are hidden first, so only slots that get a
                                // picture become visible.
                                car1.setVisibility(View.GONE);
                                car2.setVisibility(View.GONE);
                                car3.setVisibility(View.GONE);
                                try {
                                    String[] imageurl = vo.getFirstpic().split(",");
                                    for (int i = 0; i < imageurl.length; i++) {
                                        String imgs = imageurl[i];
                                        if (!imgs.startsWith("http")){
                                            imgs = SystemConstant.imageurl + imgs;
                                        }
                                        if (i == 0) {
                                            car1.setImageURI(Uri.parse(imgs));
                                            car1.setVisibility(View.VISIBLE);
                                        } else if (i == 1) {
                                            car2.setImageURI(Uri.parse(imgs));
                                            car2.setVisibility(View.VISIBLE);
                                        } else if (i == 2) {
                                            car3.setImageURI(Uri.parse(imgs));
                                            car3.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                                try {
                                    tupianlayout.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                }
                            } else {
                                tupianlayout.setVisibility(View.GONE);
                            }
                        } else {
                            tupianlayout.setVisibility(View.GONE);
                        }
                    } else {
                        viplayout.setVisibility(View.GONE);
                        rlLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }

                holder.getView(R.id.fl_parent).setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // An empty application phone number is taken as not logged in, so
                                // the tap opens the login screen instead of the topic.
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    Intent intent = new Intent();
                                    intent.setClass(activity, ToolLogin.class);
                                    activity.startActivity(intent);
                                } else {
                                    // Type "1" topics open the share detail screen and all others
                                    // the standard detail screen; the id is passed as a string.
                                    if (vo.getType() != null
                                            && vo.getType().equals("1")) {

                                        Intent intent = new Intent(activity,
                                                TopicDetailShareActivity.class);
                                        intent.putExtra("id", vo.getId() + "");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(activity,
                                                TopicDetailNewActivity.class);
                                        intent.putExtra("id", vo.getId() + "");
                                        startActivity(intent);
                                    }

                                }
                            }
                        });

            }
        };

        xrecycle.setLayoutManager(new LinearLayoutManager(activity));
        xrecycle.setAdapter(adapter);
        // From here on, pull-to-refresh and load-more events come back to this fragment.
        xrecycle.setLoadingListener(this);

        loadinglayout = (LinearLayout) rootView
                .findViewById(R.id.loadinglayout);
        commonLoadingView = new CommonLoadingView(activity, loadinglayout,
                R.anim.frame, "正在加载...");
        // The loading animation is shown only when the layout has the loading container; the
        // result callback removes it again.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }
        nocontract = (TextView) rootView.findViewById(R.id.nocontract);
        // Loads the first page as soon as the views are ready.
        getData();
    }

    private void getData() {
        Map<String, String> params = new HashMap<>();
        // Asks for 25 items per page; type 0 sends no type parameter, so the server returns every
        // type.
        params.put("currPage", currentPage + "");
        params.put("pageSize", "25");
        if (type == 1) {
            params.put("type", "1");
        } else if (type == 2) {
            params.put("type", "2");
        } else if (type == 3) {
            params.put("type", "3");
        }
        CustomerHttpClient.execute(activity, HxServiceUrl.topiclist,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String result) {
                        // The loading view is removed on the UI thread because this callback makes
                        // no promise about which thread it runs on.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (loadinglayout != null) {
                                    loadinglayout.removeAllViews();
                                    loadinglayout
                                            .setVisibility(View.GONE);
                                }
                            }
                        });
                        JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                        if (null != jsonObject) {
                            if (jsonObject.has("total")) {
                                try {
                                    // The total is read from the element's string form; if parsing
                                    // fails the old total is kept.
                                    total = Integer.parseInt("" + jsonObject.get("total"));
                                } catch (Exception e) {
                                }
                            }
                            // The message element's string form keeps its JSON quotes, which is
                            // why it is compared with a quoted "success".
                            if (jsonObject.has("message")
                                    && ("" + jsonObject.get("message"))
                                    .equals("\"success\"")) {
                                if (jsonObject.has("resultlist")) {
                                    Object resultlist = jsonObject.get("resultlist");
                                    final ArrayList<MyTopicVO> list = (ArrayList<MyTopicVO>) JsonUtil
                                            .jsonToList("" + resultlist,
                                                    new TypeToken<ArrayList<MyTopicVO>>() {
                                                    }.getType());

                                    // An empty or missing list leaves the adapter as it was, so a
                                    // page with nothing in it adds no rows.
                                    if (null != list && list.size() > 0) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Page 1 (first load or refresh) replaces all rows;
                                                // later pages are appended.
                                                if (currentPage == 1) {
                                                    adapter.clear();
                                                    adapter.addlist(list);
                                                } else {
                                                    adapter.addlists(list);
                                                }
                                            }
                                        });

                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void executeSuccess() {
                        hideRefresh();
                    }

                    @Override
                    public void executeFailure(String result) {
                        // Moves the page back after a failed load-more, so the next attempt asks
                        // for the same page again instead of skipping it.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        hideRefresh();
                    }
                });
    }

    @Override
    public void onRecyclerRefresh() {
        // Refresh always starts again from page 1; the old rows are replaced only when the new
        // page has items.
        currentPage = 1;
        getData();
    }

    @Override
    public void onRecyclerLoadMore() {
        // Loads another page only while fewer rows than the server total are shown; for example
        // with total 60 and 50 rows it asks for the next page, but with 60 rows it only ends the
        // loading state.
        if (adapter.getItemCount() < total) {
            currentPage++;
            getData();
        } else {
            hideRefresh();
        }
    }

    /**
     * 更新UI
     */
    private void hideRefresh() {
        // Runs on the UI thread because getData's callbacks call it as well.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the no-data text only when the adapter is empty after loading.
                if (adapter.getItemCount() <= 0) {
                    nocontract.setVisibility(View.VISIBLE);
                } else {
                    nocontract.setVisibility(View.GONE);
                }
                // Ends both the pull-to-refresh and load-more indicators and redraws all rows.
                xrecycle.refreshComplete();
                xrecycle.footerView.hide();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for later use: initView, getData and hideRefresh all use this activity, and
        // onAttach runs before onCreateView.
        this.activity = activity;
    }
}
