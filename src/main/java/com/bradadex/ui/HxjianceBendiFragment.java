/*
 * Lists the keys of the "eaMap" object returned by the HxServiceUrl.JIANCEFUWU request. Tapping a
 * key opens JainceShuDiDiquActivity with the key as "proName" and its value as "diqulist", under
 * request code 8888. When that activity returns RESULT_OK, its "money" and "cityName" become the
 * result of BaseActivity.activity, which is then finished. The fields map and keys are both set in
 * the network callback and read together by the item click handler.
 */
package com.bradadex.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.hx.ui.R;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.util.JsonUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HxjianceBendiFragment extends Fragment {

    Handler handler = new Handler();
    /**
     * Key order follows the parsed map's keySet; a row's position is its index here and is used to
     * look up its value in map.
     */
    private List keys;
    private BaseAdapter adapter;
    private RecyclerView recyclerView;
    private Map map;
    private Context mContext;

    @Override
    public void onResume() {
        super.onResume();
        try {
            MobclickAgent.onResume(getActivity());
        } catch (Exception e) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(getActivity());
        } catch (Exception e) {

        }
    }

    public HxjianceBendiFragment() {
    }

    public HxjianceBendiFragment(Context context) {
        mContext = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jiance_bendifragment, container,
                false);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Inflation and the adapter use the static BaseActivity.context rather than the fragment's
        // own context.
        adapter = new BaseAdapter(BaseActivity.context) {
            @Override
            public BaseViewHolder getViewHolder(ViewGroup parent, int type) {
                return new BaseViewHolder(LayoutInflater.from(
                        BaseActivity.context).inflate(
                        R.layout.jiance_shudi_item, parent, false),
                        new BaseViewHolder.Callbacks2() {
                            @Override
                            public void bind(BaseViewHolder holder, Object item) {
                                holder.setText(R.id.tv_cityname, "" + item.toString());
                            }

                            @Override
                            public void onItemClick(BaseViewHolder holder, View view, int position) {
                                Intent intent = new Intent(BaseActivity.activity, JainceShuDiDiquActivity.class);
                                Bundle bd = new Bundle();
                                // The key's value must be Serializable to go into the Bundle,
                                // otherwise this cast throws.
                                bd.putSerializable("diqulist", (Serializable) map.get(keys.get(position)));
                                intent.putExtra("proName", keys.get(position)
                                        .toString());
                                intent.putExtras(bd);
                                // Started from the fragment, so the result comes back to this
                                // fragment's onActivityResult with code 8888.
                                startActivityForResult(intent, 8888);
                            }

                            @Override
                            public void onItemLongClick(BaseViewHolder holder, View view, int position) {

                            }
                        });
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                BaseActivity.context, LinearLayoutManager.VERTICAL, false));

    }

    /**
     * 获取数据
     */
    private void initData() {
        // This local map of request parameters hides the field of the same name, so the callback
        // must use HxjianceBendiFragment.this.map.
        Map<String, String> map = new HashMap<String, String>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        CustomerHttpClient.execute(BaseActivity.context, HxServiceUrl.JIANCEFUWU,
                map, CustomerHttpClient.HttpMethod.GET,
                new CustomerHttpClient.HttpResultCallback() {
                    @Override
                    public void execute(String obj) {
                        try {
                            // An empty body or a missing "eaMap" leaves the list empty; an
                            // exception is logged and the list stays empty.
                            if (!TextUtils.isEmpty(obj)) {
                                JsonObject objs = JsonUtil.jsonToGoogleJsonObject(obj);

                                if (objs.has("eaMap")) {
                                    // Each response replaces map and rebuilds keys, so positions
                                    // always line up with the current map.
                                    HxjianceBendiFragment.this.map = JsonUtil.jsonToMap(objs.get("eaMap").toString());
                                    Set s = HxjianceBendiFragment.this.map.keySet();
                                    keys = new ArrayList();
                                    Iterator iterator = s.iterator();
                                    while (iterator.hasNext()) {
                                        keys.add(iterator.next().toString());
                                    }
                                    // setData is posted to the UI thread of BaseActivity.activity.
                                    BaseActivity.activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.setData(keys);
                                        }
                                    });

                                }
                            }
                        } catch (Exception e) {
                            Log.e("HxjianceBendiFragment", "Failed to parse eaMap response", e);
                        }

                    }

                    @Override
                    public void executeSuccess() {

                    }

                    @Override
                    public void executeFailure(String obj) {

                    }
                }, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only code 8888 with RESULT_OK is passed on; every other result goes straight to super.
        if (requestCode == 8888) {
            if (resultCode == Activity.RESULT_OK) {
                String cityName = intent.getStringExtra("cityName");
                String money = intent.getStringExtra("money");
                Intent i = new Intent();
                i.putExtra("money", money);
                i.putExtra("cityName", cityName);
                // Sets the result on the static BaseActivity.activity and finishes it, so the
                // chosen city and money go to whatever started that activity.
                BaseActivity.activity.setResult(Activity.RESULT_OK, i);
                BaseActivity.activity.finish();
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

}
