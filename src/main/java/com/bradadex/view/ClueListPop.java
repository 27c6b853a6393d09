/*
 * Shows a full-screen popup with a title, a list of clue detail entries, and call and cancel
 * actions. The list is bound once in the constructor from the list the caller passes. The close
 * icon and cancel only dismiss. The call button dismisses and then notifies the optional
 * ClickListener, which the caller sets after construction through setClickListener.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.adapter.ClueDetailListAdapter;
import com.bradadex.model.ClueDetailListBean;

import java.util.List;

/**
 * 是否拨打电话弹窗
 * <p>
 */

public class ClueListPop extends PopupWindow {
    private View mMenuView;
    private TextView tv_title, tv_cancel, tv_call;//标题,取消，呼叫
    private ImageView ivClose;
    private RecyclerView rv_clue_list;//关注信息列表
    private Context context;
    private ClueDetailListAdapter listAdapter;


    public ClueListPop(Context context, String titleText, List<ClueDetailListBean.ModelListBean> list) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_clue_list, null);
        ivClose = (ImageView) mMenuView.findViewById(R.id.iv_close);
        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);//取消
        tv_call = (TextView) mMenuView.findViewById(R.id.tv_call);//呼叫
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);//标题
        rv_clue_list = (RecyclerView) mMenuView.findViewById(R.id.rv_clue_list);//关注信息列表
        // Runs after rv_clue_list is looked up, because initRecyclerView sets its layout manager
        // and adapter.
        initRecyclerView(list);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // An empty or null title leaves the text the layout already defines.
        if (!TextUtils.isEmpty(titleText)) {
            tv_title.setText(titleText);
        }
        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then calls the listener; with no listener set, the tap only
                // closes the popup.
                dismiss();
                if (clickListener != null) {
                    clickListener.call();
                }
            }
        });

        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_dir);
        // Focusable, but outside-touchable is not set here, unlike the other popups, so closing
        // relies on the close, cancel and call controls or the back key.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    private void initRecyclerView(List<ClueDetailListBean.ModelListBean> list) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                context);
        rv_clue_list.setLayoutManager(mLayoutManager);
        // The list is handed to the adapter once; this class has no method to replace or refresh
        // it later.
        listAdapter = new ClueDetailListAdapter(context, list);
        rv_clue_list.setAdapter(listAdapter);
    }


    /**
     * Package-private and null until setClickListener is called; the call button checks for null
     * before using it.
     */
    ClickListener clickListener;

    public interface ClickListener {
        /**
         * 立即拨打
         */
        void call();
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
