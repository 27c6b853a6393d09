package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.hx.ui.R;
import com.bradadex.model.BrandLimitBean;
import com.bradadex.model.MyUserInfo;
import com.bradadex.view.CompanyVipOpenRemindPop;
import com.bradadex.view.CompanyVipOpenRemindPop2;
import com.bradadex.view.SelectFileBottomDialog;
import java.util.Calendar;

/**
 * Form screen for publishing or editing a car listing. Choices made on the form are kept in string
 * fields that hold codes, and "" means nothing is chosen.
 */
public/*
 * 新发布车辆界面
 */
class NewFabuCarActivity extends BaseActivity2 implements View.OnClickListener {

    private RelativeLayout fanhuilayout;
    private RelativeLayout fabulayout;
    private RelativeLayout tijiao;
    private RelativeLayout xiajia;
    private LinearLayout carseriallayout;
    private LinearLayout cartypelayout;
    private LinearLayout paifanglayout;
    private LinearLayout ranyoulayout;
    private LinearLayout biansuqilayout;
    private TextView carxinghao;
    private LinearLayout qiangxianlayout;
    private NestedScrollView scrollview;
    private TextView xiaoshoudaibiao;
    private RelativeLayout xiaoshoudaibiaolayout;
    private LinearLayout nianshenlayout;
    private LinearLayout shangpaitimelayout;
    private TextView nengguohu;
    private TextView bunengguohu;
    private EditText pifaprice;
    private RelativeLayout rl_call_phone;

    private String id = "";
    private ImageView iv_update_recommend;
    private FrameLayout fl_update_recommend;
    private LinearLayout ll_card_area;
    private NewFabuCarVinPic newFabuCarVinPic = new NewFabuCarVinPic();
    private TextView tv_regist;
    private TextView tv_unregist;
    private TextView tv_yingyun;
    private TextView tv_feiyingyun;
    /**
     * "1" means registered and "0" means unregistered. The default "1" matches the
     * registration-date row being visible at start.
     */
    private String iscard = "1";
    private String insuranceYear = "";
    private String insuranceMonth = "";
    private String inspectionYear = "";
    private String inspectionMonth = "";
    /**
     * "1" means the car can be transferred and "2" means it cannot.
     */
    private String transfer = "1";
    /**
     * The codes are "1" for non-commercial use and "2" for commercial use, so the numbers do not
     * follow the order the buttons are listed in.
     */
    private String carForuse = "1";
    private boolean gengxin = false;
    private boolean tuijian = false;
    private String isReplacement = "";
    private String guarantee = "";
    private boolean isxiajia = false;
    private MyUserInfo myUserInfo = new MyUserInfo();
    private boolean isEditCar = false;
    /**
     * These seed the registration-date picker. The month is 1-based, so the default is June 2018.
     */
    private int shangPaiYear = 2018;
    private int shangPaiMonth = 6;
    /**
     * installment and saleType are single-choice codes. "" means no option in the group is chosen.
     */
    private String installment = "";
    private String saleType = "";

    private String transferCount = "";
    private String touchInfo = "";
    private String sheetMetal = "";
    /**
     * Each of the seven accident options has its own slot, so several can be set at once. A slot
     * stays null until its option is first tapped and becomes "" when it is turned off, so both
     * null and "" mean not chosen.
     */
    private String[] accidentInfo = new String[7];

