package com.torsano.domain.usecases.data

/**
 * How far the user got through a story, in that order (StoryItemStatusComparator sorts by it).
 */
enum class CompletionStatus {
    NeverOpened,
    InProgress,
    Completed,
}
