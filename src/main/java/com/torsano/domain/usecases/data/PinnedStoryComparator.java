/*
 * Orders Story objects with pinned ones first; it heads StoryComparators.defaultStoryOrder.
 */
package com.torsano.domain.usecases.data;

import com.torsano.domain.entities.stories.Story;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class PinnedStoryComparator implements Comparator {
    // Arguments are swapped so pinned stories sort first.
    @Override
    public final int compare(Object left, Object right) {
        // A non-Story argument fails the cast with ClassCastException, because the raw Comparator
        // has no compile-time check.
        return ComparisonsKt.compareValues(((Story) right).isPinned(), ((Story) left).isPinned());
    }
}
