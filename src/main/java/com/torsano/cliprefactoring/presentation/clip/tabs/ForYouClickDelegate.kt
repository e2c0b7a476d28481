package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.ui.util.ClickHandler

internal class ForYouClickDelegate(
    private val holder: ClickHandler,
) : Function0<Unit> {
    /**
     * Forwards each click to holder.onClick; keeps no state of its own.
     */
    override fun invoke() {
        holder.onClick()
    }
}
