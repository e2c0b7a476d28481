package com.torsano.ui.debugtools

import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.torsano.ui.pager.StoryPagerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Debug overlay of the story pager: when [enabled], a line at the bottom of the pager shows the
 * position and id of the story and page on screen. Off unless switched on (debug builds).
 */
internal class DebugOverlayBinder(private val enabled: Boolean) {

    fun attachStoriesOverlay(
        container: FrameLayout,
        viewModel: StoryPagerViewModel,
        pager: ViewPager2,
        lifecycleScope: CoroutineScope,
    ) {
        if (!enabled) return
        val label = TextView(container.context).apply {
            setTextColor(Color.WHITE)
            setBackgroundColor(0x80000000.toInt())
            textSize = 10f
        }
        container.addView(
            label,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
            ),
        )
        lifecycleScope.launch {
            viewModel.dataLoader.activeStoryState.collect { state ->
                val story = state?.story
                val page = state?.page
                label.text = if (story == null) {
                    "story -"
                } else {
                    "story ${pager.currentItem + 1}/${pager.adapter?.itemCount ?: 0} ${story.id}" +
                        " page ${story.pages.indexOf(page) + 1}/${story.pages.size} ${page?.id}"
                }
            }
        }
    }
}
