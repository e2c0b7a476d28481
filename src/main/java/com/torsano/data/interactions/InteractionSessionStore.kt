package com.torsano.data.interactions

import com.torsano.domain.entities.InteractionSession

/**
 * Holds the viewing session of the current user (time watched and pages seen).
 */
internal class InteractionSessionStore {
    @Volatile
    var session: InteractionSession = InteractionSession.EMPTY
}
