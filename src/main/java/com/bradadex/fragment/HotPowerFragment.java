/*
 * Shows five feature cards in a ViewPager above a row of five tab labels, and keeps the two in
 * step. Tapping a tab moves the pager; selecting a page restyles the tabs and scrolls the tab row
 * at either end. initView fills datas, installs MyPagerAdapter as both adapter and page listener,
 * and opens the page named by the launching intent's "tag" extra. getData fetches the current user
 * into user1 and myUserInfo, which a tap on the first card forwards to the next screen. Each card
 * tap opens a feature screen only when isVip() returns true.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.VipTroduceVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.JavaJsBridgeActivity;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.NewPagesTwoActivity;
import com.bradadex.ui.SearchHxmemberActivity;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ScaleInTransformer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotPowerFragment extends BaseFragment {
    @Bind(R.id.tv_jifenjiasu)
    TextView tvJifenjiasu;
    @Bind(R.id.tv_tongxunlu)
    TextView tvTongxunlu;
    @Bind(R.id.tv_zhaochefuwu)
    TextView tvZhaochefuwu;
    @Bind(R.id.tv_xinyonchaxun)
    TextView tvXinyonchaxun;
    @Bind(R.id.tv_jiaoyizhongcai)
    TextView tvJiaoyizhongcai;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.scroll)
    HorizontalScrollView scroll;
    @Bind(R.id.ll_inner)
    LinearLayout llInner;
    /**
     * Set in onAttach; initView reads its launch intent, and the adapter inflates cards with it.
     */
    private Activity activity;
    private ViewGroup rootView;
    /**
     * List index is the page index: 0 through 4 line up with the tab order in onViewClicked,
     * onPageSelected and the card click switch.
     */
    private List<VipTroduceVO> datas = new ArrayList<>();
    MyUserInfo myUserInfo;

    // 用户数据相关
    private User user1 = new User();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view.
        // ButterKnife binds against rootView before super runs, so the tab and pager fields are
        // set when the base class receives rootView in the container slot.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_hotpower, container, false);
        ButterKnife.bind(this, rootView);
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    protected void initView(View rootView) {
        // Clearing first keeps the list at exactly five cards if initView runs again on the same
        // instance.
        if (datas.size() > 0) {
            datas.clear();
        }
        // Card order fixes every page index used below: this card is page 0, and the next four
        // follow as pages 1 to 4.
        datas.add(new VipTroduceVO("积分加速", "积分1.5倍加速", "res://com.hx.ui/2131232485", "res://com.hx.ui/2131232490", "完成积分任务可获得1.5倍积分加速",
                "获得的积分可直接兑换4S查询券、华币、买车VIP折扣券等"));
        datas.add(new VipTroduceVO("峰会电子通讯录", "今年峰会商家的联系方式", "res://com.hx.ui/2131232485", "res://com.hx.ui/2131232492", "可查看今年所有参加峰会商家的通讯方式",
                "打开APP即可拥有最全的人脉关系，于过去频繁找人的方式 Say no"));
        datas.add(new VipTroduceVO("尊贵身份", "诚信车商的优质车源", "res://com.hx.ui/2131232447", "res://com.hx.ui/2131232489", "展示特殊颜色的昵称和VIP标识，随时随地彰显尊贵身份",
                "全国车商联系方式，优先展示会员用户，让其他人更快找到你"));
        datas.add(new VipTroduceVO("信用查询", "信用互查，安心交易", "res://com.hx.ui/2131232448", "res://com.hx.ui/2131232486", "通过搜索真实姓名或手机号码，可查询对方的信用情况", "华夏信用已标记用户黑名单，助您及时规避风险"));
        datas.add(new VipTroduceVO("交易仲裁", "交易纠纷，助您维权", "res://com.hx.ui/2131232448", "res://com.hx.ui/2131232484", "交易出现纠纷时，可申请华夏接入协调，根据仲裁结果帮助双方维权", ""));
        MyPagerAdapter MyAdapter = new MyPagerAdapter();
        viewPager.setAdapter(MyAdapter);
        // The adapter is also the page listener, so onPageSelected restyles the tabs on each page
        // change, whether from a swipe or from setCurrentItem.
        viewPager.addOnPageChangeListener(MyAdapter);
        viewPager.setPageMargin(30);
        // With five pages, a limit of 4 keeps every card alive from any position: from page 0,
        // pages up to 0 + 4 = 4 stay instantiated, so cards are not rebuilt while swiping.
        viewPager.setOffscreenPageLimit(4);
        // true draws pages in reverse order while the transformer adjusts each one during scrolls.
        viewPager.setPageTransformer(true, new ScaleInTransformer());
        Intent intent = activity.getIntent();
        // The tag picks the opening page; a value that matches none of the five strings leaves the
        // pager on page 0.
        String tag = intent.getStringExtra("tag");
        if (tag.equals("尊贵身份")) {
            viewPager.setCurrentItem(2);
        } else if (tag.equals("积分加速")) {
            viewPager.setCurrentItem(0);
        } else if (tag.equals("峰会通讯录")) {
            viewPager.setCurrentItem(1);
        } else if (tag.equals("信用查询")) {
            viewPager.setCurrentItem(3);
        } else if (tag.equals("交易仲裁")) {
            viewPager.setCurrentItem(4);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reports resume and pause to the analytics agent for the host activity; any exception
            // it throws is caught, so lifecycle handling carries on.
            MobclickAgent.onResume(getActivity());
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(getActivity());
        } catch (Exception e) {

        }
    }

    @Override
    protected void getData() {
        // Sends the app-level phone and token held on BradaDexApplication as parameters of a GET
        // to the user-info URL; the response is handled in execute.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(activity, HxServiceUrl.GETAPPUSERINFO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty or null result leaves user1 and myUserInfo as they were.
                if (!TextUtils.isEmpty(result)) {
                    JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);// json串解析
                    if (jsonobject != null && jsonobject.has("appUser")) {
                        String data = jsonobject.get("appUser").toString();
                        user1 = (User) JsonUtil.jsonToBean(data,
                                User.class);
                    }
                    // myUserInfo becomes null when the JSON could not be parsed or has no "user"
                    // key, so the first card can forward a null myUserInfo.
                    if (jsonobject != null && jsonobject.has("user")) {
                        String userinfo = jsonobject.get("user").toString();
                        myUserInfo = (MyUserInfo) JsonUtil.jsonToBean(userinfo,
                                MyUserInfo.class);

                    } else {
                        myUserInfo = null;
                    }

                }
            }

            // The success and failure callbacks are empty; only execute changes state.
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String fail) {
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the tab, pager and scroll fields are null until the view is created again.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Activity activity) {
        // Keeps the host for initView and the adapter, which use it in place of getActivity().
        this.activity = activity;
        super.onAttach(activity);
    }

    /**
     * Serves datas as one inflated card view per page, and listens for page changes to keep the
     * tab row in step.
     */
    public class MyPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the card view itself as the page key, so an identity
            // comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_viptroduce, container, false);
            // The listener closes over position, so each card opens the screen for its own index.
            // Every branch does nothing unless isVip() returns true.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    switch (position) {
                        case 0:
                            if (isVip()) {
                                // user1 starts as a new User and is replaced only by a response
                                // with an "appUser" key, so before getData returns this check
                                // still passes and sends that default User's name and photo.
                                if (user1 != null) {
                                    // Page 0 builds its own intent with the user's name, photo and
                                    // myUserInfo plus the boolean "jifen" extra; myUserInfo may
                                    // still be null here.
                                    Intent i22w = new Intent();

                                    i22w.setClass(activity,
                                            JavaJsBridgeActivity.class);
                                    i22w.putExtra("username", user1.getName());
                                    i22w.putExtra("userphoto", user1.getPhoto());
                                    i22w.putExtra("myUserInfo", myUserInfo);
                                    i22w.putExtra("jifen", true);
                                    startActivity(i22w);
                                }

                            }
                            break;
                        case 1:
                            if (isVip()) {
                                // Pages 1 and 2 open the same activity and differ only in the
                                // "selectposition" extra: 3 versus 1.
                                intent.setClass(activity, NewPagesTwoActivity.class);
                                intent.putExtra("selectposition", 3);
                                startActivity(intent);
                            }
                            break;
                        case 2:
                            if (isVip()) {
                                intent.setClass(activity, NewPagesTwoActivity.class);
                                intent.putExtra("selectposition", 1);
                                startActivity(intent);
                            }
                            break;
                        case 3:

                            if (isVip()) {
                                // Page 3 starts its screen with no extras.
                                intent.setClass(activity, SearchHxmemberActivity.class);
                                startActivity(intent);
                            }
                            break;
                        case 4:
                            if (isVip()) {
                                intent.setClass(activity, NewPagesOneActivity.class);
                                intent.putExtra("selectposition", 4);
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvInfo = (TextView) view.findViewById(R.id.tv_info);
            SimpleDraweeView imgBG = (SimpleDraweeView) view.findViewById(R.id.img_bg);
            SimpleDraweeView imgPic = (SimpleDraweeView) view.findViewById(R.id.img_pic);
            TextView tvTequan = (TextView) view.findViewById(R.id.tv_tequan);
            TextView tvTequanJieshao = (TextView) view.findViewById(R.id.tv_tequanjieshao);
            // position runs from 0 to getCount() - 1, so this get returns the card for that page.
            VipTroduceVO vipTroduceVO = datas.get(position);
            tvTitle.setText(vipTroduceVO.getTitle());
            tvInfo.setText(vipTroduceVO.getInfo());
            tvTequan.setText(vipTroduceVO.getTequan());
            tvTequanJieshao.setText(vipTroduceVO.getTequanjieshao());
            // The stored strings are parsed as URIs and handed to the image views to load.
            Uri uri = Uri.parse(vipTroduceVO.getBgpicId());
            imgBG.setImageURI(uri);
            Uri uri1 = Uri.parse(vipTroduceVO.getPicID());
            imgPic.setImageURI(uri1);
            // The view must be added to the container here; destroyItem removes the same object
            // when the pager passes it back.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every case resets all five tabs with clearSelect, then highlights the tab for this
            // page. Only the end pages scroll the tab row: page 0 to the left edge, page 4 to the
            // right, while pages 1 to 3 leave the scroll where it is.
            switch (position) {
                case 0:
                    clearSelect();
                    tvJifenjiasu.setTextColor(Color.parseColor("#ffffff"));
                    tvJifenjiasu.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    scrollTo(true);
                    break;
                case 1:
                    clearSelect();
                    tvTongxunlu.setTextColor(Color.parseColor("#ffffff"));
                    tvTongxunlu.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    break;
                case 2:
                    clearSelect();
                    tvZhaochefuwu.setTextColor(Color.parseColor("#ffffff"));
                    tvZhaochefuwu.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    break;
                case 3:
                    clearSelect();
                    tvXinyonchaxun.setTextColor(Color.parseColor("#ffffff"));
                    tvXinyonchaxun.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    break;
                case 4:
                    clearSelect();
                    tvJiaoyizhongcai.setTextColor(Color.parseColor("#ffffff"));
                    tvJiaoyizhongcai.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    scrollTo(false);
                    break;

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Maps each tab to its page index and only moves the pager. When the page changes,
     * setCurrentItem triggers onPageSelected, which does the restyling.
     */
    @OnClick({R.id.tv_jifenjiasu, R.id.tv_tongxunlu, R.id.tv_zhaochefuwu, R.id.tv_xinyonchaxun, R.id.tv_jiaoyizhongcai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_jifenjiasu:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_tongxunlu:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_zhaochefuwu:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_xinyonchaxun:
                viewPager.setCurrentItem(3);
                break;
            case R.id.tv_jiaoyizhongcai:
                viewPager.setCurrentItem(4);
                break;
        }
    }

    /**
     * Returns every tab to dark text and the unselected background before one is highlighted.
     */
    private void clearSelect() {
        tvJifenjiasu.setTextColor(Color.parseColor("#333333"));
        tvTongxunlu.setTextColor(Color.parseColor("#333333"));
        tvZhaochefuwu.setTextColor(Color.parseColor("#333333"));
        tvXinyonchaxun.setTextColor(Color.parseColor("#333333"));
        tvJiaoyizhongcai.setTextColor(Color.parseColor("#333333"));
        tvJifenjiasu.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tvTongxunlu.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tvZhaochefuwu.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tvXinyonchaxun.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tvJiaoyizhongcai.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
    }

    /**
     * The x offset is the inner row's measured width. HorizontalScrollView clamps scrollTo to its
     * scroll range, so any value beyond the overflow width lands at the right end.
     */
    private void scrollTo(boolean istoTop) {
        // Before the row is measured this width is 0, so both branches land at x 0.
        int hight = llInner.getMeasuredWidth();
        if (istoTop) {
            scroll.scrollTo(0, 0);
        } else {
            scroll.scrollTo(hight, 0);
        }
    }

}
