/*
 * Full-screen popup that lets the user enter a new price for a listed car and sends it to the
 * server. The constructor inflates the layout, shows the suggested low-to-high range, and wires
 * the confirm button. An empty entry only shows a toast. Otherwise updateCarInfo issues a GET
 * request with the car id, the price and the application's stored mobile and token, and dismiss is
 * called right after. The reply is handled on the UI thread: a message of "success" goes to the
 * ConfirmListener registered through setConfirmListener, and any other message is toasted.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ModifyPricePop extends PopupWindow{

    private final Context context;
    private final View mMenuView;
    private EditText et_price;
    private TextView tv_sure;
    private TextView tv_recommend_price;
    private RelativeLayout rl_content;
    /**
     * May stay null. It is called only when the server reports success, and it receives the car id
     * given to the constructor.
     */
    private ConfirmListener confirmListener;
    private ImageView img_close;

    /**
     * lowPrice and highPrice are only shown as hint text; the entered price is never checked
     * against them.
     */
    public ModifyPricePop(final Context context, String lowPrice, String highPrice, final String carId) {
        super(context);
        this.context = context;
        LayoutInflater minflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = minflater.inflate(R.layout.pop_modify_retail_price,
                null);
        initViews(mMenuView);
        tv_recommend_price.setText("建议价格在"+lowPrice+"-"+highPrice+"范围内");
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String price = et_price.getText().toString();
                // Only emptiness is checked, so any non-empty text, such as "abc", is sent to the
                // server unchanged.
                if(TextUtils.isEmpty(price)){
                    Toast.makeText(context,"请输入价格",Toast.LENGTH_SHORT).show();
                }else{
                    // 请求接口修改价格
                    updateCarInfo(context,carId,price);
                    // The popup closes as soon as the request is issued, so the result toast and
                    // the listener call happen after it is gone.
                    dismiss();
                }
            }
        });
        //自定义样式
        this.setContentView(mMenuView);
        this.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // Matching the parent in both directions makes the popup cover the window, so rl_content
        // can act as the tap-to-close background.
        this.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.anim_popup_dir);
        this.setFocusable(true);
        // ARGB colour: translucent black drawn behind the popup content.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

    }

    private void initViews(View view) {
        et_price = (EditText) view.findViewById(R.id.et_price);
        tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_recommend_price = (TextView) view.findViewById(R.id.tv_recommend_price);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        img_close = (ImageView) view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Tapping the background area closes the popup without sending anything, the same as the
        // close icon.
        rl_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 修改上架车源的信息接口
     */
    private void updateCarInfo(final Context context, final String carId, String price) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",carId);
        params.put("money",price);
        params.put("appmobile", BradaDexApplication.appmobile);
        params.put("apptoken", BradaDexApplication.apptoken);
        // Only execute(response) acts on the result; the success and failure callbacks are left
        // empty.
        CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/updateCarInfo.json", params, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void executeSuccess() {

            }

            @Override
            public void execute(final String response) {
                // Toasts and the listener both touch the UI, so they are posted to the UI thread
                // whatever thread delivers the response.
                CommonUtils.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty response counts as failure.
                        if(TextUtils.isEmpty(response)){
                            Toast.makeText(context,"修改失败",Toast.LENGTH_SHORT).show();
                        }else {
                            try {
                                JSONObject jo = new JSONObject(response);
                                // Only a message of exactly "success" counts as success. Any other
                                // message is toasted as given. If "message" is missing, getString
                                // throws and the failure toast is shown.
                                if (jo.has("message") && "success".equals(jo.getString("message"))) {
                                    if(confirmListener != null){
                                        confirmListener.modify(carId);
                                    }

                                } else {
                                    Toast.makeText(context,""+jo.getString("message"),Toast.LENGTH_SHORT).show();
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                Toast.makeText(context,"修改失败",Toast.LENGTH_SHORT).show();
                            }

                        }
                    }
                });


            }

            @Override
            public void executeFailure(String e) {

            }
        },false);

    }

    public ConfirmListener getConfirmListener() {
        return confirmListener;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Callback for a confirmed price change, given the id of the car whose price was updated.
     */
    public interface ConfirmListener{
        void modify(String carId);
    }

}
