/*
 * Shows the user's saved car requirements, fetched from the server, as a list whose rows can
 * re-run a search, open an edit screen or delete the entry. The list is reloaded in onResume, and
 * a successful delete calls getdata again, so the rows follow server state after each of these.
 * Results from screens started for result are passed straight on to this activity's own caller and
 * the activity then finishes: result code 3333334 carries a "XUQIU" filter plus an area name, and
 * result code 100 carries "JIEGUO" plus three label strings. The inner adapter owns the row list,
 * and its click handlers call into the activity for finish, getdata, startActivityForResult and
 * the delete request.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarXuqiu;
import com.bradadex.model.NewHistorySave;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient.HttpConnectionCallback;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Carxuqiuliebiao extends BaseActivity implements OnClickListener{
Animation translate = null;
private LinearLayout houtui_layout;
private ListView shaixuan_list;
private ListAdapter adapter;
private RelativeLayout baocun_layout;
private RelativeLayout goxiaochaishi,nodata;
static int position1=0;
/**
 * Set to true when a row's edit button opens the filter screen.
 */
boolean xiugai=false;
@SuppressLint("NewApi")
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.xuqiuliebiao_layout);
	BradaDexApplication.add(this);
	// Order matters: findviews must run before setvalues, which attaches the adapter to
	// shaixuan_list, and the adapter must exist before onResume's getdata callback calls setlist
	// on it.
	findviews();
	setvalues();
	setlinstener();
	
}
@Override
protected void onResume() {
	super.onResume();
	// Fetching here rather than in onCreate refreshes the rows each time the screen comes back,
	// for example after returning from the edit screen.
	getdata();
}
private void findviews(){
	translate = AnimationUtils.loadAnimation(this, R.anim.translate3);	
	houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
	
	shaixuan_list = (ListView) findViewById(R.id.shaixuan_list);
	baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
	nodata = (RelativeLayout) findViewById(R.id.nodata);
	goxiaochaishi=(RelativeLayout)nodata.findViewById(R.id.goxiaochaishi);
	// The empty-state view hides its goxiaochaishi button and gets its own message text, so only
	// the text shows when there are no requirements.
	goxiaochaishi.setVisibility(View.GONE);
	TextView nodatatext =(TextView)nodata.findViewById(R.id.nodatatext);
	nodatatext.setText("海量二手车资源，尽在星途平台");
	
}
private void getdata(){
	// Without a network, setNetwork from BaseActivity is called and the current rows are left as
	// they are.
	if (!isNetworkAvailable()) {
		setNetwork();
	}else{
		// A fresh CarFilter with nothing set on it is sent, so no criteria from this screen go
		// with the request.
		CarFilter carFilter = new CarFilter();
		CarService.filterData1(carFilter, new HttpConnectionCallback() {

			@Override
			public String fail(String response) {
				// Failures return null and change nothing on screen.
				return null;
			}

			@SuppressWarnings("unchecked")
			@Override
			public void execute(String result) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
						
				// Only a response that parses and contains "searchList" updates the list; anything
				// else leaves both the rows and the empty view untouched.
				if (jsonobject != null && jsonobject.has("searchList")) { // 请求成功
					String carlist1 = jsonobject.get("searchList").toString();
					
					// The searchList element is turned back into JSON text and parsed into
					// CarXuqiu objects through a TypeToken, because the element type is generic.
					List<CarXuqiu> carList = (List<CarXuqiu>) JsonUtil.jsonToList(carlist1,new TypeToken<List<CarXuqiu>>() {}.getType());
					// A null parse result becomes an empty list, so getCount and getItem never run
					// against null.
					adapter.setlist(carList != null ? carList : new ArrayList<CarXuqiu>());
					adapter.notifyDataSetChanged();
					if (carList != null && carList.size() > 0) {
						// The empty view is shown or hidden through the inherited handler rather
						// than being set directly inside the callback.
						handler.post(new Runnable() {

							@Override
							public void run() {
								nodata.setVisibility(View.GONE);
							}
						});
					} else {
						handler.post(new Runnable() {

							@Override
							public void run() {
								nodata.setVisibility(View.VISIBLE);
							}
						});
						
					}
				}
				
				
			}}, "http://203.0.113.10/mobile/getAppsearch.json");
	}
	
	
}
private void setvalues() {
	adapter = new ListAdapter(context);
	shaixuan_list.setAdapter(adapter);

}

