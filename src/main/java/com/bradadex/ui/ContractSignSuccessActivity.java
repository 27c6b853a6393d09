/*
 * Confirmation screen shown after an electronic car purchase contract is signed. It reads contract
 * and car ids from the intent and shows the signed brand in a title. When the intent also carries
 * strId, the seller's chat id, carid and a GoucheModel, it sends the seller an extension message
 * describing the contract. Three click targets lead back to NewPagesOneActivity or on to
 * NewTradeDetailActivity for this contract. It reads, and may fill, static state in
 * BradaDexApplication such as cheyouPhoto and userinfo.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hx.hxmessage.HxMessageManager;
import com.hx.hxmessage.listener.MessageCallBack;
import com.hx.ui.R;
import com.bradadex.model.GoucheModel;

import java.util.HashMap;
import java.util.Map;

public class ContractSignSuccessActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout fanhuilayout, zhifuchekuanlayout, chakanhetong;
    /**
     * Holds the contract id passed to the trade detail screen. It is overwritten by the "id"
     * extra, which can be null, and replaced by strId when the message is sent.
     */
    private String electroniccontractssignid = "";
    private String electroniccontractsid = "";
    private TextView brandtitle;
    private String strId;
    private String sellhuanxinid, carid;
    private GoucheModel gouCheModel;
    private String electroniccontractsbrand = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contractsignsuccesslayout);
        initview();
    }

    private void initview() {
        electroniccontractssignid = getIntent().getStringExtra("id");
        electroniccontractsid = getIntent().getStringExtra("carid");
        electroniccontractsbrand = getIntent().getStringExtra("electroniccontractsbrand");
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        brandtitle = (TextView) findViewById(R.id.brandtitle);
        zhifuchekuanlayout = (RelativeLayout) findViewById(R.id.zhifuchekuanlayout);
        zhifuchekuanlayout.setOnClickListener(this);
        chakanhetong = (RelativeLayout) findViewById(R.id.chakanhetong);
        chakanhetong.setOnClickListener(this);
        sellhuanxinid = getIntent().getStringExtra("sellhuanxinid");

        strId = getIntent().getStringExtra("strId");
        carid = getIntent().getStringExtra("carid");
        gouCheModel = (GoucheModel) getIntent().getSerializableExtra("gouCheModel");
        // All four values must be present; otherwise no message is sent and the screen only shows
        // its title.
        if (!TextUtils.isEmpty(strId) && !TextUtils.isEmpty(sellhuanxinid) && !TextUtils.isEmpty(carid) && gouCheModel != null) {
            electroniccontractssignid = strId;
            sendhetong();
        }

        // The brand extra takes precedence over the model's title; if neither is available, the
        // layout's own text stays.
        try {
            if (!TextUtils.isEmpty(electroniccontractsbrand)) {
                brandtitle.setText("您已成功签署  " + electroniccontractsbrand + "  电子购车合同");
            } else if (gouCheModel != null) {
                brandtitle.setText("您已成功签署  " + gouCheModel.getTitle() + "  电子购车合同");
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called only after the check in initview, so gouCheModel is non-null here.
     */
    private void sendhetong() {
        Map<String, Object> maps = new HashMap<String, Object>();
        maps.put("electroniccontractsid", carid);
        maps.put("electroniccontractssignid", strId);
        try {
            // Fills the shared cheyouPhoto from userinfo when it is empty, so later readers of
            // that static value see it too. The "" + prefix below turns a null photo into the text
            // "null".
            if (TextUtils.isEmpty(BradaDexApplication.cheyouPhoto) && BradaDexApplication.userinfo != null) {
                BradaDexApplication.cheyouPhoto = BradaDexApplication.userinfo.getPhoto();
            }
        } catch (Exception e) {
        }
        maps.put("electroniccontractphoto", "" + BradaDexApplication.cheyouPhoto);
        maps.put("electroniccontractsbrand", "品牌型号:" + gouCheModel.getTitle());
        maps.put("electroniccontractssell", "" + gouCheModel.getNameA());
        maps.put("electroniccontractssellid", "" + gouCheModel.getIdcardA());
        maps.put("electroniccontractsbuy", "" + gouCheModel.getNameB());
        // The state is "0" when party A's name equals the user's real name, otherwise "1". A null
        // name or null userinfo throws, and the catch also yields "1".
        try {
            if (gouCheModel.getNameA().equals(BradaDexApplication.userinfo.getRealName())) {
                maps.put("electroniccontractsstate", "0");
            } else {
                maps.put("electroniccontractsstate", "1");
            }
        } catch (Exception e) {
            maps.put("electroniccontractsstate", "1");
        }
        // The message goes to the seller's chat id under a fixed title, and its outcome is
        // ignored.
        HxMessageManager.getInstance().sendExtendMessage("电子合同签署协议", maps, sellhuanxinid, 0, new MessageCallBack() {
            @Override
            public void onError(int code, String error) {

            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back and chakanhetong buttons both open NewPagesOneActivity at selectposition 0
            // and call BradaDexApplication.remove() before finishing. Only back adds type 2.
            case R.id.fanhuilayout:
                Intent intent = new Intent();
                intent.setClass(ContractSignSuccessActivity.this, NewPagesOneActivity.class);
                intent.putExtra("selectposition", 0);
                intent.putExtra("type", 2);
                startActivity(intent);
                BradaDexApplication.remove();
                finish();
                break;
            case R.id.zhifuchekuanlayout://交易详情
                // Uses the context inherited from BaseActivity; this screen stays in the back
                // stack under the trade detail.
                Intent intent2 = new Intent(context, NewTradeDetailActivity.class);
                intent2.putExtra("contractid", electroniccontractssignid);
                startActivity(intent2);
                break;
            case R.id.chakanhetong:
                Intent intent1 = new Intent();
                intent1.setClass(ContractSignSuccessActivity.this, NewPagesOneActivity.class);
                intent1.putExtra("selectposition", 0);
                startActivity(intent1);
                BradaDexApplication.remove();
                finish();
                break;
            default:
                break;
        }

    }
}
