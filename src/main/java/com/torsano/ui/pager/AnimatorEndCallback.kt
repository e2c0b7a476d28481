/*
 * Wraps a lambda as an animator listener that runs it only on animation end; start, cancel and
 * repeat do nothing.
 */
package com.torsano.ui.pager

import android.animation.Animator

class AnimatorEndCallback(private val callback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        callback()
    }
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
