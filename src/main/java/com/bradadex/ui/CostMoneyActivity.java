/*
 * Shows the user's commission amount with a banner, an optional expiry date and four tappable
 * introduction images. onCreate inflates the layout, binds the views, shows a loading indicator
 * and requests the commission record, sending the app-wide token and mobile number. The response
 * string is parsed on the UI thread into costMoneyBean, which then fills every view. The loading
 * indicator is hidden by the success or failure callback. onViewClicked routes all bound clicks by
 * view id, and only the banner click depends on costMoneyBean having been loaded.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.video.common.utils.ScreenUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hx.ui.R;
import com.bradadex.model.CostMoneyBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CostMoneyActivity extends BaseActivity2 {
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.tv_money_detail)
    TextView tvMoneyDetail;
    @Bind(R.id.iv_banner)
    SimpleDraweeView ivBanner;
    @Bind(R.id.tv_cost_money)
    TextView tvCostMoney;
    @Bind(R.id.tv_overdue_time)
    TextView tvOverdueTime;
    @Bind(R.id.ll_overdue_time)
    LinearLayout ll_overdue_time;
    @Bind(R.id.iv_1)
    SimpleDraweeView iv_1;
    @Bind(R.id.iv_2)
    SimpleDraweeView iv_2;
    @Bind(R.id.iv_3)
    SimpleDraweeView iv_3;
    @Bind(R.id.iv_4)
    SimpleDraweeView iv_4;

    /**
     * Last parsed response. It stays null until a response parses, and the banner click checks for
     * that.
     */
    private CostMoneyBean costMoneyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required-view lookups find
        // nothing and throw. The loading indicator is shown before the request so it covers the
        // screen until a callback hides it.
        setContentView(R.layout.activity_cost_money);
        ButterKnife.bind(this);
        visiLoading();
        getCostMoneyInfo();
    }


    @OnClick({R.id.ll_cost_money, R.id.rl_back, R.id.tv_money_detail, R.id.iv_banner, R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The whole amount row and the detail link deliberately share one destination.
            case R.id.ll_cost_money:
            case R.id.tv_money_detail: {
                Intent intent = new Intent(CostMoneyActivity.this, MyShouyiActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_banner:
                // A tap before the response has parsed, or after a parse failure, does nothing.
                if (costMoneyBean != null) {
                    ActivityJumpUtil.noticeIdJump(this, costMoneyBean.getBannerJump(), "", null, null);
                }
                break;
            case R.id.iv_1: {
                Intent intent = new Intent(this, VipIntroduceActivity.class);
                // The extra is passed as an int here, whereas the iv_2 case passes its value as a
                // String.
                intent.putExtra("type", 752);
                startActivity(intent);
            }
            break;
            case R.id.iv_2: {
                Intent intent2 = new Intent(this, NewHuabiChargeActivity.class);
                intent2.putExtra("from", "753");
                startActivity(intent2);
            }
            break;
            case R.id.iv_3: {
                Intent intent = new Intent(this, NewPagesOneActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.iv_4: {
                Intent intent = new Intent(this, InsuranceSearchActivity.class);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * An empty or null URL hides the banner entirely. Otherwise the image is loaded with a
     * listener that resizes the view once the real image size is known.
     */
    private void setAdPic(String adPic) {
        if (TextUtils.isEmpty(adPic)) {
            ivBanner.setVisibility(View.GONE);
        } else {
            ivBanner.setVisibility(View.VISIBLE);

            // Scale the banner to screen width, keeping the image's aspect ratio
            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    // With no image info the view keeps its current layout size.
                    if (imageInfo == null) {
                        return;
                    }
                    ViewGroup.LayoutParams params = ivBanner.getLayoutParams();
                    int width = ScreenUtils.getWidth(CostMoneyActivity.this);
                    params.width = width;
                    // The height keeps the image's aspect ratio, using integer division. For
                    // example, a 1080-pixel-wide screen and a 750×300 image give a height of
                    // 1080*300/750 = 432.
                    params.height = (width * imageInfo.getHeight()) / imageInfo.getWidth();
                    ivBanner.setLayoutParams(params);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                }
            };

            Uri uri = Uri.parse(adPic);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(uri)
                    .build();
            ivBanner.setController(controller);
        }
    }

    /**
     * Same sizing logic as setAdPic, but for any given view. iv is final so the listener can
     * resize the view it was called for.
     */
    private void setIntroducePic(String adPic, final SimpleDraweeView iv) {
        if (TextUtils.isEmpty(adPic)) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);

            // Scale the picture to screen width, keeping the image's aspect ratio
            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    if (imageInfo == null) {
                        return;
                    }
                    ViewGroup.LayoutParams params = iv.getLayoutParams();
                    int width = ScreenUtils.getWidth(CostMoneyActivity.this);
                    params.width = width;
                    params.height = (width * imageInfo.getHeight()) / imageInfo.getWidth();
                    iv.setLayoutParams(params);
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                }
            };

            Uri uri = Uri.parse(adPic);
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setControllerListener(controllerListener)
                    .setUri(uri)
                    .build();
            iv.setController(controller);
        }
    }

    /**
     * Runs a GET on the commission-record endpoint with the stored credentials. The callback fills
     * the screen only when the response is non-empty and parses.
     */
    private void getCostMoneyInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(this, SystemConstant.HTTP_SERVICE_URL + "vipact/commissionrecord.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // An empty result skips parsing, leaving the views at their layout
                        // defaults while the loading indicator is still cleared by the other
                        // callbacks.
                        if (!TextUtils.isEmpty(result)) {
                            // The parse and the view updates are posted to the UI thread because
                            // they touch views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        costMoneyBean = new Gson().fromJson(result, CostMoneyBean.class);
                                    } catch (JsonSyntaxException e) {
                                        return;
                                    }
                                    if (costMoneyBean != null) {
                                        tvCostMoney.setText(costMoneyBean.getCommission());
                                        setAdPic(costMoneyBean.getBanner());
                                        // The deadline is treated as epoch milliseconds. Zero
                                        // means no deadline and hides the row. Any other value is
                                        // formatted as yyyy-MM-dd in the device's default time
                                        // zone.
                                        if (costMoneyBean.getCommissionDeadline() != 0) {
                                            ll_overdue_time.setVisibility(View.VISIBLE);
                                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                            String date = format.format(new Date(costMoneyBean.getCommissionDeadline()));
                                            // A fixed suffix is appended to the formatted date.
                                            tvOverdueTime.setText(date + "到期");
                                        } else {
                                            ll_overdue_time.setVisibility(View.GONE);
                                        }
                                        // The four introduce fields map in order to iv_1 through
                                        // iv_4, and an empty one hides its image.
                                        setIntroducePic(costMoneyBean.getIntroduce(), iv_1);
                                        setIntroducePic(costMoneyBean.getIntroduce1(), iv_2);
                                        setIntroducePic(costMoneyBean.getIntroduce2(), iv_3);
                                        setIntroducePic(costMoneyBean.getIntroduce3(), iv_4);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void executeSuccess() {
                        // The loading indicator is hidden whether or not the result parsed, so it
                        // never stays up after a response.
                        invisiLoading();
                    }

                    @Override
                    public void executeFailure(String fail) {
                        // On failure only the indicator is hidden, and the views keep their layout
                        // defaults.
                        invisiLoading();
                    }
                });
    }
}
