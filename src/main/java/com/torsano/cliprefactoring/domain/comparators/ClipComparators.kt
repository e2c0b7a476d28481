package com.torsano.cliprefactoring.domain.comparators

import com.torsano.cliprefactoring.data.cache.model.CachedClip

internal object ClipComparators {
    /** Ascending by sortOrder; equal orders keep their input order. */
    val byOrder: Comparator<CachedClip> = compareBy { it.sortOrder }
}
