/*
 * Draws a yellow text overlay of pager state: the pause flag, the active story's ids and
 * positions, and the ViewPager2 current item and item count. Three flows plus a page-scroll
 * callback each call invalidateSelf, so the overlay redraws whenever any of them changes. Flow
 * collection runs in the given lifecycle scope and ends when that scope is cancelled.
 */
package com.torsano.ui.debugtools

import android.graphics.Canvas
import android.graphics.Color
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.torsano.ui.pager.StoryPagerViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class PagerDebugDrawable(
    private val pagerViewModel: StoryPagerViewModel,
    private val viewPager: ViewPager2,
    scope: LifecycleCoroutineScope,
) : DebugTextDrawable() {

    private val dataSource = pagerViewModel.storyRepository
    override val widthRatio = 0.2f
    override val heightRatio = 0.3f

    init {
        textPaint.color = Color.YELLOW
        textColor = Color.YELLOW

        dataSource.activeStory.onEach { invalidateSelf() }.launchIn(scope)
        dataSource.activeStoryState.onEach { invalidateSelf() }.launchIn(scope)
        pagerViewModel.isPausedState.onEach { invalidateSelf() }.launchIn(scope)

        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    invalidateSelf()
                }
            },
        )
    }

    override fun draw(canvas: Canvas) {
        // Resetting textY each draw starts the text at the top again; the first baseline sits one
        // text size down.
        textY = textSize
        drawTextLine(canvas, "Transition  ${pagerViewModel.isPausedState.value} ")
        drawTextLine(
            canvas,
            "Current ids ${dataSource.activeStory.value?.id?.take(10)}/" +
                dataSource.activeStoryState.value?.id?.take(13),
        )
        drawTextLine(
            canvas,
            "Current idx ${dataSource.activeStory.value?.let { dataSource.pagerStories.value.indexOf(it) + 1
            }.toString()}/" +
                "${dataSource.activeStoryState.value?.let { dataSource.getPagePosition(it) }}",
        )
        drawTextLine(canvas, "Current pager idx ${viewPager.currentItem}")
        drawTextLine(canvas, "Current pager count ${viewPager.adapter?.itemCount}")
    }
}
