/*
 * Shows a full-screen price filter popup. A choice comes either from a 4-column grid of preset
 * labels or from a typed low/high pair, and each accepted choice is reported as one string to the
 * abstract priceSelect that a subclass implements. The grid starts from R.array.filter_price and
 * can be replaced through setPriceList. A grid tap marks the item selected, reports its label and
 * dismisses. Confirming validates the typed pair, builds a label and dismisses, while a tap on
 * fl_container dismisses without reporting anything.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.PriceFilterAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PriceFilterPopwindow extends PopupWindow {

    private Context context;
    private View mView;
    private RecyclerView recyclerPrice;
    private EditText etLowPrice;
    private EditText etHighPrice;
    private TextView tvConfirmPrice;
    private FrameLayout fl_container;
    private List<String> priceList = new ArrayList<>();
    private PriceFilterAdapter priceFilterAdapter = null;
    private String lowPrice;
    private String highPrice;

    public PriceFilterPopwindow(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.pop_price_filter, null);
        // Must be stored before initViews, because initRecyclerView reads this field for the
        // layout manager and the string array.
        this.context = context;
        initViews(mView);
        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_dir);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    private void initViews(View view) {
        recyclerPrice = (RecyclerView) view.findViewById(R.id.recycler_price);
        etLowPrice = (EditText) view.findViewById(R.id.et_low_price);
        etHighPrice = (EditText) view.findViewById(R.id.et_high_price);
        tvConfirmPrice = (TextView) view.findViewById(R.id.tv_confirm_price);
        fl_container = (FrameLayout) view.findViewById(R.id.fl_container);
        initRecyclerView();
        tvConfirmPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //组装价格区间
                lowPrice = etLowPrice.getText().toString();
                highPrice = etHighPrice.getText().toString();

                try {
                    // Rejection happens when both fields are filled and low is not below high.
                    // For example, 5/5 and 10/5 show the toast and keep the popup open. A parse
                    // failure (non-numeric text) shows the same toast and keeps the popup open.
                    if (!TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice) && Double.parseDouble(lowPrice) >= Double.parseDouble(highPrice)) {
                        Toast.makeText(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u68c0\u7d22\u8303\u56f4", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(context, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u68c0\u7d22\u8303\u56f4", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Each branch appends a fixed suffix to the typed text. For example, low 3 and
                // high 8 report "3-8" plus a suffix, and high 8 alone reports "8" plus a different
                // suffix; both fields empty report a fixed label.
                if (TextUtils.isEmpty(lowPrice) && TextUtils.isEmpty(highPrice)) {
                    priceSelect("\u4e0d\u9650\u4ef7\u683c");
                } else if (TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice)) {
                    priceSelect(highPrice + "\u4e07\u4ee5\u4e0b");
                } else if (!TextUtils.isEmpty(lowPrice) && TextUtils.isEmpty(highPrice)) {
                    priceSelect(lowPrice + "\u4e07\u4ee5\u4e0a");
                } else if (!TextUtils.isEmpty(lowPrice) && !TextUtils.isEmpty(highPrice)) {
                    priceSelect(lowPrice + "-" + highPrice + "\u4e07");
                } else {
                    priceSelect("\u4e0d\u9650\u4ef7\u683c");
                }

                // priceSelect has already run at this point. A typed range leaves the grid's
                // selected position unchanged.
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerPrice.setLayoutManager(gridLayoutManager);
        // 可修改的列表，setPriceList 需要 clear/addAll
        priceList = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.filter_price)));
        priceFilterAdapter = new PriceFilterAdapter(priceList);
        recyclerPrice.setAdapter(priceFilterAdapter);
        priceFilterAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Marks the position in the adapter, then reports the label at that same position
                // of priceList.
                setSelectedPrice(position);
                priceSelect(priceList.get(position));
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    public abstract void priceSelect(String selectedValue);

    /**
     * Mutates priceList in place rather than reassigning it, so the object handed to
     * PriceFilterAdapter and read by grid taps stays the same. The incoming entries are added into
     * it, and priceFilterAdapter is always set by the constructor.
     */
    public void setPriceList(List<String> list) {
        priceList.clear();
        priceList.addAll(list);
        priceFilterAdapter.notifyDataSetChanged();
    }

    /**
     * Public so callers can preselect an item. The position is not range-checked here and goes
     * straight to the adapter before a full refresh.
     */
    public void setSelectedPrice(int position) {
        if (priceFilterAdapter != null) {
            priceFilterAdapter.setSelectPosition(position);
            priceFilterAdapter.notifyDataSetChanged();
        }
    }
}
