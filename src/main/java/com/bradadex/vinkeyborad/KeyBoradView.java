/*
 * Draws a soft keyboard for entering a VIN on a Canvas and turns touches on it into listener
 * callbacks. onSizeChanged lays out five rows of SoftKeyVO keys: digits, three letter rows (the
 * last with a case switch and a delete key), and a bottom row of copy, paste, a label and confirm.
 * Each key stores its center and size, and onDraw paints the rows from those arrays. In onTouch,
 * down and move mark the key under the finger as pressed, release sends the pressed key to the
 * OnPressedListener and clears every flag, and cancel only clears. Holding delete starts a Handler
 * loop that repeats onDelet every 100 ms until the finger leaves the key or lifts.
 */
package com.bradadex.vinkeyborad;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.hx.ui.R;

/**
 * 自定义键盘
 */
public class KeyBoradView extends View implements View.OnTouchListener {
    /**
     * Set in onSizeChanged so that ten keys plus nine gaps of sapce fit across the view; it stays
     * 0 until the first layout.
     */
    private int NormalW = 0;//按照10个键计算默认的单个 键宽度
    private int NormalH = 0;//按键高度
    /**
     * Horizontal gap in pixels between neighbouring keys, so the distance between centers in a row
     * is NormalW + sapce.
     */
    private int sapce = 21;


    /**
     * Rows from top to bottom: keynumber holds digits 0–9, Line2 Q–P, Line3 A–L, Line4 the case
     * switch, Z–M and delete, and Line5 copy, paste, the label and confirm. onSizeChanged fills
     * them, and every draw and touch path dereferences the entries, so they rely on a layout
     * having happened first.
     */
    private SoftKeyVO[] keynumber = new SoftKeyVO[10];
    private SoftKeyVO[] Line2 = new SoftKeyVO[10];
    private SoftKeyVO[] Line3 = new SoftKeyVO[9];
    private SoftKeyVO[] Line4 = new SoftKeyVO[9];
    private SoftKeyVO[] Line5 = new SoftKeyVO[4];

    /**
     * Recreated at the start of every onDraw. drawLastLine changes its color, which is why the
     * bottom row is drawn last.
     */
    private Paint keyInput;
    /**
     * onDraw creates a translucent grey paint only while this is null, so a paint assigned from
     * outside before the first draw is kept.
     */
    public Paint keyPressedBgPaint;

    /**
     * When true the letter keys show lowercase and the switch key shows the selected icon. It
     * starts false, so letters begin uppercase, and toUpCase flips it.
     */
    private boolean istoUpcase = false;
    /**
     * Shared by all draw helpers and recreated each onDraw. Each helper sets its color, stroke
     * width and style before using it.
     */
    private Paint KeyBg;

    /**
     * May be null. Every callback site checks it before use.
     */
    private OnPressedListener onPressedListener;


