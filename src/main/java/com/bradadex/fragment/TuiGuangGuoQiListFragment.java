/*
 * Shows a list of promotion records from the server, drawing each record in one of four row
 * sections picked by its type code. onCreateView binds the views, builds the adapter in initViews
 * and then calls getdata, which asks for page 1 and either fills the adapter or shows the no-data
 * view. Row buttons send follow-up requests through modifyCar, doStopUpdate and delete, and each
 * one's success reply reloads the list through getdata. Editing a car takes two steps: the row
 * stores modifyId and opens a car chooser, then onActivityResult sends the chosen car along with
 * that id, which is kept across recreation in the saved instance state.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import butterknife.Bind;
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

public class TuiGuangGuoQiListFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and set back to null by ButterKnife.unbind in
     * onDestroyView, so it is only non-null while the fragment's view exists.
     */
    @Bind(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Shown in place of rvList when the list comes back empty or the response cannot be parsed;
     * every place that changes one of the two visibilities also sets the other to the opposite.
     */
    @Bind(R.id.rl_nodata)
    RelativeLayout rlNodata;

    /**
     * Captured in onAttach and used as the context for inflation, dialogs, toasts, jumps and every
     * HTTP call, so onAttach has to run before onCreateView.
     */
    private Activity activity;
    /**
     * Built once per view in initViews; getdata hands it each non-empty result list through
     * setData.
     */
    private BaseAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order below matters: the views must be bound before initViews touches rvList, and
        // the adapter must exist before getdata's callback can call adapter.setData on it.
        View view = inflater.inflate(R.layout.fragment_tui_guang_guo_qi_list, container, false);
        ButterKnife.bind(this, view);
        initViews();
        getdata();
        return view;
    }

    private void initViews() {
        // A vertical LinearLayoutManager by default, so records stack one per row.
        LinearLayoutManager rlm = new LinearLayoutManager(activity);
        rvList.setLayoutManager(rlm);

        // Each holder gets a Callbacks2 whose bind maps a MyTuiGuangVO onto the shared item
        // layout; the item click and long-click callbacks do nothing.
        adapter = new BaseAdapter(activity) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_my_tuiguang, parent, false), new BaseViewHolder.Callbacks2() {
                    @Override
                    public void bind(BaseViewHolder holder, Object data) {
                        // Data that is not a MyTuiGuangVO leaves the row exactly as the previous
                        // binding left it.
                        if (data instanceof MyTuiGuangVO) {
                            MyTuiGuangVO vo = (MyTuiGuangVO) data;
                            LinearLayout llCar = holder.getView(R.id.ll_car_tuiguang);
                            LinearLayout llStore = holder.getView(R.id.ll_store_tuiguang);
                            LinearLayout llArticle = holder.getView(R.id.ll_article_tuiguang);
                            LinearLayout llSmart = holder.getView(R.id.ll_smart_tuiguang);
                            TextView tvType = holder.getView(R.id.tv_type);
                            TextView tvState = holder.getView(R.id.tv_state);
                            TextView tvCarTitle = holder.getView(R.id.tv_car_title);
                            TextView tvCarPrice = holder.getView(R.id.tv_car_price);
                            TextView tvEdit = holder.getView(R.id.tv_edit);
                            // The layout's own edit label is saved once in the view's tag under
                            // its own id, because the type 10 and 11 branch overwrites the text
                            // with the server's button label and a recycled holder would otherwise
                            // lose the original.
                            if (tvEdit.getTag(R.id.tv_edit) == null) {
                                tvEdit.setTag(R.id.tv_edit, tvEdit.getText().toString());
                            }
                            TextView tvTuiguangDes = holder.getView(R.id.tv_tuiguang_des);
                            SimpleDraweeView iv_car_pic = holder.getView(R.id.iv_car_pic);

                            TextView tvStoreType = holder.getView(R.id.tv_storetype);
                            TextView tvStoreState = holder.getView(R.id.tv_store_state);
                            TextView tvCompanyName = holder.getView(R.id.tv_company_name);
                            TextView tvCompanyInfo = holder.getView(R.id.tv_company_info);
                            TextView tvStoreTuiguangDes = holder.getView(R.id.tv_store_tuiguang_des);
                            SimpleDraweeView ivStorePic = holder.getView(R.id.iv_store_pic);

                            TextView tvArticleType = holder.getView(R.id.tv_article_type);
                            TextView tvArticleState = holder.getView(R.id.tv_article_state);
                            TextView tvArticleTitle = holder.getView(R.id.tv_article_title);
                            TextView tvArticlePublishTime = holder.getView(R.id.tv_article_publish_time);
                            TextView tvDeleteArticle = holder.getView(R.id.tv_delete_article);

                            TextView tvSmartType = holder.getView(R.id.tv_smart_type);
                            TextView tvSmartState = holder.getView(R.id.tv_smart_state);
                            TextView tvSmartTitle = holder.getView(R.id.tv_smart_title);
                            TextView tvSmartDes = holder.getView(R.id.tv_smart_des);

                            // Holders are recycled, so all four sections are hidden first and at
                            // most one is shown below; a type code matching no branch, for example
                            // "2", leaves the row blank.
                            llCar.setVisibility(View.GONE);
                            llStore.setVisibility(View.GONE);
                            llArticle.setVisibility(View.GONE);
                            llSmart.setVisibility(View.GONE);

                            // Types 0, 5, 6 and 12 use the car section, but only type 0 with
                            // update equal to "1" gets the edit button; type 5 with update "1",
                            // for example, hides it.
                            if ("0".equals(vo.getType()) || "5".equals(vo.getType())
                                    || "6".equals(vo.getType()) || "12".equals(vo.getType())) { //车辆推广列表
                                if ("0".equals(vo.getType()) && "1".equals(vo.getUpdate())) {
                                    tvEdit.setVisibility(View.VISIBLE);
                                    // Restores the saved layout label, since a type 10 or 11
                                    // record bound to this same view earlier may have replaced the
                                    // text.
                                    tvEdit.setText((CharSequence) tvEdit.getTag(R.id.tv_edit));
                                    tvEdit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Stored in a field because the chosen car only comes
                                            // back later in onActivityResult under request code
                                            // 100; onSaveInstanceState keeps it if the fragment is
                                            // recreated in between.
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

                                llCar.setVisibility(View.VISIBLE);
                                tvType.setText(vo.getAdName());
                                tvState.setText(vo.getState());
                                if (TextUtils.isEmpty(vo.getAdContentPic())) {
                                    iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
                                } else {
                                    iv_car_pic.setImageURI(Uri.parse(vo.getAdContentPic()));
                                }

                                tvCarTitle.setText(vo.getAdContentTitle());
                                tvCarPrice.setText(vo.getAdContentMoney());
                                tvTuiguangDes.setText(vo.getAdTime());

                                // Listeners are set again on every bind, so a recycled row opens
                                // the current record's jump target; an empty jump string makes the
                                // click do nothing.
                                tvState.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(vo.getJump())) {
                                            CommonJumpParams params = new CommonJumpParams(activity, vo.getJump());
                                            ActivityJumpUtil.commonJump(params);
                                        }
                                    }
                                });

                                // The description uses the second target, jump1, with the same
                                // empty-string check.
                                tvTuiguangDes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(vo.getJump1())) {
                                            CommonJumpParams params = new CommonJumpParams(activity, vo.getJump1());
                                            ActivityJumpUtil.commonJump(params);
                                        }
                                    }
                                });
                            } else if ("1".equals(vo.getType()) || "4".equals(vo.getType())) {    //店铺推广列表
                                // Types 1 and 4 use the store section, which shows the record's
                                // des text as company info.
                                llStore.setVisibility(View.VISIBLE);
                                tvStoreType.setText(vo.getAdName());
                                tvStoreState.setText(vo.getState());
                                tvCompanyName.setText(vo.getAdContent());
                                tvStoreTuiguangDes.setText(vo.getAdTime());
                                if (!TextUtils.isEmpty(vo.getAdContentPic())) {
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
                                //文章推广列表
                                llArticle.setVisibility(View.VISIBLE);
                                tvArticleType.setText(vo.getAdName());
                                tvArticleState.setText(vo.getState());
                                tvArticleTitle.setText(vo.getAdContent());
                                tvArticlePublishTime.setText(vo.getAdTime());

                                // Sends the record's id through delete, which reloads the list
                                // when the server answers with a success message.
                                tvDeleteArticle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        delete(vo.getId());
                                    }
                                });
                            } else if ("7".equals(vo.getType())) {  //智能推广列表
                                // Type 7 only shows text; its description gets a click listener
                                // with an empty body.
                                llSmart.setVisibility(View.VISIBLE);
                                tvSmartType.setText(vo.getAdName());
                                tvSmartState.setText(vo.getState());
                                tvSmartTitle.setText(vo.getAdContent());
                                tvSmartDes.setText(vo.getAdTime());
                                tvSmartDes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                            } else if ("10".equals(vo.getType()) || "11".equals(vo.getType())
                                    || "8".equals(vo.getType()) || "9".equals(vo.getType())) {    //车辆推广列表
                                // Types 8 to 11 reuse the car section, but the edit button is
                                // hidden first and only shown again for 10 and 11 with a non-empty
                                // button label.
                                llCar.setVisibility(View.VISIBLE);
                                tvEdit.setVisibility(View.GONE);
                                tvType.setText(vo.getAdName());
                                tvState.setText(vo.getState());
                                // Same picture fallback as the type 0, 5, 6 and 12 branch.
                                if (TextUtils.isEmpty(vo.getAdContentPic())) {
                                    iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
                                } else {
                                    iv_car_pic.setImageURI(Uri.parse(vo.getAdContentPic()));
                                }
                                tvCarTitle.setText(vo.getAdContentTitle());
                                tvCarPrice.setText(vo.getAdContentMoney());
                                tvTuiguangDes.setText(vo.getAdTime());
                                // For example, type 10 with button "X" shows "X" and sends
                                // doStopUpdate for the record on click, whereas type 8 with the
                                // same button keeps the edit view hidden.
                                if (("10".equals(vo.getType()) || "11".equals(vo.getType()))
                                        && !TextUtils.isEmpty(vo.getButton())) {
                                    tvEdit.setVisibility(View.VISIBLE);
                                    tvEdit.setText(vo.getButton());
                                    tvEdit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            doStopUpdate(vo.getId());
                                        }
                                    });
                                }

                                // A click does nothing unless update is "1"; then salestatus "0"
                                // opens a confirm dialog and any other salestatus only shows a
                                // toast saying the vehicle has expired.
                                tvState.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!"1".equals(vo.getUpdate())) {
                                            return;
                                        }
                                        if ("0".equals(vo.getSalestatus())) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                            // The title is "confirm enabling update" for types "10"
                                            // and "8". Types "11" and "9" get "confirm enabling
                                            // recommendation".
                                            if ("10".equals(vo.getType()) || "8".equals(vo.getType())) {
                                                builder.setTitle("确认开启更新");
                                            } else {
                                                builder.setTitle("确认开启推荐");
                                            }
                                            builder.setPositiveButton("确定",
                                                    new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int which) {
                                                            // The dialog is dismissed before the popup opens;
                                                            // types 10 and 8 count event 740 and open
                                                            // UpdatePopWindowNew, while 11 and 9 count 741 and
                                                            // open TuijianPopWindowNew.
                                                            dialog.dismiss();
                                                            if ("10".equals(vo.getType()) || "8".equals(vo.getType())) {
                                                                try {
                                                                    BaseActivity2.census(740);
                                                                    UpdatePopWindowNew ppw = new UpdatePopWindowNew(
                                                                            activity,
                                                                            activity,
                                                                            vo.getId(),
                                                                            "740");
                                                                    // The popup takes focus and lets the soft keyboard
                                                                    // show, resizing for it, and is anchored at the
                                                                    // bottom centre over rvList; any exception while
                                                                    // building or showing it is caught and the popup
                                                                    // simply does not appear.
                                                                    ppw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                                    ppw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                                    ppw.setFocusable(true);
                                                                    ppw.setview(rvList);
                                                                    ppw.showAtLocation(rvList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                                } catch (Exception e) {
                                                                }
                                                            } else {
                                                                try {
                                                                    BaseActivity2.census(741);
                                                                    TuijianPopWindowNew ppw = new TuijianPopWindowNew(
                                                                            activity,
                                                                            activity,
                                                                            vo.getId(), null, "741");
                                                                    ppw.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                                    ppw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                                    ppw.setFocusable(true);
                                                                    ppw.setview(rvList);
                                                                    ppw.showAtLocation(rvList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                                                } catch (Exception e) {
                                                                }
                                                            }
                                                        }
                                                    });
                                            // Cancelling only closes the dialog; no request is
                                            // sent.
                                            builder.setNegativeButton("取消",
                                                    new DialogInterface.OnClickListener() {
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

                                // As in the type 0 branch, the description follows jump1 only when
                                // it is non-empty.
                                tvTuiguangDes.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!TextUtils.isEmpty(vo.getJump1())) {
                                            CommonJumpParams params = new CommonJumpParams(activity, vo.getJump1());
                                            ActivityJumpUtil.commonJump(params);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onItemClick(BaseViewHolder holder, View v, int position) {

                    }

                    @Override
                    public void onItemLongClick(BaseViewHolder holder, View v, int position) {

                    }
                });
            }
        };
        // Rows appear only after getdata's callback hands the adapter a list.
        rvList.setAdapter(adapter);
    }

    /**
     * Always asks for page 1 with type "2", using the static appmobile and apptoken from
     * BradaDexApplication, so only the first page is ever loaded and each reload replaces it.
     */
    private void getdata() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("currPage", "" + 1);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("type", 2 + "");
        CustomerHttpClient.execute(activity, HxServiceUrl.MY_TUIGUANG_LIST,
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String arg0) {
                        try {
                            // An empty response, or one without "resultList", returns early. The
                            // list and the no-data view then keep their current state. An
                            // unparsable response shows the no-data view.
                            if (TextUtils.isEmpty(arg0)) {
                                return;
                            }
                            JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(arg0);
                            if (jsonobject == null) {
                                showNoData();
                                return;
                            }
                            if (jsonobject.has("resultList")) {
                                // The resultList element is turned back into JSON text by string
                                // concatenation and parsed again into MyTuiGuangVO objects through
                                // the TypeToken's generic type.
                                final List<MyTuiGuangVO> carList = JsonUtil.jsonToList("" + jsonobject.get("resultList"), new TypeToken<List<MyTuiGuangVO>>() {
                                }.getType());
                                // Visibility and adapter changes are posted through
                                // CommonUtils.runOnUIThread; an exception inside, such as from
                                // views already nulled by onDestroyView, is caught and ignored.
                                CommonUtils.runOnUIThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // A null or empty list shows the no-data view;
                                            // otherwise the list is passed to adapter.setData and
                                            // the list is made visible.
                                            if (null == carList || carList.size() == 0) {
                                                rlNodata.setVisibility(View.VISIBLE);
                                                rvList.setVisibility(View.GONE);
                                            } else {
                                                rlNodata.setVisibility(View.GONE);
                                                rvList.setVisibility(View.VISIBLE);
                                                adapter.setData(carList);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        } catch (Exception e) {
                            // Any exception while parsing, for instance malformed resultList
                            // entries, ends in the no-data view.
                            showNoData();
                        }
                    }

                    // On failure nothing changes, so whatever the list or no-data view showed
                    // before stays on screen.
                    @Override
                    public void executeFailure(String arg0) {

                    }
                });
    }

    /**
     * Used by getdata whenever a response cannot be read; the UI change is posted to the UI
     * thread, and an exception from views that are already unbound is swallowed.
     */
    private void showNoData() {
        CommonUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                try {
                    rlNodata.setVisibility(View.VISIBLE);
                    rvList.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Sends updateswitch "1" with the single record id as ids to the batch daily-update endpoint;
     * a success reply shows a long toast and reloads the list, while any other reply, a failure or
     * an exception changes nothing on screen.
     */
    private void doStopUpdate(String id) {
        try {
            Map<String, String> pm = new HashMap<String, String>();
            pm.put("appmobile", BradaDexApplication.appmobile);
            pm.put("apptoken", BradaDexApplication.apptoken);
            pm.put("updateswitch", "1");
            pm.put("ids", id);
            CustomerHttpClient.execute(
                    activity,
                    SystemConstant.HTTPS_SERVICE_URL
                            + "/mobile/batcheditdailyupdate.json", pm,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void execute(String result) {
                            try {
                                if (!TextUtils.isEmpty(result)) {
                                    JsonObject obj = JsonUtil
                                            .jsonToGoogleJsonObject(result);
                                    if (obj.has("message")) {
                                        // Concatenating the JsonElement keeps the JSON quotes, so
                                        // contains is used: a message of "\"success\"" matches,
                                        // and so would any longer message containing that word.
                                        if (("" + obj.get("message"))
                                                .contains("success")) {
                                            // Runs on the activity's UI thread because it shows a
                                            // toast and calls getdata, which touches the adapter
                                            // later.
                                            activity.runOnUiThread(new Runnable() {

                                                @Override
                                                public void run() {
                                                    Toast.makeText(activity,
                                                            "修改成功",
                                                            Toast.LENGTH_LONG)
                                                            .show();
                                                    getdata();
                                                }
                                            });

                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void executeFailure(String error) {
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Sends the article record's id to the HTTP base URL; no request is made until a user clicks
     * the row's delete view.
     */
    private void delete(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        CustomerHttpClient.execute(activity,
                SystemConstant.HTTP_SERVICE_URL + "mobile/offshelfmarketingarticle.json",
                params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void execute(String arg0) {
                        JsonObject object = JsonUtil.jsonToGoogleJsonObject(arg0);
                        if (null != object && object.has("message")) {
                            // Built by string concatenation, so a JSON string keeps its quotes;
                            // this is why the check below compares against "\"success\"" with the
                            // quotes included.
                            final String pageinfo = "" + object.get("message");
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    // On success the list is reloaded; any other message is shown
                                    // in a toast as raw JSON text, quotes and all, e.g.
                                    // "\"error\"" shows with its quotes.
                                    if (pageinfo.equals("\"success\"")) {
                                        getdata();
                                    } else {
                                        Toast.makeText(activity, "" + pageinfo, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void executeFailure(String arg0) {

                    }
                });
    }

    /**
     * Id of the record whose car is being changed: set by the type 0 edit click, kept through
     * onSaveInstanceState and onCreate, and read in onActivityResult.
     */
    private String modifyId;
    /**
     * Holds the id of the most recently chosen car, written in onActivityResult.
     */
    private String modifyCarId;

    /**
     * Sends the record id and the new car_id to EDIT_AD_CAR; a message equal to "success" reloads
     * the list, while an empty or unparsable reply, a different message or a failure leaves the
     * screen unchanged.
     */
    private void modifyCar(String id, String carId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        params.put("id", id);
        params.put("car_id", carId);
        CustomerHttpClient.execute(activity, HxServiceUrl.EDIT_AD_CAR, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {

            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(String arg0) {
                try {
                    if (TextUtils.isEmpty(arg0)) {
                        return;
                    }
                    final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(arg0);
                    if (jsonobject == null) {
                        return;
                    }
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (jsonobject.has("message")) {
                                // getAsString strips the JSON quotes, so unlike delete the
                                // comparison below is against plain "success".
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
            public void executeFailure(String arg0) {

            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores modifyId, so a car chosen after the fragment was recreated is still sent for
        // the right record.
        if (savedInstanceState != null) {
            modifyId = savedInstanceState.getString("modifyId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("modifyId", modifyId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 101 and a non-null intent is handled; other
        // results, such as a cancelled chooser, send nothing.
        if (requestCode == 100 && resultCode == 101 && null != data) {
            try {
                // The CarSerial extra's id is turned into text by concatenation, e.g. an id of 42
                // becomes "42"; a missing or differently typed extra throws inside the try and no
                // request is sent.
                String id = "" + ((CarSerial) data.getSerializableExtra("carserial")).getId();
                modifyCarId = id;
                modifyCar(modifyId, id);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rvList and rlNodata back to null through the binder's unbind, so callbacks that run
        // afterwards meet null views.
        ButterKnife.unbind(this);
    }
}
