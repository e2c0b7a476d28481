package com.torsano.domain.usecases.analytics

/** Where an ad sits: as a story of its own between stories, or as a page between pages. */
enum class AdPlacement {
    BETWEEN_STORIES,
    BETWEEN_PAGES,
}
