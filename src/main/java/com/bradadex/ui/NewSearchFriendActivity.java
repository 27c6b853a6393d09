/*
 * Lets the user look up another user by mobile number and move to a follow-up screen for the
 * match. onCreate wires three views: a back row that finishes, a row that opens
 * NewAddFriendsActivity, and a focused text field whose Enter key checks the text with isMobile
 * and then calls getvalue. getvalue sends the number as userB, with the stored appmobile and
 * apptoken, to the HAOYOUSOUSUO endpoint. On a success message it parses appUser into a User and
 * passes that user's mobile to ActivityJumpUtil.commonJump; on any other message it toasts the
 * server's text.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class NewSearchFriendActivity extends BaseActivity {

    private RelativeLayout fanhuilayout;
    private EditText shuru;
    private RelativeLayout tongxunlulayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newsearchlayout);

        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shuru = (EditText) findViewById(R.id.shuru);
        tongxunlulayout = (RelativeLayout) findViewById(R.id.tongxunlulayout);
        tongxunlulayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(NewSearchFriendActivity.this, NewAddFriendsActivity.class);
                startActivity(intent);
            }
        });

        // Making the field focusable in touch mode and requesting focus puts the cursor in the
        // number field as soon as the screen opens.
        shuru.setFocusable(true);
        shuru.setFocusableInTouchMode(true);
        shuru.requestFocus();
        shuru.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only events that come with a KeyEvent are handled; when the keyboard reports an
                // action with a null event, nothing happens. Requiring ACTION_DOWN keeps one Enter
                // press from searching twice, once on down and again on up.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        String s = shuru.getText().toString();
                        if (!TextUtils.isEmpty(s) && isMobile(s)) {

                            getvalue(s);
                        } else {
                            Toast.makeText(context, "请先输入正确的手机号", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Sends the caller's credentials from BradaDexApplication plus the typed number; the callback
     * checks message, parses appUser, and then either jumps or toasts.
     */
    private void getvalue(final String s) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("userB", s);

        CustomerHttpClient.execute(context, HxServiceUrl.HAOYOUSOUSUO, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String result) {
                JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
                if (obj != null && obj.has("message")) {
                    final String pageinfo = obj.get("message").toString();
                    // JsonElement.toString keeps JSON quoting, so a message of success arrives as
                    // success wrapped in double quotes, which is why the literal contains escaped
                    // quotes.
                    if (pageinfo.equals("\"success\"")) {
                        String appUser = obj.get("appUser").toString().trim();
                        user = (User) JsonUtil.jsonToBean(appUser, User.class);
                        // A reply whose appUser cannot be mapped to a User stops here, so no jump
                        // and no toast happen.
                        if(user == null){
                            return;
                        }
                        Bundle bundle = new Bundle();
                        // Prefixing with "" turns a null mobile into the text "null" rather than
                        // putting null into the bundle.
                        bundle.putString("mobile", "" + user.getMobile());
                        // Index 122 selects the jump type entry that commonJump uses to choose its
                        // destination; the bundle's mobile key is passed along with it.
                        String jumpType = ActivityJumpUtil.jumpTypeArray[122];
                        CommonJumpParams commonJumpParams = new CommonJumpParams(NewSearchFriendActivity.this, jumpType);
                        commonJumpParams.setBundle(bundle);
                        ActivityJumpUtil.commonJump(commonJumpParams);
                    } else {
                        handler.post(new Runnable() {

                            @Override
                            public void run() {
                                // pageinfo still has its JSON quotes here, so the toast shows the
                                // server's message wrapped in quotes.
                                Toast.makeText(context, pageinfo + "", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }

            @Override
            public void executeFailure(String error) {

            }

            @Override
            public void executeSuccess() {

            }
        }, false);

    }


}
