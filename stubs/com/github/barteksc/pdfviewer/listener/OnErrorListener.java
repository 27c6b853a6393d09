// Stand-in for android-pdf-viewer's com.github.barteksc.pdfviewer.listener.OnErrorListener (see PDFView).
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
