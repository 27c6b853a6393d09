/*
 * Shows the user's verification data as a masked name, the ID code and a masked phone number, each
 * with a collected status. Inflating binds the five TextViews and sends a GET request with the
 * application's mobile and token. The callback parses the reply into a JsonObject and stores the
 * nested verifyPerson bean in a field. Only then does it post setvalues to the UI thread, so that
 * field is the hand-off between the response handler and the view update.
 */
package com.bradadex.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VerifyPersonModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class UserIdentityFragment extends Fragment {

    private TextView tv_identity, tv_name, tv_phone;
    private TextView tv_identity_status, tv_name_status;
    /**
     * Written by the response callback and read by setvalues; it stays null until a successful
     * reply contains a verifyPerson object.
     */
    private VerifyPersonModel verifyPerson;

    public UserIdentityFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_identity, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        tv_name_status = view.findViewById(R.id.tv_name_status);
        tv_name = view.findViewById(R.id.tv_name);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_identity_status = view.findViewById(R.id.tv_identity_status);
        tv_identity = view.findViewById(R.id.tv_identity);

        getVerfyInfo();
    }

    private void getVerfyInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(getActivity(), HxServiceUrl.GETVERIFYPERSON, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String response) {
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(response);
                // A parse failure, a missing message key, or a message other than "success" each
                // return before any UI work, so the layout text stays unchanged.
                if (jsonObject == null) return;
                if (!jsonObject.has("message")) return;

                String message = jsonObject.get("message").getAsString();
                if ("success".equals(message)) {
                    if (jsonObject.has("verifyPerson")) {
                        // toString() turns the nested element back into JSON text so JsonUtil can
                        // convert it into the bean.
                        String verifyPerson = jsonObject.get("verifyPerson").toString();
                        UserIdentityFragment.this.verifyPerson = (VerifyPersonModel) JsonUtil.jsonToBean(verifyPerson, VerifyPersonModel.class);
                    }
                } else {
                    return;
                }

                // Reached on success even without a verifyPerson key; setvalues then returns early
                // while the field is still null.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        setvalues();
                    }
                });
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String response) {

            }
        });
    }

    private void setvalues() {
        if (verifyPerson == null) return;

        String name = verifyPerson.getName();
        if (TextUtils.isEmpty(name)) {
            tv_name_status.setText("未收集");
            tv_name.setText("-");
        } else {
            tv_name_status.setText("用户提供，已收集1条");
            // keep only the first character visible
            name = name.substring(0, 1) + "*";
            // Whatever the length, the result is one character plus one star; for example "Alice"
            // becomes "A*". A name that is null or empty never reaches this branch.
            tv_name.setText(name);
        }

        String idcode = verifyPerson.getIdcode();
        if (TextUtils.isEmpty(idcode)) {
            tv_identity_status.setText("未收集");
            tv_identity.setText("-");
        } else {
            tv_identity.setText(idcode);
            tv_identity_status.setText("用户提供，已收集1条");
        }

        // A null mobile, or one shorter than seven characters, makes substring throw. The catch
        // then leaves tv_phone with its layout text.
        try{
            String mobile = BradaDexApplication.appmobile;
            // mask digits 4 to 7
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            // For "12345678901" the shown value is "123****8901": the first three characters and
            // everything from index 7 on stay visible.
            tv_phone.setText(mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
