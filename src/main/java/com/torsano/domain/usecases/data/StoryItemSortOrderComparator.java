/*
 * Orders StoryReadStatus items by story sort order, lowest first.
 */
package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemSortOrderComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // Comparing left then right keeps the natural ascending order, for example 1 before 5.
        return ComparisonsKt.compareValues(((StoryReadStatus) left).story.getSortOrder(), ((StoryReadStatus) right).story.getSortOrder());
    }
}
