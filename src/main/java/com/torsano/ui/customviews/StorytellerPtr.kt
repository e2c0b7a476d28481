/*
 * Pull-to-refresh layout that also tracks horizontal drags and how far the spinner has been
 * pulled. Once touch interception sees a horizontal drag past touch slop, it forwards each event
 * to the motionEvent flow instead of intercepting it. Each layout pass writes the spinner's pull
 * progress into dragState. When that progress reaches zero, a reset on the main thread writes zero
 * and clears the drag flag.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.core.view.children
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torsano.ui.pager.gestures.GestureEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class StorytellerPtr @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    /**
     * Holds the pending zero-progress reset so a later layout pass or a detach can cancel it.
     */
    private var resetJob: Job? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    private val dragProgress = MutableStateFlow(0f)
    private val dragStateFlow = dragProgress.asStateFlow()

    private val motionEventSource = MutableStateFlow<GestureEvent?>(null)
    private val motionEventFlow = motionEventSource.asStateFlow()

    private val scope = CoroutineScope(Dispatchers.Default)

    private val touchSlop: Float
        get() = ViewConfiguration.get(context).scaledTouchSlop.toFloat()

    val dragState: StateFlow<Float> = dragStateFlow
    val motionEvent: StateFlow<GestureEvent?> = motionEventFlow

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetJob?.cancel()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = abs(event.x - downX)
                val dy = abs(event.y - downY)
                // A move counts as a drag only when it is mostly horizontal and beyond slop.
                // Dragging then stays true until the next ACTION_DOWN or a zero-progress reset.
                if (dx > dy && dx > touchSlop) dragging = true
            }
        }
        // Returning false while dragging leaves the gesture with the child views, so the refresh
        // does not take it over.
        return if (dragging) {
            motionEventSource.value = GestureEvent(event)
            false
        } else super.onInterceptTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val end = progressViewEndOffset
        val spinner = children.firstOrNull { it is ImageView }
        val spinnerEnd = spinner?.let { it.top + it.height } ?: 0
        // Progress is the spinner's bottom edge divided by the end offset, clamped to 0..1. For
        // example, a bottom of 60 px with an end offset of 120 px gives 0.5. Without an ImageView
        // child the progress is 0.
        val progress = (spinnerEnd.toFloat() / end).coerceIn(0f, 1f)
        val job = resetJob
        // The previous reset is cancelled first so only one runs; the zero reset also clears
        // dragging and runs on Dispatchers.Main.
        if (progress == 0f) {
            job?.cancel()
            resetJob = scope.launch(Dispatchers.Main) { ResetProgressAction(this@StorytellerPtr, progress)() }
        } else {
            job?.cancel()
            dragProgress.value = progress
        }
    }

    /**
     * Writes the given progress and clears the drag flag. It is launched only for the zero case in
     * onLayout.
     */
    private class ResetProgressAction(private val view: StorytellerPtr, private val value: Float) {
        suspend operator fun invoke() {
            view.dragProgress.value = value
            view.dragging = false
        }
    }

    companion object
}
