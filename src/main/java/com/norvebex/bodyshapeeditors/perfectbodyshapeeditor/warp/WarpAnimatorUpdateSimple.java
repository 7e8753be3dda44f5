package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor.warp;

import android.animation.ValueAnimator;

/**
 * This does the same per-frame radius update and redraw as WarpAnimatorUpdate, writing into owner.
 */
class WarpAnimatorUpdateSimple implements ValueAnimator.AnimatorUpdateListener {

	private WarpView owner;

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
