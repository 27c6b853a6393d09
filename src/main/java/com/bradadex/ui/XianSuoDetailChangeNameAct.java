/*
 * Lets the user edit a name, starting from the value passed in the intent. ButterKnife.bind fills
 * the view fields in onCreate, and init then wires a TextWatcher that shows shanchu only while the
 * text is non-empty. clickevent handles back, clear and save. Save checks that the name is
 * non-empty, posts it on the default EventBus inside an EventBusSkip with code 137, and finishes.
 * saveName sends the name with clstate and id to ADD_FOLLOW instead; on success it returns the
 * name through setResult.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.AreaSelectResultBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class XianSuoDetailChangeNameAct extends BaseActivity {

    private static final int REQUEST_FILTER_AREA = 110;
    /**
     * These view fields are package-private so the generated binder can assign and clear them.
     */
    RelativeLayout fanhuilayout;
    TextView tvSave;
    EditText etName;
    ImageView shanchu;
    ImageView ivBack;
    private AreaSelectResultBean areaSelectResultBean;
    /**
     * Starts as an empty string, but init replaces it with the "id" extra, which may be null.
     */
    private String id="";
    private String clstate;
    private String areaCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_kehuname);
        // Must run before init, because init calls methods on etName and shanchu.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        id=getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        clstate =  getIntent().getStringExtra("clstate");
        getIntent().getStringExtra("areaName");

        // The watcher is added before setText, so the initial name also updates shanchu's
        // visibility.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    shanchu.setVisibility(View.VISIBLE);
                } else {
                    shanchu.setVisibility(View.INVISIBLE);
                }
            }
        });
        etName.setText(name);
    }

    public void clickevent(View v) {
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.shanchu:
                etName.setText("");
                break;
            case R.id.tv_save:
                final String name = etName.getText().toString();
                // Only an empty name is rejected; a name made only of spaces passes.
                if (name.length() <= 0) {
                    Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This path sets no activity result; the name goes out only through the
                // EventBusSkip posted on the default bus.
                EventBus.getDefault().post(new EventBusSkip<String>(137,name));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Rejects an empty name, then sends salename, clstate and id with the login fields as a GET.
     * On a success message it toasts, returns the name as the "name" extra with RESULT_OK and
     * finishes; any other message is shown in a toast.
     */
    private void saveName() {
        final String name = etName.getText().toString();
        if (name.length() <= 0) {
            Toast.makeText(this, "请输入姓名！", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", "" + BradaDexApplication.appmobile);
        params.put("apptoken", "" + BradaDexApplication.apptoken);
        params.put("salename", name);
        params.put("clstate", clstate);
        params.put("id", ""+id);
        CustomerHttpClient.execute(this, HxServiceUrl.ADD_FOLLOW, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                JsonObject json = JsonUtil.jsonToGoogleJsonObject(result);
                if (json != null && json.has("message")) {
                    // Concatenating the JsonElement keeps the JSON quotes, which is why the
                    // comparison below includes them.
                    final String  pageinfo = ""+json.get("message");
                    if (pageinfo.equals("\"success\"")) {
                        // runOnUiThread makes the toast, setResult and finish run on the main
                        // thread, whatever thread delivers the result.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent();
                                intent.putExtra("name", name);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        });
                    }else{
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(context,""+pageinfo,Toast.LENGTH_SHORT).show();

                            }
                        });
                    }

                }

                }
            @Override
            public void executeFailure(String errorMessage) {
            }
        }, false);
    }
}
