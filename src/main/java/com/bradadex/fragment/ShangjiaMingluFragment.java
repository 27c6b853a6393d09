/*
 * Hosts a five-tab directory screen: a TabLayout bound to a ViewPager whose pages are five child
 * fragments, with a shared search bar and city header above them. currentPosition is the shared
 * state that ties these together. It is set from the newInstance argument, updated when a tab is
 * selected, and read by the click handler, the EventBus subscriber and onActivityResult to choose
 * which tab's search key to store or clear and which child fragments to refresh. Search keys come
 * back through onActivityResult and are kept per tab, so switching pages restores each tab's text.
 * City changes arrive as action 14 events and are pushed into the child fragments'
 * refreshCityData; initview registers the EventBus subscription that onDestroy removes.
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
import com.bradadex.ui.MainTabActivity;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ToolLogin;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks on the search bar, its clear icon and the city header are all routed through onClick.
 */
public class ShangjiaMingluFragment extends BaseFragment implements View.OnClickListener {

    private TabLayout tabs;
    private ViewPager pager;
    /**
     * Tab labels in pager order. Their length is the adapter's page count, so fragments must hold
     * the same number of entries (five) in the same order.
     */
    private String[] titles = {"车行","推荐","峰会","本地","附近"};
    /**
     * Captured in onAttach and used as the context for every Intent and for inflating the tab
     * views.
     */
    private Activity activity;

    private ViewGroup rootView;
    private ImageView closekey;
    private TextView searchholdettext;
    private RelativeLayout searchlayout1,citylayout;
    private FrameLayout citynumlayout;
    private TextView chengshinum;

    public static final String ARG_PARAM1 = "params1";
    /**
     * Index of the selected tab, 0 to 4. It defaults to the first tab when no argument is given.
     */
    private int currentPosition=0;

    private ChehangTabFragment chehangTabFragment;
    private TuijianTabFragment tuijianTabFragment;
    private FenghuiTabFragment fenghuiTabFragment;
    private BendiTabFragment bendiTabFragment;
    private FujinTabFragment fujinTabFragment;
    /**
     * Pages in the same order as titles. The list is filled once, so a recreated view reuses the
     * same child fragment instances.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TextView txt_title;
    private String areaCode="";//传给后台的城市代码
    private String areaName="";
    /**
     * One search key is kept per tab (chehang 0, tuijian 1, fenghui 2, bendi 3, fujin 4). An empty
     * string means no filter, and the placeholder text is shown instead.
     */
    private String chehangSearchKey = "";
    private String tuijianSearchKey = "";
    private String fenghuiSearchKey = "";
    private String bendiSearchKey = "";
    private String fujinSearchKey = "";

    /**
     * Any exception from attaching is swallowed, which leaves activity null for the intents and
     * tab inflation that use it.
     */
    @Override
    public void onAttach(Activity activity) {
        try {
            super.onAttach(activity);
               this.activity = activity;
        } catch (Exception e) {

        }
    }

