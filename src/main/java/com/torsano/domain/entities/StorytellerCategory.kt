/*
 * Holds one story category as an immutable value that can be both parcelled and serialized, with
 * two flags derived from its fields. The placement title is copied out of the placement object
 * when an instance is built.
 */
package com.torsano.domain.entities

import android.os.Parcelable
import com.torsano.remote.dtos.PlacementDto
import com.torsano.remote.dtos.StoryCategoryExternalId
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class StorytellerCategory(
    val name: String,
    val externalId: String? = null,
    val type: String? = null,
    val displayTitle: String? = null,
    internal val externalIds: List<StoryCategoryExternalId> = emptyList(),
    internal val isCurrentlyActive: Boolean = false,
    internal val publishAt: Long? = null,
    internal val placementDto: PlacementDto? = null,
    internal val availableForNavigation: Boolean = true,
    internal val showInClips: Boolean = false,
    internal val isFollowable: Boolean = false,
    internal val action: Action? = null,
    internal val thumbnailUrl: String? = null,
) : Parcelable {

    // Serialized, but kept out of the parcel and of equals/hashCode/copy.
    @IgnoredOnParcel
    val placement: String? = placementDto?.title

    /**
     * True whenever an action is attached, whatever isFollowable holds.
     */
    internal val isFollowableActionEnabled: Boolean
        get() = action != null

    /**
     * Both flags must be set, so isFollowable true with showInClips false gives false.
     */
    internal val isFollowableEnabled: Boolean
        get() = isFollowable && showInClips

    companion object {
        /**
         * Java callers see this as a static field. It has a blank name and clips shown, with every
         * other field at its default.
         */
        @JvmField
        val EMPTY = StorytellerCategory(name = "", showInClips = true)
    }
}
