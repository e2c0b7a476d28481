package com.torsano.data.stories

import java.util.concurrent.ConcurrentHashMap

/**
 * The user's clip shares, kept in memory.
 */
internal class InMemoryClipShareService {
    /**
     * The share count of a clip as changed locally, by clip ID.
     */
    val shareCounts: MutableMap<String, Int> = ConcurrentHashMap()
}
