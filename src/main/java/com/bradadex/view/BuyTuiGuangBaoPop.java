/*
 * A full-screen popup with a semi-transparent backdrop shows purchasable packages in a two-column
 * grid and keeps one of them selected. The selected package's child type and price are held in
 * childType and money, which initRecyclerView sets from the starting selection and again on each
 * item tap. The buy button hands those two values to BuyListener and closes the popup. The
 * constructor also picks the title and the second button's text and behaviour from type.
 * setBuyListener must be called before the user taps buy, or the purchase is not reported.
 */
package com.bradadex.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.ui.R;
import com.bradadex.adapter.BaseRecyclerAdapter;
import com.bradadex.adapter.TuiGuangPackageListAdapter;
import com.bradadex.model.CarExtensionsBean;
import com.bradadex.ui.NewFabuCarActivity;

import java.util.List;

public class BuyTuiGuangBaoPop extends PopupWindow {
    private View mMenuView;
    private ImageView ivClose;
    private TextView tv_buy, tv_publish_car, tv_des;
    private TextView tv_title;
    private RecyclerView rv_package_list;
    private Context context;
    /**
     * Expected to be "0", "1" or "2"; it picks the title, the second button's action and, for "2",
     * the package selected at the start.
     */
    private String type;
    private TuiGuangPackageListAdapter listAdapter;
    /**
     * Filled by initRecyclerView from the starting selection, so buy reports a package even if the
     * user never taps the grid.
     */
    private String childType = "";
    private String money = "";
    private BuyListener buyListener;

    public BuyTuiGuangBaoPop(Context context, String type, String des, final List<CarExtensionsBean.CarExtensionsListBean> list) {
        super(context);
        this.context = context;
        this.type = type;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_buy_tuiguangbao, null);
        ivClose = (ImageView) mMenuView.findViewById(R.id.iv_close);
        tv_buy = (TextView) mMenuView.findViewById(R.id.tv_buy);
        tv_publish_car = (TextView) mMenuView.findViewById(R.id.tv_publish_car);
        tv_des = (TextView) mMenuView.findViewById(R.id.tv_des);
        tv_title = (TextView) mMenuView.findViewById(R.id.tv_title);
        rv_package_list = (RecyclerView) mMenuView.findViewById(R.id.rv_package_list);
        // Called after type is assigned, because initRecyclerView reads type to choose the
        // starting package.
        initRecyclerView(list);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_des.setText(des);
        // Any other type keeps the title and button text from the inflated layout.
        if ("0".equals(type)) {
            tv_title.setText("车辆发布成功");
            tv_publish_car.setText("继续发车");
        } else if ("1".equals(type)) {
            tv_title.setText("车辆编辑成功");
            tv_publish_car.setText("取消");
        } else if ("2".equals(type)) {
            tv_title.setText("价格修改成功");
            tv_publish_car.setText("取消");
        }
        tv_publish_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type "0" this opens NewFabuCarActivity and leaves the popup showing; every
                // other type only closes it.
                if ("0".equals(type)) {
                    context.startActivity(new Intent(context, NewFabuCarActivity.class));
                } else {
                    dismiss();
                }
            }
        });
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, tapping buy only closes the popup.
                if (buyListener != null) {
                    buyListener.buy(childType, money);
                }
                dismiss();
            }
        });
        //设置弹窗的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Marks items by calling setSelect on the caller's own list objects; index 0 or the found
     * index is read, so the list needs at least one element.
     */
    private void initRecyclerView(final List<CarExtensionsBean.CarExtensionsListBean> list) {
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        rv_package_list.setLayoutManager(layoutManager);
        // The last entry whose getJimai() is "1" wins: flags "1","0","1" select index 2, and with
        // no match index 0 stays selected.
        if ("2".equals(type)) {
            int postion = 0;
            for (int i = 0; i < list.size(); i++) {
                if ("1".equals(list.get(i).getJimai())) {
                    postion = i;
                }
            }
            list.get(postion).setSelect(true);
            childType = list.get(postion).getChildType();
            money = list.get(postion).getMoeny();
        } else {
            list.get(0).setSelect(true);
            childType = list.get(0).getChildType();
            money = list.get(0).getMoeny();
        }
        listAdapter = new TuiGuangPackageListAdapter(context, list);
        rv_package_list.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Clearing every flag first keeps exactly one item marked, and
                // notifyDataSetChanged redraws the whole grid to show it.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                list.get(postion).setSelect(true);
                listAdapter.notifyDataSetChanged();
                childType = list.get(postion).getChildType();
                money = list.get(postion).getMoeny();
            }
        });
    }

    public BuyListener getBuyListener() {
        return buyListener;
    }

    public void setBuyListener(BuyListener buyListener) {
        this.buyListener = buyListener;
    }

    public interface BuyListener {
        public void buy(String childType, String money);
    }
}
