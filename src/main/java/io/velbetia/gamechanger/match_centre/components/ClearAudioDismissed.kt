/*
 * Sets the shared audio-dismissed state back to false.
 */
package io.velbetia.gamechanger.match_centre.components

import androidx.compose.runtime.MutableState

internal fun clearAudioDismissed(
    isAudioDismissed: MutableState<Boolean>
) {
    isAudioDismissed.value = false
}
