/*
 * Shows an electronic used-car sales contract between a seller (甲方) and a buyer (乙方) by filling a
 * long form of text and image views. There are two entry paths. When the intent id is "-1", init
 * builds a preview from a serialized map passed in the intent. Otherwise getdata fetches the
 * contract from the server and setvalues fills the form. In the server path, gouCheModel1 is the
 * contract record with signatures, state and pay state, and gouCheModel is parsed from its memo
 * JSON and holds the terms. onClick sends buttons to sharing, signing, editing, deleting and
 * deposit payment; network replies come back through callbacks that post view work through
 * handler.
 */
package com.bradadex.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.hxmessage.HxMessageManager;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.message.ChatActivity;
import com.bradadex.model.GoucheModel;
import com.bradadex.model.SerializableMap;
import com.bradadex.model.User;
import com.bradadex.model.YikouJiaModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ShareUtil;
import com.bradadex.view.DialogHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener itself, so findviews can register this activity on every
 * clickable view and onClick can dispatch on the view id.
 */
public class GoucheHetongActivityDianzi extends BaseActivity  implements View.OnClickListener{
	/**
	 * The section containers are kept as fields because several child views are looked up inside
	 * them; the seller and buyer blocks reuse the same child ids.
	 */
	private LinearLayout jiafanglayout;
	private LinearLayout yifanglayout;
	private LinearLayout cheliangqingkuang;
	private LinearLayout newshare_common;
	private RelativeLayout share_close;
	private TextView maifangmingzi;
	private TextView shenfengzhengjia;
	private TextView maifangmingziyi;
	private TextView shenfengzhengjiayi;
	private TextView pinpaixinghaoshuru;
	private TextView chucangriqishuru;
	private TextView shangpairiqishuru;
	private TextView fapiaojiashuru;
	private TextView gonglishushuru;
	private TextView yaoshishuru;
	private TextView zhidaojiageshuru;
	private TextView pailiangshuru;
	private TextView paifangbiaozhunshuru;
	private TextView yanseshuru;
	private TextView guohucishushuru;
	private TextView cheliangsuozaidi;
	private TextView chejiahaoma;
	private TextView fadongjihaoshuru;
	private TextView jilumiaosu;
	private TextView xiangxipeizhi; 
	private TextView qimianqingkuangshuru;
	private TextView banjinqingkuangshuru; 
	private TextView neishiqingkuangshuru;
	private TextView luntaiqingkuangshuru;
	private TextView yusuanxiulipinggushuru;
	private TextView guohuzhuangtaishuru;
	private TextView zongjiajineshuru;
	private TextView tidangshijianshuru;
	private TextView maijiatidangshijianshuru;
	private TextView dingjinjineshuru;
	private TextView yukuanjineshuru;
	private TextView fukuanmiaosu;
	private TextView fukuanshijianshuru;
	private TextView shoukuanrenshuru;
	private TextView shoukuanzhanghaoshuru;
	private TextView kaihuhangshuru;
	/**
	 * The party heading inside the buyer block; findviews relabels it, since that block shares its
	 * layout ids with the seller block.
	 */
	private TextView jiafangmaifang;
	
	/**
	 * Party A's signature image, signing time and phone line; qianminglayout wraps them and is
	 * hidden in preview mode.
	 */
	private SimpleDraweeView qianming;
	private LinearLayout qianminglayout;
	private TextView qianshushijian;
	private TextView lianxidianhua;
	private LinearLayout maijiayulan;
	private LinearLayout kukuanfangshi;
	private TextView baoxianshijianbegin;
	private TextView baoxianshijianend;
	private RelativeLayout baoxianlayoutwu;
	private RelativeLayout baoxianlayout;
	private TextView suichejianmiaosu;
	private SimpleDraweeView gouzhisuiimg;
	private TextView dianji2;
	private RelativeLayout gouzhisuiwulayout;
	private RelativeLayout gouzhisuiyoulayout;
	private RelativeLayout buzaitixing;
	private RelativeLayout zanbuchaxun;
	private RelativeLayout shanchu;
	private RelativeLayout bianji;
	private RelativeLayout xiayibu;
	private RelativeLayout fenxiang;
	/**
	 * Party B's signature image, signing time and phone line, filled only once the server record
	 * carries party B's signature data.
	 */
	private SimpleDraweeView qianming1;
	private TextView qianshushijian1;
	private TextView lianxidianhua1;
	private RelativeLayout querenfasong;//买家确认发送
	private LinearLayout maijiaanniulayout;
	private RelativeLayout bianjilayout;
	private RelativeLayout fanhuilayout;
	private RelativeLayout qqkongjianlayout;
	private RelativeLayout pyquanlayout;
	private RelativeLayout weibolayout;
	private RelativeLayout weixinhaoyoulayout;
	private TextView miaosuxinxi;
	/**
	 * Prompt panel whose two buttons either hide it or start the deposit payment.
	 */
	private RelativeLayout tishi;
	/**
	 * Full-screen overlay that shows the purchase-tax proof image enlarged; quxiaolayout closes
	 * it.
	 */
	private RelativeLayout zpxianshibig;
	private RelativeLayout quxiaolayout;
	private SimpleDraweeView datushow;
	
	/**
	 * Phone number read from the preview map; init passes it to gethuanxinid to find that user's
	 * chat id.
	 */
	private String tel;
	/**
	 * Chat id of the looked-up user; it stays null until the gethuanxinid reply arrives, and
	 * querenfasong forwards whatever it holds at click time.
	 */
	private String telhuanxinid;
	/**
	 * Holds the same chat id as telhuanxinid but starts as "", so the signing screen opened by
	 * xiayibu gets "" if the lookup has not returned yet.
	 */
	private String sellhuanxinid="";
	/**
	 * Contract flag from the intent; "-1" selects preview mode, otherwise it is sent as the flag
	 * parameter and embedded in every share link.
	 */
	private String id="";
	/**
	 * Contract terms; in preview mode they are parsed from the map's memo, and in server mode from
	 * gouCheModel1.getMemo().
	 */
	private GoucheModel gouCheModel=null;
	
	/**
	 * Created lazily when the share panel is opened; the share buttons are only reachable after
	 * that.
	 */
	private ShareUtil shareUtil;
	/**
	 * Car brand and model text; double quotes are stripped before it is shown, shared or sent in
	 * the chat message.
	 */
	private String title="";
	/**
	 * Intent extra that setvalues checks: "1" shows the buyer button row and "2" switches to
	 * share-only buttons.
	 */
	private String type="";
	private String name="";
	private String idcode="";
	/**
	 * Starts as an intent extra, then getdata overwrites it with the server record's id, which is
	 * what deletion and the signing screen use.
	 */
	private String carid="";
	/**
	 * Row of the share panel that findviews hides.
	 */
	private LinearLayout ll1;
	
	private ImageView img_bg;
	
	private boolean isinit=false;
	/**
	 * Preview map from the intent; it is non-null only after init has read it, and querenfasong
	 * acts only in that case.
	 */
	SerializableMap myMap;
	/**
	 * Contract state, "1" until getdata replaces it; "2" makes setvalues show the read-only button
	 * set.
	 */
	private String state="1";
	/**
	 * Full contract record from the server: id, state, pay state, signatures, signing times, party
	 * A's mobile and the memo JSON.
	 */
	GoucheModel gouCheModel1 =null;
	
