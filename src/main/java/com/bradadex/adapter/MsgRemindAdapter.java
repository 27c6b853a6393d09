/*
 * Shows saved car-search subscriptions (CarXuqiu records) in a RecyclerView, turning each record
 * into city, brand, update-count and condition text. Rows arrive through addlist and are rendered
 * in onBindViewHolder. A row's tap targets open NewCarPublish, reopen FilterConditionActivity with
 * the row's conditions, switch the row's sendswitch on the server through updatesearch, or remove
 * it on the server through delete. The check, switch and brandless-switch paths copy the record
 * field by field into a FilterConditionModel and flatten it with objectToMap. Row sliding comes
 * from an ItemSlideHelper, which onAttachedToRecyclerView registers and which calls back into
 * getHorizontalRange, getChildViewHolder and findTargetView.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.DingyueListener;
import com.bradadex.model.CarXuqiu;
import com.bradadex.model.FilterConditionModel;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.FilterConditionActivity;
import com.bradadex.ui.NewCarPublish;
import com.bradadex.util.ItemSlideHelper;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ParamsUtil;
import com.bradadex.view.FlowLayout;
import com.bradadex.view.LoadingDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As the ItemSlideHelper callback, the adapter tells the helper how far a row may slide and which
 * holder lies under a touch point. Both lookups go through mRecyclerView.
 */
