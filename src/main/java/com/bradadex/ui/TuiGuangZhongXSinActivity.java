/*
 * Shows a menu of promotion rows and opens a different screen for each row tapped. onCreate sets
 * the layout, registers the activity with BradaDexApplication, binds the row views through
 * ButterKnife and keeps the caller's from extra. onViewClicked uses that value both as the prefix
 * of census labels and as the from extra passed on to most target screens. onResume and onPause
 * report the screen to MobclickAgent.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

public class TuiGuangZhongXSinActivity extends BaseActivity {
    RelativeLayout fanhuilayout;
    RelativeLayout mytuiguanglayout;
    RelativeLayout rlYingxiaoLayout;
    RelativeLayout rlChehangguanggaoLayout;
    RelativeLayout rlCheyuantuiguangLayout;
    RelativeLayout rlChehangtuiguangLayout;
    RelativeLayout rlGerentuiguangLayout;
    RelativeLayout tuiguangbaolayout;
    RelativeLayout zhinengtuiguanglayout;
    /**
     * The empty default is overwritten in onCreate by the from extra.
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, since bind fails on any required
        // id that is not in this layout.
        setContentView(R.layout.activity_tui_guang_zhong_xin);
        BradaDexApplication.add(TuiGuangZhongXSinActivity.this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // getStringExtra returns null when the caller sent no from extra. In that case the census
        // labels below begin with the text null, and target screens receive a null from.
        from = intent.getStringExtra("from");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent.onPause here and MobclickAgent.onResume below are paired in the matching
        // lifecycle callbacks, so the analytics session for this screen follows its visibility.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    /**
     * Called for every bound row, with the view id selecting the row. An id without a case does
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.mytuiguanglayout:
                census(39);
                // This case declares intent, and switch scope lets every later case reuse it by
                // reassignment alone. Moving or deleting this case breaks the later cases.
                Intent intent = new Intent();
                intent.setClass(TuiGuangZhongXSinActivity.this, MyTuiGuangActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_yingxiao_layout:
                BaseActivity2.census(from + "_文章");
                intent = new Intent();
                intent.setClass(TuiGuangZhongXSinActivity.this, NewTuiguangActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("from", from);
                startActivity(intent);
                break;
            // Unlike the other rows, this one logs no census and sends no type extra.
            case R.id.rl_chehangguanggao_layout:
                intent = new Intent();
                intent.putExtra("from", from);
                intent.setClass(TuiGuangZhongXSinActivity.this, NewTuiguangActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_cheyuantuiguang_layout:
                BaseActivity2.census(from + "_置顶");
                // TouFangGuangGaoActivity is opened from five rows that differ only in the type
                // extra, "0" to "4", and the census suffix. For example, this row sends type "1".
                intent = new Intent(TuiGuangZhongXSinActivity.this, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("from", from);
                startActivity(intent);
                break;
            case R.id.rl_chehangtuiguang_layout:
                BaseActivity2.census(from + "_店铺");
                intent = new Intent(TuiGuangZhongXSinActivity.this, NewTuiguangActivity.class);
                intent.putExtra("from", from);
                startActivity(intent);
                break;
            case R.id.rl_gerentuiguang_layout:
                intent = new Intent();
                intent.setClass(TuiGuangZhongXSinActivity.this, MyVipReactActivity.class);
                // This row sends fixed from and typepage values instead of this screen's from
                // field.
                intent.putExtra("from", "394");
                intent.putExtra("typepage", "1021");
                startActivity(intent);
                break;
            case R.id.tuiguangbaolayout:
                BaseActivity2.census(from + "_推广");
                intent = new Intent();
                intent.setClass(TuiGuangZhongXSinActivity.this, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("from", from);
                startActivity(intent);
                break;
            case R.id.zhinengtuiguanglayout:
                BaseActivity2.census(from + "_智能");
                intent = new Intent();
                intent.setClass(TuiGuangZhongXSinActivity.this, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "4");
                intent.putExtra("from", from);
                startActivity(intent);
                break;
            case R.id.rl_jinjia_layout:
                BaseActivity2.census(from + "_竞价");
                intent = new Intent();
                intent.setClass(TuiGuangZhongXSinActivity.this, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("from", from);
                startActivity(intent);
                break;
            case R.id.rl_duanxin_layout:
                BaseActivity2.census(from + "_短信");
                intent = new Intent();
                intent.setClass(TuiGuangZhongXSinActivity.this, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "3");
                intent.putExtra("from", from);
                startActivity(intent);
                break;
        }
    }
}
