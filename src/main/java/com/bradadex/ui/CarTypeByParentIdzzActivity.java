/*
 * Lets the user pick a car series under a parent series. The brand list on one side comes from the
 * launching intent's ALLBRAND extra, and the series list comes from SystemManager's lookup for the
 * current carid and parent value. Tapping a brand row swaps the parent value, retitles the screen
 * and reloads the series list. Tapping a series row returns it to the caller with result code 4001
 * and finishes. The series adapter is built on the shared choose list, so a tapped row index reads
 * straight from that list, including the blank first entry added in show_all mode.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.bradadex.model.CarDetailBrand;
import com.bradadex.model.CarSerial;
import com.bradadex.system.SystemManager;

import java.util.ArrayList;
import java.util.List;

public class CarTypeByParentIdzzActivity extends BaseActivity {

    private ListView cartype_list;
    private ListView personList;
    private BaseAdapter adapter;
    private BaseAdapter adapter1;
    private LinearLayout btnback;
    /**
     * Parent series value that drives both the lookup and the title, where "0" is treated as the
     * other group. It is first read from the intent, then replaced by each tapped brand row.
     */
    private String parent_carserial = "";
    public int type = 1;
    public boolean isshowall = false;
    /**
     * Brand names behind personList; a tapped row's position indexes this list directly.
     */
    ArrayList<String> brand = new ArrayList<>();
    private static List<CarDetailBrand> CarDetailBrandList;
    /**
     * The same list object the series adapter shows, so the placeholder inserted by setAdapter
     * also sits at index 0 here.
     */
    private ArrayList<CarSerial> choose = new ArrayList<>();
    private String carid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_types_list_main);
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
        // show_all defaults to true when absent. In that mode the first ALLBRAND entry is dropped
        // and the series list gets a leading placeholder row.
        isshowall = getIntent().getBooleanExtra("show_all", true);
        carid = getIntent().getStringExtra("carid");

        if (isshowall) {
            brand = getIntent().getStringArrayListExtra("ALLBRAND");
            // Requires ALLBRAND to be present with at least one entry, since its first element is
            // removed before the list is shown.
            brand.remove(0);
        } else {
            brand = getIntent().getStringArrayListExtra("ALLBRAND");
        }
        int position = getIntent().getIntExtra("POSITION", 0);
        setAdapter1(brand, position);
        parent_carserial = getIntent().getStringExtra("select_car_searial_object");
        if (getIntent().hasExtra("select_type")) {
            type = getIntent().getIntExtra("select_type", 1);
        }
        if (parent_carserial != null) {
            if (parent_carserial.equals("0")) {//其它

                ((TextView) findViewById(R.id.title)).setText("其他");
            } else {

                ((TextView) findViewById(R.id.title)).setText(parent_carserial);
            }
        } else {
            // A missing parent value ends the screen with result code 3001 rather than 4001.
            Toast.makeText(context, "参数有问题", Toast.LENGTH_LONG).show();
            setResult(3001);
            finish();
        }
        getdata();
    }

    private void getdata() {
        // Replaces choose with the lookup for the current carid and parent value, then rebinds the
        // series list to it.
        choose = SystemManager.getInstance().getLastSerialTitle(carid, parent_carserial);
        setAdapter(choose);
    }

    private void setAdapter1(ArrayList<String> brand, int position) {
        adapter1 = new CarTypeAdapter(CarTypeByParentIdzzActivity.this, brand, false, position);
        personList.setAdapter(adapter1);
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
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Row 0 is special only in show_all mode, where it is the placeholder that stands
                // for the whole parent series. Without show_all it is handled exactly like any
                // other row.
                if (i == 0) {
                    if (isshowall) {
                        CarSerial serial = choose.get(i);
                        Intent intent = new Intent();
                        // The placeholder has no series data of its own, so both the serial label
                        // and its subject are taken from the parent value. A null or "0" parent is
                        // labelled with the other-group text.
                        if (parent_carserial != null && !parent_carserial.equals("0")) {
                            intent.putExtra("serial", parent_carserial);
                        } else {
                            intent.putExtra("serial", "其他");
                        }
                        serial.setSubject(parent_carserial);
                        intent.putExtra("thirdbrand", serial);
                        intent.putExtra("carid", serial.getId());
                        intent.putExtra("carType_ID", serial.getId());
                        setResult(4001, intent);
                        finish();
                    } else {
                        CarSerial serial = choose.get(i);
                        Intent intent = new Intent();
                        // A real series supplies its own subject as the label; a null or "0"
                        // subject falls back to the other-group text.
                        if (serial.getSubject() != null && !serial.getSubject().equals("0")) {
                            intent.putExtra("serial", serial.getSubject());
                        } else {
                            intent.putExtra("serial", "其他");
                        }
                        intent.putExtra("thirdbrand", serial);
                        intent.putExtra("carid", serial.getId() + "");
                        intent.putExtra("carType_ID", serial.getId());
                        setResult(4001, intent);
                        finish();
                    }
                } else {
                    CarSerial serial = choose.get(i);
                    Intent intent = new Intent();
                    if (serial.getSubject() != null && !serial.getSubject().equals("0")) {
                        intent.putExtra("serial", serial.getSubject());
                    } else {
                        intent.putExtra("serial", "其他");
                    }
                    intent.putExtra("thirdbrand", serial);
                    intent.putExtra("carid", serial.getId() + "");
                    intent.putExtra("carType_ID", serial.getId());
                    setResult(4001, intent);
                    finish();
                }
            }
        });
        personList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent value is updated before getdata so the lookup uses the new brand, and
                // the brand adapter is rebuilt with the tapped position.
                parent_carserial = brand.get(position);
                TextView textView = ((TextView) findViewById(R.id.title));
                textView.setText(parent_carserial);
                setAdapter1(brand, position);
                getdata();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setAdapter(ArrayList<CarSerial> choose2) {
        // In show_all mode an empty CarSerial is prepended to the caller's own list, which keeps
        // row indexes equal to choose indexes.
        if (isshowall) {
            choose2.add(0, new CarSerial());
        }
        adapter = new CarTypeLastAdapter(
                CarTypeByParentIdzzActivity.this, choose2);
        cartype_list.setAdapter(adapter);
    }

}
