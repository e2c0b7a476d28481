package com.torsano.domain.usecases.interactions

import com.torsano.data.stories.InMemoryClipLikeService

/**
 * The like service is a plain constructor parameter, not stored; no members exist.
 */
internal class StoryStorageUseCase(inMemoryClipLikeService: InMemoryClipLikeService)
