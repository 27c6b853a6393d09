/*
 * Shows one car listing's details and its seller's profile in two switchable panels. On each
 * resume the car is read from SystemConstant.car, and its details and user JSON are requested by
 * id. When both models arrive, initCar fills the detail panel, and showdata fills the seller panel
 * if that panel exists. The seller panel, the related-car grid and the share overlay are inflated
 * only on their first click, so their view fields stay null until then. Favorite state is kept in
 * isAddFavorite and toggled by favorite(). Picking a car in the grid replaces carmodel and reloads
 * the page in place through refresh.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.adapter.CarListAdapter;
import com.bradadex.adapter.ImageAdapter;
import com.bradadex.dao.FavoritCarItemDao;
import com.bradadex.listener.CarShareLinster;
import com.bradadex.model.CarDetailModel;
import com.bradadex.model.CarModel;
import com.bradadex.model.CarSells;
import com.bradadex.model.Paging;
import com.bradadex.model.ResultObject;
import com.bradadex.model.UserModel;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.system.SystemSession;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.StringUtil;
import com.bradadex.view.MyGallery;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements CarShareLinster so the CarShareView built on a fenxiang click can report back;
 * showmessage turns its messages into toasts.
 */
public class CarShowActivityNew extends BaseActivity implements View.OnClickListener,CarShareLinster {
	private LinearLayout cheliangjieshao;
	private LinearLayout danbaomiaoshu_layout;
	private LinearLayout maijia_layout;
	private RelativeLayout zuihou;
	private TextView maijiaxinxi;
	private RelativeLayout cardetail_layout;
	private ImageView top_centerbg;
	/**
	 * Pages through the car's big pictures; setListeners keeps mDotList's index in step with the
	 * selected position.
	 */
	private MyGallery gallery = null;
	private IndicationDotList mDotList = null;
	private ImageAdapter imageadapter;
	/**
	 * Set only by the detail response in getCarDetailInfo, so it is null until the first
	 * successful reply; every tong* click and getcarlist check it before use.
	 */
	private CarDetailModel cardetailmodel;
	/**
	 * The listing being shown, taken from SystemConstant.car in initData or from a grid click; its
	 * id keys the detail, favorite and share requests.
	 */
	private CarModel carmodel;
	private UserModel usermodel;
	private TextView publishdata;
	private TextView price;
	private TextView suozaidiqu;
	private TextView yanse1;
	private TextView licheng;
	private TextView dangwei1;
	private TextView yongtu;
	private TextView guohu;
	private TextView ranyou;
	private TextView  anjie;
	private TextView  baoxian;
	private TextView  nianshen;
	private TextView  bianhao;
	private TextView  liulanliang1;
	private ImageView fenxiang;
	private TextView describe;
	private TextView lianxirennew;
	private TextView lianxidianhuanew;
	private TextView lianxishouji;
	private TextView diqunew;
	private TextView dizhinew;
	private TextView songsinew;
	
	/**
	 * Avatar options built in init and used by showdata: the touxiang drawable stands in while
	 * loading and for an empty URI, and results are cached in memory and on disc.
	 */
	private DisplayImageOptions options;
	/**
	 * Year, two spaces, then the brand name, e.g. year 2010 and brand "X" give "2010  X".
	 */
	private String brandFullName = "";
	/**
	 * Replaced whole by each related-car response; refresh resets it to an empty list.
	 */
	private ArrayList<CarModel> carList;
	private CarListAdapter adapter = null;
	/**
	 * Sent with every related-car request and never changed by the code shown, so more results
	 * come from a larger pageSize, not a new page.
	 */
	private int currPage = 1;
	/**
	 * pageSize for the next related-car request: 4 first, then 8, 12 and so on, since getcarlist
	 * adds 4 each time; refresh sets it back to 4.
	 */
	private int count = 4;
	/**
	 * These three are overwritten with "id", the car id and "sameCompany" on each getcarlist call.
	 */
	private String param_name = "";
	private String param_value = "";
	private String parameters = "";
	private Paging page = null;
	private List<CarSells> carsellList = new ArrayList<CarSells>();
	// 联系人
	private TextView lianxirenxingming;
	// 联系电话
	private TextView lianxirendianhua;
	
	private LinearLayout cheliangxiangqing_layout;
	private TextView cheliangxiangqing;
	
	private ImageView shouchangbg;
	/**
	 * Whether the current car is a favorite; it picks delFavorite or addFavorite in favorite() and
	 * is handed to CarShareView.
	 */
	private boolean isAddFavorite = false;
	private TextView shangjiaxinyu;
	//商家分数
	private TextView zongtifenshu;
	//服务评级说明文字
	private TextView fuwutext;
	//描述评级说明文字
	private TextView miaosutext;
	//过户评级说明文字
	private TextView guohutext;
	//星级
	private ImageView xingji1;
	private ImageView xingji2;
	private ImageView xingji3;
	private ImageView xingji4;
	private ImageView xingji5;
	//公司名称
	private TextView gongsimingchen;
	//签名
	private TextView qianming;
	private TextView shangjialianxiren;
	private TextView shangjialianxidianhua;
	private TextView shangjialianxidianhua1;
	private TextView suozaichengshi;
	private TextView shangjiadizhixiangqing;
	private ImageView touxiang;
	//同品牌，同类型，同价位，同地区
	private ImageView tongpinpai;
	private ImageView tongleixing;
	private ImageView tongjiawei;
	private ImageView tongdiqu;
	//信用等级，排量
	private TextView xinyu11_text;
	private TextView  paifang;
	//更多车辆
    private RelativeLayout getmore_layout;
    private LinearLayout personinfo_layout1;
    private RelativeLayout personinfo_layout;
    
    /**
     * True while the share overlay is open; the back control then closes the overlay instead of
     * finishing, and gallery taps do not open the full-screen viewer.
     */
    private boolean showgongneng = false;
    private LinearLayout share_layout1;
    private RelativeLayout share_layout;
    
	private GridView gridview;
   private LinearLayout fanhui_layout;
    
