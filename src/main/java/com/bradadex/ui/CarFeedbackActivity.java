/*
 * Lets the user rate a car by picking one or more tags and adding an optional comment. initViews
 * finds the views, reads carId, carPic and carTitle from the intent, shows the picture and title,
 * and then asks the server for tags. The tag reply's "lableMap" object is split into two parallel
 * arrays of ids and names. The names feed the TagFlowLayout, and its selection callback keeps the
 * set of selected positions. On submit, those positions are mapped back to ids through the id
 * array and sent along with the comment, so both arrays and the layout must share the same order.
 */
package com.bradadex.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.EvaluateFlowTagBean;
import com.bradadex.service.CustomerHttpClient;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车主评价页
 */

public class CarFeedbackActivity extends BaseActivity2 {
    private RelativeLayout rlBack;
    private SimpleDraweeView ivCarPic;
    private TextView tvCarTitle;
    private TagFlowLayout flowLayout;
    private EditText etInput;
    private TextView tvTextNum;
    private TextView tvSubmit;

    /**
     * These are parallel arrays: index i holds one tag's id and its display name. The flow
     * layout's positions index into tagIdArray directly.
     */
    private String[] tagIdArray;
    private String[] tagNameArray;

    /**
     * These stay null when the intent lacks the extras. carId is then still sent, as the "id" of
     * the tag request and the "carid" of the evaluation.
     */
    private String carId;
    private String carPic;
    private String carTitle;

    /**
     * Null until the layout first reports a selection. Each callback replaces it with the layout's
     * current set.
     */
    private Set<Integer> selectPosSets = null;
    private String comments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_feedback);
        initViews();
    }


    private void initViews() {
        findViews();

        if (getIntent() != null) {
            carId = getIntent().getStringExtra("carId");
            carPic = getIntent().getStringExtra("carPic");
            carTitle = getIntent().getStringExtra("carTitle");

            // The picture is set only for a non-empty address. The title is set as-is, and a null
            // title leaves the TextView empty.
            if (!TextUtils.isEmpty(carPic)) {
                ivCarPic.setImageURI(Uri.parse(carPic));
            }
            tvCarTitle.setText(carTitle);
        }

        getTags(carId);
    }

    /**
     * Handles the back and submit views, which findViews registers with this activity as their
     * listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        // Both cases are refused: null means nothing was ever selected, and empty means every
        // selection was cleared.
        if (selectPosSets == null || selectPosSets.isEmpty()) {
            showToast("请至少选择一个标签", Toast.LENGTH_SHORT);
            return;
        }

        String evaluateIds = "";
        // For example, positions {0, 2} with ids ["a","b","c"] give "a,c". The order follows the
        // set's iteration order.
        for (int position : selectPosSets) {
            evaluateIds += (evaluateIds.isEmpty() ? "" : ",") + tagIdArray[position];
        }

        // The text may be empty. publishEvaluate then leaves out the "comment" parameter.
        comments = etInput.getText().toString();
        publishEvaluate(evaluateIds, comments, carId);
    }

    private void initFlowLayout(final String[] tagNameArray) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // The adapter's positions are the indexes of tagNameArray. This is what lets submit look
        // up tagIdArray by the selected positions.
        flowLayout.setAdapter(new TagAdapter<String>(tagNameArray) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against the layout for its layout params but not attached, because the
                // flow layout adds the returned view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_flow_tag, flowLayout, false);
                tv.setText(s);
                return tv;
            }
        });

        flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> set) {
                selectPosSets = set;
            }
        });

    }

    /**
     * 获取评价标签
     */
    private void getTags(String carId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        // The same type value "2" is sent again when publishing.
        map.put("type", "2");
        map.put("id", carId);

        CustomerHttpClient.execute(CarFeedbackActivity.this, HxServiceUrl.GET_EVALUATE_TAGS, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String result) {
                        CarFeedbackActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty reply leaves no tags shown, so submit keeps refusing
                                // because nothing can be selected.
                                if (TextUtils.isEmpty(result)) return;

                                // Gson is used only to check the message. The tags are then read
                                // with JSONObject, because "lableMap" is an object whose keys are
                                // the tag ids.
                                EvaluateFlowTagBean bean = new Gson().fromJson(result, EvaluateFlowTagBean.class);
                                if (bean == null) return;

                                if ("success".equals(bean.getMessage())) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.has("lableMap")) {
                                            JSONObject tagMapJson = jsonObject.getJSONObject("lableMap");
                                            Iterator<String> it = tagMapJson.keys();
                                            HashMap<String, String> tagMap = new HashMap<String, String>();

                                            // i counts the entries so both arrays can be sized
                                            // before filling. JSONObject keys are unique, so i
                                            // equals the size of tagMap.
                                            int i = 0;
                                            while (it.hasNext()) {
                                                i++;
                                                String key = it.next();
                                                // Each value is turned into a string, so a numeric
                                                // name becomes its text form.
                                                tagMap.put(key, tagMapJson.get(key).toString());
                                            }

                                            tagIdArray = new String[i];
                                            tagNameArray = new String[i];

                                            // The arrays follow HashMap key order, not the order
                                            // in the reply. Ids and names still stay paired
                                            // because both are written at the same index.
                                            Set<String> set = tagMap.keySet();
                                            int index = 0;
                                            for (String key : set) {
                                                tagIdArray[index] = key;
                                                tagNameArray[index] = tagMap.get(key);
                                                index++;
                                            }

                                            initFlowLayout(tagNameArray);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();


                                    }

                                }
                            }
                        });
                    }

                    // A failed request is ignored, so the screen shows no tags and no error.
                    @Override
                    public void executeFailure(String error) {

                    }


                });
    }

    /**
     * 提交车主评价
     */
    private void publishEvaluate(String evaluateIds, String comments, String carId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("lables", evaluateIds);
        // The comment is sent only when non-empty. Tag ids are always present, because submit
        // requires a selection.
        if (!TextUtils.isEmpty(comments)) {
            map.put("comment", comments);
        }
        // Every evaluation is sent with a score of "1".
        map.put("score", "1");
        map.put("type", "2");
        map.put("carid", carId);

        CustomerHttpClient.execute(CarFeedbackActivity.this, HxServiceUrl.PUBLISH_EVALUATE, map,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String result) {
                        CarFeedbackActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(result)) {
                                    showToast("提交失败", Toast.LENGTH_SHORT);
                                    return;
                                }

                                try {
                                    JSONObject obj = new JSONObject(result);
                                    // A reply without a "message" key shows nothing and leaves the
                                    // screen open.
                                    if (obj.has("message")) {
                                        // Success shows a toast and closes the screen. Any other
                                        // message shows a failure toast and keeps the screen, so
                                        // the user can resubmit.
                                        if ("success".equals(obj.getString("message"))) {
                                            showToast("提交成功", Toast.LENGTH_SHORT);
                                            finish();
                                        } else {
                                            showToast("提交失败", Toast.LENGTH_SHORT);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String error) {

                    }


                });
    }


    private void findViews() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        ivCarPic = (SimpleDraweeView) findViewById(R.id.iv_car_pic);
        tvCarTitle = (TextView) findViewById(R.id.tv_car_title);
        flowLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        etInput = (EditText) findViewById(R.id.et_input_feedback);
        tvTextNum = (TextView) findViewById(R.id.tv_text_num);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        rlBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Shows the typed length over 200, for example "37/200" after 37 characters. This
                // only updates the label; no limit is enforced in this code.
                tvTextNum.setText(editable.length() + "/200");
            }
        });
    }
}
