/*
 * Drives a two-level series picker. list_view shows the entries from the static
 * CarBrandSecondView.brandall, and list_view1 shows the sub-series that SystemManager returns for
 * a chosen entry. init binds both views and their handlers, then setCarSerial or getData fill
 * them. Tapping a list_view row reloads list_view1. Tapping a list_view1 row calls
 * doItembrand_finish with the two prefix parts kept from setCarSerial and either the row's subject
 * or the parent entry followed by '#'.
 */
package com.bradadex.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.hx.ui.R;
import com.bradadex.adapter.CarTypeAdapter;
import com.bradadex.adapter.CarTypeLastAdapter;
import com.bradadex.listener.ChooseListener;
import com.bradadex.model.CarSerial;
import com.bradadex.system.SystemManager;
import com.bradadex.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class CarBrandLastView {
    Context context;
    private BaseAdapter adapter;
    private BaseAdapter adapter1;
    private ChooseListener listener;
    ListView personList1;
    ListView brandlist_second;
    private LoadingDialog loadingDialog;
    private List<CarSerial> source_list = new ArrayList<CarSerial>();
    private String parent_carserial = "";
    private CarSerial carserial= null;
    public boolean isshowall = true;

    public void regiestListener(ChooseListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }

    ArrayList<String> brand = new ArrayList<String>();
    int position1 = 1;
    String temp1="";
    String temp2="";
    public void init(ViewGroup parent, Context context) {
        this.context = context;
        brandlist_second = (ListView) parent.findViewById(R.id.list_view);
        personList1 = (ListView) parent.findViewById(R.id.list_view1);
        brandlist_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                parent_carserial=brand.get(position);
                setAdapter1(brand, position);
                getCarSonSerial(parent_carserial);
            }
        });
        personList1.setOnItemClickListener(onItemClickListener1);
    }
    private ArrayList<CarSerial> choose = new ArrayList<CarSerial>();

    /**
     * serial needs at least three '-'-separated parts, or indexing throws
     * ArrayIndexOutOfBoundsException. secondcount is 1-based, so 3 passes position 2 to the
     * adapter. Only list_view is rebuilt here.
     */
    public void setCarSerial(String serial, int secondcount) {
        String[] strings = serial.split("-");
        temp1=strings[0];
        temp2=strings[1];
        parent_carserial=strings[2];
        brand = CarBrandSecondView.brandall;
        if (brand.size() <= 0) {
            return;
        }
        setAdapter1(brand, secondcount-1);
    }


    private void setAdapter(ArrayList<CarSerial> list) {
        // Inserts a blank CarSerial at index 0 of the very list choose refers to.
        // choose.get(position) therefore matches each row, and row 0 stands for the parent entry.
        list.add(0, new CarSerial());
        adapter = new CarTypeLastAdapter(context, list);
        personList1.setAdapter(adapter);
    }

    private AdapterView.OnItemClickListener onItemClickListener1 = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            if (position == 0) {
                if (listener != null) {
                    // A null parent, or one equal to "0", is replaced by the fixed text before
                    // sending. '#' is appended only in this branch.
                    if(parent_carserial==null||parent_carserial.equals("0")){
                        parent_carserial = "所有";
                    }
                    listener.doItembrand_finish(temp1,temp2,parent_carserial+"#");
                }
                return;
            } else {
                CarSerial carBrand = choose.get(position);
                if (carBrand == null) {
                    return;
                }
                String current_serial=carBrand.getSubject();
                if (listener != null) {
                    listener.doItembrand_finish(temp1,temp2,current_serial);
                }
            }
        }
    };
    /**
     * brand must be non-empty, so call this after setCarSerial has found entries. parent_carserial
     * is left unchanged.
     */
    public void getData(){
            getCarSonSerial(brand.get(0));
    }
    private void setAdapter1(ArrayList<String> list, int position) {
        adapter1 = new CarTypeAdapter(context, list, false, position);
        brandlist_second.setAdapter(adapter1);
    }

    private void getCarSonSerial(String serialid) {
        SystemManager systemManager = SystemManager.getInstance();
        // Also keyed on the static CarBrandSecondView.secondid. The returned list becomes choose
        // and is mutated by setAdapter.
        choose = systemManager.getLastSerialTitle(CarBrandSecondView.secondid, serialid);
        setAdapter(choose);
    }
}
