package com.torsano.cliprefactoring.domain.usecase.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClipFeed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The cached feed of one clip key as it changes; null until the feed is cached. */
internal class ClipFlowHolder(
    internal val flow: MutableStateFlow<CachedClipFeed?>,
) : Flow<CachedClipFeed?> by flow
