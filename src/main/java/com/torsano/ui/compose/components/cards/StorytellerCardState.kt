/*
 * Holds a reload flag in Compose state, so readers recompose when it changes: reloadData sets it,
 * shouldReload reads it, and finishReload clears it.
 */
package com.torsano.ui.compose.components.cards

import androidx.compose.runtime.mutableStateOf

public class StorytellerCardState {

    private val reloadState = mutableStateOf(false)

    @Suppress("unused")
    internal fun finishReload() {
        reloadState.value = false
    }

    @Suppress("KDocUnresolvedReference")
    public val shouldReload: Boolean get() = reloadState.value

    /**
     * Reload the data
     * */
    public fun reloadData() {
        reloadState.value = true
    }
}
