package io.velbetia.gamechanger.videos2.models

/**
 * A video (or session) result tagged with the id it was requested for, so observers of a shared
 * LiveData can tell their own answer from others.
 */
data class Videos2VideoResponse(
    val tag: String?,
    val data: Videos2Data
)
