/*
 * Shows a full-screen popup with a vertical list of labels from the cartype_paixu string array
 * resource. Tapping a row passes its label to the abstract cartypeSelect and closes the popup. A
 * tap on the surrounding container only closes it. setPaixuist swaps in a different set of labels
 * after construction.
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

public abstract class CarTypeFilterPopwindow extends PopupWindow {
    private Context context;
    private FrameLayout fl_container;
    private View mView;
    private RecyclerView recycler_paixu;
    private List<String> paixuist = new ArrayList<>();
    private CommonAdapterRecyclerView paixuFilterAdapter;

    public CarTypeFilterPopwindow(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_paixu_filter, null);
        this.context = context;
        initViews(mView);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setAnimationStyle(R.style.anim_popup_dir);
        setFocusable(true);
        setOutsideTouchable(true);
        // Together with focus and outside touch, this background lets an outside tap or the back
        // key close the popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }

    private void initViews(View contentView) {
        recycler_paixu = (RecyclerView) contentView.findViewById(R.id.recycler_paixu);
        recycler_paixu.setLayoutManager(new LinearLayoutManager(context));
        fl_container = (FrameLayout)contentView.findViewById(R.id.fl_container);
        initRecyclerView();
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()){
                    dismiss();
                }
            }
        });
    }

    private void initRecyclerView() {
        // Arrays.asList returns a fixed-size list, so new labels are brought in by replacing the
        // reference in setPaixuist rather than by adding to this list.
        paixuist = Arrays.asList(context.getResources().getStringArray(R.array.cartype_paixu));
        // The adapter starts with an empty list and is filled by setData once it is attached.
        paixuFilterAdapter = new CommonAdapterRecyclerView<String>(context,R.layout.item_common_layout,new ArrayList<>()) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, final String title, final int position) {
                holder.setText(R.id.alpha_paixu,title);
                // The listener is set on each bind and captures that row's title, so a recycled
                // row reports the label it currently shows.
                holder.getView(R.id.wenzilayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cartypeSelect(title);
                        dismiss();
                    }
                });
            }
        };
        recycler_paixu.setAdapter(paixuFilterAdapter);
        paixuFilterAdapter.setData(paixuist);
    }

    public void setPaixuist(List<String> paixuist) {
        // Replaces the field and pushes the new labels to the adapter. The popup does not keep any
        // selection state that would need resetting.
        this.paixuist = paixuist;
        paixuFilterAdapter.setData(paixuist);
    }

    public abstract void cartypeSelect(String title);
}
