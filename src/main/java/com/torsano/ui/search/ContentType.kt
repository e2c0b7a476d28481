package com.torsano.ui.search

/**
 * Which kind of content a search shows.
 */
enum class ContentType {
    All,
    CLIPS,
    STORIES,
}
