/*
 * Subtitle text view that draws its background per line rather than as one box. Colour and corner
 * radius come from styled attributes, with fallbacks when they are not set. draw paints one
 * rounded rectangle per layout line, then draws the text on top.
 */
package com.torsano.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.torsano.R

/**
 * Custom TextView that draws a rounded rectangle background per line behind each line's text.
 */
internal class StorytellerSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val backgroundColor: Int
    private val roundRadius: Float

    /**
     * Attributes are read once. The typed array is recycled in finally even if a lookup throws.
     */
    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.StorytellerSubtitleView,
            0,
            0
        )
        try {
            backgroundColor = typedArray.getColor(
                R.styleable.StorytellerSubtitleView_subtitleBackgroundColor,
                ContextCompat.getColor(context, R.color.storyteller_subtitle_background)
            )
            roundRadius = typedArray.getDimension(
                R.styleable.StorytellerSubtitleView_subtitleRoundRadius,
                DEFAULT_ROUND_RADIUS
            )
        } finally {
            typedArray.recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        // Before the text has a layout there are no line bounds, so only the normal drawing
        // happens.
        val layout: Layout = layout ?: run {
            super.draw(canvas)
            return
        }
        val lineCount = layout.lineCount
        val rect = Rect()
        val paint = Paint().apply {
            color = backgroundColor
        }

        for (i in 0 until lineCount) {
            rect.top = layout.getLineTop(i)
            rect.left = layout.getLineLeft(i).toInt()
            // Each background spans the line's text plus twice the right padding.
            rect.right = layout.getLineRight(i).toInt() + paddingRight.times(2)
            val lineBottom = if (i + 1 == lineCount) {
                layout.getLineBottom(i)
            } else {
                // Every line but the last drops the extra line spacing, so neighbouring
                // backgrounds leave a gap. For example, a bottom of 50 with spacingAdd 8 gives 42,
                // and twice a bottom padding of 4 then makes 50.
                layout.getLineBottom(i) - layout.spacingAdd.toInt()
            }
            rect.bottom = lineBottom + paddingBottom.times(2)
            canvas.drawRoundRect(
                rect.left.toFloat(),
                rect.top.toFloat(),
                rect.right.toFloat(),
                rect.bottom.toFloat(),
                roundRadius,
                roundRadius,
                paint
            )
        }
        // Called after the backgrounds so the text is painted over them.
        super.draw(canvas)
    }

    companion object {
        private const val DEFAULT_ROUND_RADIUS = 20f
    }
}
