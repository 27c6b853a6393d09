/*
 * Binds an alphabetically grouped brand list in which the letter field also marks special rows.
 * "*" marks a no-limit row, "#" marks a free-text input row, and any other letter marks a brand
 * row with logo, title and an optional checkbox. A letter header appears only when an item's
 * letter differs from the previous item's. User actions go out as EventBus events 97, 59 and 57.
 * Tapping the multi-select entry also switches every brand row into checkbox mode and redraws the
 * list.
 */
package com.bradadex.adapter;

import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.model.CarSerial;
import com.bradadex.system.SystemConstant;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 一级品牌列表
 * 品牌适配器
 */
public class FirstBrandRecyclerAdapter extends BaseRecyclerAdapter<CarSerial> {
    /**
     * This is the same list handed to the base adapter; it is read here to compare each item's
     * letter with the one before it.
     */
    private List<CarSerial> list;
    /**
     * When true, brand rows show a checkbox bound to the bean's checked flag. It is set by the
     * multi-select tap or through setMultSelect.
     */
    private boolean isMultSelect = false;        //是否多选 默认false
    private boolean isShowMultSelect = false;   //是否显示多选

    public FirstBrandRecyclerAdapter(List<CarSerial> btList) {
        super(btList);
        this.list = btList;
    }

    public void setShowMultSelect(boolean showMultSelect) {
        isShowMultSelect = showMultSelect;
    }

    @Override
    protected int getLayoutId(int type) {
        return R.layout.item_select_brand_child;
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final int position, CarSerial carSerial) {
        LinearLayout llBrand = holder.getView(R.id.ll_brand);
        LinearLayout llNotLimitBrand = holder.getView(R.id.ll_not_limit_brand);
        SimpleDraweeView ivBrandLogo = holder.getView(R.id.iv_brand_logo);
        TextView tvBrandTitle = holder.getView(R.id.tv_brand_title);
        TextView tvNotLimitBrand = holder.getView(R.id.tv_not_limit_brand);
        TextView tvMultSelect = holder.getView(R.id.tv_mult_select);

        TextView tvBrandLetter = holder.getView(R.id.tv_brand_letter);
        View viewLine = holder.getView(R.id.view_line);

        final CheckBox cbMultCheck = holder.getView(R.id.cb_mult_check);
        final RelativeLayout shurulayout = (RelativeLayout) holder.getView(R.id.shurulayout);
        final EditText shuruedit = (EditText) holder.getView(R.id.shuruedit);
        // This fires on any editor action, since actionId is not checked. The typed text is posted
        // as event 97, and returning true consumes the action.
        shuruedit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 软键盘，完成
                String editvalue = v.getText().toString();
                EventBus.getDefault().post(new EventBusSkip<>(97, editvalue));
                return true;
            }
        });

        // Position 0 has no predecessor, so it compares against an empty string.
        String lastLetter = "";
        if (position - 1 >= 0) {
            lastLetter = list.get(position - 1).getLetter();
        }

        // Consecutive equal letters share one header. For example, letters A, A, B show headers on
        // rows 0 and 2 and a divider line on row 1.
        if (lastLetter.equals(carSerial.getLetter())) {
            tvBrandLetter.setVisibility(View.GONE);
            viewLine.setVisibility(View.VISIBLE);
        } else {
            tvBrandLetter.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.GONE);
            tvBrandLetter.setText(carSerial.getLetter());
        }

        if ("*".equals(carSerial.getLetter())) {
            llBrand.setVisibility(View.GONE);
            shurulayout.setVisibility(View.GONE);
            llNotLimitBrand.setVisibility(View.VISIBLE);
        } else if ("#".equals(carSerial.getLetter())) {
            shurulayout.setVisibility(View.VISIBLE);
            llBrand.setVisibility(View.GONE);
            llNotLimitBrand.setVisibility(View.GONE);
        } else {
            llBrand.setVisibility(View.VISIBLE);
            llNotLimitBrand.setVisibility(View.GONE);
            shurulayout.setVisibility(View.GONE);
            // Logos starting with "http" are used as given, and any other logo is appended to the
            // brand logo base URL. In both cases the "##" and "#100#100" markers are removed and
            // the result is trimmed.
            if (carSerial.getMobileLogo().startsWith("http")) {
                ivBrandLogo.setImageURI(Uri.parse(carSerial.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim()));
            } else {
                ivBrandLogo.setImageURI(Uri.parse(SystemConstant.brandLogoUrl + carSerial.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim()));
            }

            tvBrandTitle.setText(carSerial.getTitle());

            if (isMultSelect) {
                cbMultCheck.setVisibility(View.VISIBLE);
                cbMultCheck.setChecked(carSerial.isChecked());
            } else {
                cbMultCheck.setVisibility(View.GONE);
            }
        }

        // The listener is set on every row, but the no-limit text is visible only on "*" rows.
        tvNotLimitBrand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusSkip<>(59));
            }
        });

        if (isShowMultSelect) {
            tvMultSelect.setVisibility(View.VISIBLE);
        } else {
            tvMultSelect.setVisibility(View.GONE);
        }

        tvMultSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBusSkip<>(57));
                // This switches all rows to checkbox mode and redraws them. Only
                // setMultSelect(false) turns checkbox mode off again.
                isMultSelect = true;

                notifyDataSetChanged();
            }
        });


    }

    public void setMultSelect(boolean multSelect) {
        isMultSelect = multSelect;
    }
}
