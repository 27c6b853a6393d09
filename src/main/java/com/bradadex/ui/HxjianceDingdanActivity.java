/*
 * Shows one vehicle-inspection order, fetched from the server by the id passed in the launching
 * Intent, and lets the user act on it according to its state. initData requests the order,
 * result_dingdan copies its fields into this activity's String fields, and setData draws them and
 * sets editability for states "0" to "4". A pending order ("0") can have its brand, region and
 * inspection point changed through child activities, whose results feed the same fields in
 * onActivityResult; querenzhifu then validates, submits the edit and opens the payment popup. A
 * completed order ("3") downloads its report PDF on a worker thread, reporting progress through
 * the shared handler, and then opens it in the PDF viewer.
 */
package com.bradadex.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HttpHelper;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.CarSerial;
import com.bradadex.model.HxPayModel;
import com.bradadex.model.JiancedingdanModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.CommonLoadingView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Every click listener registered in initView points here, so onClick is the single dispatch point
 * for all taps on this screen.
 */
public class HxjianceDingdanActivity extends BaseActivity2 implements View.OnClickListener {

	private CommonLoadingView commonLoadingView;	// 加载中动画
	private RelativeLayout fanhuilayout, querenshanchu_layout,deletelayout;
	private ImageView iv_jiangbei,iv_chezhuhengxian,iv_jiancedian,iv_weituorenhengxian1,iv_weituorenhengxian2,iv_jiantou1,iv_jiantou2;
	private TextView tv_dingdanhao, tv_zhifuzhuangtai, tv_dingdanTime,tv_pinpaixinghao,tv_money,tv_huaxiaxiaoqi,tv_phone,
						tv_diqu,tv_querenzhifu,tv_neirong,tv_queding,jiancedian,xuanzejiancedian,tv_jiancedian,tv_jianceshi_name,
						tv_jianceshi_phone;
	private EditText ed_chezhu_name,ed_chezhu_phone,ed_jiancedidian,ed_weituoren_name,ed_weituoren_phone;
	private CheckBox cb_gaoshuchezhu;
	private RelativeLayout pinpailayout, diqulayout,tijiaolayout,quxiaolayout,tuichulayout,jiancedianlayout,jiancedianshuru;
	private LinearLayout loadinglayout,tuikuanlayout,chelaingxinxilayout,chezhuxinxilayout,weituorenlayout,dingdancaozuolayout,buttonlayout,jianceshilayout;
	/**
	 * The order fields are filled by result_dingdan and onActivityResult and read by setData and
	 * querenzhifu; money, bendioryidi, areaCode and urlStr start as "" while the rest start as
	 * null, and setData guards each one with TextUtils.isEmpty, which accepts both.
	 */
	private String dindanId,orderState,dingdanTime,carserial,caraddress,carman,carphone,examineadd,sendsmsCarman,
					orderman,orderphone,money = "",examer,examerPhone,firstJiancedian,bendioryidi = "",areaCode = "",kefuPhone,urlStr = "";
	/**
	 * Created fresh on each downloadPDF call; handler messages 0, 1, 2 and -1 use it, and only the
	 * download thread started right after its creation sends them.
	 */
	private ProgressDialog pd;
	
	/**
	 * Ends with a slash, so appending fileName gives a full path such as ".../Download/123.pdf"
	 * for order id "123".
	 */
	private String filePath = Environment.getExternalStorageDirectory()
			+ "/Download/";// 文件存储位置
	private String fileName = "";// 文件名
	/**
	 * file1 is the directory and file2 the report file; file2 is replaced in initView once the
	 * order id is known, and its existence decides whether the report is viewed or downloaded.
	 */
	private File file1 = new File(filePath),file2;// 文件目录路径及存储文件路径

	// 下载过程所需变量
	int fileSize = 0;
	/**
	 * fileSize comes from the response Content-Length, which HttpURLConnection reports as -1 when
	 * the server omits it; downloadSize grows by each chunk written.
	 */
	int downloadSize = 0;
	
