/*
 * Shows a letter-indexed list of top-level car series from SystemManager and returns the user's
 * choice to the calling activity through setResult. Intent extras read in initData set the depth
 * (select_level, where -1 ends at the brand) and whether the free-text entry row is shown
 * (select_type). They also set whether a "全部" row is prepended (show_all) and a secondshow flag
 * that is passed on to CarSonSerialActivity. Tapping a series either finishes with the brand or
 * opens CarSonSerialActivity; when that returns with result code 3001, this level's id and title
 * are added to its data and passed back with 10001. The adapter's constructor builds alphaIndexer
 * and sections, which the side letter bar uses to jump the list and flash a letter in the overlay.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarSerial;
import com.bradadex.system.SystemManager;
import com.bradadex.view.CarSerialListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarSerialActivity extends BaseActivity {
    protected static final String TAG = "CarSerialActivity";
    private CarSerialListView letterListView; // A-Z listview
    private ListView personList;
    private TextView overlay; // 对话框首字母textview
    private OverlayThread overlayThread; // 显示首字母对话框
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    private String[] sections;// 存放存在的汉语拼音首字母
    /**
     * Main-thread handler used only to post and cancel the delayed hiding of the overlay.
     */
    private Handler handler;
    private LinearLayout btnback = null;
    private BaseAdapter adapter;
    private List<CarSerial> source_list = new ArrayList<>();
    /**
     * Series tapped most recently. onActivityResult reads it to add the parent id and title to the
     * child screen's result.
     */
    private CarSerial mCarserial;
    /**
     * Request code for CarSonSerialActivity. onActivityResult checks only the result code, not
     * this value.
     */
    public static final int requestCode = 1000;
    public static final int resultCode_CarSonSerial = 1001;
    private Button searil_content_ok;
    private EditText searil_content;
    public int level = 3;// 默认是3级，-1是只到品牌
    public int type = 1;// 默认是1
    public boolean isshowall = true;// 默认是显示全部
    public boolean secondshow = false;

    /**
     * findViews must come before initData, which reaches the search field's parent layout. The
     * adapter built by getCarSerial is what fills alphaIndexer and sections for the letter bar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_serial_main1);
        findViews();
        initData();
        setListeners();
        getCarSerial();
    }

    @Override
    protected void findViews() {
        overlay = (TextView) findViewById(R.id.overlay);
        personList = (ListView) findViewById(R.id.list_view);
        btnback = (LinearLayout) findViewById(R.id.houtui_layout);
        letterListView = (CarSerialListView) findViewById(R.id.MyLetterListView01);
        searil_content = (EditText) findViewById(R.id.searil_content);
        searil_content_ok = (Button) findViewById(R.id.searil_content_ok);
        // The trimmed free text is returned under "pingpai" with result code 10088. A blank entry
        // only shows a toast and keeps the screen open.
        searil_content_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String content_info = searil_content.getText().toString()
                        .trim();
                if (TextUtils.isEmpty(content_info)) {
                    Toast.makeText(CarSerialActivity.this, "自输入不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("pingpai", content_info);
                    CarSerialActivity.this.setResult(10088, intent);
                    CarSerialActivity.this.finish();
                }

            }
        });

    }

    protected void initData() {
        // Each extra is read only when it is present, so an absent one keeps the field default
        // given above.
        if (getIntent().hasExtra("select_level")) {
            level = getIntent().getIntExtra("select_level", 3);
        }
        // The search row is the parent of the search field and is cast to RelativeLayout. Type 0
        // shows it, a missing type extra hides it, and any other type leaves the visibility set by
        // the layout.
        if (getIntent().hasExtra("select_type")) {
            type = getIntent().getIntExtra("select_type", 1);
            if (type == 0) {
                RelativeLayout rr = ((RelativeLayout) searil_content.getParent());
                rr.setVisibility(View.VISIBLE);
            }
        } else {
            RelativeLayout rr = ((RelativeLayout) searil_content.getParent());
            rr.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("show_all")) {
            isshowall = getIntent().getBooleanExtra("show_all", true);
        }
        if (getIntent().hasExtra("secondshow")) {
            secondshow = getIntent().getBooleanExtra("secondshow", false);
        } else {// 默认都是false，只有部分是true
            secondshow = false;
        }
        // This empty map is replaced when the adapter is built. Until then the letter bar finds no
        // entries and does nothing.
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
    }

    @Override
    protected void setListeners() {
        letterListView
                .setOnTouchingLetterChangedListener(new LetterListViewListener());
        personList.setOnItemClickListener(onItemClickListener);
        btnback.setOnClickListener(onclicklistener);
    }

    @Override
    protected void setValues() {

    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // The adapter's item is the same entry drawn at that position, including the blank
            // entry at position 0 when show_all is on.
            mCarserial = (CarSerial) adapter.getItem(position);
            if (mCarserial != null) {
                loadChild(mCarserial);
            }
        }
    };

    /**
     * Id 0 ends the screen with "get_all_car". Level -1 returns the brand title and the id as a
     * string right away. Any other level opens CarSonSerialActivity with the current options and
     * the chosen series, then waits for its result.
     */
    private void loadChild(CarSerial carserial) {
        if (carserial.getId() == 0) {
            Intent intent = new Intent();
            intent.putExtra("serial", "get_all_car");
            this.setResult(10001, intent);
            this.finish();
        } else {
            if (level == -1) {// 只到品牌
                Intent intent = new Intent();
                intent.putExtra("brandName", carserial.getTitle());
                intent.putExtra("brandid", carserial.getId() + "");
                setResult(10001, intent);
                finish();
            } else {
                Intent it = new Intent(CarSerialActivity.this,
                        CarSonSerialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("select_car_searial_object", carserial);
                it.putExtra("select_level", level);
                it.putExtra("select_type", type);
                it.putExtra("secondshow", secondshow);
                it.putExtra("show_all", isshowall);
                it.putExtras(bundle);
                startActivityForResult(it, requestCode);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 3001 is handled. The child's data intent is reused: pid and brandName1
        // from the tapped series are added, carid and serial are written back unchanged, and the
        // intent is returned with 10001. A null brandName2 becomes the text "null" through the +
        // "" concatenation.
        if (resultCode == 3001) {
            if (data != null) {
                String keyserial = data.getStringExtra("serial");
                String carid = data.getStringExtra("carid");

                String brandName2 = data.getStringExtra("brandName2");
                data.putExtra("carid", carid);
                if (mCarserial != null) {
                    data.putExtra("pid", mCarserial.getId());
                    data.putExtra("brandName1", mCarserial.getTitle() + "");
                }
                data.putExtra("brandName2", brandName2 + "");
                data.putExtra("serial", keyserial);
                setResult(10001, data);
                finish();
            }
        }
    }

    private void getCarSerial() {
        // The fetched list goes to the adapter, which may insert the "全部" entry at its front.
        source_list = SystemManager.getInstance().getFirstSerial();
        setAdapter(source_list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private class LetterListViewListener implements
            CarSerialListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no section in the current list are ignored. Since sections is indexed
            // by list position, the overlay shows the letter stored at that section's first row.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                personList.setSelection(position);
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Cancelling the pending hide before posting again restarts the timer on every new
                // letter, so the overlay stays up while the finger keeps moving.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }

    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {

        /**
         * Posted to handler rather than started as a thread, so it runs on the main thread that
         * created the handler.
         */
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }

    }

    private View.OnClickListener onclicklistener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.houtui_layout) {
                CarSerialActivity.this.finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setAdapter(List<CarSerial> list) {
        // The adapter's constructor also rebuilds alphaIndexer and sections, so they match the
        // list given here.
        adapter = new ListAdapter(this, list);
        personList.setAdapter((ListAdapter) adapter);
    }

    private class ListAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<CarSerial> list;

        /**
         * When show_all is on, this inserts a blank CarSerial at index 0 of the given list, which
         * changes the caller's list in place.
         */
        public ListAdapter(Context context, List<CarSerial> list) {
            if (isshowall) {
                list.add(0, new CarSerial());
            }
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            alphaIndexer = new HashMap<String, Integer>();
            // sections has one slot per row and is filled only at rows that start a new letter;
            // the other slots stay null.
            sections = new String[list.size()];
            if (isshowall) {
                // 第一项是“全部”，需要从1开始
                for (int i = 1; i < list.size(); i++) {
                    // Take the rows 全部, A, A, B. At i=1 the row is compared with " " and starts A,
                    // at i=2 it matches A, and at i=3 it starts B, giving A→1 and B→3. Row 1 is
                    // compared with " " rather than with the blank entry at 0.
                    String currentStr = list.get(i).getLetter();
                    String previewStr = (i - 1) >= 1 ? list.get(i - 1)
                            .getLetter() : " ";
                    if (!previewStr.equals(currentStr)) {
                        String name = list.get(i).getLetter();
                        alphaIndexer.put(name, i);
                        sections[i] = name;
                    }
                }
            } else {
                // Without the extra row, index 0 is compared with " " and starts the first
                // section.
                for (int i = 0; i < list.size(); i++) {
                    String currentStr = list.get(i).getLetter();
                    String previewStr = (i - 1) >= 0 ? list.get(i - 1)
                            .getLetter() : " ";
                    if (!previewStr.equals(currentStr)) {
                        String name = list.get(i).getLetter();
                        alphaIndexer.put(name, i);
                        sections[i] = name;
                    }
                }
            }

        }

        @Override
        public int getCount() {
            return this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.car_serial_list_item,
                        null);
                holder = new ViewHolder();
                holder.logo = (SimpleDraweeView) convertView
                        .findViewById(R.id.logo);
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.al = (RelativeLayout) convertView.findViewById(R.id.al);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The "全部" row hides the logo, the letter header and its layout, then returns early.
            // The else branch makes the logo visible again for a recycled view that last showed
            // this row.
            if (isshowall && position == 0) {
                holder.name.setText("全部");
                holder.alpha.setVisibility(View.GONE);
                holder.logo.setVisibility(View.GONE);
                holder.al.setVisibility(View.GONE);
                return convertView;
            } else {
                holder.logo.setVisibility(View.VISIBLE);

            }
            CarSerial temp = list.get(position);
            holder.name.setText(temp.getTitle());
            try {
                // The two markers are removed in this order before parsing. Any exception clears
                // the image, so the view does not keep the image it already had.
                Uri uri = Uri.parse(temp.getMobileLogo().replaceAll("##", "")
                        .replaceAll("#100#100", "").trim());
                holder.logo.setImageURI(uri);
            } catch (Exception e) {
                holder.logo.setImageURI((Uri) null);
            }
            // This repeats the constructor's comparison, so headers appear on the same rows that
            // the constructor recorded as section starts.
            String currentStr = list.get(position).getLetter();
            String previewStr = "";
            if (isshowall) {
                previewStr = (position - 1) >= 1 ? list.get(position - 1)
                        .getLetter() : " ";
            } else {
                previewStr = (position - 1) >= 0 ? list.get(position - 1)
                        .getLetter() : " ";
            }

            // Both branches set the header state because a recycled view may still carry the
            // previous row's header.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
                holder.al.setVisibility(View.VISIBLE);
            } else {
                holder.alpha.setVisibility(View.GONE);
                holder.al.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            SimpleDraweeView logo;
            TextView alpha;
            TextView name;
            RelativeLayout al;
            ImageView img;
        }

    }
}
