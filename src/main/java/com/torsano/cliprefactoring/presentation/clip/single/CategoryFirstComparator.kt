/*
 * Orders clip category destinations using one test only, whether a destination's externalId equals
 * the ClipKey's categoryId.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipCategoryDestination
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import kotlin.comparisons.compareValues

/**
 * Destinations matching key.categoryId sort before the others, and ties return 0.
 */
internal class CategoryFirstComparator(
    private val key: ClipKey
) : Comparator<ClipCategoryDestination> {

    /**
     * The arguments are swapped so a match ranks first: if only a matches, compareValues(false,
     * true) is negative and a sorts ahead.
     */
    override fun compare(a: ClipCategoryDestination, b: ClipCategoryDestination): Int =
        compareValues(b.externalId == key.categoryId, a.externalId == key.categoryId)
}
