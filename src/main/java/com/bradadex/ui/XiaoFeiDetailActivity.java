/*
 * Shows one transaction passed as a serializable model in the xiaofei intent extra: amount with a
 * unit suffix, operator, type text, transaction number and formatted time. A type extra equal to
 * xiaofei relabels two captions for a cost record, while any other value or a missing one keeps
 * the inflated captions. Without a model the screen closes at once.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.XiaoFeiModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XiaoFeiDetailActivity extends BaseActivity {
    private LinearLayout houtui_layout;
    private TextView huabivalue;
    private TextView caozuoren;
    private TextView zhifufangshi;
    private TextView chongzhishijian;
    private TextView jiaoyidanhao;
    private TextView fangshitext;
    private TextView xiaofeitext;
    private String type ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jiaoyixiangqing);
        findviews();
    }

    private void findviews() {
        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        houtui_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XiaoFeiDetailActivity.this.finish();
            }
        });
        huabivalue = (TextView) findViewById(R.id.huabivalue);
        caozuoren = (TextView) findViewById(R.id.caozuoren);
        zhifufangshi = (TextView) findViewById(R.id.zhifufangshi);
        chongzhishijian = (TextView) findViewById(R.id.chongzhishijian);
        jiaoyidanhao = (TextView) findViewById(R.id.jiaoyidanhao);
        fangshitext = (TextView) findViewById(R.id.fangshitext);
        xiaofeitext = (TextView) findViewById(R.id.xiaofeitext);
        Intent intent = getIntent();
        type  = intent.getStringExtra("type");
        // Checks for null first, since getStringExtra returns null when the extra is absent.
        if( type != null && type.equals("xiaofei")){
            fangshitext.setText("消费类型");
            xiaofeitext.setText("消费金额");
        }
        XiaoFeiModel xiaofei = (XiaoFeiModel) getIntent().getSerializableExtra("xiaofei");
        // Finishes and returns when no model was passed, so nothing below dereferences a null
        // model.
        if(xiaofei == null){
            XiaoFeiDetailActivity.this.finish();
            return;
        }
        huabivalue.setText(xiaofei.getMoney() + "华币");
        caozuoren.setText(xiaofei.getOperator());
        if (TextUtils.isEmpty(xiaofei.getDetail())) {
            zhifufangshi.setText("其它消费");
        } else {
            zhifufangshi.setText(xiaofei.getDetail());
        }
        // A null or empty transaction number shows a dash placeholder instead of a blank field.
        if (xiaofei.getActNo() != null && !xiaofei.getActNo().equals("")) {
            jiaoyidanhao.setText(xiaofei.getActNo());
        } else {
            jiaoyidanhao.setText("--");
        }
        String actTime = xiaofei.getActTime();
        // actTime holds epoch milliseconds as text and is formatted in the device time zone; an
        // empty value leaves the time field as inflated.
        if (actTime != null && !actTime.equals("")) {
            long timex = Long.parseLong(actTime);
            Date date = new Date(timex);
            SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timestring = dateformat1.format(date);
            chongzhishijian.setText(timestring);
        }
    }
}
