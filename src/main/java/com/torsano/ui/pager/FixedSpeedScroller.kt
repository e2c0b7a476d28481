/*
 * Smooth scroller aimed at the position passed in, whose scroll time ignores distance: 10 px and
 * 2000 px both report 50 ms.
 */
package com.torsano.ui.pager

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class FixedSpeedScroller(context: Context, position: Int) : LinearSmoothScroller(context) {
    val durationMs = 50

    init {
        targetPosition = position
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        return durationMs // fixed scroll duration in ms
    }

}
