/*
 * Text field whose input comes from a custom key panel in a bottom PopupWindow instead of the
 * system soft keyboard. A touch release shows the popup, creating a SoftKeyBorad when there is
 * none or when the last one was recycled. The field passes itself as the popup's
 * OnPressedListener, so key presses come back here to edit the text at the selection or to use the
 * clipboard. The confirm key, and detaching from the window, recycle and dismiss the popup, so the
 * next show builds a new one.
 */
package com.bradadex.vinkeyborad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.hx.ui.R;

/**
 * VIN 码输入框：不弹系统输入法，点击时在屏幕底部弹出自定义键盘（KeyBoradView）。
 */
public class SoftEdittext extends EditText implements OnPressedListener {

    /** 当前弹出的键盘，未弹出时为 null */
    public SoftKeyBorad softKeyBorad;

    public SoftEdittext(Context context) {
        super(context);
        init();
    }

    public SoftEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SoftEdittext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // setShowSoftInputOnFocus exists from API 21 on; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setShowSoftInputOnFocus(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the cursor is placed from the touch before the popup appears.
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            showpop();
        }
        return handled;
    }

    /** 弹出自定义键盘 */
    public void showpop() {
        // showAtLocation needs the window token of an attached view, so nothing is shown before
        // attachment.
        if (getWindowToken() == null) {
            return;
        }
        // A recycled popup has a null keyBoradView, and it is replaced rather than reshown.
        if (softKeyBorad == null || softKeyBorad.keyBoradView == null) {
            softKeyBorad = new SoftKeyBorad(getContext(), this);
        }
        if (!softKeyBorad.isShowing()) {
            // The popup is anchored to the bottom of the root view with zero offsets; it is not
            // shown again while already showing.
            softKeyBorad.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onpressed(String text) {
        Editable editable = getText();
        // A missing selection (-1) counts as 0, and the bounds are ordered. For example, a
        // selection from 5 back to 2 replaces characters 2..5, and an empty selection inserts at
        // the cursor.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    @Override
    public void onDelet() {
        Editable editable = getText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        // A selected range is deleted whole. Otherwise the character before the cursor is removed,
        // and a cursor at 0 or -1 deletes nothing.
        if (start != end && start >= 0 && end >= 0) {
            editable.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            editable.delete(start - 1, start);
        }
    }

    @Override
    public void onCopy() {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The whole text is copied, not just the selection, under the clip label "vin".
            cm.setPrimaryClip(ClipData.newPlainText("vin", getText().toString()));
        }
    }

    @Override
    public void onPast() {
        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null && cm.hasPrimaryClip() && cm.getPrimaryClip().getItemCount() > 0) {
            // The first clip item is coerced to text, then trimmed and upper-cased, and inserted
            // like a key press. For example, " ab1 " becomes "AB1" and replaces any selection.
            CharSequence text = cm.getPrimaryClip().getItemAt(0).coerceToText(getContext());
            if (text != null) {
                onpressed(text.toString().trim().toUpperCase());
            }
        }
    }

    @Override
    public void onAction() {
        if (softKeyBorad != null) {
            // After recycle, the popup's view is null, so showpop builds a fresh popup instead of
            // reusing this one.
            softKeyBorad.recycle();
            softKeyBorad.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes the popup before detaching so it does not stay open after the field leaves the
        // window.
        onAction();
        super.onDetachedFromWindow();
    }

    /**
     * 装着 KeyBoradView 的底部弹窗。
     */
    public static class SoftKeyBorad extends PopupWindow {

        private KeyBoradView keyBoradView;

        public SoftKeyBorad(Context context, OnPressedListener listener) {
            super(context);
            keyBoradView = new KeyBoradView(context);
            keyBoradView.setOnPressedListener(listener);
            setContentView(keyBoradView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // The height is the sum of two dimension resources.
            setHeight(context.getResources().getDimensionPixelOffset(R.dimen.y689)
                    + context.getResources().getDimensionPixelOffset(R.dimen.y130));
            setBackgroundDrawable(new ColorDrawable(0xffd1d5db));
            setOutsideTouchable(false);
            // The popup does not take focus, so the text field keeps its focus and cursor while
            // keys are pressed.
            setFocusable(false);
        }

        /** 释放键盘视图（关闭后不再使用） */
        public void recycle() {
            // This can be called repeatedly; after the first call the view is hidden and dropped,
            // and later calls do nothing.
            if (keyBoradView != null) {
                keyBoradView.setVisibility(View.GONE);
                keyBoradView = null;
            }
        }
    }
}
