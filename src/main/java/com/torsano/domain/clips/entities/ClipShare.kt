/*
 * Share count for one clip id, as number and display text.
 */
package com.torsano.domain.clips.entities

data class ClipShare(
    val id: String,
    val shareCount: Int,
    val shareCountText: String
)
