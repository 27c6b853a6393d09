/*
 * Shows the result screen after a price offer. The car id from the launching intent is sent to the
 * recommend-car endpoint, and the reply fills a two-column grid of recommended cars plus two
 * module cards. Parsing happens in the HTTP callback, and the view changes are posted to the UI
 * thread. The module list kept from that reply is what the two card click handlers read later.
 * Until a reply with at least two modules arrives, moduleList stays null and both card taps do
 * nothing. Grid taps, card taps and back leave the screen through ActivityJumpUtil, direct intents
 * or finish().
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.OfferPriceSuccessRecommedCarAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.OfferPriceRecommendCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfferPriceSuccessActivity extends BaseActivity2 {

    private RecyclerView recycler_recommend_car;
    private RelativeLayout rl_back;
    private OfferPriceSuccessRecommedCarAdapter recommedCarAdapter;
    /**
     * Passed to the adapter when it is created and later filled in place by the network reply, so
     * the grid and the item click handler index the same list.
     */
    private List<OfferPriceRecommendCarBean.CarSearchInfosBean> recommendCarList = new ArrayList<>();
    private String carId;
    private FrameLayout fl_clue, fl_more_price;
    private SimpleDraweeView iv_pic1, iv_pic2;
    private TextView tv_title1, tv_title2, tv_content1, tv_content2;
    /**
     * Null until a successful reply carries at least two modules. Index 0 drives fl_clue and index
     * 1 drives fl_more_price.
     */
    private List<OfferPriceRecommendCarBean.ModuleListBean> moduleList = null;
    private LinearLayout ll_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_price_success);
        // carId stays null when there is no launch intent, and that null is then sent as the "id"
        // parameter by getRecommendCarList.
        if (getIntent() != null) {
            carId = getIntent().getStringExtra("carId");
        }
        initViews();
        getRecommendCarList(carId);
    }

    private void initViews() {
        ll_content = findViewById(R.id.ll_content);
        fl_clue = findViewById(R.id.fl_clue);
        fl_more_price = findViewById(R.id.fl_more_price);
        iv_pic1 = findViewById(R.id.iv_pic1);
        iv_pic2 = findViewById(R.id.iv_pic2);
        tv_title1 = findViewById(R.id.tv_title1);
        tv_title2 = findViewById(R.id.tv_title2);
        tv_content1 = findViewById(R.id.tv_content1);
        tv_content2 = findViewById(R.id.tv_content2);

        rl_back = findViewById(R.id.rl_back);

        rl_back.setOnClickListener(this);
        fl_more_price.setOnClickListener(this);
        fl_clue.setOnClickListener(this);

        recycler_recommend_car = findViewById(R.id.recycler_recommend_car);
        // Two columns, with vertical scrolling turned off on the grid itself, so the grid does not
        // scroll on its own.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_recommend_car.setLayoutManager(layoutManager);
        recommedCarAdapter = new OfferPriceSuccessRecommedCarAdapter(OfferPriceSuccessActivity.this, recommendCarList);

        recommedCarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation and sent under the lowercase key
                // "carid".
                bundle.putString("carid", recommendCarList.get(position).getId() + "");
                // The statistic code is padded so single-digit positions keep the same length:
                // position 3 gives "021903" and position 12 gives "021912".
                if (position < 10) {
                    bundle.putString("statistic", "02190" + position);
                } else {
                    bundle.putString("statistic", "0219" + position);
                }
                CommonJumpParams commonJumpParams = new CommonJumpParams(OfferPriceSuccessActivity.this, ActivityJumpUtil.jumpTypeArray[123]);
                commonJumpParams.setBundle(bundle);
                ActivityJumpUtil.commonJump(commonJumpParams);
            }
        });
        recycler_recommend_car.setAdapter(recommedCarAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            finish();
        } else if (v.getId() == R.id.fl_clue) {
            // Covers taps that come before any reply, or after a reply that hid the cards.
            if (moduleList == null || moduleList.size() == 0) {
                return;
            }
            CommonJumpParams commonJumpParams = new CommonJumpParams(OfferPriceSuccessActivity.this, moduleList.get(0).getJump());
            commonJumpParams.setClickType(moduleList.get(0).getClickType());
            ActivityJumpUtil.commonJump(commonJumpParams);
        } else if (v.getId() == R.id.fl_more_price) {
            if (moduleList != null && moduleList.size() > 1) {
                // Module 1 is gated when its vip flag is "1" and the app-wide vipstate is not "1".
                // Such users go to MyVipReactActivity, with the module's click type passed as
                // "from".
                if ("1".equals(moduleList.get(1).getVip()) && !"1".equals(BradaDexApplication.vipstate)) {
                    Intent intent = new Intent(this, MyVipReactActivity.class);
                    intent.putExtra("typepage", "1021");
                    intent.putExtra("from", moduleList.get(1).getClickType());
                    startActivity(intent);
                } else {
                    // A jump value of "126" is handled here directly. It opens
                    // SimilarCarPriceRecordActivity with this screen's carId instead of going
                    // through ActivityJumpUtil.
                    if ("126".equals(moduleList.get(1).getJump())) {
                        Intent intent = new Intent();
                        intent.setClass(this, SimilarCarPriceRecordActivity.class);
                        intent.putExtra("carId", carId);
                        startActivity(intent);
                    } else {
                        CommonJumpParams commonJumpParams = new CommonJumpParams(OfferPriceSuccessActivity.this, moduleList.get(1).getJump());
                        commonJumpParams.setClickType(moduleList.get(1).getClickType());
                        ActivityJumpUtil.commonJump(commonJumpParams);
                    }
                }
            }
        }
    }

    /**
     * 获取推荐车型列表
     *
     * @param carId
     */
    private void getRecommendCarList(String carId) {
        Map<String, String> map = new HashMap<>();
        map.put("id", carId);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(OfferPriceSuccessActivity.this, HxServiceUrl.GET_CHUJIA_RECOMMEND_CAR, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // The reply can arrive after the user has left, and returning here keeps the
                // callback away from the views of a closing activity.
                if (isFinishing()) return;
                if (isDestroyed()) return;
                if (TextUtils.isEmpty(result)) return;
                Gson gson = new Gson();
                // Only a message of exactly "success" leads to any view change. Any other message,
                // an empty body or a null parse leaves the grid empty and the cards as laid out.
                final OfferPriceRecommendCarBean recommendCarBean = gson.fromJson(result, OfferPriceRecommendCarBean.class);
                if (recommendCarBean == null) return;
                String message = recommendCarBean.getMessage();
                if ("success".equals(message)) {
                    // Parsing runs in the callback, while the list mutation and all view updates
                    // are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (recommendCarBean.getCarSearchInfos() != null && recommendCarBean.getCarSearchInfos().size() > 0) {
                                recommendCarList.addAll(recommendCarBean.getCarSearchInfos());
                                recommedCarAdapter.notifyDataSetChanged();
                            }
                            // Both cards need two modules. With zero or one module, the whole
                            // ll_content block is hidden and moduleList stays null. Modules beyond
                            // the second are kept in moduleList but never shown.
                            if (recommendCarBean.getModuleList() != null && recommendCarBean.getModuleList().size() > 1) {
                                moduleList = recommendCarBean.getModuleList();
                                iv_pic1.setImageURI(Uri.parse(recommendCarBean.getModuleList().get(0).getUrl()));
                                tv_title1.setText(recommendCarBean.getModuleList().get(0).getTitle());
                                tv_content1.setText(recommendCarBean.getModuleList().get(0).getContent());
                                iv_pic2.setImageURI(Uri.parse(recommendCarBean.getModuleList().get(1).getUrl()));
                                tv_title2.setText(recommendCarBean.getModuleList().get(1).getTitle());
                                tv_content2.setText(recommendCarBean.getModuleList().get(1).getContent());
                            } else {
                                ll_content.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }

            @Override
            public void executeFailure(String error) {
            }

            @Override
            public void executeSuccess() {
            }
        }, false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent records the period this screen
        // is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
