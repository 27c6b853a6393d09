/*
 * Drives a mixed list of VIP car rows whose kind comes from each entry's filteDataType:
 * offer-price banners, a similar-car title, an area title holding a horizontal tab strip, car
 * rows, a two-card top module, and an empty row for anything else. getItemViewType maps that
 * string to a view type, getLayoutId maps the type to a layout, and onBindViewHolder branches on
 * the holder's type to fill it in. The top row reads moduleList, which callers supply through
 * setModuleList. Taps on area tabs are reported through SelectAraeTabListener.
 */
package com.bradadex.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.model.VipCarModel;
import com.bradadex.util.ActivityJumpUtil;

import java.util.List;

public class VipCarListAdapter extends BaseRecyclerAdapter<VipCarModel.CarListBean> {
    /**
     * View-type codes. getItemViewType, getLayoutId and onBindViewHolder must all agree on them,
     * so a new row kind needs a branch in each of the three.
     */
    public static final int LIST_TYPE_CAR = 1;
    public static final int LIST_TYPE_OFFER_PRICE = 2;
    public static final int LIST_TYPE_SIMILAR_CAR_TITLE = 3;
    public static final int LIST_TYPE_AREA_CAR_TITLE = 4;
    public static final int LIST_TYPE_EMPTY = 5;
    public static final int LIST_TYPE_TOP = 6;
    /**
     * The same list handed to the base class. getItemViewType reads it by position, so it must
     * stay the list the adapter is showing.
     */
    private List<VipCarModel.CarListBean> carList = null;
    private Context context;
    /**
     * Cards for the LIST_TYPE_TOP row; only the first two entries are read.
     */
    private List<VipCarModel.ModuleListBean> moduleList;

    public List<VipCarModel.ModuleListBean> getModuleList() {
        return moduleList;
    }

    /**
     * Does not refresh the list. A top row already on screen keeps its old content until it is
     * bound again, for example after notifyDataSetChanged.
     */
    public void setModuleList(List<VipCarModel.ModuleListBean> moduleList) {
        this.moduleList = moduleList;
    }

    public VipCarListAdapter(Context context, List<VipCarModel.CarListBean> data) {
        super(context, data);
        this.context = context;
        this.carList = data;
    }

