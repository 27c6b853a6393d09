/*
 * Shows live comments as one line each: the user's name in a color picked at random, then the
 * message.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.LiveCommentBean;

import java.util.List;
import java.util.Random;

public class LiveEvaluateListAdapter extends BaseRecyclerAdapter<LiveCommentBean> {

    /**
     * Has five entries, matching the range 0 to 4 of nextInt(5) below.
     */
    private String[] colors = new String[]{"#D5B57D", "#92EAC6", "#75A5EE", "#FD7C7C", "#D586DE"};

    public LiveEvaluateListAdapter(Context context, List<LiveCommentBean> datas) {
        super(context, datas);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_live_evaluate_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder, int position, LiveCommentBean data) {

        TextView content = viewHolder.getView(R.id.tv_content);
        Random random = new Random();
        // A new color is drawn on every bind, so a comment's name may change color when its row is
        // rebound.
        int colorIndex = random.nextInt(5);

        // The name and the following colon are wrapped in a font tag for color, and the message
        // follows as plain HTML text.
        content.setText(Html.fromHtml("<font color='" + colors[colorIndex] + "'>" + data.getUserName() + ":</font>" + data.getMessage()));

    }
}
