/*
 * Resetting swaps the shared store's session for the empty one, seen by every holder of that
 * store.
 */
package com.torsano.data.interactions

import com.torsano.domain.entities.InteractionSession

internal class InteractionServiceImpl(
    override val sessionStore: InteractionSessionStore,
) : InteractionService {

    override fun reset() {
        sessionStore.session = InteractionSession.EMPTY
    }
}
