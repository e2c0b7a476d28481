/*
 * Comment sort orders, each with its request value; a leading minus reverses the same key.
 */
package com.melmetix.comment.models

enum class CommentSortingOptions(val serializedName: String) {
    OLDEST("created_at"),
    NEWEST("-created_at"),
    OLDEST_REPLIES("reply"),
    NEWEST_REPLIES("-reply"),
    REACTION_COUNT_ASCENDING("reaction_count"),
    REACTION_COUNT_DECENDING("-reaction_count")
}
