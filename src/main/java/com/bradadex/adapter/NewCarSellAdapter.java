/*
 * Binds a list of cars for sale into RecyclerView rows and turns row taps into screen changes, a
 * price-edit popup or numbered callbacks on a SellCarListener. The car list mModels is public, and
 * both the caller and the helpers here change it (adding, removing, price updates, selection),
 * most of them followed by a full notifyDataSetChanged. The type string given at construction
 * decides whether a row leads with the retail or the wholesale price and whether prices can be
 * edited. The from string is joined with button titles to form census keys and extras. When
 * ispiliang is on, many taps toggle the row's selection instead of running their action, and
 * choosenum keeps the count. register, setView and setModifyPriceListener must be called before
 * the matching taps can reach anything, since each path checks for null and otherwise does
 * nothing.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;
import com.bradadex.listener.ModifyPriceListener;
import com.bradadex.listener.SellCarListener;
import com.bradadex.model.CarModel;
import com.bradadex.model.KeyValueBean;
import com.bradadex.ui.BaseActivity;
import com.bradadex.ui.BaseActivity2;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.SellCarDetailActivity;
import com.bradadex.ui.TouFangGuangGaoActivity;
import com.bradadex.util.CommonUtils;
import com.bradadex.view.CompanyVipRemindPop;
import com.bradadex.view.FastModifyPricePop;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

/**
 * Implements Observer so that an Observable the caller wires up can force a full rebind through
 * update.
 */
public class NewCarSellAdapter extends RecyclerView.Adapter<NewCarSellAdapter.ViewHolder1> implements Observer {
    /**
     * Holds the most recently created price popup, replaced each time one opens, so
     * dismissModifyPrice can close it.
     */
    private FastModifyPricePop modifyPricePop;
    /**
     * Anchor for the price popups. While it is null, a popup is still built on tap but is never
     * shown and gets no confirm listener.
     */
    private View view;

    public void setCanSaveDetect(boolean canSaveDetect) { this.canSaveDetect = canSaveDetect; }

    /**
     * Closes only the last popup created, and does nothing before any popup has been opened.
     */
    public void dismissModifyPrice() {
        if (modifyPricePop != null) {
            modifyPricePop.dismiss();
        }
    }

    private boolean canSaveDetect;

    private CompanyVipRemindPop companyVipRemindPop;

    /**
     * Delegates with an empty from, so census keys built as from + "_" + title come out as "_"
     * followed by the title.
     */
    public NewCarSellAdapter(Context context, String type) {
        this(context, type, "");
    }

    /**
     * A type of "0" makes rows show the retail price first and lets the wholesale field open the
     * price popup. Any other value swaps the two price fields and turns editing off. from is also
     * passed as the from extra to the detail screen.
     */
    public NewCarSellAdapter(Context context, String type, String from) {
        this.context = context;
        this.type = type;
        this.from = from;
    }

    public void setModifyPriceListener(ModifyPriceListener modifyPriceListener) {
        this.modifyPriceListener = modifyPriceListener;
    }

    /**
     * Receives the prices confirmed in a popup; while it is unset, a confirmed edit goes nowhere.
     */
    private ModifyPriceListener modifyPriceListener;

    /**
     * Must be called before any price popup can appear.
     */
    public void setView(View view) {
        this.view = view;
    }

    /**
     * Single listener slot: a later call replaces the earlier listener. Codes sent to bianji carry
     * a row position for 0, 1, 10 and -1, and a car id for 2, 3, 4, 9 and 10086. Code 7 carries
     * the selection count and code 8 carries "id,true" or "id,false".
     */
    public void register(SellCarListener listener) {
        this.listener = listener;
    }

    /**
     * Any notification from an observed Observable rebinds every row. RecyclerView expects adapter
     * notifications on the main thread, so the Observable should notify from there.
     */
    @Override
    public void update(Observable o, Object arg) {
        notifyDataSetChanged();
    }

    /**
     * Switches selection mode and rebinds, so every row shows or hides its selection box and its
     * definelayout becomes clickable or not.
     */
    public void setpiliang(boolean ispiliang) {
        this.ispiliang = ispiliang;
        notifyDataSetChanged();
    }

    private SellCarListener listener;

    /**
     * When true, row taps and most row buttons go to chooseItemSelect instead of their normal
     * action. The exposure row and the contact row ignore this flag.
     */
    private boolean ispiliang = false;

