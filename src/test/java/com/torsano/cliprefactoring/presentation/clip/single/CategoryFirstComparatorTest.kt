/*
 * Sorts two destinations with a comparator built from a ClipKey whose categoryId matches one of
 * them. The matching one must come first even though the input lists it second.
 */
package com.torsano.cliprefactoring.presentation.clip.single

import com.torsano.cliprefactoring.domain.model.clip.ClipCategoryDestination
import com.torsano.cliprefactoring.domain.model.clip.ClipKey
import org.junit.Assert.assertEquals
import org.junit.Test

class CategoryFirstComparatorTest {
    /** The destination of the clip's own category comes first. */
    @Test
    fun theCurrentCategorySortsFirst() {
        val other = ClipCategoryDestination("other", "Other", true)
        val current = ClipCategoryDestination("current", "Current", true)
        // categoryId "current" equals the first argument of `current`, which is what puts it
        // first.
        val key = ClipKey("collection", ClipKey.Type.Default, categoryId = "current")
        assertEquals(listOf(current, other), listOf(other, current).sortedWith(CategoryFirstComparator(key)))
    }
}
