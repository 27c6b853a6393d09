/*
 * Shows an incoming chat message as a banner that slides down from the top of the screen in
 * floating windows and slides away after four seconds or on a tap. showCustomToast drops the
 * message when the chat or headline screen is in front or overlay permission is missing. Otherwise
 * it removes any banner still attached, builds two full-width windows through FloatWindowManager,
 * animates them in and queues a delayed close message. The handler turns that message into
 * animDismiss, whose animation end calls dismiss to remove both windows and clear pending
 * messages. getHeadToastView picks the title, text and image by sender and opens the matching chat
 * screen when the banner is tapped.
 */
package com.bradadex.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.aliyun.video.common.utils.ScreenUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.HuanXinContractFriends;
import com.bradadex.ui.TouTiaoActivity;
import com.bradadex.util.floatwindowpermission.FloatWindowManager;

import java.util.HashMap;
import java.util.List;

public class WindowHeadToast implements View.OnTouchListener{

    /**
     * Lazily created shared instance; getInstance keeps the context of the first caller only.
     */
    public static WindowHeadToast instance;
    private Context mContext;//应用的上下文
    /**
     * The message window and its companion window for the current banner. They are replaced on
     * every show, and a non-null parent on the first one is how the class tells that a banner is
     * on screen.
     */
    private LinearLayout linearLayout;
    private LinearLayout linearLayout2;
    /**
     * Milliseconds between the slide-in starting and the close message firing.
     */
    private static final int ANIM_DISMISSS_DELAY = 4000;
    private static final int ANIM_DURATION = 500;
    /**
     * Message code for the delayed close; removeCallbacksAndMessages(null) cancels it together
     * with anything else queued on this handler.
     */
    private static final int ANIM_CLOSE = 20;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, which onTouch compares against later move
     * and up events.
     */
    private int downX;
    private int downY;
    private View mView;
    private View headToastView;
    private OnClickListener clickListener;
    /**
     * Reacts only to ANIM_CLOSE, which showCustomToast posts.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ANIM_CLOSE) {
                animDismiss();
            }
        }
    };

    public WindowHeadToast(Context context){
        mContext = context;
        // Passes the context to FloatWindowManager before any window is added; the returned value
        // is not kept.
        FloatWindowManager.getInstance().getWindowManager(mContext);
    }

    /**
     * 单例模式返回对象
     *
     * @param context
     * @return
     */
    public static WindowHeadToast getInstance(Context context) {
        // Double-checked creation: after the first call, later contexts are ignored, so every
        // banner uses the first context for inflation and window work.
        if (instance == null) {
            synchronized (WindowHeadToast.class) {
                if (instance == null) {
                    instance = new WindowHeadToast(context);
                }
            }

        }
        return instance;
    }

    public void showCustomToast(EMMessage message){
        if (message!=null){
            // The banner is suppressed when either activity instance exists and is the top
            // activity of the most recent task.
            if(ChatActivity.activityInstance == null || !isForeground(ChatActivity.activityInstance, ChatActivity.activityInstance.getClass().getName())){
                if(TouTiaoActivity.activity == null || !isForeground(TouTiaoActivity.activity, TouTiaoActivity.activity.getClass().getName())){
                    // Without overlay permission nothing is shown, and the message is dropped
                    // without any notice.
                    if(FloatWindowManager.getInstance().checkPermission(mContext)) {
                        if (FloatWindowManager.getInstance().isShowWindowToast) {
                            // When the manager's showing flag is set and an earlier banner is
                            // still attached, both of its windows are removed and its pending
                            // close is cancelled. Without this, the old timer could close the new
                            // banner early.
                            if (linearLayout!=null){
                                if (linearLayout.getParent() != null) {
                                    FloatWindowManager.getInstance().removeWindowView(linearLayout);
                                    FloatWindowManager.getInstance().removeWindowView(linearLayout2);
                                    mHander.removeCallbacksAndMessages(null);
                                }
                            }
                        }
                        // The order matters: the views are built and added before they are
                        // animated, and the close is queued last, so the 4000 ms count from the
                        // start of the slide-in.
                        initHeadToastView(message);
                        setHeadToastViewAnim();
                        mHander.sendEmptyMessageDelayed(ANIM_CLOSE, ANIM_DISMISSS_DELAY);
                    }
                }
            }
        }
    }

    //开启动画显示
    private void setHeadToastViewAnim() {
        // Both windows move together from 700 px above their rest position down to 0 over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "translationY", -700, 0);
        animator.setDuration(ANIM_DURATION);
        animator.start();

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(linearLayout2, "translationY", -700, 0);
        animator2.setDuration(ANIM_DURATION);
        animator2.start();
    }

