/*
 * A search entry screen. Pressing Enter saves the typed text into a comma-separated history in
 * shared preferences and returns it to the caller as "searchResult" with RESULT_OK. The saved
 * history is shown as tappable labels, newest first, and a tap returns that entry in the same way.
 * The delete area clears the history, and cancel finishes without setting a result.
 */
package com.bradadex.ui.video;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hx.ui.R;
import com.bradadex.listener.FlowListener;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.view.SouSuoFlowLayout;

import java.util.ArrayList;

public class VideoSearchActivity extends BaseActivity2 implements FlowListener {

    EditText etInput;
    RelativeLayout deletelayout;
    SouSuoFlowLayout flowHistory;
    TextView tvCancel;

    /**
     * The name of the preferences file; the history string is stored under the key "history" in
     * it.
     */
    private String videoSearchHistory = "video_search_history";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_search);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //回车键按下时保存并返回搜索词
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The text is saved before finishing, so the next time this screen opens it is
                    // shown in the history.
                    String text = etInput.getText().toString();
                    saveHistory(text);
                    Intent intent = new Intent();
                    intent.putExtra("searchResult", text);
                    setResult(RESULT_OK, intent);
                    finish();
                    return true;
                }
                return false;
            }
        });
        flowHistory.setListener(this, 1);
        flowHistory.setMaxcount(3);
        try {
            SharedPreferences preferences = getSharedPreferences(videoSearchHistory, Context.MODE_PRIVATE); // 存放的位置，第二个参数为模式
            // The stored string begins with a comma, so the first element of the split is empty;
            // this loop and saveHistory both skip index 0.
            String[] historys = preferences.getString("history", "").split(",");
            historyList = new ArrayList<>();
            // Walks backwards so the newest entry comes first: ",a,b," gives [b, a].
            for (int i = historys.length - 1; i > 0; i--) {
                historyList.add(historys[i]);
            }
            for (final String temp : historyList) {
                TextView label = buildLabel(temp, 1);
                // Tapping a history label returns its text without saving it again, so the order
                // of the history stays the same.
                label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("searchResult", temp);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                flowHistory.addView(label);
            }
        } catch (Exception e) {

        }
    }

    /**
     * @param type 0:灰色文字 其余:橙色文字
     */
    public TextView buildLabel(String text, int type) {
        TextView tv = new TextView(this);
        try {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, 28, 40);
            tv.setLayoutParams(lp);
            tv.setText(text);
            if (type == 0) {
                tv.setTextColor(Color.parseColor("#555555"));
            } else {
                tv.setTextColor(Color.parseColor("#ff6600"));
            }
            // Sizes, margins and padding are raw pixels, not density-scaled units.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, 35);
            tv.setPadding(40, 20, 40, 20);
            tv.setBackgroundResource(R.drawable.shape_solid_f6f6f6_corner_8px);
        } catch (Exception e) {
        }
        return tv;
    }

    /**
     * Filled newest first in initViews, read by addcount, and set to null when the history is
     * deleted.
     */
    private ArrayList<String> historyList;

    /**
     * Moves an existing entry to the end instead of adding it twice. For example, saving "a" into
     * ",a,b," finds a at index 1, drops it, and stores ",b,a,".
     */
    private void saveHistory(String str) {
        try {
            SharedPreferences preferences = getSharedPreferences(videoSearchHistory, Context.MODE_PRIVATE); // 存放的位置，第二个参数为模式
            String xx = preferences.getString("history", "");
            String[] xxx = xx.split(",");
            int rem = -1;
            for (int i = 1; i < xxx.length; i++) {
                if (xxx[i].equals(str)) {
                    rem = i;
                    break;
                }
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < xxx.length; i++) {
                if (i != rem) {
                    sb.append(xxx[i] + ",");
                }
            }
            sb.append(str + ",");
            // commit writes synchronously, so the history is stored before the caller finishes the
            // activity.
            preferences.edit().putString("history", sb.toString()).commit();
        } catch (Exception e) {

        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deletelayout:
                try {
                    SharedPreferences preferences = getSharedPreferences(videoSearchHistory, Context.MODE_PRIVATE);
                    // Clears both the stored string and the labels on screen.
                    preferences.edit().putString("history", "").apply();
                    historyList = null;
                    flowHistory.removeAllViews();
                } catch (Exception e) {
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    /**
     * Adds one grey label for each of the first coutHot history entries, newest first; each label
     * returns its text when tapped.
     */
    @Override
    public void addcount(int coutHot, int coutHistory) {
        for (int i = 0; i < coutHot; i++) {
            final String souSuoTuijian = historyList.get(i);
            TextView flowTuijian = buildLabel(souSuoTuijian, 0);
            flowTuijian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("searchResult", souSuoTuijian);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            flowHistory.addView(flowTuijian);
        }
    }
}
