package com.torsano.domain.clips

import com.torsano.domain.clips.entities.ClipFeed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Emits the clip feed limited to its default page size.
 * A default page size of 0 leaves the clips unlimited.
 */
internal suspend fun FlowCollector<ClipFeed>.limitedClips(clips: ClipFeed) {
    emitAll(
        if (clips.defaultPageSize != 0) {
            // With a page size of 10 and 25 clips, the first 10 are emitted. take leaves shorter
            // lists unchanged.
            flowOf(clips.copyWithClips(clips.clips.take(clips.defaultPageSize)))
        } else {
            flowOf(clips)
        }
    )
}
