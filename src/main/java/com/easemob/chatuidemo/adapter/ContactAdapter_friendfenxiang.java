/*
 * Lists friends for sharing and puts a check mark on rows marked as selected. Selection lives in
 * the map from setcarselect, keyed by the row position as a string ("0", "1", ...), and this
 * adapter only reads it. A tap looks up the same key. A selected row lowers the shared
 * Shoujitongxunfriendfenxiang.count and calls deleteuser; any other row raises the count and calls
 * adduser. Both calls pass the position key and the user.
 */
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bradadex.listener.ChooseListener;
import com.bradadex.ui.Shoujitongxunfriendfenxiang;
import com.easemob.chatuidemo.domain.User;
import com.easemob.chatuidemo.widget.Sidebar1;
import com.easemob.chatuidemo.widget.SidebarFriend1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分享时选择好友的列表，选中状态由setcarselect传入(key为位置)，选中的行标"✓"；点一行选中或取消，
 * 计入Shoujitongxunfriendfenxiang.count并经ChooseListener的adduser/deleteuser告诉页面
 */
public class ContactAdapter_friendfenxiang extends BaseAdapter implements Sidebar1.HeaderIndexer {

    private final Context context;
    private final List<User> list;
    private final ChooseListener listener;
    private HashMap<String, Boolean> carselect = new HashMap<>();

    public ContactAdapter_friendfenxiang(Context context, int resource, ArrayList<User> objects, SidebarFriend1 sidebar,
                                         ListView listView, ChooseListener listener) {
        this.context = context;
        this.list = objects == null ? new ArrayList<User>() : objects;
        this.listener = listener;
        if (sidebar != null) {
            sidebar.setadapter(this);
        }
    }

    public void setcarselect(HashMap<String, Boolean> carselect) {
        // Null gives an empty map, meaning nothing is selected; no redraw is triggered here, so
        // the marks change at the next getView.
        this.carselect = carselect == null ? new HashMap<String, Boolean>() : carselect;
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
        User user = getItem(position);
        ContactRowHelper.bind(convertView, user, position > 0 ? getItem(position - 1) : null);
        // Keys are positions, so a mark belongs to an index and stays there if the list's order
        // changes.
        Boolean selected = carselect.get(position + "");
        ContactRowHelper.Holder holder = (ContactRowHelper.Holder) convertView.getTag();
        // Overwrites the name bind just set, adding "✓ " only for Boolean.TRUE; a missing key and
        // FALSE both show no mark.
        holder.name.setText((selected != null && selected ? "✓ " : "") + ContactRowHelper.displayName(user));
        final int row = position;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is read at click time rather than using the value seen when the row was
                // drawn, so the choice between add and delete follows the current selection.
                if (Boolean.TRUE.equals(carselect.get(row + ""))) {
                    Shoujitongxunfriendfenxiang.count--;
                    listener.deleteuser(row + "", getItem(row));
                } else {
                    Shoujitongxunfriendfenxiang.count++;
                    listener.adduser(row + "", getItem(row));
                }
            }
        });
        return convertView;
    }
}
