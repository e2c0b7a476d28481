package com.torsano.ui.workarounds

import androidx.viewpager2.widget.ViewPager2

internal object WorkaroundsHelper {
    /**
     * Detaches the adapter from [pager], so its page fragments and view holders are let go with
     * the screen instead of being kept by the pager's RecyclerView.
     */
    fun releaseAdapters(pager: ViewPager2) {
        pager.adapter = null
    }
}
