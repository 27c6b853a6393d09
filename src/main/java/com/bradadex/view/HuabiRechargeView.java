/*
 * Shows a three-tier recharge progress strip in which bars, gold icons, price labels and receive
 * marks light up as a current amount passes each threshold, together with a claim/details button
 * and a description panel. setlist takes the thresholds, the per-tier models and the current
 * amount, then calls setweight. setweight sizes and colors every widget and swaps the inflated
 * view into the host container. A delayed programmatic click on the third icon then runs onClick,
 * which positions and reveals the description panel. Clicks on the button or on the panel go to
 * the single registered HuaBiRechargeListener.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.HuabiActivityModel;

import java.util.List;

public class HuabiRechargeView implements View.OnClickListener {
    private LayoutInflater mInflater;
    /**
     * Host container. setweight clears it and adds this view, and skips that step when it is null.
     */
    RelativeLayout linearlayout;
    private SeekBar seekbar1;
    private ImageView icon_gold1;
    private TextView price1;
    private ImageView receive1;
    private SeekBar seekbar2;
    private ImageView icon_gold2;
    private TextView price2;
    private ImageView receive2;
    private SeekBar seekbar3;
    private ImageView icon_gold3;
    private TextView price3;
    private ImageView receive3;
    private TextView describetext;
    private RelativeLayout describelayout;
    /**
     * Root inflated from huabirechargelayout. Every widget lookup, and the left edge that onClick
     * reads, goes through it.
     */
    View view = null;
    private RelativeLayout lingqulayout;
    private TextView lingqutext;
    /**
     * Default tier thresholds, which setlist replaces from a three-item list. The partial-progress
     * branches in setweight divide by recharge1, recharge2 - recharge1 and recharge3 - recharge2,
     * so the thresholds are expected to rise strictly from a positive first value.
     */
    private int recharge1 = 100;
    private int recharge2 = 300;
    private int recharge3 = 880;
    /**
     * Current amount in whole units. If the value given to setlist fails to parse, the previous
     * amount is kept.
     */
    private int currRechargeHB = 0;
    private HuaBiRechargeListener huaBiRechargeListener;
    private Context context;
    private List<HuabiActivityModel> huabiActivityList;
    /**
     * Per-tier models, kept only for the getAvailable check in setweight. A null list entry leaves
     * the earlier model in place.
     */
    private HuabiActivityModel model1;
    private HuabiActivityModel model2;
    private HuabiActivityModel model3;

    public HuabiRechargeView(Context context, RelativeLayout linearlayout) {
        mInflater = LayoutInflater.from(context);
        this.linearlayout = linearlayout;
        this.context = context;
        // Inflated without a parent, so the view is not attached to anything until setweight adds
        // it to linearlayout.
        view = mInflater.inflate(R.layout.huabirechargelayout, null);
        lingqulayout = (RelativeLayout) view.findViewById(R.id.lingqulayout);
        lingqulayout.setOnClickListener(this);
        lingqutext = (TextView) view.findViewById(R.id.lingqutext);
        seekbar1 = (SeekBar) view.findViewById(R.id.seekbar1);
        // The bars only display progress. Disabling them keeps the user from dragging the thumbs.
        seekbar1.setClickable(false);
        seekbar1.setEnabled(false);
        seekbar1.setSelected(false);
        seekbar1.setFocusable(false);
        icon_gold1 = (ImageView) view.findViewById(R.id.icon_gold1);
        price1 = (TextView) view.findViewById(R.id.price1);
        receive1 = (ImageView) view.findViewById(R.id.receive1);
        seekbar2 = (SeekBar) view.findViewById(R.id.seekbar2);
        seekbar2.setClickable(false);
        seekbar2.setEnabled(false);
        seekbar2.setSelected(false);
        seekbar2.setFocusable(false);
        icon_gold2 = (ImageView) view.findViewById(R.id.icon_gold2);
        price2 = (TextView) view.findViewById(R.id.price2);
        receive2 = (ImageView) view.findViewById(R.id.receive2);
        seekbar3 = (SeekBar) view.findViewById(R.id.seekbar3);
        seekbar3.setClickable(false);
        seekbar3.setEnabled(false);
        seekbar3.setSelected(false);
        seekbar3.setFocusable(false);
        icon_gold3 = (ImageView) view.findViewById(R.id.icon_gold3);
        // Clicking the third icon positions the description panel. setweight also clicks it itself
        // after a short delay.
        icon_gold3.setOnClickListener(this);
        price3 = (TextView) view.findViewById(R.id.price3);
        receive3 = (ImageView) view.findViewById(R.id.receive3);
        describetext = (TextView) view.findViewById(R.id.describetext);
        describelayout = (RelativeLayout) view.findViewById(R.id.describelayout);
        describelayout.setOnClickListener(this);
        // INVISIBLE keeps the panel's space in the layout while it is hidden; onClick later makes
        // it visible.
        describelayout.setVisibility(View.INVISIBLE);


    }

    /**
     * Holds a single listener, and a later call replaces it. Passing null turns forwarding off,
     * because onClick checks for null.
     */
    public void register(HuaBiRechargeListener huaBiRechargeListener) {
        this.huaBiRechargeListener = huaBiRechargeListener;
    }

    /**
     * Each bar's width weight equals the span of its tier, so with the defaults the bars share the
     * width 100:200:580 and each fill reads as a percent of its own tier. This only works if the
     * bars sit in a LinearLayout. The height of 8 and top margin of 48 are raw pixels.
     */
    public void setweight() {
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, 8, recharge1);
        params1.setMargins(0, 48, 0, 0);
        seekbar1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(0, 8, recharge2 - recharge1);
        params2.setMargins(0, 48, 0, 0);
        seekbar2.setLayoutParams(params2);
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(0, 8, recharge3 - recharge2);
        params3.setMargins(0, 48, 0, 0);
        seekbar3.setLayoutParams(params3);
        // The second and third bars are reset first so that a lower amount than last time leaves
        // no stale fill. Each branch sets the first bar itself.
        seekbar2.setProgress(0);
        seekbar3.setProgress(0);
        if (currRechargeHB < recharge1) {
            // Percent of the first tier: 40 of 100 gives 40. Integer division truncates, so 99
            // with a threshold of 300 gives 33.
            seekbar1.setProgress(currRechargeHB * 100 / recharge1);
            icon_gold1.setBackgroundResource(R.drawable.icon_gold_gray);
            icon_gold2.setBackgroundResource(R.drawable.icon_gold_gray);
            icon_gold3.setBackgroundResource(R.drawable.icon_gold_gray);
            price1.setTextColor(Color.parseColor("#999999"));
            price2.setTextColor(Color.parseColor("#999999"));
            price3.setTextColor(Color.parseColor("#999999"));
            receive1.setVisibility(View.VISIBLE);
            receive2.setVisibility(View.GONE);
            receive3.setVisibility(View.GONE);
        } else if (currRechargeHB == recharge1) {
            // Exactly at the first threshold, the first tier is lit and the receive mark moves to
            // the second tier.
            seekbar1.setProgress(100);
            icon_gold1.setBackgroundResource(R.drawable.icon_gold_yellow);
            icon_gold2.setBackgroundResource(R.drawable.icon_gold_gray);
            icon_gold3.setBackgroundResource(R.drawable.icon_gold_gray);
            price1.setTextColor(Color.parseColor("#ff9300"));
            price2.setTextColor(Color.parseColor("#999999"));
            price3.setTextColor(Color.parseColor("#999999"));
            receive1.setVisibility(View.GONE);
            receive2.setVisibility(View.VISIBLE);
            receive3.setVisibility(View.GONE);
        } else if (currRechargeHB > recharge1 && currRechargeHB < recharge2) {
            seekbar1.setProgress(100);
            // Example with the defaults: 150 gives (150 - 100) * 100 / 200 = 25.
            int seek2Progress = (currRechargeHB - recharge1) * 100 / (recharge2 - recharge1);
            seekbar2.setProgress(seek2Progress);
            icon_gold1.setBackgroundResource(R.drawable.icon_gold_yellow);
            icon_gold2.setBackgroundResource(R.drawable.icon_gold_gray);
            icon_gold3.setBackgroundResource(R.drawable.icon_gold_gray);
            price1.setTextColor(Color.parseColor("#ff9300"));
            price2.setTextColor(Color.parseColor("#999999"));
            price3.setTextColor(Color.parseColor("#999999"));
            receive1.setVisibility(View.GONE);
            receive2.setVisibility(View.VISIBLE);
            receive3.setVisibility(View.GONE);
        } else if (currRechargeHB == recharge2) {
            seekbar1.setProgress(100);
            int seek2Progress = (currRechargeHB - recharge1) * 100 / (recharge2 - recharge1);
            seekbar2.setProgress(seek2Progress);
            icon_gold1.setBackgroundResource(R.drawable.icon_gold_yellow);
            icon_gold2.setBackgroundResource(R.drawable.icon_gold_yellow);
            icon_gold3.setBackgroundResource(R.drawable.icon_gold_gray);
            price1.setTextColor(Color.parseColor("#ff9300"));
            price2.setTextColor(Color.parseColor("#ff9300"));
            price3.setTextColor(Color.parseColor("#999999"));
            receive1.setVisibility(View.GONE);
            receive2.setVisibility(View.GONE);
            receive3.setVisibility(View.VISIBLE);
        } else if (currRechargeHB < recharge3 && currRechargeHB > recharge2) {
            seekbar1.setProgress(100);
            seekbar2.setProgress(100);
            // Example with the defaults: 500 gives (500 - 300) * 100 / 580 = 34 after truncation.
            int seek3Progress = (currRechargeHB - recharge2) * 100 / (recharge3 - recharge2);
            seekbar3.setProgress(seek3Progress);
            icon_gold1.setBackgroundResource(R.drawable.icon_gold_yellow);
            icon_gold2.setBackgroundResource(R.drawable.icon_gold_yellow);
            icon_gold3.setBackgroundResource(R.drawable.icon_gold_gray);
            price1.setTextColor(Color.parseColor("#ff9300"));
            price2.setTextColor(Color.parseColor("#ff9300"));
            price3.setTextColor(Color.parseColor("#999999"));
            receive1.setVisibility(View.GONE);
            receive2.setVisibility(View.GONE);
            receive3.setVisibility(View.VISIBLE);
        } else if (currRechargeHB >= recharge3) {
            // Any amount at or beyond the top threshold fills all three bars and lights all three
            // tiers.
            seekbar1.setProgress(100);
            seekbar2.setProgress(100);
            seekbar3.setProgress(100);
            icon_gold1.setBackgroundResource(R.drawable.icon_gold_yellow);
            icon_gold2.setBackgroundResource(R.drawable.icon_gold_yellow);
            icon_gold3.setBackgroundResource(R.drawable.icon_gold_yellow);
            price1.setTextColor(Color.parseColor("#ff9300"));
            price2.setTextColor(Color.parseColor("#ff9300"));
            price3.setTextColor(Color.parseColor("#ff9300"));
            receive1.setVisibility(View.GONE);
            receive2.setVisibility(View.GONE);
            receive3.setVisibility(View.VISIBLE);
        }
        // Any model whose available value is the string 0 switches the button to the claim-now
        // label. A null model or an empty value just moves on to the next check, and the details
        // label shows only when none match.
        if (model1 != null && !TextUtils.isEmpty(model1.getAvailable()) && "0".equals(model1.getAvailable())) {
            lingqutext.setText("立即领取");
        } else if (model2 != null && !TextUtils.isEmpty(model2.getAvailable()) && "0".equals(model2.getAvailable())) {
            lingqutext.setText("立即领取");
        } else if (model3 != null && !TextUtils.isEmpty(model3.getAvailable()) && "0".equals(model3.getAvailable())) {
            lingqutext.setText("立即领取");
        } else {
            lingqutext.setText("活动详情");
        }
        // Removing all children first means repeated calls never stack copies of the view.
        if (linearlayout != null) {
            linearlayout.removeAllViews();
            linearlayout.addView(view);
            linearlayout.setVisibility(View.VISIBLE);
            // The click is posted so that it runs after the new view has had a chance to be laid
            // out, because onClick reads getLeft and getWidth, which are zero before layout. new
            // Handler() binds to the calling thread's looper, so this must run on a looper thread
            // such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //延时加载的逻辑
                    icon_gold3.performClick();
                }
            }, 50);
        }
    }

    /**
     * The amount, description and thresholds are all stored before setweight renders them.
     * Thresholds, prices and models are replaced only when the list has exactly three items;
     * otherwise the previous ones stay.
     */
    public void setlist(List<HuabiActivityModel> huabiActivityList, String currHuaBi, String describeStr) {
        try {
            // Parsed as a float and truncated, so 150.9 becomes 150. A null or non-numeric value
            // is swallowed and the previous amount is kept.
            currRechargeHB = (int) Float.parseFloat(currHuaBi);
        } catch (Exception e) {
        }
        this.huabiActivityList = huabiActivityList;
        describetext.setText("" + describeStr);
        if (huabiActivityList != null && huabiActivityList.size() == 3) {
            for (int i = 0; i < huabiActivityList.size(); i++) {
                try {
                    HuabiActivityModel model = huabiActivityList.get(i);
                    if (model != null && i == 0) {
                        // The price label is set before parsing. A non-integer recharge value
                        // therefore still shows as text while the threshold keeps its previous
                        // value.
                        price1.setText("" + model.getRecharge());
                        recharge1 = Integer.parseInt("" + model.getRecharge());
                        model1 = model;
                    } else if (model != null && i == 1) {
                        price2.setText("" + model.getRecharge());
                        recharge2 = Integer.parseInt("" + model.getRecharge());
                        model2 = model;
                    } else if (model != null && i == 2) {
                        price3.setText("" + model.getRecharge());
                        recharge3 = Integer.parseInt("" + model.getRecharge());
                        model3 = model;
                    }
                } catch (Exception e) {
                }
            }
        }
        setweight();
    }


    public interface HuaBiRechargeListener {
        public void showActivity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Padding shifts the panel's content right by the left edge of linelayoutcontent plus the
        // width of the first bar.
        if (id == R.id.icon_gold3) {
            describelayout.setPadding(view.findViewById(R.id.linelayoutcontent).getLeft() + seekbar1.getWidth(), 0, 0, 0);
            describelayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.lingqulayout) {
            // The button and the panel both only forward to the listener.
            if (huaBiRechargeListener != null) {
                huaBiRechargeListener.showActivity();
            }
        } else if (id == R.id.describelayout) {
            if (huaBiRechargeListener != null) {
                huaBiRechargeListener.showActivity();
            }
        }
    }
}
