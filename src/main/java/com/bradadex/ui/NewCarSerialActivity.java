/*
 * Shows a letter-indexed, checkable list of first-level car series and returns the checked ones to
 * the caller. onCreate first binds the views in findviews, which also reads the "showcheck" and
 * "carfilter" extras. It then calls getCarSerial, which fills the adapter and, when a filter was
 * passed, pre-checks entries and shows the confirm bar. The adapter reports edit-mode changes back
 * through bianji, which toggles the confirm bar. Results go back with code 9999, either from the
 * confirm bar with type 1 or relayed unchanged from a child screen that also answered 9999.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.CarSerialItemAdapter;
import com.bradadex.listener.BianjiListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CarSerial;
import com.bradadex.model.CarSerialDuoxuan;
import com.bradadex.system.SystemManager;
import com.bradadex.util.SidebarCommon;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 车型
 *
 */
public class NewCarSerialActivity extends BaseActivity implements XRecyclerView.LoadingListener, BianjiListener {

    private RelativeLayout fanhuilayout;
    private List<CarSerial> source_list = new ArrayList<CarSerial>();
    private XRecyclerView recyclerView;
    private CarSerialItemAdapter adapter;
    /**
     * Holds one CarSerialDuoxuan per loaded series, in the same order as the adapter's list; the
     * confirm handler reads it by position.
     */
    ArrayList<CarSerialDuoxuan> listduoxuan;
    private SidebarCommon sidebar;
    private RelativeLayout quedinglayout;
    private CarFilter carfilter = null;
    /**
     * Stays true when the "showcheck" extra is absent, and is handed to the adapter constructor.
     */
    private boolean showcheck = true;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.newcarseriallayout);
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

        showcheck = getIntent().getBooleanExtra("showcheck", true);

        adapter = new CarSerialItemAdapter(NewCarSerialActivity.this, true, showcheck);
        // register lets the adapter call bianji on this activity.
        adapter.register(NewCarSerialActivity.this);

        recyclerView.setAdapter(adapter);
        // 自定义索引栏
        sidebar = (SidebarCommon) findViewById(R.id.sidebar);
        sidebar.setListView(recyclerView, adapter);

        quedinglayout = (RelativeLayout) findViewById(R.id.quedinglayout);
        quedinglayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    // checknum counts the checked rows; with none checked the user is prompted and
                    // nothing is returned.
                    if (adapter.isCheckMap != null && adapter.checknum <= 0) {
                        Toast.makeText(context, "请至少选择一个品牌", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    ArrayList<CarSerialDuoxuan> list = new ArrayList<CarSerialDuoxuan>();
                    // Position i of isCheckMap is paired with listduoxuan's entry at i, which is
                    // used as the map key; e.g. with three series and only the second checked, the
                    // returned list holds just that second entry.
                    for (int i = 0; i < adapter.isCheckMap.size(); i++) {
                        if (adapter.isCheckMap.get(listduoxuan.get(i))) {
                            list.add(listduoxuan.get(i));
                        }
                    }
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("carseriallist", list);
                    intent.putExtra("type", 1);
                    // 9999 is the same code the onActivityResult handlers test for, and type 1
                    // marks a choice made on this first-level screen.
                    setResult(9999, intent);
                    finish();
                } catch (Exception e) {
                    Toast.makeText(context, "操作失败，请重试", Toast.LENGTH_SHORT).show();

                }
            }
        });

        // Read here, before onCreate calls getCarSerial, because getCarSerial uses it to pre-check
        // entries.
        carfilter = (CarFilter) getIntent().getSerializableExtra("carfilter");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child result with code 9999 is passed straight up to this screen's caller, with its
        // list, series id, title and type copied across, and this screen then closes so the caller
        // receives it directly; a missing id or type arrives as 0.
        if (data != null && resultCode == 9999) {
            ArrayList<CarSerialDuoxuan> list = data.getParcelableArrayListExtra("carseriallist");
            int carserialid = data.getIntExtra("carserialid", 0);
            String carserialtitle = data.getStringExtra("carserialtitle");
            int type = data.getIntExtra("type", 0);
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("carseriallist", list);
            intent.putExtra("carserialid", carserialid);
            intent.putExtra("carserialtitle", "" + carserialtitle);
            intent.putExtra("type", type);
            setResult(9999, intent);
            finish();
        }
    }

    /**
     * 请求车型数据
     */
    private void getCarSerial() {
        source_list = SystemManager.getInstance().getFirstSerial();
        // Copies id, title, letter and mobile logo from each CarSerial into a new
        // CarSerialDuoxuan, keeping the source order.
        listduoxuan = new ArrayList<CarSerialDuoxuan>();
        for (int i = 0; i < source_list.size(); i++) {
            CarSerial carserial = source_list.get(i);
            CarSerialDuoxuan carserialDuoxuan = new CarSerialDuoxuan();
            carserialDuoxuan.setId(carserial.getId());
            carserialDuoxuan.setTitle(carserial.getTitle());
            carserialDuoxuan.setLetter(carserial.getLetter());
            carserialDuoxuan.setMobileLogo(carserial.getMobileLogo());
            listduoxuan.add(carserialDuoxuan);
        }
        adapter.setlist(listduoxuan);
        // With a filter from the caller, the adapter is put into its already-shown state, marks
        // the filter's entries, and the confirm bar becomes visible at once.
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
        // 0 hides the confirm bar and 1 shows it; any other value changes nothing.
        if (type == 0) {
            quedinglayout.setVisibility(View.GONE);
        } else if (type == 1) {
            quedinglayout.setVisibility(View.VISIBLE);
        }
    }
}