	/**
	 * initView must run before initData, because initData sends dindanId and shows the loading
	 * view, both set in initView.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jiancedingdan);
		BradaDexApplication.add(this);
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics needs onResume and onPause paired for each activity so it can measure
		// page sessions.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Reads the order id first because the report file name derives from it; a missing extra makes
	 * dindanId null and, by string concatenation, the file name "null.pdf".
	 */
	private void initView() {
		dindanId = getIntent().getStringExtra("dingdanId");
		fileName = dindanId + ".pdf";
		
		/**
		 * 获取pdf文件存储路径
		 */
		file2 = new File(filePath + fileName);
		
		loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
		// Setting a listener makes the loading overlay clickable so it absorbs taps; onClick has
		// no case for its id and falls to default.
		loadinglayout.setOnClickListener(this);
		commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "加载中...");
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		iv_jiangbei = (ImageView) findViewById(R.id.iv_jiangbei);
		tv_zhifuzhuangtai = (TextView) findViewById(R.id.tv_zhifuzhuangtai);
		tv_dingdanhao = (TextView) findViewById(R.id.tv_dingdanhao);
		tv_dingdanTime = (TextView) findViewById(R.id.tv_dingdanTime);
		tuikuanlayout = (LinearLayout) findViewById(R.id.tuikuanlayout);
		chelaingxinxilayout = (LinearLayout) findViewById(R.id.chelaingxinxilayout);
		pinpailayout = (RelativeLayout) chelaingxinxilayout.findViewById(R.id.pinpailayout);
		pinpailayout.setOnClickListener(this);
		tv_pinpaixinghao = (TextView) chelaingxinxilayout.findViewById(R.id.tv_pinpaixinghao);
		diqulayout = (RelativeLayout ) chelaingxinxilayout.findViewById(R.id.diqulayout);
		diqulayout.setOnClickListener(this);
		tv_diqu = (TextView) chelaingxinxilayout.findViewById(R.id.tv_diqu);
		iv_jiantou1 = (ImageView) chelaingxinxilayout.findViewById(R.id.iv_jiantou1);
		iv_jiantou2 = (ImageView) chelaingxinxilayout.findViewById(R.id.iv_jiantou2);
		chezhuxinxilayout = (LinearLayout) findViewById(R.id.chezhuxinxilayout);
		ed_chezhu_name = (EditText) chezhuxinxilayout.findViewById(R.id.ed_chezhu_name);
		ed_chezhu_phone = (EditText) chezhuxinxilayout.findViewById(R.id.ed_chezhu_phone);
		iv_chezhuhengxian = (ImageView) chezhuxinxilayout.findViewById(R.id.iv_chezhuhengxian);
		jiancedianlayout = (RelativeLayout) chezhuxinxilayout.findViewById(R.id.jiancedianlayout);
		jiancedianlayout.setOnClickListener(this);
		jiancedian = (TextView) chezhuxinxilayout.findViewById(R.id.jiancedian);
		xuanzejiancedian = (TextView) chezhuxinxilayout.findViewById(R.id.xuanzejiancedain);
		iv_jiancedian = (ImageView) chezhuxinxilayout.findViewById(R.id.iv_jiancedian);
		tv_jiancedian = (TextView) chezhuxinxilayout.findViewById(R.id.tv_jiancedian);
		cb_gaoshuchezhu = (CheckBox) chezhuxinxilayout.findViewById(R.id.cb_gaoshuchezhu);
		
		jiancedianshuru = (RelativeLayout) findViewById(R.id.jiancedianshuru);
		ed_jiancedidian = (EditText) findViewById(R.id.ed_jiancedidian);
		
		jianceshilayout = (LinearLayout) findViewById(R.id.jianceshilayout);
		tv_jianceshi_name = (TextView) jianceshilayout.findViewById(R.id.tv_jianceshi_name);
		tv_jianceshi_phone = (TextView) jianceshilayout.findViewById(R.id.tv_jianceshi_phone);
		
		weituorenlayout = (LinearLayout) findViewById(R.id.weituorenlayout);
		ed_weituoren_name = (EditText) weituorenlayout.findViewById(R.id.ed_weituoren_name);
		ed_weituoren_phone = (EditText) weituorenlayout.findViewById(R.id.ed_weituoren_phone);
		iv_weituorenhengxian1 = (ImageView) weituorenlayout.findViewById(R.id.iv_weituorenhengxian1);
		tv_money = (TextView) weituorenlayout.findViewById(R.id.tv_money);
		iv_weituorenhengxian2 = (ImageView) weituorenlayout.findViewById(R.id.iv_weituorenhengxian2);
		
		dingdancaozuolayout = (LinearLayout) findViewById(R.id.dingdancaozuolayout);
		// ARGB literal: alpha ff is fully opaque and each colour channel is f6, a light grey.
		int color = 0xfff6f6f6;
		dingdancaozuolayout.setBackgroundColor(color);
		buttonlayout = (LinearLayout) dingdancaozuolayout.findViewById(R.id.buttonlayout);
		tijiaolayout = (RelativeLayout) dingdancaozuolayout.findViewById(R.id.tijiaolayout);
		tijiaolayout.setOnClickListener(this);
		tv_querenzhifu = (TextView) dingdancaozuolayout.findViewById(R.id.tv_querenzhifu);
		deletelayout = (RelativeLayout) dingdancaozuolayout.findViewById(R.id.deletelayout);
		deletelayout.setOnClickListener(this);
		tv_phone = (TextView) dingdancaozuolayout.findViewById(R.id.tv_phone);
		tv_phone.setOnClickListener(this);
		tv_huaxiaxiaoqi = (TextView) dingdancaozuolayout.findViewById(R.id.tv_huaxiaxiaoqi);
		tv_huaxiaxiaoqi.setOnClickListener(this);
		
