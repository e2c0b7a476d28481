package com.torsano.cliprefactoring.presentation.clip.list

import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Launch delayed if following: runs [onDelayed] after 500ms if the clip key is following.
 */
internal inline fun LaunchDelayedIfFollowing(
    clipKey: ClipKey,
    scope: CoroutineScope,
    crossinline onDelayed: () -> Unit,
) = {
    if (clipKey.isFollowing()) {
        // Each call of the returned lambda launches its own job; cancelling scope during the delay
        // drops onDelayed.
        scope.launch {
            delay(500L)
            onDelayed()
        }
    }
}