public class MsgRemindAdapter extends RecyclerView.Adapter<MsgRemindAdapter.ViewHolder> implements ItemSlideHelper
        .Callback {

    /**
     * Starts empty. addlist replaces this reference with the caller's own list instead of copying
     * it, so clear() and any later change act on the caller's object.
     */
    private List<CarXuqiu> carList = new ArrayList<CarXuqiu>();
    /**
     * Kept as an Activity because the check and brandless-switch handlers call finish() on it
     * after starting FilterConditionActivity.
     */
    private Activity context;
    protected Handler handler = new Handler();
    /**
     * Holds at most one listener, and a later register call replaces it. delete() calls it only
     * after a success reply and skips it while it is null.
     */
    private DingyueListener listener;
    /**
     * Assigned before the ItemSlideHelper is registered, so the helper's callbacks find it set.
     * getChildViewHolder and findTargetView dereference it.
     */
    private RecyclerView mRecyclerView;

    public MsgRemindAdapter(Activity context) {
        this.context = context;
    }

    public void register(DingyueListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows and redraws every position. Passing null would make getItemCount throw on
     * its next call.
     */
    public void addlist(List<CarXuqiu> carList) {
        this.carList=carList;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place without telling the RecyclerView. A notify call or addlist is
     * needed before the change shows.
     */
    public void clear() {
        carList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the root view's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mysubscription_item, parent, false);
        ViewHolder holder=new ViewHolder(view);
        return holder;
    }
    @Override
    public void onAttachedToRecyclerView(RecyclerView mRecyclerView) {
        super.onAttachedToRecyclerView(mRecyclerView);
        this.mRecyclerView = mRecyclerView;
        // Comes after mRecyclerView is stored because the helper's callbacks read that field.
        mRecyclerView.addOnItemTouchListener(new ItemSlideHelper(mRecyclerView.getContext(), this));
    }


    /**
     * The fields stay package-private so the ButterKnife binder can fill them. ButterKnife.bind in
     * the constructor assigns all fifteen, or throws if the row layout lacks one.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_item_layout;

        TextView tvCity;
        TextView tvBrand;
        ImageView ivUpArrow;
        TextView tvUpdateCar;
        TextView tvOtherMessages;
        ImageView ivFilterButtonRemind;
        RelativeLayout rlRemindLayout;
        RelativeLayout rlNewcarPublishRemind;
        TextView tvMsgRemindCheck;
        TextView tvMsgRemindDelete;
        LinearLayout ll_editor_layout;
        LinearLayout ll_detle_layout;
        FlowLayout flow_brand_price_year;
        FlowLayout flow_other_info;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflates one label view and uses flowLayout only to build its layout params. The caller must
     * add the returned view to the FlowLayout.
     */
    public View buildLabel(String text,FlowLayout flowLayout) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_car_config_info, flowLayout, false);
        TextView tv_lable = (TextView) view.findViewById(R.id.tv_lable);
        tv_lable.setText(text);
        return view;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Everything runs inside one try block with an empty catch. An exception at any step
        // silently stops binding this row, and the remaining views keep whatever an earlier bind
        // set on this recycled holder.
        try {
            final CarXuqiu carpaixu = carList.get(position);
            // A null record ends the bind at once, with the holder's views left unchanged.
            if (carpaixu==null)
                return;
            if (carpaixu != null) {
                // An empty count and "0" both show the no-update text. Any other value is placed
                // inside the update message, so "3" gives 更新3辆车.
                if (!TextUtils.isEmpty(carpaixu.getUpdataCount())) {
                    if (carpaixu.getUpdataCount().equals("0")) {
                        holder.tvUpdateCar.setText("无更新车辆");
                    } else {
                        holder.tvUpdateCar.setText("更新"+carpaixu.getUpdataCount()+"辆车");
                    }
                } else {
                    holder.tvUpdateCar.setText("无更新车辆");
                }
                // The city text needs both codes and names, otherwise it shows the
                // unrestricted-area text. String.split drops trailing empty parts, so a names
                // value "A/B/" gives two parts and takes the else branch, where "A,B," loses its
                // final character and shows "A,B". A single name such as "A" is shown unchanged.
                if (!TextUtils.isEmpty(carpaixu.getArea()) && !TextUtils.isEmpty(carpaixu.getAreaname())) {
                    String areacode[] = carpaixu.getArea().split(",");
                    String areaname[] = carpaixu.getAreaname().split("/");
                    if (areacode != null && areaname != null) {
                        if (areaname.length == 1) {
                            holder.tvCity.setText(areaname[0]);
                        } else {
                            String area = carpaixu.getAreaname().replaceAll("/", ",");
                            if (!TextUtils.isEmpty(area)) {
                                if (area.length() > 1) {
                                    holder.tvCity.setText(area.substring(0, area.length() - 1));
                                }
                            }
                        }
                    }
                } else {
                    holder.tvCity.setText("地区不限");
                }


                if (!TextUtils.isEmpty(carpaixu.getBrand())) {
                   // Brands are joined by the substring "or", so "XorY" splits into two parts and
                   // is shown as "X,Y". The split matches "or" anywhere, including inside a
                   // brand's own text. An empty brand shows the unrestricted-brand text.
                   String [] brd= carpaixu.getBrand().split("or");
                   if (brd!=null){
                       if (brd.length==1) {

                           holder.tvBrand.setText(brd[0]);

                       }else {

                           String brand = carpaixu.getBrand().replaceAll("or", ",");
                           holder.tvBrand.setText(brand);
                       }

                   }
                }else {
                    holder.tvBrand.setText("品牌不限");

                }
                // Each condition below, when present, adds its display text plus a trailing comma,
                // and an absent condition leaves its variable as "". The code lists in cartype,
                // kinds, gear, standard and color are comma-separated, and ParamsUtil maps each
                // code to a name.
                String cartype = "", kinds = "", auto = "", bodType = "", factory = "", country = "", pifa = "", price =
                        "", use = "", mileage = "",
                        standard = "", storeDays = "", color = "";
                // Lookup failures here are swallowed, and cartype keeps whatever text was built
                // before the failure.
                try {
                    if (!TextUtils.isEmpty(carpaixu.getCartype())) {
                        if (!carpaixu.getCartype().contains(",")) {
                            cartype += ParamsUtil.getCarTypeName(carpaixu.getCartype()) + ",";
                        } else {
                            String[] cartypes = carpaixu.getCartype().split(",");
                            for (int i = 0; i < cartypes.length; i++) {
                                cartype += ParamsUtil.getCarTypeName(cartypes[i]) + ",";
                            }
                        }
                    }
                } catch (Exception e) {

                }
                try {
                    if (!TextUtils.isEmpty(carpaixu.getCarKinds())) {
                        if (!carpaixu.getCarKinds().contains(",")) {
                            kinds += ParamsUtil.getCarLevelTypeString(carpaixu.getCarKinds()) + ",";
                        } else {
                            String[] carkinds = carpaixu.getCarKinds().split(",");
                            for (int i = 0; i < carkinds.length; i++) {
                                kinds += ParamsUtil.getCarLevelTypeString(carkinds[i]) + ",";
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // Unlike the neighbouring blocks, the gear lookup has no try of its own. A failure
                // here ends the whole bind through the outer catch.
                if (!TextUtils.isEmpty(carpaixu.getGear())) {
                    if (carpaixu.getGear().contains(",")) {
                        String carAutos[] = carpaixu.getGear().split(",");
                        for (int i = 0; i < carAutos.length; i++) {
                            auto += ParamsUtil.getCarAuto(carAutos[i]) + ",";
                        }
                    } else {
                        auto = ParamsUtil.getCarAuto(carpaixu.getGear()) + ",";
                    }
                }
                if (!TextUtils.isEmpty(carpaixu.getBodType())) {
                    bodType += carpaixu.getBodType() + ",";
                }
                if (!TextUtils.isEmpty(carpaixu.getFactory())) {
                    factory += carpaixu.getFactory() + ",";
                }
                if (!TextUtils.isEmpty(carpaixu.getCountry())) {
                    country += carpaixu.getCountry() + ",";
                }
                // Any non-empty pifa value shows the same fixed label, and the value itself is
                // never displayed. is4s below works the same way.
                if (!TextUtils.isEmpty(carpaixu.getPifa())) {
                    pifa += "批发车" + ",";
                }
                // Price, usage years and mileage are shown as given, with their unit appended: 万,
                // 年 and 万公里.
                if (!TextUtils.isEmpty(carpaixu.getPrice())) {
                    price += carpaixu.getPrice() + "万" + ",";
                }
                if (!TextUtils.isEmpty(carpaixu.getUsedate())) {
                    use += carpaixu.getUsedate() + "年" + ",";
                }
                if (!TextUtils.isEmpty(carpaixu.getMileage())) {
                    mileage += carpaixu.getMileage() + "万公里" + ",";
                }
                if (!TextUtils.isEmpty(carpaixu.getStandard())) {
                    try {
                        if (carpaixu.getStandard().contains(",")) {
                            String[] standards = carpaixu.getStandard().split(",");
                            for (int i = 0; i < standards.length; i++) {
                                standard += ParamsUtil.getDischargeStandardName(standards[i]) +
                                        ",";
                            }
                        } else {
                            standard = ParamsUtil.getDischargeStandardName(carpaixu.getStandard()) + ",";
                        }
                    } catch (Exception e) {
                    }
                }
                if (!TextUtils.isEmpty(carpaixu.getStoreDays())) {
                    storeDays += "库存" + carpaixu.getStoreDays() + "天" + ",";
                }
                try {
                    if (!TextUtils.isEmpty(carpaixu.getColor())) {
                        if (carpaixu.getColor().contains(",")) {
                            String[] colors = carpaixu.getColor().split(",");
                            for (int i = 0; i < colors.length; i++) {
                                color += ParamsUtil.getOutColorName(colors[i]) + ",";
                            }
                        } else {
                            color += ParamsUtil.getOutColorName(carpaixu.getColor()) + ",";
                        }

                    }
                } catch (Exception e) {
                }
                String is4S = "";
                if (!TextUtils.isEmpty(carpaixu.getIs4s())) {
                    is4S += "有4S保养记录" + ",";
                }
                // The extra comma at the end makes str exactly "," when no condition is set.
                // Otherwise str ends in ",,", so a price of "5-10" alone gives "5-10万,," and the
                // replace below removes every ",," pair to show "5-10万".
                String str = price + use + mileage + color + cartype + kinds + bodType + factory + country + pifa +
                        auto + storeDays + standard + is4S+",";
                if (str.equals(",")) {
                    holder.tvOtherMessages.setText("其他条件不限");
                } else {
                    String newStr = str.replace(",,", "");
                    holder.tvOtherMessages.setText(newStr);
                }
                // A null concatenated into a string becomes the text "null". A row whose only
                // condition text came out as "null" therefore shows the unrestricted text instead.
                if (holder.tvOtherMessages.getText().toString().equals("null")) {
                    holder.tvOtherMessages.setText("其他条件不限");
                }

            }
            String sendswitch = carList.get(position).getsendswitch();
            if (sendswitch.equals("-1")) {
                holder.ivFilterButtonRemind.setBackgroundResource(R.drawable.filter_close);
                carList.get(position).setsendswitch("0");
            } else if (sendswitch.equals("0")) {
                holder.ivFilterButtonRemind.setBackgroundResource(R.drawable.filter_open);
                carList.get(position).setsendswitch("-1");
            }
            // The handler reads the row again by the position captured at bind time. With a brand
            // set, it flips sendswitch between "0" and "-1", updates the icon and sends the new
            // state. Without a brand, the row's conditions go to FilterConditionActivity, this
            // activity finishes, and a toast asks for a brand first.
            holder.ivFilterButtonRemind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarXuqiu carpaixu = carList.get(position);
                    String sendswitch = carpaixu.getsendswitch();
                    if (!TextUtils.isEmpty(carpaixu.getBrand())) {
                        if (sendswitch.equals("0")) {
                            carList.get(position).setsendswitch("-1");
                            holder.ivFilterButtonRemind.setBackgroundResource(R.drawable.filter_close);
                        } else {
                            carList.get(position).setsendswitch("0");
                            holder.ivFilterButtonRemind.setBackgroundResource(R.drawable.filter_open);
                        }
                        // Reads sendswitch back after the flip, so the server receives the new
                        // state.
                        updatesearch(carList.get(position).getsendswitch(), carpaixu);
                    } else {
                        FilterConditionModel model = new FilterConditionModel();
                        model.setId("" + carpaixu.getId());
                        // A field is copied only when it is neither empty nor the literal text
                        // "null". The brand is passed with each "or" replaced by a comma.
                        if (!"null".equals(carpaixu.getArea()) && !TextUtils.isEmpty(carpaixu.getArea())) {
                            model.setAreaCode(carpaixu.getArea());
                            model.setAreaname(carpaixu.getAreaname());
                        }
                        if (!"null".equals(carpaixu.getBrand()) && !TextUtils.isEmpty(carpaixu.getBrand())) {
                            model.setSerial(carpaixu.getBrand().replaceAll("or", ","));
                        }
                        if (!"null".equals(carpaixu.getPrice()) && !TextUtils.isEmpty(carpaixu.getPrice())) {
                            model.setPriceInterval(carpaixu.getPrice());
                        }
                        if (!"null".equals(carpaixu.getUsedate()) && !TextUtils.isEmpty(carpaixu.getUsedate())) {
                            model.setYear(carpaixu.getUsedate());
                        }
                        if (!"null".equals(carpaixu.getMileage()) && !TextUtils.isEmpty(carpaixu.getMileage())) {
                            model.setMileage(carpaixu.getMileage());
                        }
                        if (!"null".equals(carpaixu.getCartype()) && !TextUtils.isEmpty(carpaixu.getCartype())) {
                            model.setCartype(carpaixu.getCartype());
                        }
                        if (!"null".equals(carpaixu.getCarKinds()) && !TextUtils.isEmpty(carpaixu.getCarKinds())) {
                            model.setCarKinds(carpaixu.getCarKinds());
                        }
                        if (!"null".equals(carpaixu.getBodType()) && !TextUtils.isEmpty(carpaixu.getBodType())) {
                            model.setBodType(carpaixu.getBodType());
                        }
                        if (!"null".equals(carpaixu.getFactory()) && !TextUtils.isEmpty(carpaixu.getFactory())) {
                            model.setFactory(carpaixu.getFactory());
                        }
                        if (!"null".equals(carpaixu.getStandard()) && !TextUtils.isEmpty(carpaixu.getStandard())) {
                            model.setStandards(carpaixu.getStandard());
                        }
                        if (!"null".equals(carpaixu.getGear()) && !TextUtils.isEmpty(carpaixu.getGear())) {
                            model.setGear(carpaixu.getGear());
                        }
                        if (!"null".equals(carpaixu.getCountry()) && !TextUtils.isEmpty(carpaixu.getCountry())) {
                            model.setCountry(carpaixu.getCountry());
                        }
                        if (!"null".equals(carpaixu.getColor()) && !TextUtils.isEmpty(carpaixu.getColor())) {
                            model.setColors(carpaixu.getColor());
                        }
                        if (!"null".equals(carpaixu.getStoreDays()) && !TextUtils.isEmpty(carpaixu.getStoreDays())) {
                            model.setDayInterval(carpaixu.getStoreDays());
                        }
                        if (!"null".equals(carpaixu.getIs4s()) && !TextUtils.isEmpty(carpaixu.getIs4s())) {
                            model.setIs4s(carpaixu.getIs4s());
                        }
                        if (!"null".equals(carpaixu.getPifa()) && !TextUtils.isEmpty(carpaixu.getPifa())) {
                            model.setPifa(carpaixu.getPifa());
                        }
                        // The model is flattened into a String map and put in the "params" extra
                        // together with flag "1". finish() then closes the current activity, so
                        // the filter screen replaces it.
                        Intent intent = new Intent(context, FilterConditionActivity.class);
                        Map<String, String> maps = objectToMap(model);
                        ArrayList alist = new ArrayList<>();
                        alist.add(maps);
                        alist.add(maps);
                        intent.putStringArrayListExtra("params", alist);
                        intent.putExtra("flag", "1");
                        context.startActivity(intent);
                        context.finish();
                        Toast.makeText(context,"选择品牌后才能开启订阅",Toast.LENGTH_SHORT).show();
                    }

                }
            });


            holder.ll_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when the bound position is past the end of a list that has
                    // since shrunk.
                    if (position >= carList.size())
                        return;

                    CarXuqiu carpaixu = carList.get(position);
                    // NewCarPublish receives the row id and the brand list with commas in place of
                    // "or", both passed as strings.
                    String title = carpaixu.getBrand().replaceAll("or", ",");
                    Intent intent = new Intent(context, NewCarPublish.class);
                    intent.putExtra("id", "" + carpaixu.getId());
                    intent.putExtra("title", "" + title);
                    context.startActivity(intent);
                }
            });

            // Unlike the switch handler, this one uses the record captured when the row was bound
            // and does not read carList again. It builds the same model and opens the filter
            // screen with flag "1".
            holder.tvMsgRemindCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FilterConditionModel model = new FilterConditionModel();
                    model.setId("" + carpaixu.getId());
                    if (!"null".equals(carpaixu.getArea()) && !TextUtils.isEmpty(carpaixu.getArea())) {
                        model.setAreaCode(carpaixu.getArea());
                        model.setAreaname(carpaixu.getAreaname());
                    }
                    if (!"null".equals(carpaixu.getBrand()) && !TextUtils.isEmpty(carpaixu.getBrand())) {
                        model.setSerial(carpaixu.getBrand().replaceAll("or", ","));
                    }
                    if (!"null".equals(carpaixu.getPrice()) && !TextUtils.isEmpty(carpaixu.getPrice())) {
                        model.setPriceInterval(carpaixu.getPrice());
                    }
                    if (!"null".equals(carpaixu.getUsedate()) && !TextUtils.isEmpty(carpaixu.getUsedate())) {
                        model.setYear(carpaixu.getUsedate());
                    }
                    if (!"null".equals(carpaixu.getMileage()) && !TextUtils.isEmpty(carpaixu.getMileage())) {
                        model.setMileage(carpaixu.getMileage());
                    }
                    if (!"null".equals(carpaixu.getCartype()) && !TextUtils.isEmpty(carpaixu.getCartype())) {
                        model.setCartype(carpaixu.getCartype());
                    }
                    if (!"null".equals(carpaixu.getCarKinds()) && !TextUtils.isEmpty(carpaixu.getCarKinds())) {
                        model.setCarKinds(carpaixu.getCarKinds());
                    }
                    if (!"null".equals(carpaixu.getBodType()) && !TextUtils.isEmpty(carpaixu.getBodType())) {
                        model.setBodType(carpaixu.getBodType());
                    }
                    if (!"null".equals(carpaixu.getFactory()) && !TextUtils.isEmpty(carpaixu.getFactory())) {
                        model.setFactory(carpaixu.getFactory());
                    }
                    if (!"null".equals(carpaixu.getStandard()) && !TextUtils.isEmpty(carpaixu.getStandard())) {
                        model.setStandards(carpaixu.getStandard());
                    }
                    if (!"null".equals(carpaixu.getGear()) && !TextUtils.isEmpty(carpaixu.getGear())) {
                        model.setGear(carpaixu.getGear());
                    }
                    if (!"null".equals(carpaixu.getCountry()) && !TextUtils.isEmpty(carpaixu.getCountry())) {
                        model.setCountry(carpaixu.getCountry());
                    }
                    if (!"null".equals(carpaixu.getColor()) && !TextUtils.isEmpty(carpaixu.getColor())) {
                        model.setColors(carpaixu.getColor());
                    }
                    if (!"null".equals(carpaixu.getStoreDays()) && !TextUtils.isEmpty(carpaixu.getStoreDays())) {
                        model.setDayInterval(carpaixu.getStoreDays());
                    }
                    if (!"null".equals(carpaixu.getIs4s()) && !TextUtils.isEmpty(carpaixu.getIs4s())) {
                        model.setIs4s(carpaixu.getIs4s());
                    }
                    if (!"null".equals(carpaixu.getPifa()) && !TextUtils.isEmpty(carpaixu.getPifa())) {
                        model.setPifa(carpaixu.getPifa());
                    }
                    Intent intent = new Intent(context, FilterConditionActivity.class);
                    Map<String, String> maps = objectToMap(model);
                    ArrayList alist = new ArrayList<>();
                    alist.add(maps);
                    alist.add(maps);
                    intent.putStringArrayListExtra("params", alist);
                    intent.putExtra("flag", "1");
                    context.startActivity(intent);
                    context.finish();

                }
            });
            holder.ll_detle_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // carList.size()-1 >= position is the same bound as position < size. The
                    // request goes out only for a non-null record at that index.
                    if (carList.size()-1 >= position) {
                        CarXuqiu carpaixu = carList.get(position);
                        if (carpaixu!=null){
                            int id=carpaixu.getId();
                            delete(id);
                        }

                    }
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Builds the same field-by-field model as the click handlers, adds a "sendswitch" entry and
     * posts the map to NEWSAVESEARCH. Request exceptions are swallowed.
     */
    private void updatesearch(String sendswitch, CarXuqiu carpaixu) {
        FilterConditionModel model = new FilterConditionModel();
        model.setId("" + carpaixu.getId());
        if (!"null".equals(carpaixu.getArea()) && !TextUtils.isEmpty(carpaixu.getArea())) {
            model.setAreaCode(carpaixu.getArea());
            model.setAreaname(carpaixu.getAreaname());
        }
        if (!"null".equals(carpaixu.getBrand()) && !TextUtils.isEmpty(carpaixu.getBrand())) {
            model.setSerial(carpaixu.getBrand().replaceAll("or", ","));
        }
        if (!"null".equals(carpaixu.getPrice()) && !TextUtils.isEmpty(carpaixu.getPrice())) {
            model.setPriceInterval(carpaixu.getPrice());
        }
        if (!"null".equals(carpaixu.getUsedate()) && !TextUtils.isEmpty(carpaixu.getUsedate())) {
            model.setYear(carpaixu.getUsedate());
        }
        if (!"null".equals(carpaixu.getMileage()) && !TextUtils.isEmpty(carpaixu.getMileage())) {
            model.setMileage(carpaixu.getMileage());
        }
        if (!"null".equals(carpaixu.getCartype()) && !TextUtils.isEmpty(carpaixu.getCartype())) {
            model.setCartype(carpaixu.getCartype());
        }
        if (!"null".equals(carpaixu.getCarKinds()) && !TextUtils.isEmpty(carpaixu.getCarKinds())) {
            model.setCarKinds(carpaixu.getCarKinds());
        }
        if (!"null".equals(carpaixu.getBodType()) && !TextUtils.isEmpty(carpaixu.getBodType())) {
            model.setBodType(carpaixu.getBodType());
        }
        if (!"null".equals(carpaixu.getFactory()) && !TextUtils.isEmpty(carpaixu.getFactory())) {
            model.setFactory(carpaixu.getFactory());
        }
        if (!"null".equals(carpaixu.getStandard()) && !TextUtils.isEmpty(carpaixu.getStandard())) {
            model.setStandards(carpaixu.getStandard());
        }
        if (!"null".equals(carpaixu.getGear()) && !TextUtils.isEmpty(carpaixu.getGear())) {
            model.setGear(carpaixu.getGear());
        }
        if (!"null".equals(carpaixu.getCountry()) && !TextUtils.isEmpty(carpaixu.getCountry())) {
            model.setCountry(carpaixu.getCountry());
        }
        if (!"null".equals(carpaixu.getColor()) && !TextUtils.isEmpty(carpaixu.getColor())) {
            model.setColors(carpaixu.getColor());
        }
        if (!"null".equals(carpaixu.getStoreDays()) && !TextUtils.isEmpty(carpaixu.getStoreDays())) {
            model.setDayInterval(carpaixu.getStoreDays());
        }
        if (!"null".equals(carpaixu.getIs4s()) && !TextUtils.isEmpty(carpaixu.getIs4s())) {
            model.setIs4s(carpaixu.getIs4s());
        }
        if (!"null".equals(carpaixu.getPifa()) && !TextUtils.isEmpty(carpaixu.getPifa())) {
            model.setPifa(carpaixu.getPifa());
        }
        Map<String, String> maps = MsgRemindAdapter.objectToMap(model);
        // The cast holds because objectToMap always builds a HashMap for a non-null argument, and
        // the model here is never null.
        HashMap<String, String> map = (HashMap) maps;
        map.put("sendswitch", sendswitch);
        try {
            CarService
                    .filterDatadingyue(map, new CustomerHttpClient.HttpConnectionCallback() {
                        public void execute(String result) {
                            JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
                            if (obj != null) {
                                if (obj.has("message")) {
                                    // JsonElement.toString keeps the JSON quotes, so the
                                    // comparison uses "\"success\"" and not "success". A success
                                    // reply leads to no further action here, and fail returns
                                    // null.
                                    String message = obj.get("message").toString();
                                    if (message.equals("\"success\"")) {
                                    }
                                }
                            }
                        }

                        @Override
                        public String fail(String result) {
                            return null;
                        }

                    }, HxServiceUrl.NEWSAVESEARCH);
        } catch (Exception e) {
        }

    }

    /**
     * Sends only the row id to DELETESEARCH, and the response callback hides the LoadingDialog
     * created here. On a "success" message it calls listener.bianji(0). The adapter does not
     * remove the row from carList itself.
     */
    private void delete(int id) {
        try {
            final LoadingDialog loadingdialog = new LoadingDialog(context);
            CarService
                    .filterData2(id, new CustomerHttpClient.HttpConnectionCallback() {
                        public void execute(String result) {
                            loadingdialog.hide();
                            JsonObject obj = JsonUtil.jsonToGoogleJsonObject(result);
                            if (obj != null) {
                                if (obj.has("message")) {
                                    String message = obj.get("message").toString();
                                    // As in updatesearch, the quoted form is compared because
                                    // toString keeps the JSON string quotes.
                                    if (message.equals("\"success\"")) {
                                        if (listener!=null){
                                            listener.bianji(0);
                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public String fail(String result) {
                            return null;
                        }

                    }, HxServiceUrl.DELETESEARCH);
        } catch (Exception e) {
        }

    }

    @Override
    public int getItemCount() {
        return carList.size();
    }

    //获取ViewHolder中用于滑动的view的水平移动范围
    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // A range is reported only when the row root is a LinearLayout, otherwise 0 and the row
        // cannot slide. The range is the sum of the declared widths of children 1 and 2, so widths
        // of 80 and 80 px give 160. Those widths must be fixed sizes, because MATCH_PARENT and
        // WRAP_CONTENT are negative constants. The root also needs at least three children.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup group = (ViewGroup) holder.itemView;
            return group.getChildAt(1).getLayoutParams().width + group.getChildAt(2).getLayoutParams().width;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        // Maps a touched child view back to its holder through the attached RecyclerView.
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Returns the row under the given touch coordinates, or null when none lies there.
        return mRecyclerView.findChildViewUnder(x, y);
    }

    /**
     * Turns each field declared directly on obj's runtime class into a name-to-string entry.
     * Inherited fields are left out, and a null field value becomes the text "null" through string
     * concatenation. A reflection failure partway is swallowed and returns the entries gathered so
     * far. A null argument returns null.
     */
    public static Map<String, String> objectToMap(Object obj) {
        if (obj == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        try {
            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                field.setAccessible(true);
                map.put(field.getName(), field.get(obj) + "");
            }
        } catch (Exception e) {
        }

        return map;
    }
}
