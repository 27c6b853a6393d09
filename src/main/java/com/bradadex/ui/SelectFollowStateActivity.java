/*
 * Lets the user pick one follow-up state for the customer ids passed in the intent and sends it to
 * the server. initViews fills datas from SaleClueFragment.zhuangtaimap, turning each key into a
 * string statevalue and each map value into the label shown. The adapter marks the row whose
 * statevalue equals laststate. Tapping a row stores its value in laststate and redraws the list.
 * tv_save sends ids plus laststate through modifyFollowState, which closes the screen with
 * RESULT_OK once the server's message is success.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.fragment.SaleClueFragment;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.SellKeyGenJinStateModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

//选择跟进状态
public class SelectFollowStateActivity extends BaseActivity2 implements View.OnClickListener{
    private RelativeLayout rlBack;
    private RecyclerView recyclerFollowState;
    private TextView tvSave;

    /**
     * Holds one entry per zhuangtaimap key, in the map's iteration order, and is the adapter's
     * backing list.
     */
    ArrayList<SellKeyGenJinStateModel> datas=new ArrayList<>();
    CommonAdapterRecyclerView adapter;

    /**
     * Starts empty, so no row is checked and saving is refused until a row has been tapped.
     */
    private String laststate="";//上次选择的状态
    private String ids="";//客户的id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_follow_state);
        initViews();
    }

    private void initViews() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        rlBack.setOnClickListener(this);

        recyclerFollowState = (RecyclerView) findViewById(R.id.recycler_follow_state);
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setOnClickListener(this);

        // Passed on unchanged as the request's ids parameter; this screen never reads or splits
        // it.
        ids=getIntent().getStringExtra("ids");
        for (Integer key : SaleClueFragment.zhuangtaimap.keySet()) {
            SellKeyGenJinStateModel roleModel=new SellKeyGenJinStateModel();
            roleModel.setState(SaleClueFragment.zhuangtaimap.get(key));
            // The key is kept as a string so it can be compared with laststate and sent as
            // clstate; for example, key 3 becomes "3".
            roleModel.setStatevalue("" + key);
            datas.add(roleModel);
        }

        recyclerFollowState.setLayoutManager(new LinearLayoutManager(this));
        adapter=new CommonAdapterRecyclerView<SellKeyGenJinStateModel>(this,R.layout.choonsesellitem,datas) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final SellKeyGenJinStateModel model, int position) {
                // Single choice: only the row equal to laststate gets the selected image and every
                // other row gets the default one, so each rebind also clears the old mark.
                if(model.getStatevalue().equals(laststate)){
                    holder.setImageResource(R.id.chooseimg,R.drawable.danxuankuangxuanzhong);
                }else{
                    holder.setImageResource(R.id.chooseimg,R.drawable.danxuankuangmoren);
                }
                holder.setText(R.id.name,model.getState());
                holder.setOnClickListener(R.id.zuiwaichenglayout, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        laststate=model.getStatevalue();
                        // Rebinds all rows so the previously chosen row loses its checked image.
                        notifyDataSetChanged();
                    }
                });
            }
        };

        recyclerFollowState.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back: finish(); break;
            case R.id.tv_save:
                if(TextUtils.isEmpty(laststate)){
                    showToast("尚未选择跟进状态",Toast.LENGTH_SHORT);
                }else{
                    //ids clstate
                    modifyFollowState(ids,laststate);
                }
                break;
        }
    }

    //修改客户跟进状态
    private void modifyFollowState(String ids,String clstate) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("ids", ids);
            map.put("clstate", clstate);

            // Adds the client's shared extra parameters into the same map before the request is
            // sent.
            CustomerHttpClient.addExtraParams(map);
            // The progress indicator shown here is hidden again in executeSuccess or
            // executeFailure.
            showProgress(this.getClass().getSimpleName());
            CustomerHttpClient.execute(this, HxServiceUrl.ADDFOLLOWS, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String result) {
                    // Only the message field of the parsed reply is checked; a null object or one
                    // without message leaves the screen as it is and shows no toast.
                    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                    if (jsonObject != null && jsonObject.has("message")) {
                        // toString on a JsonElement keeps the JSON quotes, so a string message of
                        // success reads as "\"success\"", and the comparison below includes those
                        // quotes.
                        final String pageinfo = jsonObject.get("message").toString();
                        if (pageinfo.equals("\"success\"")) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SelectFollowStateActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                                    // RESULT_OK lets the calling screen know the state was saved
                                    // before this one closes.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            });

                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Any other message is shown as it is, including its JSON
                                    // quotes.
                                    Toast.makeText(SelectFollowStateActivity.this, ""+pageinfo, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }

                @Override
                public void executeSuccess() {
                    // Both executeSuccess and executeFailure only hide the progress indicator; the
                    // failure text e is not shown.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            disMissProgress();
                        }
                    });
                }

                @Override
                public void executeFailure(final String e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            disMissProgress();
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

}
