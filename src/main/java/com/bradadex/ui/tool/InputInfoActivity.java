/*
 * A one-field text editor screen. The caller supplies the TITLE and CONTENT extras, and confirming
 * returns the entered text under RESULT with RESULT_OK. Empty input shows a toast and keeps the
 * screen open, and the back view finishes with no result set.
 */
package com.bradadex.ui.tool;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.ui.BaseActivity2;

public class InputInfoActivity extends BaseActivity2 {
    /**
     * Intent extra keys shared with callers: TITLE and CONTENT come in, RESULT goes out.
     */
    public final static String TITLE = "title";
    public final static String CONTENT = "content";
    public final static String RESULT = "result";


    LinearLayout llBack;
    TextView tvTitle;
    TextView tv_confirm;
    EditText etInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_info);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        String title = getIntent().getStringExtra(TITLE);
        String content = getIntent().getStringExtra(CONTENT);

        tvTitle.setText(title);
        etInput.setText(content);
        if (!TextUtils.isEmpty(content)) {
            // Puts the cursor after the prefilled text; for "abc" the selection is 3.
            etInput.setSelection(content.length());
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_confirm:
                // The text is taken as typed, so input made only of spaces passes the empty check
                // and is returned.
                String trim = etInput.getText().toString();
                if (TextUtils.isEmpty(trim)) {
                    showToast("请输入内容",0);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(RESULT,trim);
                    setResult(RESULT_OK,intent);
                    finish();
                }
                break;
        }
    }
}
