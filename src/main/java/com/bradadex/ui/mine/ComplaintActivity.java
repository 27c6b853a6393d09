/*
 * Lets a user type a complaint, attach images through an embedded upload fragment, and submit both
 * to the complaints endpoint. onCreate inflates the layout, binds the views through ButterKnife,
 * then reuses or adds the upload fragment. A confirm click joins the fragment's image list into
 * one comma-separated string, rejects empty text, and sends a GET request carrying the mobile and
 * token held in static fields of BradaDexApplication. The response callback switches to the UI
 * thread, shows the server's message, and closes the screen on success.
 */
package com.bradadex.ui.mine;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.fragment.NewFabuCarFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintActivity extends AppCompatActivity {
    RelativeLayout fanhuilayout;
    EditText etContent;
    FrameLayout flUploadPic;
    TextView tvConfirm;

    private NewFabuCarFragment uploadImgFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // bind has to follow setContentView because the binder finds the views in the inflated
        // layout. initViews then needs the fl_upload_pic container to exist.
        ButterKnife.bind(this);
        initViews();
    }


    private void initViews() {
        // When the activity is recreated, the fragment manager restores the fragment into
        // fl_upload_pic. Reusing it here avoids adding a second copy, and it is re-initialised
        // with the same arguments.
        uploadImgFragment = (NewFabuCarFragment) getSupportFragmentManager().findFragmentById(R.id.fl_upload_pic);
        if (uploadImgFragment != null) {
            uploadImgFragment.initNewFabuCarFragment(3, 8);
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        uploadImgFragment = NewFabuCarFragment.newInstance("1");
        uploadImgFragment.initNewFabuCarFragment(3, 8);
        fragmentTransaction.add(R.id.fl_upload_pic, uploadImgFragment).commit();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.fanhuilayout) {
            finish();
        } else if (id == R.id.tv_confirm) {
            // uploadImgFragment is always set by initViews, so this relies on onCreate having run.
            List<String> picList = uploadImgFragment.getUploadImages();
            StringBuffer buffer = new StringBuffer();
            // Example: ["a","b","c"] becomes "a,b,c", and a single item becomes "a" with no comma.
            // A null or empty list leaves the buffer empty, so picUrl is sent as an empty string.
            if (picList != null && picList.size() > 0) {
                for (int i = 0; i < picList.size(); i++) {
                    if (i == picList.size() - 1) {
                        buffer.append(picList.get(i));
                    } else {
                        buffer.append(picList.get(i));
                        buffer.append(",");
                    }
                }
            }
            String content = etContent.getText().toString();
            // TextUtils.isEmpty only checks for null or zero length, so whitespace-only text
            // passes. Empty text shows a toast and returns before any request is built.
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(ComplaintActivity.this, "请输入投诉或举报理由", Toast.LENGTH_SHORT).show();
                return;
            }
            complaints(content, buffer.toString());
        }
    }


    private void complaints(String content, String picUrl) {
        HashMap<String, String> tokenMap = new HashMap<String, String>();
        tokenMap.put("appmobile", BradaDexApplication.appmobile);
        tokenMap.put("apptoken", BradaDexApplication.apptoken);
        tokenMap.put("content", content);
        tokenMap.put("picUrl", picUrl);
        // All four parameters go in one GET request. The outcome is handled only in the callback's
        // execute method.
        CustomerHttpClient.execute(ComplaintActivity.this, HxServiceUrl.complaints, tokenMap, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // A null or empty response is ignored, so the screen stays open with no message.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // runOnUiThread runs at once when already on the UI thread and posts otherwise, so
                // the toasts and finish always happen on the UI thread.
                ComplaintActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject datajson = new JSONObject(result);

                            // Only the "message" key is acted on. "success" confirms and closes
                            // the screen. Any other value is shown as-is and leaves the screen
                            // open for another try. A response without the key does nothing.
                            if (datajson.has("message")) {
                                String message = datajson.getString("message");
                                if ("success".equals(message)) {
                                    Toast.makeText(ComplaintActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(ComplaintActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                });
            }

            // Both of these are left empty, so all response handling lives in execute above.
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String errormsg) {

            }
        }, false);
    }
}
