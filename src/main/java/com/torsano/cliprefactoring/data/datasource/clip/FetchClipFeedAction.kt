package com.torsano.cliprefactoring.data.datasource.clip

import com.torsano.cliprefactoring.domain.model.clip.ClipKey

/**
 * Holds the arguments of one request. Collection and category come from the key.
 */
internal class FetchClipFeedAction(
    private val repository: ClipFeedRepository,
    private val clipKey: ClipKey,
    private val query: String,
    private val params: LinkedHashMap<String, String>,
    private val sortOrder: String,
    private val page: Int,
    private val cursor: String,
) {
    /**
     * Each call sends a fresh request, and nothing is cached here.
     */
    suspend operator fun invoke() = repository.api.getFreshClipFeed(
        collection = clipKey.collection,
        query = query,
        params = params,
        orderBy = sortOrder,
        page = page,
        cursor = cursor,
        categoryId = clipKey.categoryId
    )
}
