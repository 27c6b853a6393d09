/*
 * Builds a small location screen in code, with no layout file. When the launching intent carries a
 * latitude extra, the screen only shows the given address and coordinates. Otherwise it takes the
 * first last-known fix offered by any enabled provider and lets the user type an address. The
 * button then returns latitude, longitude and address with RESULT_OK and finishes. No location
 * updates are requested, so the coordinates are whatever the system last cached.
 */
package com.bradadex.message;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;

/**
 * 位置页。带latitude参数打开时显示该位置(地址和经纬度)；不带参数时选择位置：
 * 取设备最近一次定位，填写地址后以RESULT_OK返回latitude、longitude、address。
 */
public class EaseBaiduMapActivity extends AppCompatActivity {

    /**
     * Stays 0.0 when no fix is found, so the picker would then return 0.0, 0.0 along with the
     * typed address.
     */
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; for example, at density 2.0 the padding is 32 px on each
        // side.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        root.setPadding(pad, pad, pad, pad);
        TextView info = new TextView(this);
        root.addView(info);
        setContentView(root);

        Intent intent = getIntent();
        // Only the presence of latitude decides the mode. A missing longitude reads as 0 and a
        // missing address shows as an empty first line.
        if (intent.hasExtra("latitude")) {
            latitude = intent.getDoubleExtra("latitude", 0);
            longitude = intent.getDoubleExtra("longitude", 0);
            String address = intent.getStringExtra("address");
            info.setText((address == null ? "" : address) + "\n" + latitude + ", " + longitude);
            return;
        }
        Location location = lastKnownLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
        info.setText(latitude + ", " + longitude);
        final EditText addressView = new EditText(this);
        addressView.setHint("地址");
        root.addView(addressView);
        Button send = new Button(this);
        send.setText("发送");
        root.addView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = addressView.getText().toString().trim();
                // The address must be non-blank after trimming; the coordinates are not checked
                // before returning.
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(EaseBaiduMapActivity.this, R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent data = new Intent();
                data.putExtra("latitude", latitude);
                data.putExtra("longitude", longitude);
                data.putExtra("address", address);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private Location lastKnownLocation() {
        // Either permission is enough. With neither, the method returns null without touching
        // LocationManager, and no permission request is made here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        try {
            // getProviders(true) lists only enabled providers. The first non-null cached fix wins,
            // whatever its age or accuracy.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return null;
    }
}
