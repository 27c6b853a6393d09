/*
 * Shows a table of daily rows in two forms: a sideways-scrolling list, and a stacked bar chart
 * whose seven segments come from the first seven columns of each row. onCreateView sets up the
 * chart and the list once. After that, getActivityTabData takes a new row list, parses it into the
 * shared label and value lists, and on the UI thread refreshes the list adapter and calls setData
 * to rebuild the bars. The axis formatter reads those shared lists, and the marker reads the
 * tooltip map that setData builds, so both show current text only after a refresh.
 */
package com.bradadex.ui;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.hx.ui.R;
import com.bradadex.model.DataCentreModel;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class DataHuaBiFragment extends Fragment{

	private BarChart mChart;
	/**
	 * Row list the adapter is built from and that setData reads tooltip text from;
	 * getActivityTabData replaces it with the caller's list.
	 */
	ArrayList<DataCentreModel> tabData = new ArrayList<DataCentreModel>();
	RecyclerView recyclerview;
	CommonAdapterRecyclerView adapter;
	/**
	 * Bottom-axis labels, one per row, taken from each row's time; the axis formatter indexes into
	 * this list by bar position.
	 */
	ArrayList<String> xvalue = new ArrayList<String>();
	/**
	 * One list per bar segment, in the same order as the stack labels and colours in setData:
	 * yvalue1 holds the parsed first column of each row, through yvalue7 for the seventh; the
	 * eighth column is shown only as text.
	 */
	ArrayList<Integer> yvalue1 = new ArrayList<Integer>();
	ArrayList<Integer> yvalue2 = new ArrayList<Integer>();
	ArrayList<Integer> yvalue3 = new ArrayList<Integer>();
	ArrayList<Integer> yvalue4 = new ArrayList<Integer>();
	ArrayList<Integer> yvalue5 = new ArrayList<Integer>();
	ArrayList<Integer> yvalue6 = new ArrayList<Integer>();
	ArrayList<Integer> yvalue7 = new ArrayList<Integer>();
	/**
	 * Tooltip view; setData gives it a map from each bar entry to the text shown when that bar is
	 * selected.
	 */
	DataCentreMarkerView mv;
	
	/**
	 * Both init calls rely on mChart and recyclerview being found first, and getActivityTabData
	 * uses the adapter and chart made here, so this method has to run before it.
	 */
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_data_huabi, null);
		mChart = (BarChart) view.findViewById(R.id.barChart);
		recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
		
		initChart();
		initRecyclerView();
		
		return view;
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
		
		adapter = new CommonAdapterRecyclerView<DataCentreModel>(getActivity(), R.layout.item_datacentre_huabi,
				tabData) {

			@Override
			protected void convert(ViewHolderRecyclerView holder, DataCentreModel item, int position) {
				
				try {
					
					// rl_top is shown on the first row and hidden on all others; both branches are
					// set because holders are reused.
					if(position == 0){
						holder.setVisible(R.id.rl_top,View.VISIBLE);
					}else{
						holder.setVisible(R.id.rl_top,View.GONE);
					}
					
					// A null field sets empty text, so a recycled holder drops the text from
					// whatever row it showed before.
					holder.setText(R.id.tv_date, item.getTime() != null ? item.getTime() : "");
					
					// Columns one to eight fill their cells in order; unlike the chart, the eighth
					// column appears here.
					holder.setText(R.id.tv_fache, item.getFirstColumn() != null ? item.getFirstColumn() : "");
					
					holder.setText(R.id.tv_genxin, item.getSecondColumn() != null ? item.getSecondColumn() : "");
					
					holder.setText(R.id.tv_tuijain, item.getThirdColumn() != null ? item.getThirdColumn() : "");
					
					holder.setText(R.id.tv_cheyuan, item.getFourthColumn() != null ? item.getFourthColumn() : "");
					
					holder.setText(R.id.tv_chehang, item.getFifthColumn() != null ? item.getFifthColumn() : "");
					
					holder.setText(R.id.tv_chaxun, item.getSixthColumn() != null ? item.getSixthColumn() : "");
					
					holder.setText(R.id.tv_guanggao, item.getSeventhColumn() != null ? item.getSeventhColumn() : "");
					
					holder.setText(R.id.tv_xiaofei, item.getEighthColumn() != null ? item.getEighthColumn() : "");
					

				} catch (Exception e) {

				}
			}
		};
		recyclerview.setAdapter(adapter);
	}

	/**
	 * Rebuilds the label and value lists from the new rows, then posts the view refresh to the UI
	 * thread, so callers may invoke it from a background thread. Each of the first seven columns
	 * must parse as an int: "12" gives 12, but a null or "1.5" makes parseInt throw. The catch
	 * below swallows that, the lists keep only the rows before it, and no refresh is posted.
	 */
	public void getActivityTabData(final ArrayList<DataCentreModel> tableList) {
		try {
			tabData = tableList;
			// Clearing before the loop keeps labels and segment values aligned with the new rows
			// instead of appending them to the previous load.
			xvalue.clear();
			yvalue1.clear();
			yvalue2.clear();
			yvalue3.clear();
			yvalue4.clear();
			yvalue5.clear();
			yvalue6.clear();
			yvalue7.clear();
			for (int i = 0; i < tabData.size(); i++) {
				xvalue.add(tabData.get(i).getTime());
				
				yvalue1.add(Integer.parseInt(tabData.get(i).getFirstColumn()));
				yvalue2.add(Integer.parseInt(tabData.get(i).getSecondColumn()));
				yvalue3.add(Integer.parseInt(tabData.get(i).getThirdColumn()));
				yvalue4.add(Integer.parseInt(tabData.get(i).getFourthColumn()));
				yvalue5.add(Integer.parseInt(tabData.get(i).getFifthColumn()));
				yvalue6.add(Integer.parseInt(tabData.get(i).getSixthColumn()));
				yvalue7.add(Integer.parseInt(tabData.get(i).getSeventhColumn()));
			}
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The adapter gets the rows through clear and addlist, not through the tabData
					// field replaced above.
					adapter.clear();
					adapter.addlist(tableList);
					adapter.notifyDataSetChanged();

					// setData runs here, on the UI thread, because it changes the chart and the
					// marker.
					setData();
					mChart.invalidate();
				}
			});
		} catch (Exception e) {

		}
	}
	
	private void initChart(){
		try {
			
			mChart.setDrawValueAboveBar(true);
			mChart.setDrawBarShadow(false);
			mChart.getDescription().setEnabled(false);
			mChart.setNoDataText("加载中...");
			mChart.setNoDataTextColor(Color.parseColor("#333333"));
			mChart.setPinchZoom(false);
			mChart.setBackgroundColor(getResources().getColor(R.color.white));
			mChart.setDrawGridBackground(false);
			// With scaling and dragging off, all bars stay in view at their fitted size.
			mChart.setScaleEnabled(false);
			mChart.setDragEnabled(false);
			mChart.setExtraRightOffset(20f);
			
			//X轴
			XAxis xAxis = mChart.getXAxis();
			xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
			xAxis.setDrawGridLines(false);
			// Granularity 1 keeps labels on whole positions, matching the integer x of each bar.
			xAxis.setGranularity(1f);
			xAxis.setLabelCount(7);
			xAxis.setXOffset(20f);
			xAxis.setLabelRotationAngle(-45f);
			xAxis.setValueFormatter(new ValueFormatter() {
				@Override
				public String getFormattedValue(float value, AxisBase axis) {
					// Bars sit at x = 0, 1, 2 …, so the label index equals the bar index; the
					// modulo wraps larger values, e.g. with 7 labels a value of 8 shows label 1.
					return xvalue.get((int)value % xvalue.size());
				}
			});
			
			//Y轴左边
			YAxis yAxis = mChart.getAxisLeft();
			yAxis.setLabelCount(8, false);
			yAxis.setDrawAxisLine(false);
			yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
			// Fixing the minimum at 0 keeps the base of every stack on the axis.
			yAxis.setAxisMinimum(0);
			//y轴右侧
			YAxis rightAxis = mChart.getAxisRight();
			rightAxis.setEnabled(false);
			
			//比例尺
			Legend l = mChart.getLegend();
			l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
			l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
			l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
			l.setXOffset(-25f);
			
			// MarkerView
			mv = new DataCentreMarkerView(getActivity(), R.layout.custom_marker_view);
			mv.setChartView(mChart);
			mChart.setMarker(mv);
			
			mChart.animateXY(2000, 2000);
			
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * Builds one stacked bar per row at x = i with seven segments, plus the tooltip text for each
	 * bar. The first call creates and styles the data set; later calls only swap in the new
	 * entries, so the colours and labels set once are kept.
	 */
	private void setData(){
		try {
			
			ArrayList<BarEntry> values = new ArrayList<BarEntry>();
			HashMap<BarEntry, String> mdatas = new HashMap<BarEntry,String>();
			// x轴坐标
			for (int i = 0; i < xvalue.size(); i++) {
				//动态添加值
				float value1 = yvalue1.get(i);
				float value2 = yvalue2.get(i);
				float value3 = yvalue3.get(i);
				float value4 = yvalue4.get(i);
				float value5 = yvalue5.get(i);
				float value6 = yvalue6.get(i);
				float value7 = yvalue7.get(i);
		        // Passing a float array makes this a stacked entry; e.g. values 3,1,0,2,0,0,4 give
		        // one bar of height 10 split into those seven segments.
		        BarEntry en = new BarEntry(i, new float[]{value1,value2,value3,value4,value5,value6,value7});
		        values.add(en);
		        
		        // Looping over xvalue while indexing tabData works because both were filled from
		        // the same rows in getActivityTabData. The text has three lines: the date, the
		        // row's mingmu label with its maxnum value, and the eighth column as the total.
		        mdatas.put(en,xvalue.get(i) + "\n" + tabData.get(i).getMingmu() + "消费量：" 
				+ tabData.get(i).getMaxnum() + "\n" + "总消费量：" + tabData.get(i).getEighthColumn());
			}
			// The map is rebuilt on every call, so it always matches the entries created in this
			// pass.
			mv.setDatas(mdatas);
			
	        BarDataSet set1;

	        // Reuse branch: the entries are replaced and both the data and the chart are notified,
	        // so axis ranges are recomputed for the new rows.
	        if (mChart.getData() != null &&
	                mChart.getData().getDataSetCount() > 0) {
	            
	            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
	            set1.setValues(values);
	            mChart.getData().notifyDataChanged();
	            mChart.notifyDataSetChanged();
	            
	        } else {
	            set1 = new BarDataSet(values, "");
	            set1.setDrawIcons(false);
	            set1.setDrawValues(false);
	             
	            // Seven colours, one per segment in stack order; each has alpha 0x66, roughly 40%
	            // opacity.
	            set1.setColors(Color.parseColor("#66ff9c00"),
						Color.parseColor("#6600ffc6"),
						Color.parseColor("#660090ff"),
						Color.parseColor("#66ff0000"),
						Color.parseColor("#66ff00fc"),
						Color.parseColor("#6600ff2a"),
						Color.parseColor("#661200ff"));
	            
	            // Labels follow the same order as the colours and yvalue1 to yvalue7; the legend
	            // shows one entry per label.
	            set1.setStackLabels(new String[]{"发车", "更新", "推荐", "车源推广", "车行推广", "4S查询", "广告投放"});

	            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
	            dataSets.add(set1);

	            BarData data = new BarData(dataSets);
	            data.setValueTextSize(10f);
	            // A bar width of 0.5 leaves half of each 1-unit x step as the gap between bars.
	            data.setBarWidth(0.5f);
	            mChart.setData(data);
	        }
	        
	        mChart.invalidate();
			
		} catch (Exception e) {
			
		}
	}

}
