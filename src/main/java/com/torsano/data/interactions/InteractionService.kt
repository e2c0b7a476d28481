package com.torsano.data.interactions

/**
 * Keeps the user's interactions with the content. The one implementation is
 * [InteractionServiceImpl].
 */
internal interface InteractionService {
    val sessionStore: InteractionSessionStore

    /**
     * Drops the interactions kept so far.
     */
    fun reset()
}
