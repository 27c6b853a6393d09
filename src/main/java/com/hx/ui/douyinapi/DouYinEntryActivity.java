/*
 * Receives results returned by the Douyin open SDK. onCreate builds the SDK API and hands it the
 * launch intent, and the SDK then calls onResp with the response, or onErrorIntent if the intent
 * cannot be handled. Response types 4 and 2 are cast to share and authorization results, and a
 * successful authorization sends its auth code to the app server through douyinSync. onResp and
 * onErrorIntent both finish the activity, so it closes after handling one result.
 */
package com.hx.ui.douyinapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {

    DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        douYinOpenApi = DouYinOpenApiFactory.create(this);
        // The launch intent carries the SDK's result, and passing this activity as the handler
        // routes it to onResp or onErrorIntent.
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof ShareToContact.Response) {
            ShareToContact.Response response = (ShareToContact.Response) baseResp;
        } else if (baseResp.getType() == 4) {
            Share.Response response = (Share.Response) baseResp;
            // A share result's error code and message are shown in a short toast, whether or not
            // the share succeeded.
            Toast.makeText(DouYinEntryActivity.this, " code：" + response.errorCode + " " + response.errorMsg, Toast.LENGTH_SHORT).show();
        } else if (baseResp.getType() == 2) {
            Authorization.Response response = (Authorization.Response) baseResp;
            // Only a successful authorization forwards its code; a failed one just falls through
            // to finish.
            if (baseResp.isSuccess()) {
                LogUtils.log("response-authCode", response.authCode);
                douyinSync(response.authCode);
                LogUtils.log("response", "授权成功，获得权限：" + response.grantedPermissions);
            }
        }
        // Every response path ends here, so the activity closes after one response.
        finish();
    }

    @Override
    public void onErrorIntent(Intent intent) {
        //错误数据
        Toast.makeText(DouYinEntryActivity.this, "Intent出错", Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Sends the auth code as a GET parameter together with the session phone and token held on the
     * application class.
     */
    private void douyinSync(String code) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("code", code);
        CustomerHttpClient.execute(this,
                HxServiceUrl.douyinSync,
                params,
                CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String currentCode) {

                    }

                    @Override
                    public void execute(String result) {

                    }
                }, false
        );
    }

}
