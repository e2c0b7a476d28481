package com.torsano.ui.pager

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

/**
 * Every scroll lasts durationTime milliseconds regardless of distance, slowing toward the end;
 * flywheel is off.
 */
class FixedDurationScroller(context: Context, val durationTime: Int) :
    Scroller(context, DecelerateInterpolator(), false) {

    /**
     * Override both overloads declared by Scroller
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        // Ignore requested duration and always use our fixed duration
        super.startScroll(startX, startY, dx, dy, durationTime)
    }

    /**
     * Otherwise this overload would use Scroller's default duration.
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, durationTime)
    }
}
