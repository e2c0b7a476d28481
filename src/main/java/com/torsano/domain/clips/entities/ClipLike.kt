/*
 * Like state for one clip: whether liked, count, and display text.
 */
package com.torsano.domain.clips.entities

data class ClipLike(
    val id: String,
    val didLike: Boolean,
    val likeCount: Int,
    val likeCountText: String
)
