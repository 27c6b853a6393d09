/*
 * Shows the details of one transaction, passed in as the serializable "xiaofei" extra. All the
 * work happens in findviews, called from onCreate. A "type" extra equal to "xiaofei" changes two
 * captions. Without a model the screen finishes at once. Otherwise it shows the amount with a
 * currency sign, hides the operator row, shows "--" for a missing transaction number, and formats
 * actTime when present.
 */
package com.bradadex.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.XiaoFeiModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XianjinDetailActivity extends BaseActivity {
    private LinearLayout houtui_layout;
    private TextView huabivalue;
    private TextView caozuoren;
    private TextView zhifufangshi;
    private TextView chongzhishijian;
    private TextView jiaoyidanhao;
    private TextView fangshitext;
    private TextView xiaofeitext;
    private TextView caozuotext;
    private String type = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaoyixiangqing);
        findviews();
    }
    private void findviews(){
        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        houtui_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        huabivalue = (TextView) findViewById(R.id.huabivalue);
        caozuoren = (TextView) findViewById(R.id.caozuoren);
        zhifufangshi = (TextView) findViewById(R.id.zhifufangshi);
        chongzhishijian = (TextView) findViewById(R.id.chongzhishijian);
        jiaoyidanhao = (TextView) findViewById(R.id.jiaoyidanhao);
        fangshitext = (TextView) findViewById(R.id.fangshitext);
        xiaofeitext = (TextView) findViewById(R.id.xiaofeitext);
        caozuotext = (TextView) findViewById(R.id.caozuotext);
        // The extra may be missing, so the null check comes before equals.
        type = getIntent().getStringExtra("type");
        if(type!=null && type.equals("xiaofei")){
            fangshitext.setText("消费类型");
            xiaofeitext.setText("消费金额");
        }
        XiaoFeiModel model = (XiaoFeiModel) getIntent().getSerializableExtra("xiaofei");
        // The return is needed because finish does not stop this method, and every line below
        // reads model.
        if(model==null){
            finish();
            return;
        }
        huabivalue.setText("￥"+model.getMoney());
        caozuoren.setText(model.getOperator());
        // The operator text is set, but both it and its caption are hidden.
        caozuoren.setVisibility(View.GONE);
        caozuotext.setVisibility(View.GONE);
        zhifufangshi.setText(model.getDetail());
        // A null or empty transaction number shows "--" instead.
        if(model.getActNo() == null || model.getActNo().equals("")){
            jiaoyidanhao.setText("--");
        }else{
            jiaoyidanhao.setText(model.getActNo());
        }
        // actTime 为毫秒时间戳
        String timeString = model.getActTime();
        if(timeString!=null && !timeString.equals("")){
            // parseLong throws NumberFormatException on non-numeric text; the date is formatted in
            // the device's default time zone, and an empty actTime leaves the view unchanged.
            Date date = new Date(Long.parseLong(timeString));
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String datestr = dateFormat.format(date);
            chongzhishijian.setText(datestr);
        }
    }
}
