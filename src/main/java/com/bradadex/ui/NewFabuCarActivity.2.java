package com.bradadex.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.LightSetListAdapter;
import com.bradadex.adapter.PublishCarColorListAdapter;
import com.bradadex.fragment.NewFabuCarFragment;
import com.bradadex.model.SplightListBean;
import com.bradadex.util.LogUtils;
import com.bradadex.util.MoneyTextWatcher;
import com.bradadex.util.ParamsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewFabuCarActivity extends BaseActivity2 implements View.OnClickListener {
	private RelativeLayout xiaoshoudaibiaolayout;
	private TextView xiaoshoudaibiao;
	Dialog alertDialog;
	Handler handle;
	private String paymoney;

	private RelativeLayout fabulayout;

	private NestedScrollView scrollview;
	private LinearLayout ll_pic_video_vin;

	private FrameLayout picuplayout;
	private LinearLayout cartypelayout;
	private TextView carleixing;
	private LinearLayout carseriallayout;
	private TextView carxinghao;
	private TextView tv_car_brand_info;
	private LinearLayout ll_brand_analysis;
	private TextView tv_regist;
	private TextView tv_unregist;
	private LinearLayout shangpaitimelayout;
	private TextView shangpaitime;
	private EditText lichengshuru;
	private TextView tv_car_brand;
	private LinearLayout biansuqilayout;
	private TextView biansuqi;
	private LinearLayout ranyoulayout;
	private TextView ranyouleixing;
	private LinearLayout paifanglayout;
	private TextView paifangleixing;
	private LinearLayout qiangxianlayout;
	private TextView qiangxiantime;
	private LinearLayout nianshenlayout;
	private TextView nianshentime;
	private TextView bunengguohu;
	private TextView nengguohu;
	private TextView tv_yingyun;
	private TextView tv_feiyingyun;
	
	private TextView tv_publish_setting;

	private EditText yushouprice;
	private EditText pifaprice;
	private TextView pifamiaosu;
	private TextView tv_shoufu_1;
	private TextView tv_shoufu_2;
	private TextView tv_shoufu_3;
	private TextView tv_shoufu_5;
	private EditText cardescribe;
	private RelativeLayout tijiao;
	private RelativeLayout xiajia;

	private LinearLayout zidonggengxintuijianlayout;
	private RelativeLayout ll_gengxin;
	private TextView tv_tuijian_price;
	private TextView tv_tuijian_price_des;
	private ImageView iv_recommend_select;
	private TextView tv_genxin_price;
	private TextView tv_genxin_price_des;
	private ImageView iv_update_select;
	private RelativeLayout ll_tuijian;
	private TextView tv_baotuihuan;
	private TextView tv_after_sell;
	private LinearLayout ll_top_tips;

	private LinearLayout ll_card_area;
	private TextView tv_card_area;
	private TextView tv_anjie;
	private TextView tv_lingshou;
	private TextView tv_pifa;
	private LinearLayout ll_car_condition;

	private TextView tv_transfer1;
	private TextView tv_transfer2;
	private TextView tv_transfer3;
	private TextView tv_buqi1;
	private TextView tv_buqi2;
	private TextView tv_buqi3;
	private TextView tv_buqi4;
	private TextView tv_banjin1;
	private TextView tv_banjin2;
	private TextView tv_banjin3;
	private TextView tv_banjin4;
	private TextView tv_accident1;
	private TextView tv_accident2;
	private TextView tv_accident3;
	private TextView tv_accident4;
	private TextView tv_accident5;
	private TextView tv_accident6;
	private TextView tv_accident7;

	private RelativeLayout rl_call_phone;
	private TextView tv_phone;
	private TextView tv_report_img_num;
	private LinearLayout ll_upload_report;
	private EditText et_report_url;
	private ImageView iv_update_recommend;
	private TextView tv_update_recommend;
	private FrameLayout fl_update_recommend;
	private TextView tv_report_msg;

	/**
	 * Passed to the picture upload fragment in initview.
	 */
	private int MaxImgSize = 30;
	private int ShowImageCount = 4;

	private String id = "";

	private boolean isbianji = false;
	private boolean fromxiajia = false;
	private boolean yishou = false;

	NewFabuCarFragment tupianshangchuanfragment = new NewFabuCarFragment();

	NewVideoUploadFragment newVideoUploadFragment = new NewVideoUploadFragment();
	/**
	 * Scroll offsets from initScrollview, one entry per form section, in section order.
	 */
	private ArrayList<Integer> araryDistance;

	private RelativeLayout fanhuilayout;
	private LinearLayout ll_colors;
	private RecyclerView rv_colors;
	private PublishCarColorListAdapter colorListAdapter;
	private String color = "";
	private List<String> colorList = null;
	private RecyclerView recycler_light;
	private LightSetListAdapter lightSetListAdapter;
	private LinearLayout ll_1;
	private LinearLayout ll_2;
	private LinearLayout ll_mile;
	private RelativeLayout rl_retail_price;
	private LinearLayout ll_light_set;
	private NewFabuCarVinPic newFabuCarVinPic = new NewFabuCarVinPic();

	/**
	 * True only when a non-empty carid arrived in the intent.
	 */
	private boolean isEditCar = false;
	/**
	 * Shared with lightSetListAdapter, which reads this same list instance.
	 */
	List<SplightListBean> splightListBeanList = new ArrayList<>();
	private String from = "";

	private void initview() {
		// Set up before any view lookups in this method.
		initSelectFileDialog();


		scrollview = findViewById(R.id.scrollview);
		ll_pic_video_vin = findViewById(R.id.ll_pic_video_vin);
		tv_publish_setting = findViewById(R.id.tv_publish_setting);
		ll_1 = findViewById(R.id.ll_1);
		ll_2 = findViewById(R.id.ll_2);
		ll_mile = findViewById(R.id.ll_mile);
		rl_retail_price = findViewById(R.id.rl_retail_price);

		recycler_light = findViewById(R.id.recycler_light);
		ll_light_set = findViewById(R.id.ll_light_set);

		// recycler_light must be looked up first, since initLightList sets its layout manager and
		// adapter.
		initLightList();
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);

		tv_publish_setting.setOnClickListener(this);

		fabulayout = (RelativeLayout) findViewById(R.id.fabulayout);

		fabulayout.setOnClickListener(this);

		picuplayout = (FrameLayout) findViewById(R.id.picuplayout);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		// These replace the instances created in the field initializers, so anything set on the
		// earlier instances is lost.
		tupianshangchuanfragment = new NewFabuCarFragment();
		// The sizes must be set before the fragment is added, because the transaction below
		// attaches this instance.
		tupianshangchuanfragment.initNewFabuCarFragment(MaxImgSize,
				ShowImageCount);
		// Picture upload fragment
		fragmentTransaction.add(R.id.picuplayout, tupianshangchuanfragment);
		// Added fragments are visible by default; only the picture fragment is shown explicitly.
		fragmentTransaction.show(tupianshangchuanfragment);
		// Video upload fragment
		newVideoUploadFragment = new NewVideoUploadFragment();
		fragmentTransaction.add(R.id.videolayout, newVideoUploadFragment);
		// VIN picture fragment
		newFabuCarVinPic = new NewFabuCarVinPic();
		fragmentTransaction.add(R.id.vinpiclayout, newFabuCarVinPic);
		// commit is asynchronous, so the three fragments are not attached when initview returns.
		fragmentTransaction.commit();

		cartypelayout = (LinearLayout) findViewById(R.id.cartypelayout);
		cartypelayout.setOnClickListener(this);
		carleixing = (TextView) findViewById(R.id.carleixing);

		carseriallayout = (LinearLayout) findViewById(R.id.carseriallayout);
		tv_car_brand_info = (TextView) findViewById(R.id.tv_car_brand_info);
		ll_brand_analysis = findViewById(R.id.ll_brand_analysis);
		tv_car_brand = findViewById(R.id.tv_car_brand);

		carseriallayout.setOnClickListener(this);
		carxinghao = (TextView) findViewById(R.id.carxinghao);

		tv_regist = (TextView) findViewById(R.id.tv_regist);
		tv_unregist = findViewById(R.id.tv_unregist);
		tv_unregist.setOnClickListener(this);
		tv_regist.setOnClickListener(this);

		shangpaitimelayout = (LinearLayout) findViewById(R.id.shangpaitimelayout);
		shangpaitimelayout.setOnClickListener(this);
		shangpaitime = (TextView) findViewById(R.id.shangpaitime);

		lichengshuru = (EditText) findViewById(R.id.lichengshuru);

		ll_colors = findViewById(R.id.ll_colors);
		rv_colors = findViewById(R.id.rv_colors);
		initColorList();

		biansuqilayout = (LinearLayout) findViewById(R.id.biansuqilayout);
		biansuqilayout.setOnClickListener(this);
		biansuqi = (TextView) findViewById(R.id.biansuqi);

		ranyoulayout = (LinearLayout) findViewById(R.id.ranyoulayout);
		ranyoulayout.setOnClickListener(this);
		ranyouleixing = (TextView) findViewById(R.id.ranyouleixing);

		paifanglayout = (LinearLayout) findViewById(R.id.paifanglayout);
		paifanglayout.setOnClickListener(this);
		paifangleixing = (TextView) findViewById(R.id.paifangleixing);

		qiangxianlayout = (LinearLayout) findViewById(R.id.qiangxianlayout);
		qiangxianlayout.setOnClickListener(this);
		qiangxiantime = (TextView) findViewById(R.id.qiangxiantime);

		nianshenlayout = (LinearLayout) findViewById(R.id.nianshenlayout);
		nianshenlayout.setOnClickListener(this);
		nianshentime = (TextView) findViewById(R.id.nianshentime);

		bunengguohu = (TextView) findViewById(R.id.bunengguohu);
		bunengguohu.setOnClickListener(this);
		nengguohu = (TextView) findViewById(R.id.nengguohu);
		nengguohu.setOnClickListener(this);
		tv_yingyun = (TextView) findViewById(R.id.tv_yingyun);
		tv_feiyingyun = (TextView) findViewById(R.id.tv_feiyingyun);
		tv_yingyun.setOnClickListener(this);
		tv_feiyingyun.setOnClickListener(this);

		yushouprice = (EditText) findViewById(R.id.yushouprice);
		pifaprice = (EditText) findViewById(R.id.pifaprice);

		// MoneyTextWatcher is registered on pifaprice before the visibility watcher below.
		// Listeners run in registration order, so the visibility watcher sees the text after
		// MoneyTextWatcher has handled it.
		yushouprice.addTextChangedListener(new MoneyTextWatcher(yushouprice));
		pifaprice.addTextChangedListener(new MoneyTextWatcher(pifaprice));

		pifamiaosu = (TextView) findViewById(R.id.pifamiaosu);
		tv_shoufu_1 = (TextView) findViewById(R.id.tv_shoufu_1);
		tv_shoufu_2 = (TextView) findViewById(R.id.tv_shoufu_2);
		tv_shoufu_3 = (TextView) findViewById(R.id.tv_shoufu_3);
		tv_shoufu_5 = (TextView) findViewById(R.id.tv_shoufu_5);
		tv_shoufu_1.setOnClickListener(this);
		tv_shoufu_2.setOnClickListener(this);
		tv_shoufu_3.setOnClickListener(this);
		tv_shoufu_5.setOnClickListener(this);

		xiaoshoudaibiaolayout = (RelativeLayout) findViewById(R.id.xiaoshoudaibiaolayout);
		xiaoshoudaibiao = (TextView) findViewById(R.id.xiaoshoudaibiao);
		xiaoshoudaibiao.setOnClickListener(this);

		zidonggengxintuijianlayout= findViewById(R.id.zidonggengxintuijianlayout);
		ll_gengxin = findViewById(R.id.ll_gengxin);
		tv_tuijian_price = findViewById(R.id.tv_tuijian_price);
		tv_tuijian_price_des = findViewById(R.id.tv_tuijian_price_des);
		iv_recommend_select = findViewById(R.id.iv_recommend_select);
		tv_genxin_price = findViewById(R.id.tv_genxin_price);
		tv_genxin_price_des = findViewById(R.id.tv_genxin_price_des);
		iv_update_select = findViewById(R.id.iv_update_select);
		ll_gengxin.setOnClickListener(this);
		ll_tuijian = findViewById(R.id.ll_tuijian);
		ll_tuijian.setOnClickListener(this);
		tv_baotuihuan = findViewById(R.id.tv_baotuihuan);
		tv_after_sell = findViewById(R.id.tv_after_sell);
		tv_after_sell.setOnClickListener(this);
		tv_baotuihuan.setOnClickListener(this);


		ll_top_tips = findViewById(R.id.ll_top_tips);
		ll_top_tips.setOnClickListener(this);



		cardescribe = (EditText) findViewById(R.id.cardescribe);

		cardescribe.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Both branches are empty, so description edits currently have no effect.
						if (!TextUtils.isEmpty(s.toString().trim())) {
						} else {
						}
					}
				});

		lichengshuru.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Runs on every change to the mileage text, including text set from code,
						// not only on user typing.
						topifa();
					}
				});

		tijiao = (RelativeLayout) findViewById(R.id.tijiao);
		tijiao.setOnClickListener(this);
		xiajia = (RelativeLayout) findViewById(R.id.xiajia);
		xiajia.setOnClickListener(this);



		ll_card_area = findViewById(R.id.ll_card_area);
		tv_card_area = findViewById(R.id.tv_card_area);
		ll_card_area.setOnClickListener(this);

		tv_anjie = findViewById(R.id.tv_anjie);
		tv_lingshou = findViewById(R.id.tv_lingshou);
		tv_pifa = findViewById(R.id.tv_pifa);
		tv_anjie.setOnClickListener(this);
		tv_lingshou.setOnClickListener(this);
		tv_pifa.setOnClickListener(this);
		ll_car_condition = findViewById(R.id.ll_car_condition);

		// The car condition section is only shown when a wholesale price is entered
		pifaprice.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// The text is not trimmed here, so whitespace alone counts as non-empty
						// and still shows the section.
						if (!TextUtils.isEmpty(s.toString())) {
							ll_car_condition.setVisibility(View.VISIBLE);
						}else {
							ll_car_condition.setVisibility(View.GONE);
						}

					}
				});

		tv_transfer1 = findViewById(R.id.tv_transfer1);
		tv_transfer2 = findViewById(R.id.tv_transfer2);
		tv_transfer3 = findViewById(R.id.tv_transfer3);
		tv_transfer1.setOnClickListener(this);
		tv_transfer2.setOnClickListener(this);
		tv_transfer3.setOnClickListener(this);
		tv_buqi1 = findViewById(R.id.tv_buqi1);
		tv_buqi2 = findViewById(R.id.tv_buqi2);
		tv_buqi3 = findViewById(R.id.tv_buqi3);
		tv_buqi4 = findViewById(R.id.tv_buqi4);
		tv_buqi1.setOnClickListener(this);
		tv_buqi2.setOnClickListener(this);
		tv_buqi3.setOnClickListener(this);
		tv_buqi4.setOnClickListener(this);
		tv_banjin1 = findViewById(R.id.tv_banjin1);
		tv_banjin2 = findViewById(R.id.tv_banjin2);
		tv_banjin3 = findViewById(R.id.tv_banjin3);
		tv_banjin4 = findViewById(R.id.tv_banjin4);
		tv_banjin1.setOnClickListener(this);
		tv_banjin2.setOnClickListener(this);
		tv_banjin3.setOnClickListener(this);
		tv_banjin4.setOnClickListener(this);

		tv_accident1 = findViewById(R.id.tv_accident1);
		tv_accident2 = findViewById(R.id.tv_accident2);
		tv_accident3 = findViewById(R.id.tv_accident3);
		tv_accident4 = findViewById(R.id.tv_accident4);
		tv_accident5 = findViewById(R.id.tv_accident5);
		tv_accident6 = findViewById(R.id.tv_accident6);
		tv_accident7 = findViewById(R.id.tv_accident7);
		tv_accident1.setOnClickListener(this);
		tv_accident2.setOnClickListener(this);
		tv_accident3.setOnClickListener(this);
		tv_accident4.setOnClickListener(this);
		tv_accident5.setOnClickListener(this);
		tv_accident6.setOnClickListener(this);
		tv_accident7.setOnClickListener(this);


		rl_call_phone = findViewById(R.id.rl_call_phone);
		tv_phone = findViewById(R.id.tv_phone);
		rl_call_phone.setOnClickListener(this);
		// Underlines the phone text to mark it as tappable, next to the rl_call_phone click
		// handler.
		tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// setFlags replaces every paint flag, which drops anti-aliasing. It has to be turned back
		// on after the underline is set.
		tv_phone.getPaint().setAntiAlias(true);
		tv_report_img_num = findViewById(R.id.tv_report_img_num);
		ll_upload_report = findViewById(R.id.ll_upload_report);
		et_report_url = findViewById(R.id.et_report_url);
		ll_upload_report.setOnClickListener(this);
		iv_update_recommend = findViewById(R.id.iv_update_recommend);
		tv_update_recommend = findViewById(R.id.tv_update_recommend);
		fl_update_recommend = findViewById(R.id.fl_update_recommend);
		fl_update_recommend.setOnClickListener(this);

		tv_report_msg = findViewById(R.id.tv_report_msg);
	}

	private void initColorList() {
		// Arrays.asList returns a fixed-size list. Adding to or removing from colorList throws
		// UnsupportedOperationException.
		colorList =  Arrays.asList(getResources().getStringArray(R.array.publish_car_color));
		GridLayoutManager gridLayoutManager = new GridLayoutManager(NewFabuCarActivity.this, 4);
		rv_colors.setLayoutManager(gridLayoutManager);
		colorListAdapter = new PublishCarColorListAdapter(NewFabuCarActivity.this, colorList);
		rv_colors.setAdapter(colorListAdapter);
		// With nested scrolling off, drags inside the grid scroll the outer NestedScrollView.
		rv_colors.setNestedScrollingEnabled(false);
		colorListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// color keeps the value ParamsUtil maps from the display string, not the display
				// string itself. It stays "" until a color is tapped.
				color = ParamsUtil.getColorValue(colorList.get(position));
				colorListAdapter.setSelectPosition(position);
				colorListAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Builds araryDistance, one scroll offset per section. Each section is measured on its own,
	 * outside the real layout pass, so the offsets can differ from on-screen positions.
	 */
	private void initScrollview() {
		// Measure the height of each section to get the scroll offset of every section
		araryDistance = new ArrayList<Integer>();

		int	picVideoVinHeight = getMeasureHeight(ll_pic_video_vin);
		int cartypelayoutHeight = getMeasureHeight(cartypelayout);
		int biansuqiHeight = getMeasureHeight(biansuqilayout);
		int ranyoulayoutHeight = getMeasureHeight(ranyoulayout);
		getMeasureHeight(paifanglayout);

		LogUtils.log("height=","picVideoVinHeight=" +picVideoVinHeight +"--cartypelayoutHeight=" +cartypelayoutHeight
		+"--biansuqiHeight==" +biansuqiHeight +"--ranyoulayoutHeight==" +ranyoulayoutHeight);
		araryDistance.add(picVideoVinHeight);
		// With heights picVideoVin=600, cartype=100, biansuqi=80 and ranyou=90, the list becomes
		// [600, 800, 780, 970]. The multipliers of 2 and 3 mean the entries are not guaranteed to
		// rise in order.
		araryDistance.add(picVideoVinHeight +cartypelayoutHeight * 2);
		araryDistance.add(picVideoVinHeight +cartypelayoutHeight + biansuqiHeight * 2);
		araryDistance.add(picVideoVinHeight +cartypelayoutHeight + biansuqiHeight + ranyoulayoutHeight * 3);

	}

	/**
	 * Measures the view with unspecified constraints and returns its measured height.
	 * @param view
	 * @return
	 */
	public int getMeasureHeight(View view) {
		// UNSPECIFIED lets the view report the height it wants in both directions. Wrapping text
		// is therefore measured at its natural width rather than its laid-out width.
		int verticalSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int horizontalSpec = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);

		view.measure(horizontalSpec, verticalSpec);
		int height = view.getMeasuredHeight();
		return height;


	}

	private void initLightList() {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(NewFabuCarActivity.this){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		recycler_light.setLayoutManager(linearLayoutManager);
		// The adapter holds splightListBeanList itself. Later updates must change that same list
		// and notify the adapter, not assign a new list to the field.
		lightSetListAdapter = new LightSetListAdapter(NewFabuCarActivity.this, splightListBeanList);
		recycler_light.setAdapter(lightSetListAdapter);
	}



	private void initfachedialog() {
		// new Handler() binds to the looper of the creating thread, so this must be called on the
		// main thread for the dialogs to show.
		handle = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// what == 1 asks for confirmation, and the title includes paymoney. Because the
				// dialog is not cancelable, the user must pick confirm (submit) or cancel (dismiss
				// progress).
				if (msg.what == 1) {
					alertDialog = new AlertDialog.Builder(
							NewFabuCarActivity.this)
							.setTitle("\u672c\u6b21\u53d1\u8f66\u5c06\u82b1\u8d39" + paymoney + "\u534e\u5e01")
							.setMessage("\u60a8\u786e\u5b9a\u53d1\u8f66\u5417\uff1f")
							.setPositiveButton("\u786e\u5b9a",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											submit();
										}
									})
							.setNegativeButton("\u53d6\u6d88",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											disMissProgress();
										}
									}).setCancelable(false).create();
					alertDialog.show();
				}
				// what == 2 submits straight away with no confirmation dialog.
				if (msg.what == 2) {
					submit();
				}

			}
		};
	}

	protected void initData() {
		// Either extra may be absent. id and from then become null, replacing their "" defaults.
		id = getIntent().getStringExtra("carid");
		from = getIntent().getStringExtra("from");
		// Missing boolean extras default to false.
		isbianji = getIntent().getBooleanExtra("isbianji", false);
		fromxiajia = getIntent().getBooleanExtra("fromxiajia", false);
		yishou = getIntent().getBooleanExtra("yishou", false);

		// TextUtils.isEmpty treats both a missing extra (null) and "" as a new car. Only a
		// non-empty carid loads an existing car.
		if(!TextUtils.isEmpty(id)){
			// A car id means an existing car is being edited
			isEditCar = true;
			getData();

			// initview assigns a new NewFabuCarVinPic instance, so this flag reaches the attached
			// fragment only if initview has already run.
			newFabuCarVinPic.setFlag("1");
		}else{
			getAppUserInfo();
			newFabuCarVinPic.setFlag("0");
		}


		// addCar runs in both the edit path and the new-car path.
		addCar();
	}

}
