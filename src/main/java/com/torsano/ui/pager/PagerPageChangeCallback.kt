package com.torsano.ui.pager

import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Follows the story pager: [selectedPosition] is the story shown (-1 before the first selection)
 * and [isDragging] is true while the user swipes between stories.
 */
internal class PagerPageChangeCallback : ViewPager2.OnPageChangeCallback() {
    val selectedPosition = MutableStateFlow(-1)
    val isDragging = MutableStateFlow(false)

    override fun onPageSelected(position: Int) {
        selectedPosition.value = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        isDragging.value = state == ViewPager2.SCROLL_STATE_DRAGGING
    }
}
