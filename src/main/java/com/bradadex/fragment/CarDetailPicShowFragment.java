/*
 * Shows a swipeable, zoomable gallery of picture URLs passed in through the fragment arguments,
 * with a horizontal strip of thumbnails and a panel of car details and prices below it. picList
 * holds the URLs, and picShowBeanList mirrors it with one bean per URL carrying a selected flag;
 * currentPosition is the index that the pager, the thumbnail strip and the "n/total" counter
 * share. onCreateView runs its setup in a fixed order: bind views, build the beans from the
 * arguments, attach the thumbnail adapter, then attach the pager and jump to the start page.
 * Selection flows both ways: a thumbnail click moves the pager, and a page change updates the
 * counter, the flags and the strip's scroll position. Tapping a picture hides or shows the panel
 * and strip, and a drag at the first page that does not change the page notifies picTouchListener.
 */
package com.bradadex.fragment;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hx.ui.R;
import com.bradadex.listener.CarDetailPicTouchListener;
import com.bradadex.model.CarPicShowInfoBean;
import com.bradadex.model.PicShowBean;
import com.bradadex.ui.BradaDexApplication;
import com.bradadex.ui.MyVipReactActivity;
import com.bradadex.ui.ToolLogin;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.MultiTouchViewPager;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Listens to its own pager for page changes and to the member button for clicks, so the callbacks
 * below are driven by the views built in initViews.
 */
