/*
 * Popup asking the user to confirm a job role, with one button per entry of the list passed in.
 * Each button shows the entry's key. Pressing it sends the entry's value as job to saveuserjob,
 * together with the app mobile number and token, and closes the popup at once without waiting for
 * the response.
 */
package com.bradadex.view;

import android.content.Context;
import android.view.View;

import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.KeyValueBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认身份（职务）：列出服务器给的职务（key 为名称，value 为编码），点选后用 saveuserjob 保存。
 */
public class ConfrimIdentityPop extends SimplePop {

    public ConfrimIdentityPop(Context context, List<KeyValueBean> jobs) {
        super(context);
        addText("请确认您的身份", 0xff999999);
        // A null list leaves only the prompt text.
        if (jobs != null) {
            // The loop variable is final so that each click listener keeps its own entry.
            for (final KeyValueBean job : jobs) {
                addButton(job.getKey(), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveJob(job.getValue());
                        dismiss();
                    }
                });
            }
        }
    }

    private void saveJob(String job) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("job", job);
        // Sent as a GET request. All three callbacks are empty, so the outcome never reaches the
        // user.
        CustomerHttpClient.execute(context, HxServiceUrl.saveuserjob, params, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }
                }, false);
    }
}
