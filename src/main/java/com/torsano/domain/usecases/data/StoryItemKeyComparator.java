/*
 * Sorts StoryReadStatus items by story id, ascending, exactly as StoryItemIdComparator does.
 */
package com.torsano.domain.usecases.data;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StoryItemKeyComparator implements Comparator<Object> {
    @Override
    public final int compare(Object left, Object right) {
        // A null id sorts first under compareValues.
        return ComparisonsKt.compareValues(((StoryReadStatus) left).story.getId(), ((StoryReadStatus) right).story.getId());
    }
}
