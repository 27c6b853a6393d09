package com.bradadex.ui.tool;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.hx.ui.R;
import com.bradadex.ui.BaseActivity2;

import java.io.File;

public class PdfViewActivity extends BaseActivity2 {

    TextView tvTitle;
    RelativeLayout rlBack;
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {

        try {
                // A missing "filePath" extra makes new File(null) throw, which the catch absorbs,
                // leaving the view empty.
                String filePath = getIntent().getStringExtra("filePath");
                pdfView.fromFile(new File(filePath)).load();
    } catch (
    Exception e)

    {
        e.printStackTrace();
    }
}
        /**
         * Bound to rl_back by the generated binder.
         */
        public void onViewClicked () {
            finish();
        }
    }
