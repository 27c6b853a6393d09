/*
 * Feeds a RecyclerView with car listings mixed with special rows: an add entry, a promotion, a
 * purchase request, a subscription prompt, search conditions and a sell-to-me row. The kind of
 * each row comes from the model's carType string. getItemViewType writes the chosen kind into the
 * shared type field, and onCreateViewHolder and the ViewHolder constructor read that field. A
 * holder is therefore built for the kind last computed, which RecyclerView computes for a position
 * before creating its holder. onBindViewHolder fills the views by the holder's own view type and
 * wires taps to other screens, a broadcast, EventBus posts or a subscription save that CarService
 * sends and a callback answers on the UI thread.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ShaixuanListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.SubscribeConditionBean;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.NewMySubscribActivity;
import com.bradadex.ui.NewTuiguangActivity;
import com.bradadex.ui.PublishNeedBuyActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.ui.VisitFindCarManActivity;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewCarItemAdapter extends RecyclerView.Adapter<NewCarItemAdapter.ViewHolder> {
    /**
     * View-type codes 0 to 6 returned by getItemViewType; they are compared both against the
     * holder's view type when binding and against the type field when creating holders.
     */
    private final int TYPELISTCAR = 0;                  //原来类型的
    private final int TYPELISTCARADD = 1;               //添加的leibie
    private final int TYPE_LIST_CAR_TUIGUANG = 2;       //推广类型
    private final int TYPE_LIST_CAR_QIUGOU = 3;         //求购类型
    private final int TYPE_LIST_CAR_SUBSCRIBE = 4;      //添加订阅类型
    private final int TYPE_LIST_CAR_SEARCH = 5;         //找车搜索条件
    private final int TYPE_LIST_CAR_BULIANG = 6;        //卖车找我
    /**
     * Backing list for every row. Only addlist, setData and clearAll call notifyDataSetChanged, so
     * after addCar, addAdd or addCartuiguang the caller must notify the adapter itself before the
     * new rows appear.
     */
    private List<CarModel> mModels = new ArrayList<CarModel>();
    /**
     * Starts at TYPELISTCAR, so a holder built before any getItemViewType call is laid out and
     * looked up as a plain car row.
     */
    private int type = TYPELISTCAR;
    /**
     * When true, tapping a normal car row hands the car's id, title and photo back to activity as
     * a result and finishes it, instead of opening the detail screen; setActivity must have been
     * called first.
     */
    public boolean sendcar = false;
    /**
     * Used for every activity launch, the tool broadcast, toasts and the AlertDialogs built in
     * addSubscribe.
     */
    Context context;
    Activity activity;
    /**
     * Filter passed to the add, purchase-request and subscribe rows; it must be set before the
     * subscribe button of a TYPE_LIST_CAR_SUBSCRIBE row is tapped, because that tap writes its
     * send switch.
     */
    private CarFilter carFilter;
    /**
     * Called with toshaixuan() when the add-subscription button of a type "-1" normal row is
     * tapped; when null the tap does nothing.
     */
    private ShaixuanListener listener;
    private int currentPage = 0;
    /**
     * Prefix of the statistic string sent with a car-detail jump: with prefix "A", position 3
     * gives "A03" and position 12 gives "A12"; with the default empty prefix, position 3 gives
     * "03".
     */
    private String carDetailType = "";

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public String getCarDetailType() {
        return carDetailType;
    }

    public void setCarDetailType(String carDetailType) {
        this.carDetailType = carDetailType;
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    public void register(ShaixuanListener listener) {
        this.listener = listener;
    }

    /**
     * Needed only on the sendcar path, which calls setResult and finish on this activity.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public NewCarItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends after the existing rows with no id check, so the same car can appear twice, then
     * redraws the whole list.
     */
    public void addlist(List<CarModel> models) {
        this.mModels.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Clears first, then copies the given elements in, so later changes to the caller's list do
     * not reach the adapter.
     */
    public void setData(List<CarModel> models) {
        this.mModels.clear();
        this.mModels.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Appends with neither a duplicate check nor a notify call.
     */
    public void addCar(CarModel model) {
        this.mModels.add(model);
    }

    /**
     * On an empty list get(-1) throws IndexOutOfBoundsException, which is caught so the method
     * returns null.
     */
    public CarModel getlastmodel() {
        try {
            return mModels.get(mModels.size() - 1);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A model whose id is already present is skipped. Otherwise it goes to index 0, or to index 1
     * when the first row has type "0". For example, rows [type "0", A] plus a new B become [type
     * "0", B, A].
     */
    public void addCar(CarModel model, int position) {
        if (!isExisted(model)) {//不存在的再添加
            // A leading type "0" row is the one bound with the promotion label at position 0, so
            // inserting at 1 keeps that row on top.
            if (this.mModels.size() > 0 && !TextUtils.isEmpty(this.mModels.get(0).getType()) && this.mModels.get(0).getType().equals("0")) {
                this.mModels.add(1, model);
            } else {
                this.mModels.add(0, model);
            }
        }
    }

    public void addAdd(CarModel model) {
        this.mModels.add(model);
    }

    /**
     * Inserts a promoted car at position unless its id is already there. At position 0 only the
     * current first row is compared. At other positions the whole list is scanned, and a list no
     * longer than position gets the car appended at its end. For example, with 3 rows and position
     * 5 a new id lands at index 3.
     */
    public void addCartuiguang(CarModel model, int position) {
        if (position == 0) {
            if (this.mModels.size() > position) {
                if (this.mModels.get(position).getId() == model.getId()) {
                    return;
                }
                this.mModels.add(position, model);
            } else {
                this.mModels.add(position, model);
            }
        } else {
            if (this.mModels.size() > position) {
                for (int i = 0; i < this.mModels.size(); i++) {
                    if (this.mModels.get(i).getId() == model.getId()) {
                        return;
                    }
                }
                this.mModels.add(position, model);
            } else if (this.mModels.size() == 0) {
                this.mModels.add(model);
            } else if (this.mModels.size() <= position) {
                for (int i = 0; i < this.mModels.size(); i++) {
                    if (this.mModels.get(i).getId() == model.getId()) {
                        return;
                    }
                }
                this.mModels.add(this.mModels.size(), model);
            }

        }

    }

    /**
     * Linear scan comparing ids against every row; addCar(model, position) uses it to skip cars
     * already shown.
     */
    public boolean isExisted(CarModel model) {
        for (CarModel carModel : mModels) {
            if (carModel.getId() == model.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties the list and swaps in a fresh ArrayList before redrawing, so the view shows no rows.
     */
    public void clearAll() {
        this.mModels.clear();
        mModels = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * 用于添加定阅
     *
     * @param carFilter
     */
    public void setCarFilter(CarFilter carFilter) {
        this.carFilter = carFilter;
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    /**
     * Binds by the holder's view type rather than the type field, since the field may already hold
     * the kind of another position. All branches sit in one try block, so an exception stops the
     * rest of that row's binding.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final CarModel model = mModels.get(position);
        // A null entry returns early, leaving the recycled views as they were.
        if (model == null) {
            return;
        }
        final int type = holder.getItemViewType();
        try {
            if (type == TYPELISTCAR) {
                // A normal row with model type "-1" becomes the add-subscription footer: both
                // content layouts are hidden and only the footer and its button show.
                if (!TextUtils.isEmpty(model.getType()) && model.getType().equals("-1")) { //添加订阅
                    holder.cheshanglayout.setVisibility(View.GONE);
                    holder.zuiwaichenglayout.setVisibility(View.GONE);
                    holder.last_item_add_subscrition.setVisibility(View.VISIBLE);
                    holder.tv_add_dingyue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.toshaixuan();
                            }
                        }
                    });
                } else {
                    holder.last_item_add_subscrition.setVisibility(View.GONE);
                    //推广佣金显示
                    if (position == 0 && !TextUtils.isEmpty(model.getType()) && model.getType().equals("0")) {
                        holder.cartuguanglayout.setVisibility(View.VISIBLE);
                        holder.cartuiguang.setText(holder.cartuiguangDefault);
                    } else if (position == 0 && !TextUtils.isEmpty(model.getType()) && model.getType().equals("2")) {
                        holder.cartuguanglayout.setVisibility(View.VISIBLE);
                        holder.cartuiguang.setText("一口价");
                    } else {
                        holder.cartuguanglayout.setVisibility(View.GONE);
                    }
                    //推广展示区域
                    if (!TextUtils.isEmpty(model.getType()) && model.getType().equals("1")) {//推广显示
                        holder.cheshanglayout.setVisibility(View.VISIBLE);
                        holder.zuiwaichenglayout.setVisibility(View.GONE);
                        Uri uri = Uri.parse(model.getPhoto());
                        holder.cheshangimg.setImageURI(uri);
                        holder.companyname.setText(model.getCompany());
                        holder.explain.setText(model.getContent());
                        holder.cheshanglayout.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WebViewActivity.class);
                                Bundle data = new Bundle();
                                data.putString("title", model.getCompany());
                                data.putString("url", "http://" + model.getUrl());
                                data.putString("sharePhoto", model.getPhoto());
                                intent.putExtras(data);
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        // Each branch sets both layouts' visibility, so a recycled holder never
                        // keeps the previous row's layout.
                        holder.cheshanglayout.setVisibility(View.GONE);
                        holder.zuiwaichenglayout.setVisibility(View.VISIBLE);
                    }
                    //价格控制
                    if (!TextUtils.isEmpty(model.getPrice()) && !model.getPrice().equals("0")
                            && !model.getPrice().equals("面议") && !model.getPrice().equals("0.0")) {
                        holder.price.setText(model.getPrice() + "万");
                        holder.price.setTextColor(Color.parseColor("#ff6600"));
                    } else {
                        holder.price.setText("面议");
                        holder.price.setTextColor(Color.parseColor("#ff6600"));
                    }
                    // A wholesale price, tested with the same missing-value rules, is shown while
                    // the retail price gets a strike-through and grey. The else branch sets the
                    // paint flags to anti-alias only, which removes a strike-through a recycled
                    // holder may carry.
                    if (!TextUtils.isEmpty(model.getPifaprice()) && !model.getPifaprice().equals("0.0") && !model.getPifaprice().equals("0") && !model.getPifaprice().equals("面议")) {
                        holder.pifaprice.setText("批发价: " + model.getPifaprice() + "万");
                        holder.pifaprice.setVisibility(View.VISIBLE);
                        holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        holder.price.setTextColor(Color.parseColor("#333333"));
                    } else {
                        holder.pifaprice.setVisibility(View.GONE);
                        holder.price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //消除中划线
                        holder.price.setTextColor(Color.parseColor("#ff6600"));
                    }
                    //标题组成
                    String buydate = model.getBuyDate();
                    if (TextUtils.isEmpty(buydate) || buydate.equals("1990年12月")) {
                        buydate = "未上牌";
                    }
                    String carmsg = buydate + " " + model.getSeriesBrandCarStyle();
                    String title = StringUtil.stringFilter(StringUtil.ToDBC(carmsg));
                    //过期控制
                    if (!"1".equals(model.getState())) {
                        holder.yiguoqiimg.setVisibility(View.GONE);
                        holder.yiguoqi.setVisibility(View.GONE);
                    } else if (model.getState() != null && model.getState().equals("1")) {
                        holder.yiguoqiimg.setVisibility(View.VISIBLE);
                        holder.yiguoqi.setVisibility(View.VISIBLE);
                    }
                    holder.title.setText(title);
                    if (TextUtils.isEmpty(model.getCredit() + "")) {
                        holder.credit.setText("信誉值: --");
                    } else {
                        holder.credit.setText("信誉值: " + model.getCredit());
                    }
                    // The standard is appended only when present and not "未知". For example, a
                    // location, mileage 3.2 and a standard give "location / 3.2万公里 / standard".
                    if (!TextUtils.isEmpty(model.getStandard()) && !model.getStandard().equals("未知")) {
                        holder.publishaddress.setText(model.getLocation() + " / " + model.getMileAge() + "万公里" + " / " + model.getStandard());
                    } else {
                        holder.publishaddress.setText(model.getLocation() + " / " + model.getMileAge() + "万公里");
                    }
                    holder.time.setText("" + model.getPublishDate());
                    // A null photo address sets a null Uri, which clears the image; otherwise the
                    // address is trimmed before parsing.
                    Uri uri = model.getPhotoAddress() == null ? null : Uri.parse(model.getPhotoAddress().trim());
                    holder.draweeView.setImageURI(uri);
                    // Type "2" rows only send the tool broadcast. Other rows either return the car
                    // to the calling activity (sendcar) or open the detail screen through
                    // ActivityJumpUtil.
                    holder.fl_zuiwaiceng.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(model.getType()) && model.getType().equals("2")) {
                                // Same action string as ACTION_TOOL.
                                Intent broadcastIntent = new Intent("com.bradadex.tool");
                                context.sendBroadcast(broadcastIntent);
                            } else {
                                if (sendcar) {
                                    try {
                                        Intent intent2 = new Intent();
                                        // Unlike the displayed title, this one uses the raw buy
                                        // date, with no not-registered substitution and no
                                        // filtering.
                                        String carmsg = model.getBuyDate() + " " + model.getSeriesBrandCarStyle();
                                        intent2.putExtra("carID", model.getId() + "");
                                        intent2.putExtra("title", carmsg + "");
                                        intent2.putExtra("photo", model.getPhotoAddress() + "");
                                        // The calling activity must check for result code 13124 to
                                        // receive these extras; an exception here is caught and
                                        // the activity may stay open.
                                        activity.setResult(13124, intent2);
                                        activity.finish();
                                    } catch (Exception e) {

                                    }

                                } else {
                                    Bundle bundle = new Bundle();
                                    // Only a bidding value of "1" adds the bidding extra; any
                                    // other value leaves it out.
                                    if (!TextUtils.isEmpty(model.getBidding()) && model.getBidding().equals("1")) {
                                        bundle.putString("bidding", "1");
                                    }
                                    bundle.putString("carid", model.getId() + "");
                                    // Positions below 10 are zero-padded to two digits; position
                                    // is the value captured at bind time, not a later adapter
                                    // position.
                                    if (position < 10) {
                                        bundle.putString("statistic", carDetailType + "0" + (position));
                                    } else {
                                        bundle.putString("statistic", carDetailType + (position));
                                    }

                                    CommonJumpParams commonJumpParams = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[123]);
                                    commonJumpParams.setBundle(bundle);
                                    ActivityJumpUtil.commonJump(commonJumpParams);
                                }
                            }
                        }
                    });
                    // The video badge shows whenever a video URL is present and hides otherwise,
                    // so recycled holders stay correct.
                    if (TextUtils.isEmpty(model.getVideoUrl())) {
                        holder.iv_has_video.setVisibility(View.GONE);
                    } else {
                        holder.iv_has_video.setVisibility(View.VISIBLE);
                    }
                }
            } else if (type == TYPELISTCARADD) {
                // Opens VisitFindCarManActivity with carFilter as a serializable extra; with no
                // filter set the tap does nothing.
                holder.fl_parent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (carFilter != null) {
                            Intent intent = new Intent(context, VisitFindCarManActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("carFilter", carFilter);
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                    }
                    }
                });
            } else if (type == TYPE_LIST_CAR_TUIGUANG) {
                // The promotion row opens NewTuiguangActivity and shows the model's beizhu text.
                holder.fl_parent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, NewTuiguangActivity.class);
                        context.startActivity(intent);
                    }
                });
                holder.tvDes.setText(model.getBeizhu());
            } else if (type == TYPE_LIST_CAR_QIUGOU) {
                // With no mobile number stored in BradaDexApplication.appmobile the login screen
                // opens; otherwise PublishNeedBuyActivity receives carFilter.
                holder.fl_parent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            Intent intent = new Intent();
                                intent.setClass(context, ToolLogin.class);
                                context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, PublishNeedBuyActivity.class);
                                intent.putExtra("carFilter", carFilter);
                                context.startActivity(intent);
                        }
                    }
                });
                holder.tvDes.setText(model.getBeizhu());
                //添加订阅
            } else if (type == TYPE_LIST_CAR_SUBSCRIBE) {
                // A three-column grid with scrolling turned off in both directions lets the nested
                // list lay out all its cells inside this row and leaves scrolling to the outer
                // list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
                    @Override
                    public boolean canScrollHorizontally() {
                        // 禁止滑动
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        // 禁止滑动
                        return false;
                    }
                };
                holder.rvSubscribe.setLayoutManager(gridLayoutManager);
                // Cells come from getConditionList, but the tap handler reads getSubscribeList at
                // the same index, so both lists must line up item for item.
                CarListSubscribeAdapter subscribeAdapter = new CarListSubscribeAdapter(context, model.getConditionList());
                holder.rvSubscribe.setAdapter(subscribeAdapter);
                subscribeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (model.getSubscribeList() == null) return;
                        // Only a tapped condition of type "4" opens the filter screen. It gathers
                        // type "1" (serial title), type "3" (price interval value) and type "2"
                        // (year value) from all conditions. A later condition of the same type
                        // overwrites an earlier one.
                        if ("4".equals(model.getSubscribeList().get(position).getType())) {
                            Map<String, String> params = new HashMap<>();

                            Map<String, String> gjdyParams = new HashMap<>();
                            ArrayList arrayList = new ArrayList();
                            for (int i = 0; i < model.getSubscribeList().size(); i++) {
                                SubscribeConditionBean condition = model.getSubscribeList().get(i);
                                if ("1".equals(condition.getType())) {
                                    params.put("serial", condition.getTitle());
                                    gjdyParams.put("serial", condition.getTitle());
                                } else if ("3".equals(condition.getType())) {
                                    params.put("priceInterval", condition.getValue());
                                    gjdyParams.put("priceInterval", condition.getValue());
                                } else if ("2".equals(condition.getType())) {
                                    params.put("year", condition.getValue());
                                    gjdyParams.put("year", condition.getValue());
                                }
                            }
                            // Both maps carry identical entries and go together under "params",
                            // with flag "1", to FilterConditionActivity.
                            arrayList.add(params);
                            arrayList.add(gjdyParams);
                            Intent intent = new Intent();
                            intent.setClass(context, FilterConditionActivity.class);
                            intent.putExtra("flag", "1");
                            intent.putStringArrayListExtra("params", arrayList);
                            context.startActivity(intent);
                        }
                    }
                });
                // Requires a stored mobile number. The send switch is "0" when the app's
                // notifications are enabled and "-1" when they are not, and addSubscribe later
                // reads it to decide whether the subscription screen shows its dialog.
                holder.tv_subscribe.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
                            context.startActivity(new Intent(context, ToolLogin.class));
                        } else {
                            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                                carFilter.setsendswitch("0");
                                addSubscribe(carFilter);
                            } else { //没有推送权限
                                carFilter.setsendswitch("-1");
                                addSubscribe(carFilter);
                            }
                        }
                    }
                });
            } else if (type == TYPE_LIST_CAR_SEARCH) {
                // Same non-scrolling three-column grid as the subscribe row, filled from the
                // model's condition list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
                    @Override
                    public boolean canScrollHorizontally() {
                        // 禁止滑动
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() {
                        // 禁止滑动
                        return false;
                    }
                };
                holder.rvSearchCondition.setLayoutManager(gridLayoutManager);
                CarListFindCarConditionAdapter searchConditionAdapter = new CarListFindCarConditionAdapter(context, model.getConditionList());
                holder.rvSearchCondition.setAdapter(searchConditionAdapter);//设置查询车需要的条件
                searchConditionAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Posts the tapped condition on the default EventBus inside an
                        // EventBusSkip with code 92; whoever subscribes to that event handles the
                        // search.
                        EventBus.getDefault().post(new EventBusSkip<>(92, model.getConditionList().get(position)));
                    }
                });
            } else if (type == TYPE_LIST_CAR_BULIANG) {
                // The sell-to-me row reuses the small car layout, showing its tv_buliang_car text
                // and hiding the normal card.
                holder.tv_buliang_car.setVisibility(View.VISIBLE);
                holder.fl_zuiwaiceng.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Matches the action of the broadcast sent when a type "2" row is tapped.
     */
    private static final String ACTION_TOOL = "com.bradadex.tool";

    /**
     * Picks the layout from the type field, using the same codes as getItemViewType; the buliang
     * kind shares car_list_item_small with the normal row, so the ViewHolder constructor looks up
     * the same views for both.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (type == TYPELISTCARADD) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carlist_add, parent, false);
        } else if (type == TYPELISTCAR) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_small, parent, false);
        } else if (type == TYPE_LIST_CAR_TUIGUANG) {            //推广
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carlist_tuiguang, parent, false);
        } else if (type == TYPE_LIST_CAR_QIUGOU) {            //求购
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carlist_qiugou, parent, false);
        } else if (type == TYPE_LIST_CAR_SUBSCRIBE) {            //添加订阅
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carlist_add_subscribe, parent, false);
        } else if (type == TYPE_LIST_CAR_SEARCH) {               //找车的搜索条件
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_carlist_search_condition, parent, false);
        } else if (type == TYPE_LIST_CAR_BULIANG) { //卖车找我
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.car_list_item_small, parent, false);
        }
        // A type code with no matching layout falls back to a blank layout, so a holder is still
        // created.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.blankitemlayout, parent, false);
        }
        ViewHolder mHolder = new ViewHolder(view);
        return mHolder;
    }

    /**
     * The result is stored in the type field as well as returned. onCreateViewHolder and the
     * ViewHolder constructor branch on that field; onBindViewHolder uses the holder's own view
     * type. A null or unrecognised carType falls back to TYPELISTCAR.
     */
    @Override
    public int getItemViewType(int position) {
        CarModel model = mModels.get(position);
        if (!TextUtils.isEmpty(model.getCarType()) && model.getCarType().equals("addtest")) {
            type = TYPELISTCARADD;
        } else if ("tuiguang".equals(model.getCarType())) {
            type = TYPE_LIST_CAR_TUIGUANG;
        } else if ("fabuqiugou".equals(model.getCarType())) {
            type = TYPE_LIST_CAR_QIUGOU;
        } else if ("addSubscribe".equals(model.getCarType())) {
            type = TYPE_LIST_CAR_SUBSCRIBE;
        } else if ("searchCondition".equals(model.getCarType())) {
            type = TYPE_LIST_CAR_SEARCH;
        } else if ("buliang".equals(model.getCarType())) {
            type = TYPE_LIST_CAR_BULIANG;
        } else {
            type = TYPELISTCAR;
        }
        return type;
    }

    /**
     * Looks up only the views of its own kind, taken from the adapter's type field at
     * construction, so fields that belong to other kinds stay null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView draweeView;
        private RelativeLayout tuiguangshoplayout;
        public TextView title;
        public TextView credit;
        public TextView publishaddress;
        public TextView price;
        private TextView pifaprice;
        private TextView tv_buliang_car;
        private FrameLayout fl_zuiwaiceng;
        public TextView time;
        private ImageView yiguoqiimg;
        private TextView yiguoqi;
        private TextView tuiguangshop;
        private TextView tvDes;
        private FrameLayout fl_parent;
        private RelativeLayout cartuguanglayout;
        private TextView cartuiguang;
        /**
         * The label text as inflated, captured once so binding can restore it after showing the
         * fixed-price text.
         */
        private CharSequence cartuiguangDefault;
        private RelativeLayout cheshanglayout;
        private RelativeLayout zuiwaichenglayout;
        private SimpleDraweeView cheshangimg;
        private TextView companyname;
        private TextView explain;
        private RecyclerView rvSubscribe;
        private RecyclerView rvSearchCondition;
        private TextView tv_subscribe;
        private RelativeLayout last_item_add_subscrition;
        private TextView tv_add_dingyue;
        private ImageView iv_has_video;

        public ViewHolder(View view) {
            super(view);
            // Normal and buliang rows inflate the same layout, so they share this set of lookups.
            if (type == TYPELISTCAR || type == TYPE_LIST_CAR_BULIANG) {
                draweeView = view.findViewById(R.id.car_list_item_img);
                zuiwaichenglayout = view.findViewById(R.id.zuiwaichenglayout);
                fl_zuiwaiceng = view.findViewById(R.id.fl_zuiwaiceng);
                title = (TextView) view.findViewById(R.id.car_list_item_title);
                pifaprice = (TextView) view.findViewById(R.id.pifaprice);
                tv_buliang_car = (TextView) view.findViewById(R.id.tv_buliang_car);
                credit = (TextView) view.findViewById(R.id.car_list_item_rongyuzhi);
                publishaddress = (TextView) view.findViewById(R.id.car_list_item_publishaddress);
                price = (TextView) view.findViewById(R.id.car_list_item_price);
                time = (TextView) view.findViewById(R.id.car_list_item_publishtime);
                yiguoqiimg = (ImageView) view.findViewById(R.id.yiguoqiimg);
                yiguoqi = (TextView) view.findViewById(R.id.yiguoqi);
                cartuguanglayout = (RelativeLayout) view.findViewById(R.id.cartuguanglayout);
                cartuiguang = (TextView) view.findViewById(R.id.cartuiguang);
                // Read before any binding changes the label, so it holds the layout's own text.
                cartuiguangDefault = cartuiguang.getText();
                cheshanglayout = (RelativeLayout) view.findViewById(R.id.cheshanglayout);
                cheshangimg = (SimpleDraweeView) view.findViewById(R.id.cheshangimg);
                companyname = (TextView) view.findViewById(R.id.companyname);
                explain = (TextView) view.findViewById(R.id.explain);
                tuiguangshop = (TextView) view.findViewById(R.id.tuiguangshop);
                last_item_add_subscrition = (RelativeLayout) view.findViewById(R.id.last_item_add_subscrition);
                tv_add_dingyue = (TextView) view.findViewById(R.id.tv_add_dingyue);
                iv_has_video = (ImageView) view.findViewById(R.id.iv_has_video);
            } else if (type == TYPELISTCARADD) {
                fl_parent = view.findViewById(R.id.fl_parent);
            } else if (type == TYPE_LIST_CAR_TUIGUANG) {
                fl_parent = view.findViewById(R.id.fl_parent);
                tvDes = view.findViewById(R.id.tv1);
            } else if (type == TYPE_LIST_CAR_QIUGOU) {
                fl_parent = view.findViewById(R.id.fl_parent);
            } else if (type == TYPE_LIST_CAR_SUBSCRIBE) {
                rvSubscribe = view.findViewById(R.id.rv_subscribe);
                tv_subscribe = view.findViewById(R.id.tv_subscribe);
            } else if (type == TYPE_LIST_CAR_SEARCH) {
                rvSearchCondition = view.findViewById(R.id.rv_search);
            }

        }
    }

    /**
     * Posts carFilter to HxServiceUrl.SAVESEARCH through CarService. A reply that is not JSON, or
     * that has no message field, does nothing; otherwise the message decides between success
     * screens, limit dialogs and a raw toast, all on the UI thread.
     */
    private void addSubscribe(final CarFilter carFilter) {
        CarService.filterDatadingyue(carFilter, new CustomerHttpClient.HttpConnectionCallback() {
            @Override
            public void execute(String responseStr) {
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(responseStr);
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.has("message")) {
                    // Gson's toString keeps the JSON quotes, so a success reply is compared with
                    // "\"success\"", quotes included.
                    final String pageinfo = jsonObject.get("message").toString();
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // After success the subscription list opens; with notifications off
                            // (send switch "-1") it also gets isShowDialog set to true.
                            if (pageinfo.equals("\"success\"")) {
                                if ("-1".equals(carFilter.getsendswitch())) { // 未开启推送
                                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(context, NewMySubscribActivity.class);
                                    intent.putExtra("isShowDialog", true);
                                    context.startActivity(intent);
                                } else {
                                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(context, NewMySubscribActivity.class);
                                    context.startActivity(intent);
                                }
                            } else if (pageinfo.contains("5")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("订阅提示");
                                builder.setMessage("非VIP最多可添加5条订阅，开通买车VIP可订阅10条");
                                // The positive button opens MyVipReactActivity with fixed from and
                                // typepage extras, then dismisses the dialog.
                                builder.setPositiveButton("立即开通", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, MyVipReactActivity.class);
                                        intent.putExtra("from", "769");
                                        intent.putExtra("typepage", "1021");
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                // The neutral button lets the user see the subscriptions already
                                // saved.
                                builder.setNeutralButton("查看已添加的订阅", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(context, NewMySubscribActivity.class);
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            } else if (pageinfo.contains("10")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setTitle("订阅提示");
                                builder.setMessage("最多可添加10条订阅");
                                builder.setPositiveButton("查看已添加的订阅", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(context, NewMySubscribActivity.class);
                                        context.startActivity(intent);
                                        dialog.dismiss();
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.create().show();
                            } else {
                                // Any other message is shown as it arrived, JSON quotes included.
                                Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            // On failure the user is told that saving did not succeed.
            @Override
            public String fail(String responseStr) {
                // As in execute, the toast goes through runOnUIThread because Toast must be shown
                // from the UI thread.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
                return null;
            }
        }, HxServiceUrl.SAVESEARCH);
    }

    /**
     * Sends to the same endpoint as addSubscribe but only toasts the outcome: a success message
     * shows the enabled text, anything else shows the raw message, and a failure shows nothing.
     */
    private void updateSubscribe(final CarFilter carFilter) {
        CarService.filterDatadingyue(carFilter, new CustomerHttpClient.HttpConnectionCallback() {
            @Override
            public void execute(String responseStr) {
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(responseStr);
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.has("message")) {
                    final String pageinfo = jsonObject.get("message").toString();
                    CommonUtils.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same quoted comparison as in addSubscribe, since the message keeps
                            // its JSON quotes.
                            if (pageinfo.equals("\"success\"")) {
                                Toast.makeText(context, "开启成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, pageinfo, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            @Override
            public String fail(String responseStr) {
                return null;
            }
        }, HxServiceUrl.SAVESEARCH);

    }
}
