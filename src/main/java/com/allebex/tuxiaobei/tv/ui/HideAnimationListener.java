/*
 * Sets the play icon to GONE once the animation it listens to ends, so the icon stays visible
 * while the animation runs. Start and repeat events are ignored.
 */
package com.allebex.tuxiaobei.tv.ui;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final PlayerActivity activity;

    HideAnimationListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.playIconView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
