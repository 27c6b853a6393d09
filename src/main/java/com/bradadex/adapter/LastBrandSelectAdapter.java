/*
 * Binds CarSerial rows for a brand list in one of two modes chosen by the tag given at
 * construction. In mode "3" each row shows its title, and the row at currentposition gets a grey
 * background. In any other mode each row shows its subject under a year header that appears only
 * where the year changes from the previous row. Both modes show the new-car price with the number
 * part in orange.
 */
package com.bradadex.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.CarSerial;

import java.util.List;

public class LastBrandSelectAdapter extends BaseRecyclerAdapter<CarSerial> {

    private List<CarSerial> list;
    /**
     * -1 matches no position, so no row is highlighted until setCurrentposition is called.
     */
    private int currentposition=-1;
    private String tag = "";

    public LastBrandSelectAdapter(List<CarSerial> datas, String tag) {
        super(datas);
        this.list = datas;
        this.tag = tag;
    }

    public void setCurrentposition(int currentposition) {
        this.currentposition = currentposition;
        // Rebinds every row so the old highlight is cleared and the new one is drawn.
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_last_brand_list;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, int position, CarSerial data) {

        TextView tvTag = holder.getView(R.id.tv_last_brand_type);
        TextView tvTitle = holder.getView(R.id.tv_last_brand_title);
        TextView tvPrice = holder.getView(R.id.tv_car_price);

        if ("3".equals(tag)) {
            tvTag.setVisibility(View.GONE);
            tvTitle.setText(data.getTitle());
            // Both colors are set explicitly so a recycled row never keeps a previous highlight.
            if (currentposition == position) {
                holder.getView(R.id.waichenglayout).setBackgroundColor(Color.parseColor("#f6f6f6"));
            } else {
                holder.getView(R.id.waichenglayout).setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else {
            String years = "";
            // Row 0 compares against an empty string, so it shows a header unless its own trimmed
            // year is empty.
            if (position == 0) {
                years = "";
            } else {
                years = list.get(position - 1).getYears().trim();
            }
            // For trimmed years 2019, 2019, 2020, headers appear on rows 0 and 2 only.
            if (years.equals(data.getYears().trim())) {
                tvTag.setVisibility(View.GONE);
            } else {
                tvTag.setVisibility(View.VISIBLE);
                tvTag.setText(data.getYears().trim());
            }
            tvTitle.setText(data.getSubject());
        }

        if (TextUtils.isEmpty(data.getPrices())) {
            tvPrice.setText("");
        } else {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("新车价").append(data.getPrices()).append("万");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ff6600"));
            // The span starts at 3 because the prefix 新车价 is three characters. For the price 12.5
            // it colors characters 3 through 6.
            spannableString.setSpan(span, 3, data.getPrices().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);

        }

    }
}
