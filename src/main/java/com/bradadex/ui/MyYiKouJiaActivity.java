/*
 * Hosts three fragments in one container, R.id.id_content, and switches between them from a row of
 * three tab layouts, each with a label and an indicator image. On a fresh start the intent extra
 * "type" picks which fragment is added first. After recreation, the fragments the FragmentManager
 * restored are looked up again by tag, and the tab of the visible one is re-clicked. Every tab
 * switch first calls change() to reset all tabs, then marks the chosen tab and hides the other
 * fragments while adding or showing the chosen one. Each fragment field must keep its own tag
 * ("jiaoyizhong", "zaishou", "chenggong"), because restoration finds fragments only by those tags.
 */
package com.bradadex.ui;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.umeng.analytics.MobclickAgent;

public class MyYiKouJiaActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout houtui_layout;
    private RelativeLayout weilianxilayout;
    private TextView weilianxi;
    private ImageView img1;

    private RelativeLayout yilianxilayout;
    private TextView yilianxi;
    private ImageView img2;

    //	成功
    private RelativeLayout youxiaolayout;
    private TextView youxiao;
    private ImageView img3;
    /**
     * Starts as "", but setDefaultFragment overwrites it with getStringExtra, which gives null
     * when the extra is absent.
     */
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myykj);
        // This must run before setDefaultFragment or onClick, since both dereference the view
        // fields it assigns.
        findviews();
        BradaDexApplication.add(this);
        // A null bundle means a fresh start. Otherwise the FragmentManager has already re-added
        // the old fragments, and adding new ones would stack duplicates, so the fields are rebound
        // by tag instead.
        if (savedInstanceState == null) {
            setDefaultFragment();
        } else {
            FragmentManager fm = getFragmentManager();
            weilianxifragment = (JiaoyiZhongFragment) fm.findFragmentByTag("jiaoyizhong");
            Yifragment = (ZaiShouFragment) fm.findFragmentByTag("zaishou");
            Yizuofeifragment = (JiaoyiChenggongFragment) fm.findFragmentByTag("chenggong");
            // A visible zaishou fragment wins, then a visible chenggong one, and jiaoyizhong is
            // the fallback whenever it exists, hidden or not. Example: zaishou restored but
            // hidden, chenggong absent, jiaoyizhong present: the jiaoyizhong tab is clicked. If
            // none is found, nothing is clicked.
            if (Yifragment != null && !Yifragment.isHidden()) {
                // The restored fragment is already added, so onClick takes its hide/show path,
                // which re-applies the tab highlight lost with the old views.
                onClick(yilianxilayout);
            } else if (Yizuofeifragment != null && !Yizuofeifragment.isHidden()) {
                onClick(youxiaolayout);
            } else if (weilianxifragment != null) {
                onClick(weilianxilayout);
            }
        }
    }

    private void setDefaultFragment() {
        type = getIntent().getStringExtra("type");
        // A null or empty type falls to the else branch and adds the jiaoyizhong fragment. A value
        // other than "zaishou" or "chenggong" adds no fragment at all.
        if (type != null && !type.equals("")) {
            if (type.equals("zaishou")) {
                //			在售
                change();
                // Opaque orange marks the active tab; change() sets every label back to opaque
                // black.
                yilianxi.setTextColor(Color.argb(255, 255, 102, 0));
                img2.setVisibility(View.VISIBLE);

                android.app.FragmentManager manager = getFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                Yifragment = new ZaiShouFragment();
                // This tag is the key onCreate uses with findFragmentByTag after recreation.
                transaction.add(R.id.id_content, Yifragment, "zaishou");
                transaction.commit();
            } else if (type.equals("chenggong")) {
//			成功
                change();
                youxiao.setTextColor(Color.argb(255, 255, 102, 0));
                img3.setVisibility(View.VISIBLE);
                android.app.FragmentManager manager = getFragmentManager();
                android.app.FragmentTransaction transaction = manager.beginTransaction();
                Yizuofeifragment = new JiaoyiChenggongFragment();
                transaction.add(R.id.id_content, Yizuofeifragment, "chenggong");
                transaction.commit();

            }

        } else {

//			交易中
            android.app.FragmentManager manager = getFragmentManager();
            // This branch calls neither change() nor any setTextColor, so the tabs keep whatever
            // look the layout gives them.
            android.app.FragmentTransaction transaction = manager.beginTransaction();
            weilianxifragment = new JiaoyiZhongFragment();
            transaction.add(R.id.id_content, weilianxifragment, "jiaoyizhong");
            transaction.commit();
        }


    }

    /**
     * Looks up the tab views and routes the back layout and all three tab layouts to this
     * activity's onClick.
     */
    private void findviews() {
        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        houtui_layout.setOnClickListener(this);
        weilianxilayout = (RelativeLayout) findViewById(R.id.weilianxilayout);
        weilianxi = (TextView) findViewById(R.id.weilianxi);
        img1 = (ImageView) findViewById(R.id.img1);
        weilianxilayout.setOnClickListener(this);

        yilianxilayout = (RelativeLayout) findViewById(R.id.yilianxilayout);
        yilianxi = (TextView) findViewById(R.id.yilianxi);
        img2 = (ImageView) findViewById(R.id.img2);
        yilianxilayout.setOnClickListener(this);

//		成功
        youxiaolayout = (RelativeLayout) findViewById(R.id.youxiaolayout);
        youxiao = (TextView) findViewById(R.id.youxiao);
        img3 = (ImageView) findViewById(R.id.img3);
        youxiaolayout.setOnClickListener(this);


    }

    /**
     * Each field stays null until its tab is first opened or a fragment is restored by tag.
     * Non-null does not mean added, which is why onClick checks isAdded().
     */
    ZaiShouFragment Yifragment;
    JiaoyiChenggongFragment Yizuofeifragment;

    JiaoyiZhongFragment weilianxifragment;

    @Override
    public void onClick(View v) {
        // One transaction is begun before the switch; only the tab branches commit it.
        android.app.FragmentManager manager = getFragmentManager();
        android.app.FragmentTransaction transaction = manager.beginTransaction();
        switch (v.getId()) {
            case R.id.houtui_layout:
                finish();
                break;
            case R.id.weilianxilayout:
                change();
                weilianxi.setTextColor(Color.argb(255, 255, 102, 0));
                img1.setVisibility(View.VISIBLE);
//			交易中
                if (weilianxifragment == null) {
                    weilianxifragment = new JiaoyiZhongFragment();
                }
                // The first visit to a tab hides the others, adds its fragment and returns. Later visits go on
                // to hide the other two fragments and show this one.
                if (!weilianxifragment.isAdded()) {
                    try {
                        android.app.FragmentManager manager1 = getFragmentManager();
                        android.app.FragmentTransaction transaction1 = manager1.beginTransaction();
                        if (Yifragment != null) {
                            // The hides and the add go into the outer transaction, which is the
                            // one committed below.
                            transaction.hide(Yifragment);
                        }
                        if (Yizuofeifragment != null) {
                            transaction.hide(Yizuofeifragment);
                        }
                        transaction.add(R.id.id_content, weilianxifragment, "jiaoyizhong");
                        transaction.commit();

                    } catch (Exception e) {
                        // A failing commit is only logged. The tab is already highlighted by then.
                        e.printStackTrace();
                    }

                    // Returning skips the show() path, since a freshly added fragment is already
                    // visible.
                    return;
                }
                if (Yifragment != null) {
                    transaction.hide(Yifragment);
                }
                if (Yizuofeifragment != null) {
                    transaction.hide(Yizuofeifragment);
                }

                transaction.show(weilianxifragment);
                transaction.commit();
                break;

            case R.id.yilianxilayout:
                change();
//				在售
                yilianxi.setTextColor(Color.argb(255, 255, 102, 0));
                img2.setVisibility(View.VISIBLE);
                // This branch mirrors the jiaoyizhong one, with zaishou as the shown fragment and
                // the other two hidden.
                if (Yifragment == null) {
                    Yifragment = new ZaiShouFragment();
                }
                if (!Yifragment.isAdded()) {
                    try {
                        android.app.FragmentManager manager1 = getFragmentManager();
                        android.app.FragmentTransaction transaction1 = manager1.beginTransaction();
                        if (weilianxifragment != null) {
                            transaction.hide(weilianxifragment);
                        }
                        if (Yizuofeifragment != null) {
                            transaction.hide(Yizuofeifragment);
                        }
                        transaction.add(R.id.id_content, Yifragment, "zaishou");
                        transaction.commit();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
                if (weilianxifragment != null) {
                    transaction.hide(weilianxifragment);
                }
                if (Yizuofeifragment != null) {
                    transaction.hide(Yizuofeifragment);
                }

                transaction.show(Yifragment);
                transaction.commit();


                break;
            case R.id.youxiaolayout:

                change();
//				成功
                youxiao.setTextColor(Color.argb(255, 255, 102, 0));
                img3.setVisibility(View.VISIBLE);
                // This branch mirrors the others, with chenggong shown and jiaoyizhong and zaishou
                // hidden.
                if (Yizuofeifragment == null) {
                    Yizuofeifragment = new JiaoyiChenggongFragment();
                }
                if (!Yizuofeifragment.isAdded()) {
                    try {
                        android.app.FragmentManager manager1 = getFragmentManager();
                        android.app.FragmentTransaction transaction1 = manager1.beginTransaction();
                        if (weilianxifragment != null) {
                            transaction.hide(weilianxifragment);
                        }
                        if (Yifragment != null) {
                            transaction.hide(Yifragment);
                        }
                        transaction.add(R.id.id_content, Yizuofeifragment, "chenggong");
                        transaction.commit();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
                if (weilianxifragment != null) {
                    transaction.hide(weilianxifragment);
                }
                if (Yifragment != null) {
                    transaction.hide(Yifragment);
                }
                transaction.show(Yizuofeifragment);
                transaction.commit();


                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below, so the analytics library can time how long this
        // screen is in the foreground.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Clears every tab to black text with its indicator INVISIBLE, not GONE, so the tab keeps its
     * layout space. Callers then highlight a single tab.
     */
    private void change() {
        weilianxi.setTextColor(Color.argb(255, 0, 0, 0));
        yilianxi.setTextColor(Color.argb(255, 0, 0, 0));
        youxiao.setTextColor(Color.argb(255, 0, 0, 0));
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
    }

}
