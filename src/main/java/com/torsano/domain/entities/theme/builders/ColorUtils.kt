package com.torsano.domain.entities.theme.builders

import android.graphics.Color
import androidx.annotation.ColorInt
import kotlin.math.roundToInt

/**
 * Parses "#RRGGBB" or "#AARRGGBB" into a colour Int.
 */
@ColorInt
fun ofHexCode(hexCode: String): Int = Color.parseColor(hexCode)

/**
 * Returns the colour with its alpha replaced by [alpha] (0.0 transparent to 1.0 opaque).
 */
@ColorInt
fun withAlpha(@ColorInt color: Int, alpha: Double): Int =
    (color and 0x00FFFFFF) or ((alpha.coerceIn(0.0, 1.0) * 255).roundToInt() shl 24)

@JvmName("withAlphaExt")
@ColorInt
fun Int.withAlpha(alpha: Double): Int = withAlpha(this, alpha)