    /**
     * Stores the tab to open first under ARG_PARAM1; onCreate reads it back into currentPosition.
     */
    public static ShangjiaMingluFragment newInstance(int currentPositions) {
        ShangjiaMingluFragment fragment = new ShangjiaMingluFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, currentPositions);
        fragment.setArguments(args);
        return fragment;
    }



    public ShangjiaMingluFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

        // Without arguments, as with the public no-arg constructor, the first tab is shown.
        if (getArguments() != null) {
            currentPosition = getArguments().getInt(ARG_PARAM1);
        }

    }

    /**
     * Inflates the layout and wires it up, then passes the inflated view as the container argument
     * to BaseFragment.onCreateView and returns its result. An inflation failure is swallowed and
     * can leave rootView null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = (ViewGroup) inflater.inflate(R.layout.findbusinesslayout,container,false);
            initview();
        } catch (Exception e) {
        }
        return super.onCreateView(inflater, rootView, savedInstanceState);
    }


    /**
     * Binds the header views, builds the pager and its five tabs, and installs the page and tab
     * listeners. Everything sits in one try, so a failure stops setup at that point with no error
     * shown.
     */
    private void initview() {
          try {
              // The check matters because EventBus throws if the same subscriber registers twice,
              // and initview runs for each created view while onDestroy unregisters once.
              if(!EventBus.getDefault().isRegistered(this)){
                  EventBus.getDefault().register(this);
              }
              searchholdettext= (TextView) rootView.findViewById(R.id.searchholdettext);
              searchlayout1= (RelativeLayout) rootView.findViewById(R.id.searchlayout1);
              searchlayout1.setOnClickListener(this);
              closekey= (ImageView) rootView.findViewById(R.id.closekey);
              closekey.setOnClickListener(this);
              citylayout= (RelativeLayout) rootView.findViewById(R.id.citylayout);
              citylayout.setOnClickListener(this);
              txt_title= (TextView) rootView.findViewById(R.id.txt_title);

              citynumlayout= (FrameLayout) rootView.findViewById(R.id.citynumlayout);
              chengshinum= (TextView) rootView.findViewById(R.id.chengshinum);

              tabs = (TabLayout) rootView.findViewById(R.id.tabs);
              pager = (ViewPager) rootView.findViewById(R.id.pager);

              // Instances are created only on the first view creation; later views attach the
              // existing instances to a new adapter.
              if (fragments.isEmpty()) {
              chehangTabFragment = new ChehangTabFragment(false);
              fragments.add(chehangTabFragment);
              tuijianTabFragment = new TuijianTabFragment();
              fragments.add(tuijianTabFragment);
              fenghuiTabFragment = new FenghuiTabFragment();
              fragments.add(fenghuiTabFragment);
              bendiTabFragment = new BendiTabFragment();
              fragments.add(bendiTabFragment);
              fujinTabFragment = new FujinTabFragment();
              fragments.add(fujinTabFragment);
              }

              MyFragmentPagerAdapter myAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());
              pager.setAdapter(myAdapter);
              // A limit of 4 with five pages keeps every page's fragment loaded at once, so
              // per-tab filterkeydata and refreshCityData calls reach pages that are not on
              // screen.
              pager.setOffscreenPageLimit(4);
              // Tabs are created here from the adapter's page titles. Their custom views are set
              // after the page listener is installed.
              tabs.setupWithViewPager(pager);
              pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                  @Override
                  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                  }

                  @Override
                  public void onPageSelected(int position) {
                      if (position != 0 && TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                          pager.setCurrentItem(0);
                          startActivity(new Intent(activity, ToolLogin.class));
                          return ;
                      }

                      // Reaching this check means a login exists. A vipstate that is empty or
                      // anything but "1", for example "0", returns the pager to page 0, records
                      // census(303) and opens MyVipReactActivity with fixed extras.
                      if(position == 2 && (TextUtils.isEmpty(BradaDexApplication.vipstate) || !"1".equals(BradaDexApplication.vipstate))){
                          pager.setCurrentItem(0);
                          BaseActivity2.census(303);
                          Intent Intent = new Intent();
                          Intent.setClass(activity, MyVipReactActivity.class);
                          Intent.putExtra("from", "303");
                          Intent.putExtra("typepage", "1021");
                          Intent.putExtra("personalVipPrivilegeType", "7");
                          Intent.putExtra("entrance","14");
                          startActivity(Intent);

                          return;
                      }
                      if(position==0){
                          if(!TextUtils.isEmpty(chehangSearchKey)){
                              searchholdettext.setText(chehangSearchKey);
                              closekey.setVisibility(View.VISIBLE);
                          }else{
                              searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                              closekey.setVisibility(View.GONE);
                          }
                          // Pages 0 to 2 show the city name set by Onevent, and fall back to the
                          // national label when no city has been picked.
                          txt_title.setText("全国");
                          if (!TextUtils.isEmpty(areaName)) {
                              txt_title.setText(areaName);
                          }
                      }else if(position==1){
                          if(!TextUtils.isEmpty(tuijianSearchKey)){
                              searchholdettext.setText(tuijianSearchKey);
                              closekey.setVisibility(View.VISIBLE);
                          }else{
                              searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                              closekey.setVisibility(View.GONE);
                          }
                          txt_title.setText("全国");
                          if (!TextUtils.isEmpty(areaName)) {
                              txt_title.setText(areaName);
                          }
                      }else if(position==2){
                          if(!TextUtils.isEmpty(fenghuiSearchKey)){
                              searchholdettext.setText(fenghuiSearchKey);
                              closekey.setVisibility(View.VISIBLE);
                          }else{
                              searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                              closekey.setVisibility(View.GONE);
                          }
                          txt_title.setText("全国");
                          if (!TextUtils.isEmpty(areaName)) {
                              txt_title.setText(areaName);
                          }
                      }else if(position==3){
                          if(!TextUtils.isEmpty(bendiSearchKey)){
                              searchholdettext.setText(bendiSearchKey);
                              closekey.setVisibility(View.VISIBLE);
                          }else{
                              searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                              closekey.setVisibility(View.GONE);
                          }
                          // Pages 3 and 4 show MainTabActivity.mcityName instead, and leave the
                          // title unchanged when that name is empty.
                          if(!TextUtils.isEmpty(MainTabActivity.mcityName)){
                              txt_title.setText(MainTabActivity.mcityName);
                          }
                      } else {
                          if(!TextUtils.isEmpty(fujinSearchKey)){
                              searchholdettext.setText(fujinSearchKey);
                              closekey.setVisibility(View.VISIBLE);
                          }else{
                              searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                              closekey.setVisibility(View.GONE);
                          }
                          if(!TextUtils.isEmpty(MainTabActivity.mcityName)){
                              txt_title.setText(MainTabActivity.mcityName);
                          }
                      }

                  }

                  @Override
                  public void onPageScrollStateChanged(int state) {

                  }
              });

              //显示tab
              int count = tabs.getTabCount();
              for (int i = 0; i < count; i++) {
                  TabLayout.Tab tab = tabs.getTabAt(i);
                  if(tab != null){
                      tab.setCustomView(myAdapter.getTabView(i));
                  }
              }

              // ViewPager clamps the index to the page range, so reading it back keeps
              // currentPosition valid. For example, an argument of 7 becomes 4 and -1 becomes 0.
              pager.setCurrentItem(currentPosition);
              currentPosition = pager.getCurrentItem();

              // The tab listener is added after this point, so the initial tab's highlight is
              // applied by hand here, using the same background and #ff6600 text as onTabSelected.
              View view = tabs.getTabAt(currentPosition).getCustomView();
              @SuppressWarnings("WrongViewCast") RelativeLayout findbusinesstabbg = (RelativeLayout)view.findViewById(R.id.findbusinesstabbg);
              findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbg);
              @SuppressWarnings("WrongViewCast") TextView textview = (TextView)view.findViewById(R.id.tab_text);
              textview.setTextColor(Color.parseColor("#ff6600"));

              tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                  @Override
                  public void onTabSelected(TabLayout.Tab tab) {
                      // Keeps currentPosition in step with the tab strip, since onClick, Onevent
                      // and onActivityResult route by this value.
                      currentPosition = tab.getPosition();

                      View view = tab.getCustomView();
                      @SuppressWarnings("WrongViewCast") RelativeLayout findbusinesstabbg = (RelativeLayout)view.findViewById(R.id.findbusinesstabbg);
                      findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbg);
                      @SuppressWarnings("WrongViewCast") TextView textview = (TextView)view.findViewById(R.id.tab_text);
                      textview.setTextColor(Color.parseColor("#ff6600"));


                      // Selecting tab 0 refreshes the tuijian fragment, and tab 1 the fenghui
                      // fragment, with the current areaCode. The other tabs trigger no refresh
                      // here.
                      if(currentPosition == 0){
                          if(tuijianTabFragment!=null){
                              tuijianTabFragment.refreshCityData(areaCode);

                          }

                      }else if(currentPosition==1){

                          if(fenghuiTabFragment!=null){
                              fenghuiTabFragment.refreshCityData(areaCode);
                          }
                      }

                  }

                  @Override
                  public void onTabUnselected(TabLayout.Tab tab) {
                      // Restores the unselected background and #666666 text, so only the selected
                      // tab keeps the highlight.
                      View view = tab.getCustomView();
                      @SuppressWarnings("WrongViewCast") RelativeLayout findbusinesstabbg = (RelativeLayout)view.findViewById(R.id.findbusinesstabbg);
                      findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbgunselect);
                      @SuppressWarnings("WrongViewCast") TextView textview = (TextView)view.findViewById(R.id.tab_text);
                      textview.setTextColor(Color.parseColor("#666666"));
                  }

                  @Override
                  public void onTabReselected(TabLayout.Tab tab) {

                  }
              });


          } catch (Exception e) {
          }
    }

    /**
     * Left empty; setup happens in initview, which is called from onCreateView.
     */
    @Override
    protected void getData() {

    }

    @Override
    protected void initView(View view) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.searchlayout1:
                search();
                break;
            case R.id.closekey:
                // Clearing resets only the current tab's key and refilters that tab with an empty
                // key. The other tabs keep their searches.
                closekey.setVisibility(View.GONE);

                if(currentPosition==0){
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    chehangSearchKey = "";
                    if(chehangTabFragment!=null){
                        chehangTabFragment.filterkeydata("");
                    }

                }else if(currentPosition==1){
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    tuijianSearchKey = "";
                    if(tuijianTabFragment!=null){
                        tuijianTabFragment.filterkeydata("");
                    }

                }else if(currentPosition==2){
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    fenghuiSearchKey = "";
                    if(fenghuiTabFragment!=null){
                        fenghuiTabFragment.filterkeydata("");
                    }
                }else if(currentPosition==3){
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    bendiSearchKey = "";
                    if(bendiTabFragment!=null){
                        bendiTabFragment.filterkeydata("");
                    }

                }else{
                    searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
                    fujinSearchKey = "";
                    if(fujinTabFragment!=null){
                        fujinTabFragment.filterkeydata("");
                    }
                }
                break;
            case R.id.citylayout:
                if(currentPosition==3||currentPosition==4){
                    //本地和附近不可以切换城市
                }else{
                    // The activity is started without a request code, so this fragment takes city
                    // changes only from the action 14 event handled by Onevent.
                    Intent Intent = new Intent(activity, AreaSelectActivity.class);
                    Intent.putExtra("selectLevel", "2");
                    startActivity(Intent);
                }
                break;
        }
    }

    /**
     * Runs on the main thread for every EventBusSkip but acts only on action 14, whose data is
     * cast to CarfiltRefreshVO. A payload of another type throws inside the try, and the event is
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Onevent(EventBusSkip data) {
        if (data.action == 14) {
            try {
                CarfiltRefreshVO carfiltRefreshVO  = (CarfiltRefreshVO)data.data;
                if (carfiltRefreshVO !=null) {
                    areaName = carfiltRefreshVO.getCityName();
                    txt_title.setText(areaName);
                    areaCode = carfiltRefreshVO.getCitycode();

                    // A city count other than empty or "1" means several cities are chosen: the
                    // badge shows the count and areaCode becomes the multi-select code. For
                    // example, a count of "3" shows 3 and sends getDuoxuancitycode(), while "1"
                    // hides the badge and keeps getCitycode().
                    if (!TextUtils.isEmpty(carfiltRefreshVO.getCityNum()) && !"1".equals(carfiltRefreshVO.getCityNum())) {
                        citynumlayout.setVisibility(View.VISIBLE);
                        chengshinum.setText(carfiltRefreshVO.getCityNum() + "");
                        areaCode=carfiltRefreshVO.getDuoxuancitycode();
                    } else {
                        citynumlayout.setVisibility(View.GONE);
                        chengshinum.setText("");
                    }
                }

                // The refresh runs even when the payload is null, using the last areaCode. On page
                // 0 both the chehang and tuijian fragments refresh, and pages 3 and 4 are skipped.
                if(currentPosition==0){
                    if(chehangTabFragment!=null){
                        chehangTabFragment.refreshCityData(areaCode);
                    }
                    if(tuijianTabFragment!=null){
                        tuijianTabFragment.refreshCityData(areaCode);
                    }
                }else if(currentPosition==1){
                    if(tuijianTabFragment!=null){
                        tuijianTabFragment.refreshCityData(areaCode);
                    }
                }else if(currentPosition==2){
                    if(fenghuiTabFragment!=null){
                        fenghuiTabFragment.refreshCityData(areaCode);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Serves pages straight from fragments but takes the count from titles, so the two must stay
     * the same length or getItem throws for a missing index.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        public View getTabView(int position) {
            // Inflated with no parent. TabLayout adopts it as the tab's custom view, and the
            // selection listeners look up findbusinesstabbg and tab_text inside it.
            View v = LayoutInflater.from(activity).inflate(R.layout.findbusinesstab, null);
            TextView tv = (TextView) v.findViewById(R.id.tab_text);
            tv.setText(titles[position]);
            return v;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }


    }


    /**
     * Only resultCode 10000 is handled, whatever the request code. A non-empty key becomes the
     * current tab's search key and filters that tab; an empty key leaves everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10000) {
            if (data != null) {
                try {
                    String key = data.getStringExtra("key");
                    if (!TextUtils.isEmpty(key)) {
                        searchholdettext.setText(key);
                        closekey.setVisibility(View.VISIBLE);

                        if(currentPosition==0){
                            chehangSearchKey = key;
                            if(chehangTabFragment!=null){
                                chehangTabFragment.filterkeydata(key);
                            }
                        }else if(currentPosition==1){
                            tuijianSearchKey = key;
                            if(tuijianTabFragment!=null){
                                tuijianTabFragment.filterkeydata(key);
                            }

                        }else if(currentPosition==2){
                            fenghuiSearchKey = key;
                            if(fenghuiTabFragment!=null){
                                fenghuiTabFragment.filterkeydata(key);
                            }
                        }else if(currentPosition==3){
                            bendiSearchKey = key;
                            if(bendiTabFragment!=null){
                                bendiTabFragment.filterkeydata(key);
                            }

                        }else{
                            fujinSearchKey = key;
                            if(fujinTabFragment!=null){
                                fujinTabFragment.filterkeydata(key);
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public void search() {
        // Opens the search screen with the placeholder under filterkey. The chosen key comes back
        // through onActivityResult under request code 1000.
        Intent Intent = new Intent(activity, FindBusinessSearchActivity.class);
        Intent.putExtra("filterkey", "请输入姓名/主营车型等搜索人脉");
        startActivityForResult(Intent, 1000);
    }

    @Override
    public void onDestroy() {
        // Removes the subscription made in initview; this call runs whether or not registration
        // succeeded.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
