/*
 * Shows a full-screen popup on the car detail screen with three actions. The evaluate button hands
 * off to ClickListener.toEvaluate, the close icon only dismisses, and a third button dismisses and
 * sends an evaluation request for carId with the comment "车辆不存在". publishEvaluate builds that
 * request's parameters and sends them through CustomerHttpClient with the GET method. Its
 * callbacks are empty, so the outcome is not reported. carId is captured when the popup is
 * constructed and used by every later request.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.ui.BradaDexApplication;

import java.util.HashMap;
import java.util.Map;

public class CarDetailEvaluatePop extends PopupWindow {
    private ImageView ivClose;
    private TextView tv_evaluate;
    private TextView tv_no_exit;

    private View mMenuView;
    private ClickListener clickListener;
    private Context context;

    public CarDetailEvaluatePop(Context context, final String carId) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_car_detail_evaluate, null);
        ivClose = mMenuView.findViewById(R.id.iv_close);
        tv_evaluate = mMenuView.findViewById(R.id.tv_evaluate);
        tv_no_exit = mMenuView.findViewById(R.id.tv_no_exit);

        tv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays open here, leaving it to the listener whether to dismiss. With
                // no listener set, the tap does nothing.
                if (clickListener != null) {
                    clickListener.toEvaluate();
                }
            }
        });

        tv_no_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the request is sent, so the user gets no feedback
                // whether the request succeeds or fails.
                dismiss();
                publishEvaluate("车辆不存在", carId);
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_dir);
        // Focus lets the back key close the popup. Outside touch is not enabled here.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

    }

    /**
     * Called when the evaluate button is tapped. The popup is not dismissed first.
     */
    public interface ClickListener {
        void toEvaluate();
    }

    public ClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Sends a fixed evaluation: labels "未知", score "1", type "2". The comment parameter is left
     * out when it is null or empty. The token and mobile number come from the static fields of
     * BradaDexApplication.
     */
    private void publishEvaluate(String comment, String carId){
        Map<String, String> torken = new HashMap<>();
        torken.put("apptoken", BradaDexApplication.apptoken);
        torken.put("appmobile", BradaDexApplication.appmobile);
        if (!TextUtils.isEmpty(comment)) {
            torken.put("comment", comment);
        }
        torken.put("labels", "未知");
        torken.put("score", "1");
        torken.put("type", "2");
        torken.put("carid", carId);

        // All three callbacks are empty, so the response body, success and failure are all
        // discarded.
        CustomerHttpClient.execute(context, HxServiceUrl.PUBLISH_EVALUATE, torken, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(String response) {

            }

            @Override
            public void executeSuccess() {
            }

            @Override
            public void executeFailure(String reason) {
            }
        });
    }
}
