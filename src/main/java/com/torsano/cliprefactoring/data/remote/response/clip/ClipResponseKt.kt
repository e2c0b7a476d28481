package com.torsano.cliprefactoring.data.remote.response.clip

import com.torsano.cliprefactoring.data.cache.model.CachedClip
import com.torsano.ui.common.orDefault

/**
 * A null id becomes an empty id, and isViewed is then asked about the empty string. Only the
 * primary action is mapped with isPrimaryAction set to true.
 */
internal fun ClipResponse.toEntity(
    supportsNavigation: Boolean,
    isViewed: (String) -> Boolean,
): CachedClip = CachedClip(
    id = id.orEmpty(),
    feedId = externalId.orEmpty(),
    description = description.orEmpty(),
    playcardUrl = playcardUrl.orEmpty(),
    url = url.orEmpty(),
    followableCategories = followableCategories ?: emptyList(),
    supportsNavigation = supportsNavigation,
    sortOrder = sortOrder.orDefault(),
    isViewed = isViewed(id ?: ""),
    isLive = isLive.orDefault(),
    customLiveChipText = customLiveChipText,
    thumbnails = thumbnails.orEmpty(),
    likeCount = likeCount.orDefault(),
    shareCount = shareCount.orDefault(),
    androidDeepLink = links?.android.orEmpty(),
    subtitlesUrl = subtitle?.vtt,
    primaryAction = primaryAction?.toAction(isPrimaryAction = true),
    secondaryActions = secondaryActions?.mapNotNull {
        // Entries whose toAction returns null are dropped from the list.
        it.toAction(isPrimaryAction = false)
    } ?: emptyList(),
    duration = duration,
    categories = categories ?: emptyList(),
    metadata = metadata,
    collectionId = collectionId.orEmpty(),
    eyebrow = eyebrow,
)
