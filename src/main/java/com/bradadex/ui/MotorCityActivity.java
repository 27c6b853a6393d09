/*
 * Picker screen listing the markets under an area passed in as the "area" extra; it returns the
 * choice with result code 90001. findviews reads the province, city and area SystemParam extras
 * and closes the screen if area is missing. getdata asks SystemManager.get_onlymotoCitys for the
 * entries under the area code and puts a placeholder row in front. A tap returns the three extras
 * unchanged, plus the tapped Area under "motorcity" unless the placeholder or a null entry was
 * tapped. onActivityResult passes a child screen's 90001 result straight up in the same shape.
 */
package com.bradadex.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.ui.R;
import com.bradadex.model.Area;
import com.bradadex.system.SystemManager;
import com.bradadex.system.SystemParam;

import java.util.ArrayList;

public class MotorCityActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout fanhui_layout;
    private ListView city_list;
    /**
     * Despite its name, this holds the market list, with the placeholder at index 0; list
     * positions index it directly. getdata replaces it with the query result, which can be null.
     */
    private ArrayList<Area> province = new ArrayList<Area>();

    private AddressItemAdapter adapter;

    private SystemParam areaSystemParam;
    private TextView title;
    private SystemParam proviceSystemParam;
    private SystemParam citySystemParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.citylayout);
        BradaDexApplication.add(this);
        // findviews must run before getdata, because it sets areaSystemParam and city_list, which
        // getdata reads.
        findviews();
        getdata();

    }

    private void findviews() {
        title = (TextView) findViewById(R.id.title);
        fanhui_layout = (RelativeLayout) findViewById(R.id.fanhui_layout);
        fanhui_layout.setOnClickListener(this);
        areaSystemParam = (SystemParam) getIntent().getSerializableExtra("area");
        proviceSystemParam = (SystemParam) getIntent().getSerializableExtra("province");
        citySystemParam = (SystemParam) getIntent().getSerializableExtra("city");
        // A missing area extra ends the screen. The return skips the list setup, and getdata's own
        // null check then keeps it from touching city_list.
        if (areaSystemParam != null) {
            title.setText(areaSystemParam.getName() + "");
        } else {
            Toast.makeText(this, "数据初始化失败,请联系客户或稍后再试", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        city_list = (ListView) findViewById(R.id.city_list);
        city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 is the placeholder row, so this result carries no motorcity key.
                if (arg2 == 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("province", proviceSystemParam);
                    bundle.putSerializable("city", citySystemParam);
                    bundle.putSerializable("area", areaSystemParam);
                    intent.putExtras(bundle);
                    MotorCityActivity.this.setResult(90001, intent);
                    MotorCityActivity.this.finish();
                } else {
                    // A null entry falls back to the same result as the placeholder.
                    Area area = province.get(arg2);
                    if (area == null) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("province", proviceSystemParam);
                        bundle.putSerializable("city", citySystemParam);
                        bundle.putSerializable("area", areaSystemParam);
                        intent.putExtras(bundle);
                        MotorCityActivity.this.setResult(90001, intent);
                        MotorCityActivity.this.finish();
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("province", proviceSystemParam);
                        bundle.putSerializable("city", citySystemParam);
                        bundle.putSerializable("area", areaSystemParam);
                        // Only this branch adds motorcity. For example, with three markets loaded,
                        // tapping row 2 returns the second market.
                        bundle.putSerializable("motorcity", area);
                        intent.putExtras(bundle);
                        MotorCityActivity.this.setResult(90001, intent);
                        MotorCityActivity.this.finish();
                    }
                }

            }

        });
    }

    private void getdata() {
        // With no area there is nothing to query.
        if (areaSystemParam == null) {
            return;
        }
        //地区，查询 市场
        province = SystemManager.getInstance().get_onlymotoCitys(
                areaSystemParam.getCode());
        //提示用户选择
        if (province != null && province.size() > 0) {
            // The placeholder is an Area with only a name, put at index 0 so every real entry
            // moves down one row. A null or empty result instead shows an error toast and leaves
            // the list with no adapter.
            Area area = new Area();
            area.setName("不限市场");
            province.add(0, area);
            adapter = new AddressItemAdapter(this, province);
            city_list.setAdapter(adapter);
        } else {
            Toast.makeText(this, "数据初始化失败,请联系客户或稍后再试", Toast.LENGTH_LONG).show();
            return;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fanhui_layout:
                this.finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a child's 90001 result is forwarded; the extras are re-packed under the same keys,
        // and motorcity is added only when present. Any exception, such as one from a null data
        // intent, is swallowed and the screen stays open.
        if (resultCode == 90001) {
            try {
                SystemParam area = (SystemParam) data
                        .getSerializableExtra("province");
                SystemParam city = (SystemParam) data.getSerializableExtra("city");
                SystemParam region = (SystemParam) data.getSerializableExtra("area");
                Area motorcity = (Area) data.getSerializableExtra("motorcity");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("province", area);
                bundle.putSerializable("city", city);
                bundle.putSerializable("area", region);
                if (motorcity != null) {
                    bundle.putSerializable("motorcity", motorcity);
                }
                intent.putExtras(bundle);
                MotorCityActivity.this.setResult(90001, intent);
                this.finish();
            } catch (Exception e) {
            }
        }

    }

    /**
     * Plain list adapter over the Area list it is given; it keeps that list itself rather than a
     * copy.
     */
    public class AddressItemAdapter extends BaseAdapter {
        // 填充数据的list
        private ArrayList<Area> source = new ArrayList<Area>();

        // 用来控制布局的loadater
        private LayoutInflater mInflater;

        public AddressItemAdapter(Context context,
                                  ArrayList<Area> source) {
            this.mInflater = LayoutInflater.from(context);
            this.source = source;
        }

        @Override
        public int getCount() {
            return source.size();
        }

        @Override
        public Object getItem(int arg0) {
            // Positions at or past the end return null instead of throwing.
            if (arg0 >= getCount()) {
                return null;
            }
            return this.source.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row id is just the position.
            return arg0;
        }

        @Override
        public View getView(int location, View view, ViewGroup arg2) {
            ViewHolder viewHolder = null;
            // A recycled row reuses the TextView stored in its ViewHolder tag instead of calling
            // findViewById again.
            if (view == null) {
                viewHolder = new ViewHolder();
                view = mInflater.inflate(R.layout.city_item, null);
                viewHolder.title = (TextView) view.findViewById(R.id.cityname);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }
            Area area = source.get(location);
            // A null entry returns the view without setting any text.
            if (area == null) {
                return view;
            }
            viewHolder.title.setText(area.getName());
            return view;
        }

        public class ViewHolder {
            public TextView title;
        }

    }
}
