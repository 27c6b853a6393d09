/*
 * Hosts a three-tab pager whose first page is built from an optional vin extra, under a header
 * whose title and action button follow the selected tab. selectposition is set from the intent and
 * by the page listener. It drives change(), which sets the header, and onClick, where the action
 * button leads somewhere only on tab 0. A VIN entry overlay works through EventBus: an action-54
 * post opens and fills it, and a confirmed 17-character code is posted out as action 55.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.BaoXianFragment;
import com.bradadex.fragment.BaseFragmentAdapter;
import com.bradadex.fragment.DaiKuanFragment;
import com.bradadex.fragment.VINcheckFragment;
import com.bradadex.model.VinPicToTextModel;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.MultiTouchViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewPagesThreeActivity extends FragmentActivity implements View.OnClickListener {
    private RelativeLayout fanhuilayout;
    private TextView biaotitext;
    private RelativeLayout gongnenglayout;
    private TextView gongnengvalue;
    TabLayout tabs;
    MultiTouchViewPager viewPager;
    private BaseFragmentAdapter fragmentAdapter;
    private int selectposition = 0;

    private SimpleDraweeView vinpic;
    private RelativeLayout vinpictovintextlayout;
    private EditText vinshuruedit;
    private RelativeLayout querenlayout;
    private ImageView logistics_close;
    private String vin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newpagesthree);
        // Registration lasts until onDestroy, so Onevent receives overlay events for the whole
        // life of the activity, even while it is paused.
        EventBus.getDefault().register(this);
        BradaDexApplication.add(this);
        initview();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initview() {

        // vin stays null when there is no intent or no extra, and the first page is then built
        // with the no-argument constructor instead of newInstance(vin).
        if (getIntent() != null) {
            vin = getIntent().getStringExtra("vin");
        }
        fanhuilayout = findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        biaotitext = findViewById(R.id.biaotitext);
        gongnenglayout = findViewById(R.id.gongnenglayout);
        gongnenglayout.setOnClickListener(this);
        gongnengvalue = findViewById(R.id.gongnengvalue);
        tabs = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager);
        List<String> titleList = new ArrayList<>();
        List<Fragment> datas = new ArrayList<>();
        // Titles and fragments are added in pairs, so their indices match the ones tested in
        // change() and onClick.
        titleList.add("车型识别");
        if (!TextUtils.isEmpty(vin)) {
            datas.add(VINcheckFragment.newInstance(vin));
        } else {
            datas.add(new VINcheckFragment());

        }
        titleList.add("贷款计算");
        datas.add(new DaiKuanFragment());
        titleList.add("保险计算");
        datas.add(new BaoXianFragment());
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), datas, titleList);
        viewPager.setAdapter(fragmentAdapter);
        // A limit of 3 exceeds the two neighbours any of the three pages can have, so every page
        // stays alive once created while the user switches tabs.
        viewPager.setOffscreenPageLimit(3);
        tabs.setupWithViewPager(viewPager);
        setPageChangeListener();
        try {
            // change() runs here for any start index; for a non-zero index setCurrentItem also
            // fires onPageSelected, so change() runs twice with the same result, while for index 0
            // this direct call is the only one.
            selectposition = getIntent().getIntExtra("selectposition", 0);
            viewPager.setCurrentItem(selectposition);
            change();
        } catch (Exception e) {

        }


        // The overlay's views are looked up inside its own layout; its confirm and close buttons
        // share onClick with the header buttons.
        vinpictovintextlayout = findViewById(R.id.vinpictovintextlayout);
        vinpic = vinpictovintextlayout.findViewById(R.id.vinpic);
        vinshuruedit = vinpictovintextlayout.findViewById(R.id.vinshuruedit);
        querenlayout = vinpictovintextlayout.findViewById(R.id.querenlayout);
        querenlayout.setOnClickListener(this);
        logistics_close = vinpictovintextlayout.findViewById(R.id.logistics_close);
        logistics_close.setOnClickListener(this);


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

    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                selectposition = position;
                change();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void change() {
        // Tab 0 is the only tab that shows the action button; tabs 1 and 2 hide it, so the button
        // can be tapped only while tab 0's header is set.
        if (selectposition == 0) {
            biaotitext.setText("VIN码查车型");
            gongnengvalue.setText("查询历史");
            gongnenglayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);

        } else if (selectposition == 1) {
            biaotitext.setText("贷款计算");
            gongnenglayout.setVisibility(View.GONE);

        } else if (selectposition == 2) {
            biaotitext.setText("保险计算");
            gongnenglayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View v) {
        // The back button finishes the activity; the action button depends on the stored tab
        // index.
        switch (v.getId()) {
            case R.id.fanhuilayout:
                finish();
                break;
            case R.id.gongnenglayout:
                if (selectposition == 1) {

                } else if (selectposition == 0) {
                    Intent intent = new Intent();
                    intent.setClass(this, VINcheckHistoryActivity.class);
                    startActivity(intent);
                }
                break;
            // Closing hides the overlay without posting anything.
            case R.id.logistics_close:
                vinpictovintextlayout.setVisibility(View.GONE);
                break;
            case R.id.querenlayout:
                String vinshuru = vinshuruedit.getText().toString();
                // Only exactly 17 characters pass: an empty field or, say, an 18-character entry
                // shows a toast and returns with the overlay still open.
                if (TextUtils.isEmpty(vinshuru) || vinshuru.length() != 17) {
                    Toast.makeText(this, "请输入17位VIN码", Toast.LENGTH_SHORT).show();
                    return;
                }
                VinPicToTextModel vinPicToTextModel = new VinPicToTextModel();
                vinPicToTextModel.setVintext(vinshuru);

                // The confirmed code goes out as action 55 in a new model carrying only the text;
                // this activity's handler reacts only to 54, so it ignores its own post.
                EventBusSkip eventBus = new EventBusSkip<>(55, vinPicToTextModel);
                eventBus.postevent();

                vinpictovintextlayout.setVisibility(View.GONE);
                // The keyboard is closed through the edit field's window token, since the field
                // may still hold focus after the overlay is hidden.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(vinshuruedit.getWindowToken(), 0);
                break;
        }
    }

    /**
     * Delivered on the main thread, so the view updates below are allowed whatever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip event) {
        // Only action 54 is handled, and its data is cast to VinPicToTextModel, so the poster must
        // send that type with this action.
        if (event.action == 54) {

            vinpictovintextlayout.setVisibility(View.VISIBLE);
            VinPicToTextModel model = (VinPicToTextModel) event.data;
            // A null picture address leaves the image empty.
            Uri uri = model.getVinpic() == null ? null : Uri.parse("" + model.getVinpic());
            vinpic.setImageURI(uri);

            // A null vintext leaves the field empty.
            vinshuruedit.setText(model.getVintext() == null ? "" : "" + model.getVintext());
        }
    }
}
