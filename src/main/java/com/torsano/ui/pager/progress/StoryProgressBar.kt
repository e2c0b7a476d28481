/*
 * A custom View that draws one horizontal segment per page, with segments separated by a fixed
 * pixel spacing. Segments before `section` are drawn full. The current segment draws its track
 * with a partial progress drawable over it, and later segments draw only the track. The two
 * drawables are shared across segments and get new bounds before each draw. Segment width is
 * recomputed both when pageCount is set and on size change, because either may happen first. The
 * `paused` flag makes the progress setter drop updates until a small step arrives.
 */
package com.torsano.ui.pager.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.torsano.R
import kotlin.math.roundToInt

class StoryProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    private val progressDrawable =
        ContextCompat.getDrawable(
            context,
            R.drawable.storyteller_bg_story_page_progress,
        )!!
    private val trackDrawable =
        ContextCompat.getDrawable(
            context,
            R.drawable.storyteller_bg_story_page_progress_track,
        )!!
    private val indicatorSpacing =
        resources.getDimensionPixelSize(R.dimen.storyteller_progressIndicator_spacing)

    /**
     * Not range-checked; onDraw uses it directly as the current segment index.
     */
    var section = 0
        set(value) {
            field = value
            invalidate()
        }
    var progress = 0f
        set(value) {
            // Values outside 0 to 1 are dropped, and the previous progress is kept.
            if (value < 0f || value > 1f) return

            // While paused, large jumps are ignored; a small step resumes updates.
            if (paused) {
                // Any decrease, or an increase under 0.016, counts as near. For example, going
                // from 0.50 to 0.51 unpauses and applies, while 0.50 to 0.60 is ignored.
                val isNearSectionStart = value - progress < 0.016f
                if (isNearSectionStart) {
                    paused = false
                } else {
                    return
                }
            }

            field = value
            invalidate()
        }
    var pageCount: Int = 0
        set(value) {
            field = value
            // Uses the current width, which is 0 before layout; onSizeChanged recomputes this. For
            // example, width 300, 3 pages and spacing 6 give (300 − 12) / 3 = 96.
            segmentWidth =
                if (field > 0) {
                    (width - (field - 1) * indicatorSpacing) / field.toFloat()
                } else {
                    0f
                }
        }
    private var segmentWidth = 0f
    /**
     * Only the progress setter clears this flag.
     */
    var paused: Boolean = false

    private fun setSegmentBounds(
        drawable: Drawable,
        index: Int,
        fraction: Float,
    ) {
        // Each segment starts at index × (segmentWidth + spacing), so index 2 starts at 204 with
        // the numbers above. The fraction is capped at 1 so the fill never runs past its segment.
        val left = index * segmentWidth + index * indicatorSpacing
        val right = left + segmentWidth * fraction.coerceAtMost(1f)
        drawable.setBounds(left.roundToInt(), 0, right.roundToInt(), height)
    }

    override fun onDraw(canvas: Canvas) {
        for (index in 0..<section) {
            setSegmentBounds(progressDrawable, index, 1f)
            progressDrawable.draw(canvas)
        }

        setSegmentBounds(trackDrawable, section, 1f)
        trackDrawable.draw(canvas)
        setSegmentBounds(progressDrawable, section, progress)
        progressDrawable.draw(canvas)

        for (index in (section + 1)..<pageCount) {
            setSegmentBounds(trackDrawable, index, 1f)
            trackDrawable.draw(canvas)
        }
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Same formula as the pageCount setter, but using the new width w.
        segmentWidth =
            if (pageCount > 0) {
                (w - (pageCount - 1) * indicatorSpacing) / pageCount.toFloat()
            } else {
                0f
            }
    }
}
