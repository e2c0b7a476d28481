/*
 * Orders StoryReadStatus items by their story's sort order, smallest first.
 */
package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemPositionComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // For example, sort orders 4 and 2 compare as positive, so 2 sorts first.
        return ComparisonsKt.compareValues(((StoryReadStatus) left).story.getSortOrder(), ((StoryReadStatus) right).story.getSortOrder());
    }
}
