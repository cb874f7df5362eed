/*
 * Stand-in for xUtils 2's BitmapDisplayConfig (xUtils 2 is not served by the registries here):
 * the animation that BitmapUtils starts once an image is shown.
 */
package com.lidroid.xutils.bitmap;

import android.view.animation.Animation;

public class BitmapDisplayConfig {

    private Animation animation;

    public Animation getAnimation() {
        return animation;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }
}
