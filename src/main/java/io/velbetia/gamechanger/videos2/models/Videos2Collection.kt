package io.velbetia.gamechanger.videos2.models

import java.io.Serializable

/**
 * A titled group of videos opened as one browse screen ("see all" on a carousel); passed between
 * screens as the VIDEO_COLLECTION extra.
 */
class Videos2Collection(
    val title: String?,
    val videos: List<Videos2Data>
) : Serializable
