/*
 * Fills a RecyclerView of car listings from mModels, and each car's type string picks what a row
 * shows. Type "-1" shows only an add-subscription block, type "1" shows a dealer card that opens a
 * web page, and any other type shows the standard car row, with a tag banner at position 0 for
 * types "0" and "2". The insert methods keep a type-"0" car at the head or place promoted cars at
 * a chosen index, and they check ids to avoid duplicates. None of the add methods notifies the
 * adapter, so new cars appear only after the caller triggers a refresh. Tapping a standard row
 * either sends a broadcast (type "2") or opens the car detail jump with the car id. The registered
 * ShaixuanListener is used only by the subscription block.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.ShaixuanListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.ui.WebViewActivity;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.StringUtil;

import java.util.Vector;

public class NewCarItemPifaAdapter extends RecyclerView.Adapter<NewCarItemPifaAdapter.ViewHolder> {

    /**
     * Broadcast action sent when a type-"2" row is tapped.
     */
    private static final String ACTION_TOOL = "com.bradadex.tool";

    public NewCarItemPifaAdapter(Context context) {
        this.context = context;
    }

    private ShaixuanListener listener;

    public void register(ShaixuanListener listener) {
        this.listener = listener;
    }

    Context context;

    private Vector<CarModel> mModels = new Vector<CarModel>();

    /**
     * Appends with no duplicate check.
     */
    public void addCar(CarModel carModel) {
        mModels.add(carModel);

    }

    /**
     * Returns the last car, or null when the list is empty, because get(-1) throws and the
     * exception is caught.
     */
    public CarModel getlastmodel() {
        CarModel carModel = null;
        try {
            carModel = mModels.get(mModels.size() - 1);
        } catch (Exception e) {

        }
        return carModel;
    }

    /**
     * position is ignored, and a car whose id is already listed is skipped. If the first car is
     * type "0" it keeps index 0 and the new car goes to index 1, otherwise the new car goes to the
     * front.
     */
    public void addCar(CarModel carModel, int position) {
        if (!isExisted(carModel)) {
            if (mModels.size() > 0 && !TextUtils.isEmpty(mModels.get(0).getType()) && mModels.get(0).getType().equals("0")) {
                mModels.add(1, carModel);
            } else {
                mModels.add(0, carModel);
            }
        }
    }

    public void addCartuiguang(CarModel carModel, int position) {
        // At position 0 only the car currently at index 0 is compared by id. A match elsewhere in
        // the list does not stop the insert, and an empty list simply receives the car.
        if (position == 0) {
            if (mModels.size() > position) {
                if (mModels.get(position).getId() == carModel.getId()) {

                } else {
                    mModels.add(position, carModel);
                }
            } else {
                mModels.add(position, carModel);
            }
        } else {
            // When the index lies within or just past the end of the list, the whole list is
            // scanned for the id first, then the car is inserted there. For example, with size 3
            // and position 3 the car is appended at index 3.
            if (mModels.size() >= position) {
                for (int i = 0; i < mModels.size(); i++) {
                    if (mModels.get(i).getId() == carModel.getId()) {
                        return;
                    }
                }
                mModels.add(position, carModel);
            } else if (mModels.size() == 0) {
                mModels.add(carModel);
            } else if (mModels.size() < position) {
                for (int i = 0; i < mModels.size(); i++) {
                    if (mModels.get(i).getId() == carModel.getId()) {
                        return;
                    }
                }
                mModels.add(mModels.size(), carModel);
            }
        }
    }

    /**
     * Linear scan that stops at the first car whose getId() matches under ==.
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
     * Replaces the list with an empty one and redraws.
     */
    public void clearAll() {
        mModels.clear();
        mModels = new Vector<CarModel>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        final CarModel carModel = mModels.get(position);
        if (carModel == null) {
            return;
        }
        try {
            // A type "-1" entry hides both card layouts and shows only the subscription block.
            if (!TextUtils.isEmpty(carModel.getType()) && carModel.getType().equals("-1")) {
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
                // The banner shows only at position 0. For type "0" it restores the text the
                // layout had when inflated, because a recycled holder may still show the "2"
                // label.
                if (position == 0 && !TextUtils.isEmpty(carModel.getType()) && carModel.getType().equals("0")) {
                    holder.cartuguanglayout.setVisibility(View.VISIBLE);
                    holder.cartuiguang.setText(holder.cartuiguangDefault);
                } else if (position == 0 && !TextUtils.isEmpty(carModel.getType()) && carModel.getType().equals("2")) {
                    holder.cartuguanglayout.setVisibility(View.VISIBLE);
                    holder.cartuiguang.setText("一口价");
                } else {
                    holder.cartuguanglayout.setVisibility(View.GONE);
                }
                // Type "1" rows show the dealer card instead of the car row. The car row's fields
                // below are still filled but stay hidden.
                if (!TextUtils.isEmpty(carModel.getType()) && carModel.getType().equals("1")) {
                    holder.cheshanglayout.setVisibility(View.VISIBLE);
                    holder.zuiwaichenglayout.setVisibility(View.GONE);
                    Uri uri = Uri.parse(carModel.getPhoto());
                    holder.cheshangimg.setImageURI(uri);
                    holder.companyname.setText(carModel.getCompany());
                    holder.explain.setText(carModel.getContent());
                    holder.cheshanglayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent openurlintent = new Intent(context, WebViewActivity.class);
                            Bundle openurlbundle = new Bundle();
                            openurlbundle.putString("title", carModel.getCompany());
                            openurlbundle.putString("url", "http://" + carModel.getUrl());
                            openurlbundle.putString("sharePhoto", carModel.getPhoto());
                            openurlintent.putExtras(openurlbundle);
                            context.startActivity(openurlintent);
                        }
                    });
                } else {
                    holder.cheshanglayout.setVisibility(View.GONE);
                    holder.zuiwaichenglayout.setVisibility(View.VISIBLE);
                }
                // Empty, "0", "0.0" and the placeholder word all show the placeholder, in the same
                // orange either way.
                if (TextUtils.isEmpty(carModel.getPrice()) || (carModel.getPrice().equals("0")) || carModel.getPrice().equals("面议") || carModel.getPrice().equals("0.0")) {
                    holder.price.setText("面议");
                    holder.price.setTextColor(Color.parseColor("#ff6600"));
                } else {
                    holder.price.setText("" + carModel.getPrice() + "万");
                    holder.price.setTextColor(Color.parseColor("#ff6600"));
                }

                // A usable wholesale price takes over the main price field, and the retail price
                // moves to pifaprice with a strike-through. For example, price "10" and wholesale
                // "9" give "批发价: 9万" above a struck "10万".
                if (!TextUtils.isEmpty(carModel.getPifaprice()) && !carModel.getPifaprice().equals("0.0") && !carModel.getPifaprice().equals("0") && !carModel.getPifaprice().equals("面议")) {
                    holder.pifaprice.setVisibility(View.VISIBLE);
                    holder.price.setText("批发价: " + carModel.getPifaprice() + "万");
                    if (TextUtils.isEmpty(carModel.getPrice()) || (carModel.getPrice().equals("0")) || carModel.getPrice().equals("面议") || carModel.getPrice().equals("0.0")) {
                        holder.pifaprice.setText("面议");
                    } else {
                        holder.pifaprice.setText("" + carModel.getPrice() + "万");
                    }

                    // setFlags replaces every paint flag, leaving strike-through as the only one.
                    holder.pifaprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.pifaprice.setVisibility(View.GONE);
                    // Sets the price paint to anti-alias only, so no other paint flag stays on the
                    // main price.
                    holder.price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                    holder.price.setTextColor(Color.parseColor("#ff6600"));
                }


                String buyDate = carModel.getBuyDate();
                String carTitle = "";

                // An empty date and that one fixed date string both display as "未上牌".
                if (TextUtils.isEmpty(buyDate) || buyDate.equals("1990年12月")) {
                    buyDate = "未上牌";
                }
                carTitle = StringUtil.stringFilter(StringUtil.ToDBC(buyDate + " " + carModel.getSeriesBrandCarStyle()));

                // Only "0" hides the expired marks and only "1" shows them. Any other state, null
                // included, leaves them as the recycled view had them.
                if (carModel.getState() != null && carModel.getState().equals("0")) {
                    holder.yiguoqiimg.setVisibility(View.GONE);
                    holder.yiguoqi.setVisibility(View.GONE);
                } else if (carModel.getState() != null && carModel.getState().equals("1")) {
                    holder.yiguoqiimg.setVisibility(View.VISIBLE);
                    holder.yiguoqi.setVisibility(View.VISIBLE);
                }
                holder.title.setText(carTitle);

                if (TextUtils.isEmpty("" + carModel.getCredit())) {
                    holder.credit.setText("信誉值: --");
                } else {
                    holder.credit.setText("信誉值: " + carModel.getCredit());
                }


                // The standard is appended only when it is present and not "未知". For example,
                // "Beijing", 3.2 and "国五" give "Beijing/3.2万公里/国五".
                if (!TextUtils.isEmpty(carModel.getStandard()) && !carModel.getStandard().equals("未知")) {
                    holder.publishaddress.setText("" + carModel.getLocation() + "/" + carModel.getMileAge() + "万公里" + "/" + carModel.getStandard());
                } else {
                    holder.publishaddress.setText("" + carModel.getLocation() + "/" + carModel.getMileAge() + "万公里");
                }
                holder.time.setText("" + carModel.getPublishDate());
                String photoAddress = carModel.getPhotoAddress();
                // The address is trimmed before parsing, and a null address yields a null Uri,
                // which clears the recycled image.
                Uri uri = photoAddress == null ? null : Uri.parse(photoAddress.trim());
                holder.draweeView.setImageURI(uri);

                holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Type "2" rows only send the broadcast. Every other row opens the detail
                        // jump with the id as a string, plus bidding "1" when the car is a bidding
                        // listing.
                        if (!TextUtils.isEmpty(carModel.getType()) && carModel.getType().equals("2")) {
                            Intent intent = new Intent(ACTION_TOOL);
                            context.sendBroadcast(intent);
                        } else {
                            Bundle bundle = new Bundle();

                            if (!TextUtils.isEmpty(carModel.getBidding()) && carModel.getBidding().equals("1")) {
                                bundle.putString("bidding", "1");//判断是否是竞价车源，如果是1，就是
                            }
                            bundle.putString("carid", carModel.getId() + "");

                            CommonJumpParams params = new CommonJumpParams(context, ActivityJumpUtil.jumpTypeArray[123]);
                            params.setBundle(bundle);
                            ActivityJumpUtil.commonJump(params);
                        }


                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.car_list_item_small, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds every view a row can need across the three row kinds. Each is looked up once when the
     * layout is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView draweeView;
        public TextView title;
        public TextView publishaddress;
        private TextView pifaprice;
        public TextView time;
        public TextView credit;
        public TextView price;
        private ImageView yiguoqiimg;
        private TextView yiguoqi;
        private RelativeLayout cartuguanglayout;
        private TextView cartuiguang;
        private CharSequence cartuiguangDefault;
        private RelativeLayout cheshanglayout;
        private SimpleDraweeView cheshangimg;
        private TextView companyname;
        private TextView explain;
        private TextView tuiguangshop;
        private RelativeLayout tuiguangshoplayout;
        private RelativeLayout last_item_add_subscrition;
        private TextView tv_add_dingyue;
        private RelativeLayout zuiwaichenglayout;

        public ViewHolder(View view) {
            super(view);
            draweeView = (SimpleDraweeView) view.findViewById(R.id.car_list_item_img);
            zuiwaichenglayout = (RelativeLayout) view.findViewById(R.id.zuiwaichenglayout);
            title = (TextView) view.findViewById(R.id.car_list_item_title);
            pifaprice = (TextView) view.findViewById(R.id.pifaprice);
            credit = (TextView) view.findViewById(R.id.car_list_item_rongyuzhi);
            publishaddress = (TextView) view.findViewById(R.id.car_list_item_publishaddress);
            price = (TextView) view.findViewById(R.id.car_list_item_price);
            time = (TextView) view.findViewById(R.id.car_list_item_publishtime);
            yiguoqiimg = (ImageView) view.findViewById(R.id.yiguoqiimg);
            yiguoqi = (TextView) view.findViewById(R.id.yiguoqi);
            cartuguanglayout = (RelativeLayout) view.findViewById(R.id.cartuguanglayout);
            cartuiguang = (TextView) view.findViewById(R.id.cartuiguang);
            // Captured at creation, before any bind changes it, so position-0 type-"0" rows can
            // restore the layout's own banner text.
            cartuiguangDefault = cartuiguang.getText();
            cheshanglayout = (RelativeLayout) view.findViewById(R.id.cheshanglayout);
            cheshangimg = (SimpleDraweeView) view.findViewById(R.id.cheshangimg);
            companyname = (TextView) view.findViewById(R.id.companyname);
            explain = (TextView) view.findViewById(R.id.explain);
            tuiguangshop = (TextView) view.findViewById(R.id.tuiguangshop);
            last_item_add_subscrition = (RelativeLayout) view.findViewById(R.id.last_item_add_subscrition);
            tv_add_dingyue = (TextView) view.findViewById(R.id.tv_add_dingyue);

        }

    }

}
