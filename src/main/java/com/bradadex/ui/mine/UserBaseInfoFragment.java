/*
 * Shows the signed-in user's nickname, photo and WeChat ID rows, each with a collected or
 * not-collected status. Inflating the view binds the six TextViews and at once sends a GET request
 * carrying the mobile and token held in static fields of BradaDexApplication. The response string
 * is parsed with Gson on the UI thread. Only a message equal to "success" lets setUserInfo fill
 * the rows; any other outcome, including the empty failure callback, leaves the layout's own text
 * in place.
 */
package com.bradadex.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AppUserInfoBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class UserBaseInfoFragment extends Fragment {

    /**
     * Value views; each one pairs with a status view below that says whether that item was
     * collected.
     */
    private TextView tv_nickname, tv_photo, tv_wechat;
    private TextView tv_nickname_status, tv_photo_status, tv_wechat_status;

    public UserBaseInfoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_base_info, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        tv_nickname = view.findViewById(R.id.tv_nickname);
        tv_nickname_status = view.findViewById(R.id.tv_nickname_status);
        tv_photo_status = view.findViewById(R.id.tv_photo_status);
        tv_photo = view.findViewById(R.id.tv_photo);
        tv_wechat_status = view.findViewById(R.id.tv_wechat_status);
        tv_wechat = view.findViewById(R.id.tv_wechat);

        // The request is sent only after every view field is assigned, because the response
        // handler writes straight into these fields.
        getAppUserInfo();
    }

    private void getAppUserInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);

        CustomerHttpClient.execute(getContext(), HxServiceUrl.GETAPPUSERINFO, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String response) {
                // Parsing and every view update are posted to the UI thread, whatever thread
                // delivers the response.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        AppUserInfoBean userInfo = gson.fromJson(response, AppUserInfoBean.class);

                        // A null parse result, as Gson gives for an empty body, or any message
                        // other than exactly "success" stops here without touching the views.
                        if (userInfo == null || !"success".equals(userInfo.getMessage())) return;

                        setUserInfo(userInfo);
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

    private void setUserInfo(AppUserInfoBean userInfo) {
        // getAppUser() must be non-null here. Nickname and photo come from the nested user, while
        // the WeChat ID sits on the outer bean.
        String name = userInfo.getAppUser().getName();
        String photo = userInfo.getAppUser().getPhoto();
        String wechatId = userInfo.getWechatId();

        if (TextUtils.isEmpty(name)) {
            tv_nickname_status.setText("未收集");
            tv_nickname.setText("-");
        } else {
            tv_nickname_status.setText("用户提供，已收集1条");
            tv_nickname.setText(name);
        }

        // With no photo only the status changes: tv_photo keeps its layout text and gets no click
        // handler.
        if (TextUtils.isEmpty(photo)) {
            tv_photo_status.setText("未收集");
        } else {
            tv_photo_status.setText("用户提供，已收集1条");
            tv_photo.setText("查看详情");
            // The click opens PersonalHomePageActivity with no extras, so the photo value is not
            // passed along from here.
            tv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), PersonalHomePageActivity.class));
                }
            });
        }

        if (TextUtils.isEmpty(wechatId)) {
            tv_wechat_status.setText("未收集");
            tv_wechat.setText("-");
        } else {
            tv_wechat_status.setText("用户提供，已收集1条");
            tv_wechat.setText(wechatId);
        }
    }
}