private void setlinstener(){
	houtui_layout.setOnClickListener(this);
	baocun_layout.setOnClickListener(this);
}
/**
 * Turns one requirement into a CarFilter and returns it with result code 100 under "JIEGUO",
 * together with the car type label ("yanse"), the colour label ("yanses"), the emission label
 * ("yanses1") and an optional city ("chengshi"). These are the same extras that onActivityResult
 * passes on for code 100.
 */
private void tijiao(CarXuqiu carxuqiu){
	CarFilter carfilter = new CarFilter();
	String yanse="";
	// An empty brand leaves both serial and brand unset; a non-empty brand is copied into both
	// fields.
	if(carxuqiu.getBrand().equals("")||carxuqiu.getBrand()==""){
	}else{
		carfilter.setSerial(carxuqiu.getBrand());
		carfilter.setBrand(carxuqiu.getBrand());
	}
	String areacode = carxuqiu.getArea();
	if(areacode.equals("")||areacode==""){
	}else{
		// The area must be a single integer string here, because Integer.parseInt throws on
		// anything else.
		carfilter.setArea(Integer.parseInt(areacode));
		carfilter.setAreaCode(Integer.parseInt(areacode));
	}
	String cartype = carxuqiu.getCartype();
	if(cartype.equals("")||cartype==""){
	}else{
		// Each recognised type code sets bigType and cartype to the same value and picks a label,
		// so "372" gives 372 and "SUV". Code 0 sets both fields to 0 with an empty label, and any
		// other number sets nothing.
		int type =Integer.parseInt(cartype);
		if(type == 365){
			carfilter.setBigType(365);
			carfilter.setCartype(365);
			yanse = "微型";
		}else if(type==367){
			carfilter.setBigType(367);
			carfilter.setCartype(367);
			yanse = "紧凑型";	
		}else if(type==366){
			carfilter.setBigType(366);
			carfilter.setCartype(366);
			yanse = "小型";	
		}else if(type==368){
			carfilter.setBigType(368);
			carfilter.setCartype(368);
			yanse = "中型";	
		}else if(type==369){
			carfilter.setBigType(369);
			carfilter.setCartype(369);	
			yanse = "中大型";	
		}else if(type==370){
			carfilter.setBigType(370);
			carfilter.setCartype(370);	
			yanse = "豪华";	
		}else if(type==373){
			carfilter.setBigType(373);
			carfilter.setCartype(373);
			yanse = "跑车";	
		}else if(type==372){
			carfilter.setBigType(372);
			carfilter.setCartype(372);
			yanse = "SUV";	
		}else if(type==371){
			carfilter.setBigType(371);
			carfilter.setCartype(371);
			yanse = "MPV";	
		}else if(type==1377){
			carfilter.setBigType(1377);
			carfilter.setCartype(1377);	
			yanse = "皮卡";	
		}else if(type==374){
			carfilter.setBigType(374);
			carfilter.setCartype(374);
			yanse = "面包车";	
		}else if(type==3){
			carfilter.setBigType(3);
			carfilter.setCartype(3);
			yanse = "货车";	
		}else if(type==6){
			carfilter.setBigType(6);
			carfilter.setCartype(6);
			yanse = "工程车";	
		}else if(type==0){
			carfilter.setBigType(0);
			carfilter.setCartype(0);
		}

	}
	String color = carxuqiu.getColor();
	String yansee="";
	if(color.equals("")||color==""){
	}else{
		// Colour follows the same pattern. Code 10 sets the colour but leaves the label empty, and
		// numbers not listed leave the colour unset.
		int color1 = Integer.parseInt(color);
		if(color1 == 1){
			carfilter.setColor(1);
			yansee = "黑色";
		}else if(color1==4){
			carfilter.setColor(4);
			yansee = "白色";
		}else if(color1==7){
			carfilter.setColor(7);
			yansee = "银灰";
		}else if(color1==8){
			carfilter.setColor(8);
			yansee = "深灰";
		}else if(color1==3){
			carfilter.setColor(3);
			yansee = "蓝色";
		}else if(color1==5){
			carfilter.setColor(5);
			yansee = "绿色";
		}else if(color1==11){
			carfilter.setColor(11);
			yansee = "香槟";
		}else if(color1==6){
			carfilter.setColor(6);
			yansee = "黄色";
		}else if(color1==2){
			carfilter.setColor(2);
			yansee = "红色";
		}else if(color1==10){
			carfilter.setColor(10);
		}
	
	}
	String standard = carxuqiu.getStandard();
	String paifang = "";
	if(standard.equals("")||standard==""){
	}else{
		// Emission standards 1 to 6 each get a label; 0 sets the standard with an empty label, and
		// other numbers set nothing.
		int stard = Integer.parseInt(standard);
		if(stard == 1){
			carfilter.setStandard(1);
			paifang = "国一";
		}else if(stard==2){
			carfilter.setStandard(2);
			paifang = "国二";
		}else if(stard==3){
			carfilter.setStandard(3);
			paifang = "国三";
		}else if(stard==4){
			carfilter.setStandard(4);
			paifang = "国三ODB";
		}else if(stard==5){
			carfilter.setStandard(5);
			paifang = "国四";
		}else if(stard==6){
			carfilter.setStandard(6);
			paifang = "国五";
		}else if(stard==0){
			carfilter.setStandard(0);
			paifang = "";
		}

	}
	if(carxuqiu.getPrice().equals("")||carxuqiu.getPrice()==""){
	}else{
		carfilter.setPrice(carxuqiu.getPrice());
		carfilter.setPriceInterval(carxuqiu.getPrice());
	}
	Calendar c = Calendar.getInstance();
	int year=c.get(Calendar.YEAR); 
	if(carxuqiu.getUsedate().equals("")||carxuqiu.getUsedate()==""){
	}else{
		// Usedate must be two integers joined by one dash. These are turned into a range of years
		// by subtracting each from the current year in reverse order: with the current year Y and
		// usedate "1-3", the year becomes "(Y-3)-(Y-1)".
		String[] nianfen =  carxuqiu.getUsedate().split("-");
		int year1 = Integer.parseInt(nianfen[0]);
		int year2 = Integer.parseInt(nianfen[1]);
		year2 = year-year2;
		year1 = year-year1;
		carfilter.setYear(year2+"-"+year1);
		carfilter.setUsedate(carxuqiu.getUsedate());
	}
	if(carxuqiu.getMileage().equals("")||carxuqiu.getMileage()==""){
	}else{
		carfilter.setMileage(carxuqiu.getMileage());
	}
	String chengshi = carxuqiu.getAreaname();
	Intent intent11 = new Intent();
	intent11.putExtra("JIEGUO", carfilter);
	intent11.putExtra("yanse",yanse);
	intent11.putExtra("yanses",yansee);
	intent11.putExtra("yanses1",paifang);
	// The city extra is added only when it is non-empty, so the receiver has to cope with it being
	// absent.
	if(chengshi!=null&&!chengshi.equals("")){
		intent11.putExtra("chengshi",chengshi);	
	}
	setResult(100, intent11);
finish();


}
@Override
public void onClick(View v) {
	
	switch (v.getId()) {
	case R.id.houtui_layout:
		// Back closes the screen without setting a result.
		finish();
		break;
	case R.id.baocun_layout:
		// Opens NewCarShaixuanActivity without waiting for a result and closes this screen at
		// once.
		Intent intent = new Intent(Carxuqiuliebiao.this, NewCarShaixuanActivity.class);
		startActivity(intent);
		finish();
			
		break;
	default:
		break;

		
	}
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// This branch requires data to be non-null, because getSerializableExtra is called on it
	// directly. A missing "XUQIU" filter returns early, and a missing area name is passed on as an
	// empty string.
	if(resultCode==3333334){
		CarFilter carfilter = (CarFilter)data.getSerializableExtra("XUQIU");
		if(carfilter == null){
			return;
		}else{
			String name = "";
			if (data.hasExtra("ARENANAME")) {
			name = data.getStringExtra("ARENANAME");
			}
			Intent intent11 = new Intent();
			intent11.putExtra("ARENANAME", name);
			intent11.putExtra("XUQIU", carfilter);
			setResult(3333334, intent11);
			finish();
			
		}
	}
	// Passes the five extras from a code-100 result on unchanged, again adding the city only when
	// it is non-empty. Both branches finish, so the screen stays open only for other result codes.
	if(resultCode == 100){
		CarFilter carfilter = (CarFilter)data.getSerializableExtra("JIEGUO");
		String chexingsousuo = data.getStringExtra("yanse");
		String yansesousuo = data.getStringExtra("yanses");
		String paifangsousuo = data.getStringExtra("yanses1");
		String chengshi = data.getStringExtra("chengshi");
		Intent intent11 = new Intent();
		intent11.putExtra("JIEGUO", carfilter);
		intent11.putExtra("yanse",chexingsousuo);
		intent11.putExtra("yanses",yansesousuo);
		intent11.putExtra("yanses1",paifangsousuo);
		if(chengshi!=null&&!chengshi.equals("")){
			intent11.putExtra("chengshi",chengshi);	
		}
		setResult(100, intent11);
	finish();
	}
	
	
}
/**
 * Backs the ListView with the list of requirements and binds each row's text plus its re-run, edit
 * and delete handlers.
 */
