package com.torsano.data.stories

import java.util.concurrent.ConcurrentHashMap

internal class InMemoryClipLikeServiceImpl : InMemoryClipLikeService {
    /**
     * Whether the user likes a clip, by clip ID.
     */
    val likes: MutableMap<String, Boolean> = ConcurrentHashMap()

    /**
     * The like count of a clip as changed locally, by clip ID.
     */
    val likeCounts: MutableMap<String, Int> = ConcurrentHashMap()
}
