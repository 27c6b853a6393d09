/*
 * Lists new friends using rows from ContactRowHelper, with sidebar lookup through
 * getPositionForHeader. Tapping a row sends the user's mobile and remark to the
 * CarFriendsListener, and a long press sends the row position to its shanchu method. Neither
 * handler is attached when the listener is null. setlist replaces the data and redraws.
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
 * 新朋友列表；点击交给CarFriendsListener.setuser(手机号, 备注)，长按交给shanchu(删除)
 */
public class ContactAdapter_main extends BaseAdapter implements Sidebar1.HeaderIndexer {

    private final Context context;
    private List<User> list = new ArrayList<>();
    private final CarFriendsListener listener;

    public ContactAdapter_main(Context context, int resource, CarFriendsListener listener, ArrayList<User> objects, ListView listView) {
        this.context = context;
        this.listener = listener;
        // Keeps the caller's list itself; null becomes an empty list, so getCount returns 0.
        this.list = objects == null ? new ArrayList<User>() : objects;
    }

    /**
     * Starts with the empty list from the field initialiser until setlist is called.
     */
    public ContactAdapter_main(Context context, int resource, CarFriendsListener listener, ListView listView) {
        this.context = context;
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ContactRowHelper.newRow(context);
        }
        final User user = getItem(position);
        ContactRowHelper.bind(convertView, user, position > 0 ? getItem(position - 1) : null);
        if (listener != null) {
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.setuser(user.getMobile(), user.getBeizhu());
                }
            });
            // The position is captured at bind time, and a recycled row is rebound by the next
            // getView, so a long press names the row now shown. Returning true marks the press as
            // handled, so no ordinary click follows it.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.shanchu(position);
                    return true;
                }
            });
        }
        return convertView;
    }
}
