/*
 * Shows User contacts as rows with an optional letter header, a display name, an avatar and a
 * select toggle. It also implements SectionIndexer so a sidebar can jump between header sections.
 * Selection state comes in from outside through carselect, keyed by position as a string. Taps do
 * not change that state here; they call the ChooseListener's addone or deleteone, and the owner
 * updates carselect and refreshes. getSections rebuilds both section maps and must run before
 * either section lookup.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.net.Uri;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.widget.SidebarFriend1;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 联系人信息条目
 */
public class CarItemAdapterfengxiang extends BaseAdapter implements
		SectionIndexer {

	private Context context;
	private List<User> list = new ArrayList<User>();
	private LayoutInflater mInflater;
	/**
	 * Built only inside getSections and null until then, so getPositionForSection and
	 * getSectionForPosition depend on getSections having run.
	 */
	private SparseIntArray positionOfSection;
	private SparseIntArray sectionOfPosition;
	private SidebarFriend1 sidebar;
	private ListView listview;
	private ChooseListener listener;
	public boolean isshow = false;
	/**
	 * Raw map from a position string to a Boolean. getView unboxes the value directly, so every
	 * bound position needs an entry or binding fails.
	 */
	public HashMap carselect = new HashMap();

	public CarItemAdapterfengxiang(Context context, List<User> list,
			ListView listview, SidebarFriend1 sidebar, ChooseListener listener) {
		mInflater = LayoutInflater.from(context);
		this.context = context;
		this.listview = listview;
		this.list = list;
		this.sidebar = sidebar;
		this.listener = listener;
	}

	public void regiestListener(ChooseListener listener) {
		this.listener = listener;
	}

	public void removeListener() {
		this.listener = null;
	}

	public void setcarselect(HashMap<String, Boolean> carselect) {
		this.carselect = carselect;
	}

	/**
	 * UI实体
	 */
	public static class CarViewHolder {
		TextView tvHeader;
		SimpleDraweeView avatar;
		TextView car_list_item_price;
		// 加个选中按钮
		RelativeLayout xuanzhong;
		ImageView shanchu;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position >= getCount() ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CarViewHolder holder;
		if (convertView == null) {
			holder = new CarViewHolder();
			convertView = mInflater.inflate(R.layout.car_list_item_fenxiang,
					null);

			holder.tvHeader = (TextView) convertView.findViewById(R.id.header);
			holder.avatar = (SimpleDraweeView) convertView
					.findViewById(R.id.avatar);
			holder.car_list_item_price = (TextView) convertView
					.findViewById(R.id.car_list_item_price);
			holder.xuanzhong = (RelativeLayout) convertView
					.findViewById(R.id.xuanzhong);
			holder.shanchu = (ImageView) convertView.findViewById(R.id.shanchu);
			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}

		final User user = list.get(position);
		if (user != null) {
			// Captured at bind time, so a click reports the state the row was drawn with. True
			// shows the piliangguanli icon and a click calls deleteone; false calls addone. With
			// no listener registered, clicks do nothing.
			final boolean show = (Boolean) carselect.get(position
					+ "");
			if (show) {
				holder.shanchu.setBackgroundResource(R.drawable.piliangguanli);
			} else {
				holder.shanchu
						.setBackgroundResource(R.drawable.piliangguanliquxiao);
			}
			holder.xuanzhong.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (listener != null) {
						if (show) {
							listener.deleteone(position+"");
						} else {
							listener.addone(position+"");
						}
					}
				}
			});
			String username = user.getUsername();
			String beizhu = user.getBeizhu();

			String header = user.getHeader();
			// The remark is used as the display name when it is non-null and not empty. Otherwise
			// the username is shown.
			if (beizhu != null) {
				if (beizhu.equals("")) {
					holder.car_list_item_price.setText(username);
				} else {
					holder.car_list_item_price.setText(beizhu);
				}
			} else {
				holder.car_list_item_price.setText(username);

			}

			// A header appears on the first row and wherever the header differs from the previous
			// row's. The list therefore needs to be sorted by header to get one header per group.
			// An empty header is hidden.
			if (position == 0 || header != null
					&& !header.equals(((User) getItem(position - 1)).getHeader())) {
				if ("".equals(header)) {
					holder.tvHeader.setVisibility(View.GONE);
				} else {
					holder.tvHeader.setVisibility(View.VISIBLE);
					holder.tvHeader.setText(header);
				}
			} else {
				holder.tvHeader.setVisibility(View.GONE);
			}

			holder.avatar.setTag(user.getId());
			holder.avatar.setImageDrawable(null);
			System.gc();
			// The avatar loads only for a non-blank photo address containing "jpg". Otherwise it
			// stays cleared, and parse errors are swallowed.
			if (user.getPhoto() != null && !user.getPhoto().trim().equals("")&&user.getPhoto().contains("jpg")) {
				try {
					Uri uri = Uri.parse(user.getPhoto());
					holder.avatar.setImageURI(uri);
				} catch (Exception e) {
				}
			}
		}
		return convertView;
	}

	@Override
	public int getPositionForSection(int section) {
		// SparseIntArray returns 0 for keys it lacks, so an unknown section maps to position 0.
		return positionOfSection.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		return sectionOfPosition.get(position);
	}

	@Override
	public Object[] getSections() {
		// Section 0 is the search_header entry and always owns position 0. Each later position
		// starts a new section when its header differs from the most recent section label.
		// Example: headers A, A, B, B at positions 1 to 4 give sections [search, A, B],
		// positionOfSection {0:0, 1:1, 2:3} and sectionOfPosition {0:0, 1:1, 2:1, 3:2, 4:2}.
		positionOfSection = new SparseIntArray();
		sectionOfPosition = new SparseIntArray();
		int count = getCount();
		List<String> list = new ArrayList<String>();
		list.add(context.getString(R.string.search_header));
		positionOfSection.put(0, 0);
		sectionOfPosition.put(0, 0);
		for (int i = 1; i < count; i++) {

			String letter = ((User) getItem(i)).getHeader();
			int section = list.size() - 1;
			if (list.get(section) != null && !list.get(section).equals(letter)) {
				list.add(letter);
				section++;
				positionOfSection.put(section, i);
			}
			sectionOfPosition.put(i, section);
		}
		return list.toArray(new String[list.size()]);
	}


}
