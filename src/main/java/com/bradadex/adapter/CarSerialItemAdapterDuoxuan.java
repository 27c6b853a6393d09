/*
 * Shows a selectable list of car series, each row with an optional letter header, a logo, a name
 * and a check image. Callers must call setlist before the list can show anything. setlist keeps
 * the given list, records one section letter per position and seeds isCheckMap from a
 * comma-separated string of titles. Each bind recounts checknum from isCheckMap over the current
 * list and draws the row's check image. A click on a row toggles its entry in the map and keeps
 * checknum in step, allowing at most five selected rows.
 */
package com.bradadex.adapter;

import android.app.Activity;
import android.net.Uri;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarSerial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarSerialItemAdapterDuoxuan extends RecyclerView.Adapter<CarSerialItemAdapterDuoxuan.ViewHolderDuoxuan> {
    /**
     * Starts empty, so getItemCount returns 0 until setlist replaces it.
     */
    private List<CarSerial> mModels = new ArrayList<CarSerial>();
    /**
     * Holds one letter per position, in the same order as mModels, and is handed out by
     * getSections.
     */
    private String[] sections;

    public class ViewHolderDuoxuan extends RecyclerView.ViewHolder {
        private SimpleDraweeView logo;
        private RelativeLayout duoxuanlayout,lettertoplayout,brandlayout,buxianpinpai;
        private LinearLayout bujutotal;
        private TextView name;
        private TextView alpha,duoxuantext;
        private ImageView checkbox;

        public ViewHolderDuoxuan(View itemView) {
            super(itemView);
            buxianpinpai = (RelativeLayout) itemView.findViewById(R.id.buxianpinpai);
            bujutotal = (LinearLayout) itemView.findViewById(R.id.bujutotal);
            duoxuanlayout = (RelativeLayout) itemView.findViewById(R.id.duoxuanlayout);
            duoxuantext = (TextView) itemView.findViewById(R.id.duoxuantext);
            lettertoplayout = (RelativeLayout) itemView.findViewById(R.id.lettertoplayout);
            alpha = (TextView) itemView.findViewById(R.id.alpha);
            brandlayout = (RelativeLayout) itemView.findViewById(R.id.brandlayout);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.logo);
            name = (TextView) itemView.findViewById(R.id.name);
            checkbox = (ImageView) itemView.findViewById(R.id.checkbox);
            // Every row in this adapter can be selected, so the check image is shown as soon as
            // the holder is built.
            checkbox.setVisibility(View.VISIBLE);
        }
    }

    public CarSerialItemAdapterDuoxuan(Activity activity) {
        this.activity = activity;
    }

    /**
     * Selection state, keyed by the model objects themselves. setlist only adds entries, so models
     * from an earlier list stay in the map. They do not affect checknum, because the count only
     * walks mModels.
     */
    public Map<CarSerial,Boolean > isCheckMap = new HashMap<CarSerial, Boolean>();
    /**
     * Number of selected models in the current list. It is recomputed on every bind and adjusted
     * on every click; five is the cap.
     */
    public int checknum = 0;
    /**
     * 初始化
     */
    public void setlist(List<CarSerial> brandGroupModels,String sgl){
        // The adapter keeps the caller's list itself, so later changes to that list show up here.
        mModels = brandGroupModels;
        String[] zhuangtais = null;
        // A null or empty sgl means no preselection, so every model stays false.
        if(!TextUtils.isEmpty(sgl)) {
            zhuangtais = sgl.split(",");
        }
        try{
            sections = new String[mModels.size()];
            for (int i = 0, size = mModels.size(); i < size; i++) {
                // Each model is first reset to false, then set to true if any token equals its
                // title exactly. Tokens are not trimmed: with sgl "X, Y" the second token is " Y",
                // so it does not match a title "Y".
                isCheckMap.put(brandGroupModels.get(i),false);
                if(zhuangtais != null){
                    for(int j = 0 ; j < zhuangtais.length; j++){
                        if(zhuangtais[j].equals(brandGroupModels.get(i).getTitle())){
                            isCheckMap.put(brandGroupModels.get(i),true);
                        }
                    }
                }
                // sections[i] lines up with adapter position i. Any exception stops the loop, and
                // entries already written stay.
                String letter = brandGroupModels.get(i).getLetter();
                sections[i] = letter;
            }
        }catch(Exception e){
        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    Activity activity;

    @Override
    public void onBindViewHolder(final ViewHolderDuoxuan viewHolder, final int i) {
        try {
            final CarSerial brandSaleGroupModel = mModels.get(i);
            // Counted from scratch on each bind so that checknum follows isCheckMap, which is
            // public and may be changed from outside.
            checknum =0;
            for(int j =0;j<mModels.size();j++){
                CarSerial brandTmp = mModels.get(j);
                if(brandTmp != null){
                    if(isCheckMap !=null && isCheckMap.containsKey(brandTmp)){
                        if(isCheckMap.get(brandTmp)){
                            checknum++;
                        }
                    }
                }
            }
            if (brandSaleGroupModel != null) {
                // A model with no entry in the map is drawn unchecked.
                if (isCheckMap != null && isCheckMap.containsKey(brandSaleGroupModel)) {
                    if (isCheckMap.get(brandSaleGroupModel)) {
                        viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                    } else {
                        viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                    }
                } else {
                    viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                }
                String url = brandSaleGroupModel.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim();
                Uri uri = Uri.parse(url);
                viewHolder.logo.setImageURI(uri);

                viewHolder.name.setText(brandSaleGroupModel.getTitle());

                String letter = brandSaleGroupModel.getLetter();
                String prevLetter;
                // A header shows when this row's letter differs from the previous row's; row 0
                // compares with "". The list must be grouped by letter: letters A, A, B give
                // headers at positions 0 and 2 only.
                if (i >= 1) {
                    prevLetter = mModels.get(i - 1).getLetter();
                } else {
                    prevLetter = "";
                }
                if (!(prevLetter.equals(letter))) { //以前没字母现在有了
                    viewHolder.alpha.setVisibility(View.VISIBLE);//字母头
                    viewHolder.lettertoplayout.setVisibility(View.VISIBLE);//字母头
                    viewHolder.alpha.setText(letter);
                } else {
                    viewHolder.alpha.setVisibility(View.GONE);  //等于之前有了的
                    viewHolder.lettertoplayout.setVisibility(View.GONE);
                }

                // The click changes only this row's image and map entry, with no rebind. checknum
                // is the count taken at the last bind, adjusted by clicks since.
                viewHolder.brandlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            if (isCheckMap.get(brandSaleGroupModel)) {
                                checknum--;
                                viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                                isCheckMap.put(brandSaleGroupModel, false);
                            } else {
                                // With five already selected, a sixth tap only shows the toast and
                                // leaves the state unchanged.
                                if(checknum>=5){
                                    Toast.makeText(activity,"最多只能选择5个品牌",Toast.LENGTH_SHORT).show();
                                }else{
                                    checknum ++;
                                    viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                                    isCheckMap.put(brandSaleGroupModel, true);
                                }
                            }
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public ViewHolderDuoxuan onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching, so the row gets the parent's layout
        // params.
        View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_car_serial_list_item, viewGroup, false);
        ViewHolderDuoxuan viewHolderMy = new ViewHolderDuoxuan(itemview);
        return viewHolderMy;
    }


    /**
     * Returns the adapter's own array, or null before setlist has run.
     */
    public String[] getSections() {
        if (sections == null) {
            return null;
        }
        return sections;
    }
}
