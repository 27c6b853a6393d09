/*
 * Supplies the chat row for a contract-creation message and, on a bubble tap, asks the server
 * about the contract before choosing a screen. onBubbleClick records a click statistic when a push
 * id is present, reads the id from the protocolContractCarhetong attribute and hands it to
 * gethetongzhuangtai1. That method sends a GET to HxServiceUrl.GETCONTRACT with the app-wide
 * mobile and token. Its callback parses the car from the reply and posts, through
 * CommonUtils.getHandler(), a choice between CheliangHetongActivity and GoucheHetongActivity that
 * depends on the message direction and the car's contract state.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.chatrow.ChatRowCreateContract;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.CheliangHetongActivity;
import com.bradadex.ui.GoucheHetongActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChatCreateContractPresenter extends EaseChatRowPresenter {
    private String sendHeadPic = "";
    private String receiveHeadPic = "";
    public ChatCreateContractPresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        // Every row made by one presenter receives the same pair of head pictures from the
        // constructor.
        return new ChatRowCreateContract(cxt, message, position, adapter, sendHeadPic,receiveHeadPic);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);

        // Push-id parsing is best effort: an exception is printed, and the tap still goes on to
        // the server check.
        try {
            JSONObject obj = message.getJSONObjectAttribute("em_apns_ext");
            if (obj != null) {
                JSONObject extJson = obj.getJSONObject("extern");

                if (extJson != null && extJson.has("pushid")) {
                    String pushid = extJson.getString("pushid");

                    RequestUtil.census(getContext(), pushid + "_click");

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An absent attribute yields an empty id, which is still sent in the request.
        final String id = message.getStringAttribute("protocolContractCarhetong", "");

        gethetongzhuangtai1(id, message);


    }

    /**
     * 判断可否进入
     */
    private void gethetongzhuangtai1(final String id, final EMMessage message) {
        try {
            // The credentials come from static fields on BradaDexApplication, so they must be set
            // before a bubble is tapped.
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("appmobile", BradaDexApplication.appmobile);
            parms.put("apptoken", BradaDexApplication.apptoken);
            parms.put("id", "" + id);
            CustomerHttpClient.execute(getContext(), HxServiceUrl.GETCONTRACT, parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void executeSuccess() {

                }

                @Override
                public void execute(String result) {
                    JsonObject jobList = JsonUtil.jsonToGoogleJsonObject(result);
                    // The reply is acted on only when its message member, printed with its JSON
                    // quotes, equals "success". Gson's toString keeps the quotes on a string
                    // element, which is why the literal includes them. Any other reply opens
                    // nothing.
                    if (jobList != null && jobList.has("message") && jobList.get("message").toString().equals("\"success\"")) {
                        // The car member is mapped onto YikouJiaModel through a Gson TypeToken.
                        // When that yields null, no Runnable is posted.
                        final YikouJiaModel yikoujiaModel = (YikouJiaModel) JsonUtil.jsonToBean(jobList.get("car").toString(),
                                new TypeToken<YikouJiaModel>() {
                                }.getType());

                        if (yikoujiaModel != null) {
                            try {
                                // Opening the screen is posted through CommonUtils.getHandler()
                                // rather than done in the callback itself. The surrounding catch
                                // swallows any exception from posting.
                                CommonUtils.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String contractState = yikoujiaModel.getContractState();
                                        // For a message this user sent, an empty contract state, 1
                                        // or 2 opens CheliangHetongActivity with the car's own id
                                        // and type 1. Any other state, for example 3, opens
                                        // GoucheHetongActivity with the id taken from the message.
                                        if (message.direct() == EMMessage.Direct.SEND) {
                                            if (TextUtils.isEmpty(contractState) || contractState.equals("1") ||
                                                    contractState.equals("2")) {
                                                Intent intent = new Intent();
                                                intent.setClass(getContext(),
                                                        CheliangHetongActivity.class);
                                                intent.putExtra("id", "" + yikoujiaModel.getId());
                                                intent.putExtra("type", "1");
                                                // Of the three intents in this method, only this one
                                                // adds FLAG_ACTIVITY_NEW_TASK.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                getContext().startActivity(intent);
                                            } else {
                                                Intent intent = new Intent();
                                                intent.setClass(getContext(),
                                                        GoucheHetongActivity.class);
                                                intent.putExtra("id", id);
                                                getContext().startActivity(intent);
                                            }
                                        } else {
                                            // A received message always goes to
                                            // GoucheHetongActivity with the message id, whatever
                                            // the contract state.
                                            Intent intent = new Intent();
                                            intent.setClass(getContext(),
                                                    GoucheHetongActivity.class);
                                            intent.putExtra("id", id);
                                            getContext().startActivity(intent);
                                        }
                                    }
                                });

                            } catch (Exception e) {
                            }
                        }
                    }
                }

                // A failed request is not reported here, so the tap shows nothing.
                @Override
                public void executeFailure(String result) {

                }
            }, false);
        } catch (Exception e) {
        }
    }
}
