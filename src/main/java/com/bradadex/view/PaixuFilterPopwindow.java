/*
 * Shows a full-screen list of sort options read from the filter_paixu string array. Tapping an
 * option passes its text to the subclass through paixuSelect and then closes. Tapping the shaded
 * container closes without picking anything.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.hx.ui.R;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PaixuFilterPopwindow extends PopupWindow {
    private View mView;
    private Context context;
    private RecyclerView recycler_paixu;
    private FrameLayout fl_container;

    private CommonAdapterRecyclerView paixuFilterAdapter;
    /**
     * This starting list is replaced in initRecyclerView by a fixed-size list backed by the string
     * array.
     */
    private List<String> paixuist = new ArrayList<>();

    public PaixuFilterPopwindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mView = inflater.inflate(R.layout.pop_paixu_filter, null);
        this.context = context;
        initViews(mView);

        // 设置弹出窗体的View
        this.setContentView(mView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);
        // 设置可获取焦点
        this.setFocusable(true);
        setOutsideTouchable(true);
        // 半透明背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    private void initViews(View view) {
        recycler_paixu = (RecyclerView) view.findViewById(R.id.recycler_paixu);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_paixu.setLayoutManager(linearLayoutManager);

        fl_container = (FrameLayout) view.findViewById(R.id.fl_container);


        // Called after the layout manager is set, so the adapter is attached to a ready
        // RecyclerView.
        initRecyclerView();

        //点击黑色阴影背景区域收起PopWindow
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });

    }

    private void initRecyclerView() {
        // Arrays.asList gives a fixed-size list; adding to or removing from paixuist throws.
        paixuist = Arrays.asList(context.getResources().getStringArray(R.array.filter_paixu));

        // The adapter starts with an empty list, so rows appear only once setData is called below.
        paixuFilterAdapter = new CommonAdapterRecyclerView<String>(context, R.layout.item_common_layout,
                new ArrayList<String>()
        ) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, String title, int position) {
                holder.setText(R.id.alpha_paixu, title);

                // The listener is set on every bind, so a recycled row always reports the title it
                // now shows.
                holder.getView(R.id.wenzilayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The subclass is called before dismiss, so it gets the title while the
                        // popup is still showing.
                        paixuSelect(title);
                        dismiss();
                    }
                });
            }
        };

        recycler_paixu.setAdapter(paixuFilterAdapter);

        paixuFilterAdapter.setData(paixuist);
    }

    /**
     * Receives the exact string from the filter_paixu array for the tapped row.
     */
    public abstract void paixuSelect(String title);

}
