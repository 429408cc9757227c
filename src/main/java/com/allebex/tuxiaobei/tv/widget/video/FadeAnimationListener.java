/*
 * Hides the cover image once its fade-out ends. The fade-out is built without fill-after, so
 * without this the cover would snap back to full opacity.
 */
package com.allebex.tuxiaobei.tv.widget.video;

import android.view.View;
import android.view.animation.Animation;

class FadeAnimationListener implements Animation.AnimationListener{
	final PlayerControlView owner;
	FadeAnimationListener(PlayerControlView owner){
		this.owner = owner;
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.coverView.setVisibility(View.GONE);
	}

}
