/*
 * Supplies the chat row for a draw-up-contract message and, when its bubble is tapped, fetches
 * car, user and contract data to decide where to send the user. onBubbleClick records a click
 * statistic if a push id is present, then passes the protocolContractCarId attribute to
 * gethetongzhuangtai. That method issues a GET to HxServiceUrl.YKJCARINFO and parses the car, the
 * user's verification state and an optional contract. It then posts a Runnable through
 * CommonUtils.getHandler() that picks an activity or a toast. The choice depends on the message
 * direction, the contract state, the verification state and whether the message's mobile matches
 * the buyer's.
 */
package com.bradadex.message.chatpresenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.hxmessage.presenter.EaseChatRowPresenter;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.chatrow.ChatRowDrawUpContract;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.User;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.CheliangHetongActivity;
import com.bradadex.ui.GoucheHetongActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ShenfengRenzhengActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.RequestUtil;
import com.hyphenate.chat.EMMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChatDrawUpContractPresenter extends EaseChatRowPresenter {
    /**
     * Both head-picture strings are held only to pass to each new row.
     */
    private String sendHeadPic = "";
    private String receiveHeadPic = "";
    public ChatDrawUpContractPresenter(String sendHeadPic, String receiveHeadPic) {
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        // Each row gets the head pictures given to the constructor.
        return new ChatRowDrawUpContract(cxt, message, position, adapter,sendHeadPic,receiveHeadPic);
    }

    @Override
    public void onBubbleClick(EMMessage message) {
        // The superclass handler runs before the statistic and the server lookup.
        super.onBubbleClick(message);
        // The push-id statistic is best effort: a failure is printed, and the tap still goes on to
        // the server lookup.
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
        // A missing car id attribute yields an empty string, which is still sent as the id
        // parameter.
        final String id = message.getStringAttribute("protocolContractCarId", "");

        gethetongzhuangtai(id, message);
    }
    /**
     * 判断可否进入
     */
    private void gethetongzhuangtai(final String id, final EMMessage message) {
        // The request is asynchronous. A failed call shows a toast. An unexpected reply opens
        // nothing and shows nothing, because both catch blocks are empty.
        try {
            // Credentials come from the app-wide static mobile and token in BradaDexApplication.
            Map<String, String> parms = new HashMap<String, String>();
            parms.put("appmobile", BradaDexApplication.appmobile);
            parms.put("apptoken", BradaDexApplication.apptoken);
            parms.put("id", "" + id);
            CustomerHttpClient.execute(getContext(), HxServiceUrl.YKJCARINFO, parms, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void executeSuccess() {

                }

                @Override
                public void execute(String result) {
                    JsonObject jobList = JsonUtil.jsonToGoogleJsonObject(result);
                    // Only a reply whose message member prints as the quoted string success is
                    // acted on. Gson's toString keeps the quotes, so the literal includes them.
                    if (jobList != null && jobList.has("message") && jobList.get("message").toString().equals("\"success\"")) {
                        final YikouJiaModel yikoujiaModel = (YikouJiaModel) JsonUtil.jsonToBean(jobList.get("car").toString(),
                                new TypeToken<YikouJiaModel>() {
                                }.getType());

                        //还要去检测个人认证状态
                        User userModel = (User) JsonUtil.jsonToBean(jobList
                                .get("user").toString(), new TypeToken<User>() {
                        }.getType());
                        // The verification state drives received messages. A value of 1 lets the
                        // contract flow continue, null or empty and -1 lead to
                        // ShenfengRenzhengActivity, and 0 shows a review toast.
                        String verifyFlag = userModel.getVerifyState();
                        // contractModel stays null when the reply has no contract member, and
                        // several branches below then open nothing.
                        GoucheModel contractModel = null;
                        String memo = "";
                        if (jobList.has("contract")) {
                            contractModel = (GoucheModel) JsonUtil.jsonToBean(jobList.get("contract").toString(),
                                    new TypeToken<GoucheModel>() {
                                    }.getType());
                            // memo holds further contract data as JSON text and stays empty when
                            // there is no contract.
                            memo = contractModel.getMemo();
                        }
                        try {
                            // Any exception thrown from here through the post is caught below, and
                            // the tap then ends without feedback.
                            final GoucheModel goucheModel = (GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
                            // A null car model means nothing is posted.
                            if (yikoujiaModel != null) {
                                // The contract model is copied into a final local so that the
                                // anonymous Runnable can capture it.
                                final GoucheModel finalGouCheModel = contractModel;
                                CommonUtils.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        String contractState = yikoujiaModel.getContractState();
                                        // For sent messages, an empty state or 1 does nothing, and
                                        // a missing contract does nothing. States 2, 3 and 4 each
                                        // open GoucheHetongActivity, and any other state does
                                        // nothing.
                                        if (message.direct() == EMMessage.Direct.SEND) {
                                            if (TextUtils.isEmpty(contractState) || contractState.equals("1")) {
                                            } else if (finalGouCheModel == null) {
                                            } else if (contractState.equals("2")) {
                                                Intent intent = new Intent();
                                                intent.setClass(getContext(),
                                                        GoucheHetongActivity.class);
                                                // The contract's own id, not the car id passed into
                                                // this method, identifies the screen in states 2 to
                                                // 4.
                                                intent.putExtra("id", finalGouCheModel.getId());
                                                getContext().startActivity(intent);
                                            } else if (contractState.equals("3")) {
                                                Intent intent = new Intent();
                                                intent.setClass(getContext(),
                                                        GoucheHetongActivity.class);
                                                intent.putExtra("id", finalGouCheModel.getId());
                                                getContext().startActivity(intent);
                                            } else if (contractState.equals("4")) {
                                                Intent intent = new Intent();
                                                intent.setClass(getContext(),
                                                        GoucheHetongActivity.class);
                                                intent.putExtra("id", finalGouCheModel.getId());
                                                getContext().startActivity(intent);
                                            }
                                        } else {
                                            // A received message goes on to the contract screens
                                            // only when the verification state is exactly 1.
                                            // Otherwise the else branch below handles
                                            // verification.
                                            if (!TextUtils.isEmpty(verifyFlag) && verifyFlag.equals("1")) {
                                                // The buyer mobile on the car is compared with the
                                                // mobile carried in the message's
                                                // protocolContractmobile attribute. That attribute
                                                // defaults to an empty string.
                                                String buyManId = yikoujiaModel.getBuyManMobile();
                                                String mobileTo = message.getStringAttribute("protocolContractmobile","");
                                                // An empty state or 1 opens CheliangHetongActivity
                                                // with the car id and that mobile, but no type
                                                // extra.
                                                if (TextUtils.isEmpty(contractState) || contractState.equals("1")) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(
                                                            getContext(),
                                                            CheliangHetongActivity.class);
                                                    intent.putExtra("mobile", mobileTo);
                                                    intent.putExtra("id", id);
                                                    getContext()
                                                            .startActivity(intent);
                                                } else if (contractState.equals("2")) {
                                                    // State 2 with equal, non-empty mobiles opens
                                                    // CheliangHetongActivity with type 1. An empty buyer
                                                    // mobile or a mismatch shows a toast instead.
                                                    if (!TextUtils.isEmpty(buyManId) && mobileTo.equals(buyManId)) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(
                                                                getContext(),
                                                                CheliangHetongActivity.class);
                                                        intent.putExtra("id", ""
                                                                + id);
                                                        intent.putExtra("type", "1");
                                                        // In this method, only this intent adds
                                                        // FLAG_ACTIVITY_NEW_TASK.
                                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                        getContext()
                                                                .startActivity(intent);
                                                    } else {
                                                        Toast.makeText(getContext(), "该车辆您已经签署了", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else if (contractState.equals("3")) {
                                                    // States 3 and 4 reverse that test. An empty buyer
                                                    // mobile or a mismatch shows the toast, and a match
                                                    // opens GoucheHetongActivity with the contract id. A
                                                    // match with no contract opens nothing.
                                                    if (TextUtils.isEmpty(buyManId) || !mobileTo.equals(buyManId)) {
                                                        Toast.makeText(getContext(), "该车辆您已经签署了", Toast.LENGTH_SHORT).show();
                                                    } else if (finalGouCheModel != null) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(
                                                                getContext(),
                                                                GoucheHetongActivity.class);
                                                        intent.putExtra("id", finalGouCheModel.getId());
                                                        getContext()
                                                                .startActivity(intent);
                                                    }
                                                } else if (contractState.equals("4")) {
                                                    // State 4 follows the same rule as state 3, and any
                                                    // state beyond 4 does nothing.
                                                    if (TextUtils.isEmpty(buyManId) || !mobileTo.equals(buyManId)) {
                                                        Toast.makeText(getContext(), "该车辆您已经签署了", Toast.LENGTH_SHORT).show();
                                                    } else if (finalGouCheModel != null) {
                                                        Intent intent = new Intent();
                                                        intent.setClass(
                                                                getContext(),
                                                                GoucheHetongActivity.class);
                                                        intent.putExtra("id", finalGouCheModel.getId());
                                                        getContext()
                                                                .startActivity(intent);
                                                    }
                                                }
                                            } else {
                                                // A null or empty verification state opens
                                                // ShenfengRenzhengActivity with renzheng 1, and -1
                                                // opens it with renzheng 2. A value of 0 shows a
                                                // review toast, and any other value does nothing.
                                                if (TextUtils.isEmpty(verifyFlag)) {
                                                    Intent intent = new Intent(getContext(),
                                                            ShenfengRenzhengActivity.class);
                                                    intent.putExtra("renzheng", "1");
                                                    getContext().startActivity(intent);
                                                } else if (verifyFlag.equals("-1")) {
                                                    Intent intent = new Intent(getContext(),
                                                            ShenfengRenzhengActivity.class);
                                                    intent.putExtra("renzheng", "2");
                                                    getContext().startActivity(intent);
                                                } else if (verifyFlag.equals("0")) {
                                                    Toast.makeText(getContext(), "个人认证正在审核中", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void executeFailure(String result) {
                    // A failed request is reported with a toast posted through the same handler.
                    CommonUtils.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }, false);
        } catch (Exception e) {
        }
    }
}
