/*
 * TextView that animates text changes by stepping each character along the character list.
 * setText(text, true) cancels any running animation and starts a ValueAnimator, and each update
 * renders an intermediate frame. Characters are aligned from the right, so extra leading positions
 * in a longer new text start from the first list character.
 */
package com.beldetor.business.aution.utils.randnumber;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字滚动显示的价格。setText(text, true) 时，字符表里的每一位从旧字符逐个滚到新字符，
 * 用时 setAnimationDuration 设置的毫秒数；不在字符表里的字符直接显示。
 */
public class TickerView extends TextView {
    /**
     * Empty by default, so every animated setText falls back to an immediate change until
     * setCharacterList is called.
     */
    private char[] characterList = new char[0];
    private long animationDuration = 350;
    private ValueAnimator animator;

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCharacterList(char[] characterList) {
        this.characterList = characterList == null ? new char[0] : characterList;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setText(String text, boolean animate) {
        final String to = text == null ? "" : text;
        final String from = getText() == null ? "" : getText().toString();
        // Cancelling first stops an older animator from overwriting this text with frames of a
        // previous change.
        if (animator != null) {
            animator.cancel();
        }
        // Skips animation when it is not requested, when the text is unchanged, or when no list is
        // set. The last case also keeps characterList[0] in frame from going out of bounds.
        if (!animate || from.equals(to) || characterList.length == 0) {
            setText(to);
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(frame(from, to, animation.getAnimatedFraction()));
            }
        });
        animator.start();
    }

    /**
     * 动画进行到 fraction 时的文字：右对齐逐位从旧字符按字符表走向新字符
     */
    private String frame(String from, String to, float fraction) {
        // The last update returns the target text itself.
        if (fraction >= 1f) {
            return to;
        }
        StringBuilder sb = new StringBuilder();
        // Right alignment example: from "9" to "10" gives offset 1, so '1' starts at
        // characterList[0] and '0' starts from '9'. With the default list at fraction 0.5, the
        // frame is "15". When the new text is shorter, such as "100" to "99", the leading old
        // characters are skipped.
        int offset = to.length() - from.length();
        for (int i = 0; i < to.length(); i++) {
            char target = to.charAt(i);
            int fromIndex = i - offset;
            char start = fromIndex >= 0 && fromIndex < from.length() ? from.charAt(fromIndex) : characterList[0];
            int a = indexOf(start);
            int b = indexOf(target);
            // Characters outside the list, such as a currency sign, show their final value from
            // the first frame.
            if (a < 0 || b < 0) {
                sb.append(target);
            } else {
                // Linear interpolation between list indexes. Math.round((b - a) * fraction) stays
                // between 0 and b - a, so the index stays between a and b.
                sb.append(characterList[a + Math.round((b - a) * fraction)]);
            }
        }
        return sb.toString();
    }

    private int indexOf(char c) {
        for (int i = 0; i < characterList.length; i++) {
            if (characterList[i] == c) {
                return i;
            }
        }
        return -1;
    }
}
