package com.bradadex.ui;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.gson.Gson;
import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.floating_action_button.BaseAdapter;
import com.bradadex.floating_action_button.BaseViewHolder;
import com.bradadex.httpservice.HxServiceUrl;
import com.bradadex.model.CarDetailVO;
import com.bradadex.model.ChuJiaVO;
import com.bradadex.model.KeyValueBean;
import com.bradadex.service.CustomerHttpClient;
import com.bradadex.view.XRecyclerView3;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewCarDetailActivity2 extends BaseActivity2 implements XRecyclerView3.LoadingListener {

    private ChuJiaVO chuJiaVO;
    private String carid;
    private BaseAdapter adapter;
    private String from;

    //查询出价记录
    private void getRecords() {
        Map<String, String> map = new HashMap<>();
        map.put("appmobile", BradaDexApplication.appmobile);
        map.put("apptoken", BradaDexApplication.apptoken);
        map.put("id", carid);
        // Only the first page of three bid records is requested.
        map.put("pageSize", 3 + "");
        map.put("currPage", 1 + "");
        CustomerHttpClient.execute(this, HxServiceUrl.CHUJIA_LIST, map, CustomerHttpClient.HttpMethod.GET, new CustomerHttpClient.HttpResultCallback() {
            @Override
            public void execute(final String result) {

                // The response can arrive after the screen has closed, so it is dropped rather
                // than touching a finishing or destroyed activity.
                if (isFinishing()) {
                    return;
                }
                if (isDestroyed()) {
                    return;
                }


                // An empty response keeps the previous chuJiaVO and skips the refresh.
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                Gson gson = new Gson();
                // This is parsed off the UI thread and only the list refresh is posted to the UI
                // thread, so chuJiaVO changes before the adapter is told.
                chuJiaVO = gson.fromJson(result, ChuJiaVO.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter may not exist yet. The parsed records still stay in
                        // chuJiaVO.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                    }
                });

            }

            @Override
            public void executeFailure(String content) {
            }


            @Override
            public void executeSuccess() {

            }
        }, false);

    }

    class MyGrideViewAdapter extends android.widget.BaseAdapter {

        private List<KeyValueBean> datas;

        /**
         * datas must not be null, because getCount and getView use it directly.
         */
        public MyGrideViewAdapter(List<KeyValueBean> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int i) {
            return datas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Inflates once per recycled row and keeps the views in the tag so later calls skip
            // findViewById.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(NewCarDetailActivity2.this).inflate(R.layout.item_carinfo, null, false);
                holder.tvDetail = (TextView) view.findViewById(R.id.tv_detail);
                holder.tvHint = (TextView) view.findViewById(R.id.tv_hint);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // The value goes in the detail field and the key in the hint field.
            holder.tvDetail.setText(datas.get(i).getValue());
            holder.tvHint.setText(datas.get(i).getKey());

            return view;
        }

        public class ViewHolder {
            public TextView tvDetail;
            public TextView tvHint;
        }
    }

    public class CarDetailSubscribeAdapter extends BaseRecyclerAdapter<CarDetailVO.SubscribeCondisionBean> {

        public CarDetailSubscribeAdapter(List<CarDetailVO.SubscribeCondisionBean> subscribeCondision) {
            super(subscribeCondision);
        }

        @Override
        protected void onBindViewHolder(com.bradadex.adapter.BaseViewHolder helper, int position, CarDetailVO.SubscribeCondisionBean item) {
            TextView tvTitle = (TextView) helper.getView(R.id.tv_subscribe_title);
            if (!TextUtils.isEmpty(item.getTitle())) {
                // Titles containing "编辑条件" get the orange highlighted style, and every other
                // non-empty title gets the gray bordered style.
                if (item.getTitle().contains("编辑条件")) {
                    tvTitle.setTextColor(Color.parseColor("#ff6600"));
                    tvTitle.setBackgroundResource(R.drawable.shape_yellow_textview_corner);
                } else {
                    tvTitle.setTextColor(Color.parseColor("#333333"));
                    tvTitle.setBackgroundResource(R.drawable.shape_solid_f6f6f6_border_cccccc_corner);
                }
            }
            tvTitle.setText(item.getTitle());
        }

        @Override
        protected int getLayoutId(int viewtype) {
            return R.layout.item_car_detail_subscribe;
        }
    }


    @Override
    public void onRecyclerLoadMore() {

    }
}
