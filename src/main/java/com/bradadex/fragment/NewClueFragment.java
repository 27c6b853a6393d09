/*
 * Shows a paged list of sales clues fetched from the CLUE_LIST endpoint and drives the actions a
 * user can take on each clue. getNewSellKeyList fills the inner adapter page by page, and the
 * pull-to-refresh and load-more callbacks move currentPage before calling it. Most row and toolbar
 * actions go through getCarRequirePackage, which asks the server first and then either opens a
 * package purchase screen or runs the action. That action can be dialing via getPhone, a video
 * callback, or opening NewManangerActivity for dispatch. Row clicks record currentids and
 * currentUserId, which later callbacks and onActivityResult read, and EventBus events toggle batch
 * selection or, after a dial has set isDial, ask for a follow-up record.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ClueDetailListBean;
import com.bradadex.model.ClueModelListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BuyClueTaocanActivity;
import com.bradadex.ui.GenJinJIluActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewManangerActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.TouFangGuangGaoActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.ClueListPop;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that also serves as its own click listener and as the XRecyclerView loading listener,
 * so refresh and load-more land in onRecyclerRefresh and onRecyclerLoadMore.
 */
public class NewClueFragment extends BaseFragment implements View.OnClickListener, XRecyclerView.LoadingListener {
    private static final String ARG_PARAM1 = "param1";
    /**
     * Comes from the "param1" argument set in newInstance; when it equals "1", every row shows the
     * dispatch button (see onBindViewHolder), otherwise that button is hidden.
     */
    private String ishandle = "0";
    /**
     * Set in onAttach, with getActivity as a fallback in initview1; used as the Context for every
     * HTTP call, dialog and explicit Intent in this class.
     */
    private Activity activity;
    private XRecyclerView car_list;
    /**
     * 1-based page number sent as currPage; refresh, returning from the follow-up or dispatch
     * screens, and a successful assignClue all reset it to 1.
     */
    private int currentPage = 1;
    /**
     * Single adapter instance created in initview1; its contactList holds the rows and its ids
     * list holds the batch selection that onClick and onActivityResult read.
     */
    NewXianSuoAdapter newSellKeyListadapter;
    private RelativeLayout rl_nodata;
    /**
     * Animated loader drawn inside loadinglayout; getCarRequirePackage shows it and that call's
     * success or failure callback hides it.
     */
    private CommonLoadingView1 commonLoadingView;
    private LinearLayout loadinglayout;
    /**
     * Bottom bar holding the select-all and assign buttons; shown by EventBus action 47, hidden by
     * action 48 or when a dispatch covered every loaded row.
     */
    private LinearLayout llParent;
    /**
     * Rebuilt on each successful getClueDetailList response, so only the most recent detail popup
     * is referenced.
     */
    private ClueListPop clueListPop;
    private TextView tv_clue_des;
    private TextView tvQuanxuan;
    private TextView tv_zhipai;
    private RelativeLayout rl_carcircle;
    //当前线索的Id
    private String currentids = "";
    /**
     * User id of the last row whose call button or content was tapped; getPhone receives this
     * value as its id parameter, not the clue id.
     */
    private String currentUserId = "";

    /**
     * Set true only when getPhone opens the dialer; the action-115 event handler shows its
     * follow-up dialog only while this is true, and either dialog button sets it back to false so
     * the prompt appears once per dial.
     */
    private boolean isDial = false;
    /**
     * Number last handed to the dialer; passed as "phone" to GenJinJIluActivity from the follow-up
     * dialog.
     */
    private String callPhone = "";

