/*
 * Captures every argument of one feed request so that the repository can run it later with no
 * arguments. Invoking it calls getFreshClipFeed on the repository's api, taking the collection and
 * the category from the key.
 */
package com.torsano.cliprefactoring.data.datasource.clip

import com.torsano.cliprefactoring.domain.model.clip.ClipKey

internal class FetchClipFeedAction(
    private val repository: ClipFeedRepository,
    private val key: ClipKey,
    private val recentIds: String?,
    private val attributes: Map<String, String>,
    private val currentUserId: String?,
    private val page: Int,
    private val cursor: String?,
) {
    suspend operator fun invoke() = repository.api.getFreshClipFeed(
        collectionId = key.collection,
        recentViewedClipsHeader = recentIds,
        attributes = attributes,
        userId = currentUserId,
        pageNumber = page,
        after = cursor,
        category = key.categoryId
    )
}
