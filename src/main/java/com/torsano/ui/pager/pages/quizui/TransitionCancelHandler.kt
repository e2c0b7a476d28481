package com.torsano.ui.pager.pages.quizui

import android.graphics.drawable.Drawable
import android.view.View

/**
 * When a background fade is cancelled, the view jumps to the fade's end [background].
 */
internal class TransitionCancelHandler(
    private val view: View,
    private val background: Drawable,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        view.background = background
    }
}
