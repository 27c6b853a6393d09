/*
 * Builds a chat input bar in code: a PrimaryMenu row with an EditText, a "+" button and a send
 * button, and below it a hidden row of extend items. The send button hands the typed text to the
 * ChatInputMenuListener, "+" toggles the extend row, and registerExtendMenuItem adds items whose
 * clicks close the row and report their id.
 */
package com.hx.hxmessage.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天输入栏：输入框、发送键、"+"展开的扩展菜单
 */
public class EaseChatInputMenu extends LinearLayout {

    /** 扩展菜单项点击 */
    public interface ExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /** 输入栏事件 */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    /** 主输入栏 */
    public static class PrimaryMenu extends LinearLayout {
        private final EditText editText;
        /**
         * Package-private so that EaseChatInputMenu can attach its click listeners to both
         * buttons.
         */
        final Button sendButton;
        final Button moreButton;

        public PrimaryMenu(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            editText = new EditText(context);
            sendButton = new Button(context);
            sendButton.setText("发送");
            moreButton = new Button(context);
            moreButton.setText("+");
            // The EditText has width 0 and weight 1, so it takes the width the two buttons leave.
            addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public EditText getEditText() {
            return editText;
        }
    }

    private final PrimaryMenu primaryMenu;
    private final LinearLayout extendMenu;
    /**
     * Ids already registered, checked so that duplicate registrations are dropped.
     */
    private final List<Integer> extendItemIds = new ArrayList<>();
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xfff5f5f5);
        primaryMenu = new PrimaryMenu(context);
        extendMenu = new LinearLayout(context);
        extendMenu.setOrientation(HORIZONTAL);
        // Starts hidden, and only the "+" button shows it.
        extendMenu.setVisibility(GONE);
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(extendMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        primaryMenu.sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored, but non-blank text is sent untrimmed,
                // so "  hi " goes out with its spaces. The field is cleared before the listener
                // runs, and with no listener the text is simply discarded.
                String content = primaryMenu.getEditText().getText().toString();
                if (TextUtils.isEmpty(content.trim())) {
                    return;
                }
                primaryMenu.getEditText().setText("");
                if (listener != null) {
                    listener.onSendMessage(content);
                }
            }
        });
        primaryMenu.moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public PrimaryMenu getPrimaryMenu() {
        return primaryMenu;
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /**
     * 注册扩展菜单项(同一itemId只注册一次)
     */
    public void registerExtendMenuItem(String name, int drawableRes, final int itemId, final ExtendMenuItemClickListener clickListener) {
        // A second call with an id already seen returns early, keeping the first name, icon and
        // listener.
        if (extendItemIds.contains(itemId)) {
            return;
        }
        extendItemIds.add(itemId);
        TextView item = new TextView(getContext());
        item.setText(name);
        item.setGravity(Gravity.CENTER);
        // Places the icon above the label.
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        // Converts 6dp to pixels for the current screen density, for example 12 px at density 2.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the extend row before calling the listener, so the menu is closed whatever
                // the listener does.
                extendMenu.setVisibility(GONE);
                if (clickListener != null) {
                    clickListener.onClick(itemId, v);
                }
            }
        });
        // Each item has weight 1, so the items share the row width equally.
        extendMenu.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
