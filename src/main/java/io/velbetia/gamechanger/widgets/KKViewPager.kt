package io.velbetia.gamechanger.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * A ViewPager whose side pages can be drawn smaller (animation) and faded (fade, by fadeFactor)
 * as they move away from the centre.
 */
class KKViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var animationEnabled = false
    private var fadeEnabled = false
    private var fadeFactor = 0.5f

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
        updateTransformer()
    }

    fun setFadeEnabled(enabled: Boolean) {
        fadeEnabled = enabled
        updateTransformer()
    }

    fun setFadeFactor(factor: Float) {
        fadeFactor = factor
    }

    private fun updateTransformer() {
        setPageTransformer(false, if (animationEnabled || fadeEnabled) PageTransformer { page: View, position: Float ->
            // position is 0 for the centred page and ±1 for its neighbours.
            val offset = abs(position).coerceAtMost(1f)
            if (animationEnabled) {
                val scale = 1f - 0.1f * offset
                page.scaleX = scale
                page.scaleY = scale
            }
            if (fadeEnabled) page.alpha = 1f - (1f - fadeFactor) * offset
        } else null)
    }
}
