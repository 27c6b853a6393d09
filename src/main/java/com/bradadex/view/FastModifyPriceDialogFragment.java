/*
 * Shows a centered, title-less dialog for quickly changing a retail price and a wholesale price.
 * newInstance stores the two current prices as arguments and onCreate reads them back.
 * onCreateDialog builds the view, shows each current price or a not-filled label, and sizes the
 * window. Tapping the confirm text hands the two typed values to the registered onSureListener,
 * and tapping the close icon dismisses the dialog. show adds the fragment with an open transition
 * and a back-stack entry.
 */
package com.bradadex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hx.ui.R;

/**
 * 快速改价对话框
 * Use the {@link FastModifyPriceDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FastModifyPriceDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys: newInstance writes with them and onCreate reads with them, so both sides must
     * use the same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Current prices as passed in, used only for the labels; they stay null when no arguments were
     * set.
     */
    private String retailPrice;
    private String wholesalePrice;
    /**
     * Set in onAttach, which the fragment lifecycle runs before onCreateDialog, where this context
     * builds the Dialog.
     */
    private Context context;

    private TextView tvSure;
    private ImageView imgClose;

    private TextView tvRetailPrice;
    private EditText etRetailPrice;

    private TextView tvWholesalePrice;
    private EditText etWholesalePrice;

    /**
     * Optional callback; when it is null, confirm taps do nothing.
     */
    private onSureListener onSureListener;

    /**
     * The framework recreates fragments through this constructor, so the prices must travel in the
     * arguments Bundle rather than as constructor parameters.
     */
    public FastModifyPriceDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param retailPrice current retail price.
     * @param wholesalePrice current wholesale price.
     * @return A new instance of fragment FastModifyPriceDialogFragment.
     */
    public static FastModifyPriceDialogFragment newInstance(String retailPrice, String wholesalePrice) {
        FastModifyPriceDialogFragment fragment = new FastModifyPriceDialogFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable but read back with getString; a String value satisfies both.
        args.putSerializable(ARG_PARAM1, retailPrice);
        args.putSerializable(ARG_PARAM2, wholesalePrice);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            retailPrice = getArguments().getString(ARG_PARAM1);
            wholesalePrice = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fast_modify_price);

        tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        imgClose = (ImageView) dialog.findViewById(R.id.img_close);
        tvRetailPrice = (TextView) dialog.findViewById(R.id.tv_current_retail_price);
        etRetailPrice = (EditText) dialog.findViewById(R.id.et_retail_price);
        tvWholesalePrice = (TextView) dialog.findViewById(R.id.tv_current_wholesale_price);
        etWholesalePrice = (EditText) dialog.findViewById(R.id.et_wholesale_price);

        tvSure.setOnClickListener(this);
        imgClose.setOnClickListener(this);

        // Blank text or the exact strings "0" and "0.0" count as not entered. "12.5" is shown as
        // the price followed by the unit, while a different zero spelling such as "0.00" is
        // printed as a number.
        if (TextUtils.isEmpty(retailPrice) || "0".equals(retailPrice) || "0.0".equals(retailPrice)) {
            tvRetailPrice.setText("当前零售价：未填写");
        } else {
            tvRetailPrice.setText("当前零售价：" + retailPrice + "万元");
        }

        if (TextUtils.isEmpty(wholesalePrice) || "0".equals(wholesalePrice) || "0.0".equals(wholesalePrice)) {
            tvWholesalePrice.setText("当前批发价：未填写");
        } else {
            tvWholesalePrice.setText("当前批发价：" + wholesalePrice + "万元");
        }

        Window window = dialog.getWindow();
        // The fullscreen flag hides the status bar for this dialog's window while it is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        WindowManager.LayoutParams p = window.getAttributes();
        WindowManager m = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        window.setBackgroundDrawableResource(R.drawable.select_info_bg);
        Display d = m.getDefaultDisplay();// 为获取屏幕宽、高
        // Width is 80% of the default display width, truncated to int; a 1080 px wide screen gives
        // 864 px.
        p.width = (int) (d.getWidth() * 0.8); // 宽度占屏幕80%
        p.gravity = Gravity.CENTER;
        window.setAttributes(p);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            // Reads the raw edit-text strings, which may be empty, without parsing them, and
            // passes them on as they are.
            case R.id.tv_sure: {
                String retail = etRetailPrice.getText().toString();
                String wholesale = etWholesalePrice.getText().toString();
                if (onSureListener != null) {
                    onSureListener.onSure(retail, wholesale);
                }
                break;
            }
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Adds a back-stack entry so Back pops the dialog. commitAllowingStateLoss lets the commit
        // go through even after state has been saved, though such a commit can be lost on restore.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }

    public void setOnSureListener(FastModifyPriceDialogFragment.onSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    /**
     * Receives the two entered texts exactly as typed.
     */
    public interface onSureListener {
        void onSure(String retail, String wholesale);
    }
}
