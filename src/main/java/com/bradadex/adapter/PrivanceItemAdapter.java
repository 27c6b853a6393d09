/*
 * Lists SystemParamDuoxuan regions in a RecyclerView for a picker activity, with an optional
 * leading header row and a multi-select mode that can be switched on and off. setlist loads the
 * models and marks each one as unchecked in isCheckMap. setchecked then marks the codes already
 * held by a CarFilter, and onBindViewHolder reads isCheckMap and isalreadyshow on every bind.
 * Tapping a row does one of three things: it toggles that row's checked flag (up to five), opens
 * NewCityActivity for a second-level choice, or sets result 8888 on the host activity and finishes
 * it. The header's multi-select switch flips isalreadyshow, tells the registered BianjiListener
 * and redraws every row.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.ui.NewCityActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivanceItemAdapter extends RecyclerView.Adapter<PrivanceItemAdapter.ViewHolder> {
    /**
     * Host activity, used to start NewCityActivity for a result, to set a result and finish, and
     * as the Toast context.
     */
    Activity activity;
    private List<SystemParamDuoxuan> mModels = new ArrayList<>();
    /**
     * When true, position 0 is drawn as the header row; when false, setlist drops the first model
     * instead.
     */
    private boolean showall = true;
    /**
     * Controls only whether the header's multi-select switch (duoxuanlayout) is visible.
     */
    private boolean showcheck = true;
    /**
     * Multi-select mode flag, public so the host can read or set it; while true, checkboxes show
     * and row taps toggle selection instead of navigating.
     */
    public boolean isalreadyshow = false;
    /**
     * Set by register; the header switch calls it directly, so register must run before that
     * switch can be tapped.
     */
    private BianjiListener listener;
    //是否多选
    private boolean isMultSelect = false;
    //是否选择区域
    private boolean isSelectArea = false;

    /**
     * The flags are fixed here; isMultSelect is only forwarded to NewCityActivity, while
     * isSelectArea also decides whether the four municipalities open NewCityActivity.
     */
    public PrivanceItemAdapter(Activity activity, boolean showall, boolean showcheck, boolean isMultSelect, boolean isSelectArea) {
        this.activity = activity;
        this.showall = showall;
        this.showcheck = showcheck;
        this.isMultSelect = isMultSelect;
        this.isSelectArea = isSelectArea;
    }

    public void register(BianjiListener listener) {
        this.listener = listener;
    }

    /**
     * Checked flag per model, keyed by the model object, so lookups rely on SystemParamDuoxuan's
     * equals and hashCode; a model absent from the map is drawn unchecked.
     */
    public Map<SystemParamDuoxuan, Boolean> isCheckMap = new HashMap<>();

    /**
     * Keeps the caller's list by reference and, when showall is false, removes its first element
     * from that same list, so the list must then hold at least one model. Each remaining model is
     * put into isCheckMap as false; entries from earlier lists stay in the map, and the caller
     * must refresh the view. Example: five models with showall false leave four rows and four
     * false entries.
     */
    public void setlist(List<SystemParamDuoxuan> mModels) {
        this.mModels = mModels;
        if (!showall) {
            mModels.remove(0);
        }
        // An exception while seeding the map is swallowed, keeping whatever entries were already
        // put.
        try {
            for (int i = 0; i < mModels.size(); i++) {
                isCheckMap.put(mModels.get(i), false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Count of checked models used for the limit of five; each non-header bind recounts it from
     * isCheckMap.
     */
    public int checknum = 0;

    /**
     * Marks as checked each model whose code equals one of the comma-separated entries of
     * getDuoxuancity after spaces are stripped, adding one to checknum per match. Example: "a, b"
     * yields "a" and "b", so two matching models become true. getDuoxuancity must be non-null, and
     * this must run after setlist because it walks mModels.
     */
    public void setchecked(CarFilter carFilter) {
        String[] split = carFilter.getDuoxuancity().split(",");
        for (int i = 0; i < mModels.size(); i++) {
            for (int j = 0; j < split.length; j++) {
                if (split[j].trim().replaceAll(" ", "").equals(mModels.get(i).getCode())) {
                    isCheckMap.put(mModels.get(i), true);
                    checknum++;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Includes the header when showall is true, since the header is model 0 drawn differently.
        return mModels.size();
    }

    /**
     * Binds either the header or a region row, then applies the multi-select mode and installs a
     * brandlayout click handler at every position, the header included. Any exception during
     * binding is swallowed, leaving the recycled view as it was.
     */
    @Override
    public void onBindViewHolder(final PrivanceItemAdapter.ViewHolder viewHolder, final int position) {
        try {

            // Rows get content in both modes, and position 0 is the header row only when showall
            // is true.
            {
                // The header position also gets its model here, and the brandlayout handler below
                // uses it like any row's.
                final SystemParamDuoxuan carSerial = mModels.get(position);
                // The header case applies only when showall is true; with showall false, position
                // 0 is an ordinary row because setlist already removed model 0.
                if (showall && position == 0) {
                    viewHolder.buxianpinpai.setVisibility(View.VISIBLE);
                    viewHolder.bujutotal.setVisibility(View.GONE);
                    // The header label is the fixed text for the whole country.
                    viewHolder.buxianpinpaitext.setText("全国");

                    if (showcheck) {
                        viewHolder.duoxuanlayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.duoxuanlayout.setVisibility(View.GONE);
                    }
                    // Toggles multi-select: reports 0 to the listener when leaving the mode and 1
                    // when entering it, then flips isalreadyshow and rebinds all rows so the
                    // checkboxes and switch label follow.
                    viewHolder.duoxuanlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (isalreadyshow) {
                                listener.bianji(0);
                            } else {
                                listener.bianji(1);
                            }
                            isalreadyshow = !isalreadyshow;

                            notifyDataSetChanged();
                        }
                    });
                    // Outside multi-select, tapping the header sets result 8888 with a null
                    // citylist extra and closes the activity.
                    viewHolder.buxianpinpai.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isalreadyshow) {
                                Intent intent = new Intent();
                                ArrayList<SystemParamDuoxuan> carSerials = null;
                                intent.putParcelableArrayListExtra("citylist", carSerials);
                                activity.setResult(8888, intent);
                                activity.finish();
                            }
                        }
                    });

                } else {
                    //选中的城市
                    try {
                        // Recounting from the map on each bind keeps the five-item cap in line
                        // with the flags actually stored, whatever setchecked or earlier taps
                        // added.
                        checknum = 0;
                        for (int i = 0; i < mModels.size(); i++) {
                            SystemParamDuoxuan duoxuan = mModels.get(i);
                            if (duoxuan != null && isCheckMap != null && isCheckMap.containsKey(duoxuan)) {
                                if (isCheckMap.get(duoxuan)) {
                                    checknum++;
                                }
                            }
                        }
                        // The checkbox image follows this row's flag; a row with no map entry
                        // shows as unchecked.
                        if (carSerial != null) {
                            if (isCheckMap != null && isCheckMap.containsKey(carSerial)) {
                                if (isCheckMap.get(carSerial)) {
                                    viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                                } else {
                                    viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                                }
                            } else {
                                viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                            }

                        }
                    } catch (Exception e) {
                    }
                    // The header part is hidden and the row part is shown, because one view type
                    // and its recycled holders serve both.
                    viewHolder.buxianpinpai.setVisibility(View.GONE);
                    viewHolder.bujutotal.setVisibility(View.VISIBLE);
                    viewHolder.logo.setVisibility(View.GONE);
                    // Appending an empty string turns a null name into the text "null".
                    viewHolder.name.setText(carSerial.getName() + "");
                }
                // Applies to the header and the rows alike: the switch reads "cancel multi-select"
                // or "multi-select", and checkboxes show only in multi-select mode.
                if (isalreadyshow) {
                    viewHolder.duoxuantext.setText("取消多选");
                    viewHolder.checkbox.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.duoxuantext.setText("多选");
                    viewHolder.checkbox.setVisibility(View.GONE);
                }

                // Replaced on each bind, capturing this position's model and holder.
                viewHolder.brandlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In multi-select mode a tap toggles the flag, and checking another region
                        // is refused with a toast once checknum reaches 5. Example: with five
                        // checked, tapping an unchecked row leaves checknum at 5 and the map
                        // unchanged.
                        if (isalreadyshow) {

                            // Unboxes the stored flag, so the model must already have an entry in
                            // isCheckMap.
                            if (isCheckMap.get(carSerial)) {
                                checknum--;
                                viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                                isCheckMap.put(carSerial, false);
                            } else {
                                if (checknum >= 5) {
                                    Toast.makeText(activity, "最多只能选择5个地区", Toast.LENGTH_SHORT).show();
                                } else {
                                    checknum++;
                                    viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                                    isCheckMap.put(carSerial, true);
                                }

                            }

                        } else {
                            //跳城市二级菜单
                            if (carSerial.getName().trim().equals("北京市") || carSerial.getName().trim().equals("天津市") ||
                                    carSerial.getName().trim().equals("上海市") || carSerial.getName().trim().equals("重庆市")) {
                                // The four municipalities (Beijing, Tianjin, Shanghai, Chongqing)
                                // open NewCityActivity only when isSelectArea is true; otherwise
                                // the municipality itself is returned.
                                if (isSelectArea) {
                                    Intent intent = new Intent(activity, NewCityActivity.class);
                                    intent.putExtra("provincecode", carSerial.getCode());
                                    intent.putExtra("provincename", carSerial.getName());
                                    intent.putExtra("isMultSelect", isMultSelect);
                                    intent.putExtra("isSelectArea",isSelectArea);
                                    // Started with request code 1, so the reply is delivered to
                                    // the host activity.
                                    activity.startActivityForResult(intent, 1);
                                } else {
                                    //返回
                                    Intent intent = new Intent();
                                    // Returns a one-element citylist, selectposition 1, and a new
                                    // choosemodel copying this row's code and name as province
                                    // code and name, under result 8888, then finishes.
                                    ArrayList<SystemParamDuoxuan> carSerials = new ArrayList<>();
                                    carSerials.add(carSerial);
                                    intent.putParcelableArrayListExtra("citylist", carSerials);
                                    intent.putExtra("selectposition", 1);
                                    SystemParamDuoxuan duoxuan = new SystemParamDuoxuan();
                                    duoxuan.setProvinceCode(carSerial.getCode());
                                    duoxuan.setProvinceName(carSerial.getName());
                                    intent.putExtra("choosemodel", duoxuan);
                                    activity.setResult(8888, intent);
                                    activity.finish();
                                }
                            } else {
                                // Every other region opens NewCityActivity to choose within it,
                                // passing the same four extras.
                                Intent intent = new Intent(activity, NewCityActivity.class);
                                intent.putExtra("provincecode", carSerial.getCode());
                                intent.putExtra("provincename", carSerial.getName());
                                intent.putExtra("isMultSelect", isMultSelect);
                                intent.putExtra("isSelectArea",isSelectArea);
                                activity.startActivityForResult(intent, 1);
                            }
                        }
                    }
                });
            }

        } catch (Exception e) {
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; this single
        // layout holds both the header and row parts.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_car_serial_list_item, parent,
                false);
        PrivanceItemAdapter.ViewHolder viewHolder = new PrivanceItemAdapter.ViewHolder(view);
        return viewHolder;
    }

    /**
     * Caches the views of new_car_serial_list_item once per holder, so binding only switches
     * visibility and content of the header and row parts that share the layout.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout buxianpinpai;
        private LinearLayout bujutotal;
        private RelativeLayout duoxuanlayout;
        private TextView duoxuantext;
        private RelativeLayout brandlayout;
        private SimpleDraweeView logo;
        private TextView name;
        private ImageView checkbox;
        private TextView buxianpinpaitext;

        public ViewHolder(View view) {
            super(view);
            buxianpinpai = (RelativeLayout) view.findViewById(R.id.buxianpinpai);
            bujutotal = (LinearLayout) view.findViewById(R.id.bujutotal);
            duoxuanlayout = (RelativeLayout) view.findViewById(R.id.duoxuanlayout);
            duoxuantext = (TextView) view.findViewById(R.id.duoxuantext);
            brandlayout = (RelativeLayout) view.findViewById(R.id.brandlayout);
            logo = (SimpleDraweeView) view.findViewById(R.id.logo);
            name = (TextView) view.findViewById(R.id.name);
            checkbox = (ImageView) view.findViewById(R.id.checkbox);
            buxianpinpaitext = (TextView) view.findViewById(R.id.buxianpinpaitext);

        }

    }


}
