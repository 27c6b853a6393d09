package com.bradadex.ui;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.KeyboardView;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarSellAdapter;
import com.bradadex.fragment.dialogfragment.CarGengxinDialogfragment;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.listener.TuijianNewListener;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.StationModel;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.KeyboardUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.DialogHelper;
import com.bradadex.view.XRecyclerView;
import com.bradadex.view.XRecyclerView.LoadingListener;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Screen built around car_list, with four filter panels, batch and timed bars, share targets and
 * several overlay dialogs. The overlays are kept in the layout and shown or hidden by visibility.
 */
public class NewSellCarActivity extends BaseActivity implements LoadingListener, SellCarListener,
		ChooseListener, OnClickListener, TuiJianListener, TuijianNewListener {
	/**
	 * Static, so every instance of this activity shares the one list, and it outlives each
	 * instance.
	 */
	public static List<StationModel> stationsList = new ArrayList<StationModel>();
	private NewCarSellAdapter adapter;
	private RelativeLayout bingcompanydialog;
	private RelativeLayout bottomlayout;
	LinearLayout brand_choose_last_layout;
	RelativeLayout brand_choose_layout;
	LinearLayout brand_choose_secind_layout;
	private RelativeLayout buylayout;
	private XRecyclerView car_list;
	RelativeLayout carage_choose_layout;
	private RelativeLayout carbanklayout;
	private TextView cartitle;
	private RelativeLayout chengjiao_popwindow;
	private EditText chengjiaojiagevalue;
	private RelativeLayout chengjiaomengban;
	private TextView chengjiaoqueding;
	private TextView chengjiaoquxiao;
	private RelativeLayout chooselayout;
	private TextView choosenum;
	private RelativeLayout collotrolerlayout;
	CommonLoadingView commonLoadingView;
	private CommonLoadingView1 commonLoadingView1;
	private RelativeLayout dingshibottom;
	private RelativeLayout dingshicaozuolayout;
	private TextView dingshichoosenum;
	private RelativeLayout dingshigengxinlayout;
	private RelativeLayout dingshituijianlayout;
	private ImageView downarrow1;
	private ImageView downarrow2;
	private ImageView downarrow3;
	private ImageView downarrow4;
	private RelativeLayout duotulayout;
	private EditText ed_info;
	private RelativeLayout fanhuilayout;
	private RelativeLayout fenxianglayout;
	private FrameLayout fl_add;
	private FrameLayout fl_edit;
	private FrameLayout fl_shareinfo;
	private RelativeLayout genghuanlayout;
	private TextView gengxinhuabivalue;
	private RelativeLayout gengxinlayout;
	private RelativeLayout gengxinmengban;
	private RelativeLayout gengxinpopup_window;
	private TextView gengxinqueding;
	private TextView gengxinquxiao;
	private RelativeLayout goxiaochaishi;
	private RecyclerView gridview_jine;
	private RelativeLayout huabibuzulayout;
	private RelativeLayout huabicanclelayout;
	private RelativeLayout huabiquerenlayout;
	private TextView huabizhi;
	private RelativeLayout huiyuancanclelayout;
	private RelativeLayout huiyuangolayout;
	private RelativeLayout huiyuanumengban;
	private RelativeLayout ignorelayout;
	private ImageView imgKuCun;
	private ImageView ivPifa;
	private ImageView ivZaishou;
	KeyboardView keyboardView;
	private LinearLayout llParent;
	private LinearLayout loadinglayout;
	private LinearLayout loadinglayout1;
	private RelativeLayout locallayout;
	private TextView localtext;
	private ImageView logistics_close1;
	private ImageView logistics_close2;
	CommonAdapterRecyclerView<ChongzhinewModel> mAdapter;
	private String mCarId;
	private String mLongRecommendDes;
	private RelativeLayout mengbanlayout;
	private RelativeLayout mengbanvinma;
	private RelativeLayout mengdiansharelayout;
	private TextView miaosutext;
	MyAdapter myadapter;
	private RelativeLayout newsellcartuijiandialog;
	private LinearLayout newshare_common;
	private RelativeLayout nodata;
	RelativeLayout paixu_choose_layout;
	private TextView paymoney;
	private SimpleDraweeView picCar;
	private RelativeLayout piliangbottom;
	private RelativeLayout pilianggengxinlayout;
	private RelativeLayout piliangguanlilayout;
	private RelativeLayout piliangshanchulayout;
	private RelativeLayout piliangtuijianlayout;
	RelativeLayout price_choose_layout;
	private RelativeLayout provebanklayout;
	private RelativeLayout pyquanlayout;
	private RelativeLayout qqkongjianlayout;
	private Button quanbuxuandingbutton;
	private RelativeLayout quanbuxuandinglayout;
	private RelativeLayout quanguolayout;
	private TextView quanguotext;
	private TextView queding;
	private RelativeLayout quxiaodingshilayout;
	private RelativeLayout quxiaolayout1;
	private TextView righttext;
	private RelativeLayout rlPifa;
	private RelativeLayout rlZaishou;
	private RelativeLayout rl_cheyouquan;
	private RelativeLayout rl_share;
	private RelativeLayout rl_share_price;
	private RelativeLayout rl_task_manager;
	private RelativeLayout share_close;
	private String title1;
	private TextView totalcar;
	private TextView totalcar2;
	private RelativeLayout tuijian_popwindow;
	private TextView tuijianquxiao;
	private TextView tvBiaoti;
	private TextView tvKuCun;
	private TextView tvPifa;
	private TextView tvZaishou;
	private TextView tv_neirong;
	private TextView tv_share;
	private TextView tv_task_manage;
	private TextView tv_title;
	private TextView txt_car_age;
	private TextView txt_car_brand;
	private TextView txt_car_paixu;
	private TextView txt_car_price;
	private RelativeLayout vinmashuru;
	Animation translate;

	/**
	 * Finds every view and wires its listeners, so it must run after the content view is set.
	 * Reads the extras publishCarId, longEffectDes, onsalecount, fenxiangmiaosu and showtaocan,
	 * and shows the loading view from the start.
	 */
	private void initview() {
		if (getIntent() != null) {
			mCarId = getIntent().getStringExtra("publishCarId");
			mLongRecommendDes = getIntent().getStringExtra("longEffectDes");
		}
		carbanklayout = (RelativeLayout) findViewById(R.id.carbanklayout);
		bingcompanydialog = (RelativeLayout) findViewById(R.id.bingcompanydialog);
		bingcompanydialog.setOnClickListener(this);

		locallayout = (RelativeLayout) carbanklayout.findViewById(R.id.locallayout);
		locallayout.setOnClickListener(this);
		// The local option starts selected.
		locallayout.setSelected(true);
		localtext = (TextView) carbanklayout.findViewById(R.id.localtext);

		quanguolayout = (RelativeLayout) carbanklayout.findViewById(R.id.quanguolayout);
		quanguolayout.setOnClickListener(this);

		quanguotext = (TextView) carbanklayout.findViewById(R.id.quanguotext);
		miaosutext = (TextView) carbanklayout.findViewById(R.id.miaosutext);

		provebanklayout = (RelativeLayout) carbanklayout.findViewById(R.id.provebanklayout);
		provebanklayout.setOnClickListener(this);

		logistics_close1 = (ImageView) carbanklayout.findViewById(R.id.logistics_close1);
		logistics_close1.setOnClickListener(this);

		newsellcartuijiandialog = (RelativeLayout) findViewById(R.id.newsellcartuijiandialog);
		newsellcartuijiandialog.setOnClickListener(this);
		gridview_jine = (RecyclerView) newsellcartuijiandialog.findViewById(R.id.gridview_jine);
		// The grid has three columns and never scrolls vertically itself.
		gridview_jine.setLayoutManager(new GridLayoutManager(this, 3) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});

		cartitle = (TextView) newsellcartuijiandialog.findViewById(R.id.cartitle);
		paymoney = (TextView) newsellcartuijiandialog.findViewById(R.id.paymoney);

		buylayout = (RelativeLayout) newsellcartuijiandialog.findViewById(R.id.buylayout);
		buylayout.setOnClickListener(this);

		ignorelayout = (RelativeLayout) newsellcartuijiandialog.findViewById(R.id.ignorelayout);
		ignorelayout.setOnClickListener(this);
		logistics_close2 = (ImageView) newsellcartuijiandialog.findViewById(R.id.logistics_close2);
		logistics_close2.setOnClickListener(this);

		// The grid starts from whatever jineList1 holds at this point. Rows from the intent are
		// added later through clear and addlist.
		mAdapter = new CommonAdapterRecyclerView<ChongzhinewModel>(this, R.layout.tuijian_jine_item, jineList1) {
			@Override
			protected void convert(ViewHolderRecyclerView holder, final ChongzhinewModel chongzhinewModel,
					final int position) {
				holder.setText(R.id.tv_huabinum, chongzhinewModel.getTitle() + "");

				// Only the cell at lastposition is drawn selected. Binding that cell is what
				// updates the pay label, the title, rechargemoney and chiletype, so those fields
				// always follow the last selected cell that was bound.
				if (position == lastposition) {
					holder.setSelectedRelativeLayout(R.id.jinelayout, true);
					paymoney.setText("实付金额: " + chongzhinewModel.getMoeny() + "华币");
					cartitle.setText(chongzhinewModel.getDes() + "");
					rechargemoney = chongzhinewModel.getMoeny();
					chiletype = chongzhinewModel.getChildType();
					// 按长度字段给标题中的两段文字设置样式
					try {
						// The builder is taken from the text set just above, so the span offsets
						// line up with getDes() as shown.
						SpannableStringBuilder builder = new SpannableStringBuilder(cartitle.getText().toString());
						int tempnumber = Integer.parseInt(chongzhinewModel.getLength3());
						int tempnumber2 = Integer.parseInt(chongzhinewModel.getLength2());
						String info_title = cartitle.getText().toString();
						int temp = info_title.length();
						// The two title spans are counted back from the end of the text using the
						// length fields. With a 20-character title, getLength3 "4" and getLength2
						// "3", the first span covers characters 13 to 17 and the last 4 characters
						// stay plain.
						builder.setSpan(new TextAppearanceSpan(NewSellCarActivity.this, R.style.style1), temp
								- tempnumber - tempnumber2, temp - tempnumber, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						cartitle.setText(builder);
						
						// The second span ends two characters before the first one starts and runs
						// back getLength1 characters. With getLength1 "5" and the numbers above,
						// it covers 6 to 11. A non-numeric length, or a range outside the text,
						// throws and is swallowed, so the title keeps only the spans set before
						// the throw.
						int tempnumber1 = Integer.parseInt(chongzhinewModel.getLength1());
						builder.setSpan(new TextAppearanceSpan(NewSellCarActivity.this, R.style.style1), temp
								- tempnumber - tempnumber2 - 2 - tempnumber1, temp - tempnumber - tempnumber2 - 2,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						cartitle.setText(builder);
						
					} catch (Exception e) {
						
					}
				} else {
					holder.setSelectedRelativeLayout(R.id.jinelayout, false);
				}
				holder.setOnClickListener(R.id.jinelayout, new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The whole grid is redrawn so the old cell is drawn unselected as well as
						// the new one selected.
						lastposition = position;
						mAdapter.notifyDataSetChanged();
					}
				});
			}
		};
		gridview_jine.setAdapter(mAdapter);
		tv_task_manage = (TextView) findViewById(R.id.tv_task_manage);

		fl_shareinfo = (FrameLayout) findViewById(R.id.fl_shareinfo);
		tv_title = (TextView) findViewById(R.id.tv_title);
		picCar = (SimpleDraweeView) findViewById(R.id.pic_car);
		ed_info = (EditText) findViewById(R.id.ed_shareinfo);
		fl_edit = (FrameLayout) findViewById(R.id.fl_edit);
		fl_edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Editing is enabled with the cursor placed at the end of the text.
				ed_info.setEnabled(true);
				ed_info.setSelection(ed_info.getText().toString().length());
				ed_info.setFocusable(true);
			}
		});
		tv_title.setVisibility(View.GONE);
		fl_shareinfo.setVisibility(View.VISIBLE);

		loadinglayout1 = (LinearLayout) findViewById(R.id.loadinglayout1);
		loadinglayout1.setOnClickListener(this);
		commonLoadingView1 = new CommonLoadingView1(this, loadinglayout1, R.anim.loading_frame, "正在提交...");
		llParent = (LinearLayout) findViewById(R.id.ll_parent);
		tvBiaoti = (TextView) findViewById(R.id.biaotititle);
		rlZaishou = (RelativeLayout) findViewById(R.id.rl_zaishou);
		rlPifa = (RelativeLayout) findViewById(R.id.rl_pifa);
		rlZaishou.setOnClickListener(this);
		rlPifa.setOnClickListener(this);

		tvZaishou = (TextView) findViewById(R.id.tv_zaishou);
		tvPifa = (TextView) findViewById(R.id.tv_pifa);
		ivZaishou = (ImageView) findViewById(R.id.iv_zaishou);
		ivPifa = (ImageView) findViewById(R.id.iv_pifa);

		tvKuCun = (TextView) findViewById(R.id.tv_kucun);
		tvKuCun.setOnClickListener(this);
		imgKuCun = (ImageView) findViewById(R.id.img_kucun);

		// 分享车源
		rl_share = (RelativeLayout) findViewById(R.id.rl_share_car);
		rl_share.setOnClickListener(this);
		tv_share = (TextView) findViewById(R.id.tv_share);
		// 规划任务
		rl_task_manager = (RelativeLayout) findViewById(R.id.rl_task_manager);
		rl_task_manager.setOnClickListener(this);

		String carCount = getIntent().getStringExtra("onsalecount");
		if (TextUtils.isEmpty(carCount)) {
			carCount = "0";
		}
		String carinfo = "分享" + carCount + "辆车";
		SpannableString spannableString = new SpannableString(carinfo);
		// The colour span starts after the two leading characters and covers the count. For "15"
		// the text is "分享15辆车", and characters 2 to 4 are coloured. A missing or empty count is
		// shown as 0.
		spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6600")), 2, 2 + carCount.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_share.setText(spannableString);

		rl_cheyouquan = (RelativeLayout) findViewById(R.id.rl_cheyouquan);
		rl_cheyouquan.setVisibility(View.VISIBLE);
		zidontuijian = (RelativeLayout) findViewById(R.id.zidontuijian);
		zidontuijian.setOnClickListener(this);
		rl_cheyouquan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(NewSellCarActivity.activity, ShareToCheyouquanActivity.class);
				String shareInfo = "";
				String url = "";

				String company = myUserInfo.getCompanyName();

				shareInfo = company + " " + user1.getName() + "的最新车源";

				url = "http://www.carsite.example/profile/" + myUserInfo.getId() + "?actMobile=" + BradaDexApplication.appmobile;
				intent.putExtra("sharInfo", shareInfo);
				intent.putExtra("url", url);
				startActivity(intent);
			}
		});

		totalcar2 = (TextView) findViewById(R.id.totalcar2);
		fl_add = (FrameLayout) findViewById(R.id.fl_add);
		fl_add.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(NewSellCarActivity.activity, TuiJianCarActivity.class));
			}
		});
		duotulayout = (RelativeLayout) findViewById(R.id.duotulayout);
		duotulayout.setOnClickListener(this);

		gengxinlayout = (RelativeLayout) findViewById(R.id.gengxinlayout);

		mengdiansharelayout = (RelativeLayout) findViewById(R.id.mengdiansharelayout);
		mengdiansharelayout.setOnClickListener(this);

		fenxiangmiaosu = getIntent().getStringExtra("fenxiangmiaosu");

		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		translate = AnimationUtils.loadAnimation(NewSellCarActivity.this, R.anim.translate);
		translateout = AnimationUtils.loadAnimation(NewSellCarActivity.this, R.anim.translateout);

		translaterightin = AnimationUtils.loadAnimation(NewSellCarActivity.this, R.anim.slide_in_from_right);
		translaterightout = AnimationUtils.loadAnimation(NewSellCarActivity.this, R.anim.slide_out_to_right);

		righttext = (TextView) findViewById(R.id.righttext);
		collotrolerlayout = (RelativeLayout) findViewById(R.id.collotrolerlayout);
		collotrolerlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label text doubles as the batch-mode flag. The batch button sets "取消批量" when
				// batch mode starts, and this branch puts "任务管理" back. Changing one of these
				// strings without the others breaks this check.
				if (tv_task_manage.getText().toString().equals("取消批量")) {
					adapter.setpiliang(false);
					piliangbottom.setVisibility(View.GONE);
					piliangbottom.startAnimation(translaterightout);
					// bottomlayout comes back 800 ms after the slide-out starts, so both bars are
					// not on screen together.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							bottomlayout.setVisibility(View.VISIBLE);
						}
					}, 800);
					tv_task_manage.setText("任务管理");
				} else {
					Intent intent = new Intent();
					intent.setClass(NewSellCarActivity.this, NewDefineControlActivity.class);
					startActivity(intent);
				}
			}
		});

		huabibuzulayout = (RelativeLayout) findViewById(R.id.huabibuzulayout);
		huabicanclelayout = (RelativeLayout) huabibuzulayout.findViewById(R.id.huabicanclelayout);
		huabiquerenlayout = (RelativeLayout) huabibuzulayout.findViewById(R.id.huabiquerenlayout);
		huabiquerenlayout.setOnClickListener(this);
		huabicanclelayout.setOnClickListener(this);

		yikoujiahuiyuan = (RelativeLayout) findViewById(R.id.yikoujiahuiyuan);
		huiyuangolayout = (RelativeLayout) yikoujiahuiyuan.findViewById(R.id.huiyuangolayout);
		huiyuancanclelayout = (RelativeLayout) yikoujiahuiyuan.findViewById(R.id.huiyuancanclelayout);
		huiyuanumengban = (RelativeLayout) yikoujiahuiyuan.findViewById(R.id.huiyuanumengban);
		tv_neirong = (TextView) yikoujiahuiyuan.findViewById(R.id.tv_neirong);
		tv_neirong.setText("发布一口价车辆需开通VIP个人会员，是否立即开通?");
		huiyuangolayout.setOnClickListener(this);
		huiyuancanclelayout.setOnClickListener(this);
		huiyuanumengban.setOnClickListener(this);

		car_list = (XRecyclerView) findViewById(R.id.car_list);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		car_list.setLayoutManager(layoutManager);
		car_list.setLoadingListener(this);
		// The list adapter is created with "0", and register hands it this activity for callbacks.
		adapter = new NewCarSellAdapter(this, "0");
		adapter.register(this);
		car_list.setAdapter(adapter);
		car_list.setItemAnimator(new DefaultItemAnimator());

		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中,请稍候");
		tuijian_popwindow = (RelativeLayout) findViewById(R.id.tuijian_popwindow);
		mengbanlayout = (RelativeLayout) tuijian_popwindow.findViewById(R.id.mengbanlayout);
		// The empty listener makes the dim background consume taps, so they never reach the list
		// behind the popup.
		mengbanlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		zhandianvalue = (TextView) tuijian_popwindow.findViewById(R.id.zhandianvalue);
		zhandianlistview = (ListView) tuijian_popwindow.findViewById(R.id.zhandianlistview);
		huabizhi = (TextView) tuijian_popwindow.findViewById(R.id.huabizhi);
		queding = (TextView) tuijian_popwindow.findViewById(R.id.quding);
		queding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String tempstations = "";
				// Station ids are picked by position, so myadapter.isSelected must use the same
				// indexes as stationsList. With nothing selected, the id string is empty.
				for (int i = 0; i < stationsList.size(); i++) {
					if (myadapter.isSelected.get(i)) {
						tempstations = tempstations + stationsList.get(i).getId() + ",";
					}
				}
				if (tempstations.endsWith(",")) {
					tempstations = tempstations.substring(0, tempstations.length() - 1);
				}

				if (tempnum != 0) {
					try {
						recommendCar(tuijianid, tempstations);
					} catch (Exception e) {
					}
				} else {
					recommendCar(tuijianid, tempstations);
				}
			}
		});
		tuijianquxiao = (TextView) tuijian_popwindow.findViewById(R.id.tuijianquxiao);
		tuijianquxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (myadapter != null) {
					myadapter.clear();
				}
				tuijian_popwindow.setVisibility(View.GONE);
			}
		});

		gengxinpopup_window = (RelativeLayout) findViewById(R.id.gengxinpopup_window);
		gengxinmengban = (RelativeLayout) gengxinpopup_window.findViewById(R.id.gengxinmengban);
		// Swallows taps behind this popup, like the other mask.
		gengxinmengban.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		gengxinhuabivalue = (TextView) gengxinpopup_window.findViewById(R.id.gengxinhuabivalue);
		gengxinqueding = (TextView) gengxinpopup_window.findViewById(R.id.gengxinqueding);
		gengxinquxiao = (TextView) gengxinpopup_window.findViewById(R.id.gengxinquxiao);
		gengxinquxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				gengxinpopup_window.setVisibility(View.GONE);
			}
		});

		chengjiao_popwindow = (RelativeLayout) findViewById(R.id.chengjiao_popwindow);
		chengjiaomengban = (RelativeLayout) chengjiao_popwindow.findViewById(R.id.chengjiaomengban);
		// Swallows taps behind this popup, like the other mask.
		chengjiaomengban.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		chengjiaojiagevalue = (EditText) chengjiao_popwindow.findViewById(R.id.chengjiaojiagevalue);
		chengjiaoqueding = (TextView) chengjiao_popwindow.findViewById(R.id.chengjiaoqueding);
		chengjiaoqueding.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String chengjiaoprice = chengjiaojiagevalue.getText().toString();
				// An empty price is refused with a toast before chengjiao is called.
				if (TextUtils.isEmpty(chengjiaoprice)) {
					Toast.makeText(context, "请先输入成交价格", Toast.LENGTH_SHORT).show();
				} else {
					chengjiao(chengjiaoprice);
				}
			}
		});
		chengjiaoquxiao = (TextView) chengjiao_popwindow.findViewById(R.id.chengjiaoquxiao);
		chengjiaoquxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				chengjiao_popwindow.setVisibility(View.GONE);
			}
		});
		vinmashuru = (RelativeLayout) findViewById(R.id.vinmashuru);
		mengbanvinma = (RelativeLayout) vinmashuru.findViewById(R.id.mengbanvinma);
		vinmashuru11 = (EditText) vinmashuru.findViewById(R.id.vinmashuru11);
		genghuanlayout = (RelativeLayout) vinmashuru.findViewById(R.id.genghuanlayout);
		quxiaolayout1 = (RelativeLayout) vinmashuru.findViewById(R.id.quxiaolayout1);
		keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);
		// The custom keyboard is hidden as soon as the VIN field loses focus.
		vinmashuru11.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!vinmashuru11.hasFocus()) {
					keyboardView.setVisibility(View.INVISIBLE);
				}
			}
		});
		
		// 不弹出系统软键盘，VIN码输入改用自定义键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// setShowSoftInputOnFocus is public only from API 21. On older platforms the lookup throws
		// NoSuchMethodException, which is caught, and then only the hidden soft-input mode of the
		// window keeps the system keyboard away.
		try {
			Method setSoftInputShownOnFocus = vinmashuru11.getClass().getMethod("setShowSoftInputOnFocus",
					boolean.class);
			setSoftInputShownOnFocus.setAccessible(true);
			setSoftInputShownOnFocus.invoke(vinmashuru11, false);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		vinmashuru11.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the EditText still handle the touch, so focus and cursor
				// placement keep working while the custom keyboard opens. A new KeyboardUtil is
				// made on every touch.
				new KeyboardUtil(NewSellCarActivity.this, context, vinmashuru11).showKeyboard();
				return false;
			}
		});

		// Tapping outside clears the VIN and hides both the entry panel and the keyboard, the same
		// as cancel.
		mengbanvinma.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				vinmashuru11.setText("");
				keyboardView.setVisibility(View.GONE);
				vinmashuru.setVisibility(View.GONE);
			}
		});

		genghuanlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String vintemp = vinmashuru11.getText().toString();
				// An empty VIN is refused with a toast before toservier is called.
				if (TextUtils.isEmpty(vintemp)) {
					Toast.makeText(context, "请先输入VIN码", Toast.LENGTH_SHORT).show();
				} else {
					toservier(vintemp);
				}
			}
		});

		quxiaolayout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				vinmashuru11.setText("");
				keyboardView.setVisibility(View.GONE);
				vinmashuru.setVisibility(View.GONE);
			}
		});

		paixu_choose_layout = (RelativeLayout) findViewById(R.id.paixu_choose_layout);
		carpaixuview.init(paixu_choose_layout, this);
		carpaixuview.regiestListener(this);
		txt_car_paixu = (TextView) findViewById(R.id.filter_buy_car_type);
		downarrow1 = (ImageView) findViewById(R.id.downarrow1_1);
		txt_car_paixu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opening one filter panel closes the other three and clears their flags. Each
				// isshow flag must match its panel's visibility, or the next tap toggles the wrong
				// way. The panel layouts used here are assigned further down; this works only
				// because the click comes after initview returns.
				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				brand_choose_secind_layout.setVisibility(View.INVISIBLE);
				brand_choose_last_layout.setVisibility(View.INVISIBLE);

				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);

				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);

				if (isshowpaixu) {
					paixu_choose_layout.startAnimation(translateout);
					paixu_choose_layout.setVisibility(View.GONE);
					isshowpaixu = false;
				} else {
					showpaixulayout();
					isshowpaixu = true;
				}
			}
		});
		brand_choose_layout = (RelativeLayout) findViewById(R.id.brand_choose_layout);
		carbrandview.init(brand_choose_layout, this);
		carbrandview.regiestListener(this);
		brand_choose_secind_layout = (LinearLayout) findViewById(R.id.brand_choose_secind_layout);
		carsecondbrandview.init(brand_choose_secind_layout, activity);
		carsecondbrandview.regiestListener(this);
		brand_choose_last_layout = (LinearLayout) findViewById(R.id.brand_choose_last_layout);
		carbrandlastview.init(brand_choose_last_layout, activity);
		carbrandlastview.regiestListener(this);
		txt_car_brand = (TextView) findViewById(R.id.filter_buy_car_price);
		downarrow2 = (ImageView) findViewById(R.id.downarrow2_1);
		txt_car_brand.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);

				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);

				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);

				if (isshowbrand) {
					brand_choose_layout.startAnimation(translateout);
					brand_choose_layout.setVisibility(View.GONE);
					brand_choose_secind_layout.setVisibility(View.INVISIBLE);
					brand_choose_last_layout.setVisibility(View.INVISIBLE);
					isshowbrand = false;
				} else {
					showbrandlayout();
					isshowbrand = true;
				}
			}
		});
		price_choose_layout = (RelativeLayout) findViewById(R.id.price_choose_layout);
		carpriceview.init(price_choose_layout, this);
		carpriceview.regiestListener(this);
		txt_car_price = (TextView) findViewById(R.id.filter_buy_car_age);
		downarrow3 = (ImageView) findViewById(R.id.downarrow3_1);
		txt_car_price.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);

				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				brand_choose_secind_layout.setVisibility(View.INVISIBLE);
				brand_choose_last_layout.setVisibility(View.INVISIBLE);

				isshowcarage = false;
				carage_choose_layout.setVisibility(View.INVISIBLE);

				if (isshowprice) {
					price_choose_layout.startAnimation(translateout);
					price_choose_layout.setVisibility(View.GONE);
					isshowprice = false;
				} else {
					showpricebrand();
					isshowprice = true;
				}
			}
		});
		// 车辆年限
		carage_choose_layout = (RelativeLayout) findViewById(R.id.carage_choose_layout);
		carageview.init(carage_choose_layout, this);
		carageview.regiestListener(this);
		txt_car_age = (TextView) findViewById(R.id.filter_buy_car_address);
		downarrow4 = (ImageView) findViewById(R.id.downarrow4_1);
		txt_car_age.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				isshowpaixu = false;
				paixu_choose_layout.setVisibility(View.INVISIBLE);

				isshowbrand = false;
				brand_choose_layout.setVisibility(View.INVISIBLE);
				brand_choose_secind_layout.setVisibility(View.INVISIBLE);
				brand_choose_last_layout.setVisibility(View.INVISIBLE);

				isshowprice = false;
				price_choose_layout.setVisibility(View.INVISIBLE);
				if (isshowcarage) {
					carage_choose_layout.startAnimation(translateout);
					carage_choose_layout.setVisibility(View.GONE);
					isshowcarage = false;
				} else {
					showcarage();
					isshowcarage = true;
				}
			}
		});

		nodata = (RelativeLayout) findViewById(R.id.nodata);
		goxiaochaishi = (RelativeLayout) nodata.findViewById(R.id.goxiaochaishi);
		goxiaochaishi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(NewSellCarActivity.this, NewFabuCarActivity.class);
				startActivity(i);
				finish();
			}
		});

		if (loadinglayout != null) {
			commonLoadingView.show();
		}

		totalcar = (TextView) findViewById(R.id.totalcar);

		fenxianglayout = (RelativeLayout) findViewById(R.id.fenxianglayout);
		piliangguanlilayout = (RelativeLayout) findViewById(R.id.piliangguanlilayout);
		dingshicaozuolayout = (RelativeLayout) findViewById(R.id.dingshicaozuolayout);

		bottomlayout = (RelativeLayout) findViewById(R.id.bottomlayout);
		dingshicaozuolayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.setpiliang(true);
				// With nothing chosen, the count label keeps its previous text.
				if (tempchoosenum != 0) {
					dingshichoosenum.setText("已选" + tempchoosenum + "辆");
				}
				dingshibottom.setVisibility(View.VISIBLE);
				dingshibottom.startAnimation(translaterightin);
				bottomlayout.setVisibility(View.GONE);
			}
		});

		piliangguanlilayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.setpiliang(true);
				piliangbottom.setVisibility(View.VISIBLE);
				piliangbottom.startAnimation(translaterightin);
				bottomlayout.setVisibility(View.GONE);
				tv_task_manage.setText("取消批量");
			}
		});

		fenxianglayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// companyvip "1" opens UpdateManagerPopWindow; any other value opens the normal
				// window. Both reload with getupdateinfo when dismissed.
				if (!TextUtils.isEmpty(companyvip) && companyvip.equals("1")) {
					UpdateManagerPopWindow vipChargePopWindow = new UpdateManagerPopWindow(NewSellCarActivity.this, updateModellist, title1);
					vipChargePopWindow.setOnDismissListener(new OnDismissListener() {

						@Override
						public void onDismiss() {
							getupdateinfo();
						}
					});
					vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
					vipChargePopWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					vipChargePopWindow.setFocusable(true);
					vipChargePopWindow.showAtLocation(findViewById(R.id.sellcarlayout),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					UpdateManagerNormalPopWindow vipChargePopWindow = new UpdateManagerNormalPopWindow(
							NewSellCarActivity.this, updateModellist, currstate, "");
					vipChargePopWindow.setOnDismissListener(new OnDismissListener() {

						@Override
						public void onDismiss() {
							getupdateinfo();
						}
					});
					vipChargePopWindow.setUpdate();
					vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
					vipChargePopWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					vipChargePopWindow.setFocusable(true);
					vipChargePopWindow.showAtLocation(findViewById(R.id.sellcarlayout),
							Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});
		newshare_common = (LinearLayout) findViewById(R.id.newshare_common);

		weixinhaoyoulayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinhaoyoulayout);
		weixinhaoyoulayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					Platform plat = ShareSDK.getPlatform(context, Wechat.NAME);
					Wechat.ShareParams sp = new Wechat.ShareParams();
					String photo = user1.getPhoto();
					// A fixed image is used when the user has no photo.
					if (photo == null || photo.equals("")) {
						photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}
					String title;
					if (myUserInfo != null) {
						String company = myUserInfo.getCompanyName();
						title = company + " " + user1.getName() + "的最新车源";
					} else {
						title = user1.getName() + "的最新车源";
					}
					// This share overwrites ed_info with the generated title. The Moments and QQ
					// shares read ed_info, so they send that title unless it is edited again.
					ed_info.setText(title);
					sp.title = ed_info.getText().toString();
					sp.text = user1.getName() + "的最新车源";
					sp.shareType = Platform.SHARE_WEBPAGE; // 非常重要：一定要设置分享属性
					sp.imageUrl = photo;
					// The shared page is the profile URL built from the user id and appmobile. The
					// same form is used for the Moments, Weibo and QQ shares.
					sp.url = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId() + "?actMobile="
							+ BradaDexApplication.appmobile;
					plat.share(sp);
				} catch (Exception e) {
				}
			}
		});

		pyquanlayout = (RelativeLayout) newshare_common.findViewById(R.id.pyquanlayout);
		pyquanlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String photo = user1.getPhoto();
					if (photo == null || photo.equals("")) {
						photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}
					Platform plat1 = ShareSDK.getPlatform(context, WechatMoments.NAME);
					WechatMoments.ShareParams sp1 = new WechatMoments.ShareParams();
					sp1.title = ed_info.getText().toString();
					sp1.shareType = Platform.SHARE_WEBPAGE; // 非常重要：一定要设置分享属性
					sp1.imageUrl = photo;
					sp1.url = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId() + "?actMobile="
							+ BradaDexApplication.appmobile;
					plat1.share(sp1);
				} catch (Exception e) {
				}
			}
		});

		weibolayout = (RelativeLayout) newshare_common.findViewById(R.id.weibolayout);
		weibolayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					Toast.makeText(context, "分享中请稍后。。。", Toast.LENGTH_LONG).show();
					String imageUrl;
					String title;
					Platform.ShareParams spweibo = new Platform.ShareParams();
					imageUrl = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId() + "?actMobile="
							+ BradaDexApplication.appmobile;
					if (myUserInfo != null) {
						String company = myUserInfo.getCompanyName();
						title = company + " " + user1.getName() + "的最新车源";
					} else {
						title = user1.getName() + "的最新车源";
					}
					spweibo.setText(title + "  " + imageUrl);
					Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
					weibo.setPlatformActionListener(new PlatformActionListener() {

						@Override
						public void onError(Platform arg0, int arg1, Throwable throwable) {
							if (throwable == null) {
								// Toasts go through runOnUiThread, so they are shown on the UI
								// thread whatever thread the share callback runs on. Durations 0
								// and 1 are LENGTH_SHORT and LENGTH_LONG.
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										Toast.makeText(context, "分享失败", 0).show();
									}
								});
							} else {

								runOnUiThread(new Runnable() {

									@Override
									public void run() {
									}
								});
							}
						}

						@Override
						public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									Toast.makeText(context, "分享成功", 1).show();
								}
							});
						}

						@Override
						public void onCancel(Platform arg0, int arg1) {

						}
					});
					weibo.share(spweibo);
				} catch (Exception e) {
				}
			}
		});

		weixinzhaopianlayout = (RelativeLayout) newshare_common.findViewById(R.id.weixinzhaopianlayout);
		weixinzhaopianlayout.setVisibility(View.VISIBLE);
		weixinzhaopianlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.setClass(NewSellCarActivity.this, SelectShareCarActivity.class);
				i.putExtra("fenxiangmiaosu", fenxiangmiaosu);
				i.putExtra("flag", "image");
				startActivity(i);
			}
		});
		rl_share_price = (RelativeLayout) newshare_common.findViewById(R.id.rl_share_price);
		rl_share_price.setVisibility(View.VISIBLE);
		rl_share_price.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent();
				i.setClass(NewSellCarActivity.this, SelectShareCarActivity.class);
				i.putExtra("fenxiangmiaosu", fenxiangmiaosu);
				i.putExtra("flag", "price");
				startActivity(i);
			}
		});
		qqkongjianlayout = (RelativeLayout) newshare_common.findViewById(R.id.qqkongjianlayout);
		qqkongjianlayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					String qqtitle;
					String qqurl;
					String qqcomment;
					String qqsite;
					String qqsiteUrl;
					qqurl = SystemConstant.HTTP_SERVICE_URLSHARE + "profile/" + myUserInfo.getId() + "?actMobile="
							+ BradaDexApplication.appmobile;
					Platform.ShareParams spqq = new Platform.ShareParams();
					spqq.setTitle(ed_info.getText().toString());
					spqq.setTitleUrl(qqurl); // 标题的超链接
					if (myUserInfo != null) {
						String company = myUserInfo.getCompanyName();
						qqtitle = company + " " + user1.getName() + "的最新车源";
					} else {
						qqtitle = user1.getName() + "的最新车源";
					}
					spqq.setText(qqtitle);

					String photo = user1.getPhoto();
					if (photo == null || photo.equals("")) {
						photo = "http://img.carsite.example/upload/car/2015/5/28/04/14/28/82/18/small/300_200.jpg";
					}

					spqq.setImageUrl(photo);
					qqcomment = "我对此分享内容的评论";

					spqq.setComment(qqcomment);
					if (myUserInfo != null) {
						String company = myUserInfo.getCompanyName();
						qqsite = company + " " + user1.getName() + "的最新车源";
					} else {
						qqsite = user1.getName() + "的最新车源";
					}

					spqq.setSite(qqsite);
					qqsiteUrl = qqurl;

					spqq.setSiteUrl(qqsiteUrl);
					// The QZone platform is looked up by its name string.
					Platform qzone = ShareSDK.getPlatform(context, "QZone");
					qzone.share(spqq);

				} catch (Exception e) {
				}
			}
		});
		share_close = (RelativeLayout) newshare_common.findViewById(R.id.share_close);
		share_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				newshare_common.setVisibility(View.GONE);
			}
		});
		piliangbottom = (RelativeLayout) findViewById(R.id.piliangbottom);
		chooselayout = (RelativeLayout) findViewById(R.id.chooselayout);
		choosenum = (TextView) piliangbottom.findViewById(R.id.choosenum);

		quanbuxuandinglayout = (RelativeLayout) piliangbottom.findViewById(R.id.quanbuxuandinglayout);
		quanbuxuandingbutton = (Button) piliangbottom.findViewById(R.id.quanbuxuandingbutton);

		pilianggengxinlayout = (RelativeLayout) piliangbottom.findViewById(R.id.pilianggengxinlayout);
		piliangtuijianlayout = (RelativeLayout) piliangbottom.findViewById(R.id.piliangtuijianlayout);
		piliangshanchulayout = (RelativeLayout) piliangbottom.findViewById(R.id.piliangshanchulayout);

		quanbuxuandinglayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Select-all counts the page total, not the loaded rows, so tempchoosenum can
				// exceed the rows on screen. The label shows carIds.size() instead.
				if (!isQuanxuan) {
					isQuanxuan = isQuanxuan ? false : true;
					tempchoosenum = page.getTotal();
					adapter.chooseall(tempchoosenum);
					choosenum.setText("选中" + carIds.size() + "辆");
					quanbuxuandingbutton.setText("取消全选");
				} else {
					isQuanxuan = isQuanxuan ? false : true;
					adapter.notchooseall();
					tempchoosenum = 0;
					choosenum.setText("总共" + carIds.size() + "辆");
					quanbuxuandingbutton.setText("点击全选");
				}
			}
		});

		pilianggengxinlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(NewSellCarActivity.this, "请先选择车辆", 0).show();
				} else {
					String info = "";
					// Cost is 2 per car beyond the update packages held. With 5 cars chosen, no
					// packages costs 10; 3 packages costs 3 packages plus 4; 5 or more packages
					// costs 0.
					if (gengxinpackagecount <= 0) {
						info = "此次更新将消费" + tempchoosenum * 2 + "个华币";
						gengxinhuabivalue.setText(info);
						cost = tempchoosenum * 2;
					} else if (gengxinpackagecount >= tempchoosenum) {
						info = "此次更新将消耗" + tempchoosenum + "个更新包";
						gengxinhuabivalue.setText(info);
						cost = 0;
					} else {
						info = "此次更新将消耗" + gengxinpackagecount + "个更新包," + (tempchoosenum - gengxinpackagecount)
								* 2 + "个华币";
						gengxinhuabivalue.setText(info);
						cost = (tempchoosenum - gengxinpackagecount) * 2;
					}
					tuijianid = "";
					// With select-all on, the ids come from carIds. Otherwise only loaded rows
					// marked chosen are sent. Ids are joined with commas, and the trailing comma
					// is cut below.
					if (isQuanxuan) {
						for (int i = 0; i < carIds.size(); i++) {
							tuijianid = tuijianid + (String) carIds.get(i) + ",";
						}
					} else {
						for (int i = 0; i < adapter.mModels.size(); i++) {
							if (adapter.mModels.get(i).isIschoose()) {
								tuijianid = tuijianid + adapter.mModels.get(i).getId() + ",";
							}
						}
					}
					try {
						if (tuijianid.length() > 1) {
							tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
						}
					} catch (Exception e) {
					}
					// The daily time offered is the current clock time in HH:mm. The daily cost in
					// this line is always 2 per chosen car, with no packages taken off.
					Date date = new Date();
					SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
					String time = dateFormat.format(date);
					String info2 = "每天" + time + "自动更新,每次更新消耗" + tempchoosenum * 2 + "华币";
					final CarGengxinDialogfragment dialogfragment = new CarGengxinDialogfragment(info, info2);
					dialogfragment.setOnSureListener(new CarGengxinDialogfragment.onSureListener() {

						@Override
						public void onSure(boolean ischeck) {
							dialogfragment.dismiss();
							// The checkbox state of the dialog is passed on to refreshCar with the
							// id list.
							refreshCar(tuijianid, ischeck);
						}
					});
					dialogfragment.show(getFragmentManager(), "CarGengxinDialogfragment");
				}
			}
		});

		piliangtuijianlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(context, "请先选择车辆", 0).show();
				} else {
					tuijianid = "";
					if (isQuanxuan) {
						for (int i = 0; i < carIds.size(); i++) {
							tuijianid = tuijianid + (String) carIds.get(i) + ",";
						}
					} else {
						for (int i = 0; i < adapter.mModels.size(); i++) {
							if (adapter.mModels.get(i).isIschoose()) {
								tuijianid = tuijianid + adapter.mModels.get(i).getId() + ",";
							}
						}
					}
					try {
						if (tuijianid.length() > 1) {
							tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
						}
					} catch (Exception e) {
					}

					// This click already runs on the UI thread, so runOnUiThread runs the popup
					// code at once.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							String adressName = myUserInfo.getAreaName();
							TuijianPopWindow vipChargePopWindow = new TuijianPopWindow(adressName, NewSellCarActivity.this,
									stationsList, NewSellCarActivity.this, tempchoosenum);

							vipChargePopWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
							vipChargePopWindow.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
							vipChargePopWindow.setFocusable(true);
							vipChargePopWindow.showAtLocation(findViewById(R.id.sellcarlayout),
									Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					});
				}
			}
		});
		piliangshanchulayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(context, "请先选择车辆", 0).show();
				} else {
					tuijianid = "";
					if (isQuanxuan) {
						for (int i = 0; i < carIds.size(); i++) {
							tuijianid = tuijianid + (String) carIds.get(i) + ",";
						}
					} else {
						for (int i = 0; i < adapter.mModels.size(); i++) {
							if (adapter.mModels.get(i).isIschoose()) {
								tuijianid = tuijianid + adapter.mModels.get(i).getId() + ",";
							}
						}
					}
					try {
						if (tuijianid.length() > 1) {
							tuijianid = tuijianid.substring(0, tuijianid.length() - 1);
						}
					} catch (Exception e) {
					}
					// Cars are deleted only from the confirm button. Cancel has no listener and
					// just closes the dialog.
					DialogHelper.Confirm(NewSellCarActivity.this, R.string.dialog_tips, R.string.deletecar,
							R.string.dialog_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									delCar(tuijianid);
								}
							}, R.string.dialog_cancle, null);
				}
			}
		});

		dingshibottom = (RelativeLayout) findViewById(R.id.dingshibottom);
		dingshichoosenum = (TextView) dingshibottom.findViewById(R.id.dingshichoosenum);
		dingshigengxinlayout = (RelativeLayout) dingshibottom.findViewById(R.id.dingshigengxinlayout);
		dingshituijianlayout = (RelativeLayout) dingshibottom.findViewById(R.id.dingshituijianlayout);
		quxiaodingshilayout = (RelativeLayout) dingshibottom.findViewById(R.id.quxiaodingshilayout);
		dingshigengxinlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(context, "请先选择车辆", 0).show();
				} else {
					// Both timed paths build ids only from loaded rows marked chosen, even with
					// select-all on; carIds is not read here.
					String tuijianidtemp = "";
					for (int i = 0; i < adapter.mModels.size(); i++) {
						if (adapter.mModels.get(i).isIschoose()) {
							tuijianidtemp = tuijianidtemp + adapter.mModels.get(i).getId() + ",";
						}
					}
					try {
						if (tuijianidtemp.length() > 0) {
							tuijianidtemp = tuijianidtemp.substring(0, tuijianidtemp.length() - 1);
						}
					} catch (Exception e) {
					}
					Intent i = new Intent();
					// NewDefineSaveActivity tells the two timed paths apart by "type": 1 here, 2
					// for the other button.
					i.putExtra("type", 1);
					i.putExtra("tempchoosenum", tempchoosenum);
					i.putExtra("tuijianid", tuijianidtemp);
					i.setClass(NewSellCarActivity.this, NewDefineSaveActivity.class);
					startActivity(i);
				}
			}
		});
		dingshituijianlayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tempchoosenum == 0) {
					Toast.makeText(context, "请先选择车辆", 0).show();
				} else {
					String tuijianidtemp = "";
					for (int i = 0; i < adapter.mModels.size(); i++) {
						if (adapter.mModels.get(i).isIschoose()) {
							tuijianidtemp = tuijianidtemp + adapter.mModels.get(i).getId() + ",";
						}
					}
					try {
						if (tuijianidtemp.length() > 0) {
							tuijianidtemp = tuijianidtemp.substring(0, tuijianidtemp.length() - 1);
						}
					} catch (Exception e) {
					}
					Intent i = new Intent();
					i.putExtra("tempchoosenum", tempchoosenum);
					i.putExtra("tuijianid", tuijianidtemp);
					i.putExtra("type", 2);
					i.setClass(NewSellCarActivity.this, NewDefineSaveActivity.class);
					startActivity(i);
				}
			}
		});
		quxiaodingshilayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				adapter.setpiliang(false);
				dingshibottom.setVisibility(View.GONE);
				dingshibottom.startAnimation(translaterightout);
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						bottomlayout.setVisibility(View.VISIBLE);
					}
				}, 800);
			}
		});

		showtaocan = getIntent().getBooleanExtra("showtaocan", false);
		// When asked, the package rows from the intent replace the grid contents and the dialog is
		// shown. A missing or empty list leaves the dialog hidden.
		if (showtaocan) {
			taocancarid = getIntent().getStringExtra("showtaocanid");
			jineList1 = getIntent().getParcelableArrayListExtra("jineList1");
			if (jineList1 != null && jineList1.size() > 0) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						mAdapter.clear();
						newsellcartuijiandialog.setVisibility(View.VISIBLE);
						mAdapter.addlist(jineList1);
						mAdapter.notifyDataSetChanged();
					}
				});
			}
		}
	}

}
