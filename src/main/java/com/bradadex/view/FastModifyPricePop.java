/*
 * Full-screen popup for editing a car's retail and wholesale prices. The constructor inflates the
 * layout and pre-fills both fields. It also shows ratios of the given prices to an average price,
 * hiding rows when a value is empty or zero. Tapping tv_sure checks the retail text and hands
 * carId and both raw field texts to the ConfirmListener. The close icon and rl_content both
 * dismiss the popup. The listener is read at click time, so it can be set after construction.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;

/**
 * 快速修改价格的弹窗
 */
public class FastModifyPricePop extends PopupWindow {

    private EditText et_retail_price;//修改后的零售价
    private EditText et_wholesale_price;//修改后的批发价
    private TextView tv_sure;
    private RelativeLayout rl_content;
    private ImageView img_close;
    private TextView tv_car_title;//车的标题
    private TextView tv_pifa_rate2;//平均价下面的 批发价的比上参考价比
    private LinearLayout ll_average_price;//参考价所在线性布局 有可能隐藏
    private TextView tv_pifa_rate;//批发价比上参考价的比例

    private LinearLayout ll_pifa_rate;//批发价对应的 占比线性布局 有可能隐藏
    private LinearLayout ll_average_rate;//零售价对应的 占比线性布局 有可能隐藏
    private TextView tv_average_rate;//零售价比上参考价的比例
    private TextView tv_pifa_price;//批发价 有可能隐藏

    private ConfirmListener confirmListener;

    private LinearLayout ll_pifa_content;

    private TextView tv_average_price;
    private final View mMenuView;
    private final Context context;

    /**
     * All prices arrive as strings; the ratio code parses them with Float.parseFloat, which throws
     * NumberFormatException on non-numeric text.
     */
    public FastModifyPricePop(Context context, String retailPrice, String wholesalePrice,String carId, String title,String averagePrice,String pifaPrice) {
        super(context);
        this.context=context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_fast_modify_price, null);
        initViews(mMenuView);

        // An empty retail value, or one of "0" or "0.0", leaves the field blank; otherwise
        // setSelection puts the cursor after the text.
        if (TextUtils.isEmpty(retailPrice) || "0".equals(retailPrice)||"0.0".equals(retailPrice)) {
            et_retail_price.setText("");

        }else {
            et_retail_price.setText(retailPrice);
            et_retail_price.setSelection(retailPrice.length());
        }

        if (TextUtils.isEmpty(wholesalePrice) || "0".equals(wholesalePrice)||"0.0".equals(wholesalePrice)) {

            et_wholesale_price.setText("");
        }else {
            et_wholesale_price.setText(wholesalePrice);
            et_wholesale_price.setSelection(wholesalePrice.length());
        }

        tv_car_title.setText(title);

        // If the average price is empty or any of the zero forms, the average row and both ratio
        // rows are hidden, and no division happens.
        if (TextUtils.isEmpty(averagePrice) || "0".equals(averagePrice)||"0.0".equals(averagePrice)||"0.00".equals(averagePrice)) {
            ll_average_price.setVisibility(View.GONE);
            ll_pifa_rate.setVisibility(View.GONE);
            ll_average_rate.setVisibility(View.GONE);
        }else {
            ll_average_price.setVisibility(View.VISIBLE);
            tv_average_price.setText(averagePrice+"万");
            //以下设置比例
            if (TextUtils.isEmpty(retailPrice)) {
                ll_average_rate.setVisibility(View.GONE);
            }else {
                float v = Float.parseFloat(retailPrice) / Float.parseFloat(averagePrice);
                // String.format uses the default locale, so the decimal separator follows the
                // device settings.
                tv_average_rate.setText(String.format("%.2f",v));
            }

            // A wholesale value of "0" or "0.0" hides its ratio row; other values divide by the
            // average in the same way as the retail ratio.
            if (TextUtils.isEmpty(wholesalePrice) || "0".equals(wholesalePrice)||"0.0".equals(wholesalePrice)) {
                ll_pifa_rate.setVisibility(View.GONE);

            }else {

                float v2 = Float.parseFloat(wholesalePrice) / Float.parseFloat(averagePrice);

                tv_pifa_rate.setText(String.format("%.2f",v2));
            }


        }

        // pifaPrice controls its own block independently of the editable fields. It is hidden when
        // empty or zero, and otherwise shown with the "万" unit.
        if (TextUtils.isEmpty(pifaPrice) || "0".equals(pifaPrice)||"0.0".equals(pifaPrice)||"0.00".equals(pifaPrice)) {
            ll_pifa_content.setVisibility(View.GONE);
        }else {

            tv_pifa_price.setText(pifaPrice+"万");

            // Without a usable average, the ratio under pifaPrice shows "--" instead of dividing.
            if (TextUtils.isEmpty(averagePrice) || "0".equals(averagePrice)||"0.0".equals(averagePrice)||"0.00".equals(averagePrice)) {
                tv_pifa_rate2.setText("--");
            }else {

                float v3 = Float.parseFloat(pifaPrice) / Float.parseFloat(averagePrice);
                tv_pifa_rate2.setText(String.format("%.2f",v3));

            }
        }




        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String retailPrice = et_retail_price.getText().toString();
                String wholesalePrice = et_wholesale_price.getText().toString();

                // Only empty text or exactly "0" is rejected with a toast; the wholesale text is
                // passed on as typed, even if empty.
                if(TextUtils.isEmpty(retailPrice) || "0".equals(retailPrice)){
                    Toast.makeText(context, "零售价必须大于0", Toast.LENGTH_SHORT).show();
                    return;
                }

                // This handler does not dismiss the popup.
                if (confirmListener!=null){
                    confirmListener.modify(carId,retailPrice,wholesalePrice);
                }

            }
        });


        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.anim_popup_dir);
        // Focusable so the EditTexts receive keyboard input and the popup takes touches from the
        // window beneath.
        setFocusable(true);
        // ARGB 0xb0000000 is black at alpha 176 of 255, which dims the screen behind the full-size
        // popup.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);

    }



    private void initViews(View view) {
        et_retail_price = view.findViewById(R.id.et_retail_price);
        et_wholesale_price = view.findViewById(R.id.et_wholesale_price);
        tv_sure = view.findViewById(R.id.tv_sure);
        rl_content = view.findViewById(R.id.rl_content);
        img_close = view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Clicks that reach rl_content dismiss the popup in the same way as the close icon.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_car_title = view.findViewById(R.id.tv_car_title);
        tv_pifa_rate = view.findViewById(R.id.tv_pifa_rate);
        tv_average_rate = view.findViewById(R.id.tv_average_rate);
        ll_average_price =view. findViewById(R.id.ll_average_price);
        ll_average_rate =view. findViewById(R.id.ll_average_rate);
        ll_pifa_rate =view. findViewById(R.id.ll_pifa_rate);
        ll_pifa_content =view. findViewById(R.id.ll_pifa_content);
        tv_pifa_price = view.findViewById(R.id.tv_pifa_price);
        tv_pifa_rate2 = view.findViewById(R.id.tv_pifa_rate2);
        tv_average_price = view.findViewById(R.id.tv_average_price);

    }


    public interface ConfirmListener{
        void modify(String carId,String retailPrice,String wholesalePrice);
    }

    public ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
