/*
 * Sends the app's tracking calls and its favorite and price-drop requests to the backend through
 * CustomerHttpClient, plus one background fetch of channel state. Each request method fills a
 * fresh parameter map or JSON body from its arguments and the static login fields on
 * BradaDexApplication, always including devicetoken. Most callbacks are empty, so the reply is
 * discarded; the user-facing ones parse it into a Gson JsonObject, compare its message member with
 * the quoted text success and toast on the UI thread. filterCarUrl is the only state kept between
 * calls, and getChannelInfo writes BradaDexApplication.channelState before posting an EventBus
 * event.
 */
package com.bradadex.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.update.NetHelper;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.CollectCarListener;
import com.bradadex.model.ResultObject;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.service.CustomerHttpClient.HttpMethod;
import com.bradadex.service.CustomerHttpClient.HttpResultCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestUtil {
    /**
     * Read only by getChannelInfo; the URL is fixed when the class is initialized, so a later
     * change to SystemConstant.HTTP_SERVICE_URLYUMING is not seen here.
     */
    public static final String CHANNEL_INFO = SystemConstant.HTTP_SERVICE_URLYUMING + "resource/android/hxcarChannel.txt";

    /**
     * Reports a car to HxServiceUrl.PUT_CAR by GET; type is sent only when fromM is non-empty, and
     * the empty callback plus the catch-all mean neither a failed request nor an exception raised
     * while dispatching reaches the caller.
     */
    public static void putCar(Context con, String carId, String fromM) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("carid", carId);
            if (!TextUtils.isEmpty(fromM)) {
                params.put("type", fromM);
            }
            params.put("devicetoken", BradaDexApplication.devicetoken);
            CustomerHttpClient.execute(con, HxServiceUrl.PUT_CAR, params, HttpMethod.GET,
                    new HttpResultCallback() {
                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void execute(String content) {
                        }

                        @Override
                        public void executeFailure(String content) {
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    /**
     * Same pattern as putCar for a serial id: GET to HxServiceUrl.saveSeralId with serialId and
     * devicetoken, reply ignored, exceptions swallowed.
     */
    public static void saveSeralId(Context con, String serialId) {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("serialId", serialId);
            params.put("devicetoken", BradaDexApplication.devicetoken);
            CustomerHttpClient.execute(con, HxServiceUrl.saveSeralId, params, HttpMethod.GET,
                    new HttpResultCallback() {
                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void execute(String content) {
                        }

                        @Override
                        public void executeFailure(String content) {
                        }
                    }, false);
        } catch (Exception e) {
        }
    }

    /**
     * Survives between carStatistics calls: it is replaced only by a call whose fromM is 402 and
     * is then sent as filterUrl with every later call of any type. Example: a 402 call with
     * filterUrl A, then a call with type 5, still sends filterUrl=A.
     */
    private static String filterCarUrl = "";

    /**
     * 标记车源
     */
    public static void carStatistics(Context con, String carId, long startTime, long endTime, String fromM, String filterUrl) {
        // A 402 call with a null or empty filterUrl clears the stored value, so no filterUrl is
        // sent until a later 402 call sets one.
        if ("402".equals(fromM)) {
            filterCarUrl = filterUrl;
        }
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("carId", carId);
            // Zero means not given: startTime=0 and endTime=0 are left out, so a call with only a
            // start time sends startTime alone.
            if (startTime != 0) {
                params.put("startTime", "" + startTime);
            }
            if (endTime != 0) {
                params.put("endTime", "" + endTime);
            }
            if (!TextUtils.isEmpty(fromM)) {
                params.put("type", fromM);
            }
            if (!TextUtils.isEmpty(filterCarUrl)) {
                params.put("filterUrl", filterCarUrl);
            }
            params.put("devicetoken", BradaDexApplication.devicetoken);
            CustomerHttpClient.execute(con, HxServiceUrl.appdatastatistics, params, HttpMethod.GET,
                    new HttpResultCallback() {
                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void execute(String content) {
                        }

                        @Override
                        public void executeFailure(String content) {
                        }
                    }, false);
        } catch (Exception e) {
        }

    }

    /**
     * 添加降价通知
     */
    public static void addjiangjia(final Context con, String carId, String originalPrice) {
        // Registers a price-drop notice by sending the fixed type 8 to the saverequire endpoint,
        // which carCollect (type 14) and saverequire also use; originalPrice travels under the
        // position key and is dropped when empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("carId", carId);
        params.put("type", "8");
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        if (!TextUtils.isEmpty(originalPrice)) {
            params.put("position", originalPrice);
        }
        params.put("devicetoken", BradaDexApplication.devicetoken);
        CustomerHttpClient.execute(con, HxServiceUrl.saverequire, params, HttpMethod.GET,
                new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String content) {
                        // An empty body, or one JsonUtil cannot turn into an object, ends the
                        // callback silently with no toast.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        final com.google.gson.JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(content);
                        if (jsonobject == null) {
                            return;
                        }
                        // Toast display is handed to CommonUtils.runOnUIThread, so it runs on the
                        // UI thread whichever thread delivers execute.
                        CommonUtils.runOnUIThread(new Runnable() {

                            @Override
                            public void run() {
                                if (jsonobject.has("message")) {
                                    // Gson's toString serializes the element, so a string message
                                    // keeps its quotes: message success yields "success" and
                                    // matches, while message fail is toasted as "fail" with the
                                    // quotes. A body without message shows nothing.
                                    String message = jsonobject.get("message") + "";
                                    if (message.equals("\"success\"")) {
                                        Toast.makeText(con, "降价通知设置成功",
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(con, message + "",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String content) {
                    }
                }, false);
    }

    /**
     * 取消降价通知
     */
    public static void deljiangjia(final Context con, String carId, String originalPrice) {
        // Mirror of addjiangjia against HxServiceUrl.deldownprice, with no type parameter;
        // originalPrice is again sent as position only when non-empty.
        Map<String, String> params = new HashMap<String, String>();
        params.put("carId", carId);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        if (!TextUtils.isEmpty(originalPrice)) {
            params.put("position", originalPrice);
        }
        params.put("devicetoken", BradaDexApplication.devicetoken);
        CustomerHttpClient.execute(con, HxServiceUrl.deldownprice, params, HttpMethod.GET,
                new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String content) {
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        final com.google.gson.JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(content);
                        if (jsonobject == null) {
                            return;
                        }
                        // Unlike addjiangjia, the message is read here on the callback thread and
                        // only the toast is posted; the same quoted comparison applies, and a
                        // missing message shows nothing.
                        if (jsonobject.has("message")) {
                            final String pageinfo = jsonobject.get("message") + "";
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pageinfo.equals("\"success\"")) {
                                        Toast.makeText(con, "取消成功", Toast.LENGTH_SHORT)
                                                .show();
                                    } else {
                                        Toast.makeText(con, pageinfo + "",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void executeFailure(String content) {

                    }
                }, false);
    }

    /**
     * 统计人数未被监听的的统计
     */
    public static void census(final Context con, String from) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            // Concatenation with an empty string turns a null from into the text null instead of
            // dropping the key; the phone number goes under mobile, not appmobile. The catch
            // covers only failures thrown while building or dispatching, and the empty callback
            // ignores the reply.
            map.put("from", "" + from);
            map.put("mobile", BradaDexApplication.appmobile);
            map.put("devicetoken", BradaDexApplication.devicetoken);
            CustomerHttpClient.execute(con, SystemConstant.HTTP_SERVICE_URL
                            + "mobile/appdatastatistics.json", map, HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void execute(String backString) {
                        }

                        @Override
                        public void executeFailure(String backString) {
                        }
                    }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 统计人数未被监听的的统计
     */
    public static void census2(final Context con, String from) {
        try {
            // Logs from at error level under the census tag before each send, and the catch logs
            // the exception message under the same tag.
            Log.e("census", "content:" + from);
            Map<String, String> map = new HashMap<String, String>();
            map.put("from", "" + from);
            map.put("mobile", BradaDexApplication.appmobile);
            map.put("devicetoken", BradaDexApplication.devicetoken);
            // Sent through CustomerHttpClient.request with the same parameters as census but no
            // Context and no callback, so nothing here sees the reply.
            CustomerHttpClient.request(SystemConstant.HTTP_SERVICE_URL
                    + "mobile/appdatastatistics.json", map, HttpMethod.GET);
        } catch (Exception e) {
            Log.e("census", "Exception:" + e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * 读取当前版本渠道的状态，更新后发送事件通知
     */
    public static void getChannelInfo() {
        // The fetch runs on a new Thread because NetHelper.httpStringGet returns the body
        // directly; callers return at once and learn of the result only through the EventBus post.
        new Thread() {
            public void run() {
                try {
                    Log.e("channelurl", CHANNEL_INFO);
                    String result = NetHelper.httpStringGet(CHANNEL_INFO);
                    // An empty reply, a network error or malformed JSON leaves channelState
                    // unchanged and posts nothing, since every exception is swallowed.
                    if (TextUtils.isEmpty(result)) {
                        return;
                    }
                    JSONObject object = new JSONObject(result);
                    if (object.has("versionCode")) {
                        String versionCode = object.getString("versionCode");
                        // channelState is written only when the published versionCode string
                        // equals BradaDexApplication.versionCode and the JSON has a key named
                        // after BradaDexApplication.channel. Example: reply
                        // {"versionCode":"30","c1":"off"} with app versionCode 30 and channel c1
                        // sets channelState to off; with app versionCode 29 nothing changes.
                        if (BradaDexApplication.versionCode.equals(versionCode) && object.has(BradaDexApplication.channel)) {
                            BradaDexApplication.channelState = object.getString(BradaDexApplication.channel);
                            // Posted from this background thread after channelState is set, so
                            // subscribers that read channelState see the new value.
                            EventBus.getDefault().post(new EventBusSkip<String>((152)));
                        }
                    }
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Adds a favorite by sending type 14 to saverequire; the listener is called on the UI thread,
     * success when message is the quoted success and fail otherwise.
     */
    public static void carCollect(final Context con, String carId, final CollectCarListener collectCarListener) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("carId", carId);
        params.put("type", "14");
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("devicetoken", BradaDexApplication.devicetoken);
        CustomerHttpClient.execute(con, HxServiceUrl.saverequire, params, HttpMethod.GET,
                new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(String content) {
                        // An empty or unparseable body, or one without message, calls neither
                        // listener method, so a caller waiting on the listener gets no answer.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        }
                        final com.google.gson.JsonObject jsonobject = JsonUtil
                                .jsonToGoogleJsonObject(content);
                        if (jsonobject == null) {
                            return;
                        }
                        CommonUtils.runOnUIThread(new Runnable() {

                            @Override
                            public void run() {
                                if (jsonobject.has("message")) {
                                    String message = jsonobject.get("message") + "";
                                    if (message.equals("\"success\"")) {
                                        Toast.makeText(con, "收藏成功",
                                                Toast.LENGTH_SHORT).show();
                                        collectCarListener.success();
                                    } else {
                                        Toast.makeText(con, message + "",
                                                Toast.LENGTH_SHORT).show();
                                        collectCarListener.fail();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String content) {
                    }
                }, false);
    }

    /**
     * The single carId is sent under carIds, and appmobile is sent twice, as number and as
     * appmobile.
     */
    public static void delCarCollect(final Context con, String carId, final CollectCarListener collectCarListener) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("carIds", carId);
        map.put("number", BradaDexApplication.appmobile);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("devicetoken", BradaDexApplication.devicetoken);
        CustomerHttpClient.execute(con, SystemConstant.HTTP_SERVICE_URL
                        + "mobile/delfavorites.json", map, HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(String backString) {
                        // Parsing happens inside the UI runnable here: StringUtil.getResultData
                        // reads the reply with the key carVo, and isMessage picks whether fail or
                        // success is called.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                ResultObject resultObj = StringUtil
                                        .getResultData(backString, "carVo");
                                if (!resultObj.isMessage()) {
                                    Toast.makeText(con, resultObj.getErrMsg(),
                                            Toast.LENGTH_LONG).show();
                                    collectCarListener.fail();

                                } else {
                                    // In the success branch the listener runs before the toast; in
                                    // the failure branch the server's errMsg is shown for
                                    // Toast.LENGTH_LONG first.
                                    collectCarListener.success();
                                    Toast.makeText(con, "取消收藏成功", Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String backString) {
                    }
                }, false);

    }

    /**
     * 详情标记
     */
    public static void recommendContentsMark(List<String> idList) {
        // Builds a JSON body instead of query parameters and posts it to recommendContentsMark
        // without a Context; each id becomes one element of idList, an empty list sends an empty
        // array, and the reply is ignored.
        JSONObject json = new JSONObject();
        try {
            json.put("appmobile", BradaDexApplication.appmobile);
            json.put("apptoken", BradaDexApplication.apptoken);
            json.put("devicetoken", BradaDexApplication.devicetoken);
            JSONArray array = new JSONArray();
            for (String id : idList) {
                array.put(id);
            }
            json.put("idList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.recommendContentsMark, json.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String backString) {

            }

            @Override
            public void executeFailure(String backString) {

            }
        });
    }

    /**
     * 带类型的统计
     */
    public static void census(final Context con, int type, String from) {
        // Same request as census(Context, String) with an added type parameter converted to text,
        // e.g. type 3 is sent as type=3.
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "" + type);
            map.put("from", "" + from);
            map.put("mobile", BradaDexApplication.appmobile);
            map.put("devicetoken", BradaDexApplication.devicetoken);
            CustomerHttpClient.execute(con, SystemConstant.HTTP_SERVICE_URL
                            + "mobile/appdatastatistics.json", map, HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void execute(String backString) {
                        }

                        @Override
                        public void executeFailure(String backString) {
                        }
                    }, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * General form of the saverequire call: the caller chooses type, beizhu is sent only when
     * non-empty, and unlike putCar there is no try/catch, so an exception raised while dispatching
     * reaches the caller.
     */
    public static void saverequire(final Context con, String carId, String type, String beizhu) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("carId", carId);
        params.put("type", type);
        if (!TextUtils.isEmpty(beizhu)) {
            params.put("beizhu", beizhu);
        }
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("devicetoken", BradaDexApplication.devicetoken);
        CustomerHttpClient.execute(con, HxServiceUrl.saverequire, params, HttpMethod.GET,
                new HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String content) {
                    }

                    @Override
                    public void executeFailure(String content) {
                    }
                }, false);
    }

}
