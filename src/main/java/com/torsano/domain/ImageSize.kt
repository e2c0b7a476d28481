package com.torsano.domain

/** The thumbnail size to pick from a set of thumbnails. */
enum class ImageSize {
    SMALL,
    MEDIUM,
    LARGE,
}
