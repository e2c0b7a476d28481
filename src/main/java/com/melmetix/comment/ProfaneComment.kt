package com.melmetix.comment

/**
 * How a comment session treats comments that the server marks as profane.
 */
enum class ProfaneComment {
    FILTERED,
    CUSTOM
}
