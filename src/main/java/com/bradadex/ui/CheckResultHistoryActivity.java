/*
 * Lets the user search history by VIN in either a personal or a company tab, each backed by its
 * own fragment in id_content. The personal fragment is added in findviews; the company one is
 * built and added the first time its tab is picked, and later switches hide one fragment and show
 * the other. choose records the active tab (1 personal, 2 company) so the submit button sends a
 * six-character VIN to the matching fragment's getvinlist.
 */
package com.bradadex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;

public class CheckResultHistoryActivity extends BaseActivity implements View.OnClickListener{
	private TextView personalsearch;
	private RelativeLayout personalsearchlayout;
	private RelativeLayout companysearchlayout;	
	private TextView qiyesearch;
	LinearLayout houtui_layout;
	private CheckCompanyHistoryFragment checkCompanyHistoryFragment;
	private CheckPersonalHistoryFragment checkPersonalHistoryFragment;
	private ImageView personalimg,qiyeimg;//选中标识
	private EditText vinmashuru;
	private RelativeLayout tijiao_layout;
	/**
	 * Starts at 1 to match the personal fragment added in findviews; only the two tab clicks
	 * change it.
	 */
	private int choose=1;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)//系统回收后重新加载时不恢复旧的fragment
		{
			try {
				String FRAGMENTS_TAG = "android:support:fragments";
				savedInstanceState.remove(FRAGMENTS_TAG);
			} catch (Exception e) {
			}
		}
		setContentView(R.layout.historyjilu);
		context=this;
		findviews();							
	}
	private void findviews() {		
		houtui_layout=(LinearLayout)findViewById(R.id.houtui_layout);
		houtui_layout.setOnClickListener(this);
		
		personalsearchlayout=(RelativeLayout)findViewById(R.id.personalsearchlayout);
		personalsearch=(TextView)findViewById(R.id.personalsearch);
		personalimg=(ImageView) findViewById(R.id.personalimg);
		personalsearchlayout.setOnClickListener(this);
		companysearchlayout=(RelativeLayout)findViewById(R.id.companysearchlayout);
		qiyesearch=(TextView)findViewById(R.id.qiyesearch);
		qiyeimg=(ImageView) findViewById(R.id.qiyeimg);
		companysearchlayout.setOnClickListener(this);
		vinmashuru=(EditText)findViewById(R.id.vinmashuru);
		tijiao_layout=(RelativeLayout)findViewById(R.id.tijiao_layout);
		tijiao_layout.setOnClickListener(this);
		FragmentManager fm=getFragmentManager();
		FragmentTransaction transaction=fm.beginTransaction();
		checkPersonalHistoryFragment =new CheckPersonalHistoryFragment(this,this);
		transaction.add(R.id.id_content,checkPersonalHistoryFragment);
		transaction.commit();	
	}
	/**
	 * Does not call super and writes nothing, so this activity puts no view or fragment state into
	 * the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	}
	@Override
	public void onClick(View v) {
		// A fresh transaction is begun on every click; the back and submit cases never commit it.
		FragmentManager fm=getFragmentManager();
		FragmentTransaction transaction=fm.beginTransaction();
		switch (v.getId()) {
		case R.id.houtui_layout:
			finish();
			break;
		case R.id.tijiao_layout:
			String vinshuru=vinmashuru.getText().toString();
			// Both checks must pass: "ABC123" is sent, while an empty field or "ABC12" shows the
			// toast instead.
			if (!TextUtils.isEmpty(vinshuru)&&vinmashuru.length()==6) {
				if (choose==1) {
					checkPersonalHistoryFragment.getvinlist(vinshuru);	
				}else {
					// choose is 2 only after the company tab was clicked, and that branch creates
					// checkCompanyHistoryFragment first, so it is set here.
					checkCompanyHistoryFragment.getvinlist(vinshuru);
				}
			
			}else {
				Toast.makeText(context, "请先输入正确的VIN码", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.personalsearchlayout:
			choose=1;
			// The chosen tab's text turns orange (255, 102, 0) and its marker shows, while the
			// other tab turns black and hides its marker.
			personalsearch.setTextColor(Color.rgb(255, 102, 0));
			qiyesearch.setTextColor(Color.rgb(000, 000, 000));
			personalimg.setVisibility(View.VISIBLE);
			qiyeimg.setVisibility(View.GONE);
			if (checkPersonalHistoryFragment==null) {
				checkPersonalHistoryFragment=new CheckPersonalHistoryFragment(this,this);
			}
			// The first visit adds the fragment to id_content and hides the other one; later
			// visits only swap visibility, so neither fragment is removed or rebuilt.
			if(!checkPersonalHistoryFragment.isAdded()){
				if (checkCompanyHistoryFragment!=null) {
					transaction.hide(checkCompanyHistoryFragment);
				}
				try {
					fm.beginTransaction();
					transaction.add(R.id.id_content,checkPersonalHistoryFragment);
					// Exceptions from adding or committing are printed and swallowed, leaving the
					// tab colours switched even if the fragment is not shown.
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (checkCompanyHistoryFragment!=null) {
					transaction.hide(checkCompanyHistoryFragment);
				}
				transaction.show(checkPersonalHistoryFragment);
				transaction.commit();
			}
			break;
		case R.id.companysearchlayout:
			choose=2;
			qiyesearch.setTextColor(Color.rgb(255, 102, 0));
			personalsearch.setTextColor(Color.rgb(000, 000, 000));
			personalimg.setVisibility(View.GONE);
			qiyeimg.setVisibility(View.VISIBLE);
			if (checkCompanyHistoryFragment==null) {
				checkCompanyHistoryFragment=new CheckCompanyHistoryFragment(this ,this);
			}
			if(!checkCompanyHistoryFragment.isAdded()){
				if (checkPersonalHistoryFragment!=null) {
					transaction.hide(checkPersonalHistoryFragment);
				}
				try {
					fm.beginTransaction();
					transaction.add(R.id.id_content,checkCompanyHistoryFragment);
					transaction.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				if (checkPersonalHistoryFragment!=null) {
					transaction.hide(checkPersonalHistoryFragment);
				}
				transaction.show(checkCompanyHistoryFragment);
				transaction.commit();
			}
			
			break;
		default:
			break;
		}		
	}	

}
