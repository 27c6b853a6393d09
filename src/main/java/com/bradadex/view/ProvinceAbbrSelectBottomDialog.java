/*
 * Wraps a BottomSheetDialog that lists the entries of provinceAbbrArray in a 6-column grid and
 * hands the tapped string to a ProvinceAbbrSelectCallBack. The constructor builds the dialog and
 * its content once; show and dismiss then only toggle it. Tapping an entry dismisses the sheet and
 * then reports that entry, while the cancel row only dismisses.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.ProvinceAbbrListAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Description：车牌号地域缩写选择 Dialog
 */
public class ProvinceAbbrSelectBottomDialog {

    private Context context;
    private BottomSheetDialog provinceAbbrSelectDialog;

    private ProvinceAbbrSelectCallBack selectCallBack;

    /**
     * Order defines both the grid order and the exact string passed to select. 31 entries in 6
     * columns give 5 full rows and one entry on a sixth row.
     */
    public String[] provinceAbbrArray = {"\u4eac", "\u6d25", "\u6caa", "\u6d59", "\u82cf", "\u7ca4", "\u9c81", "\u664b", "\u8c6b", "\u5ddd", "\u6e1d", "\u8fbd", "\u5409", "\u9ed1", "\u7696", "\u6e58", "\u8d63", "\u95fd", "\u9655", "\u7518", "\u5b81", "\u8499", "\u8d35", "\u4e91", "\u6842", "\u743c", "\u9752", "\u65b0", "\u85cf", "\u5180", "\u9102"};

    /**
     * Read at tap time. While it is null, tapping an entry just closes the sheet.
     */
    public void setSelectCallBack(ProvinceAbbrSelectCallBack selectCallBack) {
        this.selectCallBack = selectCallBack;
    }

    public ProvinceAbbrSelectBottomDialog(Context context) {
        this.context = context;
        // Field initializers run before this body, so provinceAbbrArray is already filled when
        // initViews reads it.
        initViews(context);
    }

    private void initViews(Context context) {
        provinceAbbrSelectDialog = new BottomSheetDialog(context);
        provinceAbbrSelectDialog.setCancelable(false);
        // Touching outside the sheet closes it without reporting a selection.
        provinceAbbrSelectDialog.setCanceledOnTouchOutside(true);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_province_abbr_select_bottom_dialog, null);
        initDialogLayout(dialogView);
        provinceAbbrSelectDialog.setContentView(dialogView);
    }

    private void initDialogLayout(View dialogView) {
        RecyclerView recyclerView = dialogView.findViewById(R.id.recycler_province_abbr);
        RelativeLayout cancelLayout = dialogView.findViewById(R.id.rl_cancel);
        // Arrays.asList gives a fixed-size view backed by the array. Changing an element of
        // provinceAbbrArray later changes what a tap reports, while assigning a new array to the
        // field has no effect.
        List<String> provinceAbbrList = Arrays.asList(provinceAbbrArray);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 6);
        recyclerView.setLayoutManager(gridLayoutManager);
        ProvinceAbbrListAdapter abbrListAdapter = new ProvinceAbbrListAdapter(context, provinceAbbrList);
        recyclerView.setAdapter(abbrListAdapter);
        abbrListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dismissing before the callback lets the receiver open another dialog, or show
                // this one again, without it being closed afterwards.
                dismiss();
                if (selectCallBack != null) {
                    selectCallBack.select(provinceAbbrList.get(position));
                }
            }
        });
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        if (provinceAbbrSelectDialog != null) {
            provinceAbbrSelectDialog.show();
        }
    }

    /**
     * Guarded by isShowing, so repeated calls are harmless.
     */
    public void dismiss() {
        if (provinceAbbrSelectDialog != null && provinceAbbrSelectDialog.isShowing()) {
            provinceAbbrSelectDialog.dismiss();
        }
    }

    public interface ProvinceAbbrSelectCallBack {
        void select(String abbr);
    }
}
