/*
 * Shows a list of picture URLs as a swipeable, zoomable full-size pager with a horizontal
 * thumbnail strip beneath it, opening at a chosen index. The URL list and start index come from
 * the fragment arguments and are read in onCreate, then turned into one PicShowBean per URL that
 * records which thumbnail is highlighted. Paging and thumbnail taps both funnel into
 * resetPicSelect, so the pager, the "n/total" counter, currentPosition, imgurl and the highlighted
 * thumbnail stay in step. A drag on the first page that never settles on another page is reported
 * to the optional CarDetailPicTouchListener, and tapping a photo toggles the strip.
 */
package com.bradadex.fragment;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hx.ui.R;
import com.bradadex.listener.CarDetailPicTouchListener;
import com.bradadex.model.PicShowBean;
import com.bradadex.util.CommonAdapterRecyclerView;
import com.bradadex.util.ImageLoadUtil;
import com.bradadex.util.MultiItemTypeAdapterRecyclerView;
import com.bradadex.util.ViewHolderRecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.MultiTouchViewPager;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class PicShowFragment extends Fragment implements  ViewPager.OnPageChangeListener, View.OnClickListener{

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";//开始的图片下标

    private RecyclerView recyclerPics;
    private TextView tvPicNums;
    private MultiTouchViewPager viewPager;
    /**
     * Holds the URLs in display order; pager pages and thumbnail beans share the same indexes.
     * Replaced by the argument list in onCreate, which may be null if the arguments carry none.
     */
    private ArrayList<String> picList=new ArrayList<>();
    /**
     * Rebuilt by initData and handed to the thumbnail adapter, so resetPicSelect can change
     * selection flags in place and only needs to notify the adapter.
     */
    private List<PicShowBean> picShowBeanList = new ArrayList<>();
    private CommonAdapterRecyclerView<PicShowBean> picAdapter;
    /**
     * Zero-based index of the picture on screen; initData resets it to 0 when the argument is past
     * the end of the list.
     */
    public int currentPosition = 0;
    /**
     * URL at currentPosition, updated together with it in initData and onPageSelected.
     */
    public String imgurl="";
    private CarDetailPicTouchListener picTouchListener;
    /**
     * Shared by every page, so a tap on any photo flips the strip from whatever state the last tap
     * left it in.
     */
    private boolean isShowInfo = true;

    public PicShowFragment() {
    }

    /**
     * The URL list is stored under ARG_PARAM2 and the start index under ARG_PARAM3, the same keys
     * onCreate reads back.
     */
    public static PicShowFragment newInstance(ArrayList<String> picList,int currentPosition) {
        PicShowFragment fragment = new PicShowFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_PARAM2, picList);
        args.putInt(ARG_PARAM3, currentPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            picList = getArguments().getStringArrayList(ARG_PARAM2);
            currentPosition = getArguments().getInt(ARG_PARAM3);
        }
    }


    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view;
        view = inflater.inflate(R.layout.fragment_pic_show, container, false);

        // initViews must come first because initData writes the counter into tvPicNums; the pager
        // and strip then read the list and index that initData prepared.
        initViews(view);
        initData();
        initViewPager();
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        LinearLayoutManager xLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerPics.setLayoutManager(xLinearLayoutManager);
        picAdapter=new CommonAdapterRecyclerView<PicShowBean>(getContext(), R.layout.item_car_detail_pic_small, picShowBeanList) {
            @Override
            protected void convert(ViewHolderRecyclerView holder, PicShowBean carDetailPicBean, int position) {
                // A null holder produces no binding, so the row keeps whatever it showed before.
                if (holder==null){
                    return;
                }
                SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.iv_car_pic);
                ImageLoadUtil.loadPic(carDetailPicBean.getPicUrl(), draweeView);
                // Both branches are needed because rows are recycled: without clearing the
                // background, a reused row would keep the orange border from an earlier selected
                // item.
                if (carDetailPicBean.isSelect()){
                    View rl_border = holder.getView(R.id.rl_border);
                    rl_border.setBackgroundResource(R.drawable.shape_stroke_ff6600_corner_8px);
                }else {
                    View rl_border = holder.getView(R.id.rl_border);
                    rl_border.setBackground(null);
                }
            }

        };

        picAdapter.setOnItemClickListener(new MultiItemTypeAdapterRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Highlighting before moving the pager means the strip is already correct when
                // onPageSelected runs resetPicSelect again for the same index.
                resetPicSelect(position);
                viewPager.setCurrentItem(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerPics.setAdapter(picAdapter);

    }

    private void initData() {
        picShowBeanList.clear();
        // With a null or empty list nothing is built, the counter text is left untouched and the
        // pager has no pages.
        if (picList!=null&&picList.size()>0){
            // Example: three URLs with start index 5 gives currentPosition 0, the first URL, and
            // the counter "1/3".
            if (currentPosition<picList.size()) {
                imgurl=picList.get(currentPosition);
            }else{
                currentPosition=0;
                imgurl=picList.get(0);
            }

            tvPicNums.setText((currentPosition+1)+"/"+picList.size());

            for (int i = 0; i < picList.size(); i++) {
                PicShowBean picShowBean = new PicShowBean();
                picShowBean.setPicUrl(picList.get(i));
                // Only the bean at currentPosition starts selected; the rest keep their default
                // flag.
                if (i==currentPosition){
                    picShowBean.setSelect(true);
                }

                picShowBean.setDownload(false);
                picShowBeanList.add(picShowBean);
            }
        }
    }



    private void initViewPager() {
        viewPager.setAdapter(new DraweePagerAdapter());
        // Registering this fragment as listener is what keeps the counter and strip following
        // swipes.
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
    }
    /**
     * The parameter shadows the field; the loop leaves exactly one bean selected when the index is
     * in range, or none when it is not.
     */
    private  void resetPicSelect(int currentPosition){
        for (int i = 0; i < picShowBeanList.size(); i++) {
            if (i==currentPosition){
                picShowBeanList.get(i).setSelect(true);
            }else {
                picShowBeanList.get(i).setSelect(false);
            }
        }
        picAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        try{
             currentPosition = position;
            // Any exception in this update, such as an index outside picList, is printed and the
            // remaining steps of the update are skipped.
            imgurl=picList.get(currentPosition);
            tvPicNums.setText((currentPosition+1)+"/"+picList.size());
            resetPicSelect(currentPosition);
            // Scrolls the strip so the newly selected thumbnail comes into view.
            recyclerPics.smoothScrollToPosition(currentPosition);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * True once the pager has entered SETTLING since the last drag began.
     */
    boolean misScrolled = false;
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                misScrolled = false;
                break;
            case ViewPager.SCROLL_STATE_SETTLING:
                misScrolled = true;
                break;
            case ViewPager.SCROLL_STATE_IDLE:
                // a drag on the first page that never settled on another page
                if (viewPager.getCurrentItem() == 0 && !misScrolled) {
                    if (picTouchListener!=null){
                        picTouchListener.onRightTouch();
                    }
                }
                // Set back to true so a later idle state that was not preceded by a fresh drag
                // does not report the first-page gesture again.
                misScrolled = true;
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }

    }

    private void initViews(View view) {
        recyclerPics = (RecyclerView) view.findViewById(R.id.recycler_pics);
        viewPager = (MultiTouchViewPager) view.findViewById(R.id.view_pager);
        tvPicNums = (TextView)view. findViewById(R.id.tv_pic_nums);
    }


    public class DraweePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {

            // A null list gives an empty pager instead of failing on size().
            if (picList==null){
                return 0;
            }
            return picList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            try {
                // Each page gets a fresh zoomable view; there is no reuse across positions.
                final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                // The Uri is built from the URL as given.
                controller.setUri(Uri.parse(picList.get(position)));

                controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                        super.onFinalImageSet(id, imageInfo, anim);
                        if (imageInfo == null) {
                            return;
                        }
                        // Passes the decoded image size to the view so its zoom and scaling match
                        // the image's proportions.
                        photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // A failed load shows the default_avatar drawable in place of the picture.
                        photoDraweeView.setImageResource(R.drawable.default_avatar);
                        super.onFailure(id, throwable);
                    }
                });


                photoDraweeView.setController(controller.build());
                photoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {

                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // Hiding the strip with GONE gives its space back to the layout, and
                        // VISIBLE restores it.
                        if (isShowInfo) {
                            isShowInfo = false;
                            recyclerPics.setVisibility(View.GONE);
                        } else {
                            isShowInfo = true;
                            recyclerPics.setVisibility(View.VISIBLE);
                        }
                    }

                });
                try {
                    // A failure to attach the view is only printed, and the view is still returned
                    // as the page object.
                    container.addView(photoDraweeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }catch (Exception e){
                    e.printStackTrace();
                }
                return photoDraweeView;
            } catch (Exception e) {

                // Any failure while building the page returns null as the page object.
                return null;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object, which destroyItem also removes from the container.
            return view == object;
        }
    }

    /**
     * The listener may stay null; the first-page drag check tests for null before calling it.
     */
    public void setPicTouchListener(CarDetailPicTouchListener picTouchListener2) {
        picTouchListener=picTouchListener2;
    }


}