public class CarDetailPicShowFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private CommonAdapterRecyclerView<PicShowBean> picAdapter;
    private RecyclerView recyclerPics;
    /**
     * Replaced by the argument list in onCreate; getStringArrayList gives null when the key is
     * absent, so readers below check for null.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Same index as picList, filled in initData; the thumbnail adapter holds this list itself, so
     * changing a bean's flag and calling notifyDataSetChanged redraws the strip.
     */
    private List<PicShowBean> picShowBeanList = new ArrayList<>();
    /**
     * Index of the picture on screen; initData resets it to 0 when the argument points past the
     * end of the list.
     */
    public int currentPosition = 0;

    /**
     * URL of the page on screen, updated together with currentPosition.
     */
    public String imgurl = "";
    public boolean isDownload = false;
    private CarPicShowInfoBean picShowInfoBean;
    private TextView tvCarTitle, tvRetailPrice, tvNewCarPrice, tvWholesalePrice, tvBuyReferencePrice;

    private MultiTouchViewPager viewPager;
    private TextView tvOpenMember,
            tvPicNums;

    /**
     * True while the bottom panel and thumbnail strip are visible; each picture tap flips it.
     */
    private boolean isShowInfo = true;

    private CarDetailPicTouchListener picTouchListener;
    private LinearLayout ll_bottom_info;

    /**
     * Android recreates fragments through this no-argument constructor, so inputs must travel in
     * the arguments bundle rather than constructor parameters.
     */
    public CarDetailPicShowFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Car info shown below the pictures.
     * @param param2 Picture URLs.
     * @param param3 Index of the picture shown first.
     * @return A new instance of fragment CarDetailPicShowFragment.
     */
    public static CarDetailPicShowFragment newInstance(CarPicShowInfoBean param1, ArrayList<String> param2, int param3) {
        // The info bean is stored with putSerializable, so CarPicShowInfoBean must be
        // Serializable; the bundle survives fragment recreation.
        CarDetailPicShowFragment fragment = new CarDetailPicShowFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        args.putStringArrayList(ARG_PARAM2, param2);
        args.putInt(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the defaults stay: an empty URL list, position 0 and no info bean, so
        // nothing is shown.
        if (getArguments() != null) {
            picShowInfoBean = (CarPicShowInfoBean) getArguments().getSerializable(ARG_PARAM1);
            picList = getArguments().getStringArrayList(ARG_PARAM2);
            currentPosition = getArguments().getInt(ARG_PARAM3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_car_detail_pic_show, container, false);
        initViews(view);
        initData();
        // Runs before initViewPager because setCurrentItem may fire onPageSelected, which updates
        // the thumbnail adapter.
        initRecyclerView();
        initViewPager();
        return view;
    }

    private void initRecyclerView() {
        // Horizontal, not reversed, so thumbnail i sits at adapter position i, matching pager page
        // i.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerPics.setLayoutManager(linearLayoutManager);
        // picShowBeanList is already filled by initData at this point, so the adapter binds one
        // row per URL.
        picAdapter = new CommonAdapterRecyclerView<PicShowBean>(getContext(), R.layout.item_car_detail_pic_small, picShowBeanList) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, PicShowBean item, int position) {
                if (holder == null) {
                    return;
                }
                SimpleDraweeView ivPicSmall = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
                ImageLoadUtil.loadPic(item.getPicUrl(), ivPicSmall);
                // Only the selected thumbnail gets the stroked rounded-corner background.
                if (item.isSelect()) {
                    holder.getView(R.id.rl_border).setBackgroundResource(R.drawable.shape_stroke_ff6600_corner_8px);
                } else {
                    // Clearing is needed because holders are recycled; without it a reused row
                    // would keep the border of a previously selected item.
                    holder.getView(R.id.rl_border).setBackground(null);
                }
            }
        };
        picAdapter.setOnItemClickListener(new MultiItemTypeAdapterRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Flags are set before moving the pager; when the page actually changes,
                // onPageSelected also updates the counter and scrolls the strip.
                resetPicSelect(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerPics.setAdapter(picAdapter);
    }

    /**
     * Example: five URLs and start index 2 give counter "3/5" and bean 2 selected; start index 7
     * is out of range, so position becomes 0, counter "1/5" and bean 0 selected. An empty or null
     * list builds no beans and leaves the counter untouched.
     */
    private void initData() {
        if (picShowInfoBean != null) {
            showCarInfo(picShowInfoBean);
        }
        if (picList != null && picList.size() > 0) {
            if (currentPosition < picList.size()) {
                imgurl = picList.get(currentPosition);
            } else {
                currentPosition = 0;
                imgurl = picList.get(0);
            }
            tvPicNums.setText((currentPosition + 1) + "/" + picList.size());
            for (int i = 0; i < picList.size(); i++) {
                PicShowBean bean = new PicShowBean();
                bean.setPicUrl(picList.get(i));
                if (i == currentPosition) {
                    bean.setSelect(true);
                }
                // Every bean starts with its download flag off.
                bean.setDownload(false);
                picShowBeanList.add(bean);
            }
        }
    }

    private void initViewPager() {
        // The adapter reads picList directly, so page i shows picList entry i.
        viewPager.setAdapter(new DraweePagerAdapter());
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * When the member is not opened, the wholesale price is hidden and the open-member button
     * shown; when opened, only the text is set and both views keep their layout visibility.
     */
    private void showCarInfo(CarPicShowInfoBean bean) {
        tvCarTitle.setText(bean.getCarTitle());
        tvRetailPrice.setText(bean.getRetailPrice());
        tvNewCarPrice.setText(bean.getNewCarPrice());
        tvBuyReferencePrice.setText(bean.getBuyReferencePrice());
        if (bean.isOpened()) {
            tvWholesalePrice.setText(bean.getWholesalePrice());
        } else {
            tvWholesalePrice.setVisibility(View.GONE);
            tvOpenMember.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves exactly one bean selected when position is in range; an out-of-range position clears
     * every flag. notifyDataSetChanged rebinds all thumbnails rather than just the two that
     * changed.
     */
    private void resetPicSelect(int position) {
        for (int i = 0; i < picShowBeanList.size(); i++) {
            if (i == position) {
                picShowBeanList.get(i).setSelect(true);
            } else {
                picShowBeanList.get(i).setSelect(false);
            }
        }
        picAdapter.notifyDataSetChanged();
    }

    /**
     * This method will be invoked when a new page becomes selected.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // Any exception here, such as an index outside picList, is printed and the remaining steps
        // are skipped.
        try {
            currentPosition = position;
            imgurl = picList.get(position);
            tvPicNums.setText((currentPosition + 1) + "/" + picList.size());
            resetPicSelect(position);
            // Smooth scrolling keeps the selected thumbnail visible in the strip.
            recyclerPics.smoothScrollToPosition(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * False from the start of a drag until the pager settles or goes idle; it tells the idle
     * handler whether the drag was followed by a settle phase.
     */
    boolean misScrolled = false;

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when the pager is automatically settling to the current page,
     * or when it is fully stopped/idle.
     *
     * @param state The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // Trace: on page 0 the user drags toward the missing previous page, so DRAGGING sets the
        // flag false, no SETTLING occurs, and IDLE finds page 0 with the flag false and calls
        // onRightTouch. A drag that moves pages passes through SETTLING, so IDLE sees true and
        // does nothing.
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                if (viewPager.getCurrentItem() == 0 && !misScrolled) {
                    if (picTouchListener != null) {
                        picTouchListener.onRightTouch();
                    }
                }
                // Setting it true here stops a later idle event with no new drag from firing the
                // listener again.
                misScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_DRAGGING:
                misScrolled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                misScrolled = true;
                break;
        }
    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onClick(View v) {
        // Only the open-member button is routed here; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_open_personal_member:
                openVip();
                break;
        }
    }

    /**
     * Optional extra for the login screen; while empty it is not added to the intent.
     */
    private String type ="";
    public void setype(String type){
    	this.type =type;
    }
    
    private void openVip() {
        {
            // An empty stored mobile number means not logged in, so the login screen is opened for
            // a result with request code 100 instead of the member page.
            if (TextUtils.isEmpty(BradaDexApplication.appmobile)) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), ToolLogin.class);
                if(!TextUtils.isEmpty(type)){
                	intent.putExtra("type", type);
                }
                startActivityForResult(intent, 100);
            } else {
                // A missing info bean stops the member page from opening and shows a short toast.
                if (picShowInfoBean == null) {
                    Toast.makeText(getActivity(), "数据错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getContext(), MyVipReactActivity.class);
                // Both extras are fixed values passed to MyVipReactActivity unchanged.
                intent.putExtra("from", "355");
                intent.putExtra("typepage", "1021");
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * 图片视图适配器
     */
    public class DraweePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Null-safe, so a missing URL list gives an empty pager instead of a crash.
            return picList == null ? 0 : picList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, since the view itself is the page key.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            try {
                // A fresh zoomable view is built for each page the pager creates, and it is
                // dropped again in destroyItem.
                final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                // The Uri is built from the URL as given.
                controller.setUri(Uri.parse(picList.get(position)));
                // On success the decoded width and height are passed to update so zooming is
                // scaled to the real image; on failure the default drawable is shown instead.
                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        super.onFinalImageSet(id, imageInfo, animatable);
                        if (imageInfo == null) {
                            return;
                        }
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        photoDraweeView.setImageResource(R.drawable.default_avatar);
                        super.onFailure(id, throwable);
                    }
                });
                photoDraweeView.setController(controller.build());
                photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // The panel and strip are hidden or shown together, so they never get out
                        // of step with isShowInfo.
                        if (isShowInfo) {
                            isShowInfo = false;
                            recyclerPics.setVisibility(View.GONE);
                            ll_bottom_info.setVisibility(View.GONE);
                        } else {
                            isShowInfo = true;
                            ll_bottom_info.setVisibility(View.VISIBLE);
                            recyclerPics.setVisibility(View.VISIBLE);
                        }
                    }
                });
                try {
                    // If adding fails the error is printed but the view is still returned as the
                    // page key.
                    container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return photoDraweeView;
            } catch (Exception e) {
                // Any exception while building the page makes null the page key, which
                // isViewFromObject never matches.
                return null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its own view, matching what instantiateItem returns.
            return view == object;
        }
    }

    /**
     * Must run before initData, showCarInfo and the setup methods, because they all write to these
     * fields.
     */
    private void initViews(View view) {
        recyclerPics = (RecyclerView) view.findViewById(R.id.recycler_pics);
        viewPager = (MultiTouchViewPager) view.findViewById(R.id.view_pager);
        tvCarTitle = (TextView) view.findViewById(R.id.tv_car_title);
        tvRetailPrice = (TextView) view.findViewById(R.id.tv_retail_price);
        tvNewCarPrice = (TextView) view.findViewById(R.id.tv_newcar_price);
        tvWholesalePrice = (TextView) view.findViewById(R.id.tv_wholesale_price);
        tvOpenMember = (TextView) view.findViewById(R.id.tv_open_personal_member);
        tvBuyReferencePrice = (TextView) view.findViewById(R.id.tv_buy_reference_price);
        tvPicNums = (TextView) view.findViewById(R.id.tv_pic_nums);
        ll_bottom_info = (LinearLayout) view.findViewById(R.id.ll_bottom_info);
        tvOpenMember.setOnClickListener(this);
    }

    /**
     * Optional; while null, the edge drag in onPageScrollStateChanged is ignored.
     */
    public void setPicTouchListener(CarDetailPicTouchListener picTouchListener) {
        this.picTouchListener = picTouchListener;
    }
}
