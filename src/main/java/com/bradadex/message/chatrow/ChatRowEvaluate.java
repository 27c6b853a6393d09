/*
 * Renders a chat row that asks the user to rate a car listing, then posts that rating to the
 * server. onSetUpView fills the car card from message attributes and builds a tag list for each
 * star level from the "scoreLableMap" attribute into tagsMap and tagsIdMap. It then wires up the
 * rating bar, the tag layout and the buttons. Changing the rating swaps the shown tags to that
 * star level through initFlowLayout, which also clears the selection. Submitting checks the score
 * and the selection in submitEvaluate, and publishEvaluate sends the chosen tag IDs. tagNameArray,
 * tagIdArray and selectPosSets are shared across these steps and must all describe the same tag
 * list.
 */
package com.bradadex.message.chatrow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.hxmessage.widget.chatrow.EaseChatRow;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.PublishEvaluateActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.IntegerRatingView;
import com.hyphenate.chat.EMMessage;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送给用户的评论 实体
 */
public class ChatRowEvaluate extends EaseChatRow {

    private TextView tv_msg_title,//标题
            tv_car_title,//车型信息
            tv_car_price,//车型价格
            tv_submit_evaluate,//提交评价按钮
            tv_evaluate_score;//评价分数

    private RelativeLayout ll_more;//更多评价
    private SimpleDraweeView iv_car_pic;//车型图片

    /**
     * Both avatar fields stay null when the four-argument constructor is used, and are passed to
     * setUserAvatar either way.
     */
    private String sendHeadPic;// 发送者图片
    private String receiveHeadPic;// 接收者图片

    private TagFlowLayout flowlayout;// 评价标签

    private XLHRatingBar ratingbar;// 评价分数条
    private LinearLayout ll_car_info;//车信息布局

    private Map<String, String[]> tagsMap = new HashMap<>();// 标签键值从1星到5星的对应关系
    private Map<String, String[]> tagsIdMap = new HashMap<>();// 从1星到5星的标签对应的ID
    private Set<Integer> selectPosSets = null;// 选中的标签位置键值
    private int evaluateScore = 0;// 评分分数
    /**
     * Names and IDs of the tags now shown, paired by index, so tagNameArray[i] is the label whose
     * ID is tagIdArray[i].
     */
    private String[] tagNameArray;
    /**
     * Positions in selectPosSets index into this array, so it must match the list last passed to
     * initFlowLayout.
     */
    private String[] tagIdArray;

