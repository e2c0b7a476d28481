package com.torsano.ui.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Asks the list a player was opened from to animate the tile of a story (the one the player closed
 * on). It has its own [scope], so a request can be sent after the player's view model is cleared.
 * An empty id asks for no animation.
 */
internal class TileAnimationRequesterImpl(val scope: CoroutineScope) {
    val animationRequests = MutableSharedFlow<String>()

    val requests: SharedFlow<String>
        get() = animationRequests
}
