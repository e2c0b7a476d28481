package com.torsano.cliprefactoring.presentation.clip.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// ============================================================================
// EFFECT: Sync the progress state with the target progress while not seeking
// ============================================================================
class ProgressResetEffect(
    private val targetProgress: Float,
    private val playingState: MutableState<Boolean>,
    private val progressState: MutableFloatState,
): suspend (CoroutineScope) -> Unit {
    /**
     * Runs once per launch. While playingState is true the progress keeps its value, so
     * targetProgress does not overwrite a position being set by the user.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Only follow the target progress while not seeking
        if (!playingState.value) {
            progressState.floatValue = targetProgress
        }
    }
}
