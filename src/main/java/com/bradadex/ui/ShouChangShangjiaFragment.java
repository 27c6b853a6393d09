/*
 * Shows the user's favorited merchants as a paged list from the server's userfavoriteslist.json
 * endpoint, 25 rows per page, with pull-to-refresh and load-more driven by XRecyclerView
 * callbacks. The list rows and the bottom bar share two pieces of state: the adapter's source list
 * and isCheckMap, which holds a selected flag per user id. setchoose switches the checkbox mode on
 * or off, and the bottom bar can delete, clear or select all rows from that shared state. A
 * confirmed delete sends the chosen ids to deluserfavs.json and reloads from page one. Tapping a
 * row fetches the company record and opens one of two detail screens.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the list's refresh and load-more listener, and as the click listener for the three
 * bottom-bar buttons that are wired up in onCreateView.
 */
public class ShouChangShangjiaFragment extends Fragment implements XRecyclerView.LoadingListener,View.OnClickListener{
    private XRecyclerView carlist;
    private ShangJiaAdapter adapter;
    private RelativeLayout nodata;
    private TextView nodatatext;
    private RelativeLayout goxiaochaishi;
    private int currentpage = 1;//默认当前页
    /**
     * Overwritten by every list response that carries "total". onRecyclerLoadMore compares it with
     * the adapter's row count to decide whether another page exists.
     */
    private int total = 0;//数据请求总条数
    /**
     * True on the refresh path and false on the load-more path. hideRefresh calls
     * notifyDataSetChanged only when this is false.
     */
    private boolean refrensh =true;
    public RelativeLayout bottomlayout;
    /**
     * Read by onBindViewHolder to show or hide each row's selection area. Change it through
     * setchoose so the bottom bar and the rows stay in step.
     */
    public boolean ischoose = false;
    public RelativeLayout shanchulayout;
    private RelativeLayout qingkonglayout;
    private RelativeLayout quanxuanlayout;
    private ImageView chekbox;
    /**
     * Keyed by CarModel.getUserId(). setlist seeds it with false for each new row, the bottom bar
     * and row clicks write it, and clear() replaces it with a fresh map.
     */
    public Map<String, Boolean> isCheckMap = new HashMap<String, Boolean>();
    /**
     * State of the select-all toggle. The clear button also resets it to false.
     */
    private boolean checkall = false;
    private Context context;
    private Activity activity;
    /**
     * Backing list for the adapter. onClick also loops over it to set every loaded row's selected
     * flag.
     */
    private List<CarModel> source = new ArrayList<>();
    /**
     * Holds the comma-joined id string built in the delete confirmation dialog.
     */
    String deleteid = "";
    /**
     * Leaves context and activity null, so onCreateView fills them in from getActivity().
     */
    public ShouChangShangjiaFragment() {
    }
    /**
     * Lets the host pass in the context and activity ahead of time. onCreateView only replaces
     * whichever of them is still null.
     */
    public ShouChangShangjiaFragment(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_shouchangshangjia, container, false);
        // Fallback used when the no-argument constructor was used.
        if(activity == null){
            activity = getActivity();
        }
        if(context == null){
            // The application context is used for the layout manager and for toasts, so no toast
            // depends on the activity that is showing.
            context = getActivity().getApplicationContext();
        }
        nodata = (RelativeLayout) view.findViewById(R.id.nodata);
        nodatatext=(TextView)nodata.findViewById(R.id.nodatatext);
        nodatatext.setText("暂无收藏的商家");
        goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
        // The empty-state view has a goxiaochaishi button, which this screen keeps hidden.
        goxiaochaishi.setVisibility(View.GONE);
        carlist = (XRecyclerView) view.findViewById(R.id.carlist);
        LinearLayoutManager mHomeLinearLayoutManager = new LinearLayoutManager(context);
        mHomeLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        carlist.setLayoutManager(mHomeLinearLayoutManager);
        // Pull-to-refresh and scroll-to-end now call onRecyclerRefresh and onRecyclerLoadMore on
        // this fragment.
        carlist.setLoadingListener(ShouChangShangjiaFragment.this);
        bottomlayout = (RelativeLayout)view.findViewById(R.id.bottomlayout);
        shanchulayout = (RelativeLayout)view.findViewById(R.id.shanchulayout);
        qingkonglayout = (RelativeLayout)view.findViewById(R.id.qingkonglayout);
        quanxuanlayout = (RelativeLayout)view.findViewById(R.id.quanxuanlayout);
        chekbox = (ImageView)view.findViewById(R.id.chekbox);
        shanchulayout.setOnClickListener(this);
        qingkonglayout.setOnClickListener(this);
        quanxuanlayout.setOnClickListener(this);
        // The adapter must be attached before getdata runs, because the response callback writes
        // to it.
        adapter = new ShangJiaAdapter();
        carlist.setAdapter(adapter);
        carlist.setItemAnimator(new DefaultItemAnimator());
        // The first load asks for currentpage, which is 1 on a new fragment.
        getdata();
        return view;
    }
    /**
     * Public switch for selection mode. It uses bottomlayout and adapter, so it only works after
     * onCreateView has run.
     */
    public void setchoose(boolean ischoose){
        this.ischoose = ischoose;
        if(ischoose){
            bottomlayout.setVisibility(View.VISIBLE);
        }else{
            bottomlayout.setVisibility(View.GONE);
        }
        // Rebinds every row so onBindViewHolder shows or hides its xuanzelayout to match the new
        // mode.
        adapter.notifyDataSetChanged();
    }
    private void getdata(){
        Map<String, String> map = new HashMap<String, String>();
        // The page number is captured here so the callbacks can compare it with currentpage when
        // the result arrives. For example, if page 2 is requested and a refresh then sets
        // currentpage to 1, the late page-2 result is discarded.
        final int page = currentpage;
        map.put("currPage", String.valueOf(page));
        // The page size is fixed at 25. Load-more relies on total compared with the row count, not
        // on a short page.
        map.put("pageSize", "25");
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context,
                SystemConstant.HTTP_SERVICE_URL + "mobile/userfavoriteslist.json",
                map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String content) {
                        // The response can arrive after the fragment has been detached. At that
                        // point getActivity() and the views cannot be used, so the result is
                        // ignored.
                        if(!isAdded()){
                            return;
                        }
                        // An empty body hides the list and shows the empty-state view.
                        if(TextUtils.isEmpty(content)){
                            fail();
                            return;
                        }
                        JsonObject jo = JsonUtil.jsonToGoogleJsonObject(content);
                        if(jo!=null){
                            if(jo.has("total")){
                                // The element's toString() text is parsed, so this expects total
                                // as a bare JSON number such as 60.
                                total = Integer.parseInt(jo.get("total").toString());
                            }
                            if(jo.has("message")){
                                // Gson's toString() on a string primitive keeps the JSON quotes,
                                // which is why the comparison includes escaped quote characters.
                                if(jo.get("message").toString().equals("\"success\"")){
                                    if(jo.has("favoritesList")){
                                        // Deserializes the favoritesList array into CarModel
                                        // objects through a Gson TypeToken.
                                        final ArrayList<CarModel> carList = (ArrayList<CarModel>) JsonUtil.jsonToList(
                                                jo.get("favoritesList").toString(),
                                                new TypeToken<List<CarModel>>() {
                                                }.getType());

                                            // An empty or missing page shows the empty-state view.
                                            // The list itself is only hidden by fail().
                                            if (carList == null || carList.size() <= 0) {
                                                getActivity().runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        nodata.setVisibility(View.VISIBLE);
                                                    }
                                                });
                                            }
                                        activity.runOnUiThread(new Runnable(){
                                            @Override
                                            public void run() {
                                                // A response for a page other than the current one
                                                // is dropped.
                                                if (page != currentpage) {
                                                    return;
                                                }
                                                // A non-empty page brings the list back in case an
                                                // earlier fail() hid it.
                                                if (carList != null && carList.size() > 0) {
                                                    nodata.setVisibility(View.GONE);
                                                    carlist.setVisibility(View.VISIBLE);
                                                }
                                                // On page 1, clear() drops both the old rows and the
                                                // old selection map before appending. Later pages
                                                // append, and setlist skips any row whose id is
                                                // already present.
                                                if (currentpage == 1) {
                                                    adapter.clear();
                                                    adapter.setlist(carList);
                                                }else{
                                                    adapter.setlist(carList);
                                                }
                                                // Stops the refresh header and the load-more footer
                                                // once the rows are in place.
                                                hideRefresh();
                                            }
                                        });

                                    }
                                }else{
                                    // Any message other than success is treated like an empty
                                    // response.
                                    fail();
                                }
                            }else{
                                // A reply without a message key keeps the current list and only
                                // shows a toast.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    }
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                        // Same detachment guard as in execute.
                        if(!isAdded()){
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Rolls back the page increment from onRecyclerLoadMore so the
                                // next load-more asks for the same page again. For example, if
                                // page 3 fails, currentpage returns to 2 and the next scroll
                                // requests 3 again. A stale or first-page failure leaves the
                                // counter as it is.
                                if (page == currentpage && page > 1) {
                                    currentpage--;
                                }
                                hideRefresh();
                            }
                        });
                    }
                });
    }
    /**
     * Hides the list and shows the empty-state view. It is posted to the UI thread because it is
     * called from network callbacks.
     */
    private void fail() {
        activity.runOnUiThread(new Runnable(){

            @Override
            public void run() {
                carlist.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }
        });
    }
    /**
     * Ends both the pull and load-more indicators. On the load-more path it also redraws, which
     * covers the case where no request was made.
     */
    private void hideRefresh() {
        carlist.refreshComplete();
        carlist.footerView.hide();
        if(!refrensh){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // A refresh always restarts from page 1, and the page-1 branch of the response clears the
        // old rows.
        currentpage = 1;
        refrensh = true;
        getdata();
    }
    @Override
    public void onRecyclerLoadMore() {
        // getItemCount counts distinct rows after de-duplication. With total 60 and 50 rows, page
        // currentpage+1 is requested. With total 50 and 50 rows, only the indicators are stopped.
        if (total > adapter.getItemCount()) {
            refrensh = false;
            currentpage++;
            getdata();
        } else {
            hideRefresh();
        }
    }
    /**
     * Looks up each row view once, so binding does not search the layout again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView car_list_item_img;
        private TextView companyname;
        private LinearLayout waichenglayout;
        private RelativeLayout xuanzelayout;
        private ImageView checkbox;
        private TextView tv_xingyu;
        private ImageView ivVip;
        private TextView tv_car_count;
        private TextView tv_gongshang;
                    public ViewHolder(View itemView) {
                        super(itemView);
                        companyname = (TextView)itemView.findViewById(R.id.companyname);
                        tv_xingyu = (TextView)itemView.findViewById(R.id.tv_xingyu);
                        tv_gongshang = (TextView)itemView.findViewById(R.id.tv_gongshang);
                        tv_car_count = (TextView)itemView.findViewById(R.id.tv_car_count);
                        car_list_item_img = (SimpleDraweeView) itemView.findViewById(R.id.car_list_item_img);
                        waichenglayout = (LinearLayout)itemView.findViewById(R.id.waichenglayout);
                        xuanzelayout = (RelativeLayout)itemView.findViewById(R.id.xuanzelayout);
                        checkbox = (ImageView)itemView.findViewById(R.id.checkbox);
                        ivVip = (ImageView)itemView.findViewById(R.id.iv_company_level);
                    }
                }
    /**
     * Inner, non-static adapter. It reads and writes the fragment's source, isCheckMap and
     * ischoose directly.
     */
    class ShangJiaAdapter extends RecyclerView.Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same item layout, so viewType is not used.
            View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.shouchangshangjiaitem, parent,false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }
        /**
         * Appends in server order, skipping duplicates. It seeds an unchecked flag only for user
         * ids not already in the map, so selections made before a load-more survive it.
         */
        public void setlist(ArrayList<CarModel> list) {
            for (int i = 0; i < list.size(); i++) {
                addCar(list.get(i));
                if (isCheckMap.get(list.get(i).getUserId())==null) {
                    isCheckMap.put(list.get(i).getUserId(), false);
                }
            }
            notifyDataSetChanged();
        }
        /**
         * Does not notify the view. The callers follow it with setlist or notifyDataSetChanged.
         */
        public void clear() {
            source.clear();
            isCheckMap = new HashMap<String, Boolean>();
        }
        public void addCar(CarModel sourceModel) {
            if (!isExisted(sourceModel)) {
                source.add(sourceModel);
            }
        }
        /**
         * Linear scan comparing getId() with ==, so adding a page costs one pass over source for
         * each incoming row.
         */
        public boolean isExisted(CarModel sourceModel) {
            for (CarModel smodel : source) {
                if (smodel.getId()==sourceModel.getId()) {
                    return true;
                }
            }
            return false;
        }
        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int i) {
            // The position indexes straight into source, which getItemCount also measures.
            final CarModel model = source.get(i);
            if(model!=null){
                //处理选中状态
                try {
                        // Shows the tap target for selection only in selection mode.
                        if(ischoose){
                            viewHolder.xuanzelayout.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.xuanzelayout.setVisibility(View.GONE);
                        }
                        try {
                            // The map returns null for an id it does not hold. Unboxing that null
                            // throws, and the empty catch leaves the checkbox with whatever image
                            // the recycled holder last had.
                            if(isCheckMap.get(model.getUserId())){
                                viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                            }else{
                                viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                            }
                        } catch (Exception e) {
                        }
                        // Toggles the flag and the image in place without rebinding. An id missing
                        // from the map counts as unchecked and becomes checked. The select-all
                        // state in checkall is not touched.
                        viewHolder.xuanzelayout.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if(isCheckMap.get(model.getUserId())!=null){
                                    if(isCheckMap.get(model.getUserId())){
                                        isCheckMap.put(model.getUserId(),false);
                                        viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                                    }else{
                                        isCheckMap.put(model.getUserId(), true);
                                        viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                                    }
                                }else{
                                    isCheckMap.put(model.getUserId(), true);
                                    viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                                }
                            }
                        });
                } catch (Exception e) {
                }
                try {
                    // The URL is trimmed before parsing. An empty photo leaves the recycled
                    // holder's previous image.
                    String imgUrl = model.getPhoto();
                    if (!TextUtils.isEmpty(imgUrl)) {
                        Uri uri = Uri.parse(imgUrl.trim());
                        viewHolder.car_list_item_img.setImageURI(uri);
                    }
                }catch (Exception e){
                }
                // A null or empty company name shows as a placeholder dash pair.
                if(TextUtils.isEmpty(model.getCompany())){
                    viewHolder.companyname.setText("--");
                }else{
                    viewHolder.companyname.setText(model.getCompany());
                }
                if(TextUtils.isEmpty(model.getCredit() + "")){
                    viewHolder.tv_xingyu.setText("信誉值: --");
                }else{
                    // The credit value is joined onto a fixed label.
                    viewHolder.tv_xingyu.setText("信誉值: " + model.getCredit());
                }
                // No vip value hides the icon. Values 1 to 9 pick the matching icon. Any other
                // non-empty value shows the icon without setting a new image.
                if (TextUtils.isEmpty(model.getVip())) {
                    viewHolder.ivVip.setVisibility(View.GONE);
                } else {
                    viewHolder.ivVip.setVisibility(View.VISIBLE);
                    if ("1".equals(model.getVip())) {
                        viewHolder.ivVip.setImageResource(R.drawable.company_vip1_icon);
                    } else if ("2".equals(model.getVip())) {
                        viewHolder.ivVip.setImageResource(R.drawable.company_vip2_icon);
                    } else if ("3".equals(model.getVip())) {
                        viewHolder.ivVip.setImageResource(R.drawable.company_vip3_icon);
                    } else if ("4".equals(model.getVip())) {
                        viewHolder.ivVip.setImageResource(R.drawable.company_vip4_icon);
                    } else if ("5".equals(model.getVip())) {
                        viewHolder.ivVip.setImageResource(R.drawable.company_vip5_icon);
                    } else if ("6".equals(model.getVip())) {
                        viewHolder.ivVip.setImageResource(R.drawable.company_vip6_icon);
                    } else if ("7".equals(model.getVip())) {
                        viewHolder.ivVip.setImageResource(R.drawable.company_vip7_icon);
                    } else if ("8".equals(model.getVip())) {
                        viewHolder.ivVip.setImageResource(R.drawable.company_vip8_icon);
                    } else if ("9".equals(model.getVip())) {
                        viewHolder.ivVip.setImageResource(R.drawable.company_vip9_icon);
                    }
                }
                // The badge appears only when verifyCompany equals "1".
                if(!TextUtils.isEmpty(model.getVerifyCompany()) && "1".equals(model.getVerifyCompany())){
                    viewHolder.tv_gongshang.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.tv_gongshang.setVisibility(View.GONE);
                }
                // The car count is appended to a fixed unit suffix.
                viewHolder.tv_car_count.setText(model.getCarCount() + "辆");
                // A tap on the row body opens the merchant details. A null user id or login name
                // is passed as the text "null".
                viewHolder.waichenglayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击跳到商家详情
                        getdata1(model.getUserId()+"",model.getLoginName()+"");
                    }
                });
            }
        }
        //点击跳到商家详情
        private void getdata1(final String id,final String loginName) {
            // Asks the company-info endpoint for the user with this id. The reply chooses which
            // detail screen opens.
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", id);
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            // Runs against BaseActivity2.activity rather than this fragment's context. The
            // callback posts its UI work to that same activity.
            CustomerHttpClient.execute(BaseActivity2.activity,
                    HxServiceUrl.getcompanyinfo,
                    map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String arg0) {
                            // Drops the reply if the fragment has been detached, since the code
                            // below uses getActivity() and startActivity.
                            if(!isAdded()){
                                return;
                            }
                            JsonObject jo;
                            try {
                                jo = JsonUtil.jsonToGoogleJsonObject(arg0);
                                if (jo != null) {
                                    if (jo.has("user")) {
                                        String user = StringUtil.getNull(jo.get("user"));
                                        // An empty user record shows a toast and finishes the
                                        // hosting activity. Parsing still continues on this thread
                                        // after the work is posted.
                                        if (TextUtils.isEmpty(user)) {
                                            getActivity().runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toast.makeText(context,
                                                            "获取车辆的用户信息失败", Toast.LENGTH_SHORT)
                                                            .show();
                                                    getActivity().finish();
                                                }
                                            });
                                        }
                                        final UserModel usermodel = JsonUtil
                                                .jsonToBean(user, new TypeToken<UserModel>() {
                                                }.getType());
                                        // The choice depends only on "store". The element's text
                                        // must be non-empty and not the JSON null literal, which
                                        // Gson prints as null.
                                        if (usermodel != null) {
                                            if (jo.has("store") && !TextUtils.isEmpty(jo.get("store") + "")
                                                    && !(jo.get("store") + "").equals("null")) {
                                                // A merchant with a store opens
                                                // ShangjiaMendianActivity, with the user model
                                                // passed inside a Bundle.
                                                BaseActivity2.activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent = new Intent(
                                                                activity,
                                                                ShangjiaMendianActivity.class);
                                                        intent.putExtra("loginName", loginName + "");
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("usermodel",
                                                                usermodel);
                                                        intent.putExtras(bundle);
                                                        // Starts a copy of the prepared intent. It carries
                                                        // the same extras.
                                                        startActivity(new Intent(intent));
                                                    }
                                                });
                                            } else {
                                                // Without a store, NewCarCompanyInfoActivity opens,
                                                // with the user model and login name as direct
                                                // extras.
                                                BaseActivity2.activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Intent intent = new Intent(
                                                                activity,
                                                                NewCarCompanyInfoActivity.class);
                                                        intent.putExtra("usermodel",
                                                                usermodel);
                                                        intent.putExtra("loginName", loginName);
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void executeFailure(String error) {
                        }
                    },false);
        }
        @Override
        public int getItemCount() {
            // The row count is the size of the de-duplicated source, which onRecyclerLoadMore also
            // relies on.
            return source.size();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shanchulayout:
                // Collects every user id whose flag is true. The flags come from a HashMap, so the
                // ids have no fixed order.
                final ArrayList<String> deletelist = new ArrayList<String>();
                for (Map.Entry<String, Boolean> entry : isCheckMap.entrySet()) {
                    if(entry.getValue()!=null){
                        if(entry.getValue()){
                            deletelist.add(entry.getKey()+"");
                        }
                    }
                }
                // Deletion needs at least one selected row. Otherwise a toast asks the user to
                // pick some first.
                if(deletelist.size()>0){
                    // The id string is only built after the user confirms. Cancel passes a null
                    // listener and does nothing.
                    DialogHelper.Confirm(activity, R.string.dialog_tips,
                            R.string.shouchangdelete, R.string.dialog_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    deleteid = "";
                                    for (int i = 0; i < deletelist.size(); i++) {
                                        // For example, ids 12 and 15 become "12,15,", and the
                                        // substring below cuts the trailing comma to give "12,15".
                                        deleteid = deleteid + deletelist.get(i)+",";
                                    }
                                    try {
                                        if(!TextUtils.isEmpty(deleteid)){
                                            delete(deleteid.substring(0,deleteid.length() - 1));
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }, R.string.dialog_cancle, null);
                }else{
                    Toast.makeText(context, "请先选择您需要删除的车辆", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.qingkonglayout:
                // Unchecks every loaded row and resets the select-all toggle and its icon.
                checkall = false;
                chekbox.setImageResource(R.drawable.brand_choose);
                for(int i = 0;i<source.size();i++){
                    isCheckMap.put(source.get(i).getUserId(), false);
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.quanxuanlayout:
                // The select-all button flips between checking and unchecking every loaded row.
                // The header icon follows checkall.
                if (checkall) {
                    checkall = false;
                    chekbox.setImageResource(R.drawable.brand_choose);


                    for(int i = 0;i<source.size();i++){
                        isCheckMap.put(source.get(i).getUserId(), false);
                    }
                } else {
                    checkall = true;
                    chekbox.setImageResource(R.drawable.brand_choose_pre);
                    for(int i = 0;i<source.size();i++){
                        isCheckMap.put(source.get(i).getUserId(), true);
                    }

                }
                // Rebinds the rows so their checkboxes match the map.
                adapter.notifyDataSetChanged();
                break;
            default:
                break;

        }
    }

    /**
     * Sends the selected ids as a single comma-separated parameter. Only a success reply changes
     * the screen, and an empty reply or a network failure is ignored.
     */
    private void delete(String str){
        Map<String, String> map = new HashMap<String, String>();
        map.put("ids", str);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(context,
                SystemConstant.HTTP_SERVICE_URL + "mobile/deluserfavs.json",
                map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String content) {
                        if(TextUtils.isEmpty(content)){
                            return;
                        }
                        JsonObject jo = JsonUtil.jsonToGoogleJsonObject(content);
                        if(jo!=null){
                            if(jo.has("message")){
                                if(jo.get("message").toString().equals("\"success\"")){
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                            // Clearing also replaces isCheckMap, so the deleted
                                            // ids leave no selection behind. Page 1 is then loaded
                                            // again through the refresh path.
                                            adapter.clear();
                                            adapter.notifyDataSetChanged();
                                            currentpage = 1;
                                            refrensh = true;
                                            getdata();
                                        }
                                    });

                                }
                            }
                        }
                    }
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                });
    }
}
