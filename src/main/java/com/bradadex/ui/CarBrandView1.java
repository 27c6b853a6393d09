/*
 * Shows the first level of the brand picker as an alphabetized list with a placeholder "全部" row at
 * index 0, letter section headers and a side letter index. Tapping row 0 calls doItemallbrand, and
 * any other row passes the item, its position and the whole list to doItembrand_first. The
 * ListAdapter constructor builds alphaIndexer and sections, which LetterListViewListener uses to
 * jump the list and flash the touched letter in a window overlay that OverlayThread hides 1.5
 * seconds later. init must run before getCarSerial, and removeOverlay detaches the overlay from
 * the window.
 */
package com.bradadex.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarSerial;
import com.bradadex.system.SystemManager;
import com.bradadex.view.CarSerialListView;
import com.bradadex.view.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarBrandView1 {
    ListView brandlist;
    public BaseAdapter adapter;
    private ChooseListener listener;
    /**
     * A single instance, so removeCallbacks can cancel a pending hide before a new one is posted.
     */
    private OverlayThread overlayThread;
    private TextView overlay;
    private CarSerialListView letterListView;
    private List<CarSerial> source_list = new ArrayList<>();
    /**
     * Maps a letter to the first list position of its section; rebuilt each time an adapter is
     * made.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Indexed by list position; only the first position of each letter holds that letter, and
     * every other slot is null.
     */
    private String[] sections;
    private Handler handler;
    private CarSerial carserial = null;
    Button close_button;
    Context context;
    private LoadingDialog loadingDialog;
    /**
     * Keeps initOverlay from adding the overlay to the window a second time.
     */
    private boolean overlayAdded;

    public void regiestListener(ChooseListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        listener = null;
    }

    /**
     * The close button starts hidden, and its click forwards "关闭" to the listener, so one must be
     * registered by then.
     */
    public void init(ViewGroup parentView, Context context) {
        this.context = context;
        close_button = (Button) parentView.findViewById(R.id.close_button);
        close_button.setVisibility(View.GONE);
        close_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.doItempaixu("关闭");
            }
        });
        brandlist = (ListView) parentView.findViewById(R.id.list_view);
        brandlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    if (listener != null) {
                        listener.doItemallbrand();
                    }
                } else {
                    // Indexes source_list by adapter position, which works because the adapter
                    // inserted its placeholder into this same list.
                    carserial = source_list.get(position);
                    if (listener != null) {
                        listener.doItembrand_first(carserial, position, source_list);
                    }
                }
            }
        });
        alphaIndexer = new HashMap<String, Integer>();
        handler = new Handler();
        overlayThread = new OverlayThread();
        letterListView = (CarSerialListView) parentView.findViewById(R.id.MyLetterListView01);
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());

    }

    /**
     * The given list gets the placeholder inserted at index 0.
     */
    public void setAdapter(List<CarSerial> list) {
        adapter = new ListAdapter(context, list);
        brandlist.setAdapter(adapter);
    }

    /**
     * The overlay view is added to the window once and reused on later calls. removeOverlay
     * detaches it.
     */
    public void getCarSerial() {

        initOverlay();
        // The list from SystemManager is the one the adapter modifies.
        source_list = SystemManager.getInstance().getFirstSerial();
        setAdapter(source_list);
    }

    /**
     * The caller's list is modified too, since the adapter inserts a placeholder into it.
     */
    public void getCarSerial(List<CarSerial> carserial_list) {
        initOverlay();
        this.source_list = carserial_list;
        setAdapter(source_list);
    }

    @SuppressWarnings("deprecation")
    private void initOverlay() {
        if (overlayAdded) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
        overlayAdded = true;
    }

    /**
     * Clears the flag so that the next getCarSerial adds the overlay again.
     */
    public void removeOverlay() {
        if (overlay != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(overlay);
            overlayAdded = false;
        }
    }

    private class ListAdapter extends BaseAdapter {
        private List<CarSerial> list;
        private LayoutInflater inflater;

        public ListAdapter(Context context, List<CarSerial> list) {
            this.list = list;
            /***
             * 添加一个类对象使其让出第一行
             */
            CarSerial first = new CarSerial();
            list.add(0, first);
            this.inflater = LayoutInflater.from(context);
            alphaIndexer = new HashMap<String, Integer>();
            // Sized to the whole list, so any adapter position can be used as an index.
            sections = new String[list.size()];

            // Starts at 1 to skip the placeholder, and row 1 is compared with " ". Example:
            // letters A, A, B at positions 1 to 3 give alphaIndexer {A:1, B:3}, with sections[1] =
            // "A" and sections[3] = "B".
            for (int i = 1; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = list.get(i).getLetter();
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (i - 1) >= 1 ? list.get(i - 1).getLetter() : " ";
                // A null previous letter starts no section, and a letter that appears again later
                // points to its later position.
                if (previewStr != null && previewStr != null && !previewStr.equals(currentStr)) {
                    String name = list.get(i).getLetter();
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.car_serial_list_item, null);
                holder = new ViewHolder();
                holder.logo = (SimpleDraweeView) convertView.findViewById(R.id.logo);
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.al = (RelativeLayout) convertView.findViewById(R.id.al);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            if (position == 0) {
                holder.name.setText("全部");
                holder.alpha.setVisibility(View.GONE);
                holder.al.setVisibility(View.GONE);
                holder.logo.setVisibility(View.GONE);
            } else {
                CarSerial cv = list.get(position);
                holder.name.setText(cv.getTitle());
                // A header shows where the letter differs from the previous row's; row 1 is
                // compared with "", so it always shows one unless its letter is empty.
                String previewKey = (position - 1) >= 1 ? list.get(position - 1).getLetter() : "";
                String key = list.get(position).getLetter();
                // With a null letter the whole block is skipped, so a recycled view keeps the
                // header and logo state from its last row.
                if (previewKey != null && key != null) {
                    if (!previewKey.equals(key)) {
                        holder.alpha.setVisibility(View.VISIBLE);
                        holder.al.setVisibility(View.VISIBLE);
                        holder.alpha.setText(key);
                    } else {
                        holder.alpha.setVisibility(View.GONE);
                        holder.al.setVisibility(View.GONE);
                    }
                    holder.logo.setVisibility(View.VISIBLE);
                    try {
                        // Strips the "##" and "#100#100" markers, so "a.png#100#100" becomes
                        // "a.png". A failure, including a null logo, clears the image.
                        Uri uri = Uri.parse(cv.getMobileLogo().replaceAll("##", "").replaceAll("#100#100", "")
                                .trim());
                        holder.logo.setImageURI(uri);

                    } catch (Exception e) {
                        holder.logo.setImageURI((Uri) null);
                    }

                }
            }

            return convertView;
        }

        private class ViewHolder {
            SimpleDraweeView logo;
            TextView alpha;
            TextView name;
            RelativeLayout al;
        }
    }

    private class LetterListViewListener implements CarSerialListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(final String s) {
            // Letters with no section in the list are ignored.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                brandlist.setSelection(position);
                // sections at a position taken from alphaIndexer holds that same letter.
                overlay.setText(sections[position]);
                overlay.setVisibility(View.VISIBLE);
                // Cancelling first restarts the 1.5 second timer, so the overlay stays up while
                // the finger keeps moving across letters.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }
    }

    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            // Runs on the handler's thread 1.5 seconds after the last letter change.
            overlay.setVisibility(View.GONE);
        }
    }
}
