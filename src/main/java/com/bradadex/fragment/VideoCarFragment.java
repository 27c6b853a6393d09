/*
 * Shows a two-column grid of FindCarModel records from the filteDataNew endpoint, with videoCar
 * set to "1" and 25 per page. onCreateView binds the views through ButterKnife, and initViews
 * builds the adapter and starts the first getCar. Pull-to-refresh resets currentPage to 1.
 * Load-more advances it while the adapter holds fewer items than the last Paging total. A response
 * replaces the rows on page 1 and appends them on later pages. After either success or failure,
 * hidaLoad toggles the empty view and ends the refresh and footer indicators.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.FindCarModel;
import com.bradadex.model.Paging;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoCarFragment extends Fragment implements XRecyclerView.LoadingListener {
    /**
     * Set in onAttach and used to build the grid, run the request and post results to the UI
     * thread.
     */
    private Activity activity;

    /**
     * Filled and cleared by the generated ViewBinder, so this field and the two views below are
     * not private.
     */
    XRecyclerView recyclerVideoCar;
    private CommonAdapterRecyclerView adapter;
    /**
     * Page number, counted from 1: refresh sets it to 1, load-more adds 1, and an empty response
     * on a later page takes 1 back off.
     */
    private int currentPage = 1;
    /**
     * Last Paging parsed from a response; it stays null until one arrives with a "page" key, and
     * load-more does nothing while it is null.
     */
    private Paging page = null;
    TextView tvNodataText;
    RelativeLayout rl_no_data;
    @Override
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            this.activity = activity;
        }catch (Exception e){

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_video_car, container, false);
        // Binding has to happen before initViews, which uses tvNodataText and recyclerVideoCar
        // straight away.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        try {
            tvNodataText.setText("暂无数据");
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
            recyclerVideoCar.setLayoutManager(layoutManager);

            adapter = new CommonAdapterRecyclerView<FindCarModel>(activity, R.layout.item_car_guess_you_like, new ArrayList<FindCarModel>()) {
                @Override
                protected void convert(ViewHolderRecyclerView holder, final FindCarModel findCarModel, final int position) {
                    try {
                        SimpleDraweeView ivPic = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
                        // An empty photo address falls back to a fixed resource URI, so the image
                        // never stays blank from an earlier row.
                        if(TextUtils.isEmpty(findCarModel.getPhotoAddress())){
                            ivPic.setImageURI(Uri.parse("res://com.hx.ui/2131231902"));
                        }else{
                            ivPic.setImageURI(Uri.parse(findCarModel.getPhotoAddress()));
                        }
                        ((TextView) holder.getView(R.id.tv_car_title)).setText(findCarModel.getBuyDate() + " " + findCarModel.getSeriesBrandCarStyle());
                        ((TextView) holder.getView(R.id.tv_price)).setText(findCarModel.getPrice());
                        ((TextView) holder.getView(R.id.tv_location)).setText(findCarModel.getLocation());
                        // The video marker is shown only when the record has a non-empty video
                        // URL.
                        if (TextUtils.isEmpty(findCarModel.getVideoUrl())) {
                            holder.getView(R.id.iv_has_video).setVisibility(View.GONE);
                        } else {
                            holder.getView(R.id.iv_has_video).setVisibility(View.VISIBLE);
                        }

                        holder.getView(R.id.ll_parent).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putString("carid", findCarModel.getId() + "");
                                // The statistic code is "0209" plus the position padded to two
                                // digits: position 3 gives "020903" and position 12 gives
                                // "020912".
                                if (position < 10) {
                                    bundle.putString("statistic", "02090" + position);
                                } else {
                                    bundle.putString("statistic", "0209" + position);
                                }
                                // The carid and the statistic code travel in the bundle attached
                                // to the jump parameters.
                                CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[123]);
                                params.setBundle(bundle);
                                ActivityJumpUtil.commonJump(params);
                            }
                        });
                    }catch (Exception e){

                    }
                }

            };
            recyclerVideoCar.setAdapter(adapter);
            recyclerVideoCar.setLoadingListener(this);

            getCar();
        }catch (Exception e){

        }
    }

    private void getCar() {
        try {
            Map<String, String> params = new HashMap<>();
            // Login fields are sent only when appmobile is set, while the device token and paging
            // fields are always sent.
            if (!TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                params.put("appmobile", BradaDexApplication.appmobile);
                params.put("apptoken", BradaDexApplication.apptoken);
            }
            //获取deviceToken
            BaseActivity baseActivity = new BaseActivity();
            // The device token is read from the static BaseActivity.szImei.
            String devicetoken = BaseActivity.szImei;
            params.put("devicetoken", devicetoken);
            params.put("currPage", String.valueOf(currentPage));
            params.put("pageSize", "25");
            params.put("videoCar", "1");
            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/filteDataNew.json",
                    params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(final String response) {
                            // An empty response (a failed request) changes no rows, and a
                            // load-more steps currentPage back so the same page is asked again.
                            // The executeSuccess/executeFailure callbacks still end the loading
                            // state.
                            if (TextUtils.isEmpty(response)) {
                                if (currentPage > 1) {
                                    currentPage -= 1;
                                }
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Parsing runs on the UI thread. If the response does not
                                    // parse, the has call throws inside the try, and the rows stay
                                    // unchanged.
                                    JsonObject joutput = JsonUtil.jsonToGoogleJsonObject(response);
                                    try {
                                        if (joutput.has("carList")) {
                                            List<FindCarModel> arrayList = JsonUtil.jsonToList1(joutput.get("carList")
                                                            .toString(), new TypeToken<List<FindCarModel>>() {
                                                    }.getType());

                                            // Page 1 replaces the adapter contents, and any later
                                            // page is appended.
                                            if (currentPage == 1) {
                                                adapter.setData(arrayList);
                                            } else {
                                                adapter.addlist(arrayList);
                                            }
                                        }
                                        // Paging is replaced only when the response has a "page"
                                        // key; otherwise the previous total keeps governing
                                        // load-more.
                                        if (joutput.has("page")) {
                                            String pageNO = joutput.get("page").toString();
                                            page = (Paging) JsonUtil.jsonToBean(pageNO, Paging.class);
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            });
                        }

                        @Override
                        public void executeSuccess() {
                            hidaLoad();
                        }

                        @Override
                        public void executeFailure(String error) {
                            hidaLoad();
                        }
                    });
        }catch (Exception e){

        }
    }

    /**
     * Runs after every request and when load-more finds nothing left to fetch. It always works on
     * the UI thread.
     */
    private void hidaLoad() {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The empty view follows the adapter's item count, so a failed first load
                        // with no rows shows it.
                        if (adapter.getItemCount() <= 0) {
                            rl_no_data.setVisibility(View.VISIBLE);
                        } else {
                            rl_no_data.setVisibility(View.GONE);
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Ends the pull-to-refresh state and hides the load-more footer, whichever
                        // one started the request.
                        recyclerVideoCar.refreshComplete();
                        recyclerVideoCar.footerView.hide();
                    }catch (Exception e){

                    }
                }
            });
        }catch (Exception e){

        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRecyclerRefresh() {
        // Resetting to page 1 makes the response replace the rows instead of appending them.
        currentPage = 1;
        recyclerVideoCar.footerView.hide();
        getCar();
    }

    @Override
    public void onRecyclerLoadMore() {
        try {
            if (page != null) {
                // For example, with 25 items and a total of 60, page 2 is requested. With 60 items
                // and a total of 60, only hidaLoad runs to close the footer.
                if (adapter.getItemCount() < page.getTotal()) {
                    currentPage += 1;
                    getCar();
                } else {
                    hidaLoad();
                }
            }
        }catch (Exception e){

        }
    }
}
