/*
 * Hooks the chat SDK's incoming-message stream into the app, and sets how outgoing messages are
 * tagged and how notifications read. registerMessageListener installs a listener whose
 * onMessageReceived sends each batch to a local broadcast, a React Native event, per-message
 * notifications, a push-arrival report and an EventBus post. initNotifier installs a provider that
 * builds notification titles, text and the click intent, using MessageUitl to recognise system
 * sender accounts. The send methods put a push-channel extension on each message they build and,
 * for chatType 2, the sender's name and avatar, which getLatestText later reads back when a group
 * message arrives.
 */
package com.bradadex.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.hx.hxmessage.EaseNotifier;
import com.hx.hxmessage.HxMessageOperate;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hx.hxmessage.utils.EaseCommonUtils;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.message.receiver.NotifyClickReceiver;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.ui.HuanXinContractFriends;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;
import com.bradadex.util.RequestUtil;
import com.bradadex.util.SPUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageOperate extends HxMessageOperate {
    public static final String TAG = "MessageOperate";

    /**
     * Builds the listener into the inherited msgListener field and registers it with the SDK chat
     * manager at the end; only onMessageReceived does any work, and the other callbacks are empty,
     * so command, change, delivery, read and recall events are ignored.
     */
    @Override
    public void registerMessageListener() {
        //监听消息状态
        msgListener = new EMMessageListener() {
            // 当收到新消息时，该方法会执行
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // The local broadcast goes out once per batch rather than once per message, so
                // in-app receivers listening for action_receive_message can refresh.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("action_receive_message"));
                try {
                    // The React Native side gets a commonEvent with type messageHasChanged only
                    // when a React context currently exists; any exception here is printed and
                    // swallowed so the notification loop below still runs.
                    ReactContext reactContext = BradaDexApplication.mInstance.getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
                    if (reactContext != null) {
                        WritableMap skBundle = Arguments.createMap();
                        skBundle.putString("type", "messageHasChanged");
                        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("commonEvent", skBundle);
                    }
                }catch (Exception e){e.printStackTrace();}
                // Every message gets a sendNotification call, but only the last index is flagged,
                // so the heads-up toast appears once per batch: for three messages, indexes 0 and
                // 1 pass false and index 2 passes true.
                for (int i = 0; i < messages.size(); i++) {
                    // 通知
                    if (i == messages.size() - 1) {
                        sendNotification(messages.get(i), true);
                    } else {
                        sendNotification(messages.get(i), false);
                    }
                    // Each of the two per-message steps below has its own try, so a bad attribute
                    // on one message stops neither the other step nor the rest of the batch.
                    try {
                        //上报推送到达情况
                        final JSONObject apns_ext = messages.get(i).getJSONObjectAttribute("em_apns_ext");
                        if (apns_ext != null && apns_ext.has("extern")) {
                            final JSONObject extJson = apns_ext.getJSONObject("extern");
                            if (extJson != null && extJson.has("pushid")) {
                                // The census call is posted to the handler from CommonUtils rather
                                // than made inline in the listener; the reported key is the pushid
                                // with _arrive appended, e.g. pushid 8812 gives 8812_arrive.
                                CommonUtils.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            RequestUtil.census(context,extJson.getString("pushid")+"_arrive");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The from attribute defaults to the empty string, so a message without it
                        // never matches; a value of expansive_gold posts an EventBusSkip with code
                        // 154 to subscribers.
                        if (messages.get(i).getStringAttribute("from", "").equals("expansive_gold")) {
                            EventBus.getDefault().post(new EventBusSkip<String>(154));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 当收到新的CMD消息时，该方法会执行
            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {

            }

            // 消息的状态改变
            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }

            // 收到消息送达回执
            @Override
            public void onMessageDelivered(List<EMMessage> messages) {
            }

            // 收到消息已读回执
            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            // 消息被撤回
            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
            }
        };

        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    /**
     * Lets the base class set up notifier first, then replaces its info provider so titles, texts
     * and click intents follow the rules below.
     */
    @Override
    public void initNotifier(Context context) {
        super.initNotifier(context);
        notifier.setNotificationInfoProvider(new EaseNotifier.EaseNotificationInfoProvider() {

            @Override
            public String getTitle(EMMessage message) {
                // Single chats are titled by sender; any other chat type goes to the group branch
                // and is titled by the group named in getTo.
                if (message.getChatType() == EMMessage.ChatType.Chat) {
                    User mUser = null;
                    try {
                        // The friends map is looked up by sender id; a null map, a missing key or
                        // an exception all leave mUser null, which later yields the generic
                        // default title.
                        Map<String, User> gropusMap = HuanXinContractFriends.getfiendsbyid();
                        if (gropusMap != null && gropusMap.containsKey(message.getFrom()))
                            mUser = gropusMap.get(message.getFrom());
                    } catch (Exception e) {
                    }
                    // System accounts are checked before the friend result is used, so a system
                    // sender gets its fixed label even if it is also in the friends map;
                    // isCarStory is not consulted here, so that account is titled like an ordinary
                    // user.
                    if (MessageUitl.isHuaXiaXiaoQi(message.getFrom())) {
                        return "华夏小七";
                    } else if (MessageUitl.isXiaoQiNotice(message.getFrom())) {
                        return "小七告知";
                    } else if (MessageUitl.isGuessLike(message.getFrom())) {
                        return "猜你喜欢";
                    } else if (MessageUitl.isHeadlines(message.getFrom())) {
                        return "二手车头条";
                    } else if (MessageUitl.isBusinessCenter(message.getFrom())) {
                        return "经营中心";
                    } else if (MessageUitl.isSubscribe(message.getFrom())) {
                        return "订阅助手";
                    } else if (MessageUitl.isCollectCar(message.getFrom())) {
                        return "收车助手";
                    }
                    if (mUser == null) {
                        return "华夏网友";
                    } else {
                        // A non-empty remark takes priority over the username; an empty or null
                        // remark shows the username.
                        String beizhu = mUser.getBeizhu();
                        String name = mUser.getUsername();
                        if (!TextUtils.isEmpty(beizhu)) {
                            return beizhu;
                        } else {
                            return name;
                        }
                    }
                } else {
                    // If the local group manager has no such group, a fixed group-chat label is
                    // used instead of a group name.
                    EMGroup group = EMClient.getInstance().groupManager().getGroup(message.getTo());
                    return group != null ? group.getGroupName() : "群聊消息";
                }
            }

            @Override
            public int getSmallIcon(EMMessage message) {
                return 0;
            }

            @Override
            public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
                if (null == message) {
                    return null;
                }
                // The digest text comes from EaseCommonUtils for every chat type; single chats
                // return it as is, or null when it is empty.
                String text = EaseCommonUtils.getMessageDigest(message, context);
                if (message.getChatType() == EMMessage.ChatType.Chat) {// 单聊
                    if (TextUtils.isEmpty(text)) {
                        return null;
                    } else {
                        return text;
                    }
                } else {//群聊
                    // Group lines are prefixed with the sender name from the hxusername attribute,
                    // which the send methods below attach for chatType 2; without it a default
                    // nickname is used, e.g. name Bob and text hi gives Bob:hi.
                    String name = message.getStringAttribute("hxusername", "");
                    if (TextUtils.isEmpty(name)) {
                        return "华夏网友" + ":" + text;
                    } else {
                        return name + ":" + text;
                    }
                }
            }

            @Override
            public String getDisplayedText(EMMessage message) {
                return "";
            }

            @Override
            public Intent getLaunchIntent(EMMessage message) {
                if (null == message) {
                    return null;
                }
                LogUtils.log(TAG, "getLaunchIntent");
                // The click intent targets NotifyClickReceiver with action NotifyClickReceiver and
                // carries the whole message as the message extra, so the receiver gets the message
                // itself.
                Intent intent = new Intent(context, NotifyClickReceiver.class);
                intent.putExtra("message", message);
                intent.setAction("NotifyClickReceiver");
                return intent;
            }
        });
    }

    /**
     * Decides per message whether to notify: in single chats four system senders obey their own
     * on/off preference and all other senders always notify; in group chats the group id is
     * checked against a stored mute list. lastone only controls whether the heads-up toast is
     * shown.
     */
    private void sendNotification(EMMessage m_message, boolean lastone) {
        if (m_message.getChatType() == EMMessage.ChatType.Chat) {
            // Each preference defaults to true, so a missing key means reminders are on for that
            // system sender.
            final boolean ismessage_is_xiaoqi = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_xiaoqigaozhi", true);
            final boolean ismessage_is_business = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_jingyingzhongxin", true);
            final boolean ismessage_is_guess = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_guesslike", true);
            final boolean ismessage_is_subscribe = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_dingyue", true);
            // A one-element array lets the posted Runnable assign the toast instance, which a
            // captured local variable could not; the later toast runnables read slot 0 and show
            // nothing while it is still null.
            final WindowHeadToast[] windowHeadToast = {null};
            try {
                CommonUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        windowHeadToast[0] = WindowHeadToast.getInstance(context);
                    }
                });
            } catch (Exception e) {
                LogUtils.log("Exception=", e.getMessage());
            }
            // The branches differ only in which preference gates them; in each, notifier.notify
            // runs for the message, and the toast is shown only when isLastOne is true.
            if (MessageUitl.isXiaoQiNotice(m_message.getFrom())) {
                if (ismessage_is_xiaoqi) {
                    notifier.notify(m_message);
                    final EMMessage message = m_message;
                    final boolean isLastOne = lastone;
                    CommonUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (windowHeadToast[0] != null) {
                                if (isLastOne) {
                                    windowHeadToast[0].showCustomToast(message);
                                }
                            }
                        }
                    });
                }
            } else if (MessageUitl.isSubscribe(m_message.getFrom())) {
                if (ismessage_is_subscribe) {
                    notifier.notify(m_message);
                    final EMMessage message = m_message;
                    final boolean isLastOne = lastone;
                    CommonUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (windowHeadToast[0] != null) {
                                if (isLastOne) {
                                    windowHeadToast[0].showCustomToast(message);
                                }
                            }
                        }
                    });
                }
            } else if (MessageUitl.isBusinessCenter(m_message.getFrom())) {
                if (ismessage_is_business) {
                    notifier.notify(m_message);
                    final EMMessage message = m_message;
                    final boolean isLastOne = lastone;
                    CommonUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (windowHeadToast[0] != null) {
                                if (isLastOne) {
                                    windowHeadToast[0].showCustomToast(message);
                                }
                            }
                        }
                    });
                }
            } else if (MessageUitl.isGuessLike(m_message.getFrom())) {
                if (ismessage_is_guess) {
                    notifier.notify(m_message);
                    final EMMessage message = m_message;
                    final boolean isLastOne = lastone;
                    CommonUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (windowHeadToast[0] != null) {
                                if (isLastOne) {
                                    windowHeadToast[0].showCustomToast(message);
                                }
                            }
                        }
                    });
                }
            } else {
                // Senders that are not one of the four gated system accounts, including ordinary
                // friends, always notify and may show the toast.
                notifier.notify(m_message);
                final EMMessage message = m_message;
                final boolean isLastOne = lastone;
                CommonUtils.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (windowHeadToast[0] != null) {
                            if (isLastOne) {
                                windowHeadToast[0].showCustomToast(message);
                            }
                        }
                    }
                });

            }

        } else {
            try {
                // The group mute list is a single string stored under the key history in the
                // groupsetting preferences; an empty value means no group is muted.
                SharedPreferences mKeyHistory = context.getSharedPreferences("groupsetting", Context.MODE_PRIVATE);
                String mHistory = mKeyHistory.getString("history", "");
                if (!TextUtils.isEmpty(mHistory)) {
                    // A group is muted when its id occurs anywhere in that string; any exception
                    // in this block is swallowed and the message is then not notified.
                    if (mHistory.contains(m_message.getTo())) {
                        //屏蔽该群消息
                    } else {
                        //正常通知
                        notifier.notify(m_message);
                    }
                } else {
                    notifier.notify(m_message);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void sendExtendMessage(String username, Map<String, Object> params, String message, String carUrl, String userId, int chatType, MessageCallBack callBack) {
        // For chatType 2 the sender's name and avatar go into the caller's params map before
        // delegating, so that map is changed in place and receivers can read hxusername for group
        // notification text.
        if (chatType == 2) {
            params.put("hxusername", BradaDexApplication.userName);
            params.put("headurl", BradaDexApplication.cheyouPhoto);
        }
        super.sendExtendMessage(username, params, message, carUrl, userId, chatType, callBack);
    }

    @Override
    public void sendExtendMessage(String username, Map<String, Object> params, String message, int chatType, MessageCallBack callBack) {
        // Same group stamping as the overload above, for the variant without the car URL and user
        // id.
        if (chatType == 2) {
            params.put("hxusername", BradaDexApplication.userName);
            params.put("headurl", BradaDexApplication.cheyouPhoto);
        }
        super.sendExtendMessage(username, params, message, chatType, callBack);
    }

    /**
     * Each typed send builds the SDK message, attaches an em_apns_ext object naming the push
     * channel, adds the group sender attributes for chatType 2, then hands off to the inherited
     * sendMessage.
     */
    @Override
    public void sendFileMessage(String filePath, String toChatUsername, int chatType, MessageCallBack callBack) {
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername);
        JSONObject apns_ext = new JSONObject();
        try {
            // A JSONException on put is only printed; the message is still sent with whatever the
            // extension holds.
            apns_ext.put("em_push_channel_id", "com_hx_ui_notification");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        message.setAttribute("em_apns_ext", apns_ext);
        if (chatType == 2) {
            message.setAttribute("hxusername", BradaDexApplication.userName);
            message.setAttribute("headurl", BradaDexApplication.cheyouPhoto);
        }
        sendMessage(message, chatType, callBack);
    }

    @Override
    public void sendImageMessage(String filePath, String toChatUsername, int chatType, MessageCallBack callBack) {
        EMMessage message = EMMessage.createImageSendMessage(filePath, false, toChatUsername);
        JSONObject apns_ext = new JSONObject();
        try {
            apns_ext.put("em_push_channel_id", "com_hx_ui_notification");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        message.setAttribute("em_apns_ext", apns_ext);
        if (chatType == 2) {
            message.setAttribute("hxusername", BradaDexApplication.userName);
            message.setAttribute("headurl", BradaDexApplication.cheyouPhoto);
        }
        sendMessage(message, chatType, callBack);
    }

    @Override
    public void sendLocationMessage(double latitude, double longitude, String locationAddress, String toChatUsername, int chatType, MessageCallBack callBack) {
        // Coordinates and address go straight into the SDK location message with no range check
        // here; the tagging matches the other send methods.
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername);
        JSONObject apns_ext = new JSONObject();
        try {
            apns_ext.put("em_push_channel_id", "com_hx_ui_notification");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        message.setAttribute("em_apns_ext", apns_ext);
        if (chatType == 2) {
            message.setAttribute("hxusername", BradaDexApplication.userName);
            message.setAttribute("headurl", BradaDexApplication.cheyouPhoto);
        }
        sendMessage(message, chatType, callBack);
    }

    @Override
    public void sendTextMessage(String content, String toChatUsername, int chatType, MessageCallBack callBack) {
        // Only text messages add em_push_type and em_push_id to the extension, with fixed values,
        // alongside the channel id.
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        JSONObject apns_ext = new JSONObject();
        try {
            apns_ext.put("em_push_channel_id", "com_hx_ui_notification");
            apns_ext.put("em_push_type", "110");
            apns_ext.put("em_push_id", "13366");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        message.setAttribute("em_apns_ext", apns_ext);
        if (chatType == 2) {
            message.setAttribute("hxusername", BradaDexApplication.userName);
            message.setAttribute("headurl", BradaDexApplication.cheyouPhoto);
        }
        sendMessage(message, chatType, callBack);
    }

    @Override
    public void sendVoiceMessage(String filePath, int length, String toChatUsername, int chatType, MessageCallBack callBack) {
        // length is passed unchanged to the voice message together with the file path.
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
        JSONObject apns_ext = new JSONObject();
        try {
            apns_ext.put("em_push_channel_id", "com_hx_ui_notification");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        message.setAttribute("em_apns_ext", apns_ext);
        if (chatType == 2) {
            message.setAttribute("hxusername", BradaDexApplication.userName);
            message.setAttribute("headurl", BradaDexApplication.cheyouPhoto);
        }
        sendMessage(message, chatType, callBack);
    }
}
