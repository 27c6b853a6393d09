package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CarDetail4SRecordAdapter;
import com.bradadex.adapter.DownPriceHistoryListAdapter;
import com.bradadex.fragment.dialogfragment.CarConsultPayDialogFragment;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.StoreEvaluateBean;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.SwitchButton;
import com.bradadex.view.DetailScrollView;
import com.bradadex.view.SimpleRatingView;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen that fills the seller, price-drop and inspection sections of a car detail page from
 * carDetailVO.
 */
public class VipCarDetailActivity extends BaseActivity2 implements DetailScrollView.OnMyScrollChangeListener {

    FrameLayout flWatchFree;
    FrameLayout flOrderTest;
    RelativeLayout rlCheck;

    RecyclerView rv4sRecord;

    View viewFill;

    TextView tv4sPrice;
    TextView tvClaimPrice;

    SwitchButton sbDownPrice;
    TextView tvCurrentPrice;
    RelativeLayout rlLookDownprice;
    TextView tvLookDownprice;
    RecyclerView rvDownpriceHistory;

    LinearLayout llCompanyContainer;

    SimpleDraweeView companytouxiang;

    TextView tvRenzheng;

    TextView tvGongshang;

    TextView tvXingyu;

    TextView companyname;

    TextView tvCompanyAdress;

    TextView tv_sell_car_num;

    TextView tvTitle;

    LinearLayout llActivity;

    LinearLayout llEvaluateLayout;

    XLHRatingBar ratingbar;

    TextView tvEvaluateScore;

    TextView tvEvaluateBusiness;

    TextView tvEvaluateNum;

    SimpleDraweeView ivUserHead;

    XLHRatingBar ratingbar2;

    TextView tvUserName;

    TextView tvScore;

    TextView tvPublishTime;

    TextView tvEvaluteComment;

    private String loginName;

    ImageView ivIsvip;

    RelativeLayout rlPersonalInfo;

    SimpleDraweeView ivPersonalPhoto;

    TextView tvPersonalName;

    TextView tvPersonalCredit;


    private boolean isFirstCheck;
    private String carId;

    private CarDetailVO carDetailVO;

    RelativeLayout rlInsuranceSearch;


