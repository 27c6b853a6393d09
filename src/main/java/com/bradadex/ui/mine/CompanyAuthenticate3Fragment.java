/*
 * Collects a company address as two text fields and passes both to the hosting activity when the
 * next-step button is clicked. onAttach keeps the host as the listener only if it implements
 * AddressInfoListener, and onDetach drops it. onClick checks both fields and then calls
 * setAddressInfo.
 */
package com.bradadex.ui.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.hx.ui.R;

/**
 * 企业认证第三部分：填写公司地址（地区 + 详细地址），提交交给宿主 setAddressInfo。
 */
public class CompanyAuthenticate3Fragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private AddressInfoListener mListener;
    private EditText et_address_head;
    private EditText et_address_detail;

    public CompanyAuthenticate3Fragment() {
    }

    public static CompanyAuthenticate3Fragment newInstance(String param1, String param2) {
        CompanyAuthenticate3Fragment fragment = new CompanyAuthenticate3Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null; clicks are then
        // still checked but delivered to no one.
        if (context instanceof AddressInfoListener) {
            mListener = (AddressInfoListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference on detach keeps a later click from reaching the old activity.
        mListener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.part6_address, container, false);
        et_address_head = (EditText) view.findViewById(R.id.et_address_head);
        et_address_detail = (EditText) view.findViewById(R.id.et_address_detail);
        view.findViewById(R.id.tv_next_step).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        String head = et_address_head.getText().toString().trim();
        String detail = et_address_detail.getText().toString().trim();
        // Both parts are required after trimming; e.g. a detail of only spaces counts as empty, so
        // the toast is shown and the host is not called.
        if (TextUtils.isEmpty(head) || TextUtils.isEmpty(detail)) {
            Toast.makeText(getContext(), "请填写公司地址", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mListener != null) {
            mListener.setAddressInfo(head, detail);
        }
    }

    /**
     * Implemented by the hosting activity; it receives head as the region text and detail as the
     * street address, both already trimmed and non-empty.
     */
    public interface AddressInfoListener {
        void setAddressInfo(String head, String detail);
    }
}
