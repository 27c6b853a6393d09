/*
 * Drives one chat screen on top of EaseChatFragment. It registers itself as the chat helper, hides
 * the input bar for several system conversations, adds five extra input-menu entries, and maps
 * each message to a row type and a row presenter. Menu taps open picker activities with request
 * codes, and onActivityResult turns their results into location messages or attribute-map messages
 * sent through HxMessageManager, then refreshes the list. Sending a card takes an extra step: the
 * picked mobile number is looked up over HTTP, and the JSON reply is parsed before the card
 * message is built. The inner row provider classifies each message in two methods that walk the
 * same ordered attribute checks, so a row's type and its presenter stay matched.
 */
package com.bradadex.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.EaseCustomChatRowProvider;
import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.ui.EaseChatFragment;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.chatpresenter.Chat4SSearchPresenter;
import com.bradadex.message.chatpresenter.ChatCarPreseneter;
import com.bradadex.message.chatpresenter.ChatCardPresenter;
import com.bradadex.message.chatpresenter.ChatCompanyInfoPresenter;
import com.bradadex.message.chatpresenter.ChatContractInvitatePresenter;
import com.bradadex.message.chatpresenter.ChatContractPresenter;
import com.bradadex.message.chatpresenter.ChatContractToPayPresenter;
import com.bradadex.message.chatpresenter.ChatCreateContractPresenter;
import com.bradadex.message.chatpresenter.ChatDrawUpContractPresenter;
import com.bradadex.message.chatpresenter.ChatEvaluatePresenter;
import com.bradadex.message.chatpresenter.ChatFinalContractPresenter;
import com.bradadex.message.chatpresenter.ChatImagePresenter;
import com.bradadex.message.chatpresenter.ChatLocationPresenter;
import com.bradadex.message.chatpresenter.ChatMoneyPresenter;
import com.bradadex.message.chatpresenter.ChatNewRegisterPresenter;
import com.bradadex.message.chatpresenter.ChatNewsPresenter;
import com.bradadex.message.chatpresenter.ChatNoticePresenter;
import com.bradadex.message.chatpresenter.ChatOfferPricePresenter;
import com.bradadex.message.chatpresenter.ChatOtherPayPresenter;
import com.bradadex.message.chatpresenter.ChatPayRemindPresenter;
import com.bradadex.message.chatpresenter.ChatPicPresenter;
import com.bradadex.message.chatpresenter.ChatSubscribePresenter;
import com.bradadex.message.chatpresenter.ChatTextPresenter;
import com.bradadex.message.chatpresenter.ChatVipPayPresenter;
import com.bradadex.message.chatpresenter.ChatVoicePresenter;
import com.bradadex.model.GetCardInfo;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.CarsendActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPersonInfoActivity2;
import com.bradadex.ui.NewSendFriendCardActivity;
import com.bradadex.ui.RedPaperActivity;
import com.bradadex.ui.RedPaperGroupActivity;
import com.bradadex.ui.mine.ComplaintActivity;
import com.bradadex.util.CommonUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {

    /**
     * Ids for the extra input-menu entries. They are registered in registerExtendMenuItem and
     * switched on in onExtendMenuItemClick. They share numeric values with the request codes
     * below, but the two sets are never compared with each other.
     */
    private static final int ITEM_LOCATION = 11;
    private static final int ITEM_CARD = 12;
    private static final int ITEM_CAR = 13;
    private static final int ITEM_MONEY = 14;
    private static final int ITEM_FEEDBACK = 15;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. The car and
     * money codes are 16 and 17, so they stay apart from the location and card codes 11 and 12.
     */
    private static final int REQUEST_CODE_SELECT_LOCATION = 11;
    private static final int REQUEST_CODE_SELECT_CARD = 12;
    private static final int REQUEST_CODE_SELECT_CAR = 16;
    private static final int REQUEST_CODE_SELECT_MONEY = 17;

    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_SELECT_AT_USER = 15;
    private static final int REQUEST_CODE_GROUP_DETAIL = 13;

    /**
     * Row type ids returned by CustomChatRowProvider.getCustomChatRowType. Each kind of row has
     * one sent id and one received id. Together the ids cover every value from 1 to 50, which
     * matches the count of 50 that getCustomChatRowTypeCount reports.
     */
    private static final int MESSAGE_TYPE_SENT_VOICE = 11;
    private static final int MESSAGE_TYPE_RECV_VOICE = 12;
    //表格联系单
    private static final int MESSAGE_TYPE_SENT_CONTRACTINVITATE = 16;
    private static final int MESSAGE_TYPE_RECV_CONTRACTINVITATE = 15;
    //合同详情
    private static final int MESSAGE_TYPE_SENT_CONTRACT = 14;
    private static final int MESSAGE_TYPE_RECV_CONTRACT = 13;


    private static final int MESSAGE_TYPE_SENT_LOCATION = 5;
    private static final int MESSAGE_TYPE_RECV_LOCATION = 6;
    private static final int MESSAGE_TYPE_SENT_TEXT = 7;
    private static final int MESSAGE_TYPE_RECV_TEXT = 8;
    private static final int MESSAGE_TYPE_SENT_IMAGE = 9;
    private static final int MESSAGE_TYPE_RECV_IMAGE = 10;
    private static final int MESSAGE_TYPE_SENT_CARD = 1;//名片
    private static final int MESSAGE_TYPE_RECV_CARD = 2;

    private static final int MESSAGE_TYPE_SENT_CAR = 3;
    private static final int MESSAGE_TYPE_RECV_CAR = 4;

    /**
     * For the numbered pairs, the suffix is the value itself. Which side is even varies: 17 is
     * sent and 18 received, but 20 is sent and 19 received. Check the constant's name rather than
     * the parity when adding a pair.
     */
    private static final int MESSAGE_TYPE_SENT_17 = 17;
    private static final int MESSAGE_TYPE_RECV_18 = 18;
    private static final int MESSAGE_TYPE_SENT_20 = 20;
    private static final int MESSAGE_TYPE_RECV_19 = 19;
    private static final int MESSAGE_TYPE_SENT_22 = 22;
    private static final int MESSAGE_TYPE_RECV_21 = 21;
    private static final int MESSAGE_TYPE_SENT_24 = 24;
    private static final int MESSAGE_TYPE_RECV_23 = 23;
    private static final int MESSAGE_TYPE_SENT_26 = 26;
    private static final int MESSAGE_TYPE_RECV_25 = 25;
    //图片消息
    private static final int MESSAGE_TYPE_SENT_28 = 28;
    private static final int MESSAGE_TYPE_RECV_27 = 27;
    //新闻
    private static final int MESSAGE_TYPE_SENT_30 = 30;
    private static final int MESSAGE_TYPE_RECV_29 = 29;
    private static final int MESSAGE_TYPE_SENT_31 = 31;
    private static final int MESSAGE_TYPE_RECV_32 = 32;
    private static final int MESSAGE_TYPE_SENT_34 = 34;
    private static final int MESSAGE_TYPE_RECV_33 = 33;
    private static final int MESSAGE_TYPE_SENT_36 = 36;
    private static final int MESSAGE_TYPE_RECV_35 = 35;
    private static final int MESSAGE_TYPE_SENT_38 = 38;
    private static final int MESSAGE_TYPE_RECV_37 = 37;
    private static final int MESSAGE_TYPE_SENT_40 = 40;
    private static final int MESSAGE_TYPE_RECV_39 = 39;
    private static final int MESSAGE_TYPE_SENT_42 = 42;
    private static final int MESSAGE_TYPE_RECV_41 = 41;


    private static final int MESSAGE_TYPE_SENT_44 = 44;
    private static final int MESSAGE_TYPE_RECV_43 = 43;

    private static final int MESSAGE_TYPE_SENT_46 = 46;
    private static final int MESSAGE_TYPE_RECV_45 = 45;

    private static final int MESSAGE_TYPE_SENT_48 = 48;
    private static final int MESSAGE_TYPE_RECV_47 = 47;
    private static final int MESSAGE_TYPE_SENT_50 = 50;
    private static final int MESSAGE_TYPE_RECV_49 = 49;
    /**
     * Member count of the current group, used as the "total" extra when opening the group
     * red-packet picker. It stays 1 unless this is a group chat and the group manager returns the
     * group.
     */
    private int totalgroup=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Delegates to the base four-argument overload with false as the last argument, so this
        // screen is built by the base class.
        return super.onCreateView(inflater, container, savedInstanceState, false);
    }


    @Override
    protected void setUpView() {
        // The helper is set before super.setUpView() runs, so any helper callback made during the
        // base setup already reaches this fragment.
        setChatFragmentHelper(this);
        super.setUpView();

        // chatType 2 is handled as a group chat throughout this class. The group is looked up by
        // toChatUsername with the group manager.
        if (chatType == 2) {

            // Attaches a text watcher to the input box whose three callbacks are all empty, so
            // typing has no effect here beyond what the base class does.
            inputMenu.getPrimaryMenu().getEditText().addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // If the group lookup returns null, totalgroup keeps its previous value, which is 1 on
            // a fresh fragment.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null){
                totalgroup = group.getMemberCount();
            }
        }

        // Runs last, after the base setup, because it changes the visibility of inputMenu, which
        // must already exist.
        initData();
    }

    //控制聊天数据
    private void initData() {
        //如果是订阅
        if (MessageUitl.isSubscribe(toChatUsername)) {
            inputMenu.setVisibility(View.GONE);
        }
        //如果是小汽提示
        if (MessageUitl.isXiaoQiNotice(toChatUsername)) {
            inputMenu.setVisibility(View.GONE);
        }
        //如果是商务中心
        if (MessageUitl.isBusinessCenter(toChatUsername)) {
            inputMenu.setVisibility(View.GONE);
        }
        //如果是为你推荐
        if (MessageUitl.isGuessLike(toChatUsername)) {
            inputMenu.setVisibility(View.GONE);
        }
        //如果是华夏小汽
        MessageUitl.isHuaXiaXiaoQi(toChatUsername);
        //如果是新闻头条
        if (MessageUitl.isHeadlines(toChatUsername)) {
            inputMenu.setVisibility(View.GONE);
        }
        //如果是车故事
        if (MessageUitl.isCarStory(toChatUsername)) {
            inputMenu.setVisibility(View.GONE);
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        // The base entries are registered first, and the five entries below are added after them.
        // Each passes its ITEM_* id, so a tap arrives in onExtendMenuItemClick with that id.
        super.registerExtendMenuItem();
        inputMenu.registerExtendMenuItem("车行位置", R.drawable.liaotianweizhibg, ITEM_LOCATION, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("名片", R.drawable.liaotianmingpian, ITEM_CARD, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("车辆", R.drawable.liaotiancheliangbg, ITEM_CAR, extendMenuItemClickListener);
        //插入红包
        inputMenu.registerExtendMenuItem("红包", R.drawable.redpapericon, ITEM_MONEY, extendMenuItemClickListener);
        inputMenu.registerExtendMenuItem("投诉举报", R.drawable.chat_feedback, ITEM_FEEDBACK, extendMenuItemClickListener);
        // Both nested conditions lead to no statements, so the chat type adds no further menu
        // entries.
        if (chatType != 1) {
            if (chatType == 2) {
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base class handles the result first. The blocks below then test requestCode
        // independently, so one result can match more than one block only if the codes overlap.
        super.onActivityResult(requestCode, resultCode, data);
        //选中的名片
        if (requestCode == REQUEST_CODE_SELECT_CARD) {
            // The card picker signals success with the custom result code 12124 rather than
            // RESULT_OK. The picked mobile number is then resolved in getCardInfo, which sends the
            // card message asynchronously.
            if (resultCode == 12124 && null != data) {
                String selectcard = data.getStringExtra("cardMobile");
                getCardInfo(selectcard);
            }
        }
        //插入发送车辆
        if (requestCode == REQUEST_CODE_SELECT_CAR) {
            // The car picker uses result code 13124. Its carID, title and photo extras are copied
            // into the attribute map together with the current user's mobile number. The title
            // doubles as the message text, and a non-empty carID later routes the row to the car
            // presenter.
            if (resultCode == 13124 && null != data) {
                String selectcarID = data.getStringExtra("carID");
                String title = data.getStringExtra("title");
                String photo = data.getStringExtra("photo");
                Map<String, Object> map = new HashMap<>();
                map.put("carID", selectcarID);
                map.put("title", title);
                map.put("photo", photo);
                map.put("actMobile", BradaDexApplication.appmobile);
                HxMessageManager.getInstance().sendExtendMessage(title, map, toChatUsername, chatType, null);
                messageList.refresh();
            }
        }

        //插入发送的红包
        if (requestCode == REQUEST_CODE_SELECT_MONEY) {
            // The red-packet pickers, both the single and the group one, return result code 2203.
            // The non-empty paperid attribute is what later classifies the row as a money row.
            if (resultCode == 2203 && null != data) {
                String paperid = data.getStringExtra("paperid");
                String papermessage = data.getStringExtra("papermessage");
                Map<String, Object> map = new HashMap<>();
                map.put("paperid", paperid);
                map.put("papermessage", papermessage);
                HxMessageManager.getInstance().sendExtendMessage("红包消息", map, toChatUsername, chatType, null);
                messageList.refresh();
            }

        }

        // Only the location picker reports RESULT_OK. A missing latitude or longitude defaults to
        // 0, but an empty address shows a toast and sends nothing.
        if (resultCode == Activity.RESULT_OK) { //地图
            switch (requestCode) {
                case REQUEST_CODE_SELECT_LOCATION: //地图选择的位置
                    double latitude = data.getDoubleExtra("latitude", 0);
                    double longitude = data.getDoubleExtra("longitude", 0);
                    String locationAddress = data.getStringExtra("address");
                    if (!TextUtils.isEmpty(locationAddress)) {
                        // 位置信息
                        HxMessageManager.getInstance().sendLocationMessage(latitude, longitude, locationAddress, toChatUsername, chatType, null);
                    } else {
                        Toast.makeText(getActivity(), R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    }


    //获取当前名片信息
    @SuppressWarnings("static-access")
    public void getCardInfo(String mobile) {
        // Queries the card service with the picked mobile number and the app token as GET
        // parameters. The success callback hands the raw body to dealCardResultInfo on the handler
        // from CommonUtils. A transport failure only shows a toast on the UI thread, so no card
        // message is sent in that case.
        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", mobile);
        param.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.GET_CARD_INFO, param, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // Parsing and the later list refresh run inside the posted Runnable, not
                        // on the callback's own thread.
                        CommonUtils.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                dealCardResultInfo(result);
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String errorStr) {
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "获取名片信息失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }
                }

                , false);
    }

    private void dealCardResultInfo(String resultInfo) {

        // Every failure path shows the same toast and sends nothing: an empty body, a body without
        // "{", a Gson parse error, a message other than "success", or a missing appuser. For
        // example, a body of "error" fails the brace check before Gson is ever called.
        if (!TextUtils.isEmpty(resultInfo)) {

            if (!resultInfo.contains("{")) {
                Toast.makeText(getContext(), "获取名片信息失败", Toast.LENGTH_SHORT).show();
                return;
            }

            GetCardInfo data;
            try {
                // A JsonParseException is caught and turned into null, so malformed JSON falls
                // through to the null branch and its toast instead of throwing.
                data = new Gson().fromJson(resultInfo,
                        GetCardInfo.class);
            } catch (JsonParseException e) {
                data = null;
            }
            if (null != data) {

                // The comparison is written as a literal equals call, so a null message from the
                // parsed object counts as failure rather than throwing.
                if ("success".equals(data.getMessage())) {
                    if (null == data.getAppuser()) {
                        Toast.makeText(getContext(), "获取名片信息失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String name = data.getAppuser().getName();
                    String id = data.getAppuser().getHuanxinid();
                    String companyName = data.getAppuser().getCompanyName();
                    String photo = data.getAppuser().getPhoto();
                    String cardMobile = data.getAppuser().getMobile();
                    // The onsale field is filled from getNosale, and pfcount comes from the
                    // top-level object rather than from appuser. Both values, like bind, are
                    // turned into strings by concatenating them with "".
                    String onsale = data.getNosale() + "";
                    String bind = data.getAppuser().getBind() + "";
                    // The photo is passed twice, because sendCardMsg stores it under both "photo"
                    // and "imgrul".
                    sendCardMsg(name, cardMobile, photo, photo, id, companyName, data.getPfcount() + "", onsale, bind);

                } else {
                    Toast.makeText(getContext(), "获取名片信息失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), "获取名片信息失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "获取名片信息失败", Toast.LENGTH_SHORT).show();
        }

    }

    private void sendCardMsg(String name, String cardMobile, String photo, String imgrul, String id, String companyName, String pfcount, String onsale, String bind) {
        // Builds the card attribute map and sends it with "名片" as the message text. A non-empty
        // cardMobile is what later makes the row provider pick the card row and presenter. The
        // list is refreshed right after sending so the new message shows.
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("cardMobile", cardMobile);
        map.put("imgrul", imgrul);
        map.put("cardID", id);
        map.put("photo", photo);
        map.put("companyName", companyName);
        map.put("pfcount", pfcount);
        map.put("onsale", onsale);
        map.put("bind", bind);
        HxMessageManager.getInstance().sendExtendMessage("名片", map, toChatUsername, chatType, null);
        messageList.refresh();
    }


    /**
     * Classifies each message twice, once for a row type id and once for a presenter. Both methods
     * test conditions in the same order, and the first match wins. For example, a text message
     * that carries both cardMobile and carID becomes a card row, because cardMobile is tested
     * first. Any new case must go in the same position in both methods.
     */
    private final class CustomChatRowProvider implements EaseCustomChatRowProvider {
        @Override
        public int getCustomChatRowTypeCount() {
            //自定义消息行类型的数量
            return 50;
        }

        @Override
        public int getCustomChatRowType(EMMessage message) {
            // Text messages are checked in this order: extBubbleType values 1 to 3, then the
            // non-empty id attributes, then contractinvite, then messageType, then the notice
            // fields, then childType, with plain text as the fallback. For example, a received
            // message with extBubbleType 2 gives 47.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getIntAttribute("extBubbleType", 0) == 1) {
                    //提价
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_45
                            : MESSAGE_TYPE_SENT_46;
                } else if (message.getIntAttribute("extBubbleType", 0) == 2) {
                    //4S店
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_47
                            : MESSAGE_TYPE_SENT_48;
                } else if (message.getIntAttribute("extBubbleType", 0) == 3) {
                    //评估
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_49
                            : MESSAGE_TYPE_SENT_50;
                } else if (!TextUtils.isEmpty(message.getStringAttribute("cardMobile", ""))) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_CARD
                            : MESSAGE_TYPE_SENT_CARD;
                } else if (!TextUtils.isEmpty(message.getStringAttribute("carID", ""))) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_CAR
                            : MESSAGE_TYPE_SENT_CAR;
                } else if (!TextUtils.isEmpty(message.getStringAttribute("electroniccontractsid", ""))) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_CONTRACT
                            : MESSAGE_TYPE_SENT_CONTRACT;
                } else if ("1".equals(message.getStringAttribute("contractinvite", ""))
                        || "2".equals(message.getStringAttribute("contractinvite", ""))
                        || "3".equals(message.getStringAttribute("contractinvite", ""))
                        || "4".equals(message.getStringAttribute("contractinvite", ""))) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_CONTRACTINVITATE
                            : MESSAGE_TYPE_SENT_CONTRACTINVITATE;

                } else if (!TextUtils.isEmpty(message.getStringAttribute("protocolContractCarId", ""))) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_18
                            : MESSAGE_TYPE_SENT_17;

                } else if (!TextUtils.isEmpty(message.getStringAttribute("protocolContractCarhetong", ""))) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_19
                            : MESSAGE_TYPE_SENT_20;
                } else if (!TextUtils.isEmpty(message.getStringAttribute("protocolContractCarSellTotalId", ""))) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_21
                            : MESSAGE_TYPE_SENT_22;
                } else if (!TextUtils.isEmpty(message.getStringAttribute("protocolContractCarTotalId", ""))) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_23
                            : MESSAGE_TYPE_SENT_24;
                } else if (!TextUtils.isEmpty(message.getStringAttribute("paperid", ""))) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_25
                            : MESSAGE_TYPE_SENT_26;
                }
                //带消息类型的消息
                else if (!TextUtils.isEmpty(message.getStringAttribute("messageType", ""))) {
                    // "gonggao" and "businesscenter" share the 32/31 pair, and "dingyue" and
                    // "guessyoulike" share the 33/34 pair. An unrecognised messageType falls back
                    // to plain text ids 8 and 7.
                    if ("pic".equals(message.getStringAttribute("messageType", ""))) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_27
                                : MESSAGE_TYPE_SENT_28;
                    } else if ("news".equals(message.getStringAttribute("messageType", ""))) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_29
                                : MESSAGE_TYPE_SENT_30;
                    } else if ("gonggao".equals(message.getStringAttribute("messageType", ""))) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_32
                                : MESSAGE_TYPE_SENT_31;
                    } else if ("businesscenter".equals(message.getStringAttribute("messageType", ""))) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_32
                                : MESSAGE_TYPE_SENT_31;
                    } else if ("dingyue".equals(message.getStringAttribute("messageType", ""))) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_33
                                : MESSAGE_TYPE_SENT_34;
                    } else if ("guessyoulike".equals(message.getStringAttribute("messageType", ""))) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_33
                                : MESSAGE_TYPE_SENT_34;
                    } else if ("companyInfo".equals(message.getStringAttribute("messageType", ""))) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_35
                                : MESSAGE_TYPE_SENT_36;
                    } else if ("newRegister".equals(message.getStringAttribute("messageType", ""))) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_43
                                : MESSAGE_TYPE_SENT_44;
                    } else {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TEXT
                                : MESSAGE_TYPE_SENT_TEXT;
                    }
                }
                else if (TextUtils.isEmpty(message.getStringAttribute("childType", "")) && !TextUtils.isEmpty(message.getStringAttribute("gonggaotitle", ""))
                        && !TextUtils.isEmpty(message.getStringAttribute("gonggaoneirong", "")) && !TextUtils.isEmpty(message.getStringAttribute("button", ""))) {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_37
                            : MESSAGE_TYPE_SENT_38;

                } else if (!TextUtils.isEmpty(message.getStringAttribute("childType", ""))) {
                    // The match is a substring test, so any childType containing "appvip" anywhere
                    // gives 39/40. Every other non-empty childType gives 41/42.
                    if (message.getStringAttribute("childType", "").contains("appvip")) {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_39
                                : MESSAGE_TYPE_SENT_40;
                    } else {
                        return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_41
                                : MESSAGE_TYPE_SENT_42;
                    }

                } else {
                    return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TEXT
                            : MESSAGE_TYPE_SENT_TEXT;
                }
            } else if (message.getType() == EMMessage.Type.LOCATION) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_LOCATION
                        : MESSAGE_TYPE_SENT_LOCATION;
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_IMAGE
                        : MESSAGE_TYPE_SENT_IMAGE;

            } else if (message.getType() == EMMessage.Type.VOICE) {
                return message.direct() == EMMessage.Direct.RECEIVE ? MESSAGE_TYPE_RECV_VOICE
                        : MESSAGE_TYPE_SENT_VOICE;
            }
            // Message types other than text, location, image and voice get 0, which is not one of
            // the custom ids 1 to 50.
            return 0;
        }

        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // Mirrors getCustomChatRowType branch for branch. Most presenters receive the current
            // user's photo and the peer's head image. The notice and subscribe presenters take no
            // arguments. The new-register, pay-remind, VIP and other-pay presenters use a bundled
            // drawable resource URI instead of the peer's head image, and the two pay presenters
            // also receive listView.
            if (message.getType() == EMMessage.Type.TXT) {
                if (message.getIntAttribute("extBubbleType", 0) == 1) {
                    //提价/降价
                    return new ChatOfferPricePresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (message.getIntAttribute("extBubbleType", 0) == 2) {
                    //4S店搜索
                    return new Chat4SSearchPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (message.getIntAttribute("extBubbleType", 0) == 3) {
                    //评估
                    return new ChatEvaluatePresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (!TextUtils.isEmpty(message.getStringAttribute("cardMobile", ""))) {
                    //名片
                    return new ChatCardPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (!TextUtils.isEmpty(message.getStringAttribute("carID", ""))) {
                    //车辆
                    return new ChatCarPreseneter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (!TextUtils.isEmpty(message.getStringAttribute("electroniccontractsid", ""))) {
                    //电子合同
                    return new ChatContractPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if ("1".equals(message.getStringAttribute("contractinvite", ""))
                        || "2".equals(message.getStringAttribute("contractinvite", ""))
                        || "3".equals(message.getStringAttribute("contractinvite", ""))
                        || "4".equals(message.getStringAttribute("contractinvite", ""))) {

                    //表单联系单
                    return new ChatContractInvitatePresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (!TextUtils.isEmpty(message.getStringAttribute("protocolContractCarId", ""))) {
                    //起草电子合同
                    return new ChatDrawUpContractPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (!TextUtils.isEmpty(message.getStringAttribute("protocolContractCarhetong", ""))) {
                    //创建电子合同
                    return new ChatCreateContractPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (!TextUtils.isEmpty(message.getStringAttribute("protocolContractCarSellTotalId", ""))) {
                    //合同去支付
                    return new ChatContractToPayPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (!TextUtils.isEmpty(message.getStringAttribute("protocolContractCarTotalId", ""))) {
                    //最终合同详情
                    return new ChatFinalContractPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (!TextUtils.isEmpty(message.getStringAttribute("paperid", ""))) {
                    //红包
                    return new ChatMoneyPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                }
                //带消息类型的消息
                else if (!TextUtils.isEmpty(message.getStringAttribute("messageType", ""))) {
                    if ("pic".equals(message.getStringAttribute("messageType", ""))) {
                        return new ChatPicPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                    } else if ("news".equals(message.getStringAttribute("messageType", ""))) {
                        //新闻
                        return new ChatNewsPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                    } else if ("gonggao".equals(message.getStringAttribute("messageType", ""))) {
                        //公告
                        return new ChatNoticePresenter();
                    } else if ("businesscenter".equals(message.getStringAttribute("messageType", ""))) {
                        //公告
                        return new ChatNoticePresenter();
                    } else if ("dingyue".equals(message.getStringAttribute("messageType", ""))) {
                        //订阅
                        return new ChatSubscribePresenter();
                    } else if ("guessyoulike".equals(message.getStringAttribute("messageType", ""))) {
                        //订阅
                        return new ChatSubscribePresenter();
                    } else if ("companyInfo".equals(message.getStringAttribute("messageType", ""))) {
                        //公司简介
                        return new ChatCompanyInfoPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                    } else if ("newRegister".equals(message.getStringAttribute("messageType", ""))) {
                        //新用户注册
                        return new ChatNewRegisterPresenter(BradaDexApplication.cheyouPhoto, "res:///" + R.drawable.xiaoqibg);
                    } else {
                        //用消息显示
                        return new ChatTextPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                    }
                }
                //支付提醒
                else if (TextUtils.isEmpty(message.getStringAttribute("childType", "")) && !TextUtils.isEmpty(message.getStringAttribute("gonggaotitle", ""))
                        && !TextUtils.isEmpty(message.getStringAttribute("gonggaoneirong", "")) && !TextUtils.isEmpty(message.getStringAttribute("button", ""))) {
                    return new ChatPayRemindPresenter(BradaDexApplication.cheyouPhoto, "res:///" + R.drawable.xiaoqibg);
                } else if (TextUtils.isEmpty(message.getStringAttribute("childType", ""))) {
                    //用消息显示
                    return new ChatTextPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
                } else if (message.getStringAttribute("childType", "").contains("appvip")) {
                    //vip支付完成提醒
                    return new ChatVipPayPresenter(BradaDexApplication.cheyouPhoto, "res:///" + R.drawable.xiaoqibg, listView);
                } else {
                    //其他支付完成提醒
                    return new ChatOtherPayPresenter(BradaDexApplication.cheyouPhoto, "res:///" + R.drawable.xiaoqibg, listView);
                }

            } else if (message.getType() == EMMessage.Type.LOCATION) {
                return new ChatLocationPresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                return new ChatImagePresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
            } else if (message.getType() == EMMessage.Type.VOICE) {
                return new ChatVoicePresenter(BradaDexApplication.cheyouPhoto, toChatUserHead);
            }
            // Types with no custom presenter return null, which matches the 0 returned by
            // getCustomChatRowType.
            return null;
        }
    }

    @Override
    protected boolean turnOnTyping() {
        // Returning false keeps the base class's typing feature turned off for this screen.
        return false;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // A new provider is created on each call. It holds no state of its own and reads
        // toChatUserHead and listView from the fragment when it builds presenters.
        return new CustomChatRowProvider();
    }

    @Override
    public void onEnterToChatDetails() {
        // For a group chat, a group missing from the group manager only shows a toast. When the
        // group is found, or the chat is not a group, nothing happens.
        if (chatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group == null) {
                Toast.makeText(getActivity(), R.string.gorup_not_found, Toast.LENGTH_SHORT).show();
                return;
            }

        }
    }

    @Override
    //头像点击事件，跳转到用户详情页面
    public void onAvatarClick(String username) {
        Intent intent = new Intent(getContext(), NewPersonInfoActivity2.class);
        // Concatenating with "" makes a null username arrive as the string "null" rather than as a
        // missing extra.
        intent.putExtra("mobile", username + "");
        startActivity(intent);
    }

    @Override
    public void onAvatarLongClick(String username) {
        // A long press on an avatar passes the username to inputAtUsername.
        inputAtUsername(username);
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        //消息框点击事件，不做处理
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        //消息框长按
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // Each picker is opened with its own request code so that onActivityResult can route the
        // result. The card, car and money entries first call BaseActivity2.census with a distinct
        // code. The complaint entry uses plain startActivity, because it returns nothing.
        switch (itemId) {
            //插入车行位置
            case ITEM_LOCATION:
                startActivityForResult(new Intent(getContext(), EaseBaiduMapActivity.class), REQUEST_CODE_SELECT_LOCATION);
                break;
            //插入名片
            case ITEM_CARD:
                BaseActivity2.census(582);
                startActivityForResult(new Intent(getContext(), NewSendFriendCardActivity.class), REQUEST_CODE_SELECT_CARD);
                break;
            //插入车辆
            case ITEM_CAR:
                BaseActivity2.census(583);
                startActivityForResult(new Intent(getContext(), CarsendActivity.class), REQUEST_CODE_SELECT_CAR);
                break;
            //插入红包
            case ITEM_MONEY:
                BaseActivity2.census(584);
                // chatType 1 opens the single red-packet picker. Any other chat type opens the
                // group picker with totalgroup as "total". Both pickers report back under
                // REQUEST_CODE_SELECT_MONEY.
                if (chatType == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), RedPaperActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_MONEY);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("total", totalgroup);
                    intent.setClass(getContext(), RedPaperGroupActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_SELECT_MONEY);

                }
                break;
            //投诉
            case ITEM_FEEDBACK:
                Intent intent = new Intent(getContext(), ComplaintActivity.class);
                startActivity(intent);
                break;
        }
        // Returns false for every item, including ids not listed in the switch.
        return false;
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Command messages are handled entirely by the base class.
        super.onCmdMessageReceived(messages);
    }

    @Override
    public void onDestroy() {
        // Teardown is left entirely to the base class, because this fragment holds no resources
        // beyond the totalgroup field.
        super.onDestroy();
    }

}