    /**
     * Requires carDetailVO and its getUser() to be non-null. Only the first userType check is
     * guarded by try. The later getUser() calls are not.
     */
    private void initSellerInfo() {
        try {
            if ("1".equals(carDetailVO.getUser().getUserType())) {
                llCompanyContainer.setVisibility(View.VISIBLE);
            } else {
                llCompanyContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(carDetailVO.getUser().getHeadPic())) {
            Uri uri = Uri.parse(carDetailVO.getUser().getHeadPic());
            companytouxiang.setImageURI(uri);
        }

        //公司名称
        if (TextUtils.isEmpty(carDetailVO.getUser().getCompanyName())) {
            companyname.setText("公司名称: --");
        } else {
            companyname.setText(carDetailVO.getUser().getCompanyName());
        }

        //营业执照认证 、工商标识
        if (carDetailVO.getVerifycompany() != null && carDetailVO.getVerifycompany().equals("1")) {
            tvRenzheng.setVisibility(View.VISIBLE);
        } else {
            tvRenzheng.setVisibility(View.GONE);
        }
        if (carDetailVO.getBusiness() != null) {
            tvGongshang.setVisibility(View.VISIBLE);
        } else {
            tvGongshang.setVisibility(View.GONE);
        }

        //信誉
        if (!TextUtils.isEmpty(carDetailVO.getUser().getCreditValue() + "")) {
            tvXingyu.setText("信誉值: " + carDetailVO.getUser().getCreditValue());
        } else {
            tvXingyu.setText("信誉值: --");
        }

        String shortAreaName = carDetailVO.getCar().getShortAreaName();
        // The address falls back from the company address to the car's short area name, and then
        // to a placeholder.
        if (!TextUtils.isEmpty(carDetailVO.getUser().getCompanyAddress())) {//公司地址
            tvCompanyAdress.setText("地址：" + carDetailVO.getUser().getCompanyAddress());
        } else {
            if(TextUtils.isEmpty(shortAreaName)){
                tvCompanyAdress.setText("尚未填写公司地址");
            }else{
                tvCompanyAdress.setText("地址：" + shortAreaName);
            }
        }

        if (carDetailVO.getUser().getMarketingArticle() != null && !TextUtils.isEmpty(carDetailVO.getUser().getMarketingArticle().getTitle())) {
            tvTitle.setText(carDetailVO.getUser().getMarketingArticle().getTitle() + "");
            llActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(VipCarDetailActivity.this, WebViewActivity.class);
                    Bundle bd = new Bundle();
                    bd.putString("title", "营销文章");
                    bd.putString("url", carDetailVO.getUser().getMarketingArticle().getUrl());
                    it.putExtras(bd);
                    startActivity(it);
                }
            });
        } else {
            // With no article the block is hidden. With an article its visibility is left as the
            // layout set it.
            llActivity.setVisibility(View.GONE);
        }


        //销售车辆数
        if (TextUtils.isEmpty(carDetailVO.getUserCarNum())) {
            tv_sell_car_num.setText("");
        } else {
            tv_sell_car_num.setText("在售" + carDetailVO.getUserCarNum() + "辆");
        }

        // Declared final because the avatar click listener below reads it.
        final StoreEvaluateBean evaluateBean = carDetailVO.getStoreEvaluate();
        if (evaluateBean == null) {//没有评价
            //公司评价
            llEvaluateLayout.setVisibility(View.GONE);
        } else {
            //公司评价
            llEvaluateLayout.setVisibility(View.VISIBLE);
        }

        //店铺评分
        ratingbar.setEnabled(false);
        SimpleRatingView simpleRatingView = new SimpleRatingView(50, 50); // 传递 View 的宽高
        ratingbar.setRatingView(simpleRatingView);
        float score = 0;
        try {
            score = carDetailVO.getEvaluateScore();
            // Snaps a fractional score to the half star inside its whole step, for example 3.2 →
            // 3.5 and 3.8 → 3.5. Whole numbers such as 4.0 are left as they are.
            if (score > 0 && score < 1) {
                score = 0.5f;
            } else if (score > 1 && score < 2) {
                score = 1.5f;
            } else if (score > 2 && score < 3) {
                score = 2.5f;
            } else if (score > 3 && score < 4) {
                score = 3.5f;
            } else if (score > 4 && score < 5) {
                score = 4.5f;
            }
        } catch (Exception e) {
        }
        ratingbar.setRating(score);

        try {
            if (carDetailVO.getEvaluateScore() == 0) {
                tvEvaluateScore.setText("暂无评价");
            } else {
                // "#.0" always prints one decimal and drops a leading zero, for example 4.36 →
                // "4.4" and 0.5 → ".5". A score of exactly 0 never reaches this line and shows
                // "暂无评价" instead.
                DecimalFormat fnum = new DecimalFormat("#.0");
                tvEvaluateScore.setText(fnum.format(carDetailVO.getEvaluateScore()) + "分");    //店铺评分
            }
        } catch (Exception e) {
            tvEvaluateScore.setText("暂无评价");
        }

        tvEvaluateBusiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(514);
                Intent intent = new Intent();
                intent.setClass(VipCarDetailActivity.this, PublishEvaluateActivity.class);
                intent.putExtra("userId", carDetailVO.getUser().getId());
                startActivity(intent);
            }
        });

        tvEvaluateNum.setText("共" + carDetailVO.getStoreEvaluateCount() + "条评价");
        tvEvaluateNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(515);
                addClue("35", "查看评价");
                Intent intent = new Intent();
                intent.setClass(VipCarDetailActivity.this, BusinessEvaluateActivity.class);
                intent.putExtra("userId", carDetailVO.getUser().getId());
                startActivity(intent);
            }
        });

        if (evaluateBean != null) {
            // Keeps the reviewer's login name from the shown evaluation in the loginName field.
            loginName = evaluateBean.getLogin_name();
            ratingbar2.setEnabled(false);

            ratingbar2.setRating(evaluateBean.getScore());

            if (!TextUtils.isEmpty(evaluateBean.getPhoto())) {
                ivUserHead.setImageURI(Uri.parse(evaluateBean.getPhoto()));
                ivUserHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        census(516);
                        Bundle bundle = new Bundle();
                        // The mobile is appended to "" before being put in the bundle.
                        bundle.putString("mobile", evaluateBean.getMobile() + "");
                        CommonJumpParams jumpParams = new CommonJumpParams(VipCarDetailActivity.this, ActivityJumpUtil.jumpTypeArray[122]);
                        jumpParams.setBundle(bundle);
                        ActivityJumpUtil.commonJump(jumpParams);
                    }
                });
            }

            tvUserName.setText(evaluateBean.getName());
            tvScore.setText(evaluateBean.getScore() + "分");

            // create_time is taken as epoch milliseconds and formatted in the device's default
            // time zone.
            Date date = new Date(evaluateBean.getCreate_time());
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
            String stringDate = dateformat.format(date);
            tvPublishTime.setText(stringDate);
            tvEvaluteComment.setText(evaluateBean.getComment());
        }

        // && binds before ||, so the section is hidden for a userType "1" seller or whenever there
        // are no contacts. Contacts are only dereferenced in the else branch, where they are
        // non-null.
        if (!TextUtils.isEmpty(carDetailVO.getUser().getUserType()) && carDetailVO.getUser().getUserType().equals("1") || carDetailVO.getContacts() == null) {
            rlPersonalInfo.setVisibility(View.GONE);
        } else {
            rlPersonalInfo.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(carDetailVO.getContacts().getPhoto())) {
                ivPersonalPhoto.setImageURI(Uri.parse(carDetailVO.getContacts().getPhoto()));
            }
            tvPersonalName.setText(carDetailVO.getContacts().getName());
            if ("1".equals(carDetailVO.getContacts().getVerifyState())) {
                ivIsvip.setVisibility(View.VISIBLE);
            } else {
                ivIsvip.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(carDetailVO.getContacts().getCredit())) {
                tvPersonalCredit.setVisibility(View.GONE);
            } else {
                tvPersonalCredit.setVisibility(View.VISIBLE);
                tvPersonalCredit.setText("信用分: " + carDetailVO.getContacts().getCredit());
            }

            rlPersonalInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", carDetailVO.getContacts().getMobile() + "");
                    CommonJumpParams jumpParams = new CommonJumpParams(VipCarDetailActivity.this, ActivityJumpUtil.jumpTypeArray[122]);
                    jumpParams.setBundle(bundle);
                    ActivityJumpUtil.commonJump(jumpParams);
                }
            });
        }

    }


    /**
     * Requires carBean and carDetailVO to be non-null. An empty price shows "面议" instead of a
     * figure.
     */
    private void initDownPrice(final CarDetailVO.CarBean carBean) {
        //车辆价格
        if (TextUtils.isEmpty(carBean.getPrice())) {
            tvCurrentPrice.setText("面议");
        } else {
            tvCurrentPrice.setText(carBean.getPrice() + "万");
        }

        if ("1".equals(carDetailVO.getIsdownprice())) {
            sbDownPrice.setChecked(true);
        } else {
            sbDownPrice.setChecked(false);
        }
        //价格
        isFirstCheck = true;
        sbDownPrice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The first change event after this listener is registered is swallowed, so
                // whatever it was does not add or remove a price-drop subscription. Only later
                // toggles reach addjiangjia or deljiangjia.
                if (isFirstCheck) {
                    isFirstCheck = false;
                    return;
                }

                if (isChecked) {
                    addjiangjia();//加入降价通知
                } else {
                    deljiangjia();//取消降价通知
                }
            }
        });

        // The history list and its "查看N次调价历史" row are only filled when there is at least one
        // entry. Otherwise rlLookDownprice keeps its layout visibility.
        if (carDetailVO.getUpdateInfoList() != null && carDetailVO.getUpdateInfoList().size() != 0) {
            LinearLayoutManager linearlayout=new LinearLayoutManager(this);
            rvDownpriceHistory.setLayoutManager(linearlayout);
            rvDownpriceHistory.setNestedScrollingEnabled(false);
            DownPriceHistoryListAdapter adapter = new DownPriceHistoryListAdapter(this, carDetailVO.getUpdateInfoList());
            rvDownpriceHistory.setAdapter(adapter);
            rlLookDownprice.setVisibility(View.VISIBLE);
            tvLookDownprice.setText("查看" + carDetailVO.getUpdateInfoList().size() + "次调价历史");
        }
    }

    /**
     * Shows either the existing 4S records or the buttons that start a check. carBean's license
     * decides which entry buttons can appear.
     */
    private void initCarCondition(final CarDetailVO.CarBean carBean) {

        if (carDetailVO.getCarConditionList() != null && carDetailVO.getCarConditionList().size() > 0) {//4S检测纪录数据
            rlCheck.setVisibility(View.GONE);
            viewFill.setVisibility(View.VISIBLE);
            rv4sRecord.setVisibility(View.VISIBLE);
            //4S厂检测报告
            for (int i = 0; i < carDetailVO.getCarConditionList().size(); i++) {
                if ("0".equals(carDetailVO.getCarConditionList().get(i).getType())) {//随手拍免费检测
                    flWatchFree.setVisibility(View.GONE);
                } else if ("1".equals(carDetailVO.getCarConditionList().get(i).getType())) {//预约检测
                    flOrderTest.setVisibility(View.GONE);
                } else if ("2".equals(carDetailVO.getCarConditionList().get(i).getType())) {//保险查询
                    rlInsuranceSearch.setVisibility(View.GONE);
                }
            }

            // Scrolling is disabled and nested scrolling is off, so the list lays out all its rows
            // and the outer scroll view moves them.
            LinearLayoutManager linearlayout = new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            rv4sRecord.setNestedScrollingEnabled(false);
            rv4sRecord.setLayoutManager(linearlayout);


            CarDetail4SRecordAdapter adapter = new CarDetail4SRecordAdapter(this, carDetailVO.getCarConditionList());
            rv4sRecord.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {
                    census(555);
                    // Clicks dispatch on getFlag(), not on the getType() used above to hide
                    // buttons. Flags other than "0" and "2" do nothing beyond census(555).
                    String type = carDetailVO.getCarConditionList().get(position).getFlag();
                    if ("0".equals(type)) {//免费检测
                        census(521);
                        ArrayList<String> tabList = new ArrayList<>();
                        ArrayList<String> urlList = new ArrayList<>();

                        // All records become tabs, and position makes the web page open on the
                        // tapped one. The "&" joins assume every record URL already carries a
                        // query string.
                        int length = carDetailVO.getCarConditionList().size();
                        for (int i = 0; i < length; i++) {
                            tabList.add(carDetailVO.getCarConditionList().get(i).getTitle());
                            urlList.add(carDetailVO.getCarConditionList().get(i).getUrl() + "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken);
                        }
                        addClue("41", "");
                        Intent intent = new Intent(VipCarDetailActivity.this, FourSDetailWebActivity.class);
                        intent.putExtra("tabList", tabList);
                        intent.putExtra("urlList", urlList);
                        intent.putExtra("position", position);
                        startActivity(intent);

                    } else if ("2".equals(type)) {//付费购买
                        census(519);//付费查询
                        if (carDetailVO == null) {
                            return;
                        }

                        // The fee comes from the tapped record and is passed both to the dialog
                        // text and to the pay model.
                        final String money = carDetailVO.getCarConditionList().get(position).getMoney();
                        final CarConsultPayDialogFragment dialogFragment = new CarConsultPayDialogFragment(money, carDetailVO.getCarConditionDes1(), carDetailVO.getCarConditionDes2());
                        dialogFragment.setOnSureListener(new CarConsultPayDialogFragment.onSureListener() {
                            @Override
                            public void onSure(boolean isBecomeVip) {
                                if (isBecomeVip) {
                                    census(520);
                                    Intent intent = new Intent(VipCarDetailActivity.this, VipIntroduceActivity.class);
                                    intent.putExtra("type", 520);
                                    startActivity(intent);

                                } else {//充值流程
                                    try {
                                        HxPayModel hxPayModel = new HxPayModel();
                                        hxPayModel.setChildType("query_car_condition");
                                        hxPayModel.setTypeId(carId);
                                        hxPayModel.setPrice(money);
                                        hxPayModel.setType("16");
                                        hxPayModel.setPaytype("1");
                                        final HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(VipCarDetailActivity.this);
                                        hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                        hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                        hxPayPopWindow.setFocusable(true);
                                        // A successful payment reloads the car detail so the
                                        // purchased record can appear. Cancel does nothing.
                                        hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                            @Override
                                            public void paysuccess() {
                                                getCarDetail();
                                            }

                                            @Override
                                            public void paycancel() {

                                            }

                                        });
                                        hxPayPopWindow.sethxPayModel(hxPayModel);
                                        // The pay popup is anchored to layout_loading at the
                                        // bottom centre of the screen.
                                        hxPayPopWindow.showAtLocation(
                                                layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                    } catch (final Exception e) {
                                    }
                                }
                                // The dialog is dismissed on both paths, after the VIP screen or
                                // the pay popup has been started.
                                dialogFragment.dismiss();
                            }
                        });
                        dialogFragment.show(getSupportFragmentManager(), "CarTuijianDialogfragment");
                    }
                }
            });
        } else {
            // With no records, the request-check row and the free-check and insurance buttons are
            // mutually exclusive on whether a license is present. The booked-check button is
            // always hidden here.
            rv4sRecord.setVisibility(View.GONE);
            if (TextUtils.isEmpty(carBean.getLicense())) {//显示请求4S厂检测
                rlCheck.setVisibility(View.VISIBLE);
                flWatchFree.setVisibility(View.GONE);
                rlInsuranceSearch.setVisibility(View.GONE);
            } else {
                rlCheck.setVisibility(View.GONE);
                flWatchFree.setVisibility(View.VISIBLE);
                rlInsuranceSearch.setVisibility(View.VISIBLE);
            }

            flOrderTest.setVisibility(View.GONE);
            viewFill.setVisibility(View.GONE);

            // The 4S and claim prices are only shown in this no-records case.
            tv4sPrice.setText(carDetailVO.get_$4sPrice());
            tvClaimPrice.setText(carDetailVO.getClaimPrice());

        }

        rlCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addClue("24", "");
            }
        });

        flWatchFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//免费检测
                census(555);
                // Uses carBean's license. The button is hidden when the license is empty, except
                // when a record list exists and no record has type "0".
                do4sSeach(carBean.getLicense());
            }
        });
        flOrderTest.setOnClickListener(new View.OnClickListener() {//预约检测
            @Override
            public void onClick(View v) {
                census(555);
                jumpToJianCe();
            }
        });

        //保险查询
        if (TextUtils.isEmpty(carBean.getLicense())) {
            rlInsuranceSearch.setVisibility(View.GONE);
        } else {
            rlInsuranceSearch.setVisibility(View.VISIBLE);
            rlInsuranceSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    census(722);
                    Intent intent = new Intent(VipCarDetailActivity.this, InsuranceSearchActivity.class);
                    intent.putExtra("vin", carBean.getLicense());
                    // carId is the activity field, not taken from carBean. The same id is used as
                    // the pay model's typeId.
                    intent.putExtra("carId", carId);
                    intent.putExtra("from", "722");
                    startActivity(intent);
                }
            });
        }
    }

}
