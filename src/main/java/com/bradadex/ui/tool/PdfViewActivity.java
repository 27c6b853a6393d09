/*
 * Shows a PDF file whose path arrives in the "filePath" intent extra. A setup exception and an
 * error reported by the viewer both go to showOpenError, which shows a toast and closes the
 * screen. The back view only finishes.
 */
package com.bradadex.ui.tool;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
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
                // A missing "filePath" extra makes new File(null) throw; the catch tells the user
                // and closes the viewer.
                String filePath = getIntent().getStringExtra("filePath");
                // onError covers failures the viewer reports after load() starts, such as a file
                // it cannot read, which the surrounding try cannot catch.
                pdfView.fromFile(new File(filePath)).onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        t.printStackTrace();
                        showOpenError();
                    }
                }).load();
    } catch (
    Exception e)

    {
        e.printStackTrace();
        showOpenError();
    }
}

    /**
     * Shared by both failure paths, so the user sees the same message and the screen closes
     * whichever way the load fails.
     */
    private void showOpenError() {
        Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show();
        finish();
    }
        public void onViewClicked () {
            finish();
        }
    }
