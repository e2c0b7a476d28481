package io.velbetia.gamechanger.utils

import android.graphics.Color
import kotlin.math.roundToInt

object ColorUtil {

    /** [color] with its alpha set to [ratio] (0 transparent to 1 opaque). */
    @JvmStatic
    fun getColorWithAlpha(color: Int, ratio: Float): Int {
        val alpha = (Color.alpha(color) * ratio.coerceIn(0f, 1f)).roundToInt()
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    /** [color] at [alphaPercent] % opacity as a "#AARRGGBB" string for Color.parseColor. */
    @JvmStatic
    fun convertIntoColor(color: Int, alphaPercent: Int): String {
        val alpha = (255 * alphaPercent.coerceIn(0, 100) / 100.0).roundToInt()
        return String.format("#%02X%06X", alpha, 0xFFFFFF and color)
    }
}
