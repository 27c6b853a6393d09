/*
 * Shows the vehicle's viewing address on a web map page. onCreate reads the address from the
 * "addr" extra, sets the title and calls loadMap. loadMap enables database, geolocation and DOM
 * storage, URL-encodes the address into the page's query string, and picks the host by whether the
 * server URL contains "uat".
 */
package com.beldetor.business.aution.activity.auction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.beldetor.business.aution.R;
import com.beldetor.business.aution.utils.AppInfo;
import com.beldetor.business.aution.utils.TitleBar;
import com.beldetor.business.aution.utils.html.common.BaseWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CWAVDetailMapActivity extends BaseWebActivity{
	/**
	 * Stays null when the intent has no "addr" extra.
	 */
	private String address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cw_activity_av_detail_map);        
        Intent intent = getIntent();
		if (intent != null && intent.hasExtra("addr")) {
			address = intent.getStringExtra("addr");
		}
        new TitleBar(this).setTitleAndBack("看车地址", true);
    	// Runs after setContentView, since loadMap looks up its views in that layout.
    	loadMap();
    }
    
    private void loadMap(){
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		webView = (WebView) findViewById(R.id.webView);
		initWebView();

        WebSettings settings = webView.getSettings();
        
        // 启用数据库
        settings.setDatabaseEnabled(true);
        // The app-private "database" directory, which is used below as the geolocation database
        // path.
        String dir = getApplicationContext().getDir("database",Context.MODE_PRIVATE).getPath();
        // 启用地理定位
        settings.setGeolocationEnabled(true);
        // 设置定位的数据库路径
        settings.setGeolocationDatabasePath(dir);
        
        // 启用DOM storage API
        settings.setDomStorageEnabled(true);
        try {
        	// A null address becomes an empty string. Spaces and non-ASCII text are encoded, so "a
        	// b" becomes "a+b".
        	address = URLEncoder.encode(address == null ? "" : address,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this catch is not reached in
			// practice.
			e.printStackTrace();
		}
		String url ="";
        if(AppInfo.getServerUrl(this).contains("uat")){
        	url = "http://maps.test.example/maplocation/thecaraddress.html?address="+address;
        }else{
        	url = "http://maps.prod.example/maplocation/thecaraddress.html?address="+address;
        }
        webView.loadUrl(url);
    }
	
}
