/*
 * Shows the user's video comments as a paged list with pull-to-refresh. The creator's string
 * argument becomes a flag, which is handed both to the list adapter and to every request. Creating
 * the view binds the widgets, wires the refresh and load-more handlers and starts a refresh, which
 * asks for page 1; each load-more asks for the next page of 20. Responses are parsed from JSON and
 * appended to one list that the adapter displays. The page counter, the no-data panel and the
 * load-more switches are then adjusted to match what came back.
 */
package com.bradadex.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.MyEvaluateVideoListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.VideoMyCommentsBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.xrefresh.XRefreshView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyEvaluateVideoFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Bind(R.id.rv_video_list)
    RecyclerView rvVideoList;
    @Bind(R.id.refresh_view)
    XRefreshView refreshView;
    @Bind(R.id.tv_nodata_text)
    TextView tvNodataText;

    private MyEvaluateVideoListAdapter evaluateVideoListAdapter;
    /**
     * The adapter is given this same list object, so it is filled and cleared here and each change
     * is followed by notifyDataSetChanged to redraw it.
     */
    private List<VideoMyCommentsBean.CommonResultBean.ModesBean> evaluateList = new ArrayList<>();
    private RelativeLayout layout_no_data;
    private Context context;
    private String flag;
    /**
     * One-based number of the page last requested. It is reset to 1 on refresh, advanced on
     * load-more and stepped back when a load-more request fails.
     */
    private int currPage = 1;

    /**
     * The string is stored under ARG_PARAM1 and read back in onCreate as flag.
     */
    public static MyEvaluateVideoFragment newInstance(String adType) {
        MyEvaluateVideoFragment fragment = new MyEvaluateVideoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, adType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, flag stays null, and that null goes both to the adapter and into the
        // request map.
        if (getArguments() != null) {
            flag = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_evaluate_video, container, false);
        // The no-data panel is looked up directly rather than bound, so unbinding leaves this
        // reference in place.
        layout_no_data = (RelativeLayout) view.findViewById(R.id.layout_no_data);
        // Binding must come before initViews, which uses rvVideoList and refreshView.
        ButterKnife.bind(this, view);

        initViews();
        return view;
    }

    private void initViews() {
        initRefreshView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rvVideoList.setLayoutManager(layoutManager);
        evaluateVideoListAdapter = new MyEvaluateVideoListAdapter(context, evaluateList, flag);
        rvVideoList.setAdapter(evaluateVideoListAdapter);

        // Nothing is requested directly here; the first page is loaded only through the refresh
        // handler registered in initRefreshView.
        refreshView.startRefresh();
    }

    private void initRefreshView() {
        refreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh turns load-more back on, since an earlier short page may have switched
                // it off. It then empties the list and redraws it before asking for page 1 again.
                refreshView.setEnableLoadmore(true);
                refreshView.setAutoLoadMore(true);
                evaluateList.clear();
                evaluateVideoListAdapter.notifyDataSetChanged();
                currPage = 1;
                getMyComments(true, currPage, flag);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The counter is advanced before the request, and executeFailure steps it back so
                // the same page is retried. For example, from page 2 a failed load-more moves it
                // to 3 and then back to 2.
                currPage++;
                getMyComments(false, currPage, flag);
            }
        });
    }

    private void getMyComments(final boolean isRefresh, int page, String flag) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("currPage", page + "");
        // Page size is fixed at 20, and the same number is the threshold below which load-more is
        // switched off.
        params.put("pageSize", "20");
        params.put("flag", flag);
        CustomerHttpClient.execute(context, HxServiceUrl.MY_COMMENTS, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {
                // An empty body leaves the list and the no-data state unchanged.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                // Parsing happens before the switch to the UI thread; only the list changes and
                // the view updates are posted.
                final VideoMyCommentsBean commentsBean = new Gson().fromJson(result, VideoMyCommentsBean.class);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (commentsBean != null && commentsBean.getCommonResult() != null) {
                                // Any result that has a commonResult first hides the no-data
                                // panel. The panel comes back only when a refresh returns no
                                // items, so an empty load-more keeps the existing list on screen.
                                showNoData(false);
                                if (commentsBean.getCommonResult().getModes() != null &&
                                        commentsBean.getCommonResult().getModes().size() > 0) {
                                    evaluateList.addAll(commentsBean.getCommonResult().getModes());
                                } else {
                                    // 没数据
                                    if (isRefresh) {
                                        showNoData(true);
                                    } else {
                                        showNoData(false);
                                    }
                                }
                                evaluateVideoListAdapter.notifyDataSetChanged();

                                // A page with fewer than 20 items, or none, is taken as the last
                                // one and stops further load-more. For example, 20 items keep
                                // load-more on, while 12 switch it off until the next refresh.
                                if (commentsBean.getCommonResult().getModes() == null ||
                                        commentsBean.getCommonResult().getModes().size() < 20) {
                                    refreshView.setEnableLoadmore(false);
                                    refreshView.setAutoLoadMore(false);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
                hideRefreshLoad();
            }

            @Override
            public void executeFailure(String message) {
                // Only a load-more advanced the counter, so only then is it undone; a refresh
                // stays on page 1.
                if (!isRefresh) {
                    currPage--;
                }
                hideRefreshLoad();
            }
        }, false);
    }

    /**
     * 隐藏刷新加载控件
     */
    private void hideRefreshLoad() {
        // The refresh and load-more indicators are finished together, so one helper serves both
        // kinds of request. Any exception thrown by the views is swallowed.
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshView.finishRefreshing();
                    refreshView.finishLoadmore();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Passing true swaps the refresh list out for the no-data panel; passing false does the
     * reverse.
     */
    private void showNoData(boolean show) {
        try {
            if (show) {
                layout_no_data.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            } else {
                layout_no_data.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the three bound view fields to null once the fragment's view is gone.
        ButterKnife.unbind(this);
    }

}
