/*
 * Shows a dealer store's home page as a RecyclerView with four row kinds: a banner carousel of
 * pictures, a dealer card, one row per recommended car, and a closing row that leads to more cars.
 * initView reads the user model and login name from the host activity's intent, installs a scroll
 * listener that fades and swaps two toolbars, and builds an adapter whose getItemViewType picks
 * each row layout from the class of its data object. getData requests storeIndex.json, fills datas
 * in display order, and hands the list to the adapter on the UI thread. It also sets followNum,
 * isfavote and the static ShangjiaMendianActivity.vipLevel, which the dealer card reads when bound
 * and which getuserfavorites updates after a favorite toggle. MyHandler and MyAdapter drive the
 * auto-advancing banner and its dot indicator.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarConditionVO;
import com.bradadex.model.CheShangMainPagerVO1;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.PriceFilterVO;
import com.bradadex.model.TuijianCarVO;
import com.bradadex.model.User;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ShangjiaMendianActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.ViewPagerActivityFor4SDian;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPagerFragment extends BaseFragment {

    /**
     * Rows of mixed kinds: a List of picture strings, one CheShangMainPagerVO1, TuijianCarVO items
     * and a closing empty String. getItemViewType dispatches on these classes, so a new kind of
     * row needs a branch there and one in getViewHolder.
     */
    private ArrayList datas = new ArrayList();
    BaseAdapter adapter;
    /**
     * Scroll distance in pixels over which the top toolbar fades in; it is 0 until initView loads
     * it from dimension y363.
     */
    private int stateHight = 0;
    RecyclerView recycle;
    RelativeLayout rlTool1;
    RelativeLayout rlTool2;
    ImageView iv_back;
    ImageView iv_share;
    RelativeLayout rl_findcar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_mainpager, container, false);
        // Both the view that ButterKnife binds and the view returned come from
        // BaseFragment.onCreateView, with the freshly inflated layout passed as its container.
        ButterKnife.bind(this,super.onCreateView(inflater, rootView, savedInstanceState));
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    /**
     * Host activity kept from attach time and used for intents, inflation, runOnUiThread and
     * finish, so all of these need the fragment to be attached first.
     */
    private Activity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }


    @Override
    protected void initView(View rootView) {
        // Views are looked up by id here because the binder only attaches click listeners and
        // assigns no fields.
        recycle = (RecyclerView) rootView.findViewById(R.id.recycle);
        rlTool1 = (RelativeLayout) rootView.findViewById(R.id.rl_tool1);
        rlTool2 = (RelativeLayout) rootView.findViewById(R.id.rl_tool2);
        iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
        iv_share = (ImageView) rootView.findViewById(R.id.iv_share);
        rl_findcar = (RelativeLayout) rootView.findViewById(R.id.rl_findcar);
        // All of the setup below shares one try block with an empty catch, so an exception at any
        // step, such as missing intent extras, skips every later step, including creating the
        // adapter, with no report.
        try {
            Bundle bundle2 = activity.getIntent().getExtras();
            // usermodel supplies the dealer id sent with favorite requests; while it is null,
            // getuserfavorites returns without sending anything.
            usermodel = (UserModel) bundle2.get("usermodel");
            visiLoading();
            initPrice();
            // These two parameter objects are shared by every dot of the banner indicator: the
            // selected dot uses width x33 and the others x15, all y15 tall with an x15 left
            // margin. onPageSelected moves a dot from one object to the other.
            parambig = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x33), getResources().getDimensionPixelOffset(R.dimen.y15));// 高亮
            parambig.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x15);
            paramsmall = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x15), getResources().getDimensionPixelOffset(R.dimen.y15));
            paramsmall.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x15);


            // getStringExtra gives null when the extra is absent, and that value replaces the
            // empty default and goes into the storeIndex request.
            loginName = activity.getIntent().getStringExtra("loginName");
            stateHight = getResources().getDimensionPixelOffset(R.dimen.y363);
            recycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scrolling down within stateHight turns the first toolbar's background white
                    // with an alpha that follows the distance; scrolling past it hides that
                    // toolbar and shows the second. Scrolling up restores and fades the first
                    // toolbar only once the distance is back within stateHight. Example with
                    // stateHight 600: a distance of 300 gives alpha 127.
                    int scrollDistance = getScrollDistance();
                    if (dy > 0) {
                        if (scrollDistance <= stateHight) {
                            rlTool1.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
                            TitleAlphaChange(scrollDistance, stateHight);
                        } else {
                            rlTool1.setVisibility(View.GONE);
                            rlTool2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (scrollDistance <= stateHight) {
                            TitleAlphaChange(scrollDistance, stateHight);
                            rlTool2.setVisibility(View.GONE);
                            rlTool1.setVisibility(View.VISIBLE);
                        }
                    }
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
            // Each view type gets its own layout and Callbacks2 whose bind fills the row from the
            // data object chosen by getItemViewType.
            adapter = new BaseAdapter(activity) {
                @Override
                public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                    BaseViewHolder viewHolder = null;
                    switch (viewType) {
                        case 1:
                            viewHolder = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_mendian1, parent, false), new BaseViewHolder.Callbacks2() {
                                @Override
                                public void bind(BaseViewHolder holder, Object data) {
                                    // The banner row's data is the picture list from getData. The
                                    // dot group is rebuilt on every bind with one dot per picture,
                                    // the first selected and big, which matches MyAdapter's
                                    // prePosition starting at 0.
                                    if (data instanceof List) {
                                        ViewPager viewpager_fourstore = (ViewPager) holder.getView(R.id.view_pager);
                                        List list = (List) data;
                                        if (list != null) {
                                            LinearLayout ll_dot_group_banner = (LinearLayout) holder.getView(R.id.ll_dot_group_banner);
                                            ll_dot_group_banner.removeAllViews();
                                            if (list.size() > 0) {
                                                for (int i = 0; i < list.size(); i++) {
                                                    if (i == 0) {
                                                        View view2 = new View(activity);
                                                        view2.setBackgroundResource(R.drawable.select_banner_homecommend);
                                                        view2.setSelected(true);
                                                        view2.setLayoutParams(parambig);
                                                        ll_dot_group_banner.addView(view2);
                                                    } else {
                                                        View view2 = new View(activity);
                                                        view2.setBackgroundResource(R.drawable.select_banner_homecommend);
                                                        view2.setSelected(false);
                                                        view2.setLayoutParams(paramsmall);
                                                        ll_dot_group_banner.addView(view2);
                                                    }
                                                }
                                            }
                                            // One MyAdapter serves as both the pager adapter and
                                            // its page listener. Old listeners are cleared first
                                            // so that a rebound holder stops updating the dots
                                            // through an earlier adapter.
                                            MyAdapter localViewPagerAdapter = new MyAdapter(list, ll_dot_group_banner);
                                            viewpager_fourstore.setAdapter(localViewPagerAdapter);
                                            viewpager_fourstore.clearOnPageChangeListeners();
                                            viewpager_fourstore.addOnPageChangeListener(localViewPagerAdapter);
                                            // Only one MyHandler runs at a time: the previous
                                            // one's pending messages are dropped before a new
                                            // handler is created and given this pager, so
                                            // rebinding does not start a second auto-advance loop.
                                            if (handler != null) {
                                                handler.removeCallbacksAndMessages(null);
                                            }
                                            handler = new MyHandler();
                                            handler.setmViewPager(viewpager_fourstore);
                                            // With a single picture, getCount is 1 and nothing is
                                            // scheduled; with more, the first advance comes after
                                            // scrollTimeOffset, 4000 ms.
                                            if (list.size() > 1) {
                                                //自动轮播
                                                handler.sendEmptyMessageDelayed(AUTO_CHANGE_VIEWPAGER, scrollTimeOffset);
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onItemClick(BaseViewHolder holder, View view, int position) {
                                }

                                @Override
                                public void onItemLongClick(BaseViewHolder holder, View view, int position) {
                                }
                            });
                            break;
                        case 2:
                            viewHolder = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_mendian2, parent, false), new BaseViewHolder.Callbacks2() {
                                @Override
                                public void bind(BaseViewHolder holder, Object data) {
                                    // Dealer card row, filled from the CheShangMainPagerVO1 built
                                    // in getData together with the shared fields vipLevel,
                                    // isfavote and followNum.
                                    if (data instanceof CheShangMainPagerVO1) {
                                        CheShangMainPagerVO1 vo = (CheShangMainPagerVO1) data;
                                        SimpleDraweeView companytouxiang = (SimpleDraweeView) holder.getView(R.id.companytouxiang);
                                        // The photo, company name and credit come from the Chehang
                                        // and are skipped when it is null; the credit text reads
                                        // as "credit value" followed by the number.
                                        if (vo.getChehang() != null && !TextUtils.isEmpty(vo.getChehang().getPhoto())) {
                                            companytouxiang.setImageURI(Uri.parse(vo.getChehang().getPhoto()));
                                        }
                                        if (vo.getChehang() != null) {
                                            holder.setText(R.id.companyname, vo.getChehang().getCompany() + "");
                                            holder.setText(R.id.tv_xingyu, "信誉值" + vo.getChehang().getCredit());
                                            if (vo.getChehang().isVer()) {
                                                holder.getView(R.id.tv_gongshang).setVisibility(View.VISIBLE);
                                            } else {
                                                holder.getView(R.id.tv_gongshang).setVisibility(View.GONE);
                                            }
                                        }
                                        ImageView iv_vip = (ImageView) holder.getView(R.id.iv_vip);
                                        // The badge reads the static
                                        // ShangjiaMendianActivity.vipLevel rather than the
                                        // Chehang's viplevel. Values "1" to "9" show the matching
                                        // icon and an empty value hides the badge. Any other value
                                        // leaves the badge as the recycled view had it.
                                        if (TextUtils.isEmpty(ShangjiaMendianActivity.vipLevel)) {
                                            iv_vip.setVisibility(View.GONE);
                                        } else {
                                            if (ShangjiaMendianActivity.vipLevel.equals("1")) {
                                                iv_vip.setVisibility(View.VISIBLE);
                                                iv_vip.setImageResource(R.drawable.iconvip1);
                                            } else if (ShangjiaMendianActivity.vipLevel.equals("2")) {
                                                iv_vip.setVisibility(View.VISIBLE);
                                                iv_vip.setImageResource(R.drawable.iconvip2);
                                            } else if (ShangjiaMendianActivity.vipLevel.equals("3")) {
                                                iv_vip.setVisibility(View.VISIBLE);
                                                iv_vip.setImageResource(R.drawable.iconvip3);
                                            } else if (ShangjiaMendianActivity.vipLevel.equals("4")) {
                                                iv_vip.setVisibility(View.VISIBLE);
                                                iv_vip.setImageResource(R.drawable.iconvip4);
                                            } else if (ShangjiaMendianActivity.vipLevel.equals("5")) {
                                                iv_vip.setVisibility(View.VISIBLE);
                                                iv_vip.setImageResource(R.drawable.iconvip5);
                                            } else if (ShangjiaMendianActivity.vipLevel.equals("6")) {
                                                iv_vip.setVisibility(View.VISIBLE);
                                                iv_vip.setImageResource(R.drawable.iconvip6);
                                            } else if (ShangjiaMendianActivity.vipLevel.equals("7")) {
                                                iv_vip.setVisibility(View.VISIBLE);
                                                iv_vip.setImageResource(R.drawable.iconvip7);
                                            } else if (ShangjiaMendianActivity.vipLevel.equals("8")) {
                                                iv_vip.setVisibility(View.VISIBLE);
                                                iv_vip.setImageResource(R.drawable.iconvip8);
                                            } else if (ShangjiaMendianActivity.vipLevel.equals("9")) {
                                                iv_vip.setVisibility(View.VISIBLE);
                                                iv_vip.setImageResource(R.drawable.iconvip9);
                                            }
                                        }
                                        // The button text and follower count reflect isfavote and
                                        // followNum at bind time; getuserfavorites later changes
                                        // these views directly without a rebind.
                                        if (isfavote) {
                                            holder.setText(R.id.tv_watch, "取消收藏");
                                        } else {
                                            holder.setText(R.id.tv_watch, "收藏商家");
                                        }
                                        holder.setText(R.id.watch_num, followNum + "人关注");
                                        TextView watch_num = (TextView) holder.getView(R.id.watch_num);
                                        holder.getView(R.id.tv_watch).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Type 2 is sent when the dealer is already a
                                                // favorite and type 1 otherwise. getuserfavorites
                                                // handles both alike and flips isfavote on a success
                                                // reply.
                                                if (isfavote) {
                                                    getuserfavorites(2, holder.getView(R.id.tv_watch), watch_num);
                                                } else {
                                                    getuserfavorites(1, holder.getView(R.id.tv_watch), watch_num);
                                                }
                                            }
                                        });
                                        // Both the card and its find-car area post event 38, the
                                        // same event as the closing row's button.
                                        holder.getView(R.id.fl_fincar).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBusSkip.postEvent(38);
                                            }
                                        });
                                        holder.getView(R.id.rl_parent).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                EventBusSkip.postEvent(38);
                                            }
                                        });
                                        MyGridView gridview = (MyGridView) holder.getView(R.id.gridView);
                                        // The brand section is hidden when the search conditions
                                        // are null or empty; otherwise a new BrandAdapter fills
                                        // the grid on each bind.
                                        if (vo.getCarConditionVOS() == null || vo.getCarConditionVOS().size() == 0) {
                                            holder.getView(R.id.ll_brands).setVisibility(View.GONE);
                                        } else {
                                            holder.getView(R.id.ll_brands).setVisibility(View.VISIBLE);
                                            gridview.setAdapter(new BrandAdapter(vo.getCarConditionVOS()));
                                        }
                                    }

                                }

                                @Override
                                public void onItemClick(BaseViewHolder holder, View view, int position) {
                                }

                                @Override
                                public void onItemLongClick(BaseViewHolder holder, View view, int position) {
                                }
                            });
                            break;
                        case 3:
                            viewHolder = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_mendian3, parent, false), new BaseViewHolder.Callbacks2() {
                                @Override
                                public void bind(final BaseViewHolder holder, Object data) {
                                    // Car row: picture, title, price in units of ten thousand, an
                                    // info line, a video marker, and a click that opens the car's
                                    // detail through ActivityJumpUtil.
                                    if (data instanceof TuijianCarVO) {
                                        final TuijianCarVO vo = (TuijianCarVO) data;
                                        if (vo == null) {
                                            return;
                                        }
                                        SimpleDraweeView pic = (SimpleDraweeView) holder.getView(R.id.pic);
                                        if (!TextUtils.isEmpty(vo.getPhotoAddress())) {
                                            pic.setImageURI(Uri.parse(vo.getPhotoAddress()));
                                        }
                                        holder.setText(R.id.tv_title, vo.getTitle() + "");
                                        holder.setText(R.id.tv_money, vo.getPrice() + "万");
                                        // The info line joins mileage, gear and standard and drops
                                        // each empty part. Example: mileage "3.5", gear "AT" and
                                        // an empty standard give "3.5万公里/AT". With no mileage the
                                        // text starts with "/".
                                        String mamil = "";
                                        if (!TextUtils.isEmpty(vo.getMileAge())) {
                                            mamil = vo.getMileAge() + "万公里";
                                        }
                                        String std = "";
                                        if (!TextUtils.isEmpty(vo.getStandard())) {
                                            std = "/" + vo.getStandard();
                                        }
                                        String gear = "";
                                        if (!TextUtils.isEmpty(vo.getGear())) {
                                            gear = "/" + vo.getGear();
                                        }

                                        holder.setText(R.id.tv_infos, mamil + gear + std);
                                        holder.getView(R.id.fl_parent).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The statistic code appends the row's adapter
                                                // position, zero-padded to two digits: position 3
                                                // gives "021103" and position 12 gives "021112". The
                                                // position counts every row, including the banner
                                                // and dealer card above the cars.
                                                int num = holder.getAdapterPosition();
                                                Bundle mBundle = new Bundle();
                                                mBundle.putString("carid", vo.getOld_id() + "");
                                                if (num < 10) {
                                                    mBundle.putString("statistic",
                                                            "02110" + num);
                                                } else {
                                                    mBundle.putString("statistic",
                                                            "0211" + num);
                                                }
                                                // The target is entry 123 of
                                                // ActivityJumpUtil.jumpTypeArray, and the carid
                                                // extra carries the car's old_id as text.
                                                CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                                                params.setBundle(mBundle);
                                                ActivityJumpUtil.commonJump(params);
                                            }
                                        });
                                        // The video marker shows only when the car has a non-empty
                                        // video URL.
                                        if (TextUtils.isEmpty(vo.getVideoUrl())) {
                                            holder.getView(R.id.iv_has_video).setVisibility(View.GONE);
                                        } else {
                                            holder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
                                        }
                                    }

                                }

                                @Override
                                public void onItemClick(BaseViewHolder holder, View view, int position) {
                                }

                                @Override
                                public void onItemLongClick(BaseViewHolder holder, View view, int position) {
                                }
                            });
                            break;
                        case 4:
                            // Closing row, present when there are cars; its button posts event 38
                            // on each bind.
                            viewHolder = new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_findcar_foot, parent, false), new BaseViewHolder.Callbacks2() {
                                @Override
                                public void bind(BaseViewHolder holder, Object data) {
                                    holder.getView(R.id.fl_morecar).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventBusSkip.postEvent(38);
                                        }
                                    });
                                }

                                @Override
                                public void onItemClick(BaseViewHolder holder, View view, int position) {
                                }

                                @Override
                                public void onItemLongClick(BaseViewHolder holder, View view, int position) {
                                }
                            });
                            break;
                    }
                    // Type 0 or any other unmatched type gets an empty placeholder row, so this
                    // method never returns null.
                    if (viewHolder == null) {
                        //空的布局
                        return new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.blankitemlayout, null, false), new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder holder, Object data) {
                            }

                            @Override
                            public void onItemClick(BaseViewHolder holder, View view, int position) {
                            }

                            @Override
                            public void onItemLongClick(BaseViewHolder holder, View view, int position) {
                            }
                        });
                    } else {
                        return viewHolder;
                    }
                }

                // Each class maps to one type: List gives 1 (banner), CheShangMainPagerVO1 gives
                // 2, TuijianCarVO gives 3 and String gives 4 (closing row). Anything else falls
                // back to BaseAdapter's type.
                @Override
                public int getItemViewType(int position) {
                    int viewType = 0;
                    Object o = getData().get(position);
                    if (o instanceof List) {
                        viewType = 1;
                    } else if (o instanceof CheShangMainPagerVO1) {
                        viewType = 2;
                    } else if (o instanceof String) {
                        viewType = 4;
                    } else if (o instanceof TuijianCarVO) {
                        viewType = 3;
                    } else {
                        viewType = super.getItemViewType(position);
                    }
                    return viewType;
                }
            };

            recycle.setAdapter(adapter);
            recycle.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        } catch (Exception e) {
        }


    }

    private UserModel usermodel;

    /**
     * Sends a favorites request for the dealer in usermodel. On a "success" message it flips
     * isfavote, moves followNum by one, and updates the button text and count on the UI thread.
     * For types other than 3, a missing mobile number opens the login screen instead and nothing
     * is sent.
     */
    private void getuserfavorites(final int type, View view, final TextView watch_num) {
        final TextView tvname = (TextView) view;
        if (usermodel == null) {
            return;
        }
        try {
            // The login check has its own try, so an exception thrown there falls through and the
            // request is still sent.
            if (type != 3 && TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                Intent intent = new Intent();
                intent.setClass(BaseActivity.activity, ToolLogin.class);
                startActivity(intent);
                return;
            }
        } catch (Exception e) {

        }

        Map map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("type", type + "");
        map.put("id", usermodel.getId());
        // A GET to HxServiceUrl.userfavorites carrying the user's mobile and token, the type as
        // text and the dealer id; only execute acts on the reply.
        CustomerHttpClient.execute(BaseActivity.activity, HxServiceUrl.userfavorites, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String response) {

                    }

                    @Override
                    public void execute(String response) {
                        if (TextUtils.isEmpty(response)) return;

                        try {
                            JsonObject jasonobject = JsonUtil.jsonToGoogleJsonObject(response);
                            if (jasonobject != null) {
                                if (jasonobject.has("message")) {
                                    // toString on the JSON element keeps its quotes, which is why
                                    // the comparison uses a quoted string; the message has to be
                                    // exactly "success".
                                    String getmessage = jasonobject.get("message").toString();
                                    if (getmessage.equals("\"success\"")) {
                                        // isfavote flips at once in the callback, while followNum
                                        // changes inside the UI-thread runnable. Example: a
                                        // favorite with followNum 10 shows "收藏商家" and a count of 9
                                        // after removal.
                                        if (type == 1 || type == 2) {
                                            if (isfavote) {
                                                isfavote = false;
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tvname.setText("收藏商家");
                                                        followNum--;
                                                        watch_num.setText(followNum + "人关注");
                                                    }
                                                });
                                                showToast("取消收藏成功", 1);
                                            } else {
                                                isfavote = true;
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        tvname.setText("取消收藏");
                                                        followNum++;
                                                        watch_num.setText(followNum + "人关注");
                                                    }
                                                });
                                                showToast("收藏成功", 1);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }


    //价格区间
    private void initPrice() {
        // Rebuilds pricetag with four ranges in units of ten thousand: 0–10, 10–30, 30–50 and
        // 100–999. Clearing first stops repeated initView calls from adding duplicates.
        pricetag.clear();
        PriceFilterVO p1 = new PriceFilterVO("0-10万", 0, 10);
        PriceFilterVO p2 = new PriceFilterVO("10-30万", 10, 30);
        PriceFilterVO p3 = new PriceFilterVO("30-50万", 30, 50);
        PriceFilterVO p7 = new PriceFilterVO("100万以上", 100, 999);
        pricetag.add(p1);
        pricetag.add(p2);
        pricetag.add(p3);
        pricetag.add(p7);
    }

    /**
     * Scales the distance linearly to an alpha of 0–255 for the first toolbar's background and
     * gives the back and share icons the complement, so the icons fade out as the bar fades in.
     * Example: 150 of 600 gives 63 for the bar and 192 for the icons. Callers pass only distances
     * up to mDistance.
     */
    private void TitleAlphaChange(int scrollDistance, int mDistance) {

        int alpha = (int) (Math.abs(scrollDistance) * 1.0f / Math.abs(mDistance) * 255);
        if (rlTool1.getBackground() != null) {
            rlTool1.getBackground().setAlpha(alpha);
        }

        if (iv_back.getDrawable() != null) {
            iv_back.getDrawable().setAlpha(255 - alpha);
        }
        if (iv_share.getDrawable() != null) {
            iv_share.getDrawable().setAlpha(255 - alpha);
        }

    }

    /**
     * Estimates the scroll offset by treating every row as tall as the first visible one: (first
     * visible position + 1) × its height − its decorated bottom. Example: position 2, height 400
     * and bottom 150 give 3 × 400 − 150 = 1050.
     */
    private int getScrollDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recycle.getLayoutManager();
        View firstView = layoutManager.getChildAt(0);
        int firstVisiableChildView = layoutManager.findFirstVisibleItemPosition();//找到当前显示的itemView的position
        int itemHeight = firstView.getHeight();//每个item的高度
        return (firstVisiableChildView + 1) * itemHeight - layoutManager.getDecoratedBottom(firstView);
    }

    /**
     * Requests the store index with token, mobile and loginName. The response callback rebuilds
     * datas and hands it to the adapter, while executeSuccess and executeFailure only hide the
     * loading view.
     */
    @Override
    protected void getData() {
        datas.clear();
        HashMap<String, String> map = new HashMap<>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("loginName", loginName);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/storeIndex.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
                invisiLoading();
            }

            @Override
            public void executeFailure(String response) {
                invisiLoading();
            }

            @Override
            public void execute(String response) {
                if (TextUtils.isEmpty(response)) return;
                // Rows are appended in display order: banner pictures, dealer card, cars, then the
                // closing-row marker.
                datas.clear();
                JsonObject jasonobject = JsonUtil.jsonToGoogleJsonObject(response);
                if (jasonobject.has("store")) {
                    String store = jasonobject.get("store") + "";
                    JsonObject jasonobject2 = JsonUtil.jsonToGoogleJsonObject(store);
                    if (jasonobject2.has("pictures")) {
                        String pi = jasonobject2.get("pictures") + "";
                        // The code expects pictures to hold JSON text inside a JSON string, so it
                        // cuts off the outer quotes and removes the backslashes before parsing a
                        // string list. Example: "[\"a\",\"b\"]" becomes ["a","b"].
                        String pi3 = pi.substring(1, pi.length() - 1).replaceAll("\\\\", "");
                        pics = (List<String>) JsonUtil.jsonToList(pi3, new TypeToken<List<String>>() {
                        }.getType());
                        // A null or empty list is replaced by one local resource image, so the
                        // banner row still has a picture whenever pictures is present.
                        if (pics == null || pics.size() == 0) {
                            pics = new ArrayList<>();
                            pics.add("res://com.hx.ui/2131231938");
                        }
                        datas.add(pics);

                    }
                }
                try {
                    // A value that does not parse as an int leaves followNum unchanged, because
                    // the exception is swallowed.
                    if (jasonobject.has("followNum")) {
                        String folowNum = jasonobject.get("followNum") + "";
                        followNum = Integer.parseInt(folowNum);
                    }
                } catch (Exception e) {
                }
                if (jasonobject.has("vipLevel")) {
                    // Stored in a static field of ShangjiaMendianActivity as the raw JSON text of
                    // the element; the dealer card reads it when bound.
                    ShangjiaMendianActivity.vipLevel = jasonobject.get("vipLevel") + "";
                }
                if (jasonobject.has("followState")) {
                    String getfollowst = jasonobject.get("followState") + "";
                    // Any followState text containing the character 1 counts as a favorite.
                    if (getfollowst.contains("1")) {
                        isfavote = true;
                    } else {
                        isfavote = false;
                    }
                }
                // The card is always built but goes into datas only when searchCondition is
                // present. Without a user entry, its Chehang keeps whatever its constructor set.
                CheShangMainPagerVO1 cs_1 = new CheShangMainPagerVO1(
                        new CheShangMainPagerVO1.Chehang());
                if (jasonobject.has("user")) {
                    String userstr = jasonobject.get("user") + "";
                    user1 = (User) JsonUtil.jsonToBean(userstr, User.class);
                    cs_1.getChehang().setCompany(user1.getCompany());
                    cs_1.getChehang().setCredit(user1.getCredit());
                    if (jasonobject.has("business")) {
                        // Any business key marks the dealer as verified, which shows the
                        // tv_gongshang label on the card.
                        cs_1.getChehang().setVer(true);
                    } else {
                        cs_1.getChehang().setVer(false);
                    }
                    if (jasonobject.has("vipLevel")) {
                        String getvipstr = jasonobject.get("vipLevel") + "";
                        cs_1.getChehang().setViplevel(getvipstr);
                    }
                    cs_1.getChehang().setPhoto(user1.getPhoto());
                }
                if (jasonobject.has("searchCondition")) {
                    List<CarConditionVO> data = (List<CarConditionVO>) JsonUtil.jsonToList(jasonobject.get("searchCondition").toString(), new TypeToken<List<CarConditionVO>>() {
                    }.getType());
                    cs_1.setCarConditionVOS(data);
                    datas.add(cs_1);
                }

                if (jasonobject.has("carlist")) {
                    String carlistvo = jasonobject.get("carlist") + "";
                    carList = (List<TuijianCarVO>) JsonUtil.jsonToList(carlistvo, new TypeToken<List<TuijianCarVO>>() {
                    }.getType());
                    for (int i = 0; i < carList.size(); i++) {
                        datas.add(carList.get(i));
                    }
                }
                // The closing-row marker is an empty String, which getItemViewType maps to type 4.
                // carList keeps its value between calls, so a response without carlist still gets
                // this row if an earlier response had cars.
                if (carList != null && carList.size() > 0) {
                    datas.add("");//用于跳至找车的按钮item
                }
                // setData is posted to the UI thread because adapter changes have to happen there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setData(datas);
                    }
                });
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending banner messages are removed so the handler stops advancing a pager whose views
        // are gone.
        ButterKnife.unbind(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private static final int AUTO_CHANGE_VIEWPAGER = 100;//自动轮播
    private LinearLayout.LayoutParams parambig;
    private LinearLayout.LayoutParams paramsmall;
    private List<String> pics;
    String loginName = "";
    private List<PriceFilterVO> pricetag = new ArrayList<PriceFilterVO>();
    private User user1 = new User();
    /**
     * Replaced by a new instance on every banner bind. This first instance never gets a pager, and
     * its handleMessage returns early without one.
     */
    MyHandler handler = new MyHandler();
    /**
     * Delay in milliseconds before each automatic advance, including the first.
     */
    private long scrollTimeOffset = 4000;//轮播频率
    /**
     * Favorite state and follower count, shared between getData, the dealer card bind and
     * getuserfavorites.
     */
    private boolean isfavote = false;
    private int followNum = 0;//关注人数
    private List<TuijianCarVO> carList;

    /**
     * Reached through the binder's click listeners. Each pair of ids maps to one action: finishing
     * the host activity, or posting event 42 or 41 through EventBusSkip.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.rl_back:
                activity.finish();
                break;
            case R.id.iv_share:
            case R.id.rl_share:
                EventBusSkip.postEvent(42);
                break;
            case R.id.fl_seach_car:
            case R.id.fl_seach_car2:
                EventBusSkip.postEvent(41);
                break;
        }
    }

    //定时轮播图片
    class MyHandler extends Handler {
        /**
         * The pager to advance; the banner bind sets it before sending the first message.
         */
        private ViewPager mViewPager;

        public void setmViewPager(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AUTO_CHANGE_VIEWPAGER:
                    if (mViewPager == null) return;
                    // Each message moves the pager forward one page with animation and schedules
                    // the next, so the loop runs until messages are removed; an adapter count of 1
                    // stops it. Page numbers only grow, since getCount is Integer.MAX_VALUE when
                    // there are several pictures.
                    if (mViewPager.getAdapter().getCount() > 1) {
                        int currentItem = mViewPager.getCurrentItem();
                        currentItem++;
                        mViewPager.setCurrentItem(currentItem, true);
                        sendEmptyMessageDelayed(AUTO_CHANGE_VIEWPAGER, scrollTimeOffset);
                    }
                    break;
            }
        }
    }

    /**
     * 图片轮播适配器
     */
    private class MyAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        private List pic;
        private LinearLayout ll_dot_group_banner;
        /**
         * Index of the dot currently drawn big and selected.
         */
        private int prePosition = 0;//上一个原点的位置
        /**
         * Views removed by destroyItem wait here and are reused by instantiateItem before any new
         * view is created.
         */
        private List<SimpleDraweeView> imgCache = new ArrayList<>();

        public MyAdapter(List pic, LinearLayout ll_dot_group_banner) {
            this.pic = pic;
            this.ll_dot_group_banner = ll_dot_group_banner;
        }

        @Override
        public int getCount() {
            // With several pictures, the pager reports Integer.MAX_VALUE pages and maps each page
            // to a picture by position modulo size, which allows endless forward scrolling.
            // Example: with 3 pictures, page 7 shows picture 1.
            return pic.size() == 1 ? 1 : Integer.MAX_VALUE;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The dot index is the page modulo the picture count. The old dot is shrunk and
            // deselected before the new one is enlarged and selected. Example: with 3 pictures,
            // page 5 selects dot 2.
            int newPosition = position % pic.size();
            // 当页面显示的时候，把上一个位置变成不被选中，


            ll_dot_group_banner.getChildAt(prePosition).setLayoutParams(paramsmall);

            ll_dot_group_banner.getChildAt(prePosition).setSelected(false);

            // 再把当前位置变成选中状态
            ll_dot_group_banner.getChildAt(newPosition).setLayoutParams(parambig);
            ll_dot_group_banner.getChildAt(newPosition).setSelected(true);
            // 把当前位置变成上一个位置，方便下一次使用
            prePosition = newPosition;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reuses a cached view when there is one; the picture is chosen by position modulo
            // size and drawn with FIT_XY scaling. Errors while loading it are ignored, and the
            // view is still added.
            SimpleDraweeView view;
            if (imgCache.size() > 0) {

                view = imgCache.remove(0);
            } else {
                view = new SimpleDraweeView(activity);

            }
            try {
                // imgUrl is set whenever a page that maps to the first picture is created, so it
                // holds the first picture's address.
                if (position % pic.size() == 0) {
                    imgUrl = "" + pic.get((position) % pic.size());
                }
                view.setImageURI(Uri.parse(pic.get((position) % pic.size()) + ""));
                view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            } catch (Exception e) {
            }
            // A click opens ViewPagerActivityFor4SDian with every picture address as the reg array
            // and the clicked picture's index as position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ViewPagerActivityFor4SDian.class);
                    String[] regs = new String[pic.size()];
                    for (int i = 0; i < pic.size(); i++) {
                        regs[i] = pic.get(i) + "";
                    }
                    intent.putExtra("reg", regs);
                    intent.putExtra("position", position % pic.size());
                    activity.startActivity(intent);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A removed view goes into imgCache instead of being dropped, so pages coming into
            // view reuse it.
            if (object != null && object instanceof SimpleDraweeView) {
                SimpleDraweeView imageView = (SimpleDraweeView) object;
                container.removeView(imageView);
                imgCache.add(imageView);
            }
        }
    }

    //车商品牌Adapter
    class BrandAdapter extends android.widget.BaseAdapter {
        /**
         * Search conditions from the response; the dealer card creates this adapter only when the
         * list is non-empty.
         */
        private List<CarConditionVO> datas;

        public BrandAdapter(List<CarConditionVO> datas){
            this.datas=datas;
        }
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView together with the holder kept in its tag. Each row shows the
         * condition key in otherlayout with brandlayout hidden, and a click posts event 39
         * carrying the CarConditionVO through EventBusSkip.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final CarConditionVO cm = datas.get(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_findcar, null, false);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.otherlayout = (RelativeLayout) convertView.findViewById(R.id.otherlayout);
                holder.brandlayout = (RelativeLayout) convertView.findViewById(R.id.brandlayout);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new EventBusSkip<CarConditionVO>(39, cm).postevent();
                }
            });
            holder.tv_name.setText(cm.getKey());
            holder.otherlayout.setVisibility(View.VISIBLE);
            holder.brandlayout.setVisibility(View.GONE);
            return convertView;
        }

        /**
         * Holds the three views looked up once per inflated row, so recycled rows skip
         * findViewById.
         */
        public class ViewHolder {
            private RelativeLayout otherlayout, brandlayout;
            public TextView tv_name;

        }
    }

    /**
     * Set by MyAdapter.instantiateItem and empty until a page for the first picture is created.
     */
    public String imgUrl = "";
}
