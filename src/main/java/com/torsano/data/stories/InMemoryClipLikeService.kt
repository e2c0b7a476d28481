package com.torsano.data.stories

/**
 * The user's clip likes, kept in memory. The one implementation is [InMemoryClipLikeServiceImpl].
 */
internal interface InMemoryClipLikeService
