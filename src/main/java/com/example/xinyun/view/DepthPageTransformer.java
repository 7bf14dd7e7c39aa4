/*
 * Fades and shrinks the page coming in from the right while the page on the left slides normally,
 * so ViewPager swipes look like stepping through depth. ViewPager calls transformPage for each
 * attached page with its offset from the current page.
 */
package com.example.xinyun.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class DepthPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) { // 根据view的位置应用动画效果
        int pageWidth = view.getWidth(); // 获取view的宽度

        if (position < -1f) { // position小于-1：说明此时view滑动出屏幕往左移
            view.setAlpha(0f);

        } else if (position <= 0f) { // position在-1与0之间：使用默认的滑动效果

            view.setAlpha(1f);
            view.setTranslationX(0f);
            view.setScaleX(1f);
            view.setScaleY(1f);

        } else if (position <= 1f) { // position在0与1之间:说明此时view正在逐渐滑入，需要更改透明度

            view.setAlpha(1 - position);
            // Cancels ViewPager's own slide of this page, so it stays centred and only fades and
            // grows as it comes in.
            view.setTranslationX(pageWidth * -position);
            // Scale runs from MIN_SCALE at position 1 up to 1 at position 0; for example, position
            // 0.5 gives 0.75 + 0.25 * 0.5 = 0.875.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            view.setScaleX(scaleFactor);// 缩放
            view.setScaleY(scaleFactor);

        } else { // position大于1：说明此时view在屏幕右侧之外，设置为透明
            view.setAlpha(0f);
        }
    }
}
