/*
 * Shows the traffic-violation records for one order, fetched in two steps. The order id, passed in
 * as an argument, is sent to a detail service. The JSON reply holds the order info as a nested
 * string, which is parsed again to get the plate, VIN and engine numbers. A second request uses
 * those numbers to fetch violation records, and MyAdapter shows them in a list whose height is
 * fixed to fit every row. The parsed order info is kept in fields so the retry button can reopen
 * the query screen with the same vehicle.
 */
package com.bradadex.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarWeiZhangJiLu;
import com.bradadex.model.ComprehensiveSearchDetailInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.VehiclearchivesAct;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆违章结果单和违章详情
 * 描述：根据订单详情进行违章查询并返回查询结果，如果没有违章记录返回空页面
 */
public class WeiZhangSearchResultFragment extends BaseFragment {



    /**
     * Bundle key under which newInstance stores the order id and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * Stays null when the fragment has no arguments; getData then sends no request.
     */
    private String orderId;


    @Bind(R.id.chepai)
    TextView chepai;
    @Bind(R.id.rl_4s_search)
    RelativeLayout rl4sSearch;
    @Bind(R.id.rl_car_set)
    RelativeLayout rlCarSet;
    @Bind(R.id.rl_car_archives)
    RelativeLayout rlCarArchives;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.scrollview)
    ScrollView scrollview;
    @Bind(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @Bind(R.id.tv_nodata_text)
    TextView tvNodataText;
    @Bind(R.id.tv_button)
    TextView tvButton;
    /**
     * Created in onCreateView and set on list at once; it holds no rows until the second request
     * returns records.
     */
    private MyAdapter adapter;
    /**
     * Holds the plate, VIN and engine numbers sent by getWeizhangDate; it is null until the first
     * response is parsed.
     */
    private ComprehensiveSearchDetailInfoBean.OrderInfoBean.WzcxResBean wzcxResBean;
    /**
     * Null until the detail response is parsed; the retry button reads it, so a click before then
     * opens the query screen without vehicle extras.
     */
    private ComprehensiveSearchDetailInfoBean.OrderInfoBean orderInfoBean;

    /**
     * 车辆违章查询结果单
     *
     * @param orderId 传递参数
     * @return A new instance of fragment WeiZhangSearchResultFragment.
     */
    public static WeiZhangSearchResultFragment newInstance(String orderId) {
        // Passing the id through arguments, not a constructor, lets the framework restore it when
        // it recreates the fragment with the no-argument constructor.
        WeiZhangSearchResultFragment fragment = new WeiZhangSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, orderId);
        fragment.setArguments(args);
        return fragment;
    }

    public WeiZhangSearchResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null only when the fragment was built without newInstance.
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        View view1 = inflater.inflate(R.layout.fragment_wei_zhang_search_result, container, false);
        // The bound fields are null until this call, so list can only receive the adapter after
        // it.
        ButterKnife.bind(this,view1);
        adapter = new MyAdapter(getContext());
        list.setAdapter(adapter);
        return view1;
    }

    @Override
    protected void initView(View rootView) {
        // Sets up the no-data panel with a retry prompt and shows its button, which onViewClicked
        // handles under R.id.tv_button.
        tvNodataText.setText("未查询到违章记录，请重新提交查询试试");
        tvButton.setText("重新查询");
        tvButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getData() {
        // Skips the network round trip for a null or empty id, leaving the screen in its initial
        // state.
        if (!TextUtils.isEmpty(orderId)){
            getComprehensiveOrderDetail(orderId);
        }

    }

    /**
     * 综合查询API，通过订单id获取订单详情
     * @param id
     */
    private void getComprehensiveOrderDetail(String id) {
        // The app's login mobile and token go with every call, plus the order id under "id".
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);

        CustomerHttpClient.execute(getContext(),HxServiceUrl.COMPREHENSIVE_SEARCH_DETAIL,params, CustomerHttpClient.HttpMethod.GET,new CustomerHttpClient.HttpResultCallback(){
            @Override
            public void execute(final String result) {
                // The callback thread is not assumed to be the UI thread, so parsing and view
                // updates are posted. isAdded is checked when the runnable runs because the
                // fragment may have been detached by then.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isAdded()) {
                            return;
                        }
                        if (TextUtils.isEmpty(result)){
                            showToast("请求失败", Toast.LENGTH_SHORT);
                        }else{
                            // Nothing happens unless the top-level message is exactly "success"
                            // and the order carries non-empty order info; every other reply leaves
                            // the screen as it is, with no toast.
                            ComprehensiveSearchDetailInfoBean detailInfoBean = new Gson().fromJson(result, ComprehensiveSearchDetailInfoBean.class);
                            if (detailInfoBean!=null){
                                if ("success".equals(detailInfoBean.getMessage())) {
                                    if (detailInfoBean.getOrder()!=null){
                                        if (!TextUtils.isEmpty(detailInfoBean.getOrder().getOrderInfo())) {
                                            // orderInfo arrives as a JSON string inside the
                                            // response, so it is parsed a second time. An escaped
                                            // form is unescaped by one level first, e.g.
                                            // {\"carCode\":\"A1\"} becomes {"carCode":"A1"};
                                            // escapes inside a field value are kept.
                                            String orderInfo = detailInfoBean.getOrder().getOrderInfo();
                                            if (orderInfo.startsWith("{\\\"")) {
                                                orderInfo = new Gson().fromJson("\"" + orderInfo + "\"", String.class);
                                            }
                                            // Second parse of the now plain JSON text into the
                                            // order info bean, which supplies the plate number and
                                            // the nested query data.
                                            orderInfoBean = new Gson().fromJson(orderInfo, ComprehensiveSearchDetailInfoBean.OrderInfoBean.class);
                                            if (orderInfoBean!=null){
                                                if (!TextUtils.isEmpty(orderInfoBean.getCarCode())) {
                                                    // chepai is null after the view is destroyed,
                                                    // because unbind clears it, so the check keeps a
                                                    // late reply from writing to it.
                                                    if (chepai!=null){
                                                        chepai.setText(orderInfoBean.getCarCode());
                                                    }
                                                }
                                                // The violation request starts only when the nested
                                                // query data is present, so a reply without it shows
                                                // the plate alone.
                                                wzcxResBean = orderInfoBean.getWzcxRes();
                                                if (wzcxResBean!=null){
                                                    getWeizhangDate(wzcxResBean);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
            @Override
            public void executeSuccess() {
                // The loading indicator is hidden whether the request succeeds or fails; the
                // violation request below does not touch it.
                invisiLoading();
            }
            @Override
            public void executeFailure(String message) {
                invisiLoading();
            }
        },false);
    }

    /**
     * 获取违章记录
     * @param wzcxResBean
     */
    private void getWeizhangDate(ComprehensiveSearchDetailInfoBean.OrderInfoBean.WzcxResBean wzcxResBean) {
        HashMap<String, String> params = new HashMap<String,String>();
        // The phone's device id is sent as "token". TelephonyManager.getDeviceId requires the
        // READ_PHONE_STATE permission and throws a SecurityException without it.
        TelephonyManager TelephonyMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = TelephonyMgr.getDeviceId();
        params.put("token", szImei);
        // App credentials are added only when a login mobile exists; the query still goes out
        // without them.
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
        }
        // The plate, VIN and engine number from the parsed order fill the service's query keys
        // "hphm", "classno" and "engineno".
        params.put("hphm", wzcxResBean.getPlateNum());
        params.put("classno", wzcxResBean.getVin());
        params.put("engineno", wzcxResBean.getEngineNum());
        CustomerHttpClient.execute(getContext(), HxServiceUrl.GET_CAR_WEIZHANGRESULT_SERVICE, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        // Unlike the detail request, this isAdded check runs on the callback
                        // thread before parsing, not inside the posted runnable.
                        if (!isAdded()) {
                            return;
                        }
                        // The reply is parsed off the UI thread, and the runnable only reads the
                        // result; a null object means it could not be parsed and gives the support
                        // toast.
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        CommonUtils.runOnUIThread(new Runnable() {

                            @Override
                            public void run() {
                                if (jsonobject == null) {
                                    Toast.makeText(getContext(), "数据查询失败请联系客服", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    // Only a reply that has a "listMap" key changes the screen;
                                    // without it the reply is ignored.
                                    if (jsonobject.has("listMap")) {
                                        // The "listMap" element is serialized back to JSON text
                                        // and parsed as a list of records.
                                        List<CarWeiZhangJiLu> listdata = (List<CarWeiZhangJiLu>) JsonUtil.jsonToList(jsonobject.get("listMap").toString(), new TypeToken<List<CarWeiZhangJiLu>>() {
                                        }.getType());
                                        // rl_no_data is null after unbind, which also stands in
                                        // for the view having been destroyed.
                                        if (rl_no_data != null) {
                                            if (listdata == null ||
                                                    listdata.size() <= 0) {
                                                if (jsonobject.has("reason")) {
                                                    String reason = jsonobject.get("reason").toString().replace("\"", "");
                                                    if(jsonobject.has("record")){
                                                        String record = jsonobject.get("record").toString();
                                                        if(!TextUtils.isEmpty(record) && record.toString().replace("\"", "").equals("0")){
                                                        }
                                                    }else {
                                                        if (reason.contains("最多") && "0".equals(BradaDexApplication.vipstate)) {
                                                        }

                                                    }
                                                }
                                            } else {
                                                // setListViewHeight calls getView on the adapter, so
                                                // setdata must come first for the height to count
                                                // the new rows; notifyDataSetChanged then redraws
                                                // them.
                                                rl_no_data.setVisibility(View.GONE);
                                                if (adapter != null) {
                                                    adapter.setdata(listdata);
                                                    setListViewHeight(list);
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String message) {
                    }
                }, false);
    }


    /**
     * 按所有子项的高度设置ListView的高度，使其完全显示
     */
    public static void setListViewHeight(ListView listview) {
        // 获取listview的adapter
        ListAdapter listadapter = listview.getAdapter();
        if (listadapter == null) {
            return;
        }

        // 固定listview的高度（多个item的高度累加）
        int totalHeight = 0;

        // Each row is built fresh with no recycled view and measured with measure(0, 0), which is
        // UNSPECIFIED for both width and height, so each row reports its natural height.
        for (int i = 0; i < listadapter.getCount(); i++) {

            // listAdapter.getCount()返回数据项的数目
            // listadapter.getView(i, null, listview) 得到listview中的item
            View listItem = listadapter.getView(i, null, listview);
            if (listItem != null) {
                // 计算子项View 的宽高
                listItem.measure(0, 0);
                // 统计所有子项的总高度
                totalHeight += listItem.getMeasuredHeight();
            }
        }

        ViewGroup.LayoutParams params = listview.getLayoutParams();

        // One divider sits between each pair of rows. For example, rows of 40, 40 and 60 pixels
        // with a 2-pixel divider give 140 + 2 × (3 − 1) = 144.
        params.height = totalHeight + (listview.getDividerHeight() * (listview.getCount() - 1));
        // listview.getDividerHeight()获取子项间分隔符的高度

        // listview.getCount() - 1 需要减去最后一个分隔符的高度

        // params.height设置ListView完全显示需要的高度值

        listview.setLayoutParams(params);

    }
    /**
     * Holds the six row TextViews so findViewById runs once per inflated row; getView stores it on
     * the row with setTag and reads it back when the row is reused.
     */
    public final class ViewHolder {
        public TextView score;//扣分
        public TextView money;//罚款
        public TextView state;//状态
        public TextView acceditnt;//事故类别
        public TextView didian;//地点
        public TextView shijian;//时间
    }

    /**
     * Supplies violation rows from jilulist, one per record; the starting list is empty, so the
     * list shows nothing until setdata.
     */
    public class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        List<CarWeiZhangJiLu> jilulist = new ArrayList();

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        /**
         * Stores the caller's list itself without copying, and does not refresh; the caller must
         * call notifyDataSetChanged. A null list would make getCount throw.
         */
        private void setdata(List<CarWeiZhangJiLu> jilulist1) {
            jilulist = jilulist1;
        }

        @Override
        public int getCount() {

            return jilulist.size();
        }

        @Override
        public Object getItem(int arg0) {

            // Returns the position number, not the record at that position.
            return arg0;
        }

        @Override
        public long getItemId(int arg0) {

            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A null convertView means a new row must be inflated and its holder filled; otherwise
            // the holder stored in the reused row's tag is used.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(
                        R.layout.newweizhangresultitem, null);
                holder.score = (TextView) convertView.findViewById(R.id.score);
                holder.money = (TextView) convertView.findViewById(R.id.money);
                holder.state = (TextView) convertView.findViewById(R.id.state);
                holder.acceditnt = (TextView) convertView.findViewById(R.id.acceditnt);
                holder.didian = (TextView) convertView.findViewById(R.id.didian);
                holder.shijian = (TextView) convertView.findViewById(R.id.shijian);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CarWeiZhangJiLu cv = jilulist.get(position);
            if (cv != null) {
                // A status of "0" after trimming shows as unprocessed in orange; any other value
                // shows as processed in grey. Status, reason, degree and count are trimmed, so
                // each must be non-null.
                if (cv.getStatus().trim().equals("0")) {
                    holder.state.setText("未处理");
                    holder.state.setTextColor(Color.rgb(255, 102, 0));
                } else {
                    holder.state.setText("已处理");
                    holder.state.setTextColor(Color.rgb(102, 102, 102));
                }
                holder.didian.setText(cv.getLocation());
                holder.shijian.setText(cv.getTime());
                holder.acceditnt.setText(cv.getReason().trim());
                // Degree goes into the points field and count into the fine field, as the
                // ViewHolder field comments map them.
                holder.score.setText(cv.getDegree().trim());
                holder.money.setText(cv.getCount().trim());
            }
            return convertView;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is why the network callbacks check chepai and
        // rl_no_data before using them.
        ButterKnife.unbind(this);
    }

    /**
     * The three rows each open another screen with no extras. The retry button opens the same
     * screen as the car-set row, with selectposition 1 and this order's vehicle numbers.
     */
    @OnClick({R.id.rl_4s_search, R.id.rl_car_set, R.id.rl_car_archives, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_4s_search:
                Intent fourIntent = new Intent();
                fourIntent.setClass(getContext(), NewPagesOneActivity.class);
                startActivity(fourIntent);
                break;
            case R.id.rl_car_set:
                Intent vinIntent = new Intent();
                vinIntent.setClass(getContext(), NewPagesThreeActivity.class);
                startActivity(vinIntent);
                break;
            case R.id.rl_car_archives:
                Intent cardangan = new Intent();
                cardangan.setClass(getContext(), VehiclearchivesAct.class);
                startActivity(cardangan);
                break;
            case R.id.tv_button:
                 Intent wzIntent = new Intent();
                 wzIntent.setClass(getContext(), NewPagesThreeActivity.class);
                 wzIntent.putExtra("selectposition", 1);
                 //车架号
                if (orderInfoBean!=null) {
                    wzIntent.putExtra("cheliangvinma", orderInfoBean.getVin());
                    //车牌号
                    wzIntent.putExtra("plateNum", orderInfoBean.getCarCode());
                    //发动机号
                    wzIntent.putExtra("engineNum", orderInfoBean.getEngineNum());
                }
                 startActivity(wzIntent);
                break;
            default:
                break;
        }
    }
}
