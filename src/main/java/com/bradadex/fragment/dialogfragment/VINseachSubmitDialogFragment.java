/*
 * Asks for confirmation in a title-less dialog built from DialogViews. The confirm button only
 * notifies the onSureListener and leaves the dialog open, while cancel closes it without any
 * callback.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * VIN 查询选定车型后的确认框；确定回调 onSure()（由调用方决定何时关闭）。
 */
public class VINseachSubmitDialogFragment extends DialogFragment {

    /**
     * Set before showing and never cleared, so every press of confirm calls onSure again.
     */
    private onSureListener onSureListener;

    public void setOnSureListener(onSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = DialogViews.panel(getActivity());
        panel.addView(DialogViews.text(getActivity(), "确认选择该车型吗？", 15, 0xff333333));
        panel.addView(DialogViews.button(getActivity(), "确定", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no dismiss() here, unlike cancel, so the dialog stays up until the
                // caller closes it; with no listener set, the press does nothing at all.
                if (onSureListener != null) {
                    onSureListener.onSure();
                }
            }
        }));
        panel.addView(DialogViews.button(getActivity(), "取消", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        dialog.setContentView(panel);
        return dialog;
    }

    public interface onSureListener {
        void onSure();
    }
}
