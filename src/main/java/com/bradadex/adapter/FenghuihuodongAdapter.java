/*
 * Keeps activity models in a Vector and serves them to a ListView. addCar appends one model, while
 * its two-argument form puts a model at the head only when no model with the same id is present;
 * addCars appends a batch. Only clearAll calls notifyDataSetChanged, so callers refresh after the
 * add methods. getView inflates or reuses a rank_list row through a tagged ViewHolder.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.Fenghuihuodong;

import java.util.ArrayList;
import java.util.Vector;

public class FenghuihuodongAdapter extends BaseAdapter {
    private static final String TAG = "FenghuihuodongAdapter";
    private LayoutInflater mInflater;
    /**
     * Vector methods are synchronized, but iteration in isExisted and getItems takes no lock on
     * it.
     */
    private Vector<Fenghuihuodong> mModels = new Vector<Fenghuihuodong>();
    private ListView listview;
    private Context context;

    public FenghuihuodongAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void addCar(Fenghuihuodong fenghuihuodong) {
        mModels.add(fenghuihuodong);
    }

    /**
     * Always inserts at index 0, and only after isExisted finds no model whose id equals this
     * one's.
     */
    public void addCar(Fenghuihuodong fenghuihuodong, int index) {
        if (!isExisted(fenghuihuodong)) {
            mModels.add(0, fenghuihuodong);
        }
    }

    /**
     * A linear scan comparing ids with equals, so each checked insert costs time proportional to
     * the list size.
     */
    public boolean isExisted(Fenghuihuodong fenghuihuodong) {
        boolean isExisted = false;
        for (Fenghuihuodong model : mModels) {
            if (model.getId().equals(fenghuihuodong.getId())) {
                isExisted = true;
                break;
            }
        }
        return isExisted;
    }

    /**
     * A null or empty batch is ignored; entries are appended without an id check.
     */
    public void addCars(ArrayList<Fenghuihuodong> cars) {
        if (cars != null && cars.size() > 0) {
            for (Fenghuihuodong model : cars) {
                mModels.add(model);
            }
        }
    }

    /**
     * The Vector is emptied and then replaced before the refresh, so the view rebinds with zero
     * rows.
     */
    public void clearAll() {
        mModels.clear();
        mModels = new Vector<Fenghuihuodong>();
        notifyDataSetChanged();
    }

    public int getCount() {
        return mModels.size();
    }

    public Object getItem(int position) {

        // Positions at or past the end return null instead of throwing.
        if (position >= getCount()) {
            return null;
        }
        return mModels.get(position);
    }

    /**
     * Returns a new list holding the same model objects, so adding or removing on it leaves the
     * adapter's rows unchanged.
     */
    public ArrayList<Fenghuihuodong> getItems() {
        ArrayList<Fenghuihuodong> cars = new ArrayList<Fenghuihuodong>();
        for (Fenghuihuodong cm : mModels) {
            cars.add(cm);
        }
        return cars;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.rank_list, null);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Fenghuihuodong huodong = mModels.get(position);
        return convertView;
    }

    public static class ViewHolder {
        private RelativeLayout kuangkuang;
        private ImageView buttom, biankuang;
        private ImageView imageview;
        private TextView huodongname;
    }


}
