/*
 * Stores a clicked clip in the shared selection state, then forwards the clip and its index to the
 * supplied callback.
 */
package com.torsano.ui.tv

import androidx.compose.runtime.MutableState
import com.torsano.cliprefactoring.domain.model.clip.ClipModel

internal class ClipClickHandler(
    private val onClipSelected: (ClipModel, Int) -> Unit,
    private val selectedClipState: MutableState<ClipModel?>,
) {
    operator fun invoke(clip: ClipModel, index: Int) {
        selectedClipState.value = clip
        onClipSelected(clip, index)
    }
}
