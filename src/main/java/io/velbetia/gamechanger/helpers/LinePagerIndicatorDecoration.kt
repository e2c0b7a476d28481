package io.velbetia.gamechanger.helpers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.velbetia.gamechanger.R

/**
 * Draws a row of short lines under a horizontal pager-like list, one per item, with the line of
 * the first visible item highlighted. With [overlay] the lines sit over the bottom of the items;
 * otherwise a strip is kept free below the items for them. [isDark] picks the colours for a dark
 * hero.
 */
class LinePagerIndicatorDecoration(
    context: Context,
    private val overlay: Boolean,
    isDark: Boolean
) : RecyclerView.ItemDecoration() {

    private val density = context.resources.displayMetrics.density
    private val indicatorHeight = (16 * density).toInt()
    private val strokeWidth = 2 * density
    private val itemLength = 16 * density
    private val itemPadding = 4 * density

    private val activeColor = ContextCompat.getColor(context,
        if (isDark) R.color.videos2_carousel_indicator_progress_dark else R.color.videos2_carousel_indicator_progress)
    private val inactiveColor = ContextCompat.getColor(context,
        if (isDark) R.color.videos2_carousel_indicator_track_dark else R.color.videos2_carousel_indicator_track)

    private val paint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = this@LinePagerIndicatorDecoration.strokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val itemCount = parent.adapter?.itemCount ?: 0
        // A single item needs no indicator.
        if (itemCount < 2) return

        val totalLength = itemLength * itemCount + itemPadding * (itemCount - 1)
        val indicatorStartX = (parent.width - totalLength) / 2f
        val indicatorPosY = parent.height - indicatorHeight / 2f

        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        if (activePosition == RecyclerView.NO_POSITION) return

        var start = indicatorStartX
        for (i in 0 until itemCount) {
            paint.color = if (i == activePosition) activeColor else inactiveColor
            c.drawLine(start, indicatorPosY, start + itemLength, indicatorPosY, paint)
            start += itemLength + itemPadding
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (!overlay) {
            outRect.bottom = indicatorHeight
        }
    }
}
