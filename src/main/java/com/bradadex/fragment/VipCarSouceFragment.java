/*
 * Shows five swipeable VIP feature pages with a row of tab labels kept in step with the pager.
 * initView fills datas, installs MyPagerAdapter as both adapter and page-change listener, and
 * picks the start page from the "tag" extra of the host activity's intent. Tapping a tab moves the
 * pager, and onPageSelected then restyles the tabs through clearSelect and scrolls the tab row at
 * either end. The activity captured in onAttach is used for the intent and for inflating pages,
 * and the view fields exist only between bind in onCreateView and unbind in onDestroyView.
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
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.VipTroduceVO;
import com.bradadex.ui.PiFaZhengheAct;
import com.bradadex.util.ScaleInTransformer;

import java.util.ArrayList;
import java.util.List;

public class VipCarSouceFragment extends BaseFragment {
    @Bind(R.id.tv_pifacar)
    TextView tvPifacar;
    @Bind(R.id.tv_newpublish)
    TextView tvNewpublish;
    @Bind(R.id.tv_newpirce)
    TextView tvNewpirce;
    @Bind(R.id.tv_yikoujia)
    TextView tvYikoujia;
    @Bind(R.id.tv_kuaichedao)
    TextView tv_kuaichedao;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.scroll)
    HorizontalScrollView scroll;
    private List<VipTroduceVO> datas = new ArrayList<>();
    private Activity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching, then handed to BaseFragment.onCreateView in
        // the container slot; whatever that returns becomes the fragment's view.
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_vipcar, container, false);
        // Fills the @Bind fields from this view; they stay null until this runs.
        ButterKnife.bind(this, view);
        return super.onCreateView(inflater, view, savedInstanceState);
    }
    /**
     * Moves the tab row to its left edge for true, or right by its own measured width for false,
     * clamped by HorizontalScrollView to its scroll range. Before the first measure the width is
     * 0, so both branches end at 0.
     */
    private void scrollTo(boolean istoTop){
        int width=scroll.getMeasuredWidth();
        if(istoTop){
            scroll.scrollTo(0, 0);
        }else{
            scroll.scrollTo(width, 0);
        }
    }

    @Override
    protected void initView(View rootView) {
        // Clearing keeps a repeated initView from doubling the list to ten pages.
        if (datas.size() > 0) {
            datas.clear();
        }
        // Insertion order fixes the page indexes used everywhere else: 0 tvPifacar, 1
        // tv_kuaichedao, 2 tvNewpublish, 3 tvNewpirce, 4 tvYikoujia. Each entry holds title, info,
        // background and picture URIs, and two feature texts.
        datas.add(new VipTroduceVO("批发车源", "收车快人一步", "res://com.hx.ui/2131232498",
                "res://com.hx.ui/2131232499", "每日更新海量批发车源，买车VIP免费查看", "在车辆详情页可查看车辆的批发价、库存时间、收购参考价、新车价"));
        datas.add(new VipTroduceVO("批发快车道", "整备前先批发，快秒最新好车", "res://com.hx.ui/2131232448",
                "res://com.hx.ui/2131231593", "由于每日上新的快批车源太多，现已提供筛选功能，方便会员用户快速筛选最新的优质车源",
                "在车辆详情页可查看车辆的批发价、库存时间、收购参考价、新车价"));
        datas.add(new VipTroduceVO("新车源发布", "最新车源抢先看", "res://com.hx.ui/2131232495",
                "res://com.hx.ui/2131232493", "优质车源通常在发布后一个小时左右出售", "因此，多数买车VIP用户习惯浏览新发布车源，提高找车效率，抢先锁定优质车源"));
        datas.add(new VipTroduceVO("低价车源", "华夏大数据精选", "res://com.hx.ui/2131232498",
                "res://com.hx.ui/2131232491", "根据华夏大数据全网对比，精选近期的低价车源", ""));
        datas.add(new VipTroduceVO("一口价", "诚信车商的优质车源", "res://com.hx.ui/2131232448",
                "res://com.hx.ui/2131232496", "在一口价专区，将车款存管到由华夏银行提供的交易金账户中，可杜绝交易风险", ""));
        // One object serves as adapter and listener, so selection changes restyle the tabs.
        MyPagerAdapter myAdapter = new MyPagerAdapter();
        viewPager.setAdapter(myAdapter);
        viewPager.addOnPageChangeListener(myAdapter);
        viewPager.setPageMargin(30);
        // With five pages, a limit of 5 keeps every page alive once built, so instantiateItem runs
        // once per page.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPageTransformer(true, new ScaleInTransformer());

        //根据启动时传入的tag选中对应的页
        String tag = activity.getIntent().getStringExtra("tag");
        // Each known tag maps to the same index as its tab. Indexes 0 and 4 also scroll the tab
        // row here, as onPageSelected does, and an unmatched tag leaves the pager on page 0.
        if (tag.equals("批发车")) {
            viewPager.setCurrentItem(0);
            scrollTo(true);
        } else if (tag.equals("批发快车道")) {
            viewPager.setCurrentItem(1);
        } else if (tag.equals("新发布")) {
            viewPager.setCurrentItem(2);
        } else if (tag.equals("低价车")) {
            viewPager.setCurrentItem(3);
        } else if (tag.equals("一口价车源")) {
            viewPager.setCurrentItem(4);
            scrollTo(false);
        }
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the tab fields are null, so clearSelect and onPageSelected must not run.
        ButterKnife.unbind(this);
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super so initView and instantiateItem can use the host activity.
        this.activity = activity;
        super.onAttach(activity);
    }

    @OnClick({R.id.tv_pifacar, R.id.tv_newpublish, R.id.tv_newpirce, R.id.tv_yikoujia, R.id.tv_kuaichedao})
    public void onViewClicked(View view) {
        // Each tab id maps to its page index, and the pager's selection change then triggers the
        // restyling in onPageSelected. For example tv_kuaichedao goes to page 1, though it is
        // listed last.
        switch (view.getId()) {
            case R.id.tv_pifacar:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_newpublish:
                viewPager.setCurrentItem(2);
                break;
            case R.id.tv_newpirce:
                viewPager.setCurrentItem(3);
                break;
            case R.id.tv_yikoujia:
                viewPager.setCurrentItem(4);
                break;
            case R.id.tv_kuaichedao:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    public class MyPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Each case resets all tabs, then highlights the one for this page; positions outside
            // 0 to 4 change nothing.
            switch (position) {
                case 0:
                    clearSelect();
                    tvPifacar.setTextColor(Color.parseColor("#ffffff"));
                    tvPifacar.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    scrollTo(true);
                    break;
                case 1:
                    clearSelect();
                    tv_kuaichedao.setTextColor(Color.parseColor("#ffffff"));
                    tv_kuaichedao.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    break;
                case 2:
                    clearSelect();
                    tvNewpublish.setTextColor(Color.parseColor("#ffffff"));
                    tvNewpublish.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    break;
                case 3:
                    clearSelect();
                    tvNewpirce.setTextColor(Color.parseColor("#ffffff"));
                    tvNewpirce.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    break;
                case 4:
                    clearSelect();
                    tvYikoujia.setTextColor(Color.parseColor("#ffffff"));
                    tvYikoujia.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipselect));
                    scrollTo(false);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public int getCount() {
            // The count follows datas, so no pages exist until initView fills it.
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is keyed by its own root view, which instantiateItem returns.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The container supplies layout params, but the view is attached explicitly below.
            View view = LayoutInflater.from(activity).inflate(R.layout.layout_viptroduce, container, false);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // position is captured per page; only page 4 reacts to taps, and only when
                    // isVip() returns true, otherwise the tap does nothing.
                    switch (position) {
                        case 4:
                            if (isVip()) {
                                intent.setClass(activity, PiFaZhengheAct.class);
                                intent.putExtra("fromother", true);
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
            SimpleDraweeView img_bg = (SimpleDraweeView) view.findViewById(R.id.img_bg);
            SimpleDraweeView img_pic = (SimpleDraweeView) view.findViewById(R.id.img_pic);
            TextView tv_tequan = (TextView) view.findViewById(R.id.tv_tequan);
            TextView tv_tequanjieshao = (TextView) view.findViewById(R.id.tv_tequanjieshao);
            VipTroduceVO vipTroduceVO = datas.get(position);
            tv_title.setText(vipTroduceVO.getTitle());
            tv_info.setText(vipTroduceVO.getInfo());
            tv_tequan.setText(vipTroduceVO.getTequan());
            tv_tequanjieshao.setText(vipTroduceVO.getTequanjieshao());
            // The stored strings are parsed as URIs for the Fresco image views.
            Uri bgUri = Uri.parse(vipTroduceVO.getBgpicId());
            img_bg.setImageURI(bgUri);
            Uri uri = Uri.parse(vipTroduceVO.getPicID());
            img_pic.setImageURI(uri);
            // A PagerAdapter must add its page to the container itself and return the object
            // isViewFromObject matches.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removes the page view that instantiateItem added.
            container.removeView(view);
        }
    }

    /**
     * Resets all five tabs to dark text and the unselected background; each caller then highlights
     * one.
     */
    private void clearSelect() {
        tvPifacar.setTextColor(Color.parseColor("#333333"));
        tvNewpublish.setTextColor(Color.parseColor("#333333"));
        tvNewpirce.setTextColor(Color.parseColor("#333333"));
        tvYikoujia.setTextColor(Color.parseColor("#333333"));
        tv_kuaichedao.setTextColor(Color.parseColor("#333333"));
        tvPifacar.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tvNewpublish.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tvNewpirce.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tvYikoujia.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
        tv_kuaichedao.setBackground(getResources().getDrawable(R.drawable.bg_tv_vipunselect));
    }
}
