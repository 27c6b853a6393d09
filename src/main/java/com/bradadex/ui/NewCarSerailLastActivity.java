/*
 * Lets the user pick the final series entry under a chosen serial and returns it as a one-item
 * "carseriallist" with result code 9999. initData reads showall, brand, carserial, parentserial
 * and carlist from the intent, and shows a toast and finishes if any of them is missing. The side
 * list shows carlist as brand choices. The main list shows the entries SystemManager returns for
 * carserial's id and the current brand. Picking a brand changes the title and reloads the main
 * list. Picking an entry builds the result title from the parent title, the serial title and a
 * suffix, then finishes.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.CarTypeAdapter;
import com.bradadex.adapter.CarTypeLastAdapter;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CarSerialDuoxuan;
import com.bradadex.system.SystemManager;

import java.util.ArrayList;

/**
 * 厂商名称再细分
 */

public class NewCarSerailLastActivity extends BaseActivity {

    private ListView cartype_list;
    private LinearLayout btnback;
    private BaseAdapter adapter;
    private BaseAdapter adapter1;
    private ListView personList;
    /**
     * When true, a blank entry is put at row 0 and stands for the whole serial.
     */
    public boolean showall = false;
    /**
     * Used as the filter passed to getLastSerialTitle and as the suffix of the result title; the
     * value "0" means no suffix.
     */
    private String brand = "";
    private CarSerialDuoxuan carserial = null;
    private CarSerialDuoxuan parentserial = null;
    private ArrayList<String> carlist = new ArrayList<String>();

    /**
     * The entries behind the main list's rows; setAdapter adds to this same list, so a row's
     * position indexes it directly.
     */
    private ArrayList<CarSerial> choose = new ArrayList<CarSerial>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_types_list_main);
        // The order matters: initData uses the views found by findViews, and the listeners use the
        // data set up by initData.
        findViews();
        initData();
        setListeners();
    }

    @Override
    protected void findViews() {
        cartype_list = (ListView) findViewById(R.id.list_view);
        btnback = (LinearLayout) findViewById(R.id.houtui_layout);
        personList = (ListView) findViewById(R.id.list_view1);
    }

    protected void initData() {
        showall = getIntent().getBooleanExtra("showall", false);
        brand = getIntent().getStringExtra("brand");
        carserial = getIntent().getParcelableExtra("carserial");
        parentserial = getIntent().getParcelableExtra("parentserial");
        carlist = getIntent().getStringArrayListExtra("carlist");
        // Every extra is needed later to build titles and queries, so missing data ends the screen
        // here.
        if (parentserial == null || carserial == null || carlist == null || brand == null) {
            Toast.makeText(context, "数据初始化错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("" + carserial.getTitle());
        setAdapter1(carlist, 0);
        getdata();
    }

    private void getdata() {
        // Replaces choose with the entries for this serial id under the current brand, then
        // rebuilds the main list.
        choose = SystemManager.getInstance().getLastSerialTitle("" + carserial.getId(), brand);
        setAdapter(choose);
    }

    private void setAdapter1(ArrayList<String> carlist, int index) {
        adapter1 = new CarTypeAdapter(this, carlist, false, index);
        personList.setAdapter((CarTypeAdapter) adapter1);
    }

    @Override
    protected void setListeners() {
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cartype_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 点击返回carid
                if (showall && position == 0) {
                    if (showall) {
                        // Returns the serial itself. Example: parent "A", serial "B" and brand "X"
                        // give "A BX"; with brand "0" it is "A B".
                        Intent intent = new Intent();
                        ArrayList<CarSerialDuoxuan> carlist = new ArrayList<CarSerialDuoxuan>();
                        CarSerialDuoxuan selected = new CarSerialDuoxuan();
                        selected.setId(carserial.getId());
                        if (!TextUtils.isEmpty(brand) && brand.equals("0")) {
                            selected.setTitle(parentserial.getTitle() + " " + carserial.getTitle());
                        } else {
                            selected.setTitle(parentserial.getTitle() + " " + carserial.getTitle() + brand);
                        }
                        carlist.add(selected);
                        intent.putParcelableArrayListExtra("carseriallist", carlist);
                        setResult(9999, intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        ArrayList<CarSerialDuoxuan> carlist = new ArrayList<CarSerialDuoxuan>();
                        CarSerialDuoxuan selected = new CarSerialDuoxuan();
                        selected.setId(carserial.getId());
                        if (!TextUtils.isEmpty(brand) && brand.equals("0")) {
                            selected.setTitle(parentserial.getTitle() + " " + carserial.getTitle());
                        } else {
                            selected.setTitle(parentserial.getTitle() + " " + carserial.getTitle() + brand);
                        }

                        carlist.add(selected);
                        intent.putParcelableArrayListExtra("carseriallist", carlist);
                        setResult(9999, intent);
                        finish();
                    }
                } else {
                    // With showall, row 0 is the blank entry that setAdapter put into choose, so
                    // this position still matches the row.
                    CarSerial car = choose.get(position);
                    Intent intent = new Intent();
                    ArrayList<CarSerialDuoxuan> carlist = new ArrayList<CarSerialDuoxuan>();
                    CarSerialDuoxuan selected = new CarSerialDuoxuan();
                    selected.setId(car.getId());
                    // The entry's own subject, when it is non-empty and not "0", becomes the
                    // suffix; otherwise the brand rule is used.
                    if (!TextUtils.isEmpty(car.getSubject()) && !car.getSubject().equals("0")) {
                        selected.setTitle(parentserial.getTitle() + " " + carserial.getTitle() + car.getSubject());
                    } else {
                        //小众，没选 的特殊处理
                        if (!TextUtils.isEmpty(brand) && brand.equals("0")) {
                            selected.setTitle(parentserial.getTitle() + " " + carserial.getTitle());
                        } else {
                            selected.setTitle(parentserial.getTitle() + " " + carserial.getTitle() + brand);
                        }
                    }
                    carlist.add(selected);
                    intent.putParcelableArrayListExtra("carseriallist", carlist);
                    setResult(9999, intent);
                    finish();
                }
            }
        });

        personList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A brand of "0" is renamed "其他" (other). After that it is used as a real suffix
                // and filter value, not as the "0" no-suffix case.
                brand = carlist.get(position);
                if (!TextUtils.isEmpty(brand) && brand.equals("0")) {
                    brand = "其他";
                }
                TextView title = (TextView) findViewById(R.id.title);
                title.setText(brand);
                // Rebuilds the side list with the tapped position, then reloads the entries for
                // the new brand.
                setAdapter1(carlist, position);
                getdata();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setAdapter(ArrayList<CarSerial> carlist) {
        // This changes the list passed in: it adds a blank CarSerial at index 0 so that positions
        // in choose match the rows.
        if (showall) {
            CarSerial allItem = new CarSerial();
            carlist.add(0, allItem);
        }
        adapter = new CarTypeLastAdapter(this, carlist);
        cartype_list.setAdapter((CarTypeLastAdapter) adapter);
    }

}
