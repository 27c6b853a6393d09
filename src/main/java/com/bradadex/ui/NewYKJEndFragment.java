/*
 * Shows a paged, pull-to-refresh list of cars fetched from the YIKOUJIACARLIST service and lets
 * the user act on each listed contract. getcarlist sends the current page number with a fixed page
 * size of 25. resultluxian parses the reply, records the server's car total and hands each car to
 * CarKucunAdapter, which drops ids it already holds, while hideRefresh stops the spinners and
 * redraws the list. currPage, isRefresh and total are shared between the refresh and load-more
 * callbacks; they decide which page is requested and whether new cars go to the top or the bottom.
 * Each row compares the logged-in mobile with the car's seller mobile to pick which buttons, texts
 * and call targets it shows.
 */
package com.bradadex.ui;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarModel;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives XRecyclerView's pull-to-refresh and load-more events as the LoadingListener registered
 * in onCreateView.
 */
public class NewYKJEndFragment extends Fragment implements XRecyclerView.LoadingListener {
    /**
     * Host activity, kept from onAttach, used to post every network result to the UI thread.
     */
    Activity activity;

    /**
     * Created in onCreateView only when the loading layout is found and built without error;
     * otherwise it stays null.
     */
    CommonLoadingView commonLoadingView;

    private XRecyclerView carlist;
    private RelativeLayout goxiaochaishi;
    /**
     * The single adapter instance; every page of results is merged into its list, so it owns the
     * cars on screen.
     */
    private CarKucunAdapter adapter;
    //当前页
    private int currPage = 1;
    //是否进行刷新 true刷新，false加载更多
    private boolean isRefresh = false;
    //车辆总数
    private int total = 0;
    /**
     * Balance parsed by getxianjin from a successful reply; stays 0 until then.
     */
    private double money = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the activity so network callbacks can call runOnUiThread even before onCreateView
        // runs.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates without attaching; the fragment framework adds the returned view to container.
        View rootView = inflater.inflate(R.layout.frament_cardetailshangjiainfo, container, false);
        // Falls back to getActivity when onAttach(Activity) was not delivered.
        if (activity == null) {
            activity = getActivity();
        }
        carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        carlist.setLayoutManager(layoutManager1);
        // Registers this fragment so a pull-down calls onRecyclerRefresh and reaching the end
        // calls onRecyclerLoadMore.
        carlist.setLoadingListener(this);
        adapter = new CarKucunAdapter();
        carlist.setAdapter(adapter);
        carlist.setItemAnimator(new DefaultItemAnimator());

        // If the loading layout can't be found or its animation can't be built, the exception is
        // swallowed and commonLoadingView stays null.
        try {
            loadinglayout = rootView.findViewById(R.id.loadinglayout);
            commonLoadingView = new CommonLoadingView(activity,loadinglayout,R.anim.frame,"加载中,请稍候");
        } catch (Exception e) {
        }
        // resultluxian toggles this empty-state view when a page comes back empty or malformed.
        nodata = rootView.findViewById(R.id.nodata);
        goxiaochaishi = nodata.findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // The button inside the empty state is hidden, so its empty click handler is not reached
        // from the visible UI.
        goxiaochaishi.setVisibility(View.GONE);
        buttontext = nodata.findViewById(R.id.buttontext);
        buttontext.setText("发布一口价");
        // The loading animation is shown only when its layout was found; hideRefresh removes it
        // later.
        if (loadinglayout != null) {
            commonLoadingView.show();
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each fresh creation starts at page 1; isRefresh is still false here, so this first page
        // is appended.
        currPage = 1;
        getcarlist();

    }