    /**
     * Replaced by a fresh instance on every fenxiang click, which registers this activity as its
     * listener.
     */
    CarShareView carShareView = new CarShareView();
    private int fxtemp = 1;
    /**
     * Loaded once in getlayout and replayed on share_layout each time the overlay opens.
     */
    Animation translate1 = null;
    
    /**
     * The content view must be set before findviews, because every findViewById there looks in
     * car_detail_show; data loading is left to onResume.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_detail_show);
		findviews();
		init();
	}

	/**
	 * Builds the image options only; it must run before showdata can load an avatar.
	 */
	private void init() {
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.touxiang) // 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.touxiang) // 设置图片Uri为空或是错误的时候显示的图片
		.cacheInMemory().cacheOnDisc().build();
	}

	/**
	 * Binds only views that live in car_detail_show and wires their clicks; the seller views come
	 * from a separately inflated layout in getlayout1.
	 */
	private void findviews() {
		fanhui_layout = (LinearLayout) findViewById(R.id.fanhui_layout);
		fanhui_layout.setOnClickListener(this);
		//车源详情
		cheliangxiangqing_layout = (LinearLayout) findViewById(R.id.cheliangxiangqing_layout);
		cheliangxiangqing = (TextView) findViewById(R.id.cheliangxiangqing);
		cheliangxiangqing_layout.setOnClickListener(this);
		//卖家信息
		maijia_layout = (LinearLayout) findViewById(R.id.maijia_layout);
		maijiaxinxi = (TextView) findViewById(R.id.maijiaxinxi);
		maijia_layout.setOnClickListener(this);
		top_centerbg = (ImageView) findViewById(R.id.top_centerbg);
		cardetail_layout = (RelativeLayout) findViewById(R.id.cardetail_layout);
		zuihou = (RelativeLayout) findViewById(R.id.zuihou);
		// Created empty here; initCar clears and refills it with the big picture list on every
		// detail response.
		imageadapter = new ImageAdapter(context);
		//车辆照片预览
		gallery = (MyGallery) findViewById(R.id.gallery);
		mDotList = (IndicationDotList) findViewById(R.id.index_indication);
		/**
		 * title栏车型和价格
		 */
		publishdata = (TextView)findViewById(R.id.publishdata);
		price = (TextView)findViewById(R.id.price);
		//所在地区
		suozaidiqu = (TextView)findViewById(R.id.suozaidiqu);
		//信用等级
		xinyu11_text = (TextView)findViewById(R.id.xinyu11_text1);
		//排量
		paifang = (TextView)findViewById(R.id.paifang);
		//颜色
		yanse1 = (TextView)findViewById(R.id.yanse1);
		//里程
		licheng = (TextView)findViewById(R.id.licheng);
		//档位
		dangwei1 = (TextView)findViewById(R.id.dangwei1);
		//用途
		yongtu = (TextView)findViewById(R.id.yongtu);
		//过户
		guohu = (TextView)findViewById(R.id.guohu);
		//燃油
		ranyou = (TextView)findViewById(R.id.ranyou);
		//按揭
		anjie = (TextView)findViewById(R.id.anjie);
		//保险
		baoxian = (TextView)findViewById(R.id.baoxian);
		//年审
		nianshen = (TextView)findViewById(R.id.nianshen);
		//编号
		bianhao = (TextView)findViewById(R.id.bianhao);
		//浏览量
		liulanliang1 = (TextView)findViewById(R.id.liulanliang1);
		//description
		cheliangjieshao = (LinearLayout)findViewById(R.id.cheliangjieshao);
		describe = (TextView)findViewById(R.id.describe);
		//联系人
		lianxirennew = (TextView)findViewById(R.id.lianxirennew);
		//联系电话
		lianxidianhuanew = (TextView)findViewById(R.id.lianxidianhuanew);
		//联系手机
		lianxishouji =(TextView)findViewById(R.id.lianxishouji);
		//地区
		diqunew = (TextView)findViewById(R.id.diqunew);
		//地址
		dizhinew = (TextView)findViewById(R.id.dizhinew);
		//公司名称
		songsinew = (TextView)findViewById(R.id.songsinew);
		//联系人电话（车辆详情最下面）
		lianxirendianhua = (TextView) findViewById(R.id.lianxirendianhua);
		lianxirenxingming = (TextView) findViewById(R.id.lianxirenxingming);
		danbaomiaoshu_layout = (LinearLayout) findViewById(R.id.danbaomiaoshu_layout);
		
		// 收藏
		shouchangbg = (ImageView) findViewById(R.id.shouchangbg);
		shouchangbg.setOnClickListener(this);
		
		//同品牌，同类型，同地区，同价位
		tongpinpai = (ImageView)findViewById(R.id.tongpinpai);
		tongleixing = (ImageView)findViewById(R.id.tongleixing);
		tongdiqu = (ImageView)findViewById(R.id.tongdiqu);
		tongjiawei = (ImageView)findViewById(R.id.tongjiawei);
		tongpinpai.setOnClickListener(this);
		tongleixing.setOnClickListener(this);
		tongdiqu.setOnClickListener(this);
		tongjiawei.setOnClickListener(this);
		
		//分享
		fenxiang = (ImageView)findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(this);
	}

	/**
	 * Called from onResume, so the gallery listeners are set again on each resume.
	 */
	@Override
	protected void setListeners() {
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				mDotList.setIndex(position);
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Opens the viewer only when the model has small pictures and the share overlay is
				// closed; the whole detail model goes along as the "cardetailmodel" extra.
				if(cardetailmodel.getSmallPicList().size() != 0){
					if(!showgongneng){
						Intent intent = new Intent(CarShowActivityNew.this,MyGalleryExtImageActivity.class);
						intent.putExtra("cardetailmodel", cardetailmodel);
						startActivity(intent);
					}
				}
			}
		});
	}
	/**
	 * Reached only from a grid click, after carmodel has been replaced. It resets the list and
	 * page size and reloads the details. The favorite flag and icon are cleared before the new
	 * check, so the previous car's state is not shown. It then switches back to the detail tab.
	 * personinfo_layout1 is non-null here because the grid exists only after getlayout1.
	 */
	private void refresh(){
		carList = new ArrayList<CarModel>();
		count =4;
		getCarDetailInfo();
		// Cleared first because the local-database branch of isAddFavorite can only set the flag
		// to true.
		isAddFavorite = false;
		shouchangbg.setBackgroundResource(R.drawable.shouchangbg);
		isAddFavorite();
		cardetail_layout.setVisibility(View.VISIBLE);
		personinfo_layout1.setVisibility(View.INVISIBLE);
		 cheliangxiangqing.setTextColor(Color.WHITE);
		 maijiaxinxi.setTextColor(Color.BLACK);
         top_centerbg.setBackgroundResource(R.drawable.titlecenterbg);
	}
    /**
     * Runs on every resume, so coming back to the screen fetches the details and favorite state
     * again; nothing loads when SystemConstant.car is null.
     */
    private void initData(){
		carmodel = SystemConstant.car;
		if (carmodel != null) {
			// The guarantee layout is shown only for isDanbao "1", hidden for any other value, and
			// left as it was when the value is null.
			if(carmodel.getIsDanbao()!=null){
				if(carmodel.getIsDanbao().equals("1")){
					danbaomiaoshu_layout.setVisibility(View.VISIBLE);
				}else{
					danbaomiaoshu_layout.setVisibility(View.GONE);
				}
			}
			getCarDetailInfo();
			isAddFavorite();
		}
    }
    /**
     * Not logged in: looks the car up by id in the local favorites table and sets the flag to true
     * when found, without touching the icon. Logged in: asks the server and sets both flag and
     * icon from isMessage(). An empty or unparsable reply, or a failure, leaves the state
     * unchanged.
     */
    private void isAddFavorite() {
    	//查看车源是否已经被收藏了
    	if(!SystemSession.getInstance().isLoad()){
    		FavoritCarItemDao dao = new FavoritCarItemDao(context);
			CarModel model = dao.getById(carmodel.getId());
			if(model != null){
				isAddFavorite = true;
			}
    	}
    	else{
    		// The fail callback returns null and changes nothing.
    		CarService.isAddFavorite(String.valueOf(carmodel.getId()), new CustomerHttpClient.HttpConnectionCallback() {	
    			@Override
    			public String fail(String result) {
    				return null;
    			}		
    			@Override
    			public void execute(String result) {
    				if (result != null && !result.equals("")){
    					ResultObject obj = StringUtil.getResultData(result, "carVo");
    					if (obj != null) {
    						isAddFavorite = obj.isMessage();
    						if (obj.isMessage()) {
    							shouchangbg.setBackgroundResource(R.drawable.shouchang_chenggong);
    						} else {
    							shouchangbg.setBackgroundResource(R.drawable.shouchangbg);
    						}
    					} 
    				}
    			}
    		});
    	}
	}
	/**
	 * Sends the car id, plus actMobile when the launching intent carries that extra, as an
	 * asynchronous GET. The reply may hold "car" and "user" objects, each parsed into its model.
	 * Models are only overwritten, never cleared, so a reply lacking one key keeps the earlier
	 * model. The panels are filled only when both models are non-null.
	 */
	private void getCarDetailInfo(){
		CustomerHttpClient http = new CustomerHttpClient();
		Map<String, String> params = new HashMap<String, String>();		
		String carid = String.valueOf(carmodel.getId());
		String actMobile = this.getIntent().getStringExtra("actMobile");
		if(actMobile != null){
			params.put("actMobile", actMobile);
		}
		params.put("id", carid);
		http.asyncConnect("http://203.0.113.10/mobile/carDetail.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpConnectionCallback() {
			
			@Override
			public void execute(String result) {
				JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
				// A reply that does not parse as a JSON object is ignored with no message.
				if(jsonobject != null){
					if(jsonobject.has("car")){	
						// An empty "car" value shows a toast and closes the activity.
						String carStr = StringUtil.getNull(jsonobject.get("car"));
						if(carStr.equals("")){
							Toast.makeText(CarShowActivityNew.this, "获取车辆详细信息失败", Toast.LENGTH_SHORT).show();
							CarShowActivityNew.this.finish();
						}else{
							cardetailmodel = (CarDetailModel) JsonUtil.jsonToBean(
									carStr, new TypeToken<CarDetailModel>() {}.getType());
	 					}
					 }
					if(jsonobject.has("user")){	
						String userStr = StringUtil.getNull(jsonobject.get("user"));
						// finish() only schedules the close, so parsing of the user string below
						// still runs after this branch.
						if(userStr.equals("")){
							Toast.makeText(CarShowActivityNew.this, "获取车辆的用户信息失败", Toast.LENGTH_SHORT).show();
							CarShowActivityNew.this.finish();
						}
						usermodel = (UserModel) JsonUtil.jsonToBean(
								userStr, new TypeToken<UserModel>() {}.getType());
					 }
					// showdata is called only once the seller panel exists; before that, the first
					// seller-tab click fills it instead.
					if(cardetailmodel !=null && usermodel!=null){
						initCar();
						if(personinfo_layout1 != null){
							showdata();
						}
					}else{
						Toast.makeText(context, "获取车辆信息接口有问题", Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			@Override
			public String fail(String result) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(CarShowActivityNew.this, "获取车辆详细信息失败", Toast.LENGTH_SHORT).show();
					}
				});
				return null;
			}
		});
	}
	/**
	 * Loads cars related to this listing into the seller panel's grid. It needs adapter and
	 * gridview from getlayout1, which is why it runs only after the seller tab has been opened.
	 * Nothing happens when cardetailmodel is null.
	 */
	protected void getcarlist() {
		if(cardetailmodel != null){
			String userid = new StringBuilder(String.valueOf(cardetailmodel.getCarId())).toString();
			Map<String, String> params = new HashMap<String, String>();
			params.put("currPage", String.valueOf(currPage));
			// When offline, setNetwork is called and count does not grow, so the next try asks for
			// the same size.
			if (!isNetworkAvailable()) {
				setNetwork();
			} else {
				// The "id" parameter carries cardetailmodel.getCarId(), despite the local's name.
				param_name = "id";
				param_value = userid;
				parameters = "sameCompany";
				params.put(param_name, param_value);
				params.put("parameters", parameters);
				params.put("pageSize", new StringBuilder(String.valueOf(count))
						.toString());
				// Grown before the reply arrives, so a request that fails still moves the next
				// pageSize up by 4.
				count += 4;
				CustomerHttpClient.execute(context,
						"http://203.0.113.10/mobile/search.json", params,
						CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void executeSuccess() {
							}

							@Override
							public void execute(String result) {	
								JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(result);
								if(jsonobject != null){
									if(jsonobject.has("page")){
									String pageinfo = jsonobject.get("page")
											.toString();	
										page = (Paging) JsonUtil.jsonToBean(
												pageinfo, Paging.class);
									}
									if(jsonobject.has("carList")){
									String carlist = jsonobject.get("carList")
											.toString();
									carList= (ArrayList<CarModel>) JsonUtil
											.jsonToList(
													carlist,
													new TypeToken<List<CarModel>>() {
													}.getType());
									// The adapter and grid are touched only on the UI thread; the
									// grid is then resized so that all items show.
									runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											adapter.setList(carList);
											gridview.setAdapter(adapter);
											adapter.notifyDataSetChanged();
											setListViewHeight(gridview);	
										}
									});
									}
								}		
							}

							@Override
							public void executeFailure(String result) {

							}
						});
			}
		}
	
	}
	/**
	 * Needs both cardetailmodel and usermodel to be non-null, which the caller checks. Every label
	 * is set again on each call, so a reloaded car overwrites the previous one's text.
	 */
	private void initCar() {	
		//清除已有的图片后加载大图列表
		imageadapter.clear();
		// Cleared first so that pictures from a previous car do not stay in the gallery.
		imageadapter.addList(cardetailmodel.getBigPicList());
		gallery.setAdapter(imageadapter);
		// Selection and dot count are set only when there is at least one picture.
		if(imageadapter.getCount() != 0){
			gallery.setSelection(0);
			mDotList.setCount(imageadapter.getCount());
		}
		brandFullName = new StringBuilder(String.valueOf(cardetailmodel.getYear())).append("  ").append(cardetailmodel.getBrandFullName()).toString();
		publishdata.setText(brandFullName);
		// "面议" and "0" both show "面议"; any other price such as "12.5" shows "￥12.5万".
		if(cardetailmodel.getPrice().equals("面议")){
			this.price.setText("面议");
		}
		else if(cardetailmodel.getPrice().equals("0")){
			this.price.setText("面议");
		}
		else{
			this.price.setText("￥" + cardetailmodel.getPrice()+"万");
		}
		
		if(!StringUtil.getNullStr(cardetailmodel.getShortAreaName()).equals("")){
			this.suozaidiqu.setText(cardetailmodel.getShortAreaName());
		}
		xinyu11_text.setText(""+usermodel.getCreditValue());
	
		//排量
		if(!StringUtil.getNullStr(cardetailmodel.getDischarge()).equals("")){
			// Attribute fields follow one rule: a null or empty value and the literal "未知" both
			// show "--", and anything else is shown as it is.
			if(cardetailmodel.getDischarge().equals("未知")){
				paifang.setText("--");
			}
			else
			paifang.setText(cardetailmodel.getDischarge());
			
		}else{
			paifang.setText("--");
		}
		
		//颜色
		if(!StringUtil.getNullStr(cardetailmodel.getColor()).equals("")){
			if(cardetailmodel.getColor().equals("未知")){
				yanse1.setText("--");
			}else
			yanse1.setText(cardetailmodel.getColor());
			
		}else{
			yanse1.setText("--");
		}
		
		//里程
		if(!StringUtil.getNullStr(cardetailmodel.getJourney()).equals("")){
			// A journey of "3.2" is shown as "3.2万公里".
			licheng.setText(cardetailmodel.getJourney()+"万公里");
		}else{
			licheng.setText("--");
		}
		
		//档位
		if(!StringUtil.getNullStr(cardetailmodel.getCarAuto()).equals("")){
			if(cardetailmodel.getCarAuto().equals("未知")){
				dangwei1.setText("--");
			}
			else
			dangwei1.setText(cardetailmodel.getCarAuto());
		}else{
			 dangwei1.setText("--");
		}
		
		//用途
		if(!StringUtil.getNullStr(cardetailmodel.getUsePurpose()).equals("")){
			if(cardetailmodel.getUsePurpose().equals("未知")){
				yongtu.setText("--");
			}
			else
			yongtu.setText(cardetailmodel.getUsePurpose());
		}else{
			 yongtu.setText("--");
		}
		
	   
		//油耗
		if(!StringUtil.getNullStr(cardetailmodel.getOilWear()).equals("")){
			if(cardetailmodel.getOilWear().equals("未知")){
				ranyou.setText("--");
			}
			else
			ranyou.setText(cardetailmodel.getOilWear());
		}else{
			ranyou.setText("--");
		}
		
	    
		//过户
		if(!StringUtil.getNullStr(cardetailmodel.getTransfer()).equals("")){
			// Only "1" gives "能过户"; any other non-empty value gives "不能过户", and an empty one gives
			// "过户面议".
			if(cardetailmodel.getTransfer().equals("1")){
				guohu.setText("能过户");
			}else{
				guohu.setText("不能过户");
			}
		}else{
			guohu.setText("过户面议");
		}
		
	    
		//按揭
		if(!StringUtil.getNullStr(cardetailmodel.getMorgage()).equals("")){
			anjie.setText(cardetailmodel.getMorgage()+"按揭");
		}else{
			anjie.setText("按揭面议");
		}
		
	    
	    //保险
	    if(!StringUtil.getNullStr(cardetailmodel.getInsuranceMonth()).equals("")){
	    	// The month decides whether a date is shown, while the year's "未知" check overrides it;
	    	// year Y and month M give "保险情况：Y年M月". The inspection block below follows the same
	    	// rule.
	    	if("未知".equals(cardetailmodel.getInsuranceYear())){
	    		baoxian.setText("保险情况："+"未知");
	    	}else{
	    		baoxian.setText("保险情况："+cardetailmodel.getInsuranceYear()+"年"+cardetailmodel.getInsuranceMonth()+"月");
	    	}
		}else{
			baoxian.setText("保险情况："+"未知");
		}
		
		//年审
		if(!StringUtil.getNullStr(cardetailmodel.getInspectionMonth()).equals("")){
			if("未知".equals(cardetailmodel.getInspectionYear())){
				nianshen.setText("年审情况："+"未知");
			}else{
				nianshen.setText("年审情况："+cardetailmodel.getInspectionYear()+"年"+cardetailmodel.getInspectionMonth()+"月");
			}
		}else{
			nianshen.setText("年审情况："+"未知");
		}
		
		//编号
		if(!StringUtil.getNullStr(cardetailmodel.getBianHao()).equals("")){
			bianhao.setText("编号:   "+cardetailmodel.getBianHao());
		}else{
			bianhao.setText("--");
		}
	    
	    //浏览量
	    if(cardetailmodel.getClickOut()!= null){
	    	// Both a null and a zero click count show "0".
	    	if(cardetailmodel.getClickOut()== 0){
				liulanliang1.setText("浏览量： "+"0");
			}else{
				liulanliang1.setText("浏览量： "+cardetailmodel.getClickOut());
			}
		}else{
			liulanliang1.setText("浏览量： "+"0");
		}
	    //车辆介绍
	    if(cardetailmodel.getDescrible() != null && !cardetailmodel.getDescrible().equals("")){
	    	// The description layout is only ever made visible here, never hidden.
	    	cheliangjieshao.setVisibility(View.VISIBLE);
	    	describe.setText(cardetailmodel.getDescrible());
	    }
	    
	    //联系人
	    if(!StringUtil.getNullStr(usermodel.getUserName()).equals("")){
	    	lianxirennew.setText("联系人:  "+usermodel.getUserName());
		}
	    //电话
	    if(!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")){
	    	lianxidianhuanew.setText("电话:  "+usermodel.getTellPhone());
		}else{
			lianxidianhuanew.setText("电话:  "+"暂无");
		}
	    //手机号
	    if(!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")){
	    	lianxishouji.setText("手机:  "+usermodel.getMobliePhone());
		}else{
			lianxishouji.setText("手机:  "+"暂无");
		}
	    //地址
	    if(!StringUtil.getNullStr(usermodel.getCompanyAddress()).equals("")){
	    	dizhinew.setText("地址:  "+usermodel.getCompanyAddress());
		}else{
			dizhinew.setText("地址:  "+"暂无");
		}
	    //地区
	    if(!StringUtil.getNullStr(usermodel.getAreaName()).equals("")){
	    	diqunew.setText("地区:  "+usermodel.getAreaName());
		}else{
			diqunew.setText("地区:  "+"暂无");
		}
	    //公司名称
	    if(!StringUtil.getNullStr(usermodel.getCompanyName()).equals("")){
	    	songsinew.setText(usermodel.getCompanyName());
		}else{
			songsinew.setText("暂无");
		}
	    // Clearing to "" here differs from lianxirennew above, which keeps its old text when the
	    // name is empty.
	    if(!StringUtil.getNullStr(usermodel.getUserName()).equals("")){
	    	lianxirenxingming.setText(usermodel.getUserName());
		}else{
			lianxirenxingming.setText("");
		}
		// The bottom phone label uses the landline first and falls back to the mobile number when
		// the label is still empty.
		if(!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")){
			lianxirendianhua.setText(usermodel.getTellPhone()+"");
		}
		if(lianxirendianhua.getText().equals("")){
			if(!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")){
				lianxirendianhua.setText(usermodel.getMobliePhone()+"");
			}
		}
       
	}
	
	/**
	 * Fills the seller panel from usermodel, so the views bound in getlayout1 must already exist;
	 * it returns at once when usermodel is null.
	 */
	private void showdata(){
		if(usermodel == null){
			return;
		}
		//商家信息
				//公司名称
		if(!StringUtil.getNullStr(usermodel.getCompanyName()).equals("")){
			gongsimingchen.setText(usermodel.getCompanyName());
		}else{
			gongsimingchen.setText("暂无填写公司名称");
		}
		//签名信息
		if(!StringUtil.getNullStr(usermodel.getSignature()).equals("")){
			qianming.setText(usermodel.getSignature());
		}else{
			qianming.setText("此用户暂无签名信息");
		}
		 //加载头像
        if (usermodel.getHeadPic() != null && !usermodel.getHeadPic().trim().equals("")) {
    		imageLoader.displayImage(usermodel.getHeadPic(), touxiang, options);
		}
        //商家联系人
        if(!StringUtil.getNullStr(usermodel.getUserName()).equals("")){
	    	shangjialianxiren.setText("联系人: "+usermodel.getUserName());
		}else{
			shangjialianxiren.setText("联系人: "+"暂无填写");
		}
		//联系电话
		 if(!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")){
		    shangjialianxidianhua.setText("联系电话: "+usermodel.getTellPhone());
		  }
		  // Fallback order for this label: landline, then mobile, then the "暂无联系方式" placeholder.
		  if(shangjialianxidianhua.getText().equals("")){
			  if(!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")){
				  shangjialianxidianhua.setText("联系电话: "+usermodel.getMobliePhone());
				  }
		  }
		if(shangjialianxidianhua.getText().equals("")){
			shangjialianxidianhua.setText("联系电话: "+"暂无联系方式");
			}
		//手机号码
		if(!StringUtil.getNullStr(usermodel.getMobliePhone()).equals("")){
		   // This label reverses the order: mobile first, then landline, then the same
		   // placeholder.
		   shangjialianxidianhua1.setText("手机号码: "+usermodel.getMobliePhone());
		}
		if(shangjialianxidianhua1.getText().equals("")){
			 if(!StringUtil.getNullStr(usermodel.getTellPhone()).equals("")){
			   shangjialianxidianhua1.setText("手机号码: "+usermodel.getTellPhone());
			}
		}
		if(shangjialianxidianhua1.getText().equals("")){
			shangjialianxidianhua1.setText("手机号码: "+"暂无联系方式");
		}
		//信用等级
		shangjiaxinyu.setText("信誉值: "+usermodel.getCreditValue());
		//所在城市
			suozaichengshi.setText("所在城市: "+usermodel.getAreaName());
		//地址详情
		 if(!StringUtil.getNullStr(usermodel.getCompanyAddress()).equals("")){
			 shangjiadizhixiangqing.setText(usermodel.getCompanyAddress());
		 }else{
			 shangjiadizhixiangqing.setText("尚未填写公司地址");
		 }
		 if(usermodel.getCardetail()!= null){
			 miaosutext.setText(usermodel.getCardetail()+"");
		 }else{
			 miaosutext.setText("无");
		 }
		 if(usermodel.getService()!= null){
			 fuwutext.setText(usermodel.getService()+"");
		 }else{
			 fuwutext.setText("无");
		 }
		 if(usermodel.getTransfer()!= null){
			 guohutext.setText(usermodel.getTransfer()+"");
		 }else{
			 guohutext.setText("无");
		 }
		//综合评分
		 if(usermodel.getSumNum()!= null){
			 // "暂无" and "" show "无"; any other value must parse as a float, or Float.valueOf
			 // throws NumberFormatException.
			 if(usermodel.getSumNum().equals("暂无")||usermodel.getSumNum().equals("")){
				 zongtifenshu.setText("无");
			 }
			 else{
				 zongtifenshu.setText(usermodel.getSumNum()+"");
				 float temp = Float.valueOf(usermodel.getSumNum());
				  // Each full point lights a full star and a remaining half point lights a half
				  // star. For example, 3.7 falls in [3.5, 4), which gives xingji1 to xingji3 full
				  // and xingji4 half, with xingji5 left as it was. Scores below 0.5 change no
				  // star.
				  if(temp>=0.5&&temp<1){
					  xingji1.setBackgroundResource(R.drawable.xingxingban);
				  }else if(temp>=1&&temp<1.5){
					  xingji1.setBackgroundResource(R.drawable.xingxingall);
				  }else if(temp>=1.5&&temp<2){
					  xingji1.setBackgroundResource(R.drawable.xingxingall);
					  xingji2.setBackgroundResource(R.drawable.xingxingban); 
				  }else if(temp>=2&&temp<2.5){
					  xingji1.setBackgroundResource(R.drawable.xingxingall);
					  xingji2.setBackgroundResource(R.drawable.xingxingall);
				  }else if(temp>=2.5&&temp<3){
					  xingji1.setBackgroundResource(R.drawable.xingxingall);
					  xingji2.setBackgroundResource(R.drawable.xingxingall);
					  xingji3.setBackgroundResource(R.drawable.xingxingban);
				  }else if(temp>=3&&temp<3.5){
					  xingji1.setBackgroundResource(R.drawable.xingxingall);
					  xingji2.setBackgroundResource(R.drawable.xingxingall);
					  xingji3.setBackgroundResource(R.drawable.xingxingall);
				  }else if(temp>=3.5&&temp<4){
					  xingji1.setBackgroundResource(R.drawable.xingxingall);
					  xingji2.setBackgroundResource(R.drawable.xingxingall);
					  xingji3.setBackgroundResource(R.drawable.xingxingall);
					  xingji4.setBackgroundResource(R.drawable.xingxingban);
				  }else if(temp>=4&&temp<4.5){
					  xingji1.setBackgroundResource(R.drawable.xingxingall);
					  xingji2.setBackgroundResource(R.drawable.xingxingall);
					  xingji3.setBackgroundResource(R.drawable.xingxingall);
					  xingji4.setBackgroundResource(R.drawable.xingxingall);
				  }else if(temp>=4.5&&temp<5){
					  xingji1.setBackgroundResource(R.drawable.xingxingall);
					  xingji2.setBackgroundResource(R.drawable.xingxingall);
					  xingji3.setBackgroundResource(R.drawable.xingxingall);
					  xingji4.setBackgroundResource(R.drawable.xingxingall);
					  xingji5.setBackgroundResource(R.drawable.xingxingban);
				  }
				  else if(temp>=5){
					  xingji1.setBackgroundResource(R.drawable.xingxingall);
					  xingji2.setBackgroundResource(R.drawable.xingxingall);
					  xingji3.setBackgroundResource(R.drawable.xingxingall);
					  xingji4.setBackgroundResource(R.drawable.xingxingall);
					  xingji5.setBackgroundResource(R.drawable.xingxingall);
				  }
			 }
			
		 }else{
			 zongtifenshu.setText("无");
		 }
		
	}
	/**
	 * initData runs before setListeners, and both repeat on every resume.
	 */
	@Override
    protected void onResume() {
        super.onResume();    
        initData();  
        setListeners();
    }
	/**
	 * 获取功能界面的layout对象
	 */
	private void getlayout() {
		// Inflates the share overlay into share_layout1 once; the fenxiang click calls this only
		// while share_layout1 is still null.
		share_layout1 = (LinearLayout) findViewById(R.id.share_layout1);
		share_layout = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.gongnengjiemian, null);
		share_layout1.addView(share_layout);//添加布局到父容器
		translate1 = AnimationUtils.loadAnimation(this,R.anim.translate1);		
	}
    
	/**
	 * 获取第二个界面的layout对象
	 */
	private void getlayout1() {
		// Inflates the seller panel once and binds its views from the inflated layout. A non-null
		// personinfo_layout1 is the sign that this has run.
		personinfo_layout1 = (LinearLayout) findViewById(R.id.personinfo_layout1);
		personinfo_layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.carshowperson, null);
		personinfo_layout1.addView(personinfo_layout);//添加布局到父容器
		//“头像”控件
		touxiang = (ImageView) personinfo_layout.findViewById(R.id.touxiang);
		//“公司名称”控件
		gongsimingchen = (TextView) personinfo_layout.findViewById(R.id.gongsimingchen);
	    //“签名”控件
		qianming = (TextView) personinfo_layout.findViewById(R.id.qianming);
		//“商家联系人”控件
		shangjialianxiren = (TextView) personinfo_layout.findViewById(R.id.shangjialianxiren);
	    //“商家联系电话”控件
		shangjialianxidianhua = (TextView) personinfo_layout.findViewById(R.id.shangjialianxidianhua);
		//手机号
		shangjialianxidianhua1 = (TextView) personinfo_layout.findViewById(R.id.shangjialianxidianhua1);
		//“商家信誉”控件
		shangjiaxinyu = (TextView) personinfo_layout.findViewById(R.id.shangjiaxinyu);
		//“所在城市”控件
		suozaichengshi = (TextView) personinfo_layout.findViewById(R.id.suozaichengshi);
		//“地址详情”控件
		shangjiadizhixiangqing = (TextView) personinfo_layout.findViewById(R.id.shangjiadizhixiangqing);	
		//“描述评级”控件
		miaosutext = (TextView) personinfo_layout.findViewById(R.id.miaosutext);	
		//“服务评级”控件
		fuwutext = (TextView) personinfo_layout.findViewById(R.id.fuwutext);	
		//“过户评级”控件
		guohutext = (TextView) personinfo_layout.findViewById(R.id.guohutext);	
		//“综合评分”控件
		zongtifenshu = (TextView) personinfo_layout.findViewById(R.id.zongtifenshu);	
		
		//更多车辆
		getmore_layout = (RelativeLayout) personinfo_layout.findViewById(R.id.getmore_layout);
		getmore_layout.setOnClickListener(this);
		//星级
		xingji1 = (ImageView) personinfo_layout.findViewById(R.id.xingji1);	
		xingji2 = (ImageView) personinfo_layout.findViewById(R.id.xingji2);	
		xingji3 = (ImageView) personinfo_layout.findViewById(R.id.xingji3);	
		xingji4 = (ImageView) personinfo_layout.findViewById(R.id.xingji4);	
		xingji5 = (ImageView) personinfo_layout.findViewById(R.id.xingji5);	
		
		// Looked up from the activity after the panel has been added, not from personinfo_layout.
		gridview = (GridView)findViewById(R.id.gridview1);
		// carList may still be null here; getcarlist later hands the real list to the adapter
		// through setList.
		adapter = new CarListAdapter(this,gridview,carList);
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The bounds check ignores taps whose position falls outside the current list.
				if (carList != null && carList.size() > arg2) {
					carmodel = carList.get(arg2);
					if (carmodel != null) {
						if(carmodel.getIsDanbao()!=null){
							if(carmodel.getIsDanbao().equals("1")){
								danbaomiaoshu_layout.setVisibility(View.VISIBLE);
							}else{
								danbaomiaoshu_layout.setVisibility(View.GONE);
							}
						}
						refresh();
					} 
				}
						
			}
			});
	}
	 /** 
	  * 点击事件
	  */
	@Override
	public void onClick(View arg0) {
		// The tab and tong* cases below depend on which lazily built views already exist.
		switch (arg0.getId()) {
		case R.id.fanhui_layout:
			//返回
			if(showgongneng){
				share_layout1.setVisibility(View.INVISIBLE);
				showgongneng =false;
			}else{
				this.finish();
			}
			break;
		case R.id.cheliangxiangqing_layout:
				//车辆详情
				cardetail_layout.setVisibility(View.VISIBLE);
				zuihou.setVisibility(View.VISIBLE);
				// The seller panel is hidden only if it has been created.
				if(personinfo_layout1 != null){
					personinfo_layout1.setVisibility(View.INVISIBLE);
				}
				cheliangxiangqing.setTextColor(Color.WHITE);
				maijiaxinxi.setTextColor(Color.BLACK);
		         top_centerbg.setBackgroundResource(R.drawable.titlecenterbg);
			break;
		case R.id.maijia_layout:
				//卖家信息
				if(personinfo_layout1 == null){
					// First seller-tab click: build the panel, fill it, and request related cars;
					// later clicks only switch visibility. If usermodel is still null, showdata
					// returns, and the detail callback fills the panel when the reply arrives.
					getlayout1();
					showdata();
					getcarlist();
				}
				cardetail_layout.setVisibility(View.INVISIBLE);
				zuihou.setVisibility(View.INVISIBLE);
				personinfo_layout1.setVisibility(View.VISIBLE);
				maijiaxinxi.setTextColor(Color.WHITE);
				cheliangxiangqing.setTextColor(Color.BLACK);
		         top_centerbg.setBackgroundResource(R.drawable.titlecenterbg1);
			break;
		case R.id.fenxiang:
			    //分享
			    if(share_layout1 == null){
					// The overlay layout and animation are built once and reused.
					getlayout();
				}
				// Does nothing until the user model has arrived.
				if(usermodel != null){
					carShareView = new CarShareView();
					carShareView.regiestListener(this);
					// Passes the current favorite flag and car id, so the overlay reflects the
					// state at the time of the click.
					carShareView.init(share_layout,CarShowActivityNew.this,usermodel,1,isAddFavorite,carmodel.getId());
					share_layout1.setVisibility(View.VISIBLE);
					share_layout.startAnimation(translate1);
					showgongneng = true;
					fxtemp = 1 ;
				}
			break;
		// Not logged in opens the login panel; logged in toggles the favorite.
		case R.id.shouchangbg:
			//收藏
			if(!SystemSession.getInstance().isLoad()){
				SystemSession.getInstance().loginPanel(this);
			}else{
				favorite();
			}
			break;
		// The tong* cases open CarListMainActivity with a filter name, value and "same" keyword,
		// then finish this screen; each does nothing until details are loaded.
		case R.id.tongpinpai:
			//同品牌
			if(cardetailmodel == null){
				break;
			}
			Intent serial = new Intent(context,CarListMainActivity.class);
			serial.putExtra("param_name", "serial");
			serial.putExtra("param_value", cardetailmodel.getSerial());
			serial.putExtra("parameters", "sameSerial");
			startActivity(serial);
			finish();
		
			break;
		case R.id.tongleixing:
			//同类型
			if(cardetailmodel == null){
				break;
			}
			Intent intent = new Intent(context,CarListMainActivity.class);
			intent.putExtra("param_name", "bigTypemore");
			intent.putExtra("param_value",cardetailmodel.getType());
			intent.putExtra("parameters", "sameBigType");
			startActivity(intent);
			finish();
			break;
		case R.id.tongdiqu:
			//同地区
			if(cardetailmodel == null){
				break;
			}
			Intent area_intent = new Intent(context,CarListMainActivity.class);
			area_intent.putExtra("param_name", "areaCode");
			area_intent.putExtra("param_value", cardetailmodel.getAreaCode());
			area_intent.putExtra("parameters", "sameArea");
			startActivity(area_intent);
			finish();
			break;
		// The price is turned into a one-unit range. For example, 12.5 becomes p = 12.51, floor 12
		// and ceil 13, giving "12-13". A whole price of 12 becomes 12.01, so the +0.01 keeps floor
		// and ceil apart and also gives "12-13".
		case R.id.tongjiawei:
			//同价位
			if(cardetailmodel == null){
				break;
			}
			Intent price = new Intent(context,CarListMainActivity.class);
			price.putExtra("param_name", "priceInterval");
			String priceInterval = "";
			// Null, empty, "0", "面议" and prices at or below 0.01 all fall back to "0-1"; any other
			// non-numeric text makes Double.parseDouble throw.
			if (cardetailmodel.getPrice() != null && !cardetailmodel.getPrice().equals("") && !cardetailmodel.getPrice().equals("0") && !cardetailmodel.getPrice().equals("面议")) {
				if(Double.parseDouble(cardetailmodel.getPrice())<=0.01){
					priceInterval = "0-1";
				}else{
					double p = Double.parseDouble(cardetailmodel.getPrice())+0.01;
					int lPrice = (int)Math.floor(p);
					int hPrice = (int)Math.ceil(p);
					priceInterval = new StringBuilder(String.valueOf(String.valueOf(lPrice))).append("-").append(String.valueOf(hPrice)).toString();
				}
			} else {
				priceInterval = "0-1";
			}
			price.putExtra("param_value",priceInterval);
			price.putExtra("parameters", "samePrice");
			startActivity(price);
			finish();
			break;
		// Each press asks again with pageSize larger by 4, so the grid grows by up to four cars.
		case R.id.getmore_layout:
			//更多车辆
			getcarlist();
		    break;
		
		default:
			break;
		}
	}
	
	
	

	/**
	 * 收藏
	 */
	private void favorite() {
		// Calls delFavorite when the car is already a favorite and addFavorite otherwise. A
		// successful reply flips the flag and the icon. A failure whose message contains the login
		// text opens LoginActivity. An unparsable reply, or a fail callback, changes nothing.
		if (isAddFavorite) {
			CarService.delFavorite(String.valueOf(carmodel.getId()), new CustomerHttpClient.HttpConnectionCallback() {
				@Override
				public String fail(String result) {
					return null;
				}
	
				@Override
				public void execute(String result) {
					ResultObject result1 = StringUtil.getResultData(result, "carVo");
					if (result1 == null) {
						return;
					}
					// The error message is shown as a toast whether or not the login screen was
					// opened.
					if (result1.isMessage()==false) {
						if (result1.getErrMsg().contains("先登录之后再收藏")) {
							Intent intent = new Intent(context, LoginActivity.class);
							startActivity(intent);
						}
						Toast.makeText(context, result1.getErrMsg(), Toast.LENGTH_LONG).show();
					} else {
						isAddFavorite = false;
						shouchangbg.setBackgroundResource(R.drawable.shouchangbg);
						Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		} else {
			CarService.addFavorite(String.valueOf(carmodel.getId()), new CustomerHttpClient.HttpConnectionCallback() {

				@Override
				public String fail(String result) {
					return null;
				}

				@Override
				public void execute(String result) {
					ResultObject result1 = StringUtil.getResultData(result,"carVo");
					if (result1 == null) {
						return;
					}
					if (result1.isMessage() == false) {
						if (result1.getErrMsg().contains("先登录之后再收藏")) {
							Intent intent = new Intent(context,LoginActivity.class);
							startActivity(intent);
						}
						Toast.makeText(context, result1.getErrMsg(), Toast.LENGTH_LONG).show();
					} else {
						// The flag is set only after the server confirms, so a failed add leaves
						// the next press trying to add again.
						isAddFavorite = true;
						if(isAddFavorite)
						shouchangbg.setBackgroundResource(R.drawable.shouchang_chenggong);
						Toast.makeText(context,carmodel.getSeriesBrandCarStyle()+ "收藏成功", Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		}
	}
	/** 
     * 动态设置GridView的高度 
     * @param listview 
     */ 
    public static void setListViewHeight(GridView listview) {  
        // Sets the grid's height to 310 pixels per item, so 8 items give 2480; the count is per
        // item, not per row. The Log call records the current height and count.
        int counttemp = listview.getCount();
        ViewGroup.LayoutParams params = listview.getLayoutParams();  
        Log.i("totalHeighttotalHeighttotalHeight", listview.getHeight()+"==="+counttemp);
        params.height = counttemp*310; 
        listview.setLayoutParams(params);
    }
	/**
	 * Called by CarShareView to show a short toast.
	 */
	@Override
	public void showmessage(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void sharefriend() {
		
	}
	@Override
	public void sharepyquan() {
		
	}
	@Override
	public void shareweibo() {
		
	}
	@Override
	public void tousuneirong(String tousu) {
		
	}
	@Override
	public void sharecheyou_py() {
		
	}
	@Override
	public void sharecheyouquan() {
		
	}
	@Override
	public void shareqqkongjian() {
		
	}
}
