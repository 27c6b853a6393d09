package com.bradadex.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.hx.ui.R;
import com.bradadex.model.CommonJumpParams;
import com.bradadex.util.ActivityJumpUtil;

/**
 * 广告图片的弹框
 */
public class AdPicPopwindow extends PopupWindow {
    /**
     * Full-screen ad popup. The image comes from url, a tap on it jumps using jump and clickType,
     * and the close icon dismisses the popup.
     */
    private View mMenuView;
    private SimpleDraweeView iv_pic;
    private ImageView ivClose;


    public AdPicPopwindow(final Context context, String url, final String jump,final String clickType) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating with a null root ignores the root's XML layout size, so the popup's width and
        // height are set explicitly below.
        mMenuView = inflater.inflate(R.layout.pop_ad_pic, null);
        ivClose = (ImageView) mMenuView.findViewById(R.id.iv_close);
        iv_pic = (SimpleDraweeView) mMenuView.findViewById(R.id.iv_pic);


        ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }

        });
        BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(
                    String id,
                    ImageInfo imageInfo,
                    Animatable anim) {

                // Without image info the size is unknown, so the view keeps its layout size.
                if (imageInfo == null) {
                    return;
                }


                int defaultWidth = context.getResources().getDimensionPixelSize(R.dimen.x900);
                int originalWidth = imageInfo.getWidth();
                int originalHeight = imageInfo.getHeight();

                int viewWidth;

                // The image is shown at its own pixel width and capped at the x900 dimension. It
                // is never scaled up.
                if(originalWidth <= defaultWidth){
                    viewWidth = originalWidth;
                }else{
                    viewWidth = context.getResources().getDimensionPixelSize(R.dimen.x900);
                }
                // Keeps the aspect ratio, and multiplying first keeps integer precision. Example:
                // if x900 is 900 px, a 1800x900 image becomes 900 wide and 900*900/1800 = 450
                // high.
                int viewHeight = viewWidth * originalHeight/originalWidth;

                ViewGroup.LayoutParams vp = iv_pic.getLayoutParams();
                vp.width = viewWidth;
                vp.height = viewHeight;
                iv_pic.setLayoutParams(vp);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }
        };

        Uri uri = Uri.parse(url);
        // The listener is attached before build, so the size callback fires for this load.
        iv_pic.setController(Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener)
                        .setUri(uri).build());

        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonJumpParams commonJumpParams = new CommonJumpParams(context, jump);
                commonJumpParams.setClickType(clickType);
                ActivityJumpUtil.commonJump(commonJumpParams);
            }
        });

        //设置弹出窗口的View
        this.setContentView(mMenuView);

        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗口的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗口动画效果
        this.setAnimationStyle(R.style.anim_popup_dir);


        //设置弹出窗口可点击
        this.setFocusable(true);
        // B0 is 176 of 255, so the backdrop is black at about 69% opacity.
        ColorDrawable dw = new ColorDrawable(0xB0000000);//其中，B0：透明度；000000：颜色值
        //设置背景
        this.setBackgroundDrawable(dw);
    }
}
