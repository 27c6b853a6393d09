/*
 * Shows the province list from SystemManager as a recycler list in single- or multi-select mode,
 * chosen by intent extras, and returns the choice to the caller with result code 8888. getdata
 * copies each SystemParam into a SystemParamDuoxuan for the adapter, and the confirm button walks
 * the adapter's isCheckMap against listduoxuan to build comma-joined codes and names in a
 * CityChooseModel. The adapter calls back through bianji to hide or show the confirm button. A
 * result 8888 from a screen started here is forwarded to this screen's caller, and an EventBus
 * event with action 94 closes it. findviews must run before getdata, which uses adapter,
 * quedinglayout and carfilter.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.adapter.PrivanceItemAdapter;
import com.bradadex.eventbus.EventBusSkip;
import com.bradadex.listener.BianjiListener;
import com.bradadex.model.CarFilter;
import com.bradadex.model.CityChooseModel;
import com.bradadex.model.SystemParamDuoxuan;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;
import com.bradadex.view.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//选择省份+多选
public class NewPrivonceActivity  extends BaseActivity implements XRecyclerView.LoadingListener, BianjiListener {
    private XRecyclerView recyclerView;
    PrivanceItemAdapter adapter;
    private TextView titlevalue;
    private RelativeLayout fanhuilayout;//返回
    /**
     * showall and showcheck are only handed to the adapter; both default to true when the caller
     * leaves them out.
     */
    private boolean showall = true;
    private boolean showcheck = true;
    private boolean isMultSelect = false;//false代表单选，true代表多选
    private boolean isSelectArea;//true 选择区域
    private ArrayList<SystemParam> province = new ArrayList<>();//省份
    /**
     * Rebuilt by getdata and handed to the adapter; the confirm handler reads it by index.
     */
    private ArrayList<SystemParamDuoxuan> listduoxuan = new ArrayList<>();//省份多选状态时值
    private RelativeLayout quedinglayout;
    private CarFilter carfilter = null;//传入的筛选项
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.newcarserialsecondlayout);
        // Registration lets onEvent receive EventBusSkip posts.
        EventBus.getDefault().register(this);
        findviews();
        getdata();
    }
    private void findviews(){
        fanhuilayout = (RelativeLayout) findViewById(R.id.fanhuilayout1);
        fanhuilayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        titlevalue = (TextView) findViewById(R.id.titlevalue);
        titlevalue.setText("省份选择");
        recyclerView = (XRecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingListener(this);
        recyclerView.sethide();
        showall = getIntent().getBooleanExtra("showall",true);
        showcheck = getIntent().getBooleanExtra("showcheck",true);
        isMultSelect = getIntent().getBooleanExtra("isMultSelect",false);
        isSelectArea = getIntent().getBooleanExtra("isSelectArea",false);
        adapter = new PrivanceItemAdapter(this,showall,showcheck,isMultSelect,isSelectArea);
        // Hands the adapter this BianjiListener so it can call bianji to toggle the confirm
        // button.
        adapter.register(this);
        recyclerView.setAdapter(adapter);
        quedinglayout = (RelativeLayout) findViewById(R.id.quedinglayout);
        quedinglayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //循环把选中的放进去
                try {
                    // Applies only once the adapter has a check map; a checknum of zero or less
                    // means nothing is picked.
                    if(null!=adapter.isCheckMap && adapter.checknum <=0){
                        Toast.makeText(context,"请至少选择一个地区",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ArrayList<SystemParamDuoxuan> listduoxuannew = new ArrayList<>();
                    String codenew = "";
                    String namenew = "";
                    CityChooseModel cityChooseModel = new CityChooseModel();
                    // Assumes isCheckMap is keyed by the same SystemParamDuoxuan objects as
                    // listduoxuan and has no more entries than it. Any exception here leaves the
                    // screen open and shows a short message.
                    for (int i = 0; i<adapter.isCheckMap.size();i++){
                        boolean ischeck =  adapter.isCheckMap.get(listduoxuan.get(i));
                        if(ischeck){
                            SystemParamDuoxuan systemParamDuoxuan = listduoxuan.get(i);
                            listduoxuannew.add(systemParamDuoxuan);
                            // Each checked entry appends its value and a comma, e.g. codes 11 and
                            // 31 give "11,31," before the trailing comma is cut.
                            codenew = codenew+systemParamDuoxuan.getCode()+",";
                            namenew = namenew+systemParamDuoxuan.getName()+",";
                        }
                    }
                    // Cuts one trailing comma from each; with nothing checked both stay empty and
                    // empty strings go into the model.
                    if(!TextUtils.isEmpty(codenew) && !TextUtils.isEmpty(namenew)){
                        namenew = namenew.substring(0,namenew.length()-1);
                        codenew = codenew.substring(0,codenew.length()-1);
                    }
                    cityChooseModel.setProvinceCode(codenew);
                    cityChooseModel.setProvinceName(namenew);
                    Intent intent = new Intent();
                    // The result carries citylist, selectposition 1 and choosemodel; unlike the
                    // forwarded result in onActivityResult it sets no provincename or
                    // provincecode.
                    intent.putParcelableArrayListExtra("citylist",listduoxuannew);
                    intent.putExtra("selectposition",1);
                    intent.putExtra("choosemodel",cityChooseModel);
                    setResult(8888,intent);
                    finish();
                }catch (Exception e){
                    Toast.makeText(context,"选择失败,请稍后再试",Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Read here but used only in getdata, which runs after findviews.
        carfilter = (CarFilter) getIntent().getSerializableExtra("carfilter");

    }

    private void getdata() {
        //获取省份
        province = SystemManager.getInstance().getProvinces();
        // A missing or empty list shows a message and closes; only a null list returns early,
        // while an empty one goes on to build an empty list.
        if(null==province ||  province.size()<=0){
            Toast.makeText(this,"数据初始化失败,请联系客户或稍后再试",Toast.LENGTH_LONG).show();
            finish();
            if (null == province) {
                return;
            }
        }
        // A fresh list on each call, filled in province order so indexes match the province list.
        listduoxuan = new ArrayList<>();
        //转为多选类型
        for (int i = 0;i<province.size();i++){
            SystemParam systemParam = province.get(i);
            SystemParamDuoxuan systemParamDuoxuan = new SystemParamDuoxuan();
            systemParamDuoxuan.setId(systemParam.getId());
            systemParamDuoxuan.setType(systemParam.getType());
            systemParamDuoxuan.setCode(systemParam.getCode());
            systemParamDuoxuan.setName(systemParam.getName());
            systemParamDuoxuan.setValue(systemParam.getValue());
            listduoxuan.add(systemParamDuoxuan);
        }

        adapter.setlist(listduoxuan);
        if (this.carfilter != null) {
            // Pre-checks entries only when the filter's duoxuancity holds more than one
            // comma-separated value, e.g. "a,b" but not "a", and then shows the confirm button for
            // that existing selection.
            String[] split = carfilter.getDuoxuancity().split(",");
            if (null!= split && split.length > 1) {
                adapter.isalreadyshow = true;
                adapter.setchecked(carfilter);
                quedinglayout.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Refresh and load-more do nothing; the list is loaded once in getdata.
     */
    @Override
    public void onRecyclerRefresh() {

    }

    @Override
    public void onRecyclerLoadMore() {

    }

    @Override
    public void bianji(int arglast) {
        // 0 hides the confirm button and 1 shows it; any other value leaves it as it is.
        if(arglast == 0){
            quedinglayout.setVisibility(View.GONE);
        }else if(arglast == 1){
            quedinglayout.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusSkip eventBusSkip) {
        if (null == eventBusSkip) {
            return;
        }
        int action = eventBusSkip.action;
        // Action 94 closes this screen whenever such an event is posted; the handler runs on the
        // main thread.
        if (action == 94) {
            finish();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No data, e.g. when the started screen was closed without a result, means nothing to
        // forward.
        if(null==data){
            return;
        }
        // Copies the child's extras into a new intent and closes, so its choice passes back to
        // this screen's caller; the list goes into a local that shadows the field, leaving the
        // field unchanged.
        if(resultCode ==8888){
            ArrayList<SystemParamDuoxuan> listduoxuan = data.getParcelableArrayListExtra("citylist");
            String provincename = data.getStringExtra("provincename");
            String provincecode = data.getStringExtra("provincecode");
            int selectposition = data.getIntExtra("selectposition",1);
            CityChooseModel chooseModel = (CityChooseModel) data.getSerializableExtra("choosemodel");
            Intent intent = new Intent();
            intent.putExtra("selectposition",selectposition);
            intent.putExtra("choosemodel",chooseModel);
            intent.putExtra("provincename",provincename);
            intent.putExtra("provincecode",provincecode);
            intent.putParcelableArrayListExtra("citylist",listduoxuan);
            setResult(8888,intent);
            finish();
        }
    }
}
