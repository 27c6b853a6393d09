/*
 * Builds a bottom popup where the user picks stations, grouped A to Z, and chooses between a
 * recurring recommendation mode and a one-time one. The constructor does all the setup. It groups
 * the station list by first letter into a map, may preselect one station whose name appears in the
 * title, and binds a two-level RecyclerView of letter rows, each holding a three-column station
 * grid. Station taps toggle each model's choose flag and the shared chooseids list, then refresh
 * the cost text. The confirm button passes the total cost and the comma-joined ids to the
 * listener, calling the method that matches the current mode.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.model.StationModel;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TuijianPopWindow extends PopupWindow implements View.OnClickListener{
	/**
	 * Receives the final cost and id string on confirm; when null, the confirm button does
	 * nothing.
	 */
	private TuiJianListener tuiJianListener;
	public Context mcontext;
	private View view;
	/**
	 * Replaced by the constructor argument, so the popup reads and writes the caller's
	 * StationModel objects directly.
	 */
	public List<StationModel> stationsList = new ArrayList<StationModel>();
	/**
	 * Maps each letter to its stations in input order; only letters with at least one station get
	 * an entry.
	 */
	private HashMap<String,List<StationModel>> map = new HashMap<String, List<StationModel>>();
	/**
	 * Letters that have stations, kept in A to Z order; this is the data list for the outer
	 * adapter.
	 */
	private ArrayList<String> letterlist = new ArrayList<String>();
	private FrameLayout flLongtime,flOnce;
	private TextView tvLongtime,tvOnce;
	private ImageView imgLongtime,imgOnce;
	private RecyclerView zhandianrecyclerview;
	private RelativeLayout quedinglayout;
	private String[] letters = {"A","B","C","D","E","F","G","H","I","J","K","L","M","N","O","P","Q","R","S","T","U","V","W","X","Y","Z"};
	/**
	 * Ids of the currently chosen stations as strings. Its size times choosenumber times 10 gives
	 * every cost shown or reported.
	 */
	private ArrayList<String> chooseids = new ArrayList<String>();
	CommonAdapterRecyclerView<String> adapter;
	private RelativeLayout miaosulayout;
	private TextView miaosu;
	/**
	 * Cost multiplier per station: each chosen station costs choosenumber * 10, so 2 with three
	 * stations gives 60.
	 */
	private int choosenumber = 1;

	/**
	 * Static, so the mode survives across popup instances; setIsLongTime changes what the next
	 * constructor shows as selected.
	 */
	private static boolean islongt = true;
	public static void setIsLongTime(boolean b) {
		islongt = b;
	}

	public TuijianPopWindow(String title,final Context mcontext,List<StationModel> stationsList,TuiJianListener tuiJianListener,int choosenumber) {
		this.mcontext = mcontext;
		this.stationsList = stationsList;
		this.tuiJianListener = tuiJianListener;
		this.choosenumber = choosenumber;
		view = LayoutInflater.from(mcontext).inflate(R.layout.tuijianpoplayout, null);

		flLongtime = (FrameLayout) view.findViewById(R.id.fl_longtime);
		flOnce = (FrameLayout) view.findViewById(R.id.fl_once);
		tvLongtime = (TextView) view.findViewById(R.id.tv_longtime);
		tvOnce = (TextView) view.findViewById(R.id.tv_once);
		imgLongtime = (ImageView) view.findViewById(R.id.img_longtime);
		imgOnce = (ImageView) view.findViewById(R.id.img_once);
		flLongtime.setOnClickListener(this);
		flOnce.setOnClickListener(this);

		miaosulayout = (RelativeLayout) view.findViewById(R.id.miaosulayout);
		miaosu = (TextView) view.findViewById(R.id.miaosu);
		setAplha();
		quedinglayout = (RelativeLayout) view.findViewById(R.id.quedinglayout);
		quedinglayout.setOnClickListener(this);
		zhandianrecyclerview = (RecyclerView) view.findViewById(R.id.zhandianrecyclerview);
		// Highlights the tab matching the static mode: an orange label with a visible marker
		// image, while the other tab goes grey with its image hidden.
		if (islongt){
			setAplha();
			islongt = true;
			imgOnce.setVisibility(View.GONE);
			tvOnce.setTextColor(Color.parseColor("#333333"));
			tvLongtime.setTextColor(Color.parseColor("#ff6600"));
			imgLongtime.setVisibility(View.VISIBLE);
		}else {
			islongt = false;
			setAplha();
			imgOnce.setVisibility(View.VISIBLE);
			imgLongtime.setVisibility(View.GONE);
			tvLongtime.setTextColor(Color.parseColor("#333333"));
			tvOnce.setTextColor(Color.parseColor("#ff6600"));
		}
		// Collects ids that are already chosen, so the title-based preselection below only runs
		// when nothing is chosen yet.
		ArrayList<Integer> stationchooseIds = new ArrayList<Integer>();
		for (int i = 0; i < stationsList.size(); i++) {
			StationModel model = stationsList.get(i);
			if(!TextUtils.isEmpty(model.getChoose()) && !model.getChoose().equals("0")){
				stationchooseIds.add(model.getId());
			}
		}
		// Group stations by first letter; preselect the station named in the title if nothing is chosen yet
		for (int j = 0; j < letters.length; j++) {
			// Stations whose first word is not one of the 26 letters never enter the map, so they
			// are not shown.
			List<StationModel> mlist = new ArrayList<StationModel>();
			for (int i = 0; i < stationsList.size(); i++) {
				if (stationsList.get(i).getFirstWord().equals(letters[j])) {
					mlist.add(stationsList.get(i));
					// Removes that character from the station name before matching it against the
					// title; a name that becomes empty uses a fixed fallback string instead.
					String cityname = stationsList.get(i).getName().replace("站","");
					if (cityname.equals("")){
						cityname = "浙江";
					}
					// Once a match is added, stationchooseIds is no longer empty, so only the
					// first matching station in A to Z order gets preselected.
					if (!TextUtils.isEmpty(title)&&stationchooseIds.size()<=0){
						if (title.contains(cityname)){
							miaosulayout.setVisibility(View.VISIBLE);
							stationsList.get(i).setChoose("1");
							stationsList.get(i).setChoose("1");
							stationchooseIds.add(stationsList.get(i).getId());
						}
					}
				}
			}
			if (mlist.size() > 0) {
				map.put(letters[j], mlist);
				letterlist.add(letters[j]);
			}
		}
		zhandianrecyclerview.setLayoutManager(new LinearLayoutManager(mcontext){
			@Override
			public boolean canScrollVertically() {
				return true;
			}
		});

		// Rebuilt from the models after preselection, so chooseids covers both earlier choices and
		// the title match.
		for (int i = 0; i < stationsList.size(); i++) {
			StationModel model = stationsList.get(i);
			if(!TextUtils.isEmpty(model.getChoose()) && !model.getChoose().equals("0")){
				chooseids.add(model.getId()+"");
			}
		}

		// Sets the cost text for the starting mode. For example, choosenumber 1 with two stations
		// chosen shows 20 in either mode's message.
		if(chooseids.size()>0){
			if (!islongt) {
				miaosulayout.setVisibility(View.VISIBLE);
				miaosu.setText("此次推荐将消耗 " + (choosenumber * 10) * chooseids.size() + " 个华币");
			} else {
				SpannableString string = new SpannableString("每24小时推荐一次，提高车源流量（每次" + (choosenumber * 10) * chooseids.size() +"华币，车源下架或已售就会自动停止，可在在售车辆—任务管理中手动停止）");
				// The two spans color fixed character ranges 10 to 16 and 19 to 23 of the text in
				// orange. They depend on the literal prefix staying the same length.
				string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), 19, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				miaosu.setText(string);
				miaosu.setTextColor(Color.parseColor("#333333"));
				miaosulayout.setVisibility(View.VISIBLE);
			}
		}else{
			miaosulayout.setVisibility(View.GONE);
		}
		zhandianrecyclerview.setAdapter(adapter = new CommonAdapterRecyclerView<String>(BaseActivity.activity, R.layout.tuijianitem, letterlist) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, String letter, int position) {
				// Each outer row is one letter, and its inner three-column grid lists that
				// letter's stations. Vertical scroll is off so only the outer list scrolls.
				List<StationModel> list = map.get(letter);
				RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.itemrecyclierview);
				recyclerView.setLayoutManager(new GridLayoutManager(mContext,3){
					@Override
					public boolean canScrollVertically() {
						return false;
					}
				});
				recyclerView.setAdapter(new CommonAdapterRecyclerView<StationModel>(BaseActivity.activity,R.layout.insidetuijianitem,list) {
					@Override
					protected void convert(ViewHolderRecyclerView holder, final StationModel toolModel,final int position1) {
						holder.setText(R.id.letter,toolModel.getFirstWord());
						// Only the first cell of each group shows the letter. The rest use
						// INVISIBLE rather than GONE, so they keep the space and the columns stay
						// aligned.
						if(position1 == 0){
							holder.getView(R.id.letter).setVisibility(View.VISIBLE);
						}else{
							holder.getView(R.id.letter).setVisibility(View.INVISIBLE);
						}
						holder.setText(R.id.name,toolModel.getName());
						if(!TextUtils.isEmpty(toolModel.getChoose()) && !toolModel.getChoose().equals("0")){
							holder.getView(R.id.choose).setBackgroundResource(R.drawable.radio_pre);
						}else{
							holder.getView(R.id.choose).setBackgroundResource(R.drawable.radio);
						}
						holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Toggles the station between "0" and "1" and adds or removes its
								// id, then redraws only this cell's radio background, not the
								// whole list.
								if(!TextUtils.isEmpty(toolModel.getChoose()) && !toolModel.getChoose().equals("0")){
									holder.getView(R.id.choose).setBackgroundResource(R.drawable.radio);
									// map.get(letter).get(position1) is the same object as
									// toolModel, so both setChoose calls write one model.
									map.get(letter).get(position1).setChoose("0");
									toolModel.setChoose("0");
									chooseids.remove(toolModel.getId()+"");
								}else{
									holder.getView(R.id.choose).setBackgroundResource(R.drawable.radio_pre);
									map.get(letter).get(position1).setChoose("1");
									toolModel.setChoose("1");
									chooseids.add(toolModel.getId()+"");
								}

								// Recomputes the cost from the new selection size in the current
								// mode, and hides the description when nothing is selected.
								if(chooseids.size()>0){
									miaosulayout.setVisibility(View.VISIBLE);
									if (islongt){
										SpannableString string = new SpannableString("每24小时推荐一次，提高车源流量（每次" + (choosenumber * 10) * chooseids.size() +"华币，车源下架或已售就会自动停止，可在在售车辆—任务管理中手动停止）");
										string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), 10, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
										string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), 19, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
										miaosu.setText(string);
										miaosu.setTextColor(Color.parseColor("#333333"));
									}else {
										miaosu.setText("此次推荐将消耗 " + (choosenumber * 10) * chooseids.size() + " 个华币");
										miaosu.setTextColor(Color.parseColor("#ff2d00"));
									}
								}else{
									miaosulayout.setVisibility(View.GONE);
								}

							}
						});
					}
				});
			}
		});
		this.setOutsideTouchable(true);
		// Dismiss when the touch is released above the popup content
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Compares the touch y in the content view's coordinates with the measured height
				// of pop_layout. Returning true consumes every touch on the content view.
				int height = view.findViewById(R.id.pop_layout).getMeasuredHeight();
				int y=(int) event.getY();
				if(event.getAction()==MotionEvent.ACTION_UP){
					if(y<height){
						dismiss();
					}
				}				
				return true;
			}
		});
		this.setContentView(view);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		this.setAnimationStyle(R.style.take_photo_anim);
	}

	/**
	 * Resets the host window's alpha to fully opaque. mcontext must be an Activity, or the cast
	 * throws ClassCastException.
	 */
	private void setAplha(){
		Activity activity = (Activity) mcontext;
		WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
		localLayoutParams.alpha = 1F;
		activity.getWindow().setAttributes(localLayoutParams);
	}

	@Override
	public void onClick(View v) {
		// Tab clicks switch the static mode and rewrite the cost text. Confirm reports the
		// selection and closes the popup.
		int id = v.getId();
		if (id == R.id.fl_longtime) {
			setAplha();
			islongt = true;
			imgOnce.setVisibility(View.GONE);
			tvOnce.setTextColor(Color.parseColor("#333333"));
			tvLongtime.setTextColor(Color.parseColor("#ff6600"));
			imgLongtime.setVisibility(View.VISIBLE);

			// Same cost formula as elsewhere: choosenumber * 10 * chooseids.size().
			SpannableString string = new SpannableString("每24小时推荐一次，提高车源流量（每次" +choosenumber*10*chooseids.size()
					+"华币，车源下架或已售就会自动停止，可在在售车辆—任务管理中手动停止）");
			string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), 10, 16,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			string.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6600")), 19, 23,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			miaosu.setText(string);
			miaosu.setTextColor(Color.parseColor("#333333"));
		} else if (id == R.id.fl_once) {
			islongt = false;
			setAplha();
			imgOnce.setVisibility(View.VISIBLE);
			imgLongtime.setVisibility(View.GONE);
			tvLongtime.setTextColor(Color.parseColor("#333333"));
			tvOnce.setTextColor(Color.parseColor("#ff6600"));
			miaosu.setText("此次推荐将消耗 " +(choosenumber*10)*chooseids.size() + " 个华币");
			miaosu.setTextColor(Color.parseColor("#ff2d00"));
		} else if (id == R.id.quedinglayout) {
			if(tuiJianListener != null){
				String st = "";
				// Joins the ids with trailing commas, for example "3,7,", and the substring below
				// trims the result to "3,7".
				for (int i = 0; i < chooseids.size(); i++) {
					st+=chooseids.get(i)+",";
				}
				// With nothing selected, it shows a toast and returns, so the popup stays open.
				if(TextUtils.isEmpty(st)){
					Toast.makeText(mcontext, "请先选择推荐的站点", Toast.LENGTH_SHORT).show();
					return;
				}
				st = st.substring(0,st.length()-1);
				// Picks the listener method from the static mode at the moment of the click and
				// passes the same total cost either way.
				if (islongt) {
					tuiJianListener.tuijianlongtime((choosenumber*10)*chooseids.size(),st);
				}else {
					tuiJianListener.tuijian((choosenumber*10)*chooseids.size(),st);
				}
				dismiss();
			}
		}
	}
}
