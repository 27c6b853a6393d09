/*
 * Bottom sheet that only displays a fixed success layout with no data of its own. It closes from
 * its close area, its confirm button, back press or a tap outside. show and dismiss check
 * isShowing first, so repeated calls do nothing.
 */
package com.bradadex.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;

public class EntrustSellSuccessBottomDialog {

    private Context context;
    private BottomSheetDialog entrustDialog;

    public EntrustSellSuccessBottomDialog(Context context) {
        this.context=context;
        entrustDialog=new BottomSheetDialog(context);
        entrustDialog.setCancelable(true);
        // Unlike the entry form's sheet, a touch outside closes it, since there is no input to
        // lose.
        entrustDialog.setCanceledOnTouchOutside(true);
        View view= LayoutInflater.from(context).inflate(R.layout.bottom_dialog_entrust_sell_success,null);
        initLayout(view);
        entrustDialog.setContentView(view);

        try {
            // 去掉BottomSheetDialog默认背景
            ViewGroup parent = (ViewGroup) view.getParent();
            // The parent only exists after setContentView, so this must follow it. On failure the
            // exception is printed and the default background stays.
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLayout(View view) {
        LinearLayout ll_close=(LinearLayout) view.findViewById(R.id.ll_close);
        TextView tv_confirm=(TextView) view.findViewById(R.id.tv_confirm);

        // Both the close area and the confirm button only dismiss; neither reports anything back
        // to the caller.
        ll_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void show(){
        if(entrustDialog!=null&&!entrustDialog.isShowing()){
            entrustDialog.show();
        }
    }

    public void dismiss(){
        if(entrustDialog!=null&&entrustDialog.isShowing()){
            entrustDialog.dismiss();
        }
    }

}
