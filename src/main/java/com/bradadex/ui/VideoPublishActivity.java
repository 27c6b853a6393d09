/*
 * Previews a recorded video and publishes it with a title and one of four category labels.
 * initViews looks up views, configures a looping player without full screen, fills a two-column
 * grid of labels, then reads the "videoId" and "videoPath" extras and loads the path into the
 * player. The publish click sends the id, the title and the selected label, with the stored
 * credentials, in a request through CustomerHttpClient; the callback parses the JSON reply and may
 * open a web page from a returned url. selectPosition is the state shared between the grid's click
 * handler and the publish handler.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.aliyunplayerview.widget.AliyunVodPlayerView;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.VideoTypeSelectAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：视频发布界面
 */
public class VideoPublishActivity extends BaseActivity2 implements View.OnClickListener {

    private AliyunVodPlayerView video_view;
    private RecyclerView recycler_video_type;
    private List<String> videoTypeList = new ArrayList<>();
    /**
     * Index into videoTypeList; it starts at 0, so the first label is published when the user
     * picks none.
     */
    private int selectPosition = 0;
    private String videoPath;
    private String videoId;
    private String videoType;
    private RelativeLayout rl_close;
    private TextView tv_video_oprate;
    private TextView tv_save;
    private TextView tv_publish;
    private ImageView iv_video_play;
    private EditText et_video_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_publish);

        initViews();
    }

    private void initViews() {
        findViewsById();
        initVideoPlayView();
        initRecyclerView();

        videoId = getIntent().getStringExtra("videoId");
        videoPath = getIntent().getStringExtra("videoPath");
        video_view.setLocalSource(videoPath);
    }

    private void initRecyclerView() {
        // Two columns, so the four labels form a two-by-two grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        recycler_video_type.setLayoutManager(layoutManager);

        // The order here fixes the positions the grid reports, which publish maps back to a label.
        videoTypeList.add("二手车展示");
        videoTypeList.add("二手车销售小技巧");
        videoTypeList.add("二手车知识小课堂");
        videoTypeList.add("华夏精彩生活");


        final VideoTypeSelectAdapter videoTypeSelectAdapter = new VideoTypeSelectAdapter(this, videoTypeList);
        recycler_video_type.setAdapter(videoTypeSelectAdapter);


        videoTypeSelectAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is stored for publishing, and the adapter is told to mark that item
                // as selected.
                selectPosition = position;
                videoTypeSelectAdapter.select(position);
            }
        });
    }

    private void initVideoPlayView() {
        video_view.setKeepScreenOn(true);
        String cachePath = BradaDexApplication.cachePath;
        int maxDuration = 60;
        long maxSize = 300L;
        video_view.setPlayingCache(true, cachePath, maxDuration, maxSize);
        video_view.setAutoPlay(true);
        video_view.setCirclePlay(true);

        // Same cache, auto play and looping setup as the other players, with the full-screen
        // control hidden.
        video_view.setFullScreenGone();
    }

    private void findViewsById() {
        video_view = (AliyunVodPlayerView) findViewById(R.id.video_view);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);
        tv_video_oprate = (TextView) findViewById(R.id.tv_video_oprate);
        tv_save = (TextView) findViewById(R.id.tv_save);
        tv_publish = (TextView) findViewById(R.id.tv_publish);
        iv_video_play = (ImageView) findViewById(R.id.iv_video_play);
        et_video_title = (EditText) findViewById(R.id.et_video_title);
        recycler_video_type = (RecyclerView) findViewById(R.id.recycler_video_type);

        rl_close.setOnClickListener(this);
        tv_video_oprate.setOnClickListener(this);
        tv_save.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        iv_video_play.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_close:
                finish();
                break;
            case R.id.tv_save:
                showToast("视频已成功保存至本地", Toast.LENGTH_SHORT);
                break;
            case R.id.tv_publish:
                String videoTitle =  et_video_title.getText().toString();
                // 发布视频
                if (TextUtils.isEmpty(videoTitle) && BradaDexApplication.userinfo != null) {
                    videoTitle = BradaDexApplication.userinfo.getName() + "发布的二手车小视频";
                }
                // The progress dialog shown here is dismissed in executeSuccess or executeFailure
                // of the request callback.
                showProgress("publishVideo");
                publishVideo(videoId, videoTitle, videoTypeList.get(selectPosition));
                break;
        }
    }

    /**
     * All values go into the map passed with a GET to the publish URL, together with the stored
     * appmobile and apptoken.
     */
    private void publishVideo(String videoId, String videoTitle, String videoType) {
        Map<String, String> header = new HashMap<>();
        header.put("appmobile", BradaDexApplication.appmobile);
        header.put("apptoken", BradaDexApplication.apptoken);
        header.put("videoId", videoId);
        header.put("videoName", videoTitle);
        header.put("videoType", videoType);

        CustomerHttpClient.execute(this, HxServiceUrl.PUBLISH_VIDEO, header, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                // An empty reply counts as failure: a toast is shown and no parsing is tried.
                if (TextUtils.isEmpty(result)) {
                    showToast("发布失败", Toast.LENGTH_SHORT);
                    return;
                }
                // Parsing moves to the UI thread because the success path shows a toast and starts
                // an activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Only a "message" equal to "success" counts; any other reply ends
                            // here without a toast.
                            if (object.has("message")
                                    && "success".equals(object.getString("message"))) {
                                showToast("您发布的视频已提交审核", Toast.LENGTH_SHORT);
                                // With a non-empty "url", a web page titled "视频活动" opens with the
                                // title bar shown, and this screen finishes so Back does not
                                // return to it.
                                if (object.has("url") && !TextUtils.isEmpty(object.getString("url"))) {
                                    Intent intent = new Intent();
                                    intent.setClass(VideoPublishActivity.this, WebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("title", "视频活动");
                                    bundle.putString("url", object.getString("url"));
                                    bundle.putString("showTitleBar", "1");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();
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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Dismissal must run on the UI thread, so it is posted rather than called
                        // from the callback directly.
                        disMissProgress();
                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                // On failure the dialog is dismissed on the UI thread and a failure toast follows.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        disMissProgress();
                    }
                });
                showToast("发布失败", Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (video_view != null) {
            video_view.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (video_view != null) {
            video_view.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Released and nulled before super.onDestroy(), matching the null checks in onResume and
        // onStop.
        if (video_view != null) {
            video_view.onDestroy();
            video_view = null;
        }
        super.onDestroy();
    }
}
