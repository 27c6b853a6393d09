package com.bradadex.ui;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ShareCallBack;
import com.bradadex.model.CarDeitalConditionBean;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailPersonalCarBean;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSells;
import com.bradadex.model.CarTuiJianVO;
import com.bradadex.model.CardetailPicVO;
import com.bradadex.model.ShareCarInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.RequestUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.XRecyclerView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Car detail screen. The list shows the section beans held in mainData, and the four tabs scroll
 * it to the matching section.
 */
public class NewCarDetailActivity2 extends BaseActivity2 implements XRecyclerView3.LoadingListener {


    XRecyclerView3 recycle;
    ImageView iv_cut_price;
    RelativeLayout maintitle;
    LinearLayout ll_list_location;

    //标题1
    TextView tv_detail_tab;
    //标题2
    TextView tv_condition_tab;
    //标题3
    TextView tv_recommend_tab;
    //标题4
    TextView tv_personal_tab;
    //线1
    View lineDetail;
    //线2
    View lineCarCondition;
    //线3
    View lineRecommend;
    //线4
    View line_personal;

    TextView tv_call;
    TextView tv_open_vip;
    RelativeLayout shoucang;
    RelativeLayout weixinzhaopianlayout;
    RelativeLayout rl_cheyouquan;

    private RelativeLayout rl_share_to_hx_friend;
    private StringBuffer carTitleBuff;
    // 详情接口
    private CarDetailModel cardetailmodel;
    private CarDetailVO carDetailVO;
    private LinearLayout newshare_common;
    private String carid;
    private String from;
    private String imageUrl = "";
    private boolean hotcar = false;
    private boolean personalcar = false;
    private CarDeitalConditionBean conditionBean;//车辆状况
    private CarTuiJianVO carTuiJianVO; // 推荐车辆
    private CarDetailPersonalCarBean personalCarBean;

    private CarSells bossInfo;
    private CardetailPicVO cardetailPicVO;
    EditText ed_info;
    int scrollDy = 0;
    /**
     * Raw list of section beans. The tabs find their section with indexOf, which goes by equals(),
     * and get -1 when the bean is absent.
     */
    private ArrayList mainData = new ArrayList<>();
    private List<CarSells> carsellList = new ArrayList<>();
    /**
     * Set only by getPersonalPhone's executeSuccess callback.
     */
    private boolean isGetPhone;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cheliaolayout:
                addCheLiao();
                break;

            case R.id.iv_share:
            case R.id.iv_share1:
                //分享
                weixinzhaopianlayout.setVisibility(View.VISIBLE);
                rl_cheyouquan.setVisibility(View.VISIBLE);
                newshare_common.setVisibility(View.VISIBLE);
                break;
            // No break here, so iv_back falls through to iv_back1. Both record the "403" statistic
            // before leaving.
            case R.id.iv_back:
                // 跳转返回
            case R.id.iv_back1:
                RequestUtil.carStatistics(this, carid, 0L, System.currentTimeMillis(), "403", "");
                // Opened from a message, going back also opens NewFinsActivity at position 1
                // before this screen finishes.
                if ("message".equals(from)) {
                    Intent backintent = new Intent(this, NewFinsActivity.class);
                    backintent.putExtra("position", 1);
                    startActivity(backintent);
                }
                finish();
                break;