    /**
     * Stores param1 in the arguments Bundle so it survives fragment recreation; onCreate copies it
     * into ishandle.
     */
    public static NewClueFragment newInstance(String param1) {
        NewClueFragment fragment = new NewClueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Keeping the Activity here lets callbacks that fire later still build Intents and dialogs
        // with it.
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ishandle = getArguments().getString(ARG_PARAM1);
        }
        // greenrobot EventBus throws if the same subscriber registers twice, so the isRegistered
        // check keeps a repeated onCreate safe; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initview1 must run before getNewSellKeyList because the response callback writes into
        // the adapter created there; any exception from either is swallowed so the view is still
        // returned.
        View view = inflater.inflate(R.layout.fragment_new_clue, container, false);
        try {
            initview1(view);
            getNewSellKeyList(true);
        } catch (Exception e) {
        }
        return view;
    }

    private void initview1(View view) {
        if (activity == null){
            activity = getActivity();
        }
        car_list = view.findViewById(R.id.recyclewview_xiansuo);
        // Pull-down and scroll-to-end gestures on this list call back into onRecyclerRefresh and
        // onRecyclerLoadMore.
        car_list.setLoadingListener(this);
        car_list.setLayoutManager(new LinearLayoutManager(activity));
        newSellKeyListadapter = new NewXianSuoAdapter(activity);
        car_list.setAdapter(newSellKeyListadapter);

        llParent = view.findViewById(R.id.ll_parent);
        tvQuanxuan = view.findViewById(R.id.tv_quanxuan);
        tvQuanxuan.setOnClickListener(this);
        tv_zhipai = view.findViewById(R.id.tv_zhipai);
        tv_zhipai.setOnClickListener(this);
        //没有数据的UI
        rl_nodata = view.findViewById(R.id.rl_nodata);
        rl_carcircle = view.findViewById(R.id.rl_carcircle);
        rl_carcircle.setOnClickListener(this);
        // The layout itself is registered as a click target, so taps on the visible loader go to
        // onClick instead of the list underneath; onClick has no case for its id, so they do
        // nothing.
        loadinglayout = view.findViewById(R.id.loadinglayout);
        loadinglayout.setOnClickListener(this);
        commonLoadingView = new CommonLoadingView1(activity, loadinglayout, R.anim.loading_frame, "正在提交...");
    }

    String des  ="推荐购买线索套餐";
    /**
     * Sends a GET with the app credentials, currPage, a fixed pageSize of 25 and type "0". The
     * parsed rows are applied on the UI thread, while executeSuccess and executeFailure both call
     * hideRefresh to stop the indicators and pick the empty or list view.
     */
    private void getNewSellKeyList(final boolean isRefresh) {
        try {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("appmobile", "" + BradaDexApplication.appmobile);
            maps.put("apptoken", "" + BradaDexApplication.apptoken);
            maps.put("currPage", "" + currentPage);
            // Captured because currentPage can change before the response arrives. For example,
            // load-more sets it to 2 and sends the request, then a pull-refresh sets it to 1. The
            // page-2 response still appends rather than replacing.
            final int requestPage = currentPage;
            maps.put("pageSize", "25");
            maps.put("type", "0");
            CustomerHttpClient.execute(activity, HxServiceUrl.CLUE_LIST, maps, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String response) {
                            // The response may arrive after the fragment has been detached, when
                            // touching views or getContext would be invalid.
                            if (!isAdded()){
                                return;
                            }
                            //没有数据或空
                            if (TextUtils.isEmpty(response)) {
                                return;
                            }
                            if (isAdded()){
                                Gson gson = new Gson();
                                // Gson returns null for some inputs, which the null check on
                                // clueModel below covers; a body that is not valid JSON makes
                                // fromJson throw, and the outer catch swallows that.
                                final ClueModelListBean clueModel = gson.fromJson(response, ClueModelListBean.class);
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Rows are used only when the server message is exactly
                                        // "success" and modelList is non-null; every other case
                                        // falls through to the page-1 clear below.
                                        if (clueModel != null && "success".equals(clueModel.getMessage())) {
                                            //有数据
                                            if (clueModel.getModelList() != null) {
                                                // The page this request asked for decides replace
                                                // or append. Page 1 clears the adapter and sets the
                                                // new list; any later page appends to what is
                                                // already shown.
                                                if (requestPage == 1) {
                                                    if (newSellKeyListadapter != null){
                                                        newSellKeyListadapter.clear();
                                                        newSellKeyListadapter.setlist(clueModel.getModelList());
                                                    }
                                                } else {
                                                    if (newSellKeyListadapter != null)
                                                    newSellKeyListadapter.addlist(clueModel.getModelList());
                                                }
                                                return;
                                            }
                                        }
                                        // On a failed or empty first page, old rows are dropped so
                                        // stale clues do not stay visible; a failed later page
                                        // leaves what is already shown. clear() does not notify,
                                        // and the redraw comes from notifyDataSetChanged in
                                        // hideRefresh.
                                        if (requestPage == 1){
                                            if (newSellKeyListadapter != null)
                                            newSellKeyListadapter.clear();
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void executeSuccess() {//执行成功
                            if (!isAdded()){
                                return;
                            }
                            // Runs whether or not rows were parsed, so the spinner stops even on a
                            // non-success message.
                            hideRefresh();
                        }

                        @Override
                        public void executeFailure(String error) {//执行出错
                            if (!isAdded()){
                                return;
                            }
                            // Failure also stops the indicators and re-evaluates the empty state
                            // with whatever the adapter still holds.
                            hideRefresh();
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onRecyclerRefresh() {
        // A refresh always restarts from page 1; the response then replaces the adapter contents
        // because requestPage is 1.
        currentPage = 1;
        getNewSellKeyList(true);
    }

    @Override
    public void onRecyclerLoadMore() {
        // Normally asks for the next page, but with 10 or fewer rows loaded it requests page 1
        // again. For example, 8 rows makes currentPage 2, then resets it to 1, so the response
        // replaces the list. With 25 rows, page 2 is requested and appended.
        currentPage = currentPage + 1;
        if (this.newSellKeyListadapter != null && newSellKeyListadapter.getItemCount() <= 10) {
            currentPage = 1;
        }
        getNewSellKeyList(false);
    }

    /**
     * Posts to the UI thread because it is called from HTTP callbacks. It ends the header refresh
     * and hides the load-more footer, redraws the adapter, and swaps in rl_nodata when the adapter
     * count is 0 or less.
     */
    private void hideRefresh() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (car_list != null) {
                    car_list.refreshComplete();
                    car_list.footerView.hide();
                }
                if (newSellKeyListadapter != null) {
                    newSellKeyListadapter.notifyDataSetChanged();
                    // The empty-state check runs after notifyDataSetChanged, so it reflects any
                    // clear() done by the list callback if that ran first.
                    if (newSellKeyListadapter.getItemCount() <= 0) {
                        rl_nodata.setVisibility(View.VISIBLE);
                        car_list.setVisibility(View.GONE);
                    } else {
                        rl_nodata.setVisibility(View.GONE);
                        car_list.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 15661 is the request code used when NewManangerActivity is opened from
        // getCarRequirePackage, which stores the dispatched id or ids in currentids just before
        // starting it.
        if (requestCode == 15661 && resultCode == Activity.RESULT_OK) {
            if (newSellKeyListadapter != null) {
                try {
                    if (!TextUtils.isEmpty(currentids)) {
                        // currentids is comma-separated, as built by the assign button in onClick
                        // or a single id from a row. If its count equals the number of loaded
                        // rows, page 1 is reloaded and the batch bar hidden. Otherwise each listed
                        // id is dropped from the selection and its row removed, e.g. "5,9" with 30
                        // rows leaves 28.
                        String[] split = currentids.split(",");
                        if (split != null && split.length > 0) {
                            if (split.length == newSellKeyListadapter.contactList.size()) {
                                currentPage = 1;
                                getNewSellKeyList(true);
                                llParent.setVisibility(View.GONE);
                            } else {
                                for (int i = 0; i < split.length; i++) {
                                    // Removes by String equality, so an id that was never selected
                                    // is ignored.
                                    newSellKeyListadapter.ids.remove(split[i]);
                                    List<ClueModelListBean.ModelListBean> contactList = newSellKeyListadapter.contactList;
                                    for (ClueModelListBean.ModelListBean modelListBean : contactList) {
                                        if (split[i].equals("" + modelListBean.getId())) {
                                            newSellKeyListadapter.contactList.remove(modelListBean);
                                            // Leaving the for-each right after removing avoids the
                                            // ConcurrentModificationException that continuing to
                                            // iterate a modified ArrayList would raise.
                                            break;
                                        }
                                    }
                                }
                                newSellKeyListadapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

        }else if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            // 10086 is the request code used for GenJinJIluActivity from the follow-up dialog; a
            // successful return reloads page 1.
            currentPage = 1;
            getNewSellKeyList(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_quanxuan:
                // The button's own label decides the direction. "全选" selects every loaded row and
                // flips the label, and any other label clears the selection.
                if (tvQuanxuan.getText().toString().equals("全选")) {
                    tvQuanxuan.setText("取消全选");
                    newSellKeyListadapter.setQuanxuan(true);
                } else {
                    tvQuanxuan.setText("全选");
                    newSellKeyListadapter.setQuanxuan(false);
                }
                break;
            case R.id.tv_zhipai:
                // Joins the selected ids with commas, e.g. ["3","7","12"] gives "3,7,12". It then
                // checks the package with count 3 and from "3", which ends in NewManangerActivity
                // with that string as "id".
                if (newSellKeyListadapter.ids.size() > 0) {
                    String zhipaiids = "";
                    for (int i = 0; i < newSellKeyListadapter.ids.size(); i++) {
                        if (i == newSellKeyListadapter.ids.size() - 1) {
                            zhipaiids += newSellKeyListadapter.ids.get(i);
                        } else {
                            zhipaiids += newSellKeyListadapter.ids.get(i) + ",";
                        }
                    }
                        getCarRequirePackage(newSellKeyListadapter.ids.size(),"" + zhipaiids,"3");

                } else {
                    // With nothing selected, no request is sent and only a toast is shown.
                    Toast.makeText(activity, "请先选择指派人", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_carcircle:
                Intent intent = new Intent();
                intent.setClass(activity, TouFangGuangGaoActivity.class);
                // Records the 688 statistic through BaseActivity2.census before opening
                // TouFangGuangGaoActivity with the same value as "from".
                BaseActivity2.census(688);
                intent.putExtra("from", "688");
                startActivity(intent);
                break;
        }
    }

    /**
     * Inner (non-static) adapter, so it can call the fragment's getCarRequirePackage,
     * getClueDetailList and startActivity, and read ishandle. contactList backs the rows, ids
     * holds selected clue ids, and ispifa switches the per-row checkbox on.
     */
    public class NewXianSuoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private boolean ispifa = false;
        public List<String> ids = new ArrayList<>();
        public List<ClueModelListBean.ModelListBean> contactList = new ArrayList<>();
        Context context;


        public NewXianSuoAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replacing ids with a fresh list means entering or leaving batch mode always starts with
         * nothing selected.
         */
        public void setIsPifa(boolean ispifa) {
            this.ispifa = ispifa;
            ids = new ArrayList<>();
            notifyDataSetChanged();
        }

        /**
         * Selecting all adds each loaded row's id once, with the contains check preventing
         * duplicates when some were already ticked. Deselecting swaps in an empty list, and the
         * redraw updates every checkbox image.
         */
        public void setQuanxuan(boolean bool) {
            if (bool) {
                for (int j = 0; j < contactList.size(); j ++){
                    ClueModelListBean.ModelListBean modelListBean = contactList.get(j);
                    if (!ids.contains(modelListBean.getId())) {
                        ids.add(modelListBean.getId());
                    }
                }
            } else {
                ids = new ArrayList<>();
            }
            notifyDataSetChanged();
        }


        /**
         * Appends a later page; the caller must pass a non-null list because addAll throws on
         * null.
         */
        public void addlist(List<ClueModelListBean.ModelListBean> modelList) {
            contactList.addAll(modelList);
            notifyDataSetChanged();
        }

        /**
         * Removes only the first row whose id matches, then breaks before the for-each can detect
         * the modification.
         */
        public void removeid(String id) {
            for (ClueModelListBean.ModelListBean modelListBean : contactList) {
                if (id.equals("" + modelListBean.getId())) {
                    contactList.remove(modelListBean);
                    break;
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the passed list do
         * not affect the rows.
         */
        public void setlist(List<ClueModelListBean.ModelListBean> modelList) {
            this.contactList.clear();
            this.contactList.addAll(modelList);
            notifyDataSetChanged();
        }

        /**
         * Does not notify; callers either follow with setlist or rely on the notify in
         * hideRefresh.
         */
        public void clear() {
            contactList.clear();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the fragment's getContext, not the adapter's stored context field.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.sale_xiansuo_item, parent, false);
            return new XianSuoHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            // A null entry leaves the holder as it was and skips all listener wiring.
            final ClueModelListBean.ModelListBean model = contactList.get(position);
            if (model == null){
                return;
            }
            // Any exception while binding is caught and ignored, and the row keeps whatever was
            // set before it.
            try {
                // A missing phone shows "--" so the field is never left blank or stale from a
                // recycled view.
                if (TextUtils.isEmpty(model.getCustomerPhone())) {
                    ((XianSuoHolder) holder).tv_customer_phone.setText("--");
                }else{
                    ((XianSuoHolder) holder).tv_customer_phone.setText(model.getCustomerPhone());
                }
                ((XianSuoHolder) holder).tv_address.setText(model.getAddress());
                ((XianSuoHolder) holder).tv_intent_level.setText(model.getIntention());
                ((XianSuoHolder) holder).tv_xiaosuo_source.setText(model.getType());
                ((XianSuoHolder) holder).tv_car_title.setText(model.getCarTitle());
                ((XianSuoHolder) holder).tv_clue_nums.setText(model.getCountDes());
                ((XianSuoHolder) holder).tv_create_time.setText(model.getTimeDes());
                // The timeout badge is shown only when the row carries a non-empty image URI,
                // which Fresco then loads.
                if (TextUtils.isEmpty(model.getOvertimePic())){
                    ((XianSuoHolder) holder).iv_clue_timeout.setVisibility(View.GONE);
                }else{
                    ((XianSuoHolder) holder).iv_clue_timeout.setVisibility(View.VISIBLE);
                    ((XianSuoHolder) holder).iv_clue_timeout.setImageURI(Uri.parse(model.getOvertimePic()));
                }
                // The batch-selection area is visible only while ispifa is true, set through
                // EventBus actions 47 and 48.
                if (ispifa) {
                    ((XianSuoHolder) holder).piliangguanlilayout.setVisibility(View.VISIBLE);
                } else {
                    ((XianSuoHolder) holder).piliangguanlilayout.setVisibility(View.GONE);
                }
                // Two fixed resource URIs; uri2 is drawn for rows whose id is in ids and uri1 for
                // the rest.
                final Uri uri1 = Uri.parse("res://com.hx.ui/2131232095");
                final Uri uri2 = Uri.parse("res://com.hx.ui/2131232094");
                // Rebinding recomputes the checkbox image from ids, so a recycled holder shows its
                // new row's selection.
                if (ids.contains(model.getId())) {
                    ((XianSuoHolder) holder).piliangimg.setImageURI(uri2);
                } else {
                    ((XianSuoHolder) holder).piliangimg.setImageURI(uri1);
                }
                ((XianSuoHolder) holder).piliangguanlilayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the row's id in ids and updates only this holder's image,
                        // without a full redraw.
                        if (ids.contains(model.getId())) {
                            ids.remove(ids.indexOf(model.getId()));
                            ((XianSuoHolder) holder).piliangimg.setImageURI(uri1);
                        } else {
                            ((XianSuoHolder) holder).piliangimg.setImageURI(uri2);
                            ids.add(model.getId());
                        }
                    }
                });
                // Whether rows can be dispatched depends only on ishandle, the argument given to
                // newInstance.
                if (ishandle.equals("1")) {
                    ((XianSuoHolder) holder).tv_dispatch_sale.setVisibility(View.VISIBLE);
                } else {
                    ((XianSuoHolder) holder).tv_dispatch_sale.setVisibility(View.GONE);
                }
                ((XianSuoHolder) holder).tv_dispatch_sale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty appmobile sends the user to the login screen. Otherwise the
                        // package check uses count 1 and from "2", which ends in
                        // NewManangerActivity for this one id.
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            Intent intent = new Intent();
                            intent.setClass(activity, ToolLogin.class);
                            startActivity(intent);
                        } else {
                            getCarRequirePackage(1,""+model.getId(),"2");
                        }
                    }
                });
                // The server's todayState chooses the button. "true" gives the video-callback path
                // (from "4"), and anything else gives the dial path (from "1").
                if ("true".equals(model.getTodayState())){
                    //今天有记录
                    ((XianSuoHolder) holder).tv_me_connect.setText("视频回拨");
                    ((XianSuoHolder) holder).tv_me_connect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Both ids are stored before the request because getPhone, assignClue
                            // and the follow-up dialog read them from the fields later.
                            currentUserId = model.getUserId();
                            currentids = model.getId();
                            getCarRequirePackage(1,""+model.getId(),"4");
                        }
                    });

                } else {
                    ((XianSuoHolder) holder).tv_me_connect.setText("拨打电话");
                    ((XianSuoHolder) holder).tv_me_connect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            currentUserId = model.getUserId();
                            currentids = model.getId();
                            getCarRequirePackage(1,""+model.getId(),"1");
                        }
                    });
                }
                ((XianSuoHolder) holder).rl_clue_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        currentUserId = model.getUserId();
                        currentids = model.getId();
                        getClueDetailList(model.getId());
                    }
                });
            } catch (Exception e) {
            }
        }

        @Override
        public int getItemCount() {
            return contactList.size();
        }

        /**
         * Caches the row's child views once per inflated item so onBindViewHolder does no lookups.
         */
        class XianSuoHolder extends RecyclerView.ViewHolder {
            public TextView tv_clue_nums;
            public TextView tv_car_title;
            public TextView tv_xiaosuo_source;
            public TextView tv_dispatch_sale;
            public TextView tv_customer_phone;
            public TextView tv_me_connect;
            public TextView tv_address;
            public TextView tv_intent_level;
            public TextView tv_create_time;
            public RelativeLayout piliangguanlilayout;
            public LinearLayout waicenglayout;
            public SimpleDraweeView piliangimg;
            public RelativeLayout rl_clue_content;
            public SimpleDraweeView iv_clue_timeout;

            public XianSuoHolder(View itemView) {
                super(itemView);
                tv_clue_nums = itemView.findViewById(R.id.tv_clue_nums);
                tv_car_title = itemView.findViewById(R.id.tv_car_title);
                tv_xiaosuo_source = itemView.findViewById(R.id.tv_xiaosuo_source);
                tv_dispatch_sale = itemView.findViewById(R.id.tv_dispatch_sale);
                tv_customer_phone = itemView.findViewById(R.id.tv_customer_phone);
                tv_me_connect = itemView.findViewById(R.id.tv_me_connect);
                tv_address = itemView.findViewById(R.id.tv_address);
                tv_intent_level = itemView.findViewById(R.id.tv_intent_level);
                tv_create_time = itemView.findViewById(R.id.tv_create_time);
                piliangguanlilayout = itemView.findViewById(R.id.piliangguanlilayout);
                rl_clue_content = itemView.findViewById(R.id.rl_clue_content);
                piliangimg = itemView.findViewById(R.id.piliangimg);
                iv_clue_timeout = itemView.findViewById(R.id.iv_clue_timeout);
                waicenglayout = itemView.findViewById(R.id.waicenglayout);
            }
        }
    }
    /**
     * Runs on the main thread so it can touch views directly. Action 47 turns batch mode on with a
     * fresh selection and resets the select-all label, and 48 turns it off. 115 shows the
     * follow-up prompt only after a dial started by getPhone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void multSelectClue(EventBusSkip eventBusSkip) {
        if (eventBusSkip == null){
            return;
        }
        if (eventBusSkip.action == 47) {
            llParent.setVisibility(View.VISIBLE);
            newSellKeyListadapter.setIsPifa(true);
            tvQuanxuan.setText("全选");
        } else if (eventBusSkip.action == 48) {
            llParent.setVisibility(View.GONE);
            newSellKeyListadapter.setIsPifa(false);
        }else if (eventBusSkip.action == 115) {
            if (isDial) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("线索处理成功，请在已处理中查看！");
                builder.setMessage("是否填写跟进记录，以免遗漏出售机会");
                // Not cancelable, so one of the two buttons must be pressed, and both clear
                // isDial.
                builder.setCancelable(false);
                builder.setPositiveButton("立即填写", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDial = false;
                        Intent intent = new Intent();
                        intent.setClass(activity, GenJinJIluActivity.class);
                        // currentids and callPhone still hold the clue and number from the dial
                        // that set isDial.
                        intent.putExtra("clueId", currentids);
                        intent.putExtra("phone", callPhone);
                        intent.putExtra("flag", "3");
                        // Its result comes back in onActivityResult as 10086, which reloads page
                        // 1.
                        startActivityForResult(intent, 10086);
                    }

                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        isDial = false;
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }


    //创建视频回拨通道
    private void getVideoChannelInfo(String clueId){
        // Sends the credentials and clueId to createchannel; the only shown caller is the from-"4"
        // branch of getCarRequirePackage, which calls assignClue right after without waiting for
        // this response.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("appmobile", "" + BradaDexApplication.appmobile);
        maps.put("apptoken", "" + BradaDexApplication.apptoken);
        maps.put("clueId", clueId);
        CustomerHttpClient.execute(activity, HxServiceUrl.createchannel, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                //没有数据或空
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            public void executeSuccess() {//执行成功
            }

            @Override
            public void executeFailure(String error) {//执行出错
            }
        }, false);
    }

    /**
     * The id sent here is currentUserId, supplied by getCarRequirePackage. A non-empty "phone"
     * starts the dial flow, otherwise the server's "message" or a fallback text is shown as a
     * toast.
     */
    private void getPhone(final String id) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("appmobile", "" + BradaDexApplication.appmobile);
        maps.put("apptoken", "" + BradaDexApplication.apptoken);
        maps.put("id", id);
        CustomerHttpClient.execute(activity, HxServiceUrl.GET_PHONE, maps, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String response) {
                        if (!isAdded()){
                            return;
                        }
                        // A null result from JsonUtil, for example from an unparseable body, is
                        // reported on the UI thread as a failed number lookup.
                        final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonObject == null) {
                                    showToast("获取号码失败", 0);
                                    return;
                                }
                                // The phone value must exist, must not be JSON null and must be
                                // non-empty before the dialer is used.
                                if (jsonObject.has("phone") && !jsonObject.get("phone").isJsonNull() && !TextUtils.isEmpty(jsonObject.get("phone").getAsString())) {
                                    // Set before opening the dialer so that the action-115 event,
                                    // when it arrives, knows a call was started here.
                                    isDial = true;
                                    callPhone = jsonObject.get("phone").getAsString();
                                    // ACTION_DIAL opens the dialer with the number filled in and
                                    // does not place the call itself.
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callPhone));
                                    startActivity(intent);
                                    // The clue in currentids is assigned right after dialing; on
                                    // success, assignClue reloads page 1 so it leaves the list.
                                    assignClue(currentids, "");
                                } else if (jsonObject.has("message") && !TextUtils.isEmpty(jsonObject.get("message").getAsString())) {
                                    showToast(jsonObject.get("message").getAsString(), 0);
                                } else {
                                    showToast("获取号码失败", 0);
                                }
                            }
                        });

                    }

                    @Override
                    public void executeSuccess() {//执行成功
                    }

                    @Override
                    public void executeFailure(String error) {//执行出错
                    }
                }, false);
    }


    //线索详情
    private void getClueDetailList(final String id) {
        // Loads the details of one clue from unhandledetail and opens ClueListPop centred over the
        // list, but only when the response has a non-empty modelList; otherwise nothing is shown.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("appmobile", "" + BradaDexApplication.appmobile);
        maps.put("apptoken", "" + BradaDexApplication.apptoken);
        maps.put("id", id);
        CustomerHttpClient.execute(activity, HxServiceUrl.unhandledetail, maps, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String response) {
                        if (!isAdded()){
                            return;
                        }
                        Gson gson = new Gson();
                        final ClueDetailListBean clueDetailListBean = gson.fromJson(response, ClueDetailListBean.class);
                        // The popup is built on the UI thread only after this check, so an empty
                        // or unparseable response shows no popup.
                        if (clueDetailListBean != null && clueDetailListBean.getModelList() != null && clueDetailListBean.getModelList().size() != 0) {
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    clueListPop = new ClueListPop(activity, clueDetailListBean.getDesc(), clueDetailListBean.getModelList());
                                    clueListPop.setClickListener(new ClueListPop.ClickListener() {
                                        @Override
                                        public void call() {
                                            // The popup's action checks the package with count 1
                                            // and from "1", so it leads to getPhone using the
                                            // currentUserId stored when the row was tapped.
                                            getCarRequirePackage(1, id, "1");
                                        }
                                    });
                                    clueListPop.showAtLocation(car_list, Gravity.CENTER, 0, 0);
                                }
                            });

                        }
                    }

                    @Override
                    public void executeSuccess() {//执行成功
                    }

                    @Override
                    public void executeFailure(String error) {//执行出错
                    }
                }, false);
    }

    //自动分配销售
    private void assignClue(String id, String salemobile) {
        // Sends one or more clue ids as "ids"; salemobile is added only when non-empty, and both
        // shown callers pass "", so it is left out.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("appmobile", "" + BradaDexApplication.appmobile);
        maps.put("apptoken", "" + BradaDexApplication.apptoken);
        maps.put("ids", id);
        if (!TextUtils.isEmpty(salemobile)) {
            maps.put("salemobile", salemobile);
        }
        CustomerHttpClient.execute(activity, HxServiceUrl.ASSIGN_CLUE, maps, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String response) {
                        //没有数据或空
                        if (TextUtils.isEmpty(response)) {
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Only a "message" of exactly "success" reloads page 1; a body
                                    // that is not JSON is logged and otherwise ignored.
                                    JSONObject jsonObject = new JSONObject(response);
                                    if (jsonObject.has("message")) {
                                        String message = jsonObject.getString("message");
                                        if ("success".equals(message)) {
                                            currentPage = 1;
                                            getNewSellKeyList(true);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }

                    @Override
                    public void executeSuccess() {//执行成功
                    }

                    @Override
                    public void executeFailure(String error) {//执行出错
                    }
                }, false);
    }
    @Override
    public void onDestroy() {
        // Pairs with the register in onCreate so the bus no longer holds this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }




    /**
     * 分配销售获取联系方式  1  和 指派  3。 分配销售  2。  视频回拨 4
     */
    private void getCarRequirePackage(final int count, final String id,final String from) {
        // The loader is skipped for the video-callback path ("4") and shown for every other
        // action; executeSuccess and executeFailure hide it.
        if (!"4".equals(from)) {
            if (loadinglayout != null) {
                loadinglayout.setVisibility(View.VISIBLE);
                if (commonLoadingView != null) {
                    commonLoadingView.show();
                }
            }
        }
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("appmobile", "" + BradaDexApplication.appmobile);
        maps.put("apptoken", "" + BradaDexApplication.apptoken);
        // count is the number of clues the action covers: 1 for a single row, or the selection
        // size for batch assignment.
        maps.put("count", ""+count);

        CustomerHttpClient.execute(activity, HxServiceUrl.getCarRequirePackage, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                if (!isAdded()){
                    return;
                }
                // If the body does not parse to a JsonObject, neither the purchase screen nor the
                // action runs.
                final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonObject == null) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A packageList in the response sends the user to the package purchase
                        // screen instead of performing the action. BradaDexApplication.isrn chooses
                        // which screen is opened.
                        if (jsonObject.has("packageList")) {
                            // Records the 726 statistic before the purchase screen opens, and the
                            // same value is passed as "from".
                            census(726);
                            if (BradaDexApplication.isrn) {
                                Intent intent = new Intent(getContext(), MyVipReactActivity.class);
                                intent.putExtra("from", "726");
                                intent.putExtra("typepage", "1002");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(getContext(), BuyClueTaocanActivity.class);
                                intent.putExtra("from", "726");
                                startActivity(intent);
                            }

                        } else {
                            // "1" dials via getPhone using the currentUserId field rather than the
                            // id argument. "4" opens a video channel and assigns the clue. Any
                            // other value ("2" or "3") opens NewManangerActivity.
                            if ("1".equals(from)) {
                                try {
                                    getPhone(currentUserId);
                                } catch (Exception e) {

                                }
                            }else if("4".equals(from)){
                                getVideoChannelInfo(id);
                                assignClue(id, "");

                            } else{
                                Intent intent = new Intent(activity, NewManangerActivity.class);
                                intent.putExtra("id", id);
                                // Stored so onActivityResult can tell which rows were handled; for
                                // a batch it is the comma-joined id list.
                                currentids = "" + id;
                                intent.putExtra("fromxiansuo", true);
                                // Returns through onActivityResult with request code 15661.
                                startActivityForResult(intent, 15661);
                            }

                        }
                    }
                });

            }

            @Override
            public void executeSuccess() {
                // Posted to the UI thread because the loader views are hidden from an HTTP
                // callback.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.setVisibility(View.GONE);
                            if (commonLoadingView != null) {
                                commonLoadingView.hide();
                            }
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                // Failure hides the loader the same way, so it never stays on screen after a
                // request ends.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadinglayout != null) {
                            loadinglayout.setVisibility(View.GONE);
                            if (commonLoadingView != null) {
                                commonLoadingView.hide();
                            }
                        }
                    }
                });
            }
        }, false);

    }

    /**
     * Left empty; views are set up in onCreateView through initview1.
     */
    @Override
    protected void initView(View view) {

    }

    /**
     * Left empty; the first page is requested from onCreateView through getNewSellKeyList.
     */
    @Override
    protected void getData() {

    }
}
