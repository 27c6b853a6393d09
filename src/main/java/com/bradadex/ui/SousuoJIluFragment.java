/*
 * Shows the car-search history stored in the "newhistorysearch" preferences as a list in reverse
 * of its stored order, and lets the user select rows, select all, clear the selection and delete
 * rows. getdata reads the stored list into source and seeds isCheckMap. JiluAdapter binds source
 * back to front, so isCheckMap is keyed by on-screen position rather than by list index. Callers
 * outside turn selection mode on or off through setchoose, which shows the per-row check areas and
 * the bottom action bar. Deleting maps the checked positions back to list indices, rewrites the
 * kept records to the preferences and reloads through getdata. Tapping a row puts its record in
 * SystemConstant.newHistorySave and notifies the listener given to register.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.listener.GroupListener;
import com.bradadex.model.NewHistorySave;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.SaveObjInSharePF;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * 搜车记录
 */
public class SousuoJIluFragment extends Fragment implements XRecyclerView.LoadingListener,
        View.OnClickListener {

    private Context context;

    private RelativeLayout nodata;

    private XRecyclerView carlist;
    private JiluAdapter adapter;

    private TextView nodatatext;
    private RelativeLayout goxiaochaishi;
    private RelativeLayout quanxuanlayout;

    /**
     * Public so that code holding the fragment can reach the bottom action bar; setchoose shows or
     * hides it together with the row check areas.
     */
    public RelativeLayout bottomlayout;
    public RelativeLayout shanchulayout;
    private RelativeLayout qingkonglayout;
    private Activity activity;
    /**
     * Read by onBindViewHolder on every bind to show or hide each row's check area, so changing it
     * takes effect only after notifyDataSetChanged.
     */
    public boolean ischoose = false;

    /**
     * Keyed by adapter position, not by index into source: position 0 is the last element of
     * source. getdata fills a false entry for every position that has none yet.
     */
    public Map<Integer, Boolean> isCheckMap = new HashMap<>();

    /**
     * Tracks the select-all toggle so that the next tap on quanxuanlayout knows which way to flip
     * it and which check image to show.
     */
    private boolean checkall = false;
    private ImageView chekbox;

    // 通知主界面
    private GroupListener listener;

    /**
     * The only callback this fragment fires is joingroup, from a row tap, and only when a listener
     * has been registered.
     */
    public void register(GroupListener listener) {
        this.listener = listener;
    }

    /**
     * After a non-empty read, this refers to the same list object as historylist1, so clearing one
     * clears the other.
     */
    private List<Object> source = new ArrayList<Object>();

    /**
     * A public no-argument constructor lets the framework re-create the fragment; context and
     * activity then stay null until onCreateView fills them from getActivity().
     */
    public SousuoJIluFragment() {

    }

    /**
     * Passes context and activity in directly; onCreateView uses them and falls back to
     * getActivity() only for a field that is still null.
     */
    public SousuoJIluFragment(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shouchangshangjia,
                container, false);
        // Covers the no-argument constructor path, where neither field has been set yet.
        if (activity == null) {
            activity = getActivity();
        }
        if (context == null) {
            context = getActivity().getApplicationContext();
        }
        nodata = (RelativeLayout) rootView.findViewById(R.id.nodata);
        nodatatext = (TextView) nodata.findViewById(R.id.nodatatext);
        // The layout is shared with another screen, so the empty-state text is replaced here and
        // its extra action button is hidden.
        nodatatext.setText("暂无搜索记录");
        goxiaochaishi = (RelativeLayout) nodata
                .findViewById(R.id.goxiaochaishi);
        goxiaochaishi.setVisibility(View.GONE);

        bottomlayout = (RelativeLayout) rootView
                .findViewById(R.id.bottomlayout);
        shanchulayout = (RelativeLayout) rootView
                .findViewById(R.id.shanchulayout);
        qingkonglayout = (RelativeLayout) rootView
                .findViewById(R.id.qingkonglayout);
        quanxuanlayout = (RelativeLayout) rootView
                .findViewById(R.id.quanxuanlayout);

        chekbox = (ImageView) rootView.findViewById(R.id.chekbox);

        shanchulayout.setOnClickListener(this);
        qingkonglayout.setOnClickListener(this);
        quanxuanlayout.setOnClickListener(this);

        carlist = (XRecyclerView) rootView.findViewById(R.id.carlist);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        carlist.setLayoutManager(layoutManager1);
        carlist.setLoadingListener(this);
        carlist.setrefresh(true);
        // The adapter must exist before getdata runs, because getdata calls notifyDataSetChanged
        // on it.
        adapter = new JiluAdapter();
        carlist.setAdapter(adapter);
        carlist.setItemAnimator(new DefaultItemAnimator());

        getdata();
        return rootView;
    }

    /**
     * Reads the stored history list. A null or empty result shows the empty-state view and hides
     * the list. Otherwise source points at the list, a false entry is added for each position that
     * lacks one, and the adapter is refreshed. Entries that already exist are kept, so earlier
     * selections survive a reload unless the caller replaces isCheckMap first, as delete does.
     */
    private void getdata() {
        historylist1 = new SaveObjInSharePF().readObject(context, "newhistorysearch");
        if (historylist1 != null) {
            if (historylist1.size() > 0) {
                source = historylist1;
                for (int i = 0; i < source.size(); i++) {
                    if (isCheckMap.get(i) == null) {
                        isCheckMap.put(i, false);
                    }
                }
                adapter.notifyDataSetChanged();
            } else {
                nodata.setVisibility(View.VISIBLE);
                carlist.setVisibility(View.GONE);
            }
        } else {
            nodata.setVisibility(View.VISIBLE);
            carlist.setVisibility(View.GONE);
        }

    }

    /**
     * The whole list is read from preferences at once, so refresh and load-more fetch nothing:
     * both only end the indicator and hide the footer.
     */
    @Override
    public void onRecyclerRefresh() {
        carlist.refreshComplete();
        carlist.footerView.hide();
    }

    @Override
    public void onRecyclerLoadMore() {
        carlist.refreshComplete();
        carlist.footerView.hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.quanxuanlayout:
                // Flips select-all. Every position from 0 to source.size()-1 is set to the same
                // value and the header check image is swapped to match.
                if (checkall) {
                    checkall = false;
                    chekbox.setImageResource(R.drawable.brand_choose);
                    for (int i = 0; i < source.size(); i++) {
                        isCheckMap.put(i, false);
                    }
                } else {
                    checkall = true;
                    chekbox.setImageResource(R.drawable.brand_choose_pre);
                    for (int i = 0; i < source.size(); i++) {
                        isCheckMap.put(i, true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.shanchulayout:
                final ArrayList<String> deletelist = new ArrayList<>();
                // Collects the keys of checked entries as strings. HashMap order does not matter,
                // because delete tests each index for membership and does not rely on order.
                Iterator it = isCheckMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>) it
                            .next();
                    if (entry.getValue() != null && entry.getValue()) {
                        // 说明已经被选中
                        deletelist.add("" + entry.getKey());
                    }
                }
                // The confirm dialog appears only when at least one row is checked; otherwise a
                // toast asks the user to choose first.
                if(deletelist.size() > 0){
                    // 如果有点选的
                    DialogHelper.Confirm(activity, R.string.dialog_tips, R.string.shouchangdelete, R.string.dialog_ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Reset on each confirm so that the comma list is not appended
                                    // to the ids from an earlier deletion. For checked positions 0
                                    // and 2 it becomes "0,2," and the trailing comma is cut before
                                    // delete is called.
                                    deleteid = "";
                                    for (int i = 0; i < deletelist.size(); i++) {
                                        deleteid = deleteid + deletelist.get(i) + ",";
                                    }
                                    try {
                                        if (TextUtils.isEmpty(deleteid)) {

                                        } else {
                                            delete(deleteid.substring(0,
                                                    deleteid.length() - 1));
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }, R.string.dialog_cancle, null);
                }else{
                    Toast.makeText(context, "请先选择您需要删除的车辆", Toast.LENGTH_SHORT).show();
                }



                break;
            case R.id.qingkonglayout:
                //清空选中状态
                checkall = false;
                chekbox.setImageResource(R.drawable.brand_choose);
                for (int i = 0; i < source.size(); i++) {
                    isCheckMap.put(i, false);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Turns selection mode on: every row shows its check area after the refresh, and the bottom
     * action bar appears.
     */
    public void setchoose() {
        ischoose = true;
        bottomlayout.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /** false turns selection mode off again and hides the bottom action bar. */
    public void setchoose(boolean ischoose) {
        if (ischoose) {
            setchoose();
            return;
        }
        this.ischoose = false;
        bottomlayout.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Comma-joined positions built in the confirm handler. It is a field because the anonymous
     * dialog listener assigns it.
     */
    String deleteid = "";

    /**
     * The list last read by getdata; delete walks it by list index to decide which records to
     * keep.
     */
    ArrayList<Object> historylist1 = null;

    /**
     * Blanks keys "0" to "9" in the "newhistorysearch" preferences, then saves each record that is
     * not selected under consecutive keys from "0", so keys above the new count stay blank.
     * Example: source [A,B,C] with positions 0 and 2 checked. Position 0 maps to index 2 (C) and
     * position 2 to index 0 (A), so only B is saved, under key "0". Afterwards it clears the list,
     * replaces isCheckMap with an empty map, resets select-all and reloads. Any exception is
     * swallowed, which can leave the preferences partly rewritten.
     */
    private void delete(String carid) {
        try {
            for (int i = 0; i < 10; i++) {
                SharedPreferences sharedata = context.getSharedPreferences(
                        "newhistorysearch", 0);
                SharedPreferences.Editor editor = sharedata.edit();
                editor.putString(i + "", "");
                editor.commit();
            }
            String[] reg = carid.split(",");
            int temp = 0;
            for (int i = 0; i < historylist1.size(); i++) {
                boolean alreadychoose = false;
                for (int k = 0; k < reg.length; k++) {
                    // Converts a display position back to a list index using the same reverse
                    // mapping as onBindViewHolder: index = size - 1 - position.
                    if (source.size() - 1 - Integer.parseInt(reg[k]) == i) {
                        alreadychoose = true;
                    }
                }
                if (!alreadychoose) {
                    SaveObjInSharePF.saveObject(context, temp + "",
                            historylist1.get(i), "newhistorysearch");
                    temp++;
                }
            }
            // This is the same list object as historylist1, so it is cleared only after the save
            // loop has finished reading it.
            source.clear();
            // A new map is needed because getdata only fills missing entries; keeping the old map
            // would carry the old checks onto the shifted rows.
            isCheckMap = new HashMap<>();
            checkall = false;
            chekbox.setImageResource(R.drawable.brand_choose);
            getdata();
        } catch (Exception e) {
        }
    }

    /**
     * Its row count and contents come from source, and it reads ischoose and isCheckMap on each
     * bind, so every change to them is followed by notifyDataSetChanged.
     */
    class JiluAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return source.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.mysearchhistiryitem, viewGroup, false);
            ViewHolder vh = new ViewHolder(view);
            return vh;
        }

        /**
         * The record for position p is source[size-1-p], so the first row shows the last stored
         * record. The outer try swallows any failure while binding, which leaves that row partly
         * filled. Fields with empty values are skipped, so their views keep whatever text they
         * already hold.
         */
        @Override
        public void onBindViewHolder(final ViewHolder viewHolder,
                final int position) {
            final NewHistorySave model;
            try {
                // 倒序取记录
                model = (NewHistorySave) source.get(source.size() - 1
                        - position);
                if (model == null) {
                    return;
                }
                try {
                    if (ischoose) {
                        viewHolder.xuanzelayout.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.xuanzelayout.setVisibility(View.GONE);
                    }
                    try {
                        // Unboxing the map value throws if a position has no entry; the inner
                        // catch then leaves the check image unchanged.
                        if (isCheckMap.get(position)) {
                            viewHolder.checkbox
                                    .setImageResource(R.drawable.brand_choose_pre);
                        } else {
                            viewHolder.checkbox
                                    .setImageResource(R.drawable.brand_choose);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        viewHolder.xuanzelayout
                                .setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Toggles this one position and swaps only this row's
                                        // image, without a full refresh. The header select-all
                                        // state is not updated here.
                                        if (isCheckMap.get(position) != null
                                                && isCheckMap.get(position)) {
                                            // 说明已经被选择
                                            isCheckMap.put(position, false);
                                            viewHolder.checkbox
                                                    .setImageResource(R.drawable.brand_choose);
                                        } else {
                                            isCheckMap.put(position, true);
                                            viewHolder.checkbox
                                                    .setImageResource(R.drawable.brand_choose_pre);
                                        }

                                    }
                                });
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                }
                String brand = "";
                // The brand is split on commas and rejoined with "/", so "A,B" shows "A/B". A
                // value made only of commas, such as ",", splits to nothing and shows "品牌不限", as
                // an empty brand does.
                if (!model.getBrand().equals("")) {
                    // 假设原有品牌按照逗号分隔
                    String[] brand111 = model.getBrand().split(",");
                    // A leading comma yields an empty first token, so ",A" is shown as "/A".
                    for (int i = 0; i < brand111.length; i++) {
                        brand = brand + brand111[i] + "/";
                    }
                    if (brand.equals("")) {
                        viewHolder.brand.setText("品牌不限");
                    } else {
                        viewHolder.brand.setText(
                                brand.substring(0, brand.length() - 1));
                    }
                } else {
                    viewHolder.brand.setText("品牌不限");
                }
                viewHolder.diqu.setText(model.getDiqu());
                if (!TextUtils.isEmpty(model.getCarage())) {
                    viewHolder.cheling.setText(model.getCarage());
                }
                if (!TextUtils.isEmpty(model.getPrice())) {
                    viewHolder.jiage.setText(model.getPrice());
                }
                // Concatenating with "" turns a null into the text "null", so this test is never
                // empty and the block always runs; the null case is handled in the chain below.
                if (!TextUtils.isEmpty(model.getBigType() + "")) {
                    Integer type = model.getBigType();
                    String carType = "车型不限";
                    // Any code that is not listed keeps the default "车型不限".
                    if (type == null) {
                        carType = "车型不限";
                    } else if (type == 365) {
                        carType = "微型";
                    } else if (type == 367) {
                        carType = "紧凑型";
                    } else if (type == 366) {
                        carType = "小型";
                    } else if (type == 368) {
                        carType = "中型";
                    } else if (type == 369) {
                        carType = "中大型";
                    } else if (type == 370) {
                        carType = "豪华";
                    } else if (type == 373) {
                        carType = "跑车";
                    } else if (type == 372) {
                        carType = "SUV";
                    } else if (type == 371) {
                        carType = "MPV";
                    } else if (type == 1377) {
                        carType = "皮卡";
                    } else if (type == 374) {
                        carType = "面包车";
                    }else if(type == 3){
                        carType = "货车";
                    }else if(type == 6){
                    	carType = "工程车";
                    }
                    viewHolder.chexing.setText(carType);
                }
                if (!TextUtils.isEmpty(model.getMileage())) {
                    // The stored mileage is shown with the unit appended, so "3" is shown as
                    // "3万公里".
                    viewHolder.licheng.setText(model.getMileage() + "万公里");
                }
                // As with the type code, the concatenation makes this test always pass; a color
                // code that is not listed shows "颜色不限".
                if (!TextUtils.isEmpty(model.getColor() + "")) {
                    int color = model.getColor();
                    String yanse = "颜色不限";
                    if (color == 1) {
                        yanse = "黑色";
                    } else if (color == 4) {
                        yanse = "白色";
                    } else if (color == 7) {
                        yanse = "银灰";
                    } else if (color == 8) {
                        yanse = "深灰";
                    } else if (color == 3) {
                        yanse = "蓝色";
                    } else if (color == 5) {
                        yanse = "绿色";
                    } else if (color == 11) {
                        yanse = "香槟";
                    } else if (color == 6) {
                        yanse = "黄色";
                    } else if (color == 2) {
                        yanse = "红色";
                    }
                    viewHolder.yanse.setText(yanse);
                }
                // A standard code outside 1 to 6 shows "排放不限".
                if (!TextUtils.isEmpty(model.getStandard() + "")) {
                    int standard = model.getStandard();
                    String paifang = "排放不限";
                    if (standard == 1) {
                        paifang = "国一";
                    } else if (standard == 2) {
                        paifang = "国二";
                    } else if (standard == 3) {
                        paifang = "国三";
                    } else if (standard == 4) {
                        paifang = "国三ODB";
                    } else if (standard == 5) {
                        paifang = "国四";
                    } else if (standard == 6) {
                        paifang = "国五";
                    }

                    viewHolder.paifang.setText(paifang);
                }
                // Any non-empty value counts as having service records; the content itself is not
                // checked.
                if (!TextUtils.isEmpty(model.getIs4s())) {
                    viewHolder.jilubutton.setText("有保养记录");
                }
                if (!TextUtils.isEmpty(model.getDayInterval())) {
                    viewHolder.kucun.setText(
                            "库存:" + model.getDayInterval() + "天");
                }

                // The record is published through the static SystemConstant.newHistorySave before
                // the callback, so the listener can read it there. The empty argument is the only
                // value this fragment passes.
                viewHolder.zhengtilayout.setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    SystemConstant.newHistorySave = model;
                                    listener.joingroup("");
                                }
                            }
                        });

            } catch (Exception e) {

            }

        }
    }

    /**
     * Holds the row views found once per inflated row. The fields are private, but JiluAdapter is
     * in the same outer class, so it can read them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Button cheling;
        private Button jiage;
        private Button chexing;
        private Button licheng;
        private Button yanse;
        private Button paifang;
        private Button kucun;
        private Button jilubutton;
        private TextView diqu;
        private TextView brand;
        private LinearLayout zhengtilayout;
        private RelativeLayout xuanzelayout;
        private ImageView checkbox;

        public ViewHolder(View view) {
            super(view);

            cheling = (Button) view.findViewById(R.id.cheling);
            jiage = (Button) view.findViewById(R.id.jiage);
            chexing = (Button) view.findViewById(R.id.chexing);
            licheng = (Button) view.findViewById(R.id.licheng);
            yanse = (Button) view.findViewById(R.id.yanse);
            paifang = (Button) view.findViewById(R.id.paifang);
            kucun = (Button) view.findViewById(R.id.kucun);
            jilubutton = (Button) view.findViewById(R.id.jilubutton);

            diqu = (TextView) view.findViewById(R.id.diqu);
            brand = (TextView) view.findViewById(R.id.brand);

            zhengtilayout = (LinearLayout) view
                    .findViewById(R.id.zhengtilayout);
            xuanzelayout = (RelativeLayout) view
                    .findViewById(R.id.xuanzelayout);
            checkbox = (ImageView) view.findViewById(R.id.checkbox);
        }
    }

}