    public KeyBoradView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public KeyBoradView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);

    }

    public KeyBoradView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Worked example: a 1080 px wide view with x20 resolving to 20 px gives (1080 - 20 - 189)
        // / 10 = 87, and the integer division drops the remainder.
        NormalW = (w - getResources().getDimensionPixelOffset(R.dimen.x20) - sapce * 9) / 10;//初始化标准键宽度
        NormalH = getResources().getDimensionPixelOffset(R.dimen.y102);//初始化标准键高度

        // The order matters. initLine3 reads centers from Line2 and Line3, and initLine5 reads
        // Line2[9], Line3[3] and Line3[6], so each must run after the rows it reads. Every size
        // change replaces all key objects.
        initKeyNumber();//初始化数字键
        initKeyLine1();//初始化一行字母键
        initKeyLine2();//初始化二行字母键
        initLine3();//初始化三行字母键
        initLine5();

    }


    /**
     * Builds the bottom row at its own y and height. The switch lists case 3 before case 2, but
     * each index is handled once.
     */
    private void initLine5() {
        for (int i = 0; i < Line5.length; i++) {
            SoftKeyVO key = new SoftKeyVO();
            key.setY(getResources().getDimensionPixelOffset(R.dimen.y689));
            key.setHight(getResources().getDimensionPixelOffset(R.dimen.y130));
            switch (i) {
                case 0:
                    key.setText("复制");
                    key.setWidth(NormalW * 2);
                    // The center is NormalW + x10 and the width is 2 * NormalW, so the left edge
                    // lands exactly at x10.
                    key.setX(NormalW + getResources().getDimensionPixelOffset(R.dimen.x10));
                    key.setType(3);
                    break;
                case 1:
                    key.setText("粘贴");
                    key.setWidth((int) (NormalW * 1.8));
                    // With NormalW = 87 the width is (int) 156.6 = 156, centered at 261 + x16.
                    key.setX(NormalW * 3 + getResources().getDimensionPixelOffset(R.dimen.x16));
                    key.setType(4);
                    break;
                case 3:
                    key.setText("确定");
                    key.setType(5);
                    key.setWidth((int) (NormalW * 2.5));
                    // Confirm is centered on the P key's center (Line2[9]), the same center the
                    // delete key above it uses.
                    key.setX(Line2[9].getX() + (Line2[9].getWidth() / 2) - key.getWidth() / 2);
                    break;
                case 2:
                    key.setText("请输入VIN码");
                    // The width runs from the left edge of F (Line3[3]) to the right edge of J
                    // (Line3[6]). X then steps back half that width from J's right edge, which
                    // centers the label over those four keys. No type is set for it.
                    key.setWidth((Line3[6].getX() + Line3[6].getWidth() / 2 - (Line3[3].getX() - Line3[3].getWidth() / 2)));
                    key.setX((Line3[6].getX() + Line3[6].getWidth() / 2) - key.getWidth() / 2);
                    break;
                default:
                    break;
            }
            Line5[i] = key;
        }
    }

    /**
     * Fills Line4 according to istoUpcase. Index 0 is the case switch (type 1), 1–7 are Z to M,
     * and 8 is delete (type 2).
     */
    private void initLine3() {
        for (int i = 0; i < Line4.length; i++) {
            SoftKeyVO key = new SoftKeyVO();

            switch (i) {
                case 0:
                    key.setText("");
                    key.setType(1);//控制键
                    break;
                case 1:
                    if (istoUpcase) {
                        key.setText("z");
                    } else {
                        key.setText("Z");
                    }
                    break;
                case 2:
                    if (istoUpcase) {
                        key.setText("x");
                    } else {
                        key.setText("X");
                    }
                    break;
                case 3:
                    if (istoUpcase) {
                        key.setText("c");
                    } else {
                        key.setText("C");
                    }
                    break;
                case 4:
                    if (istoUpcase) {
                        key.setText("v");
                    } else {
                        key.setText("V");
                    }
                    break;
                case 5:
                    if (istoUpcase) {
                        key.setText("b");
                    } else {
                        key.setText("B");
                    }
                    break;
                case 6:
                    if (istoUpcase) {
                        key.setText("n");
                    } else {
                        key.setText("N");
                    }
                    break;
                case 7:
                    if (istoUpcase) {
                        key.setText("m");
                    } else {
                        key.setText("M");
                    }
                    break;

                case 8:
                    key.setText(" ");
                    key.setType(2);//控制键
                    break;

                default:
                    break;
            }

            if (i != 0 && i != 8) {
                key.setWidth(NormalW);
                key.setHight(NormalH);
                // The letters reuse Line3's centers at the same index, so Z sits under S, and
                // Line3 must already be built.
                key.setX(Line3[i].getX());
                key.setY(getResources().getDimensionPixelOffset(R.dimen.y525));
            } else {
                key.setWidth((int) (NormalW * 1.3));
                key.setHight(NormalH);
                if (i == 0) {
                    // The cast applies before halving. With NormalW = 87 the key is 113 wide and
                    // centered at 56 + 30 = 86, which puts its left edge at 30.
                    key.setX((int) (NormalW * 1.3) / 2 + 30);
                    // The icon follows istoUpcase, which is one reason toUpCase rebuilds this row.
                    if (istoUpcase) {
                        key.setIcon(R.drawable.fs_keyboard_switch);
                    } else {
                        key.setIcon(R.drawable.fs_keyboard_switchnoselect);
                    }
                } else {
                    // Delete is centered on P's center, so it lines up with the confirm key below.
                    key.setX(Line2[9].getX() + (Line2[9].getWidth() / 2) - (int) (NormalW * 1.3) / 2);
                    key.setIcon(R.drawable.fs_keyboard_delete);
                }

                key.setY(getResources().getDimensionPixelOffset(R.dimen.y525));
            }
            Line4[i] = key;

        }
    }

    /**
     * Fills Line3 with A to L, with the case chosen by istoUpcase.
     */
    private void initKeyLine2() {
        for (int i = 0; i < Line3.length; i++) {
            SoftKeyVO key = new SoftKeyVO();

            switch (i) {
                case 0:
                    if (istoUpcase) {
                        key.setText("a");
                    } else {
                        key.setText("A");
                    }
                    break;
                case 1:
                    if (istoUpcase) {
                        key.setText("s");
                    } else {
                        key.setText("S");
                    }
                    break;
                case 2:
                    if (istoUpcase) {
                        key.setText("d");
                    } else {
                        key.setText("D");
                    }
                    break;
                case 3:
                    if (istoUpcase) {
                        key.setText("f");
                    } else {
                        key.setText("F");
                    }
                    break;
                case 4:
                    if (istoUpcase) {
                        key.setText("g");
                    } else {
                        key.setText("G");
                    }
                    break;
                case 5:
                    if (istoUpcase) {
                        key.setText("h");
                    } else {
                        key.setText("H");
                    }
                    break;
                case 6:
                    if (istoUpcase) {
                        key.setText("j");
                    } else {
                        key.setText("J");
                    }
                    break;
                case 7:
                    if (istoUpcase) {
                        key.setText("k");
                    } else {
                        key.setText("K");
                    }
                    break;
                case 8:
                    if (istoUpcase) {
                        key.setText("l");
                    } else {
                        key.setText("L");
                    }
                    break;

                default:
                    break;
            }

            // Same center formula as Line2, but it starts from x74 instead of x10, which shifts
            // this nine-key row to the right.
            key.setX((getResources().getDimensionPixelOffset(R.dimen.x74) + (i + 1) * NormalW - NormalW / 2) + sapce * i);
            key.setY(getResources().getDimensionPixelOffset(R.dimen.y375));
            key.setWidth(NormalW);
            key.setHight(NormalH);
            Line3[i] = key;
        }
    }

    /**
     * Fills Line2 with Q to P, with the case chosen by istoUpcase.
     */
    private void initKeyLine1() {
        for (int i = 0; i < Line2.length; i++) {
            SoftKeyVO key = new SoftKeyVO();

            switch (i) {
                case 0:
                    if (istoUpcase) {
                        key.setText("q");
                    } else {
                        key.setText("Q");
                    }
                    break;
                case 1:
                    if (istoUpcase) {
                        key.setText("w");
                    } else {
                        key.setText("W");
                    }
                    break;
                case 2:
                    if (istoUpcase) {
                        key.setText("e");
                    } else {
                        key.setText("E");
                    }
                    break;
                case 3:
                    if (istoUpcase) {
                        key.setText("r");
                    } else {
                        key.setText("R");
                    }
                    break;
                case 4:
                    if (istoUpcase) {
                        key.setText("t");
                    } else {
                        key.setText("T");
                    }
                    break;
                case 5:
                    if (istoUpcase) {
                        key.setText("y");
                    } else {
                        key.setText("Y");
                    }
                    break;
                case 6:
                    if (istoUpcase) {
                        key.setText("u");
                    } else {
                        key.setText("U");
                    }
                    break;
                case 7:
                    if (istoUpcase) {
                        key.setText("i");
                    } else {
                        key.setText("I");
                    }
                    break;
                case 8:
                    if (istoUpcase) {
                        key.setText("o");
                    } else {
                        key.setText("O");
                    }
                    break;
                case 9:
                    if (istoUpcase) {
                        key.setText("p");
                    } else {
                        key.setText("P");
                    }
                    break;

                default:
                    break;
            }

            // With NormalW = 87 and sapce = 21, key 0 is centered at x10 + 87 - 43 = x10 + 44, and
            // each later key is 108 px further right.
            key.setX((getResources().getDimensionPixelOffset(R.dimen.x10) + (i + 1) * NormalW - NormalW / 2) + sapce * i);
            key.setY(getResources().getDimensionPixelOffset(R.dimen.y225));
            key.setWidth(NormalW);
            key.setHight(NormalH);
            Line2[i] = key;
        }
    }

    /**
     * Uses a literal 10 px offset instead of a dimension. With NormalW = 87 the centers are 54,
     * 162, 270 and so on, and key 9 sits at 1026.
     */
    private void initKeyNumber() {
        for (int i = 0; i < 10; i++) {
            SoftKeyVO key = new SoftKeyVO();
            key.setX((10 + (i + 1) * NormalW - NormalW / 2) + sapce * i);
            key.setY(getResources().getDimensionPixelOffset(R.dimen.y75));
            key.setWidth(NormalW);
            key.setHight(NormalH);
            key.setText(i + "");
            keynumber[i] = key;
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops dispatch from handleTouchUp and ends the
     * repeat-delete loop.
     */
    public void setOnPressedListener(OnPressedListener onPressedListener) {
        this.onPressedListener = onPressedListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The text and background paints are created anew each frame, so colors set by
        // drawLastLine do not carry into the next frame.
        keyInput = new Paint();
        keyInput.setTextSize(getResources().getDimensionPixelOffset(R.dimen.x48));
        if (keyPressedBgPaint == null) {
            keyPressedBgPaint = new Paint();
            keyPressedBgPaint.setColor(Color.parseColor("#77999999"));
            keyPressedBgPaint.setAntiAlias(true);
        }

        keyInput.setColor(Color.parseColor("#333333"));


        KeyBg = new Paint();
        //绘制数字键
        for (int i = 0; i < keynumber.length; i++) {
            // A pressed key gets only the translucent fill and its text, without the grey border
            // and white face that drawtext draws.
            if (keynumber[i].isIspress()) {
                drawSoftKeyPressBg(canvas, keynumber[i]);
            } else {
                drawtext(keynumber[i], canvas);
            }
        }

        //绘制一行字母
        for (int i = 0; i < Line2.length; i++) {
            if (Line2[i].isIspress()) {
                drawSoftKeyPressBg(canvas, Line2[i]);


            } else {
                drawtext(Line2[i], canvas);
            }

        }

        //绘制二行字母
        for (int i = 0; i < Line3.length; i++) {
            if (Line3[i].isIspress()) {
                drawSoftKeyPressBg(canvas, Line3[i]);

            } else {
                drawtext(Line3[i], canvas);
            }

        }
        //绘制三行字母
        for (int i = 0; i < Line4.length; i++) {
            // The switch and delete keys are always drawn with their icon and never show a pressed
            // state.
            if (i == 0 || i == 8) {
                drawIconSoftKey(canvas, Line4[i]);
            } else {
                if (Line4[i].isIspress()) {
                    drawSoftKeyPressBg(canvas, Line4[i]);


                } else {
                    drawtext(Line4[i], canvas);
                }
            }

        }

        //绘制其余的按钮
        for (int i = 0; i < Line5.length; i++) {
            // The bottom row never shows a pressed state. It goes last because drawLastLine
            // recolors keyInput, and drawing it earlier would tint the text of every row after it.
            drawLastLine(i, Line5[i], canvas);
        }

    }

    /**
     * Each edge is the center plus or minus half the size, so an odd width loses a pixel: width 87
     * spans only 86. Text is centered from its measured bounds, with the baseline half the text
     * height below the center. For example, center y 200 and bounds height 34 give a baseline of
     * 217.
     */
    public void drawSoftKeyPressBg(Canvas canvas, SoftKeyVO key) {
        int left = key.getX() - key.getWidth() / 2;
        int top = key.getY() - key.getHight() / 2;
        int right = key.getX() + key.getWidth() / 2;
        int bottom = key.getY() + key.getHight() / 2;
        RectF rectF = new RectF();
        rectF.left = left;
        rectF.top = top;
        rectF.right = right;
        rectF.bottom = bottom;
        canvas.drawRoundRect(rectF, getResources().getDimensionPixelOffset(R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.y10), keyPressedBgPaint);


        Rect r = new Rect();
        keyInput.getTextBounds(key.getText(), 0, key.getText().length(), r);
        int stringX = key.getX() - r.width() / 2;
        int stringY = key.getY() + r.height() / 2;
        canvas.drawText(key.getText(), stringX, stringY, keyInput);

    }

    /**
     * A grey rectangle one pixel larger on each side is drawn first, then the colored face over
     * it, leaving a 1 px grey border. The border uses the FILL style that the earlier rows leave
     * KeyBg in.
     */
    private void drawLastLine(int i, SoftKeyVO key, Canvas canvas) {

        RectF rectF1 = new RectF();
        rectF1.left = key.getX() - key.getWidth() / 2 - 1;
        rectF1.right = key.getX() + key.getWidth() / 2 + 1;
        rectF1.top = key.getY() - key.getHight() / 2 - 1;
        rectF1.bottom = key.getY() + key.getHight() / 2 + 1;
        KeyBg.setColor(Color.parseColor("#cccccc"));
        KeyBg.setStrokeWidth(1);
        //绘制灰色背景
        canvas.drawRoundRect(rectF1, getResources().getDimensionPixelOffset(R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.y10), KeyBg);

        KeyBg.setStrokeWidth(1);
        KeyBg.setStyle(Paint.Style.FILL);
        // Paste and confirm (indices 1 and 3) are orange with white text, copy is white with grey
        // text, and the label is white with orange text.
        if (i == 1 || i == 3) {
            KeyBg.setColor(Color.parseColor("#ff6600"));
            keyInput.setColor(Color.parseColor("#ffffff"));
        } else {
            if (i == 0) {
                KeyBg.setColor(Color.parseColor("#ffffff"));
                keyInput.setColor(Color.parseColor("#999999"));
            } else {
                KeyBg.setColor(Color.parseColor("#ffffff"));
                keyInput.setColor(Color.parseColor("#ff6600"));

            }
        }

        //绘制按键本身
        RectF rectF = new RectF();
        rectF.left = key.getX() - key.getWidth() / 2;
        rectF.right = key.getX() + key.getWidth() / 2;
        rectF.top = key.getY() - key.getHight() / 2;
        rectF.bottom = key.getY() + key.getHight() / 2;
        canvas.drawRoundRect(rectF, getResources().getDimensionPixelOffset(R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.y10), KeyBg);

        Rect r = new Rect();
        keyInput.getTextBounds(key.getText(), 0, key.getText().length(), r);
        int stringX = key.getX() - r.width() / 2;
        int stringY = key.getY() + r.height() / 2;
        canvas.drawText(key.getText(), stringX, stringY, keyInput);


    }


    /**
     * Draws an unpressed key: a grey rectangle 1 px larger on each side under a white face gives
     * the border, then the label is centered the same way as in drawSoftKeyPressBg.
     */
    private void drawtext(SoftKeyVO key, Canvas canvas) {

        RectF rectF1 = new RectF();
        rectF1.left = key.getX() - key.getWidth() / 2 - 1;
        rectF1.right = key.getX() + key.getWidth() / 2 + 1;
        rectF1.top = key.getY() - key.getHight() / 2 - 1;
        rectF1.bottom = key.getY() + key.getHight() / 2 + 1;

        KeyBg.setColor(Color.parseColor("#cccccc"));
        KeyBg.setStrokeWidth(1);
        canvas.drawRoundRect(rectF1, getResources().getDimensionPixelOffset(R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.y10), KeyBg);

        // Only the last setStyle counts, so the white face is filled.
        KeyBg.setStyle(Paint.Style.STROKE);
        KeyBg.setColor(Color.parseColor("#ffffff"));
        KeyBg.setStrokeWidth(1);
        KeyBg.setStyle(Paint.Style.FILL);

        RectF rectF = new RectF();
        rectF.left = key.getX() - key.getWidth() / 2;
        rectF.right = key.getX() + key.getWidth() / 2;
        rectF.top = key.getY() - key.getHight() / 2;
        rectF.bottom = key.getY() + key.getHight() / 2;

        canvas.drawRoundRect(rectF, getResources().getDimensionPixelOffset(R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.y10), KeyBg);

        Rect r = new Rect();
        keyInput.getTextBounds(key.getText(), 0, key.getText().length(), r);
        int stringX = key.getX() - r.width() / 2;
        int stringY = key.getY() + r.height() / 2;
        canvas.drawText(key.getText(), stringX, stringY, keyInput);


    }

    /**
     * Draws a grey 1 px outline around a white face, then the key's icon bitmap centered on the
     * key. It leaves KeyBg in FILL style for the rows drawn after it.
     */
    public void drawIconSoftKey(Canvas canvas, SoftKeyVO key) {
        RectF rectF1 = new RectF();
        rectF1.left = key.getX() - key.getWidth() / 2 - 1;
        rectF1.right = key.getX() + key.getWidth() / 2 + 1;
        rectF1.top = key.getY() - key.getHight() / 2 - 1;
        rectF1.bottom = key.getY() + key.getHight() / 2 + 1;

        KeyBg.setColor(Color.parseColor("#cccccc"));
        KeyBg.setStrokeWidth(1);
        KeyBg.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(rectF1, getResources().getDimensionPixelOffset(R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.y10), KeyBg);
        //绘制按键本身
        RectF rectF = new RectF();
        rectF.left = key.getX() - key.getWidth() / 2;
        rectF.right = key.getX() + key.getWidth() / 2;
        rectF.top = key.getY() - key.getHight() / 2;
        rectF.bottom = key.getY() + key.getHight() / 2;
        KeyBg.setColor(Color.parseColor("#ffffff"));
        KeyBg.setStrokeWidth(1);
        KeyBg.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, getResources().getDimensionPixelOffset(R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.y10), KeyBg);


        // The first decode fills opts.outWidth and opts.outHeight with the resource's size, which
        // the comparison below reads. Only the second decode is drawn.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap icon = BitmapFactory.decodeResource(getContext().getResources(), key.getIcon(), opts);
        opts.inJustDecodeBounds = true;
        int compress = Math.min(key.getHight(), key.getWidth());

        int cal = Math.max(opts.outHeight, opts.outWidth);
        if (cal > compress) {
            opts.inSampleSize = 4;
        } else {
            opts.inSampleSize = 4;
        }
        opts.inJustDecodeBounds = false;
        // A sample size of 4 decodes each side at a quarter of the size it would otherwise have,
        // so a 120×120 image becomes 30×30.
        icon = BitmapFactory.decodeResource(getContext().getResources(), key.getIcon(), opts);
        canvas.drawBitmap(icon, key.getX() - icon.getWidth() / 2, key.getY() - icon.getHeight() / 2, null);
        // The icon is decoded again every frame, so it is recycled right after drawing.
        icon.recycle();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true for every action keeps this view receiving the rest of the gesture,
        // including the move and up events.
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean isDown = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDown = handleKeyTouching(x, y,event.getAction());
                break;
            case MotionEvent.ACTION_MOVE:
                isDown = handleKeyTouching(x, y,event.getAction());
                break;

            case MotionEvent.ACTION_UP:
                isDown = handleTouchUp(x, y,event.getAction());
                break;
            case MotionEvent.ACTION_CANCEL:
                resetSoftKeysState();
                break;
            default:
                break;
        }

        // A redraw is requested here only when a key is under the finger. The up and cancel paths
        // redraw through resetSoftKeysState.
        if (isDown) {
            invalidate();
        }

        return true;
    }


    /**
     * Sends every key still flagged as pressed to the listener, in row order, then clears all
     * flags. Without a listener nothing is sent and the flags are not cleared here. It always
     * returns false.
     */
    public boolean handleTouchUp(int x, int y,int action) {
        boolean isDown = false;
        if (onPressedListener != null) {
            for (int i = 0; i < keynumber.length; i++) {
                if (keynumber[i].isIspress()) {
                    onPressedListener.onpressed(keynumber[i].getText());
                }
            }

            for (int i = 0; i < Line2.length; i++) {
                if (Line2[i].isIspress()) {
                    onPressedListener.onpressed(Line2[i].getText());
                }
            }

            for (int i = 0; i < Line3.length; i++) {
                if (Line3[i].isIspress()) {
                    onPressedListener.onpressed(Line3[i].getText());
                }
            }

            for (int i = 0; i < Line4.length; i++) {
                if (Line4[i].isIspress()) {
                    // Type 1 is the case switch. toUpCase replaces the Line4 objects, so the rest
                    // of this loop checks the new keys.
                    if (Line4[i].getType() == 1) {
                        toUpCase();
                    } else {
                        // The letter keys set no type, so this branch sends them only if
                        // SoftKeyVO's default type is 0.
                        if (Line4[i].getType() == 0) {
                            onPressedListener.onpressed(Line4[i].getText());
                        } else if (Line4[i].getType() == 2) {
                            // Delete fires once on release only if the finger is still on it. This
                            // delete comes in addition to any repeats from the long-press loop.
                            if (Line4[i].inRange(x, y)) {
                                if (onPressedListener !=null){
                                    onPressedListener.onDelet();
                                }
                            }
                        }
                    }
                }
            }


            for (int i = 0; i < Line5.length; i++) {
                // Copy, paste and confirm map to types 3, 4 and 5.
                if (Line5[i].isIspress()) {
                    if (Line5[i].getType() == 3) {
                        if (onPressedListener != null) {
                            onPressedListener.onCopy();
                        }
                    } else if (Line5[i].getType() == 4) {
                        if (onPressedListener != null) {
                            onPressedListener.onPast();
                        }
                    } else if (Line5[i].getType() == 5) {
                        if (onPressedListener != null) {
                            onPressedListener.onAction();
                        }
                    }
                }
            }
            resetSoftKeysState();
        }

        return isDown;

    }


    /**
     * Rebuilds only the three letter rows, in this order because initLine3 reads Line2 and Line3.
     * The digits and the bottom row keep their labels.
     */
    private void toUpCase() {
        if (istoUpcase) {
            istoUpcase = false;
        } else {
            istoUpcase = true;
        }
        initKeyLine1();//初始化一行字母键
        initKeyLine2();//初始化二行字母键
        initLine3();//初始化三行字母键
        invalidate();
    }


    /**
     * Stops any repeat delete, clears the pressed flag of every key in all five rows, and redraws.
     * It runs on release and on cancel.
     */
    public void resetSoftKeysState() {
        cancelQuickDelete();
        for (int i = 0; i < keynumber.length; i++) {
            keynumber[i].setIspress(false);
        }

        for (int i = 0; i < Line2.length; i++) {
            Line2[i].setIspress(false);
        }

        for (int i = 0; i < Line3.length; i++) {
            Line3[i].setIspress(false);
        }

        for (int i = 0; i < Line4.length; i++) {
            Line4[i].setIspress(false);
        }

        for (int i = 0; i < Line5.length; i++) {
            Line5[i].setIspress(false);
        }

        invalidate();
    }

    /**
     * Walks the rows from top to bottom. Once updatePressed reports a hit, every key after it is
     * forced unpressed. It returns whether any key reported a hit.
     */
    public boolean handleKeyTouching(int x, int y,int action) {
        boolean isDown = false;

        for (int i = 0; i < keynumber.length; i++) {
            if (isDown) {
                keynumber[i].setIspress(false);
            } else {
                isDown = keynumber[i].updatePressed(x, y);
            }
        }

        for (int i = 0; i < Line2.length; i++) {
            if (isDown) {
                Line2[i].setIspress(false);
            } else {
                isDown = Line2[i].updatePressed(x, y);
            }
        }

        for (int i = 0; i < Line3.length; i++) {
            if (isDown) {
                Line3[i].setIspress(false);
            } else {
                isDown = Line3[i].updatePressed(x, y);
            }
        }

        for (int i = 0; i < Line4.length; i++) {
            if (isDown) {
                Line4[i].setIspress(false);
            } else {
                isDown = Line4[i].updatePressed(x, y);
            }

            // 按下删除键开始长按连删，移出删除键则取消
            if (Line4[i].getType() == 2) {
                // The repeat starts only on a down event that lands on delete, and a move off it
                // cancels the repeat. Moving back onto the key does not restart it, since only
                // ACTION_DOWN starts the timer.
                if (Line4[i].inRange(x, y) && action == MotionEvent.ACTION_DOWN) {
                    performQuickDelete();
                }

                if (!Line4[i].inRange(x, y) && action == MotionEvent.ACTION_MOVE) {
                    cancelQuickDelete();
                }
            }


        }

        for (int i = 0; i < Line5.length; i++) {
            if (isDown) {
                Line5[i].setIspress(false);
            } else {
                isDown = Line5[i].updatePressed(x, y);
            }
        }
        return isDown;
    }


    /**
     * Posts message 4 after the system long-press timeout. If nothing cancels it first,
     * pressHandler starts the repeat loop.
     */
    public void performQuickDelete() {
        pressHandler.sendEmptyMessageDelayed(4, ViewConfiguration.getLongPressTimeout());

    }

    /**
     * Cancels through a queued message, so a repeat that is already due is handled before the
     * cancel.
     */
    public void cancelQuickDelete() {
        pressHandler.sendEmptyMessage(256);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the view. Message 4 starts the loop, 128 deletes once and re-posts itself after
     * 100 ms, and 256 removes both. For example, holding delete for the timeout plus 350 ms gives
     * deletes at about 0, 100, 200 and 300 ms, then one more from handleTouchUp on release.
     */
    public Handler pressHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                case 4: {
                    pressHandler.sendEmptyMessage(128);
                    pressHandler.removeMessages(4);
                    break;
                }

                case 128: {
                    if (onPressedListener != null) {
                        onPressedListener.onDelet();
                        // The message is re-posted only while a listener exists, so clearing the
                        // listener ends the loop.
                        pressHandler.sendEmptyMessageDelayed(128, 100);
                    }
                    break;
                }

                case 256: {
                    pressHandler.removeMessages(4);
                    pressHandler.removeMessages(128);
                    break;
                }

            }
        }
    };


}
