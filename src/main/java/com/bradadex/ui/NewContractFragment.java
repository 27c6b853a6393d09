/*
 * Builds a contacts screen in which fixed entry rows come first, followed by friends sorted and
 * grouped under one section row per initial letter, shown in a RecyclerView with a side letter bar
 * that scrolls to a section. Friends are read from HuanXinContractFriends.getfiends() in
 * onCreateView and again in onResume, which rebuilds the list only when the friend count has
 * changed. setvalues gives each friend a header through setUserHearder, which also records that
 * header's section row in charmap, then sorts everything by header and puts MOCK_DATAS in front
 * before handing the list to a new adapter.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hx.ui.R;
import com.bradadex.adapter.NewContractAdapter;
import com.easemob.chatuidemo.domain.User;
import com.bradadex.view.WaveSideBarView;
import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class NewContractFragment extends Fragment {
	NewContractAdapter adapter;
	private RecyclerView recycler_view;
	private HashMap<String, User> friendslist = new HashMap<String, User>();
	public ArrayList<User> contactList = new ArrayList<User>();
	private String canaccess = "";
	/**
	 * Friend count at the last build, compared in onResume to decide whether to rebuild.
	 */
	private int friendsize = 0;
	WaveSideBarView mSideBarView;
	/**
	 * Fixed rows placed at the front on every build; only the three-argument constructor fills
	 * them, so a fragment made with the no-argument constructor shows none.
	 */
	public List<User> MOCK_DATAS = new ArrayList<User>();
	/**
	 * Maps each header letter to its section row; it is rebuilt from empty in setvalues.
	 */
	HashMap<String, User> charmap = new HashMap<String, User>();
	private Activity activity;
	public NewContractFragment() {
	}
	@SuppressLint("ValidFragment")
	public NewContractFragment(Context context, Activity activity,
			String canaccess) {
		this.activity = activity;
		this.canaccess = canaccess;
		new BaseActivity();
		BaseActivity.census(54);
		User addfriend = new User("添加手机联系人", "res://com.hx.ui/"
				+ R.drawable.add_contract_x, 2);
		MOCK_DATAS.add(addfriend);
		User groups = new User("群组", "res://com.hx.ui/" + R.drawable.group_x, 3);
		MOCK_DATAS.add(groups);
		User kefu = new User("华夏小七(官方客服)", "res://com.hx.ui/" + R.drawable.service,
				6);
		MOCK_DATAS.add(kefu);
		if (!TextUtils.isEmpty(canaccess) && canaccess.equals("1")) {
			User artdecor = new User("2016峰会通讯录", "res://com.hx.ui/"
					+ R.drawable.avartdecor, 4);
			// Inserted at index 1, so the order becomes the type 2 entry, this type 4 entry, then
			// the type 3 and type 6 entries.
			MOCK_DATAS.add(1, artdecor);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		super.onCreateView(inflater, group, bundle);
		View view = inflater.inflate(R.layout.hxfriendlayout, group, false);
		try {
			// Falls back to the host activity when no activity was passed in or set by onAttach.
			if (activity == null) {
				activity = getActivity();
			}
		} catch (Exception e) {
		}
		recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
		recycler_view.setLayoutManager(new LinearLayoutManager(activity));
		mSideBarView = (WaveSideBarView) view.findViewById(R.id.side_view);
		mSideBarView
				.setOnTouchLetterChangeListener(new WaveSideBarView.OnTouchLetterChangeListener() {
					@Override
					public void onLetterChange(String letter) {
						// The adapter reports -1 for a letter with no section, and the bar then
						// leaves the list where it is.
						int position = adapter.getLetterPosition(letter);
						if (position != -1) {
							recycler_view.scrollToPosition(position);
							LinearLayoutManager mLayoutManager = (LinearLayoutManager) recycler_view
									.getLayoutManager();
							// An offset of 0 pins the section row to the top instead of just
							// bringing it into view.
							mLayoutManager.scrollToPositionWithOffset(position,
									0);
						}
					}
				});
		friendslist = HuanXinContractFriends.getfiends();
		friendsize = friendslist.size();
		setvalues();
		return view;
	}

	private void setvalues() {
		try {
			// Fresh collections on each rebuild, so section rows and friends from an earlier build
			// are not carried over.
			contactList = new ArrayList<User>();
			charmap = new HashMap<String, User>();
			if (friendslist != null) {
				for (User user : friendslist.values()) {
					setUserHearder(user);
					contactList.add(user);
				}
			}
			for (User user : charmap.values()) {
				contactList.add(0, user);
			}
			// Section rows were inserted at the front before sorting, and Collections.sort is
			// stable, so each section row stays ahead of the friends sharing its header; "#"
			// (0x23) sorts before "A" (0x41).
			Collections.sort(contactList, new Comparator<User>() {
				@Override
				public int compare(User user, User other) {
					return user.getHeader().compareTo(other.getHeader());
				}
			});
		} catch (Exception e) {
		}
		// Inserting at index i keeps the fixed rows in their own order ahead of all sorted rows.
		for (int i = 0; i < MOCK_DATAS.size(); i++) {
			contactList.add(i, MOCK_DATAS.get(i));
		}
		adapter = new NewContractAdapter(activity);
		adapter.addlist(contactList);
		recycler_view.setAdapter(adapter);
	}

	@Override
	public void onResume() {
		super.onResume();
		friendslist = HuanXinContractFriends.getfiends();
		// Only a change in count triggers a rebuild; the previous adapter is replaced by a new
		// one.
		if (friendsize != friendslist.size()) {
			friendsize = friendslist.size();
			setvalues();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	/**
	 * The name source is the remark, then the name, then the mobile, with "#" if all are empty; a
	 * leading digit, a pinyin initial outside a–z, or any exception also gives "#".
	 */
	protected void setUserHearder(User user) {

		String headerName = null;
		try {
			if (!TextUtils.isEmpty(user.getBeizhu())) {
				headerName = user.getBeizhu();
			} else {
				if (!TextUtils.isEmpty(user.getName())) {
					headerName = user.getName();
				} else {
					headerName = user.getMobile();
				}
			}
			if (TextUtils.isEmpty(headerName)) {
				headerName = "#";
			}

			if (Character.isDigit(headerName.charAt(0))) {
				user.setHeader("#");
			} else {
				ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin
						.getInstance().get(headerName.substring(0, 1));
				// Only the first character is converted, and the first letter of its first token
				// is upper-cased, so a target starting with "w" gives "W".
				String header = tokens.get(0).target.substring(0, 1)
						.toUpperCase();
				user.setHeader(header);
				char c = user.getHeader().toLowerCase().charAt(0);
				if (c < 'a' || c > 'z') {
					user.setHeader("#");
				}
			}
		} catch (Exception e) {
			user.setHeader("#");
		}
		// one section-header entry per initial letter
		if (!charmap.containsKey("" + user.getHeader())) {
			User sectionUser = new User("" + user.getHeader(), "", 5);
			sectionUser.setHeader("" + user.getHeader());
			charmap.put(user.getHeader(), sectionUser);
		}

	}
}
