/*
 * Shows a merchant's contact details and offers a dial button. onCreateView takes a UserModel from
 * the host activity's intent extras under "usermodel" and builds one line per non-empty field. It
 * stores the chosen phone number in a field that onClick later reads to open the dialer.
 */
package com.bradadex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.UserModel;

/**
 * 商家门店的"联系"标签：显示宿主页面 "usermodel" 里的公司名、联系人、地址、主营和电话，可拨打电话。
 */
public class LianxiFragment extends Fragment implements View.OnClickListener {
    private String phone = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.part6_info, container, false);
        view.findViewById(R.id.fanhuilayout).setVisibility(View.GONE);
        UserModel usermodel = null;
        // The activity or its extras may be absent, or the extra may hold another type. Any of
        // these leaves the text empty and the button hidden.
        if (getActivity() != null && getActivity().getIntent().getExtras() != null) {
            Object o = getActivity().getIntent().getExtras().get("usermodel");
            if (o instanceof UserModel) {
                usermodel = (UserModel) o;
            }
        }
        StringBuilder sb = new StringBuilder();
        if (usermodel != null) {
            line(sb, "公司名称", usermodel.getCompanyName());
            line(sb, "联系人", usermodel.getUserName());
            line(sb, "所在地区", usermodel.getAreaName());
            line(sb, "公司地址", usermodel.getCompanyAddress());
            line(sb, "主营业务", usermodel.getBusiness());
            // Prefers the mobile number and falls back to the landline number when the mobile one
            // is empty.
            phone = !TextUtils.isEmpty(usermodel.getMobliePhone()) ? usermodel.getMobliePhone() : usermodel.getTellPhone();
            line(sb, "电话", phone);
        }
        ((TextView) view.findViewById(R.id.info_text)).setText(sb.toString());
        // The button is only shown and wired when there is a number to dial.
        if (!TextUtils.isEmpty(phone)) {
            Button call = (Button) view.findViewById(R.id.info_action);
            call.setText("拨打电话");
            call.setVisibility(View.VISIBLE);
            call.setOnClickListener(this);
        }
        return view;
    }

    private static void line(StringBuilder sb, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            // Empty or null values are skipped, so no label appears without a value after it.
            sb.append(name).append("：").append(value).append('\n');
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.info_action && !TextUtils.isEmpty(phone)) {
            // ACTION_DIAL opens the dialer with the number filled in; the user still has to place
            // the call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }
}
