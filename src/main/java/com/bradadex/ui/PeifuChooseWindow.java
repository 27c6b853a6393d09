/*
 * Builds a full-screen popup that lets the user pick one of five rows, each identified by a type
 * code from 10 to 14, and reports the pick through BianjiListener. The constructor inflates the
 * layout and wires every row and both dismiss areas to this one click handler. It then shows the
 * check image for the type passed in. A row tap moves the check image to that row, calls bianji
 * with the row's code and closes the popup. The codes match the ones the constructor accepts, so a
 * reported value can be passed back in to preselect the same row next time.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;

/**
 * 赔付额度选择弹出框
 */
public class PeifuChooseWindow extends PopupWindow implements View.OnClickListener {
    /**
     * Root of the inflated layout. Every child view below is looked up from it.
     */
    private View conentView;

    private RelativeLayout wuwanlayout;
    private ImageView wuwanimg;
    private RelativeLayout shiwanlayout;
    private ImageView shiwanimg;
    private RelativeLayout ershiwanlayout;
    private ImageView ershiwanimg;
    private RelativeLayout wushiwanlayout;
    private ImageView wushiwanimg;
    private RelativeLayout yibaiwanlayout;
    private ImageView yibaiwanimg;


    private LinearLayout yinying;
    private RelativeLayout fanhuilayout;
    /**
     * Package-private and may be null. Each row tap checks it before calling.
     */
    BianjiListener listener;

    public PeifuChooseWindow(final Activity context, BianjiListener listener, int type) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(
                R.layout.disanfangzerenlayout, null);
        this.listener = listener;
        this.setContentView(conentView);
        // Width and height fill the screen, so the yinying area around the panel can receive taps
        // and close the popup.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable with outside touches enabled, so the popup takes key events such as back and
        // can close on a touch outside its content.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setAnimationStyle(R.style.AnimationPreview);

        fanhuilayout = (RelativeLayout) conentView.findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);

        yinying = (LinearLayout) conentView.findViewById(R.id.yinying);
        yinying.setOnClickListener(this);

        wuwanlayout = (RelativeLayout) conentView.findViewById(R.id.wuwanlayout);
        wuwanlayout.setOnClickListener(this);
        wuwanimg = (ImageView) conentView.findViewById(R.id.wuwanimg);

        shiwanlayout = (RelativeLayout) conentView.findViewById(R.id.shiwanlayout);
        shiwanlayout.setOnClickListener(this);
        shiwanimg = (ImageView) conentView.findViewById(R.id.shiwanimg);

        ershiwanlayout = (RelativeLayout) conentView.findViewById(R.id.ershiwanlayout);
        ershiwanlayout.setOnClickListener(this);
        ershiwanimg = (ImageView) conentView.findViewById(R.id.ershiwanimg);

        wushiwanlayout = (RelativeLayout) conentView.findViewById(R.id.wushiwanlayout);
        wushiwanlayout.setOnClickListener(this);
        wushiwanimg = (ImageView) conentView.findViewById(R.id.wushiwanimg);

        yibaiwanlayout = (RelativeLayout) conentView.findViewById(R.id.yibaiwanlayout);
        yibaiwanlayout.setOnClickListener(this);
        yibaiwanimg = (ImageView) conentView.findViewById(R.id.yibaiwanimg);


        // Preselects one check image: 10 wuwan, 11 shiwan, 12 ershiwan, 13 wushiwan, 14 yibaiwan.
        // Any other value leaves every image with the visibility set in the layout file.
        if (type == 10) {
            wuwanimg.setVisibility(View.VISIBLE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
        } else if (type == 11) {
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.VISIBLE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
        } else if (type == 12) {
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.VISIBLE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.GONE);
        } else if (type == 13) {
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.VISIBLE);
            yibaiwanimg.setVisibility(View.GONE);
        } else if (type == 14) {
            wuwanimg.setVisibility(View.GONE);
            shiwanimg.setVisibility(View.GONE);
            ershiwanimg.setVisibility(View.GONE);
            wushiwanimg.setVisibility(View.GONE);
            yibaiwanimg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle, so a second call while showing closes the popup. It is shown as a
        // drop-down anchored at parent with no offset.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // fanhuilayout and yinying close the popup without calling the listener, so the
            // previous choice stands.
            case R.id.fanhuilayout:
                dismiss();
                break;

            case R.id.yinying:
                dismiss();
                break;

            // Each row case makes exactly one check image visible, reports its code, then
            // dismisses. For example, tapping shiwanlayout reports 11.
            case R.id.wuwanlayout:
                wuwanimg.setVisibility(View.VISIBLE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                // With a null listener, the pick only changes the images before the popup closes.
                if (listener != null) {
                    listener.bianji(10);
                }
                dismiss();
                break;

            case R.id.shiwanlayout:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.VISIBLE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(11);
                }
                dismiss();
                break;

            case R.id.ershiwanlayout:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.VISIBLE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(12);
                }
                dismiss();
                break;

            case R.id.wushiwanlayout:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.VISIBLE);
                yibaiwanimg.setVisibility(View.GONE);
                if (listener != null) {
                    listener.bianji(13);
                }
                dismiss();
                break;

            case R.id.yibaiwanlayout:
                wuwanimg.setVisibility(View.GONE);
                shiwanimg.setVisibility(View.GONE);
                ershiwanimg.setVisibility(View.GONE);
                wushiwanimg.setVisibility(View.GONE);
                yibaiwanimg.setVisibility(View.VISIBLE);
                if (listener != null) {
                    listener.bianji(14);
                }
                dismiss();
                break;

            // Clicks from views not wired here fall through with no effect.
            default:
                break;
        }
    }

}
