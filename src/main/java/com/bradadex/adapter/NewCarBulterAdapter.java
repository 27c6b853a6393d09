/*
 * Shows shared car entries (CarShareModel) as RecyclerView rows, each bound with title, mileage
 * and area, formatted modification time, price and three counters. Rows come from the public
 * mModels Vector, filled through addCar and emptied by clearAll; tapping a row opens
 * NewFabuShareActivity with the entry's id as the "shareid" extra.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarShareModel;
import com.bradadex.ui.NewFabuShareActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class NewCarBulterAdapter extends
        RecyclerView.Adapter<NewCarBulterAdapter.ViewHolderBulter> {
    /**
     * Backing list; addCar does not notify, so callers must call notifyDataSetChanged after
     * adding.
     */
    public Vector<CarShareModel> mModels = new Vector<CarShareModel>();
    Context context;

    public NewCarBulterAdapter(Context context) {
        this.context = context;
    }

    public void addCar(CarShareModel model) {
        mModels.add(model);
    }

    /**
     * Inserts at the top only when no stored entry has an equal id, so one entry pushed twice
     * leaves a single row.
     */
    public void addCar(CarShareModel model, int flag) {
        if (!isExisted(model))
            mModels.add(0, model);

    }

    public boolean isExisted(CarShareModel model) {
        for (CarShareModel carModel : mModels) {
            if (carModel.getId().equals(model.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the old Vector before replacing it, so outside references to it also see it empty;
     * the rebind then shows no rows.
     */
    public void clearAll() {
        mModels.clear();
        mModels = new Vector<CarShareModel>();
        notifyDataSetChanged();
    }

    public class ViewHolderBulter extends RecyclerView.ViewHolder {
        private SimpleDraweeView gongkaiimg;
        private RelativeLayout zuiwaichenglayout, gongkailayout;
        public TextView carbrand, lichengkucun, time, price, chengjiaojia,
                clickcount, zan, low;

        public ViewHolderBulter(View v) {
            super(v);
            this.gongkaiimg = (SimpleDraweeView) v
                    .findViewById(R.id.gongkaiimg);
            this.zuiwaichenglayout = (RelativeLayout) v
                    .findViewById(R.id.zuiwaichenglayout);
            this.gongkailayout = (RelativeLayout) v.findViewById(R.id.gongkailayout);
            this.carbrand = (TextView) v.findViewById(R.id.carbrand);
            this.lichengkucun = (TextView) v.findViewById(R.id.lichengkucun);
            this.time = (TextView) v.findViewById(R.id.time);
            this.price = (TextView) v.findViewById(R.id.price);
            this.chengjiaojia = (TextView) v.findViewById(R.id.chengjiaojia);
            this.clickcount = (TextView) v.findViewById(R.id.clickcount);
            this.zan = (TextView) v.findViewById(R.id.zan);
            this.low = (TextView) v.findViewById(R.id.low);

        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    @Override
    public ViewHolderBulter onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context; attachToRoot is false because RecyclerView adds the
        // view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.cheguanjiaitem, parent, false);
        ViewHolderBulter holder = new ViewHolderBulter(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolderBulter holder, final int position) {
        final CarShareModel model = mModels.get(position);
        if (model == null)
            return;
        // Any exception while binding is caught and ignored, leaving the row partly filled.
        try {
            holder.carbrand.setText("" + model.getTitle());
            // Shows text like 3.2万公里/<area code>; a null journey or area prints as "null" through
            // string concatenation.
            holder.lichengkucun.setText(model.getJourney() + "万公里/" + model.getArea_code());
            holder.time.setText(getstrTime(model.getModified_time()));
            // The price here is shown in 元, and the label beside it is fixed text.
            holder.price.setText(model.getMoney() + "元");
            holder.chengjiaojia.setText("支付价格: ");
            holder.clickcount.setText("" + model.getVisits());
            holder.zan.setText("" + model.getApprove());
            holder.low.setText("" + model.getTread());
            // The gongkailayout block is hidden on every row.
            holder.gongkailayout.setVisibility(View.GONE);
            holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts the activity from the stored context, passing the id as a string
                    // extra.
                    Intent intent = new Intent();
                    intent.setClass(context, NewFabuShareActivity.class);
                    intent.putExtra("shareid", "" + model.getId());
                    context.startActivity(intent);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Parses a string of epoch milliseconds and formats it as yyyy-MM-dd HH:mm:ss in the default
     * time zone; null or non-numeric input makes parseLong throw, and the result is then an empty
     * string.
     */
    public String getstrTime(String cc_time) {
        try {
            Date date = new Date(Long.parseLong(cc_time));

            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(date);

            return time;
        } catch (Exception e) {
            return "";
        }
    }

}
