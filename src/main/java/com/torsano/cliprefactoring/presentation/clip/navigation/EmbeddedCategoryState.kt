/*
 * Creates a new MutableState holding the embedded state's initialCategory when that exists and is
 * non-null, otherwise defaultState; every call makes a separate state.
 */
package com.torsano.cliprefactoring.presentation.clip.navigation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.torsano.ui.compose.embedded.StorytellerEmbeddedClipsState

class EmbeddedCategoryState(
    private val embeddedState: StorytellerEmbeddedClipsState?,
    private val defaultState: String
) : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf(embeddedState?.initialCategory ?: defaultState)
    }
}
