/*
 * Shows the collectcaradmin chat conversation as a newest-first list of car messages, grouping
 * same-day runs of guessyoulike recommendations behind a count badge. On creation it loads up to
 * one page of stored messages, sorts them, turns each into a BuyCarHelperMessage in dataList and
 * lets BuyCarHelperListAdapter render them. Each pull-up loads another page and appends it the
 * same way. messageList holds only the batch being converted, while dataList collects every batch
 * the adapter shows. A floating tv_time label follows the date of the top visible row.
 */
package com.bradadex.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.message.bean.BuyCarHelperMessage;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewFinsActivity;
import com.bradadex.util.LogUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class BuyCarHelperMsgActivity extends BaseActivity2 {

    /**
     * Filled in from the layout by ButterKnife.bind, so they are usable only after onCreate has
     * bound them.
     */
    RelativeLayout rlBack;
    RecyclerView rvMsgList;
    SmartRefreshLayout refreshLayout;
    TextView tvMore;
    TextView tv_time;

    private BuyCarHelperListAdapter listAdapter;
    private EMConversation conversation;
    /**
     * Number of messages per database read, and the target size of the first load.
     */
    private int pagesize = 20;
    /**
     * Only the batch being converted: first the initial load, then each new page after it is
     * cleared.
     */
    private List<EMMessage> messageList = new ArrayList<>();
    /**
     * Every converted item in display order; it is handed to the adapter and only ever appended
     * to.
     */
    private List<BuyCarHelperMessage> dataList = new ArrayList<>();
    /**
     * Becomes false once a page comes back short or empty; after that a pull-up only shows a
     * toast.
     */
    private boolean haveMoreData = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_car_helper_msg);
        // Binding must follow setContentView so the ids exist, and precede initViews, which uses
        // the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The adapter has to exist before onConversationInit calls notifyDataSetChanged on it.
        initRecyclerView();
        onConversationInit();
    }

    private void initRecyclerView() {
        // Pull-down refresh and auto loading are both off, so a page loads only when the user
        // pulls up at the bottom.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreLocalMessage();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMsgList.setLayoutManager(manager);
        listAdapter = new BuyCarHelperListAdapter(this, dataList);
        rvMsgList.setAdapter(listAdapter);
        // Opens MyVipReactActivity with the message's carid and no attributes, each empty when
        // missing, and a typepage of 1014.
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(BuyCarHelperMsgActivity.this, MyVipReactActivity.class);
                intent.putExtra("carids", dataList.get(position).getEmMessage().getStringAttribute("carid", ""));
                intent.putExtra("from", dataList.get(position).getEmMessage().getStringAttribute("no", ""));
                intent.putExtra("typepage", "1014");
                startActivity(intent);
            }
        });

        rvMsgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Because the adapter hides row 0's own date, this label supplies the date of
                    // whichever row is on top.
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, hence the
                    // bounds check before reading dataList.
                    if(firstVisibleItem >= 0 && firstVisibleItem < dataList.size()){
                        tv_time.setText(sdf.format(new Date(dataList.get(firstVisibleItem).getEmMessage().getMsgTime())));
                    }
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void onConversationInit() {
        // The true flag asks the SDK to create the conversation when none exists yet.
        conversation = EMClient.getInstance().chatManager().getConversation(
                "collectcaradmin", EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();
        int count;
        final List<EMMessage> msgs = conversation.getAllMessages();
        if (msgs != null) {
            count = msgs.size();
        } else {
            count = 0;
        }
        // Tops memory up to one page. With 5 messages in memory out of 50 stored, it reads 15 more
        // from the first in-memory id. With 20 or more in memory, or nothing else stored, nothing
        // is read.
        if (count < conversation.getAllMsgCount()
                && count < pagesize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();

            }

            conversation.loadMoreMsgFromDB(msgId, pagesize
                    - count);
        }

        // Copies the conversation's in-memory list, so the sort below leaves the SDK's own list
        // untouched.
        messageList.addAll(conversation.getAllMessages());
        Collections.sort(messageList, new Comparator<EMMessage>() {
            @Override
            public int compare(EMMessage o1, EMMessage o2) {
                // Newest first, compared in whole seconds. Messages within the same second compare
                // equal and keep their order, because Collections.sort is stable.
                return (int) (o2.getMsgTime() / 1000 - o1.getMsgTime() / 1000);
            }
        });
        messageList();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Converts messageList into items appended to dataList and decides whether each guessyoulike
     * message heads a same-day run, is hidden inside one, or stands alone. Neighbours are checked
     * only within messageList, so after a pull-up each page is judged on its own. Example on one
     * day, with types other, g, g, g, other at 0 to 4: index 1 becomes the head with a count of 2,
     * and indices 2 and 3 get showRecommend false until the badge is tapped.
     */
    private void messageList(){

        int groupMessageSize = messageList.size();

        // Logs each message type with its index, for inspection only.
        for (int i = 0; i < groupMessageSize; i++) {
            LogUtils.log("messageType=",messageList.get(i).getStringAttribute("messageType", "") + "---- i=" + i);
        }

        // i++ sits at the end of the body, so each message yields exactly one item.
        for (int i = 0; i < groupMessageSize; ) {
            BuyCarHelperMessage buyCarHelperMessage = new BuyCarHelperMessage();
            buyCarHelperMessage.setEmMessage(messageList.get(i));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String nowTime = sdf.format(new Date(messageList.get(i).getMsgTime()));
            String messageType = messageList.get(i).getStringAttribute("messageType", "");

            String nextMessageType = "";
            String nextTime = "";
            // The list is newest first, so i + 1 is the next older message; at either end the
            // neighbour's type and day stay empty and never equal guessyoulike.
            if ((i + 1) < groupMessageSize) {
                nextMessageType = messageList.get(i + 1).getStringAttribute("messageType", "");
                nextTime = sdf.format(new Date(messageList.get(i + 1).getMsgTime()));
            }

            String lastMessageType = "";
            if ((i - 1) >= 0) {
                lastMessageType = messageList.get(i - 1).getStringAttribute("messageType", "");
            }
            if ("guessyoulike".equals(messageType)) {
                // Head of a run: the older neighbour is also guessyoulike on the same day, and the
                // newer neighbour is not.
                if ("guessyoulike".equals(nextMessageType) && (!"guessyoulike".equals(lastMessageType)) && nowTime.equals(nextTime)) {
                    int num = 0;
                    // Counts the consecutive guessyoulike messages after i, without checking their
                    // day.
                    for (int j = i + 1; j < messageList.size(); j++) {
                        if ("guessyoulike".equals(messageList.get(j).getStringAttribute("messageType", ""))) {
                            num++;
                        } else {
                            break;
                        }
                    }
                    buyCarHelperMessage.setRecommendNum(num + "");
                    buyCarHelperMessage.setShowRecommendNum(true);
                } else if ("guessyoulike".equals(lastMessageType) && nowTime.equals(sdf.format(new Date(messageList.get(i - 1).getMsgTime())))) {
                    // Inside a run: the newer neighbour is guessyoulike on the same day, so this
                    // row starts collapsed.
                    buyCarHelperMessage.setShowRecommend(false);
                }
            }

            // Items not matched above keep BuyCarHelperMessage's default flags.
            dataList.add(buyCarHelperMessage);

            i++;
        }
    }

    /**
     * 加载更多本地消息
     */
    private void loadMoreLocalMessage() {
        // Reads up to pagesize messages starting from the id of the conversation's first in-memory
        // message, or from an empty id when memory is empty; a read that throws ends the call at
        // once.
        if (haveMoreData) {

            List<EMMessage> messages;
            try {
                messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().size() == 0 ? "" : conversation.getAllMessages().get(0).getMsgId(), pagesize);
            } catch (Exception e1) {
                return;
            }
            if (messages.size() > 0) {
                // Clearing first stops messageList() from converting earlier pages again, which
                // would duplicate them in dataList; the new page is appended after the items
                // already shown.
                messageList.clear();
                messageList.addAll(messages);
                Collections.sort(messageList, new Comparator<EMMessage>() {
                    @Override
                    public int compare(EMMessage o1, EMMessage o2) {
                        return (int) (o2.getMsgTime() / 1000 - o1.getMsgTime() / 1000);
                    }
                });
                messageList();
                listAdapter.notifyDataSetChanged();
                // A page shorter than pagesize, for example 7 of 20, ends further loading; a full
                // page of 20 leaves loading on, so the next pull may come back empty.
                if (messages.size() != pagesize) {
                    haveMoreData = false;
                }
            } else {
                haveMoreData = false;
            }

            // Ends the footer's loading state in both outcomes.
            refreshLayout.finishLoadMore();
        } else {
            // Once loading has ended, each pull-up shows the no_more_messages toast and closes the
            // footer.
            Toast.makeText(this,
                    getResources().getString(R.string.no_more_messages),
                    Toast.LENGTH_SHORT).show();
            haveMoreData = false;
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Shared target of the two debounced click bindings; any other id falls through with no
     * action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_more:
                Intent intent = new Intent(this, NewFinsActivity.class);
                intent.putExtra("position", 1);
                intent.putExtra("findcarFilter", "100");
                startActivity(intent);
                break;
        }
    }
}
