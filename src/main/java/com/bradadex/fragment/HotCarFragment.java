/*
 * Shows a paged list of cars in an XRecyclerView and a label offering personal car listings, whose
 * text depends on the VIP state. onCreateView builds the views and requests the first page.
 * Pull-to-refresh resets to page 1 and empties the list before reloading. Load-more requests the
 * next page and appends it, and a failed load-more steps the page number back. Each response fills
 * the adapter and stores personCarTotal, which both the response handler and onResume read to set
 * the label. settype has to be called before the view is created, because the first request reads
 * type.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HotcarModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HotCarFragment extends Fragment implements View.OnClickListener, XRecyclerView.LoadingListener {
    private XRecyclerView car_list;
    CommonAdapterRecyclerView hotcaradapter;
    /**
     * One-based page number sent as currPage; load-more raises it before the request and a failed
     * request may lower it again.
     */
    int currentPage = 1;
    /**
     * When true, getCars empties the adapter before requesting, so the new page replaces the list
     * instead of being appended to it.
     */
    boolean isRefresh = false;
    /**
     * Selects the endpoint in getCars: 1 and 2 pick their own URLs, and any other value, including
     * the default 0, uses GET_HOT_CAR.
     */
    private int type = 0;
    private Activity activity;
    private String from = "";

    private TextView tv_open_vip;
    private boolean isVip;
    /**
     * Count string from the last successful response; while null or empty the label stays hidden.
     */
    private String personCarTotal;

    public void settype(int type) {
        this.type = type;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.findcarslayout, container, false);
        // Any exception from view setup or the first request is swallowed here, so the fragment
        // still returns its inflated layout.
        try {
            initview(rootView);
            getCars();
        } catch (Exception e) {
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Repeats the label logic from the response handler so the text follows a VIP state
            // that changed while another screen was shown; before the first response
            // personCarTotal is null and the label is hidden.
            if (!TextUtils.isEmpty(personCarTotal)) {
                tv_open_vip.setVisibility(View.VISIBLE);
                if ("1".equals(BradaDexApplication.vipstate)) {
                    tv_open_vip.setText("查看全部" + personCarTotal + "辆个人车源");
                } else {
                    tv_open_vip.setText("开通买车VIP，查看" + personCarTotal + "辆个人车源");
                }
            } else {
                tv_open_vip.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    private void initview(View rootView) {
        // onAttach normally sets activity already; getActivity is the fallback when it has not
        // run.
        if (activity == null) {
            activity = getActivity();
        }
        from = activity.getIntent().getStringExtra("from");


        tv_open_vip = rootView.findViewById(R.id.tv_open_vip);
        tv_open_vip.setOnClickListener(this);

        car_list = (XRecyclerView) rootView.findViewById(R.id.car_list);

        car_list.setLoadingListener(this);

        hotcaradapter = new CommonAdapterRecyclerView<HotcarModel>(
                activity, R.layout.car_list_item_small,
                new ArrayList<HotcarModel>()) {
            @Override
            protected void convert(ViewHolderRecyclerView viewHolder, final HotcarModel item, final int position) {
                // Any exception while binding one row is caught below, so one bad item leaves its
                // row partly filled instead of breaking the list.
                if (viewHolder == null) return;
                try {
                    String firstsmallpic = "";
                    firstsmallpic = item.getFirstSmallPic() == null ? "" : item.getFirstSmallPic();
                    String smallPic = "";
                    // Absolute picture URLs are used as they are; relative paths get
                    // SystemConstant.imageurl in front. A null path is treated as empty, so the
                    // rest of this row is still bound.
                    if (firstsmallpic.startsWith("http")) {
                        smallPic = firstsmallpic;
                    } else {
                        smallPic = SystemConstant.imageurl + firstsmallpic;
                    }


                    viewHolder.setImageURL(R.id.car_list_item_img, smallPic);
                    viewHolder.setText(R.id.car_list_item_title, item.getTitle());
                    viewHolder.setText(R.id.car_list_item_publishaddress, item.getShortAreaName() + "/" + item.getJourney() + "万公里");
                    String creditNum = item.getCreditNum();
                    viewHolder.setText(R.id.car_list_item_rongyuzhi, "信誉值：" + (TextUtils.isEmpty(creditNum) ? "暂无" : creditNum));
                    // Date(long) treats createTime as milliseconds since the epoch, and it is
                    // shown as a calendar day such as 2020-03-15.
                    long createtime = item.getCreateTime();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // 定义一个新的时间戳
                    Date d = new Date(createtime);
                    viewHolder.setText(R.id.car_list_item_publishtime, sdf.format(d));
                    // An empty money value falls through to the else branch; only the exact
                    // strings "面议", "0.0" and "0" are shown as negotiable.
                    if (!TextUtils.isEmpty(item.getMoney()) && (item.getMoney().equals("面议") || item.getMoney().equals("0.0") || item.getMoney().equals("0"))) {
                        viewHolder.setText(R.id.car_list_item_price, "面议");
                    } else {
                        viewHolder.setText(R.id.car_list_item_price, "￥" + item.getMoney() + "万");
                    }

                    viewHolder.setOnClickListener(R.id.zuiwaichenglayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putString("carid", "" + item.getId());
                            // Zero-pads the row position to two digits, so position 3 gives
                            // "020103" and position 12 gives "020112"; from position 100 on the
                            // code grows to seven characters.
                            if (position < 10) {
                                bundle.putString("statistic", "02010" + position);
                            } else {
                                bundle.putString("statistic", "0201" + position);
                            }

                            // Opens the detail screen through the shared jump helper, with the car
                            // id and the statistic code in the bundle.
                            CommonJumpParams commonJumpParams = new CommonJumpParams(HotCarFragment.this.activity, ActivityJumpUtil.jumpTypeArray[123]);
                            commonJumpParams.setBundle(bundle);
                            ActivityJumpUtil.commonJump(commonJumpParams);
                        }
                    });

                } catch (Exception e) {

                }

            }

        };
        car_list.setLayoutManager(new LinearLayoutManager(activity));

        car_list.setAdapter(hotcaradapter);
    }

    private void getCars() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", BradaDexApplication.appmobile);
        map.put("token", BradaDexApplication.apptoken);
        map.put("currPage", currentPage + "");
        map.put("pageSize", 25 + "");

        // Clearing happens before the request is sent, so during a refresh the list stays empty
        // until the response arrives.
        if (isRefresh) {
            hotcaradapter.clear();
        }
        String url = HxServiceUrl.GET_HOT_CAR;
        if (type == 1) {
            url = HxServiceUrl.GET_LAST_NEW_CAR;
        } else if (type == 2) {
            url = HxServiceUrl.personalcar;
        }
        // Captures the page this request asked for, so the failure handler can tell whether
        // currentPage has since been changed by another refresh or load-more.
        final int requestPage = currentPage;
        CustomerHttpClient.execute(activity, url, map,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String string) {
                        try {
                            JSONObject jsonobject = JsonUtil.jsonToJsonObject(string);
                            if (jsonobject.has("message")) {
                                final String message = jsonobject.get("message").toString();
                                // Any message other than "success" is shown as a toast; a response
                                // with no "message" key changes nothing.
                                if (message.equals("success")) {

                                    if (jsonobject.has("hotCarList")) {
                                        Object object = jsonobject.get("hotCarList");
                                        ArrayList<HotcarModel> list = (ArrayList<HotcarModel>) JsonUtil.jsonToList(object.toString(),
                                                new TypeToken<ArrayList<HotcarModel>>() {
                                                }.getType());

                                        // Rows are appended on the main thread; replacing the list
                                        // relies on the clear that refresh performed earlier in
                                        // getCars.
                                        if (list != null) {
                                            activity.runOnUiThread(new Runnable() {
                                                public void run() {
                                                    hotcaradapter.addlists(list);
                                                    hotcaradapter.notifyDataSetChanged();
                                                }
                                            });
                                        }
                                    }
                                    // The count is stored even when it is empty, which hides the
                                    // label both here and in later onResume calls.
                                    if (jsonobject.has("personCarTotal")) {
                                        personCarTotal = jsonobject.getString("personCarTotal");
                                        CommonUtils.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!TextUtils.isEmpty(personCarTotal)) {
                                                    tv_open_vip.setVisibility(View.VISIBLE);
                                                    if ("1".equals(BradaDexApplication.vipstate)) {
                                                        tv_open_vip.setText("查看全部" + personCarTotal + "辆个人车源");
                                                    } else {
                                                        tv_open_vip.setText("开通买车VIP，查看" + personCarTotal + "辆个人车源");
                                                    }
                                                } else {
                                                    tv_open_vip.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                    }


                                } else {
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void executeSuccess() {
                        // Success and failure both end the refresh and load-more indicators
                        // through hideRefresh.
                        hideRefresh();

                    }

                    @Override
                    public void executeFailure(String string) {
                        // Only load-more pages are rolled back, and only while no newer request
                        // has moved the page. For example, if page 3 fails while currentPage is
                        // still 3, it becomes 2, so the next load-more asks for page 3 again. Page
                        // 1 is never rolled back.
                        if (requestPage > 1 && currentPage == requestPage) {
                            currentPage = requestPage - 1;
                        }
                        hideRefresh();
                    }
                }, false);

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host activity that initview, the HTTP callbacks and hideRefresh use for
        // context and for posting to the main thread.
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_open_vip) {
            // The same VIP flag that chose the label text chooses the action. VIP users post an
            // EventBusSkip and the host activity closes. Other users go to login when no mobile
            // number is stored, or to the VIP screen when one is.
            if ("1".equals(BradaDexApplication.vipstate)) {
                EventBus.getDefault().post(new EventBusSkip<>(17, "4"));
                activity.finish();
            } else {
                //如果手机号为空,则引导至登录页面
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent(getContext(), ToolLogin.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), MyVipReactActivity.class);
                    intent.putExtra("from", "637");
                    intent.putExtra("typepage", "1021");
                    startActivity(intent);
                }


            }
        }
    }

    private void hideRefresh() {
        // Posted to the main thread because it is called from the HTTP callbacks. It stops the
        // pull-to-refresh animation, hides the load-more footer and redraws the list.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                car_list.refreshComplete();
                car_list.footerView.hide();

                hotcaradapter.notifyDataSetChanged();


            }
        });
    }

    @Override
    public void onRecyclerRefresh() {
        // Together these make getCars clear the adapter and fetch page 1 again.
        isRefresh = true;
        currentPage = 1;
        getCars();
    }

    @Override
    public void onRecyclerLoadMore() {
        // Resets the flag that a previous refresh left set, so this page is appended rather than
        // replacing the list.
        isRefresh = false;
        currentPage++;
        getCars();
    }
}
