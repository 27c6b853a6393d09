/*
 * Lets the user rate a business, or a vehicle when a carId extra is present, with stars, tags, a
 * comment and up to nine pictures, and then posts the rating to the server. Startup reads the
 * intent extras and calls getTags, whose callback fills the header views and the per-score tag
 * maps in initData. The rating listener then swaps the flow layout to the tag set for the chosen
 * score, and clicking a tag writes its preset text into the comment box. Submit checks the score
 * and tag choice, joins the tag ids and picture addresses with commas, and publishEvaluate sends
 * them. On a "success" reply it opens BusinessEvaluateActivity and closes this screen.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.EvaluateUploadPicAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.EvaluateFlowTagBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.view.RatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishEvaluateActivity extends BaseActivity2 {
    private RelativeLayout rlBack;
    private SimpleDraweeView ivCompany;
    private TextView tvCompanyName;
    private TextView tvXingyu;
    private TextView tvRenZheng;
    private TextView tvGongShang;
    private TextView tvCompanyScore;
    private RatingBar ratingBar;
    private TextView tvEvaluateScore;
    private TagFlowLayout flowlayout;
    private EditText etInputEvaluate;
    private TextView tvTextNum;
    private TextView tvSubmit;
    private RecyclerView rv_upload_pic;
    private EvaluateUploadPicAdapter uploadPicAdapter;
    /**
     * Parallel arrays: index i of both describes the same tag, and positions reported by the flow
     * layout index into them, so they must always be replaced together with the layout.
     */
    private String[] tagNameArray;
    private String[] tagIdArray;
    private String loginName, userId, carId;
    private TextView tv_score_title;
    private int evaluateScore = 0;
    /**
     * Positions selected in the currently shown tag set; initFlowLayout resets it to null, so a
     * score change that swaps tags forces a fresh selection before submit passes.
     */
    private Set<Integer> selectPosSets = null;
    private String evaluateComments = null;
    /**
     * Shared with the adapter, so each change must be followed by notifyDataSetChanged; a trailing
     * "blank" entry marks the add-picture slot and is never sent.
     */
    private ArrayList<String> uploadList = new ArrayList<>();
    /**
     * Both maps are keyed by the score as a string, "1" to "5", holding the tag names and tag ids
     * for that score in matching order.
     */
    private Map<String, String[]> tagsMap = new HashMap<>();
    private Map<String, String[]> tagsIdMap = new HashMap<>();
    /**
     * Maps a tag id to the preset comment text that clicking that tag inserts.
     */
    private Map<String, String> evaluteTextMap = new HashMap<>();
    /**
     * Texts of the checked tags in click order, joined into the comment box.
     */
    private ArrayList<String> evaluateTextList = new ArrayList<>();
    public static final int REQUEST_PICS = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_evaluate);
        initViews();
    }

    /**
     * Registered in findViews for the back button and the submit button only.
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

    //提交标签，评论,分数
    private void submit() {
        // The bar starts at 5 stars, so this only triggers if the rating listener rounded a value
        // below 0.5 down to 0.
        if (evaluateScore == 0) {
            showToast("请给商家打分", 0);
            return;
        }
        StringBuffer sb = new StringBuffer();
        // Collects the ids for the selected positions with a trailing comma each, in the set's
        // iteration order, e.g. positions {0,2} give "id0,id2,".
        if (selectPosSets != null && selectPosSets.size() != 0) {
            for (int i : selectPosSets) {
                sb.append(tagIdArray[i]);
                sb.append(",");
            }
        } else {
            showToast("请至少选择一个标签", 0);
            return;
        }
        evaluateComments = etInputEvaluate.getText().toString();
        int count = uploadList.size();
        StringBuffer checkInfoUrl = new StringBuffer();
        for (int i = 0; i < count; i++) {
            // Skips the "blank" add-slot marker so only real picture addresses are sent.
            if (!("blank").equals(uploadList.get(i))) {
                checkInfoUrl.append(uploadList.get(i));
                checkInfoUrl.append(",");
            }
        }
        // The tag string is never empty here, because the else branch returned, so cutting the
        // last character drops only the trailing comma; the pictures string keeps its trailing
        // comma, e.g. "a.jpg,b.jpg,".
        publishEvaluate(sb.substring(0, sb.length() - 1), evaluateComments, evaluateScore + "", loginName, checkInfoUrl.toString());
    }

    private void initViews() {
        // Views must be looked up first, since the rating bar and picture grid setup use the
        // fields findViews assigns.
        findViews();
        initRatingBar();
        initUploadPicRecyclerview();
        if (getIntent() != null) {
            loginName = getIntent().getStringExtra("loginName");
            userId = getIntent().getStringExtra("userId");
            carId = getIntent().getStringExtra("carId");
            // The loginName extra is overwritten by userId, so the id sent to both the tag request
            // and the publish request is the userId extra.
            loginName = userId;
            getTags(loginName);
        }
        // A non-empty carId relabels the score title for vehicle ratings and also adds carid to
        // the publish request.
        if (!TextUtils.isEmpty(carId)) {
            tv_score_title.setText("车辆评分");
        }
    }

    private void initUploadPicRecyclerview() {
        //创建GridLayoutManager,一行四个，
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView垂直滑动
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                //禁止RecyclerView水平滑动
                return false;
            }
        };
        rv_upload_pic.setLayoutManager(gridLayoutManager);

        // The list starts with only the marker, so the grid first shows a single add slot.
        uploadList.add("blank");
        uploadPicAdapter = new EvaluateUploadPicAdapter(this, uploadList);
        rv_upload_pic.setAdapter(uploadPicAdapter);

        uploadPicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the add slot reacts; clicks on existing pictures are ignored.
                if (("blank").equals(uploadList.get(position))) {
                    Intent intent = new Intent();
                    intent.setClass(PublishEvaluateActivity.this, UploadImgActivity.class);
                    // The limit of 9 matches the size check in onActivityResult that decides
                    // whether an add slot is appended.
                    intent.putExtra("totalcount", 9);
                    // The current list, marker included, goes to the picker, whose returned list
                    // replaces it.
                    intent.putStringArrayListExtra("address", uploadList);
                    startActivityForResult(intent, REQUEST_PICS);
                }
            }
        });
    }

    private void initRatingBar() {
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // Rounds the bar value to a whole score, e.g. 3.5 becomes 4 and 2.4 becomes 2,
                // which is also the key looked up in tagsMap.
                evaluateScore = Math.round(ratingCount);
                tvEvaluateScore.setText(evaluateScore + "分");
                // Clears the comment and the collected texts because they came from tags of the
                // previous score.
                etInputEvaluate.setText("");
                evaluateTextList.clear();
                // When no tags are stored for this score, the layout and these arrays keep the
                // previous tags.
                if (tagsMap.get(evaluateScore + "") != null) {
                    tagNameArray = tagsMap.get(evaluateScore + "");
                    tagIdArray = tagsIdMap.get(evaluateScore + "");
                    initFlowLayout(tagNameArray);
                }
            }
        });
        // The score and label are set directly after the star count so the default of 5 holds
        // whether or not setStar notifies the listener.
        ratingBar.setStar(5.0F);
        evaluateScore = 5;
        tvEvaluateScore.setText("5分");
    }

    private void initFlowLayout(String[] tagNames) {
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // Any selection belongs to the old tag set, so it is dropped before the new adapter is
        // attached.
        selectPosSets = null;
        flowlayout.setAdapter(new TagAdapter<String>(tagNames) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated without attaching, leaving the TagAdapter's layout to add the view.
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_flow_tag,
                        flowlayout, false);
                tv.setText(s);
                return tv;
            }
        });
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TagView tagView = (TagView) view;
                // The tag id comes from the field array, not from the tagNames argument, so
                // callers must assign tagIdArray to match before calling.
                String labelType = tagIdArray[position];
                String text = evaluteTextMap.get(labelType);
                // Tags with no preset text leave the comment box untouched.
                if (TextUtils.isEmpty(text)) {
                    return false;
                }
                // A checked tag adds its text and an unchecked one removes one occurrence, so the
                // list mirrors the checked tags.
                if (tagView.isChecked()) {
                    evaluateTextList.add(text);
                } else {
                    evaluateTextList.remove(text);
                }
                if (evaluateTextList.size() == 0) {
                    etInputEvaluate.setText("");
                    return false;
                }
                // Joins with commas and no trailing comma, e.g. ["Fast","Polite"] becomes
                // "Fast,Polite"; setText replaces anything the user typed.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < evaluateTextList.size(); i++) {
                    sb.append(evaluateTextList.get(i));
                    if (i != evaluateTextList.size() - 1) {
                        sb.append(",");
                    }
                }
                etInputEvaluate.setText(sb.toString());
                return false;
            }
        });
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Keeps the latest selection set reported by the layout for submit to read.
                selectPosSets = selectPosSet;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports picked images with result code 1200; any other result leaves the list
        // unchanged.
        if (requestCode == REQUEST_PICS && resultCode == 1200) {
            if (data != null) {
                //修改上传图片
                ArrayList<String> list = data.getStringArrayListExtra("address");
                if (uploadList == null) {
                    uploadList = new ArrayList<>();
                }
                uploadList.clear();
                // Replaces the list in place so the adapter, which holds the same list, sees the
                // new content.
                uploadList.addAll(list);
                // Re-adds the add slot only below the limit, e.g. 3 pictures give 4 entries, while
                // 9 give no add slot.
                if (uploadList.size() < 9) {
                    uploadList.add("blank");
                }
                uploadPicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * busloginName is sent as the target id and passed on to the next screen.
     */
    private void publishEvaluate(String labels, String comments, String score, final String busloginName, String pics) {
        Map<String, String> map = new HashMap<>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("equipment", szImei);
        map.put("labels", labels);  //标签
        // Comment and pictures are optional and are left out of the request when empty.
        if (!TextUtils.isEmpty(comments)) {
            map.put("comment", comments);
        }
        if (!TextUtils.isEmpty(pics)) {
            map.put("pics", pics);
        }     //上传图片
        map.put("score", score);
        // Type "1" is sent in both this request and the tag request.
        map.put("type", "1");
        map.put("id", busloginName);
        if (!TextUtils.isEmpty(carId)) {
            map.put("carid", carId);
        }

        CustomerHttpClient.execute(this, HxServiceUrl.PUBLISH_EVALUATE, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        // Views and toasts are touched only after switching to the UI thread.
                        PublishEvaluateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(result)) {
                                    showToast("提交失败", 0);
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // A reply without a "message" key is ignored with no feedback
                                    // to the user.
                                    if (jsonObject.has("message")) {
                                        if (("success").equals(jsonObject.getString("message"))) {
                                            Intent intent = new Intent();
                                            intent.setClass(PublishEvaluateActivity.this, BusinessEvaluateActivity.class);
                                            // Passes the rated target's id and the userId extra so
                                            // the review list opens for the same target.
                                            intent.putExtra("loginName", busloginName);
                                            intent.putExtra("userId", userId);
                                            startActivity(intent);
                                            // Finishing removes the form so back does not return
                                            // to an already submitted rating.
                                            finish();
                                        } else {
                                            showToast(jsonObject.getString("message") + "", 0);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String exception) {
                    }
                });
    }

    /**
     * The parameter shadows the carId field; initViews passes the target id here, not the vehicle
     * id.
     */
    private void getTags(String carId) {
        Map<String, String> map = new HashMap<>();
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("type", "1");
        map.put("id", carId);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_EVALUATE_TAGS, map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(final String result) {
                        PublishEvaluateActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (TextUtils.isEmpty(result)) {
                                    return;
                                }
                                // Gson parses only the header fields; the raw text is also passed
                                // on because the tag objects are read with JSONObject.
                                EvaluateFlowTagBean request = new Gson().fromJson(result, EvaluateFlowTagBean.class);
                                if (request == null) {
                                    return;
                                } else {
                                    initData(request, result);
                                }
                            }
                        });
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String exception) {
                    }
                });
    }

    /**
     * The header is filled for any parsed reply, but tags are read only when the message is
     * "success".
     */
    private void initData(EvaluateFlowTagBean request, String result) {
        if (!TextUtils.isEmpty(request.getUserPhoto())) {
            ivCompany.setImageURI(Uri.parse(request.getUserPhoto()));
        }
        tvCompanyName.setText(request.getCompany());
        // One decimal with an optional integer digit, e.g. 4.36 shows as "4.4" and 0.5 as ".5".
        DecimalFormat df = new DecimalFormat("#.0");
        tvCompanyScore.setText(df.format(request.getEvaluateScore()));

        // An empty credit value shows as 0.
        if (!TextUtils.isEmpty(request.getCredit())) {
            tvXingyu.setText("信誉值：" + request.getCredit());
        } else {
            tvXingyu.setText("信誉值：" + 0);
        }

        // The two badges are shown only when their field equals "1"; any other value hides them.
        if ("1".equals(request.getBusiness())) {
            tvGongShang.setVisibility(View.VISIBLE);
        } else {
            tvGongShang.setVisibility(View.GONE);
        }

        if ("1".equals(request.getVerifycompany())) {
            tvRenZheng.setVisibility(View.VISIBLE);
        } else {
            tvRenZheng.setVisibility(View.GONE);
        }
        if (("success").equals(request.getMessage())) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // "lableMap" holds all tags as id to name; key spellings must match the server's
                // JSON exactly.
                if (jsonObject.has("lableMap")) {
                    JSONObject labelTypeJson = jsonObject.getJSONObject("lableMap");
                    Iterator<String> it = labelTypeJson.keys();
                    Map<String, String> map = new HashMap<>();
                    int count = 0;
                    // JSON keys are unique, so count equals the number of map entries and both
                    // arrays fill completely.
                    while (it.hasNext()) {
                        count++;
                        String key = it.next();
                        String value = labelTypeJson.get(key).toString();
                        map.put(key, value);
                    }
                    tagIdArray = new String[count];
                    tagNameArray = new String[count];
                    Set<String> keySet = map.keySet();
                    int i = 0;
                    // Array order follows HashMap iteration, not the order in the JSON.
                    for (String key : keySet) {
                        tagIdArray[i] = key;
                        tagNameArray[i] = map.get(key);
                        i++;
                    }
                    // Shows the full tag set first; the score-specific set below replaces it when
                    // present.
                    initFlowLayout(tagNameArray);
                }
                // Descriptive texts keyed by tag id, merged into evaluteTextMap for the tag click
                // handler.
                if (jsonObject.has("labelTypeDes")) {
                    JSONObject evaluteTextJson = jsonObject.getJSONObject("labelTypeDes");
                    Iterator<String> it = evaluteTextJson.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        String value = evaluteTextJson.get(key).toString();
                        evaluteTextMap.put(key, value);
                    }
                }
                // Each "scoreN" object is stored under key "N", matching the rounded score the
                // rating listener looks up.
                if (jsonObject.has("scoreLableMap")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("scoreLableMap");
                    if (jsonObject1.has("score1")) {
                        setSourceTag(jsonObject1, "score1", "1");
                    }
                    if (jsonObject1.has("score2")) {
                        setSourceTag(jsonObject1, "score2", "2");
                    }
                    if (jsonObject1.has("score3")) {
                        setSourceTag(jsonObject1, "score3", "3");
                    }
                    if (jsonObject1.has("score4")) {
                        setSourceTag(jsonObject1, "score4", "4");
                    }
                    if (jsonObject1.has("score5")) {
                        setSourceTag(jsonObject1, "score5", "5");
                    }
                    // Shows the score-5 tags to match the 5 stars set in initRatingBar.
                    if (tagsMap.get("5") != null) {
                        tagNameArray = tagsMap.get("5");
                        tagIdArray = tagsIdMap.get("5");
                        initFlowLayout(tagNameArray);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the object at key1 and stores its ids and names under key2; on a JSONException that
     * score gets no entry, so its tags are not swapped in.
     */
    private void setSourceTag(JSONObject jsonObject1, String key1, String key2) {
        try {
            JSONObject labelTypeJson = jsonObject1.getJSONObject(key1);
            Iterator<String> it = labelTypeJson.keys();
            Map<String, String> map = new HashMap<>();
            int count = 0;
            while (it.hasNext()) {
                count++;
                String key = it.next();
                String value = labelTypeJson.get(key).toString();
                map.put(key, value);
            }
            // Both arrays are filled from the same key iteration, so ids[i] and names[i] always
            // describe the same tag.
            String[] names = new String[count];
            String[] ids = new String[count];
            Set<String> keySet = map.keySet();
            int i = 0;
            for (String key : keySet) {
                ids[i] = key;
                names[i] = map.get(key);
                i++;
            }
            tagsMap.put(key2, names);
            tagsIdMap.put(key2, ids);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void findViews() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        ivCompany = (SimpleDraweeView) findViewById(R.id.iv_company_head);
        tvCompanyName = (TextView) findViewById(R.id.tv_companyname);
        tvXingyu = (TextView) findViewById(R.id.tv_xingyu);
        tvRenZheng = (TextView) findViewById(R.id.tv_renzheng);
        tvGongShang = (TextView) findViewById(R.id.tv_gongshang);
        tvCompanyScore = (TextView) findViewById(R.id.tv_company_score);
        ratingBar = (RatingBar) findViewById(R.id.ratingbar);
        tvEvaluateScore = (TextView) findViewById(R.id.tv_evaluate_score);
        flowlayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        etInputEvaluate = (EditText) findViewById(R.id.et_input_evaluate);
        tvTextNum = (TextView) findViewById(R.id.tv_text_num);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        tv_score_title = (TextView) findViewById(R.id.tv_score_title);

        rlBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);

        // The watcher also fires on programmatic setText, so tag clicks and score changes update
        // the counter too.
        etInputEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length out of 500, e.g. 12 characters display "12/500".
                tvTextNum.setText(s.length() + "/500");
            }
        });

        // This lookup must stay in findViews, because initUploadPicRecyclerview runs right after
        // and uses the field.
        rv_upload_pic = (RecyclerView) findViewById(R.id.rv_upload_pic);
    }
}
