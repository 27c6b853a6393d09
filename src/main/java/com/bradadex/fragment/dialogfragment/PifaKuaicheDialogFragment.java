/*
 * Builds a title-less dialog in code from DialogViews parts, a message and two buttons, and turns
 * each button press into one call on the registered listener. The listener is set with
 * setOnDialogClickListener before showing; when none is set, a press only closes the dialog.
 */
package com.bradadex.fragment.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

/**
 * 非会员查看批发快车时的提示：开通会员（onVipClick）或去发布车源（onfabuche）。
 */
public class PifaKuaicheDialogFragment extends DialogFragment {

    /**
     * Not saved in arguments or instance state, so after the fragment is recreated it stays null
     * until it is set again.
     */
    private onDialogClickListener listener;

    public void setOnDialogClickListener(onDialogClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = DialogViews.panel(getActivity());
        panel.addView(DialogViews.text(getActivity(), "开通会员或发布车源后可查看批发快车", 15, 0xff333333));
        panel.addView(DialogViews.button(getActivity(), "开通会员", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first and the listener runs after; both buttons keep
                // this order.
                dismiss();
                if (listener != null) {
                    listener.onVipClick();
                }
            }
        }));
        panel.addView(DialogViews.button(getActivity(), "去发布车源", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onfabuche();
                }
            }
        }));
        dialog.setContentView(panel);
        return dialog;
    }

    public interface onDialogClickListener {
        void onVipClick();

        void onfabuche();
    }
}
