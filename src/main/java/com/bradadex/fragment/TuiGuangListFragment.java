/*
 * Shows the user's promotion entries in a RecyclerView, rendering each one into one of four
 * sections of a shared row layout, chosen by the entry's type string, with an empty-state view
 * when there is nothing to show. getdata fetches page one from the list endpoint and passes the
 * parsed MyTuiGuangVO list to the adapter. The row actions (delete, stop update, change car) each
 * call the server and, on success, rerun getdata to refresh. Changing a car spans an activity
 * round-trip: the row's edit click stores modifyId, then onActivityResult receives the chosen car
 * and calls modifyCar. Network callbacks can arrive after onDestroyView has nulled the bound
 * views, so UI updates check those views first.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.MyTuiGuangVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.NewChooseCarActivity;
import com.bradadex.ui.TuijianPopWindowNew;
import com.bradadex.ui.UpdatePopWindowNew;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiGuangListFragment extends Fragment {

    /**
     * Assigned by the binder in onCreateView and set back to null in onDestroyView; asynchronous
     * callbacks test these for null before touching them.
     */
    RecyclerView rvList;
    RelativeLayout rlNodata;
    /**
     * Host activity captured in onAttach; it is the context for inflating rows, dialogs, pop-ups,
     * HTTP calls and toasts.
     */
    private Activity activity;
    private BaseAdapter adapter;
    /**
     * Car id last chosen in the car picker; written in onActivityResult and passed straight to
     * modifyCar.
     */
    private String modifyCarId;
    /**
     * Id of the row whose edit button was tapped; it is kept across the picker round-trip and
     * saved in instance state, so onActivityResult can still send it after the fragment is
     * recreated.
     */
    private String modifyId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tui_guang_list, container, false);
        // Binding must come first: initViews reads rvList, and getdata's callback writes to rvList
        // and rlNodata.
        ButterKnife.bind(this, view);
        initViews();
        // The request is issued after the adapter exists, because its callback calls
        // adapter.setData.
        getdata();
        return view;
    }

    private void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rvList.setLayoutManager(linearLayoutManager);
        // Every row inflates the same item layout; bind decides for each entry which section of it
        // is visible.
        adapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder viewHolder = new BaseViewHolder(
                        LayoutInflater.from(activity).inflate(R.layout.item_my_tuiguang, parent, false),
                        new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder viewHolder, Object o) {
                                // Objects of any other class leave the holder untouched, including
                                // whatever it showed before.
                                if (o instanceof MyTuiGuangVO) {
                                    final MyTuiGuangVO vo = (MyTuiGuangVO) o;
                                    LinearLayout llCarTuiguang = (LinearLayout) viewHolder.getView(R.id.ll_car_tuiguang);
                                    LinearLayout llStoreTuiguang = (LinearLayout) viewHolder.getView(R.id.ll_store_tuiguang);
                                    LinearLayout llArticleTuiguang = (LinearLayout) viewHolder.getView(R.id.ll_article_tuiguang);
                                    LinearLayout llSmartTuiguang = (LinearLayout) viewHolder.getView(R.id.ll_smart_tuiguang);
                                    TextView tvType = (TextView) viewHolder.getView(R.id.tv_type);
                                    TextView tvState = (TextView) viewHolder.getView(R.id.tv_state);
                                    TextView tvCarTitle = (TextView) viewHolder.getView(R.id.tv_car_title);
                                    TextView tvCarPrice = (TextView) viewHolder.getView(R.id.tv_car_price);
                                    TextView tvEdit = (TextView) viewHolder.getView(R.id.tv_edit);
                                    // The first bind of a holder saves the layout's own edit label
                                    // under a tag. Types 10 and 11 overwrite the text with the
                                    // server's button label, so type 0 rows restore the saved
                                    // label when they reuse a recycled holder.
                                    if (tvEdit.getTag(R.id.tv_edit) == null) {
                                        tvEdit.setTag(R.id.tv_edit, tvEdit.getText().toString());
                                    }
                                    TextView tvTuiguangDes = (TextView) viewHolder.getView(R.id.tv_tuiguang_des);
                                    SimpleDraweeView ivCarPic = (SimpleDraweeView) viewHolder.getView(R.id.iv_car_pic);
                                    TextView tvStoretype = (TextView) viewHolder.getView(R.id.tv_storetype);
                                    TextView tvStoreState = (TextView) viewHolder.getView(R.id.tv_store_state);
                                    TextView tvCompanyName = (TextView) viewHolder.getView(R.id.tv_company_name);
                                    TextView tvCompanyInfo = (TextView) viewHolder.getView(R.id.tv_company_info);
                                    TextView tvStoreTuiguangDes = (TextView) viewHolder.getView(R.id.tv_store_tuiguang_des);
                                    SimpleDraweeView ivStorePic = (SimpleDraweeView) viewHolder.getView(R.id.iv_store_pic);
                                    TextView tvArticleType = (TextView) viewHolder.getView(R.id.tv_article_type);
                                    TextView tvArticleState = (TextView) viewHolder.getView(R.id.tv_article_state);
                                    TextView tvArticleTitle = (TextView) viewHolder.getView(R.id.tv_article_title);
                                    TextView tvArticlePublishTime = (TextView) viewHolder.getView(R.id.tv_article_publish_time);
                                    TextView tvDeleteArticle = (TextView) viewHolder.getView(R.id.tv_delete_article);
                                    TextView tvSmartType = (TextView) viewHolder.getView(R.id.tv_smart_type);
                                    TextView tvSmartState = (TextView) viewHolder.getView(R.id.tv_smart_state);
                                    TextView tvSmartTitle = (TextView) viewHolder.getView(R.id.tv_smart_title);
                                    TextView tvSmartDes = (TextView) viewHolder.getView(R.id.tv_smart_des);
                                    // Holders are recycled, so all four sections are hidden before
                                    // one is shown; a type that matches no branch below leaves the
                                    // row blank.
                                    llCarTuiguang.setVisibility(View.GONE);
                                    llStoreTuiguang.setVisibility(View.GONE);
                                    llArticleTuiguang.setVisibility(View.GONE);
                                    llSmartTuiguang.setVisibility(View.GONE);
                                    // Types 0, 5, 6 and 12 use the car section; only type 0 with
                                    // update "1" gets the edit button, which starts the car-picker
                                    // round-trip.
                                    if ("0".equals(vo.getType()) || "5".equals(vo.getType()) || "6".equals(vo.getType()) || "12".equals(vo.getType())) {
                                        if ("0".equals(vo.getType()) && "1".equals(vo.getUpdate())) {
                                            tvEdit.setVisibility(View.VISIBLE);
                                            tvEdit.setText((CharSequence) tvEdit.getTag(R.id.tv_edit));
                                            tvEdit.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Stored on the fragment rather than the row because
                                                    // the result comes back later in onActivityResult,
                                                    // which checks for request code 100.
                                                    modifyId = vo.getId();
                                                    Intent intent = new Intent();
                                                    intent.setClass(activity, NewChooseCarActivity.class);
                                                    intent.putExtra("tuiguang", true);
                                                    startActivityForResult(intent, 100);
                                                }
                                            });
                                        } else {
                                            tvEdit.setVisibility(View.GONE);
                                        }
                                        llCarTuiguang.setVisibility(View.VISIBLE);
                                        tvType.setText(vo.getAdName());
                                        tvState.setText(vo.getState());
                                        if (TextUtils.isEmpty(vo.getAdContentPic())) {
                                            // A fixed resource URI is shown when the entry has no
                                            // picture.
                                            ivCarPic.setImageURI(Uri.parse("res:///2131231902"));
                                        } else {
                                            ivCarPic.setImageURI(Uri.parse(vo.getAdContentPic()));
                                        }
                                        tvCarTitle.setText(vo.getAdContentTitle());
                                        tvCarPrice.setText(vo.getAdContentMoney());
                                        tvTuiguangDes.setText(vo.getAdTime());
                                        // A click follows the entry's jump value through the
                                        // shared jump helper; an empty value makes the click do
                                        // nothing.
                                        tvState.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!TextUtils.isEmpty(vo.getJump())) {
                                                    ActivityJumpUtil.commonJump(new CommonJumpParams(activity, vo.getJump()));
                                                }
                                            }
                                        });
                                        // Same as the state click, but it uses jump1 for the
                                        // description line.
                                        tvTuiguangDes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!TextUtils.isEmpty(vo.getJump1())) {
                                                    ActivityJumpUtil.commonJump(new CommonJumpParams(activity, vo.getJump1()));
                                                }
                                            }
                                        });
                                    } else if ("1".equals(vo.getType()) || "4".equals(vo.getType())) {
                                        // Types 1 and 4 use the store section.
                                        llStoreTuiguang.setVisibility(View.VISIBLE);
                                        tvStoretype.setText(vo.getAdName());
                                        tvStoreState.setText(vo.getState());
                                        tvCompanyName.setText(vo.getAdContent());
                                        tvStoreTuiguangDes.setText(vo.getAdTime());
                                        if (!TextUtils.isEmpty(vo.getAdContentPic())) {
                                            // A full http or https address is used as it is;
                                            // anything else is treated as a relative path and
                                            // appended to SystemConstant.imageurl, so "a/b.jpg"
                                            // becomes imageurl + "a/b.jpg".
                                            if (vo.getAdContentPic().startsWith("http")) {
                                                ivStorePic.setImageURI(Uri.parse(vo.getAdContentPic()));
                                            } else {
                                                ivStorePic.setImageURI(Uri.parse(SystemConstant.imageurl + vo.getAdContentPic()));
                                            }
                                        } else {
                                            ivStorePic.setImageURI(Uri.parse("res:///2131231143"));
                                        }
                                        tvCompanyInfo.setText(vo.getDes());
                                    } else if (vo.getType().equals("3")) {
                                        llArticleTuiguang.setVisibility(View.VISIBLE);
                                        tvArticleType.setText(vo.getAdName());
                                        tvArticleState.setText(vo.getState());
                                        tvArticleTitle.setText(vo.getAdContent());
                                        tvArticlePublishTime.setText(vo.getAdTime());
                                        tvDeleteArticle.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                delete(vo.getId());
                                            }
                                        });
                                    } else if ("7".equals(vo.getType())) {
                                        // Type 7 uses the smart section; its description click
                                        // listener has an empty body.
                                        llSmartTuiguang.setVisibility(View.VISIBLE);
                                        tvSmartType.setText(vo.getAdName());
                                        tvSmartState.setText(vo.getState());
                                        tvSmartTitle.setText(vo.getAdContent());
                                        tvSmartDes.setText(vo.getAdTime());
                                        tvSmartDes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        });
                                    } else if ("10".equals(vo.getType()) || "11".equals(vo.getType()) || "8".equals(vo.getType()) || "9".equals(vo.getType())) {
                                        // Types 8 to 11 reuse the car section without the
                                        // pick-a-car flow; the edit slot turns into a stop-update
                                        // button only for types 10 and 11 that have a non-empty
                                        // button label.
                                        llCarTuiguang.setVisibility(View.VISIBLE);
                                        tvEdit.setVisibility(View.GONE);
                                        tvType.setText(vo.getAdName());
                                        tvState.setText(vo.getState());
                                        if (TextUtils.isEmpty(vo.getAdContentPic())) {
                                            ivCarPic.setImageURI(Uri.parse("res:///2131231902"));
                                        } else {
                                            ivCarPic.setImageURI(Uri.parse(vo.getAdContentPic()));
                                        }
                                        tvCarTitle.setText(vo.getAdContentTitle());
                                        tvCarPrice.setText(vo.getAdContentMoney());
                                        tvTuiguangDes.setText(vo.getAdTime());
                                        if (("10".equals(vo.getType()) || "11".equals(vo.getType())) && !TextUtils.isEmpty(vo.getButton())) {
                                            tvEdit.setVisibility(View.VISIBLE);
                                            tvEdit.setText(vo.getButton());
                                            tvEdit.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // doStopUpdate reloads the list after a success
                                                    // reply.
                                                    doStopUpdate(vo.getId());
                                                }
                                            });
                                        }
                                        tvState.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The state text only reacts when update is "1";
                                                // then salestatus "0" opens the confirm dialog, and
                                                // any other salestatus shows the expired-vehicle
                                                // toast instead.
                                                if (!"1".equals(vo.getUpdate())) {
                                                    return;
                                                }
                                                if ("0".equals(vo.getSalestatus())) {
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                                    // Types 10 and 8 get the "enable update" title. Types
                                                    // 11 and 9 get the "enable recommend" title.
                                                    if (("10".equals(vo.getType())) || "8".equals(vo.getType())) {
                                                        builder.setTitle("确认开启更新");
                                                    } else {
                                                        builder.setTitle("确认开启推荐");
                                                    }
                                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {

                                                            // The dialog is closed first, then a pop-up for this
                                                            // entry id opens at the bottom of the list.
                                                            dialog.dismiss();
                                                            //更新广告
                                                            if ("10".equals(vo.getType()) || "8".equals(vo.getType()) ) {
                                                                try {
                                                                    // 740 is passed both to census and to the pop-up;
                                                                    // the other branch uses 741 in the same two places.
                                                                    BaseActivity2.census(740);
                                                                    UpdatePopWindowNew upwn = new UpdatePopWindowNew(activity, activity, vo.getId(), "740");
                                                                    // Input-method-needed mode, soft-input resize and
                                                                    // focus let the pop-up take keyboard input, with its
                                                                    // window resized rather than covered when the
                                                                    // keyboard opens.
                                                                    upwn.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                                    //设置输入法显示模式
                                                                    upwn.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                                    upwn.setFocusable(true);
                                                                    upwn.setview(rvList);
                                                                    upwn.showAtLocation(rvList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                                } catch (Exception e) {

                                                                }
                                                            } else {
                                                                try {
                                                                    BaseActivity2.census(741);
                                                                    TuijianPopWindowNew tpwn = new TuijianPopWindowNew(activity, activity, vo.getId(), null, "741");
                                                                    tpwn.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                                    //设置输入法显示模式
                                                                    tpwn.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                                    tpwn.setFocusable(true);
                                                                    tpwn.setview(rvList);
                                                                    tpwn.showAtLocation(rvList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                                } catch (Exception e) {

                                                                }
                                                            }
                                                        }
                                                    });
                                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加取消
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            dialog.dismiss();
                                                        }
                                                    });
                                                    builder.create().show();
                                                } else {
                                                    Toast.makeText(activity, "该车辆已过期，请换辆车推广！", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        });
                                        // jump1 handling works the same way as in the first car
                                        // branch.
                                        tvTuiguangDes.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!TextUtils.isEmpty(vo.getJump1())) {
                                                    ActivityJumpUtil.commonJump(new CommonJumpParams(activity, vo.getJump1()));
                                                }
                                            }
                                        });
                                    }
                                }
                            }

                            @Override
                            public void onItemClick(BaseViewHolder viewHolder, View view, int position) {

                            }

                            @Override
                            public void onItemLongClick(BaseViewHolder viewHolder, View view, int position) {

                            }
                        });
                return viewHolder;
            }
        };
        rvList.setAdapter(adapter);
    }

    /**
     * currPage is fixed at 1, so only the first page is requested, filtered with type "1" and sent
     * with the session credentials held by the application.
     */
    private void getdata() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("currPage", 1 + "");
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("type", "1");
        CustomerHttpClient.execute(activity, HxServiceUrl.MY_TUIGUANG_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String str) {
                try {
                    // A response that arrives after the fragment is detached or removed is
                    // dropped.
                    if (!isAdded() || isDetached()) {
                        return;
                    }
                    // An empty body returns without changing the views, so whatever was on screen
                    // stays.
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    // An unparsable reply turns into null here; a parsed reply without resultList
                    // changes nothing on screen.
                    JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(str);
                    // An unparsable response shows the no-data view.
                    if (jsonobject == null) {
                        showNoData();
                        return;
                    }
                    if (jsonobject.has("resultList")) {
                        // Parsing happens in the callback; only the view changes are posted
                        // through runOnUIThread.
                        final List carList = JsonUtil.jsonToList(jsonobject.get("resultList") + "", new TypeToken<List<MyTuiGuangVO>>() {
                        }.getType());
                        CommonUtils.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // The views are null once onDestroyView has unbound them, so a
                                // response that arrives after that is ignored.
                                if (rvList == null || rlNodata == null) {
                                    return;
                                }
                                // A null or empty list shows the no-data view and hides the list;
                                // otherwise the list is shown with the new data.
                                if (carList == null || carList.size() == 0) {
                                    rlNodata.setVisibility(View.VISIBLE);
                                    rvList.setVisibility(View.GONE);
                                } else {
                                    rlNodata.setVisibility(View.GONE);
                                    rvList.setVisibility(View.VISIBLE);
                                    adapter.setData(carList);
                                }
                            }
                        });
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String reason) {

            }
        });
    }

    /**
     * Posted to the UI thread because it is called from the HTTP callback; the null check covers a
     * response that arrives after onDestroyView.
     */
    private void showNoData() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (rvList == null || rlNodata == null) {
                    return;
                }
                rlNodata.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends updateswitch "1" with the single id as ids; a reply whose message contains "success"
     * shows a toast and reloads the list.
     */
    private void doStopUpdate(String id) {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("appmobile", BradaDexApplication.appmobile);
            map.put("apptoken", BradaDexApplication.apptoken);
            map.put("updateswitch", "1");
            map.put("ids", id);
            CustomerHttpClient.execute(activity, SystemConstant.HTTPS_SERVICE_URL + "mobile/batcheditdailyupdate.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                @Override
                public void execute(String str) {
                    try {
                        if (TextUtils.isEmpty(str)) {
                            return;
                        }
                        JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(str);
                        if (jsonobject.has("message")) {
                            // This is the element's JSON text, so a string message keeps its
                            // quotes, e.g. "\"success\""; contains still matches it.
                            String pageinfo = jsonobject.get("message") + "";
                            if (pageinfo.contains("success")) {
                                // The toast and the reload run on the activity's UI thread.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(activity, "修改成功", Toast.LENGTH_LONG).show();
                                        getdata();
                                    }
                                });
                            }
                        }

                    } catch (Exception e) {

                    }
                }

                @Override
                public void executeSuccess() {

                }

                @Override
                public void executeFailure(String reason) {

                }
            });
        } catch (Exception e) {

        }

    }

    /**
     * Sends the row id to the article off-shelf endpoint; a success message reloads the list, and
     * any other message is shown as a toast.
     */
    private void delete(String id) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", id);
        CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "mobile/offshelfmarketingarticle.json", map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String str) {
                JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(str);
                // A null parse result returns with no toast and no reload.
                if (jsonobject == null) {
                    return;
                }
                if (jsonobject.has("message")) {
                    final String pageinfo = jsonobject.get("message") + "";
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // The element's JSON text keeps the string quotes, so a message of
                            // success arrives as "\"success\""; any other message is shown in the
                            // toast with its quotes.
                            if (pageinfo.equals("\"success\"")) {
                                getdata();
                            } else {
                                Toast.makeText(activity, pageinfo + "", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String reason) {

            }
        });
    }

    /**
     * Sends the row id and the new car id to the edit endpoint and reloads the list when the
     * message is exactly "success"; any other message or a failure gives no feedback.
     */
    private void modifyCar(String id, String carid) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", id);
        map.put("car_id", carid);
        CustomerHttpClient.execute(activity, HxServiceUrl.EDIT_AD_CAR, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void execute(String str) {
                try {
                    if (TextUtils.isEmpty(str)) {
                        return;
                    }
                    final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(str);
                    if (jsonobject == null) {
                        return;
                    }
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonobject.has("message")) {
                                // getAsString returns the value without quotes, so this check
                                // compares against plain "success", unlike delete.
                                String message = jsonobject.get("message").getAsString();
                                if ("success".equals(message)) {
                                    getdata();
                                }
                            }
                        }
                    });
                } catch (Exception e) {

                }
            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String reason) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the row id saved below, so a result that arrives after recreation still targets
        // the right entry.
        if (savedInstanceState != null) {
            modifyId = savedInstanceState.getString("modifyId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only modifyId is saved; modifyCarId is rebuilt from each picker result.
        outState.putString("modifyId", modifyId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code used by the edit click; result code 101 is taken to mean a car
        // was chosen, with that car in the "carserial" extra.
        if (requestCode == 100 && resultCode == 101 && data != null) {
            try {
                CarSerial carSerial = (CarSerial) data.getSerializableExtra("carserial");
                // The id is turned into a string, so 123 becomes "123"; a missing extra makes
                // carSerial null, the resulting exception is caught, and nothing is sent.
                String carid = carSerial.getId() + "";
                modifyCarId = carid;
                modifyCar(modifyId, modifyCarId);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvList and rlNodata to null through the binder; the null checks in the callbacks
        // rely on this.
        ButterKnife.unbind(this);
    }
}
