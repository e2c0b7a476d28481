/*
 * Describes one media asset as nullable fields with non-null defaults: empty strings, zero
 * numbers, empty lists, and a Progress built with no arguments.
 */
package io.velbetia.gamechanger.videos2.streamline.models.content_feed

/**
 * Defaults apply only when an argument is omitted; an explicit null stays null, so readers must
 * still null-check every field.
 */
data class AssetData(
    val aspectRatio: String? = "",
    val createdAt: String? = "",
    val duration: Double? = 0.0,
    val encodingTier: String? = "",
    val gifToken: String? = "",
    val gifTokenExpiry: String? = "",
    val id: String? = "",
    val ingestType: String? = "",
    val masterAccess: String? = "",
    val maxResolutionTier: String? = "",
    val maxStoredFrameRate: Float? = 0.0f,
    val maxStoredResolution: String? = "",
    val mp4Support: String? = "",
    val playbackIds: List<PlaybackId>? = emptyList(),
    val progress: Progress? = Progress(),
    val resolutionTier: String? = "",
    val status: String? = "",
    val storyboardToken: String? = "",
    val storyboardTokenExpiry: String? = "",
    val thumbnailToken: String? = "",
    val thumbnailTokenExpiry: String? = "",
    val tracks: List<Track>? = emptyList(),
    val updatedAt: String? = "",
    val videoQuality: String? = ""
)
