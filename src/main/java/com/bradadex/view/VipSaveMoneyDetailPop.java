/*
 * A full-screen, dimmed popup that shows a title and a vertical list of savings entries, built
 * once in the constructor. The given list goes straight into a VipSaveMoneyListAdapter on the
 * RecyclerView. The popup has no method to replace the data, so showing different entries means
 * building a new popup. The close icon is the only control it wires up, and it just dismisses.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.adapter.VipSaveMoneyListAdapter;
import com.bradadex.model.VipTroduceAllVO;

import java.util.List;

/**
 * Vip省钱详情
 */
public class VipSaveMoneyDetailPop extends PopupWindow {

    //弹窗父布局
    private View mMenuView;
    private ImageView ivClose;
    private RecyclerView recycler_save_money;
    private VipSaveMoneyListAdapter saveMoneyListAdapter;
    private TextView tv_save_money_title;

    public VipSaveMoneyDetailPop(final Context context, List<VipTroduceAllVO.SavingsListBean> savingsList, String freeTitle) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_vip_save_money_detail, null);
        ivClose = mMenuView.findViewById(R.id.iv_close);
        tv_save_money_title = mMenuView.findViewById(R.id.tv_save_money_title);
        recycler_save_money = mMenuView.findViewById(R.id.recycler_save_money);
        // A RecyclerView needs a layout manager to lay out its items, so a vertical
        // LinearLayoutManager is attached before the adapter.
        recycler_save_money.setLayoutManager(new LinearLayoutManager(context));
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // freeTitle is shown as given; a null value would be passed to setText unchanged.
        tv_save_money_title.setText(freeTitle);
        // The list reference is handed to the adapter as received; this class keeps no copy of its
        // own.
        saveMoneyListAdapter = new VipSaveMoneyListAdapter(context, savingsList);
        recycler_save_money.setAdapter(saveMoneyListAdapter);
        // 设置弹窗的View
        this.setContentView(mMenuView);
        // 设置弹出窗口的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗口的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗口动画
        this.setAnimationStyle(R.style.anim_popup_dir);
        // 设置弹出窗口可聚焦
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗口的背景
        this.setBackgroundDrawable(dw);

    }
}
