/*
 * Renders a feed of wholesale car listings, each with a title, price, description, picture grid,
 * poster avatar, name, area, publish time and action buttons. Each item's isShowPic flag holds
 * whether it is expanded. The "look all" text and a tap on the third picture flip that flag and
 * rebind the whole list. Share, call and add-wechat first log the action through saverequireByWx
 * and then forward to the listener from setClickListener. The assess button logs the action and
 * posts an assessment, and it opens a result screen when the reply carries a record id.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.PersonPyqCarListClickListener;
import com.bradadex.model.PidaKuaicheVO;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ViewPagerActivityFor4SDian;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.MultiImageView;
import com.bradadex.view.Util;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WholeSaleExpressCarListAdapter extends BaseRecyclerAdapter<PidaKuaicheVO> {
    /**
     * Optional and set after construction. While it is null, taps on share, call and add-wechat do
     * nothing, and the logging request is not sent either.
     */
    private PersonPyqCarListClickListener clickListener;
    /**
     * Kept so that click handlers and HTTP callbacks can start activities and send requests.
     */
    private Context context;

    public WholeSaleExpressCarListAdapter(Context context, List<PidaKuaicheVO> data) {
        super(context, data);
        this.context = context;
    }

    public void setClickListener(PersonPyqCarListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder, final int position, final PidaKuaicheVO data) {
        TextView title = (TextView) viewHolder.getView(R.id.tv_car_title);
        TextView price = (TextView) viewHolder.getView(R.id.tv_car_price);
        TextView description = (TextView) viewHolder.getView(R.id.tv_car_describe);
        final MultiImageView carPicListView = (MultiImageView) viewHolder.getView(R.id.recycler_car_pic);
        LinearLayout companyInfoLayout = (LinearLayout) viewHolder.getView(R.id.ll_company_info);
        SimpleDraweeView avatar = (SimpleDraweeView) viewHolder.getView(R.id.iv_company_head);
        TextView companyInfo = (TextView) viewHolder.getView(R.id.tv_company_info);
        TextView location = (TextView) viewHolder.getView(R.id.tv_area);
        TextView time = (TextView) viewHolder.getView(R.id.tv_publish_time);
        TextView lookAll = (TextView) viewHolder.getView(R.id.tv_look_all);
        TextView call = (TextView) viewHolder.getView(R.id.tv_call_phone);
        TextView share = (TextView) viewHolder.getView(R.id.tv_share);
        TextView addWechat = (TextView) viewHolder.getView(R.id.tv_add_wechat);
        TextView updateNums = (TextView) viewHolder.getView(R.id.tv_update_nums);
        TextView assess = (TextView) viewHolder.getView(R.id.tv_assess);
        ImageView imgCheck = (ImageView) viewHolder.getView(R.id.iv_up_down);
        //标题
        title.setText(data.getTitle());
        // An empty price, or a zero written as "0", "0.0" or "0.00", shows as negotiable. Any
        // other value, for example "12.5", shows as "12.5万元".
        if (TextUtils.isEmpty(data.getPfPrice()) || "0".equals(data.getPfPrice()) || "0.0".equals(data.getPfPrice()) || "0.00".equals(data.getPfPrice())) {
            price.setText("面议");
        } else {
            price.setText(data.getPfPrice() + "万元");
        }
        // The total is the size of the full list, even when the folded branch below passes at most
        // three pictures to setList.
        carPicListView.setTotalPicCount(data.getPics() == null ? 0 : data.getPics().size());
        // Html.fromHtml renders the synced car count in orange inside the surrounding text.
        updateNums.setText(Html.fromHtml("已同步<font color='#ff6600'>" + data.getUserWxCarCount() + "</font>辆朋友圈车源"));
        description.setText(data.getDescription());
        // An expanded item allows nine description lines and gets the full picture list. A folded
        // item allows three lines and gets the first three pictures. The arrow icon follows the
        // same flag.
        if (data.isShowPic()) {
            imgCheck.setImageResource(R.drawable.arrow_up_gray);
            description.setMaxLines(9);
            carPicListView.setShowAll(true);
            if (data.getPics() == null) {
                carPicListView.setList(new ArrayList<String>());
            } else {
                carPicListView.setList(data.getPics());
            }
        } else {
            imgCheck.setImageResource(R.drawable.arrow_down_gray);
            description.setMaxLines(3);
            // Copies at most the first three URLs. A list of 5 yields indices 0, 1 and 2, and a
            // null list yields an empty one.
            List<String> newPicList = new ArrayList<>();
            if (data.getPics() != null) {
                int size = data.getPics().size();
                for (int i = 0; i < size; i++) {
                    if (i < 3) {
                        newPicList.add(data.getPics().get(i));
                    }
                }
            }
            carPicListView.setList(newPicList);
            carPicListView.setShowAll(false);
        }
        // The toggle text and arrow appear only with more than three pictures, because with three
        // or fewer, folding hides nothing.
        if (data.getPics() != null && data.getPics().size() > 3) {
            lookAll.setVisibility(View.VISIBLE);
            imgCheck.setVisibility(View.VISIBLE);
        } else {
            lookAll.setVisibility(View.GONE);
            imgCheck.setVisibility(View.GONE);
        }
        final String userPhoto = data.getUserPhoto();
        if (!TextUtils.isEmpty(userPhoto)) {
            // A path containing "http" is used as it is, and any other non-empty value is prefixed
            // with SystemConstant.imageurl. An empty value falls back to a fixed resource URI of
            // the app.
            if (userPhoto.contains("http")) {
                avatar.setImageURI(Uri.parse(userPhoto));
            } else {
                avatar.setImageURI(Uri.parse(SystemConstant.imageurl + userPhoto));
            }
        } else {
            avatar.setImageURI(Uri.parse("res://com.hx.ui/2131232527"));
        }
        //昵称
        StringBuffer stringBufferNick = new StringBuffer();
        // With no show name, a placeholder saying the nickname is unset is shown instead. Both
        // branches append a trailing space.
        if (!TextUtils.isEmpty(data.getShowName())) {
            stringBufferNick.append(data.getShowName());
            stringBufferNick.append(" ");
        } else {
            stringBufferNick.append("该用户暂未设置昵称");
            stringBufferNick.append(" ");
        }
        companyInfo.setText(stringBufferNick.toString());
        // The area name is wrapped in full-width parentheses. Otherwise the text is cleared, so a
        // reused row does not keep the area of an earlier item.
        if (!TextUtils.isEmpty(data.getAreaName())) {
            location.setText("（" + data.getAreaName() + "）");
        } else {
            location.setText("");
        }
        //时间
        String timeString = "时间未知";
        // The create time is a string of epoch milliseconds. An empty value or "0" keeps the
        // unknown-time label, and any other text must parse as a long.
        if (!TextUtils.isEmpty(data.getCreateTime()) && !"0".equals(data.getCreateTime())) {
            long longTime = Long.parseLong(data.getCreateTime());
            timeString = Util.getReleaseTime3(new Date(longTime), longTime);
        }
        time.setText(timeString);

        // Flips the item's stored flag, and notifyDataSetChanged rebinds every row, so line
        // limits, icon and picture list are recomputed from the flag. The direct setShowAll call
        // only updates this grid until that rebind happens.
        lookAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean showAll = data.isShowPic();
                data.setShowPic(!showAll);
                if (!showAll) {
                    carPicListView.setShowAll(true);
                } else {
                    carPicListView.setShowAll(false);
                }
                notifyDataSetChanged();
            }
        });

        // Sends the log request with type "35" and then the assessment. The two requests are
        // independent, and neither waits for the other.
        assess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saverequireByWx(data.getId(), "35", "朋友圈一键评估");
                assessSubmit(data.getId());
            }
        });

        // Share also logs with type "35", using its own remark. Call and add-wechat below log with
        // type "21".
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    saverequireByWx(data.getId(), "35", "朋友圈分享");
                    clickListener.share(data.getId(), data.getTitle());
                }
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    saverequireByWx(data.getId(), "21", "朋友圈拨打电话");
                    clickListener.call(data.getId());
                }
            }
        });

        addWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    saverequireByWx(data.getId(), "21", "朋友圈加微信");
                    clickListener.getWechat(data.getId());
                }
            }
        });
        //图片点击：展开全部或查看大图
        carPicListView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int picIndex) {
                //第三张图片（index从0开始）
                if (picIndex == 2 && data.getPics().size() > 3 && !data.isShowPic()) {
                    boolean showAll = data.isShowPic();
                    data.setShowPic(!showAll);
                    notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(context, ViewPagerActivityFor4SDian.class);
                    // The tapped index becomes the viewer's start position within getBigPics, not
                    // within the possibly shortened list shown in the grid.
                    intent.putExtra("reg", data.getBigPics().toArray(new String[data.getBigPics().size()]));
                    intent.putExtra("position", picIndex);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends a GET request that reports a user action on a car, identified by car id, type code and
     * remark. The app mobile number fills both appmobile and mobile. Every callback is empty, so
     * the outcome is ignored, and "" + carId turns a null id into "null".
     */
    private void saverequireByWx(String carId, String TYPE, String beizhu) {
        Map<String, String> map = new HashMap<>();
        map.put("carId", "" + carId);
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("mobile", BradaDexApplication.appmobile);
        map.put("type", TYPE);
        map.put("beizhu", beizhu);
        CustomerHttpClient.execute(context, HxServiceUrl.saverequireByWx, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String result) {

            }

            @Override
            public void executeSuccess() {

            }

            @Override
            public void executeFailure(String errorMessage) {

            }
        });
    }

    /**
     * Posts the user's mobile, token and listing id as JSON. A non-empty reply is parsed on the UI
     * thread. Only a reply with success true and a data object that has an id opens
     * MyVipReactActivity on page "1064", with that id as recordId. Parse errors are printed and
     * dropped.
     */
    private void assessSubmit(String expressId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appmobile", BradaDexApplication.appmobile);
            jsonObject.put("apptoken", BradaDexApplication.apptoken);
            jsonObject.put("expressId", expressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CustomerHttpClient.postJson(HxServiceUrl.ASSESS_SUBMIT, jsonObject.toString(), new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            boolean success = object.getBoolean("success");
                            if (success) {
                                if (object.has("data")) {
                                    JSONObject dataObj = object.getJSONObject("data");
                                    if (dataObj.has("id")) {
                                        Intent intent = new Intent(context, MyVipReactActivity.class);
                                        intent.putExtra("typepage", "1064");
                                        Map<String, String> paramsMap = new HashMap<String, String>();
                                        paramsMap.put("recordId", dataObj.get("id") + "");
                                        // The cast selects the Serializable overload of putExtra.
                                        // HashMap implements Serializable, while the Map interface
                                        // does not.
                                        intent.putExtra("paramsMap", (HashMap<String, String>) paramsMap);
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String errorMessage) {
            }
        });
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_wholesale_express2;
    }

}
