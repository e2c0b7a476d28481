package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemPositionComparator implements Comparator<Object> {
    @Override
    public final int compare(Object t, Object t2) {
        // Ascending by the wrapped story's sort order, the same logic as
        // StoryItemSortOrderComparator.
        return ComparisonsKt.compareValues(((StoryReadStatus) t).story.getSortOrder(), ((StoryReadStatus) t2).story.getSortOrder());
    }
}
