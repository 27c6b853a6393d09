package com.bradadex.ui;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CarDetail4SRecordAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.fragment.dialogfragment.CarConsultPayDialogFragment;
import com.bradadex.model.CarDeitalConditionBean;
import com.bradadex.model.CarDetailPersonalCarBean;
import com.bradadex.model.CarDetailPfCarBean;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.FindCarPersonalCarBean;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.LoginParamsBean;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView3;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Car detail screen; each init method fills one section's view holder from its bean and
 * carDetailVO.
 */
public class NewCarDetailActivity2 extends BaseActivity2 implements
        XRecyclerView3.LoadingListener {

    private BaseAdapter adapter;
    private CarDetailVO carDetailVO;

    /**
     * carid is reused as the payment typeId and as the insurance search carId.
     */
    private String carid;

    //批发车
    private void initPfCarList(final CarDetailPfCarBean pfCarBean, BaseViewHolder viewHolder) {
        final TextView leibietext = (TextView) viewHolder
                .getView(R.id.leibietext);

        final TextView tvRightText = (TextView) viewHolder.getView(R.id.tv_right_text);
        tvRightText.setVisibility(View.VISIBLE);

        leibietext.setText("同类批发车");

        // vipstate is compared as "1".equals, so a null or any other value counts as non-VIP.
        if("1".equals(BradaDexApplication.vipstate)) {
            tvRightText.setText("查看全部批发车");
        } else {
            tvRightText.setText("开通买车VIP查看批发价");
        }
        tvRightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty or null appmobile means no logged-in user, so every gated action sends
                // the user to ToolLogin first.
                if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                    startActivity(new Intent(NewCarDetailActivity2.this, ToolLogin.class));
                }else{
                    if("1".equals(BradaDexApplication.vipstate)) {
                        Intent intent = new Intent();
                        intent.setClass(NewCarDetailActivity2.this, MainTabActivity.class);
                        intent.putExtra("selectTab", "4");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                        intent.putExtra("type",737);
                        startActivity(intent);
                    }
                }
            }
        });

        final RecyclerView list = (RecyclerView) viewHolder
                .getView(R.id.tuijianlist);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final CommonAdapterRecyclerView<CarDetailVO.PersonalCarListBean> myadapter = new CommonAdapterRecyclerView<CarDetailVO.PersonalCarListBean>(this, R.layout.tuijiancaritem, pfCarBean.getPfCarList()) {
            @Override
            protected void convert(ViewHolderRecyclerView viewHolder, final CarDetailVO.PersonalCarListBean item, int position) {
                ImageView imageView = viewHolder.getView(R.id.iv_car_tag);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_wholesale_car_tag);
                // An empty price shows the negotiable text instead, and an empty location shows
                // "--". The personal car list follows the same rule.
                if (!TextUtils.isEmpty(item.getPrice())) {
                    viewHolder.setText(R.id.tuijianprice, item.getPrice());
                } else {
                    viewHolder.setText(R.id.tuijianprice, "面议");
                }
                // Buy date and style are concatenated with no separator.
                viewHolder.setText(R.id.tuijianbrand, item.getBuyDate() + item.getSeriesBrandCarStyle());
                if (!TextUtils.isEmpty(item.getLocation())) {
                    viewHolder.setText(R.id.tuijianloaction, item.getLocation());
                } else {
                    viewHolder.setText(R.id.tuijianloaction, "--");
                }
                try {
                    if (TextUtils.isEmpty(item.getPhotoAddress())) {
                        Uri parse = Uri
                                .parse("res://com.hx.ui/2131231902");
                        SimpleDraweeView my_image_view = viewHolder
                                .getView(R.id.tuijianimg);
                        my_image_view.setImageURI(parse);
                    } else {
                        Uri parse = Uri.parse(item.getPhotoAddress());
                        SimpleDraweeView my_image_view = viewHolder
                                .getView(R.id.tuijianimg);
                        my_image_view.setImageURI(parse);
                    }
                } catch (Exception e) {
                }
                viewHolder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            startActivity(new Intent(NewCarDetailActivity2.this, ToolLogin.class));
                        } else {
                            if ("1".equals(BradaDexApplication.vipstate)) {
                                Intent intent = new Intent(NewCarDetailActivity2.this, NewCarDetailActivity2.class);
                                // The id is turned into a String because the detail screen takes
                                // carid as a string extra. This opens another instance of this
                                // same activity on top.
                                intent.putExtra("carid", "" + item.getId());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                                intent.putExtra("type",737);
                                startActivity(intent);
                            }

                        }
                    }
                });
            }


        };
        list.setAdapter(myadapter);
        myadapter.notifyDataSetChanged();
    }

    //个人车
    private void initPersonalCar(CarDetailPersonalCarBean personalCarBean, BaseViewHolder viewHolder) {
        final TextView leibietext = (TextView) viewHolder
                .getView(R.id.leibietext);
        final TextView tvRightText = (TextView) viewHolder.getView(R.id.tv_right_text);
        tvRightText.setVisibility(View.VISIBLE);

        leibietext.setText("当地个人车");
        tvRightText.setText("查看全部个人车");

        tvRightText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewCarDetailActivity2.this,
                        MainTabActivity.class);
                intent.putExtra("selectTab", "2");
                Bundle bundle = new Bundle();
                bundle.putString("flag", "个人车");
                intent.putExtra("mainTabBundle", bundle);
                startActivity(intent);
                // Posted right after starting MainTabActivity with tab "2" and the flag bundle.
                EventBus.getDefault().post(new EventBusSkip<>(112));

            }
        });

        final RecyclerView list = (RecyclerView) viewHolder
                .getView(R.id.tuijianlist);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // An empty or null list hides the whole ll_tuijian block. The header click listener above
        // is still attached before this return.
        if (personalCarBean.getCarList() == null || personalCarBean.getCarList().size() == 0) {
            viewHolder.getView(R.id.ll_tuijian).setVisibility(View.GONE);
            return;
        }
        final CommonAdapterRecyclerView<FindCarPersonalCarBean.CarListBean> myadapter = new CommonAdapterRecyclerView<FindCarPersonalCarBean.CarListBean>(this, R.layout.tuijiancaritem, personalCarBean.getCarList()) {
            @Override
            protected void convert(ViewHolderRecyclerView viewHolder, final FindCarPersonalCarBean.CarListBean item, final int post) {

                ImageView imageView = viewHolder.getView(R.id.iv_car_tag);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.icon_person_car_tag);
                if (!TextUtils.isEmpty(item.getPrice())) {
                    viewHolder.setText(R.id.tuijianprice, item.getPrice());
                } else {
                    viewHolder.setText(R.id.tuijianprice, "面议");
                }
                viewHolder.setText(R.id.tuijianbrand, item.getFilteDateRow1());
                if (!TextUtils.isEmpty(item.getLocation())) {
                    viewHolder.setText(R.id.tuijianloaction, item.getLocation());
                } else {
                    viewHolder.setText(R.id.tuijianloaction, "--");
                }
                try {
                    if (TextUtils.isEmpty(item.getPhotoAddress())) {
                        Uri parse = Uri
                                .parse("res://com.hx.ui/2131231902");
                        SimpleDraweeView my_image_view = viewHolder
                                .getView(R.id.tuijianimg);
                        my_image_view.setImageURI(parse);
                    } else {
                        Uri parse = Uri.parse(item.getPhotoAddress());
                        SimpleDraweeView my_image_view = viewHolder
                                .getView(R.id.tuijianimg);
                        my_image_view.setImageURI(parse);
                    }
                } catch (Exception e) {
                }
                viewHolder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(NewCarDetailActivity2.this, NewCarDetailActivity2.class);
                        intent.putExtra("carid",
                                "" + item.getId());
                        // Pads single-digit positions with an extra 0 so the code keeps six
                        // characters: position 3 gives "023503", position 12 gives "023512". From
                        // position 100 on the code grows to seven characters, e.g. "0235100".
                        if (post < 10) {
                            intent.putExtra("statistic", "02350" + post);
                        } else {
                            intent.putExtra("statistic", "0235" + post);
                        }
                        census(644);
                        intent.putExtra("brandFullName", item.getFilteDateRow1()+"");
                        intent.putExtra("imageUrl", ""+item.getPhotoAddress());
                        startActivity(intent);
                    }
                });
            }
        };
        list.setAdapter(myadapter);
        myadapter.notifyDataSetChanged();
    }

    /**
     * 4s保养史
     *
     * @param viewHolder
     */
    private void initCarCondition(final CarDeitalConditionBean conditionBean, BaseViewHolder viewHolder) {

        final RecyclerView rv4sRecord = (RecyclerView) viewHolder.getView(R.id.rv_4s_record);
        // A non-null list with at least one entry shows the record list and hides rl_check.
        if (conditionBean.getCarConditionList() != null && conditionBean.getCarConditionList().size() > 0) {
            viewHolder.getView(R.id.rl_check).setVisibility(View.GONE);
            viewHolder.getView(R.id.view_fill).setVisibility(View.VISIBLE);
            rv4sRecord.setVisibility(View.VISIBLE);
            // Both prices are set in either branch, so they show even without records.
            viewHolder.setText(R.id.tv_4s_price, carDetailVO.get_$4sPrice());
            viewHolder.setText(R.id.tv_claim_price, carDetailVO.getClaimPrice());

            for (int i = 0; i < conditionBean.getCarConditionList().size(); i++) {
                // Each entry type hides the matching action so it is not offered beside an
                // existing record: "0" hides fl_watch_free, "1" hides fl_order_test, "2" hides
                // rl_insurance_search. Other types hide nothing.
                if ("0".equals(conditionBean.getCarConditionList().get(i).getType())) {
                    viewHolder.getView(R.id.fl_watch_free).setVisibility(View.GONE);
                } else if ("1".equals(conditionBean.getCarConditionList().get(i).getType())) {
                    viewHolder.getView(R.id.fl_order_test).setVisibility(View.GONE);
                } else if ("2".equals(conditionBean.getCarConditionList().get(i).getType())) {
                    viewHolder.getView(R.id.rl_insurance_search).setVisibility(View.GONE);
                }
            }

            // Vertical scrolling is turned off so the record list does not scroll on its own
            // inside the outer list.
            rv4sRecord.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            CarDetail4SRecordAdapter carDetail4SRecordAdapter = new CarDetail4SRecordAdapter
                    (this, conditionBean.getCarConditionList());
            rv4sRecord.setAdapter(carDetail4SRecordAdapter);
            carDetail4SRecordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    census(555);

                    if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                        Intent intent = new Intent(NewCarDetailActivity2.this, ToolLogin.class);
                        startActivity(intent);
                        // When the user is not logged in, this screen is closed too, so returning
                        // from login does not come back to it.
                        finish();
                    }else {
                        String flag = conditionBean.getCarConditionList().get(position).getFlag();
                        if ("0".equals(flag)) {
                            census(521);
                            ArrayList<String> tabList = new ArrayList<>();
                            ArrayList<String> urlList = new ArrayList<>();
                            int len = conditionBean.getCarConditionList().size();
                            for (int i = 0; i < len; i++) {
                                tabList.add(conditionBean.getCarConditionList().get(i).getTitle());
                                // The token is joined with "&", so each entry url is expected to
                                // already carry a query string. Every tab gets the current
                                // appmobile and apptoken appended.
                                urlList.add(conditionBean.getCarConditionList().get(i).getUrl() + "&appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken);
                            }
                            doaddLine("41", "");
                            Intent intent = new Intent(NewCarDetailActivity2.this, FourSDetailWebActivity.class);
                            intent.putExtra("tabList", tabList);
                            intent.putExtra("urlList", urlList);
                            // position selects which of the tabs opens first. tabList and urlList
                            // are built in the same order, so the indexes match.
                            intent.putExtra("position", position);
                            startActivity(intent);
                        } else if ("2".equals(flag)) {
                            census(519);
                            // The dialog reads its description texts from carDetailVO, so nothing
                            // is shown until the detail has loaded.
                            if (carDetailVO == null) {
                                return;
                            }
                            // The price is taken from the tapped entry and reused as the payment
                            // price, with carid as the payment typeId.
                            final String money = conditionBean.getCarConditionList().get(position).getMoney();
                            // On confirm, the VIP choice opens the VIP page and the other choice
                            // opens the payment popup.
                            final CarConsultPayDialogFragment carTuijianDialogfragment = new CarConsultPayDialogFragment(money, carDetailVO.getCarConditionDes1(), carDetailVO.getCarConditionDes2());
                            carTuijianDialogfragment.setOnSureListener(new CarConsultPayDialogFragment.onSureListener() {
                                @Override
                                public void onSure(boolean isVip) {
                                    if (isVip) {
                                        census(520);
                                        Intent intent = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                                        intent.putExtra("type", 520);
                                        intent.putExtra("fromType", VipIntroduceActivity.fromTypeArray[2]);
                                        startActivity(intent);
                                    } else {
                                        try {
                                            HxPayModel model = new HxPayModel();
                                            model.setChildType("query_car_condition");
                                            model.setTypeId(carid);
                                            model.setPrice(money);
                                            model.setType("16");
                                            model.setPaytype("1");
                                            model.setNewcashpay(false);
                                            HxPayPopWindow instance = new HxPayPopWindow(NewCarDetailActivity2.this);
                                            instance.setInputMethodMode(
                                                    PopupWindow.INPUT_METHOD_NEEDED);
                                            instance.setSoftInputMode(
                                                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                            instance.setFocusable(true);
                                            instance.registerLister(new HxPayPopWindow.SuccessListener() {
                                                @Override
                                                public void paysuccess() {
                                                    // A successful payment reloads the detail data so
                                                    // the purchased condition record shows up.
                                                    getdata();
                                                }

                                                @Override
                                                public void paycancel() {

                                                }
                                            });
                                            instance.sethxPayModel(model);
                                            // The popup is anchored to layout_loading and shown at
                                            // the bottom centre.
                                            instance.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                        } catch (Exception e) {
                                        }
                                    }
                                    // Runs after either branch, so the dialog closes whether the
                                    // user chose VIP or pay, and also after a swallowed payment
                                    // error.
                                    carTuijianDialogfragment.dismiss();
                                }
                            });
                            carTuijianDialogfragment.show(getSupportFragmentManager(), "CarTuijianDialogfragment");
                        }
                    }
                }
            });

        } else {
            // With no records the check entry and the search entries swap: an empty license shows
            // only rl_check, and a present license shows fl_watch_free and rl_insurance_search.
            // fl_order_test is always hidden here.
            rv4sRecord.setVisibility(View.GONE);
            if(TextUtils.isEmpty(conditionBean.getLicense())) {
                viewHolder.getView(R.id.rl_check).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.fl_watch_free).setVisibility(View.GONE);
                viewHolder.getView(R.id.rl_insurance_search).setVisibility(View.GONE);
            } else {
                viewHolder.getView(R.id.rl_check).setVisibility(View.GONE);
                viewHolder.getView(R.id.fl_watch_free).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.rl_insurance_search).setVisibility(View.VISIBLE);
            }

            viewHolder.getView(R.id.fl_order_test).setVisibility(View.GONE);
            viewHolder.getView(R.id.view_fill).setVisibility(View.GONE);
            viewHolder.setText(R.id.tv_4s_price, carDetailVO.get_$4sPrice());
            viewHolder.setText(R.id.tv_claim_price, carDetailVO.getClaimPrice());
        }
        // These listeners are attached whatever the visibility set above, so hidden views keep
        // their handlers.
        viewHolder.getView(R.id.rl_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doaddLine("24", "");
            }
        });
        viewHolder.getView(R.id.fl_watch_free).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(555);

                if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                    Intent intent = new Intent();
                    intent.setClass(NewCarDetailActivity2.this, ToolLogin.class);
                    if (!TextUtils.isEmpty(conditionBean.getLicense())) {
                        intent.putExtra("fromnewcardetail", "fromnewcardetail");
                    }
                    // Request code 23 tells this return apart from the 22 used by fl_order_test.
                    // The extra is sent only when there is a license to search after login.
                    startActivityForResult(intent, 23);
                } else {
                    do4sSeach(conditionBean.getLicense());
                }
            }
        });

        viewHolder.getView(R.id.fl_order_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                census(555);

                if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                    Intent intent = new Intent();
                    intent.setClass(NewCarDetailActivity2.this, ToolLogin.class);
                    LoginParamsBean paramsBean = new LoginParamsBean();
                    paramsBean.setJumpType(ActivityJumpUtil.jumpTypeArray[6]);
                    paramsBean.setClickType("555");
                    intent.putExtra("loginParams", paramsBean);
                    startActivityForResult(intent, 22);
                }else{
                    jumpToJianCe();
                }
            }
        });

        //查保险
        if(TextUtils.isEmpty(conditionBean.getLicense())) {
            viewHolder.getView(R.id.rl_insurance_search).setVisibility(View.GONE);
        } else {
            viewHolder.getView(R.id.rl_insurance_search).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.rl_insurance_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                        startActivity(new Intent(NewCarDetailActivity2.this, ToolLogin.class));
                    } else {
                        census(722);
                        Intent intent = new Intent(NewCarDetailActivity2.this, InsuranceSearchActivity.class);
                        // The license value is passed under the "vin" key.
                        intent.putExtra("vin", conditionBean.getLicense());
                        intent.putExtra("carId", carid);
                        intent.putExtra("from","722");
                        startActivity(intent);
                    }
                }
            });
        }

        // The description row shows only when the description object exists and its text is
        // non-empty; otherwise the row is hidden.
        if (carDetailVO.getConditionDes() != null && !TextUtils.isEmpty(carDetailVO.getConditionDes().getDes())) {
            TextView tvConditionDes = (TextView) viewHolder.getView(R.id.tv_4s_condition_des);
            tvConditionDes.setText(carDetailVO.getConditionDes().getDes());
            viewHolder.getView(R.id.ll_4s_condition_des).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equals(BradaDexApplication.vipstate)) {
                        Intent intent = new Intent(NewCarDetailActivity2.this, MainTabActivity.class);
                        intent.putExtra("selectTab", "2");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(NewCarDetailActivity2.this, VipIntroduceActivity.class);
                        startActivity(intent);
                    }
                }
            });
        } else {
            viewHolder.getView(R.id.ll_4s_condition_des).setVisibility(View.GONE);
        }
    }

    /**
     * Applies margins in pixels only when the view's layout params support margins; otherwise
     * nothing changes. requestLayout makes the new margins take effect.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v
                    .getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Starts the dialer for the car owner's phone, after checking that ph is non-empty.
     */
    public void callPhone(String ph) {
        try {
            if (TextUtils.isEmpty(ph)) {
                Toast.makeText(this, "无效的号码", Toast.LENGTH_SHORT).show();
                return;
            } else {
                try {
                    census(23);

                    // The number dialed comes from the car owner's user record, not from ph. ph
                    // only gates the call: an empty ph shows a toast, and an empty owner phone
                    // does nothing.
                    String phone = carDetailVO.getUser().getMobliePhone();
                    if (!TextUtils.isEmpty(phone)) {
                        // Dashes are stripped before building the tel: Uri, e.g. "123-456" becomes
                        // "123456".
                        phone = phone.replace("-", "");
                        Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // is placed without the user.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + (phone)));
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    showToast("请检查是否安装电话卡", Toast.LENGTH_LONG);
                }
            }
        } catch (Exception e) {

        }
    }

}
