/*
 * Shows the comments for one video id in a bottom sheet, loaded 20 at a time from the server, and
 * can let a logged-in user post a new comment. The constructor inflates the layout, wires the
 * views through initLayout and initRefreshView, and loads page 1 right away. Load-more requests
 * the next page through getCommentsList, and a successful publishEvaluate reloads page 1. The
 * comment list and the currPage counter are shared between the network callbacks and the adapter.
 * Every UI change from a response is posted through CommonUtils.runOnUIThread.
 */
package com.bradadex.view;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.VideoEvaluateListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VideoCommentsBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;
import com.bradadex.view.xrefresh.XRefreshView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoEvaluateBottomDialog {
    private BottomSheetDialog evaluateDialog;
    private RecyclerView rv_list;
    private TextView tv_count_title;
    private XRefreshView refreshView;
    private Context context;
    /**
     * The adapter is given this same instance, so pages are applied by clearing and adding in
     * place and then calling notifyDataSetChanged, never by assigning a new list.
     */
    private List<VideoCommentsBean.CommonResultBean.DataBean.CommentsBean> evaluateList = new ArrayList<>();
    private VideoEvaluateListAdapter listAdapter;
    /**
     * Last page whose response was applied. Load-more asks for currPage + 1 without changing this
     * field, so a failed request does not skip a page.
     */
    private int currPage = 1;
    private AppCompatEditText et_evaluate;
    private String id;
    private LinearLayout ll_input;
    private TextView tv_close;

    /**
     * isComments only decides whether the input row is shown; the list loads either way.
     */
    public VideoEvaluateBottomDialog(Context context, String id, boolean isComments) {
        this.context = context;
        this.id = id;
        evaluateDialog = new BottomSheetDialog(context);
        // The sheet cannot be cancelled by back or an outside tap, so it closes only through
        // iv_close, tv_close or dismiss().
        evaluateDialog.setCancelable(false);
        evaluateDialog.setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_video_evaluate_dialog, null);
        initLayout(view);
        evaluateDialog.setContentView(view);
        // After setContentView the inflated view sits inside the sheet's container. Clearing that
        // container's background leaves only the layout's own background visible, and the catch
        // stops a missing or non-ViewGroup parent from failing construction.
        try {
            ViewGroup parent = ((ViewGroup) view.getParent());
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isComments) {
            ll_input.setVisibility(View.VISIBLE);
        } else {
            ll_input.setVisibility(View.GONE);
        }
        // The first page is requested before show() is called, so the list may already be filled
        // when the sheet appears.
        getCommentsList(currPage, id);
    }

    private void initLayout(View view) {
        tv_count_title = (TextView) view.findViewById(R.id.tv_count_title);
        rv_list = (RecyclerView) view.findViewById(R.id.rv_list);
        refreshView = (XRefreshView) view.findViewById(R.id.refresh_view);
        et_evaluate = (AppCompatEditText) view.findViewById(R.id.et_evaluate);
        ll_input = (LinearLayout) view.findViewById(R.id.ll_input);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        TextView tvSend = (TextView) view.findViewById(R.id.tv_send);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluateDialog.dismiss();
            }
        });
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluateDialog.dismiss();
            }
        });
        initRefreshView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(layoutManager);
        listAdapter = new VideoEvaluateListAdapter(context, evaluateList);
        rv_list.setAdapter(listAdapter);

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                    context.startActivity(new Intent(context, ToolLogin.class));
                    return;
                }
                String evaluate = et_evaluate.getText().toString();
                // Only an empty string is rejected; text made only of spaces is still posted.
                if (TextUtils.isEmpty(evaluate)) {
                    Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    publishEvaluate(id, evaluate);
                }
            }
        });
    }

    private void initRefreshView() {
        // Pull-to-refresh is turned off here. Load-more stays active until getCommentsList finds
        // the list complete.
        refreshView.setEnableRefresh(false);
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                currPage = 1;
                getCommentsList(currPage, id);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getCommentsList(currPage + 1, id);
            }
        });
    }

    /**
     * Posts the comment with type "1" for this video id. The comment key is added only when the
     * text is non-empty, which the send button has already checked.
     */
    private void publishEvaluate(String id, String evaluate) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("videoId", id);
        map.put("type", "1");
        if (!TextUtils.isEmpty(evaluate)) {
            map.put("comment", evaluate);
        }
        CustomerHttpClient.execute(context, HxServiceUrl.ADD_EVALUATE, map, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                LogUtils.log("result==", result);
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    // The JSON is parsed on the callback's thread; only reading the result and
                    // changing views happens on the UI thread.
                    final JSONObject jsonObject = new JSONObject(result);
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (jsonObject.has("commonResult")) {
                                    JSONObject commonResult = jsonObject.getJSONObject("commonResult");
                                    if (commonResult.has("message")) {
                                        String message = commonResult.getString("message");
                                        // On "success" the input is cleared and page 1 is
                                        // reloaded, so the new comment shows up and the list
                                        // restarts from the top. Any other message is shown to the
                                        // user as a toast.
                                        if ("success".equals(message)) {
                                            et_evaluate.setText("");
                                            currPage = 1;
                                            getCommentsList(1, id);
                                        } else {
                                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(context, "发布失败", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The success and failure callbacks do nothing, so a failed request gives no feedback
            // here.
            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String message) {
            }
        }, false);
    }


    /**
     * Both show and dismiss check the current state, so calling either twice in a row does nothing
     * the second time.
     */
    public void show() {
        if (evaluateDialog != null && !evaluateDialog.isShowing()) {
            evaluateDialog.show();
        }
    }

    public void dismiss() {
        if (evaluateDialog != null && evaluateDialog.isShowing()) {
            evaluateDialog.dismiss();
        }
    }

    /**
     * The currPage parameter hides the field. Inside the Runnable, the check on whether this is
     * page 1 uses the parameter, and the field is set explicitly. For example, if the field is 2
     * and load-more asks for page 3, a good response appends the rows and sets the field to 3; a
     * page-1 response clears the list first, so a reload replaces the rows instead of duplicating
     * them.
     */
    private void getCommentsList(int currPage, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("currPage", "" + currPage);
        map.put("pageSize", "20");
        map.put("id", id);
        CustomerHttpClient.execute(context, HxServiceUrl.VIDEO_COMMENTS, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty body, a missing data block or a message other than "success" returns
                // quietly and leaves the list and page counter unchanged.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                final VideoCommentsBean videoCommentsBean = new Gson().fromJson(result, VideoCommentsBean.class);
                if (videoCommentsBean == null || videoCommentsBean.getCommonResult() == null
                        || videoCommentsBean.getCommonResult().getData() == null) {
                    return;
                }
                if (!"success".equals(videoCommentsBean.getCommonResult().getMessage())) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (currPage == 1) {
                            evaluateList.clear();
                        }
                        VideoEvaluateBottomDialog.this.currPage = currPage;
                        // The title shows the server's total, not the number of rows loaded so
                        // far.
                        tv_count_title.setText("留言(" + videoCommentsBean.getCommonResult().getData().getTotal() + ")条");
                        if (videoCommentsBean.getCommonResult().getData().getComments() != null && videoCommentsBean.getCommonResult().getData().getComments().size() > 0) {
                            evaluateList.addAll(videoCommentsBean.getCommonResult().getData().getComments());
                        }
                        // Load-more is turned off only when the local count exactly equals the
                        // server total. For example, 20 + 15 against a total of 35. Otherwise it
                        // is turned back on.
                        if (evaluateList.size() == videoCommentsBean.getCommonResult().getData().getTotal()){
                            refreshView.setEnableLoadmore(false);
                        } else {
                            refreshView.setEnableLoadmore(true);
                        }
                        listAdapter.notifyDataSetChanged();
                    }
                });
            }

            // Both success and failure call hide(), so the load-more spinner stops whatever the
            // outcome.
            @Override
            public void executeSuccess() {
                hide();
            }

            @Override
            public void executeFailure(String message) {
                hide();
            }
        }, false);
    }

    /**
     * Stops the load-more animation on the UI thread, because the HTTP callbacks that call it may
     * run on another thread.
     */
    private void hide() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                refreshView.finishLoadmore();
            }
        });
    }

}
