/*
 * Carries a story category's remote data, which is serializable and parcelable, and turns it into
 * the domain StorytellerCategory through toEntity.
 */
package com.torsano.remote.dtos

import android.os.Parcelable
import com.torsano.domain.entities.StorytellerCategory
import com.torsano.remote.serializers.EpochMillisSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Missing optional fields take their defaults when decoded, so type becomes "other". publishAt is
 * read and written by EpochMillisSerializer.
 */
@Parcelize
@Serializable
data class StoryCategoryDto(
    val name: String,
    val externalId: String?,
    val externalIds: List<StoryCategoryExternalId>,
    val isCurrentlyActive: Boolean,
    @Serializable(with = EpochMillisSerializer::class)
    val publishAt: Long? = null,
    val placement: PlacementDto? = null,
    val type: String = "other",
    val displayTitle: String? = null
) : Parcelable {

    /**
     * Arguments are positional and ordered differently from the properties, so reordering the
     * StorytellerCategory constructor could silently swap the string fields.
     */
    fun toEntity(): StorytellerCategory = StorytellerCategory(
        name,
        externalId,
        type,
        displayTitle,
        externalIds,
        isCurrentlyActive,
        publishAt,
        placement
    )
}
