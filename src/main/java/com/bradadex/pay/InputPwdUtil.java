/*
 * Puts a password entry view in a dialog that spans the full width and sits at the bottom of the
 * screen, and passes the view's hide and finished-password events on to a listener from the
 * caller. The two constructors build the same dialog, but the second gives the view a title. Each
 * constructor calls init, which sets a forwarding listener on the view. setListener must therefore
 * be called before the view fires an event, or the forward call hits a null listener. show resets
 * the view and then opens the dialog, while hide only dismisses it.
 */
package com.bradadex.pay;

import android.content.Context;
import android.view.Gravity;

/**
 * 类：InputPwdUtil
 * 功能描述： 平台支付密码输入弹窗工具类
 */

public class InputPwdUtil {
    private InputPwdView.InputPwdListener inputListener;
    private Context context;
    private InputDialogBuilder myInputDialogBuilder;
    private InputPwdView inputView;

    public InputPwdUtil(Context context) {
        this.context = context;
        myInputDialogBuilder = new InputDialogBuilder(context);
        inputView = new InputPwdView(this.context);
        myInputDialogBuilder.setContentView(inputView).setWidthMatchParent().setGravity(Gravity.BOTTOM);
        init();
    }
    public InputPwdUtil(Context context,String biaoti) {
        this.context = context;
        myInputDialogBuilder = new InputDialogBuilder(context);
        inputView = new InputPwdView(this.context,biaoti);
        myInputDialogBuilder.setContentView(inputView).setWidthMatchParent().setGravity(Gravity.BOTTOM);
        init();
    }
    public void setdescribe(String describe){
        if(inputView!=null)
            inputView.setDescribe(describe);
    }
    public void init() {
        // The forwarder reads inputListener at event time, not when it is set up, so a listener
        // passed to setListener after construction still gets the events.
        inputView.setListener(new InputPwdView.InputPwdListener() {
            @Override
            public void hide() {
                inputListener.hide();
            }

            @Override
            public void finishPwd(String pwd) {
                inputListener.finishPwd(pwd);
            }
        });
    }

    /**
     * 支付密码监听回调
     *
     * @param listener
     */
    public void setListener(InputPwdView.InputPwdListener listener) {
        inputListener = listener;
    }

    /**
     * 获取对话框
     *
     * @return 对话框
     */
    public InputDialogBuilder getMyInputDialogBuilder() {
        return myInputDialogBuilder;
    }

    /**
     * 显示密码输入弹窗
     */
    public void show() {
        // reSetView runs before every show, including repeat shows of the same dialog, so each
        // showing starts from the view's reset state.
        inputView.reSetView();
        myInputDialogBuilder.show();
    }
    public void show(String biaoti) {
        // The title is set before the reset, so it holds for this showing and any later plain
        // show().
        inputView.setbiaoti(biaoti);
        inputView.reSetView();
        myInputDialogBuilder.show();
    }
    /**
     * 隐藏密码输入弹窗
     */
    public void hide() {
        myInputDialogBuilder.dismiss();
    }
}
