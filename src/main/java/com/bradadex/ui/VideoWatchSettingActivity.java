/*
 * Screen for a user's video watch setting: an on/off switch plus a start and end hour, loaded from
 * and saved to the server. onCreate binds the views, starts the load in getuserswitch and then
 * installs the switch listener. The loaded values fill the fields switchState, startHour and
 * endHour, which later edits reuse. A switch change or a time picked in the popup sends all three
 * values through changeswitch, so each save request carries the whole setting. Both requests pass
 * the stored appmobile and apptoken and apply their replies through runOnUiThread.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VideoSettingBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.SwitchButton;
import com.bradadex.view.VideoSetSelectTimePop;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoWatchSettingActivity extends AppCompatActivity {


    /**
     * Package-private so the generated ViewBinder can assign these four views during
     * ButterKnife.bind.
     */
    RelativeLayout rlBack;
    TextView tvTimeSet;
    LinearLayout llTimeSet;
    SwitchButton switchOpen;
    /**
     * Held as the server's string form: "1" is read as on, any other value as off. It is kept so
     * each save can resend the parts the user did not change.
     */
    private String switchState;
    /**
     * The hour strings come from the server reply or the time popup, and both fields stay null
     * until one of those sets them.
     */
    private String startHour;
    private String endHour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_watch_setting);
        ButterKnife.bind(this);
        // The load request is started before the switch listener exists; its reply is applied
        // later in the callback through runOnUiThread.
        getuserswitch();
        initViews();
    }

    private void initViews() {
        switchOpen.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            /** 改变选择按钮的事件 */
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
                // Turns the boolean into the same "1"/"0" strings that getuserswitch reads back
                // from the server.
                if (isChecked){
                    switchState="1";
                }else{
                    switchState="0";
                }
                // Saves on every toggle, sending the last known hours together with the new state.
                changeswitch(switchState,startHour,endHour);
            }

        });
    }


    /**
     * Click target for the back row and the time row, wired by the ViewBinder; the view id picks
     * the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_time_set:
                // A new popup is built on each click, and its listener receives the chosen hours
                // as strings.
                VideoSetSelectTimePop videoSetSelectTimePop = new VideoSetSelectTimePop(VideoWatchSettingActivity.this);
                videoSetSelectTimePop.setSelectListener(new VideoSetSelectTimePop.SelectListener() {
                    @Override
                    public void selectTime(String startHour, String endHour) {
                        // Qualified with the activity name because the parameters hide the fields
                        // of the same names.
                        VideoWatchSettingActivity.this.startHour=startHour;
                        VideoWatchSettingActivity.this.endHour=endHour;
                        // Shows the range as start-end: for example, "8" and "22" give "8-22".
                        tvTimeSet.setText(startHour+"-"+endHour);
                        // Saves with the current switch state so that changing the hours keeps the
                        // on/off choice.
                        changeswitch(switchState,startHour,endHour);
                    }
                });
                videoSetSelectTimePop.showAtLocation(rlBack, Gravity.CENTER, 0, 0);
                break;
        }
    }
    /**
     * Fetches the saved setting with the phone and token as GET parameters, then copies it into
     * the fields and views.
     */
    private void getuserswitch() {
        Map<String, String> param = new HashMap<String, String>();
        // Appending "" turns a null value into the text "null", so the map never holds a null
        // credential.
        param.put("appmobile", BradaDexApplication.appmobile + "");
        param.put("apptoken", BradaDexApplication.apptoken + "");
        CustomerHttpClient.execute(VideoWatchSettingActivity.this, HxServiceUrl.getuserswitch,
                param, CustomerHttpClient.HttpMethod.GET , new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        // A null or empty reply leaves the screen at its defaults.
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        // Views may only be changed on the UI thread, so parsing and updating are
                        // posted there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Gson maps the reply onto VideoSettingBean; if the bean or its
                                // user-switch part is missing, nothing changes.
                                VideoSettingBean videoSettingBean = new Gson().fromJson(result, VideoSettingBean.class);
                                if (videoSettingBean != null && videoSettingBean.getUserSwitchInfo() != null) {
                                    startHour=videoSettingBean.getUserSwitchInfo().getStartHour();
                                    endHour=videoSettingBean.getUserSwitchInfo().getEndHour();
                                    tvTimeSet.setText(startHour+"-"+endHour);
                                    switchState=videoSettingBean.getUserSwitchInfo().getSwitchState();
                                    // Only the exact string "1" checks the switch; null or any
                                    // other value unchecks it.
                                    if ("1".equals(switchState)){
                                        switchOpen.setChecked(true);
                                    }else{
                                        switchOpen.setChecked(false);
                                    }
                                }

                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }
                }, false);
    }

    /**
     * Sends the full setting as GET parameters; unlike the credentials, null hours or state go
     * into the map unchanged.
     */
    private void changeswitch(String switchState,String startHour,String endHour) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("appmobile", BradaDexApplication.appmobile + "");
        param.put("apptoken", BradaDexApplication.apptoken + "");
        param.put("switchState", switchState);
        param.put("startHour", startHour);
        param.put("endHour", endHour);
    
        CustomerHttpClient.execute(VideoWatchSettingActivity.this, HxServiceUrl.changeswitch,
                param, CustomerHttpClient.HttpMethod.GET , new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        if (TextUtils.isEmpty(result)) {
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // The success toast appears only when the reply has a
                                    // "message" equal to "success"; any other reply stays silent.
                                    if (jsonObject.has("message") && "success".equals(jsonObject.getString("message"))) {
                                        Toast.makeText(VideoWatchSettingActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    // Neither this callback nor executeFailure does anything; only execute reacts
                    // to the reply.
                    @Override
                    public void executeSuccess() {
                    }

                    @Override
                    public void executeFailure(String result) {
                    }
                }, false);
    }
}
