/*
 * Collects a car purchase requirement (contact name and phone, brand, area, body type, colour,
 * emission standard, and price, year and mileage ranges) into a shared CarFilter and posts it to
 * the server as either a new or an updated search. onCreate looks up the views, wires the click
 * and seek listeners, then pre-fills everything from a CarXuqiu passed under "XUQIU"; a pre-fill
 * also switches saving to the update call. Picker rows start other screens, whose results come
 * back through onActivityResult and are written into carFilter. The three range bars write their
 * labels while dragging, and on release they queue a message that MyHandler turns into filter
 * fields. carFilter stays null until one of these paths creates it, saving is refused while it is
 * null, and a successful save hands the filter back as this screen's result and finishes.
 */
package com.bradadex.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarXuqiu;
import com.bradadex.service.CarService;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.system.SystemParam;
import com.bradadex.util.JsonUtil;
import com.bradadex.view.LoadingDialog;
import com.bradadex.view.RangeSeekBar;
import com.bradadex.view.RangeSeekBarlicheng;
import com.bradadex.view.RangeSeekBarnianfeng;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.stat.StatService;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CarxuqiuActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout baocun_layout;// 保存
    /**
     * Rows that open the brand, area, body type, colour and emission pickers; each is routed
     * through onClick by view id.
     */
    private RelativeLayout allbrand, diqu, chexing, yanse, paifang;

    private LinearLayout houtui_layout;// 返回
    private EditText mingzishuru, haomashuru;// 名字和手机号码
    private TextView quanbupinpai_text, diqu_text, chexing_text, yanse_text,
            paifang_text;// 品牌,地区，车型,颜色，排放
    /**
     * Price range bar; its callbacks report two stop positions on a 0 to 100 scale in steps of 10,
     * which are mapped to prices in 万.
     */
    RangeSeekBar rangseekbar; // 价格

    RangeSeekBarnianfeng rangeSeekBarView2;// 年份搜索框
    RangeSeekBarlicheng rangeSeekBarView3;// 里程搜索框

    private TextView jiage_price, nianfen_price, licheng_price;// 价格明细，年份明细，里程明细

    RangeSeekBar.RangeSeekBarListener listener1;
    /**
     * Shared filter under construction; created lazily by pre-fill, picker results, the price
     * release callback or the handler, and read by the save path, which does nothing but warn
     * while it is still null.
     */
    private CarFilter carFilter;
    /**
     * Message codes for MyHandler, one per range bar; they only need to be distinct from each
     * other.
     */
    private final int REFREJIAGE = 223344;
    private final int REFRESHYEAR = 334455;
    private final int REFRESHLICHENG = 445566;
    FrameLayout seekbarframe, seekbarframenianfen, seekbarframelicheng;
    /**
     * True when the screen was opened with an existing requirement; it makes the save button call
     * the update endpoint instead of the save endpoint.
     */
    private boolean update = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: findviews must run first because both later steps use the views, and it
        // also sets year, which setvalues needs to turn calendar years into vehicle ages.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xuqiu_layout);
        findviews();
        setlistener();
        setvalues();
    }

    /**
     * Created when the activity is constructed, so it uses that thread's looper; seek callbacks
     * queue messages here instead of writing the price, year and mileage fields directly.
     */
    MyHandler handler = new MyHandler();
    /**
     * Requirement being edited, or null for a new one; only setvalues reads it.
     */
    CarXuqiu carxuqiu = null;

    /**
     * Copies each non-empty field of the incoming requirement into its label and into carFilter;
     * with no "XUQIU" extra nothing happens and update stays false. Area, body type, colour and
     * standard are parsed with Integer.parseInt, so a non-numeric value throws, and a code not
     * listed below leaves both the label and the filter field unset.
     */
    private void setvalues() {
        carxuqiu = (CarXuqiu) getIntent().getSerializableExtra("XUQIU");
        if (carxuqiu != null) {
            if (carFilter == null) {
                carFilter = new CarFilter();
            }
            update = true;
            // The id is what lets the update call target the existing record.
            carFilter.setId(carxuqiu.getId());
            if (!carxuqiu.getUsername().equals("")
                    && carxuqiu.getUsername() != "") {
                mingzishuru.setText(carxuqiu.getUsername());
                carFilter.setUsername(carxuqiu.getUsername());
            }
            if (!carxuqiu.getPhone().equals("")
                    && carxuqiu.getPhone() != "") {
                haomashuru.setText(carxuqiu.getPhone() + "");
                carFilter.setPhone(carxuqiu.getPhone());
            }
            if (!carxuqiu.getBrand().equals("")
                    && carxuqiu.getBrand() != "") {
                quanbupinpai_text.setText(carxuqiu.getBrand());
                // The brand text goes into both serial and brand, matching what the brand picker
                // result does.
                carFilter.setSerial(carxuqiu.getBrand());
                carFilter.setBrand(carxuqiu.getBrand());
            }
            if (!carxuqiu.getAreaname().equals("")
                    && carxuqiu.getAreaname() != "")
                diqu_text.setText(carxuqiu.getAreaname());
            String areacode = carxuqiu.getArea();
            if (!areacode.equals("") && areacode != "") {
                // Area and area code are kept equal, as in every area branch of onActivityResult.
                carFilter.setArea(Integer.parseInt(areacode));
                carFilter.setAreaCode(Integer.parseInt(areacode));
            }
            String cartype = carxuqiu.getCartype();
            if (!cartype.equals("") && cartype != "") {
                int type = Integer.parseInt(cartype);
                // Same code table as the body type branch of onActivityResult, which maps in the
                // other direction; keep the two in step. Pre-fill sets only the big type, while
                // the picker result sets both big type and car type.
                if (type == 365) {
                    chexing_text.setText("微型");
                    carFilter.setBigType(365);
                } else if (type == 367) {
                    chexing_text.setText("紧凑型");
                    carFilter.setBigType(367);
                } else if (type == 366) {
                    chexing_text.setText("小型");
                    carFilter.setBigType(366);
                } else if (type == 368) {
                    chexing_text.setText("中型");
                    carFilter.setBigType(368);
                } else if (type == 369) {
                    chexing_text.setText("中大型");
                    carFilter.setBigType(369);
                } else if (type == 370) {
                    chexing_text.setText("豪华");
                    carFilter.setBigType(370);
                } else if (type == 373) {
                    chexing_text.setText("跑车");
                    carFilter.setBigType(373);
                } else if (type == 372) {
                    chexing_text.setText("SUV");
                    carFilter.setBigType(372);
                } else if (type == 371) {
                    chexing_text.setText("MPV");
                    carFilter.setBigType(371);
                } else if (type == 1377) {
                    chexing_text.setText("皮卡");
                    carFilter.setBigType(1377);
                } else if (type == 374) {
                    chexing_text.setText("面包车");
                    carFilter.setBigType(374);
                } else if (type == 3) {
                    chexing_text.setText("货车");
                    carFilter.setBigType(3);
                } else if (type == 6) {
                    chexing_text.setText("工程车");
                    carFilter.setBigType(6);
                }
            }
            String color1 = carxuqiu.getColor();
            if (!color1.equals("") && color1 != "") {
                // Colour codes mirror the colour branch of onActivityResult, for example 1 for 黑色
                // and 4 for 白色.
                int color = Integer.parseInt(color1);
                if (color == 1) {
                    yanse_text.setText("黑色");
                    carFilter.setColor(1);
                } else if (color == 4) {
                    yanse_text.setText("白色");
                    carFilter.setColor(4);
                } else if (color == 7) {
                    yanse_text.setText("银灰");
                    carFilter.setColor(7);
                } else if (color == 8) {
                    yanse_text.setText("深灰");
                    carFilter.setColor(8);
                } else if (color == 3) {
                    yanse_text.setText("蓝色");
                    carFilter.setColor(3);
                } else if (color == 5) {
                    yanse_text.setText("绿色");
                    carFilter.setColor(5);
                } else if (color == 11) {
                    yanse_text.setText("香槟");
                    carFilter.setColor(11);
                } else if (color == 6) {
                    yanse_text.setText("黄色");
                    carFilter.setColor(6);
                } else if (color == 2) {
                    yanse_text.setText("红色");
                    carFilter.setColor(2);
                }
            }
            String standard = carxuqiu.getStandard();
            if (!standard.equals("") && standard != "") {
                // Standard codes 1 to 6 mirror the emission branch of onActivityResult, with 4 for
                // 国三ODB.
                int stard = Integer.parseInt(standard);
                if (stard == 1) {
                    paifang_text.setText("国一");
                    carFilter.setStandard(1);
                } else if (stard == 2) {
                    paifang_text.setText("国二");
                    carFilter.setStandard(2);
                } else if (stard == 3) {
                    paifang_text.setText("国三");
                    carFilter.setStandard(3);
                } else if (stard == 4) {
                    paifang_text.setText("国三ODB");
                    carFilter.setStandard(4);
                } else if (stard == 5) {
                    paifang_text.setText("国四");
                    carFilter.setStandard(5);
                } else if (stard == 6) {
                    paifang_text.setText("国五");
                    carFilter.setStandard(6);
                }
            }
            if (!carxuqiu.getPrice().equals("")
                    && carxuqiu.getPrice() != "") {
                // Price is stored as "low-high" in 万. An upper bound of 1000 is what the price
                // release callback writes for an open-ended range, so any value containing "1000"
                // is shown as a floor: "50-1000" becomes "50万及以上", while "10-20" shows as
                // "10-20万".
                String[] price = carxuqiu.getPrice().split("-");
                if (carxuqiu.getPrice().contains("1000")) {
                    jiage_price.setText(price[0] + "万及以上");
                } else {
                    jiage_price.setText(carxuqiu.getPrice() + "万");
                }
                carFilter.setPriceInterval(carxuqiu.getPrice());
            }
            if (!carxuqiu.getMileage().equals("") && carxuqiu.getMileage() != "") {
                // Mileage uses 30 as its open upper bound (see the mileage release callback), so
                // "10-30" shows as "10万公里及以上" and "5-15" as "5-15万公里".
                if (carxuqiu.getMileage().contains("30")) {
                    String[] str = carxuqiu.getMileage().split("-");
                    licheng_price.setText(str[0] + "万公里及以上");
                } else {
                    licheng_price.setText(carxuqiu.getMileage() + "万公里");
                }
                carFilter.setMileage(carxuqiu.getMileage());
            }
            if (!carxuqiu.getUsedate().equals("") && carxuqiu.getUsedate() != "") {
                // usedate must be "from-to" in calendar years with a hyphen, otherwise the parse
                // or the index into the second part throws.
                nianfen_price.setText(carxuqiu.getUsedate() + "年");
                String[] nianfen = carxuqiu.getUsedate().split("-");
                int year11 = Integer.parseInt(nianfen[0]);
                int year22 = Integer.parseInt(nianfen[1]);
                // Years become ages by subtracting from the current year, and the order is swapped
                // so the smaller age comes first: usedate "1999-Y" with current year Y gives year
                // "0-(Y-1999)", the same form MyHandler produces.
                year22 = year - year22;
                year11 = year - year11;

                carFilter.setYear(year22 + "-" + year11);
                carFilter.setUsedate(carxuqiu.getUsedate());
            }

        }
    }

    private void findviews() {
        houtui_layout = (LinearLayout) findViewById(R.id.houtui_layout);
        mingzishuru = (EditText) findViewById(R.id.mingzishuru);
        haomashuru = (EditText) findViewById(R.id.haomashuru);
        allbrand = (RelativeLayout) findViewById(R.id.allbrand);
        quanbupinpai_text = (TextView) findViewById(R.id.quanbupinpai_text);
        diqu = (RelativeLayout) findViewById(R.id.diqu);
        diqu_text = (TextView) findViewById(R.id.diqu_text);
        chexing = (RelativeLayout) findViewById(R.id.chexing);
        chexing_text = (TextView) findViewById(R.id.chexing_text);
        yanse = (RelativeLayout) findViewById(R.id.yanse);
        yanse_text = (TextView) findViewById(R.id.yanse_text);
        paifang = (RelativeLayout) findViewById(R.id.paifang);
        paifang_text = (TextView) findViewById(R.id.paifang_text);

        seekbarframe = (FrameLayout) findViewById(R.id.seekbarframe);
        rangseekbar = (RangeSeekBar) findViewById(R.id.rangeSeekBarView1);

        seekbarframenianfen = (FrameLayout) findViewById(R.id.seekbarframenianfen);
        rangeSeekBarView2 = (RangeSeekBarnianfeng) findViewById(R.id.rangeSeekBarView2);
        // Overwrites the 2014 field initializer before anything reads year; the year bar then
        // spans 1999 to the current year.
        year = Calendar.getInstance().get(Calendar.YEAR);
        rangeSeekBarView2.setScaleRangeMin(1999);
        rangeSeekBarView2.setScaleRangeMax(year);

        seekbarframelicheng = (FrameLayout) findViewById(R.id.seekbarframelicheng);
        rangeSeekBarView3 = (RangeSeekBarlicheng) findViewById(R.id.rangeSeekBarView3);

        jiage_price = (TextView) findViewById(R.id.jiage_price);// 价格明细，年份明细，里程明细
        nianfen_price = (TextView) findViewById(R.id.nianfen_price);
        licheng_price = (TextView) findViewById(R.id.licheng_price);
        baocun_layout = (RelativeLayout) findViewById(R.id.baocun_layout);
    }

    /**
     * Wires the click rows to onClick and installs the three range bar listeners; each bar updates
     * its label in onSeek and commits values only in onseekend.
     */
    private void setlistener() {
        // 设置监听
        houtui_layout.setOnClickListener(this);
        allbrand.setOnClickListener(this);
        diqu.setOnClickListener(this);
        chexing.setOnClickListener(this);
        baocun_layout.setOnClickListener(this);
        yanse.setOnClickListener(this);
        paifang.setOnClickListener(this);

        // onCreate is left empty; the price bar is driven only through onSeek and onseekend.
        rangseekbar.setListener(new RangeSeekBar.RangeSeekBarListener() {
            @Override
            public void onCreate(int cur, float density) {
            }

            @SuppressLint("NewApi")
            @Override
            public void onSeek(int curValue, int curPercent) {
                // Both stop positions are mapped from the 0 to 100 scale to 万: 10→3, 20→5, 30→10,
                // 40→15, 50→20, 60→50, 70→100, 80→150, 90→200, 100→300; 0 or any other position
                // stays 0.
                int indext = 0;
                int valuet = 0;
                if (curValue == 10) {
                    indext = 3;
                } else if (curValue == 20) {
                    indext = 5;
                } else if (curValue == 30) {
                    indext = 10;
                } else if (curValue == 40) {
                    indext = 15;
                } else if (curValue == 50) {
                    indext = 20;
                } else if (curValue == 60) {
                    indext = 50;
                } else if (curValue == 70) {
                    indext = 100;
                } else if (curValue == 80) {
                    indext = 150;

                } else if (curValue == 90) {
                    indext = 200;
                } else if (curValue == 100) {
                    indext = 300;
                }
                if (curPercent == 10) {
                    valuet = 3;
                } else if (curPercent == 20) {
                    valuet = 5;
                } else if (curPercent == 30) {
                    valuet = 10;
                } else if (curPercent == 40) {
                    valuet = 15;
                } else if (curPercent == 50) {
                    valuet = 20;
                } else if (curPercent == 60) {
                    valuet = 50;
                } else if (curPercent == 70) {
                    valuet = 100;
                } else if (curPercent == 80) {
                    valuet = 150;

                } else if (curPercent == 90) {
                    valuet = 200;
                } else if (curPercent == 100) {
                    valuet = 300;
                }
                // Label rules: equal stops show a single price; a second price of 300 with a
                // non-zero first shows a floor, so (60, 100) reads "50万及以上"; anything else reads
                // "low—high万", so (30, 50) reads "10—20万".
                if (curValue == curPercent) {
                    if (curValue == 10) {
                        jiage_price.setText("3万");
                    } else if (curValue == 20) {
                        jiage_price.setText("5万");
                    } else if (curValue == 30) {
                        jiage_price.setText("10万");
                    } else if (curValue == 40) {
                        jiage_price.setText("15万");
                    } else if (curValue == 50) {
                        jiage_price.setText("20万");
                    } else if (curValue == 60) {
                        jiage_price.setText("50万");
                    } else if (curValue == 70) {
                        jiage_price.setText("100万");
                    } else if (curValue == 80) {
                        jiage_price.setText("150万");
                    } else if (curValue == 90) {
                        jiage_price.setText("200万");
                    } else if (curValue == 100) {
                        jiage_price.setText("300万及以上");
                    }
                } else if (valuet == 300 && indext != 0) {
                    jiage_price.setText(indext + "万及以上");
                } else {
                    jiage_price.setText(indext + "—" + valuet + "万");
                }
                // The full span in either argument order overrides the earlier text with 不限; for
                // (0, 100) the else branch first writes "0—300万" and this replaces it.
                if (curValue == 0 && curPercent == 100) {
                    jiage_price.setText("不限");
                }
                if (curPercent == 0 && curValue == 100) {
                    jiage_price.setText("不限");
                }

            }

            @Override
            public void onseekend(int curValue1, int curPercent1) {
                int indext = 0;
                int valuet = 0;

                if (curValue1 == 10) {
                    indext = 3;
                } else if (curValue1 == 20) {
                    indext = 5;
                } else if (curValue1 == 30) {
                    indext = 10;
                } else if (curValue1 == 40) {
                    indext = 15;
                } else if (curValue1 == 50) {
                    indext = 20;
                } else if (curValue1 == 60) {
                    indext = 50;
                } else if (curValue1 == 70) {
                    indext = 100;
                } else if (curValue1 == 80) {
                    indext = 150;

                } else if (curValue1 == 90) {
                    indext = 200;
                } else if (curValue1 == 100) {
                    indext = 300;
                }
                if (curPercent1 == 10) {
                    valuet = 3;
                } else if (curPercent1 == 20) {
                    valuet = 5;
                } else if (curPercent1 == 30) {
                    valuet = 10;
                } else if (curPercent1 == 40) {
                    valuet = 15;
                } else if (curPercent1 == 50) {
                    valuet = 20;
                } else if (curPercent1 == 60) {
                    valuet = 50;
                } else if (curPercent1 == 70) {
                    valuet = 100;
                } else if (curPercent1 == 80) {
                    valuet = 150;

                } else if (curPercent1 == 90) {
                    valuet = 200;
                } else if (curPercent1 == 100) {
                    valuet = 300;
                }
                if (carFilter == null) {
                    carFilter = new CarFilter();
                }

                // Equal stops are saved as an open-ended range from that price, using 1000 as the
                // upper bound: (40, 40) queues 15 and 1000 and sets zidingyi to "15万以上"; both at
                // 100 queue 300 and 1000.
                if (curValue1 == curPercent1) {
                    if (curValue1 == 100 && curPercent1 == 100) {
                        Message msg = handler.obtainMessage(REFREJIAGE, 300,
                                1000);
                        handler.sendMessage(msg);
                        carFilter.setZidingyi("300万以上");
                    } else {
                        Message msg = handler.obtainMessage(REFREJIAGE,
                                indext, 1000);
                        handler.sendMessage(msg);
                        carFilter.setZidingyi(indext + "万以上");
                    }
                } else if (curPercent1 == 100 && curValue1 != 0) {
                    Message msg = handler.obtainMessage(REFREJIAGE, indext,
                            1000);
                    handler.sendMessage(msg);
                    carFilter.setZidingyi(indext + "万以上");
                } else {
                    Message msg = handler.obtainMessage(REFREJIAGE, indext,
                            valuet);
                    handler.sendMessage(msg);
                    carFilter.setZidingyi(indext + "-" + valuet);
                }
            }

        });
        // Year bar: values are calendar years from 1999 to the current year; the label follows the
        // same single, range or 不限 pattern as the price bar.
        rangeSeekBarView2
                .setListener(new RangeSeekBarnianfeng.RangeSeekBarListener1() {

                    @Override
                    public void onCreate(int curValue, float scale) {

                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void onSeek(int step, int value1) {
                        if (step == value1) {
                            nianfen_price.setText(step + "年");
                        } else {
                            nianfen_price.setText(step + "—" + value1 + "年");
                        }
                        if (step == 1999 && value1 == year) {
                            nianfen_price.setText("不限");
                        }
                        if (value1 == year && step == 1999) {
                            nianfen_price.setText("不限");
                        }
                    }

                    @Override
                    public void onseekend(int step, int value1) {

                        // Equal stops mean "from this year up to the current year": both at 1999
                        // queue 1999 and year, which the handler stores as usedate "1999-Y".
                        if (step == value1) {
                            // Both thumbs on the current year send year to year, so no age in the
                            // range is negative.
                            if (step == year && value1 == year) {
                                Message msg = handler.obtainMessage(
                                        REFRESHYEAR, year, year);
                                handler.sendMessage(msg);
                            } else {
                                Message msg = handler.obtainMessage(
                                        REFRESHYEAR, step, year);
                                handler.sendMessage(msg);
                            }
                        } else {
                            // Unequal stops are queued as they are, first argument as the start
                            // year and second as the end year.
                            Message msg = handler.obtainMessage(REFRESHYEAR,
                                    step, value1);
                            handler.sendMessage(msg);
                        }
                    }
                });
        // Mileage bar: values are in 万公里 and 25 is treated as the top stop, read as "25 and
        // above".
        rangeSeekBarView3
                .setListener(new RangeSeekBarlicheng.RangeSeekBarListener2() {

                    @Override
                    public void onCreate(int curValue, float scale) {

                    }

                    @SuppressLint("NewApi")
                    @Override
                    public void onSeek(int step, int value1) {
                        // Equal stops show a single distance; a second stop at 25 with a non-zero
                        // first shows a floor, for example (10, 25) reads "10万公里及以上".
                        if (step == value1) {
                            licheng_price.setText(step + "万公里");
                        } else {
                            if (value1 == 25 && step != 0) {
                                licheng_price.setText(step + "万公里及以上");
                            } else {
                                licheng_price.setText(step + "—" + value1
                                        + "万公里");
                            }
                        }
                        // Stops at 0 and 25 mean no limit and override the text set above.
                        if (step == 0 && value1 == 25) {
                            licheng_price.setText("不限");
                        }
                        if (value1 == 25 && step == 0) {
                            licheng_price.setText("不限");
                        }
                    }

                    @Override
                    public void onseekend(int step, int value1) {
                        // Equal stops and a second stop at 25 are both saved with 30 as an open
                        // upper bound: (8, 8) queues 8 and 30, (10, 25) queues 10 and 30, and (5,
                        // 15) queues 5 and 15 unchanged. The 30 is what setvalues looks for when
                        // it rebuilds the label.
                        if (step == value1) {
                            if (step == 25 && value1 == 25) {
                                Message msg = handler.obtainMessage(
                                        REFRESHLICHENG, 25, 30);
                                handler.sendMessage(msg);
                            } else {
                                Message msg = handler.obtainMessage(
                                        REFRESHLICHENG, step, 30);
                                handler.sendMessage(msg);
                            }
                        } else {
                            if (value1 == 25) {
                                Message msg = handler.obtainMessage(
                                        REFRESHLICHENG, step, 30);
                                handler.sendMessage(msg);
                            } else {
                                Message msg = handler.obtainMessage(
                                        REFRESHLICHENG, step, value1);
                                handler.sendMessage(msg);

                            }
                        }
                    }
                });
    }

    /**
     * 设置一个handler用来接收回调 */
    class MyHandler extends Handler {

        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            // Each case reads the two ints from arg1 and arg2, builds "arg1-arg2", and creates
            // carFilter first if no other path has done so.
            switch (msg.what) {
                case REFREJIAGE:

                    int indext = msg.arg1;
                    int valuet = msg.arg2;
                    // The same "low-high" string in 万 goes into both price interval and price; for
                    // example, 15 and 1000 become "15-1000".
                    String value11 = indext + "-" + valuet;
                    if (carFilter == null) {
                        carFilter = new CarFilter();
                    }
                    carFilter.setPriceInterval(value11);
                    carFilter.setPrice(value11);
                    break;
                case REFRESHYEAR:

                    int indext1 = msg.arg1;
                    int valuet11 = msg.arg2;
                    String value1 = indext1 + "-" + valuet11;
                    if (carFilter == null) {
                        carFilter = new CarFilter();
                    }

                    // usedate keeps calendar years in the order received; year holds ages, with
                    // the end year giving the smaller age first. With current year Y, a message of
                    // 1999 and Y gives usedate "1999-Y" and year "0-(Y-1999)".
                    carFilter.setUsedate(value1);
                    indext1 = year - indext1;
                    valuet11 = year - valuet11;
                    String value2 = valuet11 + "-" + indext1;
                    carFilter.setYear(value2);
                    break;
                case REFRESHLICHENG:
                    int indext2 = msg.arg1;
                    int valuet2 = msg.arg2;
                    String value23 = indext2 + "-" + valuet2;
                    if (carFilter == null) {
                        carFilter = new CarFilter();
                    }
                    // Mileage is stored as received, including the 30 upper bound for open-ended
                    // ranges.
                    carFilter.setMileage(value23);
                    break;

                default:
                    break;
            }

        }
    }

    /**
     * Placeholder only; findviews replaces it with the current calendar year before any listener
     * or setvalues can read it.
     */
    int year = 2014;

    @Override
    public void onClick(View v) {
        // Picker rows start screens for a result. onActivityResult ignores these request codes and
        // dispatches on the result code each picker returns.
        switch (v.getId()) {
            case R.id.houtui_layout:
                CarxuqiuActivity.this.finish();

                break;

            case R.id.paifang:// 选择排放
                Intent pintent3 = new Intent(CarxuqiuActivity.this,
                        PaifangActivity.class);
                startActivityForResult(pintent3, 6666);
                break;
            case R.id.chexing:// 选择车型
                Intent pintent1 = new Intent(CarxuqiuActivity.this,
                        ChexingActivity.class);
                startActivityForResult(pintent1, 44444);
                break;
            case R.id.baocun_layout:// 上传保存
                // The phone is optional, but when it is non-empty it must pass isMobile or
                // isPhone, otherwise the save stops with a toast. The name is not checked.
                String shuru = haomashuru.getText().toString();
                if (!shuru.equals("") && shuru != "") {
                    if (!isMobile(shuru) && !isPhone(shuru)) {
                        Toast.makeText(context, "输入的号码不正确", Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                }
                String mingzi = mingzishuru.getText().toString();
                if (carFilter != null) {

                    // Name and phone are copied just before sending, so edits made after pre-fill
                    // win. carFilter is null only if nothing has been pre-filled, picked or
                    // released on the price bar or processed by the handler, and then no request
                    // is sent.
                    carFilter.setPhone(shuru);
                    carFilter.setUsername(mingzi);
                    if (update) {
                        updatesearch();
                    } else {
                        savesearch();
                    }
                } else {
                    Toast.makeText(context, "您好,请先进行需求增加再进行保存",
                            Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.allbrand:// 全部品牌
                // 跳转到品牌选择列表
                Intent intent = new Intent(this, CarSerialActivity.class);
                intent.putExtra("select_level", 2);
                startActivityForResult(intent, 1000);
                break;
            case R.id.yanse:// 选择颜色
                Intent pintent2 = new Intent(CarxuqiuActivity.this,
                        YanseActivity.class);
                startActivityForResult(pintent2, 55555);
                break;

            case R.id.diqu:// 选择地区
                Intent pintent = new Intent(CarxuqiuActivity.this,
                        ProvinceActivity.class);
                pintent.putExtra("getareartpe", true);
                startActivityForResult(pintent, 6000);
                break;
            default:
                break;
        }

    }

    // 验证手机号是否正确
    public static boolean isMobile(String mobiles) {
        String regex = "^[1][34578][0-9]{9}$"; // 验证手机号
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    // 验证座机号码
    public static boolean isPhone(String phone) {
        String zs1 = "^[0][0-9]{2,3}-[0-9]{5,10}$";
        String zs2 = "^[1-9]{1}[0-9]{5,8}$";
        Pattern p1 = Pattern.compile(zs1);
        Pattern p2 = Pattern.compile(zs2);
        Matcher m;
        boolean b;
        // Numbers longer than nine characters must use the area-code form: 0, two or three digits,
        // a hyphen, then 5 to 10 digits, as in "021-12345678". Shorter ones must be a
        // bare local number of 6 to 9 digits that does not start with 0.
        if (phone.length() > 9) {
            m = p1.matcher(phone);
            b = m.matches();
        } else {
            m = p2.matcher(phone);
            b = m.matches();
        }
        return b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 90001) {
            if (data != null) {
                if (carFilter == null) {
                    carFilter = new CarFilter();
                }
                int level = data.getIntExtra("arear_level", 0);
                // arear_level says how deep the area choice went. Level 0 resets the label and
                // stores area 0; levels 1 to 3 store the code of the deepest chosen unit and show
                // the chosen names joined by three spaces.
                if (level == 0) {
                    diqu_text
                            .setText(R.string.tbar_filter_car_address);
                    carFilter.setAreaCode(0);
                    carFilter.setArea(0);
                } else if (level == 1) {
                    SystemParam systemparam = (SystemParam) data
                            .getSerializableExtra("province");
                    diqu_text.setText(systemparam.getName());
                    String areaCode = systemparam.getCode();
                    carFilter.setAreaCode(Integer.parseInt(areaCode));
                    carFilter.setArea(Integer.parseInt(areaCode));
                } else if (level == 2) {
                    SystemParam systemparam = (SystemParam) data
                            .getSerializableExtra("province");
                    SystemParam systemparam1 = (SystemParam) data
                            .getSerializableExtra("city");
                    diqu_text.setText(systemparam.getName() + "   "
                            + systemparam1.getName());
                    String areaCode = systemparam1.getCode();
                    carFilter.setAreaCode(Integer.parseInt(areaCode));
                    carFilter.setArea(Integer.parseInt(areaCode));
                } else if (level == 3) {
                    SystemParam systemparam = (SystemParam) data
                            .getSerializableExtra("province");
                    SystemParam systemparam1 = (SystemParam) data
                            .getSerializableExtra("city");
                    SystemParam systemparam2 = (SystemParam) data
                            .getSerializableExtra("area");
                    diqu_text.setText(systemparam.getName() + "   "
                            + systemparam1.getName() + "   "
                            + systemparam2.getName());
                    String areaCode = systemparam2.getCode();
                    carFilter.setAreaCode(Integer.parseInt(areaCode));
                    carFilter.setArea(Integer.parseInt(areaCode));
                }
            }
        }
        /** 选择车型返回*/
        else if (resultCode == 4444445) {
            if (data != null) {
                if (carFilter == null) {
                    carFilter = new CarFilter();
                }
            }
            String chexing = data.getStringExtra("chexingxuanzhe");
            // 不限 resets the label to "车型" and stores 0. A known name sets both big type and car
            // type to its code; an unknown name keeps the returned text in the label but stores 0.
            if (chexing.equals("不限")) {
                chexing_text.setText("车型");
                carFilter.setBigType(0);
                carFilter.setCartype(0);
            } else {
                chexing_text.setText(chexing);
            }
            if (chexing.equals("微型")) {
                carFilter.setBigType(365);
                carFilter.setCartype(365);
            } else if (chexing.equals("紧凑型")) {
                carFilter.setBigType(367);
                carFilter.setCartype(367);
            } else if (chexing.equals("小型")) {
                carFilter.setBigType(366);
                carFilter.setCartype(366);
            } else if (chexing.equals("中型")) {
                carFilter.setBigType(368);
                carFilter.setCartype(368);
            } else if (chexing.equals("中大型")) {
                carFilter.setBigType(369);
                carFilter.setCartype(369);
            } else if (chexing.equals("豪华")) {
                carFilter.setBigType(370);
                carFilter.setCartype(370);
            } else if (chexing.equals("跑车")) {
                carFilter.setBigType(373);
                carFilter.setCartype(373);
            } else if (chexing.equals("SUV")) {
                carFilter.setBigType(372);
                carFilter.setCartype(372);
            } else if (chexing.equals("MPV")) {
                carFilter.setBigType(371);
                carFilter.setCartype(371);
            } else if (chexing.equals("皮卡")) {
                carFilter.setBigType(1377);
                carFilter.setCartype(1377);
            } else if (chexing.equals("面包车")) {
                carFilter.setBigType(374);
                carFilter.setCartype(374);
            } else if (chexing.equals("货车")) {
                carFilter.setBigType(3);
                carFilter.setCartype(3);
            } else if (chexing.equals("工程车")) {
                carFilter.setBigType(6);
                carFilter.setCartype(6);
            } else {
                carFilter.setBigType(0);
                carFilter.setCartype(0);
            }
        }
        /** 选择颜色返回*/
        else if (resultCode == 5555556) {
            if (data != null) {
                if (carFilter == null) {
                    carFilter = new CarFilter();
                }
            }
            String chexing = data.getStringExtra("yansexuanzhe");
            // 不限 resets the label to "颜色". An unknown name leaves the label unchanged and stores
            // colour 0.
            if (chexing.equals("不限")) {
                yanse_text.setText("颜色");
                carFilter.setColor(0);
            } else if (chexing.equals("黑色")) {
                yanse_text.setText("黑色");
                carFilter.setColor(1);
            } else if (chexing.equals("白色")) {
                yanse_text.setText("白色");
                carFilter.setColor(4);
            } else if (chexing.equals("银灰")) {
                yanse_text.setText("银灰");
                carFilter.setColor(7);
            } else if (chexing.equals("深灰")) {
                yanse_text.setText("深灰");
                carFilter.setColor(8);
            } else if (chexing.equals("蓝色")) {
                yanse_text.setText("蓝色");
                carFilter.setColor(3);
            } else if (chexing.equals("绿色")) {
                yanse_text.setText("绿色");
                carFilter.setColor(5);
            } else if (chexing.equals("香槟")) {
                yanse_text.setText("香槟");
                carFilter.setColor(11);
            } else if (chexing.equals("黄色")) {
                yanse_text.setText("黄色");
                carFilter.setColor(6);
            } else if (chexing.equals("红色")) {
                yanse_text.setText("红色");
                carFilter.setColor(2);
            } else {
                carFilter.setColor(0);
            }
        }
        /** 选择排放返回*/
        else if (resultCode == 666667) {
            if (data != null) {
                if (carFilter == null) {
                    carFilter = new CarFilter();
                }
            }
            String chexing = data.getStringExtra("paifangxuanzhe");
            // 不限 and any unknown name both reset the label to "排放" and store standard 0.
            if (chexing.equals("不限")) {
                paifang_text.setText("排放");
                carFilter.setStandard(0);
            } else if (chexing.equals("国一")) {
                paifang_text.setText("国一");
                carFilter.setStandard(1);
            } else if (chexing.equals("国二")) {
                paifang_text.setText("国二");
                carFilter.setStandard(2);
            } else if (chexing.equals("国三")) {
                paifang_text.setText("国三");
                carFilter.setStandard(3);
            } else if (chexing.equals("国三ODB")) {
                paifang_text.setText("国三ODB");
                carFilter.setStandard(4);
            } else if (chexing.equals("国四")) {
                paifang_text.setText("国四");
                carFilter.setStandard(5);
            } else if (chexing.equals("国五")) {
                paifang_text.setText("国五");
                carFilter.setStandard(6);
            } else {
                paifang_text.setText("排放");
                carFilter.setStandard(0);
            }
        }
        // 选择品牌返回
        else if (resultCode == 10001) {
            if (carFilter == null) {
                carFilter = new CarFilter();
            }
            String serial = data.getStringExtra("serial");
            // "get_all_car" is the brand picker's marker for no brand choice; it clears serial and
            // brand to empty strings and restores the "品牌" label.
            if (serial.equals("get_all_car")) {
                quanbupinpai_text.setText("品牌");
                carFilter.setSerial("");
                carFilter.setBrand("");
            } else {
                quanbupinpai_text.setText(serial);
                carFilter.setSerial(serial);
                carFilter.setBrand(serial);
            }
        }
    }

    /**
     * Sends the filter, including the id set in pre-fill, to the update endpoint through
     * CarService.filterData3. When the network check fails, setNetwork is called and nothing is
     * sent.
     */
    private void updatesearch() {
        if (!isNetworkAvailable()) {
            setNetwork();
        } else {
            final LoadingDialog loadingdialog = new LoadingDialog(
                    CarxuqiuActivity.this);
            CarService.filterData3(carFilter,
                    new CustomerHttpClient.HttpConnectionCallback() {

                        @Override
                        public String fail(String content) {
                            Toast.makeText(context, content, Toast.LENGTH_SHORT)
                                    .show();
                            return null;
                        }

                        @Override
                        public void execute(String content) {
                            // Gson's toString on a string element keeps the JSON quotes, which is
                            // why the comparison is against "\"success\"", and why other messages
                            // are shown with quotes. A response without a message key does nothing
                            // beyond hiding the dialog.
                            loadingdialog.hide();
                            JsonObject jsonobject = JsonUtil
                                    .jsonToGoogleJsonObject(content);
                            if (jsonobject == null)
                                return;
                            if (jsonobject.has("message")) {
                                String pageinfo = jsonobject.get("message")
                                        .toString();
                                if (pageinfo.equals("\"success\"")) {
                                    start();
                                    Toast.makeText(context, "更改成功",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, pageinfo,
                                            Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    }, "http://203.0.113.1/mobile/updatesearch.json");
        }
    }

    /**
     * Same flow as updatesearch, but through CarService.filterData1 to the save endpoint; it is
     * used when the screen was not pre-filled.
     */
    private void savesearch() {
        if (!isNetworkAvailable()) {
            setNetwork();
        } else {
            final LoadingDialog loadingdialog = new LoadingDialog(
                    CarxuqiuActivity.this);
            CarService.filterData1(carFilter,
                    new CustomerHttpClient.HttpConnectionCallback() {

                        @Override
                        public String fail(String content) {
                            Toast.makeText(context, content, Toast.LENGTH_SHORT)
                                    .show();
                            return null;
                        }

                        @Override
                        public void execute(String content) {
                            loadingdialog.hide();
                            JsonObject jsonobject = JsonUtil
                                    .jsonToGoogleJsonObject(content);
                            if (jsonobject == null)
                                return;
                            if (jsonobject.has("message")) {
                                String pageinfo = jsonobject.get("message")
                                        .toString();
                                // On success start() returns the filter to the caller and finishes
                                // this screen before the toast is shown.
                                if (pageinfo.equals("\"success\"")) {
                                    start();
                                    Toast.makeText(context, "保存成功",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(context, pageinfo,
                                            Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    }, "http://203.0.113.1/mobile/savesearch.json");
        }
    }

    /**
     * Returns result code 3333334 with the filter under "XUQIU". The area name is included only
     * when its label no longer reads 地区, then the screen finishes.
     */
    private void start() {
        Intent intent11 = new Intent();
        String diqu = diqu_text.getText().toString();
        if (!diqu.equals("地区")) {
            intent11.putExtra("ARENANAME", diqu);
        }
        intent11.putExtra("XUQIU", carFilter);
        setResult(3333334, intent11);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each started or resumed hook here is paired with the stopped or paused call in onPause;
        // the push and stats libraries time the screen between the two.
        XGPushManager.onActivityStarted(this); // 统计时长
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGPushManager.onActivityStoped(this); // 统计时长
        StatService.onPause(this);
    }

}
