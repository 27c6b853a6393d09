/*
 * Shows the result of a VIN lookup for one order: it fetches a car-type filter from the server,
 * builds a list of two-option questions and a list of matching vehicles, and lets the user pick
 * one vehicle to submit. getdata parses the response and hands the filter object to setreuslt,
 * which seeds answerValue from the first question and then builds both lists. Each option click
 * rewrites answerValue and calls doCheck, which rebuilds the question rows through doBind and the
 * vehicle rows through doBindCar, both filtering by substring matching against answerValue.
 * Submitting posts the chosen vehicleId on the EventBus.
 */
package com.bradadex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.ComprehensiveSearchDetailInfoBean;
import com.bradadex.model.VINseachCarVO;
import com.bradadex.model.VINseachItemVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewPagesThreeActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VinCheckResultFragment extends BaseFragment {

    /**
     * Filled by the generated ViewBinder in onCreateView and reset to null in onDestroyView; the
     * UI callbacks check them for null before touching the views.
     */
    TextView tvCount;
    LinearLayout llCarfilter;
    LinearLayout llPeizhi;
    LinearLayout llCar;
    LinearLayout llCarlist;
    TextView tvSubmit;
    RelativeLayout rl_layout_nodata;
    TextView tvNodataText;
    TextView tvButton;

    private static final String ARG_PARAM1 = "param1";

    /**
     * Order id read from the factory argument; an empty value means getData makes no request.
     */
    private String orderId;
    private ComprehensiveSearchDetailInfoBean.OrderInfoBean orderInfoBean;
    /**
     * Vehicle list parsed from vehicleList in the response; doBindCar reads it each time it
     * rebuilds the car rows.
     */
    private List<VINseachCarVO> items;

    public VinCheckResultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment VinCheckResultFragment.
     */
    public static VinCheckResultFragment newInstance(String param1) {
        // The id travels in the arguments Bundle so it survives the system recreating the
        // fragment, and onCreate reads it back into orderId.
        VinCheckResultFragment fragment = new VinCheckResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderId = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_vin_check_result, container, false);
        // Binding fills the view fields declared above; before this call they are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Prepares the no-data panel's message and shows its button, which onViewClicked handles
        // as the tv_button case.
        tvNodataText.setText("未查询到车型配置，查询费用已退还到我的—现金账户余额中！");
        tvButton.setText("重新查询");
        tvButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getData() {
        // Without an order id no request is made and only the no-data panel is shown.
        if (!TextUtils.isEmpty(orderId)) {
            getdata(orderId);
        } else {
            rl_layout_nodata.setVisibility(View.VISIBLE);
        }
    }

    private void getdata(String orderNo) {
        // Sends the app token, mobile and order id as GET parameters; the body arrives as a string
        // in the callback's execute method.
        Map<String, String> params = new HashMap<String, String>();
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("orderId", orderNo);
        CustomerHttpClient.execute(getContext(), SystemConstant.HTTP_SERVICE_URLYUMING + "mobile/getCarTypeFilter.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String result) {
                        try {
                            // The response can arrive after the fragment is detached; returning
                            // here keeps a removed fragment from touching its views or context.
                            if (!isAdded()) {
                                return;
                            }
                            if (!TextUtils.isEmpty(result)) {
                                JsonObject className = JsonUtil.jsonToGoogleJsonObject(result);
                                if (className.has("carTypeFilter")) {
                                    // Concatenating the JsonElement with an empty string yields
                                    // its JSON text; for a string value that text keeps its
                                    // surrounding quotes and escapes, so "{\"a\":1}" becomes
                                    // {"a":1} once the next line drops the first and last
                                    // character and every backslash.
                                    String carTypeFilter = className.get("carTypeFilter") + "";
                                    // the filter arrives as an escaped JSON string; strip the quotes and backslashes
                                    carTypeFilter = carTypeFilter.substring(1, carTypeFilter.length() - 1).replaceAll("\\\\", "");
                                    JsonObject carTypeFilterObj = JsonUtil.jsonToGoogleJsonObject(carTypeFilter);
                                    // The callback may run off the main thread, so view changes
                                    // are posted to the UI thread, and the null check covers a
                                    // view destroyed in the meantime.
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (rl_layout_nodata == null) {
                                                return;
                                            }
                                            rl_layout_nodata.setVisibility(View.GONE);
                                            setreuslt(carTypeFilterObj);
                                        }
                                    });

                                } else {
                                    // A response without carTypeFilter shows a zero count and
                                    // hides both the vehicle section and the filter section.
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (tvCount == null) {
                                                return;
                                            }
                                            tvCount.setText("0个");
                                            llCar.setVisibility(View.GONE);
                                            llCarfilter.setVisibility(View.GONE);
                                        }
                                    });

                                }
                            } else {
                                // An empty response is treated like a missing filter.
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (llCar == null) {
                                            return;
                                        }
                                        llCar.setVisibility(View.GONE);
                                        llCarfilter.setVisibility(View.GONE);
                                        tvCount.setText("0个");
                                    }
                                });

                            }
                        } catch (Exception e) {
                            // Any parsing failure shows the no-data panel instead.
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (rl_layout_nodata == null) {
                                        return;
                                    }
                                    rl_layout_nodata.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }

                    @Override
                    public void executeFailure(String error) {
                    }

                    @Override
                    public void executeSuccess() {
                    }
                });
    }

    /**
     * answerValue holds the current answer path: first the first question's yesFlag, then yesFlag
     * + "#" + the chosen option value after each click; question rows and vehicle rows are shown
     * only when their flags match it.
     */
    private String answerValue = "";
    /**
     * Id of the vehicle row last tapped; it stays empty until a row is tapped, and onViewClicked
     * refuses to submit while it is empty.
     */
    private String vehicleId = "";

    private void setreuslt(JsonObject carTypeFilterObj) {
        try {
            // Questions are handled before vehicles so that answerValue is seeded before doBindCar
            // filters the cars with it.
            if (carTypeFilterObj.has("questionList")) {
                String questionList = carTypeFilterObj.get("questionList") + "";
                llPeizhi.removeAllViews();
                List<VINseachItemVO> names = JsonUtil.jsonToList(questionList, new TypeToken<List<VINseachItemVO>>() {
                }.getType());
                if (names != null && names.size() > 0) {
                    VINseachItemVO vinitem = names.get(0);
                    // A null first question hides the whole filter section and leaves answerValue
                    // unchanged.
                    if (vinitem == null) {
                        llCarfilter.setVisibility(View.GONE);
                    } else {
                        answerValue = vinitem.getYesFlag() == null ? "" : vinitem.getYesFlag();
                        doBind(vinitem, names);
                    }

                }

            }
            if (carTypeFilterObj.has("vehicleList")) {
                String vehicleList = carTypeFilterObj.get("vehicleList") + "";
                items = JsonUtil.jsonToList(vehicleList, new TypeToken<List<VINseachCarVO>>() {
                }.getType());
                doBindCar();
            }
        } catch (Exception e) {
            // A malformed list in either field shows the no-data panel; rows already built stay in
            // place.
            rl_layout_nodata.setVisibility(View.VISIBLE);
        }
    }

    private void doBind(VINseachItemVO vinitem, final List<VINseachItemVO> items) {
        try {
            llPeizhi.removeAllViews();
            for (int j = 0; j < items.size(); j++) {
                final VINseachItemVO viNseachItemVO = items.get(j);
                // Only rows whose yesFlag is a substring of answerValue are shown. Example: with
                // answerValue "A", only flags contained in "A" pass; after choosing the second
                // option of a row flagged "A" with answer values "x##y", answerValue becomes
                // "A#y", so a row flagged "A#y" now appears too.
                if (viNseachItemVO == null || viNseachItemVO.getYesFlag() == null || !answerValue.contains(viNseachItemVO.getYesFlag())) {
                    continue;
                }
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_peizhi, llPeizhi, false);
                TextView tv_info = (TextView) view.findViewById(R.id.tv_info);
                final TextView tv_value1 = (TextView) view.findViewById(R.id.tv_value1);
                final TextView tv_value2 = (TextView) view.findViewById(R.id.tv_value2);
                // checkitem records the chosen option: 1 highlights the first option, 2 the
                // second, and any other value neither.
                if (viNseachItemVO.getCheckitem() == 1) {
                    tv_value1.setTextColor(Color.parseColor("#ff6600"));
                    tv_value1.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseachselected));
                    tv_value2.setTextColor(Color.parseColor("#666666"));
                    tv_value2.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));

                } else if (viNseachItemVO.getCheckitem() == 2) {
                    tv_value2.setTextColor(Color.parseColor("#ff6600"));
                    tv_value2.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseachselected));
                    tv_value1.setTextColor(Color.parseColor("#666666"));
                    tv_value1.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));
                } else {
                    tv_value1.setTextColor(Color.parseColor("#666666"));
                    tv_value1.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));
                    tv_value2.setTextColor(Color.parseColor("#666666"));
                    tv_value2.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));
                }

                tv_info.setText(viNseachItemVO.getQuestion());
                String answerContent = viNseachItemVO.getAnswerContent() + "";
                String[] strs = answerContent.split("##");
                String answerValues = viNseachItemVO.getAnswerValue() + "";
                final String[] values = answerValues.split("##");
                // Both fields must split on "##" into exactly two parts. A null field becomes
                // "null" through the concatenation, which gives one part. Such a row is skipped,
                // and the row inflated here is not added.
                if (strs == null || strs.length != 2 || values == null || values.length != 2) {
                    continue;
                }
                tv_value1.setText(strs[0] + "");
                tv_value2.setText(strs[1] + "");
                // position lets the click handlers clear the checked state of the rows after this
                // one, so answers further down the path must be given again.
                final int position = j;
                tv_value1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The first option also clears this row's own state, since it starts at
                        // position; when this is the last row nothing is cleared.
                        if (position < items.size() - 1) {
                            for (int k = position; k < items.size(); k++) {
                                items.get(k).setCheckitem(0);
                            }
                        }
                        // The new answer replaces the whole path with this row's yesFlag and the
                        // chosen value, e.g. "A" and "x" give "A#x".
                        answerValue = viNseachItemVO.getYesFlag() + "#" + values[0];
                        if (viNseachItemVO.getCheckitem() == 2) {
                            tv_value2.setTextColor(Color.parseColor("#666666"));
                            tv_value2.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));
                        }
                        viNseachItemVO.setCheckitem(1);
                        tv_value1.setTextColor(Color.parseColor("#ff6600"));
                        tv_value1.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseachselected));

                        // doCheck rebuilds both lists against the new answerValue; the row owning
                        // this listener is discarded and re-created in the process.
                        doCheck(items, values[0], strs[0]);
                    }
                });

                tv_value2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < items.size() - 1) {
                            // The second option clears only the rows after this one.
                            for (int k = position + 1; k < items.size(); k++) {
                                items.get(k).setCheckitem(0);
                            }
                        }
                        if (viNseachItemVO.getCheckitem() == 1) {
                            tv_value1.setTextColor(Color.parseColor("#666666"));
                            tv_value1.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseach));
                        }
                        viNseachItemVO.setCheckitem(2);
                        tv_value2.setTextColor(Color.parseColor("#ff6600"));
                        tv_value2.setBackground(getResources().getDrawable(R.drawable.bg_tv_vinseachselected));

                        answerValue = viNseachItemVO.getYesFlag() + "#" + values[1];
                        doCheck(items, values[1], strs[1]);

                    }
                });
                llPeizhi.addView(view);
            }
        } catch (Exception e) {

        }
    }

    private void doBindCar() {

        try {
            // Rows are rebuilt from scratch on every call, including after each answer click
            // through doCheck.
            llCarlist.removeAllViews();
            vehicleId = "";
            int count = 0;
            // Removes "F#" and then any remaining "F" from the answer path before matching, so
            // "F#x" becomes "x" and "AF#x" becomes "Ax"; an empty result matches every car,
            // because contains("") is true.
            String yesflag = answerValue.replace("F#", "").replace("F", "");
            if (items == null || items.size() == 0) {
                // With no vehicles the section is hidden and tvCount keeps its previous text.
                llCar.setVisibility(View.GONE);
            } else {
                for (int j = 0; j < items.size(); j++) {
                    final VINseachCarVO carvo = items.get(j);
                    // A null car is skipped; a car with a null ansFlag passes the inner test,
                    // because TextUtils.isEmpty(null) is true, so it is always shown; any other
                    // car is shown only when its ansFlag contains yesflag.
                    if (carvo == null || carvo.getAnsFlag() == null) {
                        if (carvo == null || !TextUtils.isEmpty(carvo.getAnsFlag())) {
                            continue;
                        }
                    } else {
                        if (!carvo.getAnsFlag().contains(yesflag)) {
                            continue;
                        }
                    }
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_car_brand, llPeizhi, false);
                    final TextView tv_carname = (TextView) view.findViewById(R.id.tv_carname);
                    final ImageView img_btn = (ImageView) view.findViewById(R.id.img_btn);

                    tv_carname.setText(carvo.getVehicleName() + "");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a row resets every row in the list to the unselected look
                            // before marking this one, so at most one row appears selected.
                            for (int k = 0; k < llCarlist.getChildCount(); k++) {
                                View viewchild = llCarlist.getChildAt(k);
                                TextView tv_carname = (TextView) viewchild.findViewById(R.id.tv_carname);
                                ImageView img_btn = (ImageView) viewchild.findViewById(R.id.img_btn);
                                tv_carname.setTextColor(Color.parseColor("#666666"));
                                img_btn.setImageResource(R.drawable.btn_nor_choose);
                            }
                            tv_carname.setTextColor(Color.parseColor("#ff6600"));
                            img_btn.setImageResource(R.drawable.btn_pre_choose);
                            // vehicleId is cleared whenever the list is rebuilt.
                            vehicleId = carvo.getVehicleId() + "";
                        }
                    });
                    llCarlist.addView(view);
                    count += 1;
                }
                // count is the number of rows actually added, e.g. 3 of 5 vehicles passing the
                // filter gives "3个".
                tvCount.setText(count + "个");
            }
        } catch (Exception e) {

        }
    }


    /**
     * For each question it calls doBind, and each call clears and rebuilds llPeizhi from the full
     * list, so the rows left on screen come from the last pass; the vehicle rows are then
     * refiltered.
     */
    private void doCheck(List<VINseachItemVO> items, String value, String str) {
        try {
            for (int i = 0; i < items.size(); i++) {
                VINseachItemVO vinitem = items.get(i);
                if (answerValue.equals(vinitem.getYesFlag())) {
                    answerValue = vinitem.getYesFlag() + "";
                }
                doBind(vinitem, items);
            }
            doBindCar();
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so posted callbacks that arrive later return
        // early.
        ButterKnife.unbind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Submitting requires a tapped vehicle; its id is posted as the payload of an
            // EventBusSkip with code 105 for whichever subscriber handles it.
            case R.id.tv_submit:
                //提交查询
                if (TextUtils.isEmpty(vehicleId)) {
                    showToast("请选择一辆车", 1);
                    return;
                }
                EventBus.getDefault().post(new EventBusSkip<>(105, vehicleId));
                break;
            case R.id.tv_button:
                // Opens NewPagesThreeActivity with selectposition 0; the vin extra is added only
                // when orderInfoBean is set.
                Intent intent = new Intent();
                intent.setClass(getContext(), NewPagesThreeActivity.class);
                intent.putExtra("selectposition", 0);
                if (orderInfoBean != null) {
                    intent.putExtra("vin", orderInfoBean.getVin());
                }
                startActivity(intent);
                break;
        }
    }
}
