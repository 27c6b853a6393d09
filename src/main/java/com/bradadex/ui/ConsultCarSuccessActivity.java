/*
 * Follows a successful car-condition inquiry by offering the user more cars. The "carId" extra is
 * read and the list of cars the user can also ask about is fetched. If that list is empty, the
 * section is hidden and a two-column grid of recommended cars is loaded instead. The first three
 * cars in the list are preselected, and the user can toggle any row. The submit button sends the
 * selected ids, joined with commas, in one request, then shows a toast and closes the screen. Both
 * sections and their adapters share the two list fields, which are filled only by the network
 * callbacks.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.OfferPriceCarAdapter;
import com.bradadex.adapter.OfferPriceSuccessRecommedCarAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.ConsultCarListBean;
import com.bradadex.model.OfferPriceRecommendCarBean;
import com.bradadex.model.SubmitCarListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.ActivityJumpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 咨询车况提交成功页
 */
public class ConsultCarSuccessActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout rl_back;
    private LinearLayout ll_recommend_car;
    private RecyclerView recycler_recommend_car;
    private LinearLayout ll_consult_car;
    private RecyclerView recycle_consult_car;
    private TextView tv_consult_car;
    /**
     * This same list object is given to OfferPriceCarAdapter; setCarList adds to it and item
     * clicks flip its select flags, each followed by notifyDataSetChanged.
     */
    private List<SubmitCarListBean> consultCarList = new ArrayList<>();
    private OfferPriceCarAdapter consultCarAdapter = null;
    private OfferPriceSuccessRecommedCarAdapter recommedCarAdapter;
    /**
     * Given to the recommendation adapter; item clicks index into it by adapter position.
     */
    private List<OfferPriceRecommendCarBean.CarSearchInfosBean> recommendCarList = new ArrayList<>();
    /**
     * Read from the "carId" intent extra and sent as "id" in both fetches; if the extra is missing
     * it is null.
     */
    private String carId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_car_success);
        // findViews must run before the fetch, because the callbacks use the views and adapters it
        // creates.
        initViews();
    }

    private void initViews() {
        findViews();
        Intent intent = getIntent();
        carId = intent.getStringExtra("carId");
        getConsultCarList(carId);
    }

    private void findViews() {
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        recycler_recommend_car = findViewById(R.id.recycler_recommend_car);
        ll_consult_car = findViewById(R.id.ll_consult_car);
        recycle_consult_car = findViewById(R.id.recycle_consult_car);
        tv_consult_car = findViewById(R.id.tv_consult_car);
        ll_recommend_car = findViewById(R.id.ll_recommend_car);
        rl_back.setOnClickListener(this);
        tv_consult_car.setOnClickListener(this);
        initConsultCarRecycler();
        initRecommendCarRecycler();

    }

    private void initRecommendCarRecycler() {
        // Two columns; returning false from canScrollVertically stops the grid from scrolling on
        // its own.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_recommend_car.setLayoutManager(layoutManager);
        recommedCarAdapter = new OfferPriceSuccessRecommedCarAdapter(this, recommendCarList);
        recommedCarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // Appending "" turns the id into a String whatever getId returns; the target
                // screen receives it under the key "carid".
                bundle.putString("carid", recommendCarList.get(position).getId()+"");
                CommonJumpParams params=new CommonJumpParams(ConsultCarSuccessActivity.this, ActivityJumpUtil.jumpTypeArray[123]);
                params.setBundle(bundle);
                ActivityJumpUtil.commonJump(params);
            }
        });
        recycler_recommend_car.setAdapter(recommedCarAdapter);
    }

    private void initConsultCarRecycler() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        recycle_consult_car.setLayoutManager(manager);
        consultCarAdapter = new OfferPriceCarAdapter(this, consultCarList);
        recycle_consult_car.setAdapter(consultCarAdapter);
        consultCarAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Updates both the model flag and the tapped row's checkbox, then refreshes all
                // rows so they rebind from the model.
                CheckBox cb_isCheck = v.findViewById(R.id.cb_ischeck);
                boolean isselect = consultCarList.get(position).isSelect();
                // The ternary just inverts the flag, so each tap toggles selection.
                consultCarList.get(position).setSelect(isselect ? false : true);
                cb_isCheck.setChecked(isselect ? false : true);
                consultCarAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_consult_car:
                // With cars 5 and 9 selected the buffer holds "5,9,", and the substring below
                // drops the last comma to send "5,9". With nothing selected the buffer stays empty
                // and a toast is shown instead.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < consultCarList.size(); i++) {
                    if (consultCarList.get(i).isSelect()) {
                        stringBuffer.append(consultCarList.get(i).getId());
                        stringBuffer.append(",");
                    }
                }
                if (stringBuffer.length() == 0) {
                    Toast.makeText(this, "请选择需要咨询的车辆", Toast.LENGTH_SHORT).show();
                } else {
                    submitConsultCars(stringBuffer.substring(0, stringBuffer.length() - 1));
                }
                break;
        }
    }

    private void getConsultCarList(final String carId) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", carId);
        CustomerHttpClient.execute(this, HxServiceUrl.CONSULT_CAR_SUBMIT_LIST, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                // Both checks stop the callback from touching views once the activity is closing
                // or gone.
                if (isFinishing()) {
                    return;
                }
                if (isDestroyed()) {
                    return;
                }
                // An empty reply is treated like an empty car list: the inquiry section is hidden
                // and recommendations are fetched.
                if (TextUtils.isEmpty(result)) {
                    ll_consult_car.setVisibility(View.GONE);
                    ll_recommend_car.setVisibility(View.VISIBLE);
                    getRecommendCarList(carId);
                    return;
                }
                final ConsultCarListBean listBean = new Gson().fromJson(result, ConsultCarListBean.class);
                // A null bean or a non-success message leaves both sections as the layout shows
                // them.
                if (listBean == null || !"success".equals(listBean.getMessage())) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setCarList(listBean);
                    }
                });
            }

            @Override
            public void executeFailure(String error) {

            }
        }, false);
    }

    private void setCarList(ConsultCarListBean listBean) {
        // A null or empty list takes the same fallback to recommendations as an empty reply.
        if (listBean.getSubmitCarList() == null || listBean.getSubmitCarList().size() == 0) {
            ll_consult_car.setVisibility(View.GONE);
            ll_recommend_car.setVisibility(View.VISIBLE);
            getRecommendCarList(carId);
        } else {
            ll_consult_car.setVisibility(View.VISIBLE);
            ll_recommend_car.setVisibility(View.GONE);
            // Appends to a list that starts empty; this activity makes only one list request, in
            // onCreate.
            consultCarList.addAll(listBean.getSubmitCarList());
            // Preselects at most three cars: with five results, indices 0 to 2 are checked and 3
            // and 4 are not.
            for (int i = 0; i < consultCarList.size(); i++) {
                if (i < 3) {
                    consultCarList.get(i).setSelect(true);
                }
            }
            consultCarAdapter.notifyDataSetChanged();
        }
    }

    private void getRecommendCarList(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        CustomerHttpClient.execute(this, HxServiceUrl.GET_CHUJIA_RECOMMEND_CAR, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String result) {
                if (isFinishing()) {
                    return;
                }
                if (isDestroyed()) {
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                final OfferPriceRecommendCarBean recommendCarBean = new Gson().fromJson(result, OfferPriceRecommendCarBean.class);
                if (recommendCarBean == null) {
                    return;
                }
                // Only a success reply with a non-empty list fills the grid; otherwise the
                // recommendation section stays visible but empty.
                if ("success".equals(recommendCarBean.getMessage())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (recommendCarBean.getCarSearchInfos() != null && recommendCarBean.getCarSearchInfos().size() > 0) {
                                recommendCarList.addAll(recommendCarBean.getCarSearchInfos());
                                recommedCarAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }

            @Override
            public void executeFailure(String error) {

            }
        }, false);
    }

    private void submitConsultCars(String carIds) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", "24");
        // carIds is the comma-joined string built in onClick, with no trailing comma.
        params.put("carIds", carIds);
        CustomerHttpClient.execute(this, HxServiceUrl.SAVEREQUIRE, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {
                // Only executeSuccess reacts. execute and executeFailure are empty, so a failed
                // submit leaves the screen open with no message.
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ConsultCarSuccessActivity.this, "车主已收到您的咨询车况申请，会尽快与您取得联系", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                } catch (Exception e) {
                }
            }

            @Override
            public void execute(String result) {

            }

            @Override
            public void executeFailure(String error) {

            }
        }, false);
    }
}
