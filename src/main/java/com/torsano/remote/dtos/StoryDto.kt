/*
 * Describes one story decoded from the remote API with kotlinx.serialization; keys without
 * defaults, such as id and thumbnails, must be present.
 */
package com.torsano.remote.dtos

import com.torsano.remote.serializers.EpochMillisSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "pages" fills pageDtos, and publishAt is read through EpochMillisSerializer;
 * missing isLive and isPinned become false, not null.
 */
@Serializable
data class StoryDto(
	val id: String,
	val title: String,
	val titles: StoryTitlesDto? = null,
	val profilePictureUrl: String,
	val initialPage: Int,
	val timestamp: String,
	val thumbnails: ThumbnailsDto,
	val sortOrder: Int,    // Orden definido desde la API
	val categories: List<StoryCategoryDto> = emptyList(),
	val isLive: Boolean? = false,
	val isPinned: Boolean? = false,
	val chipText: String? = null,
	val customLiveChipText: String? = null,
	@Serializable(with = EpochMillisSerializer::class)
	val publishAt: Long? = null,
	@SerialName("pages")
	val pageDtos: List<PageDto> = emptyList(),
	val metadata: Map<String, String>? = emptyMap(),
	val eyebrow: String? = null
)
