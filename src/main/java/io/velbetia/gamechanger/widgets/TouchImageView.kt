/*
 * All gestures change one Matrix in place. fitImage resets it to a centred fit at zoom 1 whenever
 * the drawable or the view size changes. The scale detector scales it about the pinch focus, and
 * one-finger moves translate it. After each pinch or drag, keepInBounds shifts it back so the
 * image edges stay in place, and then the matrix is set as the view's imageMatrix.
 */
package io.velbetia.gamechanger.widgets

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose image is fitted to the view and can be zoomed with a pinch (up to maxZoom times
 * the fitted size) and moved with a drag while zoomed.
 */
class TouchImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val imageMatrixValues = Matrix()
    private var zoom = 1f
    private var maxZoom = 3f
    private val last = PointF()
    private var dragging = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // zoom is the scale relative to the fitted size. For example, at zoom 2.5 with maxZoom
            // 3, a scaleFactor of 1.5 gives 3.75, which is clamped to 3, so the matrix is scaled
            // by 3 / 2.5 = 1.2.
            val newZoom = (zoom * detector.scaleFactor).coerceIn(1f, maxZoom)
            val factor = newZoom / zoom
            zoom = newZoom
            imageMatrixValues.postScale(factor, factor, detector.focusX, detector.focusY)
            keepInBounds()
            imageMatrix = imageMatrixValues
            return true
        }
    })

    init {
        // MATRIX makes the view draw with imageMatrix instead of fitting the image itself, and
        // every transform below relies on that.
        scaleType = ScaleType.MATRIX
    }

    fun setMaxZoom(max: Float) {
        maxZoom = max
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        fitImage()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fitImage()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                last.set(event.x, event.y)
                dragging = true
            }
            // Dragging is skipped during a pinch and at zoom 1, where the fitted image has nothing
            // to pan.
            MotionEvent.ACTION_MOVE -> if (dragging && !scaleDetector.isInProgress && zoom > 1f) {
                imageMatrixValues.postTranslate(event.x - last.x, event.y - last.y)
                keepInBounds()
                imageMatrix = imageMatrixValues
                last.set(event.x, event.y)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // When one finger lifts, the drag carries on from a finger still down, so the next
                // move does not jump by the distance between the two fingers.
                val i = if (event.actionIndex == 0) 1 else 0
                last.set(event.getX(i), event.getY(i))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // While zoomed the view keeps the gesture, so a pager does not take the drag.
        parent?.requestDisallowInterceptTouchEvent(zoom > 1f)
        return true
    }

    // Scales the image to fit inside the view, centred, at zoom 1.
    private fun fitImage() {
        val d = drawable ?: return
        // Before layout, or with a drawable that has no intrinsic size, there is nothing to fit
        // to, so the matrix is left as it is.
        if (width == 0 || height == 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        val scale = minOf(width.toFloat() / d.intrinsicWidth, height.toFloat() / d.intrinsicHeight)
        imageMatrixValues.reset()
        imageMatrixValues.postScale(scale, scale)
        imageMatrixValues.postTranslate(
            (width - d.intrinsicWidth * scale) / 2f,
            (height - d.intrinsicHeight * scale) / 2f
        )
        zoom = 1f
        imageMatrix = imageMatrixValues
    }

    // Moves the image so no gap opens at an edge it covers; a side smaller than the view stays centred.
    private fun keepInBounds() {
        val d = drawable ?: return
        val rect = RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        imageMatrixValues.mapRect(rect)
        val dx = when {
            rect.width() <= width -> (width - rect.width()) / 2f - rect.left
            rect.left > 0 -> -rect.left
            rect.right < width -> width - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= height -> (height - rect.height()) / 2f - rect.top
            rect.top > 0 -> -rect.top
            rect.bottom < height -> height - rect.bottom
            else -> 0f
        }
        imageMatrixValues.postTranslate(dx, dy)
    }
}
