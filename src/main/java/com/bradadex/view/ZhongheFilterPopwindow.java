/*
 * A full-screen popup that offers filter choices and hands the one picked to a subclass through
 * zhengheSelect(name, value, key). The constructor stores the tag list before intviews() runs,
 * because intviews builds the RecyclerView adapter from that list and uses it to choose whether
 * lin1 or lin2 is visible. Rows bound from the list pass the bean's own name, value and key, while
 * six fixed rows pass hard-coded names with the key "types". The fixed rows other than
 * buxianlayout, and list rows whose name contains a known keyword, report a BaseActivity.census
 * code first. A tap on fl_container dismisses the window.
 */
package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.model.VipCarModel;
import com.bradadex.ui.BaseActivity;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.List;

public abstract class ZhongheFilterPopwindow extends PopupWindow {//综合
    private View mView;
    private RecyclerView shuaixuanrecyview;
    private List<VipCarModel.SearchTagsBean> listBeans;
    private CommonAdapterRecyclerView adapterRecyclerView;
    private RelativeLayout buxianlayout;
    private RelativeLayout pifachelayout;
    private RelativeLayout dijiachelayout;
    private RelativeLayout xinfabucheyuanlayout;
    private RelativeLayout pifakuaichedaolin;
    private RelativeLayout gerenchelin;
    private FrameLayout fl_container;
    private LinearLayout lin1;
    private LinearLayout lin2;
    public ZhongheFilterPopwindow(Context context, List<VipCarModel.SearchTagsBean> listBeans){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //由LayoutInflater加载自定义的布局
        mView = inflater.inflate(R.layout.pifazhenghe, null);
        //设置弹出窗口的内容视图
        setContentView(mView);
        // Must be assigned before intviews(), which passes listBeans to the adapter and checks it
        // for null.
        this.listBeans = listBeans;

        intviews();
        // MATCH_PARENT in both directions makes the dimmed backdrop and fl_container cover the
        // whole screen.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置高度\宽度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.anim_popup_dir);//设置弹窗动画
        // Focusable plus outside-touchable lets the back key or a touch outside the content
        // dismiss the popup, as well as the fl_container tap.
        setFocusable(true); //设置点击外界可取消弹闪
        setOutsideTouchable(true);
        //设置背景透明
        ColorDrawable cd = new ColorDrawable(0xb0000000);  //back drop
        // Black with alpha 0xb0 out of 0xff gives the semi-transparent backdrop behind the content
        // view.
        this.setBackgroundDrawable(cd);
    }

    private void intviews(){
        lin1 = mView.findViewById(R.id.lin1);
        lin2 = mView.findViewById(R.id.lin2);
        shuaixuanrecyview = mView.findViewById(R.id.shuaixuanrecyview);
        //给RecyclerView设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(shuaixuanrecyview.getContext());
        shuaixuanrecyview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter takes BaseActivity.activity as its context rather than the context passed to
        // the constructor, and binds one item_text row per bean in listBeans.
        adapterRecyclerView = new CommonAdapterRecyclerView<VipCarModel.SearchTagsBean>(BaseActivity.activity, R.layout.item_text, listBeans) {

            @Override
            protected void convert(ViewHolderRecyclerView holder, final VipCarModel.SearchTagsBean bean, int i) {
                // The empty-string prefix turns a null name into the text "null" instead of
                // passing null to setText.
                holder.setText(R.id.name, "" + bean.getName());
                holder.getView(R.id.lin).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The census chain runs only for a non-empty name. The first matching
                        // substring wins, so a name containing two keywords is counted once, under
                        // the earlier branch. A name matching no keyword is not counted.
                        if (!TextUtils.isEmpty(bean.getName())){
                            if (bean.getName().contains("批发车")){
                                BaseActivity.census(598);
                            }
                            else if (bean.getName().contains("低价")){
                                BaseActivity.census(599);
                            }
                            else if (bean.getName().contains("新发布")){
                                BaseActivity.census(600);
                            }
                            else if (bean.getName().contains("快车道")){
                                BaseActivity.census(601);
                            }
                            else if (bean.getName().contains("个人")){
                                BaseActivity.census(602);
                            }
                            else if (bean.getName().contains("热门")){
                                BaseActivity.census(603);
                            }
                        }

                        // This runs on every tap, even when the name is empty or matched no
                        // keyword, so the subclass always receives the bean's name, value and key.
                        zhengheSelect(bean.getName(),bean.getValue(),bean.getKey());
                    }
                });
            }
        };
        shuaixuanrecyview.setAdapter(adapterRecyclerView);
        // A null list hides lin1 and shows lin2, while any non-null list, even an empty one, shows
        // lin1 instead.
        if (listBeans==null){
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.VISIBLE);
        }else{
            lin2.setVisibility(View.GONE);
            lin1.setVisibility(View.VISIBLE);
        }
        buxianlayout =mView. findViewById(R.id.buxianlayout);
        buxianlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The unrestricted choice sends an empty value and reports no census code, but
                // keeps the same "types" key as the other fixed rows.
                zhengheSelect("综合","","types");
            }
        });
         pifachelayout = mView.findViewById(R.id.pifachelayout);
        pifachelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fixed rows send the values "0" to "4" under the key "types". Each reports
                // the same census code that the list path gives a name containing the matching
                // keyword.
                BaseActivity.census(598);
                zhengheSelect("批发车","0","types");
            }
        });
        dijiachelayout =mView. findViewById(R.id.dijiachelayout);
        dijiachelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.census(599);
                zhengheSelect("低价车","1","types");
            }
        });
        xinfabucheyuanlayout =mView. findViewById(R.id.xinfabucheyuanlayout);
        xinfabucheyuanlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.census(600);
                zhengheSelect("新发布车源","2","types");
            }
        });
        pifakuaichedaolin =mView. findViewById(R.id.pifakuaichedaolin);
        pifakuaichedaolin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.census(601);
                zhengheSelect("批发快车道","3","types");
            }
        });
        gerenchelin =mView. findViewById(R.id.gerenchelin);
        gerenchelin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.census(602);
                zhengheSelect("个人车","4","types");
            }
        });
         // A tap on fl_container closes the popup, and the isShowing() check skips dismiss() when
         // the window is not on screen.
         fl_container = mView.findViewById(R.id.fl_container);//关闭页面
        fl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()){
                    dismiss();
                }
            }
        });
    }

    /**
     * The subclass implements this to apply the chosen filter. It is called from click listeners,
     * and the row handlers shown never dismiss the popup themselves.
     */
    public abstract void zhengheSelect(String name, String value, String key);
}
