/*
 * Shows rows of daily data as a sideways-scrolling table and as a single smoothed line chart with
 * a marked point per day. The axis labels and the point values arrive through their own setter
 * methods. getActivityTabData supplies the rows, refreshes the table on the UI thread and calls
 * setData to rebuild the line. setData pairs the i-th value with the i-th label and row, so the
 * setters need matching lists and must be called before getActivityTabData for the chart to
 * reflect them.
 */
package com.bradadex.ui;

import android.app.Fragment;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.hx.ui.R;
import com.bradadex.model.DataCentreModel;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataXianShuoFragment extends Fragment{

	
	LineChart mLineChart;
	RecyclerView recyclerview;
	CommonAdapterRecyclerView adapter;
	/**
	 * Axis labels indexed by point position; replaced by getActivityXValue.
	 */
	ArrayList<String> xvalue = new ArrayList<String>();
	/**
	 * Point heights, one per day; its length sets how many points setData draws.
	 */
	ArrayList<Integer> yvalue = new ArrayList<Integer>();
	/**
	 * Rows for the table and for the tooltip text.
	 */
	ArrayList<DataCentreModel> tabData = new ArrayList<DataCentreModel>();
	/**
	 * Tooltip view that receives the entry-to-text map from setData.
	 */
	DataCentreMarkerView mv;
	
	boolean isFirst = true;
	
	/**
	 * Both init calls depend on the views found here, and getActivityTabData uses the adapter and
	 * chart made here, so this has to run first.
	 */
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_data_xianshuo, null);
		
		mLineChart = (LineChart) view.findViewById(R.id.lineChart);
		recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
		
		initLineChart();
		initRecyclerView();
		
		return view;
	}
	
	/**
	 * The field points at the caller's list. Later changes the caller makes to that list show up
	 * in the axis labels.
	 */
	public void getActivityXValue(final ArrayList<String> xvalues) {
		xvalue = xvalues;
	}
	
	/**
	 * Keeps the caller's list as the point values; nothing is drawn until getActivityTabData
	 * triggers setData.
	 */
	public void getActivityYValue(final ArrayList<Integer> yvalues) {
		yvalue = yvalues;
	}
	
	/**
	 * Takes the rows and posts the refresh to the UI thread, so it can be called from a background
	 * thread. It parses no columns itself; the chart values come from whatever list was passed to
	 * getActivityYValue.
	 */
	public void getActivityTabData(final ArrayList<DataCentreModel> tableList) {
		try {
			tabData = tableList;
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The adapter receives the rows through clear and addlist rather than through
					// the tabData field.
					adapter.clear();
					adapter.addlist(tableList);
					adapter.notifyDataSetChanged();
		
					setData();
					// setData does not invalidate the chart itself, so this redraw is what makes
					// the new line appear.
					mLineChart.invalidate();
				}
			});
		} catch (Exception e) {

		}
	}
	
	private void initRecyclerView() {
		// Only sideways scrolling is allowed for the row list.
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity()) {
			@Override
			public boolean canScrollHorizontally() {
				// 可以滑动
				return true;
			}

			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		recyclerview.setLayoutManager(layoutManager);
		
		adapter = new CommonAdapterRecyclerView<DataCentreModel>(getActivity(), R.layout.item_datacentre_xianshuo,
				tabData) {

			@Override
			protected void convert(ViewHolderRecyclerView holder, DataCentreModel item, int position) {
				
				try {
					
					// rl_top is shown for the first row and hidden for all others; both branches
					// are set because holders are reused.
					if(position == 0){
						holder.setVisible(R.id.rl_top,View.VISIBLE);
					}else{
						holder.setVisible(R.id.rl_top,View.GONE);
					}
					
					// The date and seven columns fill their cells in order, and each null becomes
					// empty text.
					holder.setText(R.id.tv_date, item.getTime() != null ? item.getTime() : "");
					
					holder.setText(R.id.tv_chujia, item.getFirstColumn() != null ? item.getFirstColumn() : "");
					
					holder.setText(R.id.tv_shoucang, item.getSecondColumn() != null ? item.getSecondColumn() : "");
					
					holder.setText(R.id.tv_pifa, item.getThirdColumn() != null ? item.getThirdColumn() : "");
					
					holder.setText(R.id.tv_jiangjia, item.getFourthColumn() != null ? item.getFourthColumn() : "");
					
					holder.setText(R.id.tv_dijia, item.getFifthColumn() != null ? item.getFifthColumn() : "");
					
					holder.setText(R.id.tv_dianhua, item.getSixthColumn() != null ? item.getSixthColumn() : "");
					
					holder.setText(R.id.tv_xianshuo, item.getSeventhColumn() != null ? item.getSeventhColumn() : "");

				} catch (Exception e) {

				}
			}
		};
		recyclerview.setAdapter(adapter);
	}
	
	private void initLineChart(){
		try {
			mLineChart.getDescription().setEnabled(false);
			mLineChart.setTouchEnabled(true);
			// Drag and scale are on while pinch zoom is off, so the x and y axes zoom
			// independently.
			mLineChart.setDragEnabled(true);
			mLineChart.setScaleEnabled(true);
			mLineChart.setPinchZoom(false);
			
			mLineChart.setNoDataText("加载中...");
			mLineChart.setNoDataTextColor(Color.parseColor("#333333"));
			
			//标记到图表
			mv = new DataCentreMarkerView(getActivity(), R.layout.custom_marker_view);
			mv.setChartView(mLineChart);
			mLineChart.setMarker(mv);
			
			//背景色
			mLineChart.setDrawGridBackground(false);
			mLineChart.setBackgroundColor(getResources().getColor(R.color.white));
			//边框
			mLineChart.setDrawBorders(false);
			
			//X轴
			ValueFormatter formatter = new ValueFormatter() {
				@Override
				public String getFormattedValue(float value, AxisBase axis) {
					// Points sit at x = 0, 1, 2 …, so the label index equals the point index; the
					// modulo wraps larger values, e.g. with 5 labels a value of 6 shows label 1.
					return xvalue.get((int)value % xvalue.size());
				}
			};
			XAxis xDataAxis = mLineChart.getXAxis();
			xDataAxis.setDrawLabels(true);
			xDataAxis.setDrawGridLines(false);
			xDataAxis.setGranularity(1f);
			xDataAxis.setValueFormatter(formatter);
			xDataAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			// Keeps the first and last labels inside the chart bounds instead of clipping them at
			// the edges.
			xDataAxis.setAvoidFirstLastClipping(true);
			xDataAxis.setLabelRotationAngle(-45f);
			
			//Y轴
			YAxis leftAxis = mLineChart.getAxisLeft();
			// The y axis is pinned at 0, so the filled area under the line starts at the axis.
			leftAxis.setAxisMinimum(0f);
			leftAxis.setDrawAxisLine(false);
			leftAxis.setDrawZeroLine(false);
			leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
			leftAxis.setDrawLimitLinesBehindData(true);
			
			YAxis top = mLineChart.getAxisRight();
			top.setEnabled(false);
			
			//关闭折线信息提示
			Legend mLegend = mLineChart.getLegend();
			mLegend.setEnabled(false);
			
			mLineChart.animateXY(2000, 2000);
			
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Builds one entry per value in yvalue at x = i, each carrying the point icon, plus the
	 * tooltip text for each entry. The first call creates and styles the data set; later calls
	 * only swap the entries into it, keeping the styling.
	 */
	private void setData(){
		try {
			ArrayList<Entry> values = new ArrayList<Entry>();
			HashMap<Entry, String> mdatas = new HashMap<Entry,String>();
			// The loop runs to yvalue's length but also reads xvalue and tabData at i. If either
			// is shorter, the IndexOutOfBoundsException lands in the catch, before anything is
			// handed to the marker or chart, and the chart keeps its earlier data.
			for(int i = 0;i < yvalue.size();i++){
				// 设置数据
		    	float val = yvalue.get(i);
		    	//创建Entry对象，参数：（x，y，图标）
		    	Entry yEntry = new Entry(i, val,getResources().getDrawable(R.drawable.datacentre_point_bg));
		    	values.add(yEntry);
		    	
		    	// Three lines of tooltip text: the date, the row's mingmu label with its maxnum
		    	// value, and the fourth column as the total.
		    	mdatas.put(yEntry, xvalue.get(i) + "\n" + tabData.get(i).getMingmu() + "线索量：" 
				+ tabData.get(i).getMaxnum() + "\n" + "总浏览量：" + tabData.get(i).getFourthColumn());
			}
	    	
			mv.setDatas(mdatas);
			
	        LineDataSet set1;
	        // Reuse branch: the new entries go into the existing set, and both the data and the
	        // chart are notified, so ranges follow the new values.
	        if (mLineChart.getData() != null &&
	                mLineChart.getData().getDataSetCount() > 0) {
	            set1 = (LineDataSet) mLineChart.getData().getDataSetByIndex(0);
	            set1.setValues(values);
	            mLineChart.getData().notifyDataChanged();
	            mLineChart.notifyDataSetChanged();
	        } else {
	            // 设置数据1 参数1：数据源 参数2：图例名称
	            set1 = new LineDataSet(values, "");
	            // The icon drawn is the drawable attached to each Entry in the loop above.
	            set1.setDrawIcons(true); //是否显示定位标记图标
	            set1.setDrawValues(false); //是否显示点显示的数值
	            set1.setColor(Color.BLACK);
	            set1.setCircleColor(Color.BLACK);
	            set1.setLineWidth(1f);//设置线宽
	            set1.setCircleRadius(5f);//设置焦点圆心的大小
	            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
	            // This call replaces the black colour set a few lines earlier, so the line is
	            // drawn in #ff6600.
	            set1.setColor(Color.parseColor("#ff6600")); //设置折线的颜色
	            set1.setHighlightEnabled(true); //是否启用高亮（highlight,指在触屏下显示隐藏辅助线）
	            set1.setDrawCircleHole(false); //实心圆
	            set1.setValueTextSize(9f);
	            set1.setDrawFilled(true);
	            set1.setFormSize(0);
	            
	            //填充背景
	            if (Utils.getSDKInt() >= 18) {
	                Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.fade_org);
	                set1.setFillDrawable(drawable);
	            } else {
	                set1.setFillColor(Color.BLACK);
	            }
	            
	            List<ILineDataSet> dataSets = new ArrayList<>();
	            dataSets.add(set1); //添加到一个集合中
	            LineData data = new LineData(dataSets); //将集合数据传入折线数据中
	            // Only this creation branch calls setData on the chart; afterwards the reuse
	            // branch updates this same LineData in place.
	            mLineChart.setData(data); //给图表添加数据
	        }
			
		} catch (Exception e) {
			
		}
	}
	
}
