/*
 * Shows a four-tab people finder, with a shared search bar and city picker, over child fragments
 * held in a ViewPager linked to a TabLayout. onCreateView builds the tabs and their listeners. The
 * page-change listener checks login and VIP state and refreshes the search bar. The tab listener
 * records currentPosition and restyles the tabs. City changes arrive over EventBus and search keys
 * come back through onActivityResult, and both are routed by currentPosition to the tab fragment
 * it selects, so the page, the tab and currentPosition have to stay in step.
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

/**
 * Each tab keeps its own search key, so switching tabs restores that tab's key in the search bar
 * rather than sharing one.
 */
public class FindPersonFragment extends BaseFragment implements
		View.OnClickListener {
	/* 传递进来的参数 */
	public static final String ARG_PARAM1 = "params1";

	private ViewGroup rootView;
	private TabLayout tabs;
	private ViewPager pager;

	/**
	 * Keeps the host activity from onAttach, because the Intents and the tab-view inflater use it
	 * as their Context.
	 */
	private Activity activity;

	private RelativeLayout citylayout;

	private TextView txt_title;

	private FrameLayout citynumlayout;

	private TextView chengshinum;

	private RelativeLayout searchlayout1;

	private TextView searchholdettext;

	private TuijianTabFragment tuijianTabFragment;
	private FenghuiTabFragment fenghuiTabFragment;
	private BendiTabFragment bendiTabFragment;
	private FujinTabFragment fujinTabFragment;

	/**
	 * The array length sets the adapter's page count, so it has to match the four fragments added
	 * in initview.
	 */
	private String[] titles = {"推荐", "峰会", "本地", "附近"};
	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * Set from the "params1" argument in onCreate and later updated by onTabSelected; the click,
	 * event and result handlers use it to choose which tab fragment to act on.
	 */
	private int currentPosition = 0;
	/**
	 * Holds the city code from the last city event, either a single code or the multi-select code,
	 * and is passed to refreshCityData.
	 */
	private String areaCode = "";

	private ImageView closekey;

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
	 * Stores the starting tab index under ARG_PARAM1; onCreate reads it back with the same
	 * "params1" key.
	 */
	public static FindPersonFragment newInstance(int param1) {
		FindPersonFragment fragment = new FindPersonFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			currentPosition = getArguments().getInt("params1");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		try{
			rootView = (ViewGroup) inflater.inflate(R.layout.findbusinesslayout,
					container, false);
			initview();
		}catch(Exception e){
		}
		return super.onCreateView(inflater, rootView, savedInstanceState);
	}

	/**
	 * Registers with EventBus here and unregisters in onDestroyView, so each view creation is
	 * paired with one removal.
	 */
	private void initview() {
		try{
		EventBus.getDefault().register(this);

		searchholdettext = (TextView) rootView.findViewById(R.id.searchholdettext);
		searchlayout1 = (RelativeLayout) rootView.findViewById(R.id.searchlayout1);
		searchlayout1.setOnClickListener(this);

		closekey = (ImageView) rootView.findViewById(R.id.closekey);
		closekey.setOnClickListener(this);

		citylayout = (RelativeLayout) rootView.findViewById(R.id.citylayout);
		citylayout.setOnClickListener(this);

		// 标题
		txt_title = (TextView) rootView.findViewById(R.id.txt_title);

		citynumlayout = (FrameLayout) rootView.findViewById(R.id.citynumlayout);
		chengshinum = (TextView) rootView.findViewById(R.id.chengshinum);

		tabs = (TabLayout) rootView.findViewById(R.id.tabs);
		pager = (ViewPager) rootView.findViewById(R.id.pager);

		// The fragments list is a field, so it outlives a destroyed view; the check ensures the
		// four tab fragments are created only once when the view is rebuilt.
		if (fragments.isEmpty()) {
			fragments.add(tuijianTabFragment = new TuijianTabFragment());
			fragments.add(fenghuiTabFragment = new FenghuiTabFragment());
			fragments.add(bendiTabFragment = new BendiTabFragment());
			fragments.add(fujinTabFragment = new FujinTabFragment());
		}

		MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager());

		pager.setAdapter(myFragmentPagerAdapter);
		// A limit of 4 covers every page, so the adapter keeps all tab fragments alive and each
		// one keeps its filtered data while the user swipes.
		pager.setOffscreenPageLimit(4);
		tabs.setupWithViewPager(pager);

		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// tabs other than the first require login; the second also requires VIP
				if(position!=0&&TextUtils.isEmpty(BradaDexApplication.appmobile)){
					pager.setCurrentItem(0);
					startActivity(new Intent(activity, ToolLogin.class));
					return;
				}
				// Any vipstate other than "1", including empty, counts as non-VIP. In that case
				// the user is taken to the VIP screen with fixed extras and event 303 is recorded
				// through census.
				if (position == 1 && (TextUtils.isEmpty(BradaDexApplication.vipstate) || !"1".equals(BradaDexApplication.vipstate))) {
					pager.setCurrentItem(0);
					BaseActivity2.census(303);
					Intent intent = new Intent();
					intent.setClass(activity, MyVipReactActivity.class);
					intent.putExtra("from", "303");
					intent.putExtra("typepage", "1021");
					intent.putExtra("personalVipPrivilegeType", "7");
					intent.putExtra("entrance", "1");
					startActivity(intent);
				}else{
					// Shows the key saved for the new page. With no key, it puts the default hint
					// back and hides the clear button.
					if (position ==0) {
						if(!TextUtils.isEmpty(tuijianSearchKey)){
							searchholdettext.setText(tuijianSearchKey);
							closekey.setVisibility(View.VISIBLE);
						}else{
							searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
							closekey.setVisibility(View.GONE);
						}
					} else if (position ==1) {
						if(!TextUtils.isEmpty(fenghuiSearchKey)){
							searchholdettext.setText(fenghuiSearchKey);
							closekey.setVisibility(View.VISIBLE);
						}else{
							searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
							closekey.setVisibility(View.GONE);
						}
					} else if (position ==2) {
						if(!TextUtils.isEmpty(bendiSearchKey)){
							searchholdettext.setText(bendiSearchKey);
							closekey.setVisibility(View.VISIBLE);
						}else{
							searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
							closekey.setVisibility(View.GONE);
						}
					} else if (position ==3) {
						if(!TextUtils.isEmpty(fujinSearchKey)){
							searchholdettext.setText(fujinSearchKey);
							closekey.setVisibility(View.VISIBLE);
						}else{
							searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
							closekey.setVisibility(View.GONE);
						}
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// Replaces each tab's default view with the inflated custom layout; the selection
		// listeners below restyle tabs through that layout.
		for (int i = 0; i < tabs.getTabCount(); i++) {
			TabLayout.Tab tab = tabs.getTabAt(i);
			if (tab != null) {
				tab.setCustomView(myFragmentPagerAdapter.getTabView(i));
			}
		}

		// The tab listener is only added after this point, so the first selection does not pass
		// through onTabSelected; the starting tab is styled by hand here instead.
		View v = tabs.getTabAt(currentPosition).getCustomView();
		RelativeLayout findbusinesstabbg = (RelativeLayout) v.findViewById(R.id.findbusinesstabbg);
		findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbg);
		TextView tab_text = (TextView) v.findViewById(R.id.tab_text);
		tab_text.setTextColor(Color.parseColor("#ff6600"));
		pager.setCurrentItem(currentPosition);

		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				currentPosition = tab.getPosition();
				View v = tab.getCustomView();
				RelativeLayout findbusinesstabbg = (RelativeLayout) v.findViewById(R.id.findbusinesstabbg);
				findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbg);
				TextView tab_text = (TextView) v.findViewById(R.id.tab_text);
				tab_text.setTextColor(Color.parseColor("#ff6600"));

				// Only the first two tabs are refreshed with the current areaCode on selection.
				if (currentPosition ==0) {
					if (tuijianTabFragment != null) {
						tuijianTabFragment.refreshCityData(areaCode);
					}
				} else if (currentPosition ==1) {
					if (fenghuiTabFragment != null) {
						fenghuiTabFragment.refreshCityData(areaCode);
					}
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				View v = tab.getCustomView();
				RelativeLayout findbusinesstabbg = (RelativeLayout) v.findViewById(R.id.findbusinesstabbg);
				findbusinesstabbg.setBackgroundResource(R.drawable.findbusinesstabbgunselect);
				TextView tab_text = (TextView) v.findViewById(R.id.tab_text);
				tab_text.setTextColor(Color.parseColor("#666666"));
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		}catch(Exception  e){
		}
	}

	@Override
	public void onDestroyView() {
		EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	protected void getData() {

	}

	@Override
	protected void initView(View views) {

	}

	@Override
	public void onClick(View v) {
		// All three actions work on the tab named by currentPosition.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.searchlayout1:
			search();
			break;
			case R.id.closekey:
				// Clears only the current tab's key and passes an empty key to its fragment's
				// filterkeydata; the other tabs keep their keys.
				closekey.setVisibility(View.GONE);
				if (currentPosition == 0) {
					searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
					tuijianSearchKey="";
					if(tuijianTabFragment!=null){
						tuijianTabFragment.filterkeydata("");
					}
				}else if (currentPosition == 1) {
					searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
					fenghuiSearchKey="";
					if(fenghuiTabFragment!=null){
						fenghuiTabFragment.filterkeydata("");
					}
				}else if (currentPosition == 2) {
					searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
					bendiSearchKey="";
					if(bendiTabFragment!=null){
						bendiTabFragment.filterkeydata("");
					}
				}else if (currentPosition == 3) {
					searchholdettext.setText("请输入姓名/主营车型等搜索人脉");
					fujinSearchKey="";
					if(fujinTabFragment!=null){
						fujinTabFragment.filterkeydata("");
					}
				}
				break;
		case R.id.citylayout:
			// The picked city does not come back as a result; it arrives through the action 14
			// event handled in Onevent.
			Intent intent = new Intent(activity, AreaSelectActivity.class);
			intent.putExtra("selectLevel", "2");
			startActivity(intent);
			break;

		default:
			break;
		}
	}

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

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		/**
		 * Inflates with no parent, so the layout gets no parent layout params until the tab takes
		 * it as its custom view.
		 */
		public View getTabView(int position) {
			View v = LayoutInflater.from(activity).inflate(R.layout.findbusinesstab, null);
			TextView tv = (TextView) v.findViewById(R.id.tab_text);
			tv.setText(titles[position]);
			return v;
		}
	}

	/**
	 * Runs on the main thread because it updates views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Onevent(EventBusSkip event) {
		// action 14: city selection changed
		if (event.action == 14) {
			try {
				CarfiltRefreshVO vo = (CarfiltRefreshVO) event.data;
				if (vo != null) {
					txt_title.setText(vo.getCityName());
					areaCode = vo.getCitycode();

					// A city count that is set and not "1" means several cities were picked. For
					// example, a count of "3" shows the badge with 3, and areaCode becomes the
					// multi-select code rather than the single city code.
					if (!TextUtils.isEmpty(vo.getCityNum()) && !"1".equals(vo.getCityNum())) {
						citynumlayout.setVisibility(View.VISIBLE);
						chengshinum.setText(vo.getCityNum() + "");
						areaCode = vo.getDuoxuancitycode();
					} else {
						citynumlayout.setVisibility(View.GONE);
						chengshinum.setText("");
					}
				}
				// A city count of "-1" updates the title but refreshes no tab. From tabs 0, 2 or
				// 3, the pager moves to page 0 and the first tab is refreshed.
				if ((currentPosition ==0||currentPosition ==2||currentPosition ==3)&&!"-1".equals(vo.getCityNum())) {
					if (tuijianTabFragment != null) {
						pager.setCurrentItem(0);
						tuijianTabFragment.refreshCityData(areaCode);
					}
				}
				if (currentPosition ==1&&!"-1".equals(vo.getCityNum())) {
					if (fenghuiTabFragment != null) {
						fenghuiTabFragment.refreshCityData(areaCode);
					}
				}
			} catch (Exception e) {
			}
		}

	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Tests the result code, not the request code; 10000 is the value the handled search
		// result comes back with.
		if (resultCode == 10000) {
			try {
				if (data != null) {
					String key = data.getStringExtra("key");
					// An empty key changes nothing. Otherwise the search bar shows the key, and
					// both the stored key and the filter apply only to the current tab.
					if (!TextUtils.isEmpty(key)) {
						searchholdettext.setText(key);
						closekey.setVisibility(View.VISIBLE);
						if (currentPosition == 0) {
							tuijianSearchKey=key;
							if(tuijianTabFragment!=null){
								tuijianTabFragment.filterkeydata(key);
							}
						}else if (currentPosition == 1) {
							fenghuiSearchKey=key;
							if(fenghuiTabFragment!=null){
								fenghuiTabFragment.filterkeydata(key);
							}
						}else if (currentPosition == 2) {
							bendiSearchKey=key;
							if(bendiTabFragment!=null){
								bendiTabFragment.filterkeydata(key);
							}
						}else if (currentPosition == 3) {
							fujinSearchKey=key;
							if(fujinTabFragment!=null){
								fujinTabFragment.filterkeydata(key);
							}
						}
					} 
				} 
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Request code 1000 routes the result back to this fragment's onActivityResult, and the
	 * default hint is passed along under "filterkey".
	 */
	public void search() {
		Intent intent = new Intent(activity, FindBusinessSearchActivity.class);
		intent.putExtra("filterkey", "请输入姓名/主营车型等搜索人脉");
		startActivityForResult(intent, 1000);
	}
}
