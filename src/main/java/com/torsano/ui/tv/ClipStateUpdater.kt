/*
 * Seeds the selection state with the UI state's current clip only while nothing is selected; an
 * existing choice or a null current clip leaves it unchanged.
 */
package com.torsano.ui.tv

import androidx.compose.runtime.MutableState
import com.torsano.cliprefactoring.domain.model.clip.ClipModel

internal class ClipStateUpdater(
    private val uiState: ClipsTvUiState,
    private val clipState: MutableState<ClipModel?>,
) {
    suspend operator fun invoke() {
        if (clipState.value == null) {
            val current = uiState.currentClip()
            if (current != null) {
                clipState.value = current
            }
        }
    }
}
