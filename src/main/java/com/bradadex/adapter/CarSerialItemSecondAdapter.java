/*
 * Lists brands as CarSerialDuoxuan rows in two modes, switched by isalreadyshow. In browse mode a
 * tap on a brand opens NewCarSerailLastActivity for a result, passing the brand's sub-series. In
 * multi-select mode a tap toggles the brand in isCheckMap, allowing at most five. With showall,
 * setlist puts a made-up "all" row at position 0, and its controls report through BianjiListener:
 * 0 or 1 when multi-select is toggled, 2 when the row is tapped in browse mode. setlist must come
 * before setchecked, which walks mModels, and register must come before the "all" row's controls
 * are clicked.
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
import com.bradadex.model.CarSerial;
import com.bradadex.model.CarSerialDuoxuan;
import com.bradadex.system.SystemManager;
import com.bradadex.ui.NewCarSerailLastActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CarSerialItemSecondAdapter extends RecyclerView.Adapter<CarSerialItemSecondAdapter.ViewHolder>{
    /**
     * Starts empty until setlist replaces it.
     */
    private ArrayList<CarSerialDuoxuan> mModels = new ArrayList<>();
    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView logo;
        private RelativeLayout duoxuanlayout,lettertoplayout,brandlayout,buxianpinpai;
        private LinearLayout bujutotal;
        private TextView name;
        private TextView alpha,duoxuantext,buxianpinpaitext;
        private ImageView checkbox;

        public ViewHolder(View itemView) {
            super(itemView);
            buxianpinpai = (RelativeLayout) itemView.findViewById(R.id.buxianpinpai);
            bujutotal = (LinearLayout) itemView.findViewById(R.id.bujutotal);
            duoxuanlayout = (RelativeLayout) itemView.findViewById(R.id.duoxuanlayout);
            duoxuantext = (TextView) itemView.findViewById(R.id.duoxuantext);
            buxianpinpaitext = (TextView) itemView.findViewById(R.id.buxianpinpaitext);
            lettertoplayout = (RelativeLayout) itemView.findViewById(R.id.lettertoplayout);
            alpha = (TextView) itemView.findViewById(R.id.alpha);
            brandlayout = (RelativeLayout) itemView.findViewById(R.id.brandlayout);
            logo = (SimpleDraweeView) itemView.findViewById(R.id.logo);
            name = (TextView) itemView.findViewById(R.id.name);
            // Whether the check image shows is decided on every bind from the mode, not here.
            checkbox = (ImageView) itemView.findViewById(R.id.checkbox);
        }
    }

    /**
     * showall adds the "all" row at position 0. showcheck decides whether that row shows the
     * multi-select toggle.
     */
    private boolean showall = true;
    private boolean showcheck = true;
    /**
     * Multi-select mode flag. It is flipped by the toggle on the "all" row and is public, so the
     * host can read or set it.
     */
    public boolean isalreadyshow = false;
    public CarSerialItemSecondAdapter(Activity activity,boolean showall,boolean showcheck,CarSerialDuoxuan parentserial){
        this.activity = activity;
        this.showall = showall;
        this.parentserial = parentserial;
        this.showcheck = showcheck;
    }

    /**
     * Null until register is called. The "all" row's clicks call it directly.
     */
    private BianjiListener listener;

    public void register(BianjiListener listener) {
        this.listener = listener;
    }


    /**
     * Selection state, keyed by the model objects themselves. It includes the "all" row, which
     * setlist adds as false.
     */
    public Map<CarSerialDuoxuan,Boolean > isCheckMap = new HashMap<CarSerialDuoxuan, Boolean>();
    /**
     * setchecked adds to this without a cap. The next bind of a brand row resets it to the number
     * of true entries among mModels.
     */
    public int checknum = 0;
    public void setlist(ArrayList<CarSerialDuoxuan> brandGroupModels){
        // The list is changed in place: with showall the "all" row is inserted into the caller's
        // own list, so passing the same list again inserts another one.
        mModels = brandGroupModels;
        if(showall){
            CarSerialDuoxuan all = new CarSerialDuoxuan();
            // Gives the "all" row a letter, so sections[0] becomes "A".
            all.setLetter("A");
            brandGroupModels.add(0,all);
        }

        try{
            sections = new String[mModels.size()];
            for (int i = 0, size = mModels.size(); i < size; i++) {
                // Every row starts unselected, and sections[i] lines up with adapter position i.
                isCheckMap.put(brandGroupModels.get(i),false);
                String letter = brandGroupModels.get(i).getLetter();
                sections[i] = letter;
            }
        }catch(Exception e){
        }
    }


    public void setchecked( CarFilter carFilter){
        // Splits getSerial on ",", then trims each token and removes all spaces before comparing
        // it with a title. "X, Y Z" gives "X" and "YZ", so a title that contains a space never
        // matches.
        String[] serials = carFilter.getSerial().split(",");
        for(int i =0;i<mModels.size();i++){
            for(int j= 0;j<serials.length;j++){
                String serialdingda = serials[j].trim().replaceAll(" ","");
                if(serialdingda.equals(mModels.get(i).getTitle())){
                    isCheckMap.put(mModels.get(i),true);
                    // A token repeated in the serial string adds to checknum twice but sets only
                    // one map entry. The recount on the next bind corrects the count.
                    checknum++;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    private CarSerialDuoxuan parentserial =null;
    Activity activity;

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        try {
            {
                final CarSerialDuoxuan brandSaleGroupModel = mModels.get(i);
                // With showall, row 0 is the synthetic "all" row. It shows the buxianpinpai block
                // instead of the normal brand body.
                if(showall && i == 0){
                    viewHolder.buxianpinpai.setVisibility(View.VISIBLE);
                    viewHolder.bujutotal.setVisibility(View.GONE);
                    // The "all" row shows only this label block; bujutotal, which holds the brand
                    // body, is hidden.
                    viewHolder.buxianpinpaitext.setText("全部");
                    if(showcheck){
                        viewHolder.duoxuanlayout.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.duoxuanlayout.setVisibility(View.GONE);
                    }

                    // Reports 0 when leaving multi-select and 1 when entering it, then flips the
                    // flag. notifyDataSetChanged rebinds every row so the labels and check images
                    // follow the new mode.
                    viewHolder.duoxuanlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(isalreadyshow){
                                listener.bianji(0);
                            }else{
                                listener.bianji(1);
                            }
                            isalreadyshow = !isalreadyshow;
                            notifyDataSetChanged();
                        }
                    });
                    // Tapping the "all" row reports 2 only in browse mode; in multi-select mode it
                    // does nothing.
                    viewHolder.buxianpinpai.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(!isalreadyshow){
                                listener.bianji(2);
                            }
                        }
                    });
                }else{

                    try{
                        // Recounted from the map on each brand-row bind, the same way as in the
                        // multi-select adapter without the "all" row.
                        checknum =0;
                        for(int j =0;j<mModels.size();j++){
                            CarSerialDuoxuan brandTmp = mModels.get(j);
                            if(brandTmp != null){
                                if(isCheckMap !=null && isCheckMap.containsKey(brandTmp)){
                                    if(isCheckMap.get(brandTmp)){
                                        checknum++;
                                    }
                                }
                            }
                        }
                        if (brandSaleGroupModel != null) {
                            if (isCheckMap != null && isCheckMap.containsKey(brandSaleGroupModel)) {
                                if (isCheckMap.get(brandSaleGroupModel)) {
                                    viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                                } else {
                                    viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                                }
                            } else {
                                viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                            }
                        }
                    }catch (Exception e){

                    }

                    viewHolder.buxianpinpai.setVisibility(View.GONE);
                    viewHolder.bujutotal.setVisibility(View.VISIBLE);
                    // Brand rows in this adapter never show a logo.
                    viewHolder.logo.setVisibility(View.GONE);
                    viewHolder.name.setText(brandSaleGroupModel.getTitle());

                    String letter = brandSaleGroupModel.getLetter();
                    String prevLetter;
                    // with showall, index 0 is the "all" row; the first real item always shows its letter
                    if (i >= (showall ? 2 : 1)) {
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
                }
                    // Applied to every row, including the "all" row, so the toggle's label and the
                    // check images always match isalreadyshow.
                    if(isalreadyshow){
                        viewHolder.duoxuantext.setText("取消多选");
                        viewHolder.checkbox.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.duoxuantext.setText("多选");
                        viewHolder.checkbox.setVisibility(View.GONE);
                    }


                    // In multi-select mode the tap toggles the selection with the five-brand cap.
                    // In browse mode it opens the brand's child screen through loadChild instead.
                    viewHolder.brandlayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            if(isalreadyshow){
                                if (isCheckMap.get(brandSaleGroupModel)) {
                                    checknum--;
                                    viewHolder.checkbox.setImageResource(R.drawable.brand_choose);
                                    isCheckMap.put(brandSaleGroupModel, false);
                                } else {
                                    // With five already selected, the tap only shows the toast and
                                    // leaves the map unchanged.
                                    if(checknum>=5){
                                        Toast.makeText(activity,"最多只能选择5个品牌",Toast.LENGTH_SHORT).show();
                                    }else{
                                        checknum ++;
                                        viewHolder.checkbox.setImageResource(R.drawable.brand_choose_pre);
                                        isCheckMap.put(brandSaleGroupModel, true);
                                    }
                                }
                            }else{
                                loadChild(brandSaleGroupModel);
                            }
                        }
                    });

            }

        } catch (Exception e) {
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both kinds of row share one layout; bind switches between them by toggling visibility.
        View itemview = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_car_serial_list_item, viewGroup, false);
        ViewHolder viewHolderMy = new ViewHolder(itemview);
        return viewHolderMy;
    }

    /**
     * Holds one letter per position, including "A" for the "all" row when showall is set.
     */
    private String[] sections;

    public String[] getSections() {
        if (sections == null) {
            return null;
        }
        return sections;
    }

    /**
     * Looks up the brand's cached sub-series by id, collects their titles and starts the child
     * screen with request code 1. The result comes back to the host activity's onActivityResult.
     */
    private void loadChild(CarSerialDuoxuan brand) {
        ArrayList<CarSerial> allserials = SystemManager.getInstance().getLastSerial(brand.getId()+"");
        ArrayList<String> serials = new ArrayList<String>();
        if(allserials !=null ) {
            for (int i = 0; i < allserials.size(); i++) {
                serials.add(allserials.get(i).getTitle());
            }
        }
        Intent intent = new Intent(activity,
                NewCarSerailLastActivity.class);
        // With no cached sub-series, "brand" is passed as "" and "carlist" is an empty list.
        String brandstr = serials.size()>0?serials.get(0):"";
        intent.putExtra("carserial", brand);
        // parentserial comes from the constructor and may be null; it is only passed through.
        intent.putExtra("parentserial", parentserial);
        intent.putExtra("showall", showall);
        intent.putExtra("brand", brandstr+"");
        intent.putStringArrayListExtra("carlist", serials);
        activity.startActivityForResult(intent, 1);
    }

}
