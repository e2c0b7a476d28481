package io.velbetia.gamechanger.match_centre.components.commentary

import androidx.compose.ui.graphics.painter.Painter

/**
 * In-process cache for commentary images.
 *
 * **Ratios** hold the aspect ratio recorded for each image key.
 *
 * **Painters** hold a strong reference to the painter loaded for each image key.
 */
internal object CommentaryImageAspectRatioCache {
    /**
     * Ratios and painters are keyed independently, so a key may have one without the other.
     * Entries are only removed by clear.
     */
    private val ratios = mutableMapOf<String, Float>()
    private val painters = mutableMapOf<String, Painter>()

    fun getRatio(key: String): Float? = ratios[key]
    fun putRatio(key: String, ratio: Float) {
        ratios[key] = ratio
    }

    fun getPainter(key: String): Painter? = painters[key]
    fun putPainter(key: String, painter: Painter) {
        painters[key] = painter
    }

    fun clear() {
        ratios.clear()
        painters.clear()
    }
}
