/*
 * Binds a Vector of car records to RecyclerView rows and turns taps on each row into selection
 * toggles, listener events or screen jumps. A batch mode, switched by setpiliang, shows a
 * selection box on every row. While it is on, taps on the row body and on three of its buttons
 * flip the model's chosen flag and report the running count through the listener, instead of
 * acting on that car. chooseall and notchooseall set every flag at once, and removecar drops rows
 * by a single id or by a comma-separated list of ids. Each bind rebuilds the click handlers around
 * the model and position of that bind, and each selection or list change ends in
 * notifyDataSetChanged, so rows redraw from the models' flags.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.SellCarListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.NewFabuCarActivity;
import com.bradadex.util.ActivityJumpUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class XiajiaAdapter extends RecyclerView.Adapter<XiajiaAdapter.XiajiaViewHolder> {

    /**
     * Used to load the animations, to inflate rows and to start screens from the click handlers.
     */
    Context context;

    /**
     * Both animations are loaded once from resources in the constructor.
     */
    Animation translatein = null;
    Animation translateout = null;

    /**
     * Set to true whenever removecar takes a row out; nothing in this class sets it back to false.
     */
    private boolean ismodify = false;
    /**
     * Batch mode decides whether the selection box is shown and whether taps toggle selection or
     * act on the car.
     */
    private boolean ispiliang = false;
    /**
     * Receives bianji(code, value) events; every call is guarded by a null check, so events are
     * dropped until register is called.
     */
    private SellCarListener listener;
    /**
     * Running count of selected rows. The row toggles raise and lower it, chooseall and
     * notchooseall set it, and it is sent to the listener after each toggle.
     */
    private int choosenum = 0;

    public XiajiaAdapter(Context context) {
        this.context = context;
        translatein = AnimationUtils.loadAnimation(context,
                R.anim.slide_in_from_right);
        translateout = AnimationUtils.loadAnimation(context,
                R.anim.slide_out_to_right);

    }

    public void register(SellCarListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds every row so the selection box shows or hides; chosen flags and choosenum are left
     * as they are.
     */
    public void setpiliang(boolean ispiliang) {
        this.ispiliang = ispiliang;
        notifyDataSetChanged();
    }

    /**
     * With a comma-separated list, each model whose id string matches any listed id is removed,
     * and i-- rechecks the slot the next element slides into. Example: "7,9" over ids 7, 8, 9
     * removes index 0, rechecks the new index 0 (id 8), then removes id 9, leaving one row. A
     * single id removes only its first match and redraws only on a match. "7," splits into one
     * part, so it takes the single-id branch and compares the whole string.
     */
    public void removecar(String carid) {
        String[] carids = carid.split(",");
        if (carids.length > 1) {
            for (int i = 0; i < mModels.size(); i++) {
                for (int j = 0; j < carids.length; j++) {
                    if (("" + mModels.get(i).getId()).equals(carids[j])) {
                        mModels.remove(i);
                        i--;
                        ismodify = true;
                        break;
                    }
                }
            }
            notifyDataSetChanged();
        } else {
            for (int i = 0; i < mModels.size(); i++) {
                if (("" + mModels.get(i).getId()).equals(carid)) {
                    mModels.remove(i);
                    ismodify = true;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * The Vector is cleared and then replaced, so a caller still holding the old mModels reference
     * sees an empty list that the adapter no longer reads.
     */
    public void clearAll() {
        mModels.clear();
        mModels = new Vector<CarModel>();
        notifyDataSetChanged();
    }

    /**
     * Removes rows whose id string equals carid without notifying the RecyclerView, so the caller
     * must refresh the view itself.
     */
    private void removeid(String carid) {
        for (int i = 0; i < mModels.size(); i++) {
            if (("" + mModels.get(i).getId()).equals(carid)) {
                mModels.remove(i);
            }
        }
    }

    /**
     * Public backing list, read directly by getItemCount and onBindViewHolder; neither addCar
     * notifies the view, so callers must call notifyDataSetChanged after adding.
     */
    public Vector<CarModel> mModels = new Vector<CarModel>();

    public void addCar(CarModel model) {
        mModels.add(model);
    }

    /**
     * Prepends the model at the top unless a row with the same id is already present, without
     * notifying the view.
     */
    public void addCar(CarModel model, int index) {
        if (!isExisted(model)) {
            mModels.add(0, model);
        }
    }

    /**
     * Linear scan over the list that returns on the first row with an equal id.
     */
    public boolean isExisted(CarModel model) {
        for (CarModel m : mModels) {
            if (m.getId() == model.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public XiajiaViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false, so the row gets layout params from the RecyclerView, and the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.xiajiaadapter, viewGroup, false);
        return new XiajiaViewHolder(view);

    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default time zone,
     * building a new formatter on each call.
     */
    public String getstrTime(long times) {
        String timet = "";
        Date d1 = new Date(times);
        java.text.DateFormat format1 = new java.text.SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        timet = format1.format(d1);
        return timet;
    }

    @Override
    public void onBindViewHolder(XiajiaViewHolder xiajiaViewHolder, int i) {
        // Final so the click handlers below act on the model bound here, not on whatever the row
        // shows later.
        final CarModel model = mModels.get(i);

        // Visibility is reset on every bind because a recycled row may still carry the other
        // state.
        if (ispiliang) {
            xiajiaViewHolder.pilliangguanlilayout.setVisibility(View.VISIBLE);
        } else {
            xiajiaViewHolder.pilliangguanlilayout.setVisibility(View.GONE);
        }
        // Copied into a final local so the row-tap handler can build its statistic code from this
        // bind's position.
        final int position = i;
        // Any exception while filling the row is caught and ignored at the end, so the steps after
        // the failing one keep what the recycled row showed before.
        try {
            // An empty value and the strings 面议, 0 and 0.0 all show 面议; any other value is
            // wrapped, e.g. "12.5" becomes 零售价：12.5万.
            if (TextUtils.isEmpty(model.getMoney())
                    || model.getMoney().equals("面议")
                    || model.getMoney().equals("0")
                    || model.getMoney().equals("0.0")) {
                xiajiaViewHolder.item_price.setText("面议");
            } else {
                xiajiaViewHolder.item_price.setText("零售价：" + model.getMoney()
                        + "万");
            }

            // The trade price is blanked for an empty value, 0 or 未知, and otherwise reads 批发价：
            // plus the value plus 万; unlike the retail check, 0.0 is shown as a price.
            if (TextUtils.isEmpty(model.getTradePrice())
                    || model.getTradePrice().equals("0")
                    || model.getTradePrice().equals("未知")) {
                xiajiaViewHolder.tv_retail_price.setText("");
            } else {
                xiajiaViewHolder.tv_retail_price.setText("批发价：" + model.getTradePrice()
                        + "万");
            }
            // Values are concatenated as they come, e.g. a click count of 35 shows 浏览35次.
            xiajiaViewHolder.tv_car_look_num.setText("浏览" +model.getClickCount()+"次");
            xiajiaViewHolder.tv_car_stock_time.setText("库存" + model.getInStoreDays()+"天");

            xiajiaViewHolder.item_title.setText(model.getTitle());
            // The subtitle is built from up to three parts, each added only when present: plate
            // date plus 上牌 / , mileage plus 万公里 / , then the modified time as yyyy-MM-dd plus 下架.
            // With only a mileage of 3.2 the text is 3.2万公里 / , keeping the trailing separator.
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(model.getUsedate())) {
                buffer.append(model.getUsedate());
                buffer.append("上牌 / ");
            }

            if (!TextUtils.isEmpty(model.getJourney())) {
                buffer.append(model.getJourney());
                buffer.append("万公里 / ");
            }
            // A modified time of 0 counts as absent, so no date part is appended.
            if (model.getModifiedTime() != 0) {
                Date d = new Date(model.getModifiedTime());
                SimpleDateFormat sp = new SimpleDateFormat("yyyy-MM-dd");
                String datestr = sp.format(d);
                buffer.append(datestr);
                buffer.append("下架");
            }
            xiajiaViewHolder.item_publishaddress.setText(buffer.toString());
            // A null picture address is passed on as a null Uri instead of being parsed.
            Uri uri = model.getFirstSmallPic() == null ? null : Uri.parse(model.getFirstSmallPic());
            xiajiaViewHolder.draweeView.setImageURI(uri);

            // The box image follows the model's chosen flag, so a selection survives scrolling and
            // rebinds.
            if (model.isIschoose()) {

                xiajiaViewHolder.piliangimg
                        .setBackgroundResource(R.drawable.piliangguanli);
            } else {
                xiajiaViewHolder.piliangimg
                        .setBackgroundResource(R.drawable.piliangguanliquxiao);
            }
            // The reason block is shown only when the text is non-empty.
            if(TextUtils.isEmpty(model.getXiajiaReason())){
                xiajiaViewHolder.ll_xiajia_reason.setVisibility(View.GONE);
            } else{
                xiajiaViewHolder.ll_xiajia_reason.setVisibility(View.VISIBLE);
                xiajiaViewHolder.tv_reason.setText(model.getXiajiaReason());
            }


            // This toggle works whatever the batch flag is, though the box is only visible in
            // batch mode. It reports code 4 with the new count; for example, unchecking one of 2
            // chosen rows sends 4 and "1". The image is set here and again by the rebind that
            // follows.
            xiajiaViewHolder.pilliangguanlilayout
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (model.isIschoose()) {
                                model.setIschoose(false);
                                xiajiaViewHolder.piliangimg
                                        .setBackgroundResource(R.drawable.piliangguanliquxiao);
                                choosenum--;
                            } else {
                                xiajiaViewHolder.piliangimg
                                        .setBackgroundResource(R.drawable.piliangguanli);
                                model.setIschoose(true);
                                choosenum++;
                            }

                            if (listener != null) {
                                listener.bianji(4, "" + choosenum);
                            }
                            notifyDataSetChanged();
                        }
                    });

            // Whole-row tap: in batch mode it toggles selection like the box and reports code 4;
            // otherwise it opens the car's screen through ActivityJumpUtil with the car id and a
            // statistic code.
            xiajiaViewHolder.xiajia_zuiwaichenglayout
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (ispiliang) {
                                if (model.isIschoose()) {
                                    model.setIschoose(false);
                                    xiajiaViewHolder.piliangimg
                                            .setBackgroundResource(R.drawable.piliangguanliquxiao);
                                    choosenum--;
                                } else {
                                    xiajiaViewHolder.piliangimg
                                            .setBackgroundResource(R.drawable.piliangguanli);
                                    model.setIschoose(true);
                                    choosenum++;
                                }
                                if (listener != null) {
                                    listener.bianji(4, "" + choosenum);
                                }
                                notifyDataSetChanged();
                            } else {
                                if (!TextUtils.isEmpty("" + model.getId())) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("carid", "" + model.getId());// 传id
                                    // Pads the position to two digits after the 0229 prefix:
                                    // position 3 gives 022903 and position 12 gives 022912; from
                                    // 100 up the code gets longer, e.g. 0229100.
                                    if (position < 10) {
                                        bundle.putString("statistic", "02290"
                                                + position);
                                    } else {
                                        bundle.putString("statistic", "0229"
                                                + position);
                                    }
                                    CommonJumpParams params = new CommonJumpParams(
                                            context,
                                            ActivityJumpUtil.jumpTypeArray[123]);
                                    params.setBundle(bundle);
                                    ActivityJumpUtil
                                            .commonJump(params);
                                }
                            }
                        }
                    });
            // Update button: in batch mode it toggles selection and reports code 7 with the count;
            // otherwise it reports code 1 with the car id.
            xiajiaViewHolder.gengxinlayout
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (ispiliang) {
                                if (model.isIschoose()) {
                                    model.setIschoose(false);
                                    xiajiaViewHolder.piliangimg
                                            .setBackgroundResource(R.drawable.piliangguanliquxiao);
                                    choosenum--;
                                } else {
                                    xiajiaViewHolder.piliangimg
                                            .setBackgroundResource(R.drawable.piliangguanli);
                                    model.setIschoose(true);
                                    choosenum++;
                                }
                                if (listener != null) {
                                    listener.bianji(7, "" + choosenum);
                                }
                                notifyDataSetChanged();
                            } else {
                                if (listener != null) {
                                    listener.bianji(1, "" + model.getId());
                                }
                            }
                        }
                    });
            // Edit acts in both modes: it records census event 716, then opens NewFabuCarActivity
            // with the car id and the edit flags, using the adapter's context to start it.
            xiajiaViewHolder.rl_edit
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            BaseActivity2.census("716");
                            Intent intent = new Intent(context,
                                    NewFabuCarActivity.class);
                            intent.putExtra("carid", "" + model.getId());
                            intent.putExtra("isbianji", true);
                            intent.putExtra("fromxiajia", true);
                            intent.putExtra("from", "716");
                            context.startActivity(intent);


                        }
                    });
            // Deal button: code 7 with the count in batch mode, otherwise code 2 with the car id.
            xiajiaViewHolder.chengjiaolayout
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (ispiliang) {
                                if (model.isIschoose()) {
                                    model.setIschoose(false);
                                    xiajiaViewHolder.piliangimg
                                            .setBackgroundResource(R.drawable.piliangguanliquxiao);
                                    choosenum--;
                                } else {
                                    xiajiaViewHolder.piliangimg
                                            .setBackgroundResource(R.drawable.piliangguanli);
                                    model.setIschoose(true);
                                    choosenum++;
                                }
                                if (listener != null) {
                                    listener.bianji(7, "" + choosenum);
                                }
                                notifyDataSetChanged();
                            } else {
                                if (listener != null) {
                                    listener.bianji(2, "" + model.getId() + "");
                                }
                            }
                        }
                    });
            // Delete button: code 7 with the count in batch mode, otherwise code 3 with the car
            // id; the row stays until removecar is called.
            xiajiaViewHolder.deletelayout
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {


                            if (ispiliang) {
                                if (model.isIschoose()) {
                                    model.setIschoose(false);
                                    xiajiaViewHolder.piliangimg
                                            .setBackgroundResource(R.drawable.piliangguanliquxiao);
                                    choosenum--;
                                } else {
                                    xiajiaViewHolder.piliangimg
                                            .setBackgroundResource(R.drawable.piliangguanli);
                                    model.setIschoose(true);
                                    choosenum++;
                                }
                                if (listener != null) {
                                    listener.bianji(7, "" + choosenum);
                                }
                                notifyDataSetChanged();
                            } else {
                                if (listener != null) {
                                    listener.bianji(3, "" + model.getId() + "");
                                }
                            }
                        }
                    });




            // The VIN text is cleared as well as hidden, so a recycled row shows no stale VIN.
            if (TextUtils.isEmpty(model.getVin())) {
                xiajiaViewHolder.ll_vin_info.setVisibility(View.GONE);
                xiajiaViewHolder.tv_vin.setText("");
            } else {
                xiajiaViewHolder.ll_vin_info.setVisibility(View.VISIBLE);
                xiajiaViewHolder.tv_vin.setText(model.getVin());
            }



        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    /**
     * Holds each row's child views, looked up by id once per inflated row, so every later bind
     * reuses the references.
     */
    public class XiajiaViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView draweeView;
        private TextView item_title;
        private TextView item_publishaddress;
        private TextView item_price;
        private TextView tv_retail_price;
        private TextView tv_reason;
        private RelativeLayout gengxinlayout;
        private RelativeLayout chengjiaolayout;
        private RelativeLayout rl_edit;
        private RelativeLayout deletelayout;
        private RelativeLayout pilliangguanlilayout;
        private RelativeLayout xiajia_zuiwaichenglayout;
        private ImageView piliangimg;
        private ImageView iv_has_video;
        private LinearLayout ll_xiajia_reason;
        private LinearLayout ll_vin_info;
        private TextView tv_vin;
        private TextView tv_car_look_num;
        private TextView tv_car_stock_time;


        public XiajiaViewHolder(View view) {
            super(view);
            pilliangguanlilayout = (RelativeLayout) view.findViewById(R.id.xiajia_piliangguanlilayout);
            piliangimg = (ImageView) view.findViewById(R.id.xiajia_piliangimg);
            xiajia_zuiwaichenglayout = (RelativeLayout) view.findViewById(R.id.xiajia_zuiwaichenglayout);
            draweeView = (SimpleDraweeView) view.findViewById(R.id.xiajia_car_list_item_img);
            tv_car_look_num = (TextView)view.findViewById(R.id.tv_car_look_num);
            tv_car_stock_time =  (TextView)view.findViewById(R.id.tv_car_stock_time);
            item_title = (TextView) view.findViewById(R.id.xiajia_car_list_item_title);
            item_publishaddress = (TextView) view.findViewById(R.id.xiajia_car_list_item_publishaddress);
            item_price = (TextView) view.findViewById(R.id.xiajia_car_list_item_price);
            tv_retail_price = (TextView) view.findViewById(R.id.tv_retail_price);
            tv_reason = (TextView) view.findViewById(R.id.tv_reason);
            ll_xiajia_reason = (LinearLayout) view.findViewById(R.id.ll_xiajia_reason);
            gengxinlayout = (RelativeLayout) view.findViewById(R.id.xiajia_updatelayout);
            chengjiaolayout = (RelativeLayout) view.findViewById(R.id.xiajia_chengjiaolayout);
            rl_edit = (RelativeLayout) view.findViewById(R.id.rl_edit);
            deletelayout = (RelativeLayout) view.findViewById(R.id.xiajia_deletelayout);
            iv_has_video = (ImageView) view.findViewById(R.id.iv_has_video);
            ll_vin_info = (LinearLayout) view.findViewById(R.id.ll_vin_info);
            tv_vin = (TextView) view.findViewById(R.id.tv_vin);
        }
    }
    /**
     * Marks every model chosen, counts them all and rebinds all rows.
     */
    public void chooseall() {
        for (int i = 0; i < mModels.size(); i++) {
            mModels.get(i).setIschoose(true);
        }
        // Setting the count to the list size, rather than adding to it, keeps it right when some
        // rows were already chosen.
        choosenum = mModels.size();
        notifyDataSetChanged();
    }

    /**
     * Resets the count and every flag without calling the listener, so the caller must update any
     * count it shows.
     */
    public void notchooseall() {
        choosenum = 0;
        for (int i = 0; i < mModels.size(); i++) {
            mModels.get(i).setIschoose(false);
        }
        notifyDataSetChanged();
    }
}