class ListAdapter extends BaseAdapter{
	private LayoutInflater  inflater ;
	private List<CarXuqiu> listpaixu = new ArrayList<CarXuqiu>();

	public ListAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}
	public void remove() {
		// Clears whatever list is currently stored, which after setlist is the caller's own list
		// object.
		listpaixu.clear();

	}
	public void setlist(List<CarXuqiu> listpaixu){
		// Stores the reference it is given rather than a copy; callers must follow this with
		// notifyDataSetChanged.
		this.listpaixu = listpaixu;
	}
	@Override
	public int getCount() {
		return listpaixu.size();
	}

	@Override
	public Object getItem(int position) {
		return listpaixu.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Rows are inflated only when there is no view to recycle; recycled views get their
		// ViewHolder back from the tag instead of calling findViewById again.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.xuqiuliebiao_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.chengshi_text);
			holder.brand_text = (TextView) convertView.findViewById(R.id.brand_text);
			holder.nianfen_text=(TextView) convertView.findViewById(R.id.nianfen_text);
			holder.licheng_text=(TextView) convertView.findViewById(R.id.licheng_text);
			holder.jiage_text = (TextView) convertView.findViewById(R.id.jiage_text);
			holder.yanse_text=(TextView) convertView.findViewById(R.id.yanse_text);
			holder.yongtu_text=(TextView) convertView.findViewById(R.id.yongtu_text);
			holder.leixing_text=(TextView) convertView.findViewById(R.id.leixing_text);
			holder.kucun_text=(TextView) convertView.findViewById(R.id.kucun_text);
			holder.jilu_text=(TextView) convertView.findViewById(R.id.jilu_text);
			holder.shanchulayout=(RelativeLayout) convertView.findViewById(R.id.shanchulayout);
			holder.bianjilayout=(RelativeLayout) convertView.findViewById(R.id.bianjilayout);
			holder.beijing=(ImageView) convertView.findViewById(R.id.beijing);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final CarXuqiu carpaixu = listpaixu.get(position);
		if(carpaixu!=null){
			if(TextUtils.isEmpty(carpaixu.getArea())||TextUtils.isEmpty(carpaixu.getAreaname())){//地区不限
				holder.name.setText("地区不限");
			}else{
				// With several areas, the "/" separators in areaname become commas and the last
				// character is dropped: "A/B/" splits into two parts, becomes "A,B," and is shown
				// as "A,B". A single part is shown as it is.
				String[] choosecity = carpaixu.getArea().split(",");
				String[] choosecityname = carpaixu.getAreaname().split("/");
				if(choosecity != null &&choosecityname != null){
					if(choosecityname.length==1){
						holder.name.setText(choosecityname[0]);
					}else{
						String tempdiquname = carpaixu.getAreaname().replaceAll("/", ",");//全国/北京/天津
						String tempdiquid = carpaixu.getArea();    
						if(TextUtils.isEmpty(tempdiquname)||tempdiquname.length()<=1){
							
						}else{
							holder.name.setText(tempdiquname.substring(0, tempdiquname.length()-1));
						}
					}   
				}
			}
			if(TextUtils.isEmpty(carpaixu.getBrand())){
				holder.brand_text.setText("品牌不限");
			}else{
				// Brands are joined with the literal "or" as a regex separator; when there are
				// several parts, every "or" is replaced by a comma, so "XorY" shows as "X,Y".
				String[] serialchoose = carpaixu.getBrand().split("or");
				if(serialchoose != null){
					if(serialchoose.length==1){
						holder.brand_text.setText(serialchoose[0]);
					}else{
						String tempserial = carpaixu.getBrand().replaceAll("or", ",");
						holder.brand_text.setText(tempserial);
					}
				}
			}
			// Appending "" makes a null code into the text "null", so this check passes. A code
			// that parseInt rejects is swallowed and the type text is not set, while an unlisted
			// number sets an empty label.
			if(!TextUtils.isEmpty(carpaixu.getCartype()+"")){ //车型
				try {
					Integer type=Integer.parseInt(carpaixu.getCartype());
					String carType="";
					if(type==0){
						carType="不限";
					}
					if(type==365){
						carType = "微型";
					}else if(type==367){
						carType = "紧凑型";
					}else if(type==366){
						carType = "小型";
					}else if(type==368){
						carType = "中型";
					}else if(type==369){
						carType = "中大型";
					}else if(type==370){
						carType = "豪华";
					}else if(type==373){
						carType = "跑车";
					}else if(type==372){
						carType = "SUV";
					}else if(type==371){
						carType = "MPV";
					}else if(type==1377){
						carType ="皮卡";
					}else if(type==374){
						carType = "面包车";
					}else if(type==3){
						carType = "货车";
					}else if(type==6){
						carType = "工程车";
					}
					holder.leixing_text.setText(carType);
				} catch (Exception e) {}
			}
			
			if(!TextUtils.isEmpty(carpaixu.getPrice())){ //价格
				holder.jiage_text.setText(carpaixu.getPrice()+"万");
			}else{
				holder.jiage_text.setText("");
			}
			
			if(!TextUtils.isEmpty(carpaixu.getUsedate())){ //年份
				holder.nianfen_text.setText(carpaixu.getUsedate()+"年");
			}else{
				holder.nianfen_text.setText("");
			}
			
			if(!TextUtils.isEmpty(carpaixu.getMileage())){ //里程
				holder.licheng_text.setText(carpaixu.getMileage()+"万公里");
			}else{
				holder.licheng_text.setText("");
			}
			
			if(!TextUtils.isEmpty(carpaixu.getStandard()+"")){ //标准 
				try {
					int standard=Integer.parseInt(carpaixu.getStandard());
					// Unlisted standard numbers keep the default "排放不限" label, while 0 shows "不限".
					String paifang = "排放不限";
					if(standard == 1){
						paifang = "国一";
					}else if(standard==2){
						paifang = "国二";
					}else if(standard==3){
						paifang = "国三";
					}else if(standard==4){
						paifang = "国三ODB";
					}else if(standard==5){
						paifang = "国四";
					}else if(standard==6){
						paifang = "国五";
					}else if(standard==0){
						paifang = "不限";
					}
					holder.yongtu_text.setText(paifang);
				} catch (Exception e) {
				}
			}
			if(!TextUtils.isEmpty(carpaixu.getStoreDays())){ //库存天数
				holder.kucun_text.setText("库存"+carpaixu.getStoreDays()+"天");
			}else{
				holder.kucun_text.setText("");
			}
			if(!TextUtils.isEmpty(carpaixu.getColor()+"")){ //颜色
				try {
					int color=Integer.parseInt(carpaixu.getColor());
					// Unlisted colour numbers, including 10, keep the default "颜色不限" label.
					String yanse="颜色不限";
					if(color == 1){
						yanse = "黑色";
					}else if(color==4){
						yanse = "白色";
					}else if(color==7){
						yanse = "银灰";
					}else if(color==8){
						yanse = "深灰";
					}else if(color==3){
						yanse = "蓝色";
					}else if(color==5){
						yanse = "绿色";
					}else if(color==11){
						yanse = "香槟";
					}else if(color==6){
						yanse = "黄色";
					}else if(color==2){
						yanse = "红色";
					}else if(color==0){
						yanse = "不限";
					}
					holder.yanse_text.setText(yanse);
		
				} catch (Exception e) {}
			}
			
			// Any non-empty is4s value shows the maintenance-record label; the value itself is not
			// checked.
			if(!TextUtils.isEmpty(carpaixu.getIs4s())){ //是否带4S店保养记录
				holder.jilu_text.setText("有4S保养记录");
			}else{
				holder.jilu_text.setText("");
			}
		}
		// Tapping the row re-runs the saved search. The requirement is copied into
		// SystemConstant.newHistorySave, a "com.bradadex.sousuojilu" broadcast tells the receiver to
		// read it, and this screen closes.
		holder.beijing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				NewHistorySave model = new NewHistorySave();

				// The brand is copied only when the row is not showing the "unlimited"
				// placeholder. A brand joined with "or" marks jibie "1", and a remark of exactly
				// two comma parts then overrides that with "2". For example, remark "12,X" sets
				// idyiji to 12 and titleyiji to "X".
				if(!holder.brand_text.getText().toString().equals("品牌不限")){
		    		model.setCarserial(carpaixu.getBrand());
		    		model.setBrand(holder.brand_text.getText().toString());
		    		String[] temreg=carpaixu.getBrand().split("or");
		    		if(temreg.length>1){
		    			model.setJibie("1");
		    		}
		    		if(!TextUtils.isEmpty(carpaixu.getRemark())){//备注字段为：二级品牌id,品牌名
		    			String[] reg = carpaixu.getRemark().split(",");
		    			try {
		    				if(reg.length==2){
				    			model.setTitleyiji(reg[1]);
				    			model.setIdyiji(Integer.parseInt(reg[0]));
				    			model.setJibie("2");//二级品牌
				    		}
						} catch (Exception e) {}		    			
		    		}
		    	}
				// diqu and areacodeduoxuan are set before the parse, so they are kept even when
				// the area is a comma list that makes parseInt throw; only areacode depends on the
				// parse.
				try {
					model.setDiqu(carpaixu.getAreaname()+"");
					model.setAreacodeduoxuan(carpaixu.getArea() +"");
		    		model.setAreacode(Integer.parseInt(carpaixu.getArea()));
				} catch (Exception e) {}
	    		try {
	    			if(!TextUtils.isEmpty(carpaixu.getCartype())){
	    				model.setBigType(Integer.parseInt(carpaixu.getCartype()));
	    			}
				} catch (Exception e) {}

	    		if(!TextUtils.isEmpty(carpaixu.getPrice())){
	    			model.setPrice(carpaixu.getPrice()+"万");
	    		}
	    		
	    		if(!TextUtils.isEmpty(carpaixu.getUsedate())){
	    			model.setCarage(carpaixu.getUsedate()+"年");
	    		}
	    		model.setMileage(carpaixu.getMileage()+"");
	    		
	       		try {	    		
	    			if(!TextUtils.isEmpty(carpaixu.getStandard())){
	    				model.setStandard(Integer.parseInt(carpaixu.getStandard()));
	    			}
				} catch (Exception e) {}
	    		model.setDayInterval(carpaixu.getStoreDays());
	    		
	    		try {    		
	    			if(!TextUtils.isEmpty(carpaixu.getColor())){
	    				model.setColor(Integer.parseInt(carpaixu.getColor()));
	    			}
				} catch (Exception e) {}

	    		if (!TextUtils.isEmpty(carpaixu.getIs4s())) { // 是否带4S店保养记录
					model.setIs4s(carpaixu.getIs4s());
				}
				// The static field must be assigned before the broadcast is sent, because the
				// receiver reads the model from it.
				SystemConstant.newHistorySave = model;
				
				String ACTION_SOUSUOJILU = "com.bradadex.sousuojilu";
				Intent intent = new Intent(ACTION_SOUSUOJILU);
				sendBroadcast(intent);
				finish();
			}
		});
		holder.bianjilayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The row is passed to CarshaixuanActivity under "XUQIU" with request code
				// 3333333; whatever it sends back is handled in onActivityResult.
				Intent intent =new Intent(Carxuqiuliebiao.this,CarshaixuanActivity.class);
				intent.putExtra("XUQIU", carpaixu);
				xiugai =true;
				startActivityForResult(intent,3333333);
				
			}
		});
		holder.shanchulayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				switch (arg0.getId()) {
				case R.id.shanchulayout:
					// The row's id, not its position, names the server entry to delete.
					if(carpaixu!=null){
						int id =carpaixu.getId();
						delete(id);
					}
					break;
				}
			}
		});
		return convertView;
	}
	
	/**
	 * Deletes one requirement on the server and, on success, reloads the whole list through
	 * getdata and shows a toast. Without a network it only calls setNetwork.
	 */
	private void delete(int id){
		if (!isNetworkAvailable()) {	
			setNetwork();
		}else{
			final LoadingDialog loadingdialog = new LoadingDialog(Carxuqiuliebiao.this);
			CarService.filterData2(id, new HttpConnectionCallback() {
				
				@Override
				public String fail(String response) {
					return null;
				}
				
				@Override
				public void execute(String result) {
					// The loading dialog is hidden as soon as any response arrives, whether or not
					// it reports success.
					loadingdialog.hide();
					JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
					// Gson's toString on a string element keeps the quotes, so the comparison is
					// against the quoted "success".
					if (jsonobject != null && jsonobject.has("message") && jsonobject.get("message").toString().equals("\"success\"")) { // 请求成功
						getdata();
						Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
						
					}
					
				}
			},"http://203.0.113.10/mobile/deleteAppsearch.json");
		}
	}

	/**
	 * Caches a row's subviews and is stored as the row view's tag, so that recycled rows skip
	 * findViewById.
	 */
	private class ViewHolder{
		 TextView name,brand_text,yanse_text,jiage_text,jilu_text,yongtu_text,leixing_text,kucun_text,nianfen_text,licheng_text;
		 ImageView beijing;
		 RelativeLayout bianjilayout,shanchulayout;
	}
	
}
}
