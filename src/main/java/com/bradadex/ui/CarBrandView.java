/*
 * Shows a brand picker: a list of car brands with a letter index sidebar, a recent-history panel
 * and an optional multi-select mode. The order of calls matters: `init` stores the context and
 * finds the list and sidebar views, and only then can `getCarSerial` load brands from
 * `SystemManager`, index them by title in `choosehistory` and build the `ListAdapter`. The adapter
 * puts two placeholder rows in front of the brands. Row 0 draws history titles read from the
 * "history_shaixuan" preferences, row 1 holds the all-brands and multi-select controls, and rows
 * from 2 on are brands. Selection state lives in `isCheckMap`/`isCheckMapid` and the static
 * `checknum`, and user choices are reported through the registered `ChooseListener`.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarSerial;
import com.bradadex.system.SystemManager;
import com.bradadex.view.CarSerialListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CarBrandView  {
	 /**
	  * Set by `init` and used later for inflating rows, reading and writing SharedPreferences, and
	  * showing toasts, so `init` must run before any adapter work.
	  */
	 Context context;
     /**
      * Replaced with an empty map in `init` and again by each `ListAdapter` constructor; the
      * sidebar listener always reads whichever map is current.
      */
     private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
     /**
      * Sized to the full list including the two placeholders; only indexes where a new letter run
      * starts get a value, and every other slot stays null.
      */
     private String[] sections;// 存放存在的汉语拼音首字母
     /**
      * Stays null until `getCarSerial` builds the adapter, which is why `deletechoose` and
      * `setDuoxuan` check for null before refreshing.
      */
     public BaseAdapter adapter;
     private CarSerialListView letterListView;
     /**
      * Keyed by brand title, true when that brand is ticked; each new `ListAdapter` rebuilds it
      * with every brand set to false.
      */
     public Map<String,Boolean> isCheckMap=new HashMap<String, Boolean>();
     /**
      * Same selection state keyed by the brand id turned into a string; every tap updates it
      * together with `isCheckMap`.
      */
     public Map<String,Boolean> isCheckMapid=new HashMap<String, Boolean>();
     private ChooseListener listener;
     ListView brandlist;
     /**
      * Static, so one count is shared by every instance of this class; `getView` recounts it from
      * `isCheckMap` on each bind, and ticking is refused once it reaches 5.
      */
     public  static int checknum = 0;
     /**
      * The adapter inserts two placeholder items into this same list object, so after `setAdapter`
      * index 0 and 1 are not brands and real brands start at index 2.
      */
     private List<CarSerial> source_list = new ArrayList<CarSerial>();
     private TextView overlay;
     /**
      * Maps a brand title to its brand so the history panel can turn a stored title back into a
      * logo and a brand; if two brands share a title, the later one wins.
      */
     private Map<String, CarSerial> choosehistory=new HashMap<String, CarSerial>();
     /**
      * Controls only whether the multi-select toggle in row 1 is shown.
      */
     public boolean isduoxuan=true;
     /**
      * When true, tapping a brand row ticks or unticks it instead of reporting it as chosen, and
      * row 0's history panel is hidden.
      */
     public boolean checkall=false;
     /**
      * Clears every selection but keeps all keys, so the maps still list every brand. `setValue`
      * does not change the map's structure, so updating entries during iteration is allowed.
      */
     public void deletechoose(){
    	 checknum = 0;
    	 checkall=false;
     	Iterator<Map.Entry<String, Boolean>> it = isCheckMap.entrySet().iterator(); 
 		while(it.hasNext()) {

 			Map.Entry<String, Boolean> entry = it.next();
 			entry.setValue(false);
 		}
 		Iterator<Map.Entry<String, Boolean>> itid = isCheckMapid.entrySet().iterator(); 
 		while(itid.hasNext()) {

 			Map.Entry<String, Boolean> entry = itid.next();
 			entry.setValue(false);
 		}
         if (adapter != null) {
              adapter.notifyDataSetChanged();
         }
     }
     /**
      * Redraws at once so the toggle's visibility follows the new value without waiting for a
      * scroll.
      */
     public void setDuoxuan(boolean b){
    	 isduoxuan=b;
    	 if (adapter != null) {
             adapter.notifyDataSetChanged();
         }
     }
     /**
      * Only one listener is held; every callback site checks for null, so taps after
      * `removeListener` are ignored.
      */
     public void regiestListener(ChooseListener listener){
     	this.listener=listener;
     }
     public void removeListener(){
     	listener=null;
     }
     /**
      * Looks up the list and the letter sidebar inside the given container; `getCarSerial` depends
      * on `brandlist` and `context` set here.
      */
     public void init(ViewGroup view,Context context){
   	  this.context=context;
   	  brandlist=(ListView) view.findViewById(R.id.list_view);
   	    alphaIndexer = new HashMap<String, Integer>();
        letterListView = (CarSerialListView) view.findViewById(R.id.MyLetterListView01);
        letterListView
                    .setOnTouchingLetterChangedListener(new LetterListViewListener());
     }
 
     /**
      * Building the adapter mutates the passed list by inserting two placeholders at its front.
      */
     private void setAdapter(List<CarSerial> list) {
         adapter = new ListAdapter(context, list);
     	brandlist.setAdapter(adapter);
     }
 
     /**
      * The overlay is prepared first, then brands are loaded, indexed by title for history
      * lookups, and handed to a new adapter. Calling this again replaces `source_list` with the
      * manager's result and builds a fresh adapter.
      */
     public void getCarSerial(){
         initOverlay();
	        source_list=SystemManager.getInstance().getFirstSerial();
	        // Runs before `setAdapter`, so only real brands are indexed and the placeholders never
	        // enter `choosehistory`.
	        for(int i=0;i<source_list.size();i++){
	        	CarSerial sss=source_list.get(i);
	        	choosehistory.put(sss.getTitle(), sss);
	        }
        setAdapter(source_list);
     }
     /**
      * Scrolls the list to the first row of the touched letter; a letter with no entry in
      * `alphaIndexer` is ignored.
      */
     private class LetterListViewListener implements
             CarSerialListView.OnTouchingLetterChangedListener {
 
         @Override
         public void onTouchingLetterChanged(final String s) {
             if (alphaIndexer.get(s) != null) {
                 int position = alphaIndexer.get(s);
                 brandlist.setSelection(position);
             }
         }
 
     }
     /**
      * Renders three kinds of rows from one layout by showing or hiding its sections according to
      * position. It reads and writes the outer class's selection maps, `checkall`, `checknum` and
      * `choosehistory`.
      */
     private class ListAdapter extends BaseAdapter {
    
         private LayoutInflater inflater;
 
         private List<CarSerial> list;
         /**
          * Rebuilt from preferences on every `getView`; the history click handlers read this field
          * when tapped, so they see the most recently built list.
          */
         ArrayList<String> historyList;
         /**
          * Besides storing the list, this constructor resets the selection maps and builds the
          * letter index over the brands.
          */
         public ListAdapter(Context context, List<CarSerial> list) {
             this.list = list;
 
             // Example: a source of 30 brands becomes 32 items, with the first brand at index 2.
             list.add(0,new CarSerial());
             list.add(1,new CarSerial());
             inflater = LayoutInflater.from(context);
             alphaIndexer = new HashMap<String, Integer>();
             sections = new String[list.size()];
             isCheckMap=new HashMap<String, Boolean>();
             isCheckMapid=new HashMap<String, Boolean>();
             // Starts at 2 to skip the two placeholders just inserted.
             for (int i = 2; i < list.size(); i++) {
                 // 当前汉语拼音首字母
                 String currentStr =  list.get(i).getLetter();
                 isCheckMap.put(list.get(i).getTitle(), false);
                 isCheckMapid.put(list.get(i).getId()+"", false);
                 // 上一个汉语拼音首字母，如果不存在为“ ”
                 String previewStr = ((i - 1) >= 1) ? list.get(i - 1).getLetter() : " ";
                 // The first brand row is always indexed under "A", whatever its own letter is.
                 if (i==2) {
                     alphaIndexer.put("A", i);
                     sections[i]="A";
                 } else if (!TextUtils.isEmpty(previewStr) && !previewStr.equals(currentStr)) {
                     String name =list.get(i).getLetter();
                     alphaIndexer.put(name, i);
                     sections[i] = name;
                 } 
             }
         }
 
         @Override
         public int getCount() {
             // Includes the two placeholder rows.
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
             View view;
             ViewHolder holder;
             // Reuses a recycled row when one is offered; the holder saves repeating the many
             // `findViewById` lookups.
             if (convertView == null) {
                 view = inflater.inflate(R.layout.car_serial_list_itemduoxuan, null);
                 holder = new ViewHolder();
                 holder.logo = (SimpleDraweeView) view.findViewById(R.id.logo);
                 holder.alpha = (TextView) view.findViewById(R.id.alpha);
                 holder.name = (TextView) view.findViewById(R.id.name);
                 holder.al = (RelativeLayout) view.findViewById(R.id.al);
                 holder.jilusousuo = (LinearLayout) view.findViewById(R.id.sousuojilu);
                 holder.bujutotal = (RelativeLayout) view.findViewById(R.id.bujutotal);
                 holder.buxianpinpai = (RelativeLayout) view.findViewById(R.id.buxianpinpai);
                 holder.duoxuanlayout=(RelativeLayout) view.findViewById(R.id.duoxuanlayout);
                 holder.duoxuantext=(TextView) view.findViewById(R.id.duoxuantext);
                 holder.checkbox=(ImageView) view.findViewById(R.id.checkbox);
                 holder.logo1 =(SimpleDraweeView) view.findViewById(R.id.logo1);
             	 holder.pinpai1 =(TextView) view.findViewById(R.id.pinpai1);
             	 holder.logo2 =(SimpleDraweeView) view.findViewById(R.id.logo2);
             	 holder.pinpai2 =(TextView) view.findViewById(R.id.pinpai2);
             	 holder.logo3 =(SimpleDraweeView) view.findViewById(R.id.logo3);
             	 holder.pinpai3 =(TextView) view.findViewById(R.id.pinpai3);
             	 
             	holder.logo4 =(SimpleDraweeView) view.findViewById(R.id.logo4);
             	holder.pinpai4 =(TextView) view.findViewById(R.id.pinpai4);
             	 holder.logo5 =(SimpleDraweeView) view.findViewById(R.id.logo5);
             	 holder.pinpai5 =(TextView) view.findViewById(R.id.pinpai5);
             	 holder.logo6 =(SimpleDraweeView) view.findViewById(R.id.logo6);
             	 holder.pinpai6 =(TextView) view.findViewById(R.id.pinpai6);
             	 
             	holder.logo7 =(SimpleDraweeView) view.findViewById(R.id.logo7);
             	holder.pinpai7 =(TextView) view.findViewById(R.id.pinpai7);
             	 holder.logo8 =(SimpleDraweeView) view.findViewById(R.id.logo8);
             	 holder.pinpai8 =(TextView) view.findViewById(R.id.pinpai8);
             	 holder.dierzu=(LinearLayout) view.findViewById(R.id.dierzu);
                 holder.diyi=(RelativeLayout) view.findViewById(R.id.diyi);
             	 holder.dier=(RelativeLayout) view.findViewById(R.id.dier);
             	 holder.disan=(RelativeLayout) view.findViewById(R.id.disan);
             	 holder.disi=(RelativeLayout) view.findViewById(R.id.disi);
             	 
             	 
             	holder.diwu=(RelativeLayout) view.findViewById(R.id.diwu);
             	 holder.diliu=(RelativeLayout) view.findViewById(R.id.diliu);
             	holder.diqi=(RelativeLayout) view.findViewById(R.id.diqi);
             	 holder.diba=(RelativeLayout) view.findViewById(R.id.diba);
             	 holder.shanchuishi=(RelativeLayout) view.findViewById(R.id.shanchuishi);
                 view.setTag(holder);
             } else {
                 view = convertView;
                 holder = (ViewHolder) view.getTag();
             }
             // Clearing stores an empty history string, then the redraw finds no history and hides
             // the panel.
             holder.shanchuishi.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					SharedPreferences sp;
		        	 sp = context.getSharedPreferences("history_shaixuan", Context.MODE_PRIVATE);
		        	 SharedPreferences.Editor editor = sp.edit();  
		        	 editor.putString("history", "").commit();
		        	 notifyDataSetChanged();
				}
			});
           	 String keywords = "";
        	 SharedPreferences sp;
        	 sp = context.getSharedPreferences("history_shaixuan", Context.MODE_PRIVATE);
        	 keywords = sp.getString("history", "");
        	 int i=-1;
        	 historyList=new ArrayList<String>();
        	 // Stored titles are comma-separated, and the list is filled from the end, so the last
        	 // stored title comes first. Example: "X,Y,Z" gives [Z, Y, X] and i = 3.
        	 if (!"".equals(keywords)) {
        		 String keyword[] = keywords.split(",");
        		  // `i` stays -1 when nothing is stored; otherwise it holds the count and picks
        		  // the panel layout for row 0.
        		  i=keyword.length;
        		 for (int j = keyword.length-1; j >=0; j--) {
        			 String value = keyword[j];
        			 historyList.add(value);
        		 }
             } 
        	// All eight slots are hidden first so a recycled row never shows stale history; the
        	// loop then reveals only the filled ones.
        	holder.pinpai1.setVisibility(View.GONE);
        	holder.logo1.setVisibility(View.GONE);
        	holder.pinpai2.setVisibility(View.GONE);
        	holder.logo2.setVisibility(View.GONE);
        	holder.pinpai3.setVisibility(View.GONE);
        	holder.logo3.setVisibility(View.GONE);
        	 
        	holder.pinpai4.setVisibility(View.GONE);
        	holder.logo4.setVisibility(View.GONE);
        	holder.pinpai5.setVisibility(View.GONE);
        	holder.logo5.setVisibility(View.GONE);
        	holder.pinpai6.setVisibility(View.GONE);
        	holder.logo6.setVisibility(View.GONE);
        	 
        	holder.pinpai7.setVisibility(View.GONE);
        	holder.logo7.setVisibility(View.GONE);
        	holder.pinpai8.setVisibility(View.GONE);
        	holder.logo8.setVisibility(View.GONE);
        	 
        	 // Only the first eight history entries have slots; any more are ignored.
        	 for(int j=0;j<historyList.size();j++){
             	 if(j==0){
             		holder.pinpai1.setText(historyList.get(j));
             		holder.pinpai1.setVisibility(View.VISIBLE);
            		try {
            			// The logo address has the "##" and "#100#100" markers removed and is
            			// trimmed. A title missing from `choosehistory` gives null, the exception
            			// is caught, and the slot shows its text without a logo.
            			Uri uri =Uri.parse(choosehistory.get(historyList.get(j)).getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
            			holder.logo1.setImageURI(uri);
            			holder.logo1.setVisibility(View.VISIBLE);
            		} catch (Exception e) {
            		
            		}
             	 }
             	 else if(j==1){
             		holder.pinpai2.setText(historyList.get(j));
             		holder.pinpai2.setVisibility(View.VISIBLE);
            		try {
            			Uri uri =Uri.parse(choosehistory.get(historyList.get(j)).getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
            			holder.logo2.setImageURI(uri);
            			holder.logo2.setVisibility(View.VISIBLE);
            		} catch (Exception e) {

            		}
             	
             	 }
             	 else if(j==2){
             		holder.pinpai3.setText(historyList.get(j));
             		holder.pinpai3.setVisibility(View.VISIBLE);
            		try {
            			Uri uri =Uri.parse(choosehistory.get(historyList.get(j)).getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
            			holder.logo3.setImageURI(uri);
            			holder.logo3.setVisibility(View.VISIBLE);
            		} catch (Exception e) {
            
            		}
             	
             	 }
             	 else if(j==3){
             		holder.pinpai4.setText(historyList.get(j));
             		holder.pinpai4.setVisibility(View.VISIBLE);
            		try {
            			Uri uri =Uri.parse(choosehistory.get(historyList.get(j)).getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
            			holder.logo4.setImageURI(uri);
            			holder.logo4.setVisibility(View.VISIBLE);
            		} catch (Exception e) {
         
            		}
             	
             	 }
             	 else if(j==4){
             		holder.pinpai5.setText(historyList.get(j));
             		holder.pinpai5.setVisibility(View.VISIBLE);
            		try {
            			Uri uri =Uri.parse(choosehistory.get(historyList.get(j)).getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
            			holder.logo5.setImageURI(uri);
            			holder.logo5.setVisibility(View.VISIBLE);
            		} catch (Exception e) {
            			
            		}
             	
             	 }
             	 else if(j==5){
             		holder.pinpai6.setText(historyList.get(j));
             		holder.pinpai6.setVisibility(View.VISIBLE);
            		try {
            			Uri uri =Uri.parse(choosehistory.get(historyList.get(j)).getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
            			holder.logo6.setImageURI(uri);
            			holder.logo6.setVisibility(View.VISIBLE);
            		} catch (Exception e) {
          
            		}
             	
             	 }
             	 else if(j==6){
             		holder.pinpai7.setText(historyList.get(j));
             		holder.pinpai7.setVisibility(View.VISIBLE);
            		try {
            			Uri uri =Uri.parse(choosehistory.get(historyList.get(j)).getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
            			holder.logo7.setImageURI(uri);
            			holder.logo7.setVisibility(View.VISIBLE);
            		} catch (Exception e) {
            
            		}
             	
             	 }
             	 else if(j==7){
             		holder.pinpai8.setText(historyList.get(j));
             		holder.pinpai8.setVisibility(View.VISIBLE);
            		try {
            			Uri uri =Uri.parse(choosehistory.get(historyList.get(j)).getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
            			holder.logo8.setImageURI(uri);
            			holder.logo8.setVisibility(View.VISIBLE);
            		} catch (Exception e) {
            	
            		}
             	
             	 }
             }
        	 // In select-all mode every row except the row-1 header shows a checkbox, and the
        	 // toggle's label switches.
        	 if(checkall){
        		 holder.duoxuantext.setText("取消");
            	 if(position==1){
            		 holder.checkbox.setVisibility(View.GONE);
            	 }
            	 else{
            		 holder.checkbox.setVisibility(View.VISIBLE);
            	 }
        	 }
        	 else{
        		 holder.checkbox.setVisibility(View.GONE);
        		 holder.duoxuantext.setText("多选");
        	 }
        	 if(isduoxuan){
        		 holder.duoxuanlayout.setVisibility(View.VISIBLE);
        	 }
        	 else{
        		 holder.duoxuanlayout.setVisibility(View.GONE);
        	 }
        	 // Recounted from scratch on each bind so taps counted earlier stay in step with the
        	 // maps. Example: three true values give 3.
        	 checknum = 0;
        	 for (int j = 0; j <list.size(); j++) {
        		 CarSerial brand =list.get(j);
        		 if(brand!=null&&!TextUtils.isEmpty(""+brand.getTitle())){
					  // `containsKey` limits counting to titles registered by the constructor, so
					  // placeholder rows are not counted.
					  if(isCheckMap!=null&&isCheckMap.containsKey(brand.getTitle())){
			   		     if(isCheckMap.get(brand.getTitle())){
			   		    	checknum=checknum+1;
			   		     }
			   		
			   	    }
				  }
        	 }
        	 // Final so the row's click handler can capture this position's item.
        	 final CarSerial brand =list.get(position);
        	 if(brand!=null&&!TextUtils.isEmpty(""+brand.getTitle())){
				  // Picks the ticked or unticked image from the map; a title not in the map shows
				  // as unticked.
				  if(isCheckMap!=null&&isCheckMap.containsKey(brand.getTitle())){
		   		     if(isCheckMap.get(brand.getTitle())){
		   		    	holder.checkbox.setImageResource(R.drawable.brand_choose_pre);
		   		     }
		   		     else{
		   		    	holder.checkbox.setImageResource(R.drawable.brand_choose); 
		   		     }
		   	}
		   	else{
		   		holder.checkbox.setImageResource(R.drawable.brand_choose);  
		   	}
		 }
        	  
             // Row 0 is the history panel. Up to 4 entries show only the first group of slots, and
             // more than 4 also show the second group `dierzu`. Example: 6 entries give i = 6, so
             // both groups show. With no history the panel is hidden.
             if (position == 0) {
              	   if(i!=-1&&i<=4){
              		 holder.jilusousuo.setVisibility(View.VISIBLE);
                       holder.bujutotal.setVisibility(View.GONE);
                       holder.buxianpinpai.setVisibility(View.GONE);
                       holder.dierzu.setVisibility(View.GONE);
              	   }
              	   else if(i!=-1&&i>4){
              		 holder.jilusousuo.setVisibility(View.VISIBLE);
                       holder.bujutotal.setVisibility(View.GONE);
                       holder.buxianpinpai.setVisibility(View.GONE);
                       holder.dierzu.setVisibility(View.VISIBLE);
              	   }
              	   else{
              		 holder.jilusousuo.setVisibility(View.GONE);
              		 holder.bujutotal.setVisibility(View.GONE);
          			 holder.buxianpinpai.setVisibility(View.GONE);
              	   }
            	     // Overrides the choice above, so history is hidden while multi-select is
            	     // active.
            	     if(checkall){
            	    	 holder.jilusousuo.setVisibility(View.GONE);
                  	  
                    }
            	   

             } else if (position == 1) {
            	 holder.buxianpinpai.setOnClickListener(new View.OnClickListener() {
     				
               		@Override
               		public void onClick(View v) {
               			if(listener!=null){
               				listener.doItemallbrand();
               			}
               		}
               	});
            	 // The listener receives the label that was on the toggle when it was tapped, then
            	 // the redraw flips checkboxes and the label.
            	 holder.duoxuanlayout.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(checkall){
							checkall=false;
							if(listener!=null){
								listener.addone("取消");
							}
						   
						}
						else{
							checkall=true;
							if(listener!=null){
								listener.addone("多选");
							}
						}
						notifyDataSetChanged();
					}
				});
              	 holder.jilusousuo.setVisibility(View.GONE);
                 holder.bujutotal.setVisibility(View.GONE);
                 holder.buxianpinpai.setVisibility(View.VISIBLE);
                 
            } else {
                holder.bujutotal.setVisibility(View.VISIBLE);
              	holder.logo.setVisibility(View.VISIBLE);
                holder.jilusousuo.setVisibility(View.GONE);
                holder.buxianpinpai.setVisibility(View.GONE);
               holder.bujutotal.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						  if(position==1){
							  if(listener!=null){
		 		            		listener.doItemallbrand();
		 		             	}
						  }
						  else{
							  // In multi-select mode a tap flips this brand's tick in both maps
							  // and updates the checkbox image at once without a full redraw. At 5
							  // ticked brands a sixth tap shows a toast and changes nothing.
							  if(checkall){
								  try {
										  // A title absent from `isCheckMap` returns null, and
										  // unboxing it throws; the catch below swallows that, so
										  // the tap does nothing.
										  if(isCheckMap.get(brand.getTitle())){
											  checknum=checknum-1;
											    holder.checkbox.setImageResource(R.drawable.brand_choose); 
							              		isCheckMap.put(brand.getTitle(), false);
							              		isCheckMapid.put(brand.getId()+"", false);
							              	 
							              	}
							              	else{
							              		if(checknum>=5){
										   			 Toast.makeText(context, "最多只能选择5个品牌", Toast.LENGTH_SHORT).show();
										   			  }
							              		else{
							              			checknum=checknum+1;
							              			holder.checkbox.setImageResource(R.drawable.brand_choose_pre);
							              			isCheckMap.put(brand.getTitle(), true);
							              			isCheckMapid.put(brand.getId()+"", true);
							              			
							              		}
							              	 
							              	}
								    
								  }
								  catch (Exception e) {
								   
								  }
							  }
							  else{
								  // Outside multi-select mode the tap reports the brand, its
								  // adapter position (counting the two placeholder rows) and the
								  // whole list.
								  if(listener!=null){
					        			listener.doItembrand_first(brand, position,source_list);
					        	}
							  }
						      
							}
					}
				});
               
               // Uses the same marker stripping as the history logos.
               final Uri uri =Uri.parse(brand.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
               holder.logo.setImageURI(uri);
                holder.name.setText(brand.getTitle());
                String currentStr = list.get(position).getLetter();
                // Positions 2 and below compare against "", so the first brand always gets a
                // letter header. Example: position 3 with letter B after an A at position 2 shows
                // header "B".
                String previewStr = ((position - 1) >= 2) ? list.get(position - 1).getLetter() : "";
                // A null letter returns before the header is set, leaving whatever visibility the
                // recycled view had.
                if (previewStr == null||currentStr == null) {
                	 return view;
                	}
                if (!previewStr.equals(currentStr)) {
                    holder.alpha.setVisibility(View.VISIBLE);
                    holder.al.setVisibility(View.VISIBLE);
                    holder.alpha.setText(currentStr);
                } else {
                    holder.alpha.setVisibility(View.GONE);
                    holder.al.setVisibility(View.GONE);
                }
            }
             	 // Each of the eight history slots reports the brand behind its entry, looked up
             	 // by title, always with position 0. The size check skips a slot with no entry,
             	 // and a title no longer in `choosehistory` is ignored.
             	 holder.diyi.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if(historyList.size()>0){
		             		String ss=historyList.get(0);
		             		try {
		             			CarSerial sd=choosehistory.get(ss);
		             			if(sd!=null&&listener!=null){
		             				listener.doItembrand_first(sd, 0,source_list);
		             			}
		             			
		             		} catch (Exception e) {
		             		}
		             		
		             	}
					}
				});
	             	 holder.dier.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(historyList.size()>1){
			             		String ss=historyList.get(1);
			             		try {
			             			CarSerial sd=choosehistory.get(ss);
			             			if(sd!=null&&listener!=null){
			             				listener.doItembrand_first(sd, 0,source_list);
			             			}
			             			
			             		} catch (Exception e) {
			             		}
			             		
			             	}
						}
					});
	             	 holder.disan.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(historyList.size()>2){
				             		String ss=historyList.get(2);
				             		try {
				             			CarSerial sd=choosehistory.get(ss);
				             			if(sd!=null&&listener!=null){
				             				listener.doItembrand_first(sd, 0,source_list);
				             			}
				             			
				             		} catch (Exception e) {
				             		}
				             		
				             	}
							}
						});
	             	 holder.disi.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(historyList.size()>3){
			             		String ss=historyList.get(3);
			             		try {
			             			CarSerial sd=choosehistory.get(ss);
			             			if(sd!=null&&listener!=null){
			             				listener.doItembrand_first(sd, 0,source_list);
			             			}
			             			
			             		} catch (Exception e) {
			             		}
			             		
			             	}
						}
					});
	             	// Slots five to eight belong to the second group, which row 0 shows only when
	             	// there are more than four entries.
	             	holder.diwu.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(historyList.size()>4){
			             		String ss=historyList.get(4);
			             		try {
			             			CarSerial sd=choosehistory.get(ss);
			             			if(sd!=null&&listener!=null){
			             				listener.doItembrand_first(sd, 0,source_list);
			             			}
			             			
			             		} catch (Exception e) {
			             		}
			             		
			             	}
						}
					});
	             	 holder.diliu.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(historyList.size()>5){
				             		String ss=historyList.get(5);
				             		try {
				             			CarSerial sd=choosehistory.get(ss);
				             			if(sd!=null&&listener!=null){
				             				listener.doItembrand_first(sd, 0,source_list);
				             			}
				             			
				             		} catch (Exception e) {
				             		}
				             		
				             	}
							}
						});
	             holder.diqi.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(historyList.size()>6){
			             		String ss=historyList.get(6);
			             		try {
			             			CarSerial sd=choosehistory.get(ss);
			             			if(sd!=null&&listener!=null){
			             				listener.doItembrand_first(sd, 0,source_list);
			             			}
			             			
			             		} catch (Exception e) {
			             		}
			             		
			             	}
						}
					});
	             	 holder.diba.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(historyList.size()>7){
				             		String ss=historyList.get(7);
				             		try {
				             			CarSerial sd=choosehistory.get(ss);
				             			if(sd!=null&&listener!=null){
				             				listener.doItembrand_first(sd, 0,source_list);
				             			}
				             			
				             		} catch (Exception e) {
				             		}
				             		
				             	}
							}
						});
             return view;
         }
 
         /**
          * Caches every sub-view of the shared row layout: the brand row parts, the header
          * controls, and eight logo, name and slot triples for history.
          */
         private class ViewHolder {
        	 SimpleDraweeView  logo;
             TextView alpha;
             RelativeLayout al;
             TextView name;
             LinearLayout jilusousuo;
             RelativeLayout bujutotal;
             RelativeLayout buxianpinpai;
             RelativeLayout duoxuanlayout;
             TextView duoxuantext;
             ImageView checkbox;
             SimpleDraweeView  logo1,logo2,logo3,logo4,logo5,logo6,logo7,logo8;
             TextView pinpai1,pinpai2,pinpai3,pinpai4,pinpai5,pinpai6,pinpai7,pinpai8;
             LinearLayout dierzu;
             RelativeLayout diyi,dier,disan,disi,diwu,diliu,diqi,diba;
             RelativeLayout shanchuishi;
         }
     }
	/**
	 * Inflates the overlay text view and keeps it invisible; the params describe a wrap-content,
	 * translucent application window that cannot be touched or focused.
	 */
	private void initOverlay() {
	        LayoutInflater inflater = LayoutInflater.from(context);
	        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
	        overlay.setVisibility(View.INVISIBLE);
	        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
	                WindowManager.LayoutParams.WRAP_CONTENT,
	                WindowManager.LayoutParams.WRAP_CONTENT,
	                WindowManager.LayoutParams.TYPE_APPLICATION,
	                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
	                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
	                PixelFormat.TRANSLUCENT);
	        WindowManager windowManager = (WindowManager) context
	                .getSystemService(Context.WINDOW_SERVICE);
	    
	       
	 
	  }
	public void  removeOverlay(){
	}
	/**
	 * Reads a whole asset file decoded as GB2312 and joins its lines with no separator. Example:
	 * lines "{" and "}" give "{}". A missing file or read error returns what was read so far,
	 * which is "" if nothing was read.
	 */
	public static String readLocalJson(Context context, String fileName) {
		String jsonString = "";
		String jsonLine;
		BufferedReader reader = null;
		try {
			// new一个BufferedReader，读取assets里面的.json文件
			reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets()
					.open(fileName), "GB2312"));
			// 循环遍历读取.json文件
			while ((jsonLine = reader.readLine()) != null) {
				jsonString += jsonLine;
			}
		} catch (Exception e) {
		} finally {
			// The reader is closed in `finally` whether or not reading failed; a failure while
			// closing is ignored.
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
				}
			}
		}
		return jsonString;
	}
}
