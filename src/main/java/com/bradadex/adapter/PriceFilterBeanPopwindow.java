/*
 * Full-screen popup for choosing a price range, either from a four-column grid of preset ranges or
 * from typed low and high values. Both paths end in the abstract priceSelect, which receives a
 * display label and a range value such as "3-5", and then the popup dismisses itself. The preset
 * grid pairs labels from the filter_price string array with priceValueArray by index. Clicking a
 * preset also marks it selected in the grid adapter. Tapping the surrounding container closes the
 * popup without any choice.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

public abstract class PriceFilterBeanPopwindow extends PopupWindow {

	private RecyclerView recyclerPrice;
	private EditText etLowPrice;
	private EditText etHighPrice;
	private TextView tvConfirmPrice;
	private FrameLayout fl_container;

	private List<KeyValueBean> priceList = new ArrayList<>();
	private CarAgeFilterAdapter priceFilterAdapter = null;
	private View mView;
	private  Context context ;

	private String highPrice;
	private String lowPrice;
	/**
	 * Values are matched by index to the filter_price labels. The first is empty, like the value
	 * typed input yields for 不限价格, and 10000 serves as the open upper bound, as in the typed
	 * low-only case.
	 */
	private String[] priceValueArray = new String[]{"","0-3","3-5","5-10","10-15","15-20","20-50","50-100","100-10000"};

	public PriceFilterBeanPopwindow(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.pop_price_filter, null);
		this.context = context ;

		// context is assigned just before this call because initRecyclerView uses it to build the
		// grid and read the label array.
		initViews(mView);

		// 导入布局
		setContentView(mView);
		// 设置宽
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置高
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置动画
		setAnimationStyle(R.style.anim_popup_dir);
		// 设置触屏
		setFocusable(true);
		// Being focusable lets the popup's EditTexts take keyboard input while the window is
		// shown.
		setOutsideTouchable(true);
		// 设置半透明黑色背景
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	private void initViews(View mLayout) {
		recyclerPrice = (RecyclerView)mLayout.findViewById(R.id.recycler_price) ;
		etLowPrice = (EditText)mLayout.findViewById(R.id.et_low_price) ;
		etHighPrice = (EditText)mLayout.findViewById(R.id.et_high_price) ;
		tvConfirmPrice = (TextView)mLayout.findViewById(R.id.tv_confirm_price) ;
		fl_container = (FrameLayout)mLayout.findViewById(R.id.fl_container) ;
		initRecyclerView();

		tvConfirmPrice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				lowPrice = etLowPrice.getText().toString() ;
				highPrice = etHighPrice.getText().toString() ;
				try {
					// Rejects a range whose low is not below its high, such as 20 and 10, and
					// keeps the window open. Input that does not parse as a number skips this
					// check and goes on to the branches below.
					if (!TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice) && Double.parseDouble(lowPrice)>= Double.parseDouble(highPrice)){
						Toast.makeText(  context , "请输入正确的检索范围",Toast.LENGTH_SHORT).show();
						return;
					}
				}catch (Exception e){

				}
				// Label and value depend on which fields are filled. Only high 20 gives "20万以下"
				// and "0-20", only low 10 gives "10万以上" and "10-10000", and low 5 with high 10
				// gives "5-10万" and "5-10". Both empty gives 不限价格 with an empty value.
				if (TextUtils.isEmpty(lowPrice) && TextUtils.isEmpty(highPrice)){
					//  不限价格
					priceSelect("不限价格","");
				}else if (TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice)){
					priceSelect( highPrice + "万以下" ,"0-"+highPrice);
				}else if (!TextUtils.isEmpty(lowPrice) && TextUtils.isEmpty(highPrice)){
					priceSelect( lowPrice + "万以上" ,lowPrice + "-10000");
				}else if (!TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice)){
					priceSelect( lowPrice+"-"+highPrice+"万" ,lowPrice + "-" +highPrice);
				}else {
					priceSelect( "不限价格" , "");
				}
				if (isShowing()) {
					dismiss();
				}
			}
		});
		fl_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isShowing()) {
					dismiss();
				}
			}
		});
	}

	private void initRecyclerView() {
		// Four preset ranges per row.
		final GridLayoutManager layoutManager = new GridLayoutManager(context,4) ;
		recyclerPrice.setLayoutManager(layoutManager);
		String[] ageArray = context.getResources().getStringArray(R.array.filter_price);
		// The loop runs over the string array's length, so priceValueArray needs at least that
		// many entries or indexing it throws.
		for (int i = 0; i < ageArray.length; i++) {
			KeyValueBean item = new KeyValueBean();
			item.setKey(ageArray[i]);
			item.setValue(priceValueArray[i]);
			priceList.add(item);
		}

		// The grid shows KeyValueBean keys; setPriceList later replaces priceList's contents in
		// place and notifies this adapter.
		priceFilterAdapter = new CarAgeFilterAdapter(context,priceList) ;
		recyclerPrice.setAdapter(priceFilterAdapter);

		priceFilterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The item is marked before its label and value are reported, so the grid shows
				// the choice if the popup opens again.
				setSelectedPrice(position);
				priceSelect(priceList.get(position).getKey(),priceList.get(position).getValue());
				if (isShowing()) {
					dismiss();
				}
			}
		});
	}

	public void setPriceList(List<KeyValueBean> initData){
		// Clears and refills the same list object instead of replacing it, so the click handler's
		// priceList.get(position) reads the new entries.
		priceList.clear();
		priceList.addAll(initData);
		priceFilterAdapter.notifyDataSetChanged();
	}

	/**
	 * The highlight is decided at bind time, so all rows are redrawn after the index is stored.
	 */
	public void setSelectedPrice(int selectPosition){
		if (priceFilterAdapter != null) {
			priceFilterAdapter.setSelectPosition(selectPosition);
			priceFilterAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Receives the label shown to the user and the range value, which is "" for a typed no-limit
	 * choice and otherwise low-high, e.g. "0-20".
	 */
	public abstract void priceSelect(String priceName,String priceValue);
}
