/*
 * Shows a short list of recommended cars fetched for one car and lets the user send a price
 * inquiry to the seller of each selected car. onCreate binds views, then initViews sets up the
 * list, reads carId and huanxinId from the intent, shows the loading view and starts the request.
 * The HTTP callback parses the reply with Gson and passes it to resultRecords on the UI thread,
 * which appends every returned car already selected. Tapping an item toggles its selection. The
 * consult button then sends a card message, a text question and a clue request for each selected
 * car whose seller is not the current user. carList is shared by the adapter and all of these
 * handlers.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.OfferPriceCarAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ChuJiaVO;
import com.bradadex.model.SubmitCarListBean;
import com.bradadex.service.CustomerHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultPriceSuccessActivity extends BaseActivity2 {
    /**
     * The generated ViewBinder assigns these directly, so they must stay non-private; they are
     * null until ButterKnife.bind runs in onCreate.
     */
    RecyclerView recyclerRecommendCar;
    RelativeLayout rlBack;
    TextView tvConsultPrice;

    private OfferPriceCarAdapter carAdapter = null;
    /**
     * The adapter is given this same list instance, so appends in resultRecords and selection
     * flips from item clicks show on screen after notifyDataSetChanged.
     */
    private List<SubmitCarListBean> carList = new ArrayList<>();
    private String carId; //车辆id
    private String huanxinId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_price_success);
        // bind must follow setContentView, because the binder needs the inflated layout to find
        // required views, and it must precede initViews, which uses recyclerRecommendCar.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerRecommendCar.setLayoutManager(layoutManager);
        carAdapter = new OfferPriceCarAdapter(this, carList);
        recyclerRecommendCar.setAdapter(carAdapter);
        carAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The bean's isSelect flag is the lasting state; notifyDataSetChanged rebinds
                // every row from the beans, and the checkbox update is only an immediate echo of
                // that flag.
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.cb_ischeck);
                boolean isCheck = carList.get(position).isSelect();
                carList.get(position).setSelect(!isCheck);
                checkBox.setChecked(!isCheck);
                carAdapter.notifyDataSetChanged();
            }
        });
        carId = getIntent().getStringExtra("carId");
        huanxinId = getIntent().getStringExtra("huanxinId");

        // The loading view is hidden again only from the request's executeSuccess or
        // executeFailure callbacks.
        visiLoading();
        getRecommendCars(carId);
    }

    /**
     * Reached from the binder's listeners for both rl_back and tv_consult_price.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_consult_price:
                // num counts selected cars before the own-seller check. With two cars selected
                // where one belongs to the user, num is 2, only one car gets messages, and the
                // success toast still shows.
                int num = 0;
                for (int i = 0; i < carList.size(); i++) {
                    if (carList.get(i).isSelect()) {
                        num++;
                        // apphxid.equals is called on the static value, so apphxid must be
                        // non-null here; a car whose seller chat id matches the user's own gets no
                        // messages.
                        if (!BradaDexApplication.apphxid.equals(carList.get(i).getHuanxinid())) {
                            // The card title is the buy date joined directly to the series, brand
                            // and style string, with no separator.
                            sendCarMsg(carList.get(i).getBuyDate() + carList.get(i).getSeriesBrandCarStyle(), carList.get(i).getId(), carList.get(i).getPhotoAddress(), carList.get(i).getHuanxinid());
                            sendText("你好，请问这辆车最低多少钱？", carList.get(i).getHuanxinid());
                            // Records the inquiry as a clue of type "15" for this car. Its
                            // callbacks are empty, so the result never affects the toast.
                            addClue("15", carList.get(i).getId());
                        }

                    }
                }
                if (num == 0) {
                    showToast("请选择需要咨询的车辆", Toast.LENGTH_SHORT);
                } else {
                    // The messages and the clue request are asynchronous, so this toast reflects
                    // only that at least one car was selected.
                    showToast("咨询消息发送成功", Toast.LENGTH_SHORT);

                }
                break;
        }
    }

    /**
     * Sends a GET to saverequire with the car id, the clue type and the app's stored mobile and
     * token; every outcome is ignored.
     */
    private void addClue(String type, String cardId) {
        Map<String, String> map = new HashMap<>();
        map.put("carId", cardId);
        map.put("type", type);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(this, HxServiceUrl.saverequire, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String content) {

            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }
        }, false);
    }

    /**
     * Requests page 1 with a page size of 2 from CHUJIA_LIST for the given car id, so each call
     * asks for at most two recommendations.
     */
    private void getRecommendCars(String carId) {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", carId);
        map.put("pageSize", "2");
        map.put("currPage", "1");
        CustomerHttpClient.execute(ConsultPriceSuccessActivity.this, HxServiceUrl.CHUJIA_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String content) {
                // The reply can arrive after the activity has closed; returning here keeps a
                // finishing or destroyed activity's views untouched. isDestroyed requires API 17.
                if (ConsultPriceSuccessActivity.this.isFinishing() || ConsultPriceSuccessActivity.this.isDestroyed()) {
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Gson throws on malformed JSON rather than returning null; the null check covers
                // a body such as the literal null.
                ChuJiaVO vo = new Gson().fromJson(content, ChuJiaVO.class);
                if (vo == null) {
                    return;
                }
                // resultRecords changes views and the adapter, so it is posted to the UI thread
                // instead of running in whatever thread calls execute.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        resultRecords(vo);
                    }
                });
            }


            @Override
            public void executeSuccess() {
                // Success and failure only hide the loading view; list content comes only from
                // execute.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invisiLoading();
                    }
                });
            }

            @Override
            public void executeFailure(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        invisiLoading();
                    }
                });
            }
        }, false);
    }

    /**
     * Any message other than exactly "success" hides the list, and so does a success with a null
     * or empty car list. When cars arrive they are appended rather than replacing the list.
     */
    private void resultRecords(ChuJiaVO vo) {
        if (!"success".equals(vo.getMessage())) {
            recyclerRecommendCar.setVisibility(View.GONE);
            return;
        }
        if (vo.getSubmitCarList() != null && vo.getSubmitCarList().size() > 0) {


            carList.addAll(vo.getSubmitCarList());
            // Marks every entry in carList as selected, not only the newly added ones, so all
            // recommendations start checked.
            for (int i = 0; i < carList.size(); i++) {
                carList.get(i).setSelect(true);
            }
            carAdapter.notifyDataSetChanged();
        } else {
            recyclerRecommendCar.setVisibility(View.GONE);
        }
    }

    //发送车辆卡片消息
    private void sendCarMsg(String type, String carId, String photo, String huanxinId) {
        // The map carries the car id, title, photo and the user's mobile. The same title string is
        // also passed to sendExtendMessage as the message text, addressed to the seller's chat id.
        Map<String, Object> map = new HashMap();
        map.put("carID", carId);
        map.put("title", type);
        map.put("photo", photo);
        map.put("actMobile", BradaDexApplication.appmobile);
        HxMessageManager.getInstance()
                .sendExtendMessage(type, map, huanxinId, 0, new MessageCallBack() {
                    @Override
                    public void onError(int code, String error) {

                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });
    }

    //发送消息
    private void sendText(final String msg, final String username) {
        // Empty text is skipped; username is the recipient's chat id.
        if (!TextUtils.isEmpty(msg)) {
            HxMessageManager.getInstance()
                    .sendTextMessage(msg, username, 0, new MessageCallBack() {
                        @Override
                        public void onError(int code, String error) {
                        }

                        @Override
                        public void onProgress(int progress, String status) {
                        }

                        @Override
                        public void onSuccess() {
                        }
                    });
        }
    }
}