    private boolean isMarketUser = false;
    private CompanyVipOpenRemindPop companyVipOpenRemindPop;
    private boolean isCompanyVip = false;
    private CompanyVipOpenRemindPop2 companyVipOpenRemindPop2;
    private boolean isToOpenCompanyVip = false;
    /**
     * This starts true, so the first tap on the recommend box shows the unchecked icon.
     */
    private boolean isSelectUpdateRecommend = true;
    private boolean isCanEditReport = true;
    private RelativeLayout ll_gengxin;
    private ImageView iv_update_select;
    private TextView tv_genxin_price;
    private TextView tv_genxin_price_des;
    private RelativeLayout ll_tuijian;
    private ImageView iv_recommend_select;
    private TextView tv_tuijian_price;
    private TextView tv_tuijian_price_des;
    private LinearLayout ll_upload_report;
    private SelectFileBottomDialog selectFileBottomDialog;
    private LinearLayout ll_top_tips;
    private LinearLayout ll_brand_analysis;
    private TextView tv_car_brand_info;
    private BrandLimitBean brandLimitBean;
    private LinearLayout ll_car_condition;
    private TextView tv_publish_setting;
    private TextView tv_baotuihuan;
    private TextView tv_after_sell;
    private TextView tv_pifa;
    private TextView tv_lingshou;
    private TextView tv_anjie;
    private TextView tv_shoufu_1;
    private TextView tv_shoufu_2;
    private TextView tv_shoufu_3;
    private TextView tv_shoufu_5;
    private TextView tv_transfer1;
    private TextView tv_transfer2;
    private TextView tv_transfer3;
    private TextView tv_buqi1;
    private TextView tv_buqi2;
    private TextView tv_buqi3;
    private TextView tv_buqi4;
    private TextView tv_banjin1;
    private TextView tv_banjin2;
    private TextView tv_banjin3;
    private TextView tv_banjin4;
    private TextView tv_accident1;
    private TextView tv_accident2;
    private TextView tv_accident3;
    private TextView tv_accident4;
    private TextView tv_accident5;
    private TextView tv_accident6;
    private TextView tv_accident7;


