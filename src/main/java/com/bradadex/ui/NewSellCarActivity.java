package com.bradadex.ui;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.adapter.NewCarSellAdapter;
import com.bradadex.listener.ChooseListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.listener.TuiJianListener;
import com.bradadex.listener.TuijianNewListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.ChongzhinewModel;
import com.bradadex.model.MyUserInfo;
import com.bradadex.model.Paging;
import com.bradadex.model.StationModel;
import com.bradadex.model.UpdateModel;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.CommonLoadingView1;
import com.bradadex.view.XRecyclerView;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for list paging, clicks and the selection and recommendation
 * callbacks, so every method those interfaces declare has to be implemented in this class.
 */
public class NewSellCarActivity extends BaseActivity implements
		XRecyclerView.LoadingListener, SellCarListener, ChooseListener, View.OnClickListener,
		TuiJianListener, TuijianNewListener {
	private static final String ACTION = "TUIJIANCHENGGONG";
	private static final String ACTION_SHOW = "com.bradadex.showbutton";
	/**
	 * This list is static, so every instance of the activity shares it and it outlives any one
	 * screen. onCreate replaces it with a new empty list, so anything still holding the old list
	 * will not see later additions.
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
	private CarModel carbankmodel;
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
	private EditText vinmashuru11;
	private RelativeLayout weibolayout;
	private RelativeLayout weixinhaoyoulayout;
	private RelativeLayout weixinzhaopianlayout;
	private RelativeLayout yikoujiahuiyuan;
	private ListView zhandianlistview;
	private TextView zhandianvalue;
	private RelativeLayout zidontuijian;
	private ArrayList<String> carIds = new ArrayList<String>();
	private String fenxiangmiaosu = "";
	private boolean isrefresh = false;
	/**
	 * Paging starts at 1, not 0.
	 */
	private int currPage = 1;
	private Paging page = null;
	private String tuijianid = "";
	/**
	 * -1 is never a valid list position, so it stands for no row being edited.
	 */
	private int bianjiposition = -1;
	CarChexingView carpaixuview = new CarChexingView();
	protected boolean isshowpaixu = false;
	/**
	 * The REFRESH_ codes are separate int values. Keep them distinct from each other so one can be
	 * told from another.
	 */
	private final int REFRESH_PAIXU = 222222;
	Animation translate = null;
	Animation translateout = null;
	private final int REFRESH_BRANDFRIST = 555555;
	private final int REFRESH_BRANDALL = 777777;
	private final int REFRESH_BRANDSECOND = 999999;
	private final int REFRESH_BRANDLAST = 5555551;
	private final int REFRESH_BRAND_FINISH = 882888;
	private final int REFRESH_BRAND = 888888;
	CarBrandView1 carbrandview = new CarBrandView1();
	protected boolean isshowbrand = false;
	public boolean isalreadyshow = false;
	CarBrandSecondView carsecondbrandview = new CarBrandSecondView();
	CarBrandLastView carbrandlastview = new CarBrandLastView();
	CarPriceView1 carpriceview = new CarPriceView1();
	protected boolean isshowprice = false;
	private final int REFRESH_PRICE = 333333;
	CarAgeView1 carageview = new CarAgeView1();
	protected boolean isshowcarage = false;
	private final int REFRESH_AGE = 444444;
	String title = "";
	/**
	 * The default bounds are kept as strings: price runs from "0" to "1000000" and year from
	 * "1990" to "2020". Changing a default here changes the starting range.
	 */
	String beginPrice = "0";
	String endPrice = "1000000";
	String beginTime = "1990";
	String endTime = "2020";
	MyHandler handler = new MyHandler();
	private boolean isinit = false;
	String touxiangpic = "http://www.carmarket.example/resource/web/mobile/img/appdown.jpg";
	private int tempchoosenum = 0;
	private int tempnum = 0;
	Animation translaterightin = null;
	Animation translaterightout = null;
	private boolean isQuanxuan = false;
	private int cost = 2;
	private double totalmoney = 0.0;
	private String companyvip = "";
	/**
	 * These lists start empty rather than null, so they can be read before any data has loaded.
	 */
	ArrayList<UpdateModel> updateModellist = new ArrayList<UpdateModel>();
	ArrayList<UpdateModel> tuijianModellist = new ArrayList<UpdateModel>();
	private String currstate = "";
	private String newstate = "";
	private boolean isfirst = true;
	private String stitle = "";
	private String stocksort = "";
	private boolean ispifa = false;
	private boolean islongtime = false;
	private int gengxinpackagecount = 0;
	private int tuijianpackagecount = 0;
	private boolean isShowRecommend = false;
	private ArrayList<ChongzhinewModel> jineList1 = new ArrayList<ChongzhinewModel>();
	private int lastposition = 0;
	private String rechargemoney = "150";
	private String chiletype = "extension1";
	private String taocancarid = "";
	private boolean showtaocan = false;
	int bigType = 0;
	MyUserInfo myUserInfo = new MyUserInfo();
	User user1 = new User();
	String local = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate runs first so the base activity is fully set up before anything here uses
		// it.
		super.onCreate(savedInstanceState);
		// The layout is set before initview and the data calls, so any view they look up already
		// exists.
		setContentView(R.layout.newsellcarlayout);
		BradaDexApplication.add(this);
		initview();
		// The shared station list is reset before getdata, so stations left from an earlier
		// instance are not mixed with this load.
		stationsList = new ArrayList<StationModel>();
		// These requests are started one after another in this order. None waits for the one
		// before it to finish.
		getdata();
		gethxinfo();
		getupdateinfo();
		getTuijianInfo();
		getNewCarNumber();
	}

}
