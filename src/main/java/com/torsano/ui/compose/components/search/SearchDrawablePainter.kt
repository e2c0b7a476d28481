/*
 * Builds a painter that draws a theme-tinted layer-list icon into a bitmap once, at construction,
 * and then scales that bitmap to whatever area it is drawn in. The init block picks background and
 * icon colours by theme.isDark, tints the two layers, and draws them at targetSize converted to
 * pixels. If the drawable is missing or is not a LayerDrawable, no bitmap is kept, the intrinsic
 * size is unspecified and nothing is drawn.
 */
package com.torsano.ui.compose.components.search

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.LayerDrawable

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.core.content.res.ResourcesCompat

import com.torsano.R
import com.torsano.domain.entities.theme.builders.UiTheme

internal class SearchDrawablePainter(
    context: Context,
    drawableId: Int,
    theme: UiTheme.Theme,
    targetSize: Dp
) : Painter() {

    /**
     * Assigned exactly once in init, and null when the resource gave no LayerDrawable.
     */
    private val imageBitmap: ImageBitmap?

    init {
        val bgColor = ResourcesCompat.getColor(
            context.resources,
            if (theme.isDark) R.color.storyteller_search_background_dark
            else R.color.storyteller_search_background_light,
            context.theme
        )
        val iconColor = ResourcesCompat.getColor(
            context.resources,
            if (theme.isDark) R.color.storyteller_search_icon_dark
            else R.color.storyteller_search_icon_light,
            context.theme
        )

        val drawable = ResourcesCompat.getDrawable(
            context.resources, drawableId, context.theme
        )

        // mutate() comes before tinting so the tint does not spread to other users of the same
        // drawable resource.
        val layerDrawable = drawable?.mutate() as? LayerDrawable

        if (layerDrawable != null) {
            // Layers are found by the platform background and content ids, and a layer that is
            // absent is left untinted.
            val bgLayer = layerDrawable.findDrawableByLayerId(android.R.id.background)?.mutate()
            val fgLayer = layerDrawable.findDrawableByLayerId(android.R.id.content)?.mutate()

            bgLayer?.setTint(bgColor)
            fgLayer?.setTint(iconColor)

            // Dp to pixels: 24.dp at density 2.75 gives 66.0, which becomes 66, and toInt drops
            // any fraction.
            val sizePx = (targetSize.value * context.resources.displayMetrics.density).toInt()
            layerDrawable.setBounds(0, 0, sizePx, sizePx)

            val bitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            layerDrawable.draw(canvas)

            imageBitmap = bitmap.asImageBitmap()
        } else {
            imageBitmap = null
        }
    }

    override val intrinsicSize: Size
        get() = if (imageBitmap != null) {
            Size(imageBitmap.width.toFloat(), imageBitmap.height.toFloat())
        } else {
            Size.Unspecified
        }

    /**
     * Scales the stored bitmap to the draw area, so a 66px bitmap drawn in a 48 by 48 area is
     * shrunk to 48 by 48.
     */
    override fun DrawScope.onDraw() {
        imageBitmap?.let {
            drawImage(it, dstSize = IntSize(size.width.toInt(), size.height.toInt()), alpha = 1.0f)
        }
    }
}
