/*
 * When invoked in composition, renders ActionButton for the state's clip and theme, wired to
 * onBack.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.Composable

class ClipContentLambda(
    private val state: ClipScreenState,
    private val onBack: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ActionButton(state.clip, state.theme, onBack)
    }
}
