/*
 * Backs a ViewPager of image pages built from a list of URL strings. Each page inflates
 * item_view_pager_car_detail_pic and shows a video marker on the first page when isHasVideo is
 * set. It then loads its URL through a Fresco controller. A tap either posts an EventBus event
 * carrying the page index (car-detail mode) or opens ViewPagerActivityFor4SDian with all the URLs.
 * An empty URL or the "none" placeholder shows the loadfail drawable instead of loading.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.ui.ViewPagerActivityFor4SDian;
import com.bradadex.util.LogUtils;

import java.util.ArrayList;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

public class ImageAdapter extends PagerAdapter {
    /**
     * Selects the tap behaviour: post the index over EventBus rather than opening the viewer
     * activity.
     */
    private boolean isCarDetail = false;
    //true为车源详情大图，需要传入下标
    private boolean isHasVideo = false;
    //true为有视频
    private ArrayList<String> sources = new ArrayList<>();
    /**
     * Used for inflation and to start the viewer; the Context constructor casts its argument, so
     * that argument must be an Activity.
     */
    Activity activity = null;

    public ImageAdapter(Activity atv) {
        super();
        this.activity = atv;
    }

    public ImageAdapter(android.content.Context context) {
        this((Activity) context);
    }

    public ImageAdapter(Activity atv, boolean isCarDetail) {
        super();
        this.activity = atv;
        this.isCarDetail = isCarDetail;
    }

    public ImageAdapter(Activity atv, boolean isCarDetail, boolean isHasVideo) {
        super();
        this.activity = atv;
        this.isCarDetail = isCarDetail;
        this.isHasVideo = isHasVideo;
    }

    /**
     * Appends without notifyDataSetChanged, so the caller must notify before the pager reads the
     * new count.
     */
    public void add(String s) {
        sources.add(s);
    }

    public void addList(ArrayList<String> list) {
        if (list == null) {
            return;
        }

        // An empty list appends one "none" entry to the current sources, giving a placeholder
        // page. A non-empty list replaces sources with the caller's list object itself, so later
        // changes to that list are seen here.
        if (list.size() == 0) {
            sources.add("none");
        } else {
            sources = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Does not notify the pager; notifyDataSetChanged must follow before the pager next reads
     * getCount.
     */
    public void clear() {
        if (sources != null) {
            sources.clear();
        }
    }

    @Override
    public int getCount() {
        return sources.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_view_pager_car_detail_pic, null);
        final SimpleDraweeView picView = itemView.findViewById(R.id.iv_car_pic);
        ImageView ivVideo = itemView.findViewById(R.id.iv_video);
        // The video marker is shown only on page 0, and only when isHasVideo was passed as true.
        if (isHasVideo && position == 0) {
            ivVideo.setVisibility(View.VISIBLE);
        } else {
            ivVideo.setVisibility(View.GONE);
        }

        // A 1:1 aspect ratio with FIT_CENTER keeps the whole image visible inside a square.
        picView.setAspectRatio((float) 1);
        picView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        picView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击item跳转到大图
                try {
                    // In car-detail mode the page index is posted on the default EventBus under
                    // code 46. Otherwise every URL is copied into an array and passed to the
                    // viewer under the "reg" extra. Any exception during the tap is swallowed.
                    if (isCarDetail) {
                        //车源详情大图
                        EventBus.getDefault().post(new EventBusSkip<Integer>(46, position));
                    } else {
                        //其他地方进的大图
                        String[] picList = new String[sources.size()];
                        for (int i = 0; i < sources.size(); i++) {
                            picList[i] = sources.get(i);
                        }
                        Intent it = new Intent(activity, ViewPagerActivityFor4SDian.class);
                        it.putExtra("reg", picList);
                        activity.startActivity(it);
                    }

                } catch (Exception e) {

                }

            }
        });
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        final String url = sources.get(position);
        // Empty URLs and the "none" placeholder added by addList get the loadfail background, and
        // no controller is set.
        if (TextUtils.isEmpty(url) || url.equals("none")) {//没有是显示
            picView.setBackgroundResource(R.drawable.loadfail);
        } else {
            builder.setUri(Uri.parse(url));
            // Passing the view's current controller lets Fresco reuse it instead of allocating a
            // new one.
            builder.setOldController(picView.getController());
            builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                    super.onFinalImageSet(id, imageInfo, animatable);
                    LogUtils.log("loadPic==", "onFinalImageSet");
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    // On failure the same URL is set directly on the view, which starts a second
                    // load outside this listener.
                    SimpleDraweeView draweeView = picView;
                    Uri uri = Uri.parse(url);
                    draweeView.setImageURI(uri);
                    LogUtils.log("loadPic==", "onFailure" + "--" + throwable.getMessage());
                    super.onFailure(id, throwable);
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    LogUtils.log("loadPic==", "onIntermediateImageSet");
                    super.onIntermediateImageSet(id, imageInfo);
                }

                @Override
                public void onIntermediateImageFailed(String id, Throwable throwable) {
                    LogUtils.log("loadPic==", "onIntermediateImageFailed");
                    super.onIntermediateImageFailed(id, throwable);
                }

                @Override
                public void onRelease(String id) {
                    LogUtils.log("loadPic==", "onRelease");
                    super.onRelease(id);
                }

            });
            picView.setController(builder.build());
        }
        try {
            // Added with MATCH_PARENT in both dimensions; if adding throws, the error is only
            // logged and the view is still returned.
            container.addView(itemView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemView;
    }

}
