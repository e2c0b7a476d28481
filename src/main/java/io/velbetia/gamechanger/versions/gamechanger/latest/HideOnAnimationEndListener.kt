/*
 * Animator listener that hides the given view with GONE once an animation ends; its other
 * callbacks do nothing.
 */
package io.velbetia.gamechanger.versions.gamechanger.latest

import android.animation.Animator
import android.view.View

internal class HideOnAnimationEndListener (private val view: View): Animator.AnimatorListener{
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }

    /**
     * Cancel needs no handling here because Animator.cancel() also calls onAnimationEnd, so the
     * view is hidden anyway.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

}
