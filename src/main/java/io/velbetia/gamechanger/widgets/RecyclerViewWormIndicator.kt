/*
 * Draws one dot per RecyclerView item in a LinearLayout and turns the dots into a worm that
 * stretches between the first visible item and the next as the list scrolls. Scroll callbacks feed
 * the first visible position and its offset into the width and alpha calculation. When durationMs
 * is set, a linear ValueAnimator fills the current dot's background level while a main-looper
 * Handler waits the same time and then smooth-scrolls to the next item. Any horizontal scroll
 * cancels both, and reaching idle restarts them from the new position. Attaching and detaching the
 * container starts and stops the cycle, and setup must run before any of this happens.
 */
package io.velbetia.gamechanger.widgets

import android.animation.ValueAnimator
import android.graphics.drawable.LayerDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R
import kotlin.math.abs

/**
 * A class to manage *Worm* dots indicator for RecyclerViews...
 */
class RecyclerViewWormIndicator(
    private val container: LinearLayout,
    private val recyclerView: RecyclerView,
    private val dotSizeDp: Int = 8,
    private val marginDp: Int = 4,
    private val widthFactor: Float = 2.5f,
    private val durationMs: Long? = null,
    private val activeColor: Int? = null,
    private val inactiveColor: Int? = null
) {

    companion object {
        /**
         * Upper end of the progress animation, equal to the highest level a Drawable accepts, so a
         * full run sweeps the level from 0 to its maximum.
         */
        private const val VALUE_ANIMATOR = 10000
    }

    private val density = container.resources.displayMetrics.density
    private val dotSizePx = (dotSizeDp * density).toInt()
    private val marginPx = (marginDp * density).toInt()
    /**
     * With 8dp dots, a density of 2 and a factor of 2.5, a dot is 16px and the stretched dot is
     * 40px.
     */
    private val expandedWidthPx = (dotSizePx * widthFactor).toInt()

    private var autoPlayHandler: Handler? = null
    private var progressAnimator: ValueAnimator? = null
    private var currentPosition: Int = 0
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // setup creates no dots for fewer than two items, so auto-advance only runs when there
            // is somewhere to move.
            if (container.childCount > 1) startTimer()
        }

        override fun onViewDetachedFromWindow(v: View) {
            resetTimer()
        }
    }

    fun setup(itemCount: Int) {
        container.removeAllViews()
        // Views are removed before this check, so shrinking to a single item clears any old dots.
        if (itemCount <= 1) return

        for (i in 0 until itemCount) {
            val dot = View(container.context).apply {
                layoutParams = LinearLayout.LayoutParams(dotSizePx, dotSizePx).apply {
                    setMargins(marginPx, 0, marginPx, 0)
                    // The first dot starts stretched and opaque to match currentPosition's initial
                    // 0.
                    if (i == 0) width = expandedWidthPx
                }
                setBackgroundResource(R.drawable.worm_dot_background)
                // Mutate so tints and levels don't leak into other dots sharing the drawable
                background = background?.mutate()
                val drawable = background
                if (drawable is LayerDrawable) {
                    inactiveColor?.let { color ->
                        drawable.findDrawableByLayerId(android.R.id.background)?.setTint(color)
                    }
                    activeColor?.let { color ->
                        drawable.findDrawableByLayerId(android.R.id.progress)?.setTint(color)
                    }
                }
                alpha = if (i == 0) 1f else 0.3f
                // Start with no progress shown; resetTimer restores this same level.
                background.level = 0
            }
            container.addView(dot)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                if (firstVisiblePosition == RecyclerView.NO_POSITION) return

                val firstView = layoutManager.findViewByPosition(firstVisiblePosition) ?: return
                // Calculate positionOffset as a value between 0 and 1
                val positionOffset = abs(firstView.left).toFloat() / firstView.width

                // Reset the timer whenever the list moves horizontally
                if(dx != 0){
                    // Moving the list cancels the pending advance and the partial progress fill;
                    // the timer restarts only once scrolling settles to idle.
                    resetTimer()
                }

                // Update indicator with position and offset
                updateWormEffect(firstVisiblePosition, positionOffset)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // The position the next timer cycle fills and advances from is taken only when
                    // the list is at rest.
                    currentPosition = layoutManager.findFirstVisibleItemPosition()
                    startTimer()
                }
            }
        })
        startTimer()
        // Removing first keeps repeated setup calls from registering the listener twice.
        container.removeOnAttachStateChangeListener(attachListener)
        container.addOnAttachStateChangeListener(attachListener)
    }

    private fun startTimer() {
        if (durationMs != null) {
            // Clears any earlier post and animator so only one cycle is ever pending.
            resetTimer()
            autoPlayHandler = Handler(Looper.getMainLooper())
            // The dot is captured once, so the fill stays on it even if the list moves before the
            // animation ends.
            val currentView = container.getChildAt(currentPosition)

            progressAnimator = ValueAnimator.ofInt(0, VALUE_ANIMATOR).apply {
                duration = durationMs
                // By default, Value animator uses AccelerateDecelerateInterpolator...
                interpolator = LinearInterpolator()
                addUpdateListener { animation ->
                    currentView.background.level = animation.animatedValue as Int
                }
                start()
            }

            autoPlayHandler?.postDelayed({
                // Wraps to the start: with 5 dots, position 4 advances to 0.
                val nextPosition = (currentPosition + 1) % container.childCount
                recyclerView.smoothScrollToPosition(nextPosition)
            }, durationMs)
        }
    }

    private fun resetTimer() {
        autoPlayHandler?.removeCallbacksAndMessages(null)
        progressAnimator?.cancel()
        // Restore all dots to original state
        for (i in 0 until container.childCount) {
            val dot = container.getChildAt(i)
            dot.background.level = 0
        }
    }

    private fun updateWormEffect(position: Int, positionOffset: Float) {
        val childCount = container.childCount
        for (i in 0 until childCount) {
            val child = container.getChildAt(i)
            val layoutParams = child.layoutParams as LinearLayout.LayoutParams
            when (i) {
                position -> {
                    // With 16px dots, 40px stretched and offset 0.4, this dot becomes 16 + 24 ×
                    // 0.6 = 30px with alpha 0.72, while the next becomes 16 + 9 = 25px with alpha
                    // 0.58.
                    layoutParams.width = dotSizePx + ((expandedWidthPx - dotSizePx) * (1 - positionOffset)).toInt()
                    child.alpha = 1f - (0.7f * positionOffset)
                }
                position + 1 -> {
                    layoutParams.width = dotSizePx + ((expandedWidthPx - dotSizePx) * positionOffset).toInt()
                    child.alpha = 0.3f + (0.7f * positionOffset)
                }
                else -> {
                    layoutParams.width = dotSizePx
                    child.alpha = 0.3f
                }
            }
            // Reassigning the params makes the view request a new layout so the width change takes
            // effect.
            child.layoutParams = layoutParams
        }
    }

}
