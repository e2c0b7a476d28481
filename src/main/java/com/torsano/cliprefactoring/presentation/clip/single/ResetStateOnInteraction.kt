/*
 * Builds a callback that, only while a sheet or dialog is open, shows the overlay again and sets
 * the scroll index to Int.MAX_VALUE.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal fun ResetStateOnInteraction(
    isSheetOpen: MutableState<Boolean>,
    isDialogOpen: MutableState<Boolean>,
    shouldShowOverlay: MutableState<Boolean>,
    scrollIndex: MutableIntState,
): () -> Unit = {
    if (isSheetOpen.value || isDialogOpen.value) {
        shouldShowOverlay.value = true
        scrollIndex.intValue = Int.MAX_VALUE
    }
}
