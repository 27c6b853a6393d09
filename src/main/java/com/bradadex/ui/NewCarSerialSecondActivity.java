/*
 * Shows the second-level series under one first-level series passed in the "carserial" extra and
 * returns the user's choice with result code 9999. findviews reads the "showall" and "carserial"
 * extras and builds the adapter from them. getCarSerial then checks that the parent exists, puts
 * its title in the header, loads its children from SystemManager and pre-checks them from the
 * "carfilter" extra. The adapter calls bianji to toggle the confirm bar or, with type 2, to choose
 * the whole parent series. The confirm bar returns the checked children with the parent's id,
 * title and type 2, and results from a child screen are relayed upward.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.CarSerialItemSecondAdapter;
import com.bradadex.listener.BianjiListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CarSerialDuoxuan;
import com.bradadex.system.SystemManager;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级车型
 */
public class NewCarSerialSecondActivity extends BaseActivity implements XRecyclerView.LoadingListener, BianjiListener {

    private RelativeLayout fanhuilayout;
    private List<CarSerial> source_list = new ArrayList<CarSerial>();
    private XRecyclerView recyclerView;
    private CarSerialItemSecondAdapter adapter;
    ArrayList<CarSerialDuoxuan> listduoxuan;
    /**
     * The parent series from the "carserial" extra; it supplies the header title, the key for
     * loading children and the id and title returned on confirm.
     */
    CarSerialDuoxuan carserialDuoxuan = null;
    private RelativeLayout quedinglayout;
    private boolean showall = false;
    private CarFilter carfilter = null;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.newcarserialsecondlayout);
        findviews();
        getCarSerial();
    }

    private void findviews() {
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout1);
        fanhuilayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        recyclerView = (XRecyclerView) this.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // 设置刷新、加载更多监听
        recyclerView.setLoadingListener(this);
        // 隐藏“暂无更多数据”控件
        recyclerView.sethide();

        // Defaults to false when the "showall" extra is absent; it is passed to the adapter
        // constructor below.
        showall = getIntent().getBooleanExtra("showall", false);
        carserialDuoxuan = getIntent().getParcelableExtra("carserial");
        adapter = new CarSerialItemSecondAdapter(NewCarSerialSecondActivity.this, showall, true, carserialDuoxuan);
        adapter.register(NewCarSerialSecondActivity.this);

        recyclerView.setAdapter(adapter);

        quedinglayout = (RelativeLayout) findViewById(R.id.quedinglayout);
        quedinglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    if (adapter.isCheckMap != null && adapter.checknum <= 0) {
                        Toast.makeText(context, "请至少选择一个品牌", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<CarSerialDuoxuan> list = new ArrayList<CarSerialDuoxuan>();
                    // Position i of isCheckMap is paired with listduoxuan's entry at i, so only
                    // checked children are copied into the result.
                    for (int i = 0; i < adapter.isCheckMap.size(); i++) {
                        if (adapter.isCheckMap.get(listduoxuan.get(i))) {
                            list.add(listduoxuan.get(i));
                        }
                    }
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("carseriallist", list);
                    // The parent's id and title travel with the child list, and type 2 marks a
                    // choice made on this second-level screen.
                    intent.putExtra("carserialid", carserialDuoxuan.getId());
                    intent.putExtra("carserialtitle", carserialDuoxuan.getTitle());
                    intent.putExtra("type", 2);
                    setResult(9999, intent);
                    finish();
                } catch (Exception e) {

                }
            }
        });

        carfilter = (CarFilter) getIntent().getSerializableExtra("carfilter");
    }

    private void getCarSerial() {

        // Without a parent there is nothing to look up, so the screen reports the error and closes
        // before the list is filled.
        if (carserialDuoxuan == null) {
            Toast.makeText(context, "数据初始化错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        TextView titlevalue = (TextView) findViewById(R.id.titlevalue);
        titlevalue.setText("" + carserialDuoxuan.getTitle());

        // The parent id is turned into a string key by concatenating it with "".
        source_list = SystemManager.getInstance().getSecondSerial("" + carserialDuoxuan.getId());
        listduoxuan = new ArrayList<CarSerialDuoxuan>();
        for (int i = 0; i < source_list.size(); i++) {
            CarSerial carserial = source_list.get(i);
            // This local shadows the field of the same name, so the field still holds the parent
            // after the loop.
            CarSerialDuoxuan carserialDuoxuan = new CarSerialDuoxuan();
            carserialDuoxuan.setId(carserial.getId());
            carserialDuoxuan.setTitle(carserial.getTitle());
            carserialDuoxuan.setLetter(carserial.getLetter());
            carserialDuoxuan.setMobileLogo(carserial.getMobileLogo());
            listduoxuan.add(carserialDuoxuan);
        }
        adapter.setlist(listduoxuan);
        // Pre-checking runs only when the caller passed a filter, and it also reveals the confirm
        // bar.
        if (carfilter != null) {
            adapter.isalreadyshow = true;
            adapter.setchecked(carfilter);
            quedinglayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRecyclerRefresh() {
    }

    @Override
    public void onRecyclerLoadMore() {
    }

    @Override
    public void bianji(int type) {
        if (type == 0) {
            quedinglayout.setVisibility(View.GONE);
        } else if (type == 1) {
            quedinglayout.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            Intent data = new Intent();
            ArrayList<CarSerialDuoxuan> all_list = new ArrayList<CarSerialDuoxuan>();
            all_list.add(carserialDuoxuan);
            data.putParcelableArrayListExtra("carseriallist", all_list);
            setResult(9999, data);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the list is forwarded; any id, title or type extras in data are not copied into the
        // new result.
        if (data != null && resultCode == 9999) {
            ArrayList<CarSerialDuoxuan> list = data.getParcelableArrayListExtra("carseriallist");
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("carseriallist", list);
            setResult(9999, intent);
            finish();
        }
    }
}
