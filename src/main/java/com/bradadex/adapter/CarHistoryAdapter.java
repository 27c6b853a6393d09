/*
 * Keeps consumption and query history records in an in-memory list in insertion order and binds
 * each one into a recycled history_adapter row showing amount spent, query result, time and brand.
 * Records enter through the addCar overloads, and neither of them notifies observers, so callers
 * refresh the list themselves.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.Carxiaofei;

import java.util.ArrayList;
import java.util.List;

public class CarHistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<Carxiaofei> list = new ArrayList<Carxiaofei>();
	
	public CarHistoryAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}
	
	public void addCar(Carxiaofei car){
		this.list.add(car);
	}
	/**
	 * Puts the record at the top unless one with an equal id is already held; the int argument
	 * only selects this overload.
	 */
	public void addCar(Carxiaofei car,int i){
		if(!isExisted(car)){
			list.add(0, car);
		}
	}
	public boolean isExisted(Carxiaofei car){
		for(Carxiaofei model:list){
			// Two records count as the same when the id matches. Stored ids must be non-null.
			if(model.getId().equals(car.getId())){
				return true;
			}
		}
		return false;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// A new row inflates the layout and caches its four text views in a holder on the view's
		// tag; a recycled row reads that holder back, so findViewById runs once per row view.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.history_adapter, null);
			holder = new ViewHolder();
			holder.xiaofei = (TextView) convertView.findViewById(R.id.xiaofei);		//消费金额 既积分
			holder.chaxunjieguo = (TextView) convertView.findViewById(R.id.chaxunjieguo);	//查询结果 审核   成功 拒绝
			holder.shijian = (TextView) convertView.findViewById(R.id.shijian);		//时间
			holder.pinpai = (TextView) convertView.findViewById(R.id.pinpai);		//品牌
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Carxiaofei cv = list.get(position);
		holder.xiaofei.setText("消费: " + cv.getPrice());
		// Status codes map to labels: "1" query succeeded, "2" rejected, "3" failed, "4" no
		// record, "0" under review, "-1" awaiting payment. Any other code sets no text, so a
		// recycled row keeps its previous label, and getStatus must not return null.
		if(cv.getStatus().equals("1")){
			holder.chaxunjieguo.setText("查询成功");
		}else if(cv.getStatus().equals("2")){
			holder.chaxunjieguo.setText("查询驳回");
		}else if(cv.getStatus().equals("3")){
			holder.chaxunjieguo.setText("查询失败");
		}else if(cv.getStatus().equals("4")){
			holder.chaxunjieguo.setText("查询无记录");
		}else if(cv.getStatus().equals("0")){
			holder.chaxunjieguo.setText("正在审核中");
		}else if(cv.getStatus().equals("-1")){
			holder.chaxunjieguo.setText("待付款订单");
		}
		
		holder.shijian.setText(cv.getTime());
		holder.pinpai.setText(cv.getBrandName());
		return convertView;
	}
	
	private class ViewHolder{
		TextView xiaofei;
		TextView chaxunjieguo;
		TextView shijian;
		TextView pinpai;
	}
	

}