    /**
     * Sends one GET request for page currPage. The parameters are read at call time, which is why
     * onRecyclerRefresh can set currPage to 1 and restore it right after this returns. Success and
     * failure both end in hideRefresh, and a body goes to resultluxian, each posted to the UI
     * thread; any exception, including one from a null activity, is swallowed.
     */
    private void getcarlist() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("currPage", String.valueOf(currPage));
            // Page size is fixed at 25, so page n covers cars 25*(n-1)+1 to 25*n; state and type
            // are sent as fixed values.
            params.put("pageSize", "25");
            params.put("state", String.valueOf(4));
            params.put("type", String.valueOf(1));
            // Credentials are read from static fields on the application class on every request.
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(getContext(), HxServiceUrl.YIKOUJIACARLIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void executeSuccess() {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideRefresh();
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void executeFailure(String message) {
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideRefresh();
                            }
                        });
                    } catch (Exception e) {
                    }
                }

                @Override
                public void execute(String result) {
                    // Moves to the UI thread because resultluxian changes the adapter's list,
                    // which must only change on the thread that draws it.
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resultluxian(result);
                            }
                        });
                    } catch (Exception e) {

                    }
                }


            }, false);
        } catch (Exception e) {

        }
    }

    /**
     * Parses one page reply and merges it into the adapter without calling notify itself; the new
     * rows appear when hideRefresh calls notifyDataSetChanged. A missing carList key or an
     * unparsable body shows the empty state even if cars are already listed, while an empty
     * carList shows it only when the adapter is empty. All exceptions are swallowed, leaving
     * earlier cars and total as they were.
     */
    private void resultluxian(String result) {
        try {
            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
            if (jsonobject != null) {
                if (jsonobject.has("carTotal")) {
                    // toString returns the JSON text, so a numeric carTotal of 37 gives "37" and
                    // total becomes 37; text that is not a plain integer makes parseInt throw, the
                    // catch below takes it, and total keeps its previous value.
                    String carTotal = jsonobject.get("carTotal").toString();
                    if (carTotal != null && !carTotal.equals("")) {
                        // total is the bound that onRecyclerLoadMore compares the adapter count
                        // against before asking for another page.
                        total = Integer.parseInt(carTotal);
                    }
                }
                if (jsonobject.has("carList")) {
                    String coupons = jsonobject.get("carList").toString();
                    // carList is serialized back to JSON text and rebuilt as CarModel objects
                    // through a Gson TypeToken.
                    ArrayList<CarModel> carList = JsonUtil.jsonToList(coupons, new TypeToken<ArrayList<CarModel>>() {
                    }.getType());
                    // A null list from a failed parse and an empty list both fall through to the
                    // else branch.
                    if (carList != null && carList.size() > 0) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                nodata.setVisibility(View.GONE);
                            }
                        });
                        for (int i = 0; i < carList.size(); i++) {
                            // In refresh mode the page is inserted at the front from its last car
                            // to its first, so a page arriving as A, B, C ends up as A, B, C above
                            // the cars already listed. Cars whose id is already present are skipped.
                            if (isRefresh) {
                                adapter.addCar(carList.get(carList.size() - 1 - i), 0);
                            } else {
                                adapter.addCar(carList.get(i));
                            }
                        }
                    } else {
                        // An empty page after earlier pages leaves the list visible; the empty
                        // view appears only when no car is listed.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter.getItemCount() == 0) {
                                    nodata.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }


                } else {
                    // With no carList key the empty view is shown whatever the adapter holds.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nodata.setVisibility(View.VISIBLE);
                        }
                    });
                }
            } else {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        nodata.setVisibility(View.VISIBLE);
                    }
                });
            }
        } catch (Exception e) {

        }

    }

    /**
     * Holds the loading animation; set in onCreateView and emptied and hidden on the first
     * hideRefresh.
     */
    private LinearLayout loadinglayout;
    /**
     * Empty-state container, switched between GONE and VISIBLE by resultluxian.
     */
    private RelativeLayout nodata;

    /**
     * Ends any loading indicator after a request finishes, whatever its outcome. Removing the
     * loading layout's children means the full-screen animation never returns, so later loads show
     * only the list's own header and footer. The notifyDataSetChanged call here is the step that
     * draws the rows merged by resultluxian.
     */
    private void hideRefresh() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadinglayout!=null) {
                    loadinglayout.removeAllViews();
                    loadinglayout.setVisibility(View.GONE);
                }
                carlist.refreshComplete();
                carlist.footerView.hide();
                adapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * isRefresh stays true after this returns, so every later page reply is inserted at the top
     * until onRecyclerLoadMore sets it back to false.
     */
    @Override
    public void onRecyclerRefresh() {
        isRefresh = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh asks for page 1 again. Cars already listed are kept, only new ids
                // are added, and the page reached by load-more is kept.
                int loadedPage = currPage;
                currPage = 1;
                getcarlist();
                currPage = loadedPage;
            }
        });

    }

    /**
     * Asks for the next page only while fewer cars are listed than the server total. For example,
     * with total 60: 25 listed requests page 2, 50 listed requests page 3, and 60 listed only
     * hides the footer.
     */
    @Override
    public void onRecyclerLoadMore() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With total still 0 (no reply counted yet, or an empty result) the indicators are
                // stopped; the check below then fails too and calls hideRefresh a second time.
                if (total == 0) {
                    hideRefresh();
                }
                // Switching to append mode before the request makes the coming page land at the
                // bottom.
                isRefresh = false;
                if (adapter != null && adapter.getItemCount() < total) {
                    // currPage is raised before getcarlist reads it, so the request carries the
                    // new page number.
                    currPage = currPage + 1;
                    getcarlist();
                } else {
                    hideRefresh();
                }

            }
        });

    }

    /**
     * Label of the empty-state button, given its text in onCreateView.
     */
    private TextView buttontext;

    /**
     * Fetches the balance for the logged-in mobile and stores it in money when the reply's message
     * is success. Nothing is posted to the UI thread, and a failed request leaves money unchanged.
     */
    private void getxianjin() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(activity, HxServiceUrl.leftmoney, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String message) {
            }

            @Override
            public void execute(String result) {
                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonobject != null) {
                    if (jsonobject.has("message")) {
                        String message = jsonobject.get("message").toString();
                        // Gson's toString keeps the JSON quotes, so the message is compared with
                        // the quoted text "success" including its quote marks.
                        if (message.equals("\"success\"")) {
                            // money is parsed from the JSON text of the money field, so a number
                            // such as 1500.5 gives 1500.5.
                            money = Double.parseDouble(jsonobject.get("money").toString());//钱
                        }

                    }
                }
            }
        });
    }

    /**
     * Requests contract details for a car id with flag carId. title is stored whenever it is
     * present, while the car and user objects are parsed only after a success message, on the UI
     * thread.
     */
    private void getdata(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        params.put("flag", "carId");
        CustomerHttpClient.execute(getContext(), HxServiceUrl.GETCONTRACT, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String message) {
            }

            @Override
            public void execute(String result) {
                final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonobject != null) {
                    if (jsonobject.has("title")) {
                        // title keeps Gson's JSON text, so a string title keeps its surrounding
                        // quotes.
                        title = jsonobject.get("title").toString();
                    }

                    if (jsonobject.has("message")) {
                        String code = jsonobject.get("message").toString();
                        // Same quoted comparison as in getxianjin, because Gson's toString of a
                        // JSON string includes the quotes.
                        if (code.equals("\"success\"")) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (jsonobject.has("car")) {
                                        String carId = jsonobject.get("car").toString();
                                        // The car object is parsed into a YikouJiaModel, replacing
                                        // any earlier one.
                                        yikoujiaModel = JsonUtil.jsonToBean(carId, new TypeToken<YikouJiaModel>() {
                                        }.getType());
                                    }
                                    if (jsonobject.has("user")) {
                                        String userinfo = jsonobject.get("user").toString();
                                        user = JsonUtil.jsonToBean(userinfo, new TypeToken<User>() {
                                        }.getType());
                                    }

                                }
                            });

                        }

                    }
                }
            }
        }, false);
    }

    /**
     * Holders for getdata's last reply; title keeps its previous value when a reply lacks one.
     */
    GoucheModel gouCheModel1 = null;
    YikouJiaModel yikoujiaModel = null;
    User user = null;
    String title = "";


    /**
     * Caches the row views of myykjenditem so onBindViewHolder can fill a recycled row without
     * looking them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout zuiwaichenglayout;
        private SimpleDraweeView car_list_item_img;//图片
        private RelativeLayout jianjulayout;//间距
        private TextView car_list_item_title;//标题
        private TextView car_list_item_publishaddress;
        private TextView car_list_item_publishtime;
        private TextView car_list_item_price;//价格
        private TextView hetongzhuangtai;//合同状态
        private RelativeLayout contractlayout;//联系卖家
        private RelativeLayout messagelayout;//联系洋车价
        private RelativeLayout tuoguanlayout;//支付订金
        private RelativeLayout pingjialayout;//评价

        public ViewHolder(View view) {
            super(view);
            zuiwaichenglayout = view.findViewById(R.id.zuiwaichenglayout);
            car_list_item_img = view.findViewById(R.id.car_list_item_img);
            jianjulayout = view.findViewById(R.id.jianjulayout);
            car_list_item_title = view.findViewById(R.id.car_list_item_title);
            car_list_item_publishaddress = view.findViewById(R.id.car_list_item_publishaddress);
            car_list_item_publishtime = view.findViewById(R.id.car_list_item_publishtime);
            car_list_item_price = view.findViewById(R.id.car_list_item_price);
            hetongzhuangtai = view.findViewById(R.id.hetongzhuangtai);
            contractlayout = view.findViewById(R.id.contractlayout);
            messagelayout = view.findViewById(R.id.messagelayout);
            tuoguanlayout = view.findViewById(R.id.tuoguanlayout);
            pingjialayout = view.findViewById(R.id.pingjialayout);
        }
    }

    /**
     * Keeps the listed cars in order in source, with each id at most once; source is only changed
     * through the addCar overloads, and the caller must call notifyDataSetChanged afterwards,
     * which setlist does itself.
     */
    class CarKucunAdapter extends RecyclerView.Adapter<ViewHolder> {
        private List<CarModel> source = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.myykjenditem, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        /**
         * Appends each car in order through the duplicate check, then redraws the whole list.
         */
        public void setlist(ArrayList<CarModel> carList) {
            for (int i = 0; i < carList.size(); i++) {
                addCar(carList.get(i));
            }
            this.notifyDataSetChanged();
        }

        /**
         * Appends at the end unless a car with the same id is already held.
         */
        public void addCar(CarModel car) {
            if (!isExisted(car)) {
                source.add(car);
            }
        }

        /**
         * Inserts at position 0 whatever index is passed, unless the id is already held.
         */
        public void addCar(CarModel car, int index) {
            if (!isExisted(car)) {
                source.add(0, car);
            }
        }

        /**
         * Linear scan by id, so merging a page of 25 into n listed cars costs about 25*n
         * comparisons.
         */
        public boolean isExisted(CarModel car) {
            boolean result = false;
            for (CarModel model : source) {
                // Only the id decides a duplicate, so a newer copy of a listed car is dropped and
                // its changed fields are not picked up by a refresh.
                if (model.getId() == car.getId()) {
                    result = true;
                    break;
                }
            }
            return result;
        }

        /**
         * Fills one row; because rows are recycled, every text and visibility that can differ
         * between cars is set on each bind.
         */
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, final int position) {

            final CarModel model = source.get(position);
            if (model != null) {

                // The spacer above each row is hidden for the first row only, so the list starts
                // without a gap.
                if (position == 0) {
                    viewHolder.jianjulayout.setVisibility(View.GONE);
                } else {
                    viewHolder.jianjulayout.setVisibility(View.VISIBLE);
                }

                if (position == 0) {
                    viewHolder.jianjulayout.setVisibility(View.GONE);
                } else {
                    viewHolder.jianjulayout.setVisibility(View.VISIBLE);
                }

                // The title joins the production date and the car title with a space.
                viewHolder.car_list_item_title.setText(model.getProdDate() + " " + model.getTitle());
                // Address and mileage in units of 万公里, so an address A with mileage 3.5 shows
                // "A/3.5万公里".
                viewHolder.car_list_item_publishaddress.setText(model.getCarAddress() + "/" + model.getMileage() + "万公里");
                // createTime is taken as epoch milliseconds and formatted by getstrTime.
                viewHolder.car_list_item_publishtime.setText(getstrTime(model.getCreateTime()));
                String picAddress = model.getPicAddress();
                Uri uri = Uri.parse(picAddress);
                viewHolder.car_list_item_img.setImageURI(uri);
                // A price of 12.5 shows "12.5万"; empty, "0", "0.0" or 面议 all show 面议.
                if (!TextUtils.isEmpty(model.getMoney()) && !model.getMoney().equals("0") && !model.getMoney().equals("面议") && !model.getMoney().equals("0.0")) {
                    viewHolder.car_list_item_price.setText(model.getMoney() + "万");
                } else {
                    viewHolder.car_list_item_price.setText("面议");
                }
                // Tapping the row opens GoucheHetongActivity with the contract id as a string
                // extra.
                viewHolder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        i.setClass(getContext(), GoucheHetongActivity.class);
                        i.putExtra("id", "" + model.getContractId());
                        getContext().startActivity(i);
                    }
                });
                // Dials the other party: a seller (logged-in mobile equal to the car user's
                // mobile) gets the buyer, while anyone else, including a logged-out user, gets the
                // seller. A null user or buyer makes the call throw, and the tap then does
                // nothing.
                viewHolder.contractlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                if (BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {//代表登录的人是卖家
                                    //拨打买家电话
                                    callPhone(model.getBuyManUser().getMobile());
                                } else {
                                    callPhone(model.getUser().getMobile());
                                }
                            } else {
                                callPhone(model.getUser().getMobile());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                // Clearing first matters because a recycled row would otherwise keep the previous
                // car's status and buttons.
                try {
                    // Only contract states "3" and "4" set the status text and button visibility.
                    // For any other state the text is cleared and both buttons are hidden.
                    viewHolder.hetongzhuangtai.setText("");
                    viewHolder.messagelayout.setVisibility(View.GONE);
                    viewHolder.tuoguanlayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(model.getContractState())) {
                        // State 3: the seller sees the message button and the waiting text; a
                        // buyer or logged-out user sees the pay-deposit button instead.
                        if (model.getContractState().equals("3")) {
                            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                if (BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {//代表登录的人是卖家
                                    viewHolder.hetongzhuangtai.setText("等待支付订金");
                                    viewHolder.messagelayout.setVisibility(View.VISIBLE);
                                    viewHolder.tuoguanlayout.setVisibility(View.GONE);
                                } else {
                                    viewHolder.hetongzhuangtai.setText("支付订金");
                                    viewHolder.messagelayout.setVisibility(View.GONE);
                                    viewHolder.tuoguanlayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                viewHolder.hetongzhuangtai.setText("支付订金");
                                viewHolder.messagelayout.setVisibility(View.GONE);
                                viewHolder.tuoguanlayout.setVisibility(View.VISIBLE);
                            }
                        } else if (model.getContractState().equals("4")) {
                            // State 4: every viewer sees the paid text, and only the seller keeps
                            // the message button.
                            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                if (BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {//代表登录的人是卖家
                                    viewHolder.hetongzhuangtai.setText("订金已支付");
                                    viewHolder.messagelayout.setVisibility(View.VISIBLE);
                                    viewHolder.tuoguanlayout.setVisibility(View.GONE);
                                } else {
                                    viewHolder.hetongzhuangtai.setText("订金已支付");
                                    viewHolder.messagelayout.setVisibility(View.GONE);
                                    viewHolder.tuoguanlayout.setVisibility(View.GONE);
                                }
                            } else {
                                viewHolder.hetongzhuangtai.setText("订金已支付");
                                viewHolder.messagelayout.setVisibility(View.GONE);
                                viewHolder.tuoguanlayout.setVisibility(View.GONE);
                            }
                        }
                    }

                } catch (Exception e) {
                }
                // The pay-deposit button opens the same contract screen as tapping the row.
                viewHolder.tuoguanlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //支付订金按钮
                        Intent i = new Intent();
                        i.setClass(getContext(), GoucheHetongActivity.class);
                        i.putExtra("id", "" + model.getContractId());
                        getContext().startActivity(i);
                    }
                });
                // Opens NewPagesOneActivity with selectposition 3 and the car title as brandStr.
                viewHolder.messagelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //联系买家
                        Intent intent = new Intent();
                        intent.setClass(getContext(), NewPagesOneActivity.class);
                        intent.putExtra("selectposition", 3);
                        intent.putExtra("brandStr", model.getTitle());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                });
                // Shows the rating button while the viewer's own score is blank: score1 for the
                // seller, score2 for a buyer or logged-out user. If getUser throws, the catch
                // leaves the button as the recycled row had it.
                try {
                    if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                        if (BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {

                            if (TextUtils.isEmpty(model.getScore1())) {
                                viewHolder.pingjialayout.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.pingjialayout.setVisibility(View.GONE);
                            }

                        } else {

                            if (TextUtils.isEmpty(model.getScore2())) {
                                viewHolder.pingjialayout.setVisibility(View.VISIBLE);
                            } else {
                                viewHolder.pingjialayout.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        if (TextUtils.isEmpty(model.getScore2())) {
                            viewHolder.pingjialayout.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.pingjialayout.setVisibility(View.GONE);
                        }
                    }

                } catch (Exception e) {
                }
                // tradeType tells PingJiaActivityDianzi who is rating: "0" for the seller, "1" for
                // a buyer or logged-out user; id and title are passed the same way in both cases.
                viewHolder.pingjialayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价按钮的监听
                        try {
                            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                if (BradaDexApplication.appmobile.equals(model.getUser().getMobile())) {
                                    Intent i = new Intent();
                                    i.setClass(getContext(), PingJiaActivityDianzi.class);
                                    i.putExtra("id", "" + model.getContractId());
                                    i.putExtra("title", "" + model.getTitle());
                                    i.putExtra("tradeType", "0");
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(i);
                                } else {
                                    Intent i = new Intent();
                                    i.setClass(getContext(), PingJiaActivityDianzi.class);
                                    i.putExtra("id", "" + model.getContractId());
                                    i.putExtra("title", "" + model.getTitle());
                                    i.putExtra("tradeType", "1");
                                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(i);
                                }
                            } else {
                                Intent i = new Intent();
                                i.setClass(getContext(), PingJiaActivityDianzi.class);
                                i.putExtra("id", "" + model.getContractId());
                                i.putExtra("title", "" + model.getTitle());
                                i.putExtra("tradeType", "1");
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(i);
                            }

                        } catch (Exception e) {
                        }
                    }
                });


            }
        }

        @Override
        public int getItemCount() {
            return source.size();
        }
    }

    /**
     * Opens the dialer with the number filled in, without placing the call. phone must be non-null
     * because the checks run outside the try; the adapter's callers wrap their calls in a catch.
     */
    public void callPhone(String phone) {
        if (phone.startsWith("400")) {
            // Only numbers starting with 400 lose their hyphens, so "400-123-4567" becomes
            // "4001234567" while other numbers keep them.
            phone = phone.replace("-", "");

        }
        if (phone.indexOf("转") >= 0) {
            // Each 转 becomes #, so "4001234567转8" dials 4001234567#8.
            phone = phone.replace("转", "#");
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            // fromParts encodes the number as the scheme-specific part, so the # is escaped and
            // stays part of the number instead of starting a URI fragment.
            intent.setData(Uri.fromParts("tel", phone, null));
            getContext().startActivity(intent);
        } catch (Exception e) {

        }

    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default time zone; for
     * example 0 gives 1970-01-01 00:00:00 on a UTC device. A new formatter per call means no
     * SimpleDateFormat instance, which is not thread-safe, is shared.
     */
    public String getstrTime(long cc_time) {
        String re_StrTime = null;
        Date d = new Date(cc_time);
        //需要转换的时间格式
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        re_StrTime = sf.format(d);

        return re_StrTime;

    }
}
