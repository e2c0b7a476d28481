/*
 * Height animations for classic views: expand measures the view's natural height and grows it from
 * 1 px to that height, while collapse shrinks it from its current measured height and then hides
 * it. Both run for 250 ms and call the matching listener method when the animation ends.
 */
package io.velbetia.gamechanger.commons_move_me

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * Shows or hides a view by animating its height between 0 and its measured height. The listener,
 * if any, is told when the animation has finished.
 */
object ExpandCollapse {

    interface ExpandCollapseListener {
        fun Expanded()
        fun Collapsed()
    }

    private const val DURATION_MS = 250L

    /**
     * JvmOverloads gives Java callers a one-argument form; with a null listener nobody is told.
     */
    @JvmStatic
    @JvmOverloads
    fun expand(view: View, listener: ExpandCollapseListener? = null) {
        // The view is measured against its parent's width when the parent is a laid-out View;
        // otherwise, for example with a parent width of 0, the width is left unspecified. The
        // unspecified height yields the height the content wants.
        val parentWidth = (view.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight

        // Starts from a height of 1 so the view is laid out while it grows.
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                // Mid-animation the height is a share of the target, e.g. 200 px at time 0.5 for a
                // 400 px target; at the end it goes back to WRAP_CONTENT so later content changes
                // resize the view.
                view.layoutParams.height = if (interpolatedTime == 1f) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    (targetHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = DURATION_MS
        animation.setAnimationListener(endListener { listener?.Expanded() })
        view.startAnimation(animation)
    }

    @JvmStatic
    @JvmOverloads
    fun collapse(view: View, listener: ExpandCollapseListener? = null) {
        // Taken once at the start: with 300 px, time 0.25 gives 225 px. At the end the view
        // becomes GONE instead of taking height 0.
        val initialHeight = view.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }
        animation.duration = DURATION_MS
        animation.setAnimationListener(endListener { listener?.Collapsed() })
        view.startAnimation(animation)
    }

    /**
     * Only the end of the animation is reported.
     */
    private fun endListener(onEnd: () -> Unit) = object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) = onEnd()
        override fun onAnimationRepeat(animation: Animation?) {}
    }
}
