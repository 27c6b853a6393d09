/*
 * Shows the user's friends as a list grouped under letter rows, lets the user jump to a letter
 * from a side bar, and on a tap sends the chosen friend a used-car sale contract template message.
 * initview loads the friend map and calls setvalues, which gives each friend a group letter
 * through setUserHearder, adds one header row per letter, sorts the rows by letter, puts two
 * action rows in front and hands the list to a new adapter. The adapter's tap handling and
 * getLetterPosition both index into that same row order. onResume rebuilds the list only when the
 * friend count has changed.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.message.ChatActivity;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.WaveSideBarView;
import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class NewshareHxFriendsActivity extends BaseActivity {

    private RelativeLayout fanhuilayout;

    private RecyclerView recycler_view;

    private CommonAdapterRecyclerView adapter;

    WaveSideBarView mSideBarView;

    /**
     * Maps each group letter to its synthetic header row (user type 5). setUserHearder fills it,
     * and setvalues empties it before each rebuild so letters from earlier friend lists are
     * dropped.
     */
    HashMap<String, User> charmap = new HashMap<>();

    private HashMap<String, User> friendslist = new HashMap<>();

    /**
     * Friend count from the last build. onResume compares against it, so a change that keeps the
     * count the same (for example one friend swapped for another) does not refresh the list.
     */
    private int friendsize = 0;

    /**
     * Rows in display order: two action rows, then header rows and friends sorted by letter.
     * getLetterPosition searches this list.
     */
    public ArrayList<User> contactList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsharehuanxinfriendslayout);
        BradaDexApplication.add(this);
        initview();
    }

    private void initview() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        mSideBarView = (WaveSideBarView) findViewById(R.id.side_view);
        friendslist = HuanXinContractFriends.getfiends();
        friendsize = friendslist.size();
        setvalues();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 好友列表
        friendslist = HuanXinContractFriends.getfiends();
        // The first onResume after onCreate normally finds the same size that initview stored, so
        // the list is not built twice.
        if (friendsize != friendslist.size()) {
            friendsize = friendslist.size();
            setvalues();
        }
    }

    private void setvalues() {
        try {
            // 好友列表
            contactList = new ArrayList<>();
            charmap = new HashMap<>();
            if (friendslist != null) {
                Set<Entry<String, User>> entries = friendslist.entrySet();
                for (Entry<String, User> entry : entries) {
                    User user = entry.getValue();
                    setUserHearder(user);
                    contactList.add(user);
                }
            }
            // Header rows go in front of every friend before sorting. Collections.sort is stable,
            // so within each letter the header row stays above that letter's friends.
            for (User user : charmap.values()) {
                contactList.add(0, user);
            }
            //按照首字母进行排序
            Collections.sort(contactList, new Comparator<User>() {
                public int compare(User arg0, User arg1) {
                    // This is a plain String comparison, so "#" (code 35) sorts before "A" to "Z".
                    // The "#" group therefore comes first.
                    return arg0.getHeader().compareTo(arg1.getHeader());
                }
            });

            //设置右侧[A-Z]快速导航栏触摸监听
            mSideBarView.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
                @Override
                public void onLetterChange(String letter) {
                    int position = getLetterPosition(letter);
                    int position2 = position;

                    //根据字母获取相对应的第一个出现的latter所在position
                    if (position2 != -1) {
                        //根据位置对列表进行定位
                        recycler_view.scrollToPosition(position2);
                        // scrollToPosition alone only brings the row into view. The offset call
                        // pins the header row to the top edge. The cast holds because setvalues
                        // installs a LinearLayoutManager.
                        LinearLayoutManager mLayoutManager =
                                (LinearLayoutManager) recycler_view.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(position2, 0);
                    }
                }
            });

        } catch (Exception E) {
        }
        // The adapter starts empty and gets its rows from setData at the end of setvalues. Because
        // of this, the catch above still leaves a working adapter, which may show fewer rows.
        adapter = new CommonAdapterRecyclerView<User>(this, R.layout.sharehuanxinitem, new ArrayList<User>()) {
            @Override
            protected void convert(final ViewHolderRecyclerView viewHolder, final User item, final int position) {
                try {
                    viewHolder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Positions 0 and 1 are the two action rows that setvalues adds last
                            // at index 0. This check therefore depends on them staying first.
                            if (position == 0) {
                                Intent intent = new Intent();
                                intent.setClass(NewshareHxFriendsActivity.this, NewSearchHxActivity.class);
                                startActivity(intent);
                            } else if (position == 1) {
                                // 分享到群聊
                                Intent intent = new Intent(NewshareHxFriendsActivity.this, QunliaoActivity.class);
                                intent.putExtra("invite", true);
                                startActivity(intent);
                            } else {
                                // Taps on header rows (type 5) and on other type 2 rows do
                                // nothing.
                                if (item.getUsertype() == 5 || item.getUsertype() == 2) {
                                    // 分类
                                } else {
                                    // 向该好友发送合同模板消息并进入聊天
                                    User friend = item;
                                    // A friend with no Huanxin id gets no message and no chat. The
                                    // tap is simply ignored.
                                    if (friend != null && !TextUtils.isEmpty(friend.getHuanxinid())) {
                                        Intent intent = new Intent(NewshareHxFriendsActivity.this, ChatActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("userId", item.getHuanxinid());
                                        // The chat title falls back to the mobile number when the
                                        // name is empty. For example, name "" and mobile "138..."
                                        // gives "138...".
                                        bundle.putString("userName", "" + (TextUtils.isEmpty(item
                                                        .getName()) ? item.getMobile()
                                                : item.getName()));
                                        bundle.putString("toChatUserHead", "" + item.getPhoto());
                                        Map<String, String> attributes = new HashMap<String, String>();
                                        // The contractinvite, title and contractinvitephoto
                                        // attributes are sent with the extended message.
                                        attributes.put("contractinvite", "1");
                                        attributes.put("title", "二手车辆买卖合同模板");
                                        attributes.put("contractinvitephoto", BradaDexApplication.cheyouPhoto + "");
                                        // The template message is sent when the row is tapped,
                                        // before the chat opens.
                                        HxMessageManager.getInstance().sendExtendMessage("二手车辆买卖合同模板", attributes, item.getHuanxinid(),
                                                BradaDexApplication.userName, "二手车辆买卖合同模板", 0, null);
                                        intent.putExtras(bundle);
                                        BradaDexApplication.remove();
                                        startActivity(intent);
                                        // Finishing after starting the chat means Back from the
                                        // chat does not come back to this picker.
                                        finish();
                                    }
                                }
                            }
                        }
                    });


                    try {
                        // Type 5 rows show only the letter bar and type 2 rows show only their
                        // text. Both return early, so the avatar and name code below runs only for
                        // friend rows. If a view lookup throws, the catch lets execution fall
                        // through to friend rendering.
                        if (item.getUsertype() == 5) {
                            viewHolder.getView(R.id.charlayout).setVisibility(View.VISIBLE);
                            viewHolder.getView(R.id.totallayout).setVisibility(View.GONE);
                            viewHolder.getView(R.id.otherlayout).setVisibility(View.GONE);
                            viewHolder.setText(R.id.charnumber, "" + item.getBeizhu());
                            return;
                        } else if (item.getUsertype() == 2) {
                            viewHolder.getView(R.id.charlayout).setVisibility(View.GONE);
                            viewHolder.getView(R.id.totallayout).setVisibility(View.GONE);
                            viewHolder.getView(R.id.otherlayout).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.other, "" + item.getBeizhu());
                            return;
                        } else {
                            viewHolder.getView(R.id.charlayout).setVisibility(View.GONE);
                            viewHolder.getView(R.id.totallayout).setVisibility(View.VISIBLE);
                            viewHolder.getView(R.id.otherlayout).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                    }
                    // 参数一是显示图片的控件ID，参数二是图片链接
                    viewHolder.setfrescoimage(R.id.avatar, item.getPhoto());
                    String userNickName = "";
                    // Display name priority is remark, then name, then mobile. This matches the
                    // order setUserHearder uses to choose the group letter.
                    if (!TextUtils.isEmpty(item.getBeizhu())) {
                        userNickName = item.getBeizhu();
                    } else {
                        if (!TextUtils.isEmpty(item.getName())) {
                            userNickName = item.getName();
                        } else {
                            userNickName = item.getMobile();
                        }
                    }
                    // When the chosen text is the default nickname "华夏网友", the row shows name or
                    // mobile instead, so a remark with that exact value is never shown.
                    if (!TextUtils.isEmpty(userNickName) && userNickName.equals("华夏网友")) {
                        viewHolder.setText(R.id.name, TextUtils.isEmpty(item.getName()) ? item.getMobile()
                                : item.getName());
                    } else {
                        viewHolder.setText(R.id.name, userNickName);
                    }

                } catch (Exception e) {
                }

            }
        };
        // setvalues runs on every rebuild, so each rebuild installs a fresh LinearLayoutManager
        // and adapter, replacing the ones set in initview.
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);// 使用adapter进行转换

        User user = new User("添加一个好友分享", "", 2);

        User user2 = new User("添加一个群组分享", "", 2);
        contactList.add(0, user2);
        // Adding user2 at 0 and then user at 0 leaves "add a friend to share" at position 0 and
        // "add a group to share" at position 1.
        contactList.add(0, user);
        adapter.setData(contactList);
    }

    /**
     * set head
     *
     * @param user
     */
    protected void setUserHearder(User user) {
        try {
            String headerName = null;
            // The letter comes from the first non-empty of remark, name and mobile.
            if (!TextUtils.isEmpty(user.getBeizhu())) {
                headerName = user.getBeizhu();
            } else if (!TextUtils.isEmpty(user.getName())) {
                headerName = user.getName();
            } else {
                headerName = user.getMobile();
            }
            if (TextUtils.isEmpty(headerName)) {
                // An all-empty user is grouped under "#". "#" is not a digit and maps to "#" on
                // either the pinyin path or the exception path.
                headerName = "#";
            }
            // Numbers such as "7abc" go straight to "#".
            if (Character.isDigit(headerName.charAt(0))) {
                user.setHeader("#");
            } else {
                ArrayList<HanziToPinyin.Token> headerList = HanziToPinyin.getInstance().get
                        (headerName.substring(0, 1));
                //往user中设置首字母，就是设置他的组名
                //list[0].target表示完整的拼音,比如aa
                //list[0].target.substring(0,1)表示取完整拼音的第一个字母a
                user.setHeader(headerList.get(0).target.substring(0, 1).toUpperCase());
                // 判断首字母是不是英文字母
                char c = user.getHeader().toLowerCase().charAt(0);
                // Any letter outside a–z goes to "#". For example, "_x" lowercases to '_' (95),
                // which is below 97, so it gets "#".
                if (c < 97 || c > 122) { // 如果不是英文字母就放到#分组
                    user.setHeader("#");
                }
            }
        } catch (Exception e) {
            // Any failure, such as an empty token list from the pinyin lookup, also lands in "#".
            user.setHeader("#");
        }
        // Only one header row is created per distinct letter, however many friends share it.
        if (!charmap.containsKey("" + user.getHeader())) {
            User muser = new User("" + user.getHeader(), "", 5);
            muser.setHeader("" + user.getHeader());
            charmap.put(user.getHeader(), muser);
        }
    }

    public int getLetterPosition(String letter) {
        for (int i = 0; i < contactList.size(); i++) {
            User listItem = contactList.get(i);
            // Header rows are matched by getBeizhu(), the same text their letter bar displays. The
            // returned index includes the two action rows, so it lines up with the row order
            // passed to setData.
            if (listItem != null && listItem.getUsertype() == 5 && listItem.getBeizhu().equals(letter)) {
                return i;
            }
        }
        // -1 means no friend is grouped under that letter. The side-bar listener then leaves the
        // list where it is.
        return -1;
    }

}
