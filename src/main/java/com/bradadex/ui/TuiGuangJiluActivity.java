/*
 * Shows, for one id taken from the intent, the list of phone numbers returned by the
 * mobile/getSMSPromotion.json endpoint, with their count in tvNumber. onCreate binds views through
 * ButterKnife, reads "id", builds the adapter and then fetches. The reply is parsed with Gson into
 * TuiGuangJiLuVO. Its key list becomes the adapter's rows and its value becomes time, a
 * millisecond timestamp that every row formats into a date and an hour. onDestroy unbinds the
 * views.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.model.TuiGuangJiLuVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiGuangJiluActivity extends BaseActivity2 {

    // bound in TuiGuangJiluActivity$$ViewBinder
    TextView tvNumber;
    RecyclerView recycle;
    BaseAdapter adapter;

    /**
     * Taken from the "id" intent extra. If it is null or empty, getData closes the screen.
     */
    private String id = "";
    /**
     * Set by setResult from the reply's value. Every row parses it with Long.parseLong, so it must
     * be decimal milliseconds, and all rows show the same time.
     */
    private String time = ""; // 时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuiguangjilu);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        // initView must run before getData, because setResult writes into the adapter it creates.
        initView();
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void getData() {
        // TextUtils.isEmpty is true for null too, so a missing extra shows a toast and finishes
        // the screen.
        if (TextUtils.isEmpty(id)) {
            showToast("数据初始化失败", Toast.LENGTH_LONG);
            finish();
        } else {
            visiLoading();
            final Map<String, String> params = new HashMap<>();
            params.put("apptoken", BradaDexApplication.apptoken);
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("id", id + "");
            CustomerHttpClient.addExtraParams(params);
            CustomerHttpClient.execute(TuiGuangJiluActivity.this,
                    SystemConstant.HTTP_SERVICE_URL + "mobile/getSMSPromotion.json",
                    params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void execute(String data) {
                            // An empty reply or a null parse result leaves the screen unchanged.
                            // The loading state is still hidden by executeSuccess or
                            // executeFailure.
                            if (!TextUtils.isEmpty(data)) {
                                Gson gson = new Gson();
                                final TuiGuangJiLuVO tuiguangData = gson.fromJson(data, TuiGuangJiLuVO.class);
                                if (tuiguangData == null) {
                                    return;
                                }
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setResult(tuiguangData);
                                    }
                                });
                            }

                        }

                        @Override
                        public void executeSuccess() {
                            invisiLoading();
                        }

                        @Override
                        public void executeFailure(String data) {
                            invisiLoading();
                        }
                    });
        }

    }

    /**
     * A private overload that only shares its name with Activity.setResult. It fills the list
     * instead of setting a result code. time is set before setData so that rows bound afterwards
     * read the new value. For example, three numbers show "3".
     */
    private void setResult(TuiGuangJiLuVO vo) {
        time = vo.getResultKVobj().getValue();
        List<String> data = vo.getResultKVobj().getKey();
        adapter.setData(data);
        tvNumber.setText(data.size() + "");
    }

    /**
     * Views are unbound before super.onDestroy, which clears the bound fields.
     */
    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Called by the ViewBinder's debounced click listener on fanhuilayout.
     */
    public void onViewClicked() {
        finish();
    }

    private void initView() {
        adapter = new BaseAdapter(this) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int type) {
                return new BaseViewHolder(
                        LayoutInflater.from(TuiGuangJiluActivity.this).inflate(R.layout.item_tuiguangjilu, parent, false),
                        new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder holder, Object object) {
                                // Rows whose item is not a String are left as inflated.
                                if (!(object instanceof String)) {
                                    return;
                                }
                                String phone = "" + object;
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                SimpleDateFormat format2 = new SimpleDateFormat("HH:mm");
                                // Both formats use the device's default time zone, so the same
                                // time value can show a different date and hour on another device.
                                Date date = new Date(Long.parseLong(time));
                                String datetime = format.format(date);
                                String hour = format2.format(date);
                                holder.setText(R.id.tv_year, datetime);
                                holder.setText(R.id.tv_hour, hour);
                                holder.setText(R.id.tv_phone, phone);
                            }

                            @Override
                            public void onItemClick(BaseViewHolder holder, View view, int position) {

                            }

                            @Override
                            public void onItemLongClick(BaseViewHolder holder, View view, int position) {

                            }
                        }
                );
            }
        };
        recycle.setAdapter(adapter);
        // A vertical, non-reversed list.
        recycle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }
}