            case R.id.iv_shopping_cart:
            case R.id.iv_shopping_cart1:
                // 车辆对比
                census(393);
                doaddLine("35", "车辆对比");
                // An empty appmobile means nobody is logged in. The login screen is started with
                // request code 24.
                if (BradaDexApplication.appmobile.equals("")) {
                    Intent intent4 = new Intent();
                    intent4.setClass(NewCarDetailActivity2.this, ToolLogin.class);
                    startActivityForResult(intent4, 24);
                } else {
                    Intent intent = new Intent(NewCarDetailActivity2.this, CarContrastActivity.class);
                    CarModel carModel = new CarModel();
                    carModel.setId(cardetailmodel.getCarId());
                    carModel.setFirstSmallPic(cardetailmodel.getFirstSmallPic());
                    carModel.setTitle(carDetailVO.getCar().getBrandFullName());
                    carModel.setShortAreaName(carDetailVO.getCar().getShortAreaName());
                    carModel.setJourney(carDetailVO.getCar().getJourney());
                    carModel.setHuanbao(carDetailVO.getCar().getDischarge());
                    carModel.setMoney(cardetailmodel.getPrice());
                    cardetailmodel.getAreaCode();
                    Bundle budle = new Bundle();
                    budle.putSerializable("model", carModel);
                    intent.putExtras(budle);
                    startActivity(intent);
                }
                break;

            case R.id.shoucang:
                // 收藏
                try {
                    if (BradaDexApplication.appmobile.equals("")) {
                        Intent intent2 = new Intent();
                        intent2.setClass(NewCarDetailActivity2.this, ToolLogin.class);
                        startActivityForResult(intent2, 24);
                        // This return leaves the switch, so neither census(562) nor favorite()
                        // runs.
                        return;
                    }
                } catch (Exception e) {
                }
                census(562);
                try {
                    favorite();
                } catch (Exception e) {
                }
                break;

