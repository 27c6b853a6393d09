/*
 * Shows a bottom sheet listing the cars for one video and opens the video detail screen at the
 * chosen car's time. The constructor inflates the sheet, builds the list over an empty carList and
 * immediately requests that video's car list; the response is appended on the UI thread.
 * setClickData stores the playlist context that an item click sends on as Intent extras, so it
 * should be called before the sheet can be tapped.
 */
package com.bradadex.view;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.VideoCarInfoListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VideoCarListBean;
import com.bradadex.model.VideoRecyclerBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.video.VerticalVideoDetailActivity;
import com.bradadex.util.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCarInfoBottomDialog {
    /**
     * Handed to the adapter in initLayout before the request is sent, and later filled by addAll
     * when the response arrives.
     */
    private List<VideoCarListBean.CommonResultBean.CarListBean> carList = new ArrayList<>();
    private Context context;
    private BottomSheetDialog carListDialog;
    private VideoCarInfoListAdapter carListAdapter;
    private int postition;
    private int fromPosition;
    private List<VideoRecyclerBean> videoRecyclerList;
    private String paramName;
    private String type;
    private String videoId;

    public VideoCarInfoBottomDialog(Context context,String videoId) {
        this.context = context;
        this.videoId = videoId;
        carListDialog = new BottomSheetDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_video_car_list_dialog, null);
        initLayout(contentView);
        carListDialog.setContentView(contentView);
        // The content view's parent is the sheet's container; making it transparent lets the
        // layout's own background show. The cast is wrapped so that a missing or non-ViewGroup
        // parent is only logged.
        try {
            ((ViewGroup) contentView.getParent()).setBackgroundResource(android.R.color.transparent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after initLayout, so carListAdapter exists by the time the response arrives.
        getCarList(videoId);
    }

    /**
     * Leaves paramName and type as they were, which is null unless the longer overload set them.
     */
    public void setClickData(int postition, int fromPosition, List<VideoRecyclerBean> videoRecyclerList) {
        this.postition = postition;
        this.fromPosition = fromPosition;
        this.videoRecyclerList = videoRecyclerList;
    }
    public void setClickData(int postition, int fromPosition, List<VideoRecyclerBean> videoRecyclerList,String paramName,String type) {
        this.postition = postition;
        this.fromPosition = fromPosition;
        this.videoRecyclerList = videoRecyclerList;
        this.paramName = paramName;
        this.type = type;
    }
    private void initLayout(View view) {
        ImageView iv_close = view.findViewById(R.id.iv_close);
        RecyclerView rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(context));
        carListAdapter = new VideoCarInfoListAdapter(context, carList);
        rv_list.setAdapter(carListAdapter);
        carListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int itempostition) {
                Intent intent = new Intent(context, VerticalVideoDetailActivity.class);
                intent.putExtra("videoList", (Serializable) videoRecyclerList);
                intent.putExtra("postition", postition);
                intent.putExtra("fromPosition", fromPosition);
                intent.putExtra("paramName",paramName);
                intent.putExtra("paramValue",type);
                // The seek time comes from the clicked car. The other extras come from
                // setClickData and are 0 or null if it was never called. videoRecyclerList is cast
                // to Serializable, so the list passed in must be serializable.
                intent.putExtra("videoSeekTime", carList.get(itempostition).getSecond());
                context.startActivity(intent);
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                carListDialog.dismiss();
            }
        });
    }

    public void show() {
        if (carListDialog != null) {
            carListDialog.show();
        }
    }

    private void getCarList(String videoId) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // Requests up to 100 entries in one GET, along with a confidence value of 50 and the video
        // id.
        params.put("PageSize", "100");
        params.put("confidence", "50");
        params.put("id", videoId);
        CustomerHttpClient.execute(context, HxServiceUrl.VIDEO_CAR_LIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty response is ignored, and the list stays as it was.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // Parsing happens in the callback; only the list update and the adapter refresh
                // move to the UI thread.
                final VideoCarListBean videoCarListBean = new Gson().fromJson(result, VideoCarListBean.class);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Entries are appended only when the message is exactly "success" and the
                        // car list is non-empty; any other response leaves the sheet unchanged.
                        if (videoCarListBean != null && videoCarListBean.getCommonResult() != null && "success".equals(videoCarListBean.getCommonResult().getMessage()) && videoCarListBean.getCommonResult().getCarList() != null && videoCarListBean.getCommonResult().getCarList().size() > 0) {
                            carList.addAll(videoCarListBean.getCommonResult().getCarList());
                            carListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void executeFailure(String result) {
            }

            @Override
            public void executeSuccess() {

            }
        }, false);
    }
}
