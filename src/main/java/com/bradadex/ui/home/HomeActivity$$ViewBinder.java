/*
 * Connects a HomeActivity to the views of its content, and must run after that content exists so
 * every id can be found. bind looks each id up through the given Finder, casts the result to the
 * matching field's type and stores it on the target. For the clickable views it also attaches a
 * debouncing listener that forwards the click to the target's single onViewClicked handler. unbind
 * later sets each field that bind filled back to null, and the activity's fields must be visible
 * to this package because they are written directly.
 */
package com.bradadex.ui.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hx.ui.R;

/**
 * Typed on T extends HomeActivity, so a subclass of HomeActivity can be bound with this same
 * binder, and its fields are reached through the inherited declarations.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The Finder decides how source is searched, so the same code works whether source is the
     * activity itself or a root view. Any failed lookup or cast throws, which leaves the remaining
     * fields unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is not in the searched hierarchy, so a missing view
        // fails here at bind time rather than as a null dereference later. The quoted "field ..."
        // text only names the binding in that error message.
        target.appbarLayout = finder.castView((View) finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'"), R.id.appbar_layout, "field 'appbarLayout'");
        // castView infers its target type from the field being assigned, so the field's declared
        // type decides the cast. A view of a different class makes the binding fail with the same
        // kind of labelled error.
        target.refreshview = finder.castView((View) finder.findRequiredView(source, R.id.refreshview, "field 'refreshview'"), R.id.refreshview, "field 'refreshview'");
        target.tabs = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
        target.viewpager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");


        // The binding pattern is the same for each field: required lookup, cast to the field type,
        // direct assignment. A layout change that drops or retypes any of these ids breaks bind as
        // a whole.
        target.rv_recommend_brands = finder.castView((View) finder.findRequiredView(source, R.id.rv_recommend_brands, "field 'rv_recommend_brands'"), R.id.rv_recommend_brands, "field 'rv_recommend_brands'");
        target.saomajieguo = finder.castView((View) finder.findRequiredView(source, R.id.saomajieguo, "field 'saomajieguo'"), R.id.saomajieguo, "field 'saomajieguo'");
		target.tv_message = finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'"), R.id.tv_message, "field 'tv_message'");
		target.tv_anpailianjie = finder.castView((View) finder.findRequiredView(source, R.id.tv_anpailianjie, "field 'tv_anpailianjie'"), R.id.tv_anpailianjie, "field 'tv_anpailianjie'");
		target.quedinglayout = finder.castView((View) finder.findRequiredView(source, R.id.quedinglayout, "field 'quedinglayout'"), R.id.quedinglayout, "field 'quedinglayout'");

        target.qiandaomengban = finder.castView((View) finder.findRequiredView(source, R.id.qiandaomengban, "field 'qiandaomengban'"), R.id.qiandaomengban, "field 'qiandaomengban'");

        // The search-bar views below are stored only as fields; clicks on them are not wired here,
        // so whatever the activity does with them happens in its own code.
        target.ll_search_top = finder.castView((View) finder.findRequiredView(source, R.id.ll_search_top, "field 'll_search_top'"), R.id.ll_search_top, "field 'll_search_top'");
        target.ll_search_height = finder.castView((View) finder.findRequiredView(source, R.id.ll_search_height, "field 'll_search_height'"), R.id.ll_search_height, "field 'll_search_height'");
        // The found view is kept in a local so that one lookup serves both the field assignment
        // and the listener registration below. The description names both uses so an error message
        // mentions either one.
        View view1 = (View) finder.findRequiredView(source, R.id.tv_search_text_top, "field 'tvSearchTextTop' and method 'onViewClicked'");
        target.tvSearchTextTop = finder.castView(view1, R.id.tv_search_text_top, "field 'tvSearchTextTop'");
        // DebouncingOnClickListener drops further clicks until the main thread handles its
        // re-enable post. That gate is shared by all such listeners, so two bound views tapped
        // within the same frame deliver only the first click.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the view that was clicked, and all these listeners call the same method,
                // so onViewClicked has to tell the sources apart, for example by the view's id.
                target.onViewClicked(p0);
            }
        });
        // view2 is reused for each later clickable view. Each anonymous listener captures only the
        // final target and receives the clicked view as its argument, so reassigning view2
        // afterwards does not change which view a registered listener reports.
        View view2 = (View) finder.findRequiredView(source, R.id.tv_all_car_top, "field 'tvAllCarTop' and method 'onViewClicked'");
        target.tvAllCarTop = finder.castView(view2, R.id.tv_all_car_top, "field 'tvAllCarTop'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The reassignment happens only after the previous view got its listener, so the order of
        // lookup, field assignment and setOnClickListener must stay together for each view.
        view2 = (View) finder.findRequiredView(source, R.id.ll_history_top, "field 'llHistoryTop' and method 'onViewClicked'");
        target.llHistoryTop = finder.castView(view2, R.id.ll_history_top, "field 'llHistoryTop'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same three steps as above: the scan entry in the top bar becomes both a field and a
        // click source routed to onViewClicked.
        view2 = (View) finder.findRequiredView(source, R.id.ll_scan_top, "field 'llScanTop' and method 'onViewClicked'");
        target.llScanTop = finder.castView(view2, R.id.ll_scan_top, "field 'llScanTop'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // From here the explicit View cast before castView is dropped; the lookup result still
        // goes through castView, which performs the real cast to the field's type.
        target.ll_search_input = finder.castView(finder.findRequiredView(source, R.id.ll_search_input, "field 'll_search_input'"), R.id.ll_search_input, "field 'll_search_input'");
        target.iv_history = finder.castView(finder.findRequiredView(source, R.id.iv_history, "field 'iv_history'"), R.id.iv_history, "field 'iv_history'");
        target.iv_scan = finder.castView(finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan'"), R.id.iv_scan, "field 'iv_scan'");
        target.tv_history = finder.castView(finder.findRequiredView(source, R.id.tv_history, "field 'tv_history'"), R.id.tv_history, "field 'tv_history'");
        target.tv_scan = finder.castView(finder.findRequiredView(source, R.id.tv_scan, "field 'tv_scan'"), R.id.tv_scan, "field 'tv_scan'");

        target.ll_content = finder.castView(finder.findRequiredView(source, R.id.ll_content, "field 'll_content'"), R.id.ll_content, "field 'll_content'");
        target.ll_search_top2 = finder.castView(finder.findRequiredView(source, R.id.ll_search_top2, "field 'll_search_top2'"), R.id.ll_search_top2, "field 'll_search_top2'");

        // These scroll-related containers and dots are plain field bindings; any paging or
        // indicator behaviour built on them lives in the activity.
        target.ll_scroll_server = finder.castView(finder.findRequiredView(source, R.id.ll_scroll_server, "field 'll_scroll_server'"), R.id.ll_scroll_server, "field 'll_scroll_server'");


        target.ll_scroll_tool = finder.castView(finder.findRequiredView(source, R.id.ll_scroll_tool, "field 'll_scroll_tool'"), R.id.ll_scroll_tool, "field 'll_scroll_tool'");
        target.ll_dot_scroll = finder.castView(finder.findRequiredView(source, R.id.ll_dot_scroll, "field 'll_dot_scroll'"), R.id.ll_dot_scroll, "field 'll_dot_scroll'");

        target.scroll_server = finder.castView(finder.findRequiredView(source, R.id.scroll_server, "field 'scroll_server'"), R.id.scroll_server, "field 'scroll_server'");
        // The advert image is both stored and clickable, so onViewClicked receives it alongside
        // the search-bar entries and must handle its id too.
        view2 = finder.findRequiredView(source, R.id.iv_pic_ad, "field 'iv_pic_ad' and method 'onViewClicked'");
        target.iv_pic_ad = finder.castView(view2, R.id.iv_pic_ad, "field 'iv_pic_ad'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The four numbered car slots each bind a title, a description, a background image and a
        // tag image by suffix 1 to 4. Adding a fifth slot needs new ids, new fields and matching
        // lines here and in unbind.
        target.tv_car_title1 = finder.castView(finder.findRequiredView(source, R.id.tv_car_title1, "field 'tv_car_title1'"), R.id.tv_car_title1, "field 'tv_car_title1'");
        target.tv_car_des1 = finder.castView(finder.findRequiredView(source, R.id.tv_car_des1, "field 'tv_car_des1'"), R.id.tv_car_des1, "field 'tv_car_des1'");
        target.iv_carbg1 = finder.castView(finder.findRequiredView(source, R.id.iv_carbg1, "field 'iv_carbg1'"), R.id.iv_carbg1, "field 'iv_carbg1'");
        target.iv_cartag1 = finder.castView(finder.findRequiredView(source, R.id.iv_cartag1, "field 'iv_cartag1'"), R.id.iv_cartag1, "field 'iv_cartag1'");

        target.tv_car_title2 = finder.castView(finder.findRequiredView(source, R.id.tv_car_title2, "field 'tv_car_title2'"), R.id.tv_car_title2, "field 'tv_car_title2'");
        target.tv_car_des2 = finder.castView(finder.findRequiredView(source, R.id.tv_car_des2, "field 'tv_car_des2'"), R.id.tv_car_des2, "field 'tv_car_des2'");
        target.iv_carbg2 = finder.castView(finder.findRequiredView(source, R.id.iv_carbg2, "field 'iv_carbg2'"), R.id.iv_carbg2, "field 'iv_carbg2'");
        target.iv_cartag2 = finder.castView(finder.findRequiredView(source, R.id.iv_cartag2, "field 'iv_cartag2'"), R.id.iv_cartag2, "field 'iv_cartag2'");

        target.tv_car_title3 = finder.castView(finder.findRequiredView(source, R.id.tv_car_title3, "field 'tv_car_title3'"), R.id.tv_car_title3, "field 'tv_car_title3'");
        target.tv_car_des3 = finder.castView(finder.findRequiredView(source, R.id.tv_car_des3, "field 'tv_car_des3'"), R.id.tv_car_des3, "field 'tv_car_des3'");
        target.iv_carbg3 = finder.castView(finder.findRequiredView(source, R.id.iv_carbg3, "field 'iv_carbg3'"), R.id.iv_carbg3, "field 'iv_carbg3'");
        target.iv_cartag3 = finder.castView(finder.findRequiredView(source, R.id.iv_cartag3, "field 'iv_cartag3'"), R.id.iv_cartag3, "field 'iv_cartag3'");

        target.tv_car_title4 = finder.castView(finder.findRequiredView(source, R.id.tv_car_title4, "field 'tv_car_title4'"), R.id.tv_car_title4, "field 'tv_car_title4'");
        target.tv_car_des4 = finder.castView(finder.findRequiredView(source, R.id.tv_car_des4, "field 'tv_car_des4'"), R.id.tv_car_des4, "field 'tv_car_des4'");
        target.iv_carbg4 = finder.castView(finder.findRequiredView(source, R.id.iv_carbg4, "field 'iv_carbg4'"), R.id.iv_carbg4, "field 'iv_carbg4'");
        target.iv_cartag4 = finder.castView(finder.findRequiredView(source, R.id.iv_cartag4, "field 'iv_cartag4'"), R.id.iv_cartag4, "field 'iv_cartag4'");


        // The scroll-to-top image is clickable like the others; the scrolling itself is left to
        // onViewClicked in the activity.
        view2 = finder.findRequiredView(source, R.id.iv_scroll_top, "field 'iv_scroll_top' and method 'onViewClicked'");
        target.iv_scroll_top = finder.castView(view2, R.id.iv_scroll_top, "field 'iv_scroll_top'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The intent-car container is both a field and a click source, while the three numbered
        // entries inside it below are fields only, so a tap on an entry reaches onViewClicked only
        // as a click on this container when the entries do not consume it.
        view2=finder.findRequiredView(source,R.id.fl_intent_car,"field 'fl_intent_car' and method 'onViewClicked'");
        target.fl_intent_car = finder.castView(view2, R.id.fl_intent_car, "field 'fl_intent_car'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Each of the three intent-car entries binds a picture, a title and a price, numbered 1 to
        // 3 in the same way as the car slots above.
        target.iv_intent_car_pic1 = finder.castView(finder.findRequiredView(source, R.id.iv_intent_car_pic1, "field 'iv_intent_car_pic1'"), R.id.iv_intent_car_pic1, "field 'iv_intent_car_pic1'");
        target.tv_intent_car_title1 = finder.castView(finder.findRequiredView(source, R.id.tv_intent_car_title1, "field 'tv_intent_car_title1'"), R.id.tv_intent_car_title1, "field 'tv_intent_car_title1'");
        target.tv_intent_car_price1 = finder.castView(finder.findRequiredView(source, R.id.tv_intent_car_price1, "field 'tv_intent_car_price1'"), R.id.tv_intent_car_price1, "field 'tv_intent_car_price1'");


        target.iv_intent_car_pic2 = finder.castView(finder.findRequiredView(source, R.id.iv_intent_car_pic2, "field 'iv_intent_car_pic2'"), R.id.iv_intent_car_pic2, "field 'iv_intent_car_pic2'");
        target.tv_intent_car_title2 = finder.castView(finder.findRequiredView(source, R.id.tv_intent_car_title2, "field 'tv_intent_car_title2'"), R.id.tv_intent_car_title2, "field 'tv_intent_car_title2'");
        target.tv_intent_car_price2 = finder.castView(finder.findRequiredView(source, R.id.tv_intent_car_price2, "field 'tv_intent_car_price2'"), R.id.tv_intent_car_price2, "field 'tv_intent_car_price2'");

        target.iv_intent_car_pic3 = finder.castView(finder.findRequiredView(source, R.id.iv_intent_car_pic3, "field 'iv_intent_car_pic3'"), R.id.iv_intent_car_pic3, "field 'iv_intent_car_pic3'");
        target.tv_intent_car_title3 = finder.castView(finder.findRequiredView(source, R.id.tv_intent_car_title3, "field 'tv_intent_car_title3'"), R.id.tv_intent_car_title3, "field 'tv_intent_car_title3'");
        target.tv_intent_car_price3 = finder.castView(finder.findRequiredView(source, R.id.tv_intent_car_price3, "field 'tv_intent_car_price3'"), R.id.tv_intent_car_price3, "field 'tv_intent_car_price3'");

        // The message area binds its container, an unread text and two numbered message rows, each
        // with an icon, content, time and title. The rows are bound only as fields here.
        target.ll_msg_content = finder.castView(finder.findRequiredView(source, R.id.ll_msg_content, "field 'll_msg_content'"), R.id.ll_msg_content, "field 'll_msg_content'");
        target.tv_msg_unread = finder.castView(finder.findRequiredView(source, R.id.tv_msg_unread, "field 'tv_msg_unread'"), R.id.tv_msg_unread, "field 'tv_msg_unread'");
        target.iv_msg_icon1 = finder.castView(finder.findRequiredView(source, R.id.iv_msg_icon1, "field 'iv_msg_icon1'"), R.id.iv_msg_icon1, "field 'iv_msg_icon1'");
        target.tv_msg_content1 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_content1, "field 'tv_msg_content1'"), R.id.tv_msg_content1, "field 'tv_msg_content1'");
        target.tv_msg_time1 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_time1, "field 'tv_msg_time1'"), R.id.tv_msg_time1, "field 'tv_msg_time1'");
        target.ll_msg_item2 = finder.castView(finder.findRequiredView(source, R.id.ll_msg_item2, "field 'll_msg_item2'"), R.id.ll_msg_item2, "field 'll_msg_item2'");
        target.iv_msg_icon2 = finder.castView(finder.findRequiredView(source, R.id.iv_msg_icon2, "field 'iv_msg_icon2'"), R.id.iv_msg_icon2, "field 'iv_msg_icon2'");
        target.tv_msg_content2 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_content2, "field 'tv_msg_content2'"), R.id.tv_msg_content2, "field 'tv_msg_content2'");
        target.tv_msg_time2 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_time2, "field 'tv_msg_time2'"), R.id.tv_msg_time2, "field 'tv_msg_time2'");
        target.ll_msg_item1 = finder.castView(finder.findRequiredView(source, R.id.ll_msg_item1, "field 'll_msg_item1'"), R.id.ll_msg_item1, "field 'll_msg_item1'");
        target.tv_msg_title1 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_title1, "field 'tv_msg_title1'"), R.id.tv_msg_title1, "field 'tv_msg_title1'");
        target.tv_msg_title2 = finder.castView(finder.findRequiredView(source, R.id.tv_msg_title2, "field 'tv_msg_title2'"), R.id.tv_msg_title2, "field 'tv_msg_title2'");
        // ll_cartag_content1 is the last field assignment; everything after it only registers
        // click listeners.
        target.ll_cartag_content1 = finder.castView(finder.findRequiredView(source, R.id.ll_cartag_content1, "field 'll_cartag_content1'"), R.id.ll_cartag_content1, "field 'll_cartag_content1'");

        //车分类

        ((View) finder.findRequiredView(source, R.id.fl_cartype1, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // fl_cartype1 to fl_cartype4 get a listener but no field, so the activity can reach
            // these views only through the clicked view passed to onViewClicked, and unbind has
            // nothing to clear for them.
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        ((View) finder.findRequiredView(source, R.id.fl_cartype2, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        ((View) finder.findRequiredView(source, R.id.fl_cartype3, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fl_cartype4, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        ((View) finder.findRequiredView(source, R.id.ll_msg_item0, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            // ll_msg_item0 is wired the same way as the car-type containers, click only with no
            // field, unlike ll_msg_item1 and ll_msg_item2, which are fields without listeners.
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears each field that bind assigned, so the activity stops holding references to the old
     * view tree. Only fields are touched; the click listeners set in bind stay attached to their
     * views, and a later bind simply reassigns everything.
     */
    @Override
    public void unbind(T target) {
        // The nulling order carries no meaning, but the list has to stay in step with bind: a
        // field added there without a line here keeps its view reference after unbind.
        target.appbarLayout = null;
        target.refreshview = null;
        target.tabs = null;
        target.viewpager = null;
        target.rv_recommend_brands=null;
        target.saomajieguo = null;
        target.tv_message=null;
        target.tv_anpailianjie = null;
        target.quedinglayout=null;
        target.qiandaomengban=null;
        target.ll_search_top = null;
        target.ll_search_height = null;
        target.tvSearchTextTop = null;
        target.tvAllCarTop = null;
        target.llHistoryTop = null;
        target.llScanTop = null;
        target.ll_search_input = null;
        target.iv_history = null;
        target.iv_scan = null;
        target.tv_history = null;
        target.tv_scan = null;
        target.ll_content = null;
        target.ll_search_top2 = null;
        target.ll_scroll_server = null;
        target.ll_scroll_tool = null;
        target.ll_dot_scroll = null;

        // The fields cleared from here follow the same order as their lookups in bind, which makes
        // it easier to check that the two lists match when a view is added or removed.
        target.scroll_server = null;
        target.iv_pic_ad = null;
        target.tv_car_title1 = null;
        target.tv_car_des1 = null;
        target.iv_carbg1 = null;
        target.iv_cartag1 = null;
        target.tv_car_title2 = null;
        target.tv_car_des2 = null;
        target.iv_carbg2 = null;
        target.iv_cartag2 = null;
        target.tv_car_title3 = null;
        target.tv_car_des3 = null;
        target.iv_carbg3 = null;
        target.iv_cartag3 = null;
        target.tv_car_title4 = null;
        target.tv_car_des4 = null;
        target.iv_carbg4 = null;
        target.iv_cartag4 = null;

        target.iv_scroll_top = null;
        target.fl_intent_car = null;
        target.iv_intent_car_pic1 = null;
        target.tv_intent_car_title1 = null;
        target.tv_intent_car_price1 = null;

        target.iv_intent_car_pic2 = null;
        target.tv_intent_car_title2 = null;
        target.tv_intent_car_price2 = null;
        target.iv_intent_car_pic3 = null;
        target.tv_intent_car_title3 = null;
        target.tv_intent_car_price3 = null;
        target.ll_msg_content = null;
        target.tv_msg_unread = null;
        target.iv_msg_icon1 = null;
        target.tv_msg_content1 = null;
        target.tv_msg_time1 = null;
        target.ll_msg_item2 = null;
        target.iv_msg_icon2 = null;
        target.tv_msg_content2 = null;
        target.tv_msg_time2 = null;
        target.ll_msg_item1 = null;
        target.tv_msg_title1 = null;
        target.tv_msg_title2 = null;
        // Views that bind only wires for clicks, fl_cartype1 to fl_cartype4 and ll_msg_item0, have
        // no field and therefore no line in this list.
        target.ll_cartag_content1 = null;
    }
}
