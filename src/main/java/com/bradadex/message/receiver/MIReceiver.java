/*
 * Handles MiPush SDK callbacks. Arrival and pass-through messages are only logged, and a
 * registration result passes its token or error code to EMPushHelper as MIPUSH. A notification
 * click parses the message content as JSON into MIPushNotifyClickBean and opens a screen chosen
 * from its fields. A non-empty g opens a group chat. Otherwise f is checked against the
 * MessageUitl account tests in order, and a one-to-one chat with contact details from
 * HuanXinContractFriends is the fallback.
 */
package com.bradadex.message.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bradadex.message.ChatActivity;
import com.bradadex.message.MessageUitl;
import com.bradadex.message.bean.MIPushNotifyClickBean;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.ui.HuanXinContractFriends;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewCarDetailActivity2;
import com.bradadex.ui.TouTiaoActivity;
import com.bradadex.util.LogUtils;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class MIReceiver extends PushMessageReceiver {


    private static final String TAG = "MIReceiver";

    /**
     * Pass-through payloads are logged and not acted on.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        LogUtils.log(TAG,"onReceivePassThroughMessage-" + message.toString());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        LogUtils.log(TAG,"onNotificationMessageClicked-" + message.toString());
        // The content is the JSON routing payload that is read into MIPushNotifyClickBean below.
        String content = message.getContent();
        // With no payload there is nothing to route, so the app's launcher activity is started
        // instead. FLAG_ACTIVITY_NEW_TASK is required because this context is not an Activity.
        if(TextUtils.isEmpty(content)){
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            return ;
        }
        MIPushNotifyClickBean pushNotifyClickBean = new Gson().fromJson(content, MIPushNotifyClickBean.class);
        // A null parse result gets the same launcher fallback as empty content.
        if(pushNotifyClickBean == null){
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
            return ;
        }
        // One branch below sets the target class and extras on this intent, and it is started once
        // at the end.
        Intent mIntent = new Intent();
        if(TextUtils.isEmpty(pushNotifyClickBean.getG())){
            // The checks run in order and the first match wins. Each fixed account opens
            // ChatActivity with its own hard-coded display name and f as userId.
            if (MessageUitl.isHuaXiaXiaoQi(pushNotifyClickBean.getF())) {
                mIntent.setClass(context, ChatActivity.class);
                mIntent.putExtra("userName", "华夏小七");
                mIntent.putExtra("userId", pushNotifyClickBean.getF());
            } else if (MessageUitl.isXiaoQiNotice(pushNotifyClickBean.getF())) {
                mIntent.setClass(context, ChatActivity.class);
                mIntent.putExtra("userName", "小七告知");
                mIntent.putExtra("userId", pushNotifyClickBean.getF());
            }else if (MessageUitl.isBusinessCenter(pushNotifyClickBean.getF())) {
                mIntent.setClass(context, ChatActivity.class);
                mIntent.putExtra("userName", "经营中心");
                mIntent.putExtra("userId", pushNotifyClickBean.getF());
            }else if (MessageUitl.isGuessLike(pushNotifyClickBean.getF())) {
                mIntent.setClass(context, ChatActivity.class);
                mIntent.putExtra("userName", "猜你喜欢");
                mIntent.putExtra("userId", pushNotifyClickBean.getF());
            }else if (MessageUitl.isSubscribe(pushNotifyClickBean.getF())) {
                mIntent.setClass(context, ChatActivity.class);
                mIntent.putExtra("userName", "订阅助手");
                mIntent.putExtra("userId", pushNotifyClickBean.getF());
            }else if (MessageUitl.isHeadlines(pushNotifyClickBean.getF())){
                // The headlines account opens TouTiaoActivity with no extras.
                mIntent.setClass(context, TouTiaoActivity.class);
            } else if (MessageUitl.isCollectCar(pushNotifyClickBean.getF())){
                // The car id comes from e's em_push_id. Concatenating with "" turns it into a
                // String, so a null id becomes "null".
                String appCarID = pushNotifyClickBean.getE().getEm_push_id();
                // When isrn is set, the car opens in MyVipReactActivity with typepage "1014" and
                // the id under "carids". Otherwise NewCarDetailActivity2 gets it under "carid".
                if (BradaDexApplication.isrn) {
                    mIntent.setClass(context, MyVipReactActivity.class);
                    mIntent.putExtra("typepage", "1014");
                    mIntent.putExtra("carids", "" + appCarID);
                } else {
                    mIntent.setClass(context, NewCarDetailActivity2.class);
                    mIntent.putExtra("carid", "" + appCarID);
                }
            } else {
                // Any other sender is treated as a contact. An exception from the friends lookup
                // is swallowed, which leaves user null and takes the generic branch.
                User user = null;
                try {
                    Map<String, User> getfiendsbyid = HuanXinContractFriends.getfiendsbyid();
                    if (getfiendsbyid != null && getfiendsbyid.containsKey(pushNotifyClickBean.getF())) {
                        user = getfiendsbyid.get(pushNotifyClickBean.getF());
                    }
                } catch (Exception e) {

                }
                mIntent.setClass(context, ChatActivity.class);
                // A sender missing from the friend map gets the generic placeholder name and no
                // head picture extra.
                if (user == null) {
                    mIntent.putExtra("userId", pushNotifyClickBean.getF());
                    mIntent.putExtra("userName", "华夏网友");
                } else {
                    String remarkname = user.getBeizhu();
                    String truename = user.getUsername();
                    String userheadpic = user.getPhoto();
                    // The remark name wins unless it is empty or equals the placeholder name. For
                    // example, remark "" with username "abc" shows "abc".
                    if (!TextUtils.isEmpty(remarkname) && !remarkname.equals("华夏网友")) {
                        mIntent.putExtra("userName", remarkname);
                    } else {
                        mIntent.putExtra("userName", truename);
                    }
                    mIntent.putExtra("userId", pushNotifyClickBean.getF());
                    mIntent.putExtra("toChatUserHead", userheadpic);
                }
            }
        }else{
            // 跳转到群聊页面
            mIntent.setClass(context, ChatActivity.class);
            // For group chats userId carries the group id from g, and chatType 2 selects group
            // mode in ChatActivity.
            mIntent.putExtra("userId", pushNotifyClickBean.getG());
            mIntent.putExtra("chatType", 2);
        }
        // NEW_TASK is needed because the activity is started from a receiver context.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        LogUtils.log(TAG,"onNotificationMessageArrived-" + message.toString());
    }

    /**
     * Command results are only passed to the superclass. Registration is handled separately in
     * onReceiveRegisterResult.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        super.onCommandResult(context, miPushCommandMessage);

    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // The command name is read, and the registration id is taken from the first argument. The
        // size checks keep a missing or short list from throwing and yield null instead.
        String cmdArg = miPushCommandMessage.getCommand();
        List<String> args = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((args != null && args.size() > 0) ? args.get(0) : null);
        String cmdArg2 = ((args != null && args.size() > 1) ? args.get(1) : null);
        // Only the "register" command is handled. Result code 0 hands the token to EMPushHelper,
        // and any other code is reported as an error response.
        if ("register".equals(cmdArg)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                EMPushHelper.getInstance().onReceiveToken(EMPushType.MIPUSH, cmdArg1);
            } else {
                EMPushHelper.getInstance().onErrorResponse(EMPushType.MIPUSH, miPushCommandMessage.getResultCode());
            }
        }
    }
}
