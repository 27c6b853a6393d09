/*
 * Shows one car inspection record: a header with the brand logo, VIN, mileage, finish and
 * last-shop times and a disclaimer, a grid of result images, and an optional description section.
 * The record arrives only through the two-argument constructor. onCreateView binds every view,
 * then initdata copies the record's fields into strings and passes the image text to the adapter.
 * initView then writes those values into the views, using "--" for anything empty. With the empty
 * constructor detailModel stays null, so the views keep their layout defaults and the VIN button
 * does nothing.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.adapter.NewCheckYuanshidanganAdapter;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CardetailS;
import com.bradadex.system.SystemManager;

import java.util.ArrayList;

/**
 * The lint suppression covers the non-default constructor. The record is held only in fields, not
 * in the arguments Bundle, so an instance rebuilt through the empty constructor starts without a
 * record.
 */
@SuppressLint("ValidFragment")
public class NewCheckYuanshidanganFragment extends Fragment {
    private LinearLayout headerlayout;
    private SimpleDraweeView pinpailogo;
    private TextView pinpaitext;
    private TextView cheliangvinma;
    private TextView vinhedui;
    private TextView tv_gonglishu;
    private TextView tv_wanchengshijian;
    private TextView tv_endtime;
    private TextView tv_zerenshengming;
    private Context mContext;
    private GridView gv_pictures;
    private NewCheckYuanshidanganAdapter adapter;
    private LinearLayout jieguojianshulayout;
    private TextView describe;
    private String describeStr;
    /**
     * Source of every displayed value; while it is null, initdata and the VIN click both do
     * nothing.
     */
    private CardetailS detailModel = null;

    public NewCheckYuanshidanganFragment() {
    }

