/*
 * A barcode scan screen built on the library's CaptureManager, which drives the
 * DecoratedBarcodeView found in the layout. onCreate sets up the manager from the launching intent
 * and starts decoding, and the manager then handles delivering the scan result. Resume, pause,
 * destroy, state saving and permission results are all forwarded so the camera follows the
 * activity's lifecycle. Key presses reach the scanner view before the default handling.
 */
package com.bradadex.ui.tool;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.hx.ui.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class QRCodeScanActivity extends AppCompatActivity {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);

        // Must run after setContentView, since the view is looked up in that layout.
        barcodeScannerView = initializeContent();

        capture = new CaptureManager(this, barcodeScannerView);
        // Reads the scan options from the launching intent and restores saved state; this must
        // come before decode.
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
        LinearLayout button_back = (LinearLayout) findViewById(R.id.button_back);
        button_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Override to use a different layout.
     *
     * @return the DecoratedBarcodeView
     */
    protected DecoratedBarcodeView initializeContent() {
        return (DecoratedBarcodeView) findViewById(R.id.dbv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
        // Turns the torch off on pause so the light does not stay lit while the screen is hidden.
        barcodeScannerView.setTorchOff();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passed on so the manager can act on the camera permission request it made.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first; only keys it does not consume reach the activity's
        // default handling.
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
