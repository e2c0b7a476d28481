package com.torsano.cliprefactoring.presentation.clip.tabs

import com.torsano.cliprefactoring.domain.model.clip.ClipModel

/** Tells the tabs screen which clip a list page now shows; a null clip changes nothing. */
internal class ClipTabActions(
    private val onClipChanged: (ClipModel) -> Unit
) : (ClipModel?) -> Unit {
    override fun invoke(clip: ClipModel?) {
        if (clip != null) onClipChanged(clip)
    }
}