    @Override
    protected void onBindViewHolder(final BaseViewHolder holder, final int position, final VipCarModel.CarListBean item) {
        // Branches on the holder's view type, which getItemViewType derived from this item's
        // filteDataType. The similar-car title branch binds nothing, so that row shows its layout
        // as inflated.
        if (holder.getItemViewType() == LIST_TYPE_OFFER_PRICE) {
            TextView tv_offer_price_des = (TextView) holder.getView(R.id.tv_offer_price_des);
            // The offer-price row uses the vipTagUrlTwo field as its description text.
            tv_offer_price_des.setText(item.getVipTagUrlTwo());
        } else if (holder.getItemViewType() == LIST_TYPE_SIMILAR_CAR_TITLE) {

        } else if (holder.getItemViewType() == LIST_TYPE_AREA_CAR_TITLE) {
            // Each bind creates a fresh tab adapter over the item's boostList. Tab selection
            // therefore lives in the BoostListBean objects and survives rebinding, not in the
            // adapter.
            RecyclerView rv_tabs = (RecyclerView) holder.getView(R.id.rv_car_tabs);
            rv_tabs.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            final VipCarListAreaCarAdapter areaCarAdapter = new VipCarListAreaCarAdapter(context, item.getBoostList());
            rv_tabs.setAdapter(areaCarAdapter);
            areaCarAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int myPosition) {
                    // Clears every tab and then selects the tapped one, leaving exactly one
                    // selected. The strip is redrawn and the index is forwarded to
                    // selectAraeTabListener when one is set.
                    for (int i = 0; i < item.getBoostList().size(); i++) {
                        item.getBoostList().get(i).setSelect(false);
                    }
                    item.getBoostList().get(myPosition).setSelect(true);
                    areaCarAdapter.notifyDataSetChanged();

                    if (selectAraeTabListener != null) {
                        selectAraeTabListener.select(myPosition);
                    }
                }
            });
        } else if (holder.getItemViewType() == LIST_TYPE_CAR) {
            SimpleDraweeView iv_car_pic = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
            SimpleDraweeView iv_tag = (SimpleDraweeView) holder.getView(R.id.iv_car_tag);
            ImageView iv_video_tag = (ImageView) holder.getView(R.id.iv_video_tag);
            TextView tv_car_title = (TextView) holder.getView(R.id.tv_car_title);
            TextView tv_car_info = (TextView) holder.getView(R.id.tv_car_info);
            TextView tv_car_price = (TextView) holder.getView(R.id.tv_car_price);
            TextView tv_car_des = (TextView) holder.getView(R.id.tv_car_des);

            if (TextUtils.isEmpty(item.getPhotoAddress())) {
                // default placeholder drawable
                iv_car_pic.setImageURI(Uri.parse("res:///2131231902"));
            } else {
                iv_car_pic.setImageURI(Uri.parse(item.getPhotoAddress()));
            }

            // The tag image and the video icon each get visibility in both branches, so a recycled
            // row never keeps another car's state.
            if (TextUtils.isEmpty(item.getVipTagUrlTwo())) {
                iv_tag.setVisibility(View.GONE);
            } else {
                iv_tag.setVisibility(View.VISIBLE);
                iv_tag.setImageURI(Uri.parse(item.getVipTagUrlTwo()));
            }

            if (TextUtils.isEmpty(item.getVideoUrl())) {
                iv_video_tag.setVisibility(View.GONE);
            } else {
                iv_video_tag.setVisibility(View.VISIBLE);
            }

            // The title joins the buy date and the series/brand/style text with one space.
            tv_car_title.setText(item.getBuyDate() + " " + item.getSeriesBrandCarStyle());
            // Builds the info line from the parts that are present. Location, mileage and standard
            // are each followed by " / ", and stock day is appended last with no separator. For
            // example, location "X", mileage "3.2", no standard and stock day "D" give "X / 3.2万公里
            // / D". When stock day is empty, the line ends with the separator of the last part
            // present.
            StringBuffer sb = new StringBuffer();

            if (!TextUtils.isEmpty(item.getLocation())) {
                sb.append(item.getLocation());
                sb.append(" / ");
            }
            if (!TextUtils.isEmpty(item.getMileAge())) {
                sb.append(item.getMileAge());
                sb.append("万公里 / ");
            }
            if (!TextUtils.isEmpty(item.getStandard())) {
                sb.append(item.getStandard());
                sb.append(" / ");
            }

            if (!TextUtils.isEmpty(item.getKuCubDay())) {
                sb.append(item.getKuCubDay());
            }

            tv_car_info.setText(sb.toString());

            // States "0" and "1" with a non-empty pifaprice show the wholesale price. Text already
            // containing 批发 is shown as is, the zero forms "0", "0.0" and "0.00" show 面议, and any
            // other value is wrapped, so "8.8" becomes "批发8.8万". All other cases fall back to
            // price.
            if (("0".equals(item.getState()) || "1".equals(item.getState())) && !TextUtils.isEmpty(item.getPifaprice())) {
                if (item.getPifaprice().contains("批发")) {
                    tv_car_price.setText(item.getPifaprice());
                } else if ("0".equals(item.getPifaprice()) || "0.0".equals(item.getPifaprice()) || "0.00".equals(item.getPifaprice())) {
                    tv_car_price.setText("面议");
                } else {
                    tv_car_price.setText("批发" + item.getPifaprice() + "万");
                }

            } else {
                // The price gets the 万 suffix only when it lacks one, so "15" and "15万" both show
                // "15万"; an empty price shows 面议.
                if (!TextUtils.isEmpty(item.getPrice())) {
                    if (item.getPrice().contains("万")) {
                        tv_car_price.setText(item.getPrice());
                    } else {
                        tv_car_price.setText(item.getPrice() + "万");
                    }
                } else {
                    tv_car_price.setText("面议");
                }
            }

            tv_car_des.setText(item.getDescribe());

            // "3" is one of the three filteDataType values mapped to LIST_TYPE_CAR, and only that
            // value shows the overdue overlay.
            if ("3".equals(item.getFilteDataType())) {
                holder.getView(R.id.fl_overdue_bg).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.fl_overdue_bg).setVisibility(View.GONE);
            }
        } else if (holder.getItemViewType() == LIST_TYPE_TOP) {
            SimpleDraweeView iv_pic1 = (SimpleDraweeView) holder.getView(R.id.iv_pic1);
            SimpleDraweeView iv_pic2 = (SimpleDraweeView) holder.getView(R.id.iv_pic2);
            FrameLayout fl_content1 = (FrameLayout) holder.getView(R.id.fl_content1);
            FrameLayout fl_content2 = (FrameLayout) holder.getView(R.id.fl_content2);
            TextView tv_title1 = (TextView) holder.getView(R.id.tv_title1);
            TextView tv_title2 = (TextView) holder.getView(R.id.tv_title2);
            TextView tv_content1 = (TextView) holder.getView(R.id.tv_content1);
            TextView tv_content2 = (TextView) holder.getView(R.id.tv_content2);

            // Both cards are filled only when at least two modules exist; with fewer, the views
            // keep what they already held.
            if (moduleList != null && moduleList.size() > 1) {
                iv_pic1.setImageURI(Uri.parse(moduleList.get(0).getUrl()));
                tv_title1.setText(moduleList.get(0).getTitle());
                tv_content1.setText(moduleList.get(0).getContent());

                iv_pic2.setImageURI(Uri.parse(moduleList.get(1).getUrl()));
                tv_title2.setText(moduleList.get(1).getTitle());
                tv_content2.setText(moduleList.get(1).getContent());

            }

            fl_content1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size is checked at tap time against the current moduleList. The first
                    // card needs one entry and the second needs two; with too few entries the tap
                    // does nothing.
                    if (moduleList == null || moduleList.size() < 1) {
                        return;
                    }
                    // The module's jump value and click type decide the destination inside
                    // ActivityJumpUtil.
                    CommonJumpParams commonJumpParams = new CommonJumpParams(context, moduleList.get(0).getJump());
                    commonJumpParams.setClickType(moduleList.get(0).getClickType());
                    ActivityJumpUtil.commonJump(commonJumpParams);
                }
            });

            fl_content2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moduleList == null || moduleList.size() < 2) {
                        return;
                    }
                    CommonJumpParams commonJumpParams = new CommonJumpParams(context, moduleList.get(1).getJump());
                    commonJumpParams.setClickType(moduleList.get(1).getClickType());
                    ActivityJumpUtil.commonJump(commonJumpParams);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps filteDataType strings to view types. "2", "3" and "4" all become car rows, and null
        // or any unlisted value becomes LIST_TYPE_EMPTY.
        if ("1".equals(carList.get(position).getFilteDataType())) {
            return LIST_TYPE_OFFER_PRICE;
        } else if ("simlar_car".equals(carList.get(position).getFilteDataType())) {
            return LIST_TYPE_SIMILAR_CAR_TITLE;
        } else if ("boost_car".equals(carList.get(position).getFilteDataType())) {
            return LIST_TYPE_AREA_CAR_TITLE;
        } else if ("2".equals(carList.get(position).getFilteDataType()) || "3".equals(carList.get(position).getFilteDataType()) || "4".equals(carList.get(position).getFilteDataType())) {
            return LIST_TYPE_CAR;
        } else if ("list_top".equals(carList.get(position).getFilteDataType())) {
            return LIST_TYPE_TOP;
        } else {
            return LIST_TYPE_EMPTY;
        }
    }

    /**
     * Once Fresco sets the final image, resizes the view to that image's pixel width and height so
     * the view takes the image's natural size. A null ImageInfo leaves the size unchanged, and
     * intermediate images and failures are ignored.
     */
    private void setAutoSizeImg(final SimpleDraweeView imageView, String url) {
        BaseControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {

                if (imageInfo == null) {
                    return;
                }

                ViewGroup.LayoutParams vp = imageView.getLayoutParams();

                vp.width = imageInfo.getWidth();
                vp.height = imageInfo.getHeight();

                imageView.setLayoutParams(vp);

            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // msg:图片异常
            }

        };
        Uri uri = Uri.parse(url);
        DraweeController controller = Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(uri).build();
        imageView.setController(controller);
    }

    /**
     * Receives the index of a tapped area tab. It may be null, in which case a tap only updates
     * the tab strip.
     */
    private SelectAraeTabListener selectAraeTabListener;

    public SelectAraeTabListener getSelectAraeTabListener() {
        return selectAraeTabListener;
    }

    public void setSelectAraeTabListener(SelectAraeTabListener selectAraeTabListener) {
        this.selectAraeTabListener = selectAraeTabListener;
    }

    public interface SelectAraeTabListener {
        void select(int position);
    }

    private String selectedTag = "";

    public String getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(String selectedTag) {
        this.selectedTag = selectedTag;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Must stay in step with getItemViewType; any unknown type falls back to the empty layout.
        if (viewType == LIST_TYPE_OFFER_PRICE) {
            return R.layout.item_vipcar_list_offer_price;
        } else if (viewType == LIST_TYPE_SIMILAR_CAR_TITLE) {
            return R.layout.item_vip_car_list_similar_car_title;
        } else if (viewType == LIST_TYPE_AREA_CAR_TITLE) {
            return R.layout.item_vip_car_list_area_car_title;
        } else if (viewType == LIST_TYPE_CAR) {
            return R.layout.item_vip_car_list;
        } else if (viewType == LIST_TYPE_TOP) {
            return R.layout.item_vipcar_list_top;
        } else {
            return R.layout.item_empty_layout;
        }
    }
}