    /**
     * Every toggle chip below uses its current text colour as its only record of state. A chip
     * counts as off while its text is #333333, so select() and unSelect() must move the colour
     * away from and back to that value, or the chip will never toggle.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Both the bottom button and the top button submit the same way.
            case R.id.fabulayout:
            case R.id.tijiao://发布
                initScrollview();
                tijiao();
                break;
            case R.id.xiajia://下架
                // This is set before tijiao() so the shared submit path sees the take-off-shelf
                // request. Nothing in this method clears it again.
                isxiajia = true;
                initScrollview();
                tijiao();
                break;
            case R.id.fanhuilayout://返回
                finish();
                break;
            case R.id.shangpaitimelayout://上牌时间
                scrollview.postInvalidate();
                // Calendar months are 0-based while shangPaiMonth is 1-based, so June (6) is
                // passed as 5. The first argument tells the three pickers apart: 1 is
                // registration, 2 is compulsory insurance and 3 is annual inspection.
                showCarYears(1, shangPaiYear, shangPaiMonth - 1);
                break;
            case R.id.xiaoshoudaibiao://销售代表
                // There are three outcomes. A company VIP who is already a market user goes to the
                // manager screen. A VIP who is not yet a market user gets the opening popup.
                // Anyone else gets the VIP popup.
                if (isCompanyVip) {
                    if (isMarketUser){
                        Intent intent1 = new Intent(NewFabuCarActivity.this, NewManangerActivity.class);
                        intent1.putExtra("fromxiansuo", true);
                        intent1.putExtra("fromfabu",true);
                        // The result comes back under request code 15667.
                        NewFabuCarActivity.this.startActivityForResult(intent1, 15667);
                    }else {
                        companyVipOpenRemindPop = new CompanyVipOpenRemindPop(NewFabuCarActivity.this);
                        companyVipOpenRemindPop.setSuccessListener(new CompanyVipOpenRemindPop.OpenMarketUserSuccessListener() {
                            @Override
                            public void success() {
                                Toast.makeText(NewFabuCarActivity.this,"开通成功",Toast.LENGTH_SHORT).show();
                                // Once opening succeeds, the next tap on this row goes straight to
                                // the manager screen without showing the popup again.
                                isMarketUser = true;
                            }
                        });
                        companyVipOpenRemindPop.showAtLocation(xiaoshoudaibiaolayout, Gravity.CENTER,0,0);
                    }
                 }else {
                    companyVipOpenRemindPop2 = new CompanyVipOpenRemindPop2(this);
                    companyVipOpenRemindPop2.showAtLocation(xiaoshoudaibiaolayout, Gravity.CENTER,0,0);
                    // This records that the user was sent toward opening company VIP.
                    isToOpenCompanyVip = true;
                 }
                break;
            case R.id.tv_regist://已上牌
                tv_regist.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                tv_unregist.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                tv_regist.setTextColor(Color.parseColor("#ff6600"));
                tv_unregist.setTextColor(Color.parseColor("#333333"));
                // The registration date only applies to a registered car, so the date row is
                // hidden for "0".
                shangpaitimelayout.setVisibility(View.VISIBLE);
                iscard = "1";
                break;
            case R.id.tv_unregist://未上牌
                tv_unregist.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                tv_regist.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                tv_regist.setTextColor(Color.parseColor("#333333"));
                tv_unregist.setTextColor(Color.parseColor("#ff6600"));
                shangpaitimelayout.setVisibility(View.GONE);
                iscard = "0";
                break;
            case R.id.cartypelayout://车型
                // The vehicle-type, emission, fuel and gearbox pickers all open the same screen
                // with request code 100 and differ only by choosetype (0, 4, 3, 2). Their results
                // therefore cannot be told apart by request code alone.
                intent = new Intent();
                intent.putExtra("choosetype", 0);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.paifanglayout://排放标准
                scrollview.postInvalidate();
                intent = new Intent();
                intent.putExtra("choosetype", 4);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.ranyoulayout://燃油
                scrollview.postInvalidate();
                intent = new Intent();
                intent.putExtra("choosetype", 3);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);
                break;
            case R.id.biansuqilayout://变速器
                scrollview.postInvalidate();
                intent = new Intent();
                intent.putExtra("choosetype", 2);
                intent.setClass(this, NewCarTypeActivity.class);
                startActivityForResult(intent, 100);

                break;
            case R.id.qiangxianlayout://强险时间
                scrollview.postInvalidate();
                // With no insurance date yet, the picker opens on the current month.
                // Calendar.MONTH is already 0-based, so nothing is subtracted here.
                if (TextUtils.isEmpty(insuranceYear)) {
                    Calendar cd2 = Calendar.getInstance();
                    showCarYears(2, cd2.get(cd2.YEAR), cd2.get(cd2.MONTH));
                } else {
                    // insuranceMonth must hold a number whenever insuranceYear is non-empty, or
                    // Integer.valueOf throws. The month is stored 1-based, so it is lowered by one
                    // for the picker.
                    showCarYears(2, Integer.valueOf(insuranceYear), Integer.valueOf(insuranceMonth) - 1);
                }

                break;
            case R.id.carseriallayout://车系
                // When the series text reads "修改", a tap clears it and shows the brand analysis
                // block instead of opening the picker.
                if ("修改".equals(carxinghao.getText().toString())) {
                    carxinghao.setText("");
                    ll_brand_analysis.setVisibility(View.VISIBLE);
                    scrollview.postInvalidate();
                    tv_car_brand_info.setVisibility(View.GONE);
                } else {
                    intent = new Intent(NewFabuCarActivity.this, CarBrandSelectActivity.class);
                    intent.putExtra("firstSelectModel", "2");
                    intent.putExtra("secondSelectModel", "2");
                    intent.putExtra("selectLevel", "4");
                    intent.putExtra("firstNotLimit", "2");
                    intent.putExtra("secondNotLimit", "2");
                    intent.putExtra("lastNotLimit", "2");
                    intent.putExtra("zidingyi", true);
                    // The limit bean is passed only when one exists, and the picker answers under
                    // request code 1101.
                    if (null != brandLimitBean) {
                        intent.putExtra("brandLimitBean", brandLimitBean);
                    }
                    startActivityForResult(intent, 1101);
                }
                break;
            case R.id.nianshenlayout://年检时间
                scrollview.postInvalidate();
                // This follows the same rule as the insurance date: the current month is used if
                // inspectionYear is empty, and otherwise the stored 1-based month is lowered by
                // one.
                if (TextUtils.isEmpty(inspectionYear)) {
                    Calendar cd2 = Calendar.getInstance();
                    showCarYears(3, cd2.get(cd2.YEAR), cd2.get(cd2.MONTH));
                } else {
                    showCarYears(3, Integer.valueOf(inspectionYear), Integer.valueOf(inspectionMonth) - 1);
                }
                break;
            case R.id.nengguohu://能过户
                nengguohu.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                bunengguohu.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                nengguohu.setTextColor(Color.parseColor("#ff6600"));
                bunengguohu.setTextColor(Color.parseColor("#333333"));
                transfer = "1";
                break;
            case R.id.bunengguohu://不能过户
                bunengguohu.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                nengguohu.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                nengguohu.setTextColor(Color.parseColor("#333333"));
                bunengguohu.setTextColor(Color.parseColor("#ff6600"));
                transfer = "2";
                break;
            case R.id.tv_yingyun://营运
                tv_yingyun.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                tv_feiyingyun.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                tv_yingyun.setTextColor(Color.parseColor("#ff6600"));
                tv_feiyingyun.setTextColor(Color.parseColor("#333333"));
                carForuse = "2";
                break;
            case R.id.tv_feiyingyun://非营运
                tv_feiyingyun.setBackgroundResource(R.drawable.shape_solid_fff1ef_corner_42px);
                tv_yingyun.setBackgroundResource(R.drawable.shape_solid_f6f9fb_corner_42px);
                tv_feiyingyun.setTextColor(Color.parseColor("#ff6600"));
                tv_yingyun.setTextColor(Color.parseColor("#333333"));
                carForuse = "1";
                break;
            case R.id.fl_update_recommend:
                // The icon is set from the old value before the flip. A true value shows the
                // unchecked icon and then becomes false.
                if (isSelectUpdateRecommend) {
                    iv_update_recommend.setImageResource(R.drawable.icon_release_check_normal);
                } else {
                    iv_update_recommend.setImageResource(R.drawable.icon_release_check_pre);
                }
                isSelectUpdateRecommend = !isSelectUpdateRecommend;
                break;
            case R.id.ll_gengxin:
                // gengxin and the selected styling change together, so the flag always matches
                // what is shown.
                if (gengxin) {
                    ll_gengxin.setSelected(false);
                    gengxin = false;
                    iv_update_select.setVisibility(View.GONE);
                    tv_genxin_price.setTextColor(Color.parseColor("#333333"));
                    tv_genxin_price_des.setTextColor(Color.parseColor("#333333"));
                } else {
                    ll_gengxin.setSelected(true);
                    iv_update_select.setVisibility(View.VISIBLE);
                    tv_genxin_price.setTextColor(Color.parseColor("#ff6600"));
                    tv_genxin_price_des.setTextColor(Color.parseColor("#ff6600"));
                    gengxin = true;
                }
                break;
            case R.id.ll_tuijian:
                if (tuijian) {
                    ll_tuijian.setSelected(false);
                    tuijian = false;
                    iv_recommend_select.setVisibility(View.GONE);
                    tv_tuijian_price.setTextColor(Color.parseColor("#333333"));
                    tv_tuijian_price_des.setTextColor(Color.parseColor("#333333"));
                } else {
                    ll_tuijian.setSelected(true);
                    tuijian = true;
                    iv_recommend_select.setVisibility(View.VISIBLE);
                    tv_tuijian_price.setTextColor(Color.parseColor("#ff6600"));
                    tv_tuijian_price_des.setTextColor(Color.parseColor("#ff6600"));
                }
                break;
            case R.id.tv_baotuihuan://包退换
                // Return-or-exchange can only be ticked by a merchant whose verify state is "1"
                // and whose VIN text has been recognised. Otherwise a toast explains which
                // condition is missing and nothing changes.
                if (myUserInfo != null && !TextUtils.isEmpty(myUserInfo.getVerifyState())
                        && "1".equals(myUserInfo.getVerifyState())) {
                    if (!TextUtils.isEmpty(newFabuCarVinPic.getvinText())){
                        if (tv_baotuihuan.getCurrentTextColor()==Color.parseColor("#333333")){
                            select(tv_baotuihuan);
                            // "1" means offered and "" means not offered.
                            isReplacement="1";
                        }else {
                            unSelect(tv_baotuihuan);
                            isReplacement ="";
                        }

                    }else {
                        Toast.makeText(this,"请先上传VIN码图片或图片未识别出VIN码需重新上传",Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "商家认证通过后可勾选", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_after_sell:
                // The warranty option has the same two gates as return-or-exchange: a verified
                // merchant and a recognised VIN.
                if (myUserInfo != null && !TextUtils.isEmpty(myUserInfo.getVerifyState())
                        && "1".equals(myUserInfo.getVerifyState())) {
                    if (!TextUtils.isEmpty(newFabuCarVinPic.getvinText())){
                        if (tv_after_sell.getCurrentTextColor()==Color.parseColor("#333333")){
                        select(tv_after_sell);
                        guarantee = "1";
                        }else {
                            unSelect(tv_after_sell);
                            guarantee= "";
                        }
                    }else {
                        Toast.makeText(this,"请先上传VIN码图片或图片未识别出VIN码需重新上传",Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(this, "商家认证通过后可勾选", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_pifa://批发
                // Wholesale ("3"), retail ("2") and mortgage ("1") are mutually exclusive.
                // Choosing one clears the other two, and tapping the chosen one again resets
                // saleType to "".
                if (tv_pifa.getCurrentTextColor()==Color.parseColor("#333333")){
                    saleType ="3";
                    select(tv_pifa);
                    unSelect(tv_anjie);
                    unSelect(tv_lingshou);
                    // The car-condition block is shown or hidden only in this case. Choosing
                    // retail or mortgage clears the wholesale chip but leaves the block as it was.
                    ll_car_condition.setVisibility(View.VISIBLE);
                }else {
                    saleType ="";
                    unSelect(tv_pifa);
                    // After wholesale is turned off, the block stays visible while a wholesale
                    // price is still typed in.
                    if (!TextUtils.isEmpty(pifaprice.getText().toString())){
                        ll_car_condition.setVisibility(View.VISIBLE);
                    }else {
                        ll_car_condition.setVisibility(View.GONE);
                    }
                }


                break;
            case R.id.tv_lingshou://零售
                if (tv_lingshou.getCurrentTextColor()==Color.parseColor("#333333")){
                    saleType ="2";
                    select(tv_lingshou);
                    unSelect(tv_pifa);
                    unSelect(tv_anjie);
                }else {
                    saleType ="";
                    unSelect(tv_lingshou);
                }

                break;
            case R.id.tv_anjie://按揭
                if (tv_anjie.getCurrentTextColor()==Color.parseColor("#333333")){
                    saleType ="1";
                    select(tv_anjie);
                    unSelect(tv_pifa);
                    unSelect(tv_lingshou);
                }else {
                    saleType ="";
                    unSelect(tv_anjie);
                }
                break;
            case R.id.tv_shoufu_1:
                // The down-payment options are single choice with codes "1", "2", "3" and "5".
                // Each chip's code matches the number in its id, and there is no "4".
                if (tv_shoufu_1.getCurrentTextColor()==Color.parseColor("#333333")){
                    installment = "1";
                    select(tv_shoufu_1);
                    unSelect(tv_shoufu_2);
                    unSelect(tv_shoufu_3);
                    unSelect(tv_shoufu_5);
                }else {
                    installment = "";
                    unSelect(tv_shoufu_1);
                }
                break;
            case R.id.tv_shoufu_2:
                if (tv_shoufu_2.getCurrentTextColor()==Color.parseColor("#333333")){
                    installment = "2";
                    select(tv_shoufu_2);
                    unSelect(tv_shoufu_1);
                    unSelect(tv_shoufu_3);
                    unSelect(tv_shoufu_5);
                }else {
                    installment = "";
                    unSelect(tv_shoufu_2);
                }
                break;
            case R.id.tv_shoufu_3:
                if (tv_shoufu_3.getCurrentTextColor()==Color.parseColor("#333333")){
                    installment = "3";
                    select(tv_shoufu_3);
                    unSelect(tv_shoufu_2);
                    unSelect(tv_shoufu_1);
                    unSelect(tv_shoufu_5);
                }else {
                    installment = "";
                    unSelect(tv_shoufu_3);
                }
                break;
            case R.id.tv_shoufu_5:
                if (tv_shoufu_5.getCurrentTextColor()==Color.parseColor("#333333")){
                    installment = "5";
                    select(tv_shoufu_5);
                    unSelect(tv_shoufu_2);
                    unSelect(tv_shoufu_1);
                    unSelect(tv_shoufu_3);
                }else {
                    installment = "";
                    unSelect(tv_shoufu_5);
                }
                break;
            case R.id.tv_transfer1:
                // The transfer-count options are single choice with codes "1" to "3", matching the
                // chip number. Tapping the chosen chip again clears the code to "".
                if (tv_transfer1.getCurrentTextColor()==Color.parseColor("#333333")){
                    transferCount = "1";
                    select(tv_transfer1);
                    unSelect(tv_transfer2);
                    unSelect(tv_transfer3);
                }else {
                    transferCount = "";
                    unSelect(tv_transfer1);
                }

                break;
            case R.id.tv_transfer2:
                if (tv_transfer2.getCurrentTextColor()==Color.parseColor("#333333")){
                    transferCount = "2";
                    select(tv_transfer2);
                    unSelect(tv_transfer1);
                    unSelect(tv_transfer3);
                }else {
                    transferCount = "";
                    unSelect(tv_transfer2);
                }
                break;
            case R.id.tv_transfer3:
                if (tv_transfer3.getCurrentTextColor()==Color.parseColor("#333333")){
                    transferCount = "3";
                    select(tv_transfer3);
                    unSelect(tv_transfer2);
                    unSelect(tv_transfer1);
                }else {
                    transferCount = "";
                    unSelect(tv_transfer3);
                }
                break;
            case R.id.tv_buqi1:
                // The touch-up options are single choice with codes "1" to "4", matching the chip
                // number.
                if (tv_buqi1.getCurrentTextColor()==Color.parseColor("#333333")){
                    touchInfo = "1";
                    select(tv_buqi1);
                    unSelect(tv_buqi2);
                    unSelect(tv_buqi3);
                    unSelect(tv_buqi4);
                }else {
                    touchInfo = "";
                    unSelect(tv_buqi1);
                }

                break;
            case R.id.tv_buqi2:
                if (tv_buqi2.getCurrentTextColor()==Color.parseColor("#333333")){
                    touchInfo = "2";
                    select(tv_buqi2);
                    unSelect(tv_buqi1);
                    unSelect(tv_buqi3);
                    unSelect(tv_buqi4);
                }else {
                    touchInfo = "";
                    unSelect(tv_buqi2);
                }

                break;
            case R.id.tv_buqi3:
                if (tv_buqi3.getCurrentTextColor()==Color.parseColor("#333333")){
                    touchInfo = "3";
                    select(tv_buqi3);
                    unSelect(tv_buqi2);
                    unSelect(tv_buqi1);
                    unSelect(tv_buqi4);
                }else {
                    touchInfo = "";
                    unSelect(tv_buqi3);
                }
                break;
            case R.id.tv_buqi4:
                if (tv_buqi4.getCurrentTextColor()==Color.parseColor("#333333")){
                    touchInfo = "4";
                    select(tv_buqi4);
                    unSelect(tv_buqi2);
                    unSelect(tv_buqi3);
                    unSelect(tv_buqi1);
                }else {
                    touchInfo = "";
                    unSelect(tv_buqi4);
                }
                break;
            case R.id.tv_banjin1:
                // The sheet-metal options are single choice with codes "1" to "4", matching the
                // chip number.
                if (tv_banjin1.getCurrentTextColor()==Color.parseColor("#333333")){
                    sheetMetal = "1";
                    select(tv_banjin1);
                    unSelect(tv_banjin2);
                    unSelect(tv_banjin3);
                    unSelect(tv_banjin4);
                }else {
                    sheetMetal = "";
                    unSelect(tv_banjin1);
                }

                break;
            case R.id.tv_banjin2:
                if (tv_banjin2.getCurrentTextColor()==Color.parseColor("#333333")){
                    sheetMetal = "2";
                    select(tv_banjin2);
                    unSelect(tv_banjin1);
                    unSelect(tv_banjin3);
                    unSelect(tv_banjin4);
                }else {
                    sheetMetal = "";
                    unSelect(tv_banjin2);
                }

                break;
            case R.id.tv_banjin3:
                if (tv_banjin3.getCurrentTextColor()==Color.parseColor("#333333")){
                    sheetMetal = "3";
                    select(tv_banjin3);
                    unSelect(tv_banjin2);
                    unSelect(tv_banjin1);
                    unSelect(tv_banjin4);
                }else {
                    sheetMetal = "";
                    unSelect(tv_banjin3);
                }
                break;
            case R.id.tv_banjin4:
                if (tv_banjin4.getCurrentTextColor()==Color.parseColor("#333333")){
                    sheetMetal = "4";
                    select(tv_banjin4);
                    unSelect(tv_banjin2);
                    unSelect(tv_banjin3);
                    unSelect(tv_banjin1);
                }else {
                    sheetMetal = "";
                    unSelect(tv_banjin4);
                }
                break;
            case R.id.tv_accident1:
                // Accident options are independent toggles and do not clear each other. Each
                // writes only its own slot.
                if (tv_accident1.getCurrentTextColor()==Color.parseColor("#333333")){
                    select(tv_accident1);
                    accidentInfo[0] = "1";
                }else {
                    accidentInfo[0]="";
                    unSelect(tv_accident1);
                }
                break;
            case R.id.tv_accident2:
                if (tv_accident2.getCurrentTextColor()==Color.parseColor("#333333")){
                    select(tv_accident2);
                    accidentInfo[1] = "2";
                }else {
                    accidentInfo[1]="";
                    unSelect(tv_accident2);
                }
                break;
            case R.id.tv_accident3:
                if (tv_accident3.getCurrentTextColor()==Color.parseColor("#333333")){
                    select(tv_accident3);
                    // The slot order and the code differ here. The third option writes "4" into
                    // index 2.
                    accidentInfo[2] = "4";
                }else {
                    accidentInfo[2]="";
                    unSelect(tv_accident3);
                }
                break;
            case R.id.tv_accident4:
                if (tv_accident4.getCurrentTextColor()==Color.parseColor("#333333")){
                    select(tv_accident4);
                    // The fourth option writes "5" into index 3.
                    accidentInfo[3] = "5";
                }else {
                    accidentInfo[3]="";
                    unSelect(tv_accident4);
                }
                break;
            case R.id.tv_accident5:
                if (tv_accident5.getCurrentTextColor()==Color.parseColor("#333333")){

                    select(tv_accident5);
                    // The fifth option writes "6" into index 4.
                    accidentInfo[4] = "6";
                }else {
                    accidentInfo[4]="";
                    unSelect(tv_accident5);
                }
                break;
            case R.id.tv_accident6:
                if (tv_accident6.getCurrentTextColor()==Color.parseColor("#333333")){

                    select(tv_accident6);
                    // The sixth option writes "3" into index 5. This is the code the third slot
                    // skipped.
                    accidentInfo[5] = "3";
                }else {
                    accidentInfo[5]="";
                    unSelect(tv_accident6);
                }
                break;
            case R.id.tv_accident7:
                if (tv_accident7.getCurrentTextColor()==Color.parseColor("#333333")){

                    select(tv_accident7);
                    // The seventh option writes "7" into index 6.
                    accidentInfo[6] = "7";
                }else {
                    accidentInfo[6]="";
                    unSelect(tv_accident7);
                }
                break;
            case R.id.rl_call_phone:
                // This opens the same customer-service chat as the top tips bar.
                BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER");

                break;
            case R.id.tv_publish_setting:
                Intent intent1 = new Intent(NewFabuCarActivity.this, MyVipReactActivity.class);
                intent1.putExtra("typepage", "1056");
                startActivity(intent1);
                break;
            case R.id.ll_upload_report:
                // When editing an existing car, the upload dialog is blocked once the report can
                // no longer be edited. A new listing can always open it.
                if (isEditCar){
                    if (!isCanEditReport){
                        return;
                    }
                }
                // If the dialog has not been created, the tap does nothing.
                if (selectFileBottomDialog!=null){
                    selectFileBottomDialog.show();
                }

                break;
            case R.id.ll_top_tips:
                BradaDexApplication.getInstance().openWXService("https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER");
                break;
            case R.id.ll_card_area:
                // This uses the same picker flags as the brand picker but stops at level "2". The
                // result comes back under request code 120.
                Intent intent2  = new Intent(NewFabuCarActivity.this, AreaSelectActivity.class);
                intent2.putExtra("firstSelectModel", "2");
                intent2.putExtra("secondSelectModel", "2");
                intent2.putExtra("selectLevel", "2");
                intent2.putExtra("firstNotLimit", "2");
                intent2.putExtra("secondNotLimit", "2");
                intent2.putExtra("lastNotLimit", "2");
                startActivityForResult(intent2, 120);
                break;
        }
    }

}
