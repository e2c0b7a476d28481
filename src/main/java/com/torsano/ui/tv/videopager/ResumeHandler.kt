/*
 * Runs the given action only while autoplay is on.
 */
package com.torsano.ui.tv.videopager

class ResumeHandler(
    private val stateHolder: TvPlayerStateHolder,
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (stateHolder.autoPlay) {
            action()
        }
    }
}
