/*
 * Shows a five-page tab screen: a TabLayout bound to a ViewPager, with one shared search bar and
 * one city title above all pages. Each page keeps its own search key, and each page change
 * restores that key into the bar and sets the title. Pages other than 0 need a logged-in user, and
 * page 2 also needs VIP state "1"; failing either snaps the pager back to page 0 and opens a login
 * or VIP screen. A city choice arrives as an EventBus event and is pushed to the first three page
 * fragments through refreshCityData. A search key comes back through onActivityResult and goes
 * only to the current page's fragment. EventBus registration happens in initview and is undone in
 * onDestroy.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.fragment.BendiTabFragment;
import com.bradadex.fragment.ChehangTabFragment;
import com.bradadex.fragment.FenghuiTabFragment;
import com.bradadex.fragment.FujinTabFragment;
import com.bradadex.fragment.TuijianTabFragment;
import com.bradadex.model.CarfiltRefreshVO;
import com.bradadex.util.SPUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewShangjiaMingluActivity extends FragmentActivity implements View.OnClickListener {
    private RelativeLayout fanhuilayout;
    private int position = 0;
    private TabLayout tabs;
    private ViewPager pager;
    /**
     * Tab titles, index-aligned with the fragments list built in initview; the adapter takes the
     * page count from this array's length, so both must hold five entries.
     */
    private String[] titles = {"车行", "推荐", "峰会", "本地", "附近"};

    /**
     * Filled once in initview, in the same order as titles; the adapter's getItem reads straight
     * from it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();


    /**
     * Each page's fragment is also held in its own field, so the click, event and result handlers
     * can call filterkeydata or refreshCityData on one page directly.
     */
    private ChehangTabFragment chehangTabFragment;
    private TuijianTabFragment tuijianTabFragment;
    private FenghuiTabFragment fenghuiTabFragment;
    private BendiTabFragment bendiTabFragment;
    private FujinTabFragment fujinTabFragment;
    /**
     * Index of the selected tab, first taken from the intent extra "position" and then changed
     * only by the tab listener; it picks which search key and fragment the close, search and city
     * handlers act on.
     */
    private int currentPosition = 0;
    private LinearLayout ll_history;
    private TextView txt_title;
    private FrameLayout citynumlayout;
    private TextView chengshinum;
    private RelativeLayout citylayout;
    private TextView searchholdettext;
    private RelativeLayout searchlayout1;
    private ImageView closekey;
    /**
     * City code handed to refreshCityData; after a multi-city choice it holds the multi-select
     * code instead of the single city code.
     */
    private String areaCode = "";
    /**
     * Shown as the title on pages 0 to 2; while empty, those pages show the default title text
     * instead.
     */
    private String areaName = "";

    /**
     * One search key per page; an empty key means no active search, so the bar shows the
     * placeholder and the close icon is hidden.
     */
    private String chehangSearchKey = "";
    private String tuijianSearchKey = "";
    private String fenghuiSearchKey = "";
    private String bendiSearchKey = "";
    private String fujinSearchKey = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dropping the support library's saved fragment state before super.onCreate stops old
        // fragment instances being restored; initview always builds new fragments, and restored
        // ones would not be the instances held in the fields. Any failure here is ignored.
        if (savedInstanceState != null) {
            try {
                savedInstanceState.remove("android:support:fragments");
            } catch (Exception e) {

            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newshangjiaminglulayout);
        // Defaults to 0 when the extra is absent; it is both the tab highlighted first and the
        // page selected at the end of initview.
        currentPosition = getIntent().getIntExtra("position", 0);
        BradaDexApplication.add(this);
        initview();
    }

    private void initview() {
        try {
            // EventBus throws if the same subscriber registers twice, so registration is skipped
            // when already done.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
            fanhuilayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    NewShangjiaMingluActivity.this.finish();
                }
            });
            ll_history = (LinearLayout) findViewById(R.id.ll_history);
            ll_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(NewShangjiaMingluActivity.this, NewFinsActivity.class);
                    // The history entry opens NewFinsActivity at its position 2.
                    intent.putExtra("position", 2);
                    startActivity(intent);
                }
            });
            // Wrapped in its own try so a failure here does not fall through to the outer catch
            // and skip the rest of the view setup.
            try {
                SPUtils.setfunctions(NewShangjiaMingluActivity.this, "车商名录");
            } catch (Exception e) {

            }

            searchholdettext = (TextView) findViewById(R.id.searchholdettext);
            searchlayout1 = (RelativeLayout) findViewById(R.id.searchlayout1);
            // The search bar, close icon and city area all go to this activity's onClick, which
            // tells them apart by view id.
            searchlayout1.setOnClickListener(this);
            closekey = (ImageView) findViewById(R.id.closekey);
            closekey.setOnClickListener(this);
            citylayout = (RelativeLayout) findViewById(R.id.citylayout);
            citylayout.setOnClickListener(this);
            txt_title = (TextView) findViewById(R.id.txt_title);
            citynumlayout = (FrameLayout) findViewById(R.id.citynumlayout);
            chengshinum = (TextView) findViewById(R.id.chengshinum);


            tabs = (TabLayout) findViewById(R.id.tabs);
            pager = (ViewPager) findViewById(R.id.pager);

            // Insertion order fixes the page index of each fragment and must match the order of
            // titles.
            fragments.add(chehangTabFragment = new ChehangTabFragment(false));
            fragments.add(tuijianTabFragment = new TuijianTabFragment());
            fragments.add(fenghuiTabFragment = new FenghuiTabFragment());
            fragments.add(bendiTabFragment = new BendiTabFragment());
            fragments.add(fujinTabFragment = new FujinTabFragment());
            MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
            pager.setAdapter(fragmentPagerAdapter);
            // With five pages, a limit of 4 keeps every page attached whichever page is current,
            // so no page is torn down and rebuilt when switching.
            pager.setOffscreenPageLimit(4);

            // Creates one tab per page from getPageTitle and keeps tab selection and page
            // selection in step; the custom views set below replace the default tab look.
            tabs.setupWithViewPager(pager);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Any page other than 0 needs a non-empty appmobile; without it the pager
                    // jumps back to page 0 and opens ToolLogin. The return skips the search bar
                    // update, since the jump to page 0 fires onPageSelected(0), which updates the
                    // bar itself.
                    if (position != 0) {
                        if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                            pager.setCurrentItem(0);
                            startActivity(new Intent(NewShangjiaMingluActivity.this, ToolLogin.class));
                            return;
                        }
                    }
                    if (position == 2) {
                        // Page 2 also needs vipstate to equal "1". For example, with vipstate "0"
                        // the pager returns to page 0, census(303) is called and
                        // MyVipReactActivity opens with the from, typepage, privilege type and
                        // entrance extras.
                        if (TextUtils.isEmpty(BradaDexApplication.vipstate) || !"1".equals(BradaDexApplication.vipstate)) {
                            pager.setCurrentItem(0);
                            BaseActivity2.census(303);
                            Intent i = new Intent();
                            i.setClass(NewShangjiaMingluActivity.this, MyVipReactActivity.class);
                            i.putExtra("from", "303");
                            i.putExtra("typepage", "1021");
                            i.putExtra(
                                    "personalVipPrivilegeType",
                                    "7");// vip特权类型
                            i.putExtra("entrance", "14");
                            startActivity(i);
                            return;
                        }
                    }
                    // Each branch copies that page's own key into the shared bar, or shows the
                    // placeholder and hides the close icon when the key is empty.
                    if (position == 0) {
                        if (!TextUtils.isEmpty(chehangSearchKey)) {
                            searchholdettext.setText(chehangSearchKey);
                            closekey.setVisibility(View.VISIBLE);
                        } else {
                            searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                            closekey.setVisibility(View.GONE);
                        }
                        // Pages 0 to 2 show the chosen city name, falling back to the default
                        // title when no city has been chosen.
                        txt_title.setText("全国");
                        if (!TextUtils.isEmpty(areaName)) {
                            txt_title.setText(areaName);
                        }
                    } else if (position == 1) {
                        if (!TextUtils.isEmpty(tuijianSearchKey)) {
                            searchholdettext.setText(tuijianSearchKey);
                            closekey.setVisibility(View.VISIBLE);
                        } else {
                            searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                            closekey.setVisibility(View.GONE);
                        }
                        txt_title.setText("全国");
                        if (!TextUtils.isEmpty(areaName)) {
                            txt_title.setText(areaName);
                        }
                    } else if (position == 2) {
                        if (!TextUtils.isEmpty(fenghuiSearchKey)) {
                            searchholdettext.setText(fenghuiSearchKey);
                            closekey.setVisibility(View.VISIBLE);
                        } else {
                            searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                            closekey.setVisibility(View.GONE);
                        }
                        txt_title.setText("全国");
                        if (!TextUtils.isEmpty(areaName)) {
                            txt_title.setText(areaName);
                        }
                    } else if (position == 3) {
                        if (!TextUtils.isEmpty(bendiSearchKey)) {
                            searchholdettext.setText(bendiSearchKey);
                            closekey.setVisibility(View.VISIBLE);
                        } else {
                            searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                            closekey.setVisibility(View.GONE);
                        }
                        // Pages 3 and 4 take their title from MainTabActivity.mcityName; when that
                        // is empty, the title keeps whatever the previous page set.
                        if (!TextUtils.isEmpty(MainTabActivity.mcityName))
                            txt_title.setText(MainTabActivity.mcityName);
                    } else {
                        if (!TextUtils.isEmpty(fujinSearchKey)) {
                            searchholdettext.setText(fujinSearchKey);
                            closekey.setVisibility(View.VISIBLE);
                        } else {
                            searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                            closekey.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(MainTabActivity.mcityName))
                            txt_title.setText(MainTabActivity.mcityName);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            // Swaps every tab's view for one inflated by getTabView; this must run before the
            // lookup below, which reads the custom view of the starting tab.
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TabLayout.Tab tab = tabs.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(fragmentPagerAdapter.getTabView(i));
                }
            }
            // Applies the same background and text colour that onTabSelected uses, so the starting
            // tab looks selected.
            View head = tabs.getTabAt(currentPosition).getCustomView();

            RelativeLayout findbusinesstabbg = (RelativeLayout) head.findViewById(R.id.findbusinesstabbg);
            findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbg);
            TextView tab_text = (TextView) head.findViewById(R.id.tab_text);
            tab_text.setTextColor(Color.parseColor("#ff6600"));
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Because setupWithViewPager links the tabs to the pager, both swipes and tab
                    // taps pass through here, which keeps currentPosition in step with the visible
                    // page.
                    currentPosition = tab.getPosition();
                    View head = tab.getCustomView();
                    RelativeLayout findbusinesstabbg = (RelativeLayout) head.findViewById(R.id.findbusinesstabbg);
                    findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbg);
                    TextView tab_text = (TextView) head.findViewById(R.id.tab_text);
                    tab_text.setTextColor(Color.parseColor("#ff6600"));
                    // Selecting tab 0 refreshes the page-1 fragment, and selecting tab 1 refreshes
                    // the page-2 fragment, with the current areaCode; other tabs start no refresh
                    // here.
                    if (currentPosition == 0) {
                        if (tuijianTabFragment != null) {
                            tuijianTabFragment.refreshCityData(areaCode);
                        }
                    } else if (currentPosition == 1) {
                        if (fenghuiTabFragment != null) {
                            fenghuiTabFragment.refreshCityData(areaCode);
                        }
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    // Returns the tab to the unselected background and grey text.
                    View head = tab.getCustomView();
                    RelativeLayout findbusinesstabbg = (RelativeLayout) head.findViewById(R.id.findbusinesstabbg);
                    findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbgunselect);
                    TextView tab_text = (TextView) head.findViewById(R.id.tab_text);
                    tab_text.setTextColor(Color.parseColor("#666666"));
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // This runs after the page listener is attached, so the login and VIP checks also
            // apply to the start position passed in the intent. It also runs after the tab
            // listener is added, so currentPosition and the highlight follow any snap back to
            // page 0. The starting tab is highlighted by hand above for the case where no page
            // change fires.
            pager.setCurrentItem(currentPosition);
        } catch (Exception e) {

        }
    }

    /**
     * Reads the activity's fragments list and titles array instead of keeping its own copies.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public android.support.v4.app.Fragment getItem(int p) {
            return fragments.get(p);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Builds a tab view from the findbusinesstab layout with the page title as its text;
         * initview calls this once for each tab.
         */
        public View getTabView(int p) {
            View v = LayoutInflater.from(NewShangjiaMingluActivity.this).inflate(R.layout.findbusinesstab, null);
            TextView tab_text = (TextView) v.findViewById(R.id.tab_text);
            tab_text.setText(titles[p]);
            return v;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closekey:
                // Clearing affects only the current page: its key is emptied, the placeholder
                // returns and that fragment is told to filter with an empty key. The other pages
                // keep their keys.
                closekey.setVisibility(View.GONE);
                if (currentPosition == 0) {
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    chehangSearchKey = "";
                    if (chehangTabFragment != null) {
                        chehangTabFragment.filterkeydata("");
                    }
                } else if (currentPosition == 1) {
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    tuijianSearchKey = "";
                    if (tuijianTabFragment != null) {
                        tuijianTabFragment.filterkeydata("");
                    }
                } else if (currentPosition == 2) {
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    fenghuiSearchKey = "";
                    if (fenghuiTabFragment != null) {
                        fenghuiTabFragment.filterkeydata("");
                    }
                } else if (currentPosition == 3) {
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    bendiSearchKey = "";
                    if (bendiTabFragment != null) {
                        bendiTabFragment.filterkeydata("");
                    }
                } else {
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    fujinSearchKey = "";
                    if (fujinTabFragment != null) {
                        fujinTabFragment.filterkeydata("");
                    }
                }
                break;
            case R.id.citylayout:
                // The city picker does nothing on pages 3 and 4, whose title follows
                // MainTabActivity.mcityName instead.
                if (currentPosition == 3 || currentPosition == 4) {
                    return;
                }
                // Started without a request code, so nothing from it arrives in onActivityResult;
                // a new city is applied when an action-14 event reaches Onevent.
                Intent intent = new Intent(NewShangjiaMingluActivity.this, AreaSelectActivity.class);
                intent.putExtra("selectLevel", "2");
                startActivity(intent);
                break;
            case R.id.searchlayout1:
                search();
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread, so the handler can update the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip event) {
        // Only action 14 is handled. Its data is cast to CarfiltRefreshVO, and a wrong type throws
        // ClassCastException, which the catch swallows.
        if (event.action == 14) {
            try {
                CarfiltRefreshVO carfiltRefreshVO = (CarfiltRefreshVO) event.data;
                if (carfiltRefreshVO != null) {
                    areaName = carfiltRefreshVO.getCityName();
                    txt_title.setText(areaName);
                    areaCode = carfiltRefreshVO.getCitycode();
                    // A city count that is empty or "1" is treated as a single city: the badge is
                    // hidden and the single city code is kept. For example, a count of "3" shows 3
                    // in the badge and replaces areaCode with the multi-select code.
                    if (!TextUtils.isEmpty(carfiltRefreshVO.getCityNum()) && !"1".equals(carfiltRefreshVO.getCityNum())) {
                        citynumlayout.setVisibility(View.VISIBLE);
                        chengshinum.setText(carfiltRefreshVO.getCityNum() + "");
                        areaCode = carfiltRefreshVO.getDuoxuancitycode();
                    } else {
                        citynumlayout.setVisibility(View.GONE);
                        chengshinum.setText("");
                    }
                }
                // The refresh depends on the current page. Page 0 refreshes pages 0 to 2, and
                // pages 1 and 2 refresh each other and themselves. On pages 3 and 4 nothing is
                // refreshed, though the name and code stay stored. A null payload still refreshes,
                // using the previous areaCode.
                if (currentPosition == 0) {
                    if (chehangTabFragment != null) chehangTabFragment.refreshCityData(areaCode);
                    if (tuijianTabFragment != null) tuijianTabFragment.refreshCityData(areaCode);
                    if (fenghuiTabFragment != null) fenghuiTabFragment.refreshCityData(areaCode);
                } else if (currentPosition == 1) {
                    if (tuijianTabFragment != null) tuijianTabFragment.refreshCityData(areaCode);
                    if (fenghuiTabFragment != null) fenghuiTabFragment.refreshCityData(areaCode);
                } else if (currentPosition == 2) {
                    if (fenghuiTabFragment != null) fenghuiTabFragment.refreshCityData(areaCode);
                    if (tuijianTabFragment != null) tuijianTabFragment.refreshCityData(areaCode);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10000 with data is handled, and the request code is not checked. An
        // empty key changes nothing, so the bar keeps its current text.
        if (resultCode == 10000 && data != null) {
            try {
                String key = data.getStringExtra("key");
                if (!TextUtils.isEmpty(key)) {
                    // The key is shown at once, but it is stored only for the current page and
                    // passed only to that page's fragment.
                    searchholdettext.setText(key);
                    closekey.setVisibility(View.VISIBLE);
                    if (currentPosition == 0) {
                        chehangSearchKey = key;
                        if (chehangTabFragment != null) {
                            chehangTabFragment.filterkeydata(key);
                        }
                    } else if (currentPosition == 1) {
                        tuijianSearchKey = key;
                        if (tuijianTabFragment != null) {
                            tuijianTabFragment.filterkeydata(key);
                        }
                    } else if (currentPosition == 2) {
                        fenghuiSearchKey = key;
                        if (fenghuiTabFragment != null) {
                            fenghuiTabFragment.filterkeydata(key);
                        }
                    } else if (currentPosition == 3) {
                        bendiSearchKey = key;
                        if (bendiTabFragment != null) {
                            bendiTabFragment.filterkeydata(key);
                        }
                    } else {
                        fujinSearchKey = key;
                        if (fujinTabFragment != null) {
                            fujinTabFragment.filterkeydata(key);
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens the search screen with the placeholder text as its filterkey under request code 1000;
     * the typed key is read back in onActivityResult.
     */
    public void search() {
        Intent intent = new Intent(NewShangjiaMingluActivity.this, FindBusinessSearchActivity.class);
        intent.putExtra("filterkey", "请输入姓名/主营车型等搜索人脉");
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initview, so the destroyed activity stops receiving city
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
