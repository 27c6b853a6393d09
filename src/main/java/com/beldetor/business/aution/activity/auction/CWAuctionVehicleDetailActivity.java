/*
 * Shows one auction vehicle's detail page in a WebView. When the intent carries a positive
 * "auctionItemID", onCreate builds the address from the institution id, that item id and the
 * "auctionSessionID" extra. Otherwise it falls back to the "url" extra. VehicleDetailWebViewClient
 * handles back links. A "back=kickoff" link shows the session-expired message and ends the screen
 * with result -10010. Group details links open another instance of this screen for a result.
 * onActivityResult passes -10010 on, so a chain of nested detail screens closes back to the first
 * caller.
 */
package com.beldetor.business.aution.activity.auction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.beldetor.business.aution.R;
import com.beldetor.business.aution.config.NetErrorCode;
import com.beldetor.business.aution.utils.AccountHolder;
import com.beldetor.business.aution.utils.PublicInitDataUtils;
import com.beldetor.business.aution.utils.TitleBar;
import com.beldetor.business.aution.utils.html.common.BaseWebActivity;
import com.beldetor.business.aution.utils.html.common.BaseWebViewClient;
import com.beldetor.business.aution.utils.ui.ActivityUtils;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;

public class CWAuctionVehicleDetailActivity extends BaseWebActivity {

    /**
     * Holds the "url" extra, which is used only on the fallback path; with a positive item id it
     * is replaced by the built detail address.
     */
    private String url = "";

    private String title = "";
    private TitleBar loadingDialog;

    /**
     * Left at 0 when "auctionItemID" is absent, which sends onCreate down the fallback path that
     * uses "url".
     */
    private int auctionItemId;
    /**
     * Defaults to 0 when "auctionSessionID" is absent and is passed to getCarDetail as is.
     */
    private int auctionSessionId = 0;
    private boolean goneTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.cw_activity_common_web);
        ActivityUtils.setStatusBarColor(this, Color.WHITE);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.webView);

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("url")) {
                url = getIntent().getStringExtra("url");
            }
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
        }

        goneTitle = getIntent().getBooleanExtra("isGoneTitle", false);
        if (this.goneTitle) {
            this.findViewById(R.id.layoutTitle).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.layoutTitle).setVisibility(View.VISIBLE);
        }

        this.findViewById(R.id.layoutTitle).setVisibility(View.GONE);

        loadingDialog = new TitleBar(this);
        loadingDialog.setTitleAndBack("", true);

        if (intent != null) {
            if (intent.hasExtra("auctionItemID")) {
                auctionItemId = intent.getIntExtra("auctionItemID", 0);
            }
            if (intent.hasExtra("auctionSessionID")) {
                auctionSessionId = intent.getIntExtra("auctionSessionID", 0);
            }
        }

        // Without a positive auctionItemID the screen loads the passed url, if any; otherwise it
        // only shows a toast and returns. No page is loaded, and the screen stays open with an
        // empty WebView.
        if (auctionItemId <= 0) {
            if (StringHelper.isNotEmpty(url)) {
                loadUrl(url);
                return;
            }
            StringHelper.showToast(this, "车辆信息不存在！");
            return;
        }

        // Example: institution id, item id 123 and session id 0 (no session extra) all go into
        // getCarDetail, and its result replaces any "url" extra.
        if (PublicInitDataUtils.isProductions) {
            url = PublicInitDataUtils.getCarDetail(this, AccountHolder.getInstitutionId(this), auctionItemId, auctionSessionId);
        } else {
            url = PublicInitDataUtils.getCarDetail(this, AccountHolder.getInstitutionId(this), auctionItemId, auctionSessionId);
        }

        loadUrl(url);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if(StringHelper.isNotEmpty(this.title)){
            loadingDialog.setTitle(this.title);
        }else{
            loadingDialog.setTitle(title);
        }
    }

    /**
     * initWebView runs before the client is attached, and the client is attached before loading,
     * so links on the first page are already intercepted.
     */
    private void loadUrl(String url) {
        initWebView();
        this.webView.setWebViewClient(new VehicleDetailWebViewClient(this, this.progressBar));
        this.webView.loadUrl(url);
    }

    private class VehicleDetailWebViewClient extends BaseWebViewClient {

        public VehicleDetailWebViewClient(Activity activity, ProgressBar progressBar) {
            super(activity, progressBar);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("beldetor://go?back") || url.startsWith("beldetor://go?back")) {
                //结束当前界面
                if (url.startsWith("beldetor://go?back=kickoff")){
                    // The screen stays open until the user confirms. Then it sets -10010 and
                    // finishes, and the caller's onActivityResult sees that code.
                    StringHelper.showConfirmDialog(CWAuctionVehicleDetailActivity.this, NetErrorCode.CWNetErrorCodeSessionExpired.getMessage(), new StringHelper.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            CWAuctionVehicleDetailActivity.this.setResult(-10010);
                            CWAuctionVehicleDetailActivity.this.finish();
                        }
                    });
                } else {
                    // A plain back link first walks back through the WebView history and closes
                    // the screen only when there is none left.
                    if (CWAuctionVehicleDetailActivity.this.webView.canGoBack()) {
                        CWAuctionVehicleDetailActivity.this.webView.goBack();//返回上个页面
                    } else {
                        CWAuctionVehicleDetailActivity.this.finish();//退出WebView所在的activity
                    }
                }
                return true;
            } else if (url.startsWith("beldetor://go?page=")) {
                // '#' is turned into '&' so that a "url" given after a fragment can be found; the
                // page name is matched in lower case.
                Uri uri = Uri.parse(url.replace("#", "&"));
                String pageStr = StringHelper.toSafeString(uri.getQueryParameter("page"));

                if ("groupdetailspage".equals(pageStr.toLowerCase())) {
                    String[] items = uri.toString().split("groupdetailspage&url=");
                    if (items.length > 1) {
                        // The nested screen gets only "url" and no "auctionItemID". Its
                        // auctionItemId stays 0, so its onCreate loads the passed address through
                        // the fallback branch.
                        Intent intent = new Intent(CWAuctionVehicleDetailActivity.this, CWAuctionVehicleDetailActivity.class);
                        intent.putExtra("url", items[1]);
                        intent.putExtra("isGoneTitle", false);
                        // onActivityResult checks only the result code, so request code 10003
                        // plays no part in how the result is handled.
                        CWAuctionVehicleDetailActivity.this.startActivityForResult(intent, 10003);
                    }
                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child that returns -10010, such as a nested screen whose user confirmed the
        // session-expired dialog, makes this screen return -10010 and close too. The chain unwinds
        // one screen at a time.
        if (resultCode == -10010) {
            setResult(-10010);
            finish();
        }
    }
}
