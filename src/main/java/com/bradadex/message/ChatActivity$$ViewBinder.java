/*
 * Binds each view of the activity_chat2 layout to the matching field of a ChatActivity, and sends
 * clicks on selected views to its one onViewClicked method. bind looks up every view by resource
 * ID through the ButterKnife Finder, casts it to the field's declared type and stores it. For
 * clickable views it also installs a debouncing listener that forwards the clicked View. unbind
 * later clears the same fields. bind must run after the layout is set on the target, because every
 * lookup is a required one and throws when the ID is absent.
 */
package com.bradadex.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hx.ui.R;

/**
 * The class is generic over T, so the same binding also serves subclasses of ChatActivity. The
 * fields it writes have no access modifier in ChatActivity, so the binder must stay in the same
 * package to assign them.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * For an activity, ButterKnife.bind passes the activity as both target and source. The
   * description string given with each ID is used only in the exception message when a required
   * view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Plain fields are looked up and cast in one expression. castView checks the view against the
    // cast type and reports the same ID and description on a mismatch.
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // Holds a view that needs both a field and a click listener, so the listener is attached to
    // the very instance that was stored.
    View view;
    // The description names both the field and onViewClicked, because this one lookup serves both
    // bindings.
    view = (View) finder.findRequiredView(source, R.id.tv_my_subscribe, "field 'tvMySubscribe' and method 'onViewClicked'");
    target.tvMySubscribe = (TextView) finder.castView(view, R.id.tv_my_subscribe, "field 'tvMySubscribe'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs. A fast double tap therefore reaches onViewClicked once, instead of starting the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same method, and onViewClicked tells the views apart by
        // getId.
        target.onViewClicked(p0);
      }
    });
    target.ivRightImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage'"), R.id.iv_right_image, "field 'ivRightImage'");
    target.tvRightText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'"), R.id.tv_right_text, "field 'tvRightText'");
    view = (View) finder.findRequiredView(source, R.id.rl_right_layout, "field 'rlRightLayout' and method 'onViewClicked'");
    target.rlRightLayout = (RelativeLayout) finder.castView(view, R.id.rl_right_layout, "field 'rlRightLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.rl_clue_more, "field 'rlClueMore' and method 'onViewClicked'");
    target.rlClueMore = (RelativeLayout) finder.castView(view, R.id.rl_clue_more, "field 'rlClueMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Count labels such as tvNewClueNum are plain fields with no listener. ChatActivity fills
    // their text from the app user info response.
    target.tvNewClueNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_new_clue_num, "field 'tvNewClueNum'"), R.id.tv_new_clue_num, "field 'tvNewClueNum'");
    view = (View) finder.findRequiredView(source, R.id.rl_new_clue, "field 'rlNewClue' and method 'onViewClicked'");
    target.rlNewClue = (RelativeLayout) finder.castView(view, R.id.rl_new_clue, "field 'rlNewClue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoContactClueNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_contact_clue_num, "field 'tvNoContactClueNum'"), R.id.tv_no_contact_clue_num, "field 'tvNoContactClueNum'");
    view = (View) finder.findRequiredView(source, R.id.rl_no_contact, "field 'rlNoContact' and method 'onViewClicked'");
    target.rlNoContact = (RelativeLayout) finder.castView(view, R.id.rl_no_contact, "field 'rlNoContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnfinishClueNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_unfinish_clue_num, "field 'tvUnfinishClueNum'"), R.id.tv_unfinish_clue_num, "field 'tvUnfinishClueNum'");
    view = (View) finder.findRequiredView(source, R.id.rl_clue_unfinish, "field 'rlClueUnfinish' and method 'onViewClicked'");
    target.rlClueUnfinish = (RelativeLayout) finder.castView(view, R.id.rl_clue_unfinish, "field 'rlClueUnfinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llClueInfo and container are only stored. ChatActivity toggles the first one's visibility
    // and hosts the chat fragment in the container's ID.
    target.llClueInfo = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_clue_info, "field 'llClueInfo'"), R.id.ll_clue_info, "field 'llClueInfo'");
    target.container = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.container, "field 'container'"), R.id.container, "field 'container'");
    // hongbaoopen is both stored and clickable. Its click makes ChatActivity call openpaper with
    // the paperid it kept from the last event.
    view = (View) finder.findRequiredView(source, R.id.hongbaoopen, "field 'hongbaoopen' and method 'onViewClicked'");
    target.hongbaoopen = (ImageView) finder.castView(view, R.id.hongbaoopen, "field 'hongbaoopen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hongbaogai = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hongbaogai, "field 'hongbaogai'"), R.id.hongbaogai, "field 'hongbaogai'");
    target.liuyaotalk = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.liuyaotalk, "field 'liuyaotalk'"), R.id.liuyaotalk, "field 'liuyaotalk'");
    target.mingzi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mingzi, "field 'mingzi'"), R.id.mingzi, "field 'mingzi'");
    // paperimage and paperimage1 are cast to SimpleDraweeView, so binding fails unless the layout
    // declares that type for these IDs.
    target.paperimage = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.paperimage, "field 'paperimage'"), R.id.paperimage, "field 'paperimage'");
    target.gongsimingchen = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gongsimingchen, "field 'gongsimingchen'"), R.id.gongsimingchen, "field 'gongsimingchen'");
    view = (View) finder.findRequiredView(source, R.id.guanbihongbao, "field 'guanbihongbao' and method 'onViewClicked'");
    target.guanbihongbao = (ImageView) finder.castView(view, R.id.guanbihongbao, "field 'guanbihongbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mengban shares a case with guanbihongbao in onViewClicked, so a tap on either one hides the
    // openpaper layout.
    view = (View) finder.findRequiredView(source, R.id.mengban, "field 'mengban' and method 'onViewClicked'");
    target.mengban = (RelativeLayout) finder.castView(view, R.id.mengban, "field 'mengban'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hongbaolost = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hongbaolost, "field 'hongbaolost'"), R.id.hongbaolost, "field 'hongbaolost'");
    target.hongbaosan = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.hongbaosan, "field 'hongbaosan'"), R.id.hongbaosan, "field 'hongbaosan'");
    target.mingzi1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mingzi1, "field 'mingzi1'"), R.id.mingzi1, "field 'mingzi1'");
    target.paperimage1 = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.paperimage1, "field 'paperimage1'"), R.id.paperimage1, "field 'paperimage1'");
    target.gongsimingchen1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gongsimingchen1, "field 'gongsimingchen1'"), R.id.gongsimingchen1, "field 'gongsimingchen1'");
    view = (View) finder.findRequiredView(source, R.id.guanbihongbaolost, "field 'guanbihongbaolost' and method 'onViewClicked'");
    target.guanbihongbaolost = (ImageView) finder.castView(view, R.id.guanbihongbaolost, "field 'guanbihongbaolost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yibeichai = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.yibeichai, "field 'yibeichai'"), R.id.yibeichai, "field 'yibeichai'");
    // check is stored and clickable. Its click hides both paper layouts and opens
    // AcceptPaperActivity.
    view = (View) finder.findRequiredView(source, R.id.check, "field 'check' and method 'onViewClicked'");
    target.check = (RelativeLayout) finder.castView(view, R.id.check, "field 'check'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mengbanlost, "field 'mengbanlost' and method 'onViewClicked'");
    target.mengbanlost = (RelativeLayout) finder.castView(view, R.id.mengbanlost, "field 'mengbanlost'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_back gets a listener but no field, so the target keeps no reference to it and unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets to null exactly the fields that bind assigned. Click listeners set on the views are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvMySubscribe = null;
    target.ivRightImage = null;
    target.tvRightText = null;
    target.rlRightLayout = null;
    target.rlClueMore = null;
    target.tvNewClueNum = null;
    target.rlNewClue = null;
    target.tvNoContactClueNum = null;
    target.rlNoContact = null;
    target.tvUnfinishClueNum = null;
    target.rlClueUnfinish = null;
    target.llClueInfo = null;
    target.container = null;
    target.hongbaoopen = null;
    target.hongbaogai = null;
    target.liuyaotalk = null;
    target.mingzi = null;
    target.paperimage = null;
    target.gongsimingchen = null;
    target.guanbihongbao = null;
    target.mengban = null;
    target.hongbaolost = null;
    target.hongbaosan = null;
    target.mingzi1 = null;
    target.paperimage1 = null;
    target.gongsimingchen1 = null;
    target.guanbihongbaolost = null;
    target.yibeichai = null;
    target.check = null;
    target.mengbanlost = null;
  }
}