    /**
     * 消失动画
     */
    private void animDismiss() {
        // Nothing happens when no banner was built or it is already detached, so repeated calls
        // after removal do nothing.
        if (linearLayout != null) {
            if (linearLayout.getParent() != null) {
                // Only the message window slides out; the companion window stays in place until
                // dismiss removes both when the animation ends.
                ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "translationY", 0, -700);
                animator.setDuration(ANIM_DURATION);
                animator.start();
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Removal happens only when the slide-out finishes; cancelling the
                        // animation leaves both windows attached.
                        dismiss();
                    }
                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        super.onAnimationRepeat(animation);
                    }
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                    }

                    @TargetApi(19)
                    @Override
                    public void onAnimationPause(Animator animation) {
                        super.onAnimationPause(animation);
                    }
                    @TargetApi(19)
                    @Override
                    public void onAnimationResume(Animator animation) {
                        super.onAnimationResume(animation);
                    }
                });

            }
        }
    }

    /**
     * Called at the end of the slide-out and after a banner tap. It removes both windows, clears
     * the manager's showing flag and cancels the pending close, but only if the first window is
     * still attached.
     */
    public void dismiss() {
        if (linearLayout != null) {
            if (linearLayout.getParent() != null) {
                FloatWindowManager.getInstance().removeWindowView(linearLayout);
                FloatWindowManager.getInstance().removeWindowView(linearLayout2);
                FloatWindowManager.getInstance().isShowWindowToast = false;
                mHander.removeCallbacksAndMessages(null);
            }
        }
    }

    public void initHeadToastView(EMMessage message){
        // New layouts are created on each call and overwrite the fields, so any earlier banner
        // must already be removed or it can no longer be reached through them.
        linearLayout = new LinearLayout(mContext);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Both windows share these params: full screen width and the y300 dimension as height.
        layoutParams.width = ScreenUtils.getWidth(mContext);
        int height = mContext.getResources().getDimensionPixelOffset(R.dimen.y300);
        layoutParams.height = height;
        linearLayout.setLayoutParams(layoutParams);
        headToastView = getHeadToastView(mContext,message);
        linearLayout.addView(headToastView);

        linearLayout2 = new LinearLayout(mContext);
        linearLayout2.setLayoutParams(layoutParams);
        // The companion window holds an empty layout stretched to screen width and has the same
        // size as the message window.
        mView = View.inflate(mContext,R.layout.layout_transport_empty,null);
        mView.setMinimumWidth(ScreenUtils.getWidth(mContext));
        linearLayout2.addView(mView);
        //将View加载到WindowManager中

        FloatWindowManager.getInstance().addWindowView(linearLayout2, FloatWindowManager.getInstance().getWindowParams(24, Gravity.TOP | Gravity.CENTER_HORIZONTAL, ScreenUtils.getWidth(mContext), height));
        FloatWindowManager.getInstance().addWindowView(linearLayout, FloatWindowManager.getInstance().getWindowParams(40, Gravity.TOP | Gravity.CENTER_HORIZONTAL, ScreenUtils.getWidth(mContext), height));
    }

    private View getHeadToastView(final Context context, final EMMessage message) {
        // The inflated view gets the same full-width, y300-high layout params as its container.
        View view = View.inflate(context, R.layout.layout_message_window_top, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = ScreenUtils.getWidth(mContext);
        int height = mContext.getResources().getDimensionPixelOffset(R.dimen.y300);
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
        SimpleDraweeView iv_message_pic = (SimpleDraweeView) view.findViewById(R.id.iv_message_pic);
        TextView tv_message_title = (TextView) view
                .findViewById(R.id.tv_message_title);
        TextView tv_message_des = (TextView) view
                .findViewById(R.id.tv_message_des);
        final String from = message.getFrom();
        // Notice senders use their title and content attributes, with fixed fallbacks, and the
        // image is hidden when pic is empty.
        if ("xiaoqigaozhiadmin".equals(from) || "businesscenteradmin".equals(from)) { 																	// 小七告知、经营中心推送有图片 有标题 有内容
            String gonggaotitle = message.getStringAttribute("gonggaotitle",
                    "小七告知");
            String gonggaoneirong = message
                    .getStringAttribute("gonggaoneirong", "一条消息");
            message.getStringAttribute("template", "0");
            String pic = message.getStringAttribute("pic", "");

            tv_message_title.setText(gonggaotitle);
            tv_message_des.setText(gonggaoneirong);
            if (TextUtils.isEmpty(pic)) {
                iv_message_pic.setVisibility(View.GONE);
            } else {
                iv_message_pic.setVisibility(View.VISIBLE);
                iv_message_pic.setImageURI(Uri.parse(pic));
            }
        } else if ("guessyoulikeadmin".equals(from)
                || "dingyueadmin".equals(from)) {
            String gonggaotitle = message.getStringAttribute("content", "");
            String gonggaoneirong = message.getStringAttribute("title", "");
            String pic = message.getStringAttribute("pic", "");

            tv_message_title.setText(gonggaotitle);
            tv_message_des.setText(gonggaoneirong);

            if (TextUtils.isEmpty(pic)) {
                iv_message_pic.setVisibility(View.GONE);
            } else {
                iv_message_pic.setVisibility(View.VISIBLE);
                iv_message_pic.setImageURI(Uri.parse(pic));
            }
        } else if ("ershoucheadmin".equals(from)) {// 二手车头条
            String gonggaotitle = message.getStringAttribute("title", "");
            tv_message_title.setText("二手车头条");
            tv_message_des.setText(gonggaotitle);
            iv_message_pic.setVisibility(View.GONE);
        } else if ("admin".equals(from)) {// 华夏小七
            // An admin message with neither childType nor button is treated as plain: fixed title
            // and the emoji-rendered digest. Having either attribute switches to the custom
            // fields, with goodsPic as the image.
            String childType = message.getStringAttribute("childType", "");
            String button = message.getStringAttribute("button", "");
            if (TextUtils.isEmpty(childType) && TextUtils.isEmpty(button)) {// 小七的普通消息，就是文本消息或者没有任何属性的消息

                tv_message_title.setText("华夏小七");
                tv_message_des.setText(SmileUtils.getSmiledText(context, getMessageDigest(message)),
                        BufferType.SPANNABLE);

            } else {// 小七的自定义消息
                String gonggaotitle = message.getStringAttribute("gonggaotitle",
                        "");
                String gonggaoneirong = message.getStringAttribute(
                        "gonggaoneirong", "");
                String goodsPic = message.getStringAttribute("goodsPic", "");

                tv_message_des.setText(gonggaoneirong);
                tv_message_title.setText(gonggaotitle);
                if (TextUtils.isEmpty(goodsPic)) {
                    iv_message_pic.setVisibility(View.GONE);
                } else {
                    iv_message_pic.setVisibility(View.VISIBLE);
                    iv_message_pic.setImageURI(Uri.parse(goodsPic));
                }
            }
        } else {
            // Any other sender is looked up in the friend map by id, and unknown senders get the
            // default nickname. For a known friend the title prefers the remark unless it equals
            // the default nickname, then the name, then the mobile; an empty remark and an empty
            // name therefore show the mobile number.
            User user = null;
            HashMap<String, User> friend_list = HuanXinContractFriends.getfiendsbyid();
            if (friend_list != null && friend_list.containsKey(from)) {
                user = friend_list.get(from);
            }
            if (user != null) {
                String beizhu = user.getBeizhu();
                String username1 = user.getName();
                String username2 = user.getMobile();
                user.getPhoto();

                if (!TextUtils.isEmpty(beizhu) && !beizhu.equals("华夏网友")) {
                    tv_message_title.setText(beizhu + "");
                } else {
                    if (!TextUtils.isEmpty(username1)) {
                        tv_message_title.setText(username1);
                    } else {
                        tv_message_title.setText(username2);
                    }
                }
            } else {
                tv_message_title.setText("华夏网友");
            }

            // Non-text messages show a bracketed type label from getMessageDigest instead of
            // content.
            tv_message_des.setText(SmileUtils.getSmiledText(context, getMessageDigest(message)),
                    BufferType.SPANNABLE);
        }

        // On tap, the conversation's unread count is cleared, the target screen is chosen by
        // sender, that screen is started and the banner is removed.
        view.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         final EMConversation conversation = EMChatManager
                                 .getInstance().getConversation(
                                         from);
                         // 把此会话的未读数置为0
                         conversation.resetUnreadMsgCount();

                         Intent intent = new Intent();
                         BaseActivity2.census(671);
                         // The headline sender opens TouTiaoActivity with no extras; every other
                         // branch opens ChatActivity with userId and a display name.
                         if ("ershoucheadmin".equals(from)) {
                             intent.setClass(context,
                                     TouTiaoActivity.class);
                         } else if ("xiaoqigaozhiadmin".equals(from)) {
                             intent.putExtra("username", "小七告知");
                             intent.putExtra("userId", from);
                             intent.setClass(context,
                                     ChatActivity.class);
                         } else if ("businesscenteradmin".equals(from)) {
                             intent.putExtra("username", "经营中心");
                             intent.putExtra("userId", from);
                             intent.setClass(context,
                                     ChatActivity.class);
                         } else if ("guessyoulikeadmin".equals(from)) {
                             intent.putExtra("username", "猜你喜欢");
                             intent.putExtra("userId", from);
                             intent.setClass(context,
                                     ChatActivity.class);
                         } else if ("admin".equals(from)) {
                             intent.setClass(context,
                                     ChatActivity.class);
                             intent.putExtra("username", "华夏小七");
                             intent.putExtra("userId", from);
                         } else {
                             intent.setClass(context,
                                     ChatActivity.class);
                             // A friend found in the map is sent with haoyou 1, the remark or
                             // username, and the photo; a sender not in the map is sent with
                             // haoyou 2 and the default nickname.
                             User user = null;
                             HashMap<String, User> friend_list = HuanXinContractFriends.getfiendsbyid();
                             if (friend_list != null && friend_list.containsKey(from)) {
                                 user = friend_list.get(from);
                             }

                             if (user != null) {
                                 String beizhu = user.getBeizhu();
                                 String username1 = user.getUsername();
                                 String photo = user.getPhoto();
                                 intent.putExtra("userId", from);
                                 intent.putExtra("haoyou", 1);

                                 if (!TextUtils.isEmpty(beizhu)
                                         && !beizhu.equals("华夏网友")) {
                                     intent.putExtra("username", beizhu);
                                 } else {
                                     intent.putExtra("username",
                                             username1);
                                 }
                                 intent.putExtra("photo", photo);

                             } else {
                                 intent.putExtra("haoyou", 2);
                                 if ("admin".equals(from)) {
                                     intent.putExtra("username", "华夏小七");
                                     intent.putExtra("userId", from);
                                 } else {
                                     intent.putExtra("userId", from);
                                     intent.putExtra("username", "华夏网友");
                                 }

                             }

                         }

                         try {
                             // NEW_TASK is required because the stored context need not be an
                             // Activity. Any exception from startActivity is swallowed, and the
                             // banner is dismissed either way.
                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                             context.startActivity(intent);
                         } catch (Exception e) {
                         }
                         dismiss();

                     }
                 }
        );
        return view;
    }

    /**
     * 返回当前Activity是否处于前台
     * @param context Activity
     * @param className 当前Activity的类名
     * @return true:是，false:否
     */
    public static boolean isForeground(Activity context, String className) {
        // A null activity or an empty class name counts as not in front.
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top activity of the first running task is compared, and any exception
            // counts as not in front. On newer platforms getRunningTasks reports only the caller's
            // own tasks.
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
            if (list != null && list.size() > 0) {
                ComponentName cpn = list.get(0).topActivity;
                if (className.equals(cpn.getClassName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    /**
     * 获取消息摘要
     *
     * @return
     */
    private String getMessageDigest(EMMessage message) {
        // Types not listed below leave the digest as an empty string, which then shows as empty
        // text.
        String digest = "";
        switch (message.getType()) {
            case LOCATION: // 位置消息
                digest = "[位置消息]";
                break;
            case IMAGE: // 图片消息
                digest = "[图片消息]";
                break;
            case VOICE:// 语音消息
                digest = "[语音消息]";
                break;
            case VIDEO: // 视频消息
                digest = "[视频消息]";
                break;
            case TXT: // 文本消息
                // Only TXT messages yield their content; their body is read as a TextMessageBody.
                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                digest = txtBody.getMessage();

                break;
            case FILE: // 普通文件消息
                digest = "[文件消息]";
                break;
            default:
                break;
        }
        return digest;

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A small movement counts as a tap and a large drag as a swipe away; both start the
        // slide-out.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getRawX();
                downY = (int) event.getRawY();
                Log.e("onTouch", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:

                Log.e("onTouch", "ACTION_UP");
                int upX = (int) event.getRawX();
                int upY = (int) event.getRawY();
                // A tap needs both axes to move under 50 px. Down at (100, 200) and up at (130,
                // 240) gives 30 and 40, so the listener fires and the banner slides out.
                if(Math.abs(upX - downX) < 50 && Math.abs(upY - downY) < 50){
                    if (clickListener != null)
                        clickListener.click();
                    animDismiss();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                // Moving more than 100 px on either axis starts the slide-out, for example a drag
                // 120 px upward. Later move events past the threshold start another slide-out
                // while the window is still attached.
                if(Math.abs(currentX - downX) > 100 ||Math.abs(currentY - downY) > 100){
                    animDismiss();
                }
                Log.e("onTouch", "ACTION_MOVE");
                break;
        }
        // The event is always consumed, so the view's own click handling does not receive these
        // touches.
        return true;
    }

    /**
     * Tap callback used by onTouch; it is separate from the chat-opening click that
     * getHeadToastView sets on the banner view.
     */
    public interface OnClickListener {
        void click();
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
