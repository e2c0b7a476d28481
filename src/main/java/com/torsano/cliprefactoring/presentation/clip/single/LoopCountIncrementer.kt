package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipModel

/** Increments the loop count of [clip] and triggers [onLoop] */
internal class LoopCountIncrementer(
    private val clip: ClipModel,
    private val onLoop: () -> Unit
) : () -> Unit {
    /**
     * Updates the clip before calling onLoop.
     */
    override fun invoke() {
        clip.setClipLoopsCount(clip.loopCount + 1)
        onLoop()
    }
}
