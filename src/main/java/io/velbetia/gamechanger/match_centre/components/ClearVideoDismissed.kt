/*
 * Sets the shared video-dismissed state back to false.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.runtime.MutableState

internal fun clearVideoDismissed(
    isVideoDismissed: MutableState<Boolean>
) {
    isVideoDismissed.value = false
}
