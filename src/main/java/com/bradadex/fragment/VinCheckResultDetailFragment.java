/*
 * Shows a vehicle's type detail for one order. The arguments give an order id and a vehicle id,
 * onCreateView binds the views and builds the outer list adapter, then one GET request fetches the
 * detail. The response fills the title and VIN text and becomes a list of VinSeachDeatilVO
 * sections: collapsible name/value groups, plus an optional last section of similar cars drawn as
 * a two-column grid. Header taps open other screens with the VIN from the response, and because
 * view fields are nulled in onDestroyView, the response code checks them before use.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.RecommendCarBean;
import com.bradadex.model.VinSeachDeatilVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.VehiclearchivesAct;
import com.bradadex.ui.VipIntroduceActivity;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VinCheckResultDetailFragment extends Fragment {

    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_vin)
    TextView tvVin;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;
    @Bind(R.id.rl_car_archives)
    RelativeLayout rlCarArchives;
    @Bind(R.id.rl_4s_search)
    RelativeLayout rl4sSearch;
    @Bind(R.id.rl_peccancy_search)
    RelativeLayout rlPeccancySearch;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.tv_open_vip)
    TextView tvOpenVip;
    /**
     * Set in onAttach and used as the Context for adapters, inflation, Intents and the HTTP call;
     * initView falls back to getActivity() if it is still null.
     */
    private Activity activity;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1111";
    private static final String ARG_PARAM2 = "param2222";

    /**
     * Filled only from the response's "vin" field and read by onViewClicked; until a response sets
     * it, the 4S and peccancy screens receive null as their extra.
     */
    private String vinCode;
    private String orderId;
    private String vehicleId;
    /**
     * Rebuilt from scratch on each response that has "carTypeDetail" and then handed to adapter,
     * so the list shows only the latest response's sections.
     */
    private List<VinSeachDeatilVO> voList;
    private BaseAdapter adapter;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * param1 is stored as the order id and param2 as the vehicle id (see onCreate), so callers
     * must pass them in that order.
     */
    public static VinCheckResultDetailFragment newInstance(String param1, String param2) {
        VinCheckResultDetailFragment fragment = new VinCheckResultDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public VinCheckResultDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null and are sent as null values in the request map.
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
            vehicleId = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * The order matters: ButterKnife.bind fills recycle and tvOpenVip, which initView uses, and
     * initView creates adapter before getdata's response may call adapter.setData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_vin_check_result_detail, container, false);
        ButterKnife.bind(this, view);

        initView();

        getdata(orderId, vehicleId);

        return view;
    }

    /**
     * Sends apptoken, appmobile and the two ids as GET parameters to the base URL plus
     * "mobile/getCarTypeDetail.json". The success callback only updates the screen. executeSuccess
     * and executeFailure do nothing, so a failed or empty response leaves the title, VIN and list
     * as they were.
     */
    private void getdata(String orderId, String vehicleId) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("orderId", orderId);
        params.put("vehicleId", vehicleId);
        String url = SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/getCarTypeDetail.json";
        CustomerHttpClient.execute(activity, url, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // isAdded drops a response that arrives after the fragment left its activity. The
                // work posted below runs later, so it still null-checks views and the adapter.
                if (isAdded()) {
                    if (!TextUtils.isEmpty(result)) {
                        // The response is parsed where the callback runs, and only the view
                        // updates are posted through CommonUtils.runOnUIThread.
                        final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);

                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {

                                if (jsonObject.has("carTitle")) {
                                    // toString on a string element yields its JSON form with
                                    // quotes, and replaceAll removes every double quote, inner
                                    // ones included. For example, the JSON text "Sedan 2.0"
                                    // becomes Sedan 2.0.
                                    String string = jsonObject.get("carTitle").toString();
                                    String replaceAll = string.replaceAll("\"", "");
                                    if (tvName != null) {
                                        tvName.setText(replaceAll + "");
                                    }
                                }
                                if (jsonObject.has("vin")) {
                                    // getAsString already returns the unquoted value, so no quote
                                    // stripping is needed here, unlike carTitle.
                                    vinCode = jsonObject.get("vin").getAsString();
                                    if (!TextUtils.isEmpty(vinCode) && tvVin != null) {
                                        tvVin.setText("VIN码: " + vinCode);
                                    }
                                }

                                // The section list and the adapter are updated only inside this
                                // branch. A response without "carTypeDetail" leaves the list
                                // unchanged, and its "recomendcars" are not read.
                                if (jsonObject.has("carTypeDetail")) {
                                    String string = jsonObject.get("carTypeDetail").toString();
                                    // the detail arrives as an escaped JSON string: drop the quotes and backslashes
                                    string=string.substring(1,string.length() - 1);
                                    string=string.replaceAll("\\\\","");
                                    JsonArray jsonArray = JsonUtil.jsonToGoogleJsonArray(string);
                                    voList = new ArrayList<VinSeachDeatilVO>();
                                    for (int i = 0; i < jsonArray.size(); i++) {
                                        VinSeachDeatilVO bean = new VinSeachDeatilVO();

                                        // Only the first group starts expanded. The flag lives in
                                        // the bean, so the adapter's bind restores each group's
                                        // expanded state when a row is rebound.
                                        if (i == 0) {
                                            bean.setIsshow(true);
                                        } else {
                                            bean.setIsshow(false);
                                        }

                                        String string1 = jsonArray.get(i).toString();
                                        // Each array element is expected to be an object with one
                                        // key naming the group, whose value is an array of one-key
                                        // objects; for example {"Engine":[{"Power":"100"}]}.
                                        Map<?, ?> map = JsonUtil.jsonToMap(string1);
                                        Set<?> key = map.keySet();
                                        Iterator<?> iterator = key.iterator();
                                        ArrayList<String> list = new ArrayList<String>();
                                        while (iterator.hasNext()) {
                                            list.add(iterator.next().toString());
                                        }

                                        if (list.size() <= 0) {
                                            // An element with no keys is skipped, and parsing
                                            // goes on with the next group.
                                            continue;
                                        }

                                        // Only the first key the key set yields is used as the
                                        // group title, and any further keys in the element are
                                        // ignored.
                                        bean.setKeyName(list.get(0) + "");

                                        // These casts require jsonToMap to return a group as an
                                        // ArrayList of Map. Any other shape throws
                                        // ClassCastException inside run().
                                        ArrayList ar = (ArrayList) map.get(bean.getKeyName());
                                        List<VinSeachDeatilVO.Info> infos = new ArrayList<VinSeachDeatilVO.Info>();

                                        for (int j = 0; j < ar.size(); j++) {
                                            Map stringMap = (Map) ar.get(j);
                                            VinSeachDeatilVO.Info info = new VinSeachDeatilVO.Info();
                                            Set s1 = stringMap.keySet();
                                            Iterator<?> iterator1 = s1.iterator();
                                            List<String> list1 = new ArrayList<String>();
                                            while (iterator1.hasNext()) {
                                                list1.add(iterator1.next().toString());
                                            }

                                            // An empty name/value object is skipped, like an
                                            // empty group at the outer level.
                                            if (list1.size() <= 0) {
                                                continue;
                                            }
                                            // Same rule as the group title: the first key is the
                                            // row name and its mapped value the row text. The + ""
                                            // turns a null value into the text "null".
                                            info.setName(list1.get(0) + "");
                                            info.setValue(stringMap.get(info.getName()) + "");
                                            infos.add(info);
                                        }
                                        bean.setData(infos);
                                        voList.add(bean);
                                    }
                                    // Parsed with Gson one element at a time into
                                    // RecommendCarBean, and added after all detail groups as the
                                    // last section under a fixed title. Its isshow is left at the
                                    // bean's default.
                                    if (jsonObject.has("recomendcars")) {
                                        ArrayList<RecommendCarBean> recommendCarBeen = new ArrayList<RecommendCarBean>();
                                        JsonArray recomendcars = jsonObject.getAsJsonArray("recomendcars");
                                        for (int i = 0; i < recomendcars.size(); i++) {
                                            Gson gson = new Gson();
                                            RecommendCarBean recommendCarBean = gson.fromJson(recomendcars.get(i).toString(), RecommendCarBean.class);
                                            recommendCarBeen.add(recommendCarBean);
                                        }
                                        VinSeachDeatilVO bean = new VinSeachDeatilVO();
                                        bean.setKeyName("同类二手车参考");
                                        bean.setRecomendcars(recommendCarBeen);
                                        voList.add(bean);

                                    }
                                    // The adapter is null only if initView has not run, in which
                                    // case the parsed list is kept in voList but not shown.
                                    if (adapter != null) {
                                        adapter.setData(voList);
                                    }
                                }

                            }
                        });
                    }
                }


            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String fail) {
            }
        });

    }

    /**
     * Builds the outer list, whose rows each show one VinSeachDeatilVO as a titled header over an
     * inner RecyclerView. A section with recommended cars gets a grid of cars, and any other
     * section gets name/value rows. It also sets the VIP prompt's visibility once.
     */
    private void initView() {
        if (activity == null) {
            activity = getActivity();
        }
        adapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                // Every outer row uses item_car_contrast2, and the Callbacks2 bind below decides
                // per item which inner list to build.
                BaseViewHolder viewHolder = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_car_contrast2, parent, false),
                        new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder holder, Object data) {
                                // Items that are not VinSeachDeatilVO are left unbound, keeping
                                // whatever the recycled row last showed.
                                if (data instanceof VinSeachDeatilVO) {
                                    final VinSeachDeatilVO bean = (VinSeachDeatilVO) data;
                                    final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycle);
                                    final FrameLayout fl_divider = (FrameLayout) holder.getView(R.id.fl_divider);
                                    final ImageView imgArrow = (ImageView) holder.getView(R.id.img_arrow);
                                    TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                                    LinearLayout ll_isshow = (LinearLayout) holder.getView(R.id.ll_isshow);
                                    // Tapping the header flips the bean's flag and swaps the inner
                                    // list and divider. Expanded shows the list and hides the
                                    // divider, and collapsed does the reverse, with the arrow icon
                                    // matching.
                                    ll_isshow.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (bean.isIsshow()) {
                                                recyclerView.setVisibility(View.GONE);
                                                fl_divider.setVisibility(View.VISIBLE);
                                                bean.setIsshow(false);
                                                imgArrow.setImageResource(R.drawable.iocn_more_arrowdown);
                                            } else {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                bean.setIsshow(true);
                                                fl_divider.setVisibility(View.GONE);
                                                imgArrow.setImageResource(R.drawable.iocn_more_arrowup);
                                            }
                                        }
                                    });
                                    // Applies the stored state on each bind, since a recycled row
                                    // may still show another section's visibility.
                                    if (bean.isIsshow()) {
                                        recyclerView.setVisibility(View.VISIBLE);
                                        fl_divider.setVisibility(View.GONE);
                                        imgArrow.setImageResource(R.drawable.iocn_more_arrowup);
                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                        fl_divider.setVisibility(View.VISIBLE);
                                        imgArrow.setImageResource(R.drawable.iocn_more_arrowdown);
                                    }
                                    tv_title.setText(bean.getKeyName() + "");
                                    // A section counts as the recommended-car section only if it
                                    // holds at least one car. An empty list falls through to the
                                    // name/value branch, where getData is null and no rows are
                                    // set.
                                    if (bean.getRecomendcars() != null && bean.getRecomendcars().size() != 0) {
                                        // A fresh inner adapter and layout manager are made on
                                        // every bind, starting from an empty list and then filled
                                        // by setData.
                                        CommonAdapterRecyclerView<RecommendCarBean> adapterRecyclerView = new CommonAdapterRecyclerView<RecommendCarBean>(activity, R.layout.item_offer_success_recommend_car, new ArrayList<RecommendCarBean>()) {
                                            @Override
                                            protected void convert(ViewHolderRecyclerView holder, final RecommendCarBean carBean, int position) {
                                                SimpleDraweeView ivCar = (SimpleDraweeView) holder.getView(R.id.iv_car_img);
                                                if (!TextUtils.isEmpty(carBean.getFirstSmallPic())) {
                                                    // URLs starting with "http" are used as they are.
                                                    // Any other path is appended to
                                                    // SystemConstant.imageurl, so "/pic/a.jpg" becomes
                                                    // imageurl + "/pic/a.jpg".
                                                    if (carBean.getFirstSmallPic().startsWith("http")) {
                                                        ivCar.setImageURI(Uri.parse(carBean.getFirstSmallPic()));
                                                    } else {
                                                        ivCar.setImageURI(Uri.parse(SystemConstant.imageurl + carBean.getFirstSmallPic()));
                                                    }
                                                } else {
                                                    ivCar.setImageURI(Uri.parse("res:///2131231808"));
                                                }
                                                holder.setText(R.id.tv_car_title, carBean.getTitle());
                                                // The money value is shown with the 万 unit appended,
                                                // so 12.5 displays as 12.5万.
                                                holder.setText(R.id.tv_car_price, carBean.getMoney() + "万");
                                                holder.setText(R.id.tv_car_address, carBean.getShortAreaName());
                                                holder.getView(R.id.ll_car).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(activity, NewCarDetailActivity2.class);
                                                        intent.putExtra("carid", carBean.getId());
                                                        // Opens NewCarDetailActivity2 with the recommended
                                                        // car's id under the key "carid".
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        };
                                        recyclerView.setAdapter(adapterRecyclerView);
                                        // Inner lists never scroll themselves, so the outer
                                        // RecyclerView handles all vertical scrolling. Recommended
                                        // cars are laid out two per row.
                                        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2) {
                                            @Override
                                            public boolean canScrollVertically() {
                                                return false;
                                            }
                                        });
                                        adapterRecyclerView.setData(bean.getRecomendcars());
                                    } else {
                                        CommonAdapterRecyclerView<VinSeachDeatilVO.Info> adapterRecyclerView = new CommonAdapterRecyclerView<VinSeachDeatilVO.Info>(activity, R.layout.item_childvinseach, new ArrayList<VinSeachDeatilVO.Info>()) {
                                            @Override
                                            protected void convert(ViewHolderRecyclerView holder, VinSeachDeatilVO.Info info, int position) {
                                                holder.setText(R.id.tv1, info.getName() + "");
                                                holder.setText(R.id.tv2, info.getValue() + "");
                                            }
                                        };
                                        recyclerView.setAdapter(adapterRecyclerView);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(activity) {
                                            @Override
                                            public boolean canScrollVertically() {
                                                return false;
                                            }
                                        });
                                        if (bean.getData() != null) {
                                            adapterRecyclerView.setData(bean.getData());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onItemClick(BaseViewHolder holder, View view, int position) {


                            }

                            @Override
                            public void onItemLongClick(BaseViewHolder holder, View view, int position) {

                            }
                        });


                return viewHolder;
            }
        };
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // Only the exact string "1" hides the open-VIP prompt; null or any other value shows it.
        // The state is read once here and is not refreshed while the view exists.
        if ("1".equals(BradaDexApplication.vipstate)) {

            tvOpenVip.setVisibility(View.GONE);
        } else {
            tvOpenVip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the response code checks tvName, tvVin and
        // adapter before use.
        ButterKnife.unbind(this);
    }

    /**
     * Reached through the binder's debounced listeners; each case opens one screen with
     * startActivity and passes no result back.
     */
    @OnClick({R.id.rl_car_archives, R.id.rl_4s_search, R.id.rl_peccancy_search, R.id.tv_open_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_car_archives:
                Intent cardangan = new Intent();
                cardangan.setClass(activity, VehiclearchivesAct.class);
                startActivity(cardangan);
                break;
            case R.id.rl_4s_search:
                // Passes the VIN from the last response under the key "vin".
                Intent fourIntent = new Intent();
                fourIntent.setClass(activity, NewPagesOneActivity.class);
                fourIntent.putExtra("vin", vinCode);
                startActivity(fourIntent);
                break;
            case R.id.rl_peccancy_search:
                // Passes the VIN under "cheliangvinma" and fixes "selectposition" to 1.
                Intent peccancyIntent = new Intent();
                peccancyIntent.setClass(activity, NewPagesThreeActivity.class);
                peccancyIntent.putExtra("cheliangvinma", vinCode);
                peccancyIntent.putExtra("selectposition", 1);
                startActivity(peccancyIntent);
                break;
            case R.id.tv_open_vip:
                // The same type value is sent to BaseActivity2.census before the screen opens and
                // passed to VipIntroduceActivity as the "type" extra.
                int type = 715;
                BaseActivity2.census(type);
                Intent intent = new Intent(activity, VipIntroduceActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                break;
        }
    }
}
