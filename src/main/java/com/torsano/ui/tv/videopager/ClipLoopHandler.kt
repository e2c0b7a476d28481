/*
 * Counts a loop of the clip when autoplay is off, then notifies the caller.
 */
package com.torsano.ui.tv.videopager

import com.torsano.cliprefactoring.domain.model.clip.ClipModel

class ClipLoopHandler(
    private val stateHolder: TvPlayerStateHolder,
    private val clip: ClipModel,
    private val onLoop: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // With autoplay on, loops are neither counted nor reported.
        if (!stateHolder.autoPlay) {
            clip.setClipLoopsCount(clip.loopCount + 1)
            onLoop()
        }
    }
}
