/*
 * Shows the second level of a car brand picker for one parent CarSerial. setCarSerial stores the
 * parent, and getData loads its children from SystemManager, resets the per-child check maps and
 * binds a ListAdapter that puts a placeholder "全部" row at index 0. Tapping a row either reports
 * the choice to the ChooseListener and PifaKuaicheListener or, in multi-select mode (ischeck),
 * toggles that child in isCheckMap and isCheckMapid, with at most five checked. A row's "other"
 * area calls loadChild, which reads the next level and reports its first title. init must run
 * before setCarSerial, and the static fields are shared by every instance.
 */
package com.bradadex.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.PifaKuaicheListener;
import com.bradadex.model.CarDetailBrand;
import com.bradadex.model.CarSerial;
import com.bradadex.model.ResultObject;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemManager;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.LoadingDialogExecute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class CarBrandSecondView {
    /**
     * Set by getCarTypeByParentId for each "maps" entry that has a "value", and kept between
     * entries, so an entry without "value" is stored with the previous entry's list.
     */
    List<CarDetailBrand> CarDetailBrandList;
    ListView brandlist_second;
    Context context;
    /**
     * Static, so the adapter bound last by any instance is the one that deletechoose and setIsErJi
     * refresh and that a plain row tap reads its item from.
     */
    public static BaseAdapter adapter;
    /**
     * Titles of the level below the chosen series; rebuilt by loadChild and by the network
     * callback, and element 0 is what gets reported to the listener.
     */
    public static ArrayList<String> brandall = new ArrayList<>();
    /**
     * Id, as a string, of the series whose children loadChild last reported.
     */
    public static String secondid = "";
    private ChooseListener listener;
    private PifaKuaicheListener pifaKuaicheListener;
    /**
     * Keys from the "maps" response, one per entry that has a "key", in response order.
     */
    static ArrayList<String> listnian = new ArrayList<String>();
    /**
     * One single-key map per "maps" entry, pairing that entry's key with its CarDetailBrand list.
     */
    static ArrayList<HashMap<String, List<CarDetailBrand>>> list = new ArrayList<HashMap<String, List<CarDetailBrand>>>();
    private List<CarSerial> source_list = new ArrayList<CarSerial>();
    public CarSerial parent_carserial = null;
    private CarSerial carserial = null;
    public boolean isshowall = true;
    private BaseAdapter adapter1;
    int position1 = 1;
    /**
     * True while multi-select mode is on; the header row's button toggles it and deletechoose
     * clears it.
     */
    public boolean ischeck = false;
    //保存CheckBox的选中状态的map集合
    public Map<String, Boolean> isCheckMap = new HashMap<String, Boolean>();
    /**
     * Same flags as isCheckMap but keyed by the child's id as a string; every click updates both
     * maps together.
     */
    public Map<String, Boolean> isCheckMapid = new HashMap<String, Boolean>();
    /**
     * Static count of checked titles; getView recounts it from isCheckMap and row clicks adjust it
     * before testing the limit of five.
     */
    public static int checknum = 0;
    /**
     * When false, getView hides the multi-select button and the "other" area on every row.
     */
    private boolean isERji = true;

    /**
     * Leaves multi-select mode and sets every flag to false while keeping the keys, so the next
     * redraw recounts checknum as zero.
     */
    public void deletechoose() {
        checknum = 0;
        ischeck = false;
        for (Map.Entry<String, Boolean> entry : isCheckMap.entrySet()) {
            entry.setValue(false);
        }
        for (Map.Entry<String, Boolean> entry : isCheckMapid.entrySet()) {
            entry.setValue(false);
        }
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void setIsErJi(boolean isERji) {
        this.isERji = isERji;
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void regiestListener(ChooseListener listener) {
        this.listener = listener;
    }

    public void regiestPifaKuaiche(PifaKuaicheListener pifaKuaicheListener){
        this.pifaKuaicheListener = pifaKuaicheListener;
    }

    public void removeListener() {
        listener = null;
    }

    /**
     * Must run before setCarSerial, because setAdapter uses both the stored context and the
     * ListView found here.
     */
    public void init(ViewGroup parentView, Context context) {
        this.context = context;
        brandlist_second = (ListView) parentView.findViewById(R.id.list_view);
    }

    /**
     * The ListAdapter constructor inserts its placeholder into the list passed here, so that list
     * grows by one and its indexes match adapter positions.
     */
    private void setAdapter(List<CarSerial> list) {
        adapter = new ListAdapter(context, list);
        brandlist_second.setAdapter(adapter);
    }

    /**
     * Needs parent_carserial to be set. When SystemManager returns null, the old maps and adapter
     * stay in place. Flags are keyed by title, so two children with the same title share one flag.
     */
    protected void getData() {
        source_list = SystemManager.getInstance().getSecondSerial(parent_carserial.getId() + "");
        if (source_list != null) {
            isCheckMap = new HashMap<String, Boolean>();
            isCheckMapid = new HashMap<String, Boolean>();
            for (int i = 0; i < source_list.size(); i++) {
                isCheckMap.put(source_list.get(i).getTitle(), false);
                isCheckMapid.put(source_list.get(i).getId() + "", false);
            }
            setAdapter(source_list);
        }
    }

    // 加载所选车系的下级车型，并回调第一个车型
    private void loadChild() {
        // Replaces source_list with the next level, while the bound adapter keeps the list it was
        // given.
        source_list = SystemManager.getInstance().getLastSerial(carserial.getId() + "");
        // Reset even when the lookup returns null, so in that case no titles remain.
        brandall = new ArrayList<String>();

        if (source_list != null) {
            for (int i = 0; i < source_list.size(); i++) {
                brandall.add(source_list.get(i).getTitle());
            }
            if (listener != null) {
                try {
                    String secondbrand = carserial.getTitle();
                    String brand = parent_carserial.getTitle();
                    // On an empty list get(0) throws, and the catch below swallows it, so the
                    // listener is not called.
                    String typebrand = brandall.get(0);
                    secondid = carserial.getId() + "";
                    if (!typebrand.equals("") && typebrand != "") {
                        // Passes the parent title, the chosen series title and the first
                        // next-level title, in that order.
                        listener.doItembrand_last(brand, secondbrand, typebrand, 1);
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * execute fetches the next level over HTTP, and executeSuccess then reports the first fetched
     * title with the same argument order as loadChild.
     */
    LoadingDialogExecute loadingDialogExecute1 = new LoadingDialogExecute() {
        @Override
        public boolean execute() {
            // Reports success whatever the request did; an empty brandall then skips the callback
            // in executeSuccess.
            getCarTypeByParentId();
            return true;
        }

        @Override
        public void executeSuccess() {
            if (brandall != null && brandall.size() > 0 && listener != null) {
                try {
                    String typebrand = carserial.getTitle();
                    String secondbrand = parent_carserial.getTitle();
                    String brand = brandall.get(0);
                    if (!brand.equals("") && brand != "") {
                        listener.doItembrand_last(secondbrand, typebrand, brand, 1);
                    }
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void executeFailure() {

        }
    };

    /**
     * POSTs parentId set to the chosen series id. The callback fills brandall from "titles", and
     * fills listnian and list from the "maps" array of key/value objects.
     */
    private void getCarTypeByParentId() {
        CustomerHttpClient client = new CustomerHttpClient();
        Map<String, String> params = new HashMap<String, String>();
        params.put("parentId", String.valueOf(carserial.getId()));
        client.syncConnect(HxServiceUrl.GET_CAR_TYPE_BYPARENTID_SERVICE, params, CustomerHttpClient.HttpMethod.POST, new CustomerHttpClient.HttpConnectionCallback() {

            @Override
            public void execute(String data) {
                // Cleared before the parse check, so unparsable data leaves brandall empty while
                // listnian and list keep their old contents.
                brandall = new ArrayList<String>();
                ResultObject result = new ResultObject();
                JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(data);
                if (jsonObject == null) return;
                if (jsonObject.has("titles")) {
                    JSONArray jsonListResult = JsonUtil.jsonToJsonArray(jsonObject.get("titles").toString());
                    for (int i = 0; i < jsonListResult.length(); i++) {
                        try {
                            // JSONArray.get returns a String for string elements, so each title is
                            // stored as plain text.
                            brandall.add(jsonListResult.get(i).toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                listnian = new ArrayList<String>();
                list = new ArrayList<HashMap<String, List<CarDetailBrand>>>();
                if (jsonObject.has("maps")) {
                    // Kept across entries, so an entry without "key" is stored under the previous
                    // key, or null for the first, and adds nothing to listnian.
                    String rank = null;
                    JSONArray jsonListResult = JsonUtil.jsonToJsonArray(jsonObject.get("maps").toString());
                    for (int i = 0; i < jsonListResult.length(); i++) {
                        try {
                            JsonObject obj2 = JsonUtil.jsonToGoogleJsonObject(jsonListResult.get(i).toString());
                            if (obj2.has("key")) {
                                // Gson's toString returns JSON text, so a string key keeps its
                                // quotes: a key A is stored as "A" with the quote marks; trim only
                                // strips whitespace.
                                rank = obj2.get("key").toString().trim();
                                listnian.add(rank);
                            }
                            if (obj2.has("value")) {
                                CarDetailBrandList = (List<CarDetailBrand>) JsonUtil.jsonToList(obj2.get("value").toString(), new TypeToken<List<CarDetailBrand>>() {
                                }.getType());
                            }
                            HashMap<String, List<CarDetailBrand>> xingmap = new HashMap<String, List<CarDetailBrand>>();
                            xingmap.put(rank, CarDetailBrandList);
                            list.add(xingmap);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }

            @Override
            public String fail(String data) {
                return null;
            }
        });
    }

    /**
     * Resets position1 and reloads the children of the given parent, which must not be null.
     */
    public void setCarSerial(CarSerial _carserial, int position) {
        this.parent_carserial = _carserial;
        position1 = 1;
        getData();
    }

    /**
     * Row 0 is the "全部" header, which selects the whole parent and holds the multi-select button.
     * Each later row is a child with a check image, a name and an "other" area that opens the next
     * level.
     */
    private class ListAdapter extends BaseAdapter {
        private List<CarSerial> list;
        private LayoutInflater inflater;

        public ListAdapter(Context context, List<CarSerial> list) {
            this.list = list;
            this.inflater = LayoutInflater.from(context);
            /***
             * 添加一个类对象使其让出第一行
             */
            CarSerial first = new CarSerial();
            // Modifies the caller's list, so list positions and adapter positions stay equal.
            list.add(0, first);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.car_serial_list_itemonlysecond, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.zhengti_layout = (RelativeLayout) convertView.findViewById(R.id.zhengti_layout);
                holder.fengexoa = (ImageView) convertView.findViewById(R.id.fengexoa);
                holder.other = (RelativeLayout) convertView.findViewById(R.id.other);
                holder.xiangxichexing = (TextView) convertView.findViewById(R.id.xiangxichexing);
                holder.duoxuanlayout = (RelativeLayout) convertView.findViewById(R.id.duoxuanlayout);
                holder.duoxuantext = (TextView) convertView.findViewById(R.id.duoxuantext);
                holder.duoxuanimg = (ImageView) convertView.findViewById(R.id.duoxuanimg);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Set on every bind. Flips ischeck for the whole list, reports "取消二级" or "多选二级" to the
            // listener and redraws every row.
            holder.duoxuanlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (ischeck) {
                        ischeck = false;
                        if(listener != null) {
                            listener.addone("取消二级");
                        }
                    } else {
                        ischeck = true;
                        if(listener != null) {
                            listener.addone("多选二级");
                        }
                    }
                    ListAdapter.this.notifyDataSetChanged();
                }
            });
            // The header's text becomes "取消" in multi-select mode and "多选" otherwise; the
            // visibility set here is overridden for each row further down.
            if (ischeck) {
                holder.duoxuantext.setText("取消");
                if (position == 0) {
                    holder.duoxuanlayout.setVisibility(View.VISIBLE);
                    holder.duoxuanimg.setVisibility(View.GONE);
                } else {
                    holder.duoxuanlayout.setVisibility(View.GONE);
                    holder.duoxuanimg.setVisibility(View.VISIBLE);
                }
            } else {
                holder.duoxuanlayout.setVisibility(View.GONE);
                holder.duoxuantext.setText("多选");
                holder.duoxuanimg.setVisibility(View.GONE);
            }
            // Recounted from isCheckMap on every bind by walking the whole list, so a full redraw
            // of n rows costs n squared checks.
            checknum = 0;
            for(int i = 0;i<list.size();i++)
            {
                CarSerial cv = list.get(i);
                if (cv == null || TextUtils.isEmpty(cv.getTitle() + "")) {
                    continue;
                }
                if(isCheckMap != null && isCheckMap.containsKey(cv.getTitle())){
                    if(isCheckMap.get(cv.getTitle())){
                        checknum++;
                    }
                }
            }
            holder.zhengti_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The header reports the parent as "title,id" to the ChooseListener, and the
                    // parent title with an empty second value to the PifaKuaicheListener.
                    if (position == 0) {
                        if (parent_carserial == null) {
                            return;

                        }
                        if (listener != null) {
                            String brandsecond = parent_carserial.getTitle();
                            listener.dpItembrand(brandsecond + "," + parent_carserial.getId());
                        }
                        if (pifaKuaicheListener != null) {
                            String brandsecond = parent_carserial.getTitle();
                            pifaKuaicheListener.onChooseBrand(brandsecond, "");
                        }
                    } else {
                        CarSerial cv = list.get(position);
                        if (ischeck) {
                            // Unboxes the flag for the row's title, so it relies on getData having
                            // added every child title as a key.
                            if (isCheckMap.get(cv.getTitle())) {
                                //如果当前状态为选中，则设置CheckBox为未选中状态
                                checknum--;
                                // Updates the image on this holder directly, without notifying the
                                // adapter.
                                holder.duoxuanimg.setImageResource(R.drawable.brand_choose);
                                isCheckMap.put(cv.getTitle(), false);
                                isCheckMapid.put(cv.getId() + "", false);
                            } else {
                                // Allows up to five checks: with four checked a fifth is added;
                                // with five checked the toast shows and nothing changes.
                                if (checknum >= 5) {
                                    Toast.makeText(context, "最多只能选择5个品牌", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                checknum++;
                                //如果当前状态为未选中，则设置CheckBox为选中状态
                                holder.duoxuanimg.setImageResource(R.drawable.brand_choose_pre);
                                isCheckMap.put(cv.getTitle(), true);
                                isCheckMapid.put(cv.getId() + "", true);
                            }
                        } else {
                            // Reads from the static adapter, which gives the same item as
                            // list.get(position) while this adapter is the bound one.
                            carserial = (CarSerial) adapter.getItem(position);
                            if (listener != null) {
                                listener.dpItembrand(carserial.getTitle() + "," + carserial.getId());
                            }
                            if (pifaKuaicheListener != null){
                                pifaKuaicheListener.onChooseBrand(parent_carserial.getTitle(), carserial.getTitle());

                            }

                        }
                    }
                }
            });

            // Row 0 always shows the multi-select button and no check image. Child rows always
            // hide the button, so outside multi-select mode the header offers "多选".
            if (position == 0) {

                holder.name.setText("全部");
                holder.other.setVisibility(View.GONE);
                holder.fengexoa.setVisibility(View.GONE);
                holder.duoxuanlayout.setVisibility(View.VISIBLE);
                holder.duoxuanimg.setVisibility(View.GONE);
            } else {
                final CarSerial cv = list.get(position);
                if (cv != null && !TextUtils.isEmpty(cv.getTitle() + "")) {
                    if (isCheckMap != null && isCheckMap.containsKey(cv.getTitle())) {
                        if (isCheckMap.get(cv.getTitle())) {
                            holder.duoxuanimg.setImageResource(R.drawable.brand_choose_pre);
                        } else {
                            holder.duoxuanimg.setImageResource(R.drawable.brand_choose);
                        }
                    } else {
                        holder.duoxuanimg.setImageResource(R.drawable.brand_choose);
                    }
                }
                // Called outside the null guard above, so every child row is expected to hold a
                // non-null CarSerial.
                holder.name.setText(cv.getTitle());
                holder.other.setVisibility(View.VISIBLE);
                holder.fengexoa.setVisibility(View.VISIBLE);
                holder.duoxuanlayout.setVisibility(View.GONE);

                // In multi-select mode a child row shows only its name and check image.
                if (ischeck) {
                    holder.fengexoa.setVisibility(View.GONE);
                    holder.other.setVisibility(View.GONE);
                }

                // Stores the row's series as carserial, which loadChild and getCarTypeByParentId
                // read.
                holder.other.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        carserial = cv;
                        if (carserial != null) {
                            loadChild();
                        }

                    }

                });
            }

            // Applied last, so it overrides every visibility set above for the button and the
            // "other" area.
            if (!isERji) {
                holder.duoxuanlayout.setVisibility(View.GONE);
                holder.other.setVisibility(View.GONE);
            }

            return convertView;
        }

        /**
         * Holds the looked-up child views, stored in the row's tag so recycled rows skip
         * findViewById.
         */
        private class ViewHolder {
            RelativeLayout zhengti_layout;
            TextView name;
            TextView xiangxichexing;
            ImageView fengexoa;
            RelativeLayout other;
            RelativeLayout duoxuanlayout;
            ImageView duoxuanimg;
            TextView duoxuantext;
        }

    }
}
