/*
 * Shows four benefit cards in a paged ViewPager, with a row of four tab TextViews that mirror the
 * current page. initView fills the card list and installs MyPagerAdapter as both adapter and
 * page-change listener. It then jumps to the page named by the host Activity's "tag" intent extra.
 * A tab click moves the pager, and each page change restyles the tabs through clearSelect. Tapping
 * card 0 or card 3 opens a further screen when isVip() holds. The Activity kept in onAttach is
 * used for inflation and for reading the intent, which relies on onAttach preceding the view
 * callbacks.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VipTroduceVO;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.NewPagesOneActivity;
import com.bradadex.ui.ZhaochefuwuActivity;
import com.bradadex.util.ScaleInTransformer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FindCarToolsFragment extends BaseFragment {
    /**
     * Host Activity captured in onAttach; initView reads its Intent, and the adapter uses it as
     * the inflation and Intent context.
     */
    private Activity activity;
    @Bind(R.id.tv_banjia)
    TextView tvBanjia;
    @Bind(R.id.tv_chujiajilu)
    TextView tvChujiajilu;
    @Bind(R.id.tv_jiangjiatongzhi)
    TextView tvJiangjiatongzhi;
    @Bind(R.id.tv_zunguishenfeng)
    TextView tvZunguishenfeng;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Backing list for the pager, one VipTroduceVO per page. Its index order must match the tab
     * order 0–3 used by onViewClicked, onPageSelected and the tag lookup.
     */
    private List<VipTroduceVO> datas = new ArrayList<VipTroduceVO>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup viewGroup= (ViewGroup) inflater.inflate(R.layout.fragment_fincar, container, false);
        // Fields are bound to viewGroup before the base class receives it, so they are already set
        // when the base class works with that view.
        ButterKnife.bind(this, viewGroup);
        return super.onCreateView(inflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Starts the analytics page session; any exception from the call is swallowed, so
            // tracking cannot abort onResume.
            MobclickAgent.onResume(getActivity());
        }catch (Exception e){

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Ends the analytics page session, with failures swallowed as in onResume.
            MobclickAgent.onPause(getActivity());
        }catch (Exception e){

        }
    }

    @Override
    protected void initView(View view) {
        //初始化数据
        if (datas.size()>0){
            datas.clear();
        }
        datas.add(new VipTroduceVO("4S维修保养记录查询","折扣优惠","res://com.hx.ui/2131232485",
                "res://com.hx.ui/2131232487","查询保养记录可享受折扣优惠（少数特殊品牌除外），不限次数","* 此优惠不与其他优惠券叠加使用"));
        datas.add(new VipTroduceVO("出价记录","查看所有人的出价记录","res://com.hx.ui/2131232498",
                "res://com.hx.ui/2131232494","买车VIP用户可以在：车辆详情页-点击出价，在出价页面查看所有人的出价记录",""));
        datas.add(new VipTroduceVO("降价通知","心仪车源降价马上通知您","res://com.hx.ui/2131232498",
                "res://com.hx.ui/2131232497","找车时，可对心仪的车源设置降价通知；当车主降低车辆报价时，第一时间通知您",""));
        datas.add(new VipTroduceVO("找车服务","每个月免费找10台车","res://com.hx.ui/2131232500",
                "res://com.hx.ui/2131232488","找车专员每个月免费为您找10台车",""));
        MyPagerAdapter myAdapter = new MyPagerAdapter();
        viewPager.setAdapter(myAdapter);
        // One object serves as both adapter and listener, so onPageSelected restyles the tabs
        // whenever the page changes.
        viewPager.addOnPageChangeListener(myAdapter);
        viewPager.setPageMargin(30);
        // With only four pages, a limit of 4 keeps every card alive instead of destroying and
        // re-inflating cards during swipes.
        viewPager.setOffscreenPageLimit(4);
        // Passing true reverses the drawing order of pages, which decides which card draws on top
        // when scaled neighbours overlap.
        viewPager.setPageTransformer(true, new ScaleInTransformer());
        // The tag extra picks the start page. A null or unknown tag leaves the pager on page 0;
        // for example, "出价记录" selects page 1.
        String tag = activity.getIntent().getStringExtra("tag");
        if ("4S半价查询".equals(tag)){
            viewPager.setCurrentItem(0);
        }else if ("出价记录".equals(tag)){
            viewPager.setCurrentItem(1);
        }else if ("降价通知".equals(tag)){
            viewPager.setCurrentItem(2);
        }else if ("找车服务".equals(tag)){
            viewPager.setCurrentItem(3);
        }
    }

    @Override
    protected void getData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound fields are null, so the tabs and pager must not be touched until
        // the next bind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before the super call so the field is set as early as possible in the attach
        // callback.
        this.activity = activity;
        super.onAttach(activity);
    }

    @OnClick({R.id.tv_banjia, R.id.tv_chujiajilu, R.id.tv_jiangjiatongzhi, R.id.tv_zunguishenfeng})
    public void onViewClicked(View view) {
        // Each tab id maps to its own page index. The resulting page change reaches
        // onPageSelected, which updates the tab styling, so this method never styles the tabs
        // directly.
        switch (view.getId()) {
            case R.id.tv_banjia:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_chujiajilu:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_jiangjiatongzhi:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_zunguishenfeng:
                viewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    /**
     * Resets all four tabs to the unselected look: #333333 text and the unselected background.
     * onPageSelected calls it before highlighting a single tab.
     */
    private void clearSelect(){
        tvBanjia.setTextColor(Color.parseColor("#333333"));
        tvChujiajilu.setTextColor(Color.parseColor("#333333"));
        tvJiangjiatongzhi.setTextColor(Color.parseColor("#333333"));
        tvZunguishenfeng.setTextColor(Color.parseColor("#333333"));
        tvBanjia.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tvChujiajilu.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tvJiangjiatongzhi.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tvZunguishenfeng.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
    }


    public class MyPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener{

        @Override
        public int getCount() {
            // Page count follows datas, which gives four pages once initView has run.
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_viptroduce, container, false);
            // The listener captures position, so each card knows its own page. Only pages 0 and 3
            // act, and only when isVip() holds; each records a census code and then starts its
            // Activity. Taps on pages 1 and 2 do nothing.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    switch (position){
                        case 0:
                            if (isVip()){
                                BaseActivity.census(66);
                                intent.setClass(activity, NewPagesOneActivity.class);
                                intent.putExtra("selectposition",0);
                                startActivity(intent);
                            }
                            break;
                        case 3:
                            if (isVip()){
                                BaseActivity.census(74);
                                intent.setClass(activity, ZhaochefuwuActivity.class);
                                startActivity(intent);
                            }
                            break;
                        default:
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
            // position indexes datas directly; this is valid because getCount reports
            // datas.size().
            VipTroduceVO vipTroduceVO = datas.get(position);
            tvTitle.setText(vipTroduceVO.getTitle());
            tvInfo.setText(vipTroduceVO.getInfo());
            tvTequan.setText(vipTroduceVO.getTequan());
            tvTequanJieshao.setText(vipTroduceVO.getTequanjieshao());
            Uri uri = Uri.parse(vipTroduceVO.getBgpicId());
            imgBG.setImageURI(uri);
            Uri uri2 = Uri.parse(vipTroduceVO.getPicID());
            imgPic.setImageURI(uri2);
            // The view is added to the container and also returned as the key, and destroyItem
            // later removes that same object.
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
            // A position outside 0–3 leaves the tab styling unchanged.
            switch (position){
                case 0:
                    clearSelect();
                    tvBanjia.setTextColor(Color.parseColor("#ffffff"));
                    tvBanjia.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    break;
                case 1:
                    clearSelect();
                    tvChujiajilu.setTextColor(Color.parseColor("#ffffff"));
                    tvChujiajilu.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    break;
                case 2:
                    clearSelect();
                    tvJiangjiatongzhi.setTextColor(Color.parseColor("#ffffff"));
                    tvJiangjiatongzhi.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    break;
                case 3:
                    clearSelect();
                    tvZunguishenfeng.setTextColor(Color.parseColor("#ffffff"));
                    tvZunguishenfeng.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
