package io.velbetia.gamechanger.utils

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/**
 * View animations.
 */
class AnimUtil {
    /**
     * Sweeps the shine view across its parent from left to right, again and again.
     */
    fun shineAnimation(context: Context, view: View) {
        val width = context.resources.displayMetrics.widthPixels.toFloat()
        val animation = TranslateAnimation(-width, width, 0f, 0f)
        animation.duration = 1500
        animation.startOffset = 1000
        animation.repeatCount = Animation.INFINITE
        view.startAnimation(animation)
    }
}