    public NewCheckYuanshidanganFragment(Context context
            , CardetailS detailModel) {
        mContext = context;
        this.detailModel = detailModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.newcheckyuanshidanganfragment,
                container, false);
        headerlayout = (LinearLayout) rootView.findViewById(R.id.headerlayout);
        pinpailogo = (SimpleDraweeView) headerlayout.findViewById(R.id.pinpailogo);
        pinpaitext = (TextView) headerlayout.findViewById(R.id.pinpaitext);
        cheliangvinma = (TextView) headerlayout.findViewById(R.id.cheliangvinma);
        vinhedui = (TextView) headerlayout.findViewById(R.id.vinhedui);
        // A tap with a non-empty picture URL opens ViewPagerActivityFor4SDian, passing the picture
        // as a one-element "reg" array and the VIN as "vin". Any exception while building or
        // starting the intent is swallowed, so the tap simply has no effect.
        vinhedui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailModel != null) {
                    if (!TextUtils.isEmpty(detailModel.getPic())) {
                        try {
                            Intent intent = new Intent(mContext,
                                    ViewPagerActivityFor4SDian.class);
                            String[] reg = {detailModel.getPic().toString()};
                            intent.putExtra("reg", reg);
                            intent.putExtra("vin", detailModel.getVin());
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });
        tv_gonglishu = (TextView) headerlayout.findViewById(R.id.tv_gonglishu);
        tv_wanchengshijian = (TextView) headerlayout.findViewById(R.id.tv_wanchengshijian);
        tv_endtime = (TextView) headerlayout.findViewById(R.id.tv_endtime);
        tv_zerenshengming = (TextView) headerlayout.findViewById(R.id.tv_zerenshengming);
        // The adapter must exist before initdata runs, because initdata feeds it the image text.
        adapter = new NewCheckYuanshidanganAdapter(mContext);
        jieguojianshulayout = (LinearLayout) rootView.findViewById(R.id.jieguojianshulayout);
        describe = (TextView) jieguojianshulayout.findViewById(R.id.describe);
        gv_pictures = (GridView) rootView.findViewById(R.id.gv_pictures);
        gv_pictures.setAdapter(adapter);
        // initdata is called only after every view is found, since initView writes into all of
        // them.
        initdata();
        return rootView;
    }

    /**
     * Copies of record fields, set by initdata; each stays an empty string until then.
     */
    private String picUrl = "";
    private String vin = "";
    private String title = "";
    private String gonglishu = "";
    private String endtime = "";
    private String baoyangtime = "";
    private String phone = "";
    private String imagStr = "";

    private void initdata() {
        if (detailModel != null) {
            picUrl = detailModel.getPic();
            vin = detailModel.getVin();
            endtime = detailModel.getGmt_finish();
            baoyangtime = detailModel.getLast_time_to_shop();
            phone = detailModel.getPhone();
            gonglishu = detailModel.getTotal_mileage();
            describeStr = detailModel.getResult_description();
            // Double quotes are stripped before the image text reaches the adapter. For example,
            // ["a.jpg","b.jpg"] becomes [a.jpg,b.jpg].
            if (!TextUtils.isEmpty(detailModel.getResult_images())) {
                imagStr = detailModel.getResult_images().replaceAll("\"", "");
                adapter.addImags(imagStr);
            }
            // initView runs only inside this null check, which lets it dereference detailModel
            // without its own check.
            initView();
        }
    }

    private void initView() {
        // Every serial whose title occurs inside the car brand string sets the logo, so when
        // several match, the last one in the list wins. The logo URL has "##" and then "#100#100"
        // removed before parsing; for example, logo.png#100#100 becomes logo.png.
        ArrayList<CarSerial> source_list = SystemManager.getInstance().getFirstSerial();
        for (int i = 0; i < source_list.size(); i++) {
            CarSerial cv = source_list.get(i);
            if (detailModel.getCar_brand() != null && detailModel.getCar_brand().contains(cv.getTitle())) {
                Uri uri = Uri.parse(cv.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "").trim());
                pinpailogo.setImageURI(uri);
            }
        }

        // The VIN check button is shown only when both the picture and the VIN are non-empty, the
        // same condition the click handler relies on.
        if (detailModel.getPic() != null &&
                !detailModel.getPic().equals("") &&
                detailModel.getVin() != null &&
                !detailModel.getVin().equals("")) {
            vinhedui.setVisibility(View.VISIBLE);
        } else {
            vinhedui.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(vin)) {
            cheliangvinma.setText("VIN码：" + vin);
        } else {
            cheliangvinma.setText("VIN码：--");
        }
        if (!TextUtils.isEmpty(detailModel.getCar_brand())) {
            pinpaitext.setText(detailModel.getCar_brand());
        } else {
            pinpaitext.setText("--");
        }
        if (!TextUtils.isEmpty(endtime)) {
            tv_wanchengshijian.setText(endtime);
        } else {
            tv_wanchengshijian.setText("--");
        }
        if (!TextUtils.isEmpty(baoyangtime)) {
            tv_endtime.setText(baoyangtime);
        } else {
            tv_endtime.setText("--");
        }
        if (!TextUtils.isEmpty(gonglishu)) {
            tv_gonglishu.setText(gonglishu);
        } else {
            tv_gonglishu.setText("--");
        }
        // This refresh makes the grid show the images added in initdata.
        adapter.notifyDataSetChanged();
        // When a description exists, the section is shown and the disclaimer is plain. Otherwise
        // the section is hidden and the phone contact is appended to the disclaimer, but only if a
        // phone is known. If there is neither a description nor a phone, the disclaimer keeps its
        // layout text.
        if (!TextUtils.isEmpty(describeStr)) {
            jieguojianshulayout.setVisibility(View.VISIBLE);
            describe.setText(describeStr + "\n");
            tv_zerenshengming.setText(mContext.getString(R.string.zerenshengming));
        } else {
            jieguojianshulayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(phone)) {
                tv_zerenshengming.setText(mContext.getString(R.string.zerenshengming) + "处理疑问电话和微信" + phone);
            }
        }
    }
}
