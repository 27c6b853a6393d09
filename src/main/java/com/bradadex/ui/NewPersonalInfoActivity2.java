/*
 * Shows and edits the signed-in user's profile: VIP status, avatar, nickname, signature,
 * verification rows, business tags, points, credit and a company summary, plus two share panels.
 * onCreate binds views, creates three list adapters with empty data in initView and requests
 * upload credentials. Every onResume calls getdata unless an avatar change is under way. getdata
 * parses the server reply into user1, myUserInfo and vipmodel and refills the views on the UI
 * thread, and the click handlers later read those same fields. Changing the avatar runs onClick,
 * then onActivityResult, then savehead, with shangchuan held across them.
 */
package com.bradadex.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.hx.ui.R;
import com.bradadex.db.DBInfoHelper;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.UploadFileListener;
import com.bradadex.model.AliyunAuthBean;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.PersonVipModel;
import com.bradadex.model.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.AliyunUploadUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.ImageUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.MD5;
import com.bradadex.util.MediaUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.MyLayoutManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class NewPersonalInfoActivity2 extends BaseActivity2 {

    /**
     * Request code for the camera; it differs from PHOTO_PICKED_WITH_DATA (3021), so
     * onActivityResult can tell the two results apart.
     */
    private static final int CAMERA_WITH_DATA = 3023;

    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    /**
     * onActivityResult looks for a captured photo at this directory plus picName, which is why
     * doTakePhoto passes the same picName to MediaUtil.takePhoto.
     */
    public static final File PHOTO_DIR = new File(DBInfoHelper.DATABASE_PATH + "PHOTO");
    /**
     * The fields from here to xinyuzhi, plus ivShare, are assigned by the ViewBinder during
     * ButterKnife.bind and are null before that; they are package-private because the binder
     * writes them directly.
     */
    SimpleDraweeView touxiangpic;
    ImageView huangguang;
    TextView name;
    TextView time;
    TextView xufeihuiyuan;
    TextView nincheng;
    TextView gerenjieshao;
    TextView renzhengyinchang;
    ImageView renzhengyinchangpic;
    RecyclerView renzhenglist;
    RelativeLayout rlNoticenew;
    TextView tv_renzheng_state_des;
    RelativeLayout zhuyingxinxilin;
    RecyclerView zhuyingxinxilist;
    TextView xinyongzhivalue;
    TextView xinyonbglianghaovalue;
    TextView jifenvaluetext;
    TextView jifenpiamingtext;
    LinearLayout gongsilin;
    TextView gongsimningcheng;
    TextView zaishoucheliang;
    TextView xinyuzhi;

    /**
     * Share panel views are looked up only by initshare on the first share click and stay null
     * until then, which is why both share entry points check isinit first.
     */
    private LinearLayout newshare_common;
    private RelativeLayout weixinhaoyoulayout;
    private RelativeLayout pyquanlayout;
    private RelativeLayout weibolayout;
    private RelativeLayout weixinzhaopianlayout;
    private RelativeLayout rl_share_price;
    private RelativeLayout qqkongjianlayout;

    private LinearLayout ll3;//普通分享
    private RelativeLayout rl_cheyouquan;
    private LinearLayout ll2;//带字分享
    private FrameLayout fl_shareinfo;
    private TextView tv_title;
    private SimpleDraweeView picCar;
    private EditText ed_info;
    private FrameLayout fl_edit;
    private RelativeLayout share_close;


    /**
     * Read by the verification adapter each time a row is bound; the renzhengyinchanglin click
     * flips it and refreshes the list.
     */
    private boolean isshowgerenxinxi = false;//是否显示个人信息,默认不显示
    /**
     * Set the first time initshare runs, so the share views are looked up only once.
     */
    private boolean isinit = false;

    /**
     * Overlay for choosing the avatar source; its three rows go to this activity's onClick, not to
     * onViewClicked.
     */
    private RelativeLayout paizhaoshangchuanlayout;
    private RelativeLayout xiangcelayout;
    private RelativeLayout paizhaolayout;
    private RelativeLayout quxiaolayout;

    ImageView ivShare;

    /**
     * True from the moment camera or gallery is chosen until the avatar save request returns.
     * While it is true, onResume skips getdata, so coming back from the picker does not reload the
     * profile over the new preview. A cancelled pick or a failed upload clears it; otherwise, if
     * the upload never reaches that request, it stays true and later resumes also skip the reload.
     */
    private boolean shangchuan = false;

    /**
     * Verification row adapter. getdata feeds it renZhenModels, and convert masks values by row
     * position.
     */
    private CommonAdapterRecyclerView adapterRecyclerView;
    /**
     * Business tag adapter, fed from zhuyingModels.
     */
    private CommonAdapterRecyclerView adapterzhuyingxinxiRecyclerView;
    /**
     * Grid of photos of cars for sale, fed straight from vipmodel's car list.
     */
    private CommonAdapterRecyclerView zaishouRecyclerViewadapter;
    /**
     * Replaced whenever a reply carries appUser; the VIP, nickname and credit clicks read it.
     */
    private User user1 = new User();//个人的名字、VIP状态、认证状态等
    private MyUserInfo myUserInfo = new MyUserInfo();//个人的公司名称、认证状态等
    /**
     * Copied from appUser's verify state in getdata; empty means not started. The rl_noticenew
     * click offers the coupon only when it is "1".
     */
    private String verifystate = "";//判断实名认证的，1表示通过
    private PersonVipModel vipmodel = new PersonVipModel();//获取个人的其他信息到model里面
    /**
     * Reused list: getdata clears and refills it, then hands it to the adapter each time.
     */
    ArrayList<RenZhenModel> renZhenModels = new ArrayList<>();
    ArrayList<ZhuYingModel> zhuyingModels = new ArrayList<>();
    RecyclerView zaishouchelianglist;
    /**
     * Name of the file the camera writes. It is kept across recreation through
     * onSaveInstanceState, since onActivityResult rebuilds the photo path from it.
     */
    private String picName = "";
    /**
     * Set from vipmodel's receive-coupon flag; "1" together with verifystate "1" sends the notice
     * row to lingqu.
     */
    private String couponState;//预实名认证奖励


    @Override
    @SuppressWarnings("ResourceType")
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup shows a failure toast and closes the screen instead of
        // leaving it half built.
        try {
            super.onCreate(savedInstanceState);
            // Status bar styling is best effort; a failure here is swallowed and setup continues.
            try {
                // setStatusBarColor exists only from API 21, so older versions keep the default
                // bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    Window window = getWindow();
                    window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.getDecorView().setSystemUiVisibility(
                            android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    window.setStatusBarColor(Color.parseColor("#41444F"));
                }
            } catch (Exception e) {

            }
            // The layout must be set before ButterKnife.bind, whose lookups are required. bind
            // must come before initView, which uses bound fields such as renzhenglist.
            setContentView(R.layout.activity_newpersonalinfo);

            ButterKnife.bind(this);

            initView();
            // Restores the camera file name after the system recreated the activity, for example
            // while the camera app was in front.
            if (savedInstanceState != null && savedInstanceState.getString("picName") != null) {
                picName = savedInstanceState.getString("picName");
            }
            // Credentials are requested once per creation; savehead returns early until they
            // arrive.
            getAuthorization();
        } catch (Exception e) {
            showToast("数据初始化失败", Toast.LENGTH_LONG);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a camera result delivered to a recreated activity can still find the file.
        outState.putString("picName", picName);
    }

    /**
     * Looks up the share panel views inside newshare_common once; share() assumes they are already
     * set.
     */
    private void initshare() {
        //初始化分享布局
        ll2 = findViewById(R.id.ll2);
        ll3 = findViewById(R.id.ll3);
        rl_cheyouquan = findViewById(R.id.rl_cheyouquan);
        fl_shareinfo = (FrameLayout) findViewById(R.id.fl_shareinfo);
        tv_title = (TextView) findViewById(R.id.tv_title);
        picCar = (SimpleDraweeView) findViewById(R.id.pic_car);
        ed_info = (EditText) findViewById(R.id.ed_shareinfo);
        fl_edit = (FrameLayout) findViewById(R.id.fl_edit);
        newshare_common = (LinearLayout) findViewById(R.id.newshare_common);
        weixinhaoyoulayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinhaoyoulayout);
        pyquanlayout = (RelativeLayout) newshare_common.findViewById(R.id.pyquanlayout);
        weibolayout = (RelativeLayout) newshare_common.findViewById(R.id.weibolayout);
        weixinzhaopianlayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinzhaopianlayout);
        rl_share_price = (RelativeLayout) newshare_common.findViewById(R.id.rl_share_price);
        qqkongjianlayout = (RelativeLayout) newshare_common.findViewById(R.id.qqkongjianlayout);
        share_close = (RelativeLayout) newshare_common.findViewById(R.id.share_close);
        // The close row only hides the panel; share() sets the row listeners again on the next
        // open.
        share_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newshare_common.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 是否是带字分享
     */
    private void share(boolean flag) {
        // true shows the text variant (ll2, editable text, friends-circle row, image and price
        // rows); false shows the plain variant with the friend card row. Each call sets the row
        // listeners again, and a view keeps only its latest listener, so switching variants
        // replaces the earlier handlers.
        if (flag) {
            ll3.setVisibility(View.GONE);
            ll2.setVisibility(View.VISIBLE);


            rl_cheyouquan.setVisibility(View.VISIBLE);
            // Text and link are built when tapped, from myUserInfo's company, id and phone and the
            // appUser name, so they reflect the latest getdata.
            rl_cheyouquan.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           //分享到车友圈

                           Intent intent = new Intent(NewPersonalInfoActivity2.this, ShareToCheyouquanActivity.class);
                           String company = myUserInfo.getCompanyName();
                           String name = vipmodel.getAppUser().getName();
                           String sharInfo = company + " " + name + "的最新车源";
                           // The link is QRCODE_PERSONAL_URL, then the user id, then ?actMobile=
                           // and the phone.
                           String url = SystemConstant.QRCODE_PERSONAL_URL + myUserInfo.getId() + "?actMobile=" + myUserInfo.getMobliePhone();
                           intent.putExtra("sharInfo", sharInfo);
                           intent.putExtra("url", url);
                           startActivity(intent);
                       }
                   }
            );

            // Default editable text uses the company and name from the loaded models; the else
            // branch uses only user1's name. The first branch needs vipmodel.getAppUser() to be
            // non-null.
            String shareInfo = "";
            if (myUserInfo != null) {
                String company = myUserInfo.getCompanyName();
                String name = vipmodel.getAppUser().getName();
                shareInfo = company + " " + name + "的最新车源";
            } else {
                shareInfo = user1.getName() + "的最新车源";
            }
            ed_info.setText(shareInfo);
            String photo = vipmodel.getAppUser().getPhoto();
            Uri imageUri;
            // A missing or empty photo falls back to a fixed image address.
            if (photo == null || photo.equals("")) {
                imageUri = Uri.parse("http://www.carapp.example/resource/web/mobile/img/appdown.jpg");
            } else {
                imageUri = Uri.parse(photo);
            }
            picCar.setImageURI(imageUri);
            // Tapping the edit frame enables the text field and places the cursor after the
            // current text.
            fl_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_info.setEnabled(true);
                    ed_info.setSelection(ed_info.getText().toString().length());
                    ed_info.setFocusable(true);
                }
            });
            // The title is hidden and the share text frame shown for the text variant.
            tv_title.setVisibility(View.GONE);
            fl_shareinfo.setVisibility(View.VISIBLE);
            weixinhaoyoulayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            pyquanlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            weibolayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            weixinzhaopianlayout.setVisibility(View.VISIBLE);
            // The image and price rows both open SelectShareCarActivity with the same description
            // (company, address, phone, car list link). They differ only in the flag extra: image
            // here, price below.
            weixinzhaopianlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(NewPersonalInfoActivity2.this, SelectShareCarActivity.class);
                    intent.putExtra("fenxiangmiaosu", "【车行名称】" + vipmodel.getUser().getCompanyName() + "\n" + "【看车地点】" + vipmodel.getUser().getCompanyAddress() + "\n" + "【买车热线】" + vipmodel.getAppUser().getMobile() + "\n" + "【最新车源】" + vipmodel.getUrl());
                    intent.putExtra("flag", "image");
                    startActivity(intent);
                }
            });
            rl_share_price.setVisibility(View.VISIBLE);
            rl_share_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(NewPersonalInfoActivity2.this, SelectShareCarActivity.class);
                    intent.putExtra("fenxiangmiaosu", "【车行名称】" + vipmodel.getUser().getCompanyName() + "\n" + "【看车地点】" + vipmodel.getUser().getCompanyAddress() + "\n" + "【买车热线】" + vipmodel.getAppUser().getMobile() + "\n" + "【最新车源】" + vipmodel.getUrl());
                    intent.putExtra("flag", "price");
                    startActivity(intent);
                }
            });
            qqkongjianlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Plain variant: hides every text-variant part that the other branch made visible.
            ll3.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            rl_cheyouquan.setVisibility(View.GONE);
            fl_shareinfo = (FrameLayout) findViewById(R.id.fl_shareinfo);
            fl_shareinfo.setVisibility(View.GONE);
            weixinzhaopianlayout.setVisibility(View.GONE);
            rl_share_price.setVisibility(View.GONE);
            weixinhaoyoulayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            pyquanlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            weibolayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            qqkongjianlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Looked up on each call. It opens NewSendFriendCardActivity for a result with code
            // 12123, which onActivityResult here passes on to super.
            RelativeLayout rl_share_to_hx_friend = (RelativeLayout) newshare_common.findViewById(R.id.rl_share_to_hx_friend2);
            rl_share_to_hx_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(NewPersonalInfoActivity2.this,NewSendFriendCardActivity.class);
                    intent.putExtra("flag","sendCard");
                    startActivityForResult(intent,12123);
                }
            });
        }
    }


    /**
     * Shows the loading indicator, which getdata's callbacks hide, wires the avatar chooser, and
     * sets up the three lists with empty data that getdata fills later.
     */
    private void initView() {
        visiLoading();
        paizhaoshangchuanlayout = (RelativeLayout) findViewById(R.id.paizhaoshangchuanlayout);
        xiangcelayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.xiangcelayout);
        paizhaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.paizhaolayout);
        quxiaolayout = (RelativeLayout) paizhaoshangchuanlayout.findViewById(R.id.quxiaolayout);
        xiangcelayout.setOnClickListener(this);
        paizhaolayout.setOnClickListener(this);
        quxiaolayout.setOnClickListener(this);

        // Verification rows scroll horizontally.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        renzhenglist.setLayoutManager(linearLayoutManager1);
        adapterRecyclerView = new CommonAdapterRecyclerView<RenZhenModel>(this, R.layout.renzhengitem, new ArrayList<RenZhenModel>()) {
            @Override
            protected void convert(final ViewHolderRecyclerView holder, final RenZhenModel bean, final int position) {
                // Each convert returns early on a null item and swallows exceptions, so a bad row
                // is left partly filled instead of crashing the list.
                if (bean == null) {
                    return;
                }
                try {
                    //不显示信息的情况之下，将手机号码中间4个数字变成*
                    if (!isshowgerenxinxi) {
                        // Position 0 is the phone row and 1 the real-name row because getdata adds
                        // them in that order. The regex masks the middle four digits of the first
                        // run of 3+4+4 digits, so 13812345678 becomes 138****5678. A value without
                        // such a run is shown unchanged, and a null value throws into the catch.
                        if (position == 0) {
                            String renzhengvalue = bean.getRenzhengvalue();
                            String mobile = renzhengvalue.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                            holder.setText(R.id.renzhengname, mobile);
                        } else if (position == 1) {
                            String renzhengvalue = bean.getRenzhengvalue();
                            // Only an actual name is masked, while the status words are shown as
                            // they are. A name keeps its first character and gets one x for each
                            // remaining character, so a three-character name becomes its first
                            // character plus xx.
                            if (!renzhengvalue.equals("尚未认证") && !renzhengvalue.equals("认证失败")
                                    && !renzhengvalue.equals("审核中")) {
                                StringBuffer stringBuffer = new StringBuffer();
                                stringBuffer.append(renzhengvalue.substring(0, 1));
                                for (int i = 0; i < bean.getRenzhengvalue().length() - 1; i++) {
                                    stringBuffer.append("x");
                                }
                                holder.setText(R.id.renzhengname, stringBuffer.toString());
                            } else {
                                holder.setText(R.id.renzhengname, renzhengvalue);
                            }
                        } else {
                            holder.setText(R.id.renzhengname, bean.getRenzhengvalue());
                        }
                    } else {
                        holder.setText(R.id.renzhengname, bean.getRenzhengvalue());
                    }
                    // The label goes into the renzhengvalue view and the value into the
                    // renzhengname view.
                    holder.setText(R.id.renzhengvalue, bean.getRenzhengname());
                    View view = holder.getView(R.id.itemlin);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dispatch depends on the label text set in getdata, so changing a
                            // label there also changes which branch runs.
                            if (bean.getRenzhengname().equals("手机号")) {
                                startActivity(new Intent(NewPersonalInfoActivity2.this, MyRenzhengActivity.class));
                            } else if (bean.getRenzhengname().equals("实名认证")) {
                                // Reads vipmodel's personverify, not verifystate. -1 starts
                                // certification through getCertifiedUrl, 0 shows a pending toast,
                                // 1 opens the success page, and any other value does nothing.
                                if ("-1".equals(vipmodel.getPersonverify())) {
                                    getCertifiedUrl();
                                } else if ("0".equals(vipmodel.getPersonverify())) {
                                    Toast.makeText(NewPersonalInfoActivity2.this, "审核中", Toast.LENGTH_SHORT).show();
                                } else if ("1".equals(vipmodel.getPersonverify())) {
                                    Intent intent = new Intent(NewPersonalInfoActivity2.this, PersonalSuccessActivity.class);
                                    startActivity(intent);
                                }
                            } else if (bean.getRenzhengname().equals("银行卡")) {
                                //银行卡不跳转
                            } else if (bean.getRenzhengname().equals("微信")) {
                                startActivity(new Intent(NewPersonalInfoActivity2.this, MyRenzhengActivity.class));
                            } else if (bean.getRenzhengname().equals("qq")) {
                                startActivity(new Intent(NewPersonalInfoActivity2.this, MyRenzhengActivity.class));
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        };
        renzhenglist.setAdapter(adapterRecyclerView);

        // Tag rows only show their text.
        adapterzhuyingxinxiRecyclerView = new CommonAdapterRecyclerView<ZhuYingModel>(this, R.layout.zhuyingitem, new ArrayList<ZhuYingModel>()) {
            @Override
            protected void convert(final ViewHolderRecyclerView holder, final ZhuYingModel bean, final int position) {
                if (bean == null) {
                    return;
                }
                try {
                    holder.setText(R.id.zhuyingvalue, bean.getZhuyingxinxi());
                } catch (Exception e) {
                }
            }
        };
        // Vertical scrolling is turned off so the tag list does not scroll inside the page.
        MyLayoutManager linearLayoutManager2 = new MyLayoutManager(this, false) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        zhuyingxinxilist.setLayoutManager(linearLayoutManager2);
        zhuyingxinxilist.setAdapter(adapterzhuyingxinxiRecyclerView);

        zaishouchelianglist = (RecyclerView) findViewById(R.id.zaishouchelianglist);
        // Four photos per row, with vertical scrolling off as in the tag list.
        GridLayoutManager linearLayoutManager3 = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        zaishouchelianglist.setLayoutManager(linearLayoutManager3);
        zaishouRecyclerViewadapter = new CommonAdapterRecyclerView<PersonVipModel.CarlistBean>(this, R.layout.zaishouitem, new ArrayList<PersonVipModel.CarlistBean>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, PersonVipModel.CarlistBean bean, int position) {
                try {
                    if (bean == null) {
                        return;
                    }
                    // A car without a photo address is skipped rather than loaded.
                    if (bean.getPhotoAddress() == null) {
                        return;
                    }
                    holder.setImageURL(R.id.car_list_item_img, bean.getPhotoAddress());
                } catch (Exception e) {

                }
            }
        };
        zaishouchelianglist.setAdapter(zaishouRecyclerViewadapter);

    }

    /**
     * Parses epoch milliseconds and formats them as yyyy-MM-dd in the device's default time zone.
     * Long.parseLong fails on null or non-digit text, and the empty string is returned in that
     * case.
     */
    public String stampToDate(String timeMillis) {
        String date = "";
        try {
            long lt = Long.parseLong(timeMillis);
            Date d = new Date(lt);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            date = sdf.format(d);
        } catch (Exception e) {
        }
        return date;
    }

    /**
     * Fetches the profile with the app mobile and token and refreshes the whole screen. The three
     * model fields are assigned inside execute before the UI runnable is posted, and the views are
     * then filled from vipmodel on the UI thread.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty reply posts a toast and closes the screen, skipping all parsing.
                if (TextUtils.isEmpty(result)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NewPersonalInfoActivity2.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                    return;
                }
                JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
                // A failed user parse is swallowed and leaves the previous myUserInfo in place.
                if (obj.has("user")) {
                    try {
                        String jsonuser = obj.get("user").toString();
                        myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(jsonuser, MyUserInfo.class);
                    } catch (Exception e) {
                    }
                }
                if (obj.has("appUser")) {
                    String jsonuser = obj.get("appUser").toString();
                    user1 = (User) JsonUtil.jsonToBean(jsonuser, User.class);
                }
                // The whole reply is also parsed as PersonVipModel; most of the screen reads
                // vipmodel rather than user1.
                vipmodel = (PersonVipModel) JsonUtil.jsonToBean(result, PersonVipModel.class);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is refreshed when parsing gave null; the callbacks below still
                        // hide the loading indicator.
                        if (vipmodel == null) {
                            return;
                        }
                        if (vipmodel.getAppUser() != null) {
                            // VIP state "1" shows the renew label and the crown. Any other or
                            // empty state shows the open label and hides the crown.
                            if (!TextUtils.isEmpty(vipmodel.getAppUser().getVipState()) && vipmodel.getAppUser().getVipState().equals("1")) {
                                xufeihuiyuan.setText("续费VIP");
                                huangguang.setVisibility(View.VISIBLE);
                            } else {
                                xufeihuiyuan.setText("开通VIP");
                                huangguang.setVisibility(View.GONE);
                            }

                            // An empty photo keeps the current image, such as a local preview.
                            if (!TextUtils.isEmpty(vipmodel.getAppUser().getPhoto())) {
                                Uri imageUri = Uri.parse(vipmodel.getAppUser().getPhoto());
                                touxiangpic.setImageURI(imageUri);
                            }
                            if (!TextUtils.isEmpty(vipmodel.getAppUser().getName())) {
                                name.setText(vipmodel.getAppUser().getName());
                                nincheng.setText(vipmodel.getAppUser().getName());
                            } else {
                                name.setText("");
                                nincheng.setText("");
                            }

                            // An empty or "0" expiry clears the line; otherwise the millisecond
                            // stamp is shown through stampToDate.
                            if (!TextUtils.isEmpty(vipmodel.getAppUser().getVipTime()) && !"0".equals(vipmodel.getAppUser().getVipTime())) {
                                String viptime = stampToDate(vipmodel.getAppUser().getVipTime());
                                time.setText("VIP到期时间 " + viptime);
                            } else {
                                time.setText("");
                            }
                            if (!TextUtils.isEmpty(vipmodel.getAppUser().getSignature())) {
                                gerenjieshao.setText(vipmodel.getAppUser().getSignature());
                            } else {
                                gerenjieshao.setText("");
                            }
                        }
                        // When appUser is null, these two rows get no label or value, and
                        // verifystate keeps the value from the last load.
                        RenZhenModel model1 = new RenZhenModel();
                        RenZhenModel model2 = new RenZhenModel();
                        if (vipmodel.getAppUser() != null) {
                            model1.setRenzhengname("手机号");
                            model1.setRenzhengvalue(vipmodel.getAppUser().getMobile());
                            model2.setRenzhengname("实名认证");
                            verifystate = vipmodel.getAppUser().getVerifyState();


                        }

                        couponState = vipmodel.getReceiveCoupon();
                        // Maps the verify state to row text and notice text: empty means not
                        // verified, -1 failed, 0 under review, and 1 verified, where the row shows
                        // the real name. Any other value leaves the row value null and the notice
                        // text as it was.
                        if (TextUtils.isEmpty(verifystate)) {
                            //尚未认证
                            model2.setRenzhengvalue("尚未认证");
                            tv_renzheng_state_des.setText("认证个人信息，领取免费4S查询券");
                        } else {
                            if (verifystate.equals("-1")) {
                                //认证失败
                                model2.setRenzhengvalue("认证失败");
                                tv_renzheng_state_des.setText("查看全部认证信息");
                            } else if (verifystate.equals("0")) {
                                //审核中
                                model2.setRenzhengvalue("审核中");
                                tv_renzheng_state_des.setText("查看全部认证信息");
                            } else if (verifystate.equals("1")) {
                                //认证成功
                                if (vipmodel.getAppUser() != null) {
                                    model2.setRenzhengvalue(vipmodel.getAppUser().getName());
                                }
                                // A verified user still sees the coupon prompt while couponState
                                // is "1".
                                if ("1".equals(couponState)) {
                                    tv_renzheng_state_des.setText("认证个人信息，领取免费4S查询券");
                                } else {
                                    tv_renzheng_state_des.setText("查看全部认证信息");
                                }
                            }
                        }

                        RenZhenModel model3 = new RenZhenModel();
                        model3.setRenzhengname("银行卡");
                        String bargBind = vipmodel.getBargBind();
                        if (!TextUtils.isEmpty(bargBind)) {
                            // Any state string containing the digit 1 counts as bound, for example
                            // "1" or "10"; an empty or missing state shows the bind prompt.
                            if (bargBind.contains("1")) {
                                //已绑定

                                if (!TextUtils.isEmpty(vipmodel.getBargDes())) {
                                    model3.setRenzhengvalue(vipmodel.getBargDes());
                                } else {
                                    model3.setRenzhengvalue("已绑定");
                                }
                            } else {
                                //未绑定
                                model3.setRenzhengvalue("去绑定");
                            }
                        } else {
                            model3.setRenzhengvalue("去绑定");
                        }

                        RenZhenModel model4 = new RenZhenModel();
                        model4.setRenzhengname("微信");
                        String weixinbind = vipmodel.getWeixinbind();
                        // WeChat and QQ below follow the same contains("1") rule.
                        if (!TextUtils.isEmpty(weixinbind)) {
                            if (weixinbind.contains("1")) {
                                //已绑定
                                model4.setRenzhengvalue("已绑定");
                            } else {
                                //未绑定
                                model4.setRenzhengvalue("去绑定");
                            }
                        } else {
                            model4.setRenzhengvalue("去绑定");
                        }

                        RenZhenModel model5 = new RenZhenModel();
                        model5.setRenzhengname("qq");
                        String qqbind = vipmodel.getQqbind();
                        if (!TextUtils.isEmpty(qqbind)) {
                            if (qqbind.contains("1")) {
                                //已绑定
                                model5.setRenzhengvalue("已绑定");
                            } else {
                                //未绑定
                                model5.setRenzhengvalue("去绑定");
                            }
                        } else {
                            model5.setRenzhengvalue("去绑定");
                        }

                        // The order fixes adapter positions: phone at 0 and real name at 1, which
                        // convert relies on for masking.
                        renZhenModels.clear();
                        renZhenModels.add(model1);
                        renZhenModels.add(model2);
                        renZhenModels.add(model4);
                        renZhenModels.add(model5);
                        adapterRecyclerView.setData(renZhenModels);

                        //主营信息
                        zhuyingModels.clear();
                        // Comma-separated brands become one tag each without trimming, so "A,B"
                        // gives tags A and B, and split drops trailing empty parts. A value
                        // without a comma becomes a single tag.
                        if (vipmodel.getAppUser() != null && !TextUtils.isEmpty(vipmodel.getAppUser().getMainsalebrand())) {
                            String mainsalebrand = vipmodel.getAppUser().getMainsalebrand();
                            if (!TextUtils.isEmpty(mainsalebrand) && mainsalebrand.contains(",")) {
                                String[] strings = mainsalebrand.split(",");
                                for (int i = 0; i < strings.length; i++) {
                                    ZhuYingModel zhuYingModel = new ZhuYingModel();
                                    zhuYingModel.setZhuyingxinxi(strings[i]);
                                    zhuyingModels.add(zhuYingModel);
                                }
                            } else {
                                ZhuYingModel zhuYingModel = new ZhuYingModel();
                                zhuYingModel.setZhuyingxinxi(mainsalebrand);
                                zhuyingModels.add(zhuYingModel);
                            }
                        }
                        // Price range and car age follow as single tags when present.
                        if (vipmodel.getAppUser() != null && !TextUtils.isEmpty(vipmodel.getAppUser().getMainsaleprice())) {
                            ZhuYingModel zhuYingModel = new ZhuYingModel();
                            zhuYingModel.setZhuyingxinxi(vipmodel.getAppUser().getMainsaleprice());
                            zhuyingModels.add(zhuYingModel);
                        }

                        if (vipmodel.getAppUser() != null && !TextUtils.isEmpty(vipmodel.getAppUser().getMainsalecarage())) {
                            ZhuYingModel zhuYingModel = new ZhuYingModel();
                            zhuYingModel.setZhuyingxinxi(vipmodel.getAppUser().getMainsalecarage());
                            zhuyingModels.add(zhuYingModel);
                        }
                        // memo holds JSON parsed as GoucheModel, whose grade, type, level and
                        // country become tags in that order. A parse failure is swallowed, keeping
                        // the tags added before it.
                        try {
                            String memo = "";
                            if (vipmodel.getAppUser() != null) {
                                memo = vipmodel.getAppUser().getMemo();
                            }
                            if (!TextUtils.isEmpty(memo)) {
                                GoucheModel goucheModel = (GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
                                if (goucheModel != null) {
                                    if (!TextUtils.isEmpty(goucheModel.getMainSaleGrade())) {
                                        ZhuYingModel zhuYingModel = new ZhuYingModel();
                                        zhuYingModel.setZhuyingxinxi(goucheModel.getMainSaleGrade());
                                        zhuyingModels.add(zhuYingModel);
                                    }
                                    if (!TextUtils.isEmpty(goucheModel.getMainSaleType())) {
                                        ZhuYingModel zhuYingModel = new ZhuYingModel();
                                        zhuYingModel.setZhuyingxinxi(goucheModel.getMainSaleType());
                                        zhuyingModels.add(zhuYingModel);
                                    }
                                    if (!TextUtils.isEmpty(goucheModel.getMainSaleLevel())) {
                                        ZhuYingModel zhuYingModel = new ZhuYingModel();
                                        zhuYingModel.setZhuyingxinxi(goucheModel.getMainSaleLevel());
                                        zhuyingModels.add(zhuYingModel);
                                    }
                                    if (!TextUtils.isEmpty(goucheModel.getMainSaleCountry())) {
                                        ZhuYingModel zhuYingModel = new ZhuYingModel();
                                        zhuYingModel.setZhuyingxinxi(goucheModel.getMainSaleCountry());
                                        zhuyingModels.add(zhuYingModel);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        adapterzhuyingxinxiRecyclerView.setData(zhuyingModels);

                        // A credit of "0" or empty shows --; rank and points below use the same
                        // rule.
                        if (vipmodel.getAppUser() != null && !TextUtils.isEmpty(vipmodel.getAppUser().getCredit()) && !"0".equals(vipmodel.getAppUser().getCredit())) {
                            xinyongzhivalue.setText(vipmodel.getAppUser().getCredit() + "");
                        } else {
                            xinyongzhivalue.setText("--");
                        }


                        if (!TextUtils.isEmpty(vipmodel.getScoreRank()) && !"0".equals(vipmodel.getScoreRank())) {
                            // The rank is wrapped in ordinal text around the number.
                            jifenpiamingtext.setText("第" + vipmodel.getScoreRank() + "名");
                        } else {
                            jifenpiamingtext.setText("--");
                        }

                        if (!TextUtils.isEmpty(vipmodel.getIntegral()) && !"0".equals(vipmodel.getIntegral())) {
                            jifenvaluetext.setText(vipmodel.getIntegral() + "");
                        } else {
                            jifenvaluetext.setText("--");
                        }
                        // The company block is shown only when appUser and user are both present
                        // and user has a login name; otherwise it is hidden.
                        if (vipmodel.getAppUser() != null && vipmodel.getUser() != null && !TextUtils.isEmpty(vipmodel.getUser().getLoginname())) {
                            gongsilin.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(vipmodel.getUser().getCompanyName())) {
                                gongsimningcheng.setText(vipmodel.getUser().getCompanyName());
                            } else {
                                gongsimningcheng.setText("");
                            }
                            xinyuzhi.setText("信誉值:" + vipmodel.getUser().getCreditValue());
                            zaishoucheliang.setText("在售车辆:" + vipmodel.getCountInfo().getForsaleCount());
                            // The car grid keeps its old data when the list is null.
                            if (vipmodel.getCarlist() != null) {
                                zaishouRecyclerViewadapter.setData(vipmodel.getCarlist());
                            }
                        } else {
                            gongsilin.setVisibility(View.GONE);

                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                // Both outcomes hide the loading indicator shown in initView.
                invisiLoading();
            }

            @Override
            public void executeFailure(String error) {
                invisiLoading();
            }
        });
    }

    /**
     * Reloads on every return, so changes made in other screens, such as nickname, signature or
     * brands, appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!shangchuan) {
            getdata();
        }
    }

    /**
     * Handles only the avatar chooser rows registered in initView; super.onClick sees every click
     * first.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.quxiaolayout:
                paizhaoshangchuanlayout.setVisibility(View.GONE);
                break;
            case R.id.paizhaolayout:
                shangchuan = true;
                String state = Environment.getExternalStorageState();
                // The camera is started only when external storage is mounted.
                if (state.equals(Environment.MEDIA_MOUNTED))
                    doTakePhoto();
                else {
                    Toast.makeText(NewPersonalInfoActivity2.this, "没有SD卡", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.xiangcelayout:
                shangchuan = true;
                doPickPhotoFromGallery();
                break;
        }
    }

    /**
     * 拍照处理
     */
    protected void doTakePhoto() {
        try {
            // picName comes from the timestamp format with dashes and colons removed, so
            // yyyy-MM-dd HH:mm:ss.jpg becomes yyyyMMdd HHmmss.jpg with the space kept. It is also
            // the name onActivityResult uses to find the file.
            picName = getPhotoFileName();
            picName = picName.replace("-", "");
            picName = picName.replace(":", "");
            Intent intent = MediaUtil.takePhoto(NewPersonalInfoActivity2.this, picName);
            // A null intent from MediaUtil ends here without a message.
            if (intent == null) {
                return;
            }
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } catch (SecurityException e) {
            Toast.makeText(NewPersonalInfoActivity2.this, "调用相机失败,请检查权限是否开启", Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
            Toast.makeText(NewPersonalInfoActivity2.this, "调用相机失败,请从相册中选择图片上传", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Resolution is one second, so two photos taken in the same second get the same name.
     */
    public String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 图片处理
     */
    protected void doPickPhotoFromGallery() {
        try {
            // canchoose 1 is passed to the picker, and its result is read from the fileurls extra.
            Intent innter = new Intent(NewPersonalInfoActivity2.this, NewPhotoSelectActivity.class);
            innter.putExtra("canchoose", 1);
            startActivityForResult(innter, PHOTO_PICKED_WITH_DATA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(NewPersonalInfoActivity2.this, "无法打开相册", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Single click target for every view the ViewBinder wires; it switches on the view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.renzhengyinchanglin:
                // Flips masking and updates the label and icon, then notifyDataSetChanged makes
                // every verification row run convert again with the new flag.
                if (isshowgerenxinxi) {
                    isshowgerenxinxi = false;
                    renzhengyinchang.setText("显示");
                    renzhengyinchangpic.setBackground(getResources().getDrawable(R.drawable.icon_hide));
                    adapterRecyclerView.notifyDataSetChanged();
                } else {
                    renzhengyinchang.setText("隐藏");
                    renzhengyinchangpic.setBackground(getResources().getDrawable(R.drawable.icon_show));
                    isshowgerenxinxi = true;
                    adapterRecyclerView.notifyDataSetChanged();
                }
                break;
            case R.id.tonghangchujialin:

                // The VIP check uses user1 from the last appUser parse. Non-VIP users go to the
                // VIP page, tagged with the same code passed to census.
                if (!TextUtils.isEmpty(user1.getVipState()) && user1.getVipState().equals("1")) {
                    //VIP
                    Intent intent = new Intent();
                    intent.setClass(NewPersonalInfoActivity2.this, SimilarCarPriceRecordActivity.class);
                    startActivity(intent);

                } else {
                    census(242);
                    Intent intent = new Intent();
                    intent.setClass(NewPersonalInfoActivity2.this, MyVipReactActivity.class);
                    intent.putExtra("from", "242");
                    intent.putExtra("typepage", "1021");
                    startActivity(intent);
                }

                break;
            case R.id.fourslin:
                BaseActivity2.census("700");
                Bundle bundle = new Bundle();
                bundle.putString("from", "700");
                // Opens the target given by entry 127 of ActivityJumpUtil's jump table, with the
                // from code in the bundle.
                CommonJumpParams params = new CommonJumpParams(NewPersonalInfoActivity2.this, ActivityJumpUtil.jumpTypeArray[127]);
                params.setBundle(bundle);
                ActivityJumpUtil.commonJump(params);
                break;
            case R.id.rl_noticenew:
                //实名认证
                if ("1".equals(verifystate)) {
                    if ("1".equals(couponState)) {
                        //1表示未领取
                        lingqu();
                    } else {
                        startActivity(new Intent(NewPersonalInfoActivity2.this, MyRenzhengActivity.class));
                    }
                } else {
                    startActivity(new Intent(NewPersonalInfoActivity2.this, MyRenzhengActivity.class));
                }

                break;
            case R.id.zhuyingxinxilin:
                //主营信息
                startActivity(new Intent(NewPersonalInfoActivity2.this, MainBrandActivity.class));
                break;
            case R.id.rl_fanhui:
                finish();
                break;
            // The avatar and the edit link share this case and open the source chooser overlay.
            case R.id.touxiangpic:
            case R.id.touxiangxiugai:
                //拍照上传头像，修改头像
                paizhaoshangchuanlayout.setVisibility(View.VISIBLE);
                break;
            case R.id.xufeihuiyuan:
                census(712);
                Intent intent1 = new Intent();
                intent1.setClass(NewPersonalInfoActivity2.this, MyVipReactActivity.class);
                intent1.putExtra("from", "712");
                intent1.putExtra("typepage", "1021");
                startActivity(intent1);

                //VIP购买界面，续费会员呀
                break;
            case R.id.nincheng:
                //跳转到修改个人昵称呀
                if (user1 == null) {
                    return;
                }
                // Passes the current appUser name from vipmodel to the rename screen.
                Intent intentnin = new Intent(NewPersonalInfoActivity2.this, GenggainameActivity.class);
                intentnin.putExtra("xinxishu", vipmodel.getAppUser().getName() + "");
                startActivity(intentnin);
                break;
            case R.id.gerenjieshaolin:
                //个人介绍的跳转啊,个人信息修改界面
                Intent gerrenjieshaointent = new Intent(NewPersonalInfoActivity2.this, PersonGenggaishoujiActivity.class);
                // The signature is taken from the shown text, which getdata filled.
                gerrenjieshaointent.putExtra("signature", gerenjieshao.getText().toString());
                startActivity(gerrenjieshaointent);
                break;
            case R.id.huaxiaxinyonglin:
            case R.id.xinyongzhivaluelin:
                if (user1 == null) {
                    return;
                }
                // The credit page gets the name and both verify states; verstate falls back to -1
                // when myUserInfo is null.
                Intent intent = new Intent();
                intent.putExtra("name", user1.getName());
                if (myUserInfo != null) {
                    intent.putExtra("verstate", myUserInfo.getVerifyState());
                } else {
                    intent.putExtra("verstate", "-1");
                }
                intent.putExtra("verifystate", user1.getVerifyState());
                intent.setClass(NewPersonalInfoActivity2.this, PersonalCreditActivity.class);
                startActivity(intent);
                break;
            case R.id.wodejifenlin:
            case R.id.jifenvaluel:
                //积分数值
                try {
                    Intent intentjifen1 = new Intent();
                    intentjifen1.setClass(NewPersonalInfoActivity2.this, WebViewActivity.class);
                    // The points page URL carries the mobile and token as query parameters.
                    // wodejifenlin, jifenvaluel and jifenjiasulin all open it, and the last one
                    // also records a census code.
                    intentjifen1.putExtra("url", SystemConstant.HTTP_SERVICE_URL + "integral/newmygral.htm?appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=appClient");
                    intentjifen1.putExtra("showTitleBar", "1");
                    startActivity(intentjifen1);
                } catch (Exception e) {

                }
                break;
            case R.id.jifenjiasulin:
                try {
                    census(87);
                    Intent intentjifen = new Intent();
                    intentjifen.setClass(NewPersonalInfoActivity2.this, WebViewActivity.class);
                    intentjifen.putExtra("url", SystemConstant.HTTP_SERVICE_URL + "integral/newmygral.htm?appmobile=" + BradaDexApplication.appmobile + "&apptoken=" + BradaDexApplication.apptoken + "&from=appClient");
                    intentjifen.putExtra("showTitleBar", "1");
                    startActivity(intentjifen);
                } catch (Exception e) {

                }
                break;
            case R.id.jifenpiamingl:
                //积分排名
                Intent intentjifen = new Intent();
                intentjifen.setClass(NewPersonalInfoActivity2.this, WebViewActivity.class);
                // The ranking page receives the rank and weekly score from vipmodel.
                intentjifen.putExtra("url", SystemConstant.HTTP_SERVICE_URL + "integral/ranking.htm?position=" + vipmodel.getScoreRank() + "&score=" + vipmodel.getWeekScore());
                intentjifen.putExtra("showTitleBar", "1");
                startActivity(intentjifen);
                break;
            case R.id.vipcheyuanlin:
                // VIP users post events 17 and 19 and close this screen; others go to the VIP
                // page.
                if (!isVip()) {
                    census(384);
                    Intent vipintent = new Intent();
                    vipintent.setClass(NewPersonalInfoActivity2.this, MyVipReactActivity.class);
                    vipintent.putExtra("from", "384");
                    vipintent.putExtra("typepage", "1021");
                    startActivity(vipintent);
                } else {
                    EventBusSkip.postEvent(17);
                    EventBusSkip.postEvent(19);
                    finish();

                }
                break;
            case R.id.gongsilin:
                startActivity(new Intent(NewPersonalInfoActivity2.this, NewSellActivity.class));
                break;
            case R.id.fenxainglin:
                // Share panel views are looked up on first use. fenxainglin opens the text variant
                // and iv_share the plain one.
                if (!isinit) {
                    isinit = true;
                    initshare();
                }
                share(true);
                newshare_common.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_share:
                if (!isinit) {
                    isinit = true;
                    initshare();
                }
                share(false);
                newshare_common.setVisibility(View.VISIBLE);

                census(202);
                break;
        }
    }

    /**
     * Claims the coupon with mobile and token. Only a reply whose message contains success changes
     * the screen, with a toast and the plain notice text. couponState itself is refreshed only by
     * the next getdata.
     */
    private void lingqu() {
        //领取优惠券
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(NewPersonalInfoActivity2.this, SystemConstant.HTTP_SERVICE_URL + "mobile/receiveCoupon.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void execute(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonObject.has("message")) {
                                // toString of a JSON string element keeps its quotes, so they are
                                // stripped before the check.
                                String message = "" + jsonObject.get("message");
                                message = message.replaceAll("\"", "");
                                if (message.contains("success")) {
                                    //领取成功
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showToast("领取成功", 1);
                                            tv_renzheng_state_des.setText("查看全部认证信息");
                                        }
                                    });
                                }
                            }
                        }
                    }
                });
    }


    //所有关于拍照相册返回的数据
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // A cancelled photo pick clears shangchuan; other cancelled results are ignored.
        if (resultCode == NewPersonalInfoActivity2.RESULT_CANCELED
                && (requestCode == PHOTO_PICKED_WITH_DATA || requestCode == CAMERA_WITH_DATA)) {
            shangchuan = false;
        }
        // Only results that were not cancelled are handled below.
        if (resultCode != NewPersonalInfoActivity2.RESULT_CANCELED) {
            if (requestCode == NewPersonalInfoActivity2.PHOTO_PICKED_WITH_DATA) {
                try {

                    // Only the first chosen path is used, and the overlay is hidden as soon as one
                    // exists.
                    Bundle extras = data.getExtras();
                    ArrayList<String> pics = extras.getStringArrayList("fileurls");
                    if (pics != null && pics.size() > 0) {
                        final String fileurl = pics.get(0);
                        paizhaoshangchuanlayout.setVisibility(View.GONE);
                        // A path equal to blank ends handling without an upload.
                        if (fileurl.equals("blank") || fileurl == "blank") {
                            return;
                        } else {
                            if (!fileurl.equals("") && !fileurl.equals("")) {
                                Bitmap bitmap = ImageUtil.getBitmap(fileurl);
                                // The local file is shown at once as a preview; savehead gets the
                                // bitmap only to report its size.
                                Uri imageUri = Uri.parse("file://" + fileurl);
                                touxiangpic.setImageURI(imageUri);
                                savehead(fileurl, bitmap);

                            }
                        }
                    }

                } catch (Exception e) {
                    System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
                }

            } else if (requestCode == NewPersonalInfoActivity2.CAMERA_WITH_DATA) {
                try {
                    // The path is rebuilt from PHOTO_DIR and picName, which is why picName is
                    // saved across recreation.
                    String fileurl = PHOTO_DIR.getPath() + "/" + picName;
                    Bitmap bitmap = ImageUtil.getBitmap(fileurl);
                    Uri imageUri = Uri.parse("file://" + fileurl);
                    touxiangpic.setImageURI(imageUri);
                    paizhaoshangchuanlayout.setVisibility(View.GONE);
                    savehead(fileurl, bitmap);
                } catch (Exception e) {
                    System.out.println("CAMERA_WITH_DATA:e=" + e.getMessage());
                }

            }
        }
        // super runs last for every code, including 12123 from the friend card row, which this
        // method does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both are set only by getAuthorization's reply, and savehead checks them before uploading.
     */
    private AliyunAuthBean aliyunAuthBean;
    private AliyunUploadUtil aliyunUploadUtil;

    /**
     * Posts mobile and token as JSON to get upload credentials. On a successful, parseable reply
     * it builds aliyunUploadUtil from the endpoint and temporary keys on the UI thread. A failure
     * or parse error leaves the fields unset, so avatar uploads are skipped.
     */
    private void getAuthorization() {
        JSONObject obje = new JSONObject();
        try {
            obje.put("appmobile", BradaDexApplication.appmobile);
            obje.put("apptoken", BradaDexApplication.apptoken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CustomerHttpClient.postJson(HxServiceUrl.authorization, obje.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String s) {

            }

            @Override
            public void execute(final String s) {
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            aliyunAuthBean = new Gson().fromJson(s, AliyunAuthBean.class);
                        } catch (JsonSyntaxException e) {
                            aliyunAuthBean = null;
                        }
                        // isSuccess is checked before getData is read.
                        if (aliyunAuthBean != null && aliyunAuthBean.isSuccess()) {
                            aliyunUploadUtil = new AliyunUploadUtil();
                            aliyunUploadUtil.init(activity, aliyunAuthBean.getData().getEndPoint(),
                                    aliyunAuthBean.getData().getCredentials().getAccessKeyId(),
                                    aliyunAuthBean.getData().getCredentials().getAccessKeySecret(),
                                    aliyunAuthBean.getData().getCredentials().getSecurityToken());
                        }
                    }
                });
            }
        });

    }

    /**
     * Uploads the image under a random object name, then reports the uploaded path to the server.
     * It returns without notice when the credentials are not loaded, and clears shangchuan so that
     * later resumes reload the profile.
     */
    private void savehead(final String path, final Bitmap bitmap) {
        if (aliyunUploadUtil == null || aliyunAuthBean == null) {
            shangchuan = false;
            return;
        }

        // Mobile and token go in first; the upload callback adds the file path and crop fields
        // before the save request.
        final Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        Random random = new Random();
        // The object name is the MD5 of the current millis followed by a random number below
        // 100000, plus .jpg, so repeated uploads get new names.
        String suijishu = MD5.md5("" + System.currentTimeMillis() + random.nextInt(100000));
        final String fileurltosave = suijishu + ".jpg";
        // The listener is set before the upload starts, so no callback is missed.
        aliyunUploadUtil.setUploadFileListener(new UploadFileListener() {
            @Override
            public void success(final String fileUrlPath) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Size defaults to 80 by 80 when the bitmap could not be read; the
                            // crop covers the whole image from the top left corner.
                            int width = 80;
                            int height = 80;
                            if (bitmap != null) {
                                width = bitmap.getWidth();
                                height = bitmap.getHeight();
                            }
                            params.put("filePath", fileUrlPath);
                            params.put("x1", "0");
                            params.put("y1", "0");
                            params.put("w", width + "");
                            params.put("h", height + "");
                            params.put("imgType", "1");
                            CustomerHttpClient.execute(NewPersonalInfoActivity2.this, HxServiceUrl.SAVEHEADFRIEND, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                                        @Override
                                        public void execute(String s) {
                                            // Any reply clears the flag, so the next onResume
                                            // reloads the profile.
                                            shangchuan = false;
                                        }

                                        @Override
                                        public void executeFailure(String s) {

                                        }

                                        @Override
                                        public void executeSuccess() {

                                        }
                                    }
                                    , false);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void fail(String fileUrlPath) {
                // The reload also replaces the local preview with the avatar the server still
                // holds.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shangchuan = false;
                        getdata();
                    }
                });
            }

            @Override
            public void progress(int percent) {

            }
        });
        // Starts the upload with the bucket, object name, local path and the credential URL.
        aliyunUploadUtil.asyncUploadImg(aliyunAuthBean.getData().getBucket(), fileurltosave, path, aliyunAuthBean.getData().getUrl());
    }


    /**
     * One verification row: renzhengname is the label used for click dispatch, and renzhengvalue
     * is the text shown, masked or not.
     */
    private class RenZhenModel {
        String id;
        String picaddress;
        String renzhengname;
        String renzhengvalue;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPicaddress() {
            return picaddress;
        }

        public void setPicaddress(String picaddress) {
            this.picaddress = picaddress;
        }

        public String getRenzhengname() {
            return renzhengname;
        }

        public void setRenzhengname(String renzhengname) {
            this.renzhengname = renzhengname;
        }

        public String getRenzhengvalue() {
            return renzhengvalue;
        }

        public void setRenzhengvalue(String renzhengvalue) {
            this.renzhengvalue = renzhengvalue;
        }
    }


    /**
     * One business tag, whose text comes from the brand, price, age or memo fields.
     */
    private class ZhuYingModel {
        String zhuyingxinxi;

        public String getZhuyingxinxi() {
            return zhuyingxinxi;
        }

        public void setZhuyingxinxi(String zhuyingxinxi) {
            this.zhuyingxinxi = zhuyingxinxi;
        }
    }
}
