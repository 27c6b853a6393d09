/*
 * Full-screen pager of locally stored photos. The launching intent supplies a list of file paths
 * and a start index, each page loads one file through Fresco, and a counter shows the current page
 * out of the total. The activity is its own page-change listener, so the counter follows every
 * swipe, and tapping the pager toggles the title bar. initViews must read the intent before
 * initViewPager runs, because both the adapter and the first counter update read picList and
 * currentPosition.
 */
package com.bradadex.ui;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hx.ui.R;

import java.util.ArrayList;

/**
 * 描述：车辆展示分享的图片展示页面
 */
public class CarPicShareShowActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private ArrayList<String> picList = new ArrayList<>();
    private RelativeLayout rlTitle;
    private LinearLayout llBack;//返回
    /**
     * Index of the photo to open first, taken from the "position" extra; it defaults to 0.
     */
    private int currentPosition = 0;//初始位置
    private TextView tvPicNums;//车照片的数量，如1/3

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_pic_share_show);
        initViews();

    }


    private void initViews() {
        viewPager = findViewById(R.id.view_pager);
        rlTitle = findViewById(R.id.rl_title);
        llBack = findViewById(R.id.ll_back);
        tvPicNums = findViewById(R.id.tv_pic_nums);

        if (getIntent() != null) {
            currentPosition = getIntent().getIntExtra("position", 0);
            picList = getIntent().getStringArrayListExtra("picList");
        }

        initViewPager();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Every finger lift, including the one that ends a swipe, flips the title bar between
        // shown and gone. Returning false leaves the event to the ViewPager, so swiping still
        // works.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (rlTitle.getVisibility() == View.VISIBLE) {
                            rlTitle.setVisibility(View.GONE);
                        } else {
                            rlTitle.setVisibility(View.VISIBLE);
                        }
                        break;

                }
                return false;
            }
        });
    }

    private void initViewPager() {
        viewPager.setAdapter(new DraweePagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
        // Called by hand so the counter is set even when the start page is already current, as
        // with index 0, where no page change is reported. For example, opening at index 2 of 5
        // photos shows "3/5".
        onPageSelected(viewPager.getCurrentItem());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Converts the zero-based page into a one-based count, so page 0 of 3 reads "1/3".
            tvPicNums.setText((position + 1) + "/" + picList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public class DraweePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return picList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages that leave the pager's kept range are removed here, and instantiateItem
            // recreates them when they come back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            SimpleDraweeView imageView = null;
            try {
                imageView = new SimpleDraweeView(container.getContext());
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                // Builds a local-file URI from the stored path. The controller listener below only
                // defers to the base class.
                builder.setUri(Uri.parse("file://" + picList.get(position)));
                builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        super.onFailure(id, throwable);

                    }
                });

                imageView.setController(builder.build());
                try {
                    // A failure to add the view is only logged; the drawee is still returned as
                    // the page key.
                    container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return imageView;
            } catch (Exception e) {
                // Any other failure while building the page gives null as its key.
                return null;
            }

        }

    }
}
