/*
 * Offers three navigation shortcuts and a back button; ButterKnife fills the view fields in
 * onCreate, and all four clicks arrive in onViewClicked.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.ui.R;

public class FourCheckFailActivity extends AppCompatActivity {
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.ll_huaxia_check)
    LinearLayout llHuaxiaCheck;
    @Bind(R.id.ll_vin_check)
    LinearLayout llVinCheck;
    @Bind(R.id.ll_archives_search)
    LinearLayout llArchivesSearch;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_four_check_fail);
        // Binding must follow setContentView because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    /**
     * NewPagesOneActivity gets selectposition 1 and NewPagesThreeActivity gets 0. Only the back
     * button finishes this screen, so the other targets leave it on the back stack.
     */
    @OnClick({R.id.ll_huaxia_check, R.id.ll_vin_check, R.id.ll_archives_search, R.id.rl_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.ll_huaxia_check:
                Intent huaxia = new Intent();
                huaxia.setClass(FourCheckFailActivity.this, NewPagesOneActivity.class);
                huaxia.putExtra("selectposition", 1);
                startActivity(huaxia);
                break;
            case R.id.ll_vin_check:
                Intent intent = new Intent();
                intent.setClass(FourCheckFailActivity.this, NewPagesThreeActivity.class);
                intent.putExtra("selectposition", 0);
                startActivity(intent);
                break;
            case R.id.ll_archives_search:
                Intent search = new Intent();
                search.setClass(FourCheckFailActivity.this, VehiclearchivesAct.class);
                startActivity(search);
                break;
        }
    }
}