    public ChatRowEvaluate(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    public ChatRowEvaluate(Context context, EMMessage message, int position, BaseAdapter adapter, String sendHeadPic, String receiveHeadPic) {
        super(context, message, position, adapter);
        this.sendHeadPic = sendHeadPic;
        this.receiveHeadPic = receiveHeadPic;
    }

    @Override
    protected void onInflateView() {
        // Received messages get the rating layout and sent ones get row_sent_car, so every view
        // looked up in onFindViewById is expected in both layouts.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ? R.layout.row_received_evaluate_remind : R.layout.row_sent_car, this);
    }


    @Override
    protected void onFindViewById() {
        tv_msg_title = findViewById(R.id.tv_msg_title);
        iv_car_pic = findViewById(R.id.iv_car_pic);
        tv_car_title = findViewById(R.id.tv_car_title);
        tv_car_price = findViewById(R.id.tv_car_price);
        tv_submit_evaluate = findViewById(R.id.tv_submit_evaluate);

        ll_car_info = findViewById(R.id.ll_car_info);

        tv_evaluate_score = findViewById(R.id.tv_evaluate_score);

        ll_more = findViewById(R.id.ll_more);

        flowlayout = findViewById(R.id.flowlayout);

        ratingbar = findViewById(R.id.ratingbar);

    }


    @Override
    protected void onViewUpdate(EMMessage msg) {

    }

    @Override
    protected void onSetUpView() {
        setUserAvatar(sendHeadPic, receiveHeadPic);

        String gonggaotitle = message.getStringAttribute("gonggaotitle", "");
        String content = message.getStringAttribute("gonggaoneirong", "");
        String picUrl = message.getStringAttribute("pic", "");
        String money = message.getStringAttribute("money", "");
        // A missing "id" or "carid" attribute becomes 0, which is later sent as the string "0".
        int id = message.getIntAttribute("id", 0);
        int carid = message.getIntAttribute("carid", 0);

        if (TextUtils.isEmpty(picUrl)) {
            // With no picture URL the image falls back to a fixed resource URI.
            iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
        } else {
            iv_car_pic.setImageURI(Uri.parse(picUrl));
        }
        tv_msg_title.setText(gonggaotitle);
        tv_car_title.setText(content);
        tv_car_price.setText(money);

        // 标签评语
        try {
            // Flattens the JSON object into parallel ID and name arrays; the order follows HashMap
            // iteration rather than the JSON order, but each name keeps the index of its ID. For
            // example, {"3":"准时","8":"热情"} gives two entries, with the ID and name of each pair at
            // the same index.
            JSONObject lableMapObject = message.getJSONObjectAttribute("lableMap");
            Iterator<String> keys = lableMapObject.keys();
            Map<String, String> lableMap = new HashMap<>();
            int i = 0;
            while (keys.hasNext()) {
                // i counts the keys so that both arrays can be sized exactly before the second
                // pass fills them.
                i++;
                String key = keys.next();
                Object innerObj = lableMapObject.get(key);
                String value = innerObj.toString();
                lableMap.put(key, value);
            }
            tagIdArray = new String[i];
            tagNameArray = new String[i];
            i = 0;
            for (String key : lableMap.keySet()) {
                tagIdArray[i] = key;
                tagNameArray[i] = lableMap.get(key);
                i++;
            }
            // Shows the full label list first, which stays in place if no score-5 tag set exists.
            initFlowLayout(tagNameArray);

            JSONObject scoreLableMapObject = message.getJSONObjectAttribute("scoreLableMap");
            // Each present "scoreN" object becomes tag arrays stored under key "N"; absent levels
            // get no entry, so lookups for them return null.
            if (scoreLableMapObject.has("score1")) {
                setSourceTag(scoreLableMapObject, "score1", "1");
            }
            if (scoreLableMapObject.has("score2")) {
                setSourceTag(scoreLableMapObject, "score2", "2");
            }
            if (scoreLableMapObject.has("score3")) {
                setSourceTag(scoreLableMapObject, "score3", "3");
            }
            if (scoreLableMapObject.has("score4")) {
                setSourceTag(scoreLableMapObject, "score4", "4");
            }
            if (scoreLableMapObject.has("score5")) {
                setSourceTag(scoreLableMapObject, "score5", "5");
            }
            // The rating bar starts at 5, so the score-5 tags replace the full list to match that
            // initial rating.
            if (tagsMap.get("5") != null) {
                tagNameArray = tagsMap.get("5");
                tagIdArray = tagsIdMap.get("5");
                initFlowLayout(tagNameArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initRatingBar();

        tv_submit_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bar directly so the submitted score matches what is shown; for
                // example, a rating of 4.6 rounds to 5.
                evaluateScore = Math.round(ratingbar.getRating());
                // The arrays are switched only when that star level has tags; otherwise the
                // current arrays are kept.
                if (tagsMap.get("" + evaluateScore) != null) {
                    tagNameArray = tagsMap.get("" + evaluateScore);
                    tagIdArray = tagsIdMap.get("" + evaluateScore);
                }
                submitEvaluate(evaluateScore, "" + id, "" + carid);
            }
        });

        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PublishEvaluateActivity.class);
                // Only the message's "id" attribute, as a string, is passed on to the evaluation
                // screen.
                intent.putExtra("userId", "" + id);
                context.startActivity(intent);
            }
        });

        ll_car_info.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("carid", "" + carid);
            // Opens the car detail screen through the shared jump helper, passing the car ID in
            // the bundle.
            CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
            params.setBundle(bundle);
            ActivityJumpUtil.commonJump(params);
        });
    }

    /**
     * 选择改变监听事件
     */
    private void initRatingBar() {
        // The listener keeps evaluateScore, the score label and the shown tags in step with the
        // bar.
        ratingbar.setOnRatingChangeListener(new XLHRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(float rating, int ratingType) {
                // XLHRatingBar rating改变回调
                evaluateScore = Math.round(rating);
                // Rebuilding the layout resets selectPosSets, so tags chosen under the previous
                // score are dropped.
                tv_evaluate_score.setText(evaluateScore + "分");
                // When the new score has no tag set, the flow layout and these arrays keep the
                // previous tags.
                if (tagsMap.get("" + evaluateScore) != null) {
                    tagNameArray = tagsMap.get("" + evaluateScore);
                    tagIdArray = tagsIdMap.get("" + evaluateScore);
                    initFlowLayout(tagNameArray);
                }
            }
        });

        IntegerRatingView discreteRatingView = new IntegerRatingView(40, 40);
        ratingbar.setRatingView(discreteRatingView);
        // evaluateScore and the label are set directly so that they match this initial rating of
        // 5.
        ratingbar.setRating(5);
        evaluateScore = 5;
        tv_evaluate_score.setText(5 + "分");
    }

    // 设置标签数据
    private void setSourceTag(JSONObject scoreLableMapObject, String jsonObjectName, String tagKey) {
        JSONObject lableObject = null;
        try {
            lableObject = scoreLableMapObject.getJSONObject(jsonObjectName);
            Iterator<String> keys = lableObject.keys();
            Map<String, String> lableMap = new HashMap<>();
            int i = 0;
            while (keys.hasNext()) {
                i++;
                String key = keys.next();
                Object innerObj = lableObject.get(key);
                String value = innerObj.toString();
                lableMap.put(key, value);
            }
            String[] tagName = new String[i];
            String[] tagId = new String[i];
            i = 0;
            for (String key : lableMap.keySet()) {
                tagId[i] = key;
                tagName[i] = lableMap.get(key);
                i++;
            }
            tagsMap.put(tagKey, tagName);
            tagsIdMap.put(tagKey, tagId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter with one view per name and clears selectPosSets, so a new list never
     * keeps positions from an old one.
     */
    private void initFlowLayout(String[] tagName) {
        // 添加数据
        // 标签样式处理
        final LayoutInflater mInflater = LayoutInflater.from(context);
        selectPosSets = null;
        flowlayout.setAdapter(new TagAdapter<String>(tagName) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag is inflated from layout_flow_tag without attaching it, because the flow
                // layout adds the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.layout_flow_tag, flowlayout, false);
                tv.setText(s);
                return tv;
            }
        });

        //tag标签点击监听事件
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parentList) {
                TagView tagView = (TagView) view;
                String s = tagIdArray[position];
                // Returning false leaves the click to the layout's own selection handling.
                return false;
            }
        });

        //监听选择改变，获取到所有选择标签位置
        flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Stores the layout's whole current selection, which submitEvaluate later maps to
                // IDs.
                selectPosSets = selectPosSet;
            }
        });
    }

    /**
     * 提交评价
     */
    private void submitEvaluate(int grade, String id, String carId) {
        // A grade of 0 means no score was set, so nothing is sent.
        if (grade == 0) {
            Toast.makeText(context, "请给商家打分", Toast.LENGTH_SHORT).show();
            return;
        }

        // 提交标签评语
        StringBuffer sbBuffer = new StringBuffer();
        // At least one tag is required; this also blocks submission straight after a rating
        // change, because that change cleared the selection.
        if (selectPosSets == null || selectPosSets.size() == 0) {
            Toast.makeText(context, "请至少选择一个标签", Toast.LENGTH_SHORT).show();
            return;
        }
        // Joins the selected IDs with commas in the set's iteration order; for example, positions
        // {0,2} over IDs ["7","9","12"] give "7,12,", and the substring below drops the trailing
        // comma.
        for (Integer in : selectPosSets) {
            sbBuffer.append(tagIdArray[in]);
            sbBuffer.append(",");
        }
        String tLable = sbBuffer.substring(0, sbBuffer.length() - 1);
        String tScore = "" + grade;
        publishEvaluate(tLable, tScore, id, carId);
    }

    /**
     * Sends the evaluation as a GET request with the app's session and device fields. The score
     * and tags come from submitEvaluate, and type is fixed to "1".
     */
    private void publishEvaluate(final String labels, final String score, String id, String carId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("equipment", BaseActivity2.szImei);
        params.put("labels", labels);// 标签，多个用逗号隔开
        params.put("score", score);// 评价分数
        params.put("type", "1");// 评价类型
        params.put("id", id);// 接受评价人id
        // carId is included only when it is non-empty.
        if (!TextUtils.isEmpty(carId)) {
            params.put("carId", carId);
        }

        CustomerHttpClient.execute(context, HxServiceUrl.PUBLISH_EVALUATE, params,
                CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(final String result) {
                        // The result is handled on the UI thread so that the Toasts can be shown.
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // An empty response counts as a failure.
                                if (TextUtils.isEmpty(result)) {
                                    Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                try {
                                    JSONObject jsonObject1 = new JSONObject(result);
                                    // A response without a "message" key shows no Toast at all;
                                    // only "success" counts as success.
                                    if (jsonObject1.has("message")) {
                                        if ("success".equals(jsonObject1.getString("message"))) {
                                            Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void executeFailure(String errorMessge) {

                    }
                });
    }


}
