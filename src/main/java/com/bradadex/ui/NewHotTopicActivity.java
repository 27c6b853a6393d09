/*
 * Shows a paged list of topics in an XRecyclerView, fetched 25 at a time from
 * `HxServiceUrl.topiclist`. Pull-to-refresh resets to page 1, and load-more asks for the next page
 * only while the adapter holds fewer rows than the server's `total`. `getdata`'s callback parses
 * `resultlist` into `TopicModel` rows for the adapter, and `hideRefresh` then ends the refresh and
 * footer and toggles the empty-state text. The publish and my-topics buttons go to ToolLogin while
 * `BradaDexApplication.appmobile` is empty.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.TopicModel;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.DensityUtils;
import com.bradadex.util.JsonUtil;
import com.bradadex.util.ViewHolderRecyclerView;
import com.bradadex.view.CommonLoadingView;
import com.bradadex.view.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NewHotTopicActivity extends BaseActivity implements  View.OnClickListener,XRecyclerView.LoadingListener{
    
    private RelativeLayout fabuhuatilayout;
    private RelativeLayout mytopiclayout;
    private XRecyclerView topiclist;
    private CommonAdapterRecyclerView adapterRecyclerView;
    private LinearLayout loadinglayout;
    private TextView nocontract;
    private CommonLoadingView commonLoadingView;
    private RelativeLayout fanhuilayout;
    /**
     * One-based page number; a failed load-more steps it back so the same page is requested again.
     */
    int currentPage = 1;
    /**
     * Read from the response's "total" and compared with the adapter's item count before loading
     * more.
     */
    int total = 0;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.hottopiclayout);
	BradaDexApplication.add(this);
	// Any exception from view setup or the first request is caught and ignored, so the activity
	// stays open.
	try {
	    initview();
	    getdata();
	} catch (Exception e) {
	    
	}
	
    }
    
    @Override
    public String forUTF(String txt){
        String result = "";
        try {
            result = URLDecoder.decode(txt, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
	
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        
    }
        
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        
    }
    private void initview() {
	fabuhuatilayout = (RelativeLayout) findViewById(R.id.fabuhuatilayout);
	fabuhuatilayout.setOnClickListener(this);
	fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
	fanhuilayout.setOnClickListener(this);
	mytopiclayout = (RelativeLayout) findViewById(R.id.mytopiclayout);
	mytopiclayout.setOnClickListener(this);
	loadinglayout = (LinearLayout) findViewById(R.id.loadinglayout);
	// The loading view is shown until the first response arrives, when `getdata` removes it.
	commonLoadingView = new CommonLoadingView(this, loadinglayout, R.anim.frame, "正在加载...");
	if (loadinglayout != null) {
	    commonLoadingView.show();
	}
	nocontract = (TextView) findViewById(R.id.nocontract);
	topiclist = (XRecyclerView) findViewById(R.id.topiclist);
	LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
	layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
	topiclist.setLayoutManager(layoutManager2);
	topiclist.setLoadingListener(this);
    adapterRecyclerView = new CommonAdapterRecyclerView<TopicModel>(this, R.layout.remenhuatiitem, new ArrayList<TopicModel>()) {
        @Override
        protected void convert(ViewHolderRecyclerView holder, final TopicModel t, int position) {
                try {
                    // Tapping a row opens the detail screen, passing the topic id as a string
                    // extra.
                    holder.getView(R.id.waicenglayout).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent();
                                i.putExtra("id", ""+t.getId());
                                i.setClass(NewHotTopicActivity.this, NewTopicDetailActvity.class);
                                startActivity(i);
                            }

                        });
                    holder.setText(R.id.biaotisecond, t.getTitle());
                    holder.setText(R.id.designnumber, t.getClick() + "人参与");
                    String pic = t.getFirstpic();
                    if (!TextUtils.isEmpty(pic)) {
                        // Only the first comma-separated picture is used, and ".jpg" is rewritten
                        // to the 600x400 small variant before it is appended to the image host.
                        // For example, "/a/b.jpg,/c.jpg" gives "/a/b_small_600_400.jpg".
                        String pictemp = pic.split(",")[0].replaceAll(".jpg", "_small_600_400.jpg");
                        holder.setImageURL(R.id.tupian, "http://img.carimages.example/upload" + pictemp);
                    } else {
                        holder.setImageResource(R.id.tupian, R.drawable.no_photo);
                    }	
                    
                    TextView biaoti = ((TextView) holder.getView(R.id.biaotisecond));
                    // State "2" appends the hot icon, state "1" appends the new icon, and every
                    // other state shows the title without an icon.
                    if (t.getState().equals("0")) {
                        biaoti.setCompoundDrawables(null, null, null, null);
                    } else if(t.getState().equals("2")){
                        int image_new = R.drawable.topics_icon_hot;
                        // The drawable's resource id is written into the img tag as decimal text,
                        // and the ImageGetter below parses it back into an id.
                        String html = "%1$s<img src='%2$s'> ";
                        html = String.format(html, t.getTitle(), image_new);
                        biaoti.setText(Html.fromHtml(html, new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                int id = Integer.valueOf(source).intValue();
                                // The icon is sized 30dp by 17dp, and the top bound of -5 px lifts
                                // it slightly against the text line.
                                int right = DensityUtils.dp2px(NewHotTopicActivity.this,30);
                                int bottom = DensityUtils.dp2px(NewHotTopicActivity.this,17);
                                Drawable d = getResources().getDrawable(id);
                                d.setBounds(0,-5, right, bottom);
                                return d;
                            }
                        }, null));
                    }else if(t.getState().equals("1")){
                        int image_new = R.drawable.topics_icon_new;
                        String html = "%1$s<img src='%2$s'> ";
                        html = String.format(html, t.getTitle(), image_new);
                        biaoti.setText(Html.fromHtml(html, new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                int id = Integer.valueOf(source).intValue();
                                int right = DensityUtils.dp2px(NewHotTopicActivity.this,30);
                                int bottom = DensityUtils.dp2px(NewHotTopicActivity.this,17);
                                Drawable d = getResources().getDrawable(id);
                                d.setBounds(0,-5, right, bottom);
                                return d;
                            }
                        }, null));
                    }else{
                        biaoti.setCompoundDrawables(null,null, null, null);
                    }
                    
                } catch (Exception e) {
                }
            };
        };
    topiclist.setAdapter(adapterRecyclerView);
    }
	
    
    private void getdata() {
	try {
	    Map<String, String> params = new HashMap<String, String>();
	    params.put("currPage", "" + currentPage);
	    // The page size of 25 sets how many rows each load-more adds.
	    params.put("pageSize", "25");
	    CustomerHttpClient.execute(this, HxServiceUrl.topiclist, params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
		@Override
		public void execute(final String result) {
		    // Removing the loading views on the UI thread happens on every response, including the
		    // first.
		    runOnUiThread(new Runnable() {
			@Override
			public void run() {
			    if (loadinglayout != null) {
				loadinglayout.removeAllViews();
				loadinglayout.setVisibility(View.GONE);
			    }
			}
		    });

		    JsonObject jsonObject = JsonUtil.jsonToGoogleJsonObject(result);
		    if (jsonObject != null) {
			if (jsonObject.has("total")) {
			    try {
				// Numeric JSON prints as plain digits; a value that cannot be parsed is ignored
				// and leaves the previous total.
				total = Integer.parseInt(jsonObject.get("total")+"");
			    } catch (Exception e) {
			    }
			}
			
			if (jsonObject.has("message")) {
			    String message = jsonObject.get("message") + "";
			    if (message.equals("\"success\"")) {
			        if(jsonObject.has("resultlist")){
			            String resultlist = jsonObject.get("resultlist")+"";
			            final ArrayList<TopicModel> list = (ArrayList<TopicModel>) JsonUtil.jsonToList(resultlist, new TypeToken<ArrayList<TopicModel>>() {
				    }
				    .getType());
				    // An empty or missing page makes no change to the adapter, so a refresh that
				    // returns nothing keeps the rows already shown.
				    if (list != null && list.size() > 0) {
					handler.post(new Runnable() {
					    @Override
					    public void run() {
						// Page 1 goes through `addlist` and later pages through `addlists`.
						if (currentPage == 1) {
						    adapterRecyclerView.addlist(list);
						} else {
						    adapterRecyclerView.addlists(list);
						}
					    }
					});
				    } 
			        }
				
			    }
			}
		    }
		}

		@Override
		public void executeSuccess() {
		    // Success and failure both end the refresh and footer animations through
		    // `hideRefresh`.
		    hideRefresh();
		}

		@Override
		public void executeFailure(String message) {
		    // This undoes the increment from `onRecyclerLoadMore`; page 1 is never decremented.
		    if (currentPage > 1) {
			currentPage--;
		    }
		    hideRefresh();
		}

	    }, false);

	} catch (Exception e) {
	}
    }
    
    private void hideRefresh() {
	runOnUiThread(new Runnable() {
	    @Override
	    public void run() {
			// The empty-state text is shown only when the adapter holds no rows.
			if(adapterRecyclerView.getItemCount()<=0){
				nocontract.setVisibility(View.VISIBLE);
			}else{
				nocontract.setVisibility(View.GONE);
			}
			topiclist.refreshComplete();
			topiclist.footerView.hide();
			adapterRecyclerView.notifyDataSetChanged();
	    }
	});
    }
	
    @Override
	public void onClick(View v) {
	switch (v.getId()) {
	case R.id.fabuhuatilayout:
	    // An empty `appmobile` is treated as not logged in, so the user is sent to ToolLogin
	    // instead.
	    if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
		Intent intent = new Intent();
		intent.setClass(this, ToolLogin.class);
		startActivity(intent);
	    }else{
		Intent i = new Intent();
		i.setClass(this, NewFabuTopicLayout.class);
		startActivity(i);
	    }
	    
	    break;
	case R.id.mytopiclayout:
	    if(TextUtils.isEmpty(BradaDexApplication.appmobile)){
		Intent intent = new Intent();
		intent.setClass(this, ToolLogin.class);
		startActivity(intent);
	    }else{
		Intent i = new Intent();
		i.setClass(this, NewMyTopicActivity.class);
		startActivity(i);
	    }
	    
	    break;
	case R.id.fanhuilayout:
	    finish();
	    break;
	}
    }

	@Override
	public void onRecyclerRefresh() {
		currentPage = 1;
		getdata();
	}

	@Override
	public void onRecyclerLoadMore() {
		// Example: with a total of 60 and 50 rows loaded, page 3 is requested; with 60 loaded, no
		// request is made and only the footer is closed.
		if (adapterRecyclerView.getItemCount() < total) {
			currentPage++;
			getdata();
		} else {
			hideRefresh();
		}
	}
}
