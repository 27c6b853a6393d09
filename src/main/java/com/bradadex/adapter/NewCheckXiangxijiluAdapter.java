/*
 * Backs a ListView of check records shown as a timeline. Each row shows a date, a distance, a
 * remark, a bullet list of items with supplied keywords highlighted, and materials split into two
 * columns. Records arrive through addCar or addModelList, and keywords through addKeywords. Rows
 * are recycled through a ViewHolder stored in the view's tag, so getView resets every style it may
 * change before applying the new one.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CheckWenziModel;

import java.util.ArrayList;

public class NewCheckXiangxijiluAdapter extends BaseAdapter {
	private Context mContext;

	private ArrayList<CheckWenziModel> mModels = new ArrayList<CheckWenziModel>();
	private ArrayList<String> keywordList=new ArrayList<String>();
	public NewCheckXiangxijiluAdapter(Context context) {
		mContext = context;
	}

	public int getCount() {
		return mModels.size();

	}

	public void addCar(CheckWenziModel carModel) {
		mModels.add(carModel);

	}
	/**
	 * Returns the position itself, not the record, and getItemId does the same.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View v = null;
		if (convertView == null) {
			v = View.inflate(mContext, R.layout.checkresultitem, null);
			holder = new ViewHolder();
			holder.tv_time = (TextView) v.findViewById(R.id.tv_time);
			holder.tv_gongli = (TextView) v.findViewById(R.id.tv_gongli);
			holder.tv_miaosu = (TextView) v.findViewById(R.id.tv_miaosu);
			holder.tv_xiangmu = (TextView) v.findViewById(R.id.tv_xiangmu);
			holder.tv_cailiaoleft = (TextView) v.findViewById(R.id.tv_cailiaoleft);
			holder.tv_cailiaoright = (TextView) v.findViewById(R.id.tv_cailiaoright);
			holder.bottomline = (ImageView) v.findViewById(R.id.bottomline);
			holder.iv_yuanquan = (ImageView) v.findViewById(R.id.iv_yuanquan);
			// Defaults are read from the freshly inflated views so that later binds can undo the
			// remark-type styling.
			holder.defaultMiaosuColors = holder.tv_miaosu.getTextColors();
			holder.defaultYuanquanBg = holder.iv_yuanquan.getBackground();
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ViewHolder) v.getTag();
		}
		CheckWenziModel model = mModels.get(position);
		if (TextUtils.isEmpty(model.getDate())) {
			holder.tv_time.setText("--");
		} else {
			holder.tv_time.setText(model.getDate());
		}
		
		if (TextUtils.isEmpty(model.getKilm())) {
			holder.tv_gongli.setText("--");
		} else {
			holder.tv_gongli.setText(model.getKilm() + "公里");
		}
		if (TextUtils.isEmpty(model.getRemark())) {
			holder.tv_miaosu.setText("--");
		} else {
			holder.tv_miaosu.setText(model.getRemark());
		}
		if (TextUtils.isEmpty(model.getDetail())) {
			holder.tv_xiangmu.setText("--");
		} else {
			// Drops the last character, then turns each ";" into a new bullet line. For example,
			// "A;B;" becomes "• A\n• B".
			String detail="• "+model.getDetail().substring(0, model.getDetail().length()- 1).replaceAll(";", "\n• ");
			SpannableStringBuilder style=new SpannableStringBuilder(detail);
			// Only the first occurrence of each keyword is colored, and overlapping keywords each
			// get their own span.
			for(int i=0;i<keywordList.size();i++){
				String keyword=keywordList.get(i);
				if(detail.contains(keyword)){
					int start=detail.indexOf(keyword);
					int end=start+keyword.length();
					style.setSpan(new ForegroundColorSpan(Color.rgb(255, 100, 100)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			holder.tv_xiangmu.setText(style);
		}
		String remarktype=model.getRemarktype();
		String[]cailiaolist=model.getCailiaolist();
		String cailiaosbleft="";
		String cailiaosbright="";
		// Skips a null array and one that holds a single empty string. Even indices fill the left
		// column and odd ones the right, so ["a","b","c"] gives left "• a\n• c\n" and right "•
		// b\n".
		if(cailiaolist!=null&&(cailiaolist.length!=1||(!"".equals(cailiaolist[0])))){
			for(int i=0;i<cailiaolist.length;i++){
				if(i%2==0){
					cailiaosbleft=cailiaosbleft+"• "+cailiaolist[i]+"\n";
				}else{
					cailiaosbright=cailiaosbright+"• "+cailiaolist[i]+"\n";
				}
			}
		}
		holder.tv_cailiaoleft.setText(cailiaosbleft);
		holder.tv_cailiaoright.setText(cailiaosbright);
		// With no materials at all, the placeholder appears in the left column only.
		if(TextUtils.isEmpty(cailiaosbleft)&&TextUtils.isEmpty(cailiaosbright)){
			holder.tv_cailiaoleft.setText("暂无");
		}
		// The last row hides its connecting line. INVISIBLE keeps the line's space, so the row
		// height does not change.
		if(position==mModels.size()-1){
			holder.bottomline.setVisibility(View.INVISIBLE);
		}else{
			holder.bottomline.setVisibility(View.VISIBLE);
		}
		// Only remarktype "1" (red, brand_nav_circle) and "0" (grey, circleblue) restyle the row.
		// Other values show the layout's original styling.
		holder.tv_miaosu.setTextColor(holder.defaultMiaosuColors);
		holder.iv_yuanquan.setBackgroundDrawable(holder.defaultYuanquanBg);
		if(!TextUtils.isEmpty(remarktype)){
			if("1".equals(remarktype)){
				holder.tv_miaosu.setTextColor(Color.rgb(255, 100, 100));
				holder.iv_yuanquan.setBackgroundResource(R.drawable.brand_nav_circle);
			}else if("0".equals(remarktype)){
				holder.tv_miaosu.setTextColor(Color.rgb(153, 153, 153));
				holder.iv_yuanquan.setBackgroundResource(R.drawable.circleblue);
			}
		}
		return v;
	}
	
	class ViewHolder {
		TextView tv_time;
		TextView tv_gongli;
		TextView tv_miaosu;
		TextView tv_xiangmu;
		TextView tv_cailiaoleft;
		TextView tv_cailiaoright;
		ImageView bottomline;
		ImageView iv_yuanquan;
		ColorStateList defaultMiaosuColors;
		Drawable defaultYuanquanBg;
	}

	/**
	 * Keeps the caller's list instance instead of copying it, and does not notify, so the caller
	 * must refresh the view.
	 */
	public void addModelList(ArrayList<CheckWenziModel> listModel){
		this.mModels=listModel;
	}

	/**
	 * Keeps the caller's keyword list. The new keywords take effect the next time rows are bound.
	 */
	public void addKeywords(ArrayList<String> keywordList){
		this.keywordList=keywordList;
	}
}
