/*
 * Hosts MainPageCarSourceFragment in fl_content and handles the back, collect and history clicks
 * delivered by the ButterKnife binder. Intent extras, when present, go to the fragment's
 * newInstance; otherwise a plain fragment is used. Collect and history open VideoCenterActivity
 * with position 0 or 2 when appmobile is set, and the login screen when it is empty. Destroying
 * the activity clears the fragment's static keyword and areaCode, which
 * VerticalVideoDetailActivity also reads for its requests.
 */
package com.bradadex.ui.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.fragment.MainPageCarSourceFragment;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.ToolLogin;

public class VideoActivity extends BaseActivity2 {

    RelativeLayout rlBack;
    FrameLayout flContent;
    ImageView ivVideoHasEvaluate;
    LinearLayout llCollectCar;
    LinearLayout llHistoryCar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // bind has to follow setContentView so the ids can be found in the inflated layout.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        Bundle extras = getIntent().getExtras();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // getExtras returns null when the Intent carries no extras at all, which selects the
        // no-argument fragment.
        if (extras == null) {
            fragmentManager.beginTransaction().replace(R.id.fl_content, new MainPageCarSourceFragment()).commit();
        }else {
            fragmentManager.beginTransaction().replace(R.id.fl_content, MainPageCarSourceFragment.newInstance(extras)).commit();
        }
    }

    /**
     * Receives clicks from the binder; ids not listed here are ignored.
     */
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_collect_car:
                // An empty or null appmobile counts as logged out, so the login screen opens
                // instead.
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)){
                    intent = new Intent(this, ToolLogin.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(this, VideoCenterActivity.class);
                    intent.putExtra("position",0);
                    startActivity(intent);
                }
                break;
            case R.id.ll_history_car:
                if (TextUtils.isEmpty(BradaDexApplication.appmobile)){
                    intent = new Intent(this, ToolLogin.class);
                    startActivity(intent);
                }else {
                    intent = new Intent(this, VideoCenterActivity.class);
                    intent.putExtra("position",2);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset to empty strings rather than null, so later requests that put these statics into
        // parameter maps send empty values.
        MainPageCarSourceFragment.keyword = "";
        MainPageCarSourceFragment.areaCode = "";
    }
}
