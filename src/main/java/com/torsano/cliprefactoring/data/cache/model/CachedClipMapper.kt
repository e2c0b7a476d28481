/*
 * Maps cached clips back to domain models. Some names differ: feedId becomes externalId,
 * description title, androidDeepLink shareDeepLink, subtitlesUrl subtitleUrl and categories
 * navigableCategories, while followableCategories are converted one by one into the model's
 * categories. The list overload returns a new list, so later changes to the source list don't
 * reach the result.
 */
package com.torsano.cliprefactoring.data.cache.model

import com.torsano.cliprefactoring.domain.model.clip.ClipModel
import kotlinx.collections.immutable.toPersistentList

internal object CachedClipMapper {
    /** The clips in the same order, in a new list. */
    fun map(clips: List<CachedClip>): List<CachedClip> = clips.toList()

    /**
     * The reverse of ClipModel.toEntity. Cached clips come from the feed, so they are never ads.
     */
    fun map(clip: CachedClip): ClipModel = ClipModel(
        id = clip.id,
        externalId = clip.feedId,
        title = clip.description,
        playcardUrl = clip.playcardUrl,
        url = clip.url,
        isAd = false,
        isLive = clip.isLive,
        customLiveChipText = clip.customLiveChipText,
        supportsNavigation = clip.supportsNavigation,
        sortOrder = clip.sortOrder,
        isViewed = clip.isViewed,
        categories = clip.followableCategories.map { it.toStorytellerCategory() },
        thumbnails = clip.thumbnails,
        likeCount = clip.likeCount,
        shareCount = clip.shareCount,
        shareDeepLink = clip.androidDeepLink,
        subtitleUrl = clip.subtitlesUrl,
        primaryAction = clip.primaryAction,
        secondaryActions = clip.secondaryActions.toPersistentList(),
        duration = clip.duration,
        navigableCategories = clip.categories,
        metadata = clip.metadata,
        collectionId = clip.collectionId,
        eyebrow = clip.eyebrow,
    )
}
