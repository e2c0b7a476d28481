package com.torsano.ui.player

/**
 * Plays the clips of a clip screen: the pages make their players through it. Its implementation
 * is [PlayerControllerImpl].
 */
interface PlayerController {
    /** The slot of the player made for the clip [clipId]; there is one once its page has made it. */
    fun getSlotOf(clipId: String): VideoPlayerPool.Slot
}
