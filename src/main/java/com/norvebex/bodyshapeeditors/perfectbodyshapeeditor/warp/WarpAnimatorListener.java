/*
 * Keeps a WarpView's animating flag in step with an animator's lifecycle. Start sets the flag,
 * while cancel, end and repeat clear it, and each callback calls invalidate so onDraw shows or
 * hides the touch ring.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor.warp;

import android.animation.Animator;

class WarpAnimatorListener implements Animator.AnimatorListener {

	private WarpView owner;

	/**
	 * Only the second argument is kept as the view to update.
	 */
	WarpAnimatorListener(WarpView obj, WarpView iw) {
		owner = iw;
	} 



	@Override
	public final void onAnimationCancel(Animator animation) {
		owner.animating = false;
		owner.invalidate();
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		owner.animating = false;
		owner.invalidate();
	}

	@Override
	public final void onAnimationRepeat(Animator animation) {
		owner.animating = false;
		owner.invalidate();
	}

	@Override
	public final void onAnimationStart(Animator animation) {
		owner.animating = true;
		owner.invalidate();
	}

}
