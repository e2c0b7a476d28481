/*
 * Converts each cached clip feed it receives with CachedClipFeedMapper.toModel and passes the
 * model to the downstream collector; a null feed is passed on as null.
 */
package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClipFeed
import com.torsano.cliprefactoring.data.cache.model.CachedClipFeedMapper
import com.torsano.cliprefactoring.domain.model.clip.ClipFeedModel
import kotlinx.coroutines.flow.FlowCollector

internal class ClipFeedMappingCollector(
    private val downstream: FlowCollector<ClipFeedModel?>,
) : FlowCollector<CachedClipFeed?> {
    override suspend fun emit(value: CachedClipFeed?) {
        downstream.emit(
            value?.let { feed ->
                CachedClipFeedMapper.toModel(feed)
            },
        )
    }
}
