/*
 * Lets the user pick up to 10 brands from pages of candidates (the outer list) and subscribe to
 * them. One page is shown at a time in a three-column grid, and the switch button cycles through
 * the pages. Selection flags live on the beans in resultList, so they survive page changes and are
 * counted over every page. The find-car button joins the selected ids and sends them by GET to
 * SAVE_LIKE_LIST with the phone's device id. It adds the app mobile and token only when a mobile
 * is set, and closes the popup without waiting for the reply.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.SubscribeSelectBrandAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.GetLikeListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅车源选择车型
 */

public class SubscribePopwindow extends PopupWindow {

    private View mMenuView;
    private Context context;
    private TextView tv_title;
    private TextView tv_describe;
    /**
     * Each inner list is one page of brands; the constructor and initViews assume there is at
     * least one page.
     */
    List<List<GetLikeListBean.ResultListBean>> resultList;
    private int totalPage = 0;
    private int currentPage = 0;
    private TextView tv_switch;
    private TextView tv_find_car;
    /**
     * Holds the beans of the page on screen and is refilled on each page switch; the adapter is
     * bound to this list object.
     */
    private List<GetLikeListBean.ResultListBean> resultListBeanList = new ArrayList<>();
    /**
     * The cap applies to the total across all pages, not per page.
     */
    private int maxSelect = 10;
    private RecyclerView recycler_subscribe_brand;
    private SubscribeSelectBrandAdapter listAdapter;

    public SubscribePopwindow(final Context context, List<List<GetLikeListBean.ResultListBean>> resultList) {
        super(context);
        this.context = context;
        this.resultList = resultList;
        // An empty outer list gives totalPage 0, and the resultList.get(0) call in initViews then
        // throws.
        totalPage = resultList.size();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(
                R.layout.layout_add_subscribe, null);
        initViews(mMenuView);
        /*设置弹出窗体的视图*/
        this.setContentView(mMenuView);
        /*设置弹出窗体的宽和高*/
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setAnimationStyle(R.style.anim_popup_dir);
        this.setFocusable(true);
    }

    /**
     * 初始化控件
     */
    private void initViews(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_describe = (TextView) view.findViewById(R.id.tv_describe);
        tv_switch = (TextView) view.findViewById(R.id.tv_switch);
        tv_find_car = (TextView) view.findViewById(R.id.tv_find_car);
        recycler_subscribe_brand = (RecyclerView) view.findViewById(R.id.recycler_subscribe_brand);

        // Shows the first page (currentPage starts at 0) before the adapter is created.
        resultListBeanList.addAll(resultList.get(currentPage));

        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recycler_subscribe_brand.setLayoutManager(layoutManager);
        listAdapter = new SubscribeSelectBrandAdapter(context, resultListBeanList);
        recycler_subscribe_brand.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The displayed list is filled from page currentPage in the same order, so
                // position picks the same bean in both lists. Deselecting is always allowed;
                // selecting is refused once the total reaches maxSelect.
                boolean select = resultListBeanList.get(position).isSelect();
                if (select) {
                    resultListBeanList.get(position).setSelect(!select);
                    resultList.get(currentPage).get(position).setSelect(!select);
                    listAdapter.notifyDataSetChanged();
                } else {
                    // Example: with 4 brands picked on page 0 and 6 on page 1, count is 10, so a
                    // further tap on any page shows the toast.
                    int count = getSelectCount();
                    if (count < maxSelect) {
                        resultListBeanList.get(position).setSelect(!select);

                        resultList.get(currentPage).get(position).setSelect(!select);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(context,"最多选择10个",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        tv_find_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectIds = getSelectIds();
                // With nothing selected, the popup just closes and no request is sent.
                if (TextUtils.isEmpty(selectIds)) {
                    dismiss();
                    return;
                }
                TelephonyManager systemService = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId requires the phone-state permission; without it Android throws a
                // SecurityException here.
                String deviceToken = systemService.getDeviceId();
                // The request runs through the callback; the popup is dismissed straight away and
                // the reply is never shown to the user.
                addSubscribe(deviceToken, selectIds);
                dismiss();
            }
        });
        tv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages wrap around: with 3 pages the index goes 0, 1, 2, 0.
                currentPage++;
                if (currentPage < totalPage) {
                    resultListBeanList.clear();
                    resultListBeanList.addAll(resultList.get(currentPage));
                    listAdapter.notifyDataSetChanged();
                } else {
                    currentPage = 0;
                    resultListBeanList.clear();
                    resultListBeanList.addAll(resultList.get(currentPage));
                    listAdapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * 选择品牌个数
     *
     * @return
     */
    private int getSelectCount() {
        // Counts selected beans on every page, so selections on pages not on screen still count
        // toward maxSelect.
        if (resultList == null) {
            return 0;
        }
        int count = 0;
        for (int m = 0; m < resultList.size(); m++) {
            List<GetLikeListBean.ResultListBean> resultListBeans = resultList.get(m);
            for (int n = 0; n < resultListBeans.size(); n++) {
                if (resultListBeans.get(n).isSelect()) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 选择品牌ID
     *
     * @return
     */
    private String getSelectIds() {
        if (resultList == null) {
            return "";
        }
        // Each id is followed by a comma, so beans with ids 12 and 34 give "12,34,", and no
        // selection gives "".
        StringBuffer ids = new StringBuffer();
        for (int m = 0; m < resultList.size(); m++) {
            List<GetLikeListBean.ResultListBean> resultListBeans = resultList.get(m);
            for (int n = 0; n < resultListBeans.size(); n++) {
                if (resultListBeans.get(n).isSelect()) {
                    ids.append(resultListBeans.get(n).getId()).append(",");
                }
            }
        }
        return ids.toString();
    }


    public View buildLabel(String str, FlowLayout parent) {
        // The parent supplies layout parameters, but attachToRoot is false, so the caller must add
        // the returned view to the FlowLayout.
        View labelView = LayoutInflater.from(context).inflate(R.layout.layout_subscribe_flow, parent, false);
        TextView tv_lable = (TextView) labelView.findViewById(R.id.tv_lable);
        tv_lable.setText(str);
        return labelView;
    }

    public void setTitleDes(String title, String describe) {
        // A null or empty argument leaves that text as the layout defines it.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(describe)) {
            tv_describe.setText(describe);
        }
    }

    /**
     * 订阅车源
     *
     * @param deviceToken
     * @param brandids
     */
    private void addSubscribe(String deviceToken, String brandids) {
        Map<String, String> map = new HashMap<>();

        map.put("devicetoken", deviceToken);
        map.put("brandids", brandids);
        // appmobile and apptoken are added together, only when appmobile is non-empty.
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
        }
        CustomerHttpClient.execute(context, HxServiceUrl.SAVE_LIKE_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // An empty reply is ignored before any JSON parsing.
                if (TextUtils.isEmpty(result)){
                    return;
                }
                // The reply is parsed on the UI thread through CommonUtils.runOnUIThread.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.has("message")) {
                                String message = jsonObject.getString("message");
                                if ("success".equals(message)) {

                                }
                            }
                        } catch (JSONException e) {
                            // A malformed reply only prints a stack trace; nothing is shown to the
                            // user.
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        });
    }

}
