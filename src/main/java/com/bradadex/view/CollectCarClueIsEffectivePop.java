/*
 * Shows a full-screen popup where the user marks a collected car clue as effective or ineffective
 * and sends that choice to the server. The constructor copies the given reasons, inflates the
 * layout and wires the click handlers in initViews. The two choice buttons set selectFlag and show
 * or hide the reason list. The confirm button reads selectFlag and the selected reason and calls
 * personalCarFeedback. That method sends a GET request and, on the UI thread, shows a success or
 * failure toast based on the reply's message field.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.CollectCarClueUnEffectiveReasonListAdapter;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarefulChoosePersonalCarBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CollectCarClueIsEffectivePop extends PopupWindow {

    private View mMenuView;
    private ImageView ivClose;
    private TextView tv_effective, tv_uneffective, tv_des, tv_confirm;
    private RecyclerView rv_list;
    private CollectCarClueUnEffectiveReasonListAdapter listAdapter;
    private Context context;
    private String callClueId;

    /**
     * Empty until a choice button is tapped: "1" means effective and "2" means ineffective. While
     * it is empty, tapping confirm does nothing.
     */
    private String selectFlag = "";
    /**
     * The adapter and the confirm handler share this list, so the select flags set by row clicks
     * are what confirm reads later.
     */
    private List<CarefulChoosePersonalCarBean.FeedbackTypeBean> reasonList = new ArrayList<>();

    public CollectCarClueIsEffectivePop(Context context, String clueId, List<CarefulChoosePersonalCarBean.FeedbackTypeBean> list) {
        super(context);
        this.context = context;
        this.callClueId = clueId;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_clue_effective, null);

        ivClose = mMenuView.findViewById(R.id.iv_close);
        tv_effective = mMenuView.findViewById(R.id.tv_effective);
        tv_uneffective = mMenuView.findViewById(R.id.tv_uneffective);
        tv_des = mMenuView.findViewById(R.id.tv_des);
        tv_confirm = mMenuView.findViewById(R.id.tv_confirm);
        rv_list = mMenuView.findViewById(R.id.rv_list);
        // The reason list starts hidden and only appears after the ineffective button is tapped.
        rv_list.setVisibility(View.GONE);

        // Copies the caller's entries into this popup's list, but the beans themselves are shared,
        // so selecting a reason here also changes the caller's objects.
        reasonList.addAll(list);

        initViews();

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画并可获取焦点
        this.setAnimationStyle(R.style.anim_popup_dir);
        this.setFocusable(true);
        // A non-null background together with setFocusable(true) lets the popup receive touches
        // and the back key; 0xb0000000 is black at about 69% opacity.
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(linearLayoutManager);

        listAdapter = new CollectCarClueUnEffectiveReasonListAdapter(context, reasonList);
        rv_list.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition) {
                // Clearing every flag first keeps at most one reason selected, so the confirm loop
                // can find only one match.
                for (int i = 0; i < reasonList.size(); i++) {
                    reasonList.get(i).setSelect(false);
                }
                // layoutPosition is used directly as an index into reasonList, so adapter rows
                // must match list order one to one.
                reasonList.get(layoutPosition).setSelect(true);
                listAdapter.notifyDataSetChanged();
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_effective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_des.setText("有效线索将进入我的线索，方便下次查看！");
                // This also enables confirm visually by turning its text white on the confirm
                // background.
                selectFlag = "1";
                tv_confirm.setTextColor(Color.parseColor("#ffffff"));
                tv_confirm.setBackgroundResource(R.drawable.bg_tv_sure);
                tv_effective.setTextColor(Color.parseColor("#ff6600"));
                tv_effective.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
                tv_uneffective.setTextColor(Color.parseColor("#333333"));
                tv_uneffective.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_999999_corner_10px);
                // Any reason picked earlier keeps its select flag, but confirm ignores reasons
                // when selectFlag is "1".
                rv_list.setVisibility(View.GONE);
            }
        });

        tv_uneffective.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_des.setText("无效线索将对您隐藏，请选择无效原因：");
                // Picking a reason is still required; confirm checks that one exists before
                // sending.
                selectFlag = "2";
                tv_confirm.setTextColor(Color.parseColor("#ffffff"));
                tv_confirm.setBackgroundResource(R.drawable.bg_tv_sure);
                tv_effective.setTextColor(Color.parseColor("#333333"));
                tv_effective.setBackgroundResource(R.drawable.shape_solid_ffffff_stroke_999999_corner_10px);
                tv_uneffective.setTextColor(Color.parseColor("#ff6600"));
                tv_uneffective.setBackgroundResource(R.drawable.shape_solid_fff1e7_stroke_ff9483_corner_10px);
                rv_list.setVisibility(View.VISIBLE);
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server state is inverted relative to selectFlag: flag "1" (effective) sends
                // state "0", and flag "2" sends state "1" together with the reason type.
                if ("1".equals(selectFlag)) {
                    personalCarFeedback(context, "", callClueId, "0");
                } else if ("2".equals(selectFlag)) {
                    String callClueType = "";
                    // Takes the type of the selected reason; if several were flagged, the last one
                    // in the list wins.
                    for (int i = 0; i < reasonList.size(); i++) {
                        if (reasonList.get(i).isSelect()) {
                            callClueType = reasonList.get(i).getType();
                        }
                    }

                    // If no reason is selected, or the selected reason has an empty type, a toast
                    // asks the user to choose one and nothing is sent.
                    if (TextUtils.isEmpty(callClueType)) {
                        Toast.makeText(context, "请先选择无效原因", Toast.LENGTH_SHORT).show();
                    } else {
                        personalCarFeedback(context, callClueType, callClueId, "1");
                    }
                }
            }
        });
    }

    /**
     * Builds the request from the app's stored mobile number and token plus the car id; "type" is
     * added only when callClueType is non-empty, so the effective path sends no type key.
     */
    private void personalCarFeedback(final Context context, String callClueType, String personalCarId, String state) {
        Map<String, String> maps = new HashMap<>();
        maps.put("appmobile", BradaDexApplication.appmobile);
        maps.put("apptoken", BradaDexApplication.apptoken);
        //个人车源id
        maps.put("carId", personalCarId);

        if (!TextUtils.isEmpty(callClueType)) {
            //清理原因
            maps.put("type", callClueType);
        }

        //是否有效0有效 1无效
        maps.put("state", state);

        CustomerHttpClient.execute(context,
                HxServiceUrl.personalCarFeedback, maps, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void execute(final String result) {
                        if (!TextUtils.isEmpty(result)) {
                            LogUtils.log("result=", result);
                            try {
                                // The toast and dismiss() touch UI objects, so they are posted to
                                // the UI thread rather than run in the HTTP callback. An empty
                                // result skips everything and leaves the popup open with no
                                // message.
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject json = new JSONObject(result);
                                            // Success requires a "message" key equal to "success";
                                            // any other value, or a missing key, counts as
                                            // failure.
                                            if (json.has("message")
                                                    && "success".equals(json.getString("message"))) {
                                                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();
                                            } else {
                                                Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                            }

                                            // Reached for both outcomes. If the reply is not valid
                                            // JSON, the failure toast shows and the popup stays
                                            // open.
                                            dismiss();

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Toast.makeText(context, "提交失败", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String result) {

                    }
                });

    }
}
