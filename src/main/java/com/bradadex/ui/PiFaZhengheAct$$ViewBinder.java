/*
 * Connects the views of a PiFaZhengheAct screen to the activity's fields and wires its clickable
 * views to one handler. bind looks up each view by resource id in source through the ButterKnife
 * Finder, casts it to the field's declared type and assigns it. Eleven of these views also get a
 * debouncing click listener that forwards to target.onViewClicked. unbind later nulls all 31
 * fields that bind assigned, so it belongs after bind, once the views are no longer needed.
 */
package com.bradadex.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;
import com.bradadex.view.MyHorizontalScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Generic over T, so one binder serves PiFaZhengheAct and any subclass of it. The target's fields
 * and onViewClicked are accessed directly, so they cannot be private.
 */
public class PiFaZhengheAct$$ViewBinder<T extends PiFaZhengheAct> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind fail
     * rather than leave a field null. The quoted string names the field, and the method where one
     * is bound, for that failure message. castView fails the same way when the view at an id has
     * the wrong type. The Finder passed in decides how source is searched.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvSearchText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_text, "field 'tvSearchText'"), R.id.tv_search_text, "field 'tvSearchText'");
        // A clickable view is fetched once into the shared local view, stored in its field, then
        // given its listener. The same local is reused for each later clickable view.
        View view = (View) finder.findRequiredView(source, R.id.ll_vip_search, "field 'llVipSearch' and method 'onViewClicked'");
        target.llVipSearch = (LinearLayout) finder.castView(view, R.id.ll_vip_search, "field 'llVipSearch'");
        // ButterKnife's debouncing listener drops a click that arrives before the main thread has
        // re-enabled it after the previous click. It then hands the clicked view to onViewClicked.
        // All eleven listeners call that one method, so it must tell the sources apart by the view
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views that need no listener use the one-line form: look up, cast and assign in a single
        // expression, with no local.
        target.tvAreaName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_area_name, "field 'tvAreaName'"), R.id.tv_area_name, "field 'tvAreaName'");
        target.tvAreaNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_area_num, "field 'tvAreaNum'"), R.id.tv_area_num, "field 'tvAreaNum'");
        view = (View) finder.findRequiredView(source, R.id.ll_area_select, "field 'llAreaSelect' and method 'onViewClicked'");
        target.llAreaSelect = (LinearLayout) finder.castView(view, R.id.ll_area_select, "field 'llAreaSelect'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The filter list gets a field but no listener here.
        target.rvFastFilter = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_fast_filter, "field 'rvFastFilter'"), R.id.rv_fast_filter, "field 'rvFastFilter'");
        view = (View) finder.findRequiredView(source, R.id.rl_sort, "field 'rlSort' and method 'onViewClicked'");
        target.rlSort = (RelativeLayout) finder.castView(view, R.id.rl_sort, "field 'rlSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_brand, "field 'rlBrand' and method 'onViewClicked'");
        target.rlBrand = (RelativeLayout) finder.castView(view, R.id.rl_brand, "field 'rlBrand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onViewClicked'");
        target.rlPrice = (RelativeLayout) finder.castView(view, R.id.rl_price, "field 'rlPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_car_age, "field 'rlCarAge' and method 'onViewClicked'");
        target.rlCarAge = (RelativeLayout) finder.castView(view, R.id.rl_car_age, "field 'rlCarAge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvFilterText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_filter_text, "field 'tvFilterText'"), R.id.tv_filter_text, "field 'tvFilterText'");
        target.tvFilterNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_filter_num, "field 'tvFilterNum'"), R.id.tv_filter_num, "field 'tvFilterNum'");
        view = (View) finder.findRequiredView(source, R.id.rl_filter, "field 'rlFilter' and method 'onViewClicked'");
        target.rlFilter = (RelativeLayout) finder.castView(view, R.id.rl_filter, "field 'rlFilter'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.logisticsDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.logistics_delete, "field 'logisticsDelete'"), R.id.logistics_delete, "field 'logisticsDelete'");
        // Only this container is given a listener; the image bound just before it is stored
        // without one.
        view = (View) finder.findRequiredView(source, R.id.cleanalllayout, "field 'cleanalllayout' and method 'onViewClicked'");
        target.cleanalllayout = (RelativeLayout) finder.castView(view, R.id.cleanalllayout, "field 'cleanalllayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.idGallery = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_gallery, "field 'idGallery'"), R.id.id_gallery, "field 'idGallery'");
        // MyHorizontalScrollView is a project class, so this cast fails unless the layout uses
        // that type, or a subclass of it, at this id.
        target.horizontalScrollView = (MyHorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'"), R.id.horizontalScrollView, "field 'horizontalScrollView'");
        target.rlFilterTextLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_filter_text_layout, "field 'rlFilterTextLayout'"), R.id.rl_filter_text_layout, "field 'rlFilterTextLayout'");
        target.rvCarList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_car_list, "field 'rvCarList'"), R.id.rv_car_list, "field 'rvCarList'");
        target.ll_filter_bar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_filter_bar, "field 'll_filter_bar'"), R.id.ll_filter_bar, "field 'll_filter_bar'");
        target.viewflipper = (ViewFlipper) finder.castView((View) finder.findRequiredView(source, R.id.viewflipper, "field 'viewflipper'"), R.id.viewflipper, "field 'viewflipper'");
        target.fl_no_car = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_no_car, "field 'fl_no_car'"), R.id.fl_no_car, "field 'fl_no_car'");
        view = (View) finder.findRequiredView(source, R.id.tv_find_car, "field 'tv_find_car' and method 'onViewClicked'");
        target.tv_find_car = (TextView) finder.castView(view, R.id.tv_find_car, "field 'tv_find_car'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tv_sort_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sort_text, "field 'tv_sort_text'"), R.id.tv_sort_text, "field 'tv_sort_text'");
        target.iv_sort = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_sort, "field 'iv_sort'"), R.id.iv_sort, "field 'iv_sort'");
        // The cast requires the layout to place the scwang SmartRefreshLayout, or a subclass of
        // it, at this id.
        target.refresh_layout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'"), R.id.refresh_layout, "field 'refresh_layout'");
        view = (View) finder.findRequiredView(source, R.id.iv_clue, "field 'iv_clue' and method 'onViewClicked'");
        target.iv_clue = (ImageView) finder.castView(view, R.id.iv_clue, "field 'iv_clue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Here the container takes the click; the title and status views bound after it get no
        // listener of their own.
        view = (View) finder.findRequiredView(source, R.id.ll_recommend_contain, "field 'll_recommend_contain' and method 'onViewClicked'");
        target.ll_recommend_contain = (LinearLayout) finder.castView(view, R.id.ll_recommend_contain, "field 'll_recommend_contain'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tv_recommend_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_title, "field 'tv_recommend_title'"), R.id.tv_recommend_title, "field 'tv_recommend_title'");
        target.tv_recommend_status = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_recommend_status, "field 'tv_recommend_status'"), R.id.tv_recommend_status, "field 'tv_recommend_status'");
        target.iv_recommend_status = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_recommend_status, "field 'iv_recommend_status'"), R.id.iv_recommend_status, "field 'iv_recommend_status'");
    }

    /**
     * Nulls every field bind assigned, in the same order, so the target stops holding these views.
     * The click listeners set in bind stay on the views and still capture target.
     */
    public void unbind(T target) {
        target.tvSearchText = null;
        target.llVipSearch = null;
        target.tvAreaName = null;
        target.tvAreaNum = null;
        target.llAreaSelect = null;
        target.rvFastFilter = null;
        target.rlSort = null;
        target.rlBrand = null;
        target.rlPrice = null;
        target.rlCarAge = null;
        target.tvFilterText = null;
        target.tvFilterNum = null;
        target.rlFilter = null;
        target.logisticsDelete = null;
        target.cleanalllayout = null;
        target.idGallery = null;
        target.horizontalScrollView = null;
        target.rlFilterTextLayout = null;
        target.rvCarList = null;
        target.ll_filter_bar = null;
        target.viewflipper = null;
        target.fl_no_car = null;
        target.tv_find_car = null;
        target.tv_sort_text = null;
        target.iv_sort = null;
        target.refresh_layout = null;
        target.iv_clue = null;
        target.ll_recommend_contain = null;
        target.tv_recommend_title = null;
        target.tv_recommend_status = null;
        target.iv_recommend_status = null;
    }
}
