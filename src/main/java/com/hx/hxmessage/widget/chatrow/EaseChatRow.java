/*
 * Base chat-list row: a vertical LinearLayout that stacks a centred timestamp, then a header row
 * with avatar, name, progress spinner and error icon, then whatever the subclass adds in
 * onInflateView. The constructor calls initView once, which runs onInflateView and later
 * onFindViewById. The list calls setUpView on every bind; it refreshes the shared timestamp and
 * name, runs onSetUpView, rewires the click handlers and ends with onViewUpdate. Sent messages
 * mirror the header order so the avatar sits on the outer edge. updateStatus maps the message's
 * send status onto the spinner and the error icon.
 */
package com.hx.hxmessage.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.DateUtils;

import java.util.Date;

/**
 * 聊天消息行的基类。子类在onInflateView里把自己的布局加到本行，onFindViewById找控件，
 * onSetUpView填内容，onViewUpdate按消息状态刷新。时间、头像、昵称、发送进度和失败标记由基类提供。
 */
public abstract class EaseChatRow extends LinearLayout {

    /** 行内点击回调，由消息列表传入 */
    public interface MessageListItemClickListener {
        /** 返回true表示已处理 */
        boolean onBubbleClick(EMMessage message);

        /**
         * Called on a long press of the row; the row consumes the long press whatever this method
         * does.
         */
        void onBubbleLongClick(EMMessage message);

        /**
         * Receives message.getFrom() of the currently bound message, not the message itself.
         */
        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    /** 行的动作交给Presenter处理 */
    public interface EaseChatRowActionCallback {
        /**
         * Reached only when itemClickListener is null or its onBubbleClick returned false.
         */
        void onBubbleClick(EMMessage message);
    }

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    /**
     * Replaced on each setUpView; the click handlers read this field when the click happens, so
     * they always act on the message bound last.
     */
    protected EMMessage message;
    /**
     * Index of this row in adapter; setUpBaseView uses it to fetch the previous item for the
     * timestamp rule.
     */
    protected int position;
    /**
     * Stays null when the context is not an Activity.
     */
    protected Activity activity;

    protected TextView timeStampView;
    protected SimpleDraweeView userAvatarView;
    protected TextView tv_user_name;
    protected ProgressBar progressBar;
    protected ImageView statusView;

    protected MessageListItemClickListener itemClickListener;
    private EaseChatRowActionCallback itemActionCallback;

    /**
     * Fields are set before initView because onInflateView reads message and context. This runs
     * inside the subclass's super() call, so subclass fields such as the head-picture strings are
     * still unset during onInflateView, and a subclass field with an initializer would overwrite
     * anything onInflateView stored in it.
     */
    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        initView();
    }

