package com.bradadex.ui;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.CarInfo2VO;
import com.bradadex.model.CarInfoVO;
import com.bradadex.model.CarModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.StoreEvaluateBean;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.SwitchButton;
import com.bradadex.view.FlowLayout;
import com.bradadex.view.SimpleRatingView;
import com.bradadex.view.XRecyclerView3;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewCarDetailActivity2 extends BaseActivity2 implements XRecyclerView3.LoadingListener {

    private CarDetailVO carDetailVO;
    private CarDetailModel cardetailmodel;
    private String carid;
    private String loginName;
    private List<String> carConfigInfoList;
    private boolean isHasConfig = false;

    /**
     * Fills the car info card from carInfoVO and carDetailVO. Almost every empty text field shows
     * "--" rather than being hidden.
     */
    private void initCarInfo(CarInfoVO carInfoVO, BaseViewHolder baseViewHolder) {

        TextView tvMile = ((TextView) baseViewHolder.getView(R.id.tv_mile));
        TextView tvColor = ((TextView) baseViewHolder.getView(R.id.tv_color));
        TextView tvTransfer = ((TextView) baseViewHolder.getView(R.id.tv_transfer));
        TextView tvMortgage = ((TextView) baseViewHolder.getView(R.id.tv_mortgage));
        TextView tvYearCheck = ((TextView) baseViewHolder.getView(R.id.tv_year_check));
        TextView tvInsuranceTime = ((TextView) baseViewHolder.getView(R.id.tv_insurance_time));

        TextView tvCartype = ((TextView) baseViewHolder.getView(R.id.tv_cartype));
        TextView tvPaifang = (TextView) baseViewHolder.getView(R.id.tv_paifang);
        TextView tvOil = (TextView) baseViewHolder.getView(R.id.tv_oil);
        TextView tvPailiang = ((TextView) baseViewHolder.getView(R.id.tv_pailiang));
        TextView tvQudong = (TextView) baseViewHolder.getView(R.id.tv_qudong);
        TextView tvBiansu = (TextView) baseViewHolder.getView(R.id.tv_biansu);
        TextView tvEngine = (TextView) baseViewHolder.getView(R.id.tv_engine);
        TextView tvChesheng = (TextView) baseViewHolder.getView(R.id.tv_chesheng);
        TextView tvLwh = (TextView) baseViewHolder.getView(R.id.tv_lwh);
        //车型
        if (TextUtils.isEmpty(carInfoVO.getType())) {
            tvCartype.setText("--");
        } else {
            tvCartype.setText(carInfoVO.getType());
        }
        //里程
        if (TextUtils.isEmpty(carInfoVO.getJourney())) {
            tvMile.setText("--");
        } else {
            // The mileage unit is 万公里, so "3.5" shows "3.5万公里".
            tvMile.setText(carInfoVO.getJourney() + "万公里");
        }

        //排放
        if (TextUtils.isEmpty(carInfoVO.getDischarge())) {
            tvPaifang.setText("--");
        } else {
            tvPaifang.setText(carInfoVO.getDischarge() + "");
        }
        //油耗
        if (TextUtils.isEmpty(carInfoVO.getOilWear())) {
            tvOil.setText("--");
        } else {
            tvOil.setText(carInfoVO.getOilWear() + "");
        }
        //颜色
        if (TextUtils.isEmpty(carInfoVO.getColor())) {
            tvColor.setText("--");
        } else {
            tvColor.setText(carInfoVO.getColor());
        }
        //过户
        if (TextUtils.isEmpty(carInfoVO.getTransfer())) {
            tvTransfer.setText("--");
        } else {
            // Only "1" means transfer is possible; any other non-empty value shows "不能".
            tvTransfer.setText((carInfoVO.getTransfer() + "").equals("1") ? "能" : "不能");
        }
        //按揭
        if (TextUtils.isEmpty(carInfoVO.getMorgage())) {
            tvMortgage.setText("--");
        } else {
            tvMortgage.setText(carInfoVO.getMorgage());
        }
        //年检到期
        if (!TextUtils.isEmpty(carInfoVO.getInspectionYear())) {
            // "未知" is shown as is, with no month appended; an empty year also shows "未知".
            if (carInfoVO.getInspectionYear().equals("未知")) {
                tvYearCheck.setText("未知");
            } else {
                tvYearCheck.setText(carInfoVO.getInspectionYear() + "年" + carInfoVO.getInspectionMonth() + "月");
            }

        } else {
            tvYearCheck.setText("未知");
        }
        //保险到期
        if (!TextUtils.isEmpty(carInfoVO.getInsuranceYear())) {
            // Same rule as the inspection date: "未知" or empty gives "未知", otherwise year and month
            // are joined.
            if (carInfoVO.getInsuranceYear().equals("未知")) {
                tvInsuranceTime.setText("未知");
            } else {
                tvInsuranceTime.setText(carInfoVO.getInsuranceYear() + "年" + carInfoVO.getInsuranceMonth() + "月");

            }

        } else {
            tvInsuranceTime.setText("未知");
        }

        // Empty publish date shows "--"; otherwise "更新" is appended.
        if (TextUtils.isEmpty(carInfoVO.getPublishDate())) {
            baseViewHolder.setText(R.id.publishtime, "--");
        } else {
            baseViewHolder.setText(R.id.publishtime, carInfoVO.getPublishDate() + "更新");
        }
        if (carInfoVO.getFjmapBean() != null) {
            // If the bean's text form, with every "null" removed, is blank, none of the
            // displacement, engine, gearbox, drive, body or size fields are set, and they keep
            // what the layout held.
            if (TextUtils.isEmpty(carInfoVO.getFjmapBean().toString().replace("null", "").trim())) {
            } else {
                if (TextUtils.isEmpty(carInfoVO.getCarpailiang())) {
                    tvPailiang.setText("--");
                } else {
                    tvPailiang.setText(carInfoVO.getCarpailiang());
                }

                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getFdj())) {
                    tvEngine.setText("--");

                } else {
                    tvEngine.setText(carInfoVO.getFjmapBean().getFdj());

                }

                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getBsx())) {
                    tvBiansu.setText("--");

                } else {
                    tvBiansu.setText(carInfoVO.getFjmapBean().getBsx());

                }

                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getQdfs())) {
                    tvQudong.setText("--");

                } else {
                    tvQudong.setText(carInfoVO.getFjmapBean().getQdfs());

                }

                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getBodyType())) {
                    tvChesheng.setText("--");
                } else {
                    tvChesheng.setText(carInfoVO.getFjmapBean().getBodyType());

                }
                // Builds length*width*height in mm, with "--" for any missing part. For example,
                // cd 4800, kd 1800 and empty gd give "4800*1800*--(mm)".
                StringBuffer buffer = new StringBuffer();

                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getCd())) {
                    buffer.append("--");
                    buffer.append("*");
                } else {
                    buffer.append(carInfoVO.getFjmapBean().getCd());
                    buffer.append("*");

                }
                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getKd())) {
                    buffer.append("--");
                    buffer.append("*");
                } else {
                    buffer.append(carInfoVO.getFjmapBean().getKd());
                    buffer.append("*");
                }
                if (TextUtils.isEmpty(carInfoVO.getFjmapBean().getGd())) {
                    buffer.append("--");
                } else {
                    buffer.append(carInfoVO.getFjmapBean().getGd());
                }
                buffer.append("(mm)");
                tvLwh.setText(buffer.toString());

            }
        }
        FlowLayout flowCarConfigInfo = baseViewHolder.getView(R.id.flow_car_config_info);
        // carConfigInfoList is a field reused on every bind, so it is emptied first to stop labels
        // from a previous car from piling up.
        carConfigInfoList.clear();
        if (carDetailVO.getSpotshow() != null && carDetailVO.getSpotshow().size() > 0) {
            flowCarConfigInfo.setVisibility(View.VISIBLE);
            carConfigInfoList.addAll(carDetailVO.getSpotshow());
        } else {
            flowCarConfigInfo.setVisibility(View.GONE);
        }
        if (carConfigInfoList.size() > 0) {
            // Old label views are removed only when there are new ones. With an empty list the
            // stale views stay but the layout is GONE.
            flowCarConfigInfo.removeAllViews();
            for (int i = 0; i < carConfigInfoList.size(); i++) {
                // At most the first 6 spot labels are shown, however many the server sends.
                if (i < 6) {
                    View labelView = buildLabel(carConfigInfoList.get(i), flowCarConfigInfo);
                    if (labelView != null) {
                        flowCarConfigInfo.addView(labelView);
                    }
                }
            }
        }

        //查看配置
        RelativeLayout rlDetailConfigure = baseViewHolder.getView(R.id.rl_detail_configure);
        // The configuration entry appears only when isHasConfig is set; otherwise the row is
        // hidden and no click handler is attached.
        if (isHasConfig) {
            rlDetailConfigure.setVisibility(View.VISIBLE);
            rlDetailConfigure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doaddLine("35", "查看配置");
                    census(554);
                    Intent intent1 = new Intent();
                    intent1.setClass(NewCarDetailActivity2.this, CarConfigActivity.class);
                    intent1.putExtra("carId", carid);
                    //传递数据对象给配置页面
                    CarModel model = new CarModel();
                    model.setId(cardetailmodel.getCarId());
                    model.setFirstSmallPic(cardetailmodel.getFirstSmallPic());
                    model.setTitle(carDetailVO.getCar().getBrandFullName());
                    model.setShortAreaName(carDetailVO.getCar().getShortAreaName());
                    model.setJourney(carDetailVO.getCar().getJourney());
                    model.setHuanbao(carDetailVO.getCar().getDischarge());
                    model.setMoney(cardetailmodel.getPrice());
                    cardetailmodel.getAreaCode();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("model", model);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                }
            });
        } else {
            rlDetailConfigure.setVisibility(View.GONE);
        }


        //看车详情
        RelativeLayout rlLookDetail = baseViewHolder.getView(R.id.rl_look_detail);
        TextView tv_des_expand = baseViewHolder.getView(R.id.tv_des_expand);
        TextView tv_car_describe = baseViewHolder.getView(R.id.tv_car_describe);
        if (TextUtils.isEmpty(carDetailVO.getCar().getDescrible())) {
            rlLookDetail.setVisibility(View.GONE);
        } else {
            tv_car_describe.setText(carDetailVO.getCar().getDescrible());
        }
        // The ellipsis count of the last laid-out line sets this row's final visibility,
        // overriding the GONE set above; it is above zero only when the description was cut off.
        int unShowLineCount = tv_car_describe.getLayout().getEllipsisCount(tv_car_describe.getLineCount() - 1);
        if (unShowLineCount > 0) {
            rlLookDetail.setVisibility(View.VISIBLE);
        } else {
            rlLookDetail.setVisibility(View.GONE);
        }
        rlLookDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles by measuring, not by a flag. While text is truncated, a click expands it
                // to unlimited lines. After that the count reads 0, so the next click collapses it
                // back to 3 lines with an end ellipsis.
                int unShowLineCount = tv_car_describe.getLayout().getEllipsisCount(tv_car_describe.getLineCount() - 1);
                if (unShowLineCount > 0) {
                    tv_des_expand.setText("收起");
                    tv_car_describe.setMaxLines(Integer.MAX_VALUE);
                    tv_car_describe.setEllipsize(null);
                } else {
                    tv_des_expand.setText("展开全部");
                    tv_car_describe.setMaxLines(3);
                    tv_car_describe.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        });


    }

    /**
     * Inflates one spot label without attaching it, so the caller decides where to add it; the
     * FlowLayout is passed only for layout params.
     */
    public View buildLabel(String config, FlowLayout mFlContainer) {
        View view = LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.layout_car_config_info, mFlContainer, false);
        TextView tvLable = (TextView) view.findViewById(R.id.tv_lable);
        tvLable.setText(config);
        return view;
    }
    /**
     * Fills the seller card, rating, evaluation, contact, price and price-drop switch for one
     * bind.
     */
    private void initCarInfo2(final CarInfo2VO carInfo2VO, BaseViewHolder baseViewHolder) {
        // Any exception while reading the user type is swallowed and leaves the company layout's
        // visibility unchanged.
        try {
            if (!TextUtils.isEmpty(carInfo2VO.getUserType()) && carInfo2VO.getUserType().equals("1")) {
                baseViewHolder.getView(R.id.companylayoutnew).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.companylayoutnew).setVisibility(View.GONE);
            }
        } catch (Exception e1) {

        }

        if (!TextUtils.isEmpty(carInfo2VO.getHeadPic())) {
            Uri uri = Uri.parse(carInfo2VO.getHeadPic());
            SimpleDraweeView nowdraweeView = ((SimpleDraweeView) baseViewHolder.getView(R.id.companytouxiang));
            nowdraweeView.setImageURI(uri);
        }

        if (TextUtils.isEmpty(carInfo2VO.getCompanyName())) {
            baseViewHolder.setText(R.id.companyname, "公司名称: --");
        } else {
            baseViewHolder.setText(R.id.companyname, carInfo2VO.getCompanyName() + "");
        }
        // 认证标识
        if (carInfo2VO.getVerifycompany() != null) {
            if (carInfo2VO.getVerifycompany().equals("1")) {// 认证过
                baseViewHolder.getView(R.id.tv_renzheng).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.tv_renzheng).setVisibility(View.GONE);
            }
        } else {
            baseViewHolder.getView(R.id.tv_renzheng).setVisibility(View.GONE);
        }
        // 工商标识
        if (carInfo2VO.getBusiness() != null) {
            baseViewHolder.getView(R.id.tv_gongshang).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.tv_gongshang).setVisibility(View.GONE);
        }
        //信誉值
        if (!TextUtils.isEmpty(carInfo2VO.getCreditValue() + "")) {
            baseViewHolder.setText(R.id.tv_xingyu, "信誉值: " + carInfo2VO.getCreditValue());
        } else {
            baseViewHolder.setText(R.id.tv_xingyu, "信誉值: --");
        }
        String companyaddress = carInfo2VO.getShortAreaName();
        //公司地址
        if (!TextUtils.isEmpty(carInfo2VO.getCompanyAddress())) {
            baseViewHolder.setText(R.id.tv_adress, "地址：" + carInfo2VO.getCompanyAddress());
        } else {
            if (TextUtils.isEmpty(companyaddress)) {
                baseViewHolder.setText(R.id.tv_adress, "尚未填写公司地址");
            } else {
                baseViewHolder.setText(R.id.tv_adress, "地址：" + companyaddress);
            }
        }
