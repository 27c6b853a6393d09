/*
 * Shows a paged list of sales clues and lets the user filter it by sales owner and by follow-up
 * state, select clues in bulk, and open a clue's detail. When the view is created it loads the
 * follow-up state names (from the static zhuangtaimap cache or the sellkeygenjinstate service),
 * the staff list for the owner panel, and the first page from sellkeylist. The fields mobiles,
 * states, stateNames, names and filterList hold the current filter. The two drop-down panels
 * (through choose and choosed), the chip row, the clear-all button and EventBus action 53 rewrite
 * that filter, reset currentPage to 1 and ask for the list again; page 1 replaces the adapter
 * contents and later pages are appended. EventBus actions 51 and 52 turn multi-select mode on and
 * off, and the bulk button sends the selected ids to SelectFollowStateActivity, whose OK result
 * leaves multi-select mode and reloads.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.SellChooseListener;
import com.bradadex.listener.SellStatesChooseListener;
import com.bradadex.model.ManageSell;
import com.bradadex.model.SellKeyGenJinStateModel;
import com.bradadex.model.UserRequireBean;
import com.bradadex.model.XianSuoListModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.CarGenjinView;
import com.bradadex.ui.CarXiaoshouView;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.SelectFollowStateActivity;
import com.bradadex.ui.XianSuoDetailActivity;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.MyHorizontalScrollView;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SaleClueFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SaleClueFragment extends BaseFragment implements View.OnClickListener,SellChooseListener,SellStatesChooseListener,XRecyclerView.LoadingListener {
    /**
     * Request code for opening XianSuoDetailActivity. onActivityResult does not check this code,
     * so returning from the detail page does not reload the list.
     */
    private static final int REQUEST_CLUE_DETAIL = 1021;
    /**
     * Request code for the bulk follow-state screen. An OK result for this code leaves
     * multi-select mode and reloads page 1.
     */
    private static final int REQUEST_MODIFY_FOLLOW_STATE = 1011;
    /**
     * Argument keys used by newInstance and read back in onCreate: param1 fills ishandle, param2
     * fills states, and param3 fills stateNames.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * Host activity, set in onAttach. initview1 falls back to getActivity() if it is still null,
     * and it serves as the Context for HTTP calls, inflation and toasts.
     */
    private Activity activity;
    private XRecyclerView car_list;
    /**
     * Adapter over datas. convert binds one clue row and reads isMultSelect and the shared
     * zhuangtaimap.
     */
    CommonAdapterRecyclerView adapter;
    private LinearLayout loadinglayout;
    CommonLoadingView commonLoadingView;
    /**
     * Permission flag for the owner panel. Only the exact value "1" lets the guishulayout click
     * open it. It can come from the fragment argument and is overwritten by the stafflist
     * response.
     */
    private String ishandle = "0";
    private RelativeLayout gushulayout,cleanalllayout;
    private RelativeLayout genjinzhuangtailayout;
    private TextView guishutext;
    private ImageView guishuimg;
    private RelativeLayout guishulayout;
    private RelativeLayout genjinlayout;
    private TextView genjintext;
    private ImageView genjinimg;
    private RelativeLayout quxiaolayout, quxiaolayout1;
    private RelativeLayout quedinglayout, quedinglayout1;
    private RelativeLayout rl_filter_condition;
    private LinearLayout ll_filter_list;
    private MyHorizontalScrollView horizontalScrollView;
    private TextView tvSelectAll;
    private TextView tvMultOperate;
    private LinearLayout llParent;
    /**
     * True while multi-select mode is on. Rows then show the selection box, and a tap toggles the
     * row's selection instead of opening its detail page.
     */
    private boolean isMultSelect;
    /**
     * Owner filter sent as the "mobiles" request parameter. Its starting value and every reset
     * take BradaDexApplication.appmobile, as read at that moment.
     */
    private String mobiles = BradaDexApplication.appmobile;
    /**
     * Owner filter label chosen in the owner panel. choosed adds it back as a chip when the state
     * filter changes, so both filters stay visible.
     */
    private String names = "";
    /**
     * Comma-joined follow-up state values sent as "states". When it is empty, getSellKeyList
     * leaves the parameter out.
     */
    private String states = "";
    /**
     * Comma-joined state names shown in the filter chips. Some code paths add it to filterList
     * with the "跟进状态" suffix, which the chip code strips before display.
     */
    private String stateNames = "";
    /**
     * Raw chip labels in display order. The "跟进状态" and "销售归属" suffixes mark the kind of each chip,
     * and the chip click handler uses them to know which filter fields to clear.
     */
    private ArrayList<String> filterList = new ArrayList<String>();

    /**
     * 1-based page number for sellkeylist. Page 1 replaces the adapter data and higher pages are
     * appended.
     */
    private int currentPage = 1;

    /**
     * Backing list handed to the adapter at construction. The select-all and bulk-operation
     * handlers iterate over it.
     */
    ArrayList<XianSuoListModel> datas = new ArrayList<XianSuoListModel>();

    /**
     * Drop-down panel views for the owner list and the follow-up state list. initview1 binds them
     * to their layouts, and they report picks back through choose and choosed.
     */
    CarXiaoshouView carXiaoshouView = new CarXiaoshouView();
    CarGenjinView carGenjinView = new CarGenjinView();
    /**
     * State value to display name, static and therefore shared by every instance. Access is
     * synchronized on the map when it is filled and when rows are bound. Once it is filled, later
     * instances build the state list from it without a network call.
     */
    public static HashMap<Integer, String> zhuangtaimap = new HashMap<>();
    /**
     * State entries given to carGenjinView. Each entry pairs a display name with a state value
     * string.
     */
    public ArrayList<SellKeyGenJinStateModel> stateslist = new ArrayList<SellKeyGenJinStateModel>();

    /**
     * Slide-in and slide-out animations for the two drop-down panels. They are loaded at the end
     * of initview1, so if an earlier step throws they stay null.
     */
    Animation translate_open = null;
    Animation translate_close = null;

    /**
     * Read from the host activity's "from" intent extra. Nothing in this class reads it after
     * that.
     */
    private String from = "";

    public SaleClueFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the fragment with three string arguments that onCreate copies into ishandle, states
     * and stateNames. Passing a non-empty states/stateNames pair makes the list start filtered,
     * and initFilterCondition shows it as a chip.
     */
    public static SaleClueFragment newInstance(String param1, String param2,String param3) {
        SaleClueFragment fragment = new SaleClueFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the host activity for later use as Context. This uses the Activity overload of
     * onAttach.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Copies the factory arguments before the view exists, so initFilterCondition and the first
     * getSellKeyList call already see any preset state filter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ishandle = getArguments().getString(ARG_PARAM1);
            states = getArguments().getString(ARG_PARAM2);
            stateNames = getArguments().getString(ARG_PARAM3);
        }
        // Guards against registering twice, because EventBus throws if the same subscriber is
        // registered again. The matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Inflates the layout and then starts loading in this order: views first (the HTTP callbacks
     * touch them), then the state list (which may fill states), then the staff list, then the
     * first page of clues.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_sale_clue, container, false);
        // Any exception in these steps is swallowed and the view is still returned, so a failure
        // can leave the screen partly set up.
        try {
            initview1(view);
            getGenJinStateList();
            getvalues();
            getSellKeyList();
        } catch (Exception e) {
        }
        return view;
    }

    /**
     * Finds and wires every view: the two panel headers, the list and its row binding, the loading
     * overlay, the multi-select bar, the two drop-down panels with their cancel and confirm
     * buttons, and the filter chip row. It then shows the loading overlay and loads the panel
     * animations.
     */
    private void initview1(View view) {
        try {
            // onAttach normally sets activity already. This covers the case where it has not run
            // with an Activity.
            if (activity == null) {
                activity = getActivity();
            }
            // If the host intent has no "from" extra, from becomes null rather than staying "".
            from = activity.getIntent().getStringExtra("from");
            guishulayout = (RelativeLayout) view.findViewById(R.id.guishulayout);
            guishulayout.setOnClickListener(this);
            guishutext = (TextView) view.findViewById(R.id.guishutext);
            guishuimg = (ImageView) view.findViewById(R.id.guishuimg);
            genjinlayout = (RelativeLayout) view.findViewById(R.id.genjinlayout);
            genjinlayout.setOnClickListener(this);
            genjintext = (TextView) view.findViewById(R.id.genjintext);
            genjinimg = (ImageView) view.findViewById(R.id.genjinimg);
            car_list = (XRecyclerView) view.findViewById(R.id.car_list);
            car_list.setLoadingListener(this);
            // The anonymous manager only forces vertical scrolling on. Otherwise it behaves as a
            // plain LinearLayoutManager.
            car_list.setLayoutManager(new LinearLayoutManager(activity) {
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });
            // Row binding. Rows whose user_require is empty, "{}" or does not parse show the
            // title/picture block with the intention level as a priority badge. Parsed
            // requirements show budget, car age and brand, with the level in the other label. The
            // customer line, the owner/state line, the create time and the click behaviour are
            // then set for every row that binds without an exception.
            adapter = new CommonAdapterRecyclerView<XianSuoListModel>(activity, R.layout.xiansuoitem, datas) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, final XianSuoListModel xiansuolistmodel, int pos) {
                    try {
                        View mainclue = holder.getView(R.id.piliangguanlilayout);
                        // The selection box is shown only in multi-select mode. multSelectClue
                        // refreshes the adapter whenever the mode changes.
                        if (isMultSelect) {
                            mainclue.setVisibility(View.VISIBLE);
                        } else {
                            mainclue.setVisibility(View.GONE);
                        }

                        // Fresco res: URIs for the two selection images, built from this package
                        // name and the drawable ids.
                        Uri normal = Uri
                                .parse("res://com.hx.ui/" + R.drawable.list_bt_choose_normal);
                        Uri select = Uri
                                .parse("res://com.hx.ui/" + R.drawable.list_bt_choose_select);


                        SimpleDraweeView shareimgdel = (SimpleDraweeView) holder.getView(R.id.piliangimg);
                        // The selected flag lives on the model, so it survives scrolling and
                        // rebinding.
                        if (xiansuolistmodel.isSelected()) {
                            shareimgdel.setImageURI(select);
                        } else {
                            shareimgdel.setImageURI(normal);
                        }

                        TextView title = (TextView) holder.getView(R.id.tv_car_info);
                        TextView intentLevel = (TextView) holder.getView(R.id.tv_intent_level);
                        TextView clue_priority = (TextView) holder.getView(R.id.tv_clue_priority);
                        SimpleDraweeView pic = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
                        TextView budget = (TextView) holder.getView(R.id.tv_budget);
                        TextView carAge = (TextView) holder.getView(R.id.tv_car_age);
                        TextView carBrand = (TextView) holder.getView(R.id.tv_car_brand);
                        // Both "{}" and an empty value mean the customer has no edited
                        // requirements, so the plain-info block is shown.
                        if ("{}".equals(xiansuolistmodel.getUser_require())
                                || TextUtils.isEmpty(xiansuolistmodel.getUser_require())) {
                            holder.getView(R.id.ll_edit_info).setVisibility(View.GONE);
                            holder.getView(R.id.ll_no_edit_info).setVisibility(View.VISIBLE);
                            intentLevel.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(xiansuolistmodel.getPic())) {
                                pic.setImageURI(Uri.parse(xiansuolistmodel.getPic()));
                            } else {
                                // Without a clue picture, a fixed res: URI is loaded instead.
                                pic.setImageURI(Uri.parse("res:///2131231891"));
                            }
                            title.setText(xiansuolistmodel.getTitle());
                            if (TextUtils.isEmpty(xiansuolistmodel.getIntentionLevel())) {
                                clue_priority.setVisibility(View.GONE);
                            } else {
                                clue_priority.setVisibility(View.VISIBLE);
                                clue_priority.setText(xiansuolistmodel.getIntentionLevel());
                            }
                        } else {
                            holder.getView(R.id.ll_edit_info).setVisibility(View.VISIBLE);
                            holder.getView(R.id.ll_no_edit_info).setVisibility(View.GONE);
                            // Parses the requirement JSON into UserRequireBean. Malformed JSON
                            // throws, and the catch at the end of convert swallows it, leaving the
                            // rest of the row unbound.
                            UserRequireBean userRequire = new Gson().fromJson(xiansuolistmodel.getUser_require(), UserRequireBean.class);
                            // A null result from Gson falls back to the same plain-info layout as
                            // an empty requirement, with a different fixed placeholder image.
                            if (userRequire == null) {
                                holder.getView(R.id.ll_edit_info).setVisibility(View.GONE);
                                holder.getView(R.id.ll_no_edit_info).setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(xiansuolistmodel.getPic())) {
                                    pic.setImageURI(Uri.parse(xiansuolistmodel.getPic()));
                                } else {
                                    pic.setImageURI(Uri.parse("res:///2131232047"));
                                }
                                title.setText(xiansuolistmodel.getTitle());
                                intentLevel.setVisibility(View.GONE);
                                if (TextUtils.isEmpty(xiansuolistmodel.getIntentionLevel())) {
                                    clue_priority.setVisibility(View.GONE);
                                } else {
                                    clue_priority.setVisibility(View.VISIBLE);
                                    clue_priority.setText(xiansuolistmodel.getIntentionLevel());
                                }
                            } else {
                                // With parsed requirements, the intention level goes into
                                // intentLevel and the priority badge is hidden.
                                clue_priority.setVisibility(View.GONE);
                                if (TextUtils.isEmpty(xiansuolistmodel.getIntentionLevel())) {
                                    intentLevel.setVisibility(View.GONE);
                                } else {
                                    intentLevel.setVisibility(View.VISIBLE);
                                    intentLevel.setText(xiansuolistmodel.getIntentionLevel());
                                }
                                // Budget text: no low bound gives "--"; low equal to high gives
                                // one number, e.g. 5 and 5 give "5"; otherwise a range, e.g. 5 and
                                // 10 give "5-10".
                                if (TextUtils.isEmpty(userRequire.getPricel())) {
                                    budget.setText("--");
                                } else {
                                    // equals is called on pricel, which the check above guarantees
                                    // is non-empty, so a null priceh just means the two bounds
                                    // differ.
                                    if (userRequire.getPricel().equals(userRequire.getPriceh())) {
                                        budget.setText(userRequire.getPricel());
                                    } else {
                                        budget.setText(userRequire.getPricel() + "-" + userRequire.getPriceh());
                                    }
                                }
                                if (TextUtils.isEmpty(userRequire.getYearl())) {
                                    carAge.setText("--");
                                } else {
                                    // A low bound of "0" means "within N years", e.g. yearl 0 and
                                    // yearh 3 give "3年内"; yearl 1 and yearh 3 give "1-3年".
                                    if ("0".equals(userRequire.getYearl())) {
                                        carAge.setText(userRequire.getYearh() + "年内");
                                    } else {
                                        carAge.setText(userRequire.getYearl() + "-" + userRequire.getYearh() + "年");
                                    }

                                }
                                if (TextUtils.isEmpty(userRequire.getBrands())) {
                                    carBrand.setText("--");
                                } else {
                                    carBrand.setText(userRequire.getBrands());
                                }
                            }
                        }
                        // Joins the non-empty fields with " | ". Only the fields before the last
                        // one add a separator, so name "A", no mobile, area "X" and no secM give
                        // "A | X | ".
                        StringBuffer custInfo = new StringBuffer();
                        String userName = xiansuolistmodel.getUser_name();
                        if (!TextUtils.isEmpty(userName)) {
                            custInfo.append(userName);
                            custInfo.append(" | ");
                        }
                        if (!TextUtils.isEmpty(xiansuolistmodel.getMobile())) {
                            custInfo.append(xiansuolistmodel.getMobile());
                            custInfo.append(" | ");
                        }
                        if (!TextUtils.isEmpty(xiansuolistmodel.getAreaName())) {
                            custInfo.append(xiansuolistmodel.getAreaName());
                            custInfo.append(" | ");
                        }
                        // secM is appended without a trailing separator.
                        if (!TextUtils.isEmpty(xiansuolistmodel.getSecM())) {
                            custInfo.append(xiansuolistmodel.getSecM());
                        }
                        holder.setText(R.id.tv_customer_info, custInfo.toString());
                        StringBuffer sellInfo = new StringBuffer();
                        sellInfo.append("销售归属:");
                        if (!TextUtils.isEmpty(xiansuolistmodel.getSalesmanname())) {
                            sellInfo.append(xiansuolistmodel.getSalesmanname());
                            sellInfo.append(" | ");
                        }
                        // Locked on the static map because getGenJinStateList writes it with the
                        // same lock. A clstate not in the map shows "--".
                        synchronized (zhuangtaimap) {
                            if (zhuangtaimap.containsKey(xiansuolistmodel.getClstate())) {
                                sellInfo.append(zhuangtaimap.get(xiansuolistmodel.getClstate()));
                            } else {
                                // A clue whose state is unknown also hides the priority badge,
                                // even if the branches above showed it.
                                sellInfo.append("--");
                                clue_priority.setVisibility(View.GONE);
                            }
                        }
                        holder.setText(R.id.tv_sell_info, sellInfo.toString());
                        String createTime = xiansuolistmodel.getCreate_time();
                        // create_time is read as epoch milliseconds, e.g. "1500000000000" formats
                        // as a date with seconds. Non-numeric text throws, which skips the click
                        // listener that follows.
                        if (!TextUtils.isEmpty(createTime)) {
                            Date date = new Date(Long.parseLong(createTime));
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String formatTime = sdf.format(date);
                            if (!TextUtils.isEmpty(formatTime)) {
                                holder.setText(R.id.tv_create_time, "创建时间: " + formatTime);
                            } else {
                                holder.setText(R.id.tv_create_time, "创建时间: --");
                            }
                        } else {
                            holder.setText(R.id.tv_create_time, "创建时间: --");
                        }
                        // In multi-select mode a tap flips the row's selection and redraws the
                        // list. Otherwise the tap opens the detail page for the clue's id.
                        holder.setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isMultSelect) {
                                    xiansuolistmodel.setSelected(!xiansuolistmodel.isSelected());
                                    notifyDataSetChanged();
                                } else {
                                    // 进入详情页面
                                    Intent intent = new Intent(activity, XianSuoDetailActivity.class);
                                    // The detail screen receives the clue id under the "id" extra.
                                    // It is started for a result so that onActivityResult receives
                                    // the reply.
                                    intent.putExtra("id", xiansuolistmodel.getId());
                                    startActivityForResult(intent, REQUEST_CLUE_DETAIL);
                                }
                            }
                        });
                    } catch (Exception e) {
                    }
                }
            };

            // The adapter is attached before the panels are set up, so HTTP callbacks that arrive
            // later find a non-null adapter.
            car_list.setAdapter(adapter);
            loadinglayout = (LinearLayout) view.findViewById(R.id.loadinglayout);
            // Loading overlay shown in loadinglayout with a frame animation and a "please wait"
            // label. hideRefresh empties and hides the layout when a list request finishes.
            commonLoadingView = new CommonLoadingView(activity, loadinglayout, R.anim.frame, "加载中,请稍后");
            llParent = (LinearLayout) view.findViewById(R.id.ll_parent);
            tvSelectAll = (TextView) view.findViewById(R.id.tv_select_all);
            tvMultOperate = (TextView) view.findViewById(R.id.tv_mult_operate);
            tvSelectAll.setOnClickListener(this);
            tvMultOperate.setOnClickListener(this);
            gushulayout = (RelativeLayout) view.findViewById(R.id.gushulayout);
            // The owner panel reports picks through choose and the state panel through choosed.
            // Their cancel and confirm buttons are routed through this fragment's onClick to the
            // panels' adapters.
            carXiaoshouView.init(gushulayout, activity);
            carXiaoshouView.regiestListener(this);
            // The cancel and confirm buttons are looked up inside each panel's own layout, not in
            // the fragment root.
            quxiaolayout = (RelativeLayout) gushulayout.findViewById(R.id.quxiaolayout);
            quxiaolayout.setOnClickListener(this);
            quedinglayout = (RelativeLayout) gushulayout.findViewById(R.id.quedinglayout);
            quedinglayout.setOnClickListener(this);

            genjinzhuangtailayout = (RelativeLayout) view.findViewById(R.id.genjinzhuangtailayout);
            carGenjinView.init(genjinzhuangtailayout, activity);
            carGenjinView.regiestListener(this);
            quxiaolayout1 = (RelativeLayout) genjinzhuangtailayout.findViewById(R.id.quxiaolayout1);
            quxiaolayout1.setOnClickListener(this);
            quedinglayout1 = (RelativeLayout) genjinzhuangtailayout.findViewById(R.id.quedinglayout1);
            quedinglayout1.setOnClickListener(this);

            // Must run after the chip views exist and after onCreate has copied any preset states,
            // because it decides whether the chip row starts visible.
            initFilterCondition(view);

            // The overlay shows from the start, because onCreateView requests the first page right
            // after this method.
            if (loadinglayout != null) {
                loadinglayout.setVisibility(View.VISIBLE);
                commonLoadingView.show();
            }
            // If any earlier step threw, these stay null and the panel open/close calls run
            // without an animation object.
            translate_open = AnimationUtils.loadAnimation(
                    activity, R.anim.translate);
            translate_close = AnimationUtils.loadAnimation(
                    activity, R.anim.translate_close);
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the staff list. On success it stores the server's ishandle permission and fills the
     * owner panel. Failure callbacks are empty, so on error the panel stays empty and ishandle
     * keeps its earlier value.
     */
    private void getvalues() {
        try {
            final Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", "" + BradaDexApplication.appmobile);
            params.put("apptoken", "" + BradaDexApplication.apptoken);

            CustomerHttpClient.execute(activity, HxServiceUrl.stafflist, params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void executeFailure(String data) {
                        }

                        @Override
                        public void execute(String data) {
                            // Drops the reply if the fragment has been detached since the request
                            // started, since the views may be gone.
                            if (!isAdded()) return;
                            final com.google.gson.JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(data);
                            if (jsonobject != null) {
                                if (jsonobject.has("message")) {
                                    String message = "" + jsonobject.get("message");
                                    // get("message") returns a JsonElement whose string form keeps
                                    // the JSON quotes, so success appears as "\"success\"" with
                                    // the quotes.
                                    if (("" + message).equals("\"success\"")) {
                                        if (jsonobject.has("ishandle")) {
                                            // Strips the JSON quotes, e.g. "\"1\"" becomes "1",
                                            // which is the value onClick accepts to open the owner
                                            // panel.
                                            ishandle = ("" + jsonobject.get("ishandle")).replaceAll("\"", "");
                                        }
                                        if (jsonobject.has("appuserlist")) {
                                            try {
                                                // Parse errors in appuserlist are swallowed, and the
                                                // panel is left as it was.
                                                final ArrayList<ManageSell> list = JsonUtil.jsonToList("" + jsonobject.get("appuserlist"),
                                                        new TypeToken<ArrayList<ManageSell>>() {}.getType());
                                                if (list != null) {
                                                    // The panel update is posted to the UI thread
                                                    // through CommonUtils.runOnUIThread.
                                                    CommonUtils.runOnUIThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            carXiaoshouView.setlist(list);
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, false
            );
        } catch (Exception e) {
        }
    }

    /**
     * Fills the follow-up state panel and, when no state filter is preset, selects all states as
     * the default filter. If zhuangtaimap is already filled it builds everything from the cache
     * and returns. Otherwise it asks the sellkeygenjinstate service, which also fills the cache.
     */
    private void getGenJinStateList() {
        try {
            String values = "";
            String keys = "";
            // Cache path: map keys are state values and map values are names, e.g. {1:"A",2:"B"}
            // gives states "1,2" and stateNames "A,B".
            if (zhuangtaimap.size() > 0) {
                stateslist.clear();
                Iterator<Integer> keySet = zhuangtaimap.keySet().iterator();
                while (keySet.hasNext()) {
                    Integer next = keySet.next();
                    SellKeyGenJinStateModel stateModel = new SellKeyGenJinStateModel();
                    stateModel.setState(zhuangtaimap.get(next));
                    stateModel.setStatevalue(next + "");
                    stateslist.add(stateModel);
                    // Each key and name is followed by a comma, and the substring calls below drop
                    // the last one.
                    keys += next + ",";
                    values += zhuangtaimap.get(next) + ",";
                }
                try {
                    // Only fills the default when neither states nor stateNames was preset.
                    // Because this runs before the first getSellKeyList, that first request
                    // already carries the default states.
                    if (TextUtils.isEmpty(stateNames) && TextUtils.isEmpty(states)) {
                        // The map is non-empty on this path, so each string ends in a comma that
                        // can be cut.
                        stateNames = values.substring(0, values.length() - 1);
                        states = keys.substring(0, keys.length() - 1);
                        filterList.add(stateNames + "跟进状态");
                    }
                } catch (Exception e) {
                }
                // stateslist is a field initialised at construction, so this check passes whenever
                // the method gets here.
                if (stateslist != null) {
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            carGenjinView.setlist(stateslist);
                        }
                    });
                }
                // The return skips the network request once the cache is filled.
                return;
            }
            // Network path: the result map is keyed by state name with the value as a string. That
            // is the reverse of zhuangtaimap, so names and values swap roles below.
            final Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", "" + BradaDexApplication.appmobile);
            params.put("apptoken", "" + BradaDexApplication.apptoken);
            CustomerHttpClient.execute(activity, HxServiceUrl.sellkeygenjinstate, params,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void executeFailure(String data) {
                        }

                        @Override
                        public void execute(String data) {
                            // Ignores the reply if the fragment is no longer attached.
                            if (!isAdded()) return;
                            final com.google.gson.JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(data);
                            if (jsonobject != null) {
                                if (jsonobject.has("message")) {
                                    String message = "" + jsonobject.get("message");
                                    if (("" + message).equals("\"success\"")) {
                                        if (jsonobject.has("resultmap")) {
                                            try {
                                                String values = "";
                                                String keys = "";
                                                // Each entry is added to stateslist, to the static
                                                // cache (when the value parses as an int), and to
                                                // the comma strings. Entries are appended without
                                                // clearing stateslist first.
                                                Map<String, String> resultmap = JsonUtil.jsonToMap("" + jsonobject.get("resultmap"));
                                                Iterator<String> tt = resultmap.keySet().iterator();
                                                while (tt.hasNext()) {
                                                    String next = tt.next();
                                                    SellKeyGenJinStateModel stateModel = new SellKeyGenJinStateModel();
                                                    // Here the key is the display name and the value is
                                                    // the state value, matching the order the cache path
                                                    // uses.
                                                    stateModel.setState(next);
                                                    stateModel.setStatevalue(resultmap.get(next));
                                                    stateslist.add(stateModel);
                                                    try {
                                                        synchronized (zhuangtaimap) {
                                                            // A value that is not an integer is skipped for the
                                                            // cache only. It still appears in stateslist and in
                                                            // the filter strings.
                                                            zhuangtaimap.put(Integer.parseInt(resultmap.get(next)), next);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                    keys += next + ",";
                                                    values += resultmap.get(next) + ",";
                                                }
                                                try {
                                                    // With no preset filter, every returned state
                                                    // becomes the default, e.g. {"A":"1","B":"2"} gives
                                                    // stateNames "A,B" and states "1,2". An empty result
                                                    // map makes substring throw, which the catch
                                                    // swallows, leaving the filter empty.
                                                    if (TextUtils.isEmpty(stateNames) && TextUtils.isEmpty(states)) {
                                                        // keys holds names on this path, so it becomes
                                                        // stateNames, while values holds state values and
                                                        // becomes states.
                                                        stateNames = keys.substring(0, keys.length() - 1);
                                                        states = values.substring(0, values.length() - 1);
                                                        filterList.add(stateNames + "跟进状态");
                                                        // The first page was already requested without
                                                        // states in onCreateView, so the list is requested
                                                        // again now that the default filter exists.
                                                        CommonUtils.runOnUIThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                getSellKeyList();
                                                            }
                                                        });
                                                    }
                                                } catch (Exception e) {
                                                }
                                                // The panel list is updated on the UI thread whether
                                                // or not the default filter was applied.
                                                if (stateslist != null) {
                                                    CommonUtils.runOnUIThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            carGenjinView.setlist(stateslist);
                                                        }
                                                    });
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, false
            );
        } catch (Exception e) {
        }
    }

    /**
     * Requests one page of clues with the current page, owner filter and, when set, state filter.
     * The success and failure callbacks hide the loading UI, and the reply either replaces the
     * list (page 1) or appends to it.
     */
    private void getSellKeyList() {
        try {
            final Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", "" + BradaDexApplication.appmobile);
            params.put("apptoken", "" + BradaDexApplication.apptoken);
            // currentPage is read when the request is built. The page-1 check in the callback
            // reads it again later, when it may have changed.
            params.put("currPage", "" + currentPage);
            // mobiles starts as BradaDexApplication.appmobile. choose() sets it to "" for "全部" or to
            // the chosen realname, and clearing the filters restores it.
            params.put("mobiles", "" + mobiles);
            // Fixed page size of 25 clues.
            params.put("pageSize", "25");
            // The states parameter is omitted when no state filter is set, leaving the server's
            // default selection.
            if (states!=null&&states.length()>0) {
                params.put("states", "" + states);
            }
            CustomerHttpClient.execute(activity, HxServiceUrl.sellkeylist, params,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {
                            // Both completion callbacks stop the refresh and load-more indicators
                            // and hide the overlay, but only while the fragment is attached.
                            if (!isAdded()) return;
                            hideRefresh();
                        }

                        @Override
                        public void executeFailure(String data) {
                            if (!isAdded()) return;
                            hideRefresh();
                        }

                        @Override
                        public void execute(String data) {
                            if (!isAdded()) return;
                            try {
                                final com.google.gson.JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(data);
                                if (jsonobject != null) {
                                    if (jsonobject.has("message")) {
                                        String message = "" + jsonobject.get("message");
                                        // Same quoted-success check as the other requests. Any
                                        // other message leaves the list unchanged.
                                        if (("" + message).equals("\"success\"")) {
                                            if (jsonobject.has("resultlist")) {
                                                final ArrayList<XianSuoListModel> list
                                                        = JsonUtil.jsonToList("" + jsonobject.get("resultlist"),
                                                        new TypeToken<ArrayList<XianSuoListModel>>() {}.getType());
                                                if (list != null && adapter != null) {
                                                    CommonUtils.runOnUIThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Page 1 clears and replaces the data so that filter
                                                            // changes and pull-to-refresh do not keep old rows.
                                                            // Other pages are appended for load-more.
                                                            if (currentPage == 1) {
                                                                adapter.clear();
                                                                adapter.setData(list);
                                                            } else {
                                                                // Appends the next page. An empty page adds nothing,
                                                                // and currentPage stays advanced.
                                                                adapter.addlist(list);
                                                            }
                                                            adapter.notifyDataSetChanged();
                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }, false
            );
        } catch (Exception e) {
        }
    }

    /**
     * Wires the chip row and the clear-all button, and shows a chip when a state filter is preset
     * from arguments. The chip listener either clears everything (when only one chip is left) or
     * removes one chip and its filter fields, then reloads page 1.
     */
    private void initFilterCondition(View view) {
        rl_filter_condition = (RelativeLayout) view.findViewById(R.id.rl_filter_condition);
        cleanalllayout = (RelativeLayout) view.findViewById(R.id.cleanalllayout);
        horizontalScrollView = (MyHorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
        ll_filter_list = (LinearLayout) view.findViewById(R.id.ll_filter_list);
        // Clear-all resets every filter field to its starting value, with mobiles back to the
        // current appmobile. It hides the chip row and reloads page 1.
        cleanalllayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterList.clear();
                ll_filter_list.removeAllViews();
                horizontalScrollView.clear();
                names = "";
                states = "";
                mobiles = BradaDexApplication.appmobile;
                stateNames = "";
                rl_filter_condition.setVisibility(View.GONE);
                currentPage = 1;
                if (loadinglayout != null) {
                    loadinglayout.setVisibility(View.VISIBLE);
                    commonLoadingView.show();
                }
                getSellKeyList();
            }
        });
        // Chip tap handler. pos is the chip index and is checked against filterList before use.
        horizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onClick(View view, int pos) {
                // An index outside the list is ignored, which guards against the chip views and
                // filterList getting out of step.
                if (filterList == null || filterList.size() <= pos) {
                    return;
                }
                // Removing the last chip is handled the same way as clear-all.
                if (filterList.size() == 1) {
                    filterList.clear();
                    ll_filter_list.removeAllViews();
                    horizontalScrollView.clear();
                    names = "";
                    states = "";
                    mobiles = BradaDexApplication.appmobile;
                    stateNames = "";
                    rl_filter_condition.setVisibility(View.GONE);
                    currentPage = 1;
                    if (loadinglayout != null) {
                        loadinglayout.setVisibility(View.VISIBLE);
                        commonLoadingView.show();
                    }
                    getSellKeyList();
                } else {
                    // With several chips, only the tapped filter is cleared. Any label containing
                    // "归属" resets the owner filter, and any label containing "跟进状态" resets the
                    // state filter.
                    String filter = filterList.get(pos);
                    // Owner chips added by choose carry the raw label without the "销售归属" suffix,
                    // so this check depends on the label itself containing "归属".
                    if (filter.contains("归属")) {
                        mobiles = BradaDexApplication.appmobile;
                        names = "";
                    } else if (filter.contains("跟进状态")) {
                        stateNames = "";
                        states = "";
                    }
                    // After removal the row is rebuilt with a single chip for filterList.get(0).
                    // Only that one is shown, even if more entries remain.
                    filterList.remove(pos);
                    horizontalScrollView.clear();
                    ll_filter_list.removeAllViews();
                    // The chip row holds a single label view, with the marker suffix stripped for
                    // display.
                    View child = LayoutInflater.from(activity).inflate(R.layout.shaixuanlayoutitem, ll_filter_list, false);
                    TextView tv_keyname = (TextView) child.findViewById(R.id.keyname);
                    // The "跟进状态" suffix is checked first and then "销售归属", and whichever matches is
                    // removed from the shown text.
                    if (filterList.get(0).contains("跟进状态")) {
                        tv_keyname.setText(filterList.get(0).replace("跟进状态", ""));
                    } else if (filterList.get(0).contains("销售归属")) {
                        tv_keyname.setText(filterList.get(0).replace("销售归属", ""));
                    } else {
                        tv_keyname.setText(filterList.get(0));
                    }
                    ll_filter_list.addView(child);
                    horizontalScrollView.add(ll_filter_list, 0);

                    currentPage = 1;
                    if (loadinglayout != null) {
                        loadinglayout.setVisibility(View.VISIBLE);
                        commonLoadingView.show();
                    }
                    getSellKeyList();
                }
            }
        });

        // A preset filter needs both states and stateNames, otherwise the chip row starts hidden.
        if (TextUtils.isEmpty(states) || TextUtils.isEmpty(stateNames)) {
            rl_filter_condition.setVisibility(View.GONE);
        } else {
            rl_filter_condition.setVisibility(View.VISIBLE);
            filterList.clear();
            // The preset name is added without a suffix, so a tap on this chip goes through
            // neither of the removal branches above.
            filterList.add(stateNames);
            horizontalScrollView.clear();
            ll_filter_list.removeAllViews();
            for (int i = 0; i < filterList.size(); i++) {
                View child = LayoutInflater.from(activity).inflate(R.layout.shaixuanlayoutitem, ll_filter_list, false);
                TextView tv_keyname = (TextView) child.findViewById(R.id.keyname);
                if (filterList.get(i).contains("跟进状态")) {
                    tv_keyname.setText(filterList.get(i).replace("跟进状态", ""));
                } else {
                    tv_keyname.setText(filterList.get(i));
                }
                ll_filter_list.addView(child);
                horizontalScrollView.add(child, i);
            }
        }
    }

    /**
     * EventBus handler on the main thread: action 51 enters multi-select mode and shows the bulk
     * bar, action 52 leaves it. Other actions are ignored. It assumes the views and adapter are
     * built, since the fragment registers in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void multSelectClue(EventBusSkip eventBusSkip) {
        if (eventBusSkip == null) {
            return;
        }
        // The adapter is refreshed so every visible row shows or hides its selection box at once.
        if (eventBusSkip.action == 51) {
            llParent.setVisibility(View.VISIBLE);
            isMultSelect = true;
            adapter.notifyDataSetChanged();
        } else if (eventBusSkip.action == 52) {
            llParent.setVisibility(View.GONE);
            isMultSelect = false;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles action 53 by resetting the owner filter, showing the current state filter as one
     * chip, and reloading page 1. Data "4" first forces the state filter to value "4" with name
     * "未联系".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EventBusSkip<String> eventBusSkip) {
        if (eventBusSkip == null) {
            return;
        }
        if (eventBusSkip.action == 53) {
            // Any data other than "4" keeps the existing states and stateNames, so the chip shows
            // whatever state filter is already set.
            if ("4".equals(eventBusSkip.data)) {
                states = "4";
                stateNames = "未联系";
            }
            // The owner filter goes back to the signed-in user, but names is kept, so a later
            // state pick can still add the old owner chip.
            mobiles = BradaDexApplication.appmobile;
            rl_filter_condition.setVisibility(View.VISIBLE);
            filterList.clear();
            filterList.add(stateNames);
            horizontalScrollView.clear();
            ll_filter_list.removeAllViews();
            for (int i = 0; i < filterList.size(); i++) {
                View child = LayoutInflater.from(activity).inflate(R.layout.shaixuanlayoutitem, ll_filter_list, false);
                TextView tv_keyname = (TextView) child.findViewById(R.id.keyname);
                if (filterList.get(i).contains("跟进状态")) {
                    tv_keyname.setText(filterList.get(i).replace("跟进状态", ""));
                } else {
                    tv_keyname.setText(filterList.get(i));
                }
                ll_filter_list.addView(child);
                horizontalScrollView.add(child, i);
            }
            currentPage = 1;
            if (loadinglayout != null) {
                loadinglayout.setVisibility(View.VISIBLE);
                commonLoadingView.show();
            }
            // The reload is delayed 500 ms on the handler from CommonUtils.getHandler rather than
            // run at once.
            CommonUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getSellKeyList();
                }
            }, 500);
        }
    }

    /**
     * Ends every loading indicator on the UI thread. It is called from both completion callbacks
     * of getSellKeyList.
     */
    private void hideRefresh() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout != null) {
                    // removeAllViews clears the overlay's contents as well as hiding it, so
                    // showing it later relies on commonLoadingView.show to put its content back.
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                if (car_list != null) {
                    car_list.refreshComplete();
                    // Hides the load-more footer as well as ending the pull-to-refresh state, for
                    // both success and failure.
                    car_list.footerView.hide();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Empty overrides of the base class hooks. Set-up happens in onCreateView instead.
     */
    @Override
    protected void initView(View view) {
    }

    /**
     * Loading is started from onCreateView rather than here.
     */
    @Override
    protected void getData() {
    }

    /**
     * Routes clicks for the panel headers, the panel cancel/confirm buttons and the multi-select
     * bar.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guishulayout:
                // The owner panel opens only when ishandle is "1". Otherwise a toast says only the
                // boss and administrators may use it.
                if (!TextUtils.isEmpty(ishandle) && ishandle.equals("1")) {
                    if (gushulayout.getVisibility() == View.VISIBLE) {
                        guishutext.setTextColor(Color.rgb(102, 102, 102));
                        guishuimg.setVisibility(View.GONE);
                        gushulayout.setVisibility(View.GONE);
                        // A second tap closes the open panel. Opening one panel closes the other,
                        // with the slide-out animation played only if the other was visible.
                        gushulayout.startAnimation(translate_close);
                    } else {
                        genjintext.setTextColor(Color.rgb(102, 102, 102));
                        genjinimg.setVisibility(View.GONE);

                        guishutext.setTextColor(Color.argb(255, 255, 102, 0));
                        guishuimg.setVisibility(View.VISIBLE);
                        gushulayout.setVisibility(View.VISIBLE);

                        // The close animation is started on the other panel only when it was
                        // showing, so a hidden panel does not animate.
                        if (genjinzhuangtailayout.getVisibility() == View.VISIBLE) {
                            genjinzhuangtailayout.startAnimation(translate_close);
                        }
                        genjinzhuangtailayout.setVisibility(View.GONE);
                        gushulayout.startAnimation(translate_open);
                    }
                } else {
                    Toast.makeText(activity, "只有老板和管理员可以操作！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.genjinlayout:
                // The state panel needs no permission and otherwise mirrors the owner panel's
                // toggle.
                if (genjinzhuangtailayout.getVisibility() == View.VISIBLE) {
                    genjintext.setTextColor(Color.rgb(102, 102, 102));
                    genjinimg.setVisibility(View.GONE);
                    genjinzhuangtailayout.setVisibility(View.GONE);
                    genjinzhuangtailayout.startAnimation(translate_close);
                } else {
                    guishutext.setTextColor(Color.rgb(102, 102, 102));
                    guishuimg.setVisibility(View.GONE);

                    genjintext.setTextColor(Color.argb(255, 255, 102, 0));
                    genjinimg.setVisibility(View.VISIBLE);
                    genjinzhuangtailayout.setVisibility(View.VISIBLE);

                    if (gushulayout.getVisibility() == View.VISIBLE) {
                        gushulayout.startAnimation(translate_close);
                    }
                    gushulayout.setVisibility(View.GONE);
                    genjinzhuangtailayout.startAnimation(translate_open);
                }
                break;
            // The panels' cancel and confirm buttons are forwarded to their list adapters, which
            // call choose or choosed. The casts assume each panel's adapter is its own ListAdapter
            // type.
            case R.id.quxiaolayout:
                CarXiaoshouView.ListAdapter listAdapter = (CarXiaoshouView.ListAdapter) carXiaoshouView.adapter;
                listAdapter.onButtonClick(quxiaolayout);
                break;
            case R.id.quedinglayout:
                CarXiaoshouView.ListAdapter xiaoshouAdapter = (CarXiaoshouView.ListAdapter) carXiaoshouView.adapter;
                xiaoshouAdapter.onButtonClick(quedinglayout);
                break;
            case R.id.quxiaolayout1:
                CarGenjinView.ListAdapter listAdapter1 = (CarGenjinView.ListAdapter) carGenjinView.adapter;
                listAdapter1.onButtonClick(quxiaolayout1);
                break;
            case R.id.quedinglayout1:
                CarGenjinView.ListAdapter adapter1 = (CarGenjinView.ListAdapter) carGenjinView.adapter;
                adapter1.onButtonClick(quedinglayout1);
                break;
            case R.id.tv_select_all:
                // The button text holds the toggle state: "全选" selects every loaded clue and
                // changes the text to "取消全选", which deselects them all.
                if (tvSelectAll.getText().toString().equals("全选")) {
                    tvSelectAll.setText("取消全选");
                    // The text toggles even when no data is loaded, and only the toast reports
                    // that there is nothing to select.
                    if (datas == null || datas.size() <= 0) {
                        Toast.makeText(activity, "暂无可选数据", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelected(true);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    tvSelectAll.setText("全选");
                    if (datas == null || datas.size() <= 0) {
                        Toast.makeText(activity, "暂无可选数据", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelected(false);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            case R.id.tv_mult_operate:
                // Reports no data only when the list is empty. If rows exist but none is selected,
                // the screen is still opened with an empty ids string.
                if (datas.size() <= 0) {
                    Toast.makeText(activity, "暂无数据可操作", Toast.LENGTH_SHORT).show();
                } else {
                    // Selected ids are joined with a trailing comma, e.g. ids 3 and 7 give "3,7,".
                    StringBuffer ids = new StringBuffer();
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isSelected()) {
                            ids.append(datas.get(i).getId());
                            ids.append(",");
                        }
                    }
                    // 批量操作 修改跟进状态
                    Intent intent = new Intent(activity, SelectFollowStateActivity.class);
                    // The result code REQUEST_MODIFY_FOLLOW_STATE makes onActivityResult reload
                    // after a successful bulk change.
                    intent.putExtra("ids", ids.toString());
                    startActivityForResult(intent, REQUEST_MODIFY_FOLLOW_STATE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Owner panel callback. Empty name and value just close the panel. A non-empty value becomes
     * the owner chip, kept together with the state chip. "全部" clears the owner filter, and any
     * other name becomes the mobiles filter, followed by a reload of page 1 after 100 ms.
     */
    @Override
    public void choose(int type, String realname, String realvalue) {
        try {
            // A pick with neither name nor value counts as a cancel, and the panel closes with no
            // filter change.
            if (TextUtils.isEmpty(realname) && TextUtils.isEmpty(realvalue)) {
                guishutext.setTextColor(Color.rgb(102, 102, 102));
                guishuimg.setVisibility(View.GONE);
                gushulayout.setVisibility(View.GONE);
                gushulayout.startAnimation(translate_close);
                return;
            }
            // The value is the chip label. The chip list is reset to this label first, and the
            // state chip is then appended after it.
            if (!TextUtils.isEmpty(realvalue)) {
                rl_filter_condition.setVisibility(View.VISIBLE);
                filterList.clear();
                names = realvalue;
                filterList.add(realvalue);
            }
            // If no owner value came in, filterList is not cleared here, so the state chip may be
            // appended to chips that are already there.
            if (!TextUtils.isEmpty(stateNames)) {
                filterList.add(stateNames + "跟进状态");
            }
            horizontalScrollView.clear();
            ll_filter_list.removeAllViews();
            for (int i = 0; i < filterList.size(); i++) {
                View child = LayoutInflater.from(activity).inflate(R.layout.shaixuanlayoutitem, ll_filter_list, false);
                TextView tv_keyname = (TextView) child.findViewById(R.id.keyname);
                // Owner labels are checked for the "销售归属" suffix first, then state labels for
                // "跟进状态".
                if (filterList.get(i).contains("销售归属")) {
                    tv_keyname.setText(filterList.get(i).replace("销售归属", ""));
                } else if (filterList.get(i).contains("跟进状态")) {
                    tv_keyname.setText(filterList.get(i).replace("跟进状态", ""));
                } else {
                    tv_keyname.setText(filterList.get(i));
                }
                ll_filter_list.addView(child);
                horizontalScrollView.add(child, i);
            }
            // "全部" sends an empty mobiles, which this class treats as no owner filter.
            if (!TextUtils.isEmpty(realname) && realname.equals("全部")) {
                mobiles = "";
                currentPage = 1;
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSellKeyList();
                    }
                }, 100);
            } else {
                // Otherwise realname is stored into mobiles. A null realname throws here and the
                // catch skips the panel close below. An empty realname changes no filter and
                // triggers no reload.
                if (realname.length() > 0) {
                    mobiles = realname;
                    currentPage = 1;
                    CommonUtils.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getSellKeyList();
                        }
                    }, 100);
                }
            }
            // Closing the panel comes after the filter update, so it runs only when no step above
            // threw.
            guishutext.setTextColor(Color.rgb(102, 102, 102));
            guishuimg.setVisibility(View.GONE);
            gushulayout.setVisibility(View.GONE);
            gushulayout.startAnimation(translate_close);
        } catch (Exception e) {
        }
    }

    /**
     * State panel callback. A non-empty realname is taken as the state value string and realvalue
     * as its display name. The chips are rebuilt as state first, then the owner label, and page 1
     * is reloaded after 500 ms. The panel closes in every case that does not throw.
     */
    @Override
    public void choosed(int type, String realname, String realvalue) {
        try {
            // An empty realname only closes the panel. A null realname throws and the catch skips
            // the close as well.
            if (realname.length() > 0) {
                rl_filter_condition.setVisibility(View.VISIBLE);
                filterList.clear();
                // The state chip is added without the "跟进状态" suffix, so the chip handler's state
                // branch does not match it.
                filterList.add(realvalue);
                if (!TextUtils.isEmpty(names)) {
                    filterList.add(names);
                }
                // From here the names go to stateNames for the chips and the values go to states
                // for the request.
                stateNames = realvalue;
                states = realname;
                horizontalScrollView.clear();
                ll_filter_list.removeAllViews();
                for (int i = 0; i < filterList.size(); i++) {
                    View child = LayoutInflater.from(activity).inflate(R.layout.shaixuanlayoutitem, ll_filter_list, false);
                    TextView tv_keyname = (TextView) child.findViewById(R.id.keyname);
                    if (filterList.get(i).contains("跟进状态")) {
                        tv_keyname.setText(filterList.get(i).replace("跟进状态", ""));
                    } else if (filterList.get(i).contains("销售归属")) {
                        tv_keyname.setText(filterList.get(i).replace("销售归属", ""));
                    } else {
                        tv_keyname.setText(filterList.get(i));
                    }
                    ll_filter_list.addView(child);
                    horizontalScrollView.add(child, i);
                }
                currentPage = 1;
                if (loadinglayout != null) {
                    loadinglayout.setVisibility(View.VISIBLE);
                    commonLoadingView.show();
                }
                // The loading overlay is shown at once, while the request waits 500 ms.
                CommonUtils.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getSellKeyList();
                    }
                }, 500);
            }
            // The panel header is reset and the panel slides out whether or not a state was
            // picked.
            genjintext.setTextColor(Color.rgb(102, 102, 102));
            genjinimg.setVisibility(View.GONE);
            genjinzhuangtailayout.setVisibility(View.GONE);
            genjinzhuangtailayout.startAnimation(translate_close);
        } catch (Exception e) {
        }
    }

    /**
     * Only a successful bulk state change is handled. Other request codes and cancelled results do
     * nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a bulk change the fragment leaves multi-select mode, posts EventBus action 50 with
        // data 4, and reloads page 1.
        if (requestCode == REQUEST_MODIFY_FOLLOW_STATE && resultCode == Activity.RESULT_OK) {
            llParent.setVisibility(View.GONE);
            isMultSelect = false;
            adapter.notifyDataSetChanged();
            // Action 50 is not handled by this class. Other subscribers receive it.
            EventBus.getDefault().post(new EventBusSkip<Integer>(50, 4));
            currentPage = 1;
            if (loadinglayout != null) {
                loadinglayout.setVisibility(View.VISIBLE);
                commonLoadingView.show();
            }
            getSellKeyList();
        }
    }

    /**
     * Pull-to-refresh goes back to page 1, so the reply replaces the list under the current
     * filters.
     */
    @Override
    public void onRecyclerRefresh() {
        currentPage = 1;
        if (loadinglayout != null) {
            loadinglayout.setVisibility(View.VISIBLE);
            commonLoadingView.show();
        }
        getSellKeyList();
    }

    /**
     * Load-more asks for the next page under the current filters.
     */
    @Override
    public void onRecyclerLoadMore() {
        currentPage = currentPage + 1;
        // When 10 or fewer rows are loaded, the page goes back to 1, e.g. 8 rows on page 1 makes
        // load-more request page 1 again and replace the list instead of appending.
        if (adapter != null && adapter.getItemCount() <= 10) {
            currentPage = 1;
        }
        getSellKeyList();
    }

    /**
     * Unregisters from EventBus, matching the register in onCreate, so the bus no longer delivers
     * events to this fragment.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
