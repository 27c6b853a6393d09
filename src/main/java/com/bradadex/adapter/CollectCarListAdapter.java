/*
 * Binds a list of collected cars to rows that show a picture, a date header, a title, a
 * slash-joined info line, a price and a description, and wires three tap areas on each row.
 * Tapping the row opens MyVipReactActivity with the car id. The similar area opens
 * SimilarCarListActivity with the car's picture, title, info text, price, area code and id. The
 * delete area hands the position to an OperateListener set from outside. When attached to a
 * RecyclerView, the adapter keeps a reference and registers an ItemSlideHelper with itself as the
 * Callback; getChildViewHolder and findTargetView use that stored view, so they depend on the
 * attach step having run.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.model.CarSourceListBean;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.SimilarCarListActivity;
import com.bradadex.util.ItemSlideHelper;

import java.util.List;

public class CollectCarListAdapter extends RecyclerView.Adapter<CollectCarListAdapter.ViewHolder>  implements ItemSlideHelper.Callback{
    /**
     * Used only to start activities from the row's click listeners.
     */
    private Context context;
    /**
     * Read by position in every bind and click; a null list makes getItemCount return 0.
     */
    private List<CarSourceListBean.CarListBean> carList = null;
    /**
     * Set in onAttachedToRecyclerView and null before that.
     */
    private RecyclerView mRecyclerView;

    public CollectCarListAdapter(Context context, List<CarSourceListBean.CarListBean> carList) {
        this.context = context;
        this.carList = carList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching it, as RecyclerView expects;
        // getHorizontalRange later reads the second and third children of this layout's root.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_source_list2, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // An empty or null picture falls back to a fixed resource URI, so a reused row never keeps
        // the previous car's image.
        if (!TextUtils.isEmpty(carList.get(position).getPic())){
            holder.iv_car_pic.setImageURI(Uri.parse(carList.get(position).getPic()));
        }else {
            holder.iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
        }

        // The date header shows on the first row and then only where createTime differs from the
        // row above; times A, A, B show A on row 0, nothing on row 1 and B on row 2, so equal
        // times share a header only when adjacent.
        if (position==0) {
            holder.tv_time.setVisibility(View.VISIBLE);
            holder.tv_time.setText(carList.get(position).getCreateTime());
        }else {
            CarSourceListBean.CarListBean bean = null;
            // Any exception in this comparison, such as a null createTime on the current row,
            // hides the header instead of ending the bind.
            try {
                bean = carList.get(position-1);
                if (carList.get(position).getCreateTime().equals(bean.getCreateTime())) {
                    holder.tv_time.setVisibility(View.GONE);
                } else {
                    holder.tv_time.setVisibility(View.VISIBLE);
                    holder.tv_time.setText(carList.get(position).getCreateTime());
                }
            }
            catch (Exception e){
                holder.tv_time.setVisibility(View.GONE);
            }
        }
        holder.tv_car_title.setText(carList.get(position).getTitle());
        // Final because the similar-car listener captures it and sends the built text as the
        // carInfo extra.
        final StringBuffer buffer=new StringBuffer();
        // Each later non-empty field is preceded by "/", so useDate U, an empty area, mile M and
        // standard S give "U/M/S"; an empty useDate with a non-empty area leaves the text starting
        // with "/".
        if (!TextUtils.isEmpty(carList.get(position).getUseDate())){
            buffer.append(carList.get(position).getUseDate());
        }
        if (!TextUtils.isEmpty(carList.get(position).getArea())){
            buffer.append("/");
            buffer.append(carList.get(position).getArea());
        }
        if (!TextUtils.isEmpty(carList.get(position).getMile())){
            buffer.append("/");
            buffer.append(carList.get(position).getMile());
        }
        if (!TextUtils.isEmpty(carList.get(position).getStandard())){
            buffer.append("/");
            buffer.append(carList.get(position).getStandard());
        }
        holder.tv_car_info.setText(buffer.toString());
        holder.tv_car_price.setText(carList.get(position).getPrice());
        holder.tv_des.setText(carList.get(position).getDes());

        // Listeners are set on every bind, so each one reads the position this holder was last
        // bound to.
        holder.ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, MyVipReactActivity.class);
                intent.putExtra("carids", carList.get(position).getCarId());
                intent.putExtra("typepage", "1014");
                context.startActivity(intent);
            }
        });
        holder.ll_similar_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Calls BaseActivity2.census with a fixed code before building the intent; any
                    // exception in this block is caught, and the tap then does nothing.
                    BaseActivity2.census(767);
                    Intent intent = new Intent(context, SimilarCarListActivity.class);
                    intent.putExtra("carPic", carList.get(position).getPic());
                    intent.putExtra("carTitle", carList.get(position).getTitle());
                    intent.putExtra("carInfo", buffer.toString());
                    intent.putExtra("price", carList.get(position).getPrice());
                    intent.putExtra("areaCode", carList.get(position).getAreaCode());
                    // Unlike the row click, this listener sends the car id as a String.
                    intent.putExtra("carId", carList.get(position).getCarId() + "");
                    context.startActivity(intent);
                }catch (Exception e){

                }
            }
        });
        holder.ll_detle_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener the delete tap has no effect, and the adapter
                // never removes the item itself.
                if (operateListener!=null){
                    operateListener.delete(position);
                }
            }
        });
    }




    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return carList != null ? carList.size() : 0;
    }
    /**
     * Holds the row's views, each looked up once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_car_title;
        public TextView tv_car_info;
        public TextView tv_time;
        public TextView tv_car_price;
        public TextView tv_des;
        public com.facebook.drawee.view.SimpleDraweeView iv_car_pic;

        public LinearLayout ll_container;
        public LinearLayout ll_similar_layout;
        public LinearLayout ll_detle_layout;
        ViewHolder(View view) {
            super(view);
            tv_car_title = (TextView) view.findViewById(R.id.tv_car_title);
            tv_car_info = (TextView) view.findViewById(R.id.tv_car_info);
            tv_time=(TextView) view.findViewById(R.id.tv_time);
            tv_car_price=(TextView)view.findViewById(R.id.tv_car_price);
            tv_des=(TextView)view.findViewById(R.id.tv_des);
            iv_car_pic=(com.facebook.drawee.view.SimpleDraweeView)view.findViewById(R.id.iv_car_pic);
            ll_container=(LinearLayout) view.findViewById(R.id.ll_container);
            ll_similar_layout=(LinearLayout) view.findViewById(R.id.ll_similar_layout);
            ll_detle_layout=(LinearLayout) view.findViewById(R.id.ll_detle_layout);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so that getChildViewHolder and findTargetView can query the list.
        this.mRecyclerView = recyclerView;
        // 为RecyclerView添加item触摸侦听器
        recyclerView.addOnItemTouchListener(new ItemSlideHelper(recyclerView.getContext(), this));
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide range is the sum of the declared layout widths of the root's second and third
        // children; widths 80 and 80 give 160. A root that is not a LinearLayout gives 0.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup ll = (ViewGroup) holder.itemView;
            View childItem = ll.getChildAt(1);
            View childItem2 = ll.getChildAt(2);
            return childItem.getLayoutParams().width + childItem2.getLayoutParams().width;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        // Delegates to the RecyclerView stored on attach.
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        return mRecyclerView.findChildViewUnder(x, y);
    }

    /**
     * Receives delete requests from the delete area; it stays null until setOperateListener is
     * called.
     */
    private OperateListener operateListener;
    public void setOperateListener(OperateListener operateListener) {
        this.operateListener = operateListener;
    }
    public interface OperateListener {
        void delete(int pos);
    }
}
