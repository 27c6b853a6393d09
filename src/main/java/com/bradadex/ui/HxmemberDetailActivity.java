/*
 * Shows the credit profile of the user named by the "mobile" intent extra. Without that extra the
 * activity closes. The literal "黑名单" shows the blacklist panel without a request; any other value
 * is sent to the credit search as "name". result keeps the company and score fields as raw JSON
 * text, parses "resUser" and posts setValues, which fills the views. When "resUser" is missing it
 * shows a toast and finishes. Clicking the storefront image opens a viewer with every picture URL,
 * and onResume/onPause report the page to the analytics agent.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.RealUser;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class HxmemberDetailActivity extends BaseActivity implements View.OnClickListener{

	private TextView nichen,yirenzheng,passcard,shoujihao,creditvalue,credittype ,xingming,yingyezhao,mengmianshu,gongsirenzheng;
	private SimpleDraweeView touxiang,mengmianbg;
	private LinearLayout gongsilayout,totallayout;
	private RelativeLayout fanhuilayout,nogongsilayout,heimingdanlayout;
	private String mobile = "";
	private ImageView vipbg,renzhengtubiao;
	private String licenceCode = "";
	/**
	 * Used when the response has no "creditScore"; setValues turns it into an int, and 300 falls
	 * in the lowest band.
	 */
	private String creditScore = "300";
	
	/**
	 * A comma-separated list of picture paths or URLs, stored with its JSON quotes, which are
	 * stripped wherever it is read.
	 */
	private String companyPic = "";
	private String companyVerify = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hxmemberdetail);
		// findviews also reads the intent and may close the activity, so it must run after
		// setContentView.
		findviews();
	}

	private void findviews(){
		fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
		fanhuilayout.setOnClickListener(this);
		totallayout = (LinearLayout) findViewById(R.id.totallayout);
		touxiang = (SimpleDraweeView) findViewById(R.id.touxiang);
		nichen = (TextView) findViewById(R.id.nichen);
		vipbg = (ImageView) findViewById(R.id.vipbg);
		yirenzheng = (TextView) findViewById(R.id.yirenzheng);
		passcard  = (TextView) findViewById(R.id.passcard);
		shoujihao  = (TextView) findViewById(R.id.shoujihao);
		renzhengtubiao = (ImageView) findViewById(R.id.renzhengtubiao);
		creditvalue  = (TextView) findViewById(R.id.creditvalue);
		credittype  = (TextView) findViewById(R.id.credittype);
		gongsilayout  = (LinearLayout) findViewById(R.id.gongsilayout);
		gongsirenzheng =  (TextView) findViewById(R.id.gongsirenzheng);
		xingming  = (TextView) findViewById(R.id.xingming);
		yingyezhao  = (TextView) findViewById(R.id.yingyezhao);
		mengmianshu  = (TextView) findViewById(R.id.mengmianshu);
		mengmianbg = (SimpleDraweeView) findViewById(R.id.mengmianbg);
		mengmianbg.setOnClickListener(this);
		nogongsilayout = (RelativeLayout) findViewById(R.id.nogongsilayout);
		heimingdanlayout = (RelativeLayout) findViewById(R.id.heimingdanlayout);
		
		// The font is applied to the whole detail tree first, then setfont1 is applied to selected
		// text views.
		applyFont(context, findViewById(R.id.detail));
		setfont1(yingyezhao);
		setfont1(xingming);
		setfont1(mengmianshu);
		setfont1(gongsirenzheng);
		setfont1(creditvalue);
		setfont1(nichen);
		setfont1(yirenzheng);
		
		
		mobile = getIntent().getStringExtra("mobile");
		if(mobile == null || mobile.equals("")){
			finish();
			return;
		}
		// This exact value skips the network lookup entirely.
		if(mobile.equals("黑名单")){
			heimingdanlayout.setVisibility(View.VISIBLE);
		}else{
			getdata();
		}
	}
	
	
	private void getdata(){
		Map<String,String> map = new HashMap<String, String>();
		map.put("appmobile",BradaDexApplication.appmobile);
		map.put("apptoken", BradaDexApplication.apptoken);
		map.put("name", mobile);
		
		// Failures are ignored, so the detail layout stays hidden.
		CustomerHttpClient.execute(context,HxServiceUrl.CREDITSEARCH,map,CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
			@Override
			public void execute(String result) {
				
				HxmemberDetailActivity.this.result(result);
			}

			@Override
			public void executeSuccess() {

			}

			@Override
			public void executeFailure(String errorMessage) {

			}
		},true);
	}
	
	/**
	 * The four fields are assigned before setValues is posted, so it reads the values from this
	 * response. toString keeps string quotes, for example "\"1\"".
	 */
	private void result(String result){
		JsonObject jsonObject =  JsonUtil.jsonToGoogleJsonObject(result);
		if(jsonObject != null){
			if(jsonObject.has("licenceCode")){
				licenceCode =  jsonObject.get("licenceCode").toString();
			}
			if(jsonObject.has("creditScore")){
				creditScore =  jsonObject.get("creditScore").toString();
			}

			if(jsonObject.has("companyPic")){
				companyPic = jsonObject.get("companyPic").toString();
			}

			if(jsonObject.has("companyVerify")){
				companyVerify = jsonObject.get("companyVerify").toString();
			}

			if(jsonObject.has("resUser")){
				String re =  jsonObject.get("resUser").toString();
				// If parsing gives null, nothing is shown and the activity stays open.
				final RealUser page = (RealUser) JsonUtil.jsonToBean(re, RealUser.class);
				if(page != null){
					handler.post(new Runnable() {
						public void run() {
							setValues(page);
						}
					});
				}
			}else{
				handler.post(new Runnable() {
					public void run() {
						Toast.makeText(BaseActivity.context, "抱歉搜索不到该用户", Toast.LENGTH_SHORT).show();
						finish();
					}
				});
			}
		}
	}

	/**
	 * State "0" shows only the blacklist panel; every other state, null included, fills the full
	 * profile.
	 */
	private void setValues(RealUser user) {
		if(user.getState() != null && user.getState().equals("0")){
			heimingdanlayout.setVisibility(View.VISIBLE);
		}else{
			totallayout.setVisibility(View.VISIBLE);
			String url = user.getPhoto();
			if(url != null){
				Uri uri = Uri.parse(url);
				touxiang.setImageURI(uri);
			}

			if(user.getRealName() != null && !user.getRealName().equals("")){
				nichen.setText(user.getRealName());
			}else{
				// A name longer than 5 characters is cut to 5 ("abcdefg" becomes "abcde"), unless
				// it has exactly 11 characters.
				if(user.getName() != null && user.getName().length() > 5 && user.getName().length() != 11){
					nichen.setText(user.getName().substring(0, 5));
				}else{
					nichen.setText(user.getName());
				}
			}
			// A non-empty VIP time switches the background and turns the name red; otherwise it is
			// dark grey.
			if(user.getVipTime() != null && !user.getVipTime().equals("")){
				vipbg.setBackgroundResource(R.drawable.hxvip);
				nichen.setTextColor(Color.argb(255, 241, 0, 0));
			}else{
				nichen.setTextColor(Color.argb(255, 51, 51, 51));
			}
			if(user.getVerifyState() != null && user.getVerifyState().equals("1")){
				yirenzheng.setText("已认证");
				renzhengtubiao.setVisibility(View.VISIBLE);
				yirenzheng.setTextColor(Color.argb(255, 255, 102, 0));
			}else{
				yirenzheng.setText("未认证");
				renzhengtubiao.setVisibility(View.GONE);
				yirenzheng.setTextColor(Color.argb(255, 153, 153, 153));
			}
			if(user.getNumber() != null && !user.getNumber().equals("")){
				passcard.setText("身份证: " + user.getNumber());
			}else{
				passcard.setText("身份证: ****");
			}

			shoujihao.setText(user.getMobile());

			if(user.getCredit() != null && !user.getCredit().equals("")){
				creditvalue.setText(user.getCredit());
			}else{
				creditvalue.setText("--");
			}

			// Bands are closed at the top: 650 falls in 600 < x <= 700 and shows "(信用良好)". A score
			// above 1000 leaves the label unchanged.
			int creditScore_int = Integer.parseInt(creditScore);
			if(creditScore_int <= 300){
				credittype.setText("(信用较差)");
			}else if(creditScore_int > 300 && creditScore_int <= 500){
				credittype.setText("(信用一般)");
			}else if(creditScore_int > 500 && creditScore_int <= 600){
				credittype.setText("(信用中等)");
			}else if(creditScore_int > 600 && creditScore_int <= 700){
				credittype.setText("(信用良好)");
			}else if(creditScore_int > 700 && creditScore_int <= 800){
				credittype.setText("(信用优秀)");
			}else if(creditScore_int > 800 && creditScore_int <= 1000){
				credittype.setText("(信用极好)");
			}

			// Which company panel is visible depends on the name, but the company fields below are
			// filled in either case.
			if(user.getCompanyName() != null && !user.getCompanyName().equals("")){
				gongsilayout.setVisibility(View.VISIBLE);
			}else{
				nogongsilayout.setVisibility(View.VISIBLE);
			}
			// This comparison checks the stored text against the bare value "1".
			if(companyVerify != null && companyVerify.equals("1")){
				gongsirenzheng.setText("已认证");
			}else{
				gongsirenzheng.setText("未认证");
			}
			xingming.setText(user.getCompanyName() + "");
			if(licenceCode != null && !licenceCode.equals("")){
				yingyezhao.setText(licenceCode.replaceAll("\"", ""));	
			}else{
				yingyezhao.setText("未上传审核");	
			}

			// The count shows the number of entries: "\"a.jpg,b.jpg\"" gives 2. Only the first
			// entry is loaded. It is used as it is when it starts with "http"; otherwise
			// SystemConstant.imageurl is put in front.
			if(companyPic != null && !companyPic.replaceAll("\"", "").equals("")){
				String[] ss = companyPic.split(",");
				mengmianshu.setText("" + ss.length);
				if(ss[0].replaceAll("\"", "").startsWith("http")){
					Uri uri1 = Uri.parse(ss[0].replaceAll("\"", ""));
					mengmianbg.setImageURI(uri1);
				}else{
					Uri uri1 = Uri.parse(SystemConstant.imageurl + ss[0].replaceAll("\"", ""));
					mengmianbg.setImageURI(uri1);
				}
			}else{
				mengmianshu.setText("暂无门面照");
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.mengmianbg:
			// Same emptiness test as in setValues, so a click with no pictures does nothing.
			if(companyPic == null || companyPic.replaceAll("\"", "").equals("")){
				break;
			}
			Intent intent = new Intent(HxmemberDetailActivity.this,MyMengMianActivity.class);
			// The entries are normalised the same way as in setValues, so the viewer receives full
			// URLs. An empty companyPic opens nothing.
			String[] ss = companyPic.split(",");
			for(int i = 0;i < ss.length;i ++){
				if(ss[i].replaceAll("\"", "").startsWith("http")){
					ss[i] = ss[i].replaceAll("\"", "");
				}else{
					ss[i] = SystemConstant.imageurl + ss[i].replaceAll("\"", "");
				}
			}
			// Both extras are read by MyMengMianActivity; "reg" carries the full URL array built
			// above.
			intent.putExtra("renzheng", "3");
			intent.putExtra("reg", ss);
			startActivity(intent);

			break;
		case R.id.fanhuilayout:
			finish();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPause so the analytics agent records the time this page is visible.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
