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
import com.beldetor.business.aution.utils.AccountHolder;
import com.beldetor.business.aution.utils.PublicInitDataUtils;
import com.beldetor.business.aution.utils.TitleBar;
import com.beldetor.business.aution.utils.html.common.BaseWebActivity;
import com.beldetor.business.aution.utils.html.common.BaseWebViewClient;
import com.beldetor.business.aution.utils.ui.ActivityUtils;
import com.beldetor.business.aution.view.xrefreshview.utils.StringHelper;

/**
 * Web screen that shows the vehicle list page for one auction session. Unless a group details
 * address is passed, the page address is rebuilt from the institution id and the session id, so a
 * "url" extra is replaced before anything loads.
 */
public class CWAuctionVehicleActivity extends BaseWebActivity {

    private String url = "";
    /**
     * Set from the "title" extra; when it is non-empty, onReceivedTitle shows it instead of the
     * title the page reports.
     */
    private String title = "";
    private TitleBar loadingDialog;

    /**
     * Stays 0 when the "sessionId" extra is absent, and 0 is then passed on unchanged to
     * getCarListPage.
     */
    private int sessionId = 0;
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

        // The title bar starts with an empty title and back enabled; its text is set later in
        // onReceivedTitle.
        loadingDialog = new TitleBar(this);
        loadingDialog.setTitleAndBack("", true);

        if (AccountHolder.getAccount(this) == null) {
            finish();
        }

        if (intent != null && intent.hasExtra("sessionId")) {
            sessionId = intent.getIntExtra("sessionId", 0);
        }

        // "detailsUrl" wins over the rebuilt list address; the group details handler below sets
        // it, so a nested screen loads the address it was given instead of the session list.
        if (intent != null && intent.hasExtra("detailsUrl")) {
            url = intent.getStringExtra("detailsUrl");
        } else if (PublicInitDataUtils.isProductions) {
            url = PublicInitDataUtils.getCarListPage(this, AccountHolder.getInstitutionId(this), sessionId);
        } else {
            url = PublicInitDataUtils.getCarListPage(this, AccountHolder.getInstitutionId(this), sessionId);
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
     * initWebView runs before the client is set, and the client is set before loadUrl, so the
     * custom links of the very first page are already intercepted.
     */
    private void loadUrl(String url) {
        initWebView();
        this.webView.setWebViewClient(new VehicleWebViewClient(this, this.progressBar));
        this.webView.loadUrl(url);
    }

    private class VehicleWebViewClient extends BaseWebViewClient {

        public VehicleWebViewClient(Activity activity, ProgressBar progressBar) {
            super(activity, progressBar);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A back link steps back through the WebView's own history while there is any, and
            // closes the screen only from the first page.
            if (url.startsWith("beldetor://go?back") || url.startsWith("beldetor://go?back")) {
                //结束当前界面
                if (CWAuctionVehicleActivity.this.webView.canGoBack()) {
                    CWAuctionVehicleActivity.this.webView.goBack();//返回上个页面
                } else {
                    CWAuctionVehicleActivity.this.finish();//退出WebView所在的activity
                }
                return true;
            } else if (url.startsWith("beldetor://go?page=")) {
                Uri uri = Uri.parse(url.replace("#", "&"));
                String pageStr = StringHelper.toSafeString(uri.getQueryParameter("page"));

                // The page name is compared in lower case, so "GroupDetailsPage" matches too.
                if ("groupdetailspage".equals(pageStr.toLowerCase())) {
                    // items[1] is the text after the literal marker "groupdetailspage&url=", so
                    // for "...page=groupdetailspage&url=ABC" the new screen gets "ABC"; with no
                    // marker, items has one element and nothing opens.
                    String[] items = uri.toString().split("groupdetailspage&url=");
                    if (items.length > 1) {
                        Intent intent = new Intent(CWAuctionVehicleActivity.this, CWAuctionVehicleActivity.class);
                        intent.putExtra("url", items[1]);
                        intent.putExtra("detailsUrl", items[1]);
                        intent.putExtra("isGoneTitle", false);
                        CWAuctionVehicleActivity.this.startActivity(intent);
                    }
                }
                return true;
            } else {
                // Every other address is left to BaseWebViewClient.
                return super.shouldOverrideUrlLoading(view, url);
            }

        }
    }

}
