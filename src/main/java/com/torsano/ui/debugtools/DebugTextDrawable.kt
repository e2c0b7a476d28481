/*
 * Base drawable for debug overlays that write stacked text lines, each on a translucent black
 * strip. Subclass draw code calls drawTextLine, which paints a strip sized to the text, draws the
 * text and moves textY down one line. textY starts at 0 and must be set before the first line.
 * onBoundsChange derives line height and the x offset from the bounds. Alpha and colour filter
 * apply only to the text and highlight paints.
 */
package com.torsano.ui.debugtools

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

abstract class DebugTextDrawable : Drawable() {

    protected var textX = 0f
    protected var textY = 0f
    protected var lineHeight = 0f

    open val widthRatio: Float
        get() = 0f
    open val heightRatio: Float = 0.15f
    val textSizeRatio = 0.018f
    val fillRatio = 0.9f

    /**
     * The colour is read once when textPaint is built, so changing it later does not recolour the
     * paint.
     */
    var textColor = Color.parseColor("#00FF41")
    protected var textSize = 200f

    protected val textPaint = Paint().apply {
        color = textColor
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val backgroundPaint = Paint().apply {
        color = Color.BLACK
        alpha = 100
    }

    protected val highlightPaint = Paint().apply {
        color = Color.MAGENTA
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private val paints: Set<Paint> = setOf(textPaint, highlightPaint)

    /**
     * The paints use lineHeight, not textSize: 1.8% of the bound height. For example, a 1000 px
     * tall view gives 18 px lines. With the default widthRatio of 0, textX is the left edge.
     */
    final override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val height = bounds.height().toFloat()
        val width = bounds.width().toFloat()

        textSize = height * heightRatio
        textX = width * widthRatio
        lineHeight = height * textSizeRatio
        paints.forEach { it.textSize = lineHeight }
    }

    final override fun setAlpha(alpha: Int) {
        // The background paint keeps its fixed alpha of 100.
        paints.forEach { it.alpha = alpha }
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    final override fun setColorFilter(colorFilter: ColorFilter?) {
        paints.forEach { it.colorFilter = colorFilter }
    }

    /**
     * The strip runs from one lineHeight above the baseline down to the baseline and is as wide as
     * the measured text.
     */
    fun Canvas.drawTextLine(text: String) {
        drawRect(
            textX,
            textY - lineHeight,
            textX + (textPaint.measureText(text)),
            textY,
            backgroundPaint
        )
        drawText(text, textX, textY, textPaint)
        textY += lineHeight
    }
}
