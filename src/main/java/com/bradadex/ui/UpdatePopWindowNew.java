/*
 * A full-screen popup lets the user pick one update mode for one or more cars and then request
 * that update. The constructor inflates the layout, wires a four-column grid adapter over modeList
 * and calls getdata, which loads the modes and a description and preselects the first mode.
 * Picking a cell or loading data stores the mode in refreshAndCommandChoose and calls showzhifu to
 * redraw the price, multiplied by the number of comma-separated car ids. Tapping lijituijianlayout
 * closes the popup and calls recommendCar, which either confirms the update by posting
 * EventBusSkip 116 or opens an HxPayPopWindow anchored on the view passed to setview.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.RefreshAndCommand;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UpdatePopWindowNew extends PopupWindow implements View.OnClickListener {
    private View view;
    private TextView tuijianfangshi;
    private RecyclerView gridview_mode;
    private TextView miaosutuijian;
    private TextView zhifumoney;
    private TextView youhuititle;
    private TextView tuijiandescribe;
    private RelativeLayout lijituijianlayout;
    /**
     * Anchor view for the payment popup that recommendCar may open, so setview must be called
     * before a non-success reply can be shown.
     */
    private View showView;
    /**
     * Comma-separated car ids, sent as "carids" in both requests and counted by showzhifu to scale
     * prices.
     */
    private String carid = "";
    public Activity activity;

    CommonAdapterRecyclerView adaptermode;
    /**
     * Starts empty so the adapter has a list at construction, and is replaced wholesale by
     * getdata, which then hands the new list to the adapter with setData so that cell clicks and
     * the adapter share the same list.
     */
    public List<RefreshAndCommand> modeList = new ArrayList<>();
    /**
     * Holds an empty model until getdata selects the first mode or the user taps a cell, and
     * supplies the price, description, child type and title used later.
     */
    private RefreshAndCommand refreshAndCommandChoose = new RefreshAndCommand();
    /**
     * Prefix for the census keys "_update" and "_updatesuccess" and the "from" value of the
     * payment model.
     */
    private String clickType = "";

    public UpdatePopWindowNew(final Context context, final Activity activity, String carids, String clickType) {
        try {
            this.activity = activity;
            this.carid = carids;
            this.clickType = clickType;
            view = LayoutInflater.from(context).inflate(R.layout.updatepopwindownew, null);
            tuijianfangshi = (TextView) view.findViewById(R.id.tuijianfangshi);
            gridview_mode = (RecyclerView) view.findViewById(R.id.gridview_mode);
            miaosutuijian = (TextView) view.findViewById(R.id.miaosutuijian);
            zhifumoney = (TextView) view.findViewById(R.id.zhifumoney);
            youhuititle = (TextView) view.findViewById(R.id.youhuititle);
            tuijiandescribe = (TextView) view.findViewById(R.id.tuijiandescribe);
            lijituijianlayout = (RelativeLayout) view.findViewById(R.id.lijituijianlayout);
            lijituijianlayout.setOnClickListener(this);

            // 设置外部可点击
            this.setOutsideTouchable(true);
            // 点击弹窗内容区域以外时关闭弹窗
            this.view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The measured height of pop_layout is the visible content height, which is
                    // compared against the full-size root below.
                    int height = view.findViewById(R.id.pop_layout).getMeasuredHeight();

                    @SuppressWarnings("deprecation")
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // The content sits at the bottom of a full-size root, so a release above
                        // (root height - pop_layout height) is treated as a tap outside the
                        // popup and closes it.
                        if (y < v.getHeight() - height) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch on the root, so touches inside the
                    // content area are not passed on either.
                    return true;
                }
            });
            // 设置弹出窗体的布局、宽和高
            this.setContentView(this.view);
            // Full-screen width and height make the root cover the whole window, which the
            // outside-tap check above depends on.
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setAnimationStyle(R.style.take_photo_anim);

            /**
             * 套餐和模式
             */
            try {
                adaptermode = new CommonAdapterRecyclerView<RefreshAndCommand>(activity,
                        R.layout.tuijianpoptuijianmode, modeList) {
                    @Override
                    protected void convert(ViewHolderRecyclerView holder, final RefreshAndCommand item,
                                           final int position) {
                        holder.setText(R.id.tv_huabinum, "" + item.getTitle());
                        // Only a choose value of exactly "1" marks the cell selected, so a null,
                        // empty or "0" value shows it unselected.
                        if (!TextUtils.isEmpty(item.getChoose()) && item.getChoose().equals("1")) {
                            holder.getView(R.id.jinelayout).setSelected(true);
                        } else {
                            holder.getView(R.id.jinelayout).setSelected(false);
                        }
                        // A flag of "1" shows the recommendation icon, and getdata sets this only
                        // on the first mode.
                        if (!TextUtils.isEmpty(item.getFlag()) && item.getFlag().equals("1")) {
                            holder.getView(R.id.vip_icon_recommendation).setVisibility(View.VISIBLE);
                        } else {
                            holder.getView(R.id.vip_icon_recommendation).setVisibility(View.GONE);
                        }
                        holder.getView(R.id.jinelayout).setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Clearing every mode before marking the tapped one keeps a single
                                // selection, so after notifyDataSetChanged exactly one cell is
                                // highlighted.
                                for (int i = 0; i < modeList.size(); i++) {
                                    modeList.get(i).setChoose("0");
                                }
                                modeList.get(position).setChoose("1");
                                refreshAndCommandChoose = modeList.get(position);
                                showzhifu();
                                notifyDataSetChanged();
                                /**
                                 * 统计
                                 */
                                if (!TextUtils.isEmpty(refreshAndCommandChoose.getStatisticsType())) {
                                    // The statistics type must be an integer string, because
                                    // Integer.valueOf throws on anything else and the exception
                                    // stops the census call.
                                    BaseActivity.census(Integer.valueOf(refreshAndCommandChoose.getStatisticsType()));
                                }
                            }
                        });
                    }
                };
                // Four columns per row. Vertical scrolling is reported as impossible, so the grid
                // does not scroll inside the popup.
                final GridLayoutManager layoutManager = new GridLayoutManager(BaseActivity.activity, 4) {

                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                gridview_mode.setLayoutManager(layoutManager);
                gridview_mode.setAdapter(adaptermode);
            } catch (Exception e) {
            }

            // The data load runs last because its callback calls adaptermode and the text views,
            // which must already exist.
            getdata();
        } catch (Exception e) {
        }
    }

    public void settitle(String title) {
        // Overrides the heading text that comes from the layout.
        tuijianfangshi.setText(title);
    }

    private void getdata() {
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("appmobile", BradaDexApplication.appmobile);
            params.put("apptoken", BradaDexApplication.apptoken);
            params.put("carids", carid);
            // The "type" of "2" is sent as a fixed value together with the car ids and the login
            // values.
            params.put("type", "2");
            CustomerHttpClient.execute(activity, HxServiceUrl.getdescribe, params, CustomerHttpClient.HttpMethod.GET,
                    new CustomerHttpClient.HttpResultCallback() {

                        @Override
                        public void executeSuccess() {
                        }

                        @Override
                        public void executeFailure(String error) {
                        }

                        @Override
                        public void execute(String result) {
                            final JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
                            if (jsonobject != null) {
                                activity.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // The text is built from the JsonElement's string form,
                                        // which keeps JSON quotes, so replaceAll removes every
                                        // double quote, including any inside the description.
                                        if (jsonobject.has("description")) {
                                            tuijiandescribe
                                                    .setText(("" + jsonobject.get("description")).replaceAll("\"", ""));
                                        }
                                    }
                                });
                                if (jsonobject.has("describe")) {
                                    // The JSON text of the "describe" element is turned back into
                                    // a string so that JsonUtil can parse it into
                                    // RefreshAndCommand objects.
                                    String strdata = "" + jsonobject.get("describe");
                                    try {
                                        modeList = (List<RefreshAndCommand>) JsonUtil.jsonToList(strdata,
                                                new TypeToken<List<RefreshAndCommand>>() {
                                                }.getType());
                                        // Before posting to the UI thread, the first mode is
                                        // marked both chosen and flagged, so it appears selected
                                        // and carries the recommendation icon when the grid
                                        // redraws.
                                        if (modeList.size() > 0) {
                                            modeList.get(0).setChoose("1");
                                            modeList.get(0).setFlag("1");
                                        }

                                        activity.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                // A null or empty list leaves the grid, the price
                                                // texts and the current choice unchanged.
                                                if (modeList != null && modeList.size() > 0) {
                                                    adaptermode.setData(modeList);
                                                    // Setting the choice to the first mode matches the
                                                    // choose value set above, so the highlighted cell
                                                    // and the shown price agree.
                                                    refreshAndCommandChoose = modeList.get(0);
                                                    showzhifu();
                                                    adaptermode.notifyDataSetChanged();
                                                }

                                            }
                                        });

                                    } catch (Exception e) {
                                    }
                                }
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    private void showzhifu() {
        try {
            // A null or empty carid counts as one car. Otherwise the count is the number of split
            // parts: "a,b,c" gives 3, and "a,b," gives 2 because split drops trailing empty
            // strings.
            int count = 1;
            if (!TextUtils.isEmpty(carid) && carid.length() > 0) {
                String s[] = carid.split(",");
                count = s.length;
            }
            miaosutuijian.setText(refreshAndCommandChoose.getDes());
            // The cast binds before the multiplication, so a price of "10.9" with three cars
            // becomes 10 * 3 = 30 followed by the currency suffix.
            zhifumoney.setText((int) Double.parseDouble(refreshAndCommandChoose.getMoeny()) * count + "华币");
            // A zero discount blanks the offer line. A missing or non-numeric discount throws
            // after the offer line has been blanked, so no earlier mode's values remain.
            youhuititle.setText("");
            if ((int) Double.parseDouble(refreshAndCommandChoose.getReduceMoney()) == 0) {
                youhuititle.setText("");
            } else {
                // The original price is (price + reduction) * count, and the saving is reduction *
                // count. With price "10", reduction "5" and three cars, this shows 45 as the
                // original price and 15 as saved.
                youhuititle.setText("原价" + ((int) Double.parseDouble(refreshAndCommandChoose.getMoeny())
                        + (int) Double.parseDouble(refreshAndCommandChoose.getReduceMoney())) * count
                        + "华币,已优惠"
                        + count * (int) Double.parseDouble(refreshAndCommandChoose.getReduceMoney()) + "华币");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lijituijianlayout) {
            try {
                /**
                 * 统计
                 */
                BaseActivity2.census(clickType + "_update");
            } catch (Exception e) {
            }
            // The popup closes before the request starts, and the fields that recommendCar reads
            // stay readable after dismiss.
            dismiss();
            recommendCar();
        }
    }

    /**
     * 立即推荐
     */
    private void recommendCar() {
        try {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("appmobile", BradaDexApplication.appmobile);
            maps.put("apptoken", BradaDexApplication.apptoken);
            maps.put("carids", carid);
            // The child type comes from the currently chosen mode, so the request depends on
            // getdata or a cell tap having set refreshAndCommandChoose.
            maps.put("childType", refreshAndCommandChoose.getChildType());
            CustomerHttpClient.execute(activity, SystemConstant.HTTP_SERVICE_URL + "/mobile/operationcar.json", maps,
                    CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void execute(String result) {
                            if (!TextUtils.isEmpty(result)) {
                                final JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
                                if (jsonObject != null && jsonObject.has("message")) {
                                    // The message keeps its JSON quotes, which does not matter
                                    // because contains matches "success" anywhere in the text.
                                    String message = "" + jsonObject.get("message");
                                    if (message.contains("success")) {
                                        CommonUtils.runOnUIThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    /**
                                                     * 统计
                                                     */
                                                    BaseActivity2.census(clickType + "_updatesuccess");
                                                } catch (Exception e) {
                                                }
                                                // Event 116 carries the chosen mode's title, which
                                                // is the same event that a completed payment posts
                                                // below.
                                                EventBus.getDefault().post(
                                                        new EventBusSkip<String>(116, refreshAndCommandChoose.getTitle()));
                                                Toast.makeText(activity, "已为您开启更新", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    } else {
                                        // Any reply with a message that does not contain "success"
                                        // opens a payment popup built from the reply's
                                        // rechargeMoney, childType and typeId fields.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Each field is read through its JSON string form,
                                                // so quotes are removed. A missing field yields the
                                                // text "null".
                                                final String price = ("" + jsonObject.get("rechargeMoney"))
                                                        .replaceAll("\"", "");
                                                String childType = ("" + jsonObject.get("childType")).replaceAll("\"",
                                                        "");
                                                String typeid = ("" + jsonObject.get("typeId")).replaceAll("\"", "");
                                                HxPayModel hxmodel = new HxPayModel();
                                                hxmodel.setChildType(childType);
                                                hxmodel.setFrom(clickType);
                                                hxmodel.setTypeId(typeid + "");
                                                hxmodel.setPrice(price + "");
                                                hxmodel.setPaytype("0");
                                                hxmodel.setType("17");
                                                final HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
                                                hxPayPopWindow
                                                        .setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                                                hxPayPopWindow
                                                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                hxPayPopWindow.setFocusable(true);
                                                // The payment model pairs the reply's values with
                                                // clickType as the origin and fixed paytype "0" and
                                                // type "17".
                                                hxPayPopWindow.sethxPayModel(hxmodel);
                                                hxPayPopWindow.registerLister(new HxPayPopWindow.SuccessListener() {
                                                    @Override
                                                    public void paysuccess() {
                                                        // A successful payment posts the same event 116 as a
                                                        // direct success, so listeners handle both paths the
                                                        // same way.
                                                        EventBus.getDefault().post(
                                                                new EventBusSkip<String>(116, refreshAndCommandChoose.getTitle()));
                                                    }

                                                    @Override
                                                    public void paycancel() {
                                                    }
                                                });
                                                // The payment popup sits at the bottom, centred,
                                                // relative to the window of showView.
                                                hxPayPopWindow.showAtLocation(showView,
                                                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                            }
                                        });

                                    }
                                }
                            }
                        }

                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void executeFailure(String error) {
                            // Failure callbacks post the toast to the UI thread, because Toast
                            // must be shown from a thread with a Looper.
                            CommonUtils.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity, "开启更新失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
        } catch (Exception e) {
        }
    }

    public void setview(View showView) {
        // Stores the anchor that recommendCar needs to show the payment popup when the server does
        // not reply with success.
        this.showView = showView;
    }
}
