package com.torsano.cliprefactoring.presentation.clip.navigation

import kotlinx.serialization.Serializable

/**
 * The one destination of the clip nav graph: a collection, optionally narrowed to a category.
 * parentRoute is null on the route the player opened with.
 */
@Serializable
data class ClipListRoute(
    val collectionId: String,
    val clipId: String? = null,
    val navId: String? = null,
    val category: String? = null,
    val parentRoute: String? = null,
)

/** How a destination was reached, worked out from the visited routes. */
enum class ClipListScreenState { Initial, Forward, Backward, Replace }
