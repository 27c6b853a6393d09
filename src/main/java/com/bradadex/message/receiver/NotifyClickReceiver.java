/*
 * Handles a broadcast with action "NotifyClickReceiver" that carries an EMMessage in the "message"
 * extra. When the message's em_apns_ext JSON has extern.pushid, a click statistic is posted to the
 * CommonUtils handler. All messages in the conversation are marked read: the sender's conversation
 * for single chats, or the To id for other chat types. The incoming intent is then retargeted to
 * ChatActivity, TouTiaoActivity or a car screen, using the same sender checks and extras as the
 * MiPush click path, and started as a new task.
 */
package com.bradadex.message.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hx.hxmessage.HxMessageManager;
import com.bradadex.message.ChatActivity;
import com.bradadex.message.MessageUitl;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.ui.HuanXinContractFriends;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.TouTiaoActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import java.util.Map;

import org.json.JSONObject;

public class NotifyClickReceiver extends BroadcastReceiver {
    /**
     * Acts as the action filter. Broadcasts with any other action are ignored.
     */
    public static final String ACTION = "NotifyClickReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!ACTION.equals(intent.getAction())){
            return ;
        }
        // Without a message there is nothing to mark read or route, so the broadcast is dropped.
        EMMessage message = intent.getParcelableExtra("message");
        if(message == null){
            return ;
        }
        LogUtils.log(ACTION, "onReceive");
        try {
            // A missing attribute or malformed JSON is caught and printed here, so a failed
            // statistics lookup never stops the message from being marked read and routed.
            JSONObject jsonObject = message.getJSONObjectAttribute("em_apns_ext");
            if (jsonObject != null && jsonObject.has("extern")) {
                final JSONObject extJson = jsonObject.getJSONObject("extern");
                if (extJson != null && extJson.has("pushid")) {
                    // 统计从消息栏点击过来的 的消息
                    CommonUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The event name appends "_notice_click" to the push id. For
                                // example, pushid "p1" is reported as "p1_notice_click".
                                RequestUtil.census(context, extJson.getString("pushid") + "_notice_click");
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
        //将消息置为已读
        HxMessageManager.getInstance().markAllMessagesAsRead(
                message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo());
        // The message's conversation is already marked read, whichever screen opens. Only single
        // chats route by sender. Every other chat type opens the group found for message.getTo().
        if(message.getChatType() == EMMessage.ChatType.Chat){
            // The received intent is reused. setClass only changes its component, so the
            // "NotifyClickReceiver" action and the "message" extra stay on the intent that gets
            // started.
            if (MessageUitl.isHuaXiaXiaoQi(message.getFrom())) {
                intent.setClass(context, ChatActivity.class);
                intent.putExtra("userName", "华夏小七");
                intent.putExtra("userId", message.getFrom());
            } else if (MessageUitl.isXiaoQiNotice(message.getFrom())) {
                intent.setClass(context, ChatActivity.class);
                intent.putExtra("userName", "小七告知");
                intent.putExtra("userId", message.getFrom());
            }else if (MessageUitl.isBusinessCenter(message.getFrom())) {
                intent.setClass(context, ChatActivity.class);
                intent.putExtra("userName", "经营中心");
                intent.putExtra("userId", message.getFrom());
            }else if (MessageUitl.isGuessLike(message.getFrom())) {
                intent.setClass(context, ChatActivity.class);
                intent.putExtra("userName", "猜你喜欢");
                intent.putExtra("userId", message.getFrom());
            }else if (MessageUitl.isSubscribe(message.getFrom())) {
                intent.setClass(context, ChatActivity.class);
                intent.putExtra("userName", "订阅助手");
                intent.putExtra("userId", message.getFrom());
            }else if (MessageUitl.isHeadlines(message.getFrom())){
                intent.setClass(context, TouTiaoActivity.class);
            } else if (MessageUitl.isCollectCar(message.getFrom())){
                // The car id is read from the "carid" int attribute and defaults to 0 when absent.
                // It becomes a String, for example 123 → "123", before being put into the extras.
                int appCarID = message.getIntAttribute("carid", 0);
                if (BradaDexApplication.isrn) {
                    intent.setClass(context, MyVipReactActivity.class);
                    intent.putExtra("typepage", "1014");
                    intent.putExtra("carids", "" + appCarID);
                } else {
                    intent.setClass(context, NewCarDetailActivity2.class);
                    intent.putExtra("carid", "" + appCarID);
                }
            } else {
                // As in the MiPush click path, a failed friends lookup is swallowed and the
                // generic placeholder branch is used.
                User user = null;
                try {
                    Map<String, User> getfiendsbyid = HuanXinContractFriends.getfiendsbyid();
                    if (getfiendsbyid != null && getfiendsbyid.containsKey(message.getFrom())) {
                        user = getfiendsbyid.get(message.getFrom());
                    }
                } catch (Exception e) {

                }
                intent.setClass(context, ChatActivity.class);
                if (user == null) {
                    intent.putExtra("userId", message.getFrom());
                    intent.putExtra("userName", "华夏网友");
                } else {
                    String remarkname = user.getBeizhu();
                    String truename = user.getUsername();
                    String userheadpic = user.getPhoto();
                    // A non-empty remark name is used unless it equals the placeholder. Otherwise
                    // the contact's username is shown.
                    if (!TextUtils.isEmpty(remarkname) && !remarkname.equals("华夏网友")) {
                        intent.putExtra("userName", remarkname);
                    } else {
                        intent.putExtra("userName", truename);
                    }
                    intent.putExtra("userId", message.getFrom());
                    intent.putExtra("toChatUserHead", userheadpic);
                }
            }
        }else{
            // 跳转到群聊页面
            EMGroup group = EMClient.getInstance().groupManager().getGroup(message.getTo());
            intent.setClass(context, ChatActivity.class);
            intent.putExtra("userId", group != null ? group.getGroupId() : message.getTo());
            intent.putExtra("chatType", 2);
        }
        // NEW_TASK is required to start an activity from a receiver context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
