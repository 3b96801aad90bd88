/*
 * Gives a View a springy press effect using Facebook Rebound. A touch listener drives a spring
 * toward 1 on press and back to 0 on release or cancel, and a spring listener maps the spring's
 * current value to scale and alpha on every update. bindSpringScale wires both halves and returns
 * the listener it attached to the spring. Setting the touch listener replaces any touch listener
 * the view already had.
 */
package com.dalretec.android.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * @code: 绑定按下事件（ACTION_DOWN）改变scale（缩放），形成回弹效果
 */
public class SpringScaleUtils {

    /**
     * @param view 绑定的控件
     * @return 绑定到spring上的监听器
     */
    public com.facebook.rebound.SpringListener bindSpringScale(View view) {
        // A new SpringSystem and spring are created on each call, so every bound view animates
        // independently.
        final com.facebook.rebound.Spring spring = com.facebook.rebound.SpringSystem.create().createSpring();//创建spring
        // Rebound's SpringConfig takes tension 80 and friction 4; lower friction gives more
        // overshoot before the spring settles.
        spring.setSpringConfig(new com.facebook.rebound.SpringConfig(80, 4));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        spring.setEndValue(1);//按下
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        spring.setEndValue(0);//抬起
                        break;
                    case MotionEvent.ACTION_MOVE:
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click and press
                // handling still runs.
                return false;
            }
        });
        com.facebook.rebound.SpringListener listener = createSpringListener(view);
        spring.addListener(listener);//监听器

        return listener;
    }

    /**
     * 构造Spring回环监听器
     */
    private com.facebook.rebound.SpringListener createSpringListener(View view) {
        final View finalView = view;
        return new com.facebook.rebound.SimpleSpringListener() {
            @Override
            public void onSpringAtRest(com.facebook.rebound.Spring spring) {
                super.onSpringAtRest(spring);
            }

            @Override
            public void onSpringUpdate(com.facebook.rebound.Spring spring) {
                super.onSpringUpdate(spring);
                // Linear mapping where spring value 0 gives scale 1 and value 1 gives scale 0.9;
                // value 0.5 gives 0.95. Overshoot past 1 maps below 0.9.
                final float scaleValue = (float) com.facebook.rebound.SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.9);
                // Same mapping for alpha, from 1 down to 0.8; value 0.5 gives 0.9.
                final float alphaValue = (float) com.facebook.rebound.SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 1, 0.8);
                finalView.setScaleX(scaleValue);
                finalView.setScaleY(scaleValue);
                finalView.setAlpha(alphaValue);
            }
        };
    }
}
