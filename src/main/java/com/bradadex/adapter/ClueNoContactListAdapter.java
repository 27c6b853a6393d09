/*
 * Shows clue entries as list rows and lets the user open a clue's follow-up records or call the
 * customer. Each bind fills the row's text views from one ModelListBean, showing "--" when the
 * name or address is empty. The flag passed in at construction decides whether the follow-record
 * button is shown, whether its intent carries an extra flag, and whether a follow-up save runs
 * after dialing. A tap on the call button runs getPhone, which fetches the member's number, opens
 * the dialer and posts EventBus code 118 with the clue id. When flag is "1", getPhone then calls
 * saveFollow, which sends clstate "3" and posts EventBus code 117 once the server answers
 * "success".
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.ClueModelListBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.GenJinJIluActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 线索列表适配器
 */
public class ClueNoContactListAdapter extends BaseRecyclerAdapter<ClueModelListBean.ModelListBean> {

    /**
     * Used to start activities, show toasts and make HTTP requests; the clue ids bound in each row
     * go into these calls.
     */
    private Context context;
    // 列表标识：1 隐藏跟进记录并在拨号后保存跟进状态，2 跟进记录页附带 flag=3
    private String flag = "";

    /**
     * The flag is fixed for the adapter's lifetime, so every row follows the same mode.
     */
    public ClueNoContactListAdapter(Context context, List<ClueModelListBean.ModelListBean> dataList, String flag) {
        super(context, dataList);
        this.context = context;
        this.flag = flag;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_nocontact_dealed_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, final ClueModelListBean.ModelListBean item) {

        TextView tv_customer_phone = holder.getView(R.id.tv_customer_phone);
        TextView tv_address = holder.getView(R.id.tv_address);
        TextView tv_intent_level = holder.getView(R.id.tv_intent_level);
        TextView tv_xiaosuo_source = holder.getView(R.id.tv_xiaosuo_source);
        TextView tv_car_title = holder.getView(R.id.tv_car_title);
        TextView tv_clue_nums = holder.getView(R.id.tv_clue_nums);
        TextView tv_create_time = holder.getView(R.id.tv_create_time);
        TextView tv_sell_belong = holder.getView(R.id.tv_sell_belong);
        TextView tv_follow_record = holder.getView(R.id.tv_follow_record);
        TextView tv_call = holder.getView(R.id.tv_call);

        // TextUtils.isEmpty treats null and "" alike, so either case shows "--".
        if (TextUtils.isEmpty(item.getCustomerName())) {
            tv_customer_phone.setText("--");
        } else {
            tv_customer_phone.setText(item.getCustomerName());
        }
        if (TextUtils.isEmpty(item.getAddress())) {
            tv_address.setText("--");
        } else {
            tv_address.setText(item.getAddress());
        }
        tv_intent_level.setText(item.getIntention());
        tv_xiaosuo_source.setText(item.getType());
        tv_car_title.setText(item.getCarTitle());
        tv_clue_nums.setText(item.getCountDes());
        tv_create_time.setText(item.getTimeDes());
        // String concatenation turns a null salesman name into the text "null" after the label.
        tv_sell_belong.setText("销售归属：" + item.getSalemanName());


        // Both branches set visibility because rows are recycled, so a row would otherwise keep
        // the previous item's state.
        if ("1".equals(flag)) {
            tv_follow_record.setVisibility(View.GONE);
        } else {
            tv_follow_record.setVisibility(View.VISIBLE);
        }


        // A new listener is set on each bind so that it captures the item now bound to this row,
        // not the one a recycled row showed before.
        tv_follow_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, GenJinJIluActivity.class);
                intent.putExtra("clueId", item.getId());
                // Only flag "2" adds the extra "flag"="3"; with any other flag the activity gets
                // only clueId.
                if ("2".equals(flag)) {

                    intent.putExtra("flag", "3");
                }

                context.startActivity(intent);
            }
        });

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member id is used to look up the number, and the clue id is carried along
                // for the event and the follow-up save.
                getPhone(item.getUserId(), item.getId());
            }
        });
    }

    /**
     * 根基会员id获取联系方式
     *
     * @param id 会员id
     */
    private void getPhone(String id, String clueId) {
        // Concatenating with "" turns a null appmobile or apptoken into the string "null" rather
        // than a null map value.
        Map<String, String> p = new HashMap<String, String>();
        p.put("appmobile", "" + BradaDexApplication.appmobile);
        p.put("apptoken", "" + BradaDexApplication.apptoken);
        p.put("id", id);

        CustomerHttpClient.execute(context, HxServiceUrl.GET_PHONE, p, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String s) {

                // The reply is parsed in the callback, and the toasts and activity start are moved
                // to the UI thread through CommonUtils.runOnUIThread.
                final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(s);
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the parser gives no object, the user sees the same failure toast as
                        // for a missing number.
                        if (jsonObject == null) {
                            Toast.makeText(context, "获取号码失败", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The isJsonNull check comes before getAsString because Gson's JsonNull
                        // throws on getAsString; all three checks must pass before dialing.
                        if (jsonObject.has("phone") && !jsonObject.get("phone").isJsonNull() && !TextUtils.isEmpty(jsonObject.get("phone").getAsString())) {
                            String phone = jsonObject.get("phone").getAsString();
                            //跳转至拨号界面
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            // ACTION_DIAL only fills in the number in the dialer; the user still
                            // places the call.
                            context.startActivity(intent);
                            // Event 118 carries the clue id and is posted once the dialer has been
                            // started, whatever the flag.
                            EventBus.getDefault().post(new EventBusSkip<String>(118, clueId));
                            // 拨号后更改跟进信息
                            if ("1".equals(flag)) {
                                saveFollow(clueId, "3");
                            }
                        } else {
                            Toast.makeText(context, "获取号码失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            // Only execute drives the UI; these hooks do nothing.
            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String error) {

            }
        }, false);

    }

    /**
     * 保存跟进状态
     */
    private void saveFollow(String intent, String clstate) {

        // Any exception thrown while the request is being built or dispatched is caught here and
        // dropped.
        try {
            Map<String, String> p = new HashMap<String, String>();
            p.put("appmobile", BradaDexApplication.appmobile);
            p.put("apptoken", BradaDexApplication.apptoken);
            // The first argument, named intent, is the clue id from getPhone and is sent as "id".
            p.put("id", intent);
            p.put("clstate", clstate);
            // Unlike getPhone's request, these parameters go through
            // CustomerHttpClient.addExtraParams before the request is sent.
            CustomerHttpClient.addExtraParams(p);
            CustomerHttpClient.execute(context, HxServiceUrl.ADD_FOLLOW, p,
                    CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String returntext) {

                            final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(returntext);
                            // Event 117 is posted only when the parsed reply's message is exactly
                            // "success"; any other reply is ignored.
                            if (jsonObject != null && jsonObject.has("message") && "success".equals(jsonObject.get("message").getAsString())) {

                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 发送广播
                                        EventBus.getDefault().post(new EventBusSkip<String>(117));
                                    }
                                });

                            }


                        }

                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void executeFailure(String error) {

                        }
                    });
        } catch (Exception e) {
        }
    }



}
