/*
 * Shows one remote image in a drawee view through ImageLoadUtil at a width of 1080. It also holds
 * two helpers: one that shrinks image dimensions under MaxSize and one that divides decimals.
 */
package com.bradadex.ui.car;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.hx.ui.R;
import com.bradadex.util.ImageLoadUtil;

import java.math.BigDecimal;

public class TestActivity extends AppCompatActivity {

    private SimpleDraweeView iv_pic;
    int MaxSize = 4096;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        iv_pic = findViewById(R.id.iv_pic);

        String path1 = "http://carmarket-store.example/newSellCar/contract_4.png";
        ImageLoadUtil.loadPicWithWidth(path1, iv_pic, 1080);

    }

    /**
     * Halves both sides until the longer one is at most MaxSize, using integer division. For
     * example, 10000x6000 becomes 5000x3000, then 2500x1500.
     */
    private ResizeOptions getResize(int originalWidth, int originalHeight) {
        int w = originalWidth;
        int h = originalHeight;

        int max = Math.max(w, h);
        while (max > MaxSize) {
            w = w / 2;
            h = h / 2;
            max = Math.max(w, h);
        }
        return new ResizeOptions(w, h);
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param dividend      被除数
     * @param divisor       除数
     * @param decimalNumber 表示需要的几位小数。
     * @return 两个参数的商
     */
    public static float div(double dividend, double divisor, int decimalNumber) {

        if (decimalNumber < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString keeps the short decimal form; new BigDecimal(0.1) would
        // hold the full binary expansion. A zero divisor throws ArithmeticException, and results
        // are rounded half up.
        BigDecimal dividendBd = new BigDecimal(Double.toString(dividend));
        BigDecimal divisorBd = new BigDecimal(Double.toString(divisor));

        return dividendBd.divide(divisorBd, decimalNumber, BigDecimal.ROUND_HALF_UP)
                .floatValue();
    }

}
