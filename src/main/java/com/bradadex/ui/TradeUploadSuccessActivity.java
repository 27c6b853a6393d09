/*
 * Shows three images whose URIs arrive as one comma-separated "imgs" intent extra, each in its own
 * SimpleDraweeView, and opens ViewPagerActivityFor4SDian with the split array when any image is
 * tapped. initview reads and splits the extra once during onCreate, and the resulting reg array is
 * the state onClick later forwards. Analytics pause and resume calls bracket the time the activity
 * is in the foreground.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

public class TradeUploadSuccessActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout fanhuilayout;
    private SimpleDraweeView fapiaoimg, zhushuimg,paizhaoimg;
    private String imgs = "";
    /**
     * Split form of imgs; stays null when the extra is absent or empty.
     */
    private String[] reg ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tradeuploadsuccesslayout);

        initview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void initview() {

        fanhuilayout = findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);

        fapiaoimg = findViewById(R.id.fapiaoimg);
        fapiaoimg.setOnClickListener(this);
        // Aspect ratio is width over height, so a view 300 pixels wide is laid out 200 pixels
        // tall.
        fapiaoimg.setAspectRatio(1.5f);
        zhushuimg = findViewById(R.id.zhushuimg);
        zhushuimg.setOnClickListener(this);
        zhushuimg.setAspectRatio(1.5f);
        paizhaoimg = findViewById(R.id.paizhaoimg);
        paizhaoimg.setOnClickListener(this);
        paizhaoimg.setAspectRatio(1.5f);
        imgs = getIntent().getStringExtra("imgs");

        // An absent or empty extra shows an error toast and closes the screen; finish() does not
        // return early, but nothing else is left to run here.
        if (TextUtils.isEmpty(imgs)) {
            showToast("数据加载失败", 0);
            finish();
        } else {
            reg = imgs.split(",");
            // Only exactly three parts fill the views, in order: "a,b,c" puts a, b and c on
            // fapiaoimg, zhushuimg and paizhaoimg, while "a,b," splits to two parts because
            // trailing empty strings are dropped, leaving all three views empty.
            if (null!=reg && reg.length==3){
                Uri uri = Uri.parse(reg[0]);
                fapiaoimg.setImageURI(uri);
                Uri uri1 = Uri.parse(reg[1]);
                zhushuimg.setImageURI(uri1);
                Uri uri2 = Uri.parse(reg[2]);
                paizhaoimg.setImageURI(uri2);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            // Each of the three images opens the same viewer with the whole reg array, not the
            // tapped index.
            case R.id.fapiaoimg:
            case R.id.zhushuimg:
            case R.id.paizhaoimg:
                Intent intent = new Intent(this,ViewPagerActivityFor4SDian.class);
                intent.putExtra("reg",reg);
                startActivity(intent);
                break;
        }
    }
}