// 在售车辆数量
        TextView tvSellCarNum = baseViewHolder.getView(R.id.tv_sell_car_num);
        // An empty car count leaves the text blank rather than showing "--".
        if (TextUtils.isEmpty(carDetailVO.getUserCarNum())) {
            tvSellCarNum.setText("");
        } else {
            tvSellCarNum.setText("在售" + carDetailVO.getUserCarNum() + "辆");
        }

// 商家评价
        final StoreEvaluateBean evaluateBean = carDetailVO.getStoreEvaluate();
        LinearLayout llEvaluateLayout = (LinearLayout) baseViewHolder.getView(R.id.ll_evaluate_layout);
        // Hides only the evaluation block; the score, rating bar and click handlers below are
        // still set up.
        if (evaluateBean == null) {
            llEvaluateLayout.setVisibility(View.GONE);
        } else {
            llEvaluateLayout.setVisibility(View.VISIBLE);
        }
// 评价星级
        XLHRatingBar ratingbar = (XLHRatingBar) baseViewHolder.getView(R.id.ratingbar);
        // Disabled so the stars are display-only and cannot be changed by touch.
        ratingbar.setEnabled(false);
        ratingbar.setRatingView(new SimpleRatingView(50, 50));
        float starNum = 0;
        try {
            starNum = carDetailVO.getEvaluateScore();
            // Any score strictly between two whole numbers is shown as the half star in between.
            // For example, 3.2 and 3.8 both become 3.5. Whole scores and values of 5 or more pass
            // through unchanged.
            if (starNum > 0 && starNum < 1) {
                starNum = 0.5f;
            } else if (starNum > 1 && starNum < 2) {
                starNum = 1.5f;
            } else if (starNum > 2 && starNum < 3) {
                starNum = 2.5f;
            } else if (starNum > 3 && starNum < 4) {
                starNum = 3.5f;
            } else if (starNum > 4 && starNum < 5) {
                starNum = 4.5f;
            }
        } catch (Exception e) {
        }
        ratingbar.setRating(starNum);
