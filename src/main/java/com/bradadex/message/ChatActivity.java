/*
 * Hosts a one-to-one or group chat screen. It reads the peer or group ID, the display name and the
 * chat type from the launching Intent, sets up the title bar and the right-hand action for the
 * conversation kind, and then adds a single ChatFragment to the container. Every bound click
 * arrives in onViewClicked, which switches on the view ID and uses chatType and rightType, as set
 * by initData or addFriends, to pick the action. EventBus events start either a car consult
 * payment dialog or a paperid state query that shows the openpaper or lostpaper layout. Server
 * calls go through CustomerHttpClient with the app mobile and token, and the callbacks post their
 * view updates through runOnUiThread.
 */
package com.bradadex.message;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.hxmessage.ui.EaseChatFragment;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.dialogfragment.CarConsultPayDialogFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ChatEventModel;
import com.bradadex.model.HongbaoModel;
import com.bradadex.model.HxPayModel;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.AcceptPaperActivity;
import com.bradadex.ui.GroupSettingActivity;
import com.bradadex.ui.HuanXinContractFriends;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.HxPayPopWindow;
import com.bradadex.ui.MySubscription;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.SPUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound view fields below have no access modifier, so the ViewBinder in this package can
 * assign them. They stay null until ButterKnife.bind runs in onCreate.
 */
public class ChatActivity extends AppCompatActivity {

    TextView tvTitle;

    TextView tvMySubscribe;

    ImageView ivRightImage;

    TextView tvRightText;

    RelativeLayout rlRightLayout;

    RelativeLayout rlClueMore;

    TextView tvNewClueNum;

    RelativeLayout rlNewClue;

    TextView tvNoContactClueNum;

    RelativeLayout rlNoContact;

    TextView tvUnfinishClueNum;

    RelativeLayout rlClueUnfinish;

    LinearLayout llClueInfo;

    FrameLayout container;

    ImageView hongbaoopen;
    ImageView hongbaogai;
    TextView liuyaotalk;
    TextView mingzi;
    SimpleDraweeView paperimage;
    TextView gongsimingchen;
    ImageView guanbihongbao;
    RelativeLayout mengban;
    ImageView hongbaolost;
    ImageView hongbaosan;
    TextView mingzi1;
    SimpleDraweeView paperimage1;
    TextView gongsimingchen1;
    ImageView guanbihongbaolost;
    ImageView yibeichai;
    RelativeLayout check;
    RelativeLayout mengbanlost;

    /**
     * Clue counts are kept as strings copied from the app user info response. Each one stays null
     * until getAppUserInfo receives its key.
     */
    private String unrelatedNum;
    private String newClueNum;
    private String unfinishedNum;
    /**
     * Assigned in onCreate to the instance being created, so it refers to the most recently
     * created chat screen.
     */
    public static ChatActivity activityInstance;

    String toChatUsername;
    private EaseChatFragment chatFragment;
    /**
     * Friends keyed by the ID that is compared against userId. It may be null, and every use here
     * checks for that first.
     */
    private HashMap<String, User> friendsMap;
    /**
     * Peer profile, taken from friendsMap for a friend or from getUserInfo for a stranger. When it
     * is non-null, addFragment passes its photo to the chat fragment.
     */
    private User user;
    /**
     * Decides what a tap on rl_right_layout does. After a successful add, addFriends sets it to 1.
     */
    private int rightType = 0;//0:未加载数据之前;1:已经是好友 2：还不是好友 3:系统消息 单个人
    /**
     * Read from the Intent extra chatType, defaulting to 1. Any value other than 1 is handled as a
     * group chat.
     */
    private int chatType = 1;//1:单个人 2：群聊
    /**
     * Holds a peer user ID or a group ID, depending on chatType. initData closes the screen when
     * it is empty.
     */
    private String userId;
    private String title;

