/*
 * Shows the vehicle-type detail for one order and vehicle. onCreate reads the order and vehicle
 * ids from the arguments, and onCreateView binds the layout, sets up a vertical list of
 * collapsible groups and then requests the detail over HTTP. The response fills the title and VIN
 * labels. It is also parsed into a list of groups, each drawn either as name/value rows or as a
 * grid of recommended used cars, and that list is handed to the adapter on the UI thread. Clicks
 * on the header rows open archive, lookup and membership screens, passing on the VIN taken from
 * the response.
 */
package com.bradadex.fragment;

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
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.RecommendCarBean;
import com.bradadex.model.VinSeachDeatilVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.ui.VehiclearchivesAct;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Vin码查询详情
 */
public class VinSearchDetailFragment extends Fragment {
    /**
     * Bundle keys: ARG_PARAM1 carries the order id and ARG_PARAM2 the vehicle id, read back in
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Outer list adapter, created in initView and filled with the parsed groups once the response
     * arrives.
     */
    BaseAdapter adapter;
    @Bind(R.id.recycle)
    RecyclerView recycle;
    @Bind(R.id.ll_parent)
    LinearLayout llParent;

    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_vin)
    TextView tvVin;
    @Bind(R.id.rl_car_archives)
    RelativeLayout rlCarArchives;
    @Bind(R.id.rl_4s_search)
    RelativeLayout rl4sSearch;
    @Bind(R.id.rl_peccancy_search)
    RelativeLayout rlPeccancySearch;

    @Bind(R.id.iv_car_small_pic)
    SimpleDraweeView ivCarSmallPic;
    @Bind(R.id.tv_car_title)
    TextView tvCarTitle;
    @Bind(R.id.ll_small_info)
    LinearLayout llSmallInfo;
    @Bind(R.id.tv_open_vip)
    TextView tv_open_vip;

    /**
     * VIN from the response; it stays null until the request has returned and is then passed to
     * several click targets.
     */
    private String vinCode;

    /**
     * Groups parsed from the last response, in response order, with the recommended-car group
     * appended last when present.
     */
    private List<VinSeachDeatilVO> voList;

    private String orderID;
    private String vehicleId;

    /**
     * The ids go through a Bundle so they come back when the system re-creates the fragment with
     * the empty constructor.
     */
    public static VinSearchDetailFragment newInstance(String p1, String p2) {
        VinSearchDetailFragment fragment = new VinSearchDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, p1);
        args.putString(ARG_PARAM2, p2);
        fragment.setArguments(args);
        return fragment;
    }

    public VinSearchDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null, and the request then sends the text null for each.
        if (getArguments() != null) {
            orderID = getArguments().getString(ARG_PARAM1);
            vehicleId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_vin_search_detail, container, false);
        ButterKnife.bind(this, view);

        // initView must run before getdata, because the response callback posts data to the
        // adapter that initView creates.
        initView();
        getdata();

        return view;
    }

    private void initView() {
        // Each outer row inflates item_car_contrast2: a header with title and arrow, a divider and
        // a nested list. The item click callbacks are empty, so only bind does work.
        adapter = new BaseAdapter(getActivity()) {
            @Override
            public BaseViewHolder getViewHolder(final ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_car_contrast2, parent, false);
                return new BaseViewHolder(view, new BaseViewHolder.Callbacks2() {
                    @Override
                    public void onItemClick(BaseViewHolder viewHolder, View v, int position) {

                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder viewHolder, View v, int position) {

                    }

                    @Override
                    public void bind(BaseViewHolder holder, Object o) {
                        // Items that are not VinSeachDeatilVO are left unbound.
                        if (o instanceof VinSeachDeatilVO) {
                            final VinSeachDeatilVO bean = (VinSeachDeatilVO) o;
                            final RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycle);
                            final FrameLayout fl_divider = (FrameLayout) holder.getView(R.id.fl_divider);

                            final ImageView imgArrow = (ImageView) holder.getView(R.id.img_arrow);
                            TextView tv_title = (TextView) holder.getView(R.id.tv_title);
                            LinearLayout ll_isshow = (LinearLayout) holder.getView(R.id.ll_isshow);
                            // Toggling writes the new state onto the bean as well as the views, so
                            // a recycled holder that rebinds the same item shows it the same way.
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
                            // Applies the stored state on every bind: expanded shows the nested
                            // list and the up arrow and hides the divider, and collapsed is the
                            // reverse.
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

                            // A group with a non-empty recommended-car list is drawn as a
                            // two-column grid, and any other group as name/value rows. A new inner
                            // adapter is built on each bind.
                            if (bean.getRecomendcars() != null && bean.getRecomendcars().size() != 0) {
                                CommonAdapterRecyclerView<RecommendCarBean> adapter = new CommonAdapterRecyclerView<RecommendCarBean>(getActivity(), R.layout.item_offer_success_recommend_car, new ArrayList<RecommendCarBean>()) {
                                    @Override
                                    protected void convert(ViewHolderRecyclerView holder, final RecommendCarBean carBean, int position) {
                                        SimpleDraweeView iv_car_img = (SimpleDraweeView) holder.getView(R.id.iv_car_img);
                                        // A picture value starting with http is used as is; any
                                        // other is treated as relative and gets
                                        // SystemConstant.imageurl prepended, so /p/1.jpg becomes
                                        // imageurl followed by /p/1.jpg. An empty value falls back
                                        // to a fixed resource URI.
                                        if (!TextUtils.isEmpty(carBean.getFirstSmallPic())) {
                                            if (carBean.getFirstSmallPic().startsWith("http")) {
                                                iv_car_img.setImageURI(Uri.parse(carBean.getFirstSmallPic()));
                                            } else {
                                                iv_car_img.setImageURI(Uri.parse(SystemConstant.imageurl + carBean.getFirstSmallPic()));
                                            }
                                        } else {
                                            iv_car_img.setImageURI(Uri.parse("res:///2131231902"));
                                        }
                                        holder.setText(R.id.tv_car_title, carBean.getTitle());
                                        // The price is shown as the money value followed by the
                                        // unit 万.
                                        holder.setText(R.id.tv_car_price, carBean.getMoney() + "万");
                                        holder.setText(R.id.tv_car_address, carBean.getShortAreaName());
                                        holder.getView(R.id.ll_car).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("carid", "" + carBean.getId());
                                                // Opens the jump target at index 123 of
                                                // ActivityJumpUtil.jumpTypeArray, with the car id as
                                                // text under the key carid.
                                                CommonJumpParams params = new CommonJumpParams(getActivity(), ActivityJumpUtil.jumpTypeArray[123]);
                                                params.setBundle(bundle);
                                                ActivityJumpUtil.commonJump(params);
                                            }
                                        });
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                                // Vertical scrolling is turned off so the nested grid lays out all
                                // its rows and only the outer list scrolls.
                                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                adapter.setData(bean.getRecomendcars());
                            } else {
                                CommonAdapterRecyclerView<VinSeachDeatilVO.Info> adapter = new CommonAdapterRecyclerView<VinSeachDeatilVO.Info>(getActivity(), R.layout.item_childvinseach, new ArrayList<VinSeachDeatilVO.Info>()) {
                                    @Override
                                    protected void convert(ViewHolderRecyclerView holder, VinSeachDeatilVO.Info o, int position) {
                                        holder.setText(R.id.tv1, "" + o.getName());
                                        holder.setText(R.id.tv2, o.getValue() + "");
                                    }
                                };
                                recyclerView.setAdapter(adapter);
                                // The same scrolling rule applies to the name/value rows.
                                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                });
                                // setData is skipped when the group has no rows, leaving the empty
                                // list given to the constructor.
                                if (bean.getData() != null) {
                                    adapter.setData(bean.getData());
                                }
                            }
                        }
                    }
                });
            }


        };
        recycle.setAdapter(adapter);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

    }


    private void getdata() {

        // The request carries the app token and mobile number held by the application plus both
        // ids; string concatenation turns a null id into the text null instead of failing.
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("orderId", orderID + "");
        params.put("vehicleId", vehicleId + "");

        CustomerHttpClient.execute(getActivity(), SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/getCarTypeDetail.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            // The success and failure callbacks are empty; all the work happens in execute, on the
            // response body.
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String message) {
            }

            @Override
            public void execute(String result) {
                // An empty body leaves the screen as inflated.
                if (TextUtils.isEmpty(result))
                    return;
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonObject.has("carTitle")) {
                    // toString on a JSON string keeps its quotes, so all double-quote characters
                    // are stripped: a quoted Model 1 becomes Model 1. Quote characters inside the
                    // title are removed too.
                    final String CarTitle = jsonObject.get("carTitle").toString().replaceAll("\"", "");
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroyView nulls the views, so a response that arrives later
                            // returns here without touching them.
                            if (tv_name == null || tvCarTitle == null) return;
                            tv_name.setText(CarTitle + "");
                            tvCarTitle.setText(CarTitle + "");
                        }
                    });

                }
                if (jsonObject.has("vin")) {
                    // getAsString gives the unquoted value, unlike the toString used for the
                    // title.
                    vinCode = jsonObject.get("vin").getAsString();
                    if (!TextUtils.isEmpty(vinCode)) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tvVin == null) return;
                                tvVin.setText("VIN码: " + vinCode);
                            }
                        });
                    }
                }
                if (jsonObject.has("carTypeDetail")) {
                    String carTypeDetails = jsonObject.get("carTypeDetail").toString();
                    // carTypeDetail is read as a JSON array encoded inside a string. Its toString
                    // keeps the outer quotes and escapes the inner ones, so dropping the first and
                    // last characters and every backslash yields the array text again; a quoted,
                    // escaped [{"A":[]}] becomes [{"A":[]}]. Backslashes inside the values are
                    // dropped too.
                    String newStr = carTypeDetails.substring(1, carTypeDetails.length() - 1).replaceAll("\\\\", "");
                    JsonArray jsonElements = JsonUtil.jsonToGoogleJsonArray(newStr);
                    voList = new ArrayList<>();
                    for (int i = 0; i < jsonElements.size(); i++) {
                        VinSeachDeatilVO vo = new VinSeachDeatilVO();
                        // Only the group parsed first starts expanded.
                        if (i == 0) {
                            vo.setIsshow(true);
                        } else {
                            vo.setIsshow(false);
                        }
                        // Each element is an object whose first key names the group and whose
                        // value is a list of objects; every entry of those objects becomes one
                        // row. For {"Engine":[{"Power":"100"},{"Fuel":"Petrol"}]} the group is
                        // Engine, with the rows Power=100 and Fuel=Petrol.
                        Map<?, ?> map = JsonUtil.jsonToMap(jsonElements.get(i).toString());
                        Set<?> keys = map.keySet();
                        List<String> keysList = new ArrayList<>();
                        for (Object o : keys) {
                            keysList.add(o.toString());
                        }
                        // An element with no keys is skipped, and parsing goes on with the next
                        // group.
                        if (keysList.size() <= 0) continue;
                        vo.setKeyName("" + keysList.get(0));
                        ArrayList<Object> curList = (ArrayList<Object>) map.get(vo.getKeyName());
                        List<VinSeachDeatilVO.Info> infos = new ArrayList<VinSeachDeatilVO.Info>();
                        for (Object row : curList) {
                            for (Map.Entry<?, ?> e : ((Map<?, ?>) row).entrySet()) {
                                VinSeachDeatilVO.Info info = new VinSeachDeatilVO.Info();
                                info.setName("" + e.getKey());
                                info.setValue(e.getValue() + "");
                                infos.add(info);
                            }
                        }
                        vo.setData(infos);
                        voList.add(vo);
                    }
                    // Recommended cars are read only inside this branch, so they appear only when
                    // carTypeDetail is present as well. They form a final group titled 同类二手车参考
                    // that binds as a grid.
                    if (jsonObject.has("recomendcars")) {
                        List<RecommendCarBean> list = new ArrayList<>();
                        JsonArray jsonElements1 = jsonObject.getAsJsonArray("recomendcars");
                        for (int i = 0; i < jsonElements1.size(); i++) {
                            // Each element is mapped onto RecommendCarBean by Gson, field by
                            // field.
                            list.add(new Gson().fromJson(jsonElements1.get(i).toString(), RecommendCarBean.class));
                        }
                        VinSeachDeatilVO vo = new VinSeachDeatilVO();
                        vo.setKeyName("同类二手车参考");
                        vo.setRecomendcars(list);
                        voList.add(vo);
                    }
                    // The adapter receives the whole list on the UI thread; voList is rebuilt
                    // rather than appended to, so a second response replaces the first.
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setData(voList);
                        }
                    });
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the view binder, so UI updates still pending see null
        // views.
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves six views and chooses by id. ll_parent has no case, so its clicks do
     * nothing here. Every case except tv_open_vip first reports a census code.
     */
    @OnClick({R.id.ll_parent, R.id.fl_add, R.id.rl_4s_search, R.id.rl_car_archives, R.id.rl_peccancy_search,R.id.tv_open_vip})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_car_archives:
                // The census code 621 is also sent as the from extra.
                BaseActivity2.census(621);
                intent = new Intent();
                intent.setClass(getActivity(), VehiclearchivesAct.class);
                intent.putExtra("from", "621");
                startActivity(intent);
                break;
            case R.id.rl_4s_search:
                BaseActivity2.census(622);
                Bundle bundle = new Bundle();
                // vinCode is null until the response arrives, and the concatenation then sends the
                // text null.
                bundle.putString("vin", "" + vinCode);
                bundle.putString("from","622");
                CommonJumpParams params = new CommonJumpParams(getActivity(), ActivityJumpUtil.jumpTypeArray[127]);
                params.setBundle(bundle);
                ActivityJumpUtil.commonJump(params);
                break;
            case R.id.rl_peccancy_search:
                BaseActivity2.census(623);
                intent = new Intent();
                intent.setClass(getActivity(), NewPagesThreeActivity.class);
                // The VIN is passed under cheliangvinma, together with selectposition 1.
                intent.putExtra("cheliangvinma", vinCode);
                intent.putExtra("selectposition", 1);
                startActivity(intent);
                break;
            case R.id.fl_add:
                BaseActivity2.census(715);
                intent = new Intent();
                intent.setClass(getActivity(), MyVipReactActivity.class);
                intent.putExtra("from", "715");
                // typepage selects the page shown in MyVipReactActivity: 1021 here and 1032 for
                // tv_open_vip.
                intent.putExtra("typepage", "1021");
                startActivity(intent);
                break;
            case R.id.tv_open_vip://底部开通会员Vin
                intent=new Intent(getActivity(), MyVipReactActivity.class);
                intent.putExtra("typepage","1032");
                HashMap<String,Object> paramsMap=new HashMap<>();
                paramsMap.put("vin",vinCode);
                // HashMap is Serializable, so the whole map goes as one extra under paramsMap,
                // holding the VIN, which may still be null.
                intent.putExtra("paramsMap", paramsMap);
                startActivity(intent);
                break;
        }
    }

}
