/*
 * Fills a RecyclerView with car listings and turns a tap on a row into one of three actions,
 * chosen by the two flags fixed at construction: it passes the row position to the registered
 * listener, or it builds a CarSerial from the car and passes that on, or it toggles the car's
 * checked state for a batch pick capped at nine. Cars live in mModels, choosemap holds a checked
 * flag per added car, and choosenum counts cars toggled on. The addCar methods fill both
 * collections, and clearAll resets all three together. onBindViewHolder reads choosemap to pick
 * the checkmark image, so toggling a car redraws the whole list. With no listener registered, taps
 * do nothing.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSerial;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class NewCarChooseAdapter extends RecyclerView.Adapter<NewCarChooseAdapter.ViewHoldercarchoose> {

    /**
     * Display order is list order: the single-argument addCar appends, and the two-argument one
     * prepends.
     */
    public Vector<CarModel> mModels = new Vector<CarModel>();
    private ChooseListener listener;
    Context context;
    /**
     * hetong is tested before tuiguang in the click handler, so when both are true a tap takes the
     * hetong path.
     */
    private boolean hetong = false;
    private boolean tuiguang = false;

    public NewCarChooseAdapter(Context context, boolean hetong,
                               boolean tuiguang) {
        this.context = context;
        this.hetong = hetong;
        this.tuiguang = tuiguang;
    }

    public void register(ChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Appends with no duplicate check and registers the car as unchecked, so it never counts
     * toward the nine-car cap until tapped.
     */
    public void addCar(CarModel carModel) {
        mModels.add(carModel);
        choosemap.put(carModel, false);

    }

    /**
     * Goes up when a car is checked and down when one is unchecked. It is compared against 9
     * before a new car may be checked, and only clearAll sets it back to zero.
     */
    private int choosenum = 0;
    /**
     * Keyed by the CarModel objects held in mModels, so bind and click look up the same instances
     * that addCar stored.
     */
    public HashMap<CarModel, Boolean> choosemap = new HashMap<>();

    /**
     * position is ignored. The car is placed at the front only when no listed car has the same id,
     * so re-adding a refreshed object for a car already shown changes nothing.
     */
    public void addCar(CarModel carModel, int position) {
        if (!isExisted(carModel)) {
            mModels.add(0, carModel);
            choosemap.put(carModel, false);
        }
    }

    /**
     * Linear scan that stops at the first car whose getId() matches the given car's id under ==.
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
     * The list, the map and the counter are reset together so the cap starts from zero again, then
     * the whole list redraws.
     */
    public void clearAll() {
        mModels.clear();
        mModels = new Vector<CarModel>();
        choosemap.clear();
        choosenum = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        return mModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHoldercarchoose holder, final int position) {

        final CarModel carModel = mModels.get(position);
        if (carModel == null) {
            return;
        }
        try {
            // Boolean.TRUE.equals treats a car with no map entry (null) the same as an unchecked
            // one.
            if (Boolean.TRUE.equals(choosemap.get(carModel))) {
                Uri uri = Uri.parse("res://com.hx.ui/2131232094");
                holder.piliangimg.setImageURI(uri);
            } else {
                Uri uri = Uri.parse("res://com.hx.ui/2131232095");
                holder.piliangimg.setImageURI(uri);
            }
            // Empty, "0", "0.0" and the placeholder word itself all show the placeholder. Any
            // other value gets the unit suffix, for example "12.5" becomes "12.5万".
            if (TextUtils.isEmpty(carModel.getMoney()) || (carModel.getMoney().equals("0")) || carModel.getMoney().equals("面议") || carModel.getMoney().equals("0.0")) {

                holder.price.setText("面议");
            } else {
                holder.price.setText("" + carModel.getMoney() + "万");
            }
            holder.liulangcount.setText("浏览" + carModel.getClickCount() + "次");
            holder.title.setText(carModel.getUsedate() + " " + carModel.getTitle());
            holder.publishaddress.setText(carModel.getJourney() + "万公里" + "/" + "库存" + carModel.getInStoreDays() + "天");
            holder.time.setText(getstrTime(carModel.getModifiedTime()));
            // A car with no small picture passes a null Uri, which clears the image left over from
            // a recycled row.
            Uri uri = carModel.getFirstSmallPic() == null ? null : Uri.parse(carModel.getFirstSmallPic());
            holder.draweeView.setImageURI(uri);

            // The listener captures the position and car as they were at bind time.
            holder.definelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        //合同
                        if (hetong) {
                            // In this mode only the row position is passed on, as a decimal
                            // string, for example "3".
                            listener.addone(position + "");
                        } else if (tuiguang) {
                            try {
                                // The CarSerial copies id, picture, the same title text the row
                                // shows, area code as a string and price. Any exception while
                                // building or delivering it is swallowed, so the tap does nothing.
                                CarSerial carSerial = new CarSerial();
                                carSerial.setId(carModel.getId());
                                carSerial.setLogo(carModel.getFirstSmallPic());
                                carSerial.setTitle(carModel.getUsedate() + " " + carModel.getTitle());
                                carSerial.setArearCode(carModel.getAreaCode() + "");
                                carSerial.setMoney(carModel.getMoney());
                                listener.doItembrand_first(carSerial);
                            } catch (Exception e) {

                            }
                        } else {
                            //正常批量
                            if (Boolean.TRUE.equals(choosemap.get(carModel))) {
                                choosenum--;
                                choosemap.put(carModel, false);
                            } else {
                                // Checking a tenth car is refused with a toast and leaves the
                                // state unchanged. Unchecking is never blocked.
                                if (choosenum >= 9) {
                                    Toast.makeText(context, "最多只能选择9辆车分享",
                                            Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                choosenum++;
                                choosemap.put(carModel, true);
                            }

                            // A full redraw is needed because the checkmark image is chosen only
                            // in onBindViewHolder.
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Formats epoch milliseconds in the device's default time zone, for example 0 in UTC gives
     * "1970-01-01 00:00:00". A new SimpleDateFormat is built on each call.
     */
    public String getstrTime(long cc_time) {
        String re_StrTime = null;
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date(cc_time);
        re_StrTime = sdf.format(date);
        return re_StrTime;
    }

    @Override
    public ViewHoldercarchoose onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.newcarchooseadapter, parent, false);
        return new ViewHoldercarchoose(view);
    }

    /**
     * Holds the row's views, looked up once per inflated layout, so binding does not search the
     * view tree again.
     */
    public class ViewHoldercarchoose extends RecyclerView.ViewHolder {

        private SimpleDraweeView draweeView;
        public TextView title;
        private TextView liulangcount;
        public TextView publishaddress;
        public TextView time;
        public TextView price;
        private SimpleDraweeView piliangimg;
        private LinearLayout definelayout;


        public ViewHoldercarchoose(View view) {
            super(view);
            draweeView = (SimpleDraweeView) view.findViewById(R.id.car_list_item_img);
            definelayout = (LinearLayout) view.findViewById(R.id.definelayout);
            title = (TextView) view.findViewById(R.id.car_list_item_title);
            liulangcount = (TextView) view.findViewById(R.id.liulangcount);
            piliangimg = (SimpleDraweeView) view.findViewById(R.id.piliangimg);
            publishaddress = (TextView) view.findViewById(R.id.car_list_item_publishaddress);
            price = (TextView) view.findViewById(R.id.car_list_item_price);
            time = (TextView) view.findViewById(R.id.car_list_item_publishtime);

        }

    }


}
