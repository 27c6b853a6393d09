/*
 * Shows a paged list of store cars that can be narrowed by keyword, brand or series, price range,
 * car age and a wholesale toggle. Choices arrive through the ChooseListener callbacks of the five
 * panel views and through EventBus events handled in Onevent. Each of them updates the shared
 * filter fields and then calls getData, which rebuilds the removable filter chips, sends a GET
 * request with those fields, and replaces or extends the adapter's data. XRecyclerView's refresh
 * and load-more callbacks drive paging through currPage and loadingMore. Panels are opened only
 * after reset has hidden all five, and choosen records which brand level is open.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarConditionVO;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.MendianCarVO;
import com.bradadex.model.SellCarModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.model.WeizhangCity;
import com.bradadex.model.WeizhangProvince;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemParam;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.CarAgeView;
import com.bradadex.ui.CarBrandLastView;
import com.bradadex.ui.CarBrandSecondView;
import com.bradadex.ui.CarBrandView;
import com.bradadex.ui.CarPriceView;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.XRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FindCarFragment extends BaseFragment implements XRecyclerView.LoadingListener, ChooseListener {
    /**
     * Set in onAttach and used as the context for views, inflation, threads and jumps; initView
     * and getData rely on it being set before they run.
     */
    private Activity activity;
    private XRecyclerView xrecycle;
    BaseAdapter adapter;
    private LinearLayout id_gallery;
    /**
     * Replaced in initView by the hosting activity's "loginName" intent extra and sent as a
     * parameter on every request.
     */
    private String loginName = "";//用户名
    /**
     * Page sent with the next request; it is reset to 1 by getData unless loadingMore is set, and
     * lowered again when a load-more request fails.
     */
    private int currPage = 1;
    /**
     * Set only by onRecyclerLoadMore and cleared by the next getData, so it affects exactly one
     * request.
     */
    private boolean loadingMore = false;
    private FrameLayout fl_seach_car2;//上提第二个头部
    private RelativeLayout rl_back;//返回按钮
    private RelativeLayout rl_share;//分享

    private EditText ed_findcar;//车辆检索框
    private RelativeLayout rl_findcar;//头部搜索框
    private RelativeLayout text_layout;//综合筛选文字显示
    private RelativeLayout cleanalllayout;//头部清空所有按钮
    /**
     * Brand filter text, sent as "serial" and shown on its chip; a multi-select result stores
     * names joined by " or ". It is cleared together with serialId.
     */
    private String serial = "";
    /**
     * Comma-joined series ids sent as "serialId"; it has no chip of its own and is cleared by the
     * serial chip.
     */
    private String serialId = "";
    /**
     * True while the brand panel was opened by the brand tab; the tab handler checks it against
     * panel visibility to decide between opening and closing.
     */
    private boolean isshowBrand = false;
    /**
     * Age range sent as "year", such as "0-3"; years holds the label shown on its chip.
     */
    private String year = "";
    /**
     * Price range sent as "priceInterval", such as "5-10"; price holds the label shown on its
     * chip.
     */
    private String priceInterval = "";
    private ImageView duoxuanimg;
    private TextView duoxuannum;

    private RelativeLayout pinpailayout, jiagelayout, chelinlayout, pifalayout;

    RelativeLayout brand_choose_layout;

    CarBrandView carbrandview = new CarBrandView();
    RelativeLayout price_choose_layout;//价格弹出样式
    CarPriceView carpriceview = new CarPriceView();

    RelativeLayout carage_choose_layout;
    CarAgeView carageview = new CarAgeView();

    /**
     * Display labels for the price and age chips, kept apart from the range values actually sent.
     */
    private String price = "";
    private String years = "";

    LinearLayout brand_choose_secind_layout;
    CarBrandSecondView carsecondbrandview = new CarBrandSecondView();

    LinearLayout brand_choose_last_layout;
    CarBrandLastView carbrandlastview = new CarBrandLastView();
    private String keyword = "";

    /**
     * Brand level currently in use: 1 for the top list, 2 for the second panel, 3 for the last
     * panel. Back events step it down and the multi-select result reads it to pick which view's
     * check maps to use.
     */
    private int choosen = 1;
    /**
     * Created on the first multi-select result and then given series ids and parent series data.
     */
    CarFilter carfilter = null;
    private TextView filter_buy_car_price;
    private TextView filter_buy_car_age;
    private TextView filter_buy_car_address;
    private TextView filter_buy_pifa;


    /**
     * Each checked name from a multi-select result is appended here with a trailing comma; this
     * file only appends to it.
     */
    String duoxuanpinpai = "";
    /**
     * Triangle shown at the right of a filter label while the label shows its default text; it is
     * removed once a value is chosen.
     */
    Drawable drawableright = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflated layout is passed to BaseFragment's onCreateView as the container, and what
        // that call returns becomes the fragment's view.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_fincar2, container, false);

        // greenrobot EventBus throws if the same subscriber registers twice. The view can be
        // created again while the fragment lives, and the unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so events stop reaching the fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Finds the views, wires click handlers and the five filter panels, and sets up the list. It
     * needs activity from onAttach, because each panel is initialised with it.
     */
    @Override
    protected void initView(View rootView) {
        rl_back = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        rl_share = (RelativeLayout) rootView.findViewById(R.id.rl_share);
        rl_share.setOnClickListener(this);
        text_layout = (RelativeLayout) rootView.findViewById(R.id.text_layout);
        cleanalllayout = (RelativeLayout) rootView.findViewById(R.id.cleanalllayout);
        cleanalllayout.setOnClickListener(this);
        id_gallery = (LinearLayout) rootView.findViewById(R.id.id_gallery);
        // setCompoundDrawables draws a drawable at its own bounds, so the bounds are set once here
        // for every later call that puts this triangle back on a label.
        this.drawableright = getResources().getDrawable(R.drawable.filter_triangle);
        drawableright.setBounds(0, 0, drawableright.getMinimumWidth(), drawableright.getMinimumHeight()); // 设置边界
        ed_findcar = (EditText) rootView.findViewById(R.id.ed_fincar);
        rl_findcar = (RelativeLayout) rootView.findViewById(R.id.rl_findcar);
        fl_seach_car2 = (FrameLayout) rootView.findViewById(R.id.fl_seach_car2);
        fl_seach_car2.setOnClickListener(this);
        duoxuanimg = (ImageView) rootView.findViewById(R.id.duoxuanimg);
        duoxuannum = (TextView) rootView.findViewById(R.id.duoxuannum);
        pinpailayout = (RelativeLayout) rootView.findViewById(R.id.pinpailayout);
        pinpailayout.setOnClickListener(this);
        jiagelayout = (RelativeLayout) rootView.findViewById(R.id.jiagelayout);
        jiagelayout.setOnClickListener(this);
        chelinlayout = (RelativeLayout) rootView.findViewById(R.id.chelinlayout);
        chelinlayout.setOnClickListener(this);
        pifalayout = (RelativeLayout) rootView.findViewById(R.id.pifalayout);
        pifalayout.setOnClickListener(this);


        brand_choose_layout = (RelativeLayout) rootView.findViewById(R.id.brand_choose_layout);
        // Each panel gets its container and the activity, then registers this fragment as its
        // ChooseListener, so selections come back through the callback methods below.
        carbrandview.init(brand_choose_layout, activity);
        carbrandview.regiestListener(this);


        brand_choose_secind_layout = (LinearLayout) rootView.findViewById(R.id.brand_choose_secind_layout);
        carsecondbrandview.init(brand_choose_secind_layout, activity);
        carsecondbrandview.regiestListener(this);


        brand_choose_last_layout = (LinearLayout) rootView.findViewById(R.id.brand_choose_last_layout);
        carbrandlastview.init(brand_choose_last_layout, activity);
        carbrandlastview.regiestListener(this);

        price_choose_layout = (RelativeLayout) rootView.findViewById(R.id.price_choose_layout);
        carpriceview.init(price_choose_layout, activity);
        carpriceview.regiestListener(this);

        carage_choose_layout = (RelativeLayout) rootView.findViewById(R.id.carage_choose_layout);
        carageview.init(carage_choose_layout, activity);
        carageview.regiestListener(this);

        filter_buy_car_price = (TextView) rootView.findViewById(R.id.filter_buy_car_price);
        filter_buy_car_age = (TextView) rootView.findViewById(R.id.filter_buy_car_age);
        filter_buy_car_address = (TextView) rootView.findViewById(R.id.filter_buy_car_address);
        filter_buy_pifa = (TextView) rootView.findViewById(R.id.filter_buy_pifa);


        carbrandview.getCarSerial();


        // Only an Enter key-down event starts a search. An editor action that arrives with a null
        // event falls through and returns false.
        ed_findcar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // A keyword search clears the brand, price and age filters and restores their
                    // default labels, but keeps the wholesale toggle. loadingMore is false here,
                    // so getData requests page 1.
                    keyword = ed_findcar.getText().toString();
                    id_gallery.removeAllViews();
                    serial = "";
                    serialId = "";
                    year = "";
                    priceInterval = "";
                    duoxuanimg.setVisibility(View.GONE);
                    duoxuannum.setText("");
                    filter_buy_car_price.setText("品牌");
                    filter_buy_car_price.setCompoundDrawables(null, null, drawableright, null);
                    filter_buy_car_age.setText("价格");
                    filter_buy_car_age.setCompoundDrawables(null, null, drawableright, null);
                    filter_buy_car_address.setText("车龄");
                    filter_buy_car_address.setCompoundDrawables(null, null, drawableright, null);
                    getData();
                    hideSoftKeyboard(activity, ed_findcar);
                    return true;
                }
                return false;
            }
        });

        // Every row uses car_list_item_small. bind fills a row only when the object is a
        // MendianCarVO and leaves any other object's row as it was.
        adapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int position) {
                return new BaseViewHolder(LayoutInflater.from(activity).inflate(
                        R.layout.car_list_item_small, parent, false),
                        new BaseViewHolder.Callbacks2() {
                            // Both holder click callbacks are left empty; row taps are handled by
                            // the listener that initItem puts on fl_zuiwaiceng.
                            @Override
                            public void onItemClick(BaseViewHolder holder,
                                                    View view, int position) {
                            }

                            @Override
                            public void onItemLongClick(BaseViewHolder holder,
                                                        View view, int position) {
                            }

                            @Override
                            public void bind(BaseViewHolder holder,
                                             Object object) {
                                if (object instanceof MendianCarVO) {
                                    MendianCarVO carvo = (MendianCarVO) object;
                                    initItem(carvo, holder);
                                }
                            }
                        });
            }
        };


        // The fragment serves as XRecyclerView's loading listener, so pull-to-refresh and
        // scroll-to-end call onRecyclerRefresh and onRecyclerLoadMore.
        xrecycle = (XRecyclerView) rootView.findViewById(R.id.xrecycle);
        xrecycle.setLoadingListener(this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        xrecycle.setLayoutManager(mLayoutManager);
        xrecycle.setAdapter(adapter);
        loginName = activity.getIntent().getStringExtra("loginName");
    }

    /**
     * Hides the keyboard using the given view's window token; HIDE_NOT_ALWAYS leaves it open if
     * the user opened it explicitly.
     */
    public void hideSoftKeyboard(Context mContext, View view) {
        InputMethodManager imm = (InputMethodManager)
                mContext
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * "1" while wholesale pricing is on and "" while it is off. It is sent as "pifa" on every
     * request and decides how initItem shows prices.
     */
    private String ispifa = "";

    /**
     * Fills one recycled row from a car. Every branch sets both the visible and the hidden state
     * of each view, so nothing from the row's previous car survives.
     */
    private void initItem(final MendianCarVO carvo, final BaseViewHolder holder) {

        SimpleDraweeView car_list_item_img = (SimpleDraweeView) holder.getView(R.id.car_list_item_img);
        // With an empty photo address the image is cleared.
        if (!TextUtils.isEmpty(carvo.getPhotoAddress())) {
            car_list_item_img.setImageURI(Uri.parse(carvo.getPhotoAddress()));
        } else {
            car_list_item_img.setImageURI((Uri) null);
        }

        // Only a youxiao value of "1" hides the two markers; any other value, including null,
        // shows them.
        if ("1".equals(carvo.getYouxiao())) {
            holder.getView(R.id.yiguoqiimg).setVisibility(View.GONE);
            holder.getView(R.id.yiguoqi).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.yiguoqiimg).setVisibility(View.VISIBLE);
            holder.getView(R.id.yiguoqi).setVisibility(View.VISIBLE);
        }
        // With wholesale on and a wholesale price present, the main price shows the wholesale
        // figure and pifaprice shows the retail price struck through.
        if (ispifa.equals("1") && !TextUtils.isEmpty(carvo.getPfprice())) {
            holder.setText(R.id.car_list_item_price, "批发价：" + carvo.getPfprice() + "万");
            holder.getView(R.id.pifaprice).setVisibility(View.VISIBLE);
            holder.setText(R.id.pifaprice, carvo.getPrice() + "万");
            ((TextView) holder.getView(R.id.pifaprice)).getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG);// 中间加横线
        } else {
            holder.setText(R.id.car_list_item_price, carvo.getPrice() + "万");
            holder.getView(R.id.pifaprice).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.pifaprice)).getPaint().setFlags(
                    Paint.ANTI_ALIAS_FLAG);// 中间无横线
        }


        holder.setText(R.id.car_list_item_title, carvo.getTitle());
        // Joins location, mileage and standard with "|", with "万公里" after the mileage, for example
        // "L|3.5万公里|S".
        holder.setText(R.id.car_list_item_publishaddress, carvo.getLocation() + "|" + carvo.getMileAge() + "万公里|" + carvo.getStandard());
        holder.setText(R.id.car_list_item_rongyuzhi, carvo.getPublishDate());

        holder.getView(R.id.fl_zuiwaiceng).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position is read when the row is tapped, not when it was bound, so it
                // follows later inserts. Below 10 an extra "0" keeps the code the same length: 3
                // gives "021203" and 12 gives "021212".
                int position = holder.getAdapterPosition();
                Bundle bundle = new Bundle();
                bundle.putString("carid", carvo.getOld_id() + "");
                if (position < 10) {
                    bundle.putString("statistic", "02120" + position);
                } else {
                    bundle.putString("statistic", "0212" + position);
                }
                CommonJumpParams commonJumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                commonJumpParams.setBundle(bundle);
                ActivityJumpUtil.commonJump(commonJumpParams);
            }
        });
        // The video icon shows only when the car has a non-empty video URL.
        if (TextUtils.isEmpty(carvo.getVideoUrl())) {
            holder.getView(R.id.iv_has_video).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for the life of the fragment; every other method uses it as its context.
        this.activity = activity;
    }

    /**
     * Rebuilds the removable filter chips from the current filter fields and requests one page.
     * Callers set the filter fields before calling this; only a load-more keeps the raised
     * currPage, every other call starts again at page 1.
     */
    @Override
    protected void getData() {
        // A load-more call arrives with loadingMore set and keeps its raised page; every other
        // caller gets page 1. Clearing the flag straight away limits it to this request.
        if (!loadingMore) {
            currPage = 1;
        }
        loadingMore = false;
        // The page of this request is captured, so the failure handler can tell whether currPage
        // still refers to it.
        final int page = currPage;
        // Chips are rebuilt from scratch on each call, so they always match the filter fields at
        // the time of the request.
        id_gallery.removeAllViews();
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("loginName", loginName);
        // Pages always hold 25 cars.
        params.put("pageSize", "25");
        params.put("currPage", currPage + "");
        params.put("pifa", ispifa);
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        if (!TextUtils.isEmpty(priceInterval)) {
            params.put("priceInterval", priceInterval);
            // Tapping a chip clears only the field it stands for and reloads; the labels in the
            // filter bar are not touched here.
            final View view = LayoutInflater.from(activity).inflate(R.layout.shaixuanlayoutitem, id_gallery, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    priceInterval = "";
                    getData();
                }
            });
            final TextView keyname = (TextView) view.findViewById(R.id.keyname);
            // The chip shows the price label the user picked, not the interval that is sent.
            keyname.setText(price);
            id_gallery.addView(view);
        }

        if (!TextUtils.isEmpty(year)) {
            params.put("year", year);
            final View view = LayoutInflater.from(activity).inflate(R.layout.shaixuanlayoutitem, id_gallery, false);
            final TextView keyname = (TextView) view.findViewById(R.id.keyname);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    year = "";
                    getData();
                }
            });
            keyname.setText(years);
            id_gallery.addView(view);
        }

        if (!TextUtils.isEmpty(serial)) {
            params.put("serial", serial);
            final View view = LayoutInflater.from(activity).inflate(R.layout.shaixuanlayoutitem, id_gallery, false);
            // Clearing the brand chip also clears serialId, so no series ids are sent without a
            // brand.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    serial = "";
                    serialId = "";
                    getData();
                }
            });
            final TextView keyname = (TextView) view.findViewById(R.id.keyname);
            keyname.setText(serial);
            id_gallery.addView(view);
        }

        // Series ids are sent whenever present; the serial chip stands for them.
        if (!TextUtils.isEmpty(serialId)) {
            params.put("serialId", serialId);
        }

        // The chip row is hidden when none of the four brand, price and age fields is set; keyword
        // and wholesale do not count.
        if (TextUtils.isEmpty(priceInterval) && TextUtils.isEmpty(year)
                && TextUtils.isEmpty(serialId) && TextUtils.isEmpty(serial)) {
            text_layout.setVisibility(View.GONE);
        } else {
            text_layout.setVisibility(View.VISIBLE);
        }


        // The callbacks may run off the main thread, so each of them posts its view work through
        // runOnUiThread.
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/storeFilter.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // An empty result or a response without "carlist" leaves the list as it is.
                if (!TextUtils.isEmpty(result)) {
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonObject.has("carlist")) {
                        final List<MendianCarVO> datas = JsonUtil.jsonToList("" + jsonObject.get("carlist"), new TypeToken<List<MendianCarVO>>() {
                        }.getType());
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // currPage is read when the runnable runs: page 1 replaces the
                                // list and any later page is appended at the end.
                                if (currPage == 1) {
                                    adapter.setData(datas);
                                } else {
                                    adapter.addData(BaseAdapter.AddType.LASE, datas);
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void executeSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the pull-to-refresh indicator and hides the load-more footer
                        // whether or not data came back.
                        xrecycle.refreshComplete();
                        xrecycle.footerView.hide();
                    }
                });
            }

            @Override
            public void executeFailure(String error_msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load-more lowers the page back only if no newer request has
                        // changed currPage since. Page 3 failing turns 3 into 2, so the next
                        // load-more asks for 3 again; if a refresh set currPage to 1 meanwhile, it
                        // stays 1.
                        if (page > 1 && currPage == page) {
                            currPage = page - 1;
                        }
                        xrecycle.refreshComplete();
                        xrecycle.footerView.hide();
                    }
                });
            }
        });
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_back:
                activity.finish();
                break;
            case R.id.rl_share:
                EventBusSkip.postEvent(42);
                break;
            case R.id.cleanalllayout:
                // Clear-all also drops the keyword and collapses the search box back to its bar.
                // The wholesale toggle is kept.
                id_gallery.removeAllViews();
                serial = "";
                serialId = "";
                year = "";
                keyword = "";
                priceInterval = "";
                duoxuanimg.setVisibility(View.GONE);
                duoxuannum.setText("");
                filter_buy_car_price.setText("品牌");
                rl_findcar.setVisibility(View.VISIBLE);
                ed_findcar.setVisibility(View.GONE);
                showed = false;
                filter_buy_car_price.setCompoundDrawables(null, null, drawableright, null);
                filter_buy_car_age.setText("价格");
                filter_buy_car_age.setCompoundDrawables(null, null, drawableright, null);
                filter_buy_car_address.setText("车龄");
                filter_buy_car_address.setCompoundDrawables(null, null, drawableright, null);
                getData();
                break;
            case R.id.pinpailayout:
                // The flag only counts while a brand panel is still on screen.
                isshowBrand = isshowBrand && (brand_choose_layout.getVisibility() == View.VISIBLE
                        || brand_choose_secind_layout.getVisibility() == View.VISIBLE
                        || brand_choose_last_layout.getVisibility() == View.VISIBLE);
                // All panels are hidden first. If a brand panel was showing, this tap only closes
                // it; otherwise the panel for the current level opens.
                reset();
                if (isshowBrand) {
                    isshowBrand = false;
                    reset();
                    break;
                }
                isshowBrand = true;
                if (choosen == 1) {
                    brand_choose_layout.setVisibility(View.VISIBLE);
                } else if (choosen == 2) {
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                }
                // The event posted depends on whether multi-select is active at either brand
                // level.
                if (carbrandview.checkall || carsecondbrandview.ischeck) {
                    EventBusSkip.postEvent(31);
                } else {
                    EventBusSkip.postEvent(28);
                }
                break;
            case R.id.jiagelayout:
                reset();
                price_choose_layout.setVisibility(View.VISIBLE);
                EventBusSkip.postEvent(28);
                break;
            case R.id.pifalayout:
                // Without vipstate "1", the tap records census 366 and opens the VIP screen with
                // its extras; the wholesale toggle stays unchanged.
                if (TextUtils.isEmpty(BradaDexApplication.vipstate) || !BradaDexApplication.vipstate.equals("1")) {
                    BaseActivity.census(366);
                    Intent intent = new Intent();
                    intent.setClass(activity, MyVipReactActivity.class);
                    intent.putExtra("from", "366");
                    intent.putExtra("typepage", "1021");
                    intent.putExtra("entrance", "5");
                    startActivity(intent);
                    return;
                }
                // Toggles between "1" and "", and colours the label orange while on and dark grey
                // while off.
                if (TextUtils.isEmpty(ispifa)) {
                    ispifa = "1";
                    filter_buy_pifa.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    ispifa = "";
                    filter_buy_pifa.setTextColor(Color.parseColor("#333333"));
                }
                reset();
                // loadingMore is false here, so the reload with the new pifa value starts at page
                // 1.
                getData();
                EventBusSkip.postEvent(30);
                break;
            case R.id.chelinlayout:
                reset();
                EventBusSkip.postEvent(28);
                carage_choose_layout.setVisibility(View.VISIBLE);
                break;
            case R.id.fl_seach_car2:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // showed records whether the edit box or the search bar is on screen; each tap
                // swaps them and opens or hides the keyboard.
                if (!showed) {
                    showed = true;
                    ed_findcar.setVisibility(View.VISIBLE);
                    ed_findcar.setFocusable(true);
                    ed_findcar.setFocusableInTouchMode(true);
                    ed_findcar.requestFocus();
                    ed_findcar.findFocus();
                    rl_findcar.setVisibility(View.GONE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    showed = false;
                    ed_findcar.setVisibility(View.GONE);
                    rl_findcar.setVisibility(View.VISIBLE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Also set to true by event 41 and to false by clear-all, so those paths keep the search
     * toggle in step.
     */
    private boolean showed = false;

    /**
     * Hides all five panels without touching choosen or isshowBrand, so the brand level opened
     * next stays the one last used.
     */
    private void reset() {
        brand_choose_layout.setVisibility(View.GONE);
        brand_choose_secind_layout.setVisibility(View.GONE);
        brand_choose_last_layout.setVisibility(View.GONE);
        price_choose_layout.setVisibility(View.GONE);
        carage_choose_layout.setVisibility(View.GONE);
    }

    @Override
    public void onRecyclerRefresh() {
        // getData would reset the page anyway. Setting it here first means the response handler's
        // currPage check sees 1 and replaces the list.
        currPage = 1;
        getData();
    }

    /**
     * The page number is raised before the request; the response for that page is appended, and
     * the number is lowered again if that request fails.
     */
    @Override
    public void onRecyclerLoadMore() {
        // Raised before the request; getData keeps this value only because loadingMore is set on
        // the next line.
        currPage = currPage + 1;
        loadingMore = true;
        getData();
    }

    /**
     * The four labels are matched exactly. The top-level pair switches carbrandview.checkall and
     * the "二级" pair switches carsecondbrandview.ischeck, refreshing the matching adapter on
     * cancel; any other string does nothing.
     */
    @Override
    public void addone(String param) {
        if (param.equals("取消")) {
            carbrandview.checkall = false;
            carbrandview.adapter.notifyDataSetChanged();
            EventBusSkip.postEvent(34);
        } else if (param.equals("多选")) {
            EventBusSkip.postEvent(31);
            carbrandview.checkall = true;
        } else if (param.equals("取消二级")) {
            carsecondbrandview.ischeck = false;
            EventBusSkip.postEvent(34);
            // The second-level adapter is reached through the class, so it is shared by every
            // CarBrandSecondView.
            CarBrandSecondView.adapter.notifyDataSetChanged();
        } else if (param.equals("多选二级")) {
            EventBusSkip.postEvent(31);
            carsecondbrandview.ischeck = true;
        }
    }

    @Override
    public void deleteone(String param) {
    }

    @Override
    public void canceldelete(String param) {
    }

    @Override
    public void doItembrand_first(CarSerial carserial) {

    }

    /**
     * Opens the second brand level for the tapped series and position and sets choosen to 2, so
     * back events and multi-select results use the second view.
     */
    @Override
    public void doItembrand_first(CarSerial carserial, int position, List<CarSerial> carSerials) {
        carsecondbrandview.setCarSerial(carserial, position);
        reset();
        brand_choose_secind_layout.setVisibility(View.VISIBLE);
        EventBusSkip.postEvent(36);
        choosen = 2;
    }

    @Override
    public void doItembrand_Second(String serialId) {

    }


    /**
     * Drops the brand filter and its multi-select badge, restores the default label, closes the
     * panels and reloads page 1.
     */
    @Override
    public void doItemallbrand() {
        filter_buy_car_price.setText("品牌");
        filter_buy_car_price.setCompoundDrawables(null, null, drawableright, null);
        reset();
        serial = "";
        serialId = "";
        duoxuanimg.setVisibility(View.GONE);
        duoxuannum.setText("");
        getData();
        EventBusSkip.postEvent(30);
    }


    @Override
    public void dpItembrand(String serial, String serialId) {
    }


    /**
     * Expects "name,id": "A,12" sets serial "A" and serialId "12". A string with more than one
     * comma returns with nothing changed. A string without a comma keeps the previous values but
     * still relabels the tab and reloads.
     */
    @Override
    public void dpItembrand(String params) {
        if (!TextUtils.isEmpty(params) && params.contains(",")) {
            String[] sarr = params.split(",");
            if (sarr.length != 2) {
                return;
            }
            this.serial = sarr[0];
            this.serialId = sarr[1];
        }
        filter_buy_car_price.setText(serial);
        filter_buy_car_price.setCompoundDrawables(null, null, null, null);
        getData();
        reset();
        EventBusSkip.postEvent(30);
    }

    /**
     * Joins series id, year and name with "-" for the last panel, loads that panel and opens it as
     * level 3.
     */
    @Override
    public void doItembrand_last(String serialId, String year, final String serialname, int id) {
        carbrandlastview.setCarSerial(serialId + "-" + year + "-" + serialname, id);
        carbrandlastview.getData();
        reset();
        brand_choose_last_layout.setVisibility(View.VISIBLE);
        choosen = 3;
        EventBusSkip.postEvent(35);
    }


    /**
     * The series id comes from the second view's shared secondid when that is non-empty; otherwise
     * the previous serialId is kept.
     */
    @Override
    public void doItembrand_finish(String brand, String firstserial, String lastserial) {
        if (!TextUtils.isEmpty(CarBrandSecondView.secondid)) {
            serialId = CarBrandSecondView.secondid;
        }
        // Only a lastserial of exactly "#" is dropped, leaving brand, a space, firstserial and a
        // trailing space; any other value is appended as it is.
        if (lastserial.equals("#")) {
            serial = brand + " " + firstserial + " " + lastserial.replaceAll("#", "");
        } else {
            serial = brand + " " + firstserial + " " + lastserial;
        }
        getData();
        reset();
        EventBusSkip.postEvent(30);
    }

    @Override
    public void doItemcity(SystemParam systemParam) {
    }

    @Override
    public void doItemcity2(SystemParam city, SystemParam city2) {
    }

    @Override
    public void doItemcityWeizhang(WeizhangProvince province,
                                   WeizhangCity city) {

    }

    @Override
    public void deleteuser(String type, User user) {


    }

    @Override
    public void adduser(String type, User user) {


    }


    /**
     * The field keeps the raw label for the chip, while the parameter is trimmed for the tab label
     * and the lookup below.
     */
    @Override
    public void doItemcarage(String years) {
        this.years = years;
        if (years.equals("全部")) {
            year = "";
            filter_buy_car_address.setText("车龄");
            filter_buy_car_address.setCompoundDrawables(null, null, drawableright, null);
        } else {
            // A label ending in "年年" loses its last character for display: "5年年" shows as "5年".
            if (years.endsWith("年年")) {
                years = years.substring(0, years.length() - 1);
            }
            filter_buy_car_address.setText(years);
            filter_buy_car_address.setCompoundDrawables(null, null, null, null);
        }
        // Fixed labels map to "min-max" year ranges, with "10年以上" becoming "10-100". A label
        // matching none of them and not ending in "年年" leaves year as it was.
        if (years.equals("1年内")) {
            year = "0-1";
        } else if (years.equals("2年内")) {
            year = "0-2";
        } else if (years.equals("3年内")) {
            year = "0-3";
        } else if (years.equals("4年内")) {
            year = "0-4";
        } else if (years.equals("5年内")) {
            year = "0-5";
        } else if (years.equals("1-3年")) {
            year = "1-3";
        } else if (years.equals("3-5年")) {
            year = "3-5";
        } else if (years.equals("5-8年")) {
            year = "5-8";
        } else if (years.equals("8-10年")) {
            year = "8-10";
        } else if (years.equals("10年以上")) {
            year = "10-100";
        } else if (this.years.endsWith("年年")) {
            // For a "年年" label the range is the raw field minus two characters: "5年年" gives "5".
            year = this.years.substring(0, this.years.length() - 2);
        }
        getData();
        reset();
        EventBusSkip.postEvent(30);

    }

    @Override
    public void doItempaixu(String param) {

    }

    @Override
    public void deletesellcar(SellCarModel model) {

    }

    /**
     * The field keeps the original label for the chip; the parameter is rewritten below to build
     * the interval.
     */
    @Override
    public void doItemprice(String price) {
        this.price = price;
        if (price.equals("不限")) {
            priceInterval = "";
            filter_buy_car_age.setText("价格");
            filter_buy_car_age.setCompoundDrawables(null, null, drawableright, null);
        } else {
            filter_buy_car_age.setText(price);
            filter_buy_car_age.setCompoundDrawables(null, null, null, null);
        }
        // Fixed labels map to "min-max" ranges in 万. "不限" has cleared the interval above, and an
        // empty label leaves the previous one.
        if (price.equals("3万以下")) {
            priceInterval = "1-3";
        } else if (price.equals("3-5万")) {
            priceInterval = "3-5";
        } else if (price.equals("5-10万")) {
            priceInterval = "5-10";
        } else if (price.equals("10-15万")) {
            priceInterval = "10-15";
        } else if (price.equals("15-20万")) {
            priceInterval = "15-20";
        } else if (price.equals("20-50万")) {
            priceInterval = "20-50";
        } else if (price.equals("50-100万")) {
            priceInterval = "50-100";
        } else if (price.equals("100万以上")) {
            priceInterval = "100-1000";
        } else if (price.equals("") || price.equals("不限")) {

        } else {
            // Other labels are parsed: "8万以上" becomes "8-1000", "6万以下" becomes "0-6", and any
            // leftover "万" is removed, so "20-30万" becomes "20-30".
            if (price.contains("万以上")) {
                price = price.replace("万以上", "");
                price += "-1000";
            } else if (price.contains("万以下")) {
                price = price.replace("万以下", "");
                price = "0-" + price;
            }
            priceInterval = price.replace("万", "");
        }
        getData();
        price_choose_layout.setVisibility(View.GONE);
        reset();
        EventBusSkip.postEvent(30);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN, so it may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip skip) {
        switch (skip.action) {
            // Steps back one brand level: 3 to 2 or 2 to 1, showing that panel. At level 1 the
            // panels just stay hidden.
            case 29://返回上一级品牌列表
                reset();
                if (choosen == 3) {
                    choosen = 2;
                    brand_choose_secind_layout.setVisibility(View.VISIBLE);
                    EventBusSkip.postEvent(36);
                } else if (choosen == 2) {
                    choosen = 1;
                    brand_choose_layout.setVisibility(View.VISIBLE);
                    EventBusSkip.postEvent(37);
                }
                break;
            case 32://多选结果回传显示
                // The leading space is kept on purpose. With A and B checked, serials becomes " A
                // or B or ", and cutting the final 4 characters " or " leaves " A or B".
                String serials = " ";
                reset();
                // Uses the top-level view's check maps. isCheckMapid holds ids and isCheckMap
                // holds names, and only entries whose value is true count.
                if (choosen == 1) {
                    carbrandview.adapter.notifyDataSetChanged();
                    if (carfilter == null) {
                        carfilter = new CarFilter();
                    }
                    String temp = "";
                    String serialids = "";
                    try {
                        // Checked ids are joined with commas and the trailing comma is dropped for
                        // carfilter. An exception while collecting them is ignored, keeping
                        // whatever ids were gathered so far.
                        for (Map.Entry<String, Boolean> entry : carbrandview.isCheckMapid
                                .entrySet()) {
                            if (entry.getValue()) {
                                serialids += entry.getKey() + ",";
                            }
                        }
                        if (!TextUtils.isEmpty(serialids) && serialids.length() > 1) {
                            carfilter.setSerialId(serialids.substring(0, serialids.length() - 1));
                        }
                    } catch (Exception e) {
                    }
                    for (Map.Entry<String, Boolean> entry : carbrandview.isCheckMap
                            .entrySet()) {
                        if (entry.getValue()) {
                            // temp is the first checked name in the map's iteration order and
                            // becomes the tab label.
                            if (temp.equals("")) {
                                temp = entry.getKey();
                            }
                            serials += entry.getKey() + " or ";
                            duoxuanpinpai += entry.getKey() + ",";
                        }
                    }
                    filter_buy_car_price.setText(temp);
                    // Counts the checked names: " A or B or " splits on " or " into two parts
                    // (the empty last part is dropped), " A or " gives 1 and " " gives 1.
                    int size = serials.split(" or ").length;
                    // Two or more names show the badge with the count, label the tab "temp...",
                    // and send the joined names and ids.
                    if (size > 1) {
                        duoxuanimg.setVisibility(View.VISIBLE);
                        duoxuannum.setText("" + size);
                        filter_buy_car_price.setText(temp + "...");
                        filter_buy_car_price.setCompoundDrawables(null, null, null, null);
                        serial = serials.substring(0, serials.length() - 4);
                        serialId = serialids.substring(0, serialids.length() - 1);
                        getData();
                    } else {
                        duoxuanimg.setVisibility(View.GONE);
                        duoxuannum.setText("");
                        // A single name is sent alone with its id. With nothing checked the brand
                        // filter is cleared and the default label returns.
                        if (!TextUtils.isEmpty(temp)) {
                            filter_buy_car_price.setText(temp);
                            serial = temp;
                            serialId = serialids.length() > 1 ? serialids.substring(0, serialids.length() - 1) : "";
                            getData();
                        } else {
                            filter_buy_car_price.setText("品牌");
                            serial = "";
                            serialId = "";
                            getData();
                        }
                        filter_buy_car_price.setCompoundDrawables(null, null, drawableright, null);
                    }
                } else if (choosen == 2) {
                    CarBrandSecondView.adapter.notifyDataSetChanged();
                    if (carfilter == null) {
                        carfilter = new CarFilter();
                    }
                    if (carsecondbrandview.parent_carserial != null) {
                        carfilter.setYijiserialid(carsecondbrandview.parent_carserial.getId());
                        carfilter.setYijiserialtitle(carsecondbrandview.parent_carserial.getTitle());
                    }
                    String temp = "";
                    String serialids = "";
                    try {
                        for (Map.Entry<String, Boolean> entry : carsecondbrandview.isCheckMapid
                                .entrySet()) {
                            if (entry.getValue()) {
                                serialids += entry.getKey() + ",";
                            }
                        }
                        if (!TextUtils.isEmpty(serialids) && serialids.length() > 1) {
                            carfilter.setSerialId(serialids.substring(0, serialids.length() - 1));
                        }
                    } catch (Exception e) {
                    }
                    for (Map.Entry<String, Boolean> entry : carsecondbrandview.isCheckMap
                            .entrySet()) {
                        if (entry.getValue()) {
                            if (temp.equals("")) {
                                temp = entry.getKey();
                            }
                            serials += entry.getKey() + " or ";
                            duoxuanpinpai += entry.getKey() + ",";
                        }
                    }
                    // Same counting as at the top level.
                    int size = serials.split(" or ").length;
                    if (size > 1) {
                        duoxuanimg.setVisibility(View.VISIBLE);
                        duoxuannum.setText("" + size);
                        filter_buy_car_price.setText(temp + "...");
                        filter_buy_car_price.setCompoundDrawables(null, null, null, null);
                        serial = serials.substring(0, serials.length() - 4);
                        serialId = serialids.substring(0, serialids.length() - 1);
                        getData();
                    } else {
                        duoxuanimg.setVisibility(View.GONE);
                        duoxuannum.setText("");
                        if (!TextUtils.isEmpty(temp)) {
                            filter_buy_car_price.setText(temp);
                            serial = temp;
                            serialId = serialids.length() > 1 ? serialids.substring(0, serialids.length() - 1) : "";
                            getData();
                        } else {
                            filter_buy_car_price.setText("品牌");
                            serial = "";
                            serialId = "";
                            getData();
                        }
                        filter_buy_car_price.setCompoundDrawables(null, null, drawableright, null);
                    }
                }
                break;
            // Leaves multi-select mode at the current level and redraws that level's list.
            case 33://重置多选
                if (choosen == 1) {
                    carbrandview.checkall = false;
                    carbrandview.adapter.notifyDataSetChanged();
                } else if (choosen == 2) {
                    carsecondbrandview.ischeck = false;
                    CarBrandSecondView.adapter.notifyDataSetChanged();
                }

                break;
            case 39:
                // skip.data must be a CarConditionVO. Every filter except keyword is cleared
                // first, so the condition replaces what was there.
                CarConditionVO conditionVO = (CarConditionVO) skip.data;
                id_gallery.removeAllViews();
                serial = "";
                serialId = "";
                year = "";
                priceInterval = "";
                duoxuanimg.setVisibility(View.GONE);
                duoxuannum.setText("");
                filter_buy_car_price.setText("品牌");
                filter_buy_car_price.setCompoundDrawables(null, null, drawableright, null);
                filter_buy_car_age.setText("价格");
                filter_buy_car_age.setCompoundDrawables(null, null, drawableright, null);
                filter_buy_car_address.setText("车龄");
                filter_buy_car_address.setCompoundDrawables(null, null, drawableright, null);
                // Type "908" sets the brand from value and key, and "909" sets the price range and
                // its label. Any other type reloads with the filters cleared.
                if (conditionVO.getType().equals("908")) {
                    serial = conditionVO.getValue();
                    filter_buy_car_price.setText(conditionVO.getKey());
                    filter_buy_car_price.setCompoundDrawables(null, null, null, null);
                } else if (conditionVO.getType().equals("909")) {
                    priceInterval = conditionVO.getValue();
                    price = conditionVO.getKey();
                    filter_buy_car_age.setText(conditionVO.getKey());
                    filter_buy_car_age.setCompoundDrawables(null, null, null, null);
                }
                getData();
                break;
            case 41:
                // Opens the search box as the first tap on fl_seach_car2 does, setting showed so
                // the next tap on it collapses the box.
                showed = true;
                ed_findcar.setVisibility(View.VISIBLE);
                rl_findcar.setVisibility(View.GONE);
                ed_findcar.setFocusable(true);
                ed_findcar.setFocusableInTouchMode(true);
                ed_findcar.requestFocus();
                ed_findcar.findFocus();
                rl_findcar.setVisibility(View.GONE);
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            default:
                break;
        }
    }


}
