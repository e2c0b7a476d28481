package com.torsano.cliprefactoring.data.cache.model

import com.torsano.cliprefactoring.data.remote.response.clip.ThumbnailsModel
import com.torsano.domain.entities.Action
import com.torsano.remote.dtos.FollowableCategoryDto

/**
 * A clip as kept in the memory cache. feedId holds the clip's externalId, description its title,
 * androidDeepLink its share link and categories the plain category ids it can navigate to.
 */
internal data class CachedClip(
    val id: String,
    val feedId: String,
    val description: String,
    val playcardUrl: String,
    val url: String,
    val followableCategories: List<FollowableCategoryDto>,
    val supportsNavigation: Boolean,
    val sortOrder: Int,
    val isViewed: Boolean,
    val isLive: Boolean,
    val customLiveChipText: String?,
    val thumbnails: ThumbnailsModel,
    val likeCount: Int,
    val shareCount: Int,
    val androidDeepLink: String,
    val subtitlesUrl: String?,
    val primaryAction: Action?,
    val secondaryActions: List<Action>,
    val duration: Int?,
    val categories: List<String>,
    val metadata: Map<String, String>?,
    val collectionId: String,
    val eyebrow: String?,
)
