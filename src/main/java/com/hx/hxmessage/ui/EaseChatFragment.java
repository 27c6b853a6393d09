/*
 * Shows one conversation as a message list above an input bar, both built in code. Arguments are
 * read in onCreateView. setUpView runs in onActivityCreated: it opens the conversation and marks
 * it read, wires clicks to the optional EaseChatFragmentHelper and initialises the list. Sent text
 * and picked images go out through HxMessageManager, and the list refreshes after each. While
 * resumed, the fragment is itself an EMMessageListener and redraws on message events, always on
 * the UI thread.
 */
package com.hx.hxmessage.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.EaseCustomChatRowProvider;
import com.hx.hxmessage.widget.EaseChatInputMenu;
import com.hx.hxmessage.widget.EaseChatMessageList;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * 聊天页面：消息列表和输入栏。参数：userId(对方账号或群id)、chatType(1单聊,2群聊)、toChatUserHead(对方头像)。
 * 消息通过HxMessageManager发送，收到和发出的消息都显示在列表里。
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {

    /**
     * Request code for the gallery pick, matched in onActivityResult.
     */
    protected static final int REQUEST_CODE_LOCAL = 3;
    /**
     * Item id of the picture entry in the extend menu.
     */
    protected static final int ITEM_PICTURE = 2;

    protected String toChatUsername;
    protected String toChatUserHead;
    protected int chatType;
    /**
     * Opened in setUpView and marked read there and on every received batch for this chat.
     */
    protected EMConversation conversation;

    protected EaseChatInputMenu inputMenu;
    protected EaseChatMessageList messageList;
    /**
     * The same object as messageList, typed as a plain ListView.
     */
    protected android.widget.ListView listView;

    /**
     * Optional, and every use checks for null, so without a helper only the built-in behaviour
     * runs.
     */
    protected EaseChatFragmentHelper chatFragmentHelper;

    /**
     * The helper gets the first chance at an extend-menu click. Only when it is absent or returns
     * false does ITEM_PICTURE open the gallery, and other ids are ignored.
     */
    protected EaseChatInputMenu.ExtendMenuItemClickListener extendMenuItemClickListener = new EaseChatInputMenu.ExtendMenuItemClickListener() {
        @Override
        public void onClick(int itemId, View view) {
            if (chatFragmentHelper != null && chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                return;
            }
            if (itemId == ITEM_PICTURE) {
                selectPicFromLocal();
            }
        }
    };

    /**
     * Hooks a host attaches with setChatFragmentHelper. The helper must be set before
     * onActivityCreated for onSetCustomChatRowProvider to take effect, because setUpView asks for
     * the provider only once.
     */
    public interface EaseChatFragmentHelper {
        /** 发送前设置扩展属性 */
        void onSetMessageAttributes(EMMessage message);

        /** 进入会话详情 */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** 返回true表示已处理 */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** 返回true表示已处理 */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        // Missing arguments fall back to an empty Bundle, which gives a null userId, an empty head
        // and chatType 1.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        toChatUsername = args.getString("userId");
        toChatUserHead = args.getString("toChatUserHead", "");
        chatType = args.getInt("chatType", 1);

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        messageList = new EaseChatMessageList(getActivity());
        listView = messageList;
        inputMenu = new EaseChatInputMenu(getActivity());
        // The list gets height 0 and weight 1, so it fills whatever height the input bar leaves.
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(inputMenu, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUpView needs messageList and inputMenu, which onCreateView builds, so it runs here
        // and not earlier.
        setUpView();
    }

    /**
     * 打开会话、初始化消息列表和输入栏
     */
    protected void setUpView() {
        // chatType 2 opens a group conversation and anything else a single chat. The create flag
        // makes the conversation exist even before the first message.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == 2 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        messageList.setItemClickListener(new EaseChatRow.MessageListItemClickListener() {
            @Override
            public boolean onBubbleClick(EMMessage message) {
                // Returns false when no helper is set.
                return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onUserAvatarClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarClick(username);
                }
            }

            @Override
            public void onUserAvatarLongClick(String username) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onAvatarLongClick(username);
                }
            }
        });
        // The custom row provider is fetched once here, so a helper set later does not change it.
        messageList.init(toChatUsername, chatType,
                chatFragmentHelper != null ? chatFragmentHelper.onSetCustomChatRowProvider() : null);
        registerExtendMenuItem();
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }
        });
    }

    /**
     * 注册扩展菜单项，子类可追加
     */
    protected void registerExtendMenuItem() {
        inputMenu.registerExtendMenuItem("图片", android.R.drawable.ic_menu_gallery, ITEM_PICTURE, extendMenuItemClickListener);
    }

    /** 是否发送"正在输入"提示 */
    protected boolean turnOnTyping() {
        return false;
    }

    protected void sendTextMessage(String content) {
        // Passes a null callback, which HxMessageOperate's adapt accepts, and refreshes the list
        // right after handing off the send.
        HxMessageManager.getInstance().sendTextMessage(content, toChatUsername, chatType, null);
        messageList.refreshSelectLast();
    }

    protected void sendImageMessage(String imagePath) {
        HxMessageManager.getInstance().sendImageMessage(imagePath, toChatUsername, chatType, null);
        messageList.refreshSelectLast();
    }

    /**
     * 群聊中@某人：在输入框追加"@username "
     */
    protected void inputAtUsername(String username) {
        // Works only in group chats and with a non-empty name. For example, username u1 appends
        // "@u1 " and the cursor moves to the end of the text.
        if (chatType != 2 || TextUtils.isEmpty(username)) {
            return;
        }
        EditText editText = inputMenu.getPrimaryMenu().getEditText();
        editText.append("@" + username + " ");
        editText.setSelection(editText.getText().length());
    }

    protected void selectPicFromLocal() {
        // Picks from the external image MediaStore; the result returns to onActivityResult under
        // REQUEST_CODE_LOCAL.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, cancelled picks and results without a URI.
        if (requestCode == REQUEST_CODE_LOCAL && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            String path = pathOf(data.getData());
            // A path that could not be resolved sends nothing.
            if (!TextUtils.isEmpty(path)) {
                sendImageMessage(path);
            }
        }
    }

    private String pathOf(Uri uri) {
        // File URIs carry the path directly; other URIs are resolved by querying the MediaStore
        // DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = getActivity().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // Only the first row is read. An empty cursor, a null cursor or any exception gives
            // null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the cursor is released on the return, exception and empty
            // paths alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fragment listens only between onResume and onPause, so a paused chat does not
        // redraw. The refresh on resume picks up messages that arrived in the meantime.
        EMClient.getInstance().chatManager().addMessageListener(this);
        if (messageList != null) {
            messageList.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    private void refreshOnUi() {
        Activity activity = getActivity();
        // After detach getActivity is null, and the refresh is dropped.
        if (activity == null) {
            return;
        }
        // The list is updated inside runOnUiThread so its views are touched only on the UI thread,
        // whatever thread delivered the event.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (messageList != null) {
                    messageList.refreshSelectLast();
                }
            }
        });
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // A batch counts as belonging to this chat if any message's conversationId equals
        // toChatUsername. A batch with one message from this chat and two from others marks this
        // conversation read and refreshes once, while a batch with none does nothing.
        boolean mine = false;
        for (EMMessage message : messages) {
            if (toChatUsername != null && toChatUsername.equals(message.conversationId())) {
                mine = true;
            }
        }
        if (mine) {
            if (conversation != null) {
                conversation.markAllMessagesAsRead();
            }
            refreshOnUi();
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        // Read, delivered, recalled and changed events refresh the list whichever conversation
        // they belong to.
        refreshOnUi();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        refreshOnUi();
    }

    @Override
    public void onMessageRecalled(List<EMMessage> messages) {
        refreshOnUi();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refreshOnUi();
    }
}
