/*
 * A two-button prompt built on a plain untitled Dialog. It shows the given text, and its "去编辑"
 * button passes the stored list position to the registered listener. It extends the framework
 * DialogFragment rather than the support one that LoadingDialogFragment uses.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * 长期在售车源的推荐提示：显示说明，确定后回调 onSure(车源在列表中的位置)。
 */
public class LongRecommendDialogFragment extends DialogFragment {

    private final String des;
    private final int position;
    private onSureListener onSureListener;

    public LongRecommendDialogFragment(String des, int position) {
        this.des = des;
        this.position = position;
    }

    public void setOnSureListener(onSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = DialogViews.panel(getActivity());
        panel.addView(DialogViews.text(getActivity(), des, 15, 0xff333333));
        panel.addView(DialogViews.button(getActivity(), "去编辑", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback, so the listener runs while it is
                // already closing. With no listener set, the button only closes the dialog.
                dismiss();
                if (onSureListener != null) {
                    onSureListener.onSure(position);
                }
            }
        }));
        panel.addView(DialogViews.button(getActivity(), "取消", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                dismiss();
            }
        }));
        dialog.setContentView(panel);
        return dialog;
    }

    public interface onSureListener {
        void onSure(int position);
    }
}
