package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipCategoryDestination
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import kotlin.comparisons.compareValues

/**
 * Booleans compare false before true, so in ascending order destinations matching key.categoryId
 * sort after the others, and ties return 0.
 */
internal class CategoryFirstComparator(
    private val key: ClipKey
) : Comparator<ClipCategoryDestination> {

    override fun compare(a: ClipCategoryDestination, b: ClipCategoryDestination): Int =
        compareValues(a.externalId == key.categoryId, b.externalId == key.categoryId)
}
