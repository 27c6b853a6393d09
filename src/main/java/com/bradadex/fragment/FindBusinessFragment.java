/*
 * Hosts a five-tab screen whose pages are child fragments in a ViewPager, with one search bar and
 * one city picker shared by all tabs. Setup is deferred until the fragment first becomes visible:
 * it registers with EventBus, binds the views, builds the pager and wires the tab and page
 * listeners. Each tab keeps its own search key in a field, so the bar shows the right key when the
 * user switches pages. Keys come back from the search screen through onActivityResult. City
 * changes arrive as EventBus events and update the title and areaCode, then ask the current tab's
 * fragment to reload.
 */
package com.bradadex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.CarfiltRefreshVO;
import com.bradadex.ui.AreaSelectActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.FindBusinessSearchActivity;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ToolLogin;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*找商家*/
public class FindBusinessFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Host activity saved in onAttach; used as the Context for every Intent and for inflating the
     * tab views, so it is null until the fragment is attached.
     */
    private Activity activity;
    private ViewGroup rootView;
    private TextView searchholdettext;
    private RelativeLayout searchlayout1;
    private ImageView closekey;

    private TabLayout tabs;
    private ViewPager pager;
    private RelativeLayout citylayout;
    private TextView txt_title;
    private FrameLayout citynumlayout;
    private TextView chengshinum;

    /**
     * Tab labels in pager order; getCount and getPageTitle both read this array, so its length
     * must match the number of fragments added to the fragments list.
     */
    private String[] titles = {"车行", "推荐", "峰会", "本地", "附近"};

    /**
     * Child pages in tab order, filled once in setUserVisibleHint; the adapter's getItem indexes
     * straight into this list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Guards the one-time setup in setUserVisibleHint so that views are bound, pages created and
     * EventBus registered only once.
     */
    private boolean isfirstenter = true;
    private ChehangTabFragment chehangTabFragment;
    private TuijianTabFragment tuijianTabFragment;
    private FenghuiTabFragment fenghuiTabFragment;
    private BendiTabFragment bendiTabFragment;
    private FujinTabFragment fujinTabFragment;

    /**
     * Index of the selected tab, updated only by onTabSelected; it decides which tab's key is set
     * or cleared and which fragment is refreshed on a city change.
     */
    private int currentPosition = 0;
    /**
     * City code last passed to the tab fragments' refreshCityData; empty until the first
     * city-change event sets it.
     */
    private String areaCode = "";

    /**
     * Per-tab search keys, one for each of the five tabs; an empty string means that tab has no
     * active filter and shows its hint text instead.
     */
    private String chehangSearchKey = "";
    private String tuijianSearchKey = "";
    private String fenghuiSearchKey = "";
    private String bendiSearchKey = "";
    private String fujinSearchKey = "";

    @Override
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
            this.activity = activity;
        } catch (Exception e) {
        }
    }

    /**
     * The inflated layout is kept in rootView but the views inside it are not bound here; binding
     * waits for the first visible call in setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = (ViewGroup) inflater.inflate(R.layout.findbusinesslayout, container, false);
        } catch (Exception e) {
        }
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }

    /**
     * Acts as lazy initialisation: all setup runs the first time the fragment becomes visible with
     * its view already inflated, and never again after that.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                // Both conditions are needed: rootView is null before onCreateView, and clearing
                // the flag first stops a second visible call from adding the pages and listeners
                // twice.
                if (isfirstenter && rootView != null) {
                    isfirstenter = false;
                    // Registering here, not in onCreate, means city-change events are received
                    // only once this fragment has been shown at least once.
                    EventBus.getDefault().register(this);
                    searchholdettext = (TextView) rootView.findViewById(R.id.searchholdettext);

                    searchlayout1 = (RelativeLayout) rootView.findViewById(R.id.searchlayout1);
                    searchlayout1.setOnClickListener(this);
                    closekey = (ImageView) rootView.findViewById(R.id.closekey);
                    closekey.setOnClickListener(this);

                    citylayout = (RelativeLayout) rootView.findViewById(R.id.citylayout);
                    citylayout.setOnClickListener(this);
                    txt_title = (TextView) rootView.findViewById(R.id.txt_title);
                    citynumlayout = (FrameLayout) rootView.findViewById(R.id.citynumlayout);
                    chengshinum = (TextView) rootView.findViewById(R.id.chengshinum);

                    tabs = (TabLayout) rootView.findViewById(R.id.tabs);
                    pager = (ViewPager) rootView.findViewById(R.id.pager);

                    // Fragments are stored both in the list and in typed fields; the fields let
                    // the click, result and event handlers call filterkeydata and refreshCityData
                    // on a specific tab.
                    chehangTabFragment = new ChehangTabFragment();
                    fragments.add(chehangTabFragment);
                    tuijianTabFragment = new TuijianTabFragment();
                    fragments.add(tuijianTabFragment);
                    fenghuiTabFragment = new FenghuiTabFragment();
                    fragments.add(fenghuiTabFragment);
                    bendiTabFragment = new BendiTabFragment();
                    fragments.add(bendiTabFragment);
                    fujinTabFragment = new FujinTabFragment();
                    fragments.add(fujinTabFragment);
                    // getChildFragmentManager is used because the pages are nested inside this
                    // fragment rather than added to the activity.
                    MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager());
                    pager.setAdapter(adapter);

                    // A limit of 5 with five pages keeps every page alive, so switching tabs never
                    // recreates a child fragment or loses its loaded data.
                    pager.setOffscreenPageLimit(5);

                    // setupWithViewPager builds the tabs from getPageTitle; the custom views are
                    // attached afterwards in the loop below, which replaces the default tab look.
                    tabs.setupWithViewPager(pager);
                    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        // Only rewrites the search bar from the stored keys; currentPosition is
                        // not changed here but in onTabSelected.
                        @Override
                        public void onPageSelected(int position) {
                            // Any tab other than 0 needs an empty-checked login number; without
                            // one the pager snaps back to tab 0 and the login screen opens, and
                            // the return skips the search-bar update.
                            if (position != 0) {
                                if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                                    pager.setCurrentItem(0);
                                    startActivity(new Intent(activity, ToolLogin.class));
                                    return;
                                }
                            }
                            // Tab 2 also needs vipstate to equal "1"; otherwise the pager returns
                            // to tab 0, census(723) is recorded and MyVipReactActivity opens with
                            // the from and typepage extras shown.
                            if (position == 2) {
                                if (TextUtils.isEmpty(BradaDexApplication.vipstate)
                                        || !"1".equals(BradaDexApplication.vipstate)) {
                                    pager.setCurrentItem(0);
                                    BaseActivity2.census(723);
                                    Intent intent = new Intent();
                                    intent.setClass(activity,
                                            MyVipReactActivity.class);
                                    intent.putExtra("from", "723");
                                    intent.putExtra("typepage", "1021");
                                    startActivity(intent);
                                    return;
                                }
                            }
                            // Tab 0 has its own hint text and tabs 1 to 4 share another; a stored
                            // key replaces the hint and shows the clear button. For example,
                            // returning to tab 3 with bendiSearchKey empty shows the shared hint
                            // and hides closekey.
                            if (position == 0) {
                                if (!TextUtils.isEmpty(chehangSearchKey)) {
                                    closekey.setVisibility(View.VISIBLE);
                                    searchholdettext.setText(chehangSearchKey);
                                } else {
                                    searchholdettext.setText("请输入车行名称搜索");
                                    closekey.setVisibility(View.GONE);
                                }
                            } else if (position == 1) {
                                if (!TextUtils.isEmpty(tuijianSearchKey)) {
                                    searchholdettext.setText(tuijianSearchKey);
                                    closekey.setVisibility(View.VISIBLE);
                                } else {
                                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                                    closekey.setVisibility(View.GONE);
                                }
                            } else if (position == 2) {
                                if (!TextUtils.isEmpty(fenghuiSearchKey)) {
                                    searchholdettext.setText(fenghuiSearchKey);
                                    closekey.setVisibility(View.VISIBLE);
                                } else {
                                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                                    closekey.setVisibility(View.GONE);
                                }
                            } else if (position == 3) {
                                if (!TextUtils.isEmpty(bendiSearchKey)) {
                                    searchholdettext.setText(bendiSearchKey);
                                    closekey.setVisibility(View.VISIBLE);
                                } else {
                                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                                    closekey.setVisibility(View.GONE);
                                }
                            } else if (position == 4) {
                                if (!TextUtils.isEmpty(fujinSearchKey)) {
                                    searchholdettext.setText(fujinSearchKey);
                                    closekey.setVisibility(View.VISIBLE);
                                } else {
                                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                                    closekey.setVisibility(View.GONE);
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {
                        }
                    });
                    // Replaces each tab's content with the inflated findbusinesstab layout;
                    // getTabView sets the label text from titles.
                    for (int i = 0; i < tabs.getTabCount(); i++) {
                        TabLayout.Tab tab = tabs.getTabAt(i);
                        if (tab != null) {
                            tab.setCustomView(adapter.getTabView(i));
                        }
                    }

                    // Tab 0 is styled as selected by hand because the selection listener is added
                    // after tab 0 is already selected, so onTabSelected does not fire for it.
                    View customView = tabs.getTabAt(0).getCustomView();
                    RelativeLayout findbusinesstabbg = (RelativeLayout) customView.findViewById(R.id.findbusinesstabbg);
                    findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbg);
                    TextView tab_text = (TextView) customView.findViewById(R.id.tab_text);
                    tab_text.setTextColor(Color.parseColor("#ff6600"));

                    // Selected tabs get the findbusinesstabbg background and #ff6600 text, and
                    // unselected tabs get findbusinesstabbgunselect and #666666; both callbacks
                    // assume every tab has the custom view set above.
                    tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            // Only tabs 0, 1 and 2 reload with the current areaCode on selection;
                            // tabs 3 and 4 are not refreshed here.
                            currentPosition = tab.getPosition();
                            View customView = tab.getCustomView();
                            RelativeLayout findbusinesstabbg = (RelativeLayout) customView.findViewById(R.id.findbusinesstabbg);
                            findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbg);
                            TextView tab_text = (TextView) customView.findViewById(R.id.tab_text);
                            tab_text.setTextColor(Color.parseColor("#ff6600"));
                            if (currentPosition == 0) {
                                if (chehangTabFragment != null) {
                                    chehangTabFragment.refreshCityData(areaCode);
                                }
                            } else if (currentPosition == 1) {
                                if (tuijianTabFragment != null) {
                                    tuijianTabFragment.refreshCityData(areaCode);
                                }
                            } else if (currentPosition == 2) {
                                if (fenghuiTabFragment != null) {
                                    fenghuiTabFragment.refreshCityData(areaCode);
                                }
                            }
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {
                            View customView = tab.getCustomView();
                            RelativeLayout findbusinesstabbg = (RelativeLayout) customView.findViewById(R.id.findbusinesstabbg);
                            findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbgunselect);
                            TextView tab_text = (TextView) customView.findViewById(R.id.tab_text);
                            tab_text.setTextColor(Color.parseColor("#666666"));
                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }
                    });
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Routes clicks from the three views registered in setUserVisibleHint after the base class has
     * handled the click.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Opens the city picker with selectLevel "2"; the chosen city comes back through the
            // EventBus handler Onevent, not through an activity result.
            case R.id.citylayout:
                Intent intent = new Intent(activity, AreaSelectActivity.class);
                intent.putExtra("selectLevel", "2");
                startActivity(intent);
                break;
            case R.id.searchlayout1:
                search();
                break;
            // Clears only the current tab's key: it restores that tab's hint, hides the button and
            // calls filterkeydata with an empty string on that tab's fragment.
            case R.id.closekey:
                closekey.setVisibility(View.GONE);
                if (currentPosition == 0) {
                    searchholdettext.setText("请输入车行名称搜索");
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
                } else if (currentPosition == 4) {
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    fujinSearchKey = "";
                    if (fujinTabFragment != null) {
                        fujinTabFragment.filterkeydata("");
                    }
                }
                break;

        }
    }

    /**
     * Left empty because view binding is done in setUserVisibleHint.
     */
    @Override
    protected void initView(View view) {
    }

    @Override
    protected void getData() {
    }

    /**
     * Runs on the main thread because it writes to views; it is reached only after
     * setUserVisibleHint has registered this fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip data2) {
        // Only action 14 is handled, marked in the code as a city switch, and its payload must be
        // a CarfiltRefreshVO.
        if (data2.action == 14) {/*切换城市*/
            try {
                CarfiltRefreshVO data = (CarfiltRefreshVO) data2.data;
                if (data != null) {
                    txt_title.setText(data.getCityName());
                    // areaCode starts as the single city code and is replaced by the multi-select
                    // code only when getCityNum shows a count other than "1" or "-1".
                    areaCode = data.getCitycode();
                    // For example, a getCityNum of "3" shows the badge with 3 and uses
                    // getDuoxuancitycode, while "1", "-1" or an empty value hides the badge and
                    // keeps getCitycode.
                    if (!TextUtils.isEmpty(data.getCityNum())
                            && !"1".equals(data.getCityNum())
                            && !"-1".equals(data.getCityNum())) {
                        citynumlayout.setVisibility(View.VISIBLE);
                        chengshinum.setText("" + data.getCityNum());
                        areaCode = data.getDuoxuancitycode();
                    } else {
                        citynumlayout.setVisibility(View.GONE);
                        chengshinum.setText("");
                    }
                }
                // A getCityNum of "-1" updates the title and code but skips every refresh below.
                if (currentPosition == 0) {
                    if (chehangTabFragment != null && !"-1".equals(data.getCityNum())) {
                        chehangTabFragment.refreshCityData(areaCode);
                    }
                } else if (currentPosition == 1 || currentPosition == 3 || currentPosition == 4) {
                    // Tabs 1, 3 and 4 all move the pager to tab 1 and reload that tab, so a city
                    // change while on tab 3 or 4 lands the user on tab 1.
                    if (!"-1".equals(data.getCityNum())) {
                        if (tuijianTabFragment != null) {
                            pager.setCurrentItem(1);
                            tuijianTabFragment.refreshCityData(areaCode);
                        }
                    }
                } else if (currentPosition == 2) {
                    if (!"-1".equals(data.getCityNum())) {
                        if (fenghuiTabFragment != null) {
                            fenghuiTabFragment.refreshCityData(areaCode);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Receives the key chosen in FindBusinessSearchActivity, started by search with request code
     * 1000; only resultCode 10000 with a non-empty "key" extra is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The key is stored for the current tab only and passed to that tab's filterkeydata,
            // so each tab keeps its own filter.
            if (resultCode == 10000 && data != null) {
                String key = data.getStringExtra("key");
                if (!TextUtils.isEmpty(key)) {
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
                    } else if (currentPosition == 4) {
                        fujinSearchKey = key;
                        if (fujinTabFragment != null) {
                            fujinTabFragment.filterkeydata(key);
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Serves the pages from the outer fragments list and the labels from titles, and also inflates
     * the custom tab views used by setUserVisibleHint.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns the instance already created in setUserVisibleHint instead of making a new one,
         * so the typed fields and the pager refer to the same fragments.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Uses titles.length, so the list must hold at least that many fragments or getItem fails
         * when the pager asks for a page.
         */
        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        public View getTabView(int position) {
            // Inflated with a null parent, so layout parameters are left to the TabLayout once the
            // view becomes the tab's custom view.
            View view = LayoutInflater.from(activity).inflate(R.layout.findbusinesstab, null);
            TextView tv = (TextView) view.findViewById(R.id.tab_text);
            tv.setText(titles[position]);
            return view;
        }
    }

    /**
     * Passes the current tab's hint text as "filterkey": tab 0 gets its own hint and all other
     * tabs get the shared one.
     */
    public void search() {
        Intent intent = new Intent(activity, FindBusinessSearchActivity.class);
        if (currentPosition == 0) {
            intent.putExtra("filterkey", "请输入车行名称搜索");
        } else {
            intent.putExtra("filterkey", "请输入姓名/主营车型等搜索人脉");
        }
        // Started from the fragment so that the result reaches this fragment's onActivityResult
        // rather than only the activity.
        startActivityForResult(intent, 1000);
    }

}
