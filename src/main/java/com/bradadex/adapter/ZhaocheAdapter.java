/*
 * Shows a list of Carfind records in a RecyclerView, one zhaochefuwu_item row each, in the order
 * they were added. Callers fill or empty the list with addcar and clear. Neither method notifies
 * the RecyclerView, so the caller has to trigger a refresh after changing the list. Binding
 * formats the creation time, brands, budget, year and area, and maps the type code to a status
 * label. Tapping a row first reports its position to the optional PositionListener, then opens
 * ZhaochedingdanActivity with that record's id.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.model.Carfind;
import com.bradadex.ui.ZhaochedingdanActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ZhaocheAdapter extends RecyclerView.Adapter<ZhaocheAdapter.ViewHolder> {

    /**
     * Kept so that row taps can build the detail Intent and start it from this context.
     */
    private Context mContext;

    /**
     * Backing list for getItemCount and binding. A null entry still takes a row, but binding skips
     * it entirely.
     */
    private ArrayList<Carfind> dingdanList = new ArrayList<>();
    /**
     * Optional. While null, a row tap only opens the detail screen.
     */
    private PositionListener positionListener = null;

    /**
     * Receives the adapter position of a tapped row before the detail activity is started.
     */
    public interface PositionListener{
        void getPosition(int position);
    }

    public ZhaocheAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Appends to the end of the list without notifying the RecyclerView.
     */
    public void addcar(Carfind car){
        dingdanList.add(car);
    }
    public void clear(){
        dingdanList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // attaching to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zhaochefuwu_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Views are only written when the entry is non-null and the field is non-empty. Otherwise
        // a recycled holder keeps whatever text it showed before.
        Carfind carfind = dingdanList.get(position);

        if(carfind!=null){
            String brands = carfind.getBrands();
            String carmoney = carfind.getCarmoney();
            String caryear = carfind.getCaryear();//上牌时间
            String area = carfind.getArea();
            String type = carfind.getType();

            try {
                // createtime is read as epoch milliseconds and formatted as yyyy-MM-dd in the
                // device's default time zone. Any exception is swallowed, and tv_time is left
                // unchanged.
                long createtime = carfind.getCreatetime();
                Date date = new Date(createtime);
                SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
                String s = simpleDateFormat.format(date);
                holder.tv_time.setText(s);
            } catch (Exception e) {
            }

            if(!TextUtils.isEmpty(brands)){
                // Brands are stored comma-separated and shown space-separated, e.g. "A,B" becomes
                // "A B".
                holder.tv_chexing.setText(brands.replace(","," "));
            }
            if(!TextUtils.isEmpty(carmoney)){
                // The budget string gets the unit appended, e.g. "15" becomes "15万".
                holder.tv_yusuan.setText(carmoney+"万");
            }
            if(!TextUtils.isEmpty(caryear)){
                holder.tv_cheling.setText(caryear);
            }
            if(!TextUtils.isEmpty(area)){
                holder.tv_diqu.setText(area);
            }
            // Codes 5 and 6 share one label. Any code outside 1 to 8, including null, leaves the
            // status text as it was.
            if("1".equals(type)){
                holder.tv_zhifuzhuangtai.setText("待支付");
            }else if("2".equals(type)){
                holder.tv_zhifuzhuangtai.setText("待审核");
            }else if("3".equals(type)){
                holder.tv_zhifuzhuangtai.setText("已审核");
            }else if("4".equals(type)){
                holder.tv_zhifuzhuangtai.setText("已推荐");
            }else if("5".equals(type)||"6".equals(type)){
                holder.tv_zhifuzhuangtai.setText("已退款");
            }else if("7".equals(type)){
                holder.tv_zhifuzhuangtai.setText("已完成");
            }else if("8".equals(type)){
                holder.tv_zhifuzhuangtai.setText("已过期");
            }
            // Each bind installs a new listener, replacing the previous one on this recycled
            // holder. The position used is the one captured at bind time.
            holder.zuiwanchenglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (positionListener != null) {
                        positionListener.getPosition(position);
                    }
                    Intent intent=new Intent(mContext, ZhaochedingdanActivity.class);
                    // The detail screen receives the record id under the extra key "dingdanhao".
                    intent.putExtra("dingdanhao",dingdanList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return dingdanList.size();
    }

    /**
     * Looks up the row's views once per inflated row so that later binds reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout zuiwanchenglayout;
        public TextView tv_chexing, tv_yusuan, tv_cheling, tv_diqu, tv_zhifuzhuangtai, tv_time;

        public ViewHolder(View view) {
            super(view);
            zuiwanchenglayout =(LinearLayout) view.findViewById(R.id.zuiwanchenglayout);

            tv_chexing = (TextView) view.findViewById(R.id.tv_chexing);
            tv_yusuan = (TextView) view.findViewById(R.id.tv_yusuan);
            tv_cheling = (TextView) view.findViewById(R.id.tv_cheling);
            tv_diqu = (TextView) view.findViewById(R.id.tv_diqu);
            tv_zhifuzhuangtai = (TextView) view.findViewById(R.id.tv_zhifuzhuangtai);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }

    }


    /**
     * Pass null to remove the listener.
     */
    public void setPositionListener(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

}
