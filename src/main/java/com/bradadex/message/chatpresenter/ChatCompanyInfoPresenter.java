/*
 * Builds the chat row for dealer company cards and, on a tap, chooses which company page to open
 * from a server lookup. onBubbleClick reports any push id, sends a census call when the message
 * carries a no value, then calls getComPanyInfo with the message's companyMemberID. getComPanyInfo
 * fetches the company info by login name and opens either the store page or the company detail
 * page, passing the parsed user and the login name. Nothing opens when the body is empty or
 * unparsable, has no user entry, or the request fails.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.google.gson.JsonObject;
import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.message.chatrow.ChatRowCompanyInfo;
import com.bradadex.model.UserModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.NewCarCompanyInfoActivity;
import com.bradadex.ui.ShangjiaMendianActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * describe:车商交流卡片点击Presenter
 */
public class ChatCompanyInfoPresenter extends EaseChatRowPresenter {

    private String sendHeadPic = "";
    private String receiveHeadPic = "";

    public ChatCompanyInfoPresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }


    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        return new ChatRowCompanyInfo(context, message, position, adapter, sendHeadPic, receiveHeadPic);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        super.onBubbleClick(message);

        // Exceptions while reading the push extension are printed and ignored, so the company
        // lookup below still runs.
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

        // companyMemberID becomes the loginName query parameter; an absent attribute gives an
        // empty string, which is still sent.
        String companyMemberID = message.getStringAttribute("companyMemberID", "");
        String no = message.getStringAttribute("no", "");
        // The census call is made only for a non-empty no, and it happens before the lookup
        // starts.
        if (!TextUtils.isEmpty(no)) {
            //推送点击大数据
            BaseActivity2.census(no);
        }
        getComPanyInfo(companyMemberID);
    }

    /**
     * 跳转到商家店铺页或者新代的详情页
     *
     * @param loginName
     */
    private void getComPanyInfo(final String loginName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", loginName);
        // The callback's execute receives the raw response body; executeSuccess and executeFailure
        // are empty, so a failed request opens nothing.
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URL + "mobile/getcompanyinfo.json", params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void execute(final String result) {
                        // Parsing and starting the activity both happen inside the Runnable handed
                        // to CommonUtils.runOnUIThread, not directly in the callback.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!TextUtils.isEmpty(result)) {
                                    Intent intent = new Intent();
                                    JsonObject googleJsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                                    // An unparsable body returns here without opening any page.
                                    if (googleJsonObject == null) {
                                        return;
                                    }
                                    //判断是不是代理商
                                    if (googleJsonObject.has("business")) {
                                        // business is "1" whenever the key exists, whatever its
                                        // value, and "0" otherwise; it is set before the target
                                        // class is chosen, so both pages receive it.
                                        intent.putExtra("business", "1");
                                    } else {
                                        intent.putExtra("business", "0");
                                    }
                                    if (googleJsonObject.has("user")) {
                                        // The user entry is turned back into JSON text and mapped
                                        // to UserModel for whichever page opens.
                                        UserModel usermodel = (UserModel) JsonUtil.jsonToBean(googleJsonObject.get("user").toString(), UserModel.class);
                                        //判断是不是商家代理商
                                        if (googleJsonObject.has("store") && !TextUtils.isEmpty("" + googleJsonObject.get("store")) && !("" + googleJsonObject.get("store")).equals("null")) {
                                            intent.setClass(getContext(), ShangjiaMendianActivity.class);
                                            intent.putExtra("loginName", "" + loginName);
                                            Bundle bundle2 = new Bundle();
                                            bundle2.putSerializable("usermodel", usermodel);
                                            intent.putExtras(bundle2);
                                            getContext().startActivity(intent);
                                        } else {
                                            //跳到新代详情页
                                            intent.setClass(getContext(), NewCarCompanyInfoActivity.class);
                                            intent.putExtra("usermodel", usermodel);
                                            intent.putExtra("loginName", loginName);
                                            getContext().startActivity(intent);
                                        }
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {
                    }
                });
    }
}
