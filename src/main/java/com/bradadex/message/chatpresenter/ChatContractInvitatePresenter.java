/*
 * Builds the chat row for contract-invitation cards and routes a tap by the message's
 * contractinvite value, after first reporting any push id as a click. Value "1" opens the
 * electronic contract form only when the application-wide user has verify state "1", after
 * fetching the verified name and id code; anyone else is sent to the identity verification page.
 * Value "3" opens the trade detail for a contract sign id and value "4" opens a vehicle record
 * result page for an order id; any other value opens nothing.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.google.gson.JsonObject;
import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.chatrow.ChatRowContractInvitate;
import com.bradadex.model.AccountInfoModel;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.DianziHetongBiaoActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewTradeDetailActivity;
import com.bradadex.ui.ShenfengRenzhengActivity;
import com.bradadex.ui.VehiclearchivesJieGuoAct;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * describe:邀请签署电子合同卡片Presenter
 */
public class ChatContractInvitatePresenter extends EaseChatRowPresenter {

    private String sendHeadPic = "";
    private String receiveHeadPic = "";

    public ChatContractInvitatePresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowContractInvitate(context, message, position, adapter, sendHeadPic, receiveHeadPic);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);

        // Errors in the push-report step are printed only, so the routing below still runs.
        try {
            JSONObject apnsextern = message.getJSONObjectAttribute("em_apns_ext");
            if (apnsextern != null) {
                JSONObject extern = apnsextern.getJSONObject("extern");
                if (extern != null) {
                    if (extern.has("pushid")) {
                        RequestUtil.census(getContext(), extern.getString("pushid") + "_click");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Compared as a string with constant-first equals, so an absent attribute, which defaults
        // to an empty string, matches no branch.
        String contractInvite = message.getStringAttribute("contractinvite", "");
        //邀请签电子合同
        if ("1".equals(contractInvite)) {
            // Reads the static userinfo shared across the application; a null user, an empty
            // verify state or any state other than "1" all lead to the verification page.
            if (BradaDexApplication.userinfo != null && !TextUtils.isEmpty(BradaDexApplication.userinfo.getVerifyState()) && BradaDexApplication.userinfo.getVerifyState().equals("1")) {
                // Verified users still need one more server round trip, made by getverify, before
                // the contract form opens.
                getverify();
            } else {
                Intent intent = new Intent(getContext(), ShenfengRenzhengActivity.class);
                intent.putExtra("renzheng", "1");
                getContext().startActivity(intent);
            }
            //签署成功
        } else if ("2".equals(contractInvite)) {

            //签停车费成功
        } else if ("3".equals(contractInvite)) {
            String electroniccontractssignid = message.getStringAttribute("electroniccontractssignid", "");
            // An empty or absent sign id opens nothing; the concatenation with "" keeps the extra
            // a String.
            if (!TextUtils.isEmpty(electroniccontractssignid)) {
                Intent intent = new Intent(getContext(), NewTradeDetailActivity.class);
                intent.putExtra("contractid", ""+electroniccontractssignid);
                getContext().startActivity(intent);
            }
            //跳转车务
        } else if ("4".equals(contractInvite)) {
            String id = message.getStringAttribute("id", "");
            // Same guard for the order id: an empty value skips navigation.
            if (!TextUtils.isEmpty(id)) {
                Intent intent = new Intent(getContext(), VehiclearchivesJieGuoAct.class);
                intent.putExtra("dingdanId", ""+id);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * 获取实名状态
     */
    private void getverify() {
        // Authenticates with the application-wide mobile and token; the server's verified-person
        // record supplies the name and id code for the contract form.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(getContext(), HxServiceUrl.GETVERIFYPERSON, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(String result) {
                        // Parsing sits inside a try with an empty catch, so a malformed body or
                        // mapping error ends the tap with nothing opened.
                        try {
                            JsonObject googleJsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (googleJsonObject != null) {
                                if (googleJsonObject.has("message")) {
                                    // toString keeps the JSON quotes, which is why the literal
                                    // includes them: {"message":"success"} matches, while any
                                    // other value skips navigation.
                                    if (googleJsonObject.get("message").toString().equals("\"success\"")) {
                                        if (googleJsonObject.has("verifyPerson")) {
                                            // Declared final so the Runnable posted below can
                                            // capture it.
                                            final VerifyPersonModel verifyPerson = (VerifyPersonModel) JsonUtil.jsonToBean(googleJsonObject.get("verifyPerson").toString(), VerifyPersonModel.class);
                                            // Starting the activity is posted through
                                            // CommonUtils.getHandler() rather than run in the
                                            // callback itself.
                                            CommonUtils.getHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Intent intent = new Intent();
                                                    intent.setClass(getContext(), DianziHetongBiaoActivity.class);
                                                    String name = "";
                                                    String idcode = "";
                                                    // If the mapping gives null the form still opens,
                                                    // only without the name and idcode extras.
                                                    if (verifyPerson != null) {
                                                        name = verifyPerson.getName();
                                                        idcode = verifyPerson.getIdcode();
                                                        intent.putExtra("name", name);
                                                        intent.putExtra("idcode", idcode);
                                                    }
                                                    getContext().startActivity(intent);
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                });
    }


    /**
     * 获取实名信息
     */
    private void getaccount() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);


            CustomerHttpClient.execute(getContext(), HxServiceUrl.getbarguserinfo, params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void execute(String result) {
                            JsonObject googleJsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (googleJsonObject != null) {
                                if (googleJsonObject.has("message")) {
                                    if (("" + googleJsonObject.get("message")).equals("\"success\"")) {
                                        if (googleJsonObject.has("bargUserInfo")) {
                                            String bargUserInfo = "" + googleJsonObject.get("bargUserInfo");
                                            final AccountInfoModel accountInfoModel = (AccountInfoModel) JsonUtil.jsonToBean(bargUserInfo, AccountInfoModel.class);
                                            CommonUtils.runOnUIThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            });
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void executeFailure(String error) {
                        }
                    });
        } catch (Exception e) {
        }
    }
}