// 评价分数
        TextView tvEvaluateScore = (TextView) baseViewHolder.getView(R.id.tv_evaluate_score);
        try {
            // A score of exactly 0, or any exception while reading it, shows the no-rating text
            // instead of a number.
            if (carDetailVO.getEvaluateScore() == 0) {
                tvEvaluateScore.setText("暂无评价");
            } else {
                // With "#.0" there is always one decimal and no leading zero. For example, 4.56
                // shows "4.6分" and 0.5 shows ".5分".
                tvEvaluateScore.setText(new DecimalFormat("#.0").format(carDetailVO.getEvaluateScore()) + "分");
            }
        } catch (Exception e2) {
            tvEvaluateScore.setText("暂无评价");
        }
        // 我要评价
        LinearLayout llEvaluate = (LinearLayout) baseViewHolder.getView(R.id.ll_evaluate);
        llEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(514);
                Intent intentEvaluate = new Intent();
                intentEvaluate.setClass(NewCarDetailActivity2.this, PublishEvaluateActivity.class);
                intentEvaluate.putExtra("userId", carDetailVO.getUser().getId());
                startActivity(intentEvaluate);
            }
        });

        // 商家评价数量
        TextView tvEvaluateNumTV = (TextView) baseViewHolder.getView(R.id.tv_evaluate_num);
        tvEvaluateNumTV.setText("查看" + carDetailVO.getStoreEvaluateCount() + "条评价");
        RelativeLayout tvEvaluateNum = (RelativeLayout) baseViewHolder.getView(R.id.rl_look_evaluate);
        tvEvaluateNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(515);
                doaddLine("35", "查看评价");
                Intent intentEvaluate = new Intent();
                intentEvaluate.setClass(NewCarDetailActivity2.this, BusinessEvaluateActivity.class);
                intentEvaluate.putExtra("userId", carDetailVO.getUser().getId());
                startActivity(intentEvaluate);
            }
        });

