/*
 * Shows a full-screen pop-up list of seven selectable rows, each paired with a marker image, and
 * reports the chosen row to a BianjiListener as one of the integer codes 40 to 46. The constructor
 * inflates the layout, sets this object as click handler for every row and for the fanhuilayout
 * and yinying views, and marks the row whose code equals the given state. showPopupWindow opens or
 * closes the window under an anchor view. A row click moves the visible marker to that row, passes
 * the row's code to the listener if one is set, then closes the window.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;

public class CheChuanChooseWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Root of the inflated layout; every view field below is looked up from it once in the
     * constructor and stays bound to this window instance.
     */
    private View conentView;
    private RelativeLayout fanhuilayout;
    /**
     * Like fanhuilayout, a click on this view only dismisses the window, with no marker change and
     * no listener call.
     */
    private LinearLayout yinying;
    private RelativeLayout wuwanlayout;
    /**
     * Each img field is the marker for the RelativeLayout declared just before it; each state
     * branch and each row click leaves exactly one of the seven markers VISIBLE and the rest GONE.
     */
    private ImageView wuwanimg;
    private RelativeLayout shiwanlayout;
    private ImageView shiwanimg;
    private RelativeLayout ershiwanlayout;
    private ImageView ershiwanimg;
    private RelativeLayout wushiwanlayout;
    private ImageView wushiwanimg;
    private RelativeLayout yibaiwanlayout;
    private ImageView yibaiwanimg;
    
    /**
     * Sixth and seventh rows, sending codes 45 and 46, handled the same way as the five rows
     * above.
     */
    private RelativeLayout yibaiwanlayout1;
    private ImageView yibaiwanimg1;
    private RelativeLayout yibaiwanlayout2;
    private ImageView yibaiwanimg2;
    /**
     * Receives the selected row's code. It may be null: clicks then still move the marker and
     * dismiss, but report nothing.
     */
    BianjiListener listener;


    /**
     * state picks the row marked at start: 40 marks wuwanimg, 41 shiwanimg, and so on in field
     * order up to 46 for yibaiwanimg2. Any other value matches no branch, so every marker keeps
     * the visibility the inflated layout gives it.
     */
    public CheChuanChooseWindow(Activity context, final BianjiListener listener, int state) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the root gets no layout params from a container, so the width and
        // height set on the window below decide its size.
        conentView = inflater
                .inflate(R.layout.chechuanshiyongsui, null);
        this.listener = listener;
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Focusable lets the window take input focus; outside-touchable lets it react to touches
        // beyond its bounds.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        // These two views are wired to onClick only to close the window; they have no marker and
        // send no code.
        fanhuilayout = (RelativeLayout) conentView
                .findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        yinying = (LinearLayout) conentView
                .findViewById(R.id.yinying);
        yinying.setOnClickListener(this);

        // Each row layout gets this object as its click listener, and its marker image is kept in
        // a field so the state branches and onClick can toggle it.
        wuwanlayout = (RelativeLayout) conentView
                .findViewById(R.id.wuwanlayout);
        wuwanlayout.setOnClickListener(this);
        wuwanimg = (ImageView) conentView
                .findViewById(R.id.wuwanimg);

        shiwanlayout = (RelativeLayout) conentView
                .findViewById(R.id.shiwanlayout);
        shiwanlayout.setOnClickListener(this);
        shiwanimg = (ImageView) conentView
                .findViewById(R.id.shiwanimg);

        ershiwanlayout = (RelativeLayout) conentView
                .findViewById(R.id.ershiwanlayout);
        ershiwanlayout.setOnClickListener(this);
        ershiwanimg = (ImageView) conentView
                .findViewById(R.id.ershiwanimg);

        wushiwanlayout = (RelativeLayout) conentView
                .findViewById(R.id.wushiwanlayout);
        wushiwanlayout.setOnClickListener(this);
        wushiwanimg = (ImageView) conentView
                .findViewById(R.id.wushiwanimg);

        yibaiwanlayout = (RelativeLayout) conentView
                .findViewById(R.id.yibaiwanlayout);
        yibaiwanlayout.setOnClickListener(this);
        yibaiwanimg = (ImageView) conentView
                .findViewById(R.id.yibaiwanimg);
        
        
        yibaiwanlayout1 = (RelativeLayout) conentView.findViewById(R.id.yibaiwanlayout1);
        yibaiwanlayout1.setOnClickListener(this);
        yibaiwanimg1 = (ImageView) conentView.findViewById(R.id.yibaiwanimg1);
        
        yibaiwanlayout2 = (RelativeLayout) conentView.findViewById(R.id.yibaiwanlayout2);
        yibaiwanlayout2.setOnClickListener(this);
        yibaiwanimg2 = (ImageView) conentView.findViewById(R.id.yibaiwanimg2);
        
        //初始化数据
        if (state == 40) {
            // Example: state 40 reaches this branch, so wuwanimg is the only marker shown and the
            // other six are set GONE, the same result as a click on wuwanlayout.
            wuwanimg.setVisibility(View.VISIBLE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
            yibaiwanimg1.setVisibility(View.GONE);
            yibaiwanimg2.setVisibility(View.GONE);
        }else if(state == 41){
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.VISIBLE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
            yibaiwanimg1.setVisibility(View.GONE);
            yibaiwanimg2.setVisibility(View.GONE);
        }else if(state == 42){
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.VISIBLE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
            yibaiwanimg1.setVisibility(View.GONE);
            yibaiwanimg2.setVisibility(View.GONE);
        }else if(state == 43){
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.VISIBLE);
            yibaiwanimg.setVisibility(View.GONE);
            yibaiwanimg1.setVisibility(View.GONE);
            yibaiwanimg2.setVisibility(View.GONE);
        }else if(state == 44){
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.VISIBLE);
            yibaiwanimg1.setVisibility(View.GONE);
            yibaiwanimg2.setVisibility(View.GONE);
        }else if(state == 45){
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
            yibaiwanimg1.setVisibility(View.VISIBLE);
            yibaiwanimg2.setVisibility(View.GONE);
        }else if(state == 46){
            // 46 is the highest code handled; a state of 39 or 47 falls through every branch and
            // sets no visibility.
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
            yibaiwanimg1.setVisibility(View.GONE);
            yibaiwanimg2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // A call while the window is already showing closes it instead of opening a second copy,
        // so the same anchor can act as a toggle.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. The cases are not in field order, so each row's
        // code comes from its case body, not from where the case sits in the switch.
        switch (v.getId()) {
            case R.id.fanhuilayout:
                dismiss();
                break;
            case R.id.shiwanlayout:
                // Example: tapping shiwanlayout hides every marker except shiwanimg, sends 41,
                // then dismisses; the marker stays set on this instance if it is shown again.
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.VISIBLE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                yibaiwanimg1.setVisibility(View.GONE);
                yibaiwanimg2.setVisibility(View.GONE);
                // The listener is called before dismiss, so the callback runs while the window is
                // still showing.
                if (listener != null) {
                    listener.bianji(41);
                }
                dismiss();
                break;
            // wuwanlayout sends 40, the lowest code, though its case comes after shiwanlayout's.
            case R.id.wuwanlayout:
                wuwanimg.setVisibility(View.VISIBLE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                yibaiwanimg1.setVisibility(View.GONE);
                yibaiwanimg2.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(40);
                }
                dismiss();
                break;
            // Same pattern: only ershiwanimg stays VISIBLE, and 42 goes to the listener before the
            // window closes.
            case R.id.ershiwanlayout:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.VISIBLE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                yibaiwanimg1.setVisibility(View.GONE);
                yibaiwanimg2.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(42);
                }
                dismiss();
                break;

            // wushiwanlayout sends 43 and leaves only wushiwanimg VISIBLE.
            case R.id.wushiwanlayout:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.VISIBLE);
                yibaiwanimg.setVisibility(View.GONE);
                yibaiwanimg1.setVisibility(View.GONE);
                yibaiwanimg2.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(43);
                }
                dismiss();
                break;

            // yibaiwanlayout sends 44; it is the last of the first five rows.
            case R.id.yibaiwanlayout:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.VISIBLE);
                yibaiwanimg1.setVisibility(View.GONE);
                yibaiwanimg2.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(44);
                }
                dismiss();
                break;
            
            // yibaiwanlayout1 and yibaiwanlayout2 send 45 and 46, continuing past yibaiwanlayout's
            // 44.
            case R.id.yibaiwanlayout1:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                
                yibaiwanimg1.setVisibility(View.VISIBLE);
                yibaiwanimg2.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(45);
                }
                dismiss();
                break;
            case R.id.yibaiwanlayout2:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                yibaiwanimg1.setVisibility(View.GONE);
                yibaiwanimg2.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.bianji(46);
                }
                dismiss();
                break;
            // Closes the window without moving a marker or calling the listener, the same effect
            // as fanhuilayout.
            case R.id.yinying:
                dismiss();
                break;
            // Any other id leaves the window open and its markers unchanged.
            default:
                break;
        }

    }

}