    /**
     * An adapter-level list kept for the caller. Binding reads each model's own getButtonList
     * instead of this one.
     */
    public List<KeyValueBean> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<KeyValueBean> buttonList) {
        this.buttonList = buttonList;
    }

    private List<KeyValueBean> buttonList;

    /**
     * Count of chosen rows, kept by chooseItemSelect, chooseall, notchooseall and removecar. It is
     * public so the caller can read or reset it. chooseall sets it to whatever value it is given
     * rather than counting.
     */
    public int choosenum = 0;

    /**
     * id is a comma-separated list of car ids, each compared with the car's id converted to a
     * string. For example, "12,15" removes every car whose id is 12 or 15, in a single pass over
     * the list.
     */
    public void removecar(String id) {
        try {
            // A null id throws here. The empty catch below absorbs it, so nothing is removed, no
            // rebind happens and choosenum is left unchanged.
            String[] ids = id.split(",");
            Iterator<CarModel> iterator = mModels.iterator();
            while (iterator.hasNext()) {
                CarModel car = iterator.next();
                for (int j = 0; j < ids.length; j++) {
                    if (ids[j].equals("" + car.getId())) {
                        // Iterator.remove lets the Vector shrink during the walk without a
                        // ConcurrentModificationException. The break moves on to the next car once
                        // one id has matched.
                        iterator.remove();
                        break;
                    }
                }
            }
            notifyDataSetChanged();
            // The selection count drops to zero whether or not the removed cars were chosen.
            choosenum = 0;
        } catch (Exception e) {

        }
    }

    /**
     * Marks every car with the given id as recommended. Unlike the price updates below, it does
     * not stop at the first match.
     */
    public void setYituijian(String id) {
        for (int i = 0; i < mModels.size(); i++) {
            if (("" + mModels.get(i).getId()).equals(id)) {
                mModels.get(i).setRecommend("1");
            }
        }
        notifyDataSetChanged();
    }

    /**
     * While isquanxuan is on, newly added cars start out chosen so that later-loaded rows match
     * the select-all state. choosenum is not changed here, and nothing is notified, so a new row
     * appears only after a later rebind.
     */
    public void addCar(CarModel c) {
        if (isquanxuan) {
            c.setIschoose(true);
        }
        mModels.add(c);
    }

    /** 插入到列表头部 (index 不读) */
    public void addCar(CarModel c, int index) {
        // Follows the same select-all rule as addCar(c) and likewise does not notify. Every
        // existing row moves down one position, so positions captured earlier no longer point at
        // the same car.
        if (isquanxuan) {
            c.setIschoose(true);
        }
        mModels.add(0, c);
    }

    /** VIN 关联成功后标为已关联 */
    public void setvinportmodify(int position) {
        // position is an index into mModels and must be in range, or Vector.get throws.
        mModels.get(position).setFoursShow("1");
        mModels.get(position).setFourstyle("1");
        notifyDataSetChanged();
    }

    /**
     * isport true stores "0" in foursShow and false stores "1"; fourstyle is left as it was.
     */
    public void setvinportadd(int position, boolean isport) {
        mModels.get(position).setFoursShow(isport ? "0" : "1");
        notifyDataSetChanged();
    }

    /**
     * carId is matched against each id converted to a string. Only the first matching car is
     * updated, and the rebind runs even when nothing matched.
     */
    public void updateRetailPrice(String carId, String retailPrice) {
        for (int i = 0; i < mModels.size(); i++) {
            if (carId.equals("" + mModels.get(i).getId())) {
                mModels.get(i).setMoney(retailPrice);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Uses the same lookup as updateRetailPrice, but writes the wholesale price.
     */
    public void updatePfPrice(String carId, String PfPrice) {
        for (int i = 0; i < mModels.size(); i++) {
            if (carId.equals("" + mModels.get(i).getId())) {
                mModels.get(i).setTradePrice(PfPrice);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The list is emptied and then replaced by a new Vector. Any reference the caller kept to the
     * old mModels therefore stays empty and is no longer connected to the adapter.
     */
    public void clearAll() {
        mModels.clear();
        mModels = new Vector<CarModel>();
        notifyDataSetChanged();
    }

    /**
     * Backing list in display order, read directly by getItemCount and onBindViewHolder. Because
     * it is public, a change made from outside only shows once the adapter is notified.
     */
    public Vector<CarModel> mModels = new Vector<CarModel>();
    public boolean isquanxuan = false;

    /**
     * choosenum is taken from the caller rather than counted. Setting isquanxuan also changes how
     * chooseItemSelect reports later toggles: it switches from code 7 to code 8.
     */
    public void chooseall(int choosenum) {
        isquanxuan = true;
        this.choosenum = choosenum;
        for (int i = 0; i < mModels.size(); i++) {
            mModels.get(i).setIschoose(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears every choice flag and the count, and ends select-all mode, so later toggles report
     * the count again.
     */
    public void notchooseall() {
        isquanxuan = false;
        choosenum = 0;
        for (int i = 0; i < mModels.size(); i++) {
            mModels.get(i).setIschoose(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mModels.size();
    }

    private String type = "";
    private String from = "";

    @Override
    public void onBindViewHolder(final ViewHolder1 holder, final int position) {
        // Vector.get throws for a position out of range. A null entry returns early and leaves the
        // recycled row showing its previous car.
        final CarModel model = mModels.get(position);
        if (model == null) {
            return;
        }
        //推荐状态
        String recommend = model.getRecommend();
        // The tag shows only when recommend is non-empty. "1" gives the highlighted 已推荐 style, and
        // any other value gives the grey 未推荐 style.
        if (!TextUtils.isEmpty(recommend)) {
            holder.tv_car_recommend_state.setVisibility(View.VISIBLE);
            if ("1".equals(recommend)) {
                holder.tv_car_recommend_state.setText("已推荐");
                holder.tv_car_recommend_state.setBackgroundResource(R.drawable.shape_stroke_light_red_btn);
                holder.tv_car_recommend_state.setTextColor(Color.parseColor("#ff6600"));
            } else {
                holder.tv_car_recommend_state.setText("未推荐");
                holder.tv_car_recommend_state.setBackgroundResource(R.drawable.shape_solid_f6f6f6_stroke_e1e1e1_corner_6px);
                holder.tv_car_recommend_state.setTextColor(Color.parseColor("#999999"));
            }
        } else {
            holder.tv_car_recommend_state.setVisibility(View.GONE);
        }
        //更新状态
        if("1".equals(model.getUpdate())) {
            // Only "1" counts as updated; an empty or any other value shows the grey state, so
            // this tag is never hidden.
            holder.tv_car_update_state.setText("已更新");
            holder.tv_car_update_state.setBackgroundResource(R.drawable.shape_stroke_light_red_btn);
            holder.tv_car_update_state.setTextColor(Color.parseColor("#ff6600"));
        }else {
            holder.tv_car_update_state.setText("未更新");
            holder.tv_car_update_state.setBackgroundResource(R.drawable.shape_solid_f6f6f6_stroke_e1e1e1_corner_6px);
            holder.tv_car_update_state.setTextColor(Color.parseColor("#999999"));
        }

        //是否是智客推荐的车源
        if ("1".equals(model.getZhiKeSysRecommend())) {
            holder.tv_recommend_tag.setVisibility(View.VISIBLE);
        } else {
            holder.tv_recommend_tag.setVisibility(View.GONE);
        }
        //中间的选择按钮
        if (ispiliang) {
            // definelayout is made clickable only in selection mode, and its handler below also
            // checks the flag before toggling.
            holder.piliangguanlilayout.setVisibility(View.VISIBLE);
            holder.definelayout.setClickable(true);
        } else {
            holder.piliangguanlilayout.setVisibility(View.GONE);
            holder.definelayout.setClickable(false);
        }

        // Everything from here runs inside one try. An exception stops binding at that step and is
        // printed, so fields and listeners not yet reached keep their values from the holder's
        // previous binding.
        try {
            // With type "0", tv_retail_price holds the retail price and tv_wholesale_price the
            // wholesale price; otherwise the two fields swap roles. Retail counts as missing when
            // it is empty, "0", "0.0" or "面议": money "12.5" shows "12.5万" and "0.0" shows "面议".
            // Wholesale counts as missing when it is empty, "0" or "未知".
            if ("0".equals(type)) {
                if (!TextUtils.isEmpty(model.getMoney()) && !model.getMoney().equals("0")
                        && !model.getMoney().equals("面议") && !model.getMoney().equals("0.0")) {
                    holder.tv_retail_price.setText(model.getMoney() + "万");
                } else {
                    holder.tv_retail_price.setText("面议");
                }
                if (!TextUtils.isEmpty(model.getTradePrice()) && !model.getTradePrice().equals("0")
                        && !model.getTradePrice().equals("未知")) {
                    holder.tv_wholesale_price.setText("批发价：" + model.getTradePrice() + "万");
                } else {
                    holder.tv_wholesale_price.setText("点击填写批发价");
                }
            } else {
                if (!TextUtils.isEmpty(model.getMoney()) && !model.getMoney().equals("0")
                        && !model.getMoney().equals("面议") && !model.getMoney().equals("0.0")) {
                    holder.tv_wholesale_price.setText("零售价" + model.getMoney() + "万");
                } else {
                    holder.tv_wholesale_price.setText("面议");
                }
                if (!TextUtils.isEmpty(model.getTradePrice()) && !model.getTradePrice().equals("0")
                        && !model.getTradePrice().equals("未知")) {
                    holder.tv_retail_price.setText("批发价：" + model.getTradePrice() + "万");
                } else {
                    holder.tv_retail_price.setText("尚未填写批发价");
                }
            }
            //标题
            holder.title.setText(model.getTitle());
            //注册日期 | 里程 | 浏览数 | 库存天数 | 更新日期
            StringBuffer carInfoDes = new StringBuffer();
            // Use date and mileage are always written; the three parts after them are appended
            // only when present. For example, journey "3.2", clickCount "15", an empty inStoreDays
            // and modifiedTime 0 give "<usedate> | 3.2万公里 | 浏览15次".
            carInfoDes.append(model.getUsedate());//使用日期
            carInfoDes.append(" | ");
            carInfoDes.append(model.getJourney() + "万公里");//公里
            if (!TextUtils.isEmpty(model.getClickCount())) {
                carInfoDes.append(" | ");
                carInfoDes.append("浏览");
                carInfoDes.append(model.getClickCount());//浏览量
                carInfoDes.append("次");
            }
            if (!TextUtils.isEmpty(model.getInStoreDays())) {
                carInfoDes.append(" | ");
                carInfoDes.append("库存");
                carInfoDes.append(model.getInStoreDays());//库存天数
                carInfoDes.append("天");
            }
            // modifiedTime is handed to Date as milliseconds; 0 means there is no update date, and
            // that part is skipped.
            if (model.getModifiedTime() != 0) {
                carInfoDes.append(" | ");
                carInfoDes.append(getstrTime(model.getModifiedTime()));//更新时间
                carInfoDes.append("更新");
            }
            holder.tv_car_info.setText(carInfoDes.toString());
            //图片
            Uri uri = model.getFirstSmallPic() == null ? null : Uri.parse(model.getFirstSmallPic());
            // A null first-picture URL is passed through as a null Uri instead of being parsed.
            holder.draweeView.setImageURI(uri);

            //估价
            if ((TextUtils.isEmpty(model.getAssessPrice()) && TextUtils.isEmpty(model.getAssessPriceRate())) ||
                    ("0".equals(model.getAssessPrice()) && "0".equals(model.getAssessPriceRate())) ||
                    ("0.0".equals(model.getAssessPrice()) && "0.0".equals(model.getAssessPriceRate())) ||
                    ("0.00".equals(model.getAssessPrice()) && "0.00".equals(model.getAssessPriceRate()))) {
                //均不显示
                holder.ll_assess_price.setVisibility(View.GONE);
            } else {
                //总有一个要显示
                holder.ll_assess_price.setVisibility(View.VISIBLE);
                // Inside the visible block, each line is tested on its own: a value counts only
                // when it is non-empty and not "0", "0.0" or "0.00". For example, assessPrice
                // "8.2" with an empty rate shows only 网络平均报价：8.2万.
                if (!TextUtils.isEmpty(model.getAssessPrice()) && !"0".equals(model.getAssessPrice())
                        && !"0.0".equals(model.getAssessPrice()) && !"0.00".equals(model.getAssessPrice())) {
                    holder.tv_assess_price1.setVisibility(View.VISIBLE);
                    holder.tv_assess_price1.setText("网络平均报价：" + model.getAssessPrice() + "万");
                } else {
                    holder.tv_assess_price1.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(model.getAssessPriceRate()) && !"0".equals(model.getAssessPriceRate())
                        && !"0.0".equals(model.getAssessPriceRate()) && !"0.00".equals(model.getAssessPriceRate())) {
                    holder.tv_assess_price2.setVisibility(View.VISIBLE);
                    holder.tv_assess_price2.setText("建议批发价：" + model.getAssessPriceRate() + "万");
                } else {
                    holder.tv_assess_price2.setVisibility(View.GONE);
                }
            }

            //没有报告时隐藏查看报告按钮
            if (!"1".equals(model.getUpReportFrom()) && TextUtils.isEmpty(model.getUpReportUrl())) {
                // The button stays visible when upReportFrom is "1" even without a URL, and
                // whenever a URL exists, whatever upReportFrom holds.
                holder.tv_check_report.setVisibility(View.GONE);
            } else {
                holder.tv_check_report.setVisibility(View.VISIBLE);
            }

            // The chosen and unchosen icons are set on every bind, because holders are reused
            // across cars.
            if (model.isIschoose()) {
                holder.piliangimg.setBackgroundResource(R.drawable.piliangguanli);
            } else {
                holder.piliangimg.setBackgroundResource(R.drawable.piliangguanliquxiao);
            }
            // Listeners are created anew on each bind and capture this bind's model and position.
            // If the list changes without a rebind, the captured position no longer matches the
            // row.
            holder.definelayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (ispiliang) {
                        chooseItemSelect(model);
                    }
                }

            });

            // A row tap passes an empty type, which startToCarDetail sends on as the
            // showMoreManage extra.
            holder.zuiwaichenglayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startToCarDetail(model, position, "");
                }
            });

            holder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editCar(model);
                }
            });

            //操作按钮由服务端返回的buttonList配置
            holder.tv_1.setVisibility(View.GONE);
            holder.tv_2.setVisibility(View.GONE);
            holder.tv_3.setVisibility(View.GONE);
            holder.tv_4.setVisibility(View.GONE);
            // All four slots start hidden on every bind. Only the first four entries of the
            // model's own list are shown, in order, and any further entries are ignored. With an
            // empty or null list the slots stay hidden, so their old listeners cannot receive
            // taps.
            if (model.getButtonList() != null && model.getButtonList().size() > 0) {
                holder.tv_1.setText("");
                holder.tv_2.setText("");
                holder.tv_3.setText("");
                holder.tv_4.setText("");
                if (model.getButtonList().size() >= 1) {
                    holder.tv_1.setVisibility(View.VISIBLE);
                    holder.tv_1.setText(model.getButtonList().get(0).getTitle());
                }
                if (model.getButtonList().size() >= 2) {
                    holder.tv_2.setVisibility(View.VISIBLE);
                    holder.tv_2.setText(model.getButtonList().get(1).getTitle());
                }
                if (model.getButtonList().size() >= 3) {
                    holder.tv_3.setVisibility(View.VISIBLE);
                    holder.tv_3.setText(model.getButtonList().get(2).getTitle());
                }
                if (model.getButtonList().size() >= 4) {
                    holder.tv_4.setVisibility(View.VISIBLE);
                    holder.tv_4.setText(model.getButtonList().get(3).getTitle());
                }
                // Each handler checks the list size again at tap time, because the model's list
                // may have changed since binding. The index passed is the slot, from 0 to 3.
                holder.tv_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getButtonList().size() >= 1) {
                            buttonClick(model, position, 0);
                        }
                    }
                });
                holder.tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getButtonList().size() >= 2) {
                            buttonClick(model, position, 1);
                        }
                    }
                });
                holder.tv_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getButtonList().size() >= 3) {
                            buttonClick(model, position, 2);
                        }
                    }
                });
                holder.tv_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (model.getButtonList().size() >= 4) {
                            buttonClick(model, position, 3);
                        }
                    }
                });
            }


            //编辑报价
            if ("0".equals(type)) {
                // Only type "0" makes the wholesale field and the edit icon open the price popup;
                // in selection mode they toggle the row instead.
                holder.tv_wholesale_price.setClickable(true);
                holder.asses_edit.setVisibility(View.VISIBLE);
                holder.tv_wholesale_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ispiliang) {
                            chooseItemSelect(model);
                        } else {
                            BaseActivity.census(473);
                            //弹出编辑零售价批发价
                            modifyPricePop = new FastModifyPricePop(context, model.getMoney(),
                                    model.getTradePrice(), model.getId() + "",
                                    model.getUsedate() + " " + model.getTitle(),
                                    model.getAssessPrice(), model.getAssessPriceRate());
                            // A new popup is built on every tap and stored in modifyPricePop. It
                            // is shown, with its confirm listener, only once setView has supplied
                            // an anchor.
                            if (view != null) {
                                modifyPricePop.setConfirmListener(new FastModifyPricePop.ConfirmListener() {
                                    @Override
                                    public void modify(String retailPrice, String pfPrice, String sxBackPrice) {
                                        //编辑报价
                                        if (modifyPriceListener != null) {
                                            // The old money and trade price are read from the
                                            // model when the popup is confirmed, before the
                                            // listener runs, so the listener receives both the new
                                            // and the previous values.
                                            modifyPriceListener.modifyPrice(retailPrice, pfPrice, sxBackPrice, model.getMoney(), model.getTradePrice());
                                        }
                                    }
                                });
                                modifyPricePop.showAtLocation(view, Gravity.CENTER, 0, 0);
                            }
                        }
                    }
                });
                // Does exactly what the wholesale-field handler does, so both views open the same
                // popup.
                holder.asses_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ispiliang) {
                            chooseItemSelect(model);
                        } else {
                            BaseActivity.census(473);
                            //弹出编辑零售价批发价
                            modifyPricePop = new FastModifyPricePop(context, model.getMoney(),
                                    model.getTradePrice(), model.getId() + "",
                                    model.getUsedate() + " " + model.getTitle(),
                                    model.getAssessPrice(), model.getAssessPriceRate());
                            if (view != null) {
                                modifyPricePop.setConfirmListener(new FastModifyPricePop.ConfirmListener() {
                                    @Override
                                    public void modify(String retailPrice, String pfPrice, String sxBackPrice) {
                                        //编辑报价
                                        if (modifyPriceListener != null) {
                                            modifyPriceListener.modifyPrice(retailPrice, pfPrice, sxBackPrice, model.getMoney(), model.getTradePrice());
                                        }
                                    }
                                });
                                modifyPricePop.showAtLocation(view, Gravity.CENTER, 0, 0);
                            }
                        }
                    }
                });
            } else {
                // type is set only in the constructor, so a holder never mixes editable and
                // non-editable price bindings.
                holder.tv_wholesale_price.setClickable(false);
                holder.asses_edit.setVisibility(View.GONE);
            }

            //是否有视频
            if (!TextUtils.isEmpty(model.getVideoUrl())) {
                holder.iv_has_video.setVisibility(View.VISIBLE);
            } else {
                holder.iv_has_video.setVisibility(View.GONE);
            }

            // A non-empty exposure type shows both exposure texts. Tapping the description row
            // then routes by that type, and types other than "1" to "4" do nothing.
            if (TextUtils.isEmpty(model.getExposureType())) {
                holder.tv_baoguang.setVisibility(View.GONE);
                holder.ll_baoguang_des.setVisibility(View.GONE);
            } else {
                holder.tv_baoguang.setVisibility(View.VISIBLE);
                holder.ll_baoguang_des.setVisibility(View.VISIBLE);
                holder.tv_baoguang.setText(model.getExposureDesc());
                holder.tv_baoguang_des.setText(model.getExposureToPageDesc());
                // Unlike most row taps, this handler ignores selection mode.
                holder.ll_baoguang_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //按曝光类型跳转
                        if ("1".equals(model.getExposureType()) || "2".equals(model.getExposureType())) {
                            // Types "1" and "2" pass the whole model, while type "3" passes
                            // separate id, picture, title and price extras. The same routing is
                            // repeated for button type "11" in buttonClick.
                            Intent intent = new Intent(context, TouFangGuangGaoActivity.class);
                            intent.putExtra("type", "0");
                            intent.putExtra("carmodel", model);
                            context.startActivity(intent);
                        } else if ("3".equals(model.getExposureType())) {
                            Intent intent = new Intent(context, TouFangGuangGaoActivity.class);
                            intent.putExtra("type", "2");
                            intent.putExtra("carId", model.getId() + "");
                            intent.putExtra("carPic", model.getFirstSmallPic());
                            intent.putExtra("carTitle", model.getTitle());
                            intent.putExtra("carPrice", model.getMoney());
                            context.startActivity(intent);
                        } else if ("4".equals(model.getExposureType())) {
                            //跳车源详情
                            Intent intent;
                            intent = new Intent(context, SellCarDetailActivity.class);
                            intent.putExtra("carId", model.getId() + "");
                            intent.putExtra("from", from + "");
                            if ("0".equals(type)) {
                                // click_car_type is a prefix followed by the position padded to
                                // two digits. Type "0" at position 3 gives "022603" and at 12
                                // gives "022612"; other types use "0228", so position 3 gives
                                // "022803". From position 100 the value grows to seven characters.
                                if (position < 10) {
                                    intent.putExtra("click_car_type", "02260" + position);
                                } else {
                                    intent.putExtra("click_car_type", "0226" + position);
                                }
                                intent.putExtra("flag", "0");
                            } else {
                                if (position < 10) {
                                    intent.putExtra("click_car_type", "02280" + position);
                                } else {
                                    intent.putExtra("click_car_type", "0228" + position);
                                }
                                intent.putExtra("flag", "1");
                            }
                            intent.putExtra("carModel", model);
                            String brandFullName = model.getUsedate() + " " + model.getTitle();
                            intent.putExtra("brandFullName", brandFullName + "");
                            intent.putExtra("imageUrl", model.getFirstSmallPic() + "");
                            context.startActivity(intent);
                        }
                    }
                });
            }
            //车架号
            if (TextUtils.isEmpty(model.getVin())) {
                // The VIN text is cleared as well as hidden, so a recycled row cannot keep another
                // car's VIN.
                holder.ll_vin_info.setVisibility(View.GONE);
                holder.tv_vin.setText("");
            } else {
                holder.ll_vin_info.setVisibility(View.VISIBLE);
                holder.tv_vin.setText(model.getVin());
            }
            //整体布局随车联系人 留资联系点击
            holder.ll_contact_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Returns without acting when CommonUtils.isFastDoubleClick reports true. The
                    // handler ignores selection mode and sends code 10086 with the car id.
                    if (CommonUtils.isFastDoubleClick()) {
                        return;
                    }

                    if (listener != null) {
                        listener.bianji(10086, model.getId() + "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the button type sent with each model to an action. The census key and clickType are
     * from + "_" + title; for example, from "list" with title "更新" gives "list_更新". Types not
     * matched below get only the census call.
     */
    private void buttonClick(CarModel model, int position, int index) {
        BaseActivity2.census(from + "_" + model.getButtonList().get(index).getTitle());
        //推荐车源
        if ("0".equals(model.getButtonList().get(index).getType())) {
            tuijian(model, from + "_" + model.getButtonList().get(index).getTitle(), position);
        } else if ("1".equals(model.getButtonList().get(index).getType())) {
            gengxin(model, position, from + "_" + model.getButtonList().get(index).getTitle());//更新车源
        } else if ("2".equals(model.getButtonList().get(index).getType())) {
            // When BradaDexApplication.isrn is set, the action goes to the listener as code 10 with
            // the position instead of opening TouFangGuangGaoActivity. clickType is stored on the
            // model first.
            if (BradaDexApplication.isrn) {
                model.setClickType(from + "_" + model.getButtonList().get(index).getTitle());
                if (listener != null) {
                    listener.bianji(10, position + "");
                }
            } else {
                Intent intent = new Intent();//曝光
                intent.setClass(context, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("carmodel", model);
                intent.putExtra("from", from + "_" + model.getButtonList().get(index).getTitle());
                context.startActivity(intent);
            }
        } else if ("3".equals(model.getButtonList().get(index).getType())) {
            editCar(model);
        } else if ("4".equals(model.getButtonList().get(index).getType())) {
            chengjiao(model);
        } else if ("5".equals(model.getButtonList().get(index).getType())) {
            deleteCar(model);
        } else if ("6".equals(model.getButtonList().get(index).getType())) {
            tigaoliuliang(model, position, from + "_" + model.getButtonList().get(index).getTitle());//提高流量
        } else if ("7".equals(model.getButtonList().get(index).getType())) {
            chakanpaiming(model, position, from + "_" + model.getButtonList().get(index).getTitle());//查看排名
        } else if ("9".equals(model.getButtonList().get(index).getType())) {
            xiajia(model, position, from + "_" + model.getButtonList().get(index).getTitle());//下架
        } else if ("10".equals(model.getButtonList().get(index).getType())) {
            //编辑报价
            modifyPricePop = new FastModifyPricePop(context, model.getMoney(),
                    model.getTradePrice(), model.getId() + "", model.getUsedate() + " " + model.getTitle(),
                    model.getAssessPrice(), model.getAssessPriceRate());
            // Unlike the price-field taps, this path checks neither selection mode nor type, so
            // button type "10" opens the popup for any adapter type.
            if (view != null) {
                modifyPricePop.showAtLocation(view, Gravity.CENTER, 0, 0);
                modifyPricePop.setConfirmListener(new FastModifyPricePop.ConfirmListener() {
                    @Override
                    public void modify(String retailPrice, String pfPrice, String sxBackPrice) {
                        //编辑报价
                        if (modifyPriceListener != null) {
                            modifyPriceListener.modifyPrice(retailPrice, pfPrice, sxBackPrice, model.getMoney(), model.getTradePrice());
                        }
                    }
                });
            }
        } else if ("11".equals(model.getButtonList().get(index).getType())) {
            //按曝光类型跳转
            if ("1".equals(model.getExposureType()) || "2".equals(model.getExposureType())) {
                // Routes exactly like the exposure row in onBindViewHolder.
                Intent intent = new Intent(context, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "0");
                intent.putExtra("carmodel", model);
                context.startActivity(intent);
            } else if ("3".equals(model.getExposureType())) {
                Intent intent = new Intent(context, TouFangGuangGaoActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("carId", model.getId() + "");
                intent.putExtra("carPic", model.getFirstSmallPic());
                intent.putExtra("carTitle", model.getTitle());
                intent.putExtra("carPrice", model.getMoney());
                context.startActivity(intent);
            } else if ("4".equals(model.getExposureType())) {
                //跳车源详情
                Intent intent;
                intent = new Intent(context, SellCarDetailActivity.class);
                intent.putExtra("carId", model.getId() + "");
                intent.putExtra("from", from + "");
                if ("0".equals(type)) {
                    if (position < 10) {
                        intent.putExtra("click_car_type", "02260" + position);
                    } else {
                        intent.putExtra("click_car_type", "0226" + position);
                    }
                    intent.putExtra("flag", "0");
                } else {
                    if (position < 10) {
                        intent.putExtra("click_car_type", "02280" + position);
                    } else {
                        intent.putExtra("click_car_type", "0228" + position);
                    }
                    intent.putExtra("flag", "1");
                }
                intent.putExtra("carModel", model);
                String brandFullName = model.getUsedate() + " " + model.getTitle();
                intent.putExtra("brandFullName", brandFullName + "");
                intent.putExtra("imageUrl", model.getFirstSmallPic() + "");
                context.startActivity(intent);
            }
        }
    }

    /**
     * Records clickType on the model, then sends code 9 with the car id; in selection mode it
     * toggles the row instead.
     */
    private void xiajia(CarModel model, int position, String clickType) {
        if (ispiliang) {
            chooseItemSelect(model);
        } else {
            BaseActivity2.census(clickType);
            model.setClickType(clickType);
            if (listener != null) {
                listener.bianji(9, model.getId() + "");
            }
        }
    }

    /**
     * Sends code -1 with the row position rather than the id, so the value only identifies the car
     * while mModels has not shifted.
     */
    private void chakanpaiming(CarModel model, int position, String clickType) {
        if (ispiliang) {
            chooseItemSelect(model);
        } else {
            BaseActivity.census(477);
            model.setClickType(clickType);
            if (listener != null) {
                listener.bianji(-1, position + "");
            }
        }
    }

    /**
     * Opens the exposure screen directly, with clickType as the from extra; no listener code is
     * sent.
     */
    private void tigaoliuliang(CarModel model, int position, String clickType) {
        if (ispiliang) {
            chooseItemSelect(model);
        } else {
            Intent intent = new Intent(context, TouFangGuangGaoActivity.class);
            intent.putExtra("carmodel", model);
            intent.putExtra("type", "0");
            intent.putExtra("from", clickType);
            context.startActivity(intent);
        }
    }

    /**
     * Only reports code 4 with the id. Nothing here removes the car from the list; removecar does
     * that when called.
     */
    private void deleteCar(CarModel model) {
        if (ispiliang) {
            chooseItemSelect(model);
        } else {
            BaseActivity.census(481);
            if (listener != null) {
                listener.bianji(4, model.getId() + "");
            }
        }
    }

    /**
     * Reports code 3 with the car id, after a census event.
     */
    private void chengjiao(CarModel model) {
        if (ispiliang) {
            chooseItemSelect(model);
        } else {
            BaseActivity.census(479);
            if (listener != null) {
                listener.bianji(3, model.getId() + "");
            }
        }
    }

    /**
     * Reports code 2 with the car id. It is reached from tv_edit and from button type "3".
     */
    private void editCar(CarModel model) {
        if (ispiliang) {
            chooseItemSelect(model);
        } else {
            if (listener != null) {
                listener.bianji(2, model.getId() + "");
            }
        }
    }

    /**
     * Stores clickType on the model before sending code 1 with the row position, so the listener
     * can read it once it has looked the car up.
     */
    private void gengxin(CarModel model, int position, String clickType) {
        if (ispiliang) {
            chooseItemSelect(model);
        } else {
            model.setClickType(clickType);
            if (listener != null) {
                listener.bianji(1, position + "");
            }
        }
    }

    /**
     * Takes clickType before position, unlike its siblings. It stores clickType and sends code 0
     * with the position.
     */
    private void tuijian(CarModel model, String clickType, int position) {
        if (ispiliang) {
            chooseItemSelect(model);
        } else {
            model.setClickType(clickType);
            if (listener != null) {
                listener.bianji(0, position + "");
            }
        }
    }

    /**
     * The type parameter shadows the field, so the field is read as this.type and the parameter
     * becomes the showMoreManage extra.
     */
    private void startToCarDetail(CarModel model, int position, String type) {
        if (ispiliang) {
            chooseItemSelect(model);
        } else {
            if (!TextUtils.isEmpty(model.getId() + "")) {
                BaseActivity.census(472);
                Intent intent = new Intent(context, SellCarDetailActivity.class);
                intent.putExtra("carId", model.getId() + "");
                intent.putExtra("from", from + "");
                if ("0".equals(this.type)) {
                    if (position < 10) {
                        intent.putExtra("click_car_type", "02260" + position);
                    } else {
                        intent.putExtra("click_car_type", "0226" + position);
                    }
                    intent.putExtra("flag", "0");
                } else {
                    if (position < 10) {
                        intent.putExtra("click_car_type", "02280" + position);
                    } else {
                        intent.putExtra("click_car_type", "0228" + position);
                    }
                    intent.putExtra("flag", "1");
                }
                intent.putExtra("carModel", model);
                String brandFullName = model.getUsedate() + " " + model.getTitle();
                intent.putExtra("brandFullName", brandFullName + "");
                intent.putExtra("imageUrl", model.getFirstSmallPic() + "");
                intent.putExtra("showMoreManage", type);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Used for inflation, intents and popups, and held for the adapter's whole lifetime.
     */
    Context context;

    /**
     * Formats a millisecond value as year-month-day in the device's default time zone. A new
     * SimpleDateFormat is made per call, since that class is not thread-safe to share.
     */
    public String getstrTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Toggles the car's choice and moves choosenum by one. For example, with choosenum at 2,
     * choosing another car sends code 7 with "3". In select-all mode it sends code 8 with
     * "id,flag" instead, so unchoosing car 55 sends "55,false".
     */
    private void chooseItemSelect(CarModel model) {
        boolean ischoose;
        if (model.isIschoose()) {
            model.setIschoose(false);
            choosenum--;
            ischoose = false;
        } else {
            model.setIschoose(true);
            choosenum++;
            ischoose = true;
        }
        // The count changes in both modes, although only code 7 reports it.
        if (listener != null && !isquanxuan) {
            listener.bianji(7, choosenum + "");
        } else if (listener != null && isquanxuan) {
            listener.bianji(8, model.getId() + "," + ischoose);
        }
        notifyDataSetChanged();
    }

    /**
     * attachToRoot is false so RecyclerView adds the row itself, while the parent still supplies
     * its layout params.
     */
    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_sell_car_list, parent, false);
        ViewHolder1 holderBottom = new ViewHolder1(itemView);
        return holderBottom;
    }

    /**
     * Looks up every view of item_sell_car_list once per holder, so binding does no searching. An
     * id missing from that layout leaves its field null, and the try in onBindViewHolder then
     * stops at the first step that uses it.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder {
        private LinearLayout definelayout;
        private SimpleDraweeView draweeView;
        private ImageView iv_has_video;
        private LinearLayout zuiwaichenglayout;
        public TextView title;
        private TextView tv_car_info;
        private TextView tv_retail_price;
        private TextView tv_wholesale_price;
        private ImageView asses_edit;
        private RelativeLayout piliangguanlilayout;
        private ImageView piliangimg;
        private TextView tv_car_update_state;
        private TextView tv_car_recommend_state;
        private TextView tv_baoguang;
        private TextView tv_baoguang_des;
        private LinearLayout ll_baoguang_des;
        private TextView tv_1;
        private TextView tv_2;
        private TextView tv_3;
        private TextView tv_4;
        private TextView tv_recommend_tag;
        private TextView tv_check_report;
        private TextView tv_edit;
        private LinearLayout ll_assess_price;
        private TextView tv_assess_price1;
        private TextView tv_assess_price2;
        private LinearLayout ll_vin_info;
        private TextView tv_vin;
        private TextView tv_contact_user;
        private LinearLayout ll_contact_user;

        public ViewHolder1(View localview) {
            super(localview);
            definelayout = localview.findViewById(R.id.definelayout);
            draweeView = localview.findViewById(R.id.car_list_item_img);
            iv_has_video = localview.findViewById(R.id.iv_has_video);
            zuiwaichenglayout = localview.findViewById(R.id.zuiwaichenglayout);
            title = localview.findViewById(R.id.car_list_item_title);
            tv_car_info = localview.findViewById(R.id.tv_car_info);
            tv_retail_price = localview.findViewById(R.id.tv_retail_price);
            tv_wholesale_price = localview.findViewById(R.id.tv_wholesale_price);
            asses_edit = localview.findViewById(R.id.asses_edit);
            piliangguanlilayout = localview.findViewById(R.id.piliangguanlilayout);
            piliangimg = localview.findViewById(R.id.piliangimg);
            tv_car_update_state = localview.findViewById(R.id.tv_car_update_state);
            tv_car_recommend_state = localview.findViewById(R.id.tv_car_recommend_state);
            tv_baoguang = localview.findViewById(R.id.tv_baoguang);
            tv_baoguang_des = localview.findViewById(R.id.tv_baoguang_des);
            ll_baoguang_des = localview.findViewById(R.id.ll_baoguang_des);
            tv_1 = localview.findViewById(R.id.tv_1);
            tv_2 = localview.findViewById(R.id.tv_2);
            tv_3 = localview.findViewById(R.id.tv_3);
            tv_4 = localview.findViewById(R.id.tv_4);
            tv_recommend_tag = localview.findViewById(R.id.tv_recommend_tag);
            tv_check_report = localview.findViewById(R.id.tv_check_report);
            tv_edit = localview.findViewById(R.id.tv_edit);
            ll_assess_price = localview.findViewById(R.id.ll_assess_price);
            tv_assess_price1 = localview.findViewById(R.id.tv_assess_price1);
            tv_assess_price2 = localview.findViewById(R.id.tv_assess_price2);
            ll_vin_info = localview.findViewById(R.id.ll_vin_info);
            tv_vin = localview.findViewById(R.id.tv_vin);
            tv_contact_user = localview.findViewById(R.id.tv_contact_user);
            ll_contact_user = localview.findViewById(R.id.ll_contact_user);

        }

    }
}
