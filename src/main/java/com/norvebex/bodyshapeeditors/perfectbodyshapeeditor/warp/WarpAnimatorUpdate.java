/*
 * Copies each animated integer into a WarpView's radius and keeps its animating flag set, so every
 * animation frame redraws the touch ring at its new size.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor.warp;

import android.animation.ValueAnimator;

class WarpAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener {

	private WarpView owner;

	WarpAnimatorUpdate(WarpView obj, WarpView iw) {
		owner = iw;
	}



	/**
	 * Updates the touch circle radius from the animated value.
	 */
	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		owner.radius = ((Integer) animation.getAnimatedValue()).intValue();
		owner.animating = true;
		owner.invalidate();
	}
}
