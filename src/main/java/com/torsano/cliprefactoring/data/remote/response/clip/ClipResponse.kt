/*
 * Describes a clip as decoded from JSON with kotlinx.serialization, binding each JSON key to a
 * property through SerialName. Every field is nullable and defaults to null, so a key missing from
 * the payload decodes to null rather than failing. Nested Links and Subtitle objects each carry
 * one optional string.
 */
package com.torsano.cliprefactoring.data.remote.response.clip

import com.torsano.remote.dtos.ActionDto
import com.torsano.remote.dtos.FollowableCategoryDto
import kotlinx.serialization.SerialName

/**
 * Only followableCategories has a name that differs from its key ("clipCategories"). Callers must
 * null-check every field, list and map fields included, since an absent array or object arrives as
 * null, not empty.
 */
@kotlinx.serialization.Serializable
data class ClipResponse(
    @SerialName("id")
    val id: String? = null,
    @SerialName("externalId")
    val externalId: String? = null,
    @SerialName("description")
    val description: String? = null,
    @SerialName("playcardUrl")
    val playcardUrl: String? = null,
    @SerialName("url")
    val url: String? = null,
    @SerialName("clipCategories")
    val followableCategories: List<FollowableCategoryDto>? = null,
    @SerialName("sortOrder")
    val sortOrder: Int? = null,
    @SerialName("isLive")
    val isLive: Boolean? = null,
    @SerialName("customLiveChipText")
    val customLiveChipText: String? = null,
    @SerialName("thumbnails")
    val thumbnails: ThumbnailsModel? = null,
    @SerialName("likeCount")
    val likeCount: Int? = null,
    @SerialName("shareCount")
    val shareCount: Int? = null,
    @SerialName("links")
    val links: Links? = null,
    @SerialName("subtitle")
    val subtitle: Subtitle? = null,
    @SerialName("primaryAction")
    val primaryAction: ActionDto? = null,
    @SerialName("secondaryActions")
    val secondaryActions: List<ActionDto>? = null,
    @SerialName("duration")
    val duration: Int? = null,
    @SerialName("categories")
    val categories: List<String>? = null,
    @SerialName("metadata")
    val metadata: Map<String, String>? = null,
    @SerialName("collectionId")
    val collectionId: String? = null,
    @SerialName("eyebrow")
    val eyebrow: String? = null
) {
    /**
     * Models the "links" object, reading only its "android" key.
     */
    @kotlinx.serialization.Serializable
    data class Links(
        @SerialName("android")
        val android: String? = null
    )

    /**
     * Models the "subtitle" object, reading only its "vtt" key as a plain string.
     */
    @kotlinx.serialization.Serializable
    data class Subtitle(
        @SerialName("vtt")
        val vtt: String? = null
    )
}
