/*
 * A full-screen popup that lists the update times from a CarUpdatePopBean, shows the total 华币
 * cost, and on confirm sends one GET request to switch those scheduled updates on. The constructor
 * fills a two-column grid with the times, joins them into a comma-separated string and works out
 * the cost. The confirm listener passes that string, the car count and the day count to updateCar.
 * Its callback shows a toast and dismisses once the server answers with a message.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.adapter.UpdateCarPopTimeAdapter;
import com.bradadex.listener.FlowListener;
import com.bradadex.model.CarUpdatePopBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemConstant;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.util.CommonUtils;
import com.bradadex.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class UpdateCarRecommendPop extends PopupWindow implements FlowListener{
    private View mMenuView;
    private TextView tv_confirm;
    private ImageView ivClose;
    private Context context;
    private TextView tv_des;
    private RecyclerView flow_time;
    private TextView tv_huabi_cost;

    public UpdateCarRecommendPop(final Context context, final CarUpdatePopBean carUpdatePopBean) {
        super(context);
        this.context =context;
        //填充布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_update_car_recommend, null);
        //确定按钮
        tv_confirm = (TextView) mMenuView.findViewById(R.id.tv_confirm);
        ivClose = (ImageView) mMenuView.findViewById(R.id.iv_close);
        tv_des = (TextView) mMenuView.findViewById(R.id.tv_des);
        flow_time = (RecyclerView) mMenuView.findViewById(R.id.flow_time);
        tv_huabi_cost = (TextView) mMenuView.findViewById(R.id.tv_huabi_cost);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        flow_time.setLayoutManager(gridLayoutManager);
        flow_time.setAdapter(new UpdateCarPopTimeAdapter(context,carUpdatePopBean.getUpdateTime()));
        tv_des.setText(carUpdatePopBean.getContent());
        //得到所有的时间点
        StringBuffer buffer = new StringBuffer();
        for (int i = 0;i<carUpdatePopBean.getUpdateTime().size();i++){
            buffer.append(carUpdatePopBean.getUpdateTime().get(i));
            buffer.append(",");
        }
        // Drops the trailing comma: times "08:00" and "12:00" build "08:00,12:00," and give
        // "08:00,12:00", while an empty list gives "" rather than a negative end index.
        String time = buffer.substring(0,buffer.length() > 0 ? buffer.length() - 1 : 0);
        //计算出总消耗
        tv_huabi_cost.setText(""+2*carUpdatePopBean.getUpdateTime().size()*Integer.parseInt(carUpdatePopBean.getKcCarCountMap().getCarNum())+" 华币");
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // time is built once at construction, so later changes to the bean's time list do
                // not change what is sent.
                updateCar(time,carUpdatePopBean.getKcCarCountMap().getCarNum(),carUpdatePopBean.getKcCarCountMap().getDays());
            }
        });
        //关闭按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
               dismiss();
            }
        });
        //设置PopupWindow的View
        this.setContentView(mMenuView);
        //设置PopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置PopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        //设置PopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);
        //设置PopupWindow弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        //设置PopupWindow弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

    }

    /**
     * Empty FlowListener callback; counts reported to this popup are ignored.
     */
    @Override
    public void addcount(int count,int position) {

    }
    /**
     * Inflates a label from layout_time_textview with pixel margins of 28 left and right and 25 at
     * the bottom; if any step throws, it returns a bare TextView with no text or margins.
     */
    public TextView buildLabel(String text) {
        TextView tv = null;
        try {
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_time_textview, null);
            tv = (TextView) layout.findViewById(R.id.tv_text);
            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT);
            marginLayoutParams.setMargins(28, 0, 28, 25);
            tv.setLayoutParams(marginLayoutParams);
            tv.setText(text);

        } catch (Exception e) {
            tv = new TextView(context);
        }
        return tv;
    }

    public void updateCar(String updateTime ,String carNum,String days){
        try{
            Map<String, String> parm = new HashMap<String, String>();
            parm.put("updatetime",updateTime);//选车更新时间
            parm.put("updateswitch","0");
            parm.put("appmobile", BradaDexApplication.appmobile);
            parm.put("apptoken", BradaDexApplication.apptoken);
            CustomerHttpClient.addExtraParams(parm);   //添加公有参数
            parm.put("carnum",carNum);//选车数量
            // remark joins the fixed prefix 4 and the day count, so days "7" gives "4_7".
            parm.put("remark", "4"+"_"+days);
            CustomerHttpClient.execute(context, SystemConstant.HTTP_SERVICE_URL + "mobile/modifyupdateNew.json",
                    parm, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
                        @Override
                        public void executeSuccess() {

                        }

                        @Override
                        public void execute(String content) {
                            JsonObject job = JsonUtil.jsonToGoogleJsonObject(content);
                            // A response that does not parse, or has no message key, does nothing
                            // and leaves the popup open.
                            if (job != null && job.has("message")) {
                                // Gson's toString on a string value keeps its JSON quotes, which
                                // is why the check is against "\"success\"", and any other message
                                // is shown with its quotes.
                                String message = job.get("message").toString();
                                if (message.equals("\"success\"")) {
                                    CommonUtils.runOnUIThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(context,"开启成功",Toast.LENGTH_SHORT).show();
                                            dismiss();
                                        }
                                    });
                                }else{
                                    Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                                    dismiss();
                                }
                            }

                        }

                        @Override
                        public void executeFailure(String error) {
                        }
                    }, false);
        }catch (Exception e){
        }
    }
}
