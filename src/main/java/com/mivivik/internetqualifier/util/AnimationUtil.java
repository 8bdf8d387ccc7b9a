/*
 * Starts and stops view animations that are loaded from animation resources. infiniteBlinking runs
 * one fixed blink resource through animate, and cancelAnimation clears the view only when an
 * animation is attached.
 */
package com.mivivik.internetqualifier.util;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.mivivik.internetqualifier.R;

public class AnimationUtil {

    public static void infiniteBlinking(View view) {
        animate(view, R.anim.animation_blink_infinite);
    }

    public static void animate(View view, int animIdRes) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), animIdRes));
    }


    public static void cancelAnimation(View view) {
        if (view.getAnimation() == null){
            return;
        }
        view.clearAnimation();
    }
}