// 商家评价内容
        if (evaluateBean != null) {
            loginName = evaluateBean.getLogin_name();
            // 评价星级
            XLHRatingBar xr = (XLHRatingBar) baseViewHolder.getView(R.id.ratingbar2);
            // Display-only as well; this bar shows the single review's score without half-star
            // rounding.
            xr.setEnabled(false);
            xr.setRating(evaluateBean.getScore());
            // 用户头像
            if (!TextUtils.isEmpty(evaluateBean.getPhoto())) {
                SimpleDraweeView iv = (SimpleDraweeView) baseViewHolder.getView(R.id.iv_user_head);
                iv.setImageURI(Uri.parse(evaluateBean.getPhoto()));
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        census(516);
                        Bundle bd = new Bundle();
                        bd.putString("mobile", evaluateBean.getMobile() + "");
                        CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[122]);
                        params.setBundle(bd);
                        ActivityJumpUtil.commonJump(params);

                    }
                });
            }

            // 用户姓名
            TextView tvName = (TextView) baseViewHolder.getView(R.id.tv_user_name);
            tvName.setText(evaluateBean.getName());

            // 评价分数
            TextView tvScore = (TextView) baseViewHolder.getView(R.id.tv_score);
            tvScore.setText(evaluateBean.getScore() + "分");

            // 发布时间
            TextView tvPublishTime = (TextView) baseViewHolder.getView(R.id.tv_publish_time);
            // create_time is taken as epoch milliseconds and shown as a date in the device's
            // default time zone.
            Date date = new Date(evaluateBean.getCreate_time());
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            tvPublishTime.setText(format.format(date));
            // 评价内容
            TextView tvComment = (TextView) baseViewHolder.getView(R.id.tv_evalute_comment);
            tvComment.setText(evaluateBean.getComment());
            //虚评标志
            ImageView ivShamEvaluate = (ImageView) baseViewHolder.getView(R.id.iv_sham_evaluate);
            View viewShamEvaluateBg = baseViewHolder.getView(R.id.view_sham_evaluate_bg);
            // The sham mark and its background show together, only for "1"; a null isFalse hides
            // both.
            if ("1".equals(evaluateBean.getIsFalse())) {
                ivShamEvaluate.setVisibility(View.VISIBLE);
                viewShamEvaluateBg.setVisibility(View.VISIBLE);
            } else {
                ivShamEvaluate.setVisibility(View.GONE);
                viewShamEvaluateBg.setVisibility(View.GONE);
            }
        }
        // Company users (type "1") never show the personal contact row, and it is also hidden when
        // there are no contacts.
        if (!TextUtils.isEmpty(carDetailVO.getUser().getUserType()) && carDetailVO.getUser().getUserType().equals("1")) {
            baseViewHolder.getView(R.id.rl_personal_info).setVisibility(View.GONE);
        } else if (carDetailVO.getContacts() == null) {
            baseViewHolder.getView(R.id.rl_personal_info).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.rl_personal_info).setVisibility(View.VISIBLE);
            SimpleDraweeView ivPersonalPhoto = (SimpleDraweeView) baseViewHolder.getView(R.id.iv_personal_photo);
            if (!TextUtils.isEmpty(carDetailVO.getContacts().getPhoto())) {
                ivPersonalPhoto.setImageURI(Uri.parse(carDetailVO.getContacts().getPhoto()));
            }
            baseViewHolder.setText(R.id.tv_personal_name, carDetailVO.getContacts().getName());
            // The badge shows only when verifyState is exactly "1".
            if ("1".equals(carDetailVO.getContacts().getVerifyState())) {
                baseViewHolder.getView(R.id.iv_isvip).setVisibility(View.VISIBLE);
            } else {
                baseViewHolder.getView(R.id.iv_isvip).setVisibility(View.GONE);
            }
            // Credit is hidden rather than shown as "--" when empty.
            if (TextUtils.isEmpty(carDetailVO.getContacts().getCredit())) {

                baseViewHolder.getView(R.id.tv_personal_credit).setVisibility(View.GONE);
            } else {

                baseViewHolder.getView(R.id.tv_personal_credit).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_personal_credit, "信用分: " + carDetailVO.getContacts().getCredit());
            }
            baseViewHolder.getView(R.id.rl_personal_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty appmobile means not logged in, so the contact's page is reached
                    // only after logging in.
                    if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {

                        Intent intent = new Intent(NewCarDetailActivity2.this, ToolLogin.class);
                        startActivity(intent);
                    } else {

                        Bundle bd = new Bundle();
                        bd.putString("mobile", carDetailVO.getContacts().getMobile() + "");
                        CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[122]);
                        params.setBundle(bd);
                        ActivityJumpUtil.commonJump(params);
                    }
                }
            });
        }
        //价格
        TextView tvCurrentPrice = (TextView) baseViewHolder.getView(R.id.tv_current_price);
        // An empty price shows "面议"; otherwise the value is in 万.
        if (TextUtils.isEmpty(carDetailVO.getCar().getPrice())) {
            tvCurrentPrice.setText("面议");
        } else {
            tvCurrentPrice.setText(carDetailVO.getCar().getPrice() + "万");
        }
        //议价提示
        TextView tvStockPrice = (TextView) baseViewHolder.getView(R.id.tv_stock_price);

        if (TextUtils.isEmpty(carDetailVO.getCarMoneyDes())) {
            tvStockPrice.setVisibility(View.GONE);
        } else {
            // The bargaining hint shows only when the description is non-empty and the count is
            // neither empty nor "0".
            if (TextUtils.isEmpty(carDetailVO.getCarMoneyCount()) || "0".equals(carDetailVO.getCarMoneyCount())) {
                tvStockPrice.setVisibility(View.GONE);
            } else {
                tvStockPrice.setVisibility(View.VISIBLE);
                tvStockPrice.setText(carDetailVO.getCarMoneyDes());
            }

        }
        tvStockPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The VIP check comes before the login check. Members open the price history,
                // users who are not logged in go to login, and all others get the VIP intro tagged
                // 640.
                if ("1".equals(BradaDexApplication.vipstate)) {
                    Intent intent = new Intent(NewCarDetailActivity2.this, CarAdjustPriceHistoryActivity.class);
                    intent.putExtra("carId", carid);
                    if ("1".equals(carInfo2VO.getIsdownprice())) {
                        intent.putExtra("isDownPrice", "1");
                    } else {
                        intent.putExtra("isDownPrice", "0");
                    }

                    startActivity(intent);

                } else if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    Intent intent = new Intent(NewCarDetailActivity2.this, ToolLogin.class);
                    startActivity(intent);
                } else {
                    census(640);
                    Intent intent = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                    intent.putExtra("type", 640);
                    startActivity(intent);
                }


            }
        });
        //开启降价通知
        final SwitchButton sb_down_price = ((SwitchButton) baseViewHolder.getView(R.id.sb_down_price));
        // The initial state is set before the listener is attached, so restoring it here never
        // triggers addjiangjia or deljiangjia.
        if ("1".equals(carInfo2VO.getIsdownprice())) {
            sb_down_price.setChecked(true);
        } else {
            sb_down_price.setChecked(false);
        }

        sb_down_price.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton sb, boolean isChecked) {
                if (isChecked) {
                    addjiangjia();
                } else {
                    deljiangjia();
                }
            }
        });
    }
}
