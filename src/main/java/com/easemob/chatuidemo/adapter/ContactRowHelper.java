/*
 * Builds and fills the shared two-line contact row used by the contact adapters: a grey letter
 * header above the name. newRow makes the views once and tags them with a Holder. bind refills a
 * row and hides the header when it matches the previous user's. positionForHeader finds where a
 * letter's group starts so the sidebar can jump there.
 */
package com.easemob.chatuidemo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chatuidemo.domain.User;

/**
 * 联系人行：首字母分组头 + 名字(有备注显示备注)。各联系人Adapter共用。
 */
class ContactRowHelper {

    static final class Holder {
        TextView header;
        TextView name;
    }

    static View newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Ten dp in pixels; the header uses a quarter of it top and bottom, e.g. 20 px at the
        // sides and 5 px vertically at density 2.0.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        Holder holder = new Holder();
        holder.header = new TextView(context);
        holder.header.setBackgroundColor(0xffeeeeee);
        holder.header.setPadding(pad, pad / 4, pad, pad / 4);
        holder.name = new TextView(context);
        holder.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        holder.name.setPadding(pad, pad, pad, pad);
        row.addView(holder.header);
        row.addView(holder.name);
        row.setTag(holder);
        return row;
    }

    /**
     * Falls back in the order remark, username, nick, mobile, then an empty string; a user with an
     * empty remark, no username and nick "x" shows "x".
     */
    static String displayName(User user) {
        if (!TextUtils.isEmpty(user.getBeizhu())) {
            return user.getBeizhu();
        }
        if (!TextUtils.isEmpty(user.getUsername())) {
            return user.getUsername();
        }
        if (!TextUtils.isEmpty(user.getNick())) {
            return user.getNick();
        }
        return user.getMobile() == null ? "" : user.getMobile();
    }

    /** 与上一行首字母不同时显示分组头 */
    static void bind(View row, User user, User previous) {
        Holder holder = (Holder) row.getTag();
        String header = user.getHeader();
        // With headers A, A, B the rows show A, hidden, B; an empty or null header never shows.
        // The text is still set while hidden, so a recycled row keeps no stale letter.
        boolean showHeader = !TextUtils.isEmpty(header) && (previous == null || !header.equals(previous.getHeader()));
        holder.header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        holder.header.setText(header);
        holder.name.setText(displayName(user));
    }

    /** 分组首字母在列表里第一次出现的位置，没有时为-1 */
    static int positionForHeader(java.util.List<User> users, String letter) {
        for (int i = 0; i < users.size(); i++) {
            String header = users.get(i).getHeader();
            // Matching ignores case, so "a" finds the first row headed "A"; rows with a null
            // header are skipped.
            if (header != null && header.equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }
}
