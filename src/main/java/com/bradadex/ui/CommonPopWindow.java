/*
 * Shows a full-screen popup whose title and formula text are chosen by an integer type code, with
 * a numeric input row revealed only for type 6. The constructor inflates the layout, sets the
 * window up and wires the click targets. showPopupWindow opens or closes the window. onClick
 * either closes the window or, on the confirm row, reads the input and passes it to the listener
 * when it is a whole number of at least 50.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.listener.BianjiListener;

/**
 * 上拉框
 *
 */
@SuppressLint("InflateParams")
public class CommonPopWindow extends PopupWindow implements View.OnClickListener {
    private View conentView;
    /**
     * May be null; in that case the confirm row does nothing and the popup stays open.
     */
    BianjiListener listener;
    private TextView title, qiangxian;
    private RelativeLayout fanhuilayout, quedinglayout, shurulayout;
    private LinearLayout yinying;
    private EditText jiageshuru;

    /**
     * Type codes 1 to 6 each set a title and formula text; any other code leaves both as the
     * layout defines them. Only type 6 makes shurulayout visible, but onClick reads jiageshuru for
     * every type.
     */
    @SuppressWarnings("deprecation")
    public CommonPopWindow(Activity context, int type, BianjiListener listener) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.commonpopwindow, null);
        setContentView(conentView);
        this.listener = listener;
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with setFocusable(true), this lets a touch outside the window dismiss it.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        fanhuilayout = (RelativeLayout) conentView.findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        yinying = (LinearLayout) conentView.findViewById(R.id.yinying);
        yinying.setOnClickListener(this);
        title = (TextView) conentView.findViewById(R.id.title);
        qiangxian = (TextView) conentView.findViewById(R.id.qiangxian);
        shurulayout= (RelativeLayout) conentView.findViewById(R.id.shurulayout);
        jiageshuru= (EditText) conentView.findViewById(R.id.jiageshuru);
        quedinglayout= (RelativeLayout) conentView.findViewById(R.id.quedinglayout);
        quedinglayout.setOnClickListener(this);
        if(type==1) {
            title.setText("车辆损失险");
            qiangxian.setText("计算方式:  基础保费+裸车价格*1.088%");
        }else if(type==2){
            title.setText("全车盗抢险");
            qiangxian.setText("计算方式:  基础保费+裸车价格*费率");
        }else if(type==3){
            title.setText("自燃损失险");
            qiangxian.setText("计算方式:  新车购置价*0.15%");
        }else if(type==4){
            title.setText("不计免赔特约险");
            qiangxian.setText("计算方式:  (车辆损失险+第三方责任险)*20%");
        }else if(type==5){
            title.setText("无过责任险");
            qiangxian.setText("计算方式:  第三者责任险保险费*20%");
        }else if(type==6){
            title.setText("车上人员责任险");
            shurulayout.setVisibility(View.VISIBLE);
            qiangxian.setText("计算方式:  每人保费50元,可根据车辆的实际座位数填写");
        }
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: a second call while the popup is showing closes it.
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
            case R.id.quedinglayout:
                if(listener!=null){
                    // The text is read even when the input row is hidden; the field is then
                    // normally empty, so the listener is not called.
                    String jiage=jiageshuru.getText().toString();
                    if(TextUtils.isEmpty(jiage)){

                    }else{
                        try {
                           // "120" parses to 120 and is passed on; "30" parses but is below 50 and
                           // is dropped; "abc" throws NumberFormatException, which the catch
                           // ignores.
                           int rengyuanxingwan=Integer.parseInt(jiage);
                           if(rengyuanxingwan>=50){
                              listener.bianji(rengyuanxingwan);
                            }
                        }catch (Exception e){

                        }
                    }
                    // Runs for empty, unparsable and too-small input as well, so the popup closes
                    // whenever a listener is set.
                    this.dismiss();
                }
                break;
            // The yinying area and the back row both simply close the popup.
            case R.id.yinying:
            case R.id.fanhuilayout:
                this.dismiss();
                break;
        }
    }
}
