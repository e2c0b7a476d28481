package io.velbetia.gamechanger.utils

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView that scales its image to fill the view, keeping the aspect ratio, and crops from the
 * top: the image's top edge stays visible, overflow is cut at the bottom and equally at the sides.
 * setCropOffset moves the crop by a fraction of the overflow (0 = left/top edge, 1 = right/bottom).
 */
class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var offsetX = 0.5f
    private var offsetY = 0f

    init {
        scaleType = ScaleType.MATRIX
    }

    fun setCropOffset(x: Float, y: Float) {
        offsetX = x
        offsetY = y
        updateMatrix()
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        updateMatrix()
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateMatrix()
    }

    private fun updateMatrix() {
        val drawable = drawable ?: return
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val drawableHeight = drawable.intrinsicHeight.toFloat()
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) return

        val scale = maxOf(viewWidth / drawableWidth, viewHeight / drawableHeight)
        val matrix = Matrix()
        matrix.setScale(scale, scale)
        matrix.postTranslate((viewWidth - drawableWidth * scale) * offsetX, (viewHeight - drawableHeight * scale) * offsetY)
        imageMatrix = matrix
    }
}
