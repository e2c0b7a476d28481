/*
 * Calls the play callback for the clip when it is on the current page and playing is allowed.
 */
package com.torsano.cliprefactoring.presentation.clip.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import com.torsano.cliprefactoring.domain.model.clip.ClipModel

@Composable
internal fun PlayCurrentClipEffect(
    isCurrentPage: Boolean,
    shouldPlay: State<Boolean>,
    onClipPlay: ClipModelUpdateLambda,
    clip: ClipModel,
) {
    // Keyed on clip id, page status and play flag, so any change restarts the effect. It fires
    // only once both flags are true.
    LaunchedEffect(clip.id, isCurrentPage, shouldPlay.value) {
        if (isCurrentPage && shouldPlay.value) {
            onClipPlay(clip)
        }
    }
}
