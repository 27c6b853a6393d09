/*
 * Lists friends in the given order, drawing each row with ContactRowHelper so a letter header
 * appears where the group letter changes. The first constructor registers the adapter with the
 * sidebar, whose letters map to positions through getPositionForHeader. setlist swaps the data and
 * redraws. Tapping a row passes the user's mobile and remark to the listener when one is set.
 */
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bradadex.listener.CarFriendsListener;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.widget.Sidebar1;

import java.util.ArrayList;
import java.util.List;

/**
 * 已添加的好友列表，按首字母分组；点击好友交给CarFriendsListener.setuser(手机号, 备注)
 */
public class ContactAdapter_friend extends BaseAdapter implements Sidebar1.HeaderIndexer {

    private final Context context;
    private List<User> list = new ArrayList<>();
    private CarFriendsListener listener;
    private boolean fahongbao;

    public ContactAdapter_friend(Context context, int resource, ArrayList<User> objects, Sidebar1 sidebar,
                                 ListView listView, CarFriendsListener listener) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show after
        // notifyDataSetChanged; null becomes an empty list.
        this.list = objects == null ? new ArrayList<User>() : objects;
        this.listener = listener;
        if (sidebar != null) {
            sidebar.setadapter(this);
        }
    }

    /**
     * @param fahongbao 是否为发红包选人
     */
    public ContactAdapter_friend(Context context, boolean fahongbao) {
        // Leaves the list empty and the listener null, so rows appear only after setlist and taps
        // do nothing.
        this.context = context;
        this.fahongbao = fahongbao;
    }

    public void setlist(ArrayList<User> list) {
        this.list = list == null ? new ArrayList<User>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public User getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getPositionForHeader(String letter) {
        return ContactRowHelper.positionForHeader(list, letter);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ContactRowHelper.newRow(context);
        }
        final User user = getItem(position);
        // The previous row's user decides whether this row shows a header; the first row has
        // nothing to compare, so a non-empty header always shows there.
        ContactRowHelper.bind(convertView, user, position > 0 ? getItem(position - 1) : null);
        if (listener != null) {
            // A new listener is attached on each bind so a recycled row reports the user it now
            // shows, not the one it was built for.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setuser(user.getMobile(), user.getBeizhu());
                }
            });
        }
        return convertView;
    }
}
