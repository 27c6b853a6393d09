/*
 * Builds a new-user benefits screen from two GET requests started in onCreate. The first request
 * fills a two-column gift grid, three description texts and a background image. The second request
 * fills a two-column car grid. Both callbacks pass every view and adapter change to runOnUiThread,
 * so those changes run on the main thread whichever thread the callback arrives on. The loading
 * indicator shown before the requests is hidden by the car request's callbacks, while the gift
 * request's callbacks post an EventBusSkip event with code 111. Taps on gift tiles, cars and the
 * VIP banner lead either to ActivityJumpUtil.commonJump or to MyVipReactActivity.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.NewPersonGiftModel;
import com.bradadex.model.VipRecommendCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class NewPersonGiftActivity extends BaseActivity2 implements View.OnClickListener {

    private RelativeLayout fanhuilayout;
    private TextView title;
    private RecyclerView giftrecyclerview;
    /**
     * Starts with an empty list and gets its gift models only from the getdata callback.
     */
    CommonAdapterRecyclerView xinshouadapter;
    private TextView recommendDes;
    private TextView pfDes;
    private RecyclerView carrecyclerview;
    /**
     * Starts with an empty list and gets its cars only from the getVipCars callback.
     */
    CommonAdapterRecyclerView caradapter;
    private TextView buttonDes;
    private SimpleDraweeView giftbg;
    private RelativeLayout giftvipbg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newpersongiftlayout);
        // Views and adapters must exist before the requests start, because the callbacks write
        // straight into them.
        init();
        // The loader shown here is hidden by getVipCars' success or failure callback, not by
        // getdata's callbacks.
        visiLoading();
        getdata();
        getVipCars();
    }

    private void init() {
        title = (TextView) findViewById(R.id.title);
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        // The title extra is optional. When it is absent or empty, the layout's own title text
        // stays.
        String gifttitle = getIntent().getStringExtra("gifttitle");
        if (!TextUtils.isEmpty(gifttitle)) {
            title.setText(gifttitle);
        }
        recommendDes = (TextView) findViewById(R.id.recommendDes);
        pfDes = (TextView) findViewById(R.id.pfDes);
        giftrecyclerview = (RecyclerView) findViewById(R.id.giftrecyclerview);
        // Two columns, with vertical scrolling turned off, so this grid itself never scrolls.
        giftrecyclerview.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Each gift tile shows the model's title, content and background image. Tapping the
        // background jumps by the model's type.
        xinshouadapter = new CommonAdapterRecyclerView<NewPersonGiftModel>(this, R.layout.newpersongiftitem1, new ArrayList<NewPersonGiftModel>()) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, final NewPersonGiftModel newPersonGiftModel, final int position) {
                holder.setText(R.id.title, newPersonGiftModel.getTitle());
                holder.setText(R.id.content, newPersonGiftModel.getContent());
                holder.setfrescoimage(R.id.bg1, newPersonGiftModel.getBgi());
                holder.getView(R.id.bg1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonJumpParams commonJumpParams = new CommonJumpParams(activity, newPersonGiftModel.getType());
                        // Joins the model's click type and the bound position with an underscore.
                        // For example, click type gift at position 3 gives gift_3. The position is
                        // the one captured when the row was bound.
                        commonJumpParams.setClickType(newPersonGiftModel.getClickType() + "_" + position);
                        ActivityJumpUtil.commonJump(commonJumpParams);
                    }
                });
            }
        };
        giftrecyclerview.setAdapter(xinshouadapter);

        carrecyclerview = (RecyclerView) findViewById(R.id.carrecyclerview);
        // Same fixed, non-scrolling two-column setup as the gift grid.
        carrecyclerview.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Binds one recommended car per cell. A null bean leaves the reused cell exactly as it
        // was.
        caradapter = new CommonAdapterRecyclerView<VipRecommendCarBean.CarListBean>(this, R.layout.pifakuaichedaozhengheitem, new ArrayList<VipRecommendCarBean.CarListBean>()) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, final VipRecommendCarBean.CarListBean listBean, int position) {
                if (listBean != null) {
                    if (!TextUtils.isEmpty(listBean.getPhotoAddress())) {
                        // Any exception while loading the photo is dropped, so the rest of the
                        // cell is still bound.
                        try {
                            holder.setfrescoimage(R.id.car_list_item_img, listBean.getPhotoAddress().trim());

                        } catch (Exception e) {
                        }
                    }
                    // The title is the buy date followed directly by the series text, with no
                    // separator. Each part is skipped when null or empty, so a bean with neither
                    // part gets an empty title.
                    StringBuffer stringBuffer = new StringBuffer();

                    if (listBean.getBuyDate() != null && listBean.getBuyDate().length() > 0) {
                        stringBuffer.append(listBean.getBuyDate());
                    }
                    if (listBean.getSeriesBrandCarStyle() != null && listBean.getSeriesBrandCarStyle().length() > 0) {
                        stringBuffer.append(listBean.getSeriesBrandCarStyle());
                    }
                    holder.setText(R.id.title, stringBuffer.toString());
                    // A non-empty price other than the literal 面议 gets 万 appended, so 12.5 becomes
                    // 12.5万. An empty or null price, or 面议 itself, is set unchanged.
                    if (!TextUtils.isEmpty(listBean.getPrice()) && !"面议".equals(listBean.getPrice())) {
                        holder.setText(R.id.price, listBean.getPrice() + "万");
                    } else {
                        holder.setText(R.id.price, listBean.getPrice());
                    }
                    // Address text and the location1 icon are switched together. The text is
                    // cleared explicitly because RecyclerView reuses cells that may still hold
                    // another car's address.
                    if (!TextUtils.isEmpty(listBean.getLocation())) {

                        holder.setText(R.id.address, listBean.getLocation());
                        holder.getView(R.id.location1).setVisibility(View.VISIBLE);
                    } else {

                        holder.setText(R.id.address, "");
                        holder.getView(R.id.location1).setVisibility(View.GONE);
                    }
                    // The tag image is shown only when a tag URL exists. It is hidden otherwise,
                    // so a reused cell does not keep an old tag.
                    if (!TextUtils.isEmpty(listBean.getVipTagUrl())) {
                        holder.getView(R.id.leixingpic).setVisibility(View.VISIBLE);
                        holder.setfrescoimage(R.id.leixingpic, listBean.getVipTagUrl().trim());
                    } else {
                        holder.getView(R.id.leixingpic).setVisibility(View.GONE);
                    }

                    holder.getView(R.id.rl_item_car).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a vipstate of exactly "1" opens the car; "1".equals also copes
                            // with null. Any other value calls census(664) and opens the VIP page,
                            // with the same extras as the banner tap in onClick.
                            if ("1".equals(BradaDexApplication.vipstate)) {
                                // A type of "0" opens PiFaZhengheDetailAct directly. An empty or
                                // any other type goes through entry 123 of
                                // ActivityJumpUtil.jumpTypeArray. Both paths pass the id as a
                                // string under carid.
                                if (!TextUtils.isEmpty(listBean.getType()) && listBean.getType().equals("0")) {
                                    Intent intent1 = new Intent(NewPersonGiftActivity.this, PiFaZhengheDetailAct.class);
                                    intent1.putExtra("carid", listBean.getId() + "");
                                    startActivity(intent1);
                                } else {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("carid", listBean.getId() + "");
                                    CommonJumpParams commonJumpParams = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                                    commonJumpParams.setBundle(bundle1);
                                    ActivityJumpUtil.commonJump(commonJumpParams);
                                }
                            } else {
                                census(664);
                                Intent intent = new Intent();
                                intent.setClass(NewPersonGiftActivity.this, MyVipReactActivity.class);
                                intent.putExtra("from", "664");
                                intent.putExtra("typepage", "1021");
                                startActivity(intent);
                            }

                        }
                    });
                }
            }
        };
        carrecyclerview.setAdapter(caradapter);
        giftvipbg = (RelativeLayout) findViewById(R.id.giftvipbg);
        giftvipbg.setOnClickListener(this);
        buttonDes = (TextView) findViewById(R.id.buttonDes);
        giftbg = (SimpleDraweeView) findViewById(R.id.giftbg);
    }

    /**
     * Requests the benefit data with the stored mobile and token. Each key found in the response
     * updates its own view, and absent keys leave their views untouched.
     */
    private void getdata() {
        HashMap<String, String> contentvalues = new HashMap<String, String>();
        contentvalues.put("appmobile", BradaDexApplication.appmobile);
        contentvalues.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.noviceBenefits, contentvalues, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(String response) {
                        try {
                            // An empty body, or one that JsonUtil cannot turn into an object, ends
                            // here with no view changes. Any later exception stops the remaining
                            // keys from being applied.
                            if (TextUtils.isEmpty(response)) {
                                return;
                            }

                            final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
                            if (jsonobject == null) {
                                return;
                            }
                            if (jsonobject.has("redlist")) {
                                // The TypeToken keeps the ArrayList<NewPersonGiftModel> generic
                                // type, so JsonUtil can build typed models from the redlist array
                                // text.
                                Type type2 = new TypeToken<ArrayList<NewPersonGiftModel>>() {
                                }.getType();
                                ArrayList<NewPersonGiftModel> redlistArray = (ArrayList<NewPersonGiftModel>) JsonUtil.jsonToList("" + jsonobject.get("redlist"), type2);
                                // Only a non-empty list reaches the adapter. An empty or
                                // unparseable redlist leaves the grid empty.
                                if (redlistArray != null && redlistArray.size() > 0) {
                                    final ArrayList<NewPersonGiftModel> finalRedlistArray = redlistArray;

                                    NewPersonGiftActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            xinshouadapter.addlist(finalRedlistArray);
                                            xinshouadapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                            // The value is read via JsonElement.toString, which keeps the JSON
                            // quotes around a string. All double quotes are then removed, so the
                            // JSON text "Hi" is shown as Hi.
                            if (jsonobject.has("recommendDes")) {
                                NewPersonGiftActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String s = "" + jsonobject.get("recommendDes");
                                        recommendDes.setText(s.replaceAll("\"", ""));
                                    }
                                });
                            }
                            // Same quote stripping as recommendDes, applied to the pfDes value.
                            if (jsonobject.has("pfDes")) {
                                NewPersonGiftActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String s = "" + jsonobject.get("pfDes");
                                        pfDes.setText(s.replaceAll("\"", ""));
                                    }
                                });
                            }
                            // Same quote stripping, applied to the button caption.
                            if (jsonobject.has("buttonDes")) {
                                NewPersonGiftActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String s = "" + jsonobject.get("buttonDes");
                                        buttonDes.setText(s.replaceAll("\"", ""));
                                    }
                                });
                            }
                            if (jsonobject.has("couponBGI")) {
                                NewPersonGiftActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The image address gets the same quote stripping before
                                        // Uri.parse. Without it, the quotes would become part of
                                        // the URI given to the Fresco view.
                                        Uri uri = Uri.parse(("" + jsonobject.get("couponBGI")).replaceAll("\"", ""));
                                        giftbg.setImageURI(uri);
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // Success and failure both post event code 111, so listeners receive it
                        // whatever the outcome.
                        new EventBusSkip<>(111, new Object()).postevent();
                    }

                    @Override
                    public void executeFailure(String error) {
                        new EventBusSkip<>(111, new Object()).postevent();
                    }
                });
    }

    /**
     * Fetches recommended VIP cars with the same mobile and token parameters. The loader is hidden
     * whichever way the request ends.
     */
    private void getVipCars() {
        try {
            HashMap<String, String> contentvalues = new HashMap<String, String>();
            contentvalues.put("appmobile", BradaDexApplication.appmobile);
            contentvalues.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(this, HxServiceUrl.RECOMMEND_VIP_CAR, contentvalues, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String response) {
                            if (TextUtils.isEmpty(response)) {
                                return;
                            }
                            // Gson maps the whole body onto VipRecommendCarBean, with no
                            // intermediate JsonObject step as in getdata.
                            final VipRecommendCarBean recommendCarBean = new Gson().fromJson(response, VipRecommendCarBean.class);
                            // The grid is filled only when message is exactly success and the car
                            // list has at least one entry. Otherwise it stays empty.
                            if (recommendCarBean != null && "success".equals(recommendCarBean.getMessage()) && recommendCarBean.getCarList() != null && recommendCarBean.getCarList().size() != 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            caradapter.setData(recommendCarBean.getCarList());
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        }

                        // Both outcomes hide the loader that onCreate showed, on the main thread.
                        @Override
                        public void executeSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    invisiLoading();
                                }
                            });
                        }

                        @Override
                        public void executeFailure(String error) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    invisiLoading();
                                }
                            });
                        }
                    });
        } catch (Exception e) {
        }
    }

    private static int count = 0;

    /**
     * Registered only on fanhuilayout and giftvipbg. The back layout closes the screen.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.giftvipbg:
                // Same census call and MyVipReactActivity extras (from 664, typepage 1021) as a
                // car tap by a non-VIP user.
                census(664);
                Intent intent = new Intent();
                intent.setClass(NewPersonGiftActivity.this, MyVipReactActivity.class);
                intent.putExtra("from", "664");
                intent.putExtra("typepage", "1021");
                startActivity(intent);
                break;
        }
    }
}
