/*
 * Shows a catalogue of service tiles in four grids and opens the matching screen when a tile is
 * tapped. The recent grid is rebuilt from a stored list of titles on every resume. The other three
 * grids are filled once in init from fixed slices of two parallel title/icon arrays: indices 0–2,
 * 4–6 and 7 to the end. Each tile's click passes its title text to setclick, which logs the tap
 * and then chooses the target activity by comparing that text against fixed strings. The displayed
 * title is therefore both the label and the routing key.
 */
package com.bradadex.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.HotServiceVO;
import com.bradadex.util.ActivityJumpUtil;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.SPUtils;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as click listener only on the back layout; tile clicks go through anonymous listeners
 * that call setclick instead.
 */
public class AllFunctionActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Recent, special, vehicle query and more services grids, in that order; only the recent
     * grid's contents change after init.
     */
    private RecyclerView zuijinshiyong, tesefuwu, cheliangchaxun, gengduofuwu;
    /**
     * Container of the recent section; gethistory hides it when no stored title maps to a known
     * tile.
     */
    private LinearLayout historylayout;
    private RelativeLayout fanhuilayout;

    private ImageView iv_comprehensive_search;
    /**
     * Parallel to resourceArr1 by index (13 entries each): entry i's title is shown with icon i.
     * The index ranges in init, the title comparisons in gethistory and the string branches in
     * setclick all depend on this order and these exact strings.
     */
    private String[] titleArr1 = {"车辆评估", "维保查询", "托运服务", "车型识别", "碰撞查询", "车商名录", "电子合同", "找车服务", "保险计算", "贷款计算", "信用查询", "交易仲裁", "批发线索"};
    private int[] resourceArr1 = {R.drawable.icon_pinggu, R.drawable.icon_4s, R.drawable.icon_consign, R.drawable.icon_vinseach, R.drawable.icon_chuxian, R.drawable.vip_icon10,
            R.drawable.icon_detection, R.drawable.vip_icon7, R.drawable.discover_icon4, R.drawable.discover_icon3, R.drawable.vip_icon12, R.drawable.icon_arbitration,R.drawable.home_page_wholesale_clue};
    /**
     * Kept as a field because gethistory swaps its data on each resume, while the other adapters
     * are local to init.
     */
    CommonAdapterRecyclerView zuijinadapter;
    /**
     * Prefix for analytics and forwarded "from" extras; getStringExtra returns null when the extra
     * is missing, and string concatenation then yields e.g. "null_车辆评估".
     */
    private String from = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allfunctionlayout);
        // Runs before onResume in the activity lifecycle, so historylayout and zuijinadapter are
        // set before gethistory first uses them.
        init();

    }

    private void init() {
        from = getIntent().getStringExtra("from");
        fanhuilayout = findViewById(R.id.fanhuilayout);
        fanhuilayout.setOnClickListener(this);
        historylayout = findViewById(R.id.historylayout);
        zuijinshiyong = findViewById(R.id.zuijinshiyong);
        // Five columns for recent tiles versus four in the other grids; vertical scrolling of the
        // grid itself is turned off.
        zuijinshiyong.setLayoutManager(new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts with an empty list; items only appear once gethistory supplies data.
        zuijinadapter = new CommonAdapterRecyclerView<HotServiceVO>(AllFunctionActivity.this, R.layout.item_serviceinfo1, new ArrayList<HotServiceVO>()) {
            @Override
            protected void convert(final ViewHolderRecyclerView viewHolder, final HotServiceVO bean, final int position) {
                try {
                    viewHolder.setImageResource(R.id.img_logo, bean.getResID());
                    viewHolder.setText(R.id.tv_name, bean.getDescrible());

                    // The click closure captures this item's title, not its position, so a rebound
                    // holder gets a fresh listener with the new title.
                    viewHolder.getView(R.id.totallayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setclick(bean.getDescrible());
                        }
                    });
                } catch (Exception e) {
                }

            }
        };
        zuijinshiyong.setAdapter(zuijinadapter);
        List<HotServiceVO> specialList = new ArrayList<>();

        try {
            // Indices 0 to 2: 车辆评估, 维保查询, 托运服务.
            for (int i = 0; i < 3; i++) {
                HotServiceVO vo = new HotServiceVO(resourceArr1[i], titleArr1[i], i, "");
                specialList.add(vo);
            }
        } catch (Exception e) {
        }

        tesefuwu = findViewById(R.id.tesefuwu);
        // Four columns with grid scrolling disabled, same as the two grids below.
        tesefuwu.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        CommonAdapterRecyclerView serviceAdapter = new CommonAdapterRecyclerView<HotServiceVO>(AllFunctionActivity.this, R.layout.item_serviceinfo, specialList) {
            @Override
            protected void convert(final ViewHolderRecyclerView viewHolder, final HotServiceVO bean, final int position) {
                try {
                    viewHolder.setImageResource(R.id.img_logo, bean.getResID());
                    viewHolder.setText(R.id.tv_name, bean.getDescrible());
                    viewHolder.getView(R.id.totallayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setclick(bean.getDescrible());
                        }
                    });
                } catch (Exception e) {
                }

            }
        };
        tesefuwu.setAdapter(serviceAdapter);


        List<HotServiceVO> chelianglist = new ArrayList<>();
        try {
            // Indices 4 to 6: 碰撞查询, 车商名录, 电子合同.
            for (int i = 4; i < 7; i++) {
                HotServiceVO vo = new HotServiceVO(resourceArr1[i], titleArr1[i], i, "");
                chelianglist.add(vo);
            }
        } catch (Exception e) {
        }
        cheliangchaxun = findViewById(R.id.cheliangchaxun);
        cheliangchaxun.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        CommonAdapterRecyclerView cheliangchaxunAdapter = new CommonAdapterRecyclerView<HotServiceVO>(AllFunctionActivity.this, R.layout.item_serviceinfo, chelianglist) {
            @Override
            protected void convert(final ViewHolderRecyclerView viewHolder, final HotServiceVO bean, final int position) {
                try {
                    viewHolder.setImageResource(R.id.img_logo, bean.getResID());
                    viewHolder.setText(R.id.tv_name, bean.getDescrible());
                    viewHolder.getView(R.id.totallayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setclick(bean.getDescrible());
                        }
                    });
                } catch (Exception e) {
                }

            }
        };
        cheliangchaxun.setAdapter(cheliangchaxunAdapter);

        gengduofuwu = findViewById(R.id.gengduofuwu);
        List<HotServiceVO> list = new ArrayList<>();
        try {
            // Indices 7 to 12, six tiles; with four columns they lay out as a row of four and a
            // row of two.
            for (int i = 7; i < resourceArr1.length; i++) {
                HotServiceVO vo = new HotServiceVO(resourceArr1[i], titleArr1[i], i, "");
                list.add(vo);
            }
        } catch (Exception e) {
        }
        gengduofuwu.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Uses item_serviceinfo1 like the recent grid, while the special and vehicle grids use
        // item_serviceinfo.
        CommonAdapterRecyclerView serviceAdapter1 = new CommonAdapterRecyclerView<HotServiceVO>(AllFunctionActivity.this, R.layout.item_serviceinfo1, list) {
            @Override
            protected void convert(final ViewHolderRecyclerView viewHolder, final HotServiceVO bean, final int position) {
                try {
                    viewHolder.setImageResource(R.id.img_logo, bean.getResID());
                    viewHolder.setText(R.id.tv_name, bean.getDescrible());
                    viewHolder.getView(R.id.totallayout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setclick(bean.getDescrible());
                        }
                    });
                } catch (Exception e) {
                }

            }
        };
        gengduofuwu.setAdapter(serviceAdapter1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so titles stored while another screen was in front show up
        // when the user comes back.
        gethistory();
    }

    private void gethistory() {
        try {
            // Raw list read under the "functionList" key; its elements are matched with equals
            // against strings, so only String entries can produce tiles.
            List list = SPUtils.getList(AllFunctionActivity.this, "functionList");
            List<HotServiceVO> zuijinlist = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Scans the titles for the stored entry; entries matching no title are
                    // dropped, and the stored order and any repeats carry over into the grid.
                    for (int j = 0; j < titleArr1.length; j++) {

                        // these stored entries are not shown in the recent list
                        if ("4S查询".equals(list.get(i)) || "档案查询".equals(list.get(i)) || "违章查询".equals(list.get(i)) || "热门资讯".equals(list.get(i))) {
                            // The exclusion test does not depend on j, so it fires at j = 0 and
                            // skips the entry before any title is compared.
                            break;

                        }
                        if (titleArr1[j].equals(list.get(i))) {
                            // Index j links the title back to its icon in resourceArr1.
                            HotServiceVO hotServiceVO = new HotServiceVO(resourceArr1[j], titleArr1[j], j, "");
                            zuijinlist.add(hotServiceVO);
                            // Setting j to the length ends the scan after the first match; titles
                            // are distinct, so each stored entry adds at most one tile.
                            j = titleArr1.length;
                        }
                    }
                }
            }

            // Example: stored ["碰撞查询", "违章查询", "车辆评估"] gives tiles 碰撞查询 (index 4) then 车辆评估 (index
            // 0), and the section is shown. An empty result only hides the section and leaves the
            // adapter's earlier data in place.
            if (zuijinlist.size() <= 0) {
                historylayout.setVisibility(View.GONE);
            } else {
                historylayout.setVisibility(View.VISIBLE);
                // setData replaces the list and notifyDataSetChanged redraws the grid.
                zuijinadapter.setData(zuijinlist);
                zuijinadapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void onClick(View view) {
        // Only the back layout uses this listener, so any click here closes the screen.
        if (view.getId() == R.id.fanhuilayout) {
            finish();
        }
    }

    private void setclick(String describle) {
        try {

            // Logged before the empty check, so even a blank title is counted. Every tap sends
            // from + "_" + title, e.g. "home_车辆评估" when from is "home".
            census(from + "_" + describle);
            if (TextUtils.isEmpty(describle)) {
                return;
            }
            if ("车辆评估".equals(describle)) {
                // MyVipReactActivity is opened by several entries with different typepage strings:
                // "1040" here, "1018" for 碰撞查询, "1021" for the non-VIP paths and "1046" for 批发线索.
                Intent in = new Intent(AllFunctionActivity.this, MyVipReactActivity.class);
                in.putExtra("typepage", "1040");
                in.putExtra("from", from + "_" + describle);
                startActivity(in);
            } else if ("维保查询".equals(describle)) {
                Bundle bundle = new Bundle();
                bundle.putString("from",from + "_" + describle);
                // Goes through ActivityJumpUtil with entry 127 of jumpTypeArray and a Bundle
                // holding the from value, instead of an explicit Intent.
                CommonJumpParams params = new CommonJumpParams(activity, ActivityJumpUtil.jumpTypeArray[127]);
                params.setBundle(bundle);
                ActivityJumpUtil.commonJump(params);
                return;
            } else if ("违章查询".equals(describle)) {
                // no action
            } else if ("托运服务".equals(describle)) {
                Intent in = new Intent();
                // NewPagesOneActivity is shared by selectposition: 1 here, 0 for 电子合同 and 2 for
                // 交易仲裁.
                in.setClass(AllFunctionActivity.this, NewPagesOneActivity.class);
                in.putExtra("selectposition", 1);
                in.putExtra("from", from + "_" + describle);
                startActivity(in);
            } else if ("档案查询".equals(describle)) {
                Intent in = new Intent();
                in.setClass(AllFunctionActivity.this, VehiclearchivesAct.class);
                in.putExtra("from", from + "_" + describle);
                startActivity(in);
            } else if ("车型识别".equals(describle)) {
                Intent in = new Intent();
                in.setClass(AllFunctionActivity.this, NewPagesThreeActivity.class);
                // NewPagesThreeActivity is shared the same way: 0 here, 2 for 保险计算 and 1 for 贷款计算.
                in.putExtra("selectposition", 0);
                in.putExtra("from", from + "_" + describle);
                startActivity(in);
            } else if ("碰撞查询".equals(describle)) {
                Intent in = new Intent(AllFunctionActivity.this, MyVipReactActivity.class);
                in.putExtra("typepage", "1018");
                in.putExtra("from", from + "_" + describle);
                startActivity(in);
            } else if ("车商名录".equals(describle)) {
                // Passes position 0 together with the from value.
                Intent in = new Intent(AllFunctionActivity.this, NewShangjiaMingluActivity.class);
                in.putExtra("position", 0);
                in.putExtra("from", from + "_" + describle);
                startActivity(in);
            } else if ("华夏检测".equals(describle)) {
                // no action
            } else if ("电子合同".equals(describle)) {
                Intent in = new Intent();
                in.setClass(AllFunctionActivity.this, NewPagesOneActivity.class);
                in.putExtra("selectposition", 0);
                in.putExtra("from", from + "_" + describle);
                startActivity(in);
            } else if ("找车服务".equals(describle)) {
                Intent intent = new Intent(this, ZhaochefuwuActivity.class);
                intent.putExtra("from", from + "_" + describle);
                startActivity(intent);
            } else if ("保险计算".equals(describle)) {
                Intent in = new Intent();
                in.setClass(AllFunctionActivity.this, NewPagesThreeActivity.class);
                in.putExtra("selectposition", 2);
                in.putExtra("from", from + "_" + describle);
                startActivity(in);
            } else if ("贷款计算".equals(describle)) {
                Intent in = new Intent();
                in.setClass(AllFunctionActivity.this, NewPagesThreeActivity.class);
                in.putExtra("selectposition", 1);
                in.putExtra("from", from + "_" + describle);
                startActivity(in);
            } else if ("信用查询".equals(describle)) {
                // VIP users go straight to the search screen, and no from extra is passed on that
                // path.
                if (isVip()) {
                    Intent in = new Intent();
                    in.setClass(AllFunctionActivity.this, SearchHxmemberActivity.class);
                    startActivity(in);
                } else {
                    Intent in = new Intent();
                    in.setClass(AllFunctionActivity.this, MyVipReactActivity.class);
                    // Non-VIP path sends fixed codes "75" and entrance "16" instead of the
                    // composed from value.
                    in.putExtra("from", "75");
                    in.putExtra("typepage", "1021");
                    in.putExtra("entrance", "16");
                    startActivity(in);
                }


            } else if ("交易仲裁".equals(describle)) {
                // Same VIP gate as 信用查询, but the VIP path still forwards from.
                if (isVip()) {
                    Intent in = new Intent();
                    in.setClass(AllFunctionActivity.this, NewPagesOneActivity.class);
                    in.putExtra("selectposition", 2);
                    in.putExtra("from", from + "_" + describle);
                    startActivity(in);
                } else {
                    // Records a second, numeric census event on top of the string one logged at
                    // the start of setclick.
                    census(71);
                    Intent in = new Intent();
                    in.setClass(AllFunctionActivity.this, MyVipReactActivity.class);
                    in.putExtra("from", "71");
                    in.putExtra("typepage", "1021");
                    in.putExtra("entrance", "10");
                    startActivity(in);
                }
            } else if ("批发线索".equals(describle)) {
                Intent in = new Intent();
                in.setClass(AllFunctionActivity.this, MyVipReactActivity.class);
                // Opens with typepage "1046" only, with no from extra and no VIP check.
                in.putExtra("typepage", "1046");
                startActivity(in);
            }
        } catch (Exception e) {
        }

    }
}