    /**
     * These two layouts are not bound by ButterKnife. The state value from the server decides
     * which one is visible.
     */
    private RelativeLayout openpaper, lostpaper;
    /**
     * Set by the last action 136 event. The hongbaoopen and check clicks read it, so they use
     * whatever ID that event left here.
     */
    private String paperid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat2);
        // Binding must follow setContentView, because every required view is looked up in the
        // inflated layout. initViews and initData write to those views, so they come after it.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. While registered, chatEvent receives posted
        // EventBusSkip events on the main thread.
        EventBus.getDefault().register(this);
        activityInstance = this;
        initViews();
        initData();
    }


    /**
     * openpaper and lostpaper are not fields of the binder, so they are fetched directly from the
     * inflated layout.
     */
    private void initViews() {
        openpaper = findViewById(R.id.openpaper);
        lostpaper = findViewById(R.id.lostpaper);
    }

    /**
     * Chooses the title, the right-hand icon, rightType, and whether the fragment is added now or
     * after a network lookup. The checks run in order: the four MessageUitl kinds that have a
     * reminder flag, then three kinds that only add the fragment, then friend versus stranger. For
     * example, a userId that no MessageUitl check matches but friendsMap contains gets rightType 1
     * and the gerenxinxibg icon.
     */
    private void initData() {
        title = getIntent().getStringExtra("userName");
        userId = getIntent().getStringExtra("userId");
        chatType = getIntent().getIntExtra("chatType", 1);
        // Without a peer or group ID nothing can be loaded, so the screen closes. The return stops
        // the rest of initData from touching views after finish.
        if (TextUtils.isEmpty(userId)) {
            Toast.makeText(this, "找不到该消息内容", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        friendsMap = HuanXinContractFriends.getfiendsbyid();

        if (chatType == 1) {//单个人
            // An empty userName extra falls back to a fixed title text.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setText("华夏网友");
            } else {
                tvTitle.setText(title);
            }
            //查找用户是否在消息提醒列表里
            if (MessageUitl.isSubscribe(userId)) {//是否是订阅
                tvMySubscribe.setVisibility(View.VISIBLE);

                // Reads the stored reminder flag, which defaults to true when it was never saved,
                // and picks the remind or shield icon. onViewClicked toggles the same key, so the
                // icon matches on the next visit.
                boolean isRemind4 = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_dingyue",true);
                if (isRemind4){
                    ivRightImage.setImageResource(R.drawable.icon_remind_message);
                }else {
                    ivRightImage.setImageResource(R.drawable.icon_shield_message);
                }
                rightType = 3;
                addFragment();
            } else if (MessageUitl.isXiaoQiNotice(userId)) {//是否是小七告知
                boolean isRemind5 = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_xiaoqigaozhi",true);
                if (isRemind5){
                    ivRightImage.setImageResource(R.drawable.icon_remind_message);
                }else {
                    ivRightImage.setImageResource(R.drawable.icon_shield_message);
                }
                rightType = 3;
                addFragment();
            } else if (MessageUitl.isBusinessCenter(userId)) {//是否是经营中心
                boolean isRemind1 = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_jingyingzhongxin",true);
                if (isRemind1){
                    ivRightImage.setImageResource(R.drawable.icon_remind_message);
                }else {
                    ivRightImage.setImageResource(R.drawable.icon_shield_message);
                }
                rightType = 3;
                // Business center chats also fetch clue counts. These fill llClueInfo whenever the
                // response arrives, independently of the fragment.
                getAppUserInfo();
                addFragment();
            } else if (MessageUitl.isGuessLike(userId)) {//是否是猜你喜欢
                boolean isRemind3 = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_guesslike",true);
                if (isRemind3){
                    ivRightImage.setImageResource(R.drawable.icon_remind_message);
                }else {
                    ivRightImage.setImageResource(R.drawable.icon_shield_message);
                }
                rightType = 3;
                addFragment();
            } else if (MessageUitl.isHuaXiaXiaoQi(userId)) {
                addFragment();
            } else if (MessageUitl.isHeadlines(userId)) {
                addFragment();
            } else if (MessageUitl.isCarStory(userId)) {
                addFragment();
            } else {
                if (friendsMap != null && friendsMap.containsKey(userId)) {//好友聊天
                    ivRightImage.setImageResource(R.drawable.gerenxinxibg);
                    rightType = 1;
                    user = friendsMap.get(userId);

                    addFragment();
                } else {//陌生人聊天
                    tvRightText.setText("加为好友");
                    rightType = 2;
                    getUserInfo(userId);
                }
            }
        } else {//群聊
            // The group name from the chat client's group manager takes priority. The Intent title
            // is used when the group is not found or its name is empty.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(userId);
            if (group != null) {
                if (!TextUtils.isEmpty(group.getGroupName())) {
                    tvTitle.setText(group.getGroupName());
                } else {
                    tvTitle.setText(title);
                }
            } else {
                tvTitle.setText(title);
            }
            ivRightImage.setImageResource(R.drawable.qunliaoshezhi);

            addFragment();
        }
    }

    /**
     * Shared click handler for every bound view. The Intent is created up front, and only the
     * branches that start an activity fill it.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.check:
                // Both paper layouts are hidden before AcceptPaperActivity starts, so neither is
                // still showing when the user comes back.
                lostpaper.setVisibility(View.GONE);
                openpaper.setVisibility(View.GONE);
                intent.putExtra("paperid", paperid);
                intent.setClass(this, AcceptPaperActivity.class);
                startActivity(intent);
                break;
            // The close button and the backdrop of each paper layout share a case, so a tap on
            // either one hides that layout.
            case R.id.guanbihongbao:
            case R.id.mengban:
                openpaper.setVisibility(View.GONE);
                break;
            case R.id.guanbihongbaolost:
            case R.id.mengbanlost:
                lostpaper.setVisibility(View.GONE);
                break;
            case R.id.hongbaoopen:
                // Asks the server to open the paperid kept from the last action 136 event. The
                // response decides which screen or layout follows.
                openpaper(paperid);
                break;
            case R.id.rl_back://返回
                finish();
                break;
            case R.id.rl_clue_more://查看更多信息 线索 未联系
                if (!TextUtils.isEmpty(unrelatedNum)) {
                    intent.setClass(this, MyVipReactActivity.class);
                    intent.putExtra("typepage", "1037");
                    startActivity(intent);
                } else if (TextUtils.isEmpty(unrelatedNum) && !TextUtils.isEmpty(newClueNum)) {
                    intent.setClass(this, MyVipReactActivity.class);
                    intent.putExtra("typepage", "1037");
                    startActivity(intent);
                } else {
                    intent.setClass(this, MyVipReactActivity.class);
                    intent.putExtra("typepage", "1037");
                    startActivity(intent);
                }
                break;
            case R.id.rl_new_clue://新线索
                intent.setClass(this, MyVipReactActivity.class);
                intent.putExtra("typepage", "1037");
                startActivity(intent);
                break;
            case R.id.rl_no_contact://未联系线索
                intent.setClass(this, MyVipReactActivity.class);
                intent.putExtra("typepage", "1037");
                startActivity(intent);
                break;
            case R.id.rl_right_layout://右边文字
                // In a one-to-one chat, rightType picks the action. With rightType 0 no branch
                // matches, and the tap is ignored.
                if (chatType == 1) {//单个人聊天
                    if (rightType == 1) {//好友自己的信息
                        // The map is checked again here because friendsMap may be null or may no
                        // longer hold userId. The profile screen is opened by mobile.
                        if (friendsMap != null && friendsMap.get(userId) != null) {
                            Intent intent2 = new Intent(ChatActivity.this,
                                    NewPersonInfoActivity2.class);
                            intent2.putExtra("mobile",
                                    friendsMap.get(userId).getMobile() + "");
                            ChatActivity.this.startActivity(intent2);
                        }
                    } else if (rightType == 2) {//加为好友
                        // The title from the Intent is sent as the remark for the new friend.
                        addFriends(title, userId);
                    } else if (rightType == 3) {//消息免打扰设置
                        if (MessageUitl.isSubscribe(userId)) {//订阅的
                            //从SharedPreferences中取值 默认是true
                            boolean isRemind4 = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_dingyue",true);

                            // The negated flag is saved before the icon is chosen from the old
                            // value. For example, a stored true means reminders were on, so false
                            // is saved, the shield icon is shown and a toast confirms. A stored
                            // false saves true and restores the remind icon without a toast.
                            SPUtils.saveBoolean(BradaDexApplication.getInstance(),"message_is_remind_dingyue",!isRemind4);
                            if (!isRemind4){//点进来时 false
                                //设置为提醒 并保存到本地
                                ivRightImage.setImageResource(R.drawable.icon_remind_message);
                            }else {//点进来时 true
                                //设置为不提醒 并保存到本地
                                ivRightImage.setImageResource(R.drawable.icon_shield_message);
                                Toast.makeText(ChatActivity.this, "已设置接收消息但不提醒", Toast.LENGTH_SHORT).show();
                            }
                        } else if (MessageUitl.isXiaoQiNotice(userId)) {//小七告知
                            // Same toggle as above, on the isXiaoQiNotice key. Each kind keeps its
                            // own key, so muting one leaves the others unchanged.
                            boolean isRemind5 = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_xiaoqigaozhi", true);

                            SPUtils.saveBoolean(BradaDexApplication.getInstance(),"message_is_remind_xiaoqigaozhi",!isRemind5);
                            if (!isRemind5){
                                ivRightImage.setImageResource(R.drawable.icon_remind_message);
                            }else {
                                ivRightImage.setImageResource(R.drawable.icon_shield_message);
                                Toast.makeText(ChatActivity.this, "已设置接收消息但不提醒", Toast.LENGTH_SHORT).show();
                            }
                        } else if (MessageUitl.isBusinessCenter(userId)) {//经营中心
                            boolean isRemind1 = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_jingyingzhongxin",true);

                            SPUtils.saveBoolean(BradaDexApplication.getInstance(),"message_is_remind_jingyingzhongxin",!isRemind1);
                            if (!isRemind1){
                                ivRightImage.setImageResource(R.drawable.icon_remind_message);
                            }else {
                                ivRightImage.setImageResource(R.drawable.icon_shield_message);
                                Toast.makeText(ChatActivity.this, "已设置接收消息但不提醒", Toast.LENGTH_SHORT).show();
                            }
                        } else if (MessageUitl.isGuessLike(userId)) {//猜你喜欢
                            boolean isRemind3 = SPUtils.getBoolean(BradaDexApplication.getInstance(), "message_is_remind_guesslike",true);

                            SPUtils.saveBoolean(BradaDexApplication.getInstance(),"message_is_remind_guesslike",!isRemind3);

                            if (!isRemind3){
                                ivRightImage.setImageResource(R.drawable.icon_remind_message);
                            }else {
                                ivRightImage.setImageResource(R.drawable.icon_shield_message);
                                Toast.makeText(ChatActivity.this, "已设置接收消息但不提醒", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {//群聊的设置页面
                    intent = new Intent();
                    // In group mode userId holds the group ID, so it is passed as groupid.
                    intent.putExtra("groupid", userId);
                    intent.setClass(this, GroupSettingActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.tv_my_subscribe:
                startActivity(new Intent(this, MySubscription.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chatEvent(EventBusSkip eventBusSkip) {
        if (eventBusSkip == null) return;
        if (eventBusSkip.action == 135 && eventBusSkip.data != null) {//查询车源条件

            // The data is cast directly, so whatever posts action 135 must send a ChatEventModel.
            final ChatEventModel model = (ChatEventModel) eventBusSkip.data;
            // getPayPrice is concatenated into the dialog texts. The first argument is the price
            // as a string.
            final CarConsultPayDialogFragment carConsultPayDialogFragment =
                    new CarConsultPayDialogFragment("" + model.getPayPrice(), "开通买车VIP，有效期内不限查看次数",
                            "支付" + model.getPayPrice() + "元仅查看当前车辆报告");
            carConsultPayDialogFragment.setOnSureListener(new CarConsultPayDialogFragment.onSureListener() {
                @Override
                public void onSure(boolean isConfirm) {
                    // A confirm opens the VIP page with from 772 and typepage 1021. Otherwise an
                    // HxPayModel is built for this car's ID and price, and the payment popup is
                    // shown.
                    if (isConfirm) {
                        Intent intent = new Intent();
                        intent.setClass(ChatActivity.this, MyVipReactActivity.class);
                        intent.putExtra("from", "772");
                        intent.putExtra("typepage", "1021");
                        ChatActivity.this.startActivity(intent);
                    } else {
                        try {
                            HxPayModel hxpaymodel = new HxPayModel();
                            hxpaymodel.setChildType("query_car_condition");
                            hxpaymodel.setTypeId("" + model.getCarId());
                            hxpaymodel.setPrice("" + model.getPayPrice());
                            hxpaymodel.setType("16");
                            hxpaymodel.setPaytype("1");
                            hxpaymodel.setNewcashpay(true);
                            HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(ChatActivity.this);
                            // The popup takes focus and resizes with the soft keyboard, so input
                            // inside it stays reachable.
                            hxPayPopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                            hxPayPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            hxPayPopWindow.setFocusable(true);
                            hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                @Override
                                public void paysuccess() {

                                }

                                @Override
                                public void paycancel() {

                                }
                            });
                            hxPayPopWindow.sethxPayModel(hxpaymodel);
                            // tvTitle only supplies the window to attach to. The popup is placed
                            // at the bottom, horizontally centred.
                            hxPayPopWindow.showAtLocation(tvTitle, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } catch (Exception e) {
                        }
                    }
                    // The dialog is dismissed in both branches, after the chosen screen or popup
                    // has been started.
                    carConsultPayDialogFragment.dismiss();
                }
            });
            carConsultPayDialogFragment.show(getSupportFragmentManager(), "CarTuijianDialogfragment");
        } else if (eventBusSkip.action == 136 && eventBusSkip.data != null) {//聊天消息列表拆红包
            EMMessage msg = (EMMessage) eventBusSkip.data;
            // The data is cast to EMMessage. A message without a paperid attribute yields an empty
            // string, which is still stored and sent to gethbstate.
            paperid = msg.getStringAttribute("paperid", "");
            msg.getStringAttribute("papermessage", "");
            gethbstate(paperid);
        }
    }

    /**
     * Queries the state of one paper ID and fills the text and images of both paper layouts from
     * the hongbao object, when it is present. hbState then decides the outcome: 1 shows openpaper,
     * 2 shows lostpaper, and any other value hides both and goes straight to AcceptPaperActivity.
     */
    private void gethbstate(final String paperidcheck) {
        final Map<String, String> credent = new HashMap<>();
        credent.put("appmobile", BradaDexApplication.appmobile);
        credent.put("apptoken", BradaDexApplication.apptoken);
        credent.put("hbid", paperidcheck);
        CustomerHttpClient.execute(this, HxServiceUrl.HBSTATE, credent,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                        // If parsing yields null, the callback ends without touching any view.
                        if (jsonobject == null) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonobject.has("hongbao")) {
                                    HongbaoModel hongbaoModel =
                                            (HongbaoModel) JsonUtil.jsonToBean(jsonobject.get(
                                                    "hongbao").toString(), HongbaoModel.class);
                                    liuyaotalk.setText(hongbaoModel.getDesc());
                                    mingzi.setText(hongbaoModel.getUsername());
                                    gongsimingchen.setText(hongbaoModel.getCompany());
                                    try {
                                        // Uri.parse throws on a null photo. The catch then leaves
                                        // the previous image in place.
                                        Uri uri = Uri.parse(hongbaoModel.getPhoto());
                                        paperimage.setImageURI(uri);
                                    } catch (Exception e) {
                                    }

                                    // The lostpaper layout shows the same user name, company and
                                    // photo as the openpaper one.
                                    mingzi1.setText(hongbaoModel.getUsername());
                                    gongsimingchen1.setText(hongbaoModel.getCompany());
                                    try {
                                        Uri uri = Uri.parse(hongbaoModel.getPhoto());
                                        paperimage1.setImageURI(uri);
                                    } catch (Exception e) {
                                    }

                                }
                                if (jsonobject.has("hbState")) {
                                    // toString returns the JSON text of the value, so the checks
                                    // below match a numeric 1 or 2. A string value keeps its
                                    // quotes and falls through to the last branch.
                                    final String hbState =
                                            jsonobject.get("hbState").toString();
                                    if (hbState.equals("1")) {
                                        openpaper.setVisibility(View.VISIBLE);
                                    } else if (hbState.equals("2")) {
                                        lostpaper.setVisibility(View.VISIBLE);
                                    } else {
                                        lostpaper.setVisibility(View.GONE);
                                        openpaper.setVisibility(View.GONE);
                                        Intent intent = new Intent();
                                        intent.putExtra("paperid",
                                                paperidcheck);
                                        intent.setClass(ChatActivity.this, AcceptPaperActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    // A response without hbState shows this toast even when the
                                    // hongbao fields were already applied above.
                                    Toast.makeText(ChatActivity.this, "数据查询失败",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    /**
     * Asks the server to open the paper. A state of 2 swaps openpaper for lostpaper, and 1 or any
     * other value hides both layouts and opens AcceptPaperActivity with the ID. A response without
     * hbState changes nothing.
     */
    private void openpaper(final String paperId) {
        final Map<String, String> credent = new HashMap<>();
        credent.put("appmobile", BradaDexApplication.appmobile);
        credent.put("apptoken", BradaDexApplication.apptoken);
        credent.put("hbid", paperId);

        CustomerHttpClient.execute(this, HxServiceUrl.GUESSHONGBAO, credent, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                if (jsonobject == null) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (jsonobject.has("hbState")) {
                            String hbState =
                                    jsonobject.get("hbState").toString();
                            if (hbState.equals("1")) {
                                lostpaper.setVisibility(View.GONE);
                                openpaper.setVisibility(View.GONE);
                                Intent intent = new Intent();

                                intent.putExtra("paperid", paperId);
                                intent.setClass(ChatActivity.this, AcceptPaperActivity.class);
                                startActivity(intent);
                            } else if (hbState.equals("2")) {

                                lostpaper.setVisibility(View.VISIBLE);
                                openpaper.setVisibility(View.GONE);
                            }else {
                                lostpaper.setVisibility(View.GONE);
                                openpaper.setVisibility(View.GONE);
                                Intent intent = new Intent();

                                intent.putExtra("paperid", paperId);
                                intent.setClass(ChatActivity.this, AcceptPaperActivity.class);
                                startActivity(intent);
                            }

                        }

                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        }, false);
    }

    /**
     * 加为好友
     */
    private void addFriends(final String userName, final String userId) {
        // Posts the add request, with userId as userB and the display name as remark. A reply
        // whose message is success switches the right side to the friend state, and any other
        // reply shows a failure toast.
        Map<String, String> credent = new HashMap<>();
        credent.put("appmobile", BradaDexApplication.appmobile);
        credent.put("apptoken", BradaDexApplication.apptoken);
        credent.put("userB", userId);
        credent.put("remark", userName);
        CustomerHttpClient.execute(this, HxServiceUrl.TIANJIAHAOYOU, credent,
                CustomerHttpClient.HttpMethod.POST,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // An empty response returns silently, without any toast.
                        if (TextUtils.isEmpty(result)) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final JsonObject jsonObject =
                                        JsonUtil.jsonToGoogleJsonObject(result);
                                if (jsonObject != null && jsonObject.has("message")
                                        && "success".equals(jsonObject.get("message").getAsString())) {//添加成功
                                    // user is still null if the stranger lookup failed. The local
                                    // friend cache is updated, by mobile and by getHuanxinid, only
                                    // when both friendsMap and user exist.
                                    if (friendsMap == null || user == null) {
                                        Toast.makeText(ChatActivity.this, "添加成功",
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        HuanXinContractFriends.addfriend(
                                                user.getMobile() + "", user);
                                        HuanXinContractFriends.addfriendbyid(
                                                user.getHuanxinid() + "", user);
                                        Toast.makeText(ChatActivity.this, "添加成功",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                    // rightType 1 makes the next tap on the right layout try to
                                    // open the profile instead of sending another add request.
                                    tvRightText.setText("");
                                    ivRightImage.setImageResource(R.drawable.gerenxinxibg);
                                    rightType = 1;
                                } else {
                                    Toast.makeText(ChatActivity.this, "添加失败",
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {

                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    /**
     * 获得用户信息
     *
     * @param userB 用户的userb
     */
    public void getUserInfo(String userB) {
        // Every path through the callbacks ends in addFragment, whether the response is empty,
        // unparsable, unsuccessful or a failure. The chat therefore opens whether or not the
        // profile loads.
        Map<String, String> credent = new HashMap<>();
        credent.put("appmobile", BradaDexApplication.appmobile);
        credent.put("apptoken", BradaDexApplication.apptoken);
        credent.put("userB", userB);
        CustomerHttpClient.execute(this, HxServiceUrl.HAOYOUSOUSUO, credent,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(result)) {
                                    addFragment();
                                    return;
                                }
                                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                                if (jsonObject == null) {
                                    addFragment();
                                    return;
                                }
                                if (jsonObject.has("message") && "success".equals(jsonObject.get(
                                        "message").getAsString())) {
                                    String userInfo = jsonObject.get("appUser").toString().trim();
                                    // On success, user gets the parsed appUser profile, and
                                    // addFragment then passes its photo to the fragment.
                                    user = (User) JsonUtil.jsonToBean(userInfo, User.class);
                                    addFragment();
                                } else {
                                    addFragment();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                addFragment();
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }
                }, false);
    }

    private void addFragment() {
        // Returns early when the container already holds a fragment, so calls from initData and
        // from the callbacks add only one ChatFragment.
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        chatFragment = new ChatFragment();
        // The launching Intent's extras become the fragment arguments, so the fragment receives
        // the same userId, userName and chatType that this screen read.
        Bundle args = getIntent().getExtras();
        if (user != null) {
            args.putString("toChatUserHead", user.getPhoto());
        }
        chatFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, chatFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Fetches clue counts for the business center chat. On a parsed response it shows llClueInfo
     * and fills each count whose key is present, leaving the field and the label text unchanged
     * for a missing key.
     */
    private void getAppUserInfo() {
        try {
            Map<String, String> credent = new HashMap<>();
            credent.put("appmobile", BradaDexApplication.appmobile);
            credent.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.execute(this, HxServiceUrl.GETAPPUSERINFO, credent,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(final String result) {
                            final JsonObject jsonobject =
                                    JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonobject != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        llClueInfo.setVisibility(View.VISIBLE);
                                        if (jsonobject.has("newClue")) {
                                            // getAsString accepts both a JSON number and a JSON
                                            // string, so the label shows the bare value without
                                            // quotes.
                                            newClueNum = jsonobject.get("newClue").getAsString();
                                            tvNewClueNum.setText(newClueNum);
                                        }
                                        if (jsonobject.has("requireCount")) {
                                            unrelatedNum = jsonobject.get("requireCount").getAsString();
                                            tvNoContactClueNum.setText(unrelatedNum);
                                        }
                                        if (jsonobject.has("unfinished")) {
                                            unfinishedNum = jsonobject.get("unfinished").getAsString();
                                            tvUnfinishClueNum.setText(unfinishedNum);
                                        }
                                    }
                                });
                            }

                        }

                        @Override
                        public void executeFailure(String error) {
                        }

                        @Override
                        public void executeSuccess() {

                        }
                    });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering chatEvent to the destroyed activity and
        // releases its reference to it.
        EventBus.getDefault().unregister(this);
    }

}
