package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.hx.ui.R;
import com.bradadex.adapter.SelectSellersListAdapter;
import com.bradadex.listener.ShareCallBack;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSells;
import com.bradadex.model.ShareCarInfoBean;
import com.bradadex.model.UserModel;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.BubblePopupWindow;
import com.bradadex.view.DetailScrollView;
import com.bradadex.view.ShareBottomSheetDialog;
import java.util.ArrayList;
import java.util.List;

public class VipCarDetailActivity extends BaseActivity2 implements
        DetailScrollView.OnMyScrollChangeListener {
    private List<CarSells> carsellList = new ArrayList<CarSells>();
    private String carId;
    private String carTitleStr;
    private UserModel userModel;
    private CarDetailVO carDetailVO;
    private String imageUrl;
    private ShareBottomSheetDialog shareSheetDialog;
    private BottomSheetDialog sellerSelectDialog;
    private SelectSellersListAdapter sellersListAdapter;
    private String order = "0";
    private boolean isinit = false;
    private CarDetailModel cardetailmodel;
    RelativeLayout hangqingqushi;
    RelativeLayout shichangkucun;
    RelativeLayout xuqiuzhishu;
    RelativeLayout shoucang;
    TextView tv_call;
    TextView tv_contrast_sort;

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shopping_cart:
                duibiClick();
                break;
            case R.id.rl_fankui:
            case R.id.ll_feed_back: {
                fankuiClick();
            }
            break;
            case R.id.iv_back: {
                finish();
            }
            break;

            case R.id.iv_share: {
                if (!isinit) {
                    isinit = true;
                }
                // These ids come back through share(id) and are matched in shareCar. Only ids
                // listed here can reach it, so a new channel needs an entry both here and there.
                List<String> arrays = new ArrayList<String>();
                arrays.add("3");
                arrays.add("1");
                arrays.add("4");
                arrays.add("5");
                arrays.add("6");
                arrays.add("8");
                arrays.add("7");
                // The sheet is built once and reused across taps. Its anonymous subclass routes
                // the chosen id into shareCar.
                if (shareSheetDialog == null) {
                    shareSheetDialog = new ShareBottomSheetDialog(this, arrays) {
                        @Override
                        public void share(String id) {
                            shareCar(id);
                        }
                    };
                }
                // The caption is rebuilt on every tap, so the reused sheet always shows the
                // current car. Color and carAuto are joined with no space between them.
                StringBuffer stringBuffer = new StringBuffer()
                        .append(carDetailVO.getCar().getYear())
                        .append(" ")
                        .append(carDetailVO.getCar().getBrandFullName())
                        .append(" ")
                        .append(carDetailVO.getCar().getColor())
                        .append(carDetailVO.getCar().getCarAuto());

                shareSheetDialog.show();
                shareSheetDialog.setShowEdit(carDetailVO.getCar()
                                .getFirstSmallPic(),
                        stringBuffer.toString());

            }
            break;
            case R.id.ll_official_phone:
                // Nothing happens when there is no hotline. Dashes are stripped before dialing,
                // e.g. "400-123-4567" becomes "tel:4001234567". ACTION_DIAL only opens the dialer
                // and does not place the call.
                if (!TextUtils.isEmpty(carDetailVO.getHotline400())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:"
                            + carDetailVO.getHotline400().replace("-", "")));
                    startActivity(intent);
                }
                break;
            case R.id.ll_seller_info: {
                // For a personal car (ispersoncar "1") the tap does nothing. Any other value,
                // including empty, opens the seller's garage.
                if (!TextUtils.isEmpty(carDetailVO.getIspersoncar())
                        && carDetailVO.getIspersoncar().equals("1")) {
                } else {
                    addClue("35", "查看TA的车库");
                    census(12);
                    CarDetailVO.Store store = carDetailVO.getStore();
                    // Without a logged-in userModel the tap is logged but opens no page.
                    if (userModel != null) {
                        // A store with no oname is treated as no store and goes to the company
                        // info page. Otherwise the store page is opened.
                        if (store == null || TextUtils.isEmpty(store.getOname())) {
                            try {
                                Intent intent = new Intent(this,
                                        NewCarCompanyInfoActivity.class);
                                intent.putExtra("business", "0");
                                if (carDetailVO.getStore() != null) {
                                    // loginName is taken from the store first. A non-empty
                                    // carsellList then overwrites it with the first seller's login
                                    // name. The "" prefix turns a null name into the text "null".
                                    intent.putExtra("loginName", ""
                                            + carDetailVO.getStore()
                                            .getLoginName());
                                }
                                // Because of the overwrite above, the seller list wins over the
                                // store whenever both are present.
                                if (carsellList != null && carsellList.size() > 0) {
                                    intent.putExtra("loginName", ""
                                            + carsellList.get(0).getLoginname());
                                }
                                intent.putExtra("usermodel", userModel);
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else {
                            Intent intent = new Intent(this,
                                    ShangjiaMendianActivity.class);
                            intent.putExtra("loginName", ""
                                    + store.getLoginName());
                            Bundle b = new Bundle();
                            b.putSerializable("usermodel", userModel);
                            intent.putExtras(b);
                            // The store page is started with a copy of the intent built above.
                            this.startActivity(new Intent(intent));
                        }
                    }
                }
            }
            break;
            case R.id.ll_shoufu: {
                Intent intent = new Intent(this, LoanSchemeActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
            }
            break;
            case R.id.rl_detail_configure: {
                addClue("35", "查看配置");
                census(554);
                Intent intent = new Intent();
                intent.setClass(this, CarConfigActivity.class);
                intent.putExtra("carId", carId);
                CarModel carModel = new CarModel();
                // Only the price is carried to the configuration page in this CarModel.
                carModel.setMoney(carDetailVO.getCar().getPrice());
                Bundle b = new Bundle();
                b.putSerializable("model", carModel);
                intent.putExtras(b);
                startActivity(intent);
            }
            break;
            case R.id.rl_look_downprice: {
                Intent intent = new Intent(this, CarAdjustPriceHistoryActivity.class);
                intent.putExtra("carId", carId);
                // Only the exact string "1" counts as a price cut. null or any other value is sent
                // as "0".
                if ("1".equals(carDetailVO.getIsdownprice())) {
                    intent.putExtra("isDownPrice", "1");
                } else {
                    intent.putExtra("isDownPrice", "0");
                }
                startActivity(intent);
            }
            break;
            case R.id.rl_recommend_car_num: {
                // An empty vipstate or "0" means non-VIP and leads to the VIP introduction. The
                // type 236 extra matches the census id logged just before.
                if (TextUtils.isEmpty(BradaDexApplication.vipstate)
                        || BradaDexApplication.vipstate.equals("0")) {
                    BaseActivity.census(236);
                    Intent intent = new Intent();
                    intent.setClass(this, VipIntroduceActivity.class);
                    intent.putExtra("type", 236);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, PiFaZhengheAct.class);
                    intent.putExtra("fromother", true);
                    startActivity(intent);
                }
            }
            break;
            case R.id.shichangkucun: {
                sckcClick();
            }
            break;
            case R.id.xuqiuzhishu: {
                xqzsClick();
            }
            break;
            case R.id.hangqingqushi: {
                hqqsClick();
            }
            break;
            case R.id.shoucang: {
                shoucangClick();
            }
            break;
            case R.id.tv_call: {
                callClick();
            }
            break;
            case R.id.tv_buy: {
                offerPriceClick();
            }
            break;
            case R.id.chakanxiangqing: {
                lookMarketDetailClick();
            }
            break;
            case R.id.cheliaolayout: {
                // The seller picker opens only if it was built beforehand. The adapter is
                // refreshed so the list reflects the current carsellList.
                if (sellerSelectDialog != null) {
                    sellerSelectDialog.show();
                    if (sellersListAdapter != null) {
                        sellersListAdapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case R.id.tv_consult_price: {
                consultPriceClick();
            }
            break;
            case R.id.tv_contrast_sort: {
                // A new popup is inflated on every tap. Each option stores its order code, updates
                // the label, reloads the contrast list and closes the popup. The codes are "0"
                // similarity, "1" price, "2" mileage, "3" car age.
                View view1 = LayoutInflater.from(this).inflate(R.layout.layout_contrast_sort, null);
                TextView sort_similar_tv = (TextView) view1.findViewById(R.id.tv_sort_similar);
                TextView sort_price_tv = (TextView) view1.findViewById(R.id.tv_sort_price);
                TextView sort_mile_tv = (TextView) view1.findViewById(R.id.tv_sort_mile);
                TextView sort_carage_tv = (TextView) view1.findViewById(R.id.tv_sort_carage);
                final BubblePopupWindow bubblePopupWindow = new BubblePopupWindow(this);
                sort_similar_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        order = "0";
                        tv_contrast_sort.setText("相似度最高");
                        getContrastCar(order);
                        bubblePopupWindow.dismiss();
                    }
                });
                sort_price_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        order = "1";
                        tv_contrast_sort.setText("价格最低");
                        getContrastCar(order);
                        bubblePopupWindow.dismiss();
                    }
                });
                sort_mile_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        order = "2";
                        tv_contrast_sort.setText("公里数最低");
                        getContrastCar(order);
                        bubblePopupWindow.dismiss();
                    }
                });
                sort_carage_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        order = "3";
                        tv_contrast_sort.setText("车龄最少");
                        getContrastCar(order);
                        bubblePopupWindow.dismiss();
                    }
                });
                bubblePopupWindow.setBubbleView(view1);
                bubblePopupWindow.show(tv_contrast_sort, Gravity.BOTTOM);


                break;
            }
        }
    }

    /**
     * Every branch records the same share clue first. addjifen runs after any id, even an unknown
     * one or a share whose error was caught. If the "3", "7" or "8" branch throws, nothing is
     * caught, so addjifen is skipped and the exception reaches the sheet's share callback.
     */
    private void shareCar(String id) {
        final ShareUtil shareUtil = new ShareUtil(VipCarDetailActivity.this);
        addClue("35", "车辆分享");
        if ("1".equals(id)) {
            try {
                shareUtil.weChatMomentWebShare(
                        shareSheetDialog.getShareText(),
                        SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
                                + carId + "?actMobile="
                                + BradaDexApplication.appmobile, imageUrl);
            } catch (Exception ex) {

            }
        } else if ("3".equals(id)) {
            // This call sits outside any try. cardetailmodel must be set by now, or tapping this
            // option throws. Unlike Moments and QZone, it uses the URLYUMING host for the link.
            shareUtil.weChatMiniAppShare(
                    SystemConstant.HTTP_SERVICE_URLYUMING + "details/"
                            + carId + "?actMobile=" + BradaDexApplication.appmobile,
                    "pages/findcar/findcar?id=" + carId,
                    cardetailmodel.getYear()
                            + cardetailmodel.getBrandFullName(),
                    imageUrl);
        } else if ("4".equals(id)) {
            try {
                // The toast appears before the share starts, so it shows even if the share then
                // fails.
                Toast.makeText(VipCarDetailActivity.this, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
                shareUtil.sinaWebShare(
                        "二手好车推荐:"
                                + carDetailVO.getCar().getShortAreaName()
                                + "  "
                                + SystemConstant.HTTP_SERVICE_URLYUMING
                                + "details/" + carId + "?actMobile="
                                + BradaDexApplication.appmobile,
                        SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
                                + carId + "?actMobile="
                                + BradaDexApplication.appmobile, imageUrl);
                shareUtil.setShareCallBack(new ShareCallBack() {

                    @Override
                    public void onSuccess() {
                        showToast("分享成功", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError() {
                        showToast("分享失败", Toast.LENGTH_SHORT);
                    }
                });
            } catch (Exception ex) {
            }
        } else if ("5".equals(id)) {
            try {
                shareUtil.qZoneShare(VipCarDetailActivity.this,
                        shareSheetDialog.getShareText(),
                        SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
                                + carId + "?actMobile="
                                + BradaDexApplication.appmobile,
                        "二手好车推荐:"
                                + carDetailVO.getCar().getShortAreaName(),
                        imageUrl,
                        "我对此分享内容的评论",
                        "二手好车推荐:"
                                + carDetailVO.getCar().getShortAreaName(),
                        SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
                                + carId + "?actMobile="
                                + BradaDexApplication.appmobile);
            } catch (Exception ex) {
                // Only an exception thrown here triggers this toast. Failures reported later by
                // the SDK do not.
                showToast("分享失败", Toast.LENGTH_SHORT);
            }
        } else if ("6".equals(id)) {
            try {
                startToShareCarPicActivity();
            } catch (Exception ex) {
                showToast("分享失败", Toast.LENGTH_SHORT);
            }
        } else if ("7".equals(id)) {
            Intent intent = new Intent(this, NewSendFriendCardActivity.class);
            intent.putExtra("flag", "sendCar");
            Bundle b = new Bundle();
            ShareCarInfoBean shareCarInfoBean = new ShareCarInfoBean(carTitleStr, carId, imageUrl);
            b.putSerializable("carInfo", shareCarInfoBean);
            intent.putExtras(b);

            // The result comes back to onActivityResult under request code 12123. Both sides must
            // use the same number.
            startActivityForResult(intent, 12123);

        } else if ("8".equals(id)) {
            Intent intent = new Intent(this, ShareToCheyouquanActivity.class);
            // The shared text is the area name and brand joined by three spaces.
            String sharedetal = carDetailVO.getCar().getAreaname()
                    + "   "
                    + carDetailVO.getCar().getBrandFullName();
            String url = SystemConstant.HTTP_SERVICE_URLSHARE + "details/"
                    + carId + "?actMobile=" + BradaDexApplication.appmobile;
            intent.putExtra("sharInfo", sharedetal);
            // The "" suffix turns a null carId into the text "null" rather than leaving the extra
            // null.
            intent.putExtra("carId", carId + "");
            intent.putExtra("url", url);
            startActivity(intent);

        }
        addjifen();
    }
}
