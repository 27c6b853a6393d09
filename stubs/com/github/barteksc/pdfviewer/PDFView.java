// Stand-in for android-pdf-viewer (com.github.barteksc.pdfviewer.PDFView; not served, and it renders
// through the native pdfium library). This view cannot render PDF pages: load() shows a notice with
// the file's name and size instead. A missing file goes to the error listener, where one is set.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.File;
import java.io.FileNotFoundException;

public class PDFView extends FrameLayout {
    private final TextView mNotice;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNotice = new TextView(context);
        mNotice.setGravity(Gravity.CENTER);
        mNotice.setTextColor(0xff333333);
        addView(mNotice, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Text shown in place of the pages. */
    public CharSequence getNotice() {
        return mNotice.getText();
    }

    public class Configurator {
        private final File file;
        private OnErrorListener onErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            if ((file == null || !file.exists()) && onErrorListener != null) {
                onErrorListener.onError(new FileNotFoundException(String.valueOf(file)));
            } else if (file == null || !file.exists()) {
                mNotice.setText("PDF文件不存在");
            } else {
                mNotice.setText("无法在此显示PDF文件：" + file.getName() + "（" + file.length() / 1024 + " KB）");
            }
        }
    }
}