		// In-page confirmation overlay: deletelayout shows it, quxiaolayout hides it again, and
		// tuichulayout confirms by calling deleteDingdan; its texts are set here for the delete
		// prompt.
		querenshanchu_layout = (RelativeLayout) findViewById(R.id.querenshanchu_layout);
		//取消layout
		quxiaolayout = (RelativeLayout) querenshanchu_layout.findViewById(R.id.quxiaolayout);
		//确定layout
		tuichulayout = (RelativeLayout) querenshanchu_layout.findViewById(R.id.tuichulayout);
		tuichulayout.setOnClickListener(this);
		quxiaolayout.setOnClickListener(this);
		tv_neirong = (TextView) querenshanchu_layout.findViewById(R.id.tv_neirong);
		tv_neirong.setText("确定删除订单?");
		tv_queding = (TextView) querenshanchu_layout.findViewById(R.id.tv_queding);
		tv_queding.setText("确定");
	}

	/**
	 * Requests the order detail with the app's mobile number, token and order id; the response
	 * goes to result_dingdan, and the loading view is hidden on both success and failure.
	 */
	private void initData() {
		if (loadinglayout != null) {
			commonLoadingView.show();
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("id", dindanId);
		CustomerHttpClient.execute(this, HxServiceUrl.JIANCEDINGDANXIANGQING, map,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						result_dingdan(response);
					}

					@Override
					public void executeSuccess() {
						// UI work from the callbacks is posted to handler, which was created with
						// the activity and so runs the Runnable on that thread.
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									commonLoadingView.hide();
								}
							}
						});
					}

					@Override
					public void executeFailure(String response) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (loadinglayout != null) {
									commonLoadingView.hide();
								}
							}
						});
					}
				}, false);
	}

	/**
	 * Gson's toString on a JSON string keeps its quotes, so "success" is compared as "\"success\""
	 * with the quotes included; the examineOrder object is serialized back to text and then bound
	 * to JiancedingdanModel.
	 */
	private void result_dingdan(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject != null) {
			if (jsonobject.has("message")) {
				String message = jsonobject.get("message") + "";
				if (message.equals("\"success\"") && jsonobject.has("examineOrder")) {
					String jsonModel = jsonobject.get("examineOrder")+"";
					JiancedingdanModel model = (JiancedingdanModel) JsonUtil.jsonToBean(jsonModel, JiancedingdanModel.class);
					if (model != null) {
						orderState = model.getOrderState();
						// createTime is in milliseconds; the pattern has two spaces and unpadded
						// hour, minute and second, so 9:05:07 prints as "9:5:7"; any exception
						// leaves dingdanTime as it was and setData then skips it.
						try {
							long times = model.getCreateTime();
							Date dd = new Date(times);
							SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy-MM-dd  H:m:s");
							String time = sdfTime.format(dd); // 时间戳转换成 制定格式日期
							dingdanTime=time;
						} catch (Exception e) {}
						carserial = model.getCarSerial();
						caraddress = model.getCaraddress();
						carman = model.getCarMan();
						carphone = model.getCarPhone();
						examineadd = model.getExamineAdd();
						sendsmsCarman = model.getSendsmsCarman();// 0非高数车主，1高数车主
						orderman = model.getOrderMan();
						orderphone = model.getOrderPhone();
						money = model.getOrderMoney();
						examer = model.getExamer();
						examerPhone = model.getExamerPhone();
						bendioryidi = model.getBendioryidi();
						areaCode = model.getAreaCode();
						urlStr = model.getReport();
					}
					// setData is posted even when the model is null, in which case it redraws with
					// whatever the fields already held.
					handler.post(new Runnable() {
						@Override
						public void run() {
							setData();
						}
					});
				}
			}
			// The support phone is read independently of the message check, so it is shown even
			// when the order itself was not returned.
			if (jsonobject.has("phone")) {
				// Strips every double quote left by Gson's toString, turning "\"4001\"" into
				// "4001".
				kefuPhone = jsonobject.get("phone").toString().replace("\"", "");
				handler.post(new Runnable() {
					@Override
					public void run() {
						tv_phone.setText(kefuPhone);
					}
				});
			}
		}
	}

	/**
	 * Fills each view only from a non-empty field, then lets bendioryidi choose between the
	 * owner-info block and the free address input, and lets orderState set status text, icon and
	 * editability; an unknown state leaves the layout as inflated.
	 */
	private void setData() {
		tv_dingdanhao.setText("订单号：" + dindanId);
		if (!TextUtils.isEmpty(dingdanTime)) {
			tv_dingdanTime.setText(dingdanTime);
		}
		if (!TextUtils.isEmpty(carserial)) {
			// carserial is stored comma-joined (see onActivityResult), so "A,B,C" displays as "A B
			// C".
			tv_pinpaixinghao.setText(carserial.replace(",", " "));
		}
		if (!TextUtils.isEmpty(caraddress)) {
			tv_diqu.setText(caraddress);
		}
		if (!TextUtils.isEmpty(carman)) {
			ed_chezhu_name.setText(carman);
		}
		if (!TextUtils.isEmpty(carphone)) {
			ed_chezhu_phone.setText(carphone);
		}
		// The address goes to both the label and the input, because which of the two is visible
		// depends on bendioryidi below.
		if (!TextUtils.isEmpty(examineadd)) {
			tv_jiancedian.setText(examineadd);
		}
		if (!TextUtils.isEmpty(examineadd)) {
			ed_jiancedidian.setText(examineadd);
		}
		// Only "0" and "1" change the checkbox; any other value leaves its current state.
		if (!TextUtils.isEmpty(sendsmsCarman)) {
			if ("0".equals(sendsmsCarman)) {
				cb_gaoshuchezhu.setChecked(false); 
				//0 否；1 是
			}else if ("1".equals(sendsmsCarman)) {
				cb_gaoshuchezhu.setChecked(true);
			}
		}
		if (!TextUtils.isEmpty(orderman)) {
			ed_weituoren_name.setText(orderman);
		}
		if (!TextUtils.isEmpty(orderphone)) {
			ed_weituoren_phone.setText(orderphone);
		}
		if (!TextUtils.isEmpty(money)) {
			tv_money.setText(money);
		}
		if (!TextUtils.isEmpty(examer)) {
			tv_jianceshi_name.setText(examer);
		}
		if (!TextUtils.isEmpty(examerPhone)) {
			tv_jianceshi_phone.setText(examerPhone);
		}
		if (!TextUtils.isEmpty(bendioryidi)) {
			if ("1".equals(bendioryidi)) {
				chezhuxinxilayout.setVisibility(View.VISIBLE);
				jiancedianshuru.setVisibility(View.GONE);
			}else if ("0".equals(bendioryidi)) {
				chezhuxinxilayout.setVisibility(View.GONE);
				jiancedianshuru.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(examineadd)) {
					ed_jiancedidian.setText(examineadd);
				}
			}
		}
		if (!TextUtils.isEmpty(orderState)) {
			// Pending orders stay editable: the arrows mark tappable rows, and the address uses
			// the same "详细地址：" prefix that onActivityResult writes.
			if ("0".equals(orderState)) {// 待支付
				tv_zhifuzhuangtai.setText("订单待支付");
				iv_jiangbei.setImageResource(R.drawable.dingdan_weizhifu);
				iv_jiantou1.setVisibility(View.VISIBLE);
				iv_jiantou2.setVisibility(View.VISIBLE);
				iv_chezhuhengxian.setVisibility(View.VISIBLE);
				iv_weituorenhengxian1.setVisibility(View.GONE);
				iv_weituorenhengxian2.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(examineadd)) {
					tv_jiancedian.setText("详细地址：" + examineadd);
				}
			}else if ("1".equals(orderState)) {// 已支付
				tv_zhifuzhuangtai.setText("订单已支付");
				iv_jiangbei.setImageResource(R.drawable.dingdan_yizhifu);
				iv_jiantou1.setVisibility(View.GONE);
				iv_jiantou2.setVisibility(View.GONE);
				iv_chezhuhengxian.setVisibility(View.VISIBLE);
				iv_weituorenhengxian1.setVisibility(View.GONE);
				iv_weituorenhengxian2.setVisibility(View.GONE);
				buttonlayout.setVisibility(View.GONE);
				jiancedian.setText("检测点：");
				xuanzejiancedian.setVisibility(View.GONE);
				iv_jiancedian.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(examineadd)) {
					tv_jiancedian.setText(examineadd);
				}
				// Disabling as well as making unclickable stops both typing and focus, so a paid
				// order's data cannot be changed here.
				ed_chezhu_name.setClickable(false);
				ed_chezhu_name.setEnabled(false);
				ed_chezhu_phone.setClickable(false);
				ed_chezhu_phone.setEnabled(false);
				ed_jiancedidian.setClickable(false);
				ed_jiancedidian.setEnabled(false);
				ed_weituoren_name.setClickable(false);
				ed_weituoren_name.setEnabled(false);
				ed_weituoren_phone.setClickable(false);
				ed_weituoren_phone.setEnabled(false);
				cb_gaoshuchezhu.setClickable(false);
				cb_gaoshuchezhu.setEnabled(false);
			}else if ("2".equals(orderState)) {// 已确认
				tv_zhifuzhuangtai.setText("订单已确认");
				iv_jiangbei.setImageResource(R.drawable.dingdan_yiqueren);
				iv_jiantou1.setVisibility(View.GONE);
				iv_jiantou2.setVisibility(View.GONE);
				iv_chezhuhengxian.setVisibility(View.VISIBLE);
				iv_weituorenhengxian1.setVisibility(View.GONE);
				iv_weituorenhengxian2.setVisibility(View.GONE);
				buttonlayout.setVisibility(View.GONE);
				jiancedian.setText("检测点：");
				xuanzejiancedian.setVisibility(View.GONE);
				iv_jiancedian.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(examineadd)) {
					tv_jiancedian.setText(examineadd);
				}
				jianceshilayout.setVisibility(View.VISIBLE);
				ed_chezhu_name.setClickable(false);
				ed_chezhu_name.setEnabled(false);
				ed_chezhu_phone.setClickable(false);
				ed_chezhu_phone.setEnabled(false);
				ed_jiancedidian.setClickable(false);
				ed_jiancedidian.setEnabled(false);
				ed_weituoren_name.setClickable(false);
				ed_weituoren_name.setEnabled(false);
				ed_weituoren_phone.setClickable(false);
				ed_weituoren_phone.setEnabled(false);
				cb_gaoshuchezhu.setClickable(false);
				cb_gaoshuchezhu.setEnabled(false);
			}else if ("3".equals(orderState)) {// 已完成
				tv_zhifuzhuangtai.setText("订单已完成");
				iv_jiangbei.setImageResource(R.drawable.dingdan_yiwancheng);
				iv_jiantou1.setVisibility(View.GONE);
				iv_jiantou2.setVisibility(View.GONE);
				iv_chezhuhengxian.setVisibility(View.VISIBLE);
				iv_weituorenhengxian1.setVisibility(View.GONE);
				iv_weituorenhengxian2.setVisibility(View.GONE);
				tijiaolayout.setVisibility(View.VISIBLE);
				// The label matches the branch onClick takes: an existing file is opened, a
				// missing one is downloaded.
				if (file2.exists()) {
					tv_querenzhifu.setText("查看报告");
				} else {
					tv_querenzhifu.setText("下载报告");
				}
				deletelayout.setVisibility(View.GONE);
				jiancedian.setText("检测点：");
				xuanzejiancedian.setVisibility(View.GONE);
				iv_jiancedian.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(examineadd)) {
					tv_jiancedian.setText(examineadd);
				}
				jianceshilayout.setVisibility(View.VISIBLE);
				ed_chezhu_name.setClickable(false);
				ed_chezhu_name.setEnabled(false);
				ed_chezhu_phone.setClickable(false);
				ed_chezhu_phone.setEnabled(false);
				ed_jiancedidian.setClickable(false);
				ed_jiancedidian.setEnabled(false);
				ed_weituoren_name.setClickable(false);
				ed_weituoren_name.setEnabled(false);
				ed_weituoren_phone.setClickable(false);
				ed_weituoren_phone.setEnabled(false);
				cb_gaoshuchezhu.setClickable(false);
				cb_gaoshuchezhu.setEnabled(false);
			}else if ("4".equals(orderState)) {// 已退款
				tv_zhifuzhuangtai.setText("订单已退款");
				iv_jiangbei.setImageResource(R.drawable.dingdan_yituikuan);
				tuikuanlayout.setVisibility(View.VISIBLE);
				iv_jiantou1.setVisibility(View.GONE);
				iv_jiantou2.setVisibility(View.GONE);
				iv_chezhuhengxian.setVisibility(View.VISIBLE);
				iv_weituorenhengxian1.setVisibility(View.GONE);
				iv_weituorenhengxian2.setVisibility(View.GONE);
				buttonlayout.setVisibility(View.GONE);
				jiancedian.setText("检测点：");
				xuanzejiancedian.setVisibility(View.GONE);
				iv_jiancedian.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(examineadd)) {
					tv_jiancedian.setText(examineadd);
				}
				ed_chezhu_name.setClickable(false);
				ed_chezhu_name.setEnabled(false);
				ed_chezhu_phone.setClickable(false);
				ed_chezhu_phone.setEnabled(false);
				ed_jiancedidian.setClickable(false);
				ed_jiancedidian.setEnabled(false);
				ed_weituoren_name.setClickable(false);
				ed_weituoren_name.setEnabled(false);
				ed_weituoren_phone.setClickable(false);
				ed_weituoren_phone.setEnabled(false);
				cb_gaoshuchezhu.setClickable(false);
				cb_gaoshuchezhu.setEnabled(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.fanhuilayout:
			finish();
			break;
		// Acts only for state "0" (submit and pay) or "3" (report); in every other state the tap
		// does nothing.
		case R.id.tijiaolayout: //提交/确认支付/查看报告
			if ("0".equals(orderState)) {// 待支付
				querenzhifu();
			}else if ("3".equals(orderState)) {// 已完成
				if (file2.exists()){
					intent = new Intent(this,HxjiancePDFviewActivity.class);
					intent.putExtra("filePath",filePath + fileName);
					startActivity(intent);
				} else {
					downloadPDF();
				}
			}
			break;
		case R.id.diqulayout: // 地区选择
			// Child screens are started only while the order is pending; onActivityResult
			// dispatches on the returned resultCode, not on these request codes.
			if ("0".equals(orderState)) {// 待支付
				intent = new Intent(this, HxjianceShudiActivity.class);
				startActivityForResult(intent, 2000);
			}
			break;
		case R.id.pinpailayout:
			if ("0".equals(orderState)) {// 待支付
				intent = new Intent(this, CarSerialActivity.class);
				intent.putExtra("select_level", 3);
				intent.putExtra("select_type", 0);
				intent.putExtra("show_all", false);
				intent.putExtra("secondshow", true);
				// onActivityResult handles result codes 10088 and 10001 as brand selections.
				startActivityForResult(intent, 5000);
			}
			break;
		case R.id.jiancedianlayout:// 检测点
			if ("0".equals(orderState)) {// 待支付
				// Inspection points are listed per region, so areaCode, set by the server response
				// or by a region result (2010), must be present first.
				if (TextUtils.isEmpty(areaCode)) {
					Toast.makeText(this, "请选择车辆属地", Toast.LENGTH_SHORT).show();
					return;
				}
				intent = new Intent(this, HxjianceJiancedianActivity.class);
				intent.putExtra("areaCode",areaCode);
				startActivityForResult(intent, 2020);
			}
			break;
		case R.id.tv_huaxiaxiaoqi://华夏小七
			intent = new Intent(this, ChatActivity.class);// Chat客户聊天界面
			Bundle extras = new Bundle();
			extras.putString("userId", "admin");
			extras.putString("userName", "华夏小七");		
			intent.putExtras(extras);
			startActivity(intent);
			break;
		case R.id.tv_phone:// 客服电话
			// ACTION_DIAL only opens the dialer prefilled with the number; the text is kefuPhone
			// when the server returned one, otherwise the layout's own text.
			Intent intentPhone = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + tv_phone.getText()));
			intentPhone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intentPhone);
			break;
		case R.id.deletelayout: // 删除订单
			querenshanchu_layout.setVisibility(View.VISIBLE);
			break;
		case R.id.quxiaolayout:
			querenshanchu_layout.setVisibility(View.GONE);
			break;
		case R.id.tuichulayout:
			deleteDingdan();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 文件大小单位换算 bytes -->kb --> mb --> gb
	 */
	public String getDataSize(long size) {
		DecimalFormat formater = new DecimalFormat("####.00");
		if (size < 1024) {
			return size + "bytes";
		} else if (size < 1024 * 1024) {
			float kbsize = size / 1024f;
			return formater.format(kbsize) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			float mbsize = size / 1024f / 1024f;
			return formater.format(mbsize) + "MB";
		} else if (size >= 1024L * 1024 * 1024) {
			float gbsize = size / 1024f / 1024f / 1024f;
			return formater.format(gbsize) + "GB";
		} else {
			return "size: error";
		}
	}
	// handler接收消息
	Handler handler = new Handler() {

		// Serves two roles: Runnables passed to post() run directly, while messages from sendMsg
		// land here; 0 starts the progress, 1 updates it per chunk, 2 finishes and opens the
		// report, -1 shows the error text stored under "error".
		public void handleMessage(Message msg) {
			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				case 0:
					// ProgressDialog takes int values, so the byte counts are used as they are;
					// with an unknown length fileSize is -1.
					pd.setMax(fileSize);
					pd.setProgress(downloadSize);
					pd.setProgressNumberFormat(getDataSize(downloadSize));
					break;
				case 1:
					pd.setProgress(downloadSize);
					pd.setProgressNumberFormat(getDataSize(downloadSize));
					break;
				case 2:
					pd.dismiss();
					// The file now exists, so the button label changes to match the view branch in
					// onClick.
					tv_querenzhifu.setText("查看报告");
					Intent intent = new Intent(HxjianceDingdanActivity.this, HxjiancePDFviewActivity.class);
					intent.putExtra("filePath", filePath + fileName);
					startActivity(intent);
					break;
				case -1:
					pd.dismiss();
					String error = msg.getData().getString("error");
					Toast.makeText(HxjianceDingdanActivity.this, error, Toast.LENGTH_SHORT).show();
					break;
				}
			}
			super.handleMessage(msg);
		}
	};
	// 向handler发送消息
	private void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}
	// 下载文件
	private void downloadPDF() {
		if (!TextUtils.isEmpty(urlStr)) {
			pd = new ProgressDialog(HxjianceDingdanActivity.this);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.show();
			new Thread() {
				public void run() {
					super.run();
					HttpURLConnection conn = null;
					InputStream is = null;
					FileOutputStream fos = null;
					try {
						URL url = new URL(urlStr);
						conn = (HttpURLConnection) url.openConnection();
						conn.setRequestMethod("GET");
						conn.setConnectTimeout(5000);
						conn.setReadTimeout(5000);
						conn.connect();
						// Only HTTP 200 is accepted; any other code is thrown so it takes the same
						// cleanup and error path as a network exception.
						if (conn.getResponseCode() == 200) {
							is = conn.getInputStream();
							fileSize = conn.getContentLength();// 根据响应获取文件大小
							file1 = new File(filePath);
							file2 = new File(filePath + fileName);
							// The Download directory is created if needed before the file, since
							// createNewFile fails without its parent directory.
							if (!file1.exists()) {// 判断文件目录是否存在
								file1.mkdirs();
							}
							if (!file2.exists()) {// 判断文件是否存在
								file2.createNewFile();
							}
							// Opening the stream truncates any existing file at this path, so a
							// new download replaces it rather than appending.
							fos = new FileOutputStream(filePath + fileName);
							byte[] buffer = new byte[1024];
							int len;
							sendMsg(0);
							// Copies in 1024-byte chunks and sends one progress message per chunk,
							// so the dialog advances as bytes arrive.
							while ((len = is.read(buffer)) !=-1) {
								fos.write(buffer, 0, len);
								downloadSize += len;
								sendMsg(1);
							}
							// Streams are closed before message 2 so the file is fully written
							// when the viewer opens it.
							fos.close();
							is.close();
							sendMsg(2);
						} else {
							throw new IOException("HTTP " + conn.getResponseCode());
						}
					} catch (Exception e) {
						e.printStackTrace();
						// The stream is closed before deleting so the partial file is released;
						// deleting it keeps file2.exists() from later treating an incomplete
						// download as a finished report.
						HttpHelper.closeQuietly(fos);
						if (file2.exists()) {
							file2.delete();
						}
						Message msg = new Message();
						msg.what = -1;
						Bundle data = new Bundle();
						data.putString("error", "报告下载失败");
						msg.setData(data);
						handler.sendMessage(msg);
					} finally {
						HttpHelper.closeQuietly(fos);
						HttpHelper.closeQuietly(is);
						if (conn != null) {
							conn.disconnect();
						}
					}
				}
			}.start();
		}
	}
	/***
	 * 解除预定（删除订单）
	 */
	private void deleteDingdan() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("param", "0");// 0为删除，1为修改
		map.put("id", dindanId);
		CustomerHttpClient.execute(this, HxServiceUrl.JIANCEDINGDANXIUGAI, map,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {
					@Override
					public void execute(String response) {
						deleteResult(response);
					}

					@Override
					public void executeSuccess() {
					}

					@Override
					public void executeFailure(String response) {
					}
				}, false);

	}
	/***
	 * 接收“解除预订”反馈
	 */
	private void deleteResult(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject != null && jsonobject.has("message")) {
			final String pageinfo = jsonobject.get("message") + "";
			if (pageinfo.equals("\"success\"")) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(HxjianceDingdanActivity.this, "订单已取消", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
			}else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(HxjianceDingdanActivity.this, "" + pageinfo, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
	
	/***
	 * 确认支付
	 */
	private void querenzhifu() {
		carman = ed_chezhu_name.getText().toString();
		carphone = ed_chezhu_phone.getText().toString();
		orderman= ed_weituoren_name.getText().toString();
		orderphone = ed_weituoren_phone.getText().toString();
		// When bendioryidi is "1" the address comes from the inspection-point selection held in
		// examineadd, so the input box is read only in the other cases.
		if (!"1".equals(bendioryidi)) {
			examineadd = ed_jiancedidian.getText().toString();
		}
		
		// A blank client phone falls back to the logged-in user's mobile number, so it is never
		// sent empty.
		if (TextUtils.isEmpty(orderphone)) {// 委托人电话为空时默认当前用户手机号
			orderphone=BradaDexApplication.appmobile;
		}
		if (TextUtils.isEmpty(carserial)) {
			Toast.makeText(this, "请选择品牌型号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(caraddress)) {
			Toast.makeText(this, "请选择车辆属地", Toast.LENGTH_SHORT).show();
			return;
		}
		if ("1".equals(bendioryidi)) {
			if (TextUtils.isEmpty(carman)) {
				Toast.makeText(this, "请输入车主姓名",Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(carphone)) {
				Toast.makeText(this,"请输入车主电话",Toast.LENGTH_SHORT).show();
				return;
			}
			if (TextUtils.isEmpty(examineadd)) {
				Toast.makeText(this,"请选择检测点",Toast.LENGTH_SHORT).show();
				return;
			}
		}else if ("0".equals(bendioryidi)) {
			examineadd = ed_jiancedidian.getText().toString();
			if (TextUtils.isEmpty(examineadd)) {
				Toast.makeText(this,"请输入详细地址",Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// Catches the case where bendioryidi is neither "0" nor "1" and no address was set by the
		// branches above.
		if (TextUtils.isEmpty(examineadd)) {
			Toast.makeText(this,"请选择检测点",Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(orderman)) {
			Toast.makeText(this,"请输入委托人姓名",Toast.LENGTH_SHORT).show();
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("appmobile", BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("id", dindanId);// 订单id
		map.put("carserial", carserial);// 品牌型号
		map.put("caraddress", caraddress);// 车辆属地
		map.put("carman", carman);// 车主姓名
		map.put("carphone", carphone); // 车主电话
		map.put("examineadd", examineadd);
		map.put("sendsmsCarman", sendsmsCarman);// 是否是高数车主，0非高数，1高数
		map.put("orderman", orderman);// 委托人姓名
		map.put("orderphone", orderphone);// 委托人电话
		map.put("ordermoney", money);// 订单金额
		// param "1" makes the shared endpoint treat the request as an edit; on a success message
		// tijaoResult opens payment.
		map.put("param", "1");
		map.put("bendioryidi", bendioryidi);//是/否车所在地
		
		CustomerHttpClient.execute(this, HxServiceUrl.JIANCEDINGDANXIUGAI, map,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void execute(String response) {
						tijaoResult(response);
					}

					@Override
					public void executeFailure(String response) {
					}

					@Override
					public void executeSuccess() {
					}
				}, false);

	}
	/**
	 * A successful edit builds the payment model with this order's id and price and shows the
	 * payment popup at the bottom; exceptions while building or showing it are caught and ignored.
	 */
	private void tijaoResult(String response) {
		JsonObject jsonobject = JsonUtil.jsonToGoogleJsonObject(response);
		if (jsonobject != null && jsonobject.has("message")) {
			final String pageinfo = jsonobject.get("message") + "";
			if (pageinfo.equals("\"success\"")) {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// money may still be empty if neither the server nor a region result
						// supplied it, so the literal "368" is used instead.
						if (TextUtils.isEmpty(money)) {
							money = "368";
						}
						try {
						    HxPayModel hxPayModel = new HxPayModel();
						    hxPayModel.setChildType("HxExamine");
						    hxPayModel.setTargetname("com.bradadex.ui.HxjianceDingdanActivity");
						    hxPayModel.setType("1");
						    hxPayModel.setTypeId(dindanId);
						    hxPayModel.setPrice(money);
						    hxPayModel.setPaytype("1");
							HxPayPopWindow hxPayPopWindow = new HxPayPopWindow(activity);
							hxPayPopWindow
									.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
							hxPayPopWindow
									.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
							hxPayPopWindow.setFocusable(true);
							hxPayPopWindow.sethxPayModel(hxPayModel);
							hxPayPopWindow.showAtLocation(layout_loading, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						} catch (Exception e) {
						}
					}
				});
			} else {
				handler.post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(HxjianceDingdanActivity.this, "订单修改失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		}
	}
	/**
	 * Dispatches on resultCode: 10088 and 10001 carry a brand, 2010 a region, 2020 an inspection
	 * point; each also requires a non-null data Intent.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 10088 && data != null) {
			carserial = data.getStringExtra("pingpai").toString();
			tv_pinpaixinghao.setText(carserial);
		} else if (resultCode == 10001 && data != null) {
			CarSerial first = (CarSerial) data
					.getSerializableExtra("firstbrand");
			CarSerial second = (CarSerial) data
					.getSerializableExtra("secondbrand");
			CarSerial third = (CarSerial) data.getSerializableExtra("thirdbrand");
			// With all three levels, titles "A" and "B" and subject "C" give carserial "A,B,C"
			// shown as "A B C"; with only the first two it becomes "A,B"; fewer than two leaves it
			// unchanged.
			if (first != null && second != null && third != null) {
				tv_pinpaixinghao.setText(first.getTitle() + " "
						+ second.getTitle() + " " + third.getSubject());
				carserial = first.getTitle() + "," + second.getTitle() + ","
						+ third.getSubject();
			} else if (first != null && second != null) {
				tv_pinpaixinghao.setText(first.getTitle() + " " + second.getTitle());
				carserial = first.getTitle() + "," + second.getTitle();
			}
		} else if (resultCode == 2010 && data != null) { //选择属地
			// Clears the old address first because it belonged to the previous region, then takes
			// the new region's code, city, price and local flag.
			examineadd = "";
			tv_jiancedian.setText("");
			ed_jiancedidian.setText("");
			areaCode = data.getStringExtra("areaCode");
			caraddress = data.getStringExtra("cityName");
			bendioryidi = data.getStringExtra("bendioryidi");
			money = data.getStringExtra("money");
			tv_diqu.setText(caraddress);
			tv_money.setText(money);
			// The region's first inspection point becomes the default address until one is chosen
			// with result 2020.
			examineadd = firstJiancedian = data.getStringExtra("firstJiancedian");
			// 判断车辆所在地，车所在地属地填写车主基本信息，非车所在地填写委托人基本信息
			if ("1".equals(bendioryidi)) {
				chezhuxinxilayout.setVisibility(View.VISIBLE);
				jiancedianshuru.setVisibility(View.GONE);
				tv_jiancedian.setText("详细地址："+firstJiancedian);
			}else if ("0".equals(bendioryidi)) {
				chezhuxinxilayout.setVisibility(View.GONE);
				jiancedianshuru.setVisibility(View.VISIBLE);
			}
		}else if (resultCode == 2020 && data != null) { //选择检测点
			examineadd = data.getStringExtra("diancedian");
			tv_jiancedian.setText("详细地址："+examineadd);
		}
	}
}