	//====================协议
	private LinearLayout ll_agreement;
	/**
	 * Extra agreement clause and the four article headings that follow it, adjusted when an
	 * agreement text is present.
	 */
	private TextView tv_agreement,tv_five,tv_six,tv_seven,tv_eight;
	//====================协议
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come before findviews, because findviews resolves every view from
		// this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gouchehetong);
		// An empty appmobile means no logged-in user, so the login screen is started, but onCreate
		// keeps going because nothing here finishes the activity.
		if(BradaDexApplication.appmobile.equals("")){
			Intent intent=new Intent();
			intent.setClass(GoucheHetongActivityDianzi.this, ToolLogin.class);
			startActivity(intent);
		}
		// findviews both binds the views and reads id from the intent, so it must run before the
		// id check below and before init or getdata write into views.
		findviews();
		// Registers this activity with the application object; shanchu and getdata1 call
		// BradaDexApplication.remove() before they finish.
		BradaDexApplication.add(this);
		// id "-1" means the contract is only previewed from intent data; any other id is loaded
		// from the server.
		if(!TextUtils.isEmpty(id)&&id.equals("-1")){
			init();
		}else{
			getdata();
		}
		
	}
	
	
	/**
	 * Preview path. It reads the "map" extra, starts the chat-id lookup for "tel" and parses
	 * "memo" into gouCheModel. It hides the signing, share and seller buttons, shows the buyer
	 * preview bar, and fills every field. The whole body sits in a try with an empty catch, so any
	 * exception stops the filling and leaves the remaining views with their layout text.
	 */
	private void init() {
		try{
			// getExtras returns the intent's Bundle; the "map" entry must be a SerializableMap put
			// there by the previous screen.
			myMap=(SerializableMap)this.getIntent().getExtras().get("map");
			if(myMap==null){
				// finish only schedules the activity to close, so execution continues to the next
				// statement.
				Toast.makeText(context, "数据初始化异常", Toast.LENGTH_LONG).show();
				GoucheHetongActivityDianzi.this.finish();
			}else{
				Map<String,String> map= myMap.getMap();
				if(map==null){
					Toast.makeText(context, "数据初始化异常", Toast.LENGTH_LONG).show();
					GoucheHetongActivityDianzi.this.finish();
				}
				// The phone lookup is asynchronous; its result lands in telhuanxinid and
				// sellhuanxinid later.
				if(map.containsKey("tel")){
					tel= map.get("tel");
					gethuanxinid(tel);
				}
				if(map.containsKey("memo")){
					String memo= map.get("memo");
					if(memo!=null && !memo.equals("")){
						gouCheModel = (GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
					}if(gouCheModel!=null){
						// Preview mode hides the signature block, share button, seller buttons and
						// next-step button, and shows only the buyer's preview bar.
						qianminglayout.setVisibility(View.GONE);
						fenxiang.setVisibility(View.GONE);
						maijiaanniulayout.setVisibility(View.GONE);
						xiayibu.setVisibility(View.GONE);
						maijiayulan.setVisibility(View.VISIBLE);
						
						String nameA=gouCheModel.getNameA();
						// Each text field follows one rule: a non-null, non-empty value is shown,
						// otherwise "----"; a unit is appended only to real values.
						if(nameA!=null && !nameA.equals("")){
							maifangmingzi.setText(nameA);
						}else{
							maifangmingzi.setText("----");
						}
						String idcardA=gouCheModel.getIdcardA();
						if(idcardA!=null && !idcardA.equals("")){
							shenfengzhengjia.setText(idcardA);
						}else{
							shenfengzhengjia.setText("----");
						}
						String nameB=gouCheModel.getNameB();
						if(nameB!=null && !nameB.equals("")){
							maifangmingziyi.setText(nameB);
						}else{
							maifangmingziyi.setText("----");
						}
						String idcardB=gouCheModel.getIdcardB();
						if(idcardB!=null && !idcardB.equals("")){
							shenfengzhengjiayi.setText(idcardB);
						}else{
							shenfengzhengjiayi.setText("----");
						}
						// title is kept in the field for the share texts; when it is empty no
						// placeholder is set and the layout's own text remains.
						title = gouCheModel.getTitle();
						if(title!=null && !title.equals("")){
							pinpaixinghaoshuru.setText(title.replace("\"", ""));
						}
						String prodDate=gouCheModel.getProdDate();
						if(prodDate!=null && !prodDate.equals("")){
							chucangriqishuru.setText(prodDate);
						}else{
							chucangriqishuru.setText("----");
						}
						String cardDate=gouCheModel.getCardDate();
						if(cardDate!=null && !cardDate.equals("")){
							shangpairiqishuru.setText(cardDate);
						}else{
							shangpairiqishuru.setText("----");
						}
						String fpPrice=gouCheModel.getFpPrice();
						if(fpPrice!=null && !fpPrice.equals("")){
							// Prices are stored in units of ten thousand yuan, so "12.5" is shown
							// as "12.5万元".
							fapiaojiashuru.setText(fpPrice+"万元");
						}else{
							fapiaojiashuru.setText("----");
						}
						String mileage=gouCheModel.getMileage();
						if(mileage!=null && !mileage.equals("")){
							// Mileage is in units of ten thousand km: "3.2" becomes "3.2万公里".
							gonglishushuru.setText(mileage+"万公里");
						}else{
							gonglishushuru.setText("----");
						}
						String keyCount=gouCheModel.getKeyCount();
						if(keyCount!=null && !keyCount.equals("")){
							yaoshishuru.setText(keyCount+"把");
						}else{
							yaoshishuru.setText("----");
						}
						String zdPrice=gouCheModel.getZdPrice();
						if(zdPrice!=null && !zdPrice.equals("")){
							zhidaojiageshuru.setText(zdPrice+"万元");
						}else{
							zhidaojiageshuru.setText("----");
						}
						String pailiang=gouCheModel.getPailiang();
						if(pailiang!=null && !pailiang.equals("")){
							pailiangshuru.setText(pailiang);
						}else{
							pailiangshuru.setText("----");
						}
						String color=gouCheModel.getColor();
						if(color!=null && !color.equals("")){
							yanseshuru.setText(color);
						}else{
							yanseshuru.setText("----");
						}
						String standardstr=gouCheModel.getStandardstr();
						if(standardstr!=null && !standardstr.equals("")){
							paifangbiaozhunshuru.setText(standardstr);
						}else{
							paifangbiaozhunshuru.setText("----");
						}
						String tradeCount=gouCheModel.getTradeCount();
						
						if(tradeCount!=null && !tradeCount.equals("")){
							guohucishushuru.setText(tradeCount+"次");
						}else{
							guohucishushuru.setText("----");
						}
						String carAddress=gouCheModel.getCarAddress();
						if(carAddress!=null && !carAddress.equals("")){
							cheliangsuozaidi.setText(carAddress);
						}else{
							cheliangsuozaidi.setText("----");
						}
						String carCode=gouCheModel.getCarCode();
						if(carCode!=null && !carCode.equals("")){
							chejiahaoma.setText(carCode);
						}else{
							chejiahaoma.setText("----");
						}
						String engine=gouCheModel.getEngine();
						if(engine!=null && !engine.equals("")){
							fadongjihaoshuru.setText(engine);
						}else{
							fadongjihaoshuru.setText("----");
						}
						String insurance=gouCheModel.getInsurance();
						// "0" counts the same as a missing value: the no-insurance layout is shown
						// instead of the period.
						if(insurance!=null &&!insurance.equals("")&&!insurance.equals("0")){
							baoxianlayout.setVisibility(View.VISIBLE);
							baoxianlayoutwu.setVisibility(View.GONE);
							// The value is expected as "begin/end": "a/b" fills both views.
							// Without a slash, index 1 throws inside the inner try, so only the
							// begin view is set.
							String insurance1s[]=insurance.split("/");
							try{
								baoxianshijianbegin.setText(insurance1s[0]);
								baoxianshijianend.setText(insurance1s[1]);
							}catch(Exception e){
								
							}
							
						}else{
							baoxianlayout.setVisibility(View.GONE);
							baoxianlayoutwu.setVisibility(View.VISIBLE);
						}
						
						String insurance2="";
						String byBook=gouCheModel.getByBook();
						// Any value other than null, "" or "0" means the maintenance book exists.
						if(byBook!=null &&!byBook.equals("")&&!byBook.equals("0")){
							insurance2="有保养手册";
						}else{
							insurance2="无保养手册";
						}
						String insurance3="";
						String instructions=gouCheModel.getInstructions();
						if(instructions!=null &&!instructions.equals("")&&!instructions.equals("0")){
							insurance3="有说明书";
						}else{
							insurance3="无说明书";
						}
						String insurance4="";
						String tools=gouCheModel.getTools();
						if(tools!=null &&!tools.equals("")){
							insurance4="随车工具:"+tools;
						}else{
							insurance4="无随车工具";
						}
						// The three parts are joined with commas; for example byBook "1",
						// instructions "0" and tools "千斤顶" give "有保养手册,无说明书,随车工具:千斤顶".
						String insurancedes=insurance2+","+insurance3+","+insurance4;
						suichejianmiaosu.setText(insurancedes);
						String uri=gouCheModel.getGzsProof();
						// There are three cases. An empty proof only hides the dianji2 hint. "0"
						// switches to the no-proof layout. Any other value is loaded as an image
						// URI.
						if(TextUtils.isEmpty(uri)){
							dianji2.setVisibility(View.GONE);
						}else
							if(uri!=null && !uri.equals("") && !uri.equals("0")){
								Uri uri1 = Uri.parse(uri.trim());
								gouzhisuiimg.setImageURI(uri1);
						}else{
							gouzhisuiyoulayout.setVisibility(View.GONE);
							gouzhisuiwulayout.setVisibility(View.VISIBLE);
						}
						String carDes=gouCheModel.getCarDes();
						if(carDes!=null && !carDes.equals("")){
							jilumiaosu.setText(carDes);
						}else{
							jilumiaosu.setText("----");
						}
						String detailConfi=gouCheModel.getDetailConfi();
						if(detailConfi!=null && !detailConfi.equals("")){
							xiangxipeizhi.setText(detailConfi);
						}else{
							xiangxipeizhi.setText("----");
						}
						String paintDes=gouCheModel.getPaintDes();
						if(paintDes!=null && !paintDes.equals("")){
							qimianqingkuangshuru.setText(paintDes);
						}else{
							qimianqingkuangshuru.setText("----");
						}
						String bjDes=gouCheModel.getBjDes();
						if(bjDes!=null && !bjDes.equals("")){
							banjinqingkuangshuru.setText(bjDes);
						}else{
							banjinqingkuangshuru.setText("----");
						}
						String trimDes=gouCheModel.getTrimDes();
						if(trimDes!=null && !trimDes.equals("")){
							neishiqingkuangshuru.setText(trimDes);
						}else{
							neishiqingkuangshuru.setText("----");
						}
						String tyreDes=gouCheModel.getTyreDes();
						if(tyreDes!=null && !tyreDes.equals("")){
							luntaiqingkuangshuru.setText(tyreDes);
						}else{
							luntaiqingkuangshuru.setText("----");
						}
						String ysxlpg=gouCheModel.getYsxlpg();
						if(ysxlpg!=null && !ysxlpg.equals("")){
							yusuanxiulipinggushuru.setText(ysxlpg+"元");
						}else{
							yusuanxiulipinggushuru.setText("----");
						}
						String mortgage=gouCheModel.getMortgage();
						// Mortgage uses codes: "0" shows 在按揭, "1" shows 不在按揭, and anything else
						// shows "----".
						if(mortgage!=null && !mortgage.equals("")&& mortgage.equals("0")){
							anjiediyatext.setText("在按揭");
						}else if(mortgage!=null && !mortgage.equals("")&& mortgage.equals("1")){
							anjiediyatext.setText("不在按揭");
						}else{
							anjiediyatext.setText("----");
						}
						String transfer=gouCheModel.getTransfer();
						// Any non-empty transfer value other than "0" means the car can be
						// transferred.
						if(transfer!=null && !transfer.equals("")&&!transfer.equals("0")){
							guohuzhuangtaishuru.setText("可以过户");
						}else{
							guohuzhuangtaishuru.setText("不能过户");
						}
						String mentionDate=gouCheModel.getMentionDate();
						if(mentionDate!=null && !mentionDate.equals("")){
							// A non-empty float-days value is appended after three spaces, for
							// example date plus "   浮动3"; otherwise only the date is shown.
							if(gouCheModel.getMentionDays()!=null && !gouCheModel.getMentionDays().equals("")){
								tidangshijianshuru.setText(mentionDate+"   浮动"+gouCheModel.getMentionDays());
							}else{
								tidangshijianshuru.setText(mentionDate);
							}
							
						}else{
							tidangshijianshuru.setText("----");
						}
						String lmentionDate=gouCheModel.getLmentionDate();
						if(lmentionDate!=null && !lmentionDate.equals("")){
							if(gouCheModel.getLmentionDays()!=null && !gouCheModel.getLmentionDays().equals("")){
								maijiatidangshijianshuru.setText(lmentionDate+"   浮动"+gouCheModel.getLmentionDays());
							}else{
								maijiatidangshijianshuru.setText(lmentionDate);
							}
						}else{
							maijiatidangshijianshuru.setText("----");
						}
						String money=gouCheModel.getMoney();
						if(money!=null && !money.equals("")){
							zongjiajineshuru.setText(money+"万元");
						}else{
							zongjiajineshuru.setText("----");
						}
						String reserveMoney=gouCheModel.getReserveMoney();
						if(reserveMoney!=null && !reserveMoney.equals("")){
							dingjinjineshuru.setText(reserveMoney+"万元");
						}else{
							dingjinjineshuru.setText("----");
						}
						String balance=gouCheModel.getBalance();
						if(balance!=null && !balance.equals("")){
							yukuanjineshuru.setText(balance+"万元");
						}else{
							yukuanjineshuru.setText("----");
						}
						String fkDate=gouCheModel.getFkDate();
						if(fkDate!=null && !fkDate.equals("")){
							fukuanshijianshuru.setText(fkDate);
						}else{
							fukuanshijianshuru.setText("----");
						}
						String skMan=gouCheModel.getSkMan();
						if(skMan!=null && !skMan.equals("")){
							shoukuanrenshuru.setText(skMan);
						}else{
							shoukuanrenshuru.setText("----");
						}
						String skNumber=gouCheModel.getSkNumber();
						if(skNumber!=null && !skNumber.equals("")){
							shoukuanzhanghaoshuru.setText(skNumber);
						}else{
							shoukuanzhanghaoshuru.setText("----");
						}
						String bank=gouCheModel.getBank();
						if(bank!=null && !bank.equals("")){
							kaihuhangshuru.setText(bank);
						}else{
							kaihuhangshuru.setText("----");
						}
						
						// The payee's name length is taken before the sentence is built, so the
						// span below can cover exactly the name.
						int len = skMan.length();
						fukuanmiaosu.setText("付款方式:交车前乙方将车款转入甲方的指定收款人   "+skMan+"  名下账户");
						
						// The sentence ends with two spaces plus 名下账户, six characters in all, so
						// end is just past the name and start is len characters earlier. For
						// example, with payee 张三 the text has 34 characters: start 26, end 28.
						int len1 = fukuanmiaosu.getText().toString().length();
						int end = len1-6;
						int start = len1-len-6;
						SpannableString spStr = new SpannableString(fukuanmiaosu.getText().toString());
						//设置指定位置颜色 
						spStr.setSpan(new ForegroundColorSpan(Color.argb(255, 41, 132, 58)),start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
						fukuanmiaosu.setText(spStr);

						// 协议
						if (TextUtils.isEmpty(gouCheModel.getAgreement())) {
							ll_agreement.setVisibility(View.GONE);
						}else {
							ll_agreement.setVisibility(View.VISIBLE);
							tv_agreement.setText(gouCheModel.getAgreement());
							tv_five.setText("第六条:办理过户");
							tv_six.setText("第七条:违约责任");
							tv_seven.setText("第八条");
							tv_eight.setText("第九条");
						}
						// 协议
						
					}
				}
			}
		}catch(Exception e){
			
		}
		
	}


	/**
	 * Binds every view, reads the intent extras and registers click listeners. A missing id shows
	 * a toast and schedules finish, but binding still completes so later code finds the views.
	 */
	private void findviews() {
		id=this.getIntent().getStringExtra("id");
		if(id==null || id.equals("")){
			Toast.makeText(context, "数据初始化异常", Toast.LENGTH_SHORT).show();
			GoucheHetongActivityDianzi.this.finish();
		}
		img_bg=(ImageView) this.findViewById(R.id.img_bg);
		// Tapping the backdrop image closes the share panel, the same as share_close.
		img_bg.setOnClickListener(this);
		// These extras may be absent and then stay null; type is only compared through
		// TextUtils.isEmpty, so null is handled there.
		type=getIntent().getStringExtra("type");
		name=getIntent().getStringExtra("name");
		idcode=getIntent().getStringExtra("idcode");
		carid=getIntent().getStringExtra("carid");
		
		biaoti=(TextView) this.findViewById(R.id.biaotisecond);
		fenxiang=(RelativeLayout) this.findViewById(R.id.fenxiang);
		fenxiang.setOnClickListener(this);
		
		jiafanglayout=(LinearLayout) this.findViewById(R.id.jiafanglayout);
		// Lookups are scoped to the container because the seller and buyer blocks use the same
		// ids; a lookup on the activity would return the first match only.
		maifangmingzi=(TextView) jiafanglayout.findViewById(R.id.maifangmingzi);
		shenfengzhengjia=(TextView) jiafanglayout.findViewById(R.id.shenfengzhengjia);
		
		yifanglayout=(LinearLayout) this.findViewById(R.id.yifanglayout);
		maifangmingziyi=(TextView) yifanglayout.findViewById(R.id.maifangmingzi);
		shenfengzhengjiayi=(TextView) yifanglayout.findViewById(R.id.shenfengzhengjia);
		jiafangmaifang=(TextView) yifanglayout.findViewById(R.id.jiafangmaifang);
		// The buyer block uses the seller template, so its heading is overwritten here.
		jiafangmaifang.setText("乙方买方");
		cheliangqingkuang=(LinearLayout) this.findViewById(R.id.cheliangqingkuang);
		pinpaixinghaoshuru=(TextView) cheliangqingkuang.findViewById(R.id.pinpaixinghaoshuru);
		chucangriqishuru=(TextView) cheliangqingkuang.findViewById(R.id.chucangriqishuru);
		shangpairiqishuru=(TextView) cheliangqingkuang.findViewById(R.id.shangpairiqishuru);
		fapiaojiashuru=(TextView) cheliangqingkuang.findViewById(R.id.fapiaojiashuru);
		gonglishushuru=(TextView) cheliangqingkuang.findViewById(R.id.gonglishushuru);
		yaoshishuru=(TextView) cheliangqingkuang.findViewById(R.id.yaoshishuru);
		zhidaojiageshuru=(TextView) cheliangqingkuang.findViewById(R.id.zhidaojiageshuru);
		pailiangshuru=(TextView) cheliangqingkuang.findViewById(R.id.pailiangshuru);
		paifangbiaozhunshuru=(TextView) cheliangqingkuang.findViewById(R.id.paifangbiaozhunshuru);
		yanseshuru=(TextView) cheliangqingkuang.findViewById(R.id.yanseshuru);
		guohucishushuru=(TextView) cheliangqingkuang.findViewById(R.id.guohucishushuru);
		cheliangsuozaidi=(TextView) cheliangqingkuang.findViewById(R.id.cheliangsuozaidi);
		chejiahaoma=(TextView) cheliangqingkuang.findViewById(R.id.chejiahaoma);
		fadongjihaoshuru=(TextView) cheliangqingkuang.findViewById(R.id.fadongjihaoshuru);
		// Insurance has two alternative layouts, a period display and a no-insurance display; the
		// fill code shows exactly one of them.
		baoxianlayoutwu=(RelativeLayout) cheliangqingkuang.findViewById(R.id.baoxianlayoutwu);
		
		baoxianlayout=(RelativeLayout) cheliangqingkuang.findViewById(R.id.baoxianlayout);
		baoxianshijianbegin=(TextView) cheliangqingkuang.findViewById(R.id.baoxianshijianbegin);
		baoxianshijianend=(TextView) cheliangqingkuang.findViewById(R.id.baoxianshijianend);
		
		suichejianmiaosu=(TextView) cheliangqingkuang.findViewById(R.id.suichejianmiaosu);
		gouzhisuiimg=(SimpleDraweeView) cheliangqingkuang.findViewById(R.id.gouzhisuiimg);
		gouzhisuiwulayout=(RelativeLayout) cheliangqingkuang.findViewById(R.id.gouzhisuiwulayout);
		gouzhisuiyoulayout=(RelativeLayout) cheliangqingkuang.findViewById(R.id.gouzhisuiyoulayout);
		// Only the has-proof layout is clickable; it opens the enlarged image overlay.
		gouzhisuiyoulayout.setOnClickListener(this);
		dianji2=(TextView) cheliangqingkuang.findViewById(R.id.dianji2);
		jilumiaosu=(TextView) cheliangqingkuang.findViewById(R.id.jilumiaosu);
		xiangxipeizhi=(TextView) cheliangqingkuang.findViewById(R.id.xiangxipeizhi);
		qimianqingkuangshuru=(TextView) cheliangqingkuang.findViewById(R.id.qimianqingkuangshuru);
		banjinqingkuangshuru=(TextView) cheliangqingkuang.findViewById(R.id.banjinqingkuangshuru);
		neishiqingkuangshuru=(TextView) cheliangqingkuang.findViewById(R.id.neishiqingkuangshuru);
		luntaiqingkuangshuru=(TextView) cheliangqingkuang.findViewById(R.id.luntaiqingkuangshuru);
		yusuanxiulipinggushuru=(TextView) cheliangqingkuang.findViewById(R.id.yusuanxiulipinggushuru);
		anjiediyatext=(TextView) cheliangqingkuang.findViewById(R.id.anjiediyatext);
		guohuzhuangtaishuru=(TextView) cheliangqingkuang.findViewById(R.id.guohuzhuangtaishuru);
		zongjiajineshuru=(TextView) cheliangqingkuang.findViewById(R.id.zongjiajineshuru); 
		tidangshijianshuru=(TextView) cheliangqingkuang.findViewById(R.id.tidangshijianshuru);
		maijiatidangshijianshuru=(TextView) cheliangqingkuang.findViewById(R.id.maijiatidangshijianshuru);
		dingjinjineshuru=(TextView) cheliangqingkuang.findViewById(R.id.dingjinjineshuru);
		yukuanjineshuru=(TextView) cheliangqingkuang.findViewById(R.id.yukuanjineshuru);
		
		// The payment section also holds both parties' signature blocks, so those views are found
		// inside it.
		kukuanfangshi=(LinearLayout) this.findViewById(R.id.kukuanfangshi);
		fukuanmiaosu=(TextView) kukuanfangshi.findViewById(R.id.fukuanmiaosu);
		fukuanshijianshuru=(TextView) kukuanfangshi.findViewById(R.id.fukuanshijianshuru);
		shoukuanrenshuru=(TextView) kukuanfangshi.findViewById(R.id.shoukuanrenshuru);
		shoukuanzhanghaoshuru=(TextView) kukuanfangshi.findViewById(R.id.shoukuanzhanghaoshuru);
		kaihuhangshuru=(TextView) kukuanfangshi.findViewById(R.id.kaihuhangshuru);
		qianming=(SimpleDraweeView) kukuanfangshi.findViewById(R.id.qianming);
		qianminglayout=(LinearLayout) kukuanfangshi.findViewById(R.id.qianminglayout);
		qianshushijian=(TextView) kukuanfangshi.findViewById(R.id.qianshushijian);
		lianxidianhua=(TextView) kukuanfangshi.findViewById(R.id.lianxidianhua);
		
		qianming1=(SimpleDraweeView) kukuanfangshi.findViewById(R.id.qianming1);
		qianshushijian1=(TextView) kukuanfangshi.findViewById(R.id.qianshushijian1);
		lianxidianhua1=(TextView) kukuanfangshi.findViewById(R.id.lianxidianhua1);
		
		xiayibu=(RelativeLayout) this.findViewById(R.id.xiayibu);
		xiayibu.setOnClickListener(this);
		
		// Buyer's delete and edit buttons; setvalues shows or hides this row depending on type and
		// state.
		maijiaanniulayout=(LinearLayout) findViewById(R.id.maijiaanniulayout);
		shanchu=(RelativeLayout) this.findViewById(R.id.shanchu);
		shanchu.setOnClickListener(this);
		bianji=(RelativeLayout) this.findViewById(R.id.bianji);
		bianji.setOnClickListener(this);
		maijiayulan=(LinearLayout) this.findViewById(R.id.maijiayulan);
		querenfasong=(RelativeLayout) this.findViewById(R.id.querenfasong);
		querenfasong.setOnClickListener(this);
		// The edit button in the preview bar just closes this screen and returns to the form that
		// opened it.
		bianjilayout=(RelativeLayout) this.findViewById(R.id.bianjilayout);
		bianjilayout.setOnClickListener(this);
		
		fanhuilayout=(RelativeLayout) this.findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		
		// zanbuchaxun only hides the prompt, while buzaitixing starts the deposit payment.
		tishi=(RelativeLayout) this.findViewById(R.id.tishi);
		miaosuxinxi=(TextView) tishi.findViewById(R.id.miaosuxinxi);
		
		zanbuchaxun=(RelativeLayout) tishi.findViewById(R.id.zanbuchaxun);
		buzaitixing=(RelativeLayout) tishi.findViewById(R.id.buzaitixing);
		zanbuchaxun.setOnClickListener(this);
		buzaitixing.setOnClickListener(this);
		
		zpxianshibig=(RelativeLayout) this.findViewById(R.id.zpxianshibig);
		datushow=(SimpleDraweeView) zpxianshibig.findViewById(R.id.datushow);
		quxiaolayout=(RelativeLayout) zpxianshibig.findViewById(R.id.quxiaolayout);
		quxiaolayout.setOnClickListener(this);
		
		// Share panel, hidden until the share button is tapped; its four buttons go to WeChat
		// friends, Moments, Weibo and QQ Zone.
		newshare_common=(LinearLayout) this.findViewById(R.id.newshare_common);
		ll1 = (LinearLayout) newshare_common.findViewById(R.id.ll2);
		ll1.setVisibility(View.GONE);
		weixinhaoyoulayout=(RelativeLayout) newshare_common.findViewById(R.id.weixinhaoyoulayout);
		weixinhaoyoulayout.setOnClickListener(this);
		
		pyquanlayout=(RelativeLayout) newshare_common.findViewById(R.id.pyquanlayout);
		pyquanlayout.setOnClickListener(this);
		
		weibolayout=(RelativeLayout) newshare_common.findViewById(R.id.weibolayout);
		weibolayout.setOnClickListener(this);
		
		qqkongjianlayout=(RelativeLayout) newshare_common.findViewById(R.id.qqkongjianlayout);
		qqkongjianlayout.setOnClickListener(this);
		
		share_close=(RelativeLayout) newshare_common.findViewById(R.id.share_close);
		share_close.setOnClickListener(this);


		// 协议
			ll_agreement = (LinearLayout) this.findViewById(R.id.ll_agreement);
			// The agreement views are looked up on the whole activity, not inside a section
			// container.
			tv_agreement = (TextView) this.findViewById(R.id.tv_agreement);
			tv_five = (TextView) this.findViewById(R.id.tv_five);
			tv_six = (TextView) this.findViewById(R.id.tv_six);
			tv_seven = (TextView) this.findViewById(R.id.tv_seven);
			tv_eight = (TextView) this.findViewById(R.id.tv_eight);
		// 协议
	}
	private TextView biaoti;
	/**
	 * Mortgage status text; it is declared here but bound in findviews like the other form views.
	 */
	private TextView anjiediyatext;
	
	/**
	 * Server path. It needs both gouCheModel and gouCheModel1 to be non-null; getdata posts it
	 * only then. Button visibility rules run in order, so later rules override earlier ones. Terms
	 * come from the memo model, while title, signatures, signing times and party A's mobile come
	 * from the record.
	 */
	private void setvalues(){
		// Pay state "1" hides the next-step button and shows sharing.
		if(gouCheModel1.getPayState()!=null && gouCheModel1.getPayState().equals("1")){
			xiayibu.setVisibility(View.GONE);
			fenxiang.setVisibility(View.VISIBLE);
		}
		if(!TextUtils.isEmpty(type)&&type.equals("1")){
			maijiaanniulayout.setVisibility(View.VISIBLE);
			xiayibu.setVisibility(View.GONE);
		}
		if(!TextUtils.isEmpty(type)&&type.equals("2")){
			maijiaanniulayout.setVisibility(View.GONE);
			xiayibu.setVisibility(View.GONE);
			fenxiang.setVisibility(View.VISIBLE);
		}
		// State "2" has the same effect as type "2": the buyer buttons and next step are hidden
		// and only sharing remains.
		if(!TextUtils.isEmpty(state)&&state.equals("2")){
			maijiaanniulayout.setVisibility(View.GONE);
			xiayibu.setVisibility(View.GONE);
			fenxiang.setVisibility(View.VISIBLE);
		}
		String nameA=gouCheModel.getNameA();
		if(nameA!=null && !nameA.equals("")){
			maifangmingzi.setText(nameA);
		}else{
			maifangmingzi.setText("----");
		}
		String idcardA=gouCheModel.getIdcardA();
		if(idcardA!=null && !idcardA.equals("")){
			shenfengzhengjia.setText(idcardA);
		}else{
			shenfengzhengjia.setText("----");
		}
		
		// Looks up party A's chat id by mobile; the result becomes sellhuanxinid for the signing
		// screen.
		gethuanxinid(gouCheModel1.getMobileA());
		
		
		String nameB=gouCheModel.getNameB();
		
		if(nameB!=null && !nameB.equals("")){
			maifangmingziyi.setText(nameB);
		}else{
			maifangmingziyi.setText("----");
		}
		String idcardB=gouCheModel.getIdcardB();
		if(idcardB!=null && !idcardB.equals("")){
			shenfengzhengjiayi.setText(idcardB);
		}else{
			shenfengzhengjiayi.setText("----");
		}
		// Unlike the other fields, the title is read from the server record rather than from the
		// memo.
		title = gouCheModel1.getTitle();
		if(title!=null && !title.equals("")){
			pinpaixinghaoshuru.setText(title.replace("\"", ""));
		}
		String prodDate=gouCheModel.getProdDate();
		if(prodDate!=null && !prodDate.equals("")){
			chucangriqishuru.setText(prodDate);
		}else{
			chucangriqishuru.setText("----");
		}
		String cardDate=gouCheModel.getCardDate();
		if(cardDate!=null && !cardDate.equals("")){
			shangpairiqishuru.setText(cardDate);
		}else{
			shangpairiqishuru.setText("----");
		}
		String fpPrice=gouCheModel.getFpPrice();
		if(fpPrice!=null && !fpPrice.equals("")){
			fapiaojiashuru.setText(fpPrice+"万元");
		}else{
			fapiaojiashuru.setText("----");
		}
		String mileage=gouCheModel.getMileage();
		if(mileage!=null && !mileage.equals("")){
			gonglishushuru.setText(mileage+"万公里");
		}else{
			gonglishushuru.setText("----");
		}
		String keyCount=gouCheModel.getKeyCount();
		if(keyCount!=null && !keyCount.equals("")){
			yaoshishuru.setText(keyCount+"把");
		}else{
			yaoshishuru.setText("----");
		}
		String zdPrice=gouCheModel.getZdPrice();
		if(zdPrice!=null && !zdPrice.equals("")){
			zhidaojiageshuru.setText(zdPrice+"万元");
		}else{
			zhidaojiageshuru.setText("----");
		}
		String pailiang=gouCheModel.getPailiang();
		if(pailiang!=null && !pailiang.equals("")){
			pailiangshuru.setText(pailiang);
		}else{
			pailiangshuru.setText("----");
		}
		String standardstr=gouCheModel.getStandardstr();
		if(standardstr!=null && !standardstr.equals("")){
			paifangbiaozhunshuru.setText(standardstr);
		}else{
			paifangbiaozhunshuru.setText("----");
		}
		String color=gouCheModel.getColor();
		if(color!=null && !color.equals("")){
			yanseshuru.setText(color);
		}else{
			yanseshuru.setText("----");
		}
		String tradeCount=gouCheModel.getTradeCount();
		if(tradeCount!=null && !tradeCount.equals("")){
			guohucishushuru.setText(tradeCount+"次");
		}else{
			guohucishushuru.setText("----");
		}
		String carAddress=gouCheModel.getCarAddress();
		if(carAddress!=null && !carAddress.equals("")){
			cheliangsuozaidi.setText(carAddress);
		}else{
			cheliangsuozaidi.setText("----");
		}
		String carCode=gouCheModel.getCarCode();
		if(carCode!=null && !carCode.equals("")){
			chejiahaoma.setText(carCode);
		}else{
			chejiahaoma.setText("----");
		}
		String engine=gouCheModel.getEngine();
		if(engine!=null && !engine.equals("")){
			fadongjihaoshuru.setText(engine);
		}else{
			fadongjihaoshuru.setText("----");
		}
		String insurance=gouCheModel.getInsurance();
		if(insurance!=null &&!insurance.equals("")&&!insurance.equals("0")){
			baoxianlayout.setVisibility(View.VISIBLE);
			baoxianlayoutwu.setVisibility(View.GONE);
			// The same "begin/end" split as in preview mode; a value without a slash leaves the
			// end view unchanged.
			String insurance1s[]=insurance.split("/");
			try{
				baoxianshijianbegin.setText(insurance1s[0]);
				baoxianshijianend.setText(insurance1s[1]);
			}catch(Exception e){
				
			}
			
		}else{
			baoxianlayout.setVisibility(View.GONE);
			baoxianlayoutwu.setVisibility(View.VISIBLE);
		}
		String insurance2="";
		String byBook=gouCheModel.getByBook();
		if(byBook!=null &&!byBook.equals("")&&!byBook.equals("0")){
			insurance2="有保养手册";
		}else{
			insurance2="无保养手册";
		}
		String insurance3="";
		String instructions=gouCheModel.getInstructions();
		if(instructions!=null &&!instructions.equals("")&&!instructions.equals("0")){
			insurance3="有说明书";
		}else{
			insurance3="无说明书";
		}
		String insurance4="";
		String tools=gouCheModel.getTools();
		if(tools!=null &&!tools.equals("")){
			insurance4="随车工具:"+tools;
		}else{
			insurance4="无随车工具";
		}
		String insurancedes=insurance2+","+insurance3+","+insurance4;
		suichejianmiaosu.setText(insurancedes);
		//gouzhisuiurl
		String uri=gouCheModel.getGzsProof();
		// Unlike preview mode, an empty proof and "0" both switch to the no-proof layout here.
		if(uri!=null && !uri.equals("") && !uri.equals("0")){
			Uri uri1 = Uri.parse(uri.trim());
			gouzhisuiimg.setImageURI(uri1);
		}else{
			gouzhisuiyoulayout.setVisibility(View.GONE);
			gouzhisuiwulayout.setVisibility(View.VISIBLE);
		}
		String carDes=gouCheModel.getCarDes();
		if(carDes!=null && !carDes.equals("")){
			jilumiaosu.setText(carDes);
		}else{
			jilumiaosu.setText("----");
		}
		String detailConfi=gouCheModel.getDetailConfi();
		if(detailConfi!=null && !detailConfi.equals("")){
			xiangxipeizhi.setText(detailConfi);
		}else{
			xiangxipeizhi.setText("----");
		}
		String paintDes=gouCheModel.getPaintDes();
		if(paintDes!=null && !paintDes.equals("")){
			qimianqingkuangshuru.setText(paintDes);
		}else{
			qimianqingkuangshuru.setText("----");
		}
		String bjDes=gouCheModel.getBjDes();
		if(bjDes!=null && !bjDes.equals("")){
			banjinqingkuangshuru.setText(bjDes);
		}else{
			banjinqingkuangshuru.setText("----");
		}
		String trimDes=gouCheModel.getTrimDes();
		if(trimDes!=null && !trimDes.equals("")){
			neishiqingkuangshuru.setText(trimDes);
		}else{
			neishiqingkuangshuru.setText("----");
		}
		String tyreDes=gouCheModel.getTyreDes();
		if(tyreDes!=null && !tyreDes.equals("")){
			luntaiqingkuangshuru.setText(tyreDes);
		}else{
			luntaiqingkuangshuru.setText("----");
		}
		String ysxlpg=gouCheModel.getYsxlpg();
		if(ysxlpg!=null && !ysxlpg.equals("")){
			yusuanxiulipinggushuru.setText(ysxlpg+"元");
		}else{
			yusuanxiulipinggushuru.setText("----");
		}
		String mortgage=gouCheModel.getMortgage();
		if(mortgage!=null && !mortgage.equals("")&& mortgage.equals("0")){
			anjiediyatext.setText("在按揭");
		}else if(mortgage!=null && !mortgage.equals("")&& mortgage.equals("1")){
			anjiediyatext.setText("不在按揭");
		}else{
			anjiediyatext.setText("----");
		}
		String transfer=gouCheModel.getTransfer();
		if(transfer!=null && !transfer.equals("")&&!transfer.equals("0")){
			guohuzhuangtaishuru.setText("可以过户");
		}else{
			guohuzhuangtaishuru.setText("不能过户");
		}
		String mentionDate=gouCheModel.getMentionDate();
		if(mentionDate!=null && !mentionDate.equals("")){
			if(gouCheModel.getMentionDays()!=null && !gouCheModel.getMentionDays().equals("")){
				tidangshijianshuru.setText(mentionDate+"   浮动"+gouCheModel.getMentionDays());
			}else{
				tidangshijianshuru.setText(mentionDate);
			}
			
		}else{
			tidangshijianshuru.setText("----");
		}
		String lmentionDate=gouCheModel.getLmentionDate();
		if(lmentionDate!=null && !lmentionDate.equals("")){
			if(gouCheModel.getLmentionDays()!=null && !gouCheModel.getLmentionDays().equals("")){
				maijiatidangshijianshuru.setText(lmentionDate+"   浮动"+gouCheModel.getLmentionDays());
			}else{
				maijiatidangshijianshuru.setText(lmentionDate);
			}
		}else{
			maijiatidangshijianshuru.setText("----");
		}
		String money=gouCheModel.getMoney();
		if(money!=null && !money.equals("")){
			zongjiajineshuru.setText(money+"万元");
		}else{
			zongjiajineshuru.setText("----");
		}
		String reserveMoney=gouCheModel.getReserveMoney();
		if(reserveMoney!=null && !reserveMoney.equals("")){
			dingjinjineshuru.setText(reserveMoney+"万元");
		}else{
			dingjinjineshuru.setText("----");
		}
		String balance=gouCheModel.getBalance();
		if(balance!=null && !balance.equals("")){
			yukuanjineshuru.setText(balance+"万元");
		}else{
			yukuanjineshuru.setText("----");
		}
		String fkDate=gouCheModel.getFkDate();
		if(fkDate!=null && !fkDate.equals("")){
			fukuanshijianshuru.setText(fkDate);
		}else{
			fukuanshijianshuru.setText("----");
		}
		String skMan=gouCheModel.getSkMan();
		if(skMan!=null && !skMan.equals("")){
			shoukuanrenshuru.setText(skMan);
		}else{
			shoukuanrenshuru.setText("----");
		}
		String skNumber=gouCheModel.getSkNumber();
		if(skNumber!=null && !skNumber.equals("")){
			shoukuanzhanghaoshuru.setText(skNumber);
		}else{
			shoukuanzhanghaoshuru.setText("----");
		}
		String bank=gouCheModel.getBank();
		if(bank!=null && !bank.equals("")){
			kaihuhangshuru.setText(bank);
		}else{
			kaihuhangshuru.setText("----");
		}
		// A null payee becomes "----", so the length and span math below still work: len 4
		// highlights the dashes.
		if(skMan==null){
			skMan="----";
		}
		int len = skMan.length();
		fukuanmiaosu.setText("付款方式:交车前乙方将车款转入甲方的指定收款人   "+skMan+"  名下账户");
		int len1 = fukuanmiaosu.getText().toString().length();
		int end = len1-6;
		int start = len1-len-6;
		SpannableString spStr = new SpannableString(fukuanmiaosu.getText().toString());
		//设置指定位置颜色 
		spStr.setSpan(new ForegroundColorSpan(Color.argb(255, 41, 132, 58)),start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		fukuanmiaosu.setText(spStr);

		// Party A's signature is stored without quotes; a value starting with "http" is used as
		// is, otherwise it is a path appended to SystemConstant.imageurl.
		String spica = gouCheModel1.getSpica().replace("\"","");
		if(spica!=null && !spica.equals("")){
			if(spica.startsWith("http")){
				Uri uri1 = Uri.parse(spica.trim());
				qianming.setImageURI(uri1);
			}else{
				Uri uri2 = Uri.parse(SystemConstant.imageurl+spica.trim());
				qianming.setImageURI(uri2);
			}
			
		}
		lianxidianhua.setText("联系电话:"+gouCheModel.getPhone());
		// signATime must be epoch milliseconds written as decimal digits, because Long.parseLong
		// parses it before formatting.
		qianshushijian.setText("签署时间:"+getstrTime(Long.parseLong(gouCheModel1.getSignATime())));
		// Party B's signature follows the same absolute-or-relative rule as party A's.
		String qianming2=gouCheModel1.getSpicb();
		if(qianming2!=null && !qianming2.equals("")){
			if(qianming2.startsWith("http")){
				Uri uri1 = Uri.parse(qianming2.trim());
				qianming1.setImageURI(uri1);
			}else{
				Uri uri2 = Uri.parse(SystemConstant.imageurl+qianming2.trim());
				qianming1.setImageURI(uri2);
			}
		}
		// The next-step button comes back whenever party B has not signed and the current user is
		// not party A, even after the earlier rules hid it.
		if(TextUtils.isEmpty(qianming2) && !BradaDexApplication.appmobile.equals(gouCheModel1.getMobileA())){
			xiayibu.setVisibility(View.VISIBLE);
		}
		// Party B's signing time and phone are shown only once a signing time exists; otherwise
		// both lines are cleared.
		String signBTime=gouCheModel1.getSignBTime();
		if(signBTime!=null && !signBTime.equals("")){
			qianshushijian1.setText("签署时间:"+getstrTime(Long.parseLong(gouCheModel1.getSignBTime())));
			String tel=gouCheModel1.getTel();
			if(tel!=null && !tel.equals("")){
				lianxidianhua1.setText("联系电话:"+tel);
			}else{
				lianxidianhua1.setText("");
			}
		}else{
			qianshushijian1.setText("");
			lianxidianhua1.setText("");
		}

		// 协议
		if (TextUtils.isEmpty(gouCheModel.getAgreement())) {
			ll_agreement.setVisibility(View.GONE);
		}else {
			ll_agreement.setVisibility(View.VISIBLE);
			tv_agreement.setText(gouCheModel.getAgreement());
			tv_five.setText("第六条:办理过户");
			tv_six.setText("第七条:违约责任");
			tv_seven.setText("第八条");
			tv_eight.setText("第九条");
		}
		// 协议

	}
	/**
	 * Formats a millisecond timestamp as year年month月day日 in the device's default time zone; a new
	 * SimpleDateFormat is created on each call.
	 */
	public static String getstrTime(long time) {        
		Date date=new Date(time);
        SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
	 }

	/**
	 * Fetches the contract by flag. On a success reply it stores the record, state, record id and
	 * memo terms, then posts setvalues. Any other message is toasted before the screen closes. A
	 * reply without a contract or memo leaves the form unfilled, and the failure callback does
	 * nothing.
	 */
	private void getdata(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("flag", id);
		CustomerHttpClient.execute(context,
				HxServiceUrl.contractdet, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
						
					}

					@Override
					public void executeFailure(String data) {
						
					}

					@Override
					public void execute(String data) {
						JsonObject json = JsonUtil
								.jsonToGoogleJsonObject(data);
						if (json != null) {
							if(json.has("message")){
								final String message = json.get("message")
										.toString();
								// JsonElement.toString on a string primitive keeps its JSON
								// quotes, so the comparison includes the quote characters.
								if(message.equals("\"success\"")){
									if(json.has("contract")){
										// toString on the contract element yields its JSON text,
										// which jsonToBean parses again into a model.
										String contract = json.get("contract")
												.toString();
										gouCheModel1=(GoucheModel) JsonUtil.jsonToBean(contract, GoucheModel.class);
										if(gouCheModel1!=null){
											state=gouCheModel1.getState();
											// From here on carid is the record id, which shanchu
											// deletes and xiayibu passes to the signing screen.
											carid=gouCheModel1.getId();
											String memo=gouCheModel1.getMemo();
											if(memo!=null && !memo.equals("")){
												gouCheModel=(GoucheModel) JsonUtil.jsonToBean(memo, GoucheModel.class);
												// The HTTP callback only parses; view updates go
												// through handler.post.
												handler.post(new Runnable() {
													
													@Override
													public void run() {
														if(gouCheModel!=null){
															setvalues();
														}
													}
												});
											}
										}
									}
									
								}else{
									handler.post(new Runnable() {
										
										@Override
										public void run() {
											// The server's message is shown with its JSON quotes,
											// because it came from toString.
											Toast.makeText(context, message, Toast.LENGTH_LONG).show();
											GoucheHetongActivityDianzi.this.finish();
										}
									});
								}

							}

						}

					}

				}, false);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_bg:
			newshare_common.setVisibility(View.GONE);
			break;
		// WeChat friend share: the title carries the car name, the description names buyer and
		// seller, and the link opens the contract page. Any exception, such as a null model, is
		// swallowed and nothing is shared.
		case R.id.weixinhaoyoulayout:
			try{
				String text="电子合同";
				if(title!=null){
					text="电子合同:"+title.replace("\"", "");
				}
				String jiafang=gouCheModel.getNameA();
				// Seller name comes from the memo terms, buyer name from the server record.
				String yifang=gouCheModel1.getNameB();
				String shuoming="买方："+yifang+"\n"+"卖方:"+jiafang;
				String imgUrl = "";
				// The first big picture of yikoujiaModel is used when present; only getdata1 fills
				// that model, so before payment the fixed default image is used.
				if(yikoujiaModel!=null && yikoujiaModel.getBigPicList()!=null &&!yikoujiaModel.getBigPicList().isEmpty() &&yikoujiaModel.getBigPicList().get(0)!=null&&!yikoujiaModel.getBigPicList().get(0).equals("")){
					imgUrl = yikoujiaModel.getBigPicList().get(0);
				}else{
					imgUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
				}
				if(TextUtils.isEmpty(imgUrl)){
					imgUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
				}
				// The share link points to the contract detail page with the contract flag and the
				// current user's mobile; for example, id "25" gives flag=25.
				String realurl = SystemConstant.HTTP_SERVICE_URLSHARE+"mobile/contdetail.htm?flag="+id+"&actMobile="+BradaDexApplication.appmobile;
				
				shareUtil.weChatFriendShare(text,shuoming, imgUrl,realurl );

			}catch(Exception e){
				
			}
			break;
		case R.id.pyquanlayout:
			try{
				String text="电子合同";
				if(title!=null){
					text="电子合同:"+title.replace("\"", "");
				}
				String jiafang=gouCheModel.getNameA();
				String yifang=gouCheModel1.getNameB();
				String imgUrl = "";
				if(yikoujiaModel!=null && yikoujiaModel.getBigPicList()!=null &&!yikoujiaModel.getBigPicList().isEmpty() &&yikoujiaModel.getBigPicList().get(0)!=null&&!yikoujiaModel.getBigPicList().get(0).equals("")){
					imgUrl = yikoujiaModel.getBigPicList().get(0);
				}else{
					imgUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
				}
				if(TextUtils.isEmpty(imgUrl)){
					imgUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
				}
				String realurl = SystemConstant.HTTP_SERVICE_URLSHARE+"mobile/contdetail.htm?flag="+id+"&actMobile="+BradaDexApplication.appmobile;
				// Moments share takes only title, link and image, so the buyer and seller names
				// are not used.
				shareUtil.weChatMomentWebShare(text, realurl, imgUrl);
			}catch(Exception e){
				
			}
			break;
		case R.id.weibolayout:
			try{
				String text="电子合同  ";
				
				String realurl = SystemConstant.HTTP_SERVICE_URLSHARE+"mobile/contdetail.htm?flag="+id+"&actMobile="+BradaDexApplication.appmobile;
				// Weibo receives a single text: the label followed directly by the link.
				shareUtil.sinaWeiboShare(this, text+realurl );
			}catch(Exception e){
				
			}
			
			break;
		case R.id.qqkongjianlayout:
			try{
				String realurl = SystemConstant.HTTP_SERVICE_URLSHARE+"mobile/contdetail.htm?flag="+id+"&actMobile="+BradaDexApplication.appmobile;
				
				String imgUrl = "";
				if(yikoujiaModel!=null && yikoujiaModel.getBigPicList()!=null &&!yikoujiaModel.getBigPicList().isEmpty() &&yikoujiaModel.getBigPicList().get(0)!=null&&!yikoujiaModel.getBigPicList().get(0).equals("")){
					imgUrl = yikoujiaModel.getBigPicList().get(0);
				}else{
					imgUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
				}
				if(TextUtils.isEmpty(imgUrl)){
					imgUrl = "http://www.carapp.example/resource/web/mobile/img/appdown.jpg";
				}
				String text = "电子合同";
				// This local title shadows the field, so QQ Zone always gets the fixed label and
				// not the car name.
				String title = "电子合同";
				shareUtil.qZoneWebShare(GoucheHetongActivityDianzi.this, text, imgUrl, title, realurl);
			}catch(Exception e){
				
			}
			
			break;
		case R.id.share_close:
			newshare_common.setVisibility(View.GONE);
			break;
		case R.id.fenxiang:
			// ShareUtil is built on first open and reused afterwards; the share buttons sit inside
			// the panel shown here.
			if(shareUtil==null){
				shareUtil = new ShareUtil(this);
			}
			newshare_common.setVisibility(View.VISIBLE);
			break;
		case R.id.xiayibu:
			Intent intent=new Intent();
			// Opens the signing screen with the record id, the looked-up chat id and the terms;
			// putExtra accepts gouCheModel, so GoucheModel must be Serializable or Parcelable.
			intent.setClass(GoucheHetongActivityDianzi.this, WriteHandleSellActivityDianzi.class);
			intent.putExtra("id", carid);
			intent.putExtra("sellhuanxinid", sellhuanxinid);
			intent.putExtra("gouCheModel", gouCheModel);
			startActivity(intent);
			break;
		case R.id.shanchu:
			// Deletion runs only after the user confirms; cancel passes a null listener and just
			// closes the dialog.
			DialogHelper.Confirm(GoucheHetongActivityDianzi.this,
					R.string.dialog_tips,
					R.string.hetongshanchu,
					R.string.dialog_ok,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dlg, int sumthis) {
							shanchu();
						}

					}, R.string.dialog_cancle, null);
			break;
		case R.id.bianji:
			// The editor gets the original flag plus carid, name and idcode, and this screen
			// closes so it is rebuilt when the editor finishes.
			intent=new Intent();
			intent.setClass(GoucheHetongActivityDianzi.this, DianziHetongBiaoActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("carid", carid);
			intent.putExtra("name", name);
			intent.putExtra("idcode", idcode);
			startActivity(intent);
			GoucheHetongActivityDianzi.this.finish();
			break;
		case R.id.querenfasong:
			// myMap is set only in preview mode, so this button does nothing after a server load.
			if(myMap!=null){
				intent=new Intent();
				Bundle b=new Bundle();
				b.putSerializable("map", myMap);
				b.putString("telhuanxinid", telhuanxinid);
				intent.putExtras(b);
				intent.setClass(GoucheHetongActivityDianzi.this, WriteHandleActivityDianzi.class);
				startActivity(intent);
			}
			break;
		case R.id.bianjilayout:
			GoucheHetongActivityDianzi.this.finish();
			break;
		case R.id.fanhuilayout:
			GoucheHetongActivityDianzi.this.finish();
			break;
		case R.id.zanbuchaxun:
			tishi.setVisibility(View.GONE);
			break;
		case R.id.buzaitixing:
			pay();
			break;
		case R.id.gouzhisuiyoulayout:
			// Shows the enlarged proof only for a real value; an empty proof or "0" keeps the
			// overlay hidden.
			String uri=gouCheModel!=null?gouCheModel.getGzsProof():null;
			if(uri!=null && !uri.equals("") && !uri.equals("0")){
				zpxianshibig.setVisibility(View.VISIBLE);
				try{
					Uri uri1 = Uri.parse(uri.trim());
					datushow.setImageURI(uri1);
				}catch(Exception e){
					
				}
			}
			break;
		case R.id.quxiaolayout:
			zpxianshibig.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * Deletes the contract by carid. On a success message it toasts, opens the main screen on tab
	 * 0, calls BradaDexApplication.remove() and finishes. Failures and other messages are ignored
	 * and the user stays here.
	 */
	private void shanchu() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", carid);
		CustomerHttpClient.execute(context,
				HxServiceUrl.contractdel, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
						
					}

					@Override
					public void executeFailure(String data) {
	
					}

					@Override
					public void execute(String data) {
						JsonObject json = JsonUtil
								.jsonToGoogleJsonObject(data);
						if (json != null) {
							if(json.has("message")){
								final String message = json.get("message")
										.toString();
								if(message.equals("\"success\"")){
									handler.post(new Runnable() {
										
										@Override
										public void run() {
											Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
											Intent intent=new Intent();
											intent.setClass(GoucheHetongActivityDianzi.this, NewPagesOneActivity.class);
											intent.putExtra("selectposition", 0);
											startActivity(intent);
											BradaDexApplication.remove();
											GoucheHetongActivityDianzi.this.finish();
										}
									});
								}
							}

						}

					}

				}, false);
	
	}
	
	/**
	 * Pays the deposit. With no network it calls setNetwork and stops. The deposit in
	 * ten-thousand-yuan units is converted to yuan and sent with payType "dj". A success reply
	 * leads to getdata1.
	 */
	private void pay() {
		if(!isNetworkAvailable()){
			setNetwork();
			return;
		}
		// For example, reserveMoney "0.5" gives 5000.0, and the money parameter is sent as
		// "5000.0".
		Float balance = Float.parseFloat(gouCheModel.getReserveMoney())*10000;
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", ""+gouCheModel1.getId());
		params.put("payType", "dj");
		params.put("money", ""+balance);
		CustomerHttpClient.execute(context,
				HxServiceUrl.XIANXINPAY, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
						
					}

					@Override
					public void executeFailure(String data) {
					
					}

					@Override
					public void execute(String data) {
						JsonObject json = JsonUtil
								.jsonToGoogleJsonObject(data);
						if (json != null) {
							if(json.has("message")){
								final String message = json.get("message")
										.toString();
								if(message.equals("\"success\"")){
									handler.post(new Runnable() {
										
										@Override
										public void run() {
											getdata1();
										}
									});
									
								}

							}

						}

					}

				}, false);
	
	}
	/**
	 * Car listing details loaded after payment; besides driving the chat step, its first big
	 * picture becomes the share image.
	 */
	YikouJiaModel yikoujiaModel=null;
	/**
	 * Loads the car by the record's car id. Only when the car's state is "4" does it post the chat
	 * step; a null model, a null state or any other state returns quietly.
	 */
	private void getdata1(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("appmobile", BradaDexApplication.appmobile);
		params.put("apptoken", BradaDexApplication.apptoken);
		params.put("id", ""+gouCheModel1.getCarId());
		CustomerHttpClient.execute(context,
				HxServiceUrl.YKJCARINFO, params,
				CustomerHttpClient.HttpMethod.GET,
				new CustomerHttpClient.HttpResultCallback() {

					@Override
					public void executeSuccess() {
						
					}

					@Override
					public void executeFailure(String data) {

					}

					@Override
					public void execute(String data) {
						JsonObject json = JsonUtil
								.jsonToGoogleJsonObject(data);
						if (json != null) {
							if(json.has("message")){
								String message = json.get("message")
										.toString();
								if(message.equals("\"success\"")){
									if(json.has("car")){
										String car = json.get("car")
												.toString();
										// A TypeToken supplies the full type to jsonToBean here
										// instead of a Class object.
										yikoujiaModel=(YikouJiaModel) JsonUtil.jsonToBean(car, new TypeToken<YikouJiaModel>(){}.getType());
												

										if(yikoujiaModel==null){
											return;
										}else{
											if(yikoujiaModel.getState()==null){
												return;
											}else{
												if(!yikoujiaModel.getState().equals("4")){
													return;
												}else{
													// deposit paid and car state is 4: notify the seller in chat and open the conversation
													handler.post(new Runnable() {

														@Override
														public void run() {
															// The amount is recomputed in yuan, so the message
															// reads 已付定金5000.0元 for a deposit of "0.5".
															Float balance = Float.parseFloat(gouCheModel.getReserveMoney())*10000;
															Map<String,String> map = new HashMap<String,String>();
															// The extra map carries the record id, the car name
															// without quotes and the summary text, so the chat
															// screen can show the message as a contract notice.
															map.put("protocolContractCarTotalId", gouCheModel1.getId()+"");
															map.put("protocolContractCarBrand", title.replace("\"", ""));
															
															
															String msg = "已付定金"+balance+"元";
															map.put("protocolContractTotalzifu", msg);
															// Sends the message to the chat id held by user,
															// then opens that conversation.
															HxMessageManager.getInstance().sendExtendMessage(msg, map, user.getHuanxinid(), 0,null);
															Intent intent = new Intent();
															intent.putExtra("userId", user.getHuanxinid()+"");
															intent.putExtra("userName", user.getName()+"");
															// The photo is used as is when it is an absolute
															// http address, otherwise it is prefixed with
															// SystemConstant.imageurl.
															if((user.getPhoto()+"").startsWith("http")){
																intent.putExtra("toChatUserHead", user.getPhoto()+"");
															}else{
																intent.putExtra("toChatUserHead", SystemConstant.imageurl+user.getPhoto());
															}
															
															intent.setClass(GoucheHetongActivityDianzi.this, ChatActivity.class);
															startActivity(intent);
															// This screen closes after starting the chat so it
															// is not left behind the conversation.
															GoucheHetongActivityDianzi.this.finish();
															BradaDexApplication.remove();
														}
													});
												}
											}
										}
									}
									
								}

							}

						}

					}

				}, false);
	
	}
	
	/**
	 * Asks the server for the user with mobile userB, but only when someone is logged in and userB
	 * is non-empty. The appUser entry of the reply is parsed, and its chat id is written to both
	 * chat-id fields. init calls it with the preview phone, setvalues with party A's mobile.
	 */
	private void gethuanxinid(String userB){
		if(!TextUtils.isEmpty(BradaDexApplication.appmobile)){
			if(!TextUtils.isEmpty(userB)){
				Map<String, String> params = new HashMap<String, String>();
				params.put("appmobile", BradaDexApplication.appmobile);
				params.put("apptoken", BradaDexApplication.apptoken);
				params.put("userB", userB);
				CustomerHttpClient.execute(GoucheHetongActivityDianzi.this,
						HxServiceUrl.HAOYOUSOUSUO, params,
						CustomerHttpClient.HttpMethod.GET,
						new CustomerHttpClient.HttpResultCallback() {

							@Override
							public void executeSuccess() {
								
							}

							@Override
							public void executeFailure(String data) {
							
							}

							@Override
							public void execute(String data) {
								// An empty reply or one without appUser leaves both chat-id fields
								// unchanged.
								if(TextUtils.isEmpty(data)){
									return;
								}else{
									JsonObject json = JsonUtil
											.jsonToGoogleJsonObject(data);
									if (json != null) {
										if(json.has("appUser")){
											User otherUser = (User) JsonUtil
													.jsonToBean(json.get("appUser").toString(), User.class);
											if(otherUser!=null){
												telhuanxinid = otherUser.getHuanxinid();
												sellhuanxinid = otherUser.getHuanxinid();
											}
										}
									}
								}
								

							}

						}, false);
			}
		}
	}
	
	
}
