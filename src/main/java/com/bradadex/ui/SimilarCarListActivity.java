/*
 * Shows one car's summary above three swipeable lists of similar cars: same brand, same price and
 * same area. onCreate binds the views, initData fills the header from intent extras, and initViews
 * builds the three fragments from carId and areaCode and puts them into a ViewPager. setSelect
 * keeps the tab highlighting in step with the pager; both the page listener and tab clicks in
 * onViewClicked call it. Index 0, 1 and 2 mean brand, price and area throughout. Clicking the car
 * info row opens another screen through ActivityJumpUtil with the car id.
 */
package com.bradadex.ui;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.fragment.SameAreaCarListFragment;
import com.bradadex.fragment.SameBrandCarListFragment;
import com.bradadex.fragment.SamePriceCarListFragment;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.util.ActivityJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 相似车辆列表
 *
 */

public class SimilarCarListActivity extends BaseActivity2 {

    /**
     * Assigned directly by the view binder, so these stay package-private and non-final; they are
     * null again after unbind.
     */
    RelativeLayout rlBack;
    TextView tvCarTitle;
    TextView tvCarInfo;
    TextView tvCarPrice;
    TextView tvSameBrand;
    TextView tvSameBrandLine;
    LinearLayout llSameBrand;
    TextView tvSamePrice;
    TextView tvSamePriceLine;
    LinearLayout llSamePrice;
    TextView tvSameArea;
    TextView tvSameAreaLine;
    LinearLayout llSameArea;
    ViewPager viewpager;
    SimpleDraweeView iv_car_pic;
    LinearLayout ll_car_info;
    /**
     * The order of adds in initViews sets each page's index, which must match the indexes used by
     * setSelect and onViewClicked.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private SamePriceCarListFragment samePriceCarListFragment;
    private SameAreaCarListFragment sameAreaCarListFragment;
    private SameBrandCarListFragment sameBrandCarListFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_similar_car_list);
        // Binding must follow setContentView because the binder searches the content view;
        // initData writes to bound views, and initViews reads the carId and areaCode that initData
        // stores.
        ButterKnife.bind(this);
        initData();
        initViews();
    }
    /**
     * The empty defaults are overwritten in initData by getStringExtra, which returns null for an
     * extra that is absent.
     */
    private String money = "";
    private String brandId = "";
    private String areaCode = "";
    private String areaName = "";
    private String carId = "";
    private void initData() {
        String carPic = getIntent().getStringExtra("carPic");
        // Skipped when the extra is null or empty, so the image view keeps whatever the layout
        // gives it.
        if (!TextUtils.isEmpty(carPic))
            iv_car_pic.setImageURI(Uri.parse(carPic));
        tvCarTitle.setText(getIntent().getStringExtra("carTitle"));
        tvCarInfo.setText(getIntent().getStringExtra("carInfo"));
        money = getIntent().getStringExtra("price");
        brandId = getIntent().getStringExtra("brandId");
        areaCode = getIntent().getStringExtra("areaCode");
        areaName = getIntent().getStringExtra("areaName");
        carId = getIntent().getStringExtra("carId");
        // Plain concatenation: a price extra of "12.5" shows as 12.5 followed by the suffix; an
        // absent extra shows the text null before it.
        tvCarPrice.setText(money + "万");
    }

    private void initViews() {
        sameBrandCarListFragment=SameBrandCarListFragment.newInstance(carId);
        samePriceCarListFragment=SamePriceCarListFragment.newInstance(carId);
        // Only the area fragment also receives areaCode; all three get carId.
        sameAreaCarListFragment=SameAreaCarListFragment.newInstance(areaCode,carId);
        fragmentList.add(sameBrandCarListFragment);
        fragmentList.add(samePriceCarListFragment);
        fragmentList.add(sameAreaCarListFragment);
        // 创建ViewPager适配器
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),fragmentList);
        // No page-selected event fires for the first page here, so until the first swipe or tab
        // click the tab look comes from the layout.
        viewpager.setAdapter(myFragmentPagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Only 0 to 2 can arrive, since the adapter's count is the list size of three.
                if (position == 0) {
                    setSelect(0);
                } else if (position == 1) {
                    setSelect(1);
                } else if (position == 2) {
                    setSelect(2);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    /**
     * Holds the same list object the activity filled; FragmentPagerAdapter calls getItem only for
     * positions whose fragment is not yet in the fragment manager.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_same_brand:
                // setCurrentItem fires onPageSelected only when the page actually changes, so the
                // explicit setSelect is what restyles a tap on the tab already shown. On a real
                // change setSelect runs twice with the same index, with the same result.
                viewpager.setCurrentItem(0);
                setSelect(0);
                break;
            case R.id.ll_same_price:
                viewpager.setCurrentItem(1);
                setSelect(1);
                break;
            case R.id.ll_same_area:
                viewpager.setCurrentItem(2);
                setSelect(2);
                break;
            case R.id.ll_car_info:
                Bundle bundle = new Bundle();
                // The key is lower-case "carid"; prefixing "" turns a null carId into the text
                // null rather than storing null.
                bundle.putString("carid", "" + carId);
                // The target screen is whatever ActivityJumpUtil.jumpTypeArray holds at index 123;
                // commonJump receives the bundle through commonJumpParams.
                CommonJumpParams commonJumpParams = new CommonJumpParams(activity,
                        ActivityJumpUtil.jumpTypeArray[123]);
                commonJumpParams.setBundle(bundle);
                ActivityJumpUtil.commonJump(commonJumpParams);
                break;
        }
    }

    /**
     * The selected tab gets #ff6600 text and a visible underline view; the other two get #333333
     * and a hidden underline. Any other position changes nothing.
     */
    private void setSelect(int position) {
        if (position == 0) {
            tvSameBrand.setTextColor(Color.parseColor("#ff6600"));
            tvSameBrandLine.setVisibility(View.VISIBLE);
            tvSamePrice.setTextColor(Color.parseColor("#333333"));
            tvSamePriceLine.setVisibility(View.GONE);
            tvSameArea.setTextColor(Color.parseColor("#333333"));
            tvSameAreaLine.setVisibility(View.GONE);
        }else if (position == 1) {
            tvSameBrand.setTextColor(Color.parseColor("#333333"));
            tvSameBrandLine.setVisibility(View.GONE);
            tvSamePrice.setTextColor(Color.parseColor("#ff6600"));
            tvSamePriceLine.setVisibility(View.VISIBLE);
            tvSameArea.setTextColor(Color.parseColor("#333333"));
            tvSameAreaLine.setVisibility(View.GONE);
        }else if (position == 2) {
            tvSameBrand.setTextColor(Color.parseColor("#333333"));
            tvSameBrandLine.setVisibility(View.GONE);
            tvSamePrice.setTextColor(Color.parseColor("#333333"));
            tvSamePriceLine.setVisibility(View.GONE);
            tvSameArea.setTextColor(Color.parseColor("#ff6600"));
            tvSameAreaLine.setVisibility(View.VISIBLE);
        }
    }
}
