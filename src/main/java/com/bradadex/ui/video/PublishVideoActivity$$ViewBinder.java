/*
 * Binds the publish screen's views to the fields of PublishVideoActivity and sends clicks on seven
 * of them to its onViewClicked. bind looks up each view by resource id in source, casts it to the
 * field's type and stores it on target. For clickable views it also attaches a debouncing
 * listener, and unbind later clears every stored field. bind must run after the activity's layout
 * is in place, because each lookup is required and fails when the id is absent.
 */
package com.bradadex.ui.video;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * The generic bound lets the same binder serve PublishVideoActivity and its subclasses, since it
 * only touches fields and the click method declared there.
 */
public class PublishVideoActivity$$ViewBinder<T extends PublishVideoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through finder.findRequiredView, so a missing id stops binding with an
     * error whose text is the quoted description; fields assigned before that point stay set.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The found view is kept in the local variable so the same instance is both cast into
        // rlBack and given the click listener.
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        // The debouncing listener drops quick repeat clicks, then forwards the click to
        // onViewClicked, which dispatches on the view id; the same pattern repeats for each
        // clickable view below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that only display text or collect input are found, cast and stored in one
        // expression, with no listener.
        target.etVideoDes = finder.castView(finder.findRequiredView(source, R.id.et_video_des, "field 'etVideoDes'"), R.id.et_video_des, "field 'etVideoDes'");
        target.videolayout = finder.castView(finder.findRequiredView(source, R.id.videolayout, "field 'videolayout'"), R.id.videolayout, "field 'videolayout'");
        target.ivNewCar = finder.castView(finder.findRequiredView(source, R.id.iv_new_car, "field 'ivNewCar'"), R.id.iv_new_car, "field 'ivNewCar'");
        view = finder.findRequiredView(source, R.id.weishangpailayout, "field 'weishangpailayout' and method 'onViewClicked'");
        target.weishangpailayout = finder.castView(view, R.id.weishangpailayout, "field 'weishangpailayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivSecondCar = finder.castView(finder.findRequiredView(source, R.id.iv_second_car, "field 'ivSecondCar'"), R.id.iv_second_car, "field 'ivSecondCar'");
        view = finder.findRequiredView(source, R.id.yishangpailayout, "field 'yishangpailayout' and method 'onViewClicked'");
        target.yishangpailayout = finder.castView(view, R.id.yishangpailayout, "field 'yishangpailayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvPlateTime = finder.castView(finder.findRequiredView(source, R.id.tv_plate_time, "field 'tvPlateTime'"), R.id.tv_plate_time, "field 'tvPlateTime'");
        view = finder.findRequiredView(source, R.id.rl_plate_time, "field 'rlPlateTime' and method 'onViewClicked'");
        target.rlPlateTime = finder.castView(view, R.id.rl_plate_time, "field 'rlPlateTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvAddr = finder.castView(finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'"), R.id.tv_addr, "field 'tvAddr'");
        view = finder.findRequiredView(source, R.id.rl_addr, "field 'rlAddr' and method 'onViewClicked'");
        target.rlAddr = finder.castView(view, R.id.rl_addr, "field 'rlAddr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvBrand = finder.castView(finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'"), R.id.tv_brand, "field 'tvBrand'");
        view = finder.findRequiredView(source, R.id.rl_brand, "field 'rlBrand' and method 'onViewClicked'");
        target.rlBrand = finder.castView(view, R.id.rl_brand, "field 'rlBrand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etCarPrice = finder.castView(finder.findRequiredView(source, R.id.et_car_price, "field 'etCarPrice'"), R.id.et_car_price, "field 'etCarPrice'");
        view = finder.findRequiredView(source, R.id.tv_publish_video, "field 'tvPublishVideo' and method 'onViewClicked'");
        target.tvPublishVideo = finder.castView(view, R.id.tv_publish_video, "field 'tvPublishVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rl_car_type is stored without a listener; the activity only toggles its visibility.
        target.rl_car_type = finder.castView(finder.findRequiredView(source, R.id.rl_car_type, "field 'rl_car_type'"), R.id.rl_car_type, "field 'rl_car_type'");
    }

    /**
     * Clears the sixteen fields that bind set, in the same order; the click listeners attached in
     * bind are not removed here, so the views keep them.
     */
    @Override public void unbind(T target) {
        target.rlBack = null;
        target.etVideoDes = null;
        target.videolayout = null;
        target.ivNewCar = null;
        target.weishangpailayout = null;
        target.ivSecondCar = null;
        target.yishangpailayout = null;
        target.tvPlateTime = null;
        target.rlPlateTime = null;
        target.tvAddr = null;
        target.rlAddr = null;
        target.tvBrand = null;
        target.rlBrand = null;
        target.etCarPrice = null;
        target.tvPublishVideo = null;
        target.rl_car_type = null;
    }
}
