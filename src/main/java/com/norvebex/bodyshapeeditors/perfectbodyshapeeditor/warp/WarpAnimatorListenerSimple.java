/*
 * Drives the animating flag of the WarpView held in owner. Animation start sets the flag, cancel,
 * end and repeat clear it, and every callback asks the view to redraw.
 */
package com.norvebex.bodyshapeeditors.perfectbodyshapeeditor.warp;

import android.animation.Animator;

class WarpAnimatorListenerSimple implements Animator.AnimatorListener {

	private WarpView owner;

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