            case R.id.tv_buy:
                // 立即联系 --- 出价购买
                try {
                    census(20);
                    // An empty or null seller list only shows the toast. No offer screen opens.
                    if (carsellList != null && carsellList.size() > 0) {
                        CarSells carsell = null;
                        // Uses the seller whose mobile equals the listing user's mobile. If none
                        // matches, the first seller is used.
                        for (int i = 0; i < carsellList.size(); i++) {
                            //如果 vo里面的user有数据 那么就要在销售人员列表匹配相同的联系方式获取销售信息
                            if (carDetailVO != null && carDetailVO.getUser() != null) {
                                if (!TextUtils.isEmpty(carDetailVO.getUser().getMobliePhone()) && carDetailVO.getUser().getMobliePhone().equals(carsellList.get(i).getMobile())) {
                                    carsell = carsellList.get(i);
                                    break;
                                }
                            }
                        }
                        //如果没有匹配到相同的 那么就去取列表里面的第一个
                        if (carsell == null) {
                            carsell = carsellList.get(0);
                        }
                        if (carsell != null && cardetailmodel != null) {
                            Intent pirce = new Intent();
                            pirce.putExtra("carsell", carsell);
                            pirce.putExtra("type", "3");
                            pirce.putExtra("cardetailmodel", cardetailmodel);
                            // hotcar wins over personalcar. When both are false, no "uptype" extra
                            // is sent.
                            if (hotcar) {
                                pirce.putExtra("uptype", 357);
                            } else if (personalcar) {
                                pirce.putExtra("uptype", 362);
                            }
                            pirce.setClass(NewCarDetailActivity2.this, OfferPriceActivity.class);
                            startActivity(pirce);
                        }
                    } else {
                        Toast.makeText(NewCarDetailActivity2.this, "该卖家尚未开通此功能", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {

                }
                break;

            case R.id.iv_cut_price:
                // Unlike the compare and favorite branches, this login is started without a
                // request code.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent toolLogin = new Intent(this, ToolLogin.class);
                    startActivity(toolLogin);
                    return;
                }
                // Only vipstate "1" gets the boss's number. ACTION_DIAL fills in the dialer and
                // does not place the call. With no boss mobile, nothing happens.
                if ("1".equals(BradaDexApplication.vipstate)) {
                    if (bossInfo != null && !TextUtils.isEmpty(bossInfo.getMobile())) {
                        Intent phone = new Intent(Intent.ACTION_DIAL);
                        phone.setData(Uri.parse("tel:" + bossInfo.getMobile()));
                        startActivity(phone);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("只有买车VIP可以找老板砍价");
                    builder.setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent vip = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                            // 757 tells the VIP screen which entry point this was.
                            vip.putExtra("type", 757);
                            startActivity(vip);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
                break;

            case R.id.tv_call:
                //拨打电话
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent toolLogin = new Intent(this, ToolLogin.class);
                    startActivity(toolLogin);
                    return;
                }
                callClick();


                break;

            case R.id.tv_open_vip:
                // The statistic key is built from from, so a null from gives "null_detail_click".
                census(from + "_detail_click");
                Intent vipIntent = new Intent(this, VipIntroduceActivity.class);
                vipIntent.putExtra("from", from);
                startActivity(vipIntent);
                break;

            case R.id.rl_detail:

                selectTabs(0);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recycle.getLayoutManager();
                // Scrolls to adapter position 1 with no offset. scrollDy is reset to 0 so the
                // title alpha matches the top of the list.
                layoutManager.scrollToPositionWithOffset(1, 0);
                scrollDy = 0;
                int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
                TitleAlphaChange(scrollDy, titleHeight);
                maintitle.setVisibility(View.GONE);
                ll_list_location.setVisibility(View.GONE);
                break;
            case R.id.rl_car_condition:
                selectTabs(1);
                // Adapter positions are one ahead of mainData indexes, hence index + 1. A missing
                // section (-1) becomes position 0. The y299 dimension is kept as the distance from
                // the top.
                int index = mainData.indexOf(conditionBean);
                LinearLayoutManager layoutManager1 = (LinearLayoutManager) recycle.getLayoutManager();
                layoutManager1.scrollToPositionWithOffset(index + 1, getResources().getDimensionPixelOffset(R.dimen.y299));
                break;
            case R.id.rl_recommend:
                selectTabs(2);
                int recommend = mainData.indexOf(carTuiJianVO);
                LinearLayoutManager layoutManager2 = (LinearLayoutManager) recycle.getLayoutManager();
                layoutManager2.scrollToPositionWithOffset(recommend + 1, getResources().getDimensionPixelOffset(R.dimen.y299));
                break;
            case R.id.rl_personal:
                selectTabs(3);
                int personal = mainData.indexOf(personalCarBean);
                LinearLayoutManager lm = (LinearLayoutManager) recycle.getLayoutManager();
                lm.scrollToPositionWithOffset(personal + 1, getResources().getDimensionPixelOffset(R.dimen.y299));
                break;

            case R.id.pyquanlayout:
                doaddLine("35", "车辆分享");
                try {
                    ShareUtil shareUtil = new ShareUtil(this);
                    // Every share link has the form URLSHARE + "details/" + carid + "?actMobile="
                    // + appmobile.
                    shareUtil.weChatMomentWebShare(ed_info.getText().toString(), SystemConstant.HTTP_SERVICE_URLSHARE
                            + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile, imageUrl);
                } catch (Exception e) {
                }
                // Runs outside the try, so points are requested even when the share throws.
                addjifen();
                break;

            case R.id.weixinhaoyoulayout:
                try {
                    doaddLine("35", "车辆分享");
                    sendMiniApps();
                    addjifen();
                } catch (Exception e) {

                }
                break;

            case R.id.weibolayout:
                doaddLine("35", "车辆分享");
                try {
                    ShareUtil shareUtil = new ShareUtil(this);
                    Toast.makeText(NewCarDetailActivity2.this, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
                    // The text shows the URLYUMING address, but the link itself uses URLSHARE.
                    shareUtil.sinaWebShare("二手好车推荐:" + carDetailVO.getCar().getShortAreaName() + "  " + SystemConstant.HTTP_SERVICE_URLYUMING
                                    + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile,
                            SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile, imageUrl);
                    shareUtil.setShareCallBack(new ShareCallBack() {
                        @Override
                        public void onSuccess() {
                            showToast("分享成功", 0);
                        }

                        @Override
                        public void onError() {
                            showToast("分享失败", 0);
                        }
                    });
                } catch (Exception e) {

                }
                addjifen();

                break;
            case R.id.qqkongjianlayout:
                doaddLine("35", "车辆分享");
                try {
                    ShareUtil shareUtil = new ShareUtil(this);
                    shareUtil.qZoneShare(NewCarDetailActivity2.this,
                            ed_info.getText().toString(),
                            SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile,
                            "二手好车推荐:" + carDetailVO.getCar().getShortAreaName(), imageUrl,
                            "我对此分享内容的评论",
                            "二手好车推荐:" + carDetailVO.getCar().getShortAreaName(),
                            SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile);
                } catch (Exception e) {
                    // Only the QQ Zone branch reports a thrown exception. The other share branches
                    // fail silently.
                    showToast("分享失败", 0);
                }
                addjifen();

                break;
            case R.id.rl_cheyouquan:
                doaddLine("35", "车辆分享");
                Intent intentshare = new Intent(NewCarDetailActivity2.this, ShareToCheyouquanActivity.class);
                // cardetailPicVO is read without a null check.
                String str = cardetailPicVO.getAreaname() + "   " + cardetailPicVO.getBrandFullName();
                String urlcar = SystemConstant.HTTP_SERVICE_URLSHARE + "details/" + carid + "?actMobile=" + BradaDexApplication.appmobile;
                intentshare.putExtra("sharInfo", str);
                intentshare.putExtra("carId", carid + "");
                intentshare.putExtra("url", urlcar);
                startActivity(intentshare);
                addjifen();

                break;
            case R.id.rl_share_to_hx_friend:
                doaddLine("35", "车辆分享");
                // The share panel is hidden before the friend-card screen opens for result 12123.
                newshare_common.setVisibility(View.GONE);
                Intent friendIntent = new Intent(this, NewSendFriendCardActivity.class);
                friendIntent.putExtra("flag", "sendCar");
                Bundle friendBundle = new Bundle();
                // carTitleBuff must already be built, or toString() fails here.
                friendBundle.putSerializable("carInfo", new ShareCarInfoBean(carTitleBuff.toString(), carid, imageUrl));
                friendIntent.putExtras(friendBundle);
                startActivityForResult(friendIntent, 12123);
                addjifen();
                break;
            case R.id.weixinzhaopianlayout:
                doaddLine("35", "车辆分享");
                startToShareCarPicActivity();
                addjifen();

                break;

            case R.id.img_bg:
                newshare_common.setVisibility(View.GONE);
                break;
            case R.id.share_close:
                newshare_common.setVisibility(View.GONE);

                break;

            case R.id.tv_add_dinyue:
                try {

                    CarFilter carfilter = new CarFilter();
                    // Default interval when the price is empty, "0" or at most 0.01.
                    String pricehou = "0-1";
                    if (!TextUtils.isEmpty(cardetailmodel.getPrice()) && !"".equals(cardetailmodel.getPrice()) && !"0".equals(cardetailmodel.getPrice()) && !(Double.parseDouble(cardetailmodel.getPrice()) <= 0.01)) {
                        // Adding 0.01 makes floor and ceil differ even for whole prices. "5"
                        // becomes 5.01, giving "5-6". "5.5" becomes 5.51, also giving "5-6".
                        // Without the 0.01, "5" would give "5-5".
                        Double d = Double.parseDouble(cardetailmodel.getPrice()) + 0.01d;
                        int i = (int) Math.floor(d);
                        int j = (int) Math.ceil(d);
                        String priceratetemphou = String.valueOf(i) + "-" + String.valueOf(j);
                        pricehou = priceratetemphou;
                    }
                    carfilter.setPriceInterval(pricehou);
                    carfilter.setSerial(cardetailmodel.getSerial() + "");// 车系
                    carfilter.setsendswitch("0");
                    // A non-numeric price throws in parseDouble. The catch below then skips saving
                    // the subscription.
                    savesearch(carfilter);
                } catch (Exception e) {

                }
                break;
            default:
                break;
        }
    }


    /**
     * Every tab is reset to grey #333333 with its underline hidden, then the chosen one is set to
     * #ff6600 with its underline shown. Positions other than 0 to 3 leave all tabs unselected.
     */
    private void selectTabs(int position) {
        tv_detail_tab.setTextColor(Color.parseColor("#333333"));
        tv_condition_tab.setTextColor(Color.parseColor("#333333"));
        tv_recommend_tab.setTextColor(Color.parseColor("#333333"));
        tv_personal_tab.setTextColor(Color.parseColor("#333333"));

        lineDetail.setVisibility(View.GONE);
        lineCarCondition.setVisibility(View.GONE);
        lineRecommend.setVisibility(View.GONE);
        line_personal.setVisibility(View.GONE);
        if (position == 0) {
            tv_detail_tab.setTextColor(Color.parseColor("#ff6600"));
            lineDetail.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            tv_condition_tab.setTextColor(Color.parseColor("#ff6600"));
            lineCarCondition.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            tv_recommend_tab.setTextColor(Color.parseColor("#ff6600"));
            lineRecommend.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            tv_personal_tab.setTextColor(Color.parseColor("#ff6600"));
            line_personal.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Call flow. Expired cars stop here. A logged-in user's lead is recorded before any VIP check.
     * Personal cars need VIP for the number, and other cars go through getPhone.
     */
    private void callClick() {
        String handle = carDetailVO.getCar().getState();

        // State "1" marks the car as expired. No lead is recorded and no number is fetched.
        if (!TextUtils.isEmpty(handle) && handle.equals("1")) {
            Toast.makeText(NewCarDetailActivity2.this, "此车辆已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        // This runs before the VIP check, so a non-VIP user who then cancels the dialog is still
        // recorded.
        if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
            xiansuo();
            addLine("");
        }
        // Personal cars ("1") show their number only to vipstate "1". Everyone else gets the
        // open-VIP dialog.
        if ("1".equals(carDetailVO.getCar().getPersonCar())) {
            if ("1".equals(BradaDexApplication.vipstate)) {
                getPersonalPhone(carid);
            } else {
                // The same 633 is used for the statistic and as the VIP screen's "type".
                census(633);
                AlertDialog.Builder builder = new AlertDialog.Builder(NewCarDetailActivity2.this);
                builder.setTitle("开通买车VIP，才能查看VIP个人车的联系电话！");
                builder.setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                        intent.putExtra("type", 633);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                builder.create().show();

            }
        } else {
            getPhone(carid);
        }
    }

    /**
     * Fetches a personal car's contact number by car id with a GET request, then opens the dialer.
     */
    private void getPersonalPhone(String carid) {
        Map<String, String> objectMap = new HashMap<String, String>();
        objectMap.put("id", carid);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_CALL_PHONE, objectMap, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                        isGetPhone = true;

                    }

                    @Override
                    public void executeFailure(final String failureMessage) {
                        // Results may arrive off the main thread, so toasts and the dialer are
                        // posted with runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("获取号码失败", 0);
                            }
                        });
                    }

                    @Override
                    public void execute(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    JSONObject json = new JSONObject(result);
                                    // A missing or empty "mobile" shows the failure toast.
                                    if (json.has("mobile")) {
                                        String mobile = json.getString("mobile");
                                        if (TextUtils.isEmpty(mobile)) {
                                            showToast("获取号码失败", 0);
                                        }
                                        if (!TextUtils.isEmpty(mobile)) {
                                            // Hyphens are dropped before building the tel: URI.
                                            // "123-456" becomes "123456".
                                            String replace = mobile.replace("-", "");
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_DIAL);
                                            intent.setData(Uri.parse("tel:" + replace));
                                            startActivity(intent);
                                        }
                                    } else {
                                        showToast("获取号码失败", 0);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }
                , false);
    }

}
