/*
 * Static helpers and shared state for the auction module. Page URLs are built by appending a path
 * and query parameters to the server root. The user car list activity is opened with an int type
 * extra. One process-wide Watched registry fans push events out to BusEventListener instances, and
 * a host handler for bid clicks is exposed through a static getter.
 */
package com.beldetor.business.aution.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beldetor.business.aution.activity.auction.CWWinVehicleActivity;
import com.beldetor.business.aution.event.BusEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖模块的公共数据：H5 页面地址、打开"我的车辆"列表、推送事件的监听者
 */
public class PublicInitDataUtils {

    /** 正式环境 */
    public static boolean isProductions = true;

    /** 请求码：从拍卖页面打开车辆列表 */
    private static final int REQUEST_USER_CAR_LIST = 210;

    /**
     * A single static instance, so every caller of getWatched registers with and notifies the same
     * list.
     */
    private static final Watched watched = new Watched();

    private static OnActionListenerOfHX onActionListenerOfHX;

    /**
     * 页面里"主动投标"时由宿主处理
     */
    public interface OnActionListenerOfHX {
        void onClickBidListener(Activity activity, View rootView, String auctionItemID);
    }

    /**
     * 推送事件的监听者列表
     */
    public static class Watched {
        private final List<BusEventListener> watchers = new ArrayList<>();

        /**
         * Synchronized with removeWatcher and with the snapshot in notifyWatchers. Null and
         * duplicate registrations are ignored, so a listener added twice still gets each event
         * once.
         */
        public synchronized void addWatcher(BusEventListener watcher) {
            if (watcher != null && !watchers.contains(watcher)) {
                watchers.add(watcher);
            }
        }

        /**
         * Removing a null or unregistered listener leaves the list unchanged.
         */
        public synchronized void removeWatcher(BusEventListener watcher) {
            watchers.remove(watcher);
        }

        /** 把事件发给每个监听者 */
        public void notifyWatchers(int eventNum, Object event) {
            // The list is copied under the lock and dispatched outside it, so a listener can add
            // or remove watchers inside onEvent without a ConcurrentModificationException.
            List<BusEventListener> copy;
            synchronized (this) {
                copy = new ArrayList<>(watchers);
            }
            for (BusEventListener watcher : copy) {
                // Listeners run on the thread that called notifyWatchers, in registration order.
                watcher.onEvent(eventNum, event);
            }
        }
    }

    public static Watched getWatched() {
        return watched;
    }

    public static OnActionListenerOfHX getOnActionListenerOfHX() {
        return onActionListenerOfHX;
    }

    /** 拍卖场次列表页 */
    public static String getSeessionListPage(Activity activity, int institutionId) {
        // The root must end with a slash, since the path is appended directly. For example,
        // institutionId 5 gives <root>auction/h5/sessionList.html?institutionId=5.
        return AppInfo.getServerUrl(activity) + "auction/h5/sessionList.html?institutionId=" + institutionId;
    }

    /** 场次的车辆列表页 */
    public static String getCarListPage(Activity activity, int institutionId, int sessionId) {
        return AppInfo.getServerUrl(activity) + "auction/h5/carList.html?institutionId=" + institutionId
                + "&sessionId=" + sessionId;
    }

    /** 拍品详情页 */
    public static String getCarDetail(Activity activity, int institutionId, int auctionItemId, int sessionId) {
        // For example, institutionId 5, auctionItemId 88 and sessionId 3 give
        // <root>auction/h5/carDetail.html?institutionId=5&auctionItemId=88&sessionId=3.
        return AppInfo.getServerUrl(activity) + "auction/h5/carDetail.html?institutionId=" + institutionId
                + "&auctionItemId=" + auctionItemId + "&sessionId=" + sessionId;
    }

    /**
     * 打开我的车辆列表。type：0 关注的车，1 出价的车，2 中标的车(见 CWWinVehicleActivity)
     */
    public static void toUserCarList(Activity activity, int type) {
        // Uses a plain start, so nothing the list returns reaches the caller;
        // toUserCarListForResult covers that case.
        activity.startActivity(userCarList(activity, type));
    }

    /**
     * 同 toUserCarList，列表页返回的结果(如登录失效 -10010)回到 activity 的 onActivityResult
     */
    public static void toUserCarListForResult(Activity activity, int type) {
        // Request code 210 lets the calling activity recognise this result in onActivityResult.
        activity.startActivityForResult(userCarList(activity, type), REQUEST_USER_CAR_LIST);
    }

    private static Intent userCarList(Activity activity, int type) {
        Intent intent = new Intent(activity, CWWinVehicleActivity.class);
        // The list kind travels as the int extra "type".
        intent.putExtra("type", type);
        return intent;
    }
}