    /**
     * Converts dp to pixels, truncating the fraction; for example 40 at density 2.75 gives 110.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initView() {
        // Subclass content is added first, so it is at index 0 until the timestamp and header are
        // inserted at indices 0 and 1, which pushes it below them.
        onInflateView();
        boolean send = message.direct() == EMMessage.Direct.SEND;

        timeStampView = new TextView(context);
        timeStampView.setGravity(Gravity.CENTER_HORIZONTAL);
        timeStampView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        timeStampView.setTextColor(0xff888888);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL | (send ? Gravity.END : Gravity.START));
        userAvatarView = new SimpleDraweeView(context);
        tv_user_name = new TextView(context);
        tv_user_name.setTextColor(0xff555555);
        tv_user_name.setPadding(dp(6), 0, dp(6), 0);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressBar.setVisibility(View.GONE);
        statusView = new ImageView(context);
        statusView.setImageResource(android.R.drawable.stat_notify_error);
        statusView.setVisibility(View.GONE);
        LayoutParams avatarParams = new LayoutParams(dp(40), dp(40));
        // Sent rows add status, spinner, name, avatar so that with END gravity the avatar lands on
        // the right edge; received rows use the reverse order from the left.
        if (send) {
            header.addView(statusView);
            header.addView(progressBar);
            header.addView(tv_user_name);
            header.addView(userAvatarView, avatarParams);
        } else {
            header.addView(userAvatarView, avatarParams);
            header.addView(tv_user_name);
            header.addView(progressBar);
            header.addView(statusView);
        }
        addView(timeStampView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(header, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(dp(8), dp(4), dp(8), dp(4));
        // Runs after the header exists, so subclasses can reach both the base views and their own.
        onFindViewById();
    }

    /**
     * 根据消息设置行内容，由Presenter在每次显示时调用
     */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener itemClickListener,
                          EaseChatRowActionCallback itemActionCallback) {
        this.message = message;
        this.position = position;
        this.itemClickListener = itemClickListener;
        this.itemActionCallback = itemActionCallback;
        // Order matters: base views, then subclass content, then listeners, and status last, so
        // onViewUpdate works on views already filled for this message.
        setUpBaseView();
        onSetUpView();
        setClickListener();
        onViewUpdate(message);
    }

    private void setUpBaseView() {
        // 与上一条消息相隔较久(5分钟以上)或第一条时显示时间
        boolean showTime = true;
        // The bounds check guards getItem; position 0, a null adapter, or a previous item that is
        // not an EMMessage all leave the time shown.
        if (position > 0 && adapter != null && position - 1 < adapter.getCount()) {
            Object prev = adapter.getItem(position - 1);
            // 5 * 60 * 1000 = 300000 ms: a previous message at 10:00:00 and this one at 10:03:00
            // differ by 180000, so the time is hidden; at 10:06:00 it is shown.
            if (prev instanceof EMMessage && message.getMsgTime() - ((EMMessage) prev).getMsgTime() < 5 * 60 * 1000) {
                showTime = false;
            }
        }
        if (showTime) {
            timeStampView.setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            timeStampView.setVisibility(View.VISIBLE);
        } else {
            timeStampView.setVisibility(View.GONE);
        }
        // 群聊里显示接收消息的发送者
        boolean showName = message.getChatType() != EMMessage.ChatType.Chat && message.direct() == EMMessage.Direct.RECEIVE;
        // Set to an empty string instead of being hidden, so a row re-bound to another message
        // never keeps the earlier sender.
        tv_user_name.setText(showName ? message.getFrom() : "");
    }

    /**
     * 设置头像：发送方用sendHeadPic，接收方用receiveHeadPic，为空时不变
     */
    protected void setUserAvatar(String sendHeadPic, String receiveHeadPic) {
        String pic = message.direct() == EMMessage.Direct.SEND ? sendHeadPic : receiveHeadPic;
        if (!TextUtils.isEmpty(pic)) {
            userAvatarView.setImageURI(Uri.parse(pic));
        }
    }

    /**
     * Runs on every bind; each setter replaces the earlier listener instead of adding another one.
     */
    private void setClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true return from the list listener ends handling here; otherwise the action
                // callback gets the tap.
                if (itemClickListener != null && itemClickListener.onBubbleClick(message)) {
                    return;
                }
                if (itemActionCallback != null) {
                    itemActionCallback.onBubbleClick(message);
                }
            }
        });
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(message);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
        userAvatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the sender id read from the message at click time.
                    itemClickListener.onUserAvatarClick(message.getFrom());
                }
            }
        });
        userAvatarView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onUserAvatarLongClick(message.getFrom());
                }
                return true;
            }
        });
    }

    /** 按发送状态显示进度或失败标记 */
    protected void updateStatus(EMMessage message) {
        // CREATE and INPROGRESS show the spinner, FAIL shows the error icon, and any other status,
        // such as SUCCESS, hides both.
        switch (message.status()) {
            case CREATE:
            case INPROGRESS:
                progressBar.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.GONE);
                break;
            case FAIL:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.VISIBLE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                break;
        }
    }

    /** 填充布局 */
    protected abstract void onInflateView();

    /** 查找控件 */
    protected abstract void onFindViewById();

    /** 设置内容 */
    protected abstract void onSetUpView();

    /** 消息状态变化时刷新 */
    protected abstract void onViewUpdate(EMMessage message);
}
