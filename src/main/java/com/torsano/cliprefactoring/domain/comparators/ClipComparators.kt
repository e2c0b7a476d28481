package com.torsano.cliprefactoring.domain.comparators

import com.torsano.cliprefactoring.data.cache.model.CachedClip

internal object ClipComparators {
    /** Ascending by sortOrder; equal orders keep their input order. */
    val byOrder: Comparator<CachedClip> = compareBy { it.sortOrder }

    /** Live clips first, then unviewed before viewed, then ascending by sortOrder. */
    val feedComparator: Comparator<CachedClip> =
        compareByDescending<CachedClip> { it.isLive }.thenBy { it.isViewed }.thenBy { it.sortOrder }

    /** The order within one page of a paged feed; the same order as [feedComparator]. */
    val pagedComparator: Comparator<CachedClip> = feedComparator
}
